/*
 * Builds a centred vertical tip panel by inflating its layout into itself, then hides the video
 * link and the button. Taps on the whole panel and taps on the button go to two optional
 * callbacks. Each setter changes the text, the picture or the button, and does nothing if the
 * layout lacks the matching view.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.R;

/**
 * The "no data" view of lists: a picture and a text (public_nodata_tipsview), and a button that
 * is hidden until setButtonVisible(true). A tap on the view calls the tips listener (often: load
 * again); the button calls the button listener (often: log in).
 */
public class NoDataTipsWidget extends LinearLayout {
    private ImageView tipImage;
    private TextView tipText;
    private Button buttonLoginCloud;
    private TipsOnClickListener mTipsOnClickListener;
    private ButtonOnClickListener mButtonOnClickListener;

    public interface TipsOnClickListener {
        void OnClick();
    }

    public interface ButtonOnClickListener {
        void OnClick();
    }

    public NoDataTipsWidget(Context context) {
        this(context, null);
    }

    public NoDataTipsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true makes the layout's views children of this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.public_nodata_tipsview, this, true);
        tipImage = (ImageView) findViewById(R.id.tipImage);
        tipText = (TextView) findViewById(R.id.tipText);
        buttonLoginCloud = (Button) findViewById(R.id.buttonLoginCloud);
        View functionVideo = findViewById(R.id.textViewFunctionVideo);
        if (functionVideo != null) {
            functionVideo.setVisibility(GONE);
        }
        if (buttonLoginCloud != null) {
            buttonLoginCloud.setVisibility(GONE);
            // The listener field is read at click time, so setButtonClickListener may be called at
            // any time, and while it is null a tap does nothing.
            buttonLoginCloud.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mButtonOnClickListener != null) {
                        mButtonOnClickListener.OnClick();
                    }
                }
            });
        }
        // Setting a click listener also makes the whole panel clickable, so it takes taps even
        // while no tips listener is set.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipsOnClickListener != null) {
                    mTipsOnClickListener.OnClick();
                }
            }
        });
    }

    public void setText(String text) {
        if (tipText != null) tipText.setText(text);
    }

    public void setImage(int resId) {
        if (tipImage != null) tipImage.setImageResource(resId);
    }

    /**
     * The button starts GONE from the constructor; GONE, unlike INVISIBLE, frees its space in the
     * layout.
     */
    public void setButtonVisible(boolean visible) {
        if (buttonLoginCloud != null) buttonLoginCloud.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setButtonText(String text) {
        if (buttonLoginCloud != null) buttonLoginCloud.setText(text);
    }

    public void setTipsClickListener(TipsOnClickListener listener) {
        mTipsOnClickListener = listener;
    }

    public void setButtonClickListener(ButtonOnClickListener listener) {
        mButtonOnClickListener = listener;
    }
}
