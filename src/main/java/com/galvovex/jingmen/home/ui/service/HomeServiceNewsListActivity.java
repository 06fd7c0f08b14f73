/*
 * Loads and shows a paged, refreshable news list for one service column. The column id, name and
 * object come from the launch bundle; initView sets the theme color, attaches the list and creates
 * the presenter, and initData asks it to load service columns for that id. getServiceColumnsID may
 * replace the column and title before requesting the first page, and getServiceNewListData merges
 * each page into newsList. isHashNextPager stores the paging state that onMyGetBootom reuses,
 * while onMyRefresh restarts at page 0.
 */
package com.galvovex.jingmen.home.ui.service;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseActivity;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ReaderHelper;
import com.galvovex.jingmen.home.view.NewsListView;
import com.galvovex.jingmen.home.presenter.ServiceNewsPresenter;
import com.galvovex.jingmen.home.ui.adapter.NewsAdapter;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 政务服务进入的列表
 */
public class HomeServiceNewsListActivity extends NewsListBaseActivity implements NewsListBaseActivity.OnRefreshLoadListener, NewsListView {

	@Bind(R.id.lv_home_service_newlist)
	ListViewOfNews lvHomeServiceNewlist;
	@Bind(R.id.content_init_progressbar)
	AVLoadingIndicatorView contentInitProgressbar;
	@Bind(R.id.tv_home_title)
	TextView tvHomeTitle;

	private ServiceNewsPresenter presenter;

	/**
	 * Defaults to 0 when the bundle has no id, and is replaced by the presenter's column id when a
	 * named column comes back.
	 */
	private int columnId = 0;
	private String columnName;
	private Column column;
	private int themeColor;
	private NewsAdapter newsAdapter;

	private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();

	private int pageNum = 0;
	private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

	@Override
	protected int getLayoutId() {
		return R.layout.home_service_newlist_activity;
	}

	@Override
	protected boolean hasCustomToolbar() {
	    return false;
	}

	// 解析参数
	@Override
	protected void readArguments(Bundle args) {
		// The id is stored in the bundle as a string; Integer.parseInt throws
		// NumberFormatException if the key holds null or non-numeric text.
		columnId = args.containsKey("thisAttID") ? Integer.parseInt(args.getString("thisAttID")) : 0;
		columnName = args.getString("columnName");
		column = ColumnConverter.convert((NewColumn) args.getSerializable("column"));
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected void initView() {
		// Status bar flags and color are only applied on Lollipop and later; on older versions
		// themeColor keeps its default 0, and that is what setLoadingColor receives.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// themeGray 1 selects the grey resource, 0 parses the theme's color string, and any
			// other value falls back to the theme color resource; Color.parseColor throws
			// IllegalArgumentException on an unparseable string.
			if (theme.themeGray == 1) {
				themeColor = getResources().getColor(R.color.one_key_grey);
			}else if (theme.themeGray == 0) {
				themeColor = Color.parseColor(theme.themeColor);
			}else {
				themeColor = getResources().getColor(R.color.theme_color);
			}
			
			setStatusBarColorCompat();
		}
		lvHomeServiceNewlist.setLoadingColor(themeColor);

		setListView(lvHomeServiceNewlist, this);
		
		presenter = new ServiceNewsPresenter(this, column);
	}

	@Override
	protected void initData() {
		presenter.loadServiceColumns(columnId);
	}

	@Override
	public void leftMoveEvent() {
		// 不响应手势滑动
	}

	@Override
	public void rightMoveEvent() {
		// 不响应手势滑动
	}

	@Override
	public void showLoading() {
		if(isFirst){
			
			if(theme.themeGray == 1){
				contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
			}else if (theme.themeGray == 0) {
				contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
			}else {
				contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
			}
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void hideLoading() {
		contentInitProgressbar.setVisibility(View.GONE);
		
	}

	/**
	 * The message argument is ignored; all three error callbacks show the same retry toast and
	 * hide the indicator.
	 */
	public void showException(String msg) {
		ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void showNetError() {
		ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void showError(String msg) {
		ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_load_fail_try_again));
		contentInitProgressbar.setVisibility(View.GONE);
	}

	@Override
	public void isHashNextPager(boolean isHashNextPager, int pageNum) {
		isHashMore = isHashNextPager;
		this.pageNum = pageNum;
		addFootViewForListView(isHashMore);
	}

	@Override
	public void getServiceColumnsID(NewColumn column) {
		// A null column, or one with an empty name, keeps the id and name from the launch bundle
		// and leaves the title text unchanged.
		if (column != null && !StringUtils.isEmpty(column.columnName)) {
			this.column = ColumnConverter.convert(column);
			columnId = this.column.columnId;
			columnName = this.column.columnName;
			tvHomeTitle.setText(columnName);
		}
		// Requested in both cases; on the first call pageNum is 0 and newsList is empty, so page 0
		// is requested at offset 0.
		presenter.loadNewsList(columnId, pageNum, newsList.size());
	}

	@Override
	public void getServiceNewListData(ArrayList<HashMap<String, String>> data) {
		// isRefresh is a base-class flag; when it is set, the new rows replace the old ones,
		// otherwise they are appended as the next page.
		if (isRefresh) {
			newsList.clear();
		}
		newsList.addAll(data);
		refreshAdapter();
		lvHomeServiceNewlist.onRefreshComplete();

	}
	
	/**
	 * 创建新闻适配器
	 */
	private NewsAdapter createAdapter() {
		LogUtil.debug(TAG, TAG+"-currentColumn-"+columnId);
		int articleCount ;
		// A non-zero ReaderHelper.articleCount always wins, and the column's top number is used
		// only when it is non-zero and the global count is 0: top 5 with global 0 gives 5, top 5
		// with global 3 gives 3, and a null column gives the global value.
		if(column != null && column.getColumnTopNum() != 0) {
			articleCount = column.getColumnTopNum();
			if(ReaderHelper.articleCount != 0){
				articleCount = ReaderHelper.articleCount;
			}
		}else {
			articleCount = ReaderHelper.articleCount;
		}
		// 初始化文章列表
		NewsAdapter adapter = new NewsAdapter(this,newsList,articleCount,column);
		adapter.columnId =columnId;
		return adapter;
	}
	
	private void setupAdapter(){
		newsAdapter = createAdapter();
		if (newsAdapter != null) {
			lvHomeServiceNewlist.setAdapter(newsAdapter);
		}
		lvHomeServiceNewlist.setDateByColumnId(columnId);
	}
	
	private void refreshAdapter(){
		if(newsAdapter != null){
			newsAdapter.setNewsList(newsList);
			if (column != null) {
				LogUtil.info("===","==="+column.getTopCount());
			}
			newsAdapter.notifyDataSetChanged();
		} else{
			setupAdapter();
		}
	}

	@Override
	protected String getTitleText() {
		return columnName;
	}
	
	@Override
	public void onMyRefresh() {
		presenter.loadNewsList(columnId, 0, 0);
	}

	@Override
	public void onMyGetBootom() {
		// Nothing is requested once isHashNextPager has reported no more pages. Example: with 20
		// rows loaded and pageNum 1, page 1 is requested at offset 20.
		if (isHashMore) {
			presenter.loadNewsList(columnId, pageNum, newsList.size());	
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.release();
	}


}
