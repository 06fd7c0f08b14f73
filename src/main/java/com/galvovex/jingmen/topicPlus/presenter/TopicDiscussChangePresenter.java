/*
 * Posts an edited discussion to modifyDiscuss. It sends the base parameters plus discussion,
 * topic, user, text and the picture addresses comma-joined by TopicPublishPresenter.joinUrls, then
 * a signature. The caller's RequestCallback receives the raw answer directly, and nothing is
 * parsed here.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.topicPlus.view.TopicDiscussChangeView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 修改话题讨论: sends the owner's new text and pictures for a discussion, which then waits for
 * review again; the raw answer goes to the callback.
 */
public class TopicDiscussChangePresenter implements Presenter {

    private TopicDiscussChangeView view;

    public TopicDiscussChangePresenter(TopicDiscussChangeView view) {
        this.view = view;
    }

    public void modifyDiscuss(String content, String uid, String discussId, String topicId, ArrayList<String> imgUrls,
                              RequestCallback callback) {
        HashMap<String, String> params = TopicDetailPresenter.baseParams();
        params.put("discussID", discussId);
        params.put("topicID", topicId);
        params.put("uid", uid);
        params.put("content", content);
        params.put("attUrls", TopicPublishPresenter.joinUrls(imgUrls));
        try {
            // The signature covers sid, discussId and uid concatenated in that order. If SignUtil
            // throws, the trace is printed and the request still goes out, only without a sign
            // parameter.
            params.put("sign", SignUtil.sign("", params.get("sid") + discussId + uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().postRequestWithParams(TopicListPresenter.TOPIC_API + "modifyDiscuss", params, callback);
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
