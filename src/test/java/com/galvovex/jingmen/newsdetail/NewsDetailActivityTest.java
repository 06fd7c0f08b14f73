/*
 * Opens article screens against a StubServer and drives them through the WebView's shadow.
 * Template links are simulated by passing URLs to the WebViewClient's shouldOverrideUrlLoading.
 * The tests then check the intents, services, sticky events, log lines and server counters those
 * links produce. Each test calls freshApp before building the screen and stores the screen in the
 * activity field, which tap and page read. The main looper is advanced a second before each
 * simulated tap or link, so that work the screen posted with a delay has run first.
 */
package com.galvovex.jingmen.newsdetail;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.home.downTemplate.DownTemplateService;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.newsdetail.model.NewsDetailEvent;
import com.galvovex.jingmen.newsdetail.service.AudioService;
import com.galvovex.stubserver.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** An article as a list row opens it: shown through the local template, praise, collect, share, font, TTS, audio, related, ads, video, reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsDetailActivityTest {

    /**
     * Set by each test when the screen is built. tap and page fail if they are called before that.
     */
    private NewsDetailService.NewsDetailActivity activity;



    /**
     * idleFor runs every main-looper task due within the next second, then the view is clicked.
     */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /**
     * mWebView wraps the page, and getView yields the WebView whose shadow records loads and the
     * client.
     */
    private WebView page() {
        return (WebView) activity.mWebView.getView();
    }

    @Test
    public void theArticleIsShownThroughTheTemplateAndItsButtonsWork() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            // The home screen has the templates fetched (templateUrl of the splash screen's config).
            CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config", get("/api/getConfig"));
            // handleIntent runs the template download on this thread, so the files exist when it
            // returns.
            Robolectric.buildIntentService(DownTemplateService.class).handleIntent();
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FounderReader/localClientTemplate");
            assertTrue(new File(dir, "news_detail.html").exists());

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailService.NewsDetailActivity.class);
            intent.putExtra("news_id", 1001);
            intent.putExtra("column_id", 11);
            intent.putExtra("news_title", "荆门市召开2024年重点项目建设推进会");
            intent.putExtra("countPraise", 0);
            activity = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().get();
            // Opening it reports the article to the news analytics (the Shuwen stand-in logs each event).
            assertTrue(ShadowLog.getLogsForTag("ShuwenAnalytics").stream()
                    .anyMatch(log -> log.msg.startsWith("event comeIn ") && log.msg.contains("targetID=1001,")));
            // String.valueOf turns a null last URL into "null", so polling does not throw before
            // the first load.
            waitFor(() -> String.valueOf(shadowOf(page()).getLastLoadedUrl()).contains("news_detail.html"));
            // The sid is "jingmen" joined with the column id, so column 11 gives sid=jingmen11.
            assertTrue(shadowOf(page()).getLastLoadedUrl(), shadowOf(page()).getLastLoadedUrl()
                    .startsWith("file://" + dir + "/news_detail.html?sid=jingmen11&"));
            // Robolectric does not call onPageFinished itself, so it is called by hand with the
            // loaded URL. After that, android/article.js in the template folder is read to check
            // it holds the article text.
            shadowOf(page()).getWebViewClient().onPageFinished(page(), shadowOf(page()).getLastLoadedUrl());
            String article = new String(Files.readAllBytes(new File(dir, "android/article.js").toPath()), StandardCharsets.UTF_8);
            assertTrue(article.contains("全市重点项目建设推进会召开"));

            tap(R.id.img_detail_praise);
            // The praise count starts from the countPraise extra, 0, and shows 1 after a single
            // tap.
            assertEquals("1", ((TextView) activity.findViewById(R.id.tv_detail_praise_num)).getText().toString());
            // The praise also reaches the server, so its article stat shows countPraise 1.
            waitFor(() -> get("/api/getArticleStat?aid=1001").contains("\"countPraise\":1"));
            assertTrue(get("/api/getArticleStat?aid=1001").contains("\"countPraise\":1"));

            tap(R.id.img_btn_detail_collect);
            assertTrue(CollectManager.getInstance().isCollected("1001"));
            tap(R.id.img_btn_detail_collect_cancle);
            assertFalse(CollectManager.getInstance().isCollected("1001"));

            tap(R.id.img_btn_detail_share);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            // Sharing starts a chooser, and the text to share is inside the intent it wraps.
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("/news_detail?newsid=1001_"));

            // Two fingers spread: a larger font, kept for the next article.
            MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
            // The second pointer needs its own id, 1, or both fingers would count as the same one.
            ids[1].id = 1;
            activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN, ids, 100));
            // The fingers start 100 apart and end 400 apart. Because the spread grows, the page
            // gets zoomFont('lg').
            activity.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP, ids, 400));
            assertEquals("javascript:zoomFont('lg')", shadowOf(page()).getLastLoadedUrl());

            // Read aloud: the page hands its text to the "tts_text" bridge, the play button speaks it.
            ((NewsDetailService.NewsDetailActivity.TtsTextBridge) shadowOf(page()).getJavascriptInterface("tts_text"))
                    .getTTSText("全市重点项目建设推进会召开。会议部署下一阶段重点工作。");
            tap(R.id.tv_detail_tts_play_pause_resume);
            final TextView play = (TextView) activity.findViewById(R.id.tv_detail_tts_play_pause_resume);
            // Speaking starts asynchronously, and the button reads detail_pause once it has begun.
            waitFor(() -> activity.getString(R.string.detail_pause).contentEquals(play.getText()));
            assertEquals(activity.getString(R.string.detail_pause), play.getText().toString());

            // A related article's link (as the template writes it) opens that article.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A link ending in news_detail with aid 1002 opens another article screen with news_id
            // 1002.
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "file://" + dir + "/news_detail?aid=1002");
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent related = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), related.getComponent().getClassName());
            assertEquals(1002, related.getIntExtra("news_id", 0));

            // An ad's link opens the ad; the share stays the article's.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "file://" + dir + "/adv_detail?aid=3001&title=ad");
            // The ad's aid, 3001, is passed on as its news_id.
            assertEquals(3001, shadowOf(activity).getNextStartedActivity().getIntExtra("news_id", 0));
            tap(R.id.img_btn_detail_share);
            chooser = shadowOf(activity).getNextStartedActivity();
            text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            // Opening the ad must not change what share sends: the text still carries newsid 1001.
            assertTrue(text, text.contains("/news_detail?newsid=1001_"));

            // A video's address keeps its own query.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The url parameter holds its own "?key=1", and the whole value after url= must be
            // passed on unchanged.
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "file://" + dir + "/video?url=https://media.example/v.mp4?key=1");
            assertEquals("https://media.example/v.mp4?key=1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theArticleAudioPlaysFromThePagesLinkAndASecondTapPausesIt() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailService.NewsDetailActivity.class);
            intent.putExtra("news_id", 1002);
            intent.putExtra("column_id", 11);
            intent.putExtra("news_title", "汉江生态经济带建设再提速 沿线绿色产业集聚发展");
            activity = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().get();
            // The null check guards the poll until the page's first load is recorded.
            waitFor(() -> shadowOf(page()).getLastLoadedUrl() != null && shadowOf(page()).getLastLoadedUrl().contains("news_detail"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // The template's play link for the article's audio.
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "clientplayaudio://");
            Intent service;
            // Started services are drained one by one until AudioService is found. The loop also
            // ends on null when none is left, and the assertion below then fails.
            do {
                service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (service != null && !AudioService.class.getName().equals(service.getComponent().getClassName()));
            assertTrue("the audio service is started", service != null);
            // audioUrl is static, so it can be read without the service instance.
            assertTrue(AudioService.audioUrl, AudioService.audioUrl.endsWith("/files/audio1002.mp3"));
            assertEquals(View.VISIBLE, activity.layoutVoice.getVisibility());
            // Here the bar shows only the title's part before the space, after the "听新闻：" prefix.
            assertEquals("听新闻：汉江生态经济带建设再提速", activity.voiceArticleTitle.getText().toString());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "clientplayaudio://");
            // A second tap on the same link posts a sticky NewsDetailEvent with pause set.
            assertTrue(EventBus.getDefault().getStickyEvent(NewsDetailEvent.class).pause);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSignedInUserGoesToTheArticleTemplateAndNotToAPageLoadedAfterIt() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            DetailTestKit.login(true);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailService.NewsDetailActivity.class);
            intent.putExtra("news_id", 1001);
            intent.putExtra("column_id", 11);
            activity = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, intent).setup().get();
            waitFor(() -> String.valueOf(shadowOf(page()).getLastLoadedUrl()).contains("news_detail"));
            // The template, a file, reads its own folder but no other origin.
            assertTrue(page().getSettings().getAllowFileAccessFromFileURLs());
            assertFalse(page().getSettings().getAllowUniversalAccessFromFileURLs());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // On the template's own page, a login check link is answered by loading a postUserInfo
            // call that carries the user as JSON.
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "checkUserLogin?url=1");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(page()).getLastLoadedUrl(), shadowOf(page()).getLastLoadedUrl().startsWith("javascript: postUserInfo(\"{"));

            // After the page moves to another origin, the same link must not hand out the user.
            page().loadUrl("https://elsewhere.example/page");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "checkUserLogin?url=1");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shadowOf(page()).getLastLoadedUrl(), shadowOf(page()).getLastLoadedUrl().startsWith("javascript: postUserInfo"));

            // A reward of 0.29 goes to Ping++ as 29 fen.
            CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config", get("/api/getConfig"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The payment link opens the amount dialog.
            shadowOf(page()).getWebViewClient().shouldOverrideUrlLoading(page(), "apppayment://");
            Dialog amount = ShadowDialog.getLatestDialog();
            ((EditText) amount.findViewById(R.id.pay_view_amount_tv)).setText("0.29");
            amount.findViewById(R.id.pay_view_sure_tv).performClick();
            // The trailing comma makes sure the amount is exactly 29 and not, for example, 290.
            assertTrue(ShadowLog.getLogsForTag("PingppOne").stream().anyMatch(log -> log.msg.contains("\"amount\":29,")));
        } finally {
            DetailTestKit.login(false);
            server.stop();
        }
    }

    /**
     * Builds a two-pointer event. The first finger is at (100, 300), the second is apart pixels to
     * its right. Shifting 1 by ACTION_POINTER_INDEX_SHIFT marks pointer index 1 as the one going
     * down or up. The trailing arguments are meta state, button state, x and y precision of 1,
     * then device, edge flags, source and flags, all 0.
     */
    private static MotionEvent pinch(int action, MotionEvent.PointerProperties[] ids, float apart) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[0].y = 300;
        at[1].x = 100 + apart;
        at[1].y = 300;
        // Down time and event time are the same instant, which is enough for a gesture judged only
        // on distance.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
