/*
 * Sends one POST request per commitComment call, with the caller's map as its parameters, then
 * reads success and auditStatus from the JSON reply and reports both to the view. The map is
 * passed on as given, and the presenter adds no keys.
 */
package com.galvovex.jingmen.comment.presenter;

import com.galvovex.jingmen.comment.view.CommitCommentView;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Posts a comment (submitComment: sid, rootID, parentID, sourceType, articleType, topic, content, userID,
 * userName) and tells the screen whether it was taken, with its audit status (1: published at once).
 */
public class CommitCommentPresenter {
    private CommitCommentView view;

    public CommitCommentPresenter(CommitCommentView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void commitComment(HashMap<String, String> params) {
        RequestManager.getInstance().postRequestWithParams("https://h5.portal.example/api/submitComment", params,
                new RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The defaults false and -1 remain when the reply is not JSON or lacks
                        // either key: the parse exception is swallowed, and optBoolean and optInt
                        // fall back to them.
                        boolean success = false;
                        int auditStatus = -1;
                        try {
                            JSONObject answer = new JSONObject(String.valueOf(result));
                            success = answer.optBoolean("success", false);
                            auditStatus = answer.optInt("auditStatus", -1);
                        } catch (Exception ignored) {
                        }
                        // The view may have been detached while the request ran; in that case the
                        // outcome is dropped.
                        if (view != null) {
                            view.isCommitCommentSucess(success, auditStatus);
                        }
                    }

                    @Override
                    public void onFail(Object result) {
                        // A failed request reports the same false and -1 pair as an unreadable
                        // reply, so the view cannot tell the two apart.
                        if (view != null) {
                            view.isCommitCommentSucess(false, -1);
                        }
                    }
                });
    }
}
