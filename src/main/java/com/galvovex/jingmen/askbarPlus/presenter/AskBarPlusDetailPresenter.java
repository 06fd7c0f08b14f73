/*
 * Loads one ask bar and its questions and follows or unfollows it for an AskBarPlusView.
 * loadAskBarPlusDetail asks for the ask bar first and, only when that answer has a model, hands it
 * to the view and chains to loadMoreQuestions for the requested page. The loading indicator shown
 * at the start stays until the question page answers, because only that callback hides it. All
 * requests use AskBarColumnPresenter's base URL and sid, and every callback checks view so a
 * detached screen is never touched.
 */
package com.galvovex.jingmen.askbarPlus.presenter;

import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.newsdetail.views.AskBarPlusView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 问吧详情: the ask bar with the first page of its published questions, further pages, and
 * following it. Pages count from "0".
 */
public class AskBarPlusDetailPresenter implements Presenter {

    private AskBarPlusView view;

    public AskBarPlusDetailPresenter(AskBarPlusView view) {
        this.view = view;
    }

    /** The ask bar (getAskBarPlusBaseInfo), then its questions of page (getAskBarPlusQuestionListData). */
    public void loadAskBarPlusDetail(final String aid, final String uid, final String page) {
        // The detail query carries only sid, aid and uid; page is kept for the chained question
        // request.
        HashMap<String, String> params = AskBarColumnPresenter.baseParams();
        params.put("aid", aid);
        params.put("uid", uid);
        RequestManager.getInstance().getRequestWithParams(AskBarColumnPresenter.ASKBAR_API + "getAskBarPlusDetail", params, new RequestCallback<String>() {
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
                AskBarPlusMainInfoResponse info = AskBarPlusMainInfoResponse.objectFromData(result);
                // Null when the body is empty, no model when the server declines; either way
                // loading ends and the server's msg text is shown.
                if (info == null || info.getModel() == null) {
                    view.hideLoading();
                    view.showError(messageOf(result));
                    return;
                }
                view.getAskBarPlusBaseInfo(info);
                // Chained here so questions load only after a valid ask bar; loading is not hidden
                // yet and ends when this page answers.
                loadMoreQuestions(aid, uid, page);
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

    /** One page of the ask bar's published questions; a failed page comes as an empty one. */
    public void loadMoreQuestions(String aid, String uid, String page) {
        // Shows no loading of its own, so paging does not flash the indicator; it only hides the
        // one started by loadAskBarPlusDetail.
        HashMap<String, String> params = AskBarColumnPresenter.baseParams();
        params.put("aid", aid);
        params.put("uid", uid);
        params.put("pageNum", page);
        RequestManager.getInstance().getRequestWithParams(AskBarColumnPresenter.ASKBAR_API + "getAskBarPlusQuestionList", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.hideLoading();
                    AskBarPlusQuestListResponse response = AskBarPlusQuestListResponse.objectFromData(result);
                    // A null parse becomes the "{}" response, whose list is null; the view always
                    // gets a non-null response.
                    view.getAskBarPlusQuestionListData(response != null ? response : AskBarPlusQuestListResponse.objectFromData("{}"));
                }
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    view.hideLoading();
                    // A network failure is handed over as an empty page, not as an error, so
                    // paging just stops.
                    view.getAskBarPlusQuestionListData(AskBarPlusQuestListResponse.objectFromData("{}"));
                }
            }
        });
    }

    /** isFollow 1 follows, 0 unfollows; the raw answer goes to followResult with isFollow. */
    public void followAskBarPlus(String uid, String aid, String authorId, final int isFollow) {
        // authorID is sent but, like isFollow, is left out of the sign, which covers sid, uid and
        // aid only.
        HashMap<String, String> params = AskBarColumnPresenter.baseParams();
        params.put("uid", uid);
        params.put("aid", aid);
        params.put("authorID", authorId);
        params.put("isFollow", String.valueOf(isFollow));
        try {
            params.put("sign", SignUtil.sign("", params.get("sid") + uid + aid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().postRequestWithParams(AskBarColumnPresenter.ASKBAR_API + "askBarPlusFollow", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.followResult(result, isFollow);
                }
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    // Success and failure both reach followResult with the raw text; the view
                    // tells them apart by content.
                    view.followResult(result, isFollow);
                }
            }
        });
    }

    /**
     * Returns the msg field, "" when it is missing (optString) and "" when the body is not JSON.
     */
    private static String messageOf(String result) {
        try {
            return new JSONObject(result).optString("msg");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Drops the view; later callbacks return early.
     */
    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
