package com.galvovex.jingmen.subscribe.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * Base of the subscription screens' views: loading, network failure and error display.
 */
public interface SubscribeBaseView extends LoadingView {
}
