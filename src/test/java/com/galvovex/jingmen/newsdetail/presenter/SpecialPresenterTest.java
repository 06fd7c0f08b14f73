package com.galvovex.jingmen.newsdetail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.jingmen.newsdetail.views.SpecialDataView;
import com.galvovex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A special's groups (its sub-columns with their articles) reach the special screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SpecialPresenterTest {

    static class Screen implements SpecialDataView {
        HashMap<String, String> data;
        boolean failed;

        public void getSpecialData(HashMap<String, String> result) {
            data = result;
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
    public void theSpecialsGroupsArrive() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            Screen screen = new Screen();
            SpecialPresenter presenter = new SpecialPresenter(screen);
            presenter.loadSpecialData(true, presenter.buildSpecialDataUrl("60"));
            long end = System.currentTimeMillis() + 10000;
            while (screen.data == null && !screen.failed && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(screen.data);
            ArrayList<NewsSpecialDataResponse> groups =
                    NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(screen.data.get("columnDataList"));
            assertEquals(2, groups.size());
            assertEquals("生态修复", groups.get(0).getColumn().getColumnName());
        } finally {
            server.stop();
        }
    }
}
