/*
 * Shows one web page in an activity with its own header bar. readArguments reads the title and
 * address from the start extras. initView puts the title in the header, makes the back button
 * close the screen, and places the base activity's shared webView into a frame of the layout.
 * initData then loads the rewritten address with headers worked out for that page.
 */
package com.galvovex.jingmen.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.WebViewBaseActivity;
import com.galvovex.jingmen.common.WebViewUtils;
import com.tencent.smtt.sdk.WebViewClient;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * The page of an article that the news SDK's recommendation feed opens (registered with the SDK as the
 * home screen's detail page): its title and its page (extras title, uri).
 */
public class NewsAgentDetailActivity extends WebViewBaseActivity {
    private String title;
    private String uri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_agent_detail;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // Each of these is null when its extra is missing. A null title leaves the header text
        // empty.
        title = extras.getString("title");
        uri = extras.getString("uri");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.news_agent_title)).setText(title);
        findViewById(R.id.news_agent_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((FrameLayout) findViewById(R.id.news_agent_web_view)).addView(webView);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        if (uri != null) {
            // The address handed to loadUrl is the rewritten one, while the headers are computed
            // from the unrewritten uri. With no uri extra, nothing is loaded at all.
            webView.loadUrl(ServerAddress.rewrite(uri), WebViewUtils.getHeaders(uri));
        }
    }
}
