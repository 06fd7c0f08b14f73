/*
 * Keeps two records of each reminder in step. One is the alarm time in SharedPreferences, which
 * answers hasReminder; the other is an AlarmManager alarm whose PendingIntent carries fileId and
 * title. Both are keyed by fileId, so add, remove and the receiver must build the same key and an
 * equal intent. The is*, add* and cancel* aliases share their bodies.
 */
package com.galvovex.jingmen.common.reminder;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galvovex.jingmen.R;

/**
 * Live-start reminders. Adding one sets an alarm at the given time (callers pass two minutes
 * before the start) and keeps the alarm time in SharedPreferences "live_reminders" under the
 * article id. A reminder counts as set from then until it is removed or its alarm time has come;
 * when the alarm goes off, AlarmReceiver shows a notification with the live's title that opens
 * the app.
 */
public class ReminderManager {

    private static final String PREFS = "live_reminders";
    private static final String CHANNEL = "live_reminder";
    private static final String EXTRA_FILE_ID = "fileId";
    private static final String EXTRA_TITLE = "title";

    public static boolean hasReminder(Context context, int fileId) {
        // A missing entry reads as 0 and so as false. An entry whose time has passed reads as
        // false even if the receiver never removed it; for example, an alarm stored for 10:00 and
        // checked at 10:01 gives false.
        long alarm = prefs(context).getLong(String.valueOf(fileId), 0L);
        return alarm > System.currentTimeMillis();
    }

    public static boolean isAdded(Context context, int fileId) {
        return hasReminder(context, fileId);
    }

    public static boolean isReminderSet(Context context, int fileId) {
        return hasReminder(context, fileId);
    }

    public static boolean isReminderAdded(Context context, int fileId) {
        return hasReminder(context, fileId);
    }

    /** Sets the reminder of bean's live to go off at triggerAtMillis. */
    public static void addReminder(Context context, ReminderBean bean, long triggerAtMillis) {
        // Overwrites any earlier time for this fileId. AlarmManager.set with a matching
        // PendingIntent likewise replaces the earlier alarm, so re-adding moves the reminder
        // instead of doubling it.
        prefs(context).edit().putLong(String.valueOf(bean.getFileId()), triggerAtMillis).apply();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device. For apps targeting
        // API 19 or later set() is inexact, so the alarm may fire somewhat after triggerAtMillis.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent(context, bean));
    }

    public static void addAlarm(Context context, ReminderBean bean, long triggerAtMillis) {
        addReminder(context, bean, triggerAtMillis);
    }

    public static void removeReminder(Context context, ReminderBean bean) {
        prefs(context).edit().remove(String.valueOf(bean.getFileId())).apply();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel finds the alarm because alarmIntent rebuilds an equal PendingIntent, with the
        // same component and request code; extras are not compared.
        alarmManager.cancel(alarmIntent(context, bean));
    }

    public static void cancelReminder(Context context, ReminderBean bean) {
        removeReminder(context, bean);
    }

    public static void cancelAlarm(Context context, ReminderBean bean) {
        removeReminder(context, bean);
    }

    private static PendingIntent alarmIntent(Context context, ReminderBean bean) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(EXTRA_FILE_ID, bean.getFileId());
        intent.putExtra(EXTRA_TITLE, bean.getTitle());
        // The request code fileId keeps each live's PendingIntent distinct; extras take no part in
        // PendingIntent matching, so without it all reminders would share one alarm.
        return PendingIntent.getBroadcast(context, bean.getFileId(), intent, flags());
    }

    private static int flags() {
        // FLAG_UPDATE_CURRENT writes the new extras, such as a changed title, into an existing
        // matching PendingIntent; FLAG_IMMUTABLE exists only from API 23, hence the version check.
        return PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The alarm of a reminder went off: the reminder is done and the user is told. */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int fileId = intent.getIntExtra(EXTRA_FILE_ID, 0);
            // Clears the stored time, so once the alarm has fired the store no longer holds this
            // reminder.
            prefs(context).edit().remove(String.valueOf(fileId)).apply();

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = context.getString(R.string.live_reminder_title);
            // Notification channels exist only from API 26. Recreating an existing channel leaves
            // the user's settings for it unchanged, so doing it on every alarm is harmless.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, channelName,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(channelName)
                    .setContentText(intent.getStringExtra(EXTRA_TITLE))
                    .setAutoCancel(true);
            // getLaunchIntentForPackage can return null; the notification then still shows but
            // does nothing when tapped.
            if (open != null) {
                builder.setContentIntent(PendingIntent.getActivity(context, fileId, open, flags()));
            }
            // With fileId as the notification id, a second alarm for the same live replaces its
            // notification, while different lives show side by side.
            manager.notify(fileId, builder.build());
        }
    }
}
