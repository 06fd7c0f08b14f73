/*
 * Builds Retrofit services on a shared static builder and OkHttp client, and offers a singleton
 * that downloads files to disk. When given a ProgressListener, createService builds a client whose
 * network interceptor wraps each response body in a ProgressResponseBody that reports to that
 * listener. Both the builder and the client are static, so each createService call can change what
 * later calls get. The singleton keeps the listener from its first getInstance call.
 */
package com.galvovex.jingmen.core.network.api;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.glide.ProgressListener;
import com.galvovex.jingmen.core.glide.ProgressResponseBody;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.core.network.service.JsonConverterFactory;
import com.galvovex.jingmen.core.network.service.converter.ConverterFactories;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitClient {
    private HashMap<String, Call> calls = new HashMap<>();
    ApiService apiService;
    /**
     * Set by createService only when a listener is given; while it is null, services use
     * ApiServiceFactory's client.
     */
    public static OkHttpClient client;

    private RetrofitClient(ProgressListener listener) {
        // No base URL or headers are passed, so the service uses the shared builder's base URL,
        // and the listener decides whether a progress client is installed.
        apiService = createService(ApiService.class, null, null, listener);
    }

    private static volatile RetrofitClient instance=null;

    /**
     *  获取单例
     *  singleton
     */
    public static RetrofitClient getInstance(ProgressListener listener) {
        // The listener matters only on the first call; once the instance exists, later listeners
        // are ignored.
        if (instance==null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(listener);
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every createService call; it is replaced whenever a non-empty baseUrl is passed,
     * and the replacement persists for later calls that pass none.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl("https://reader-api.example/api/")
            .addConverterFactory(new JsonConverterFactory())
            .addConverterFactory(ConverterFactories.create());

    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    /**
     * 一、下载文件
     * @param fileUrl 下载地址
     * @param path 存放地址
     * @callback 下载结果
     */
    public void downloadFile(final String fileUrl,  final String path, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        apiService.download(fileUrl, WebViewUtils.getUserAgent()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onStart has already fired on the caller's thread; the null checks and the file
                // write run on this new thread, so every later callback arrives there.
                new Thread(new Runnable(){   //从服务器下载数据
                    @Override
                    public void run() {
                        if (response == null || response.body() == null || response.body().byteStream() == null) {
                            if (callback != null) {
                                LogUtil.debug("downloadFile", "-downloadFile-1");
                                callback.onFail("");
                            }
                            return;
                        }
                        // Success is judged by whether the file returned by AppPaths.writeFile
                        // exists; the callback gets that file's path.
                        File file =( AppPaths.writeFile(path, response.body().byteStream()));
                        LogUtil.debug("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                        if(file.exists()){
                            LogUtil.debug("downloadFile", "-downloadFile-0");
                            if (callback != null) callback.onSuccess(file.getPath());
                        }
                        else{
                            if (callback != null) {
                                LogUtil.debug("downloadFile", "-downloadFile-1");
                                callback.onFail("");
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) callback.onFail("");
            }
        });
    }

    /**
     * An empty baseUrl keeps the current shared builder. A null listener leaves the static client
     * as it was, so the service uses whatever client an earlier call installed, or the shared one.
     */
    public static <T> T createService(
            Class<T> serviceClass, String baseUrl, HashMap headMap, final ProgressListener listener) {

        if (!isEmpty(baseUrl)) {
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new JsonConverterFactory())
                    .addConverterFactory(ConverterFactories.create());
        }
        if(listener!=null){
            LogUtil.debug("createApiClient", "createApiClient-------0--------");
            // Built from ApiServiceFactory's client, so its other settings carry over and only the
            // progress interceptor is added.
            client = ApiServiceFactory.getOkHttpClient().newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            LogUtil.debug("createApiClient", "createApiClient-------1--------");
                            okhttp3.Response originalResponse = chain.proceed(chain.request());
                            // Only the body is replaced; the status and headers of the original
                            // response are kept.
                            return originalResponse.newBuilder()
                                    .body(new ProgressResponseBody(originalResponse.body(), listener))
                                    .build();
                        }
                    })
                    .build();
        }
        Retrofit retrofit = retrofitBuilder.client(client != null ? client : ApiServiceFactory.getOkHttpClient()).build();
        return retrofit.create(serviceClass);
    }


    public static boolean isEmpty(CharSequence str) {
        // The text "null" in any letter case also counts as empty, e.g. "NULL", so such a baseUrl
        // keeps the current builder.
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString());
    }
}
