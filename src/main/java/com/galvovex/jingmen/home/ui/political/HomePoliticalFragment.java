/*
 * Shows a pull-to-refresh list for the column given by the attId argument, with a header image, a
 * tab that opens LocalPoliticalActivity, and rows fed by three chained requests. requestColumn
 * fetches the column settings. When the reply parses, it stores topCount, columnId, keyword and
 * the column and rebuilds the adapter. Whether it succeeded or not, it then starts requestArticles
 * and requestColumns, which may finish in either order. Each of those two stores its JSON and a
 * loaded flag, and the handler that finds both flags set calls bindData. bindData refills
 * articleList and columnItems and hands them to the adapter. A refresh runs the same chain again,
 * and onDestroy cancels the calls it holds.
 */
package com.galvovex.jingmen.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.common.ReaderHelper;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.adapter.HomePoliticalAdapter;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class HomePoliticalFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListPageCallback {

	/**
	 * topCount comes from the column reply and caps how many articles bindData keeps. A value of 0
	 * empties the article section and is the only case that shows the header image.
	 */
	private int topCount, columnId, attId;
	private String topPicUrl, keyword = "";
	private HomePoliticalAdapter adapter;
	@Bind(R.id.lv_home_political_newlist) ListViewOfNews lvHomePoliticalNewlist;
	@Bind(R.id.tv_area_political) TextView tvAreaPolitical;
	@Bind(R.id.btn_refresh) Button btnRefresh;
	@Bind(R.id.layout_error) LinearLayout layoutError;
	@Bind(R.id.error_iv) ImageView errorIv;
	@Bind(R.id.content_init_progressbar) AVLoadingIndicatorView contentInitProgressbar;
	private RatioFrameLayout topImageContainer;
	private ImageView topImage;
	private View topHeaderView;
	private Context context;
	private ThemeData themeData;

	private int areaColumnId;
	private int loadingColor;
	private NewColumn column;

	/**
	 * Holds the calls returned by the signed article request; onDestroy cancels only the first
	 * element.
	 */
	private Call[] articleCalls;
	private Call columnCall, columnsCall;
	/**
	 * bindData runs only after the article and columns replies have both been stored. Nothing sets
	 * these flags back to false, so after the first full load every later reply rebinds at once,
	 * using the other request's most recent JSON.
	 */
	private boolean columnsLoaded = false, articlesLoaded = false;
	private String articlesJson = "", columnsJson = "";
	private String showColRead = "", showColPubTime = "";
	/**
	 * These list objects are created once and passed to every adapter; bindData clears and refills
	 * them in place.
	 */
	private ArrayList<HashMap<String, String>> articleList;
	private ArrayList<HashMap<String, String>> columnItems;
	private ArrayList<NewColumn> newColumns;

	public HomePoliticalFragment() {
		newColumns = new ArrayList<>();
		columnId = 0;
		themeData = (ThemeData) ReaderApplication.applicationContext;
		articleList = new ArrayList<>();
		columnItems = new ArrayList<>();
	}
	
	/**
	 * adapter stays null until initViews or the column reply creates it, hence the checks here and
	 * in onUserInvisible.
	 */
	@Override
	protected void onUserVisible() {
		if (adapter != null)
			adapter.startAutoScroll();
	}

	@Override
	protected void onUserInvisible() {
		if (adapter != null)
			adapter.stopAutoScroll();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_political_fragment;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return false;
	}

	@Override
	protected void readArguments(Bundle paramBundle) {
		// attId is sent as cid in both column URLs and as the first argument of the signed article
		// request.
		attId = paramBundle.getInt("thisAttID");
	}

	@Override
	protected void initViews() {
		requestColumn();
		context = getContext();
		topHeaderView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
		topImageContainer = ButterKnife.findById(topHeaderView, R.id.rfl_home_political_top);
		topImage = ButterKnife.findById(topHeaderView, R.id.img_home_political_top);
		lvHomePoliticalNewlist.addHeaderView(topHeaderView);
		tvAreaPolitical.setAlpha(0.8f);

		// themeGray 1 picks the grey resource and 0 parses themeColor, which throws on a malformed
		// string. Any other value falls back to the theme_color resource.
		if (themeData.themeGray == 1)
			loadingColor = getResources().getColor(R.color.one_key_grey);
		else if (themeData.themeGray == 0) {
			loadingColor = Color.parseColor(themeData.themeColor);
		} else {
			loadingColor = getResources().getColor(R.color.theme_color);
		}

		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(loadingColor);
		// The values are x/y radius pairs for top-left, top-right, bottom-right and bottom-left.
		// So 80,80,0,0,0,0,80,80 rounds only the left corners and leaves the right edge square.
		myGrad.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
		tvAreaPolitical.setBackgroundDrawable(myGrad);
		lvHomePoliticalNewlist.setLoadingColor(loadingColor);

		tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ClickGuard.isFastClick()) {
					Intent localPoliticalIntent = new Intent(context, LocalPoliticalActivity.class);
					Bundle bundle = new Bundle();
					// areaColumnId stays 0 until the column handler reads areaColumnID out of
					// keyword. That handler makes this tab visible only after the read succeeds.
					bundle.putInt("localPoliticalID", areaColumnId);
					bundle.putInt("localPoliticalName", areaColumnId);
					localPoliticalIntent.putExtras(bundle);
					startActivity(localPoliticalIntent);
				}
			}
		});

		// This first adapter has no column. bindAdapter replaces it once the column reply arrives
		// and reruns initListView for the new adapter.
		adapter = new HomePoliticalAdapter(context, columnItems, articleList, keyword, columnId);
		lvHomePoliticalNewlist.setAdapter(adapter);
		initListView(lvHomePoliticalNewlist, this);
	}

	/**
	 * Runs after the column handler has stored topCount, keyword, columnId and column, so the new
	 * adapter gets that reply's values.
	 */
	private void bindAdapter() {
		adapter = new HomePoliticalAdapter(context, columnItems, articleList, keyword, columnId, ColumnConverter.convert(column));
		lvHomePoliticalNewlist.setAdapter(adapter);
		initListView(lvHomePoliticalNewlist, this);
	}

	/**
	 * These base-class hooks do nothing here. The page drives its own progress bar and error
	 * layout from the request callbacks.
	 */
	protected void onFirstLoad() { }
	@Override public void showLoading() { }
	@Override public void hideLoading() { }
	public void showEmpty() { }
	@Override public void showError(String s) { }
	@Override public void showNetError() { }

	@Override
	public void onRefresh() {
		// With a connection the whole chain runs again, and the columns handlers end the refresh.
		// Without one the refresh is ended right away, because no request is started that could
		// end it.
		if (NetworkUtil.isNetworkConnected(context)) {
			LogUtil.d(TAG, (TAG + "-onMyRefresh-"));
			requestColumn();
		} else {
			ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
			lvHomePoliticalNewlist.onRefreshComplete();
		}
	}

	/** Load-more is off for this page (isLoadMoreEnabled). */
	@Override
	public void onLoadMore() {
	}

	private void requestArticles() {
		articleCalls = RequestManager.getInstance().signedGetRequest(String.valueOf(attId), 0, 0, new RequestCallback() {
			// The untyped callbacks hand the response on to the typed handlers below
			@Override public void onFail(Object o) { handleFailure((String) o); }
			@Override public void onSuccess(Object o) { handleSuccess((String) o); }

			@Override public void onStart() {
				// The full-page progress bar shows only when isRefresh is false. Unlike initViews,
				// any themeGray other than 1 parses themeColor here.
				if (!isRefresh) {
					if (themeData.themeGray == 1) {
						contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
					} else {
						contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
					}

					contentInitProgressbar.setVisibility(View.VISIBLE);
				}
			}

			public void handleSuccess(String paramObject) {
				try {
					// The reply is stored and bindData tried before any parsing below, so an error
					// while reading the header image cannot stop the list from binding.
					articlesLoaded = true;
					articlesJson = paramObject;

					if (columnsLoaded && articlesLoaded)
						bindData(articlesJson, columnsJson);

					if (StringUtils.isEmpty(paramObject)) return;

					if (!StringUtils.isEmpty(paramObject) && paramObject.contains("list")) {
						JSONArray dataArray = new JSONObject(paramObject).getJSONArray("list");
						// The header uses pic1 of the first list item. An empty list makes get(0)
						// throw, and the catch then hides the header.
						if (topCount == 0) {
							JSONObject oo = (JSONObject) dataArray.get(0);
							topPicUrl = oo.getString("pic1");
							if (topImageContainer != null && topImage != null && !StringUtils.isEmpty(topPicUrl)) {
								topImageContainer.setVisibility(View.VISIBLE);
								// In the grey theme the image is centre-cropped, then turned to
								// greyscale.
								if (themeData.themeGray == 1) {
									Glide.with(context)
											.load(topPicUrl+"")
											.bitmapTransform(new CenterCrop(Glide.get(context).getBitmapPool()), new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
											.placeholder(R.drawable.new_list_nomal_item_image_political_top)
											.into(topImage);
								} else {
									Glide.with(context)
											.load(topPicUrl +"")
											.placeholder(R.drawable.new_list_nomal_item_image_political_top)
											.dontAnimate().centerCrop()
											.into(topImage);
								}
							} else topImageContainer.setVisibility(View.GONE);
						} else if (topImageContainer != null) topImageContainer.setVisibility(View.GONE);
					} else if (topImageContainer != null) topImageContainer.setVisibility(View.GONE);
				} catch (Exception e_) {
					// A parse error hides the header, the progress bar and the error layout, and
					// leaves the list as it was.
					if (topImageContainer != null) topImageContainer.setVisibility(View.GONE);
					if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
					if (layoutError != null) layoutError.setVisibility(View.GONE);
				}
			}

			// A failed article request shows the error layout but still counts as loaded. bindData
			// can then run with the failure text as the article JSON.
			public void handleFailure(String paramObject) {
				if (topImageContainer != null) topImageContainer.setVisibility(View.GONE);
				if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
				if (layoutError != null) {
					layoutError.setVisibility(View.VISIBLE);
					if (themeData.themeGray == 1) {
						ColorMatrix ma = new ColorMatrix();
						// Saturation 0 removes all colour, so the error icon is drawn in
						// greyscale.
						ma.setSaturation(0f);
						ColorMatrixColorFilter maf = new ColorMatrixColorFilter(ma);
						errorIv.setColorFilter(maf);
					}
				}

				articlesLoaded = true;
				articlesJson = paramObject;

				if (columnsLoaded && articlesLoaded)
					bindData(articlesJson, columnsJson);

			}
		});
	}

	/**
	 * Success and failure both go on to the article and columns requests, so the list loads even
	 * when the column settings are unavailable.
	 */
	private void requestColumn() {
		columnCall = RequestManager.getInstance().getRequest(buildColumnUrl((attId)), new RequestCallback() {
			@Override public void onFail(Object o) { handleFailure((String) o); }
			@Override public void onSuccess(Object o) { handleSuccess((String) o); }

			@Override
			public void onStart() {
			}

			public void handleSuccess(String object) {
				try {
					if (!StringUtils.isEmpty(object)) {
						NewColumn dataObject = NewColumn.objectFromData(object);
						if (dataObject != null) {
							topCount = dataObject.topCount;
							columnId = dataObject.columnID;
							keyword = dataObject.keyword;
							showColRead = dataObject.showColRead;
							showColPubTime = dataObject.showColPubTime;
							column = dataObject;
							bindAdapter();
							// keyword must be a JSON object with an integer areaColumnID; for
							// example {"areaColumnID":12} sets areaColumnId to 12 and shows the
							// tab. Anything else throws here and hides the tab, after the adapter
							// has already been rebuilt.
							JSONObject obj = new JSONObject(keyword);
							areaColumnId = obj.getInt("areaColumnID");
							tvAreaPolitical.setVisibility(View.VISIBLE);
						}
					} else {
						tvAreaPolitical.setVisibility(View.GONE);
					}
				} catch (Exception e_0) {
					tvAreaPolitical.setVisibility(View.GONE);
				}

				// These calls sit after the try, so a bad keyword or column body still starts both
				// requests.
				requestArticles();
				requestColumns();
			}

			public void handleFailure(String object) {
				if (tvAreaPolitical != null)
					tvAreaPolitical.setVisibility(View.GONE);
				requestArticles();
				requestColumns();
			}
		});
	}

	/**
	 * Only a successful, non-empty reply sets columnsLoaded. If this request fails or returns
	 * nothing on the first load, bindData runs from neither handler.
	 */
	private void requestColumns() {
		columnsCall = RequestManager.getInstance().getRequest(buildColumnsUrl((attId)), new RequestCallback() {	@Override public void onFail(Object o){handleFailure((String) o);}
			@Override public void onSuccess(Object o){handleSuccess((String) o);}
			@Override public void onStart(){}

			public void handleSuccess(String obj) {
				try {
					if (obj != null && obj.length() > 0) {
						columnsLoaded = true;
						columnsJson = obj;
						if (columnsLoaded && articlesLoaded)
							bindData(articlesJson, columnsJson);
					}

					// The article handlers never end a refresh, so both outcomes here end it and
					// hide the progress bar.
					if (isRefresh && lvHomePoliticalNewlist != null) lvHomePoliticalNewlist.onRefreshComplete();
					if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
				} catch (Exception e4) {
					if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
					if (layoutError != null) layoutError.setVisibility(View.GONE);
				}
			}

			public void handleFailure(String object) {
				if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
				if (isRefresh && lvHomePoliticalNewlist != null) lvHomePoliticalNewlist.onRefreshComplete();
			}
		});
	}

	// Called once both the article and the column responses have arrived
	private void bindData(String newsListJsonData, String columnsListJsonData) {
		// Exceptions are only printed. Lists already cleared or partly refilled stay that way, and
		// the adapter is not updated.
		try {
			// A reply whose success field is false empties both lists first; the steps below may
			// refill them.
			if (!StringUtils.isEmpty(newsListJsonData) && !StringUtils.isEmpty(newsListJsonData) && newsListJsonData.contains("success") && (!new JSONObject(newsListJsonData).getBoolean("success"))) {
				if (articleList != null) articleList.clear();
				if (columnItems != null) columnItems.clear();
			}

			if (!StringUtils.isEmpty(newsListJsonData) && newsListJsonData.contains("list")) {
				ArrayList<HashMap<String, String>> dataArray = new ArrayList<>();
				HashMap<String, Object> map = new HashMap<>();
				// The list field is read as a raw string and wrapped under articles, with version
				// "0" and hasMore true, for ReaderHelper.buildArticleList, which returns the row
				// maps.
				String objects = new JSONObject(newsListJsonData).getString("list");

				if (!StringUtils.isEmpty(objects)) {
					map.put("version", "0");
					map.put("hasMore", true);
					map.put("articles", objects);
				}

				dataArray = ReaderHelper.buildArticleList(map, topCount);

				if (articleList != null) articleList.clear();

				// At most topCount articles are kept. With topCount 3 and 5 rows the first 3 are
				// copied, with topCount 5 and 2 rows both are copied, and with topCount 0 the
				// section stays empty.
				if (topCount > 0 && topCount >= dataArray.size()) {
					articleList.addAll(dataArray);
				} else if (topCount > 0 && topCount < dataArray.size()) {
					for (int j = 0; j < topCount; j++) {
						articleList.add(dataArray.get(j));
					}
				} else articleList.clear();

				if (columnItems != null) columnItems.clear();

				// When the reply had any rows, columnItems restarts with one entry of type title,
				// placed before the column rows added below.
				if (dataArray.size() > 0) {
					HashMap<String, String> articleObject = new HashMap<>();
					articleObject.put("type", "title");
					columnItems.add(articleObject);
				}
			}

			if (!StringUtils.isEmpty(columnsListJsonData)) {
				ArrayList<HashMap<String, String>> dataArray = new ArrayList<>();
				HashMap<String, Object> map = new HashMap<>();

				if (!StringUtils.isEmpty(columnsListJsonData) && columnsListJsonData.contains("columns")) {
					String objects = new JSONObject(columnsListJsonData).getString("columns");
					if (!StringUtils.isEmpty(objects)) {
						map.put("version", "0");
						map.put("hasMore", true);
						map.put("articles", objects);
					}

					dataArray = ReaderHelper.buildArticleList(map, topCount);
					// With topCount 0 the title entry is removed, so only column rows remain.
					// Otherwise the column rows follow it; for example, topCount 2 with articles
					// and 4 column rows gives five entries.
					if (topCount == 0) columnItems.clear();
					columnItems.addAll(dataArray);
				}
			}

			// The adapter gets the same list objects again, along with the current keyword,
			// columnId and column.
			adapter.updateData(columnItems, articleList, keyword, columnId, ColumnConverter.convert(column));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Requests still running are cancelled; for the article request, only the first call is.
		if (articleCalls != null && articleCalls.length > 0 && articleCalls[0] != null) articleCalls[0].cancel();
		if (columnCall != null) columnCall.cancel();
		if (columnsCall != null) columnsCall.cancel();
	}

	/**
	 * Callers pass attId here despite the parameter name. With attId 12, the URL ends in
	 * getColumn?&sid= followed by the post_sid string, then &cid=12.
	 */
	private String buildColumnUrl(int columnId) {
		return "https://h5.newsapp.example/api" + "/getColumn" + "?" + "&sid="+getResources().getString(R.string.post_sid)+"&cid="+columnId;
	}

	/**
	 * Same layout as buildColumnUrl but for getColumns, whose reply bindData reads under columns.
	 */
	private String buildColumnsUrl(int articleColumnId) {
		return "https://h5.newsapp.example/api" + "/getColumns" + "?" + "&sid="+getResources().getString(R.string.post_sid)+"&cid="+articleColumnId;
	}
}
