package com.galvovex.jingmen.topicPlus.view;

import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * The user's followed topics, a page at a time.
 */
public interface TopicFollowView extends LoadingView {
    void getTopicFollow(TopicListBean result);
}
