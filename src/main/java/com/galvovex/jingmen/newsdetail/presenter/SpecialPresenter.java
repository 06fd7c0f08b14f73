/*
 * Builds the special's request addresses and loads one of them, turning the JSON reply into a map
 * from each top-level key to its value as text. Nested objects and arrays reach the view as JSON
 * text, so the view parses values such as columnDataList itself. The loading, error and
 * network-failure states all go to the view, and detachView keeps late replies from reaching it.
 */
package com.galvovex.jingmen.newsdetail.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.newsdetail.views.SpecialDataView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The addresses of a special (its column and sub-columns, its groups of articles) and the load of the
 * groups, handed to the screen as the answer's top-level values (parentColumn, columnDataList) in text.
 */
public class SpecialPresenter {
    private SpecialDataView view;

    public SpecialPresenter(SpecialDataView view) {
        this.view = view;
    }

    /**
     * The resource is appended directly after the question mark, so it must hold a complete query
     * parameter.
     */
    private static String sid() {
        return ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    public String buildColumnsUrl(String linkId) {
        return "https://h5.newsplatform.example/api/getColumns?" + sid() + "&cid=" + linkId;
    }

    public String buildSpecialDataUrl(String linkId) {
        return "https://h5.newsplatform.example/api/getSpecialData?" + sid() + "&cid=" + linkId;
    }

    /** The groups with at most count articles each. */
    public String buildSpecialUrl(String linkId, int count) {
        // For example, linkId 12 with count 5 gives the getSpecialData address ending in
        // &cid=12&count=5.
        return buildSpecialDataUrl(linkId) + "&count=" + count;
    }

    /**
     * The url may be any of the addresses built above. showLoading lets a refresh skip the loading
     * indicator.
     */
    public void loadSpecialData(final boolean showLoading, String url) {
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
                if (showLoading && view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    JSONObject answer = new JSONObject(String.valueOf(result));
                    Iterator<String> keys = answer.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // toString turns a nested object or array into its JSON text and a number
                        // into its decimal text, so every value arrives as a string.
                        map.put(key, answer.get(key).toString());
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON object shows the parser's message instead of the
                    // data, and no partial map is passed on.
                    view.hideLoading();
                    view.showError(e.getMessage());
                    return;
                }
                view.hideLoading();
                view.getSpecialData(map);
            }

            @Override
            public void onFail(Object result) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
