/*
 * Shows a column's web page in a Tencent X5 WebView and tints a progress bar with the app theme
 * while pages load. readArguments reads the column and URL from the fragment arguments.
 * initPresenter then attaches the page and chrome clients, adds the WebView to the frame and loads
 * the rewritten URL. PageClient routes each navigation: external hosts go to the system browser,
 * "checkuserlogin" links start login or post account data to the page, and tapped links open a
 * separate activity. pendingLogin carries a login request across to onResume, which sends the user
 * info once the fragment resumes.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.WebViewBaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.UrlUtil;
import com.tencent.smtt.sdk.WebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import com.galvovex.jingmen.core.network.service.ServerAddress;
import org.json.JSONObject;

public class NewsWebViewFragment extends WebViewBaseFragment {

    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set when the page asks for a login check. It is cleared by onResume and by the runnable in
     * sendUserInfo, so the info is posted at most once per request.
     */
    private boolean pendingLogin = false;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The arguments must carry a "column" entry, because its name is read below and a null
        // column throws a NullPointerException.
        column = (Column) arguments.getSerializable("column");
        // Falls back to 0 when no parent column id was passed.
        parentColumnId = arguments.containsKey("theParentColumnID") ? arguments.getInt("theParentColumnID") : 0;
        url = arguments.getString("URL");
        columnName = column.getColumnName();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {
        // A themeGray of 1 selects the fixed grey tint. Otherwise themeColor is parsed as a color
        // string, and Color.parseColor throws IllegalArgumentException if the string is malformed.
        if (themeData.themeGray == 1) {
            proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        LogUtil.log(TAG, TAG + ",m_url:" + url);
        // The clients are set before the first loadUrl, so the first page's callbacks already
        // reach them.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        flNewsWebview.addView(webView);
        // The address goes through ServerAddress.rewrite first, as do the in-place loads in
        // PageClient.
        webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
    }

    private class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Does nothing while the bar is unbound. A progress of 100 hides the bar, and any
            // other value, such as 40, shows it.
            if (proNewslist != null) {
                if (themeData.themeGray == 1) {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                if (newProgress == 100) {
                    proNewslist.setVisibility(View.GONE);
                } else {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class PageClient extends BaseWebViewClient {
        private PageClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (themeData.themeGray == 1) {
                proNewslist.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                proNewslist.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The base class runs for its side effects only; its return value is ignored and this
            // method decides the result.
            super.shouldOverrideUrlLoading(view, url);

            // External hosts are checked first, so a login request or an in-app link is only
            // handled for non-external URLs.
            if (!StringUtils.isEmpty(url) && UrlUtil.isExternalLink(UrlUtil.getHost(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                pendingLogin = true;
                // With no account, the login screen opens with "isdetail" true, and onResume sends
                // the info afterwards because pendingLogin is set. With an account, the info is
                // sent right away.
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(NewsWebViewFragment.this.context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);//存储字段
                    startActivity(intent);
                } else {
                    sendUserInfo();
                }
            } else if (StringUtils.isValidUrl(url)) {
                // The hit test describes the element the user last touched. When there is none,
                // the URL is loaded in place.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result == null) {
                    view.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(view.getUrl()));
                    return false;
                }
                int hitType = result.getType();

                LogUtil.log(TAG, TAG + "-BaseFragment-hitType-" + hitType);
                switch (hitType) {
                    // link or image link: open in a separate page
                    case 7:
                    case 8:
                        // Only http and https URLs open HomeServiceWebViewActivity. Other schemes
                        // are still consumed by returning true, and nothing opens.
                        if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            intent.putExtras(bundle);
                            intent.setClass(NewsWebViewFragment.this.context, HomeServiceWebViewActivity.class);
                            NewsWebViewFragment.this.activity.startActivity(intent);
                        }
                        return true;
                    // unknown hit type: load in place
                    case 0:
                        view.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(view.getUrl()));
                        return false;
                    default:
                        return false;
                }
            }
            // Returning true tells the WebView not to load the URL itself. This covers external
            // links, login requests and strings that are not valid URLs.
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a login started from the page. If the user backed out without logging in,
        // sendUserInfo finds no account and does nothing.
        if (pendingLogin) {
            sendUserInfo();
            pendingLogin = false;
        }

        webView.onResume();
    }

    /**
     * Does nothing without a logged-in account. The JavaScript call is posted to the UI thread
     * because the WebView must be used from that thread.
     */
    private void sendUserInfo() {
        final Account account = getAccountInfo();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Cleared here as well because the direct call from shouldOverrideUrlLoading
                    // leaves pendingLogin set.
                    pendingLogin = false;
                    String currentUrl = webView.getUrl();
                    // Skips when no page is loaded or the current page is on an external host, so
                    // the account data and password only go to non-external pages.
                    if (StringUtils.isEmpty(currentUrl) || UrlUtil.isExternalLink(UrlUtil.getHost(currentUrl))) {
                        return;
                    }
                    SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
                    // Mode 0 is MODE_PRIVATE. The password falls back to "0" when none was saved.
                    String password = preferences.getString("password", "0");
                    // JSONObject.quote turns the payload into an escaped JavaScript string
                    // literal, giving a call of the form postUserInfo("...").
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, password)) + ")", WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }
}
