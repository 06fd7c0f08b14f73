/*
 * Shows a Youzan mall page in a YouzanBrowser inside this activity. The mall URL comes from the
 * cached "cache_config" JSON. The browser is created every time, but it is loaded, given clients
 * and added to the layout only when that URL is non-empty. youZanUrl follows the page the user is
 * on, the spinner follows load progress, and back presses step through page history before the
 * activity closes. Activity results are either a login outcome or a file picked for the page, and
 * both are handed on.
 */
package com.galvovex.jingmen.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.galvovex.jingmen.core.network.service.ServerAddress;

public class HomeYouZanWebViewActivity extends BaseActivity {

    @Bind(R.id.fl_left_youzan) FrameLayout flLeftYouzan;
    @Bind(R.id.avloadingprogressbar) AVLoadingIndicatorView avloadingprogressbar;
    private YouzanBrowser browser;
    private String youZanUrl;
    /**
     * Request code 16, checked in onActivityResult to tell a login result from a file-chooser
     * result.
     */
    public static final int REQUEST_LOGIN = 0x10;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override protected String getTitleText() {
        return getString(R.string.youZanLeftName);
    }

    @OnClick({ R.id.imgLeftNavagationBack })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeftNavagationBack:
                onBackPressed();
                break;
        }
    }

    @Override protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override protected void initData() {
        String config = mCache.getAsString("cache_config");
        // A cached value of null, empty or the literal text "null" counts as no config, leaving
        // youZanUrl null.
        if (config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
            ConfigResponse dataBean = ConfigResponse.objectFromData(config);
            if (dataBean != null) {
                youZanUrl = dataBean.youZanMallUrl;
            }
        }
        // Created even without a URL so that onBackPressed and onActivityResult always have a
        // browser to call.
        browser = new YouzanBrowser(mContext);
        if (!StringUtils.isEmpty(youZanUrl)) {
            browser.loadUrl(ServerAddress.rewrite(youZanUrl), WebViewUtils.getHeaders(browser.getUrl()));
            setupWebViewClient();

            flLeftYouzan.addView(browser);
            browser.setWebChromeClient(new YouZanChromeClient());
        }
    }

    private class YouZanChromeClient extends WebChromeClient {

        @Override public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
                avloadingprogressbar.setVisibility(View.GONE);
            } else {
                if (theme.themeGray == 1) {
                    avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avloadingprogressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
                }
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupWebViewClient() {

        browser.setWebViewClient(new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Records the target URL and leaves the load decision to the default client.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当前访问的url
                youZanUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override public void onPageFinished(WebView webView, String url) {
                // After this, youZanUrl holds the last page that finished loading rather than the
                // configured start URL.
                youZanUrl = url;
                LogUtil.debug(TAG, TAG + "-youZanWebViewBrowser-onPageFinished-url-" + url);
                LogUtil.debug(TAG, TAG + "-youZanWebViewBrowser-shouldOverrideUrlLoading-url-" + url);
            }
        });
    }

    private void refreshAccount() {
        getAccountInfo();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, TAG + "-youzan-onActivityResult-0-");
        // A successful login refreshes the account; a cancelled one steps the page back. Any other
        // request code is taken as a file-chooser result for the page.
        if (requestCode == REQUEST_LOGIN) {
            LogUtil.debug(TAG, TAG + "-youzan-onActivityResult-1-");
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.debug(TAG, TAG + "-youzan-onActivityResult-2-");
                refreshAccount();
            } else {
                LogUtil.debug(TAG, TAG + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }
        } else {
            LogUtil.debug(TAG, TAG + "-youzan-onActivityResult-4-");
            browser.isReceiveFileForWebView(requestCode, data);
        }
    }

    /**
     * Returns whether the page went back within its own history; when it could not, goBack is
     * still called on the browser.
     */
    public boolean onWebViewBackPressed() {
        boolean isCanGoBack = browser.pageGoBack();
        LogUtil.debug(TAG, TAG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            browser.goBack();
        }
        return isCanGoBack;
    }

    @Override public void onBackPressed() {
        // Only when the page has no history left to go back does the activity handle back itself
        // and close.
        if (!browser.pageGoBack()) {
            super.onBackPressed();
        }
    }

    @Override protected void readArguments(Bundle bundle) {
    }

    @Override public void leftMoveEvent() {
    }

    @Override public void rightMoveEvent() {
    }

    @Override protected boolean isTranslucent() {
        return true;
    }

    /**
     * Returns false, so back handling stays with onBackPressed.
     */
    @Override public boolean canBackFinish() {
        return false;
    }

    protected boolean needsExtraSetup() {
        return false;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_home_youzan_webview;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }
}
