/*
 * A started service that cannot be bound: it hands the push SDK the application context when it is
 * created and asks the system to start it again after it is killed.
 */
package com.galvovex.jingmen.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.GTServiceManager;

/**
 * The app's own Getui push service, handed to PushManager.initialize: the process in which the
 * push SDK keeps its connection. It gives the SDK its context when it starts and stays running;
 * messages reach the app through GeTuiIntentService.
 */
public class GeTuiPushService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        GTServiceManager.context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY makes the system recreate the service after its process is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered.
        return null;
    }
}
