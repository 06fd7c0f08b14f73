/*
 * Gives each subclass screen one WebView that lives exactly as long as the activity. onCreate
 * builds the view before the superclass runs, and onDestroy tears it down before the superclass
 * finishes. The field is public, so subclasses read it directly.
 */
package com.galvovex.jingmen.base;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * A screen that shows one X5 WebView: the base makes it (JavaScript and DOM storage on) before
 * the hooks run, the subclass puts it in its layout, and it is destroyed with the screen.
 */
public abstract class WebViewBaseActivity extends BaseActivity {

    public static final String TAG = "WebViewBaseActivity";

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate so that webView is already non-null when the superclass's
        // onCreate starts.
        initWebView();
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the WebView unless it is made already; screens that set theirs up in initView may call it.
     */
    protected void initWebView() {
        // The null check makes repeat calls harmless: a second call keeps the first WebView and
        // its settings.
        if (webView != null) {
            return;
        }
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy, and the field is cleared afterwards, so a later
            // pass through this method finds null and does nothing.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
