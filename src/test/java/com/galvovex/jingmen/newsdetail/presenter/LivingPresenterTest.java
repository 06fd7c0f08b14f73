/*
 * Checks LivingPresenter against a StubServer through a recording LivingView, which keeps either
 * the response or a failure flag. The test gives the presenter a 1080 by 1920 screen before
 * requesting the room data. It then pumps the main looper until one of the two results arrives or
 * ten seconds pass. The assertions read the stream's play status, the number of posts and the
 * first post's picture size for that screen.
 */
package com.galvovex.jingmen.newsdetail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.newsdetail.views.LivingView;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A live room's stream and posts reach the live list; a post's picture is sized to the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LivingPresenterTest {

    /**
     * Records only the outcome: the loading callbacks do nothing. Either error callback sets
     * failed, so the wait loop ends early instead of running out its timeout.
     */
    static class Screen implements LivingView {
        LivingResponse living;
        boolean failed;

        public void showLivingData(LivingResponse livingResponse) {
            living = livingResponse;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showNetError() {
            failed = true;
        }

        public void showError(String toast) {
            failed = true;
        }
    }

    @Test
    public void theLiveRoomArrives() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            Screen screen = new Screen();
            LivingPresenter presenter = new LivingPresenter(screen);
            // The screen size is set before the request because the expected picture size of 540
            // by 303 depends on it.
            presenter.setScreenSize(new Point(1080, 1920));
            presenter.requestLivingData("7001", 0, 0, "1006", 1);
            long end = System.currentTimeMillis() + 10000;
            // Callbacks queued on the main looper run only when Robolectric idles it, so each pass
            // idles it and then sleeps briefly to let the request progress.
            while (screen.living == null && !screen.failed && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A null here means the loop ended on a failure callback or on the timeout.
            assertNotNull(screen.living);
            assertEquals(2, screen.living.getMain().getLiveStream().playStatus);
            assertEquals(2, screen.living.getList().size());
            LivingResponse.MainEntity.AttachmentsEntity pictures = screen.living.getList().get(0).getAttachments();
            assertEquals(540, pictures.getPic1width());
            assertEquals(303, pictures.getPic1height());
        } finally {
            server.stop();
        }
    }
}
