/*
 * A lazily created, process-wide singleton that wipes Glide's disk cache. It keeps only the
 * application context, so an Activity passed in is not retained.
 */
package com.galvovex.jingmen.core.storage;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears the image cache Glide keeps on disk (the folder whose size the settings screen shows).
 * Runs on the caller's thread, which must not be the main thread.
 */
public class DiskCleaner {

    private static DiskCleaner instance;

    private final Context context;

    private DiskCleaner(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronised so that concurrent first calls still create one instance; every later call
     * ignores its context argument.
     */
    public static synchronized DiskCleaner getInstance(Context context) {
        if (instance == null) {
            instance = new DiskCleaner(context);
        }
        return instance;
    }

    public void clearAll() {
        Glide.get(context).clearDiskCache();
    }
}
