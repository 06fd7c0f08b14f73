/*
 * Records praises only on this device; nothing here informs the server. Entries are only ever
 * added and never removed, so an article praised once stays praised.
 */
package com.galvovex.jingmen.newsdetail.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.jingmen.ReaderApplication;

/**
 * The articles this device has praised, kept in the preferences file "praised" (one key per article id),
 * so that a praise button shows its state again when the article is opened later.
 */
public class PraiseModel {

    private static volatile PraiseModel instance = null;

    private PraiseModel() {
    }

    public static PraiseModel getInstance() {
        if (instance == null) {
            synchronized (PraiseModel.class) {
                if (instance == null) {
                    instance = new PraiseModel();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return ReaderApplication.getInstace().getSharedPreferences("praised", Context.MODE_PRIVATE);
    }

    public boolean isPraised(String articleId) {
        // An article that was never praised has no key and therefore reads as false.
        return prefs().getBoolean(articleId, false);
    }

    /** Marks the article praised; answers its state now (true). */
    public boolean addPraise(String articleId) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the isPraised call that follows already sees true.
        prefs().edit().putBoolean(articleId, true).apply();
        return isPraised(articleId);
    }
}
