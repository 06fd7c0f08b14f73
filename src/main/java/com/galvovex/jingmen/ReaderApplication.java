/*
 * Runs once per process as the application object. onCreate publishes the instance before anything
 * else, prepares app paths and the cache, and registers lifecycle callbacks that keep a list of
 * created activities and a count of started ones. exitApp finishes every tracked activity, and
 * isAppOnForeground3 reads the count. All lifecycle callbacks run on the main thread, so the list
 * and the counter are changed from that thread only.
 */
package com.galvovex.jingmen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application (manifest {@code android:name}). It publishes itself as
 * {@link #applicationContext} and {@link #getInstace()} before any screen is built, keeps the
 * server addresses that the config hands out, and tracks the live activities so that
 * {@link #exitApp()} can close them and {@link #isAppOnForeground3(Context)} can tell whether one
 * is showing.
 */
public class ReaderApplication extends ThemeData {

    /** The ReaderApplication itself (castable to ThemeData). */
    public static Context applicationContext;
    public static String appID;
    public static boolean isThirdParyLogin;
    public static boolean isForget;

    private static ReaderApplication instance;

    public CacheManager mCache;
    public String configUrl;
    public String memberCenterServer;
    public String mallUrl;
    public String pubServer;
    public String contentTemplate;
    public int thisColumnID;

    private Typeface typeface;
    private final List<Activity> activities = new ArrayList<Activity>();
    private int startedActivities;

    /**
     * The signing component of a security SDK: signs a request body.
     */
    public interface AVMPInstance {
        byte[] avmpSign(int type, byte[] input);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so both statics are set before the rest of onCreate runs and before any
        // activity is created.
        instance = this;
        applicationContext = this;
        AppPaths.init(this);
        mCache = CacheManager.get(this);
        typeface = Typeface.DEFAULT;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: when moving from screen A to screen B, B is started (count 2) before A
                // is stopped (count 1), so the count never reaches 0 while the user moves between
                // the app's own screens.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity when it is destroyed keeps the list from holding on to
                // activities that are gone.
                activities.remove(activity);
            }
        });
    }

    public static ReaderApplication getInstace() {
        return instance;
    }

    /** The app font. */
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * The request-signing component of the security SDK. This build carries no such SDK, so it is
     * null and requests go unsigned.
     */
    public AVMPInstance getAVMP() {
        return null;
    }

    /** True while one of the app's activities is started (visible). */
    public boolean isAppOnForeground3(Context context) {
        return startedActivities > 0;
    }

    /** Closes every activity of the app. */
    public void exitApp() {
        // The loop walks a copy, so removals by onActivityDestroyed cannot disturb it; activities
        // that are already finishing are skipped.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied at once, and the destroy callbacks that follow find nothing left to
        // remove.
        activities.clear();
    }
}
