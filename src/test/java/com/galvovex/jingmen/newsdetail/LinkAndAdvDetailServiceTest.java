package com.galvovex.jingmen.newsdetail;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The link page as a link row opens it, and the in-app browser: each loads its address in its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LinkAndAdvDetailServiceTest {


    private static String loaded(com.tencent.smtt.sdk.WebView web) {
        return String.valueOf(shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void aLinkArticleLoadsItsPageAndCountsAPraise() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            intent.putExtra("news_id", 1007);
            intent.putExtra("column_id", 11);
            intent.putExtra("news_title", "市民服务中心网上办事指南上线");
            intent.putExtra("article_type", "4");
            final LinkAndAdvDetailService.LinkNewsDetailActivity activity =
                    Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
            assertTrue(loaded(activity.webView), loaded(activity.webView).startsWith(server.address() + "/link_detail?newsid=1007_jingmen"));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.img_detail_praise).performClick();
            final TextView praises = (TextView) activity.findViewById(R.id.tv_detail_praise_num);
            waitFor(() -> "7".contentEquals(praises.getText()));
            assertEquals("7", praises.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theInAppBrowserLoadsItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkWebViewActivity.class);
        intent.putExtra("url", "https://config.reader.example/protocol.html");
        intent.putExtra("title", "用户协议");
        intent.putExtra("isShowShare", false);
        LinkWebViewActivity activity = Robolectric.buildActivity(LinkWebViewActivity.class, intent).setup().get();
        assertEquals("https://config.reader.example/protocol.html", loaded(activity.webView));
    }
}
