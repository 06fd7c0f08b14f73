/*
 * Hosts a shop page in a tab, based on WebViewFragment's browser lookup. The address comes from
 * the "url" argument and is normalised, then rewritten by ServerAddress before loading, with
 * headers from WebViewUtils. Activity results are forwarded to the browser.
 */
package com.galvovex.jingmen.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * A bottom-tab column that shows a Youzan shop page (style 外链 with keyword {"isYouZan":1}). Arguments:
 * thisAttID, theParentColumnName, url, isYouZan. HomeActivity's back key goes back through youzanBrowser.
 */
public class YouZanTabBasicFragment extends WebViewFragment {

    /**
     * Public so the host activity can reach the browser directly.
     */
    public YouzanBrowser youzanBrowser;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan_tab;
    }

    @Override
    protected int getBrowserId() {
        return R.id.youzan_browser;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called before getBrowser, so the base class has set up its views before the lookup.
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
        }
        // Null when the layout lacks the browser; then nothing is loaded.
        youzanBrowser = getBrowser();
        if (youzanBrowser != null && !StringUtils.isEmpty(url)) {
            // The Youzan shop moved from koudaitong.com to youzan.com.
            url = url.replace("koudaitong.com", "youzan.com");
            // Headers are computed from the address before ServerAddress.rewrite, while the page
            // itself loads from the rewritten one.
            youzanBrowser.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(url));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first; then every result goes to the browser, whatever
        // its requestCode, even when data is null.
        super.onActivityResult(requestCode, resultCode, data);
        if (youzanBrowser != null) {
            youzanBrowser.isReceiveFileForWebView(requestCode, data);
        }
    }
}
