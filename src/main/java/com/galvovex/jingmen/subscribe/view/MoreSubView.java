/*
 * The presenter hands over the raw answer unparsed; the implementing screen parses it.
 */
package com.galvovex.jingmen.subscribe.view;

/**
 * View of all subscribable columns: receives the raw answer of subscribe/getSubColumns.
 */
public interface MoreSubView extends SubscribeBaseView {
    void getSubColumnsView(String result);
}
