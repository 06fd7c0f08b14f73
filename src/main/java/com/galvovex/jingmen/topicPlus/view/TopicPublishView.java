package com.galvovex.jingmen.topicPlus.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * The screen that publishes a discussion (the answer goes to the callback handed to publish).
 */
public interface TopicPublishView extends LoadingView {
}
