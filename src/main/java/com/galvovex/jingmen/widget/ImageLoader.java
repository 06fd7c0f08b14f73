/*
 * Serves two kinds of request from one shared pool of worker threads. URL loads check the LRU
 * memory cache first. On a miss, a worker downloads and decodes the image, caches the bitmap and
 * posts the result back through a main-looper Handler. Resource loads decode on a worker and send
 * a Message to the caller's own Handler. The instance is created lazily, while the executor and
 * cache are static and shared by every caller.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import com.galvovex.jingmen.view.BitmapData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures off the main thread.
 * <ul>
 * <li>load / loadDrawable: fetches an image URL and hands the Drawable (null when it fails) to a
 * Callback2 on the main thread. Fetched bitmaps are kept in a memory cache by URL.</li>
 * <li>loadImage: decodes a drawable resource and posts it to a screen's Handler as a Message
 * (what = the given flag) whose bundle holds a BitmapData under "bitmap".</li>
 * </ul>
 */
public class ImageLoader {

    public interface Callback2 {
        void onImageLoaded(Drawable drawable, String imageUrl);
    }

    /**
     * At most three loads run at once; further requests wait in the executor's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static ImageLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(String imageUrl, Callback2 callback) {
        loadDrawable(imageUrl, callback);
    }

    public void loadDrawable(final String imageUrl, final Callback2 callback) {
        Bitmap cached = imageUrl == null ? null : CACHE.get(imageUrl);
        if (cached != null) {
            // On a cache hit the callback runs at once on the calling thread, before loadDrawable
            // returns, rather than through the main handler.
            callback.onImageLoaded(new BitmapDrawable(android.content.res.Resources.getSystem(), cached), imageUrl);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(imageUrl);
                if (bitmap != null) {
                    CACHE.put(imageUrl, bitmap);
                }
                // A failed fetch is still reported: the callback runs on the main thread with a
                // null Drawable.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(bitmap == null ? null
                                : new BitmapDrawable(android.content.res.Resources.getSystem(), bitmap), imageUrl);
                    }
                });
            }
        });
    }

    public void loadImage(final Context context, final Handler handler, final int resId, final int what,
                          final ImageView imageView) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                // A resource that doesn't decode sends no message, so the Handler receives nothing
                // for that request.
                if (bitmap == null) {
                    return;
                }
                Message message = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putParcelable("bitmap", new BitmapData(bitmap, imageView));
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }

    private static Bitmap fetch(String imageUrl) {
        if (imageUrl == null || imageUrl.trim().isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            // The URL goes through ServerAddress.rewrite before it is opened. Connecting may take
            // up to 10 s, and each read up to 15 s.
            connection = (HttpURLConnection) new URL(com.galvovex.jingmen.core.network.service.ServerAddress.rewrite(imageUrl)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnecting in finally releases the connection on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
