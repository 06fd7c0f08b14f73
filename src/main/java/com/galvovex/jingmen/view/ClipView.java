/*
 * Recomputes the window's size and place on every draw from the view size, a dp side margin and
 * the top bar height, then paints the shade around it. The getters expose that geometry so the
 * listener can line the picture up with the window; they read 0 until the first draw.
 */
package com.galvovex.jingmen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The cropping frame laid over a picture: a square frame across the width of the area below the
 * top bar (customTopBarHeight), centred in it, with the rest dimmed. After the first draw it tells
 * its listener, which then places the picture under the frame.
 */
public class ClipView extends View {
    /** Space left and right of the frame, in dp. */
    private static final int SIDE_MARGIN_DP = 20;

    public interface OnDrawCompleteListener {
        void onDrawComplete();
    }

    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private OnDrawCompleteListener onDrawCompleteListener;
    private int customTopBarHeight;
    private int clipWidth;
    private int clipHeight;
    private int clipLeftMargin;
    private int clipTopMargin;

    public ClipView(Context context) {
        super(context);
        shadePaint.setColor(Color.parseColor("#aa000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // A 2dp outline, converted to pixels once here.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int margin = Math.round(SIDE_MARGIN_DP * getResources().getDisplayMetrics().density);
        // The side is the width less both margins, capped by the height below the bar and never
        // negative: 1080x1920 at density 3 with a 150px bar gives a margin of 60 and a side of
        // min(960, 1770) = 960.
        clipWidth = Math.max(0, Math.min(width - 2 * margin, height - customTopBarHeight));
        clipHeight = clipWidth;
        clipLeftMargin = (width - clipWidth) / 2;
        // Centred in the space below the bar; with the numbers above, the left edge is 60 and the
        // top is 150 + (1770 - 960) / 2 = 555.
        clipTopMargin = customTopBarHeight + (height - customTopBarHeight - clipHeight) / 2;

        int right = clipLeftMargin + clipWidth;
        int bottom = clipTopMargin + clipHeight;
        // Four bands dim the area above, left of, right of and below the window. The bands start
        // at customTopBarHeight, so the bar area is left undimmed.
        canvas.drawRect(0, customTopBarHeight, width, clipTopMargin, shadePaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, bottom, shadePaint);
        canvas.drawRect(right, clipTopMargin, width, bottom, shadePaint);
        canvas.drawRect(0, bottom, width, height, shadePaint);
        canvas.drawRect(clipLeftMargin, clipTopMargin, right, bottom, framePaint);

        // Fires on every draw while a listener is set, not only on the first;
        // removeOnDrawCompleteListener stops further calls.
        if (onDrawCompleteListener != null) {
            onDrawCompleteListener.onDrawComplete();
        }
    }

    public void addOnDrawCompleteListener(OnDrawCompleteListener listener) {
        this.onDrawCompleteListener = listener;
    }

    public void removeOnDrawCompleteListener() {
        this.onDrawCompleteListener = null;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    /**
     * Takes effect on the next draw; it does not request one itself.
     */
    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }
}
