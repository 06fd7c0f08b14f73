/*
 * Fetches a mall address for a user: loadMallUrl builds a GET URL from the app's sid string
 * resource plus an optional uid and redirect, sends it through RequestManager, and routes the
 * reply to handleResponse or handleFailure. handleResponse parses the JSON and, when success is
 * true, decrypts mallUrl with secretKey via SignUtil. The view then receives the decrypted URL,
 * null on a false success flag or any parse error, or an empty string on request failure.
 */
package com.galvovex.jingmen.jifenMall;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import org.json.JSONObject;

public class MallUrlPresenter implements Presenter {

    /**
     * May be null; both handlers check it before reporting.
     */
    private MallUrlCallback view;
    private String secretKey = "YOUR_MALL_SECRET_KEY";

    public MallUrlPresenter(MallUrlCallback view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    public void loadMallUrl(String uid, String redirect) {
        String getHomeMallUrl = buildMallUrl(uid, redirect);
        RequestManager.getInstance().getRequest(getHomeMallUrl, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                handleResponse(response);
            }

            @Override
            public void onFail(String error) {
                handleFailure(error);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * An empty uid or redirect drops its parameter, so uid "42" with an empty redirect appends
     * only the uid part.
     */
    private String buildMallUrl(String uid, String redirect) {

        String url = "https://h5.mallservice.example/api/getMall?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                (StringUtils.isEmpty(uid) ? "" : ("&&uid=" + uid)) +
                (StringUtils.isEmpty(redirect) ? "" : ("&&redirect=" + redirect));

        return url;
    }

    public void handleResponse(String jsonStr) {

        // Stays null when success is false, so the view gets null.
        String realUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.getBoolean("success")) {
                String mallUrl = jsonObject.getString("mallUrl");
                realUrl = SignUtil.decrypt(secretKey, mallUrl);
            }

            LogUtil.log("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + realUrl);
        } catch (Exception e) {
            // A missing key, bad JSON or failed decryption all end here.
            realUrl = null;
        }
        if (view != null)
            view.getHomeMallUrl(realUrl);
    }

    public void handleFailure(String error) {

        // The empty string lets the view tell a failed request from the null of a rejected
        // response.
        if (view != null)
            view.getHomeMallUrl("");
    }
}
