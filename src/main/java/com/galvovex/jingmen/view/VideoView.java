package com.galvovex.jingmen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The system VideoView with a display size that the splash screen sets from the video's own
 * aspect ratio (setDisplaySize); until then it measures like the system VideoView.
 */
public class VideoView extends android.widget.VideoView {
    private int displayWidth;
    private int displayHeight;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (displayWidth > 0 && displayHeight > 0) {
            setMeasuredDimension(displayWidth, displayHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
