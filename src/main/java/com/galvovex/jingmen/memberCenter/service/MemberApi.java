/*
 * Builds the member-service endpoint URLs and turns them into Retrofit calls that are not yet
 * executed, for the service classes to enqueue. Every endpoint except the voice call is baseUrl
 * plus a path ending in "?", so callers either append a query or send their parameters in a body.
 * Each request method first replaces the shared static apiService with a new one from
 * ApiServiceFactory, then returns a call that carries the WebView user agent. The two signed-post
 * methods pass the parameter map through signParams and send the result as the body, with the map
 * passed alongside.
 */
package com.galvovex.jingmen.memberCenter.service;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.util.LogUtil;

import java.util.HashMap;

import retrofit2.Call;

public class MemberApi {
    private static final String logTag = "a";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile MemberApi instance;
    /**
     * Shared by all callers and replaced by every request method before use, so it always holds
     * the most recently created service.
     */
    private static ApiService apiService;
    /**
     * Every URL getter except getVoiceCallUrl starts from this; the trailing slash lets a bare
     * path such as "loginDy?" be appended directly.
     */
    private static String baseUrl = "https://h5.platform.example/api/";

    private MemberApi() {
    }

    /**
     * Double-checked locking: only the first caller to find instance null builds it and the first
     * apiService, and later calls return without locking.
     */
    public static MemberApi getInstance() {

        if (instance == null) {
            synchronized (MemberApi.class) {
                if (instance == null) {
                    instance = new MemberApi();
                    apiService = ApiServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * Returns a GET call that has not been sent; the caller must enqueue or execute it for any
     * request to happen.
     */
    public Call getRequest(String url) {
        apiService = ApiServiceFactory.create(ApiService.class);
        Call<String> call = apiService.get(url, WebViewUtils.getUserAgent());
        return call;
    }

    /**
     * The sid string resource goes straight after "?" with no key of its own. Example: userID "42"
     * and rowNumber 20 give baseUrl + "getMyComment?" + sid + "&userID=42&rowNumber=20"; values
     * are appended without URL encoding.
     */
    public String getMyCommentUrl(String userID, int rowNumber) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl)
                .append("getMyComment?")
                .append(sid)
                .append("&userID=")
                .append(userID)
                .append("&rowNumber=")
                .append(rowNumber);
        String url = builder.toString();
        LogUtil.i(logTag, logTag + "-loadingData-" + url);
        return url;
    }

    /**
     * The body is the AVMP signature of the map's text form and may be null when signing is
     * unavailable; the map itself is passed as the header parameters.
     */
    public Call postSigned(String url, HashMap headerParams) {
        apiService = ApiServiceFactory.create(ApiService.class);
        String bodyParams = signParams(headerParams);
        Call<String> call = apiService.postSigned(bodyParams, url, headerParams, WebViewUtils.getUserAgent());
        return call;
    }

    /**
     * Same request as postSigned, but it takes a typed String-to-String map.
     */
    public Call postSignedParams(String url, HashMap<String,String>headerParams) {
        apiService = ApiServiceFactory.create(ApiService.class);
        String bodyParams = signParams(headerParams);
        Call<String> call = apiService.postSigned(bodyParams, url, headerParams, WebViewUtils.getUserAgent());
        return call;
    }
    /**
     * Sends through apiService.get, so the URL and its query string make up the whole request.
     */
    public Call postPlain(String url) {
        apiService = ApiServiceFactory.create(ApiService.class);
        Call<String> call = apiService.get(url,WebViewUtils.getUserAgent());
        return call;
    }

    // Signs the parameter map with the AVMP component; null when unavailable or on error
    private String signParams(HashMap headerParams) {
        String bodyParams = null;
        try {
            // An empty map skips signing entirely and the method returns null.
            if (headerParams.size() > 0) {
                LogUtil.d("avmpSignToken", headerParams.toString());
                if (ReaderApplication.getInstace().getAVMP() != null) {
                    // The input is the UTF-8 bytes of the map's toString form, such as
                    // "{mobile=123}", whose entry order follows the HashMap.
                    byte[] bytes = ReaderApplication.getInstace().getAVMP().avmpSign(3, headerParams.toString().getBytes("UTF-8"));
                    bodyParams = new String(bytes, "UTF-8");
                }
            }
        } catch (Exception e) {
        }
        return bodyParams;
    }

    /**
     * Like the other path getters, this returns only baseUrl plus a path ending in "?"; the caller
     * supplies the parameters.
     */
    public String getRegisterUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl).append("registerDy?");
        String url = builder.toString();
        return url;
    }

    public String getActivateInviteUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl).append("activateInviteEx?");
        String url = builder.toString();
        return url;
    }

    public String getLoginUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl)
                .append("loginDy?");

        String url = builder.toString();
        return url;
    }
    public String getLoginByOtherUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl)
                .append("loginByOtherDy?");

        String url = builder.toString();
        return url;
    }

    public String getModifyUserInfoUrl() {

        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl).append("modifyUserInfo?");
        String url = builder.toString();
        return url;
    }

    public String getForgetPasswordUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl).append("forgetPassword?");
        String url = builder.toString();
        return url;
    }
    public String getSmsVerifyCodeUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(baseUrl)
                .append("getSMSVerifyCode?");
        String url = builder.toString();
        return url;
    }
    /**
     * Uses a separate host rather than baseUrl; callByTts appends the phone, code, sid and sign
     * query after the "?".
     */
    public String getVoiceCallUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append("https://h5cms.platform.example/voiceservice/callbytts?");
        String url = builder.toString();
        return url;
    }
}
