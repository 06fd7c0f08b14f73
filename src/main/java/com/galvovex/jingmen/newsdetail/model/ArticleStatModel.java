/*
 * Sends one article event per call to the stat endpoint as a request with parameters and only logs
 * the outcome. Callers get no result back, and a failed event is not retried. A single shared
 * instance is created lazily on first use.
 */
package com.galvovex.jingmen.newsdetail.model;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.LogUtil;

import java.util.HashMap;

/**
 * Reports an event of an article (a read when a screen opens) to the event endpoint, which counts it.
 */
public class ArticleStatModel {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * every thread.
     */
    private static volatile ArticleStatModel instance = null;

    private ArticleStatModel() {
    }

    public static ArticleStatModel getInstance() {
        if (instance == null) {
            synchronized (ArticleStatModel.class) {
                if (instance == null) {
                    instance = new ArticleStatModel();
                }
            }
        }
        return instance;
    }

    /** id: the article; type: its source type; eventType: 0 read; channel: where it was read. */
    public void submitStat(String id, String type, String eventType, String channel) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Each event carries the post_sid string resource, not the sid resource that the
        // presenters put in their query strings.
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", id);
        params.put("type", type);
        params.put("eventType", eventType);
        params.put("channel", channel);
        // The callback runs once the request returns; nothing here waits for it, so submitStat
        // returns at once.
        RequestManager.getInstance().putRequestWithParams("https://h5.newsplatform.example/api/event", params,
                new RequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        LogUtil.d("ArticleStatModel", "event counted: " + result);
                    }

                    @Override
                    public void onFail(Object result) {
                        LogUtil.d("ArticleStatModel", "event not counted: " + result);
                    }
                });
    }
}
