package com.galvovex.jingmen.digital.epaper.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.view.ArticleDetailView;
import com.galvovex.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An e-paper article for its detail screen: the article reaches the view and the template page's article file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class EpaperDetailLoaderTest {

    @Test
    public void theArticleReachesTheViewAndTheTemplatePage() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        final List<NewsDetailResponse> details = new ArrayList<>();
        try {
            EpaperDetailLoader loader = new EpaperDetailLoader(999999999, 5001, "", "1");
            loader.attachView(new ArticleDetailView<Object>() {
                @Override
                public void showError(boolean isImmersed, Throwable throwable) {
                }

                @Override
                public void showContentLayout(boolean isImmersed) {
                }

                @Override
                public void setLoading(boolean isImmersed) {
                }

                @Override
                public void refreshView(Object data) {
                    details.add((NewsDetailResponse) data);
                }

                @Override
                public void getArticleStatCount(ArticalStatCountBean bean) {
                }

                @Override
                public void showToast(String toastText) {
                }
            });
            loader.loadDetail();
            long end = System.currentTimeMillis() + 10000;
            while (details.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(5001, details.get(0).fileId);
            assertTrue(details.get(0).content.contains("推进会"));
            File article = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                    "FounderReader/localClientTemplate/android/article.js");
            assertTrue(new String(Files.readAllBytes(article.toPath()), StandardCharsets.UTF_8).contains("全市重点项目建设推进会召开"));
        } finally {
            server.stop();
        }
    }
}
