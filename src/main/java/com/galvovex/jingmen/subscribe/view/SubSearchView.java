/*
 * Passes the answer on as one unparsed string and leaves parsing to the implementer.
 */
package com.galvovex.jingmen.subscribe.view;

/**
 * View of a column search: receives the raw answer of subscribe/searchSubColumns.
 */
public interface SubSearchView extends SubscribeBaseView {
    void searchSubColumnsView(String result);
}
