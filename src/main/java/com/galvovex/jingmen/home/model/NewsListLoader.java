/*
 * Loads one page of a news list through several steps. It first obtains an app token and signs the
 * request parameters with it. It may then answer at once from cache before fetching from the
 * network, and it reports through the caller's RequestCallback. JSON-looking network replies are
 * cached under a key built from the URL parameters, and a failure falls back to that cache unless
 * the load is a refresh. The callback can receive onStart and onSuccess twice for one load: first
 * from cache, then from the network.
 */
package com.galvovex.jingmen.home.model;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.CommonParams;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @des 新闻数据加载器
 */

public class NewsListLoader {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built loader.
     */
    private static volatile NewsListLoader instance = null;

    /**
     * Built once per loader from ReaderApplication.applicationContext as it stands when the
     * singleton is first created.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    private NewsListLoader() {
    }

    public static NewsListLoader getInstance() {
        if (instance == null) {
            synchronized (NewsListLoader.class) {
                if (instance == null) {
                    instance = new NewsListLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Public entry point that starts a load with the token restart still unused. isCache allows an
     * immediate cached answer, and isRefresh suppresses cached answers both before the request and
     * after a failure.
     */
    public void loadNewsList(final int type, final int pageIndex,
                             final int pageSize, final int columnId,
                             final boolean isRefresh, final boolean
                                     isCache, final RequestCallback callback) {
        loadNewsList(type, pageIndex, pageSize, columnId, isRefresh, isCache, callback, false);
    }

    /**
     * tokenRetried is true only on the restart made after a rejected token, which stops a second
     * restart.
     */
    private void loadNewsList(final int type, final int pageIndex,
                              final int pageSize, final int columnId,
                              final boolean isRefresh, final boolean
                                      isCache, final RequestCallback callback,
                              final boolean tokenRetried) {
        // Everything below runs inside the token callback, so nothing is loaded until getAppToken
        // succeeds. On token failure, onFailureText passes the error to callback.
        RequestManager.getInstance().getAppToken(
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(Object t) {
                        // The cast assumes getAppToken reports failures as a String; any other
                        // type throws ClassCastException here.
                        String errorStr = (String) t;
                        onFailureText(errorStr);
                    }

                    // With a null callback, failures are dropped silently.
                    public void onFailureText(String errorStr) {
                        if (callback != null) {
                            callback.onFail(errorStr);
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // The token is assumed to be a String, as in onFail.
                        String appToken = (String) t;
                        loadFromNetwork(appToken);
                    }


                    public void loadFromNetwork(String appToken) {
                        // Shared request values such as tenant, nonce, timeStamp, version,
                        // deviceID, source, sid and uid. The same map later supplies the tenant,
                        // timeStamp, nonce, version and UserAgent values to NewsApiClient.
                        final HashMap commonParams = CommonParams.getCommonParams();
                        try {
                            // The signed text is a plain concatenation in the order tenant, nonce,
                            // timeStamp, version, type, pageIndex, pageSize, deviceID, source.
                            // Because the left side is already a String, the ints are appended as
                            // digits rather than added, so type 1, page 2, size 20 contribute
                            // "1220". Reordering the terms changes the signature.
                            String signString = SignUtil.sign(appToken, commonParams
                                    .get("tenant") + (String) commonParams.get("nonce") + commonParams
                                    .get("timeStamp") + commonParams
                                    .get("version") + type + pageIndex
                                    + pageSize
                                    + commonParams.get("deviceID") + commonParams.get("source"));

                            // Builds the request path from sid, paging, device, column, uid,
                            // refresh flag, source, the signature and the app's version resource
                            // parsed as an int. A non-numeric version throws
                            // NumberFormatException, which this try does not catch.
                            final String urlParams = CommonParams.buildNewsListUrlParams((String) commonParams.get("sid"), type,
                                    pageIndex, pageSize,
                                    (String) commonParams.get("deviceID"), Integer
                                            .valueOf(ReaderApplication.getInstace()
                                                    .getResources()
                                                    .getString(R.string.version)),
                                    columnId, (String) commonParams.get("uid"),
                                    isRefresh, (String) commonParams.get("source"),
                                    signString);

                            LogUtil.log("", "-loadNewsList-urlParams:" + urlParams);

                            // The full URL parameters, signature included, form the cache key, so
                            // any change in them reads a different entry.
                            String cacheString_origin = cache.getAsString("news_list_" + urlParams);

                            // A stored literal "null" or an empty string counts as no cache.
                            if (cacheString_origin != null && !"null".equalsIgnoreCase
                                    (cacheString_origin) && cacheString_origin.length() > 0) {
                                // The early cached answer is given only for non-refresh loads that
                                // asked for cache; the network request below runs in every case.
                                if (!isRefresh && callback != null && isCache) {
                                    callback.onStart();
                                    LogUtil.log("loadNewsList", "loadNewsList-result:" +
                                            cacheString_origin);
                                    callback.onSuccess(cacheString_origin);
                                }
                            }

                            // onStart is sent again here even when the cache branch already sent
                            // it.
                            if (callback != null)
                                callback.onStart();
                            // Runs asynchronously; results reach the callback only through
                            // onResponse or onFailure below.
                            NewsApiClient.getInstance().fetchNewsList(urlParams,
                                    commonParams, appToken)
                                    .enqueue(new Callback() {
                                        @Override
                                        public void onResponse(Call call, Response
                                                response) {
                                            // HTTP errors are handled like transport failures, so
                                            // they also fall back to cache.
                                            if (response == null || !response
                                                    .isSuccessful()) {
                                                onFailure(null, null);
                                                return;
                                            }

                                            if (response.body() != null && response
                                                    .body().toString() != null) {
                                                String responseStr = response.body()
                                                        .toString();
                                                // An empty body string is treated as a failure.
                                                if (StringUtils.isEmpty(responseStr)) {
                                                    onFailure(null, null);
                                                    return;
                                                }
                                                try {
                                                    JSONObject tokenJson = new JSONObject
                                                            (responseStr);
                                                    // A reply with both success and msg is treated as a
                                                    // status envelope rather than list data. Even
                                                    // success true ends in onFailure, so only replies
                                                    // lacking one of those keys are delivered as data.
                                                    if (tokenJson.has("success") &&
                                                            tokenJson.has("msg")) {
                                                        if (!tokenJson.optBoolean
                                                                ("success")) {
                                                            // A msg that mentions appToken drops the cached
                                                            // token and restarts the whole load, which fetches a
                                                            // new token. Only one restart is made per load; a
                                                            // later rejection goes to onFailure.
                                                            if (!tokenRetried && tokenJson.optString
                                                                    ("msg").contains
                                                                    ("appToken")) {
                                                                // token rejected: drop the cached one and retry
                                                                CacheManager.getInstance
                                                                        (ReaderApplication
                                                                                .applicationContext)
                                                                        .remove
                                                                                ("app_token");
                                                                // The restart reuses every original argument and the
                                                                // same callback, which therefore sees another
                                                                // onStart and possibly another cached answer.
                                                                loadNewsList(type,
                                                                        pageIndex,
                                                                        pageSize, columnId
                                                                        , isRefresh, isCache
                                                                        , callback, true);
                                                            } else {
                                                                onFailure(null, null);
                                                            }
                                                        } else {
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        // Only bracket-wrapped bodies are cached, but the
                                                        // callback receives the body either way.
                                                        if (isJsonLike(response.body()
                                                                .toString())) {
                                                            LogUtil.log("AAA-loadNewsList",
                                                                    "AAA--loadNewsList:" +
                                                                            response.body
                                                                                    ().toString());
                                                            // Overwrites any earlier copy, so the cache keeps
                                                            // only the latest reply for a given parameter set.
                                                            cache.put("news_list_" +
                                                                    urlParams, response.body
                                                                    ().toString());
                                                        }
                                                        if (callback != null) {
                                                            callback.onSuccess(response
                                                                    .body().toString());
                                                        }
                                                    }

                                                } catch (Exception e) {
                                                    // Malformed JSON ends here and takes the same cache
                                                    // fallback as a network error.
                                                    LogUtil.log("JSON", "JSON:" + e.getMessage());
                                                    onFailure(null, null);
                                                }
                                            }
                                        }

                                        // Called by Retrofit and also directly with null arguments
                                        // from onResponse; neither argument is read.
                                        @Override
                                        public void onFailure(Call call, Throwable t) {
                                            if (callback != null) {
                                                String cacheString_origin = cache.getAsString(
                                                        "news_list_" + urlParams);

                                                if (cacheString_origin != null && !"null"
                                                        .equalsIgnoreCase
                                                        (cacheString_origin) &&
                                                        cacheString_origin.length() > 0) {
                                                    // Refresh loads never fall back to cache; they fail
                                                    // with an empty message even when a copy exists.
                                                    if (!isRefresh) {
                                                        LogUtil.log("loadNewsList",
                                                                "loadNewsList-result:" +
                                                                        cacheString_origin);
                                                        callback.onSuccess
                                                                (cacheString_origin);
                                                    } else {
                                                        callback.onFail("");
                                                    }
                                                } else {
                                                    callback.onFail("");
                                                }
                                            }
                                        }
                                    });
                        } catch (GeneralSecurityException e) {
                            // A signing failure is only printed, and the callback receives neither
                            // onSuccess nor onFail.
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Checks only the first and last characters, so "[1,2" gives false while "{x}" gives true
     * although it is not valid JSON. A null argument would throw, but the only caller passes a
     * body string.
     */
    private boolean isJsonLike(String str) {
        if (str.startsWith("[")) {
            return str.endsWith("]") ? true : false;
        }
        if (str.startsWith("{")) {
            return str.endsWith("}") ? true : false;
        } else {
            return false;
        }
    }

}
