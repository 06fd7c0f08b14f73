package com.galvovex.jingmen.topicPlus.view;

import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * The topic list screen: a page of topics, and whether a load-more page came (and which page is
 * next).
 */
public interface TopicListCallback extends LoadingView {
    void getTopicColumnListData(TopicListBean data);

    void onLoadMoreResult(boolean success, int pageIndex, TopicListBean bean);
}
