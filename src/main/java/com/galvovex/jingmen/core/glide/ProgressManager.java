/*
 * All image bodies share one dispatcher, which forwards each report to every listener in the set.
 * A listener therefore hears every image in flight, with no URL to tell them apart. The client is
 * built on first use from ApiServiceFactory's client.
 */
package com.galvovex.jingmen.core.glide;

import com.galvovex.jingmen.core.network.service.ApiServiceFactory;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Download progress of the images Glide loads: the listeners added here hear every image body as
 * it is read. {@link #getOkHttpClient()} is the client Glide loads through (see
 * {@link OkHttpGlideModule}).
 */
public class ProgressManager {

    /**
     * A copy-on-write set lets listeners be added or removed from any thread while a report is
     * being dispatched; adding one listener twice registers it once.
     */
    private static final Set<ProgressListener> listeners = new CopyOnWriteArraySet<>();

    private static OkHttpClient client;

    private static final ProgressListener dispatcher = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            for (ProgressListener listener : listeners) {
                listener.onProgress(bytesRead, contentLength, done);
            }
        }
    };

    public static void addListener(ProgressListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    /** The app's shared client, its response bodies reporting to the listeners. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // newBuilder keeps the base client's interceptors, timeouts and connection pool, so
            // image requests go through the same server rewrite.
            client = ApiServiceFactory.getOkHttpClient().newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            // Wrapping the body lets the counting happen while Glide reads the
                            // stream.
                            return response.newBuilder()
                                    .body(new ProgressResponseBody(response.body(), dispatcher))
                                    .build();
                        }
                    })
                    .build();
        }
        return client;
    }
}
