/*
 * Hosts one web page for a home service column, taking the column name and starting url from the
 * arguments bundle and drawing the status bar, progress indicator and toolbar icons in the app
 * theme color. The url is passed through ServerAddress.rewrite and loaded with headers from
 * WebViewUtils. The inner WebClient takes over every navigation: download links and payment
 * schemes go to outside apps, http links load again in this view, and a "checkuserlogin" link
 * sends account data to the page's script. The pendingUserInfoPost flag carries that request
 * across a trip to the login screen, and it is sent in onResume. The pageLoaded and loadFailed
 * flags decide in onPageFinished whether the error layout replaces the web frame.
 */
package com.galvovex.jingmen.home.ui.service;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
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

public class HomeServiceWebViewActivity extends WebViewBaseActivity {
  private String columnName;
  private String url;
  /**
   * Once true, it stays true until the error layout is tapped to retry, which resets both flags.
   */
  private boolean pageLoaded = false;
  private boolean loadFailed = false;
  /**
   * Set when the page asks for login state, so that onResume can post the account once the login
   * screen returns.
   */
  private boolean pendingUserInfoPost = false;
  @Bind(R.id.fl_home_webview_activity) FrameLayout flHomeWebviewActivity;
  @Bind(R.id.pb_load_data_detail) AVLoadingIndicatorView contentInitProgressbar;
  @Bind(R.id.layout_no_content_error) LinearLayout layoutError;
  @Bind(R.id.iv_base_nocontent_all) ImageView errorIv;
  /**
   * Theme state is shared app-wide through the application object, so changes made here, such as
   * the gray fallback in initView, are seen elsewhere.
   */
  private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
  private int statusBarColor;
  private int iconColor;
  @Bind(R.id.img_right_submit) ImageView imgRightSubmit;

  @OnClick({ R.id.img_right_submit, R.id.layout_no_content_error })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_no_content_error:
        // Ignores rapid repeat taps so one retry does not start several loads.
        if (ClickGuard.isFastClick()) {
          return;
        }
        // Both flags are cleared before reloading, so onPageFinished judges the new attempt alone.
        loadFailed = false;
        pageLoaded = false;
        initData();
        showError(false);
        break;
      case R.id.img_right_submit:
        finish();
        break;
    }
  }

  @Override protected void readArguments(Bundle savedInstanceState) {
    columnName = savedInstanceState.getString("columnName");
    url = savedInstanceState.getString("url");

    LogUtil.debug(TAG, TAG + "-m_url-" + url);
  }

  @Override protected String getTitleText() {
    return columnName;
  }

  @Override public boolean canBackFinish() {
    return false;
  }

  @Override protected void initView() {
    super.initView();
    setSwipeBackEnable(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      //透明状态栏
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      //设置状态栏颜色
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

      // With the custom theme chosen but no color set, it falls back to mode 2, so
      // Color.parseColor is never handed an empty string here or in the progress indicator code.
      if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
        theme.themeGray = 2;
      }

      if (theme.themeGray == 1) {
        statusBarColor = getResources().getColor(R.color.one_key_grey);
      } else if (theme.themeGray == 0) {
        statusBarColor = Color.parseColor(theme.themeColor);
      } else {
        statusBarColor = getResources().getColor(R.color.theme_color);
      }

      // Icons follow the status bar color only when the toolbar icon resource equals the theme
      // color; in gray mode they are forced to white.
      if (getResources().getColor(R.color.toolbar_icon_bg)
          == getResources().getColor(R.color.theme_color)) {
        iconColor = statusBarColor;
      } else {
        iconColor = getResources().getColor(R.color.toolbar_icon_bg);
      }
      if (theme.themeGray == 1) {
        iconColor = getResources().getColor(R.color.white);
      }

      setStatusBarColorCompat();
    }
    imgRightSubmit.setVisibility(View.VISIBLE);
    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close),
        ColorStateList.valueOf(iconColor)));

    // A null url leaves the cache settings unchanged.
    if (null != url && !url.contains("newaircloud")) {
      webView.getSettings().setAppCacheEnabled(false);
    }

    if (null != url && url.contains("voteTopicDetail")) {
      HashMap<String, String> params = CommonParams.getCommonParams();
      // The parameters are joined with "&", so the url is expected to already carry a query
      // string.
      url += "&xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
    }

    // Both clients are attached before initData runs, so the first load already goes through
    // WebClient.
    webView.setWebViewClient(new WebClient(ReaderApplication.getInstace().getApplicationContext()));
    webView.setWebChromeClient(new ChromeClient());

    flHomeWebviewActivity.addView(webView);
    ImageView ivBack = (ImageView) ButterKnife.findById(this, R.id.iv_base_title_leftbtn);
    ivBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
        ColorStateList.valueOf(iconColor)));
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The title back button steps back through the page history first and closes the screen
        // only when there is none left.
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          finish();
        }
      }
    });
  }

  @Override protected boolean isToolbarEnabled() {
    return true;
  }

  @Override protected boolean isFullScreen() {
    return false;
  }

  @Override public void leftMoveEvent() {
  }

  @Override public void rightMoveEvent() {
  }

  @Override protected void initData() {
    // Each load is rewritten through ServerAddress and sent with headers built from the page
    // currently shown.
    webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
  }

  @Override protected int getLayoutId() {
    return R.layout.home_service_webview_activity;
  }

  @Override
  protected boolean hasCustomToolbar() {
      return false;
  }

  @Override protected void onResume() {
    super.onResume();
    // This runs after the login screen opened by a "checkuserlogin" link closes;
    // postUserInfoToWebView does nothing if there is still no account.
    if (pendingUserInfoPost) {
      postUserInfoToWebView();
      pendingUserInfoPost = false;
    }
    webView.onResume();
  }

  /**
   * 将账号信息发送到WebView，并调用前端的接口
   */
  private void postUserInfoToWebView() {
    final Account account = getAccountInfo();
    if (account != null) {
      runOnUiThread(new Runnable() {
        @Override public void run() {
          pendingUserInfoPost = false;
          // The post happens only while the shown page's host matches the host of the original url
          // or of its rewritten form, so a page on another host never gets the account data; a
          // null host also stops it.
          String host = UrlUtil.getHost(webView.getUrl());
          if (host == null || !(host.equalsIgnoreCase(UrlUtil.getHost(url)) || host.equalsIgnoreCase(UrlUtil.getHost(ServerAddress.rewrite(url))))) {
            return;
          }

          SharedPreferences sharedPre =
              mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
          // If nothing has been saved, "0" is sent as the password.
          String password = sharedPre.getString("password", "0");

          //调用前端的接口
          webView.loadUrl(
              "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, password)) + ")",
              WebViewUtils.getHeaders(webView.getUrl()));
        }
      });
    }
  }

  private class WebClient extends BaseWebViewClient {
    private WebClient(Context context) {
      super(context);
    }

    @Override public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
      if (theme.themeGray == 1) {
        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
      } else if (theme.themeGray == 0) {
        contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
      } else {
        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
      }
      contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Every branch returns true, so the WebView never follows a link on its own; http links are
     * loaded again by hand with the rewrite and headers applied.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      super.shouldOverrideUrlLoading(view, url);

      LogUtil.debug(HomeServiceWebViewActivity.TAG,
          HomeServiceWebViewActivity.TAG + "-shouldOverrideUrlLoading-url-" + url);

      // A url with a download file suffix is handed to an outside viewer, and the current page
      // stays in place.
      if (!StringUtils.isEmpty(url) && UrlUtil.isDownloadSuffix(UrlUtil.getFileSuffix(url))) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      } else if (url.startsWith("weixin://wap/pay?")
          || url.startsWith("weixin")
          || url.startsWith("wechat")) {

        // If no app can open the link, the exception is only printed, and the link is still
        // consumed.
        try {
          HomeServiceWebViewActivity.this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

          LogUtil.debug("=========shouldOverrideUrlLoading======",
              HomeServiceWebViewActivity.TAG + "-shouldOverrideUrlLoading-url-" + url);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return true;
      } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
        // If no app handles the link, a dialog offers to open the install page in a browser.
        try {
          HomeServiceWebViewActivity.this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
          new AlertDialog.Builder(HomeServiceWebViewActivity.this.mContext).setMessage("未检测到支付宝客户端，请安装后重试。")
              .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                  Uri alipayUrl = Uri.parse("https://d.alipay.com");
                  HomeServiceWebViewActivity.this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                }
              })
              .setNegativeButton("取消", null)
              .show();
        }
        return true;
      } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
        webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
      } else {
        // Among the other schemes, only a link starting with "checkuserlogin", in any letter case,
        // does anything; all others are dropped.
        if (url.toLowerCase().startsWith("checkuserlogin")) {
          // The flag is set before the login screen starts, so the onResume that follows the
          // user's return posts the account.
          pendingUserInfoPost = true;
          if (getAccountInfo() == null) {
            Intent intent = new Intent();
            intent.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail", true);
            intent.putExtras(bundle);
            startActivity(intent);
          } else {
            postUserInfoToWebView();
          }
        }
      }
      return true;
    }

    //处理资源加载出错的情况
    @Override public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);

      // The error layout is shown at once; only connect, timeout and host lookup errors also set
      // loadFailed, which keeps onPageFinished from marking the page loaded. For example, a first
      // load that times out leaves pageLoaded false, so the error stays visible.
      showError(true);
      if (errorCode == WebViewClient.ERROR_CONNECT
          || errorCode == WebViewClient.ERROR_TIMEOUT
          || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
        loadFailed = true;
      }
      LogUtil.error("onReceivedError1 ", errorCode + " : " + failingUrl);
    }

    @Override public void onPageFinished(WebView view, String url) {
      // pageLoaded becomes true only on a finish with no network failure; after that, later
      // finishes hide the error layout even if onReceivedError showed it.
      if (!pageLoaded && !loadFailed) {
        pageLoaded = true;
      }
      //如果页面已经加载成功则隐藏显示错误提示
      if (pageLoaded) {
        showError(false);
      } else {
        showError(true);
      }

      // The page's own title replaces the toolbar text unless it is empty or looks like a url.
      if (!StringUtils.isEmpty(view.getTitle()) && !StringUtils.isUrl(view.getTitle())) {
        setTitle(view.getTitle());
      }
    }
  }

  private class ChromeClient extends BaseWebChromeClient {
    private ChromeClient() {
      super(HomeServiceWebViewActivity.this);
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      // A column name given in the arguments takes priority over the page title.
      if (StringUtils.isEmpty(columnName)) {
        setTitle(title);
      }
    }

    @Override public void onProgressChanged(WebView webView, int newProgress) {
      // The indicator is hidden only at full progress; every lower value shows it again in the
      // theme color.
      if (newProgress == 100) {
        contentInitProgressbar.setVisibility(View.GONE);
      } else {
        if (theme.themeGray == 1) {
          contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
          contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
        } else {
          contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);
      }
    }
  }

  public void showError(boolean status) {
    if (status) {
      layoutError.setVisibility(View.VISIBLE);
      if (theme.themeGray == 1) {
        // A saturation of 0 makes the error image fully gray to match gray mode.
        ColorMatrix cm = new ColorMatrix();
        // 0-1 灰度到彩色
        cm.setSaturation(0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        errorIv.setColorFilter(filter);
      }
      // The web frame and the error layout are always shown one at a time.
      flHomeWebviewActivity.setVisibility(View.GONE);
    } else {
      layoutError.setVisibility(View.GONE);
      flHomeWebviewActivity.setVisibility(View.VISIBLE);
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back moves through the page history before it closes the screen; other keys return false and
    // are not handled here.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }

    if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
        finish();
    }
    return false;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The WebView is taken out of its parent before it is destroyed, and the field is set to null
    // so no later call reaches the destroyed view.
    if (null != flHomeWebviewActivity) {
      flHomeWebviewActivity.removeView(webView);
    }
    if (webView != null) {
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }
}
