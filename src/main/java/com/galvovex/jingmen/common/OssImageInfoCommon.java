package com.galvovex.jingmen.common;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The size of a picture kept on the object storage (OSS), read from its image-info answer
 * ("<picture url>?x-oss-process=image/info": {"ImageWidth":{"value":"800"},"ImageHeight":{...}}).
 */
public class OssImageInfoCommon {

    /** The image-info answer: each value is text. */
    public static class OssImageInfoBean {
        @SerializedName("ImageWidth")
        private InfoValue imageWidth;
        @SerializedName("ImageHeight")
        private InfoValue imageHeight;

        public InfoValue getImageWidth() {
            return imageWidth == null ? new InfoValue() : imageWidth;
        }

        public InfoValue getImageHeight() {
            return imageHeight == null ? new InfoValue() : imageHeight;
        }
    }

    public static class InfoValue {
        private String value = "";

        public String getValue() {
            return value;
        }
    }

    /** Gets the picture's info, or null when it can't be had; position is the picture's index. */
    public interface OssImageInfoCallback {
        void getOssImageInfo(OssImageInfoBean bean, int position);
    }

    /** Reads one picture's info and hands it to the callback on the main thread, with its position. */
    public static class OssImageInfoLoader {

        private final OssImageInfoCallback callback;
        private final int position;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private Call call;
        private volatile boolean cancelled;

        public OssImageInfoLoader(OssImageInfoCallback callback) {
            this(callback, 0);
        }

        public OssImageInfoLoader(OssImageInfoCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        public void load(String imageUrl) {
            String infoUrl = imageUrl + (imageUrl.contains("?") ? "&" : "?") + "x-oss-process=image/info";
            call = ApiServiceFactory.getOkHttpClient().newCall(new Request.Builder().url(infoUrl).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    OssImageInfoBean bean = null;
                    try {
                        if (response.isSuccessful()) {
                            bean = new Gson().fromJson(response.body().string(), OssImageInfoBean.class);
                        }
                    } catch (Exception e) {
                        bean = null;
                    } finally {
                        response.close();
                    }
                    deliver(bean);
                }
            });
        }

        public void loadImageInfo(String imageUrl) {
            load(imageUrl);
        }

        /** No answer reaches the callback after this. */
        public void cancel() {
            cancelled = true;
            if (call != null) {
                call.cancel();
            }
        }

        private void deliver(final OssImageInfoBean bean) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        callback.getOssImageInfo(bean, position);
                    }
                }
            });
        }
    }
}
