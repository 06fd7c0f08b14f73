/*
 * Shows a web page for one list entry passed in the arguments, and links it with a WeChat
 * subscribe-message flow and the app login. initData builds the page URL with uid and push device
 * id, installs the clients and loads it through ServerAddress.rewrite. WxWebViewClient takes over
 * every navigation: file links open in an external viewer, http(s) links are reloaded with
 * headers, and a checkuserlogin link opens login or pushes user info into the page. A subscribe
 * request sent through the WeChat SDK returns as a sticky EventBus event, which posts the
 * parameters to WxSubscribePresenter, whose callback reports the outcome to the page by script.
 * The flags pendingUserInfo and subscribePending carry work over to onResume. initView must run
 * before initData, since initData sets clients on the web view that initView adds to the layout.
 */
package com.galvovex.jingmen.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.WebViewBaseActivity;
import com.galvovex.jingmen.common.AppStatus;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.home.view.WxSubMsgCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.home.presenter.WxSubscribePresenter;
import com.galvovex.jingmen.home.model.HomeWxResponse;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.util.UrlUtil;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.galvovex.jingmen.core.network.service.ServerAddress;

public class HomeWxHuodongActivity extends WebViewBaseActivity implements WxSubMsgCallback {

    @Bind(R.id.avloadingprogressbar) AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.imgLeftNavagationBack) ImageView imgLeftNavagationBack;
    @Bind(R.id.layout_error) LinearLayout layoutError;
    @Bind(R.id.errorIv) ImageView errorIv;
    @Bind(R.id.fl_web_view) FrameLayout flWebView;
    /**
     * Set by readArguments. When it is null or has no URL, initData loads nothing and the page
     * stays blank.
     */
    private HomeWxResponse.WxListEntity wxEntry;
    private IWXAPI wxApi;
    /**
     * Only computed on API 21 and above; on older devices it stays 0.
     */
    private int themeColor;
    /**
     * Becomes true on the first page that finishes with no counted error and is never reset, so
     * later page loads hide the error view.
     */
    private boolean pageLoaded = false;
    private WxSubscribePresenter presenter;
    /**
     * Set by onReceivedError for three error codes only; other errors show the error view but
     * still let a later onPageFinished mark the page loaded.
     */
    private boolean hasLoadError = false;
    /**
     * Means the page asked for login data that still has to be sent; onResume sends it and clears
     * the flag, and the UI-thread step in postUserInfoToH5 or notifyH5Result clears it too.
     */
    private boolean pendingUserInfo = false;
    /**
     * The application context doubles as the shared theme; themeGray 1 means grey, 0 means use the
     * themeColor string, anything else means the default theme colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * True from requestSubscribe until a WxSubMsgEvent arrives; if still true on resume, the page
     * gets result 2.
     */
    private boolean subscribePending = false;
    /**
     * These four are copied from the latest WxSubMsgEvent just before postSubscribeParams reads
     * them.
     */
    private String openId;
    private String templateId;
    private String reserved;
    private String scene;
    private Account accountInfo;

    @OnClick({ R.id.imgLeftNavagationBack })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeftNavagationBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Must run before requestSubscribe, which calls sendReq on wxApi; initData calls it first.
     */
    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(HomeWxHuodongActivity.this, getResources().getString(R.string.wxAppID), true);
        wxApi.registerApp(getResources().getString(R.string.wxAppID));
    }

    @Override protected void initView() {
        super.initView();
        setSwipeBackEnable(false);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A "custom colour" setting with no colour string falls back to the default theme,
            // since Color.parseColor throws on an empty string. This writes to the app-wide theme,
            // so later screens see the fallback as well.
            if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        initWebView();
        flWebView.addView(webView);
        // The activity is both the context and the WxSubMsgCallback, so the presenter's result
        // comes back through sendWxSubMsgResult.
        presenter = new WxSubscribePresenter(this, this);
        // Registering makes EventBus deliver any sticky WxSubMsgEvent that is already posted at
        // once; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private class WxWebViewClient extends BaseWebViewClient {

        private WxWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        /**
         * Always returns true, so the web view never navigates by itself; each allowed load is a
         * loadUrl call made here.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            LogUtil.debug(TAG, TAG + ",url:" + url);
            // The checks are not exclusive: an http(s) file link is opened externally and also
            // reloaded in the web view below.
            if (!StringUtils.isEmpty(url)
                && UrlUtil.isFileSuffix(UrlUtil.getSuffix(url))) {  // file links go to an external viewer
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Rewriting the address and passing headers for the current page keep in-page
                // links on the same request path as the first load.
                webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
            } else if (url.toLowerCase().contains("checkuserlogin")) {
                Account accountInfo = getAccountInfo();
                if (accountInfo == null) {
                    pendingUserInfo = true;
                    Intent intent = new Intent();
                    intent.setClass(HomeWxHuodongActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        mContext.getResources().getString(R.string.please_login));
                } else {
                    pendingUserInfo = true;
                    postUserInfoToH5();
                }
            } else if (url.toLowerCase().contains("")) {
                // subscribe message
                requestSubscribe();
            }
            return true;
        }

        /**
         * The error view is shown for every error; only the listed codes set hasLoadError.
         */
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            if ((errorCode == -6) || (errorCode == -8) || (errorCode == -2)) {
                hasLoadError = true;
            }
            LogUtil.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override public void onPageFinished(WebView view, String url) {
            // Example: the first load fails with code -2, so hasLoadError is true, pageLoaded
            // stays false and the error view stays up. A clean first load sets pageLoaded and
            // hides it.
            if (!pageLoaded && !hasLoadError) pageLoaded = true;
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            webView.canGoBack();
        }
    }

    private class WxChromeClient extends BaseWebChromeClient {

        private WxChromeClient() {
            super(HomeWxHuodongActivity.this);
        }

        /**
         * Progress 100 hides the spinner. Below 100 it is recoloured for themeGray 0 or 1; other
         * values keep its current colour.
         */
        @Override public void onProgressChanged(WebView webView, int progress) {
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (theme.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeGray == 0) {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override protected void initData() {
        registerWxApi();
        webView.setWebViewClient(new WxWebViewClient());
        webView.setWebChromeClient(new WxChromeClient());
        // Parameters are added with '&' and never '?', so they join a query the entry URL already
        // has. For example, ".../act?id=7" with no login becomes ".../act?id=7&uid=0&deviceid="
        // followed by the client id, which string concatenation turns into "null" if the push SDK
        // returns none.
        if (wxEntry != null && !StringUtils.isEmpty(wxEntry.getWxMsgUrl())) {
            String url =
                wxEntry.getWxMsgUrl();
            accountInfo = getAccountInfo();
            if (accountInfo != null) {
                url = url + ("&uid=" + accountInfo.getUid());
            } else {
                url = url + ("&uid=0");
            }
            String deviceId = com.igexin.sdk.PushManager.getInstance().getClientid(this);
            url = url + ("&deviceid=" + deviceId);
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
            webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // User info is posted before webView.onResume, and only when a login request is pending.
        if (pendingUserInfo) {
            postUserInfoToH5();
            pendingUserInfo = false;
        }
        webView.onResume();
        // Reports 2 when the activity resumes after a subscribe request that no WxSubMsgEvent has
        // answered, unless AppStatus is busy, in which case the flag waits for a later resume.
        if (!AppStatus.getInstance().isBusy && subscribePending) {
            notifyH5Result(2);
            subscribePending = false;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregister first so a late event cannot reach a destroyed web view.
        EventBus.getDefault().unregister(this);
        // The web view is detached from its container before it is cleared and destroyed.
        if (flWebView != null) {
            flWebView.removeAllViews();
            flWebView.destroyDrawingCache();
        }
        webView.destroyDrawingCache();
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }

    /**
     * subscribePending is set before the request is built, so it stays set even if building or
     * sending fails.
     */
    private void requestSubscribe() {
        subscribePending = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // Math.random is in [0, 1), so scene is an integer from 0 to 9999.
            req.scene = (int) (Math.random() * 10000);
            req.templateID = getResources().getString(R.string.wxAppTemplateID);
            // reserved is five random characters, URL-encoded as UTF-8.
            req.reserved = URLEncoder.encode(StringUtils.randomString(5), "UTF-8");
            boolean result = wxApi.sendReq(req);
            LogUtil.debug(TAG, TAG + ",pullWXAuth-result:" + result);
        } catch (Exception e) {
        }
    }

    /**
     * success true reports 1 to the page, otherwise the server's msg is shown and 0 is reported.
     * If the result cannot be parsed as JSON, nothing is reported.
     */
    @Override public void sendWxSubMsgResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            LogUtil.debug(TAG, TAG + ",onSuccess-result:" + jsonObject.toString());
            if (jsonObject.optBoolean("success")) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    "");
                notifyH5Result(1);
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    jsonObject.optString("msg"));
                notifyH5Result(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the form sent to the presenter from the account, the entry and the event fields. uid
     * stays an empty string when no one is logged in. If a step throws, the error is logged and
     * the map is still sent with the entries already put.
     */
    private void postSubscribeParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        String uid = "";
        Account account = getAccountInfo();
        if (account != null) {
            uid = (String.valueOf(account.getUid()));
        }
        try {
            param.put("sid", getResources().getString(R.string.post_sid));
            param.put("uid", uid);
            param.put("wxMsgID", String.valueOf(wxEntry.getWxMsgID()));
            param.put("openid", openId);
            param.put("template_id", templateId);
            param.put("scene", scene);
            param.put("wx_appid", getResources().getString(R.string.wxAppID));
            param.put("wx_appsecret", getResources().getString(R.string.wxAppSecret));
            // deviceid is added only when the push client id is non-empty.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(this))) {
                param.put("deviceid", PushManager.getInstance().getClientid(this));
            }
            // The signature covers sid, uid and the entry's message id joined in that order; with
            // uid "" and id 12, the hashed text is the sid followed by "12".
            param.put("sign", SignUtil.sign("",
                UrlUtil.hash(getResources().getString(R.string.post_sid) + uid + String.valueOf(wxEntry.getWxMsgID()))
            ));
        } catch (Exception e) {
            LogUtil.debug(TAG, TAG + e.getMessage());
        }
        presenter.sendWxSubMsg(param);
    }

    /**
     * An absent key gives a null entry; a value of another type throws ClassCastException.
     */
    @Override protected void readArguments(Bundle b) {
        wxEntry = (HomeWxResponse.WxListEntity) b.getSerializable("wx_activity_key");
    }

    @Override protected boolean isTranslucent() {
        return true;
    }

    @Override protected String getTitleText() {
        String title = "";
        if (wxEntry != null && !StringUtils.isEmpty(wxEntry.getWxMsgPageTitle())) {
            title = wxEntry.getWxMsgPageTitle();
        }
        return title;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_home_huodong;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    /**
     * Because the subscription is sticky, a result posted before this activity registered is still
     * delivered. subscribePending is cleared first so onResume does not also report 2. The event
     * is removed after handling so it is not delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void getWxSubmsg(EventMessages.WxSubMsgEvent event) {
        if (event != null) {
            subscribePending = false;
            this.openId = event.openId;
            this.templateId = event.templateId;
            this.reserved = event.reserved;
            this.scene = event.scene;
            postSubscribeParams();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Swaps between the error layout and the web view container; in grey mode the error image is
     * desaturated to match.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(filter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing without an account. On the UI thread it first clears pendingUserInfo, then
     * sends the data only if the current page's host matches the entry URL's host, before or after
     * rewriting, so other sites loaded in the view do not get it.
     */
    private void postUserInfoToH5() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    pendingUserInfo = false;
                    String host = UrlUtil.getHost(webView.getUrl());
                    String launchUrl = wxEntry.getWxMsgUrl();
                    if (host == null || !(host.equalsIgnoreCase(UrlUtil.getHost(launchUrl)) || host.equalsIgnoreCase(UrlUtil.getHost(ServerAddress.rewrite(launchUrl))))) {
                        return;
                    }
                    SharedPreferences pwdPref = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // A missing stored value defaults to "0".
                    String password = pwdPref.getString("password", "0");
                    String uid = Account.getPostUserInfo(account, password);
                    // JSONObject.quote escapes the payload into a JavaScript string literal, so
                    // quotes or backslashes in it cannot break the postUserInfo call.
                    uid = "javascript: postUserInfo(" + JSONObject.quote(uid) + ")";
                    LogUtil.debug(TAG, TAG + ",postUserInfo");
                    webView.loadUrl(uid, WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Runs only when an account exists, so a logged-out user's page gets no result. The codes used
     * are 1 for success, 0 for failure and 2 for a resume with no answer.
     */
    private void notifyH5Result(int result) {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override public void run() {

                    pendingUserInfo = false;
                    String ret = result + "')";
                    LogUtil.debug(TAG, TAG + ",wxNotifyH5:" + ret);
                    webView.loadUrl(ret, WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }
}
