/*
 * Draws the view's text as a vertical column of characters, one per step down, beneath an optional
 * top bitmap. onMeasure reads the bitmap size and the current text into fields, sums each
 * character's width into the height and keeps the widest character as the width. onDraw then uses
 * those same fields to lay the characters out from the bitmap's bottom edge and to draw the
 * bitmap, so the fields must be filled by a measure pass before drawing. setDrawableTop only
 * decodes the bitmap; its size is read at the next measure.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView2 extends AppCompatTextView {
	
	private Bitmap bmp;
	private int bmpW, bmpH; 	//图片的宽和高
	private float txtW; 	//文字的宽
	private final Paint paint;
	private String title = "";

	private void showDrawableTop(Canvas canvas) {
		if (null == bmp) {
			return;
		}
		float l = 0.0f;
		// Centers the bitmap when txtW is wider; txtW here holds the last character width set by
		// showText, which onDraw runs first, e.g. txtW 40 and bmpW 30 give l = 5.
		if (txtW > bmpW) {
			l = (txtW - bmpW) / 2.0f;
		}
		canvas.drawBitmap(bmp, l, 0.0f, new Paint());
	}

	private void showText(Canvas canvas, String text) {
		int count = text.length();
		// 文字从顶部图片下方开始逐字竖排
		float y = bmpH;
		for (int i=0; i<count; ) {
			char ch = text.charAt(i);
			txtW = paint.measureText(text, i, i + 1);
			float x = 0f;
			if (bmpW != 0.0f) {
				// Centers each character across the bitmap width, e.g. bmpW 30 and a 12-pixel
				// character give x = 9; abs keeps x non-negative when the character is wider.
				x = Math.abs(bmpW - txtW) / 2;
			}
			// drawText places the baseline at y, so y advances before drawing; with bmpH 40 and
			// 12-pixel characters the baselines fall at 52, 64 and so on.
			y += txtW;
			canvas.drawText(String.valueOf(ch), x, y, this.paint);
			i++;
		}
	}

	public VerticalTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses the TextView's own paint, so text size and typeface set on the view apply to the
		// vertical drawing.
		this.paint = this.getPaint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		showText(canvas, this.title);
		showDrawableTop(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size measured here is replaced by one of the setMeasuredDimension calls below.
		super.onMeasure(20, heightMeasureSpec);
		if (null != bmp) {
			bmpH = bmp.getHeight();
			bmpW = bmp.getWidth();
		}
		this.title = getText().toString();
		int length = this.title.length();
		float h = 0.0f;
		if (length > 0) {
			// Height adds up each character's width, the step showText moves down by, plus 5 and
			// the bitmap height below; the width is the widest character's.
			txtW = 0.0f;
			for (int i = 0; i < length; i++) {
				float w = paint.measureText(title, i, i + 1);
				h += w;
				txtW = Math.max(txtW, w);
			}
		}
		// The width is the larger of the bitmap width and the widest character, plus 1.
		if (bmpW > txtW) {
			setMeasuredDimension(bmpW + 1, (int) h + 5 + bmpH);
		} else {
			setMeasuredDimension((int) txtW + 1, (int) h + 5 + bmpH);
		}
	}

	public void setDrawableTop(int resId) {
		bmp = BitmapFactory.decodeResource(getResources(), resId);
	}
	
	@Override
	public void setTextColor(int color) {
		// Changes only the shared paint that showText draws with, without calling the superclass.
		this.paint.setColor(color);
	}
}
