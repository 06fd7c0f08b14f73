/*
 * Checks the consent screen against the CacheManager entry "check_user_privacy". With the entry
 * removed, the splash starts PrivacyActivity. OK is refused until the agreement box is ticked, and
 * a ticked OK stores "yes" and starts the splash again. The second test walks the privacy and
 * usage links, which show their texts in one shared content view inside layout_des.
 */
package com.galvovex.jingmen.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Privacy consent: the splash opens it until the user agrees; the two links show their texts; OK needs
 * the box ticked, then keeps the consent and starts the splash again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class PrivacyActivityTest {

    /**
     * The same cache the screens use, reached through the application context, so the test can
     * clear the consent key and read it back.
     */
    private final CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

    /** A tap as the user makes it: the screen settles before the next one. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSplashAsksForConsentAndOkNeedsTheTickThenKeepsIt() {
        // Removing the key makes the splash behave as if consent was never given.
        cache.remove("check_user_privacy");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent asked = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), asked.getComponent().getClassName());

        // The privacy screen is built with the very intent the splash started.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, asked).setup().get();
        tap(privacy.btn_privacy_ok);
        assertEquals(privacy.getString(R.string.privacy_agree_toast), ShadowToast.getTextOfLatestToast());
        // Without the tick, OK only shows the toast: nothing is started and the screen stays open.
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertFalse(privacy.isFinishing());

        tap(privacy.cb_agreement);
        tap(privacy.btn_privacy_ok);
        assertEquals("yes", cache.getAsString("check_user_privacy"));
        assertEquals(SplashActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTwoLinksShowTheirTexts() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)).setup().get();
        TextView content = privacy.tv_content;
        tap(privacy.btn_privacy_privacy);
        assertEquals(View.VISIBLE, privacy.layout_des.getVisibility());
        assertEquals(privacy.getString(R.string.privacy_des), content.getText().toString());

        // Closing the text hides layout_des and brings back layout_privacy_container, from which
        // the usage link is then tapped.
        tap(privacy.btn_close);
        assertEquals(View.GONE, privacy.layout_des.getVisibility());
        assertEquals(View.VISIBLE, privacy.layout_privacy_container.getVisibility());

        tap(privacy.btn_privacy_use);
        assertEquals(privacy.getString(R.string.privacy_use), content.getText().toString());
    }
}
