package com.galvovex.jingmen.digital.epaper.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.digital.epaper.bean.EpaperIssue;
import com.galvovex.jingmen.digital.epaper.view.EpaperView;
import com.galvovex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The e-paper screen loads the issue that the history screen names ("paperID_date"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class EpaperPresenterImplTest {

    private StubServer server;
    private final List<Object> states = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private EpaperIssue load(int stateType, String selectData) throws InterruptedException {
        EpaperPresenterImpl presenter = new EpaperPresenterImpl();
        presenter.attachView(new EpaperView<Object>() {
            @Override
            public void onStateChanged(Object data, int type) {
                states.add(type);
                states.add(data);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showNetError() {
            }

            @Override
            public void showError(String toast) {
                states.add(toast);
            }
        });
        presenter.loadData(stateType, selectData);
        long end = System.currentTimeMillis() + 10000;
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(stateType, states.get(0));
        return (EpaperIssue) states.get(1);
    }

    @Test
    public void theIssueNamedByTheHistoryScreenIsLoaded() throws Exception {
        EpaperIssue issue = load(2, "1_2024-06-02");
        assertEquals("2024-06-02", issue.date);
        assertEquals(1, issue.list.size());
        assertEquals(5004, issue.list.get(0).articles.get(0).id);
    }
}
