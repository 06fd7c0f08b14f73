/*
 * A LinearLayout that shows a list of NewColumn entries either as GridView pages inside a
 * ViewPager or as one horizontal scrolling list, and opens a screen chosen by a column's style
 * when an entry is tapped. The data constructors store the columns, the per-page count and the
 * list style, then call initViews, which inflates the layout and sizes the divider, and then
 * refreshPages, which computes the page count, builds the dots and grid pages, and picks the pager
 * or the list. Both adapters route taps to onColumnClick, which turns a position into a column
 * index using currentDot. Icons load through Glide or ImageLoader and are greyed when the theme's
 * gray flag is 1.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.jingmen.wechat.MiniProgramHelper;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.NewsListActivity;
import com.galvovex.jingmen.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.jingmen.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.jingmen.subscribe.ui.SubListActivityK;
import com.galvovex.jingmen.subscribe.ui.SubMoreActivity;
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.jingmen.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:栏目列表ViewPager
 */
public class ViewPagerGridView extends LinearLayout {
	/**
	 * Set only by the data constructors; the Context and AttributeSet constructors leave it and
	 * every view field null, so initViews and refreshPages can only be used after the data
	 * constructors.
	 */
	private Context context;
	private ViewPager viewPager;
	private List<View> pageViews;
	private LinearLayout bottomSpots;// 存放小圆点的LinearLayout
	private HorizontalListView horizontalList;// 横向列表，栏目数超过每页数目时显示
	private LinearLayout hListLayout;// 存放horizontalList

	private LinearLayout vpLayout;
	private View bottomView;

	private ImageView headerImage;
	/**
	 * Index of the highlighted dot, which onColumnClick also uses as the current page offset;
	 * refreshPages resets it to 0 when there is more than one page, and setCurDot changes it.
	 */
	private int currentDot;
	/**
	 * Built only when pageCount is above 1; otherwise it stays null.
	 */
	private ImageView[] dotViews;

	/**
	 * The layout code branches on the values 1 to 4; in the horizontal list no cell layout is made
	 * visible for any other value.
	 */
	private int columnsPerPage = 4; // 每页栏目数
	private ArrayList<NewColumn> columns;
	/**
	 * Stays 0 when columns is null or empty, and then no grid pages are created.
	 */
	private int pageCount;

	/**
	 * Recomputed in initViews and in each ColumnPageAdapter.getView; when false, cells show the
	 * local placeholder drawable instead of the column's image URL.
	 */
	private boolean loadImages = true;
	/**
	 * The application context cast to ThemeData; its isWiFi and themeGray flags drive image
	 * loading and grey tinting.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private String headerImageUrl;

	/**
	 * A value of 2 here, or a news_list_style resource of 2, gives the bottom divider a height of
	 * 4dp instead of 1dp.
	 */
	private int listStyle;

	public ViewPagerGridView(Context context) {
		super(context);
	}

	public ViewPagerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 一个页面所有栏目列表、每页栏目数目
	 */
	public ViewPagerGridView(Context context, ArrayList columns,
			int columnsPerPage, int liststyle) {
		// initViews must run before refreshPages, because refreshPages uses the views it looks up.
		super(context);
		this.context = context;
		this.columns = columns;
		this.columnsPerPage = columnsPerPage;
		this.listStyle=liststyle;
		initViews();
		refreshPages();
	}

	/**
	 * 一个页面所有栏目列表、每页栏目数目、标题图片地址
	 */
	public ViewPagerGridView(Context context, ArrayList columns,
			int columnsPerPage, String headerImageUrl, int liststyle) {
		super(context);
		this.context = context;
		this.columns = columns;
		this.columnsPerPage = columnsPerPage;
		this.headerImageUrl = headerImageUrl;
		this.listStyle=liststyle;
		initViews();
		refreshPages();
	}

	/**
	 * 初始ViewPagerGridView
	 */
	public void initViews() {

		// Inflated without a parent and attached to this layout by the addView call at the end of
		// this method.
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.layout_viewpager_gridview, null);
		viewPager = (ViewPager) rootView.findViewById(R.id.myViewPager);
		bottomSpots = (LinearLayout) rootView.findViewById(R.id.bottom_spot);
		horizontalList = (HorizontalListView) rootView
				.findViewById(R.id.vp_hor_lv);
		hListLayout = (LinearLayout) rootView.findViewById(R.id.vp_hor_lay);
		vpLayout = (LinearLayout) rootView.findViewById(R.id.vp_lay);
		headerImage = (ImageView) rootView.findViewById(R.id.vp_gv_iv);
		bottomView = (View) rootView.findViewById(R.id.vp_lay_bottom_v);
		// With the WiFi-only setting on, images load only while a WiFi connection is up; with the
		// setting off, images always load.
		if (themeData != null && themeData.isWiFi) {
			// 判断是否有网络是否WiFi网络
			loadImages = NetworkUtil.isWifiConnected(context);
		} else {
			loadImages = true;
		}

		// Both branches zero the side margins and differ only in the divider height, 4dp or 1dp.
		if (listStyle == 2 ||
				this.getResources().getInteger(R.integer.news_list_style) == 2) {
			LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams) bottomView
					.getLayoutParams();
			lyParam.height = DensityUtil2.dip2px(context, (float) 4);
			lyParam.rightMargin = DensityUtil2.dip2px(context,(float)0);
			lyParam.leftMargin = DensityUtil2.dip2px(context,(float)0);
			bottomView.setLayoutParams(lyParam);
		} else {
			LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams) bottomView
					.getLayoutParams();
			lyParam.height = DensityUtil2.dip2px(context, (float) 1);
			lyParam.rightMargin = DensityUtil2.dip2px(context,(float)0);
			lyParam.leftMargin = DensityUtil2.dip2px(context,(float)0);
			bottomView.setLayoutParams(lyParam);
		}
		bottomView.setVisibility(View.VISIBLE);
		addView(rootView);
	}

	public void refreshPages() {
		// Both branches give the same result as ceiling division. For example, 10 columns at 4 per
		// page gives ceil(2.5) = 3 pages, and 4 columns at 4 per page gives 1 page.
		if (columns != null && columns.size() > 0) {
			if (columns.size() == columnsPerPage) {
				pageCount = columns.size() / columnsPerPage;
			} else if (columns.size() > columnsPerPage
					|| columns.size() < columnsPerPage) {
				pageCount = (int) Math.ceil((double) columns.size()
						/ (double) columnsPerPage);
			}
		}

		// 小圆点
		if (pageCount > 1) {
			bottomSpots.removeAllViews();
			bottomSpots.setVisibility(View.GONE);
			for (int i = 0; i < pageCount; i++) {
				ImageView imageView = new ImageView(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						10, 10);
				params.setMargins(3, 0, 3, 0);
				imageView.setBackgroundResource(R.drawable.spot_nol);
				bottomSpots.addView(imageView, params);
			}

			dotViews = new ImageView[pageCount];
			for (int i = 0; i < pageCount; i++) {
				// Read back from the container in the order they were added, so index i is the dot
				// for page i.
				dotViews[i] = (ImageView) bottomSpots.getChildAt(i);
			}
			currentDot = 0;
			dotViews[currentDot].setBackgroundResource(R.drawable.spot_clicked);

			// A page change moves the highlighted dot, and through currentDot it also changes the
			// index offset that onColumnClick applies.
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					setCurDot(arg0);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

			});
		} else {
			bottomSpots.setVisibility(View.GONE);
		}

		// A new list on each call, so pages from an earlier refresh are dropped.
		pageViews = new ArrayList<View>();
		if (pageViews != null) {
			pageViews.clear();
		}
		for (int page = 0; page < pageCount; ++page) {
			pageViews.add(createGridPage(page));
		}

		// 是否显示标题图片
		if (columnsPerPage == 4 && columns.size() <= 4
				&& !StringUtils.isBlank(headerImageUrl)) {
			headerImage.setVisibility(View.VISIBLE);
			loadHeaderImage(headerImageUrl, headerImage);
		} else {
			headerImage.setVisibility(View.GONE);
		}

		// 栏目数不超过每页数目时用ViewPager显示，否则用横向列表显示
		if ((columnsPerPage == 4 && columns.size() <= 4)
				|| (columnsPerPage == 3 && columns.size() <= 3)
				|| (columnsPerPage == 2 && columns.size() <= 2)
				|| (columnsPerPage == 1 && columns.size() <= 1)) {
			viewPager.setVisibility(View.VISIBLE);
			hListLayout.setVisibility(View.GONE);
			PagerPageAdapter adp = new PagerPageAdapter(pageViews);
			viewPager.setAdapter(adp);
		} else {
			viewPager.setVisibility(View.GONE);
			hListLayout.setVisibility(View.VISIBLE);
			ColumnListAdapter columnListAdapter = new ColumnListAdapter();
			horizontalList.setAdapter(columnListAdapter);
			// List positions already index the full column list; onColumnClick still adds
			// currentDot * columnsPerPage, which is 0 unless the pager has moved.
			horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					onColumnClick(position);
				}
			});
		}
	}

	/**
	 * 创建一页的Grid布局（GridView）
	 * 
	 * @param page 页码
	 * @return GridView
	 */
	private View createGridPage(int page) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only the inner GridView is returned; PagerPageAdapter.instantiateItem detaches it from
		// this inflated wrapper before adding it to the pager.
		View gridLayout = inflater.inflate(R.layout.layout_gridview, null);
		GridView gridView = (GridView) gridLayout.findViewById(R.id.vp_gv);
		gridView.setNumColumns(columnsPerPage);
		// The adapter receives the whole list plus the page index and slices out its own page.
		ColumnPageAdapter columnPageAdapter = new ColumnPageAdapter(context,
				columns, page, columnsPerPage);
		gridView.setAdapter(columnPageAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The position is relative to this page; onColumnClick converts it to a list index
				// through currentDot.
				onColumnClick(position);
			}
		});
		return gridView;
	}

	/**
	 * 重置小圆点位置
	 * 
	 * @param position 当前页
	 */
	private void setCurDot(int position) {
		// Ignores indexes outside 0..pageCount-1 and repeats of the current page, then clears
		// every dot before highlighting the new one.
		if (position < 0 || position > pageCount - 1 || currentDot == position) {
			return;
		}
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i].setBackgroundResource(R.drawable.spot_nol);
		}
		dotViews[position].setBackgroundResource(R.drawable.spot_clicked);
		currentDot = position;
	}

	/**
	 * 栏目点击
	 */
	private void onColumnClick(int position) {
		// 频次控制
		NewColumn column = columns.get(position + currentDot
				* columnsPerPage);
		// Stops here when ClickGuard reports a fast click, so no screen opens for that tap.
		if(ClickGuard.isFastClick())return;
		if (null != column) {
			// 支持小程序
			String keyword=column.keyword;
			if(!StringUtils.isBlank(keyword)){
				try {
					JSONObject jsonObject = new JSONObject(keyword);
					if(jsonObject.has("wxUserName") && jsonObject.has("wxPath"))
					{
						String title=column.columnName;
						String wxUserName=jsonObject.getString("wxUserName");
						String wxPath=jsonObject.getString("wxPath");
						MiniProgramHelper.getInstance(context).openMiniProgram(title,wxUserName,wxPath);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// Styles are matched against fixed strings in this order; some checks ignore case and
			// others use exact equals. A style that matches no branch opens nothing.
			if ("外链".equalsIgnoreCase(column.columnStyle)) {
				// 栏目设置成外链
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The web screen receives the link and the title as string extras.
				bundle.putString("url", column.linkUrl);
				bundle.putString("columnName", column.columnName);
				intent.putExtras(bundle);
				intent.setClass(context, HomeServiceWebViewActivity.class);
				context.startActivity(intent);
			} else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// This screen receives a Column converted by ColumnConverter, while the sub-column
				// branch below passes the NewColumn itself plus its id and name as strings.
				bundle.putSerializable("column",
						ColumnConverter.toColumn(column));
				intent.putExtras(bundle);
				intent.setClass(context, NewsListActivity.class);
				context.startActivity(intent);
			} else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("thisAttID", column.columnID + "");
				bundle.putString("columnName", column.columnName + "");
				bundle.putSerializable("column", column);
				intent.putExtras(bundle);
				intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
				context.startActivity(intent);
			} else if ("报料".equalsIgnoreCase(column.columnStyle)) {
				// The bundle is empty; title and isHomeLeft travel as direct intent extras.
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(context, BaoLiaoActivity.class);
				intent.putExtra("isHomeLeft", true);
				intent.putExtra("title", column.columnName);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if ("话题+".equals(column.columnStyle)) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(context, TopicPlusColumnListActivity.class);
				bundle.putBoolean("isAddTopImage", true);
				bundle.putSerializable("column", column);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if ("话题详情".equals(column.columnStyle)) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(context, TopicPlusColumnDetailActivity.class);
				bundle.putString("topicID", column.columnID + "");
				bundle.putSerializable("column", column);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if ("视频".equals(column.columnStyle)) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The video screen gets a Column built by copying the fields by hand instead of
				// through ColumnConverter, alongside the style, id and name as strings.
				Column column2 = new Column();
				column2.setColumnStyle(column.columnStyle);
				column2.setColumnType(column.channelType);
				column2.setColumnId(column.columnID);
				column2.setColumnName(column.columnName);
				column2.setDescription(column.description);
				column2.setLinkUrl(column.linkUrl);
				column2.setColumnImgUrl(column.imgUrl);
				column2.setTopCount(column.topCount);
				column2.hasSubColumn = column.hasSubColumn;
				column2.setKeyword(column.keyword);
				column2.setFullNodeName(column.fullColumn);
				column2.showColRead = column.showColRead;
				bundle.putSerializable("column", column2);
				bundle.putString("style", column.columnStyle);
				bundle.putString("thisAttID", column.columnID + "");
				bundle.putString("columnName", column.columnName);
				intent.putExtras(bundle);
				intent.setClass(context, VideoListFragmentActivity.class);
				context.startActivity(intent);
			} else if ("问答+".equals(column.columnStyle)) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(context, AskBarPlusColumnListActivity.class);
				bundle.putSerializable("column", column);
				bundle.putBoolean("isAddTopImage", true);
				bundle.putBoolean("isFromMyAskbar", true);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else if ("关联订阅".equalsIgnoreCase(column.columnStyle)
					&& column.colSubRelID != 0) {
                Intent intent = new Intent();
                if (column.colSubType == 1) {
                    intent.setClass(context, SubListActivityK.class);
                    Bundle bundle = new Bundle();
                    // Type 1 replaces the converted column's id with colSubRelID, so the list
                    // opens the linked subscription rather than this column.
                    Column newColumn = ColumnConverter.toColumn(column);
                    newColumn.columnId = column.colSubRelID;

                    bundle.putSerializable(
                            "column",
                            newColumn);
                    intent.putExtras(bundle);
                }
                if (column.colSubType == 2) {
                    intent.setClass(context, SubHomeMoreActivityK.class);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", column.colSubRelID + "");
                }
                if (column.colSubType == 3) {
                    intent.setClass(context, SubMoreActivity.class);
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", column.colSubRelID + "");
                }
                if (column.colSubType == 4) {
                    // A Subscribe_style resource of 0 selects SubDetailActivityK; any other value
                    // selects NewSubDetailActivityK.
                    int style = context.getResources().getInteger(R.integer.Subscribe_style);
                    if (style == 0) {
                        intent.setClass(context, SubDetailActivityK.class);
                    } else {
                        intent.setClass(context, NewSubDetailActivityK.class);
                    }
                    intent.putExtra("click_from", "service_h5");
                    intent.putExtra("cid", column.colSubRelID + "");
                    // Falls back to an empty string when there is no image URL, so the logourl
                    // extra is never null.
                    String logoUrl = column.imgUrl != null ? column.imgUrl.toString() : "";
                    if (column.imgUrl != null && (column.imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF")))
                        logoUrl = column.imgUrl.toString() + "";
                    intent.putExtra("logourl", logoUrl + "");
                }

                context.startActivity(intent);
            }
		}
	}

	/**
	 * Serves one grid page. items holds every column from the page's first index to the end of the
	 * list, and getCount limits how many of them are shown; position here is the page index.
	 */
	class ColumnPageAdapter extends BaseAdapter {

		private Context context;
		private List items;
		private int position;
		private int totalCount;
		private int columnsPerPage;

		@SuppressWarnings("rawtypes")
		public ColumnPageAdapter(Context context, List list, int position,
								 int columnsPerPage) {
			super();
			this.context = context;
			this.position = position;
			this.columnsPerPage = columnsPerPage;
			this.items = new ArrayList();
			this.totalCount = list.size();

			for (int i = position * columnsPerPage; i < list.size(); i++) {
				items.add(list.get(i));
			}
		}

		public int getCount() {
			// Only the page at index total / perPage is partial. With 10 columns at 4 per page,
			// pages 0 and 1 return 4 and page 2 returns 10 - 8 = 2. With 8 columns, page 2 is
			// never built because pageCount is 2.
			if (position == totalCount / columnsPerPage) {
				return (totalCount - columnsPerPage * position);
			}

			return columnsPerPage;
		}

		public Object getItem(int index) {
			return items.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		public View getView(int index, View view, ViewGroup parent) {
			ColumnViewHolder holder;
			View rootView;

			if (null == view) {
				holder = new ColumnViewHolder();
				LayoutInflater inflater = LayoutInflater.from(context);
				rootView = inflater.inflate(R.layout.channel_gridview_item,
						null);
				holder.nameText = (TextView) rootView
						.findViewById(R.id.tv_gv_item_Name);
				holder.circleIcon = (CircleImageView) rootView
						.findViewById(R.id.iv_gv_item_icon1);
				holder.icon2 = (ImageView) rootView
						.findViewById(R.id.iv_gv_item_icon2);
				holder.icon3 = (ImageView) rootView
						.findViewById(R.id.iv_gv_item_icon3);
				holder.icon4 = (ImageView) rootView
						.findViewById(R.id.iv_gv_item_icon4);

				holder.layout1 = (LinearLayout) rootView
						.findViewById(R.id.channel_grid_lay1);
				holder.layout2 = (LinearLayout) rootView
						.findViewById(R.id.channel_grid_lay2);
				holder.layout3 = (LinearLayout) rootView
						.findViewById(R.id.channel_grid_lay3);
				rootView.setTag(holder);

			} else {
				holder = (ColumnViewHolder) view.getTag();
				rootView = view;
			}
			// Recomputed on every bind, so a WiFi change shows up as cells are redrawn; this
			// writes the outer field that ColumnListAdapter also reads.
			if (themeData != null && themeData.isWiFi) {
				// 判断是否有网络是否WiFi网络
				loadImages = NetworkUtil.isWifiConnected(context);
			} else {
				loadImages = true;
			}

			// Three or four per page use the round icon with a name; one or two per page use icon4
			// in the second layout with no name text.
			if (columnsPerPage == 4 || columnsPerPage == 3) {
				holder.layout1.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);

				// With images off, Glide loads the placeholder resource itself into the icon.
				if (!loadImages) {
					Glide.with(context)
							.load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.circleIcon);
				} else if (themeData.themeGray == 1) {
					// A final copy is captured because the SimpleTarget callback runs after
					// getView returns, and it then sets the drawable on the round icon.
					final ColumnViewHolder iconHolder = holder;
					Glide.with(context)
							.load(((NewColumn)items.get(index)).imgUrl)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(
									getContext()).getBitmapPool()))
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(new SimpleTarget<GlideDrawable>() {
								@Override
								public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
									iconHolder.circleIcon.setImageDrawable(resource);
								}
							});
				} else {
					final ColumnViewHolder iconHolder = holder;
					Glide.with(context)
							.load(((NewColumn)items.get(index)).imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(new SimpleTarget<GlideDrawable>() {
								@Override
								public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
									iconHolder.circleIcon.setImageDrawable(resource);
								}
							});
				}
				holder.nameText.setText(((NewColumn)items.get(index)).columnName);
			} else if ((columnsPerPage == 2 || columnsPerPage == 1)) {
				holder.layout1.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.icon2.setVisibility(View.GONE);
				holder.icon4.setVisibility(View.VISIBLE);
				// This pads the outer pager container, not the cell, and is set again on every
				// bind; the values are raw pixels.
				if (columnsPerPage == 2) {
					vpLayout.setPadding(10, 30, 10, 30);
					holder.layout2.setPadding(15, 0, 15, 0);
				} else {
					vpLayout.setPadding(30, 30, 30, 30);
				}
				if (!loadImages) {
					Glide.with(context)
							.load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon4);
				} else {
					// loadHeaderImage greys the image through GrayImageTarget once it loads; the
					// filter below also greys the view right away.
					loadHeaderImage(((NewColumn)items.get(index)).imgUrl,
							holder.icon4);
					if (themeData.themeGray == 1) {
						ColorMatrix matrix = new ColorMatrix();
						// A saturation of 0 strips all colour, which gives a greyscale image.
						matrix.setSaturation((float) 0);
						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
								matrix);
						holder.icon4.setColorFilter(filter);
					}
				}
			}

			return rootView;
		}
	}

	/**
	 * Serves every column to the horizontal list. It reads loadImages as last computed and never
	 * recomputes it. holder.icon4 is never looked up here, so it stays null in cells this adapter
	 * creates.
	 */
	class ColumnListAdapter extends BaseAdapter {

		public int getCount() {
			return columns.size();
		}

		public Object getItem(int index) {
			return columns.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		public View getView(int index, View view, ViewGroup parent) {
			ColumnViewHolder holder;
			View rootView;

			if (null == view) {
				holder = new ColumnViewHolder();
				LayoutInflater inflater = LayoutInflater.from(context);
				rootView = inflater.inflate(R.layout.channel_gridview_item,
						null);
				holder.nameText = (TextView) rootView
						.findViewById(R.id.tv_gv_item_Name);
				holder.circleIcon = (CircleImageView) rootView
						.findViewById(R.id.iv_gv_item_icon1);
				holder.icon2 = (ImageView) rootView
						.findViewById(R.id.iv_gv_item_icon2);
				holder.icon3 = (ImageView) rootView
						.findViewById(R.id.iv_gv_item_icon3);

				holder.layout1 = (LinearLayout) rootView
						.findViewById(R.id.channel_grid_lay1);
				holder.layout2 = (LinearLayout) rootView
						.findViewById(R.id.channel_grid_lay2);
				holder.layout3 = (LinearLayout) rootView
						.findViewById(R.id.channel_grid_lay3);
				rootView.setTag(holder);

			} else {
				holder = (ColumnViewHolder) view.getTag();
				rootView = view;
			}

			if (columnsPerPage == 4 || columnsPerPage == 3) {
				holder.layout1.setVisibility(View.VISIBLE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.GONE);

				if (columnsPerPage == 4) {
					// Wider side padding with 3 per page (90 px) than with 4 (55 px).
					holder.layout1.setPadding(55, 0, 55, 0);
				} else {
					holder.layout1.setPadding(90, 0, 90, 0);
				}

				if (!loadImages) {
					Glide.with(context)
							.load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.circleIcon);
				} else if (themeData.themeGray == 1) {
					// Unlike the other Glide branches, this one loads straight into the view
					// instead of through a SimpleTarget.
					Glide.with(context)
							.load(columns.get(index).imgUrl)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(
									getContext()).getBitmapPool()))
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.circleIcon);
				} else {
					final ColumnViewHolder iconHolder = holder;
					Glide.with(context)
							.load(columns.get(index).imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(new SimpleTarget<GlideDrawable>() {
								@Override
								public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
									iconHolder.circleIcon.setImageDrawable(resource);
								}
							});
				}
				holder.nameText.setText(columns.get(index).columnName);
			} else if (columnsPerPage == 2) {
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.VISIBLE);
				holder.layout3.setVisibility(View.GONE);
				holder.layout2.setPadding(20, 20, 20, 20);
				if (!loadImages) {
					Glide.with(context)
							.load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon2);
				} else {
					loadHeaderImage(columns.get(index).imgUrl, holder.icon2);
					if (themeData.themeGray == 1) {
						ColorMatrix matrix = new ColorMatrix();
						matrix.setSaturation((float) 0);
						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
								matrix);
						holder.icon2.setColorFilter(filter);
					}
				}
			} else if (columnsPerPage == 1) {
				holder.layout1.setVisibility(View.GONE);
				holder.layout2.setVisibility(View.GONE);
				holder.layout3.setVisibility(View.VISIBLE);
				holder.layout3.setPadding(20, 20, 20, 20);
				if (!loadImages) {
					Glide.with(context)
							.load(R.drawable.new_list_nomal_item_image_left)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon3);
				} else if (themeData.themeGray == 1) {
					Glide.with(context)
							.load(columns.get(index).imgUrl)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(
									getContext()).getBitmapPool()))
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon3);
				} else {
					Glide.with(context)
							.load(columns.get(index).imgUrl)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.placeholder(R.drawable.new_list_nomal_item_image_left)
							.into(holder.icon3);
				}
			}

			return rootView;
		}
	}

	/**
	 * Stored as the tag on each cell's root view, so findViewById runs only when a cell is first
	 * inflated.
	 */
	class ColumnViewHolder {
		TextView nameText;
		CircleImageView circleIcon;
		ImageView icon2;
		ImageView icon3;
		ImageView icon4;

		LinearLayout layout1;
		LinearLayout layout2;
		LinearLayout layout3;
	}

	/**
	 * Serves the prebuilt page views. isViewFromObject compares by identity because
	 * instantiateItem returns the page view itself as its key.
	 */
	class PagerPageAdapter extends PagerAdapter {
		private List<View> pages;

		public PagerPageAdapter(List<View> pageViews) {
			pages = pageViews;
		}

		public int getCount() {
			return pages.size();
		}

		public Object instantiateItem(View container, int index) {
			try {
				// A view can have only one parent, so the page is first removed from its inflated
				// wrapper or from an earlier attach. A failure is printed and the page is still
				// returned.
				ViewGroup parent = (ViewGroup) pages.get(index).getParent();
				if (parent != null) {
					parent.removeAllViews();
				}

				((ViewPager) container).addView(pages.get(index), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return pages.get(index);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Detaches the page but keeps it in the list, so instantiateItem can add it again.
		 */
		public void destroyItem(View container, int index, Object arg2) {
			try {
				((ViewPager) container).removeView(pages.get(index));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates a new ImageLoader per call; the target captures the gray flag as it is at call time.
	 */
	private void loadHeaderImage(String imageUrl, ImageView imageView) {
		ImageLoader loader = new ImageLoader();
		loader.load(imageUrl,
				new GrayImageTarget(imageView, themeData.themeGray));
	}

	/**
	 * Static, so it holds only the target ImageView and the gray flag, not the enclosing layout.
	 */
	private static class GrayImageTarget implements ImageLoader.Callback2 {

		ImageView imageView;
		int grayTheme;

		public GrayImageTarget(ImageView imageView, int grayTheme) {
			this.imageView = imageView;
			this.grayTheme = grayTheme;
		}

		@Override
		public void onImageLoaded(Drawable drawable, String url) {
			// A null drawable leaves the view as it is; otherwise the grey filter is set before
			// the image is shown.
			if (drawable != null) {
				if (grayTheme == 1) {
					ColorMatrix matrix = new ColorMatrix();
					matrix.setSaturation((float) 0);
					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
							matrix);
					imageView.setColorFilter(filter);
				}
				imageView.setImageDrawable(drawable);
			}
		}

	}

}
