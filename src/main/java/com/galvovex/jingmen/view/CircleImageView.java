/*
 * Clips the ImageView's normal drawing to a circle: each draw rebuilds one reused Path from the
 * current size and padding, clips the canvas to it, lets ImageView draw and then restores the
 * canvas.
 */
package com.galvovex.jingmen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to the largest circle that fits its bounds (avatars,
 * column logos). Everything else, Glide loading and colour filters included, is plain ImageView.
 */
public class CircleImageView extends ImageView {
    /**
     * Reused across draws so onDraw allocates nothing; it is reset before each use.
     */
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no room inside the padding nothing is drawn at all, not even the unclipped picture.
        if (width <= 0 || height <= 0) {
            return;
        }
        clipPath.reset();
        // Centred in the padded area, with a radius of half the shorter side: a 200x100 content
        // box with no padding gives centre (100, 50) and radius 50.
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count drops the clip, so anything drawn after onDraw is not cut
        // to the circle.
        canvas.restoreToCount(save);
    }
}
