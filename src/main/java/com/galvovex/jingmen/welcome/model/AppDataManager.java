/*
 * Holds one shared instance whose config load runs in two stages. It first gets an app token from
 * RequestManager. It then sends a request whose sign is computed from that token and six common
 * params, with the URL built by SignParamsBuilder. A retry flag travels through both stages, so a
 * token complaint restarts the chain at most once. Columns are fetched with a plain GET through
 * RequestManager.
 */
package com.galvovex.jingmen.welcome.model;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.CommonParams;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.presenter.SignParamsBuilder;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the app data the start needs: the app config (cached raw under "cache_config") and the
 * columns under a parent column.
 */
public class AppDataManager {

    private static final String COLUMNS_URL = "https://reader-api.example/api/getColumns?";

    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile AppDataManager instance;

    /**
     * Built on the application context. It serves both the config caching and the token removal on
     * retry.
     */
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    private AppDataManager() {
    }

    public static AppDataManager getInstance() {
        if (instance == null) {
            synchronized (AppDataManager.class) {
                if (instance == null) {
                    instance = new AppDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the app token, then the signed config. A body holding both success and msg is a
     * status answer: an appToken complaint drops the cached token and starts again once, any
     * other, or a second appToken complaint, is a failure. A config body is cached under
     * "cache_config" before onSuccess gets it.
     */
    public void loadAppConfig(final RequestCallback callback) {
        loadAppConfig(callback, false);
    }

    private void loadAppConfig(final RequestCallback callback, final boolean tokenRetried) {
        // onStart is called again when a token complaint restarts the chain, so a caller may see
        // it twice.
        callback.onStart();
        RequestManager.getInstance().getAppToken(new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object appToken) {
                requestConfig((String) appToken, callback, tokenRetried);
            }

            @Override
            public void onFail(Object msg) {
                callback.onFail(msg);
            }
        });
    }

    private void requestConfig(String appToken, final RequestCallback callback, final boolean tokenRetried) {
        HashMap<String, String> params = CommonParams.getCommonParams();
        String sign;
        try {
            // The signed text is the six values joined in this fixed order with no separator; a
            // change to the order or to any value changes the sign.
            sign = SignUtil.sign(appToken, params.get("tenant") + params.get("nonce") + params.get("timeStamp")
                    + params.get("version") + params.get("deviceID") + params.get("source"));
        } catch (GeneralSecurityException e) {
            // A signing failure ends the load with an empty message, and no request is sent.
            callback.onFail("");
            return;
        }
        String url = SignParamsBuilder.builder().build(params.get("sid"), params.get("uid"), params.get("deviceID"),
                params.get("source"), sign);
        ApiServiceFactory.create(ApiService.class).submit(url, params.get("tenant"), appToken, params.get("timeStamp"),
                params.get("nonce"), params.get("version"), params.get("UserAgent")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx answer counts as an empty body, and so as a failure with an empty
                // message.
                String body = response.isSuccessful() ? response.body() : null;
                if (StringUtils.isBlank(body)) {
                    callback.onFail("");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(body);
                    // Only a body with both keys is a status answer; any other JSON object is
                    // taken as the config. For example, success false with a msg mentioning
                    // appToken clears the token on the first try and restarts with the flag set.
                    // The same answer a second time goes to onFail with that msg.
                    if (json.has("success") && json.has("msg")) {
                        if (!tokenRetried && !json.optBoolean("success")
                                && json.optString("msg").contains("appToken")) {
                            cacheManager.remove("app_token");
                            loadAppConfig(callback, true);
                        } else {
                            callback.onFail(json.optString("msg"));
                        }
                        return;
                    }
                } catch (Exception e) {
                    // A body that is not a JSON object is logged and reported as a failure with an
                    // empty message, and it is not cached.
                    LogUtil.e("AppDataManager", "config is not JSON: " + e.getMessage());
                    callback.onFail("");
                    return;
                }
                // Cached before the callback, so code it triggers can already read the stored
                // config.
                cacheManager.put("cache_config", body);
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFail("");
            }
        });
    }

    /** The columns under parentColumnId, as the raw ColumnsResponse JSON. */
    public void loadColumns(String parentColumnId, RequestCallback callback) {
        String sid = ReaderApplication.applicationContext.getResources().getString(R.string.post_sid);
        // Only sid and cid are appended to the address; the callback receives whatever
        // RequestManager.getRequest delivers.
        RequestManager.getInstance().getRequest(COLUMNS_URL + "sid=" + sid + "&cid=" + parentColumnId, callback);
    }
}
