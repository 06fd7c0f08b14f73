/*
 * Holds a reference to the last divider given to addDividerDecoration so it can be swapped out,
 * and overrides the height spec on every measure.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView for the picture grid in a list header. It measures tall enough for all its
 * items, and addDividerDecoration replaces the divider it added before, so binding the header
 * again does not stack spacings.
 */
public class MyRecycelView extends RecyclerView {
    /**
     * The decoration from the last addDividerDecoration call; null until the first call.
     */
    private ItemDecoration dividerDecoration;

    public MyRecycelView(Context context) {
        super(context);
    }

    public MyRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addDividerDecoration(ItemDecoration decoration) {
        if (dividerDecoration != null) {
            removeItemDecoration(dividerDecoration);
        }
        dividerDecoration = decoration;
        addItemDecoration(decoration);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with the largest size a MeasureSpec can carry (the mode takes the top two bits),
        // so every item is laid out rather than only those that fit.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
