/*
 * Records the video's pixel size once playback is prepared, by wrapping whatever prepared listener
 * is set. Through setDisplaySize a caller can pin both the surface buffer and the measured view
 * size. Measuring returns the pinned size whenever both sides are positive and otherwise defers to
 * the system VideoView.
 */
package com.galvovex.jingmen.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * The system VideoView with a display size that the splash screen sets from the video's own
 * aspect ratio (setDisplaySize); until then it measures like the system VideoView.
 */
public class VideoView extends android.widget.VideoView {
    /**
     * Set only by setDisplaySize; while either is 0, onMeasure falls back to the system measuring.
     */
    private int displayWidth;
    private int displayHeight;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The listener hears of the prepared video after its own size has been noted. */
    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        // The wrapper is installed even for a null listener. The video size is recorded only if
        // this setter is called at all.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    /** The video's own width, known once it is prepared (0 before). */
    public int getVideoWidth() {
        return videoWidth;
    }

    /** The video's own height, known once it is prepared (0 before). */
    public int getVideoHeight() {
        return videoHeight;
    }

    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        // Fixing the surface holder's size makes the video buffer match the chosen size, not only
        // the view.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (displayWidth > 0 && displayHeight > 0) {
            // The parent's specs are ignored here, and the pinned size is used as it is.
            setMeasuredDimension(displayWidth, displayHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
