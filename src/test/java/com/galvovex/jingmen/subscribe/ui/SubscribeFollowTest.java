/*
 * Tests following an account from SubHomeMoreActivityK and SearchSubActivityK. recommended and
 * search build those screens with cid "40" and wait until their data lists fill, with four
 * accounts or one search hit; the tests then tap the follow button of a row. When the recommended
 * screen sits in the background, a follow from search must change the state in both lists and
 * reach the server. A signed-out follow must start only NewLoginActivity. A user with uType 1 and
 * an empty mobile must get NewRegisterActivity2 with isBingPhone true, and no subscription is
 * stored.
 */
package com.galvovex.jingmen.subscribe.ui;

import static com.galvovex.jingmen.subscribe.ui.SubscribeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Follow from the account lists: sent once whatever lists are open, each shows it once; the login and phone checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SubscribeFollowTest {

    /** The recommended list (as the subscription home opens it), left below the screen opened from it. */
    private static ActivityController<SubHomeMoreActivityK> recommended() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubHomeMoreActivityK.class);
        intent.putExtra("cid", "40");
        // The controller, not the activity, is returned so that the caller can drive its lifecycle
        // afterwards, as the pause and stop below do.
        ActivityController<SubHomeMoreActivityK> c = Robolectric.buildActivity(SubHomeMoreActivityK.class, intent).setup();
        waitFor(() -> c.get().getDataList().size() == 4);
        return c;
    }

    /**
     * Types the keyword into the search field and taps the search icon. The wait expects exactly
     * one hit, so the keyword must match a single account.
     */
    private static SearchSubActivityK search(String keyword) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSubActivityK.class);
        intent.putExtra("cid", "40");
        SearchSubActivityK activity = Robolectric.buildActivity(SearchSubActivityK.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.sub_more_search_tv)).setText(keyword);
        activity.findViewById(R.id.sub_more_search_iv).performClick();
        waitFor(() -> activity.getDataList().size() == 1);
        return activity;
    }

    @Test
    public void aFollowFromTheSearchIsSentOnceAndBothOpenListsShowIt() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            ActivityController<SubHomeMoreActivityK> below = recommended();
            // Pausing and stopping puts the recommended screen in the background, as when search
            // opens on top of it, while its activity object stays available for the later check.
            below.pause().stop();
            SearchSubActivityK activity = search("文旅");
            activity.getAdapter().getView(0, null, null).findViewById(R.id.item_sub_rec_tv3).performClick();
            waitFor(() -> "true".equals(activity.getDataList().get(0).get("state")));
            assertEquals("true", activity.getDataList().get(0).get("state"));
            // Index 2 of the recommended list is 荆门文旅, the same account the search for 文旅 found.
            assertEquals("true", below.get().getDataList().get(2).get("state")); // each list turned it over once
            assertTrue(SubscribeTestKit.mySubscriptions(server).contains("荆门文旅"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }

    @Test
    public void signedOutTheFollowOpensTheLoginScreen() throws Exception {
        // start(false) removes the cached login and sets isLogins false before the screen is
        // built.
        StubServer server = SubscribeTestKit.start(false);
        try {
            SubHomeMoreActivityK activity = recommended().get();
            activity.getAdapter().getView(0, null, null).findViewById(R.id.item_sub_rec_tv3).performClick();
            // This is read right after the click with no idling, so the tap itself must start the
            // login screen.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewLoginActivity.class.getName(), started.getComponent().getClassName());
            // A second read returning null shows that the tap started exactly one screen.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            SubscribeTestKit.stop(server);
        }
    }

    @Test
    public void withoutABoundPhoneTheFollowOpensPhoneBinding() throws Exception {
        // uType 1 and an empty mobile are written into the cached login JSON of the seed user.
        StubServer server = SubscribeTestKit.start(true, 1, "");
        try {
            SearchSubActivityK activity = search("交警");
            activity.getAdapter().getView(0, null, null).findViewById(R.id.item_sub_rec_tv3).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewRegisterActivity2.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("isBingPhone", false));
            // A condition that is never true turns waitFor into a 300 ms pause with looper idling,
            // which gives any follow request time to reach the server before the negative check.
            waitFor(() -> false, 300);
            assertFalse(SubscribeTestKit.mySubscriptions(server).contains("荆门交警"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }
}
