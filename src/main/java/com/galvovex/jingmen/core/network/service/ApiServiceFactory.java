/*
 * Holds one OkHttp client and one Retrofit, both built on first use under the class lock. create()
 * returns a proxy for any service interface over that Retrofit. ProgressManager builds its client
 * from the same one, so image loads share its interceptor.
 */
package com.galvovex.jingmen.core.network.service;

import com.galvovex.jingmen.core.network.service.converter.ConverterFactories;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit services of the app on one shared OkHttp client. Every ApiService method
 * takes its full URL through @Url, so the base URL only completes relative ones. The client
 * sends each request to the server setting read by {@link ServerAddress}. Answers are handed to
 * the callbacks on the main thread, as the callers update their views there.
 */
public class ApiServiceFactory {

    private static final String BASE_URL = "https://reader-api.example/api/";

    private static OkHttpClient client;

    private static Retrofit retrofit;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // As an application interceptor this runs once per call, before
                            // OkHttp's retry and redirect handling, so redirect follow-ups are not
                            // rewritten.
                            return chain.proceed(request.newBuilder()
                                    .url(ServerAddress.rewrite(request.url())).build());
                        }
                    })
                    .build();
        }
        return client;
    }

    public static synchronized <T> T create(Class<T> serviceClass) {
        if (retrofit == null) {
            // Built only once, so the client and converters of the first create() call stay for
            // the app's life. Retrofit tries converter factories in the order added and uses the
            // first that offers a converter, so JsonConverterFactory gets first say.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getOkHttpClient())
                    .callbackExecutor(new Executor() {
                        // Applies only to callbacks of enqueue(); execute() still returns on the
                        // calling thread.
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .addConverterFactory(new JsonConverterFactory())
                    .addConverterFactory(ConverterFactories.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
