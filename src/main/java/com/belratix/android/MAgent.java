/*
 * Starts and feeds the behaviour agent. init reads or creates a persistent install id, starts one
 * background sending thread per process and records an APP_START event. Every onEvent builds a
 * BehaviorEntry stamped with the calling context's class and the current time, then hands it to
 * BehaviorSendThread.enqueue, so recording never waits on the network. init must run before
 * getUuid returns a real id; until then it returns the empty string.
 */
package com.belratix.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.belratix.android.model.BehaviorEntry;
import com.belratix.android.send.BehaviorSendThread;
import com.belratix.android.tools.LogUtil;

import java.util.UUID;

/**
 * The behaviour SDK's entry: the install's id, the user, and the events that it hands to the
 * sending thread (started on init).
 */
public class MAgent {

    private static final String LIB_VERSION = "2.0.1";

    /** "1" on the first start of the install, "0" after. */
    public static String isnewUser = "0";

    private static String uuid = "";
    private static String userid = "";
    private static String useridType = "";
    private static Thread sendThread;

    public static void setDebugMode(boolean debug) {
        LogUtil.setDebug(debug);
    }

    /** Gives the install its id (made on the first start) and starts sending. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences("mana_agent", Context.MODE_PRIVATE);
        // The id lives in the private preferences file mana_agent, so it survives restarts but not
        // a wipe of the app's data, after which the next init counts as a new user again.
        uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
            isnewUser = "1";
        } else {
            isnewUser = "0";
        }
        // The null check runs under the class lock, so repeated init calls never start a second
        // sender; as a daemon thread it never keeps the process alive on its own.
        if (sendThread == null) {
            sendThread = new Thread(new BehaviorSendThread(app), "MAgentSend");
            sendThread.setDaemon(true);
            sendThread.start();
        }
        // Every init records an APP_START, not only the first one.
        onEvent(app, "APP_START", "");
    }

    /** Records a behaviour; it is sent by the sending thread. */
    public static void onEvent(Context context, String eventName, String extra) {
        BehaviorEntry be = new BehaviorEntry(context, eventName);
        be.setExtra(extra);
        // A plain event is a single moment, so its end time equals its start time.
        be.setEndTime(be.getStartTime());
        BehaviorSendThread.enqueue(be);
    }

    /** Records a recommendation event (type "Recomm_cli", ...) with its fields as JSON. */
    public static void onEvent(Context context, String eventName, String type, String data) {
        BehaviorSendThread.enqueue(new BehaviorEntry(context, eventName, type, data));
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getUserid() {
        return userid;
    }

    public static String getUseridType() {
        return useridType;
    }

    public static String getLibV(Context context) {
        return LIB_VERSION;
    }
}
