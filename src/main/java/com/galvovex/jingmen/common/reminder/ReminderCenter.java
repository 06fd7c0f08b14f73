/*
 * Stores each ReminderBean as Gson JSON under its fileId, so a later add for the same fileId
 * replaces the earlier entry. The add and remove aliases share one body and one store, so backups
 * and reminders are not kept apart. Writes use apply(), which updates the in-memory map at once
 * and writes to disk in the background.
 */
package com.galvovex.jingmen.common.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.jingmen.ReaderApplication;
import com.google.gson.Gson;

/**
 * The backup of the reminders the user set, kept in SharedPreferences "reminder_backup" (one JSON
 * ReminderBean under each article id), beside the alarms of ReminderManager.
 */
public class ReminderCenter {

    private static final String PREFS = "reminder_backup";
    private static final ReminderCenter INSTANCE = new ReminderCenter();

    public static ReminderCenter getInstance() {
        return INSTANCE;
    }

    public void add(ReminderBean bean) {
        prefs().edit().putString(String.valueOf(bean.getFileId()), new Gson().toJson(bean)).apply();
    }

    public void addBackup(ReminderBean bean) {
        add(bean);
    }

    public void addReminder(ReminderBean bean) {
        add(bean);
    }

    public void remove(ReminderBean bean) {
        prefs().edit().remove(String.valueOf(bean.getFileId())).apply();
    }

    public void removeBackup(ReminderBean bean) {
        remove(bean);
    }

    public void removeReminder(ReminderBean bean) {
        remove(bean);
    }

    private SharedPreferences prefs() {
        return ReaderApplication.getInstace().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
