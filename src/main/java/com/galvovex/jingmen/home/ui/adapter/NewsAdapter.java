package com.galvovex.jingmen.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.NewHeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * List adapter for news rows. Layout choices come from the column's keyword JSON and from string
 * resources, and are all fixed once the constructor finishes.
 */
public class NewsAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Click handler bound to one row. It keeps the row's data map and position so the click can be
	 * recorded before the article opens.
	 */
	public class ItemClickListener implements View.OnClickListener {
		TextView textView;
		HashMap<String, String> data;
		int position;

		public ItemClickListener(TextView textView, HashMap<String, String> data , int position) {
			this.textView = textView;
			this.data = data;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// The row data and position are stored, and the shared click flag is set, before
			// openArticle runs, so anything reacting to the open already sees this row as current.
			setExtraData(data);
			setCurrentPosition(position);
			NewsViewPagerFragment.isItemClicked=true;
			// The title turns dark gray to mark the row as opened. A null textView only skips the
			// recolor; the article still opens.
			if (this.textView != null)
				this.textView
						.setTextColor(context
								.getResources()
								.getColor(R.color.dark_gray));
			openArticle(textView, data);
		}
	}

	/**
	 * This is one above the highest type constant (25). An adapter's view types must lie between 0
	 * and the type count minus one, so adding a type above 25 means raising this value.
	 */
	private final int typeCountMax = 26;
	private final int defaultViewType = 0;
	
	private final int typeOne = 1;
	private final int typeTwo = 2;
	private final int typeThree = 3;
	private final int typeFour = 4;
	private final int typeFive = 5;
	private final int typeSix = 6;
	private final int typeSeven = 7;
	private final int typeEight = 8;
	private final int typeSixteen = 16;
	private final int typeEighteen = 18;
	private final int typeNineteen = 19;
	private final int typeTwenty = 20;
	private final int pageLimit = 9;
	private final int typeTen = 10;
	private final int typeEleven = 11;
	private final int typeTwelve = 12;
	private final int typeThirteen = 13;
	private final int typeFourteen = 14;
	private final int typeFifteen = 15;
	private final int typeTwentyOne = 21;
	private final int typeTwentyTwo = 22;
	private final int typeTwentyThree = 23;
	private final int typeTwentyFour = 24;
	private final int typeTwentyFive = 25;
	
	public int listMode;
	public ArrayList<NewColumn> newColumns;
	public int itemIndex = 0;
	private ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String,String>> secondaryItems =
            new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String,String>> restList =
            new ArrayList<HashMap<String,String>>();
	private Activity activity;
	private HashMap<String, String> extraData;
	private Column column;
	private int currentPosition;
	private String emptyText = "";
	private String leftRatioMark, leftRatioSuffix;
	private int livingShowVideo;
	private Drawable leftPlaceholder, bigPlaceholder, adPlaceholder,
			topicPlaceholder, mediumPlaceholder, voicePlayIcon,
			placeholderDrawable, videoTagIcon;
	private int defaultLeftImageRes;
	private String columnIdParam = "&columnId=";
	private int bigPicType = 0;
	private int showCols = 4;

	private String lifeBackground = "";
	private String liveStartLabel="直播开始时间";
	private String liveStartLabelAlt="直播开始时间";
	private String liveEndLabel="直播结束时间";
	private String liveEndLabelAlt="直播结束时间";
	private String activeStartKey="活动开始时间";
	private String activeEndKey="活动结束时间";
	private String picKey="投票开始时间";
	private String voteEndKey="投票结束时间";
	private String askStartKey="提问开始时间";
	private String askEndKey="提问结束时间";
	
	public CacheManager articleCache = CacheManager.getInstance(ReaderApplication.applicationContext);

	private boolean showReadCount = true, showLiveReadCount = true,showPublishTime=true;
	private String defaultImageFlag = "1";
	private boolean hasHeader = false;
	private boolean hideCounts = false;
	private boolean imageOnRight = true;
	private int listPaddingDp = 28;// 列表里内边距合
	private int adCount = 0;

	private int displayWidth;
	private float threeImageRatio;
	private String imageSuffix, gifSuffix;
	private int threeImageWidth, threeImageHeight;
	private boolean imageLoadEnabled = true;
	private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
	private String columnName;
	private ViewHolderQuick quickHolder = null;
	private int lastHighlight = -1;

	private static class HeaderHolder {
		NewHeaderView headerView;
	}
	private HeaderHolder headerHolder;

	public NewsAdapter(Context c, ArrayList<HashMap<String, String>> data,
			int listMode, Column column) {
		// The cast fails with ClassCastException unless the context is an Activity. The window
		// manager taken from it later sets displayWidth.
		activity = (Activity) c;
		this.context = c;
		newsList = data;
		this.listMode = listMode;
		this.column = column;

		// keyword is read as a JSON object such as {"showCols":3,"hideReadCount":1}. A blank
		// keyword leaves showCols at 4 and hideCounts false.
		String columnShow = column.keyword;
		if(!StringUtils.isBlank(columnShow)){
			try{
				JSONObject oneJson = new JSONObject(columnShow);
				if(oneJson.has("showCols")){
					showCols = oneJson.getInt("showCols");
					// Out-of-range values fall back to 4 rather than being clamped to the nearest
					// bound. For example, 0 becomes 4, 6 becomes 4, and 3 stays 3.
					showCols = (showCols > 4 || showCols <= 0) ? 4 : showCols;
				}
				// getInt throws when "hideReadCount" is missing or not numeric, and the catch
				// below swallows it. showCols is assigned first, so it survives that failure.
				if(1 == oneJson.getInt("hideReadCount")){
					hideCounts = true;
				}

			}catch (Exception e){
			}
		}


		if(column != null && column.colLifeBg != null){
			lifeBackground = column.colLifeBg;
		}
		
		// If the resource is not an integer, livingShowVideo keeps its default of 0.
		try {
			livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().
					getResources().getString(R.string.isLivingShowVideo));
		} catch (Exception e) {
		}

		defaultImageFlag = context.getResources().getString(
				R.string.isShowArticleDefaultImage);
		splitTopList(data);
		updateDisplayFlags();

		// a theme-provided placeholder file is used when present, else the bundled drawable
		String ft = context.getResources().getString(
				R.string.leftImageShowNormalRatio);
		// Only the exact strings "1.3334" and "1.7778" are matched. Any other value, including
		// "1.333", is handled like "1.3334".
		if (ft.equals("1.3334")) {
			leftRatioMark = "?";
			leftRatioSuffix = "";
			defaultLeftImageRes = R.drawable.new_list_nomal_item_image_left;

			if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
					&& new File(AppPaths.placeholderImageDir+"/bitmap_md43.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md43.png"));
			} else {
				leftPlaceholder = context.getResources().getDrawable(
						R.drawable.new_list_nomal_item_image_left);
			}
		} else if (ft.equals("1.7778")) {
			leftRatioMark = "";
			leftRatioSuffix = "";

			defaultLeftImageRes = R.drawable.new_list_nomal_item_image_big;
			if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
					&& new File(AppPaths.placeholderImageDir+"/bitmap_md169.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md169.png"));
			} else {
				leftPlaceholder = context.getResources().getDrawable(
						R.drawable.new_list_nomal_item_image_left);
			}
		} else {
			leftRatioMark = "?";
			leftRatioSuffix = "";
			defaultLeftImageRes = R.drawable.new_list_nomal_item_image_left;
			if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
					&& new File(AppPaths.placeholderImageDir+"/bitmap_md43.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md43.png"));
			} else {
				leftPlaceholder = context.getResources().getDrawable(
						R.drawable.new_list_nomal_item_image_left);
			}
		}

		// imageOnRight is true only when the resource is exactly "0". Every other value puts the
		// image on the left.
		imageOnRight = context.getResources()
				.getString(R.string.newListImageIsLeft).equals("0");

		if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
				&& new File(AppPaths.placeholderImageDir+"/bitmap_md169.png").exists()) {
			bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md169.png"));
		} else {
			bigPlaceholder = context.getResources().getDrawable(
					R.drawable.new_list_nomal_item_image_big);
		}
		if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
				&& new File(AppPaths.placeholderImageDir+"/bitmap_md31.png").exists()) {
			adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md31.png"));
		} else {
			adPlaceholder = context.getResources().getDrawable(
					R.drawable.new_list_nomal_item_image_ad);
		}
		if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
				&& new File(AppPaths.placeholderImageDir+"/bitmap_md11.png").exists()) {
			topicPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md11.png"));
		} else {
			topicPlaceholder = context.getResources().getDrawable(
					R.drawable.ic_topic_discuss_image11);
		}
		if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
				&& new File(AppPaths.placeholderImageDir+"/bitmap_md43.png").exists()) {
			mediumPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md43.png"));
		} else {
			mediumPlaceholder = context.getResources().getDrawable(
					R.drawable.new_list_nomal_item_image_left);
		}
		voicePlayIcon = context.getResources().getDrawable(
				R.drawable.icon_voice_play2);
		videoTagIcon = context.getResources().getDrawable(
				R.drawable.new_item_video_tag);

		WindowManager wm = activity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);
		displayWidth = outSize.x;
		LogUtil.debug("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
		// Float.valueOf throws NumberFormatException for a non-numeric resource, and nothing here
		// catches it, so the constructor fails.
		threeImageRatio = Float
				.valueOf(context
						.getResources()
						.getString(R.string.listThreeArticalImageShowNormalRatio));
		String listThreeImg = context
				.getResources()
				.getString(R.string.listThreeArticalImageShowNormalRatio);
		// This must run after mediumPlaceholder and bigPlaceholder are assigned above, because it
		// copies one of them into placeholderDrawable.
		if (listThreeImg.equals("1.3334")) {
			imageSuffix = "?";
			gifSuffix = "";
			placeholderDrawable = mediumPlaceholder;
		} else if (listThreeImg.equals("1.7778")) {
			imageSuffix = "";
			gifSuffix = "";
			placeholderDrawable = bigPlaceholder;
		} else {
			imageSuffix = "?";
			gifSuffix = "";
			placeholderDrawable = mediumPlaceholder;
		}
		
		// width of one image in a three-image row
		threeImageWidth = (displayWidth - DensityUtil2.dpToPx(context, listPaddingDp)) / 3;
		// The height is truncated to whole pixels. For example, with a 1080 px display and 84 px
		// of padding, the width is (1080 - 84) / 3 = 332 and the height is 332 / 1.3334 = 248.99,
		// stored as 248.
		threeImageHeight = (int) ((float) threeImageWidth / threeImageRatio);

		LogUtil.debug("NewsAdapter",
				"NewsAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx："
						+ threeImageHeight);
		
	
	}

	/**
	 * Unlike the first constructor, this one never reads column.keyword or column.colLifeBg, so
	 * showCols stays 4, hideCounts stays false and lifeBackground stays empty. It also never
	 * dereferences column. imageOnRight keeps its default of true.
	 */
	public NewsAdapter(Context c, ArrayList<HashMap<String, String>> data,
			int listMode, String colName,Column column) {
		activity = (Activity) c;
		this.context = c;
		newsList = data;
		this.columnName = colName;
		this.listMode = listMode;
		this.column = column;

		try {
			livingShowVideo = Integer.parseInt(ReaderApplication.getInstace()
					.getResources().getString(R.string.isLivingShowVideo));
		} catch (Exception e) {
		}

		defaultImageFlag = context.getResources().getString(
				R.string.isShowArticleDefaultImage);
		splitTopList(data);
		updateDisplayFlags();

		String ft = context.getResources().getString(
				R.string.leftImageShowNormalRatio);
		if (ft.equals("1.3334")) {
			leftRatioMark = "?";
			leftRatioSuffix = "";
			defaultLeftImageRes = R.drawable.new_list_nomal_item_image_left;

			if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
					&& new File(AppPaths.placeholderImageDir+"/bitmap_md43.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md43.png"));
			} else {
				leftPlaceholder = context.getResources().getDrawable(
						R.drawable.new_list_nomal_item_image_left);
			}
		} else if (ft.equals("1.7778")) {
			leftRatioMark = "";
			leftRatioSuffix = "";

			defaultLeftImageRes = R.drawable.new_list_nomal_item_image_big;
			if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
					&& new File(AppPaths.placeholderImageDir+"/bitmap_md169.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md169.png"));
			} else {
				leftPlaceholder = context.getResources().getDrawable(
						R.drawable.new_list_nomal_item_image_left);
			}
		} else {
			leftRatioMark = "?";
			leftRatioSuffix = "";
			defaultLeftImageRes = R.drawable.new_list_nomal_item_image_left;
			if (theme != null && !StringUtils.isBlank(theme.placeholderImg)
					&& new File(AppPaths.placeholderImageDir+"/bitmap_md43.png").exists()) {
				leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.placeholderImageDir+"/bitmap_md43.png"));
			} else {
				leftPlaceholder = context.getResources().getDrawable(
						R.drawable.new_list_nomal_item_image_left);
			}
		}

		// bigPlaceholder, adPlaceholder, topicPlaceholder and mediumPlaceholder are not assigned
		// in this constructor.
		voicePlayIcon = context.getResources().getDrawable(
				R.drawable.icon_voice_play2);
		videoTagIcon = context.getResources().getDrawable(
				R.drawable.new_item_video_tag);
		
		LogUtil.debug("NewsAdapter", "NewsAdapter-1-00000-");
		
		WindowManager wm = activity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);
		displayWidth = outSize.x;
		LogUtil.debug("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
		// A non-numeric resource throws NumberFormatException here as well.
		threeImageRatio = Float
				.valueOf(context
						.getResources()
						.getString(R.string.listThreeArticalImageShowNormalRatio));
		String listThreeImg = context
				.getResources()
				.getString(R.string.listThreeArticalImageShowNormalRatio);
		if (listThreeImg.equals("1.3334")) {
			imageSuffix = "?";
			gifSuffix = "";
			placeholderDrawable = mediumPlaceholder;
		} else if (listThreeImg.equals("1.7778")) {
			imageSuffix = "";
			gifSuffix = "";
			placeholderDrawable = bigPlaceholder;
		} else {
			imageSuffix = "?";
			gifSuffix = "";
			placeholderDrawable = mediumPlaceholder;
		}
		
		// width of one image in a three-image row
		threeImageWidth = (displayWidth - DensityUtil2.dpToPx(context, listPaddingDp)) / 3;
		// The same truncating calculation as in the first constructor. A 332 px width at ratio
		// 1.3334 gives a height of 248.
		threeImageHeight = (int) ((float) threeImageWidth / threeImageRatio);

		LogUtil.debug("NewsAdapter",
				"NewsAdapter-1-displayWith-" + threeImageWidth + "，listThreeImageHeightPx："
						+ threeImageHeight);
		
	
	}

	
}
