/*
 * Shows a points-mall web page inside a home tab, with pull-to-refresh, a loading indicator and an
 * error screen with retry. The mall address is not fixed: refreshMallUrl asks MallUrlPresenter for
 * it, using the user's uid when logged in, and getHomeMallUrl loads the returned address and
 * installs a shared CreditActivity listener for mall actions. Links marked with "dbnewopen" open
 * in CreditActivity, and a login started from the page comes back through a sticky MallUrlEvent
 * that loads the post-login address into the remembered WebView. The pageLoaded and hasError
 * flags, set by the WebView callbacks, decide whether the error layout or the page frame is shown.
 */
package com.galvovex.jingmen.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.WebViewBaseFragment;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.jifenMall.MallUrlCallback;
import com.galvovex.jingmen.jifenMall.MallUrlPresenter;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ScrollWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * Implements MallUrlCallback so the presenter can hand the resolved mall address back to
 * getHomeMallUrl.
 */
public class HomeScoreMallFragment extends WebViewBaseFragment implements MallUrlCallback {

    //积分商城
    private MallUrlPresenter presenter;
    /**
     * Application-wide theme settings; themeGray 1 selects the grey palette, otherwise themeColor
     * is parsed as a colour string.
     */
    private ThemeData themeData;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    /**
     * Button colour for the coupon dialog, recomputed on every onCopyCode call.
     */
    int dialogColor;

    @Bind(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    @Bind(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @Bind(R.id.imgbtn_webview_back)
    ImageButton imgbtnWebviewBack;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    /**
     * pageLoaded becomes true on the first finished page without a counted error; hasError marks a
     * connect, timeout or host-lookup failure. Only the error layout's retry resets both.
     */
    private boolean pageLoaded = false;
    private boolean hasError = false;

    private String url;
    private int attId = 0;

    /**
     * Request code passed to startActivityForResult when a marked link opens CreditActivity.
     */
    private int requestCode=100;
    protected Boolean refreshEnabled = true;
    /**
     * True while a load was started by a pull-down, so the swipe spinner is used instead of the
     * central indicator in showLoading.
     */
    private boolean userRefreshing = false;
    /**
     * WebView that asked for credits while logged out; refreshLoginInfo loads the post-login
     * address into it.
     */
    private WebView pendingWebView;

    /**
     * The cast requires the application context to be a ThemeData instance, or construction fails
     * with ClassCastException.
     */
    public HomeScoreMallFragment() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * A missing "thisAttID" leaves attId at 0; url may be null here and is replaced once
     * getHomeMallUrl receives a non-empty address.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        url = bundle.getString("url");
        attId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
    }

    /**
     * Skipped during a pull-down refresh so that only the swipe spinner shows; the indicator takes
     * grey when themeGray is 1, else the parsed themeColor.
     */
    @Override
    public void showLoading() {
        if (!userRefreshing) {
            if (themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Network and server errors only hide the indicator here; the error layout is driven by the
     * WebView callbacks instead.
     */
    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * A one-shot "score_mall_url_refresh" flag set elsewhere forces a fresh address fetch on
     * return; then the page's onDBNewOpenBack hook runs if the page defines it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefreshWebView()) {
            userRefreshing = false;
            refreshMallUrl();
        }
        // evaluateJavascript is used from KitKat on; older versions run the same guarded script as
        // a javascript: URL with the request headers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogUtil.debug("HomeWebViewFragment", "HomeWebViewFragment-onResume-"+"0");
            webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            LogUtil.debug("HomeWebViewFragment", "HomeWebViewFragment-onResume-"+"1");
            webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}",WebViewUtils.getHeaders(webView.getUrl()));
        }
    }
    /**
     * The client, JavaScript bridge and chrome client are attached before the WebView is added to
     * the frame and the first address request is made.
     */
    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);

        webView.setWebViewClient(new WebClientImpl());
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webView.setWebChromeClient(new WebChromeClientImpl());

        flHomeWebview.addView(webView);
        presenter = new MallUrlPresenter(this);
        presenter.onDestroy();
        refreshMallUrl();

        //下拉刷新
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userRefreshing = true;
                refreshMallUrl();
            }
        });
        // The tag caches the layout's enabled state as a Boolean so the scroll callback only calls
        // setEnabled when the state flips.
        swipeRefreshWebview.setTag(true);
        //只有在顶部下拉才刷新
        webView.setScrollViewListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrollChanged(WebView scrollView, int x, final int y, int oldx, int oldy) {
                LogUtil.debug(TAG, TAG + "-ScrollWebView-y-" + y);
                if (y == 0) {
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {
                    if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });

        //设置下拉进度的颜色
        swipeRefreshWebview.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
    }

    @Override
    public void onStop() {
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onStop();
    }

    /**
     * Sends the uid as text when logged in with a known account, otherwise an empty string; the
     * account field it sets is also read by CreditJsInterface.login.
     */
    public void refreshMallUrl() {
        account = getAccountInfo();
        if (readApp.isLogins && account != null) {
            presenter.loadMallUrl("" + account.getUid(),"");
        } else {
            presenter.loadMallUrl("","");
        }
    }

    //获取积分商城Url的回调方法
    @Override
    public void getHomeMallUrl(String returnUrl) {
        if (!StringUtils.isEmpty(returnUrl)) {
            url = returnUrl;
            webView.loadUrl(null,WebViewUtils.getHeaders(webView.getUrl()));
            webView.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(webView.getUrl()));
            initCreditsListener();
        }
    }

    /**
     * The sticky event is removed whether or not it asked for a refresh, so it is not delivered
     * again on the next register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void reload(EventMessages.LoginStateEvent event) {
        if (event.isRefresh) {
            userRefreshing = false;
            refreshMallUrl();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * The sticky event is removed only when it carries an address and a WebView is waiting;
     * otherwise it stays pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(EventMessages.MallUrlEvent event) {
        LogUtil.debug(TAG, TAG + "-refreshLoginInfo-0:" + event.url);
        if (!StringUtils.isEmpty(event.url)&& pendingWebView != null) {
            pendingWebView.loadUrl(ServerAddress.rewrite(event.url),WebViewUtils.getHeaders(pendingWebView.getUrl()));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Reads and deletes the flag in one pass, so it triggers at most once; only the exact value
     * "1" returns true, and a missing or empty value returns false.
     */
    private boolean shouldRefreshWebView() {
        String isRefresh = spHelper.getString("score_mall_url_refresh");
        LogUtil.debug(TAG, TAG + "-ifRefreshWebView-isRefresh-" + isRefresh);
        spHelper.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The error layout and the web frame are shown one at a time; in grey theme a saturation-0
     * colour matrix turns the error image into greyscale.
     */
    public void setErrorVisible(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (errorIv != null && themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back button steps back in WebView history when possible; otherwise it only sets itself
     * visible.
     */
    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_error:
                // Retry is ignored for fast repeated taps; it clears both flags so the next
                // finished page can set pageLoaded and hide the error layout.
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                setErrorVisible(false);
                hasError = false;
                pageLoaded = false;
                refreshMallUrl();
                break;
        }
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

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    private class WebClientImpl extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Only a valid URL reached through a tapped link or image link is checked for the
         * "dbnewopen" marker; such a URL opens in CreditActivity with the marker replaced by
         * "none" and is consumed by returning true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            LogUtil.debug(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            if (StringUtils.isValidUrl(url)) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                LogUtil.debug(TAG, TAG + "-shouldOverrideUrlLoading-hit-" + hitTestResult);
                if (hitTestResult != null) {
                    int type = hitTestResult.getType();
                    LogUtil.debug(TAG, TAG + "-BaseFragment-hitType-" + type);
                    if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                            || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        //去掉链接打开模式的标志
                        if(url.contains("dbnewopen")){
                            Intent mIntent = new Intent();
                            mIntent.setClass(activity, CreditActivity.class);
                            mIntent.putExtra("url", url.replace("dbnewopen", "none"));
                            startActivityForResult(mIntent, requestCode);
                            return true;
                        }
                        return false;
                        //如果是普通跳转，继续执行
                    } else {
                        return false;
                    }
                } else {
                    // With no hit-test result, the rewritten URL is loaded with headers here
                    // before returning false.
                    view.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(view.getUrl()));
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * Every error shows the error layout, but only codes -6, -8 and -2 (WebViewClient's
         * connect, timeout and host-lookup errors) set hasError; for other codes onPageFinished
         * sets pageLoaded and hides it again.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            setErrorVisible(true);
            // 连接失败、超时、域名解析失败
            if (errorCode == -6
                    || errorCode == -8
                    || errorCode == -2) {
                hasError = true;
            }
            LogUtil.info("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        /**
         * The error layout stays only when hasError is set before any successful finish; after
         * pageLoaded turns true, later finishes keep hiding it until a retry resets both flags.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (pageLoaded || hasError) {
            } else {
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

    private class WebChromeClientImpl extends BaseWebChromeClient {
        private WebChromeClientImpl() {
            super(HomeScoreMallFragment.this);
        }

        /**
         * At 100 both the indicator and the swipe spinner stop; below that the themed indicator is
         * shown and the swipe spinner is started only for a user refresh not yet spinning.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if (themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && userRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }

    }

    /**
     * 积分商城的js接口
     */
    public class CreditJsInterface {
        /**
         * Exposed to page scripts under the name "duiba_app"; methods with this annotation are not
         * called on the UI thread, so the listener call is posted to the WebView.
         */
        @JavascriptInterface
        public void login() {
            LogUtil.info("CreditJsInterface", "login");

            // A logged-in user with an account triggers the shared listener's credits request for
            // the current page; anyone else is sent to login with "isdetail" set.
            if (readApp.isLogins && account != null) {
                if (CreditActivity.creditsListener != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onCreditsRequest(webView, webView.getUrl());
                        }
                    });
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                intent.putExtras(bundle);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        activity.getResources().getString(R.string.please_login));
            }
        }

        @JavascriptInterface
        public void copyCode(String code) {
            LogUtil.info("CreditJsInterface", "copyCode");
        }

        @JavascriptInterface
        public void localRefresh(String type) {
            LogUtil.info("CreditJsInterface", "localRefresh");
        }
    }

    /**
     * Replaces the static CreditActivity.creditsListener, so the last fragment to load a mall
     * address handles share, credits, coupon and redeem callbacks.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShare(WebView mWebView, String shareUrl, String linkUrl, String iconUrl, String title) {
                String desc = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(activity).share(desc, iconUrl, "", linkUrl, shareUrl, (WebView) null);
            }

            @Override
            public void onCreditsRequest(WebView mWebView, String requestUrl) {
                LogUtil.debug("initCreditsListener", "-initCreditsListener-" + requestUrl);
                // When logged out, the requesting WebView is remembered and the login screen gets
                // the request URL as "redirect", so the MallUrlEvent sent after login can load it.
                if (!readApp.isLogins) {
                    pendingWebView = mWebView;
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect",requestUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                }else{
                    // Logged-in accounts with uType above 0 and no mobile number are sent to phone
                    // binding, only when the isMustBingPhone resource is "1".
                    if(getAccountInfo()!=null&&getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())
                            &&getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                }
            }

            @Override
            public void onCopyCode(WebView mWebView, String couponUrl) {
                copyToClipboard(couponUrl, activity);
                // themeGray 1 gives grey, 0 the parsed themeColor, and any other value the
                // theme_color resource.
                if (themeData.themeGray == 1) {
                    dialogColor = getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    dialogColor = Color.parseColor(themeData.themeColor);
                } else {
                    dialogColor = getResources().getColor(R.color.theme_color);
                }
                // The dialog only shows the copied code; neither button has a callback.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + couponUrl)
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(dialogColor)
                        .negativeText(getString(R.string.base_no))
                        .negativeColor(dialogColor)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            }

            @Override
            public void onLocalRefresh(WebView mWebView, String redeemUrl) {
                Toast.makeText(activity, getString(R.string.creditslist_exchange_failed_msg) + redeemUrl, Toast.LENGTH_SHORT).show();

                // The failure toast always shows; the uid is reported only when account info is
                // available.
                Account account = getAccountInfo();
                if (account != null) {
                    BehaviorReporter.getInstance().report("" + account.getUid());
                }
            }
        };

    }

    /**
     * Leading and trailing spaces are trimmed before the text is placed on the clipboard; a null
     * code throws at trim.
     */
    public void copyToClipboard(String couponUrl, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        couponUrl = couponUrl.trim();
        clipboardManager.setText(couponUrl);
    }
}
