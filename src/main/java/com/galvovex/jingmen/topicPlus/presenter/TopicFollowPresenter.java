/*
 * Follows or unfollows a topic with one signed POST to followTopic. isFollow is sent as its
 * decimal string and captured by the callback, so the listener learns which action each answer
 * belongs to. Success and failure both end in followResult with the raw text, so the listener must
 * judge the outcome from that text. detachView stops answers from reaching a closed screen.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.topicPlus.view.RefreshLoadListener;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * 关注/取消关注话题: isFollow 1 follows, 0 unfollows. The answer ({success, topicID,
 * interestCount}, or "" when the request fails) goes to followResult with the flag sent.
 */
public class TopicFollowPresenter implements Presenter {

    private RefreshLoadListener view;

    public TopicFollowPresenter(RefreshLoadListener view) {
        this.view = view;
    }

    public void followTopic(String uid, String topicId, final int isFollow) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("uid", uid);
        params.put("topicID", topicId);
        params.put("isFollow", String.valueOf(isFollow));
        try {
            // The signature covers sid, uid and topicId in that order, which differs from the
            // publish and change requests. A signing exception only drops the sign parameter.
            params.put("sign", SignUtil.sign("", sid + uid + topicId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().postRequestWithParams(TopicListPresenter.TOPIC_API + "followTopic", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The view is checked at answer time, so an answer that arrives after detachView
                // is discarded.
                if (view != null) {
                    view.followResult(result, isFollow);
                }
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    view.followResult(result, isFollow);
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
