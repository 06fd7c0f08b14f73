/*
 * Collects user action entries in one process-wide instance and posts them to the server in
 * batches. Every public record method ends in add(), which builds a JSON entry, appends it under
 * the list's lock and calls send() once the batch is full. send() drains the list under the same
 * lock and posts the drained entries as one JSON array string in the "actions" parameter, with no
 * callback. onAppExit, and release through it, flushes whatever is still waiting.
 */
package com.galvovex.jingmen.common;

import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's actions for the server's behaviour statistics: app start and exit, a column shown
 * and left, an article clicked, commented, collected or praised. Each action is kept with its
 * column, item id and time; the kept actions go to the server (/api/userAction, with the common
 * parameters: sid, device, user) once SEND_SIZE of them are waiting and when the app exits.
 */
public class ActionRecorder {

    private static final String TAG = "ActionRecorder";
    private static final String ACTION_URL = "https://reader-api.example/api/userAction";
    private static final int SEND_SIZE = 20;

    private static final ActionRecorder INSTANCE = new ActionRecorder();

    /**
     * Any thread may record actions, so every read or change of this list happens inside
     * synchronized (pending).
     */
    private final List<JSONObject> pending = new ArrayList<JSONObject>();

    public static ActionRecorder getInstance() {
        return INSTANCE;
    }

    public void onAppStart() {
        add("appStart", "", "");
    }

    /** The app exits: the exit and every action still waiting go to the server. */
    public void onAppExit() {
        add("appExit", "", "");
        send();
    }

    public void release() {
        onAppExit();
    }

    public void recordColumnShow(String columnId, String columnName) {
        add("columnShow", columnName, columnId);
    }

    public void recordColumnBack(String columnId, String columnName) {
        add("columnBack", columnName, columnId);
    }

    public void recordClick(String columnName, String articleId) {
        add("articleClick", columnName, articleId);
    }

    public void record(String columnName, String articleId) {
        recordClick(columnName, articleId);
    }

    public void recordComment(String columnName, String articleId) {
        add("articleComment", columnName, articleId);
    }

    public void recordCollect(String columnName, String articleId) {
        add("articleCollect", columnName, articleId);
    }

    public void recordPraise(String columnName, String articleId) {
        add("articlePraise", columnName, articleId);
    }

    public void addPraiseRecord(String columnName, String articleId) {
        recordPraise(columnName, articleId);
    }

    /**
     * A null column or id becomes "", so every entry has the same four keys. If building the entry
     * throws, the action is dropped without notice.
     */
    private void add(String action, String columnName, String id) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("action", action);
            entry.put("column", columnName == null ? "" : columnName);
            entry.put("id", id == null ? "" : id);
            entry.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        // The size is checked inside the lock, but send() runs outside it, so the network call
        // never holds the lock. With SEND_SIZE 20, the twentieth add posts all 20 entries.
        boolean full;
        synchronized (pending) {
            pending.add(entry);
            full = pending.size() >= SEND_SIZE;
        }
        if (full) {
            send();
        }
    }

    private void send() {
        JSONArray actions = new JSONArray();
        synchronized (pending) {
            // An empty list posts nothing. Another thread may have drained the list between this
            // caller's size check and this point.
            if (pending.isEmpty()) {
                return;
            }
            for (JSONObject entry : pending) {
                actions.put(entry);
            }
            // The list is emptied before the post is made, and nothing here puts entries back if
            // the post fails.
            pending.clear();
        }
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("actions", actions.toString());
        LogUtil.d(TAG, TAG + "-send-" + actions.length());
        RequestManager.getInstance().postRequestWithParams(ACTION_URL, params, null);
    }
}
