/*
 * Pages full screen through a list of image URLs. readArguments takes the URLs and the starting
 * index. initData builds one fragment per URL, hands that list to a FragmentStatePagerAdapter,
 * moves to the starting page and shows an "n/total" label, which onPageSelected keeps current. The
 * toolbar, status bar and swipe-back are all turned off.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.util.StringUtils;

import java.util.ArrayList;

public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	@Bind(R.id.fl_topic_discuss_imageshow_container) FrameLayout flTopicDiscussImageshowContainer;
	@Bind(R.id.vp_topic_discuss_imageshow) ViewPager vpTopicDiscussImageshow;
	@Bind(R.id.tv_topic_discuss_image_show_current) TextView tvTopicDiscussImageShowCurrent;
	/**
	 * The adapter holds this same list by reference, so clearing or refilling it changes what the
	 * pager serves.
	 */
	private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<TopicDiscussImageShowFragment>();
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;
	private ImagePagerAdapter pagerAdapter;
	private int currentPosition = 0;
	private int themeColor;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_topicdiscuss_imageshow;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}
	
	@Override
	protected boolean isStatusBarEnabled() {
		return false;
	}
	
	@Override
	protected boolean hasCustomToolbar() {
		return true;
	}

	@Override
	protected void readArguments(Bundle arguments) {
		imageUrls = arguments.getStringArrayList("topic_discuss_images_list");
		// getInt returns 0 when the key is absent, so the viewer then opens on the first image.
		currentPosition = arguments.getInt("current_image_positon");
	}
	
	@Override
	protected void initStatusBar() {
		setSwipeBackEnable(false);
		// An empty custom colour changes themeGray from 0 to 2 on the shared theme object, so this
		// screen and later ones use the default colour instead of parsing an empty string.
		if (theme.themeGray == 0) {
			if (StringUtils.isNull(theme.themeColor)) {
				theme.themeGray = 2;
			}
		}
		if (theme.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (theme.themeGray == 0) {
			themeColor = Color.parseColor(theme.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}
	}

	@Override
	protected void initData() {
		buildImageFragments();
		setupPager();
		// The label is 1-based: starting index 2 with 5 images shows "3/5".
		tvTopicDiscussImageShowCurrent.setText(currentPosition + 1 + "/" + fragments.size());
	}
	
	private void buildImageFragments() {
		// Clearing first means repeated calls never stack duplicates; each call leaves exactly one
		// fragment per URL.
		fragments.clear();
		if (imageUrls == null || imageUrls.size() <= 0) {
			return;
		}
		for (final String url : imageUrls) {
			TopicDiscussImageShowFragment fragment = new TopicDiscussImageShowFragment();
			Bundle b = new Bundle();
			b.putString("topic_discuss_image_url", url);
			fragment.setArguments(b);
			fragments.add(fragment);
		}
	}

	private void setupPager() {
		buildImageFragments();
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragments);
		vpTopicDiscussImageshow.setAdapter(pagerAdapter);
		// The current item is set after the adapter, so the index is checked against a real page
		// count.
		vpTopicDiscussImageshow.setCurrentItem(currentPosition);
		vpTopicDiscussImageshow.addOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		currentPosition = arg0;
		// Same 1-based format as the initial label; selecting page 0 of 4 shows "1/4".
		tvTopicDiscussImageShowCurrent.setText(arg0 + 1 + "/" + fragments.size());
	}

	/**
	 * ViewPager的适配器
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The initial empty list is replaced in the constructor by the activity's own list.
		 */
		private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<TopicDiscussImageShowFragment>();

		private ImagePagerAdapter(FragmentManager fm, ArrayList<TopicDiscussImageShowFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the fragment built in advance for this position instead of creating a new
			// one.
			return fragments.get(position);
		}
	}

	@Override
	protected String getTitleText() {
		return "预览";
	}

}
