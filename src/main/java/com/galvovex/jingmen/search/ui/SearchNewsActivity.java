/*
 * Runs the search screen. A keyword typed in the edit field starts a search either from the
 * keyboard's search action or from the search button. Each new search resets paging and the
 * isFirst flag from the base class, then asks the presenter for rows from offset 0. Results come
 * back through loadSearchData, which appends them to mData; the adapter holds that same list.
 * Reaching the bottom of the list requests the next page, starting at the current row count.
 * Tapping a row opens that article through ArticleRouter, chosen by its type code.
 */
package com.galvovex.jingmen.search.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseActivity;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.search.SearchNewsAdapter;
import com.galvovex.jingmen.search.presenter.SearchPresenter;
import com.galvovex.jingmen.search.view.SearchView;
import com.galvovex.jingmen.util.KeyboardHelper;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.jingmen.widget.TypefaceEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 搜索界面
 */
public class SearchNewsActivity extends NewsListBaseActivity implements TextView.OnEditorActionListener,
		NewsListBaseActivity.OnRefreshLoadListener, SearchView {
	@Bind(R.id.bt_search_searchbt)
	ImageView btSearchSearchbt;
	@Bind(R.id.et_search_keyword)
	TypefaceEditText etSearchKeyword;
	@Bind(R.id.bt_search_clearbt)
	ImageView btSearchClearbt;
	@Bind(R.id.lv_search_searchresult)
	ListViewOfNews lvSearchSearchresult;
	@Bind(R.id.tv_no_data)
	TextView tvNoData;
	@Bind(R.id.ll_search_loading_mask)
	LinearLayout llSearchLoadingMask;
	@Bind(R.id.search_loading_mask_pb)
	MaterialProgressBar searchLoadingPb;

	private Bundle savedState = null; // 保存状态
	private SearchPresenter presenter = null;

	private SearchNewsAdapter adapter;
	/**
	 * The same list instance is given to the adapter, so both see every clear and append.
	 */
	public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
	private KeyboardHelper searchHelper;
	/**
	 * The row offset sent with each request; it is set to the number of rows already loaded.
	 */
	protected int pageOffset = 0;
	private String keyword;
	private int themeColor;

	private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.base_search);
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {
		finish();
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	protected boolean isSlideEnabled() {
		return true;
	}

	protected boolean isShowBack() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	protected boolean hasCustomToolbar() {
	    return false;
	}

	protected void restoreState(Bundle savedInstanceState) {
		this.savedState = savedInstanceState;
	}

	@Override
	protected void initView() {
		//沉浸式状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// Translucent status bar
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// This flag is needed for a status bar colour set on the window to be drawn.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// A themeGray of 1 gives grey, 0 gives the theme's own colour string when it is set,
			// and any other case gives the default theme colour.
			if (theme.themeGray == 1) {
				themeColor = getResources().getColor(R.color.one_key_grey);
			} else {
				if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
					themeColor = Color.parseColor(theme.themeColor);
				} else {
					themeColor = getResources().getColor(R.color.theme_color);
				}
			}


			initStatusBar();
		}
		lvSearchSearchresult.setLoadingColor(themeColor);

		//更改光标颜色
		GradientDrawable mDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
		mDrawable.setColor(themeColor);//设置颜色
		mDrawable.setSize(4, 20);//设置宽度和高度
		try {
			// Reflection reaches a private TextView field. Any failure is swallowed and the
			// default cursor is kept.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(etSearchKeyword, mDrawable);
		} catch (Exception ignored) {
		}

		// 处理软键盘的显示
		searchHelper = KeyboardHelper.attach(etSearchKeyword);
		etSearchKeyword.setOnEditorActionListener(this);
		setListView(lvSearchSearchresult, this);
		setupAdapter();
		lvSearchSearchresult.setOnItemClickListener(new ItemClickListener());
	}

	@Override
	protected void initData() {
		super.initData();
		// The presenter reports back to this activity; every search action below needs it to be
		// set.
		presenter = new SearchPresenter(mContext, this);
	}

	@Override
	public void loadSearchData(ArrayList<HashMap<String, String>> list, boolean isHashMore) {
		LogUtil.log(TAG, TAG + "-loadSearchData-0-" + list.size() + "-mHasMore-" + isHashMore);
		// Stored for onMyGetBootom, which requests another page only while this is true.
		this.isHashMore = isHashMore;
		if (isFirst) {
			mData.clear();
		}
		if (list.size() > 0) {
			mData.addAll(list);
			adapter.updateData(mData, keyword);
			tvNoData.setVisibility(View.GONE);
		} else {
			// An empty first page shows the no-data text. An empty later page leaves the loaded
			// rows and the text as they are.
			if (isFirst) {
				adapter.updateData(mData, keyword);
				tvNoData.setVisibility(View.VISIBLE);
			}
		}
		// Cleared only after the first result, so the loading mask and the row clearing apply to
		// the first page alone.
		if (isFirst) {
			isFirst = false;
		}
		lvSearchSearchresult.onRefreshComplete();
		// The footer shown depends on whether more rows may follow.
		addFootViewForListView(isHashMore);
	}

	@Override
	public void onMyRefresh() {
	}

	@Override
	public void onMyGetBootom() {
		// Uses the stored keyword, not the field's current text, so the next page matches the
		// search already shown.
		if (isHashMore) {
			pageOffset = mData.size();
			// The isSearchPaper string resource turns on paper results only when it is exactly
			// "1".
			presenter.search(keyword, pageOffset, getResources().getString(R
					.string.isSearchPaper).equals("1"));
		}
	}

	@OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_search_searchbt:
				// Like the keyboard search action: a new search replaces the old rows.
				isFirst = true;
				pageOffset = 0;
				mData.clear();
				keyword = etSearchKeyword.getText().toString().trim();
				presenter.search(keyword, pageOffset, getResources().getString(R
						.string.isSearchPaper).equals("1"));
				break;
			case R.id.bt_search_clearbt:
				// Empties the field only; the results and the stored keyword stay.
				etSearchKeyword.setText(null);
				break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled and reported as consumed; other editor actions return
		// false and keep their default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			isFirst = true;
			pageOffset = 0;
			mData.clear();
			keyword = etSearchKeyword.getText().toString().trim();
			searchHelper.hideKeyboard();
			presenter.search(keyword, pageOffset, getResources().getString(R
					.string.isSearchPaper).equals("1"));
			return true;
		}
		return false;
	}

	@Override
	public void showLoading() {
		// The mask appears only before the first page; later pages rely on the list's own loading
		// footer. The tint follows the same three-way theme choice as initView.
		if (isFirst) {
			llSearchLoadingMask.setVisibility(View.VISIBLE);
			if (theme != null && theme.themeGray == 1) {
				searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
			} else if (theme != null && theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
				searchLoadingPb.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
			} else {
				searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
			}
		}
	}

	@Override
	public void hideLoading() {
		// Works because the presenter calls hideLoading before loadSearchData, while isFirst is
		// still true.
		if (isFirst) {
			llSearchLoadingMask.setVisibility(View.GONE);
		}
	}

	@Override
	public void showError(String error) {
		// Uses the application context, so the toast does not hold on to this activity.
		ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), error);
	}

	public void showException(String error) {

	}

	@Override
	public void showNetError() {

	}

	/**
	 * 加载的适配器
	 */
	protected void setupAdapter() {
		adapter = new SearchNewsAdapter(SearchNewsActivity.this, mData);
		lvSearchSearchresult.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the pending request and detaches this view, so a late result does not touch
		// destroyed views.
		presenter.detach();
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position counts one leading row in the list view, so position 1 maps to mData
			// index 0.
			HashMap<String, String> tmpMap = mData.get(position - 1);
			LogUtil.log(TAG, TAG + "-onClick: " + tmpMap.toString());
			// The type is compared as text. Code 7 opens like 0 and code 8 opens like 4; unknown
			// codes do nothing.
			String articleType = ArticleMapUtil.getString(tmpMap, "articleType");
			int columnID = ArticleMapUtil.getInt(tmpMap, "columnID");
			if (articleType.equalsIgnoreCase("0")) {
				//普通新闻
				ArticleRouter.openNewsDetail(mContext, tmpMap, columnID);
			} else if (articleType.equalsIgnoreCase("2")) {
				//视频
				ArticleRouter.openVideo(mContext, tmpMap);
			} else if (articleType.equalsIgnoreCase("1")) {
				//普通图集
				ArticleRouter.openImageGallery(mContext, tmpMap, columnID);
			} else if (articleType.equalsIgnoreCase("3")) {
				//专题
				ArticleRouter.openSpecial(mContext, tmpMap, false);
			} else if (articleType.equalsIgnoreCase("4")) {
				ArticleRouter.openLink(mContext, tmpMap, articleType);
			} else if (articleType.equalsIgnoreCase("6")) {
				//直播
				ArticleRouter.openLive(mContext, tmpMap);
			} else if (articleType.equals("7")) {
				ArticleRouter.openNewsDetail(mContext, tmpMap, columnID);
			} else if (articleType.equals("8")) {
				ArticleRouter.openLink(mContext, tmpMap, articleType);
			} else if (articleType.equals("99")) {
				// 数字报
				ArticleRouter.openPaper(mContext, tmpMap);
			}
		}
	}

}
