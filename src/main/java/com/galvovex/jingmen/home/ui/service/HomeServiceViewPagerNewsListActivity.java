/*
 * Shows a column's visible subcolumns as swipeable tabs. readArguments takes the column from the
 * launch bundle, and initView derives the status bar, title, back-arrow and tab-strip colors from
 * the theme before creating the presenter with the column id. getServiceViewPagerColumns receives
 * a column and a list of columns, drops the hidden ones and passes the rest to setupFragments.
 * setupFragments builds one fragment per supported style into parallel lists and wires them to the
 * pager and the tab strip. showLoading and hideLoading toggle the tab container and the progress
 * indicator.
 */
package com.galvovex.jingmen.home.ui.service;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.home.view.ColumnPagerView;
import com.galvovex.jingmen.home.presenter.ServiceColumnsPresenter;
import com.galvovex.jingmen.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.jingmen.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.jingmen.home.ui.political.HomePoliticalFragment;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 政务服务栏目的ViewPager页面
 */
public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ColumnPagerView {

	@Bind(R.id.vp_service_news)
	ViewPager vpServiceNews;
	@Bind(R.id.img_left_navagation_back)
	ImageView imgLeftNavagationBack;
	@Bind(R.id.tv_home_title)
	TypefaceTextView tvHomeTitle;
	@Bind(R.id.view_toolbar_bottom_line)
	View viewToolbarBottomLine;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.fl_news_nice_tab_contaner)
	FrameLayout flNewsNiceTabContaner;
	@Bind(R.id.content_init_progressbar)
	AVLoadingIndicatorView contentInitProgressbar;
	@Bind(R.id.main_slideLayout)
	TabSlideLayout mainSlideLayout;

	private ServiceColumnsPresenter presenter;
	private int columnId = 0;
	private String columnName;
	private Column column;
	private NewsFragmentPagerAdapter2 pagerAdapter;

	/**
	 * These are parallel lists: position i in fragments, titles and imageUrls describes the same
	 * tab, so each branch of setupFragments adds to all three together. tabIcons is passed along
	 * but not filled in this class.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> tabIcons = new ArrayList<String>();
	
	/**
	 * Assigned only in the Lollipop branch of initView, so on older versions it stays 0, and so
	 * does primaryColor.
	 */
	private int toolbarIconColor4;
	int primaryColor ;
	private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

	@Override
	protected String getTitleText() {
		return columnName;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_service_viewpager_newlist_activity;
	}

	@Override
	protected boolean hasCustomToolbar() {
	    return false;
	}

	// 解析参数
	@Override
	protected void readArguments(Bundle args) {
		columnId = args.containsKey("thisAttID") ? Integer.parseInt(args.getString("thisAttID")) : 0;
		columnName = args.getString("columnName");
		// A column is required here, because initView reads column.columnId to create the
		// presenter.
		column = ColumnConverter.convert((NewColumn) args.getSerializable("column"));
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public void showLoading() {
		flNewsNiceTabContaner.setVisibility(View.GONE);
		contentInitProgressbar.setVisibility(View.VISIBLE);
		if (theme.themeGray == 1) {
			contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
		} else if (theme.themeGray == 0) {
			contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
		} else {
			contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
		}
	}

	@Override
	public void hideLoading() {
		// With zero or one page the tab container stays hidden, which matches setupFragments
		// hiding it for a single page.
		if (fragments.size() > 1) {
			flNewsNiceTabContaner.setVisibility(View.VISIBLE);
		}
		contentInitProgressbar.setVisibility(View.GONE);
	}

	public void showException(String msg) {

	}

	@Override
	public void showNetError() {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

	}

	@Override
	protected void initView() {

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			
			if(theme.themeGray == 1){
				primaryColor = context.getResources().getColor(R.color.one_key_grey);
			}else if(theme.themeGray == 0){
				primaryColor = Color.parseColor(theme.themeColor);
			}else {
				primaryColor = context.getResources().getColor(R.color.theme_color);
			}
			
			setStatusBarColorCompat();
			
			// When the icon color resource equals the theme color resource, the arrow follows the
			// runtime theme color instead; a grey theme then overrides it with white.
			if(getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)){
				toolbarIconColor4 = primaryColor;
			}else {
				toolbarIconColor4 = getResources().getColor(R.color.toolbar_icon_bg);
			}
			
			if(theme.themeGray == 1){
				toolbarIconColor4 = getResources().getColor(R.color.white);
			}
			
		}
		
		// Title and back-arrow styling, and the title text itself, are applied only when the
		// header color resource is white. The title is white when isShowLogoThemeColor is set,
		// otherwise it takes the theme color or the toolbar font color, and a grey theme turns it
		// white again.
		if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
			if(getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)){
				tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor)?getResources().getColor(R.color.white):primaryColor);
			}else{
				tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor)?R.color.white:R.color.toolbar_font_bg));
			}
			
			if(theme.themeGray == 1){
				tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
			}	
			imgLeftNavagationBack.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)?getResources().getColor(R.color.white):toolbarIconColor4)));
			tvHomeTitle.setText(columnName);
		}

		// Only a solid background equal to the theme color resource is replaced by the runtime
		// theme color; any other background is kept.
		if (mainSlideLayout.getBackground() instanceof ColorDrawable && ((ColorDrawable) mainSlideLayout.getBackground()).getColor() == getResources().getColor(R.color.theme_color)) {
			mainSlideLayout.setBackgroundColor(primaryColor);
		}
		
		if(mainSlideLayout.getIndicatorStyle()==0){
			mainSlideLayout.setIndicatorWidth(20.0f);
		}
		
		presenter = new ServiceColumnsPresenter(context, ""+column.columnId, this);
		presenter.onDestroy();
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void initData() {

	}

	@Override
	public void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> columns) {
		// Hidden columns (isHide non-zero) are removed in place through the iterator, so the list
		// passed in is changed.
		Iterator<NewColumn> iterator = columns.iterator();
		while (iterator.hasNext()) {
			NewColumn column1 = iterator.next();
			if (column1.isHide != 0) {
				iterator.remove();
			}
		}
		// A single remaining column with the 快讯公告 style is replaced by the parent column as the
		// only page; an empty list, or two or more columns, go to setupFragments as they are.
		if (columns.size() == 1 && columns.get(0).columnStyle.equals("快讯公告")) {
			ArrayList<NewColumn> arrayList = new ArrayList<NewColumn>();
			arrayList.add(column);
			setupFragments(arrayList);
		} else {
			setupFragments(columns);
		}
	}

	/**
	 * A column becomes a tab only if its style matches one of three strings, compared ignoring
	 * case, and isHide is 0; other styles are skipped, so three columns of which one has an
	 * unlisted style give two tabs. Calling this again appends to the same lists.
	 */
	private void setupFragments(final ArrayList<NewColumn> columnList) {
		if (columnList != null && columnList.size() > 0) {
			for (NewColumn col : columnList) {
				if ("新闻".equalsIgnoreCase(col.columnStyle) && col.isHide == 0) {
					imageUrls.add(col.imgUrl);
					titles.add(col.columnName);
					Fragment fragment = new NewsColumnListFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("column", ColumnConverter.convert(col));
					fragment.setArguments(bundle);
					fragments.add(fragment);
					
				}else if("政情".equalsIgnoreCase(col.columnStyle) && col.isHide == 0){
					imageUrls.add(col.imgUrl);
					titles.add(col.columnName);
					Fragment fragment = new HomePoliticalFragment();
					Bundle bundle = new Bundle();
					// The political page gets the id as an int under thisAttID, whereas this
					// activity reads that key as a string.
					bundle.putInt("thisAttID", col.columnID);
					bundle.putString("theParentColumnName", col.columnName);
					fragment.setArguments(bundle);
					fragments.add(fragment);
				}else if ("外链".equalsIgnoreCase(col.columnStyle) && col.isHide == 0) {
					imageUrls.add(col.imgUrl);
					titles.add(col.columnName);
					Fragment fragment = new NewsWebViewFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("theParentColumnID", col.columnID);
					bundle.putString("theParentColumnName", col.columnName);
					bundle.putString("URL", col.linkUrl);
					bundle.putSerializable("column", ColumnConverter.convert(col));
					fragment.setArguments(bundle);
					fragments.add(fragment);
				}
			}

		}
		// The adapter and the tab strip are set up even when no page was added, because the null
		// and size check guards only the loop.
		pagerAdapter = new NewsFragmentPagerAdapter2(getSupportFragmentManager(), fragments, titles, imageUrls, tabIcons);

		vpServiceNews.setAdapter(pagerAdapter);
		vpServiceNews.addOnPageChangeListener(this);
		vpServiceNews.setOffscreenPageLimit(2);
		String isColor = getResources().getString(R.string.isSubColumnIconColor);
		// In the grey theme a setting of "0" is changed to "2" before it reaches the tab strip;
		// other values pass unchanged.
		if(theme.themeGray == 1){
			if(isColor.equals("0")){
				isColor = "2";
			}
		}
		mainSlideLayout.setViewPager(vpServiceNews, 0, imageUrls, tabIcons,isColor);
		// A single page hides the tabs and shows its own title as the screen title; titles holds
		// exactly one entry in that case.
		if (fragments.size() == 1) {
			flNewsNiceTabContaner.setVisibility(View.GONE);
			tvHomeTitle.setText(titles.get(0));
		}
	}

	/**
	 * The activity is registered as the pager's listener in setupFragments but reacts to no page
	 * events.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

}
