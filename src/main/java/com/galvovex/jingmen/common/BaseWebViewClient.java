/*
 * Decides, for each navigation, whether the WebView loads a URL itself or hands it to another app
 * through an ACTION_VIEW intent.
 */
package com.galvovex.jingmen.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView client of the app's WebViews: web pages load in the WebView, any other scheme
 * (tel:, mailto:, an app's own) goes to the app that handles it.
 */
public class BaseWebViewClient extends WebViewClient {

    protected final Context context;

    public BaseWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load these itself. A null URL is also left to the
        // WebView.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file://") || url.startsWith("about:") || url.startsWith("javascript:")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is set because the stored context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app for this scheme: the page stays as it is
        }
        // Returns true even when no app was found, so the WebView never tries to load the unknown
        // scheme itself.
        return true;
    }
}
