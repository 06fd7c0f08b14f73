/*
 * A single callback that passes the whole answer on as one unparsed string.
 */
package com.galvovex.jingmen.subscribe.view;

/**
 * View of one subscription column: receives the raw answer of subscribe/getSubDetail.
 */
public interface SubDetailView extends SubscribeBaseView {
    void getSubDetailViewK(String result);
}
