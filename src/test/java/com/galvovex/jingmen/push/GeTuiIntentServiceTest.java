/*
 * Follows a push from delivery to the screen it opens, under Robolectric. PushManager is
 * initialized with GeTuiPushService, given GeTuiIntentService, and handed a JSON message.
 * runServices starts any GeTuiIntentService the delivery queued and idles the main looper, so the
 * notification is posted under the message id. Its content intent is then replayed through
 * ReceiveGeTuiData, and the next started activity shows where a tap leads. Before any app screen
 * is built that is the splash; after PrivacyActivity is built it is the article screen. A second
 * test checks that a message whose image cannot be loaded is still notified.
 */
package com.galvovex.jingmen.push;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.welcome.ui.PrivacyActivity;
import com.galvovex.jingmen.welcome.ui.SplashActivity;
import com.galvovex.stubserver.StubServer;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push: a message handed to the push service reaches GeTuiIntentService, which shows its notification; a
 * tap goes through ReceiveGeTuiData to the splash (app in the background) or to the message's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class GeTuiIntentServiceTest {

    /**
     * Robolectric's application: the context for every push call, and the queue the started
     * services and activities are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drains the queue of started services. Only GeTuiIntentService intents are created and
     * started, others are just removed from the queue, and the final idle runs work they posted to
     * the main looper.
     */
    private void runServices() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (GeTuiIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GeTuiIntentService.class, intent).create().startCommand(0, 1);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Running ReceiveGeTuiData with the saved intent plays the user's tap. The activity it starts
     * is popped from the application's queue, so each call sees only its own start.
     */
    private Intent tap(Intent contentIntent) {
        Robolectric.buildService(ReceiveGeTuiData.class, contentIntent).create().startCommand(0, 1);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPushedMessageIsNotifiedAndATapOpensItsScreen() {
        // as the splash starts push
        PushManager.getInstance().initialize(app, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(app, GeTuiIntentService.class);
        // The JSON's id becomes the notification id looked up below, and its ti becomes the
        // notification text, while the title is the app's fixed one.
        assertTrue(PushManager.getInstance().deliverMessage(app,
                "{\"id\":5002,\"ti\":\"荆门今日要闻\",\"ty\":4}".getBytes(StandardCharsets.UTF_8)));
        runServices();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(5002);
        assertNotNull(shown);
        assertEquals("荆门新闻", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("荆门今日要闻", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent recovers the intent inside the PendingIntent, so the same tap can be
        // replayed twice below.
        Intent contentIntent = shadowOf(shown.contentIntent).getSavedIntent();

        Intent launch = tap(contentIntent);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(5002, launch.getIntExtra("id", 0));

        // Building PrivacyActivity puts a screen of the app up, which turns the same tap from the
        // splash to the article screen.
        Robolectric.buildActivity(PrivacyActivity.class, new Intent(app, PrivacyActivity.class)).setup();
        Intent opened = tap(contentIntent);
        // The article screen gets the push's id and ti under the keys news_id and news_title.
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5002, opened.getIntExtra("news_id", 0));
        assertEquals("荆门今日要闻", opened.getStringExtra("news_title"));
    }

    @Test
    public void aPushWhoseImageFailsToLoadIsStillNotified() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            PushManager.getInstance().initialize(app, GeTuiPushService.class);
            PushManager.getInstance().registerPushIntentService(app, GeTuiIntentService.class);
            // The img field makes the service load a picture before notifying. The test expects
            // that load to fail and the notification to be posted anyway.
            assertTrue(PushManager.getInstance().deliverMessage(app, ("{\"id\":5003,\"ti\":\"荆门今日要闻\",\"ty\":4,"
                    + "\"img\":\"https://img.example/files/none.png\"}").getBytes(StandardCharsets.UTF_8)));
            runServices();

            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Unlike the first test this waits, because with an image the notification may be
            // posted after runServices has returned.
            waitFor(() -> shadowOf(notifications).getNotification(5003) != null);
            Notification shown = shadowOf(notifications).getNotification(5003);
            assertNotNull(shown);
            assertEquals("荆门今日要闻", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            server.stop();
        }
    }
}
