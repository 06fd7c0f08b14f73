/*
 * SubListFragmentK implements this and parses the text with MySubscribeBean.objectFromData.
 */
package com.galvovex.jingmen.subscribe.view;

/**
 * View of the user's subscriptions: receives the raw answer of subscribe/getMySubscribe.
 */
public interface MySubView extends SubscribeBaseView {
    void getMySubscribe(String result);
}
