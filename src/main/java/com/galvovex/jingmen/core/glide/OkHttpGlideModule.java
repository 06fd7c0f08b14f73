/*
 * Registers a model loader from GlideUrl to InputStream. Its fetcher builds an OkHttp request from
 * the URL and its headers and runs it on ProgressManager's client. Glide calls loadData on a
 * worker thread, may call cancel from another thread, and calls cleanup when it is done with the
 * stream, which closes the response body.
 */
package com.galvovex.jingmen.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes Glide load its http(s) images through the app's OkHttp client (ProgressManager's), so an
 * image load goes to the server setting like every other request and reports its progress.
 * Declared in the manifest as a meta-data with the value "GlideModule".
 */
public class OkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registering this model and data pair replaces Glide's default network loader for
        // GlideUrl, so every http(s) image load uses this fetcher.
        glide.register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                        // Builds a new fetcher for each load; width and height are not used.
                        return new OkHttpFetcher(model);
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    private static class OkHttpFetcher implements DataFetcher<InputStream> {

        private final GlideUrl url;

        /**
         * volatile because cancel() runs on a different thread from loadData(), which sets it.
         */
        private volatile Call call;

        private ResponseBody body;

        OkHttpFetcher(GlideUrl url) {
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            // Stored before execute() so that a cancel during the blocking request reaches it; a
            // cancel before this line finds null and does nothing.
            call = ProgressManager.getOkHttpClient().newCall(request.build());
            Response response = call.execute();
            body = response.body();
            // body is kept even on failure, so cleanup() still closes it; a non-2xx answer
            // surfaces to Glide as this IOException.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Request failed with code: " + response.code());
            }
            // The stream stays open while Glide reads it; closing the body in cleanup() releases
            // the connection.
            return body.byteStream();
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public String getId() {
            // The URL's cache key names the result in Glide's caches.
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }
    }
}
