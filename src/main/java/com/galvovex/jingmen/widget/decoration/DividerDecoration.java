/*
 * Reserves a line's height below every row, including the last. It then paints a grey rectangle
 * into that gap, from each visible child's bottom edge across to the right padding.
 */
package com.galvovex.jingmen.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin light-grey line under each row of a vertical list, inset 15dp on the left.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public DividerDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp, rounded but never below 1px: density 1 gives 1px, and density 3 gives
        // round(1.5) = 2px.
        height = Math.max(1, Math.round(0.5f * density));
        inset = Math.round(15 * density);
        paint.setColor(Color.parseColor("#e5e5e5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // The left end is the list's left padding plus the inset; the right end stops at the
            // right padding.
            c.drawRect(parent.getPaddingLeft() + inset, top, right, top + height, paint);
        }
    }
}
