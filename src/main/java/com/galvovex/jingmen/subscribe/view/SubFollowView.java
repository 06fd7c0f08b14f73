package com.galvovex.jingmen.subscribe.view;

/**
 * View of a subscribe/unsubscribe request; its answer goes to the caller's callback.
 */
public interface SubFollowView extends SubscribeBaseView {
}
