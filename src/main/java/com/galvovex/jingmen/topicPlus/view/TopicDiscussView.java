package com.galvovex.jingmen.topicPlus.view;

import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * A screen of discussions: one discussion's content (the discussion detail) or a page of the
 * user's own discussions (my discussions). Each screen takes the one it asks for.
 */
public interface TopicDiscussView extends LoadingView {
    default void setTopicDiscussContent(TopicDiscussContentResponse content) {
    }

    default void getTopicDiscussList(TopicDetailDiscussListResponse result) {
    }
}
