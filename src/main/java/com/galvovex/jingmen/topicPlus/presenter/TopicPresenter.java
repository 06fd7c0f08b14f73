/*
 * Loads the user's own discussions (getMyDiscussList) and followed topics (getMyFollowTopics)
 * through one shared request method. request builds the base parameters with uid and page number,
 * drives the loading and error calls of the given LoadingView, and passes the answer text to an
 * Answer. That Answer parses the text into the right bean for the right view. Each instance is
 * bound by its constructor to one view kind, so only the matching load method delivers anything.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import android.content.Context;

import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.topicPlus.view.TopicDiscussView;
import com.galvovex.jingmen.topicPlus.view.TopicFollowView;
import com.galvovex.jingmen.welcome.presenter.Presenter;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.HashMap;

/**
 * 我的话题: the user's own discussions (any review state) and the topics the user follows, a page
 * at a time.
 */
public class TopicPresenter implements Presenter {

    private Context context;
    private TopicDiscussView discussView;
    private TopicFollowView followView;

    public TopicPresenter(Context context, TopicDiscussView view) {
        this.context = context;
        this.discussView = view;
    }

    public TopicPresenter(Context context, TopicFollowView view) {
        this.context = context;
        this.followView = view;
    }

    public void loadDiscussList(String uid, String page) {
        request("getMyDiscussList", uid, page, discussView, new Answer() {
            @Override
            public void take(String result) {
                // The field is checked again because detachView may have cleared it while the
                // request was pending.
                if (discussView != null) {
                    discussView.getTopicDiscussList(TopicDetailDiscussListResponse.objectFromData(result));
                }
            }
        });
    }

    public void loadList(String uid, String page) {
        request("getMyFollowTopics", uid, page, followView, new Answer() {
            @Override
            public void take(String result) {
                if (followView != null) {
                    followView.getTopicFollow(TopicListBean.objectFromData(result));
                }
            }
        });
    }

    /**
     * This is the per-endpoint parsing step. It runs inside request's try, so a parse exception
     * thrown here becomes showError with the raw answer text.
     */
    private interface Answer {
        void take(String result);
    }

    /**
     * view is the LoadingView passed at call time and is used only for loading and errors, while
     * answer handles the typed delivery. When that view is null, as with loadList on a
     * discussion-bound instance, no callback reaches any view.
     */
    private void request(String path, String uid, String page, final LoadingView view, final Answer answer) {
        HashMap<String, String> params = TopicDetailPresenter.baseParams();
        params.put("uid", uid);
        params.put("pageNum", page);
        RequestManager.getInstance().getRequestWithParams(TopicListPresenter.TOPIC_API + path, params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                try {
                    answer.take(result);
                } catch (Exception e) {
                    view.showError(result);
                }
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    public void detachView() {
        discussView = null;
        followView = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
