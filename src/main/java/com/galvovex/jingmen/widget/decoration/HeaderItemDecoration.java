/*
 * Decides for each adapter position whether the row starts a group, by comparing its index with
 * the previous row's, and caches the answer. getItemOffsets opens a header-high gap above each
 * group's first row, and onDraw paints a band with the letter in that gap. onDrawOver paints the
 * first visible row's band again at the top of the list, over the rows.
 */
package com.galvovex.jingmen.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Letter headers for a list grouped by index letter: a grey band with the letter above the first
 * row of each group, and the current group's band pinned at the top of the list (pushed up by the
 * next one). The adapter must be an IndexableAdapter; invalidateHeaders is called when its data
 * changes.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HEADER_HEIGHT_DP = 28;
    private static final int TEXT_SIZE_SP = 14;
    private static final int TEXT_LEFT_DP = 15;

    private final IndexableAdapter adapter;
    /**
     * Cache keyed by adapter position; it goes stale once the adapter's rows change, which is why
     * invalidateHeaders exists.
     */
    private final SparseArray<Boolean> firstInGroup = new SparseArray<Boolean>();
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays -1 until init runs, because the sizes need display metrics that only the RecyclerView
     * supplies.
     */
    private int headerHeight = -1;
    private float textLeft;

    public HeaderItemDecoration(IndexableAdapter adapter) {
        this.adapter = adapter;
        bandPaint.setColor(Color.parseColor("#f2f2f2"));
        textPaint.setColor(Color.parseColor("#666666"));
    }

    /** Forgets which rows start a group; they are worked out again on the next draw. */
    public void invalidateHeaders() {
        firstInGroup.clear();
    }

    private void init(RecyclerView parent) {
        if (headerHeight < 0) {
            float density = parent.getResources().getDisplayMetrics().density;
            float scaled = parent.getResources().getDisplayMetrics().scaledDensity;
            headerHeight = Math.round(HEADER_HEIGHT_DP * density);
            textLeft = TEXT_LEFT_DP * density;
            textPaint.setTextSize(TEXT_SIZE_SP * scaled);
        }
    }

    private boolean isFirstInGroup(int position) {
        Boolean cached = firstInGroup.get(position);
        if (cached != null) {
            return cached;
        }
        // Position 0 always starts a group, and nulls compare equal to each other. For indices A,
        // A, B, the first rows of their groups are positions 0 and 2.
        boolean first = position == 0 || !same(adapter.getIndex(position), adapter.getIndex(position - 1));
        firstInGroup.put(position, first);
        return first;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        init(parent);
        int position = parent.getChildAdapterPosition(view);
        // Children without an adapter position (-1) get no gap.
        outRect.set(0, position >= 0 && isFirstInGroup(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        init(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && isFirstInGroup(position)) {
                // The band fills the gap that getItemOffsets reserved directly above the row.
                drawHeader(c, parent, child.getTop() - headerHeight, adapter.getIndex(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // init is not called here: RecyclerView asks for item offsets while laying out children,
        // before it draws, so headerHeight is already set.
        if (parent.getChildCount() == 0) {
            return;
        }
        View top = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(top);
        if (position < 0) {
            return;
        }
        int headerTop = 0;
        // The next group's header pushes the pinned one up as it arrives.
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition >= 0 && isFirstInGroup(nextPosition)) {
                // Example with a 56px header: if the second child's top is at 90, its own band
                // spans 34 to 90, and the pinned band moves to min(0, 90 - 112) = -22, ending at
                // 34 where that band begins. At a top of 112 or more, it stays at 0.
                headerTop = Math.min(0, next.getTop() - 2 * headerHeight);
            }
        }
        drawHeader(c, parent, headerTop, adapter.getIndex(position));
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String letter) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, bandPaint);
        if (letter != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Centres the text vertically: ascent is negative, so this puts the middle of the
            // glyphs at the middle of the band.
            float baseline = top + (headerHeight - metrics.ascent - metrics.descent) / 2f;
            c.drawText(letter, parent.getPaddingLeft() + textLeft, baseline, textPaint);
        }
    }
}
