/*
 * Stand-in for com.youzan.androidsdkx5.YouzanBrowser (the Youzan mall SDK on the Tencent X5 WebView, not
 * served by any registry reachable here). A plain stand-in: the X5 WebView (served) with the two members
 * the app adds calls to. pageGoBack goes back a page when there is one and says whether it did;
 * isReceiveFileForWebView takes a picked file for a file chooser of the mall's own, which the stand-in
 * never opens, so it takes none.
 */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class YouzanBrowser extends WebView {

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return false;
    }
}
