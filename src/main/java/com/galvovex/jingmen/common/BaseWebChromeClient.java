/*
 * Forwards the WebView's two file-chooser hooks to a listener supplied by the screen that hosts
 * the WebView. The client keeps no state of its own, so showing the picker and answering the
 * callback are left entirely to the listener.
 */
package com.galvovex.jingmen.common;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 chrome client of the app's WebViews: hands the page's file choosers to the screen that
 * hosts the WebView.
 */
public class BaseWebChromeClient extends WebChromeClient {

    /**
     * The host screen, which opens the file chooser and answers the callback.
     */
    public interface ActivityEventListener {
        /**
         * The single-Uri hook. The capture hint that openFileChooser receives is not passed on.
         */
        void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final ActivityEventListener listener;

    public BaseWebChromeClient(ActivityEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        listener.openFileChooserCallBack(filePathCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // The listener's answer is returned unchanged. true tells the WebView the chooser is
        // handled and that the callback will be called.
        return listener.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }
}
