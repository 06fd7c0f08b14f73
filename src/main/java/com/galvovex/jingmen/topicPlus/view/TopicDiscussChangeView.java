package com.galvovex.jingmen.topicPlus.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * The screen that changes a discussion (the answer goes to the callback handed to modifyDiscuss).
 */
public interface TopicDiscussChangeView extends LoadingView {
}
