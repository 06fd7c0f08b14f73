/*
 * Loads a topic's detail screen and single discussions from the topic API, using RequestManager
 * GETs that each carry the shared sid from baseParams. getTopicDetail hands the topic to the
 * detail view and only then requests a discussion page, so the loading indicator it opened stays
 * up until getDiscussList closes it. Later pages go through getDiscussList alone. errorOf screens
 * the answers, turning success:false or unparseable text into a message. Each instance serves the
 * one view kind its constructor set, and every callback checks that view for null, so detachView
 * silences late answers.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.jingmen.topicPlus.view.TopicDetailView;
import com.galvovex.jingmen.topicPlus.view.TopicDiscussView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 话题详情: a topic with the first page of its discussions, further pages of discussions, and one
 * discussion's content. Pages count from "0".
 */
public class TopicDetailPresenter implements Presenter {

    private TopicDetailView detailView;
    private TopicDiscussView discussView;

    /**
     * Only detailView is set here, so getTopicDiscussContent on this instance sends its request
     * but its callbacks do nothing. The other constructor is the reverse for the topic and list
     * methods.
     */
    public TopicDetailPresenter(TopicDetailView view) {
        this.detailView = view;
    }

    public TopicDetailPresenter(TopicDiscussView view) {
        this.discussView = view;
    }

    /** The topic (setTopicDetailBaseInfo), then the discussions of page (setTopicDetailDiscussListData). */
    public void getTopicDetail(final String topicId, final String uid, final String page) {
        HashMap<String, String> params = baseParams();
        params.put("topicID", topicId);
        params.put("uid", uid);
        RequestManager.getInstance().getRequestWithParams(TopicListPresenter.TOPIC_API + "getTopicDetail", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (detailView != null) {
                    detailView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // A null view means detachView has run, so the answer is dropped and the
                // discussion page is not requested either.
                if (detailView == null) {
                    return;
                }
                String error = errorOf(result);
                if (error != null) {
                    detailView.hideLoading();
                    detailView.showError(error);
                    return;
                }
                // The topic reaches the view before the discussion request starts, so
                // setTopicDetailBaseInfo always comes before the setTopicDetailDiscussListData of
                // this load. hideLoading is left to that second request.
                detailView.setTopicDetailBaseInfo(TopicDetailMainInfoResponse.objectFromData(result));
                getDiscussList(topicId, uid, page);
            }

            @Override
            public void onFail(String result) {
                if (detailView != null) {
                    detailView.hideLoading();
                    detailView.showNetError();
                }
            }
        });
    }

    public void loadTopicDetail(String topicId, String uid, String page) {
        getTopicDetail(topicId, uid, page);
    }

    /** One page of the topic's published discussions. A failed later page comes as an empty page. */
    public void getDiscussList(String topicId, String uid, final String page) {
        HashMap<String, String> params = baseParams();
        params.put("topicID", topicId);
        params.put("uid", uid);
        params.put("pageNum", page);
        RequestManager.getInstance().getRequestWithParams(TopicListPresenter.TOPIC_API + "getDiscussList", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (detailView == null) {
                    return;
                }
                detailView.hideLoading();
                TopicDetailDiscussListResponse response = null;
                try {
                    response = TopicDetailDiscussListResponse.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure is logged and, like a null result, replaced by the Gson parse of
                // "{}", an object with every field unset. The view therefore never receives null
                // here.
                detailView.setTopicDetailDiscussListData(response != null ? response : TopicDetailDiscussListResponse.objectFromData("{}"));
            }

            @Override
            public void onFail(String result) {
                if (detailView == null) {
                    return;
                }
                detailView.hideLoading();
                // Only the first page, matched by the exact string "0", turns a failure into a
                // network error. A later page gets the empty "{}" response instead. For example,
                // page "2" failing delivers an empty page rather than an error screen.
                if ("0".equals(page)) {
                    detailView.showNetError();
                } else {
                    detailView.setTopicDetailDiscussListData(TopicDetailDiscussListResponse.objectFromData("{}"));
                }
            }
        });
    }

    public void loadDiscussList(String topicId, String uid, String page) {
        getDiscussList(topicId, uid, page);
    }

    /**
     * This is the same request as getDiscussList; the page string alone decides how a failure is
     * reported.
     */
    public void getMoreDiscussList(String topicId, String uid, String page) {
        getDiscussList(topicId, uid, page);
    }

    /** One discussion with its topic title and config (setTopicDiscussContent). */
    public void getTopicDiscussContent(String discussId) {
        HashMap<String, String> params = baseParams();
        params.put("discussID", discussId);
        RequestManager.getInstance().getRequestWithParams(TopicListPresenter.TOPIC_API + "getDiscussContent", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (discussView != null) {
                    discussView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (discussView == null) {
                    return;
                }
                discussView.hideLoading();
                String error = errorOf(result);
                if (error != null) {
                    discussView.showError(error);
                } else {
                    discussView.setTopicDiscussContent(TopicDiscussContentResponse.objectFromData(result));
                }
            }

            @Override
            public void onFail(String result) {
                if (discussView != null) {
                    discussView.hideLoading();
                    discussView.showNetError();
                }
            }
        });
    }

    /**
     * This helper is shared by the change, publish and my-topic presenters. Each request starts
     * from a fresh map holding sid, read from the post_sid string resource through the application
     * instance, and the change and publish presenters also sign with that sid.
     */
    static HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        return params;
    }

    /** The server's message when the answer is {"success": false, ...} or no JSON, else null. */
    static String errorOf(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // optBoolean defaults to true, so an answer without a success key counts as success
            // and returns null. {"success":false,"msg":"x"} returns "x", and success false without
            // msg returns optString's empty text. Text that is not a JSON object falls into the
            // catch and also returns empty text. Callers test only for null, so these last cases
            // still show an error.
            return json.optBoolean("success", true) ? null : json.optString("msg");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Both view references are cleared whichever constructor was used. Requests already sent still
     * complete but find null views.
     */
    public void detachView() {
        detailView = null;
        discussView = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
