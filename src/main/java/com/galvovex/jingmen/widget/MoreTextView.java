/*
 * Extends ExpandableTextView so that a recycled list row restores and records its own folded
 * state. setContent reads the stored state for the row's position before setting the text, and
 * onClick writes the new state back after the base class has toggled it.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

/**
 * The foldable text of a list row. The rows are recycled, so the open/folded state of each row is
 * kept in a SparseBooleanArray by list position (true = folded, the default) and given back with
 * setContent.
 */
public class MoreTextView extends ExpandableTextView {
    private SparseBooleanArray collapsedStatus;
    private int position;

    public MoreTextView(Context context) {
        super(context);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text of the row at position with its kept state. The type (1 for rows with more
     * than three pictures) comes with the row's line limit, which the lists set right after with
     * setMaxCollapsedLines.
     */
    public void setContent(String content, SparseBooleanArray collapsedStatus, int position, int type) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // Set before the text so the view lays out in the stored state; a null array or a position
        // never stored counts as folded.
        setCollapsed(collapsedStatus == null || collapsedStatus.get(position, true));
        setText(content);
    }

    @Override
    public void onClick(View v) {
        // The base class toggles first, so the value saved below is the state after the tap.
        super.onClick(v);
        if (collapsedStatus != null) {
            collapsedStatus.put(position, isCollapsed());
        }
    }
}
