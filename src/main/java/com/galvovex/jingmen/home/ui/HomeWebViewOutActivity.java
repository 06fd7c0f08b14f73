/*
 * Hosts a full-screen web page for a column URL passed in the launch bundle, with a tinted close
 * icon, a progress indicator and a tap-to-retry error view. readArguments stores the URL, initView
 * adapts it and installs the two web clients, and initData loads it through ServerAddress.rewrite.
 * PageWebViewClient routes every link: app schemes go to external activities, "checkuserlogin"
 * starts login or sends account data to the page, and http(s) links reload in place. The flags
 * pageLoaded, loadFailed and needPostUserInfo are shared by the clients, the click handler and
 * onResume to pick the error view and to send account data after login.
 */
package com.galvovex.jingmen.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.WebViewBaseActivity;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.CommonParams;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.UrlUtil;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import com.galvovex.jingmen.core.network.service.ServerAddress;
import org.json.JSONObject;

/**
 * webview页面
 *
 */
public class HomeWebViewOutActivity extends WebViewBaseActivity {
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.content_initProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_IV)
    ImageView errorIv;

    /**
     * Fallback title used by onPageFinished when the page's own title is empty or invalid.
     */
    private String columnName; //当前栏目名称
    /**
     * Read from the "url" extra, then possibly extended with device and user IDs in initView;
     * initData and postUserInfo2 both rely on this final value.
     */
    private String pageUrl; //当前网页的URL

    /**
     * Once true it stays true until a retry click resets it, so onPageFinished keeps hiding the
     * error view after the first good load.
     */
    private boolean pageLoaded = false;
    /**
     * Set only for connect, timeout and host-lookup errors; it keeps pageLoaded from becoming
     * true.
     */
    private boolean loadFailed = false;

    /**
     * The application context is cast to ThemeData, so the application object must implement it;
     * themeGray selects grey mode (1), custom color (0) or default color.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    private int tintColor;//ico主色调
    private int iconColor;// 标题栏其它图标颜色
    /**
     * Set when the page asks for a login check; consumed by onResume after returning from the
     * login screen.
     */
    private boolean needPostUserInfo = false; //是否需要回传用户信息给H5

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    protected boolean isAutoFinishEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return " ";
    }

    @Override
    protected void readArguments(Bundle bundle) {
        columnName = bundle.getString("columnName");
        pageUrl = bundle.getString("url");
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Swipe-back is turned off here so a horizontal gesture inside the H5 page does not close
        // the activity.
        setSwipeBackEnable(false); //设置H5页面不滑动关闭

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存
        imgRightSubmit.setVisibility(View.VISIBLE);

        //主题色适配
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {//兼容第一次设置灰度
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            tintColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            tintColor = Color.parseColor(theme.themeColor);
        } else {
            tintColor = getResources().getColor(R.color.theme_color);
        }
        // The icon follows the theme tint only when the toolbar icon color resource equals the
        // default theme color; otherwise the fixed resource color is kept.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = tintColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // 灰色模式适应
        if (theme.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));//更改图标颜色

        if (pageUrl != null && !pageUrl.contains("newaircloud")) { //非newaircloud页面不使用应用缓存
            webView.getSettings().setAppCacheEnabled(false);
        }

        if (pageUrl != null && pageUrl.contains("voteTopicDetail")) {//兼容投票详情，增加接口参数
            HashMap<String, String> infoMap = CommonParams.getCommonParams(); //获取用户ID，设备ID
            // Parameters are appended with "&", so the vote URL is expected to already carry a
            // query string; values come from CommonParams under the "deviceID" and "uid" keys.
            pageUrl = pageUrl + "&xky_deviceid=" + infoMap.get("deviceID") + "&uid=" + infoMap.get("uid");
        }

        webView.setWebViewClient(new PageWebViewClient()); //自定义webviewclient，防止跳转到外部浏览器
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
        // The web view is created by the base class and is only attached to the container here,
        // which is why onDestroy removes it again.
        flHomeWebviewActivity.addView(webView);
    }

    /**
     * Webview：加载进度
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the indicator is hidden; any lower value recolors it for the current mode and
            // shows it, so it can reappear as the page reloads.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (theme.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(tintColor);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 自定义Webview客户端，便于拦截URL，处理自定义跳转逻辑
     */
    private class PageWebViewClient extends BaseWebViewClient {

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //页面加载之前执行
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(tintColor);
            }
            // Shown at page start as well as on progress, so the indicator is visible before the
            // first progress callback arrives.
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //该方法是要处理url，返回true代表处理成功，返回false代表按照默认流程进行加载，这里做个检查
            super.shouldOverrideUrlLoading(view, url);
            LogUtil.debug(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url);
            // App-scheme links are handed to the system with ACTION_VIEW; when no activity can
            // handle them the error is only logged and the page stays put.
            if (!StringUtils.isEmpty(url) && UrlUtil.isAppScheme(UrlUtil.getScheme(url))) {//判断url地址是否为app跳转地址(如“mqqwpa://im/chat?chat_type=wpa&uin=客服qq号”)
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);// 启动
                } catch (ActivityNotFoundException e) {
                    LogUtil.error(TAG, "no activity for " + url);
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {//未登录的用户，跳转至登录页面
                // The flag is set before the account check so that onResume sends account data
                // once the user comes back from NewLoginActivity.
                needPostUserInfo = true; //登录后需要回传用户信息给H5
                Account account = getAccountInfo(); //获取AccountInfo
                if (account == null) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfo2(); //直接调用H5回传用户信息方法
                }
            } else if (!StringUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) { //url为http或者https
                // Ordinary web links are reloaded in this same web view through the rewritten
                // address; URLs that match no branch are dropped, because the method returns true
                // for every URL.
                webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
            }
            return true;
        }

        /**
         * 加载出错时显示错误页，并记录连接类错误
         *
         * @param view
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error view is shown for any error code, but only the three connection-type codes
            // mark the load as failed for onPageFinished.
            showError(true);
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                loadFailed = true;
            }
            LogUtil.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //优先使用网页标题，否则使用栏目名称
            if (!StringUtils.isEmpty(view.getTitle()) && !StringUtils.isInvalidText(view.getTitle())) {
                setTitle(view.getTitle());
            } else {
                setTitle(columnName);
            }
            //根据加载状态决定是否展示错误页面
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;
            }
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
        }
    }// 自定义Webview客户端类结束

    /**
     * 点击事件处理
     *
     * @param view
     */
    @OnClick({R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Repeated taps within the guard interval are ignored so the page is not reloaded
                // several times at once.
                if (ClickGuard.isFastClick()) {
                    return;
                } //点击事件
                // Both flags are cleared before reloading so onPageFinished decides again from the
                // outcome of this new attempt.
                loadFailed = false;
                pageLoaded = false;
                initData(); //表示加载类型为“点击重新加载”操作
                showError(false);
                break;

        }
    }


    @Override
    protected void initData() {
        // The current URL of the web view is passed to getHeaders, so the first load and later
        // retries can receive different headers.
        webView.loadUrl(ServerAddress.rewrite(pageUrl), WebViewUtils.getHeaders(webView.getUrl()));
    }

    @Override
    public void onResume() {
        super.onResume();
        //用户登录后从登录页返回H5页面时，回传用户信息
        if (needPostUserInfo) {
            postUserInfo2();
            needPostUserInfo = false;
        }
        // The web view is null after onDestroy, so it is checked before being resumed.
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * 回传用户信息给H5
     */
    private void postUserInfo2() {
        Account account = getAccountInfo(); //获取账户信息
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needPostUserInfo = false;
                    String host = UrlUtil.getHost(webView.getUrl());
                    // Account data is injected only when the web view's current host matches the
                    // host of pageUrl or of its rewritten form; a null host or a page on another
                    // host returns without running any script.
                    if (host == null || !(host.equalsIgnoreCase(UrlUtil.getHost(pageUrl)) || host.equalsIgnoreCase(UrlUtil.getHost(ServerAddress.rewrite(pageUrl))))) {
                        return;
                    }
                    //直接在页面中调用js方法，回传用户信息
                    String userPassWord = context.getSharedPreferences("user_info", 0).getString("password", "0");
                    String postUserInfo = Account.getPostUserInfo(account, userPassWord);
                    // JSONObject.quote turns the payload into a quoted and escaped JavaScript
                    // string literal, so quotes inside it cannot end the postUserInfo call early.
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(postUserInfo) + ")", WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * 是否显示错误页
     *
     * @param isShow
     */
    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            // In grey mode the error image is desaturated with a zero-saturation color matrix; the
            // filter is not cleared when the error view is hidden.
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            // The web container and the error view are toggled together so that only one of them
            // is visible at a time.
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flHomeWebviewActivity != null) {
            // The web view is detached from its container before being destroyed, and the field is
            // set to null so later checks such as the one in onResume skip it.
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
