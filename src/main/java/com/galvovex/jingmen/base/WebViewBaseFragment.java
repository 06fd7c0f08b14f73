/*
 * Ties a scroll-reporting WebView to the fragment's life. onAttach builds it with the attaching
 * context, and onDestroy stops it, destroys it and clears it. The two file chooser callbacks pass
 * straight through to the host activity when that activity listens for them. Fields are public, so
 * subclasses load pages into webView and read their flags through spHelper.
 */
package com.galvovex.jingmen.base;

import android.content.Context;
import android.net.Uri;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.widget.ScrollWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * A fragment that shows one X5 WebView, a ScrollWebView that reports its scrolling, made by the
 * base (JavaScript and DOM storage on) once the fragment is attached; the page's file choosers
 * go to the host activity.
 */
public abstract class WebViewBaseFragment extends BaseFragment implements BaseWebChromeClient.ActivityEventListener {

    public static final String TAG = "WebViewBaseFragment";

    public ScrollWebView webView;

    /** The app's key-value cache (the one HomeActivity's mCache is), for one-shot flags such as "score_mall_url_refresh". */
    public CacheManager spHelper = CacheManager.get(ReaderApplication.applicationContext);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If a view already exists it is kept with its page, so a repeated onAttach does not
        // replace it.
        if (webView == null) {
            webView = new ScrollWebView(context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // The field is cleared after destroy so nothing keeps using a destroyed view, and this
        // happens before super.onDestroy runs.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType) {
        // Only a host activity that is itself an ActivityEventListener can show the chooser; the
        // call is passed on with its arguments unchanged.
        if (getActivity() instanceof BaseWebChromeClient.ActivityEventListener) {
            ((BaseWebChromeClient.ActivityEventListener) getActivity()).openFileChooserCallBack(filePathCallback, acceptType);
        } else {
            // Otherwise the callback still gets an answer, null meaning no file, so the page's
            // chooser request is not left open.
            filePathCallback.onReceiveValue(null);
        }
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        if (getActivity() instanceof BaseWebChromeClient.ActivityEventListener) {
            return ((BaseWebChromeClient.ActivityEventListener) getActivity())
                    .openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }
        // With no listening host the callback is left untouched and false is returned; the caller
        // decides what false means.
        return false;
    }
}
