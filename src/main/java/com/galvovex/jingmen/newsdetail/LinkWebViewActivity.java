/*
 * Shows a linked web page inside the app and gives it back, close, share and retry controls.
 * Arguments from readArguments fill the fields that initView and initData use to load the page
 * through ServerAddress.rewrite with headers from WebViewUtils. The nested web client takes over
 * every navigation: payment schemes open external apps, http(s) links reload in the same web view,
 * and "checkuserlogin" links lead to login or phone binding and then send the account to the page
 * as a JavaScript call. The flags pageFinished and loadFailed are shared by the client callbacks
 * and the retry click, and they decide whether the page or the error layout is visible.
 * pendingUserSync carries a login request over to onResume.
 */
package com.galvovex.jingmen.newsdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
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
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.share.ShareUrlConfig;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.util.UrlUtil;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import com.galvovex.jingmen.core.network.service.ServerAddress;
import org.json.JSONObject;

public class LinkWebViewActivity extends WebViewBaseActivity {

    private String logTag = "LinkWebViewActivity";

    @Bind(R.id.progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    @Bind(R.id.fl_web_view)
    FrameLayout flWebView;
    private String url;
    private String title;
    private boolean pageFinished = false;
    private boolean loadFailed = false;

    private boolean showShare = true;
    private String shareFlag;
    private int fileId;
    private String imageUrl;
    private String newsAbstract;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean pendingUserSync = false;

    /**
     * The back button steps through the web view's history before it closes the screen, while the
     * close button always finishes at once.
     */
    @OnClick({R.id.img_back, R.id.img_close, R.id.img_share, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();

                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_share:
                shareShow();
                break;
            case R.id.layout_error:
                // A retry clears both load flags, so the next onPageFinished can mark success
                // again, and then reloads the launch URL.
                if (ClickGuard.isFastClick())
                    return;

                loadFailed = false;
                pageFinished = false;
                initData();

                break;
        }
    }

    /**
     * Missing keys fall back to the Bundle defaults: null strings, 0 for fileId and false for
     * isShowShare, so showShare's initial true is always overwritten.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        url = bundle.getString("url");
        title = bundle.getString("title");
        showShare = bundle.getBoolean("isShowShare");
        fileId = bundle.getInt("fileId");
        imageUrl = bundle.getString("imageUrl");
        newsAbstract = bundle.getString("newsAbstract");
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.link_webview_activity;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int color = this.getResources().getColor(R.color.theme_color);
            int alpha = 255;
            StatusBarUtils.setColor(this, color, alpha);
        }
    }

    /**
     * setSwipeBackEnable(false) is called before the views are set up. The share icon's final
     * visibility comes from showShare, which is applied after the shareFlag check.
     */
    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (shareFlag != null && shareFlag.equals("false")) {
            imgShare.setVisibility(View.GONE);
        } else {
            imgShare.setVisibility(View.VISIBLE);
        }
        imgShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        flWebView.addView(webView);
        // The app cache is turned off for every launch URL that does not contain "newaircloud".
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }

        // The parameters are joined with "&", so the vote URL is expected to carry a query string
        // already. A missing map entry is added as the text null.
        if (url != null && url.contains("voteTopicDetail")) {
            // 投票页面追加设备号和用户id参数
            HashMap<String, String> map = CommonParams.getCommonParams();
            String deviceId = map.get("deviceID");
            String userId = map.get("uid");
            url = url + "&xky_deviceid=" + deviceId + "&uid=" + userId;
        }
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Each branch returns true, so the web view never navigates by itself. Only http(s) links are
     * loaded again, through loadUrl, and other schemes that match no branch are dropped.
     */
    private class LinkWebViewClient extends BaseWebViewClient {

        private LinkWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            LogUtil.debug("=========shouldOverrideUrlLoading======", LinkWebViewActivity.TAG + "-shouldOverrideUrlLoading-url-" + url);
            // Execution continues after the external viewer starts, so an http(s) file link also
            // reaches the loadUrl branch below.
            if (!StringUtils.isEmpty(url) && UrlUtil.isDownloadableExtension(UrlUtil.getFileExtension(url))) {
                // 文件链接交给外部应用打开
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            // Any URL that starts with "weixin" or "wechat", including the pay prefix, goes to an
            // external app. A failure to start one is only logged.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    LinkWebViewActivity.this.mContext.startActivity(intent);
                    LogUtil.debug("=========shouldOverrideUrlLoading======", LinkWebViewActivity.TAG + "-shouldOverrideUrlLoading-url-" + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // If no app accepts the alipay intent, a dialog offers to open the download page in a
            // browser instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    LinkWebViewActivity.this.mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(LinkWebViewActivity.this.mContext)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    LinkWebViewActivity.this.mContext.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null)
                            .show();
                }
                return true;
            }

            // Headers are built from the page currently shown, not from the link being opened.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
                return true;
            } else if (!url.startsWith("http://") && !url.startsWith("https://") && url.toLowerCase().contains("checkuserlogin")) {
                // 检测用户登录 判断是/否 已登录
                if (getAccountInfo() == null) {
                    pendingUserSync = true;
                    Intent intent = new Intent();
                    intent.setClass(LinkWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    // 需要绑定手机号
                    final Intent intent = new Intent();
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    // 跳转到绑定手机页面
                    intent.setClass(LinkWebViewActivity.this.mContext, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.please_bing_phone_msg));
                }
                // A logged-in user reaches this line whether or not phone binding was requested,
                // and the page gets the user info right away.
                pendingUserSync = true;
                postUserInfoToWeb();

                return true;
            }

            return true;
        }

        /**
         * Every error shows the error layout. Only codes -2, -6 and -8 set loadFailed, which stops
         * the next onPageFinished from marking the page as loaded.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // 连接失败、超时、域名解析失败时标记为加载失败
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadFailed = true;
            }
            LogUtil.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        /**
         * For example, if error -2 arrives first, loadFailed is true, pageFinished stays false and
         * the error layout stays visible. With any other code, pageFinished becomes true and the
         * page is shown again. pageFinished stays true until a retry clears it, so later pages in
         * the same view always hide the error layout.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageFinished && !loadFailed) {
                pageFinished = true;
            }
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }

            webView.canGoBack();
        }
    }

    private class ProgressChromeClient extends BaseWebChromeClient {

        private ProgressChromeClient() {
            super(LinkWebViewActivity.this);
        }

        /**
         * The loading indicator is hidden only at 100 percent. Below that it is tinted grey when
         * themeGray is 1, with the configured themeColor string when it is 0, and with the default
         * theme color for any other value.
         */
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData.themeGray == 1)
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                else if (themeData.themeGray == 0)
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                else
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        LogUtil.debug(logTag, logTag + "-url-:" + url);
        webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
    }

    /**
     * In grey theme mode, a colour matrix with saturation 0 turns the error image black and white.
     * The web view container is hidden whenever the error layout is shown.
     */
    public void showError(boolean shouldDisplay) {
        if (shouldDisplay) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter fil = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(fil);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    /**
     * This runs the user-info sync that a login request deferred, then clears the flag. The web
     * view's onResume pairs with its onPause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingUserSync) {
            postUserInfoToWeb();
            pendingUserSync = false;
        }
        imgShare.setClickable(true);
        webView.onResume();
    }

    /**
     * Nothing happens when no account is stored, and pendingUserSync then stays set. The check and
     * the script call run on the UI thread because they touch the web view.
     */
    private void postUserInfoToWeb() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserSync = false;
                    // User info is sent only while the current page's host matches the launch
                    // URL's host, before or after rewrite.
                    if (!isLaunchHost(webView.getUrl())) {
                        return;
                    }
                    // The stored password defaults to "0" when the preference is absent.
                    // JSONObject.quote turns the payload into an escaped string literal, so the
                    // page's postUserInfo function gets it as one argument.
                    String resetPassword = getSharedPreferences("user_info", 0).getString("password", "0");
                    String url = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, resetPassword)) + ")";
                    LogUtil.debug(TAG, TAG + ",postUserInfo");
                    webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Hosts are compared without regard to case. A null page URL, a null launch URL or a page URL
     * without a host yields false.
     */
    private boolean isLaunchHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(url).getHost())
                || host.equalsIgnoreCase(Uri.parse(ServerAddress.rewrite(url)).getHost()));
    }

    protected boolean isShareEnabled() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Sharing needs both a non-empty title and a non-empty URL. The abstract, title, image and
     * launch URL are handed to ShareHelper together with the web view.
     */
    public void shareShow() {
        if (title == null || title.equals("") || url == null || url.equals("")) {
            return;
        }
        ShareHelper.getInstance(this).initShareData("", "", "0", "3");
        String sid = ShareUrlConfig.getInstance().getBaseUrl() + "/link_detail" + "?newsid=" + fileId + "_"
                + getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).showShare(newsAbstract, title, "", imageUrl, url, webView);
    }

    /**
     * A back key with history goes back and is consumed. Otherwise back finishes the screen, and
     * this method returns false for it and for every other key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    /**
     * The web view is detached from its container before its cache (including disk files), history
     * and children are cleared and it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != flWebView) {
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
}
