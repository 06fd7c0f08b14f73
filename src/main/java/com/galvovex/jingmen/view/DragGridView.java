/*
 * Filters item taps through one static editing flag and passes the rest on by adapter position to
 * the single listener set with setDragGridViewItemClickListener.
 */
package com.galvovex.jingmen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.galvovex.jingmen.widget.MyGridView;

/**
 * The grid of the user's own columns in the column editor. It shows all its rows (no scrolling of
 * its own). While the adapter is in editing mode (isEditing, set by AboveColumnAdapter as it shows
 * the delete marks) a tap does nothing; otherwise a tap hands the column's position to the
 * DragItemClickListener, which opens that column.
 */
public class DragGridView extends MyGridView {
    /**
     * Static, so one flag covers every DragGridView at once. It is read at tap time, so flipping
     * it takes effect on the next tap.
     */
    public static boolean isEditing = false;

    public interface DragItemClickListener {
        void OnDragGridViewItemClick(int position);
    }

    private DragItemClickListener dragItemClickListener;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The grid installs its own item-click listener, so a later setOnItemClickListener call
        // would replace this filtering.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isEditing && dragItemClickListener != null) {
                    // The adapter position is passed as it is; mapping it to a column is left to
                    // the listener.
                    dragItemClickListener.OnDragGridViewItemClick(position);
                }
            }
        });
    }

    public void setDragGridViewItemClickListener(DragItemClickListener listener) {
        this.dragItemClickListener = listener;
    }
}
