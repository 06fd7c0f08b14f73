/*
 * Base for fragments that host a YouzanBrowser taken from a layout and view id the subclass
 * supplies. The fragment's pause and resume are forwarded to the browser, which is destroyed in
 * onDestroy. browserReady tracks whether the fragment's view exists, so getBrowser returns null
 * between onDestroyView and the next onCreateView.
 */
package com.galvovex.jingmen.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.jingmen.base.BaseFragment;
import com.youzan.androidsdkx5.YouzanBrowser;

public abstract class WebViewFragment  extends BaseFragment {

    protected abstract int getLayoutId();
    protected abstract int getBrowserId();
    private YouzanBrowser browser;
    private boolean browserReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment whose view is recreated still holds the previous browser, which is destroyed
        // before the new one is looked up.
        if (null != browser) {
            browser.destroy();
        }
        View root = inflater.inflate(getLayoutId(), container, false);
        browser = (YouzanBrowser) root.findViewById(getBrowserId());
        browserReady = true;
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // browser is assigned in onCreateView, which the fragment lifecycle runs before resume and
        // pause.
        browser.onPause();
    }

    @Override
    public void onResume() {
        browser.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        browserReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (null != browser) {
            // 该造作将会销毁有赞SDK对象，一般在fragment或者Activity destroy的时候调用
            browser.destroy();
            browser = null;
        }
        super.onDestroy();
    }

    public YouzanBrowser getBrowser() {
        return browserReady ? browser : null;
    }
}
