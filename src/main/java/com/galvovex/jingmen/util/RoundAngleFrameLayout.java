/*
 * Clips child drawing to a rounded rectangle the size of the view. Each corner has its own radius,
 * starting at 4 dp and changeable one corner at a time.
 */
package com.galvovex.jingmen.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to rounded corners (list images).
 */
public class RoundAngleFrameLayout extends FrameLayout {

    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /** Corner radii in px, x and y per corner: top-left, top-right, bottom-right, bottom-left. */
    private final float[] radii = new float[8];

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels, e.g. 12 px at density 3; every corner starts with this radius.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        java.util.Arrays.fill(radii, radius);
    }

    private void setCorner(int corner, int px) {
        // The x radius goes at the even index and the y radius at the odd one: corner 2
        // (bottom-right) writes radii[4] and radii[5].
        radii[2 * corner] = px;
        radii[2 * corner + 1] = px;
        // Redraws so the new clip path is built in the next dispatchDraw.
        invalidate();
    }

    public void setDrawTopLeft(int px) {
        setCorner(0, px);
    }

    public void setDrawTopRight(int px) {
        setCorner(1, px);
    }

    public void setDrawBottomRight(int px) {
        setCorner(2, px);
    }

    public void setDrawBottomLeft(int px) {
        setCorner(3, px);
    }

    /** Sets all four corners. */
    public void setAllDiagonal(int px) {
        for (int corner = 0; corner < 4; corner++) {
            setCorner(corner, px);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt each frame from the current size, so a resize needs no extra step.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        // Only the children drawn by super.dispatchDraw are clipped. The view's own background is
        // drawn before this method and keeps square corners.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
