package com.galvovex.jingmen.welcome.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.galvovex.jingmen.welcome.view.SplashView;
import com.galvovex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The splash's config load through SplashDownloadService: with the server down the error shows,
 * and a retry once it is back hands the config (and its theme) on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SplashPresenterImplTest {

    private final List<String> shown = new ArrayList<>();
    private ConfigResponse loaded;

    private final SplashView view = new SplashView() {
        @Override
        public void loadSplashData(ConfigResponse config) {
            loaded = config;
            shown.add("config");
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showNetError() {
            shown.add("netError");
        }

        @Override
        public void showError(String toast) {
            shown.add("error");
        }
    };

    /** Runs the service the presenter started, then the main looper until the view heard of it. */
    private void runStartedService(int heard) throws InterruptedException {
        Intent intent = shadowOf(ReaderApplication.getInstace()).getNextStartedService();
        assertNotNull(intent);
        SplashDownloadService service = Robolectric.buildIntentService(SplashDownloadService.class, intent).create().get();
        service.onHandleIntent(intent);
        long end = System.currentTimeMillis() + 10000;
        while (shown.size() < heard && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void anErrorShowsWithTheServerDownAndARetryLoadsTheConfig() throws Exception {
        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
        CacheManager.get(ReaderApplication.applicationContext).remove("cache_config");
        StubServer server = new StubServer();
        int port = server.start(0);
        server.stop();
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:" + port);

        SplashPresenterImpl presenter = new SplashPresenterImpl(ReaderApplication.getInstace(), view);
        presenter.loadSplashData();
        runStartedService(1);
        assertEquals("[error]", shown.toString());

        server.start(port);
        try {
            presenter.loadSplashData();
            runStartedService(2);
        } finally {
            server.stop();
        }
        assertEquals("[error, config]", shown.toString());
        assertNotNull(loaded.theme);
        assertEquals(loaded.theme.themeColor, ((ThemeData) ReaderApplication.applicationContext).themeColor);
    }
}
