/*
 * Measures and lays out children with one row-breaking rule: an item moves to a new row only when
 * it is not the first in its row and its right edge would pass the inner width. onMeasure and
 * onLayout must keep that rule in step, or the measured height will not match the rows actually
 * placed. Children that are GONE take no space.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (tags, sub-column buttons) left to right and starts a new row when the next
 * one would not fit, with 10dp between items and rows.
 */
public class WordWrapView extends ViewGroup {
    private static final int SPACING_DP = 10;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int spacing() {
        return Math.round(SPACING_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int spacing = spacing();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Under an UNSPECIFIED width nothing wraps. Example with 20px spacing and a maxWidth
            // of 300: items of 120px land at x 0 and 140; the third would end at 400, so it starts
            // a second row at y = rowHeight + 20.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // widest tracks the right edge of the last item placed, without its trailing spacing.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // Only an unbounded width uses the widest row; otherwise the full spec size is taken,
        // whatever its mode.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int spacing = spacing();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as in onMeasure, shifted by the left padding; an item wider than the row
            // still sits alone on its own row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
