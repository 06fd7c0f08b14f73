/*
 * Sets the theme colour and opens the full-screen video player, with or without a url extra. With
 * an address, the player must be playing once setup and queued main-thread work are done, the
 * loading view must be gone, and pausing the activity must pause playback. With no url extra, the
 * screen must already be finishing.
 */
package com.galvovex.jingmen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** The full-screen video as an article's video link opens it: it plays the "url" extra; no address closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class VideoViewActivityTest {

    /**
     * Shared setup. It sets the theme the screen reads and adds the url extra only when one is
     * given, so null leaves the extra absent rather than present but null. It runs queued
     * main-looper work before returning the controller.
     */
    private static ActivityController<VideoViewActivity> open(String url) {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#C62828"; // the config's theme, as the splash sets it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class);
        if (url != null) {
            intent.putExtra("url", url);
        }
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playsTheVideoOfTheUrlAndPausesWithTheScreen() {
        ActivityController<VideoViewActivity> controller = open("https://video.reader.example/files/marathon.mp4");
        VideoViewActivity screen = controller.get();
        PLVideoTextureView player = (PLVideoTextureView) screen.findViewById(R.id.show_video_view);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_loading_video).getVisibility());

        // pause() moves the activity through onPause; playback must stop along with it.
        controller.pause();
        assertFalse(player.isPlaying());
    }

    @Test
    public void withoutAnAddressThePlayerFailsAndTheScreenCloses() {
        // No extra at all, so the player has nothing to open, and the screen must already be
        // finishing after setup.
        assertTrue(open(null).get().isFinishing());
    }
}
