/*
 * Runs the two picture steps behind a discussion post. Compression runs on a fresh background
 * thread and reports back through a main-looper Handler. Uploads are chained through
 * ImageUploader, each started from the previous one's callback. compressImages posts one progress
 * message per picture and its end message last, so the view hears them in order. Neither step
 * stops on a bad picture: compress falls back to the original path, and a failed upload is
 * skipped.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.jingmen.common.ImageUploader;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.topicPlus.view.UploadImagesView;
import com.galvovex.jingmen.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pictures of a discussion: compressImages shrinks each picked picture (at most 1280 px a side,
 * JPEG) into the cache folder, uploadImages uploads each file and collects the addresses. Both
 * maps are keyed by the picked path; a picture that is already an address (http) passes through
 * unchanged, and one whose upload fails is left out. The view hears each step on the main thread.
 */
public class UploadImagesPresenter {

    private static final String TAG = "UploadImagesPresenter";
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private UploadImagesView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadImagesPresenter(Context context, UploadImagesView view) {
        // Only the application context is kept, so the background thread holds no Activity; it
        // serves to find the cache folder.
        this.context = context.getApplicationContext();
        this.view = view;
    }

    public void compressImages(final HashMap<String, String> images) {
        if (view != null) {
            view.onStartCompressImages();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> compressed = new HashMap<>();
                int done = 0;
                for (Map.Entry<String, String> entry : images.entrySet()) {
                    compressed.put(entry.getKey(), compress(entry.getValue()));
                    done++;
                    // The percentage is computed after each picture, so it reaches 100 on the
                    // last: 3 pictures post 33, 66 and 100. An empty map never divides, because it
                    // skips the loop and posts only the end message.
                    final int progress = done * 100 / images.size();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view is checked at delivery time, so detachView before the
                            // thread finishes drops its remaining messages.
                            if (view != null) {
                                view.onCompressImagesProgress(progress);
                            }
                        }
                    });
                }
                // This is posted after every progress message on the same Handler, so the view
                // receives the map only after the last progress value.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.onEndCompressImages(compressed);
                        }
                    }
                });
            }
        }).start();
    }

    /** The compressed copy of the picture at path, or path itself when it is an address or can't be read. */
    private String compress(String path) {
        if (path == null || isAddress(path)) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first decode reads only the size into bounds, without allocating pixels.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // The sample size doubles until the longer side fits within MAX_SIDE. A 4000 x 3000
        // picture goes 4000, 2000, 1000 and stops at sample 4, decoding at about 1000 x 750. A
        // file whose bounds can't be read keeps sample 1, and the decode below returns null.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(context.getCacheDir(), "topic_images");
        dir.mkdirs();
        // The timestamp prefix keeps names apart when two picked files share a name; .jpg is
        // appended to the whole original name.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The output is always JPEG at quality 80 whatever the source format. A write failure
            // falls back to the uncompressed original path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.d(TAG, TAG + "-compress-" + e);
            return path;
        } finally {
            // This runs after the return value is set, on success and failure alike, and frees the
            // decoded pixels.
            bitmap.recycle();
        }
    }

    private static boolean isAddress(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }

    public void uploadImages(HashMap<String, String> images) {
        if (view != null) {
            view.onStartUploadedImages();
        }
        final HashMap<String, String> uploaded = new HashMap<>();
        // The entries are copied into a list so uploadNext can walk them by index across
        // asynchronous callbacks.
        final ArrayList<Map.Entry<String, String>> entries = new ArrayList<>(images.entrySet());
        uploadNext(entries, 0, uploaded);
    }

    /** Uploads one picture after the other, so the progress counts up. */
    private void uploadNext(final ArrayList<Map.Entry<String, String>> entries, final int index,
                            final HashMap<String, String> uploaded) {
        // This ends the chain. An empty map arrives here at once, so onEndUploadedImages is called
        // synchronously with an empty map.
        if (index >= entries.size()) {
            if (view != null) {
                view.onEndUploadedImages(uploaded);
            }
            return;
        }
        final Map.Entry<String, String> entry = entries.get(index);
        // Addresses skip the uploader and recurse directly while still counting towards progress.
        // A null value goes on to ImageUploader unchanged.
        if (entry.getValue() != null && isAddress(entry.getValue())) {
            uploaded.put(entry.getKey(), entry.getValue());
            progress(index + 1, entries.size());
            uploadNext(entries, index + 1, uploaded);
            return;
        }
        ImageUploader.getInstance().uploadImage(entry.getValue(), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String url) {
                uploaded.put(entry.getKey(), url);
                progress(index + 1, entries.size());
                uploadNext(entries, index + 1, uploaded);
            }

            @Override
            public void onFail(String result) {
                // A failure only logs the key. The picture is absent from the result map but still
                // counts as done, so progress still ends at 100.
                LogUtil.d(TAG, TAG + "-upload-fail-" + entry.getKey());
                progress(index + 1, entries.size());
                uploadNext(entries, index + 1, uploaded);
            }
        });
    }

    private void progress(int done, int total) {
        if (view != null) {
            view.onUploadImagesProgress(done * 100 / total);
        }
    }

    public void detachView() {
        view = null;
    }
}
