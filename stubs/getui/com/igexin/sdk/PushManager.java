/*
 * Stand-in for com.igexin.sdk.PushManager (the Getui push SDK, not served by any registry reachable
 * here). A small working replacement with no push server behind it: initialize starts the service and
 * gives this install a client id (made once, kept in its own preferences), turnOnPush / turnOffPush /
 * isPushTurnedOn keep the switch, stopService stops it until the next initialize, and
 * registerPushIntentService names the app's GTIntentService. deliverMessage is where a message comes
 * in: while the service runs and push is on, it is handed to that GTIntentService as a
 * GTTransmitMessage, the way a pass-through message from the server would be.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_PUSH_ON = "push_on";

    private static PushManager instance;

    private boolean serviceRunning;
    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * This stub ignores userPushService, while Getui's initialize runs that class as its own push
     * service.
     */
    public void initialize(Context context, Class userPushService) {
        Context app = context.getApplicationContext();
        GTServiceManager.context = app;
        serviceRunning = true;
        if (prefs(app).getString(KEY_CLIENT_ID, null) == null) {
            prefs(app).edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        handOnClientId(app);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        Context app = context.getApplicationContext();
        GTServiceManager.context = app;
        intentService = service;
        handOnClientId(app);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return serviceRunning && prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    public void stopService(Context context) {
        serviceRunning = false;
    }

    /** The client id of this install, or null before push was first initialised. */
    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    /**
     * Hands a pass-through message to the registered GTIntentService. Returns false, handing nothing
     * on, when the service isn't running, push is off or no GTIntentService is registered.
     */
    public boolean deliverMessage(Context context, byte[] payload) {
        Context app = context.getApplicationContext();
        if (!isPushTurnedOn(app) || intentService == null) {
            return false;
        }
        String appid = app.getPackageName();
        GTTransmitMessage message = new GTTransmitMessage(appid, UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), payload, app.getPackageName(), getClientid(app));
        app.startService(new Intent(app, intentService).putExtra(GTIntentService.EXTRA_MESSAGE, message));
        return true;
    }

    private void handOnClientId(Context app) {
        String clientId = getClientid(app);
        if (serviceRunning && intentService != null && clientId != null) {
            app.startService(new Intent(app, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
