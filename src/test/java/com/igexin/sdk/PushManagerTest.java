package com.igexin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in Getui PushManager (stubs/getui) hands a pass-through message to the GTIntentService the
 * app registered, while push is initialised and on, with this install's client id.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    static final List<String> received = new ArrayList<>();

    public static class Receiver extends GTIntentService {
        @Override
        public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
            received.add(new String(msg.getPayload()) + " " + msg.getClientId());
        }

        @Override
        public void onReceiveClientId(Context context, String clientid) {
            received.add("cid " + clientid);
        }

        @Override
        public void onReceiveServicePid(Context context, int pid) {
        }

        @Override
        public void onReceiveOnlineState(Context context, boolean online) {
        }

        @Override
        public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        }

        @Override
        public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        }

        @Override
        public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        }
    }

    @Test
    public void deliversAMessageToTheRegisteredServiceOnlyWhilePushIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager push = PushManager.getInstance();
        received.clear();
        push.initialize(app, Object.class);
        push.registerPushIntentService(app, Receiver.class);
        String clientId = push.getClientid(app);
        assertNotNull(clientId);
        assertTrue(push.deliverMessage(app, "{\"id\":7,\"ti\":\"t\"}".getBytes()));
        runStartedServices(app);
        assertEquals("cid " + clientId, received.get(0));
        assertEquals("{\"id\":7,\"ti\":\"t\"} " + clientId, received.get(received.size() - 1));

        int handed = received.size();
        push.turnOffPush(app);
        assertFalse(push.deliverMessage(app, "{\"id\":8}".getBytes()));
        push.turnOnPush(app);
        push.stopService(app);
        assertFalse(push.deliverMessage(app, "{\"id\":9}".getBytes()));
        runStartedServices(app);
        assertEquals(handed, received.size());
    }

    private static void runStartedServices(Application app) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(Receiver.class, intent).create().startCommand(0, 1);
        }
    }
}
