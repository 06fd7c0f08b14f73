/*
 * Static helpers over two SharedPreferences files. The read-state methods, under many alias names,
 * all end in isRead or markRead. Those two work on one string set of trimmed ids, so an int id and
 * its decimal string are the same entry. isLimitReached reads a boolean flag kept per day, keyed
 * by the behaviour code and today's date.
 */
package com.galvovex.jingmen.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The user's read history (the lists show read articles differently) and the day's points limits.
 * Read ids are kept in SharedPreferences "read_history"; a behaviour code whose points limit was
 * reached today is kept in "behavior_limit" under "<code>_<yyyyMMdd>".
 */
public class BehaviorCheck {

    private static final String READ_PREFS = "read_history";
    private static final String READ_IDS = "ids";
    private static final String LIMIT_PREFS = "behavior_limit";

    /** Whether read history is kept: always, for any screen that has a context. */
    public static boolean isEnabled(Context context) {
        return context != null;
    }

    public static boolean canRecord(Context context) {
        return isEnabled(context);
    }

    public static boolean isRead(Context context, String articleId) {
        // A null id counts as unread. Ids are trimmed, so " 42" and "42" match.
        return articleId != null && readIds(context).contains(articleId.trim());
    }

    public static boolean isRead(Context context, int articleId) {
        return isRead(context, String.valueOf(articleId));
    }

    public static boolean hasRead(Context context, String articleId) {
        return isRead(context, articleId);
    }

    public static boolean hasRead(Context context, int articleId) {
        return isRead(context, articleId);
    }

    public static boolean isArticleRead(Context context, int articleId) {
        return isRead(context, articleId);
    }

    public static boolean isArticleRead(Context context, String articleId) {
        return isRead(context, articleId);
    }

    public static void markRead(Context context, String articleId) {
        if (articleId == null || articleId.trim().length() == 0) {
            return;
        }
        // The stored set is copied before adding, so the instance returned by SharedPreferences is
        // never changed in place and apply() is given a new set to save.
        Set<String> ids = new HashSet<String>(readIds(context));
        ids.add(articleId.trim());
        // apply() writes in the background. In this class the set grows with each distinct article
        // and is never pruned.
        context.getSharedPreferences(READ_PREFS, Context.MODE_PRIVATE).edit().putStringSet(READ_IDS, ids).apply();
    }

    public static void markRead(Context context, int articleId) {
        markRead(context, String.valueOf(articleId));
    }

    public static void recordRead(Context context, int articleId) {
        markRead(context, articleId);
    }

    public static void recordRead(Context context, String articleId) {
        markRead(context, articleId);
    }

    public static void record(Context context, int articleId) {
        markRead(context, articleId);
    }

    public static void addReadHistory(Context context, int articleId) {
        markRead(context, articleId);
    }

    /** Whether today's points limit of this behaviour was reached. */
    public static boolean isLimitReached(Context context, int behaviorCode) {
        SharedPreferences prefs = context.getSharedPreferences(LIMIT_PREFS, Context.MODE_PRIVATE);
        // Code 5, for example, is looked up as "5_" followed by today's yyyyMMdd string. Locale.US
        // keeps the digits ASCII whatever the device locale is, and a missing key reads as false.
        return prefs.getBoolean(behaviorCode + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), false);
    }

    private static Set<String> readIds(Context context) {
        // An empty set is the default when nothing has been stored yet.
        return context.getSharedPreferences(READ_PREFS, Context.MODE_PRIVATE).getStringSet(READ_IDS, new HashSet<String>());
    }
}
