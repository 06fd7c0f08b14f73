package com.galvovex.jingmen.topicPlus.view;

import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * A topic's screen: the topic itself and pages of its discussions.
 */
public interface TopicDetailView extends LoadingView {
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicInfo);

    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse data);
}
