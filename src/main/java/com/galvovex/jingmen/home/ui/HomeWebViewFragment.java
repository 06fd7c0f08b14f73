/*
 * Shows one web page inside a pull-to-refresh container. At setup it picks either the base
 * fragment's X5 webView or a CustomYouzanBrowser, based on the url and the isYouZan argument.
 * readArguments fills url and the shop flag. initViews then builds the chosen view, loads the
 * address through ServerAddress.rewrite with WebViewUtils headers, and wires the refresh and
 * scroll listeners. The flags pageLoaded, hasError and userRefreshing are shared by the refresh
 * handler, the error-layout click, the view client and both chrome clients; together they decide
 * when the spinner, swipe indicator, error layout and page container show. Intercepted login
 * requests set pendingLoginCheck so that onResume can push account data into the page.
 */
package com.galvovex.jingmen.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.WebViewBaseFragment;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.newsdetail.LinkWebViewActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.UrlUtil;
import com.galvovex.jingmen.widget.CustomYouzanBrowser;
import com.galvovex.jingmen.widget.ScrollWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;
import com.galvovex.jingmen.core.network.service.ServerAddress;

public class HomeWebViewFragment extends WebViewBaseFragment {

    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;


    /**
     * Address from the arguments. In shop mode one host string is replaced inside it first, and
     * every later reload uses the stored value again.
     */
    private String url;
    /**
     * True once onPageFinished has run with no connection error since the last reload; both the
     * swipe refresh and the retry click reset it to false.
     */
    private boolean pageLoaded = false;
    /**
     * Set only for host lookup, timeout and connect errors. While true, onPageFinished keeps the
     * error layout shown instead of the page.
     */
    private boolean hasError = false;
    private int attId = 0;
    private int maxProgress = 100;
    protected Boolean refreshEnabled = true;

    private boolean isYouzanPage;

    /**
     * True while a reload started by a swipe or a retry tap is running. It swaps the centre
     * spinner for the swipe indicator and is cleared in onPageFinished once a page loads cleanly.
     */
    private boolean userRefreshing = false;

    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Chooses whether every load, reload and back action goes to webView or to youzanBrowser; it
     * is fixed once in initViews.
     */
    private boolean youzanMode = false;

    private CustomYouzanBrowser youzanBrowser;

    /**
     * Cast of the application context, so the application object must implement ThemeData or field
     * initialisation throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private String currentUrl;

    /**
     * Set when the page requests a login check, so that onResume retries syncUserInfo, for example
     * after returning from the login screen.
     */
    private boolean pendingLoginCheck = false;


    @Override
    protected int getLayoutId()
    {
        return R.layout.home_webview_fragment;
    }


    @Override
    protected void readArguments(Bundle bundle)
    {
        url = bundle.getString("url");
        if (bundle.containsKey("thisAttID"))
        {
            // A missing key yields 0 rather than leaving the field untouched.
            attId = bundle.getInt("thisAttID");
        } else {
            attId = 0;
        }

        // 读取有赞链接标记
        String content = bundle.getString("isYouZan");
        // The isYouZan argument is a JSON string. A missing argument, bad JSON or a missing key
        // throws and lands in the catch, so the page counts as a non-shop page; only the value 1
        // selects shop mode.
        try {
            JSONObject js = new JSONObject(content);
            int type = js.getInt("isYouZan");
            if (1 == type) {
                isYouzanPage = true;
            }
            else
            {
                isYouzanPage = false;
            }
        } catch (Exception e) {
            isYouzanPage = false;
        }
    }

    @Override
    protected void initViews() {

        LogUtil.i(TAG, TAG + "-initViewsAndEvents-m_url:" + url);

        // Shop mode is chosen when either shop host string appears in url or the argument flag is
        // set. In that branch super.initViews is skipped, and the Youzan browser is created,
        // loaded and added to the container here instead.
        if ((!StringUtils.isBlank(url) && url.contains("koudaitong.com")) || (!StringUtils.isBlank(url) && url.contains("youzan.com")) || isYouzanPage) {
            url = url.replace("koudaitong.com", "youzan.com");
            swipeRefreshWebview.setEnabled(true);
            youzanBrowser = new CustomYouzanBrowser(mContext);

            youzanBrowser.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(youzanBrowser.getUrl()));
            youzanMode = true;
            setupYouzanBrowser();
            flHomeWebview.addView(youzanBrowser);
            // YouzanChromeClient is the only callback attached to this browser here, so its
            // progress handler is what makes the container visible again after a reload.
            youzanBrowser.setWebChromeClient(new YouzanChromeClient());
        } else {
            super.initViews();
        }

        // Records url after any host replacement above.
        currentUrl = url;

        // Plain mode: the intercepting client and progress client are attached before the view is
        // added and loaded, so the very first navigation already passes through them.
        if(!youzanMode){
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new UrlInterceptClient());
            webView.setWebChromeClient(new ProgressChromeClient());
            flHomeWebview.addView(webView);
            webView.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(webView.getUrl()));
        }

        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh ()
            {
                // Flags are reset before the load so onPageFinished judges only the new load, and
                // userRefreshing makes progress callbacks drive the swipe indicator.
                userRefreshing = true;
                hasError = false;
                pageLoaded = false;

                // Both posts run later from the UI queue. The container stays hidden until
                // onPageFinished or a progress of 100 shows it again.
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);

                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);

                if(!youzanMode){
                    webView.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(webView.getUrl()));
                }else{
                    youzanBrowser.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(youzanBrowser.getUrl()));
                }
            }
        });


        // The tag mirrors the enabled state as a Boolean, so the scroll listeners below call
        // setEnabled only when the state actually changes.
        swipeRefreshWebview.setTag(true);
        if (youzanBrowser != null) {
            youzanBrowser.setScrollViewListener(new ScrollWebView.ScrollListener() {
                @Override
                public void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY) {
                    // Pull-to-refresh is allowed only at scroll offset 0. For example, scrolling
                    // to y 240 disables it once and returning to y 0 enables it once; the tag is
                    // read back through toString and Boolean.valueOf.
                    if (y == 0) {
                        boolean isEnbale = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                        if (!isEnbale) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        boolean isEnbale = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                        if (isEnbale) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }

                }
            });

        }

                if (webView !=null){
                    // Applies the same top-only refresh rule to webView, logging each vertical
                    // offset.
                    webView.setScrollViewListener(new ScrollWebView.ScrollListener() {
                        @Override
                        public void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY) {
                            LogUtil.d(TAG, TAG + "-ScrollWebView-y-" + y);
                            if (y == 0) {
                                boolean isEnbale = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                                if (!isEnbale) {
                                    swipeRefreshWebview.setEnabled(true);
                                    swipeRefreshWebview.setTag(true);
                                }
                            } else {
                                boolean isEnbale = Boolean.valueOf(swipeRefreshWebview.getTag().toString());
                                if (isEnbale) {
                                    swipeRefreshWebview.setEnabled(false);
                                    swipeRefreshWebview.setTag(false);
                                }

                            }
                        }
                    });
        }

        // One colour resource fills all four indicator colours.
        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    private void setupYouzanBrowser() {
        youzanBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {

    }

    private void onLoginSucceeded() {
        // Calls getAccountInfo and keeps no result; no page call is made here.
        getAccountInfo();
    }

    // 把登录用户信息传给页面的 postUserInfo
    private void syncUserInfo() {
        // A null result from getAccountInfo means no signed-in user, so nothing is sent to the
        // page.
        final Account mAccount = getAccountInfo();
        if (mAccount != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingLoginCheck = false;
                    // Injects only when the current page host equals the host of url, either as
                    // given or after ServerAddress.rewrite, compared case-insensitively. A null
                    // host or any other host returns here, so account data goes only to the
                    // configured site.
                    String host = UrlUtil.getHost(webView.getUrl());
                    if (host == null || !(host.equalsIgnoreCase(UrlUtil.getHost(url)) || host.equalsIgnoreCase(UrlUtil.getHost(ServerAddress.rewrite(url))))) {
                        return;
                    }
                    // Mode 0 is Context.MODE_PRIVATE for the user_info preferences file.
                    String password = mContext.getSharedPreferences("user_info", 0).getString("password", "0");
                    // JSONObject.quote turns the Account.getPostUserInfo payload into an escaped
                    // JavaScript string literal, which becomes the argument of the page's
                    // postUserInfo function.
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(mAccount, password)) + ")",
                            WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    @Override
    public void onStop() {
        // Detaches scrollListener from the refresh layout's tree observer before the base class
        // stops.
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onStop();
    }

    @Override
    public void onAttachFragment(Fragment childFragment)
    {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, TAG + "-youzan-onActivityResult-0-");
        // Request code 16 with RESULT_OK counts as a login success. Any other result on that code
        // steps the Youzan browser back through onWebViewBackPressed.
        switch (requestCode) {
            case 16: {
                LogUtil.d(TAG, TAG + "-youzan-onActivityResult-1-");
                if (resultCode == Activity.RESULT_OK) {
                    LogUtil.d(TAG, TAG + "-youzan-onActivityResult-2-");
                    onLoginSucceeded();
                } else {
                    LogUtil.d(TAG, TAG + "-youzan-onActivityResult-3-");
                    onWebViewBackPressed();
                }
                break;
            }
            default: {
                // 传文件
                // 此方法用于处理上传图片，需要在onActivityResult方法中调用
                LogUtil.d(TAG, TAG + "-youzan-onActivityResult-4-");
                // Every other request code is handed to the Youzan browser as a possible
                // file-chooser result for an upload started by the page.
                youzanBrowser.isReceiveFileForWebView(requestCode, data);
            }
        }
    }

    public boolean onWebViewBackPressed() {
        // pageGoBack reports whether the browser navigated back. When it reports false, goBack is
        // still called, and the pageGoBack result is returned so a caller can tell whether the
        // page consumed the back press.
        boolean isCanGoBack = youzanBrowser.pageGoBack();
        LogUtil.d(TAG, TAG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            // goBack触发有赞的页面导航
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }

    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(pendingLoginCheck) {
            syncUserInfo();
            // The flag is cleared after the call whether or not an account was found.
            pendingLoginCheck = false;
        }

        if(webView != null)
        {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * Visibility changes are posted with delay 0 so they run from the views' message queue rather
     * than inline. The error layout and the page container are always set to opposite states.
     */
    public void setErrorVisible(boolean isShowError) {
        LogUtil.d(TAG, TAG + "-showError-isShowError-" + isShowError);
        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);


            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);

        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);

        }
    }

    @Override
    public void showLoading() {
        // During a swipe or retry reload the swipe indicator shows progress, so the centre spinner
        // stays hidden.
        if (!userRefreshing) {
            // A themeGray of 1 forces a grey spinner. Otherwise themeColor must be a string
            // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
            if(themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            }else
                proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

        // These callbacks only hide the spinner; the error layout is driven by the web view client
        // instead.
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {

        proNewslist.setVisibility(View.GONE);
    }



    @OnClick({R.id.imgbtn_webview_back,R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_error:

                // A repeated quick tap is dropped so one retry issues only one load.
                if (ClickGuard.isFastDoubleClick()){
                    return;
                }

                // setErrorVisible(false) posts "container visible" first, then the post below
                // posts "container gone". Queued posts run in order, so the container ends hidden
                // until the new load finishes.
                setErrorVisible(false);
                hasError = false;
                pageLoaded = false;

                userRefreshing = true;

                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);

                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.GONE);
                    }
                }, 0);

                if(!youzanMode){
                    webView.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(webView.getUrl()));
                }else{
                    youzanBrowser.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(youzanBrowser.getUrl()));
                }
                break;
            case R.id.imgbtn_webview_back:
                // The back arrow walks the history of the active view. With no history it only
                // makes the button visible.
                if(!youzanMode){
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    } else {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }

    /**
     * Navigation policy for the plain webView, plus tracking of load errors and finished pages.
     */
    private class UrlInterceptClient extends BaseWebViewClient {

        private UrlInterceptClient() {
            // Built with the application context rather than the hosting activity.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);

            LogUtil.d(HomeWebViewFragment.TAG, HomeWebViewFragment.TAG + "-shouldOverrideUrlLoading-url-" + url);

            // A blank URL is swallowed and nothing loads.
            if (StringUtils.isBlank(url)){
                return true;
            }

            // URLs whose file type UrlUtil marks as external go to another app through
            // ACTION_VIEW. If no app is found it only logs, and the load is cancelled either way.
            if (!StringUtils.isBlank(url) && UrlUtil.isExternalFileType(UrlUtil.getFileType(url))) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    LogUtil.e(HomeWebViewFragment.TAG, "no activity for " + url);
                }
                return true;
            }
            else
            {
                // A checkuserlogin prefix, matched case-insensitively, is the page's login
                // request. With no account it opens NewLoginActivity with isdetail true, and
                // pendingLoginCheck lets onResume send data afterwards; with an account the data
                // is sent immediately.
                if (url.toLowerCase().startsWith("checkuserlogin")){

                    pendingLoginCheck = true;

                    Account mAccount = null;
                    mAccount = getAccountInfo();
                    if(mAccount == null) {
                        Intent intent = new Intent();
                        intent.setClass(HomeWebViewFragment.this.mContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        syncUserInfo();
                    }
                    return true;
                }

                // URLs that StringUtils.isValidUrl rejects are cancelled.
                if(StringUtils.isValidUrl(url)){

                    // A URL containing xky_newpage=0 stays in the fragment's own webView, using
                    // the rewritten address and headers.
                    if (url.contains("xky_newpage=0")) {
                        HomeWebViewFragment.this.webView.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(HomeWebViewFragment.this.webView.getUrl()));
                        return true;
                    }

                    if (!StringUtils.isBlank(url)){
                        // The hit-test type decides the target. Types 7 and 8 (SRC_ANCHOR_TYPE and
                        // SRC_IMAGE_ANCHOR_TYPE) open http or https targets in
                        // LinkWebViewActivity, while other schemes are dropped; for example,
                        // tapping a link to an https page opens a new activity with that url. Type
                        // 0 (UNKNOWN_TYPE) and a null result reload inside this view.
                        WebView.HitTestResult result = view.getHitTestResult();
                        LogUtil.d(HomeWebViewFragment.TAG, HomeWebViewFragment.TAG + "-BaseFragment-hit-" + result);
                        if (result != null) {
                            int type = result.getType();
                            LogUtil.d(HomeWebViewFragment.TAG, HomeWebViewFragment.TAG + "-BaseFragment-hitType-" + type);
                            if (type == 7 || type == 8) {
                                // 点击的是链接或图片链接
                                if (!StringUtils.isBlank(url)){
                                    if (url.startsWith("http://")||url.startsWith("https://")) {
                                        Intent intent = new Intent(HomeWebViewFragment.this.mContext, LinkWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                                return true;
                            }else if(type == 0){
                                view.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(view.getUrl()));
                                return true;
                            }
                        }else{
                            view.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(view.getUrl()));
                            return true;
                        }
                    }else {
                        return true;
                    }

                }else {
                    return true;
                }

            }
            // Reached only for hit types other than 0, 7 and 8, letting the WebView load the URL
            // itself.
            return false;
        }

        @Override
        public void onReceivedError(WebView webview, int errorcode, String description, String failingUrl) {
            super.onReceivedError(webview, errorcode, description, failingUrl);
            // Every error shows the error layout at once, but only the three connection codes set
            // hasError. For other codes a following onPageFinished marks the page loaded and hides
            // the layout again.
            setErrorVisible(true);
            if (errorcode == ERROR_HOST_LOOKUP || errorcode == ERROR_TIMEOUT || errorcode == ERROR_CONNECT) {
                hasError = true;
            }
            LogUtil.e("onReceivedError1 ", errorcode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            // Worked trace: after a refresh both flags are false, so a clean load sets pageLoaded
            // and hides the error layout. After a timeout hasError is true, pageLoaded stays false
            // and the layout stays shown. Once pageLoaded is true, later finishes keep hiding the
            // layout until a reload resets the flag.
            if (!pageLoaded && !hasError) {
                pageLoaded = true;
            }

            if (pageLoaded) {
                setErrorVisible(false);
                userRefreshing = false;
            } else {
                setErrorVisible(true);
            }
        }
    }


    /**
     * Progress handler for the plain webView; container visibility is left to onPageFinished.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        public ProgressChromeClient() {
            super(HomeWebViewFragment.this);
        }
        @Override
        public void onProgressChanged(WebView view, int progress) {

            // At 100 the spinner and swipe indicator stop. Below 100 the spinner is tinted and
            // shown, and the swipe indicator starts only for a user reload that is not already
            // spinning.
            if (progress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if(themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }else
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && userRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }

    }

    /**
     * Progress handler for the shop browser. Unlike ProgressChromeClient it also shows the
     * container at 100, since after a swipe refresh nothing else here makes it visible again in
     * shop mode.
     */
    private class YouzanChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                proNewslist.setVisibility(View.GONE);
                flHomeWebview.setVisibility(View.VISIBLE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if(themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }else
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && userRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

}
