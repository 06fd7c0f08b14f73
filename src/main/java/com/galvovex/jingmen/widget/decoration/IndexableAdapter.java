package com.galvovex.jingmen.widget.decoration;

/**
 * A RecyclerView adapter whose rows are grouped under index letters (Indexable.getIndex of each
 * row), for HeaderItemDecoration and ZSideBar.
 */
public interface IndexableAdapter {
    /** The index letter of the row at position ("#" for rows outside A-Z). */
    String getIndex(int position);
}
