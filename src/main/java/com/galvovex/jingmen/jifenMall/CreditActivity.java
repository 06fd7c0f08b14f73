/*
 * The WebView comes from WebViewBaseActivity. initView gives it a client, a chrome client and the
 * JS bridge before adding it to the container, and initData then loads the rewritten address. Two
 * statics tie the mall to the rest of the app: creditsListener, shared by every open mall screen,
 * and IS_WAKEUP_LOGIN, which onResume reads and clears to choose between a full reload and a call
 * into the page. The page's own title and load progress drive the title text and the progress bar.
 */
package com.galvovex.jingmen.jifenMall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.base.WebViewBaseActivity;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * The points mall (Duiba) page: loads the mall address of the "url" extra in a WebView. What the
 * page asks of the app goes to the static creditsListener, which the screen that opens the mall
 * installs: the page's "duiba_app" script calls login(), copyCode(code) and localRefresh(credits),
 * and the title bar's share button shares the page. A link marked "dbnewopen" opens in a new
 * mall screen. Back goes back in the page's history first.
 */
public class CreditActivity extends WebViewBaseActivity {

    /** Set by the login screen once a login asked for by the mall is done: the page reloads on return. */
    public static boolean IS_WAKEUP_LOGIN = false;

    /**
     * One listener serves every mall screen at once. While it is null, every request from the page
     * and every share tap is dropped, because each call checks it first.
     */
    public static CreditsListener creditsListener;

    /** What the mall page asks of the app. */
    public interface CreditsListener {
        /** Share the mall page. */
        void onShare(WebView webView, String shareUrl, String imageUrl, String title, String description);

        /** The page needs a logged-in user; currentUrl is where it goes back to after login. */
        void onCreditsRequest(WebView webView, String currentUrl);

        /** A coupon code the user redeemed. */
        void onCopyCode(WebView webView, String code);

        /** The user's points changed. */
        void onLocalRefresh(WebView webView, String credits);
    }

    /**
     * A link containing this mark opens a new mall screen, and every occurrence of the mark is
     * replaced in that screen's url; for example ".../page?dbnewopen" becomes ".../page?none".
     */
    private static final String NEW_PAGE_MARK = "dbnewopen";

    private String url;
    private TextView titleView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.credit_activity;
    }

    @Override
    protected String getTitleText() {
        // The base toolbar is turned off and its title left empty; the page title appears in
        // credit_title instead, set by onReceivedTitle.
        return "";
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        url = extras.getString("url");
        LogUtil.d(TAG, TAG + "-url-" + url);
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.credit_title);
        progressBar = (ProgressBar) findViewById(R.id.credit_progress);
        findViewById(R.id.credit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView shareView = (ImageView) findViewById(R.id.credit_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing uses the page on screen now, its current address and title, with an
                // empty image and description.
                if (creditsListener != null && webView != null) {
                    creditsListener.onShare(webView, webView.getUrl(), "", webView.getTitle(), "");
                }
            }
        });
        webView.setWebViewClient(new CreditWebViewClient());
        webView.setWebChromeClient(new CreditChromeClient());
        // The bridge is registered before any load, so the page's scripts find duiba_app as soon
        // as initData loads the url.
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        ((FrameLayout) findViewById(R.id.credit_webview_container)).addView(webView);
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(url)) {
            // The address goes through ServerAddress.rewrite first; an empty or null url loads
            // nothing and leaves the page blank.
            webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView == null) {
            return;
        }
        // After a login the mall asked for, the flag is cleared first, so only this one resume
        // reloads the page and it sees the new user. Every other resume, including the first one
        // after creation and a return from a new mall screen, calls the page's onDBNewOpenBack if
        // the page defines it.
        if (IS_WAKEUP_LOGIN) {
            IS_WAKEUP_LOGIN = false;
            webView.reload();
        } else {
            webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's own history and closes the screen only when no history is left;
        // the title-bar back button takes the same path.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class CreditWebViewClient extends BaseWebViewClient {

        private CreditWebViewClient() {
            // The base client gets the application context, not this activity.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops this WebView from loading the marked link itself; all other
            // links go to the base client.
            if (url != null && url.contains(NEW_PAGE_MARK)) {
                Intent intent = new Intent(CreditActivity.this, CreditActivity.class);
                intent.putExtra("url", url.replace(NEW_PAGE_MARK, "none"));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class CreditChromeClient extends BaseWebChromeClient {

        private CreditChromeClient() {
            super(CreditActivity.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // The bar is shown while the page loads and hidden once progress reaches 100.
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    /** The mall page's calls into the app, handed to creditsListener on the main thread. */
    public class CreditJsInterface {

        @JavascriptInterface
        public void login() {
            // JavascriptInterface methods are called on a WebView background thread, so each call
            // is posted to the UI thread, where the listener may touch views. Inside run, the
            // listener and webView are checked again because either may have changed in the
            // meantime.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null && webView != null) {
                        // The current url goes with the request so the listener knows which page
                        // to return to after login.
                        creditsListener.onCreditsRequest(webView, webView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null && webView != null) {
                        creditsListener.onCopyCode(webView, code);
                    }
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null && webView != null) {
                        creditsListener.onLocalRefresh(webView, credits);
                    }
                }
            });
        }
    }
}
