/*
 * SubListFragmentK implements this and parses the text with RecSubscribeBean.objectFromData.
 */
package com.galvovex.jingmen.subscribe.view;

/**
 * View of the recommended columns: receives the raw answer of subscribe/getRecSubColumns.
 */
public interface RecSubColView extends SubscribeBaseView {
    void getRecSubColumns(String result);
}
