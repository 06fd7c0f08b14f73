package com.galvovex.jingmen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the cells of a grid RecyclerView: none at the outer edges, the divider's size
 * (its intrinsic width across, height down) between cells, and the divider drawn in the gaps.
 * Without a divider the gap is 8dp and nothing is drawn.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPACING_DP = 8;
    private final Drawable divider;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(Context context) {
        this.divider = null;
        this.horizontalSpacing = Math.round(DEFAULT_SPACING_DP * context.getResources().getDisplayMetrics().density);
        this.verticalSpacing = horizontalSpacing;
    }

    public GridSpacingItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
        this.horizontalSpacing = Math.max(0, divider.getIntrinsicWidth());
        this.verticalSpacing = Math.max(0, divider.getIntrinsicHeight());
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Each cell gives up the same share of width so all cells stay equally wide.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        outRect.top = position >= spanCount ? verticalSpacing : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight();
            divider.setBounds(right, child.getTop(), right + horizontalSpacing, child.getBottom());
            divider.draw(c);
            int bottom = child.getBottom();
            divider.setBounds(child.getLeft(), bottom, right + horizontalSpacing, bottom + verticalSpacing);
            divider.draw(c);
        }
    }
}
