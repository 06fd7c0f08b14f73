/*
 * Sends the file as a multipart POST through the shared OkHttp client and reads the picture's
 * address out of the JSON answer. Every result goes through deliver, which posts to a main-looper
 * Handler, so callbacks never run on OkHttp's thread. onStart is the exception: it runs at once on
 * the caller's thread.
 */
package com.galvovex.jingmen.common;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture file (a user's head picture, a topic post's pictures) to the server's upload
 * address and hands back the address the picture is served at. The upload needs no setup, so
 * preparing it always succeeds. Callbacks come on the main thread.
 */
public class ImageUploader {

    private static final String TAG = "ImageUploader";
    private static final String UPLOAD_URL = "https://reader-api.example/api/upload";

    /**
     * One shared instance. It holds only the handler, so concurrent uploads share no per-upload
     * state.
     */
    private static final ImageUploader INSTANCE = new ImageUploader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    /** Gets uploads ready; the callback has onSuccess(true). */
    public void init(final RequestCallback callback) {
        callback.onStart();
        // onSuccess is posted rather than called directly, so it comes on a later main-loop turn,
        // after onStart, even when init is called on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(Boolean.TRUE);
            }
        });
    }

    public void initOss(RequestCallback callback) {
        init(callback);
    }

    public void prepareUpload(RequestCallback<Boolean> callback) {
        init(callback);
    }

    /**
     * Uploads the file at path as multipart field "file". onSuccess gets the picture's address;
     * onFail gets "" when the file is missing, the request fails or the answer has no address.
     */
    public void uploadImage(String path, final RequestCallback<String> callback) {
        callback.onStart();
        File file = path == null ? null : new File(path);
        // A null path, a missing file or a directory ends in onFail without any request being
        // sent.
        if (file == null || !file.isFile()) {
            deliver(callback, null);
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        // enqueue returns at once, and the answer arrives on an OkHttp worker thread.
        ApiServiceFactory.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG, TAG + "-upload-fail-" + e);
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                try {
                    JSONObject answer = new JSONObject(response.body().string());
                    // The HTTP status is never checked; only the success flag counts. A body that
                    // is not JSON is logged and treated as a failure.
                    if (answer.optBoolean("success")) {
                        url = answer.optString("url", null);
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, TAG + "-upload-answer-" + e);
                } finally {
                    // Closing in finally releases the connection even when parsing throws.
                    response.close();
                }
                deliver(callback, url);
            }
        });
    }

    private void deliver(final RequestCallback<String> callback, final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty address counts as a failure, so every error case reaches onFail("") the
                // same way.
                if (url != null && url.length() > 0) {
                    callback.onSuccess(url);
                } else {
                    callback.onFail("");
                }
            }
        });
    }
}
