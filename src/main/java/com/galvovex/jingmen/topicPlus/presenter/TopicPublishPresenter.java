/*
 * Posts a new discussion to publishDiscuss and gives the caller's callback the raw answer. The
 * request carries the base parameters, topic, user, text, publishStatus as given, the comma-joined
 * picture addresses and a signature. joinUrls is shared with TopicDiscussChangePresenter, so both
 * requests encode pictures the same way.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.topicPlus.view.TopicPublishView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布话题讨论: sends a discussion (text and the uploaded pictures' addresses) to a topic; the raw
 * answer ({success, discussID} or {success:false, msg}) goes to the callback.
 */
public class TopicPublishPresenter implements Presenter {

    private TopicPublishView view;

    public TopicPublishPresenter(TopicPublishView view) {
        this.view = view;
    }

    public void publish(String topicId, String uid, String content, String publishStatus, ArrayList<String> imgUrls,
                        RequestCallback callback) {
        HashMap<String, String> params = TopicDetailPresenter.baseParams();
        params.put("topicID", topicId);
        params.put("uid", uid);
        params.put("content", content);
        params.put("publishStatus", publishStatus);
        params.put("attUrls", joinUrls(imgUrls));
        try {
            // The signature covers sid, topicId and uid in that order. A signing exception only
            // leaves sign out of the request.
            params.put("sign", SignUtil.sign("", params.get("sid") + topicId + uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().postRequestWithParams(TopicListPresenter.TOPIC_API + "publishDiscuss", params, callback);
    }

    /** The pictures' addresses, comma-separated (the add-picture entry is not one). */
    static String joinUrls(ArrayList<String> urls) {
        StringBuilder joined = new StringBuilder();
        if (urls != null) {
            for (String url : urls) {
                // Null, empty and add-picture entries are skipped, and a comma goes only before a
                // later kept address. For example, ["a", "show_add_new_image_btn", null, "b"]
                // gives "a,b", while a null or all-skipped list gives an empty string.
                if (url != null && !url.isEmpty() && !"show_add_new_image_btn".equals(url)) {
                    joined.append(joined.length() > 0 ? "," : "").append(url);
                }
            }
        }
        return joined.toString();
    }

    public void release() {
        view = null;
    }

    @Override
    public void onDestroy() {
        release();
    }
}
