/*
 * Checks that NewsDetailPresenter reports an error, rather than refreshing with empty data, when
 * asked for an article the server does not have. A recording ArticleDetailView keeps the detail,
 * the stat counts and an error flag. The view is attached before loadDetail is called, so the
 * callbacks have a target. The test then polls the main looper until both data callbacks have
 * arrived or an error is seen, capped at ten seconds.
 */
package com.galvovex.jingmen.newsdetail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.view.ArticleDetailView;
import com.galvovex.stubserver.StubServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The article screen's data: an article the server doesn't have shows the error layout, not an empty page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsDetailPresenterTest {

    static class Screen implements ArticleDetailView<NewsDetailResponse> {
        NewsDetailResponse detail;
        ArticalStatCountBean counts;
        boolean error;

        /**
         * Only errors flagged as immersed count. The |= keeps the flag set once such a call has
         * arrived, so a later non-immersed error cannot clear it.
         */
        public void showError(boolean isImmersed, Throwable throwable) {
            error |= isImmersed;
        }

        public void showContentLayout(boolean isImmersed) {
        }

        public void setLoading(boolean isImmersed) {
        }

        public void refreshView(NewsDetailResponse data) {
            detail = data;
        }

        public void getArticleStatCount(ArticalStatCountBean articleId) {
            counts = articleId;
        }

        public void showToast(String toastText) {
        }
    }

    /**
     * Waits for both detail and counts because they come through separate callbacks; an error ends
     * the wait at once.
     */
    private static void waitFor(Screen screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((screen.detail == null || screen.counts == null) && !screen.error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aMissingArticleShowsTheErrorLayout() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            Screen screen = new Screen();
            NewsDetailPresenter presenter = new NewsDetailPresenter(11, 999999, null, null);
            // Attaching must come before loadDetail, or the presenter's results would have no view
            // to reach.
            presenter.attachView(screen);
            presenter.loadDetail();
            waitFor(screen);
            assertTrue(screen.error);
            // A null detail shows refreshView was never called, so no empty page was built from
            // the failed response.
            assertEquals(null, screen.detail);
        } finally {
            server.stop();
        }
    }
}
