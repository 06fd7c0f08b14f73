/*
 * Runs the member-account requests (comment pages, password and third-party login, registration,
 * SMS codes, a forgetPassword post, a voice call and plain URL loads) and reports each through a
 * RequestCallback. Login, third-party login, registration and SMS code first fetch an app token
 * from RequestManager, then sign a fixed concatenation of common parameters and request fields
 * with SignUtil, add deviceID, source and sign to the caller's map, and post it with the token. A
 * rejection whose msg mentions appToken clears the cached "app_token" and reruns that flow once.
 * Every request is enqueued asynchronously, so results arrive later through the callbacks.
 */
package com.galvovex.jingmen.memberCenter.service;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.CommonParams;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.digital.callback.DigitalCallbackHelper;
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

public class MemberService {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile MemberService instance;
    /**
     * Static and shared: the constructor creates it, and each token flow replaces it just before
     * posting.
     */
    private static ApiService apiService;
    /**
     * Holds the comment pages under "my_comment" plus the row number and the registration body
     * under "login"; the token flows remove "app_token" from it before retrying.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    private MemberService() {
        apiService = ApiServiceFactory.create(ApiService.class);
    }

    /**
     * Locks on DigitalCallbackHelper.class, the same monitor MemberInfoService.getInstance uses;
     * the constructor runs once and creates the first apiService.
     */
    public static MemberService getInstance() {
        if (instance == null) {
            synchronized (DigitalCallbackHelper.class) {
                if (instance == null) {
                    instance = new MemberService();
                }
            }
        }
        return instance;
    }

    /**
     * Fires onStart, sends a GET for the comment page built by MemberApi.getMyCommentUrl, and
     * returns the already-enqueued call so the caller can cancel it.
     */
    public Call loadMyComments(final int rowNumber, String userID, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // Each row offset has its own cache key; rowNumber 20 gives "my_comment20".
        String key = "my_comment" + rowNumber;
        String response = cacheManager.getAsString(key);
        if (response != null && !"null".equalsIgnoreCase(response)) {
            if (response.length() != 0) {
            }
        }
        Call<String> call = MemberApi.getInstance().getRequest(MemberApi.getInstance().getMyCommentUrl(userID, rowNumber));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx response and a transport failure both end in onFail with an empty
                // message.
                if (response != null && response.isSuccessful()) {
                    if (response.body() == null || response.body().toString().equals("")) {
                    } else {
                        // Only a non-empty body is cached, under the same per-row key, and it is
                        // cached before onSuccess receives it.
                        cacheManager.put("my_comment" + rowNumber, response.body().toString());
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (callback != null)
                        callback.onFail("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        return call;
    }
    /**
     * Password login. The caller's onStart fires only after an app token arrives, and it fires
     * again on the one token retry.
     */
    public void login(final HashMap<String, String> params,final RequestCallback callback) {
        // The public entry always starts with tokenRetried false, which allows one token retry.
        login(params, callback, false);
    }

    /**
     * Each attempt begins with a token fetch; a token error goes straight to the caller's onFail
     * with RequestManager's message.
     */
    private void login(final HashMap<String, String> params,final RequestCallback callback,
                       final boolean tokenRetried) {
        RequestManager.getInstance().getAppToken(new RequestCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(Object errMsg) {
                handleFailure((String) errMsg);
            }
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }
            public void handleSuccess(String appToken) {
                if (callback != null) {
                    callback.onStart();
                }
                //获取公共参数
                try {
                    // The common parameters are read again on each attempt, including the retry,
                    // so the sign, headers and added fields all come from one set.
                    HashMap<String, String> paramsHttp = CommonParams.getCommonParams();
                    // Signed text is tenant, nonce, timeStamp, version, mobile, password, deviceID
                    // and source joined with no separator; for example tenant "t", nonce "n",
                    // timeStamp "1", version "2", mobile "m", password "p", deviceID "d" and
                    // source "s" give "tn12mpds". A missing key adds the literal "null" through
                    // string concatenation.
                    String signMsg = SignUtil.sign(appToken, paramsHttp.get("tenant")+paramsHttp.get("nonce")+paramsHttp.get("timeStamp")+paramsHttp.get("version")+params.get("mobile")+params.get("password")+paramsHttp.get("deviceID")+paramsHttp.get("source"));
                    // These puts change the caller's map; on the retry the same keys are
                    // overwritten with the new values.
                    params.put("deviceID",paramsHttp.get("deviceID"));
                    params.put("source",paramsHttp.get("source"));
                    params.put("sign",signMsg);
                    apiService = ApiServiceFactory.create(ApiService.class);
                    // The token, tenant, timeStamp, nonce and version travel as separate arguments
                    // beside the parameter map, together with the WebView user agent.
                    Call<String> call = apiService.postWithToken(MemberApi.getInstance().getLoginUrl(), params, paramsHttp.get("tenant"),appToken, paramsHttp.get("timeStamp"), paramsHttp.get("nonce"), paramsHttp.get("version"),WebViewUtils.getUserAgent());
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // Only a 2xx body that lacks "success" or "msg" reaches onSuccess; a
                            // body that has both keys always ends in onFail or the retry, whatever
                            // the value of success.
                            if (response != null && response.isSuccessful()) {
                                String str = response.body().toString();
                                if (!StringUtils.isEmpty(str)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(str);
                                        if (jsonObject.has("success") &&
                                                jsonObject.has("msg") &&
                                                jsonObject.has("msg")) {
                                            if (jsonObject.optBoolean("success") == false) {
                                                String msg = jsonObject.optString("msg");
                                                // A message naming appToken drops the cached token
                                                // and runs the whole login again with a new token
                                                // fetch, once; a later one goes to onFail.
                                                if (!tokenRetried && msg.contains("appToken")) {
                                                    cacheManager.remove("app_token");
                                                    login(params, callback, true);
                                                }else{
                                                    if(callback != null){
                                                        if(response != null)
                                                            LogUtil.i("loginService","loginService-onFailure:" + response.toString());
                                                        callback.onFail("");
                                                    }
                                                }
                                            } else {
                                                if (callback != null) {
                                                    if(response != null)
                                                        LogUtil.i("loginService","loginService-onFailure:" + response.toString());
                                                    callback.onFail("");
                                                }
                                            }
                                        } else {
                                            // The raw body text is handed over as it is, with no
                                            // parsing beyond the key check.
                                            LogUtil.i("loginService","loginService-onResponse:" + response.toString());
                                            if (callback != null)
                                                callback.onSuccess(response.body().toString());
                                        }
                                    } catch (Exception e) {
                                        if (callback != null) {
                                            if(response != null)
                                                LogUtil.i("loginService","loginService-onFailure:" + response.toString());
                                            callback.onFail("");
                                        }
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (callback != null) {
                                        if(response != null)
                                            LogUtil.i("loginService","loginService-onFailure:" + response.toString());
                                        callback.onFail("");
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    if(response != null)
                                        LogUtil.i("loginService","loginService-onFailure:" + response.toString());
                                    callback.onFail("");
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Transport errors only log the throwable's message; the caller
                            // receives an empty message.
                            if (callback != null) {
                                LogUtil.i("loginService","loginService-onFailure:" + t.getMessage());
                                callback.onFail("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
            // Forwards RequestManager's token error message unchanged, so callers can see it,
            // unlike the empty messages from the login request itself.
            public void handleFailure(String errMsg) {
                if (callback != null) {
                    callback.onFail(errMsg);
                }
            }
        });
    }
    public void loginByOther(final HashMap<String, String> params,final RequestCallback callback) {
        // Starts the third-party login with tokenRetried false.
        loginByOther(params, callback, false);
    }

    /**
     * Same token, sign, post and retry sequence as the password login, with a different set of
     * signed fields and endpoint.
     */
    private void loginByOther(final HashMap<String, String> params,final RequestCallback callback,
                              final boolean tokenRetried) {
        RequestManager.getInstance().getAppToken(new RequestCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(Object errMsg) {
                handleFailure((String) errMsg);
            }
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }
            public void handleSuccess(String appToken) {
                if (callback != null) {
                    callback.onStart();
                }
                //获取公共参数
                try {
                    HashMap<String, String> paramsHttp = CommonParams.getCommonParams();
                    // Signed text is tenant, nonce, timeStamp, version, code, uType, nickName,
                    // deviceID and source joined with no separator; a missing value adds "null".
                    String signMsg = SignUtil.sign(appToken, paramsHttp.get("tenant")+paramsHttp.get("nonce")+paramsHttp.get("timeStamp")+paramsHttp.get("version")+params.get("code")+params.get("uType")+params.get("nickName")+paramsHttp.get("deviceID")+paramsHttp.get("source"));
                    params.put("deviceID",paramsHttp.get("deviceID"));
                    params.put("source",paramsHttp.get("source"));
                    params.put("sign",signMsg);
                    apiService = ApiServiceFactory.create(ApiService.class);
                    // The user agent here is the "UserAgent" common parameter rather than
                    // WebViewUtils.getUserAgent.
                    Call<String> call = apiService.postWithToken(MemberApi.getInstance().getLoginByOtherUrl(), params, paramsHttp.get("tenant"),appToken, paramsHttp.get("timeStamp"), paramsHttp.get("nonce"), paramsHttp.get("version"),paramsHttp.get("UserAgent"));
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                String str = response.body().toString();
                                if (!StringUtils.isEmpty(str)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(str);
                                        // Unlike login, each key is checked once; a body with both
                                        // keys is a rejection, and a body with either key missing
                                        // is passed on as success.
                                        if (jsonObject.has("success") &&
                                                jsonObject.has("msg") ) {
                                            if (jsonObject.optBoolean("success") == false) {
                                                String msg = jsonObject.optString("msg");
                                                if (!tokenRetried && msg.contains("appToken")) {
                                                    cacheManager.remove("app_token");
                                                    loginByOther(params, callback, true);
                                                }else{
                                                    // Calling onFailure with nulls sends every rejection
                                                    // through one path, which yields onFail("") because
                                                    // the null throwable becomes an empty message.
                                                    onFailure(null,null);
                                                }
                                            } else {
                                                onFailure(null,null);
                                            }
                                        } else {
                                            LogUtil.i("loginOthersService","loginOthersService-onResponse:" + response.toString());
                                            if (callback != null)
                                                callback.onSuccess(str);
                                        }
                                    } catch (Exception e) {
                                        onFailure(null,null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null,null);
                                }
                            } else {
                                // Non-2xx responses report directly with an empty message and do
                                // not go through onFailure.
                                if (callback != null) {
                                    if(response != null)
                                        LogUtil.i("loginOthersService","loginOthersService-onFailure:" + response.toString());
                                    callback.onFail("");
                                }
                            }

                        }
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (callback != null) {
                                // also called with no throwable for failed responses
                                String errMsg = t != null ? t.getMessage() : "";
                                LogUtil.i("loginOthersService","loginOthersService-onFailure:" + errMsg);
                                callback.onFail(errMsg);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
            public void handleFailure(String errMsg) {
                if (callback != null) {
                    callback.onFail(errMsg);
                }
            }
        });
    }
    public void register(final HashMap<String, String> params,final RequestCallback callback) {
        // Starts registration with tokenRetried false.
        register(params, callback, false);
    }

    /**
     * Token fetch, signing, posting and the single appToken retry follow the same order as login.
     */
    private void register(final HashMap<String, String> params,final RequestCallback callback,
                          final boolean tokenRetried) {
        RequestManager.getInstance().getAppToken(new RequestCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(Object errMsg) {
                handleFailure((String) errMsg);
            }
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }
            public void handleSuccess(String appToken) {
                if (callback != null) {
                    callback.onStart();
                }
                //获取公共参数
                try {
                    HashMap<String, String> paramsHttp = CommonParams.getCommonParams();
                    // Signed text is tenant, nonce, timeStamp, version, mobile, nickName,
                    // password, verifyCode, deviceID and source joined with no separator.
                    String signMsg = SignUtil.sign(appToken, paramsHttp.get("tenant")+paramsHttp.get("nonce")+paramsHttp.get("timeStamp")+paramsHttp.get("version")+params.get("mobile")+params.get("nickName")+params.get("password")+params.get("verifyCode")+paramsHttp.get("deviceID")+paramsHttp.get("source"));
                    params.put("deviceID",paramsHttp.get("deviceID"));
                    params.put("source",paramsHttp.get("source"));
                    params.put("sign",signMsg);
                    apiService = ApiServiceFactory.create(ApiService.class);
                    Call<String> call = apiService.postWithToken(MemberApi.getInstance().getRegisterUrl(), params, paramsHttp.get("tenant"),appToken, paramsHttp.get("timeStamp"), paramsHttp.get("nonce"), paramsHttp.get("version"),paramsHttp.get("UserAgent"));
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            LogUtil.i("registService","registService,onResponse:"+ response.toString());
                            if (response != null && response.isSuccessful()) {
                                String str = response.body().toString();
                                if (!StringUtils.isEmpty(str)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(str);
                                        // A body carrying both "success" and "msg" counts as a
                                        // rejection; only a body without them is cached and
                                        // reported as success.
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            if (jsonObject.optBoolean("success") == false) {
                                                String msg = jsonObject.optString("msg");
                                                // One retry only: the recursive call passes true, so
                                                // a second appToken message reaches onFail.
                                                if (!tokenRetried && msg.contains("appToken")) {
                                                    cacheManager.remove("app_token");
                                                    register(params, callback, true);
                                                }else{
                                                    if (callback != null){
                                                        callback.onFail("");
                                                        LogUtil.i("MemberCenterMsg:", "result is failure!");
                                                    }
                                                }
                                            } else {
                                                if (callback != null){
                                                    callback.onFail("");
                                                    LogUtil.i("MemberCenterMsg:", "result is failure!");
                                                }
                                            }
                                        } else {
                                            // A successful registration body is cached under
                                            // "login", the signed-in account.
                                            cacheManager.put("login", response.body().toString());
                                            if (callback != null) {
                                                callback.onSuccess(response.body().toString());
                                                LogUtil.i("MemberCenterMsg:", "result is successful!");
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (callback != null) {
                                            callback.onFail("");
                                            LogUtil.i("MemberCenterMsg:", "result is failure!");
                                        }
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (callback != null){
                                        callback.onFail("");
                                        LogUtil.i("MemberCenterMsg:", "result is failure!");
                                    }
                                }
                            } else {
                                // Non-2xx responses give onFail with an empty message, the same as
                                // every other registration failure.
                                if (callback != null){
                                    callback.onFail("");
                                    LogUtil.i("MemberCenterMsg:", "result is failure!");
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            LogUtil.i("registService","registService,onResponse:"+ t.getMessage());
                            if (callback != null) {
                                callback.onFail("");
                                LogUtil.i("MemberCenterMsg:", "result is failure!");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
            public void handleFailure(String errMsg) {
                if (callback != null) {
                    callback.onFail(errMsg);
                }
            }
        });
    }
    /**
     * onStart fires once, here, and RequestManager's own onStart is ignored. A result that
     * StringUtils.isEmpty reports as empty becomes onFail(""), and an error message from
     * RequestManager is forwarded unchanged.
     */
    public void loadUrl(String url, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(Object errMsg) {
                handleFailure((String) errMsg);
            }
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }
            public void handleSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } else {
                    if (callback != null)
                        callback.onFail("");
                }
            }
            public void handleFailure(String response) {
                if (callback != null) {
                    callback.onFail(response);
                }
            }
        });
    }

    /**
     * Sends an AVMP-signed POST to the forgetPassword endpoint.
     */
    public void getMemberInfo(HashMap<String, String> params,final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // The body comes from MemberApi's AVMP signing of params and is null when signing is
        // unavailable or the map is empty.
        Call<String> call = MemberApi.getInstance().postSignedParams(MemberApi.getInstance().getForgetPasswordUrl(), params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx response or a transport failure gives onFail with an empty message; a
                // non-empty 2xx body goes to onSuccess as text.
                if (response != null && response.isSuccessful()) {
                    if (response.body() == null || response.body().toString().equals("")) {
                    } else {
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (callback != null)
                        callback.onFail("");
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
    }
    public void sendSmsCode(final HashMap<String, String> params,final RequestCallback callback) {
        // Starts the SMS code request with tokenRetried false.
        sendSmsCode(params, callback, false);
    }

    /**
     * Follows the same token, sign, post and single-retry sequence as login, posting to the SMS
     * verify-code endpoint.
     */
    private void sendSmsCode(final HashMap<String, String> params,final RequestCallback callback,
                             final boolean tokenRetried) {
        RequestManager.getInstance().getAppToken(new RequestCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onFail(Object errMsg) {
                handleFailure((String) errMsg);
            }
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }
            public void handleSuccess(String appToken) {
                if (callback != null) {
                    callback.onStart();
                }
                //获取公共参数
                try {
                    HashMap<String, String> paramsHttp = CommonParams.getCommonParams();
                    // Signed text is tenant, nonce, timeStamp, version, mobile, appName, mobile
                    // again, verifyCode, deviceID and source joined with no separator, so the
                    // mobile value appears twice.
                    String signMsg = SignUtil.sign(appToken, paramsHttp.get("tenant")+paramsHttp.get("nonce")+paramsHttp.get("timeStamp")+paramsHttp.get("version")+params.get("mobile")+params.get("appName")+params.get("mobile")+params.get("verifyCode")+paramsHttp.get("deviceID")+paramsHttp.get("source"));
                    params.put("deviceID",paramsHttp.get("deviceID"));
                    params.put("source",paramsHttp.get("source"));
                    params.put("sign",signMsg);
                    apiService = ApiServiceFactory.create(ApiService.class);
                    Call<String> call = apiService.postWithToken(MemberApi.getInstance().getSmsVerifyCodeUrl(), params, paramsHttp.get("tenant"),appToken, paramsHttp.get("timeStamp"), paramsHttp.get("nonce"), paramsHttp.get("version"),paramsHttp.get("UserAgent"));
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                String str = response.body().toString();
                                if (!StringUtils.isEmpty(str)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(str);
                                        // A body with both "success" and "msg" is a rejection or
                                        // an appToken retry; a body without them is passed on as
                                        // success.
                                        if (jsonObject.has("success") && jsonObject.has("msg") ) {
                                            if (jsonObject.optBoolean("success") == false) {
                                                String msg = jsonObject.optString("msg");
                                                if (!tokenRetried && msg.contains("appToken")) {
                                                    cacheManager.remove("app_token");
                                                    sendSmsCode(params, callback, true);
                                                }else{
                                                    onFailure(null,null);
                                                }
                                            } else {
                                                onFailure(null,null);
                                            }
                                        } else {
                                            if (callback != null){
                                                callback.onSuccess(str);
                                                LogUtil.i("MemberCenterMsg:", "result is successful!");
                                            }
                                        }
                                    } catch (Exception e) {
                                        onFailure(null,null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null,null);
                                }
                            } else {
                                // Non-2xx responses also go through onFailure, so every failure of
                                // this request reaches the caller as onFail("") and the same log
                                // line.
                                onFailure(null,null);
                            }
                        }
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (callback != null) {
                                callback.onFail("");
                                LogUtil.i("MemberCenterMsg:", "result is failure!");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
            public void handleFailure(String errMsg) {
                if (callback != null) {
                    callback.onFail(errMsg);
                }
            }
        });
    }
    //通过TTS实现电话语音业务调用
    public void callByTts(HashMap<String,String> params, final RequestCallback callback){
        // onStart fires before the URL is built; no app token is fetched for this request.
        if (callback != null)
            callback.onStart();
        StringBuilder builder = new StringBuilder();
        // The query is appended without URL encoding. For example, phone "123" and code "456" give
        // the voice URL + "phone=123&code=456&sid=" + sid + "&sign=" + sign, and a missing key
        // appears as "null".
        builder.append(MemberApi.getInstance().getVoiceCallUrl())
                .append("phone=").append(params.get("phone"))
                .append("&code=").append(params.get("code"))
                .append("&sid=").append(params.get("sid"))
                .append("&sign=").append(params.get("sign"));
        String url = builder.toString();
        // the query holds the verification code and sign, so only the endpoint is logged
        LogUtil.e("===============url===",MemberApi.getInstance().getVoiceCallUrl());
        // postPlain issues a GET, so the whole query travels in the URL.
        Call<String> call = MemberApi.getInstance().postPlain(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-empty 2xx body goes to onSuccess as text; a non-2xx response or a
                // transport failure gives onFail with an empty message.
                if (response != null && response.isSuccessful()) {
                    if (response.body() == null || response.body().toString().equals("")) {
                    } else {
                        if (callback != null)
                            callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null)
                        callback.onFail("");
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
    }
}
