/*
 * Stacks a content TextView over a toggle TextView. setText, setMaxCollapsedLines and a toggle tap
 * each mark a relayout, and the next measure decides whether the toggle shows and how many lines
 * the content may use. Measures without that mark keep the last decision.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;

/**
 * A text (its style taken from the layout's text attributes) that shows at most maxCollapsedLines lines (4 unless set) with a "全文" switch under it
 * when it is longer; the switch opens the whole text and then reads "收起" to fold it again.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_MAX_COLLAPSED_LINES = 4;

    protected final TextView contentView;
    protected final TextView toggleView;
    private int maxCollapsedLines = DEFAULT_MAX_COLLAPSED_LINES;
    private boolean collapsed = true;
    /**
     * Set by every change that can alter the folding and cleared in onMeasure, so the two-pass
     * measure runs once per change.
     */
    private boolean relayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Built from the container's own attrs so it picks up the text attributes. That would also
        // copy the container's id, padding and background, which the next three lines undo.
        contentView = new TextView(context, attrs);
        contentView.setId(View.NO_ID);
        contentView.setPadding(0, 0, 0, 0);
        contentView.setBackgroundDrawable(null);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setOnClickListener(this);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        relayout = true;
        contentView.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    public void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
        relayout = true;
        requestLayout();
    }

    protected boolean isCollapsed() {
        return collapsed;
    }

    protected void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        relayout = true;
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        setCollapsed(!collapsed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view keeps the flag set, so the decision waits until the view is measured while
        // visible.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measure the full text first to see whether it needs folding at all.
        toggleView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a limit of 4, a 3-line text keeps the toggle hidden and needs no second pass, while
        // a 7-line text shows the toggle.
        if (contentView.getLineCount() <= maxCollapsedLines) {
            return;
        }
        toggleView.setVisibility(VISIBLE);
        if (collapsed) {
            // Collapsed cuts the content to the limit; expanded keeps the unlimited lines set for
            // the first pass.
            contentView.setMaxLines(maxCollapsedLines);
            toggleView.setText(R.string.expandable_text_expand);
        } else {
            toggleView.setText(R.string.expandable_text_collapse);
        }
        // A second measure is needed because the toggle's visibility and the content's line limit
        // changed after the first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
