package com.galvovex.jingmen.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.comment.ui.CommentActivity;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.stubserver.StubServer;


import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An e-paper article as the list opens it: its text, praise, collect, share, font size, read aloud, comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class EpapaerNewsDetailActivityTest {

    private StubServer server;
    private EpaperNewsDetailService.EpapaerNewsDetailActivity activity;

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void openTheArticle() throws Exception {
        server = new StubServer();
        server.start(0);
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        theme.themeColor = "#C62828";
        theme.themeGray = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        intent.putExtra("news_id", 5001);
        intent.putExtra("column_id", 999999999);
        intent.putExtra("news_title", "全市重点项目建设推进会召开");
        intent.putExtra("column_url", "");
        intent.putExtra("article_version", "1");
        intent.putExtra("news_abstract", "");
        activity = Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, intent).setup().get();
        // The article's counts arrive (the comment count is shown) and the article itself fills the template page.
        final TextView comments = (TextView) activity.findViewById(R.id.tv_detail_comment_num);
        waitFor(() -> "0".contentEquals(comments.getText()) && lastUrl() != null);
        // The web view renders nothing here: it reports the template page as loaded, as a browser would.
        android.webkit.WebView web = (android.webkit.WebView) activity.mWebView.getView();
        shadowOf(web).getWebViewClient().onPageFinished(web, lastUrl());
    }

    @After
    public void stopServer() {
        ReaderApplication.getInstace().isLogins = false;
        CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
        server.stop();
    }

    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastUrl() {
        return shadowOf((android.webkit.WebView) activity.mWebView.getView()).getLastLoadedUrl();
    }

    @Test
    public void theArticleIsShownAndAPraiseIsCounted() throws Exception {
        File article = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FounderReader/localClientTemplate/android/article.js");
        assertTrue(new String(Files.readAllBytes(article.toPath()), StandardCharsets.UTF_8).contains("推进会召开，会议强调"));
        // The template page reads that file beside it, and no other origin.
        android.webkit.WebSettings settings = ((android.webkit.WebView) activity.mWebView.getView()).getSettings();
        assertTrue(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        tap(R.id.img_detail_praise);
        final TextView count = (TextView) activity.findViewById(R.id.tv_detail_praise_num);
        waitFor(() -> "1".contentEquals(count.getText()));
        assertEquals("1", count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_detail_praise_cancle).getVisibility());
    }

    @Test
    public void collectAndShare() throws Exception {
        tap(R.id.img_btn_detail_collect);
        assertTrue(CollectManager.getInstance().isCollected("5001"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_btn_detail_collect_cancle).getVisibility());

        tap(R.id.img_btn_detail_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("/epaper_detail?newsid=5001_"));
        waitFor(() -> stat().contains("\"countShare\":1"));
        assertTrue(stat(), stat().contains("\"countShare\":1"));
    }

    private String stat() throws Exception {
        try (InputStream in = new URL(System.getProperty("jingmen.server") + "/api/getArticleStat?aid=5001").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aPinchEnlargesTheFontAndItIsKept() {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, ids, 100));
        activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP, ids, 400));
        assertEquals("javascript:zoomFont('lg')", lastUrl());
        assertEquals("2", CacheManager.get(RuntimeEnvironment.getApplication()).getAsString("detailFontSize"));
    }

    private static MotionEvent pinch(int action, MotionEvent.PointerProperties[] ids, float apart) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = 300;
        at[1].x = 100 + apart;
        at[1].y = 300;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theArticleIsReadAloud() throws Exception {
        // The page's script hands the paragraphs' text to the "tts_text" bridge.
        ((EpaperNewsDetailService.EpapaerNewsDetailActivity.TtsJsInterface) shadowOf((android.webkit.WebView) activity.mWebView.getView())
                .getJavascriptInterface("tts_text")).getTTSText("全市重点项目建设推进会召开，会议强调要抢抓工期、保障要素。");
        tap(R.id.tv_detail_tts_play_pause_resume);
        final TextView play = (TextView) activity.findViewById(R.id.tv_detail_tts_play_pause_resume);
        waitFor(() -> activity.getString(R.string.detail_pause).contentEquals(play.getText()));
        assertEquals(activity.getString(R.string.detail_pause), play.getText().toString());
    }

    @Test
    public void commentsNeedALogin() throws Exception {
        tap(R.id.img_btn_commont_viewer);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ReaderApplication.getInstace().isLogins = true;
        CacheManager.get(RuntimeEnvironment.getApplication()).put("login", "{\"success\":true,\"uid\":7,\"nickName\":\"读者\",\"mobile\":\"13800000000\"}");
        tap(R.id.img_btn_commont_viewer);
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(5001, comments.getIntExtra("newsid", 0));
        assertEquals(3, comments.getIntExtra("sourceType", 0));
    }
}
