/*
 * Sends point-earning behaviours and score queries through RequestManager, and one inner callback
 * handles both answers. Each call first stores its uid in the shared userId field. When an answer
 * arrives, the callback parses success, addScore, scores and inviteNum. It posts a sticky event
 * only if the uid of the logged-in account still equals the stored uid. Calls with a null or empty
 * uid send nothing.
 */
package com.galvovex.jingmen.common;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Reports the user's behaviours that earn points (register "1", login "2", comment "3", reading
 * "5") to the server and brings the user's points up to date. Every answer with the user's points
 * is posted as a sticky EventMessages.ScoreEvent, which the home screen, the drawer and the user
 * centre apply to the cached account.
 */
public class BehaviorReporter {

    private static final String TAG = "BehaviorReporter";
    private static final String SUBMIT_URL = "https://reader-api.example/api/submitBehavior";
    private static final String SCORE_URL = "https://reader-api.example/api/getUserScore";

    private static final BehaviorReporter INSTANCE = new BehaviorReporter();

    /**
     * Holds the last uid passed to any request, and every callback compares against it. With two
     * requests in flight, the later uid is the one checked.
     */
    private String userId = "";

    public static BehaviorReporter getInstance() {
        return INSTANCE;
    }

    /** The logged-in user, taken when a user logs in or is shown. */
    public void setUserId(String uid) {
        userId = uid == null ? "" : uid;
    }

    public void bindUserId(String uid) {
        setUserId(uid);
    }

    /** Reports behaviour code for user uid; the points it earned come back as a ScoreEvent. */
    public void commitBehavior(String code, String uid) {
        // No request is made without a user, because points belong to an account.
        if (uid == null || uid.length() == 0) {
            return;
        }
        setUserId(uid);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("uid", uid);
        params.put("type", code);
        // Each request gets its own callback, but all callbacks read the same outer userId.
        RequestManager.getInstance().postRequestWithParams(SUBMIT_URL, params, new ScoreCallback());
    }

    public void submitBehavior(String code, String uid) {
        commitBehavior(code, uid);
    }

    public void report(String code, String uid) {
        commitBehavior(code, uid);
    }

    public void reportLogin(String code, String uid) {
        commitBehavior(code, uid);
    }

    /** Asks the server for the points of user uid (after the points mall changed them). */
    public void refreshScore(String uid) {
        if (uid == null || uid.length() == 0) {
            return;
        }
        setUserId(uid);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("uid", uid);
        // The score query uses GET, while behaviours are sent by POST.
        RequestManager.getInstance().getRequestWithParams(SCORE_URL, params, new ScoreCallback());
    }

    public void report(String uid) {
        refreshScore(uid);
    }

    public void reportUser(String uid) {
        refreshScore(uid);
    }

    /** Turns an answer {success, addScore, scores, inviteNum} into a sticky ScoreEvent. */
    private class ScoreCallback implements RequestCallback<String> {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject answer = new JSONObject(result);
                // A refused answer only logs msg. No event is posted, so listeners keep the last
                // sticky score.
                if (!answer.optBoolean("success")) {
                    LogUtil.d(TAG, TAG + "-refused-" + answer.optString("msg"));
                    return;
                }
                EventMessages.ScoreEvent event = new EventMessages.ScoreEvent();
                event.addScore = answer.optInt("addScore");
                // -1 when scores is absent or not a number, unlike addScore and inviteNum, which
                // default to 0.
                event.totalScore = answer.optInt("scores", -1);
                event.inviteNum = answer.optInt("inviteNum");
                Account account = ReaderApplication.getInstace().getAccountInfo();
                // The answer is dropped when no one is logged in or another user is. For example,
                // a stored uid of "7" against an account uid of 8 posts nothing.
                if (account == null || !userId.equals(String.valueOf(account.getUid()))) {
                    return;
                }
                event.faceUrl = account.getFaceUrl();
                event.address = account.getAddress();
                // Sticky, so a subscriber that registers later still receives the latest score
                // when it registers.
                EventBus.getDefault().postSticky(event);
            } catch (Exception e) {
                // Any parse error, a body that is not JSON included, is logged with the raw answer
                // and otherwise ignored.
                LogUtil.d(TAG, TAG + "-answer-" + result);
            }
        }

        @Override
        public void onFail(String result) {
            LogUtil.d(TAG, TAG + "-fail-" + result);
        }
    }
}
