/*
 * Wraps one Retrofit ApiService in a lazily created singleton and turns the outcome of each
 * enqueued call into RequestCallback onStart, onSuccess and onFail calls. Plain GET and POST
 * calls, parameter calls signed through sign, a report submission, file and bitmap downloads, and
 * token-signed GETs are all enqueued asynchronously. Download results are delivered from a newly
 * started worker thread. Signed GETs first get an app token through getAppToken, which answers
 * from the shared CacheManager entry "app_token" when one is present and otherwise fetches, caches
 * and returns a new token. When the server rejects a token, the token is removed and the signed
 * request is retried once.
 */
package com.galvovex.jingmen.core.network.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.CommonParams;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.model.BaoliaoPostBean;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestManager{
    /**
     * Enqueued calls keyed by the URL or signed query string they were made with; a later request
     * with the same key overwrites the entry.
     */
    private HashMap<String, Call> calls = new HashMap<>();
    /**
     * Created in the constructor and shared by every request; most request methods recreate it if
     * it is null before use.
     */
    ApiService apiService;
    private WeakReference<HashMap<String,Call>> callsRef = new WeakReference<>(calls);

    private RequestManager(){
        apiService = ApiServiceFactory.create(ApiService.class);
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile RequestManager instance=null;

    /**
     *  获取单例
     *  singleton
     */
    public static RequestManager getInstance() {
        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (instance==null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Obtained once per instance from the application context; getAppToken reads and writes
     * "app_token" through it and downloadBitmap stores bitmaps in it.
     */
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    /**
     * 一、简单GET方法请求
     * @param url URL字符串
     * @param callback 解析结果
     */
    public Call getRequest(final String url, final RequestCallback callback){
        LogUtil.error("simpleGetRequest urlParams ", url);
        // onStart is reported on the caller's thread before the call is enqueued; every later
        // callback comes from the enqueued call.
        if (callback != null){
            callback.onStart();
        }
        if (apiService == null) {
            apiService = ApiServiceFactory.create(ApiService.class);
        }
        // The full URL is passed to ApiService.get, with the WebView user agent string as the only
        // other argument.
        Call call = apiService.get(url, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx response with a non-null body reaches onSuccess, which receives
                // body().toString(); a non-2xx response or a transport failure reports onFail with
                // an empty string, while a missing body reports "no return value : ".
                if (response != null && response.isSuccessful()) {
                    if(response.body() == null || response.body().toString() == null){
                        if (callback != null) {
                            callback.onFail("no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail("");
                }
            }
        });
        // Stored after enqueue under the URL, so requesting the same URL again replaces the
        // earlier Call in the map; the Call is also returned so the caller can cancel it.
        calls.put(url, call);
        return call;
    }

    /**
     * 一、简单请求
     * @param url URL字符串
     * @param callback 解析结果
     */
    public Call postRequest(final String url, final RequestCallback callback){
        LogUtil.error("simpleGetRequest urlParams ", url);
        if (callback != null){
            callback.onStart();
        }
        if(apiService==null) apiService = ApiServiceFactory.create(ApiService.class);
        // Same flow as getRequest except the call goes through ApiService.post, whose only inputs
        // are still the URL and the user agent.
        Call call = apiService.post(url, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if(response.body() == null || response.body().toString() == null){
                        if (callback != null) {
                            callback.onFail("no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail("");
                }
            }
        });
        // Keyed by URL as in getRequest, so a GET and a POST to the same URL share one map slot.
        calls.put(url, call);
        return call;
    }

    /**
     * 二、GET方法请求URL 动态签名
     * @param uid 用户Uid
     * @param id 请求的ID号
     * @param version 请求的版本号
     * @param callback 返回解析结果
     */
    public Call[] signedGetRequest(final String uid, final int id, final int version, final RequestCallback callback){
        // Starts with tokenRetried false, which allows one token refresh and retry.
        return signedGetRequest(uid, id, version, callback, false);
    }

    /**
     * tokenRetried bounds the recursion: the retry made after an app-token rejection passes true,
     * so a second rejection falls through to onFail instead of starting another retry.
     */
    private Call[] signedGetRequest(final String uid, final int id, final int version, final RequestCallback callback,
                                    final boolean tokenRetried){
        // The returned slot is filled inside the token callback. With a cached token getAppToken
        // answers synchronously, so tasks[0] is set before return. When the token has to be
        // fetched, or signing fails, the slot is still null when this method returns; a token or
        // signing failure reaches the callback as onFail.
        final Call[] tasks = new Call[1];
        // getInstance() is this same singleton, so the token comes from the shared cache; the
        // anonymous callback's onStart is empty, so the caller's onStart is reported only after
        // signing succeeds.
        getInstance().getAppToken(new RequestCallback() {
            @Override
            public void onFail(Object object) {
                // Token failures pass the token callback's message straight to the caller;
                // getAppToken always supplies an empty string.
                ignoreResult((String)object);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object) {
                handleResult((String)object);
            }

            public void handleResult(String result) {
                // The common parameters are read once here and used for the signature, the query
                // string and the headers, so the nonce and timestamp that are signed are the same
                // ones that are sent.
                HashMap<String, String> common = CommonParams.getCommonParams();
                // Order matters: the signed string is tenant, nonce, timestamp, version, uid, id,
                // request version, device ID and source joined without separators, e.g. uid "u1",
                // id 5 and version 2 add "u152" in the middle.
                String[] strArray = { common.get("tenant"), common.get("nonce"), common.get("timeStamp"), common.get("version"), uid,  String.valueOf(id), String.valueOf(version), common.get("deviceID"), common.get("source") };
                String sign;
                try {
                    // The app token is SignUtil.sign's first argument and the concatenated string
                    // is its second.
                    sign = SignUtil.sign(result, strArray[0] + strArray[1] + strArray[2] + strArray[3] + strArray[4] + strArray[5] + strArray[6] + strArray[7] + strArray[8]);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    // A signing failure reports onFail without onStart ever having been called.
                    if (callback != null) {
                        callback.onFail("");
                    }
                    return;
                }
                // The query string carries sid, uid, id, version, device ID, the common uid,
                // source and the signature; it serves both as the request path and as the key in
                // calls.
                String urlParams = CommonParams.buildUrlParams(common.get("sid"), uid, id, version, common.get("deviceID"), common.get("uid"), common.get("source"), sign);
                LogUtil.error("simpleGetRequest urlParams ", urlParams);
                if (callback != null){
                    callback.onStart();
                }
                if (apiService == null) {
                    apiService = ApiServiceFactory.create(ApiService.class);
                }
                // The app token, tenant, timestamp, nonce, version and the common UserAgent entry
                // go to getWithToken; this path uses CommonParams' user agent rather than the
                // WebViewUtils one.
                Call call = apiService.getWithToken(urlParams, common.get("tenant"), result, common.get("timeStamp"), common.get("nonce"), common.get("version"), common.get("UserAgent"));
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            if(response.body() == null || response.body().toString() == null){
                                if (callback != null) {
                                    callback.onFail("no return value : ");
                                }
                                return;
                            }
                            // Shadows the token named result in the enclosing method; from here
                            // on, result is the response text.
                            String result = response.body().toString();
                            if(!StringUtils.isBlank(result)){
                                try {
                                    JSONObject json = new JSONObject(result);
                                    // A body that has both success and msg never reaches
                                    // onSuccess, whatever the value of success; only a parsable
                                    // body lacking one of those keys does, while blank or
                                    // unparsable bodies also end in onFail("").
                                    if (json.has("success") && json.has("msg")) {
                                        boolean success = json.optBoolean("success");
                                        String msg = json.optString("msg");
                                        if (!success) {
                                            // an expired app token is dropped from the cache and the request retried once
                                            if(!tokenRetried && msg.contains("appToken")){
                                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                                // The retry goes through getAppToken again, which
                                                // now misses the cache and fetches a new token; its
                                                // call reaches the same callback, while tasks[0]
                                                // keeps this first call.
                                                signedGetRequest(uid, id, version, callback, true);
                                            }else{
                                                // onFailure(null, null) reuses this Callback's own
                                                // failure branch, so each rejection reports
                                                // onFail("") to the caller.
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else if(callback !=null) {
                                        callback.onSuccess(result);
                                    }
                                } catch(Exception e){
                                    // A parse error is logged at debug level and reported as an
                                    // ordinary failure.
                                    LogUtil.debug("JSON", "JSON:"+e.getMessage());
                                    onFailure(null, null);
                                }

                            }else{
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onFail("");
                        }
                    }
                });
                // Keyed by the whole signed query string rather than by a URL.
                calls.put(urlParams, call);
                tasks[0] = call;
            }
            public void ignoreResult(String result) {
                if (callback != null) {
                    callback.onFail(result);
                }
            }
        });
        return tasks;
    }

    /**
     * 三、带参数请求接口
     * @param url 接口名称
     * @param params 参数列表
     * @param callback 解析后结果
     */
    public Call getRequestWithParams(String url, HashMap params, RequestCallback callback){
        if (callback != null){
            callback.onStart();
        }
        if (apiService == null) {
            apiService = ApiServiceFactory.create(ApiService.class);
        }
        // The params map is signed by sign and also sent as the request parameters; sign yields
        // null when params is empty or no signer is available, and that null is passed on
        // unchanged.
        Call call = apiService.getWithParams(sign(params), url, params, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if(response.body() == null || response.body().toString() == null){
                        if (callback != null) {
                            callback.onFail("no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response.body().toString());
                    }
                } else {
                    // Here a non-2xx response reports "no return value : " rather than the empty
                    // string that getRequest uses.
                    if (callback != null) {
                        callback.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail("");
                }
            }
        });
        return call;
    }

    /**
     * 四、带参数POST请求接口
     * @param url 接口名称
     * @param params Map参数列表
     * @param callback 解析后结果
     */
    public Call postRequestWithParams(String url, HashMap params, RequestCallback callback){
        if (callback != null){
            callback.onStart();
        }
        if (apiService == null) {
            apiService = ApiServiceFactory.create(ApiService.class);
        }
        // Same as getRequestWithParams but sent through postWithParams, with the same signature
        // over params and the same callback outcomes.
        Call call= apiService.postWithParams(sign(params), url, params, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if(response.body() == null || response.body().toString() == null){
                        if (callback != null) {
                            callback.onFail("no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail("");
                }
            }
        });
        return call;
    }


    /**
     * 五、带参数提交PUT请求接口
     * @param url 接口名称
     * @param params Map参数列表
     * @param callback 解析后结果
     */
    public Call putRequestWithParams(String url, HashMap params, RequestCallback callback){
        if (callback != null){
            callback.onStart();
        }
        if (apiService == null) {
            apiService = ApiServiceFactory.create(ApiService.class);
        }
        // PUT variant; outcomes map to callbacks exactly as in postRequestWithParams.
        Call call =  apiService.putWithParams(sign(params), url, params, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if(response.body() == null || response.body().toString() == null){
                        if (callback != null) {
                            callback.onFail("no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail("");
                }
            }
        });
        return call;
    }

    /**
     * 提交爆料数据
     * @param url　接口名称
     * @param postBean　上传数据
     * @return　请求的Call
     */

    public Call submitPost(String url, BaoliaoPostBean postBean, RequestCallback callback){
        if (callback != null){
            callback.onStart();
        }
        if (apiService == null) {
            apiService = ApiServiceFactory.create(ApiService.class);
        }
        // The bean is handed to ApiService.submitPost unchanged; no signature is computed for it.
        Call call =  apiService.submitPost(url, postBean, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if(response.body() == null || response.body().toString() == null){
                        if (callback != null) {
                            callback.onFail("no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail("");
                }
            }
        });
        return call;
    }

    /**
     * 六、下载文件
     * @param fileUrl 下载地址
     * @param path 存放地址
     * @callback 下载结果
     */
    public void downloadFile(final String fileUrl,  final String path, final RequestCallback callback) {
        // No onStart is reported, and callback is invoked without a null check on every path, so a
        // callback is required.
        apiService.download(fileUrl, WebViewUtils.getUserAgent()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for non-2xx responses, so those fail here; the
                // stream is fetched again inside the worker thread for writing.
                if (response != null && response.body() != null && response.body().byteStream() != null) {
                    LogUtil.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                    // The body is written on a new thread, so onSuccess and onFail are then called
                    // from that worker thread.
                    new Thread(new Runnable() {   //从服务器下载数据
                        @Override
                        public void run() {
                            // Success is judged only by whether the file returned by
                            // AppPaths.writeFile exists afterwards.
                            File file = (AppPaths.writeFile(path, response.body().byteStream()));
                            LogUtil.debug("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                            if (file.exists()) {
                                LogUtil.debug("downloadFile", "-downloadFile-0");
                                // The callback receives the file's path string, not the File.
                                callback.onSuccess(file.getPath());
                            } else {
                                LogUtil.debug("downloadFile", "-downloadFile-1");
                                callback.onFail("");
                            }
                        }
                    }).start();
                } else {
                    callback.onFail("");
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFail("");
            }
        });
    }

    /**
     * 七、下载文件
     * @param fileUrl 下载地址
     * @param path 存放地址
     * @callback 下载结果
     */
    public void downloadFileIfPermitted(final String fileUrl,  final String path, final RequestCallback callback) {
        // When storage is not writable, no request is made, the user sees the down_fail toast, and
        // the callback is never called.
        if(AppPaths.isStorageWritable()){
            apiService.download(fileUrl, WebViewUtils.getUserAgent()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // isSuccessful is not consulted; Retrofit leaves body() null for non-2xx
                    // responses, so those fail here.
                    if (response == null || response.body() == null) {
                        callback.onFail("");
                        return;
                    }
                    LogUtil.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                    new Thread(new Runnable(){   //从服务器下载数据
                        @Override
                        public void run() {
                            // Uses writeFileToStorage, the variant paired with the
                            // isStorageWritable check above, instead of writeFile.
                            File file =( AppPaths.writeFileToStorage(path, response.body().byteStream()));
                            LogUtil.debug("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                            if(file.exists()){
                                LogUtil.debug("downloadFile", "-downloadFile-0");
                                callback.onSuccess(file.getPath());
                            }
                            else{
                                LogUtil.debug("downloadFile", "-downloadFile-1");
                                callback.onFail("");
                            }
                        }
                    }).start();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.onFail("");
                }
            });
        }else{
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    /**
     * 下载Bitmap图片
     * @param imageUrl 图片地址
     * @param key 存放Key
     * @callback 下载结果
     */
    public void downloadBitmap(final String imageUrl, final String key, final RequestCallback callback) {
        apiService.download(imageUrl, WebViewUtils.getUserAgent()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Decoding runs on a new thread, so even the null-response check and every
                // callback happen off Retrofit's callback thread.
                new Thread(new Runnable(){   //从服务器下载数据
                    @Override
                    public void run() {
                        if (response == null || response.body() == null) {
                            callback.onFail("");
                            return;
                        }
                        Bitmap bitmap = null;
                        try{
                            // decodeStream returns null for data it cannot decode, which also ends
                            // in onFail.
                            bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        }catch(Exception e){
                            // a failed decode leaves bitmap null and is reported below
                        }
                        if(bitmap!=null && !bitmap.isRecycled()){
                            // Cached under key with a lifetime argument of 24*60*60 = 86400 before
                            // the callback receives the Bitmap itself.
                            cacheManager.putBitmap(key, bitmap, 24*60*60);
                            callback.onSuccess(bitmap);
                        }else{
                            callback.onFail("");
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFail("");
            }
        });
    }


    /**
     * Signs params.toString() as UTF-8 bytes, so the result depends on HashMap's iteration order
     * and key=value format, e.g. {a=1}; it returns the output as UTF-8 text, or null when params
     * is empty, the application has no AVMP signer, or anything throws, including a null map whose
     * size() throws inside the try.
     */
    private String sign(HashMap params){
        try {
            if(params.size() > 0) {
                LogUtil.info("avmpSignToken", params.toString());
                if(ReaderApplication.getInstace().getAVMP()!=null){
                    byte[] bytes = ReaderApplication.getInstace().getAVMP().avmpSign(3,  params.toString().getBytes("UTF-8"));
                    return new String(bytes, "UTF-8");
                }
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }


    /**
     * 获取appToken
     */
    public void getAppToken(final RequestCallback callback) {
        // onStart is reported before the cache lookup, so it fires even when the token is served
        // from the cache.
        if (callback != null) {
            callback.onStart();
        }
        // A cached non-blank token is returned synchronously through onSuccess on the caller's
        // thread, which lets signedGetRequest fill its result slot before it returns.
        String token = cacheManager.getAsString("app_token");
        if(!StringUtils.isBlank(token)) {
            if(callback !=null){
                callback.onSuccess(token);
                LogUtil.debug("AppTokenMsg:", "result cache!");
            }
        }else{
            HashMap<String, String> common = CommonParams.getCommonParams();
            try {
                // The device ID is both the first SignUtil.sign argument and part of the signed
                // string, which is tenant, nonce, timestamp, version, device ID and source
                // concatenated.
                String[] strArray = {common.get("deviceID"), common.get("tenant"), common.get("nonce"), common.get("timeStamp"), common.get("version"), common.get("deviceID"), common.get("source")};
                String sign = null;
                sign = SignUtil.sign(strArray[0], strArray[1] + strArray[2] + strArray[3] + strArray[4] + strArray[5] + strArray[6]);
                // The query carries sid, device ID, source and the signature; tenant, timestamp,
                // nonce, version and the common user agent go as separate arguments.
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", common.get("sid"));
                params.put("deviceID", common.get("deviceID"));
                params.put("source", common.get("source"));
                params.put("sign", sign);
                if (apiService == null) {
                    apiService = ApiServiceFactory.create(ApiService.class);
                }
                Call call = apiService.getAppToken("https://reader-api.example/api/getAppToken?", params, common.get("tenant"), common.get("timeStamp"), common.get("nonce"), common.get("version"), common.get("UserAgent"));
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    boolean success = json.optBoolean("success");
                                    // success is read with optBoolean, so a body without it counts
                                    // as false and reports onFail.
                                    if (success) {
                                        String authtoken = json.optString("authtoken");
                                        int expires_in = json.optInt("expires_in");
                                        // The token is cached for 98% of the server's expires_in,
                                        // truncated to int, e.g. 7200 becomes 7056, so it leaves
                                        // the cache before the full server lifetime; a missing
                                        // expires_in gives 0.
                                        cacheManager.putString("app_token", authtoken, (int)(expires_in * 0.98));
                                        LogUtil.debug("AppTokenMsg:", "result is successful!");
                                        if (callback != null) {
                                            callback.onSuccess(authtoken);
                                        }
                                    } else {
                                        // The server's msg is only logged; the caller always
                                        // receives an empty string.
                                        LogUtil.error("AppTokenMsg:", json.optString("msg"));
                                        if (callback != null) {
                                            callback.onFail("");
                                        }
                                    }
                                } catch (Exception e) {
                                    LogUtil.error("AppTokenMsg:", e.getMessage());
                                    if (callback != null) {
                                        callback.onFail("");
                                    }
                                }
                            } else {
                                LogUtil.error("AppTokenMsg:", "result is blank!");
                                if (callback != null) {
                                    callback.onFail("");
                                }
                            }
                        } else {
                            LogUtil.error("AppTokenMsg:", "result is failure!");
                            if (callback != null) {
                                callback.onFail("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        LogUtil.error("AppTokenMsg:", "result is failure!");
                        if (callback != null) {
                            callback.onFail("");
                        }
                    }
                });
            } catch (GeneralSecurityException e) {
                // A signing failure is reported synchronously, before any request is made.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail("");
                }
            }
        }
    }
}
