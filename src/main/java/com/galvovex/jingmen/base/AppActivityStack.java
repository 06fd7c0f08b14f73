/*
 * Keeps a process-wide record of live activities and a count of started ones, fed by
 * PermissionActivity's lifecycle methods. The update methods are package-private, so only the base
 * classes in this package change the record. Every method synchronizes on the single instance, and
 * the foreground test only asks whether the started count is above zero.
 */
package com.galvovex.jingmen.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, as PermissionActivity reports them, and how many are started.
 */
public class AppActivityStack {

    private static final AppActivityStack INSTANCE = new AppActivityStack();

    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    public static AppActivityStack getInstance() {
        return INSTANCE;
    }

    synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    synchronized void onActivityStarted() {
        startedCount++;
    }

    synchronized void onActivityStopped() {
        // The count never goes below zero, even if a stop is reported without a matching start.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    /**
     * True while one of the app's activities is on screen.
     */
    public synchronized boolean isAppOnForeground() {
        return startedCount > 0;
    }
}
