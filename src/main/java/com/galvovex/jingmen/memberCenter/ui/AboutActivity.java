/*
 * Shows an about-us web page inside a FrameLayout, using the web view inherited from
 * WebViewBaseActivity. initStatusBar colours the status bar from the app theme, configures the web
 * view, attaches both clients and adds it to the container; initData then loads the page.
 * AboutWebViewClient shows the themed indicator at each page start and routes every navigation
 * through ServerAddress.rewrite, while ProgressChromeClient hides the indicator 700 ms after
 * progress reaches 100. onDestroy detaches and destroys the web view.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.WebViewBaseActivity;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;
import com.galvovex.jingmen.core.network.service.ServerAddress;

public class AboutActivity extends WebViewBaseActivity {
  
	@Bind(R.id.toolbar)Toolbar toolbar;
	@Bind(R.id.fl_about_us) FrameLayout flAboutUs;

	@Bind(R.id.avLoadingIndicatorView) AVLoadingIndicatorView avLoadingIndicatorView;

	int statusBarColor;
	/**
	 * The application context is cast to ThemeData, so the application object must implement it;
	 * themeGray and themeColor drive the colour choices here.
	 */
	ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

	@Override
	protected String getTitleText() {
		return getString(R.string.member_about_us);
	}

	@Override
	public void rightMoveEvent() {
		finish();
	}

	@Override
	public void leftMoveEvent() {}

	@Override
	protected int getLayoutId() {
		return R.layout.about;
	}

	@Override
	protected boolean hasCustomToolbar() {
	    return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected void readArguments(Bundle arguments) {

	}

	@Override
	protected void initStatusBar() {
		super.initStatusBar();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar colour;
			// the translucent flag is added and then cleared, so it ends up off.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// themeGray 1 picks the grey resource, 0 parses themeColor as a colour string, and any
			// other value falls back to theme_color; the result is stored in statusBarColor before
			// setStatusBarColorCompat runs.
			if (theme.themeGray == 1) {
				statusBarColor = getResources().getColor(R.color.one_key_grey);
			} else if (theme.themeGray == 0) {
				statusBarColor = Color.parseColor(theme.themeColor); // 通知栏所需颜色
			} else {
				statusBarColor = getResources().getColor(R.color.theme_color);
			}

			setStatusBarColorCompat();
		}

		// Because this setup sits in initStatusBar, webView and flAboutUs must already exist when
		// the base class calls it.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		webView.setWebViewClient(new AboutWebViewClient());
		webView.setWebChromeClient(new ProgressChromeClient());
		flAboutUs.addView(webView);
	}

	/**
	 * Request headers come from WebViewUtils.getHeaders using the view's current URL, not the
	 * about page address.
	 */
	@Override
	protected void initData() {
		// 关于我们
		webView.loadUrl(ServerAddress.rewrite(readApp.configUrl + "/aboutus.html"),  WebViewUtils.getHeaders(webView.getUrl()));
	}

	private class AboutWebViewClient extends BaseWebViewClient {

		private AboutWebViewClient() {
			super(ReaderApplication.getInstace().getApplicationContext());
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Unlike the status bar, any themeGray other than 1 parses themeColor here.
			if (theme.themeGray == 1) {
				avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
			} else {
				avLoadingIndicatorView.setIndicatorColor(Color.parseColor(theme.themeColor));
			}

			avLoadingIndicatorView.setVisibility(View.VISIBLE);
		}

		/**
		 * Every link is reloaded in the same view via ServerAddress.rewrite with fresh headers;
		 * returning true cancels the original navigation.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			LogUtil.log(TAG, TAG + "-shouldOverrideUrlLoading-url-" +url);
			webView.loadUrl(ServerAddress.rewrite(url),  WebViewUtils.getHeaders(webView.getUrl()));

			return true;
		}
	}

	private class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			if (newProgress == 100) {

				// A new Timer is scheduled each time progress hits 100; its task runs on a
				// background thread, so the hide is posted back with runOnUiThread.
				new Timer().schedule(new TimerTask() {

					@Override
					public void run() {

						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								avLoadingIndicatorView.setVisibility(View.GONE);
							}
						});
					}
				}, 700);
			} else {

				if (theme.themeGray == 1) {
					avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
				} else {
					avLoadingIndicatorView.setIndicatorColor(Color.parseColor(theme.themeColor));
				}

				avLoadingIndicatorView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The web view is detached from the container before destroy, and the field is nulled
		// afterwards.
		if (flAboutUs != null)
			flAboutUs.removeView(webView);

		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}
}
