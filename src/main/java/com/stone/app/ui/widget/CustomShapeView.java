/*
 * Draws one of six shapes in a view that onMeasure keeps square, using a color, stroke width,
 * shape code and fill or stroke style read from styled attributes or set later. The constructor
 * reads the attributes into int fields, and init copies them into the shared Paint. onDraw resets
 * the shared Path, looks the shape up in sShapeArray, and either draws it directly or calls a
 * polygon helper that appends to that Path. Each setter updates the field and the Paint, then
 * schedules a redraw.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.caltedex.android.R;

/**
 * A custom view, which may draw a circle, rectangle, triangle or other shapes.
 */
public class CustomShapeView extends View {

    enum ViewShape {
        CIRCLE(0), TRIANGLE(1), RECTANGLE(2), PENTAGON(3), PENTAGRAM(4), SEXANGLE(5);

        final int shape;

        ViewShape(int shape) {
            this.shape = shape;
        }
    }

    /**
     * Array order fixes the int codes held in viewShape: position i holds the constant built with
     * value i.
     */
    private static final ViewShape[] sShapeArray = new ViewShape[]{ViewShape.CIRCLE, ViewShape.TRIANGLE,
            ViewShape.RECTANGLE, ViewShape.PENTAGON, ViewShape.PENTAGRAM, ViewShape.SEXANGLE};

    enum PaintStyle {
        FILL(0), STROKE(1);

        final int style;

        PaintStyle(int style) {
            this.style = style;
        }
    }

    private static final PaintStyle[] sStyleArray = new PaintStyle[]{PaintStyle
            .FILL,
            PaintStyle.STROKE
    };

    /**
     * onDraw resets it before each draw, and the helpers only append to it, so calling a helper
     * directly without a reset also draws whatever the path already holds.
     */
    Path path = new Path();
    int viewShape;
    int color;
    int strokeWidth;
    Paint mPaint;
    int paintStyle;

    public CustomShapeView(Context context) {
        this(context, null);
    }

    public CustomShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads four values by fixed index: a color defaulting to 0, a stroke size in pixels
        // defaulting to 2, and shape and style codes that both default to 0, meaning circle and
        // fill.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        color = typedArray.getColor(46, 0);
        strokeWidth = typedArray.getDimensionPixelSize(48, 2);
        viewShape = typedArray.getInt(47, 0);
        paintStyle = typedArray.getInt(49, 0);
        typedArray.recycle();

        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(sStyleArray[paintStyle] == PaintStyle.STROKE ? Paint.Style.STROKE :
                Paint.Style.FILL);
    }

    /**
     * Draws a regular pentagon centered at (cx, cy).
     */
    public void drawPentagon(Canvas canvas, int cx, int cy, float radius, float halfStroke) {
        // A stroke is centered on the path, so shrinking the radius by half the stroke keeps the
        // outline within the given radius.
        if (paintStyle == 1) {
            radius = radius - halfStroke;
        }

        // 1.2566... = 72 degrees, 0.6283... = 36 degrees (in radians)
        float outer_left = (float) (cx - Math.sin(1.2566370614359172) * radius);
        float outer_right = (float) (cx + Math.sin(1.2566370614359172) * radius);
        float inner_left = (float) (cx - Math.sin(0.6283185307179586) * radius);
        float inner_right = (float) (cx + Math.sin(0.6283185307179586) * radius);
        float head_y = (float) (cy - Math.cos(1.2566370614359172) * radius);
        float shoulder_y = (float) (cy + Math.cos(0.6283185307179586) * radius);
        // The path goes from the top point down the left side and back up the right; e.g. cx = cy
        // = radius = 50 in fill mode gives (50, 0), (2.4, 34.5), (20.6, 90.5), (79.4, 90.5),
        // (97.6, 34.5).
        path.moveTo(cx, cy - radius);
        path.lineTo(outer_left, head_y);
        path.lineTo(inner_left, shoulder_y);
        path.lineTo(inner_right, shoulder_y);
        path.lineTo(outer_right, head_y);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * Draws a five-pointed star centered at (cx, cy).
     */
    public void drawPentagram(Canvas canvas, int cx, int cy, float radius, float halfStroke) {
        if (paintStyle == 1) {
            radius = radius - halfStroke;
        }

        // 1.2566... = 72 degrees, 0.6283... = 36 degrees (in radians)
        float outer_left = (float) (cx - Math.sin(1.2566370614359172) * radius);
        float outer_right = (float) (cx + Math.sin(1.2566370614359172) * radius);
        float inner_left = (float) (cx - Math.sin(0.6283185307179586) * radius);
        float inner_right = (float) (cx + Math.sin(0.6283185307179586) * radius);
        // These are the same five points as drawPentagon, but the path visits every second one to
        // form a star: top, lower left, upper right, upper left, lower right.
        float head_y = cy - radius;
        float shoulder_y = (float) (cy - Math.cos(1.2566370614359172) * radius);
        float waist_y = (float) (cy + Math.cos(0.6283185307179586) * radius);

        // Stroke mode also moves the top and the two lower points down by the full stroke width,
        // and the upper pair inward by half of it on both axes.
        if (paintStyle == 1) {
            path.moveTo(cx, head_y + strokeWidth); // 上
            path.lineTo(inner_left, waist_y + strokeWidth); // 左下
            path.lineTo(outer_right - halfStroke, shoulder_y + halfStroke);
            path.lineTo(outer_left + halfStroke, shoulder_y + halfStroke);
            path.lineTo(inner_right, waist_y + strokeWidth); // 右下
        } else {
            path.moveTo(cx, head_y);
            path.lineTo(inner_left, waist_y);
            path.lineTo(outer_right, shoulder_y);
            path.lineTo(outer_left, shoulder_y);
            path.lineTo(inner_right, waist_y);
        }
        path.close();
        canvas.drawPath(path, mPaint);
    }

    /**
     * Draws a regular hexagon centered at (cx, cy).
     */
    public void drawSexangle(Canvas canvas, int cx, int cy, float radius, float halfStroke) {
        if (paintStyle == 1) {
            radius = radius - halfStroke;
        }

        // 1.0471... = 60 degrees (in radians)
        float left = (float) (cx - Math.sin(1.0471975511965976) * radius);
        float right = (float) (cx + Math.sin(1.0471975511965976) * radius);
        float head_y = (float) (cy - Math.cos(1.0471975511965976) * radius);
        float shoulder_y = (float) (cy + Math.cos(1.0471975511965976) * radius);
        path.moveTo(cx, cy - radius);
        path.lineTo(left, head_y);
        path.lineTo(left, shoulder_y);
        path.lineTo(cx, cy + radius);
        path.lineTo(right, shoulder_y);
        path.lineTo(right, head_y);
        path.close();
        canvas.drawPath(path, mPaint);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final int desiredWidth = this.getWidth();
        final int desiredHeight = this.getHeight();
        final float halfStroke = strokeWidth / 2f;
        path.reset();
        // A code outside 0..5 throws ArrayIndexOutOfBoundsException at this lookup.
        switch (sShapeArray[viewShape]) {
            case CIRCLE:
                if (paintStyle == 1) {
                    // Both centers use the width, which equals the height once onMeasure has made
                    // the view square.
                    canvas.drawCircle(desiredWidth / 2f, desiredWidth / 2f, desiredWidth / 2f -
                            halfStroke, mPaint);
                } else {
                    canvas.drawCircle(desiredWidth / 2f, desiredWidth / 2f, desiredWidth / 2f,
                            mPaint);
                }
                break;
            case TRIANGLE:
                if (paintStyle == 1) {
                    // Stroke mode pulls the apex down and the base corners in by the whole stroke
                    // width and lifts the base by half of it; fill mode spans the full view.
                    path.moveTo(desiredWidth / 2f, strokeWidth);
                    path.lineTo(strokeWidth, desiredHeight - halfStroke);
                    path.lineTo(desiredWidth - strokeWidth, desiredHeight - halfStroke);
                } else {
                    path.moveTo(desiredWidth / 2f, 0);
                    path.lineTo(0, desiredHeight);
                    path.lineTo(desiredWidth, desiredHeight);
                }
                path.close();
                canvas.drawPath(path, mPaint);
                break;
            case RECTANGLE:
                if (paintStyle == 1) {
                    // Half-stroke insets keep the centered stroke inside the view, e.g. a width of
                    // 100 and a stroke of 4 give edges at 2 and 98.
                    canvas.drawRect(halfStroke, halfStroke, desiredWidth - halfStroke,
                            desiredHeight - halfStroke, mPaint);
                } else {
                    canvas.drawRect(0, 0, desiredWidth, desiredHeight, mPaint);
                }
                break;
            case PENTAGON:
                drawPentagon(canvas, desiredWidth / 2, desiredHeight / 2, desiredWidth / 2,
                        halfStroke);
                break;
            case PENTAGRAM:
                drawPentagram(canvas, desiredWidth / 2, desiredHeight / 2, desiredWidth / 2,
                        halfStroke);
                break;
            case SEXANGLE:
                drawSexangle(canvas, desiredWidth / 2, desiredHeight / 2, desiredWidth / 2,
                        halfStroke);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize returns each spec's size, or 0 when the spec is unspecified; the measured
        // width is then passed back as an EXACTLY spec for both axes, so the final size is a
        // width-by-width square.
        this.setMeasuredDimension(this.getDefaultSize(0, widthMeasureSpec),
                this.getDefaultSize(0, heightMeasureSpec));

        final int size = this.getMeasuredWidth();//获取measure过的width
        this.getMeasuredHeight();//获取measure过的height
        final int measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);

        super.onMeasure(measureSpec, measureSpec);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }

    /**
     * Specify the color of shape.
     *
     * @param color int
     */
    public void setColor(int color) {
        this.color = color;
        // onDraw draws only with mPaint, so the Paint is updated too; postInvalidate may be called
        // off the UI thread.
        mPaint.setColor(color);
        postInvalidate();
    }

    public void setColor(String color) {
        // Throws IllegalArgumentException for a string it cannot parse, before any field or the
        // Paint is changed.
        int colorInt = Color.parseColor(color);
        this.color = colorInt;
        mPaint.setColor(colorInt);
        postInvalidate();
    }


    /**
     * 0 = fill, 1 = stroke.
     *
     * @param paintStyle index into the paint style array
     */
    public void setPaintStyle(int paintStyle) {
        this.paintStyle = paintStyle;
        mPaint.setStyle(sStyleArray[paintStyle] == PaintStyle.STROKE ? Paint.Style.STROKE :
                Paint.Style.FILL);
        postInvalidate();
    }

    public void setPaintStyle(PaintStyle style) {
        // Maps the constant to its position, so the drawing code's checks against 1 match the
        // Paint style.
        for (int i = 0; i < sStyleArray.length; i++) {
            if (style == sStyleArray[i]) {
                this.paintStyle = i;
            }
        }
        mPaint.setStyle(style == PaintStyle.STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
        postInvalidate();
    }

    /**
     * Set the shape of this view.
     * 0 = Circle, 1 = Triangle, 2 = Rectangle, 3 = Pentagon, 4 = Pentagram, 5 = Sexangle.
     *
     * @param shape int
     */
    public void setViewShape(int shape) {
        this.viewShape = shape;
        postInvalidate();
    }

    public void setViewShape(ViewShape shape) {
        // A null or unmatched shape leaves viewShape unchanged but still schedules a redraw.
        for (int i = 0; i < sShapeArray.length; i++) {
            if (shape == sShapeArray[i]) {
                this.viewShape = i;
                break;
            }
        }
        postInvalidate();
    }

}
