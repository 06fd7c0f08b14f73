/*
 * Feeds a ListView with one column's news items, each held as a string map. The constructors turn
 * resources, theme and column settings into placeholders, URL suffixes, image sizes and show
 * flags, and splitTopList divides the items into a top block for the header carousel and the rest.
 * getCount, getItemViewType and getView share one row layout: a header row when listMode is above
 * 0, a sub-column grid row when the public columns list is non-empty, then the remaining items,
 * found in newsList by rowIndex. handleViewType derives a layout code per item, getView binds the
 * matching holder, and row clicks reach openArticle, which routes by articleType.
 */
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
import com.galvovex.jingmen.common.ArticleMapUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NoticeColumn;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.RatioConfig;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.GlideRoundTransform;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.MoreSpecialHorizotalList;
import com.galvovex.jingmen.widget.SingleSpecialHorizotalList;
import com.galvovex.jingmen.widget.SubHorizotalList;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.ViewPagerGridView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import org.greenrobot.eventbus.EventBus;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.util.List;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.util.RoundAngleFrameLayout;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.RippleView;
import java.util.Date;
import java.util.Iterator;
import org.json.JSONException;
import android.widget.FrameLayout;
import com.galvovex.jingmen.view.SelfadaptionImageView;

/**
 * Adapter whose rows are backed by HashMap<String,String> items keyed by names such as
 * articleType, fileID, title, pic1 to pic3, bigPic and isflag. Much of its state lives in mutable
 * fields that getView and handleViewType rewrite as they run (hasHeader, bigPicType,
 * lastHighlight, the show flags, quickHolder, headerHolder), so what one row sees can depend on
 * which rows were typed or bound before it.
 */
public class NewsAdapter extends BaseAdapter {
	/**
	 * Same object as activity, kept as a Context for resources, inflation, Glide requests and
	 * starting screens; the constructors cast it to Activity, so it must be one.
	 */
	private Context context;

	/**
	 * Click handler for a whole row or for the recommended-article block of layout 24. It captures
	 * the item map and the resolved newsList index at bind time, so a click acts on the map object
	 * that was on screen when the row was bound.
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
			// The item and index are stored before navigating so a host reading getExtraData and
			// getCurrentPosition after the click sees this row; itemClicked is a static field on
			// NewsViewPagerFragment, shared by every instance of that fragment.
			setExtraData(data);
			setCurrentPosition(position);
			NewsViewPagerFragment.itemClicked=true;
			// textView is null when the bound layout had no title view, for example the header,
			// the sub-column grid or the horizontal-list rows; otherwise the title turns dark gray
			// at once, the same color read items get on later binds.
			if (this.textView != null)
				this.textView
						.setTextColor(context
								.getResources()
								.getColor(R.color.dark_gray));
			openArticle(textView, data);
		}
	}

	/**
	 * Layout codes produced by handleViewType run from 0 to 25 plus the fallback 99; the rest of
	 * the class compares the raw numbers, with 0 for the header carousel and 16 for the sub-column
	 * grid, and getViewTypeCount reports 26 pools.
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
	
	/**
	 * Number of items meant for the header carousel; 0 means no header row. splitTopList lowers it
	 * to the count of items that qualified, so after a split it equals secondaryItems.size(), and
	 * it drops to 0 when none qualify.
	 */
	public int listMode;
	/**
	 * Sub-column entries for the grid row, assigned by the host. When non-empty, getCount adds a
	 * row that handleViewType types as 16; the constructors do not read it, so it can be set after
	 * construction and before the list is drawn.
	 */
	public ArrayList<NewColumn> columns;
	public int itemIndex = 0;
	/**
	 * Full item list as handed over by the host; the adapter keeps that reference, so edits the
	 * host makes to the same list are seen by the next getCount and getView.
	 */
	private ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Top block: up to listMode items whose articleType is a number from 0 to 8, in list order. It
	 * is cleared and refilled in place on each split, and the same list object is passed to the
	 * header view each time the header row is bound.
	 */
	private ArrayList<HashMap<String,String>> secondaryItems =
            new ArrayList<HashMap<String,String>>();
	/**
	 * Items outside the top block, in list order; rows after the header and grid rows index into
	 * it through rowIndex. A split with listMode above 0 gives it a new list, while listMode 0
	 * makes it the same object as newsList, which rowIndex checks to skip its search.
	 */
	private ArrayList<HashMap<String,String>> restList =
            new ArrayList<HashMap<String,String>>();
	private Activity activity;
	/**
	 * Item map and list index of the last clicked row, written by ItemClickListener before
	 * navigation and read back by the host through the getters below.
	 */
	private HashMap<String, String> extraData;
	private Column column;
	private int currentPosition;
	private String emptyText = "";
	/**
	 * Text appended to single-image URLs in the ordinary layouts: leftRatioSuffix for URLs ending
	 * in .gif or .GIF, leftRatioMark for all others. The constructor picks both from the
	 * leftImageShowNormalRatio resource.
	 */
	private String leftRatioMark, leftRatioSuffix;
	/**
	 * Parsed from the isLivingShowVideo resource; 0 makes the reminder button visible on
	 * not-yet-started live, question and vote rows in the ordinary layouts. It stays 0 if the
	 * resource does not parse.
	 */
	private int livingShowVideo;
	/**
	 * Placeholders used while images load or when image loading is off. The first constructor
	 * prefers theme-supplied files in AppPaths.placeholderImageDir and falls back to bundled
	 * drawables; placeholderDrawable is the one used for three-image slots and loadImage, and
	 * voicePlayIcon and videoTagIcon are tinted per row in getView.
	 */
	private Drawable leftPlaceholder, bigPlaceholder, adPlaceholder,
			topicPlaceholder, mediumPlaceholder, voicePlayIcon,
			placeholderDrawable, videoTagIcon;
	/**
	 * Drawable shown in the single-image slot when defaultImageFlag is "2" and the item has no
	 * pic1.
	 */
	private int defaultLeftImageRes;
	private String columnIdParam = "&columnId=";
	/**
	 * Last parsed bigPic value. handleViewType and the big-image cases overwrite it only when an
	 * item has a non-empty bigPic, so an item without one is judged with the value left by
	 * whichever item was handled before it.
	 */
	private int bigPicType = 0;
	/**
	 * Icons per page of the sub-column grid, handed to ViewPagerGridView; from the column keyword
	 * JSON, limited to 1 to 4 with 4 as default.
	 */
	private int showCols = 4;

	/**
	 * Background passed to the sub-column grid; column.colLifeBg when present, empty text
	 * otherwise.
	 */
	private String lifeBackground = "";
	/**
	 * Field names looked up in each item map for start and end times of live shows, activities,
	 * votes and questions; buildLivingStatus, handleViewType, the layout-7 binding and
	 * ReminderClickListener read item values under these keys. picKey and voteEndKey are the vote
	 * pair, and the Alt labels hold the same text as their partners.
	 */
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
	
	/**
	 * Shared cache instance obtained from the application context at construction; public so the
	 * host can reach it through the adapter.
	 */
	public CacheManager articleCache = CacheManager.getInstance(ReaderApplication.applicationContext);

	/**
	 * Visibility flags for read counts on ordinary and live items and for publish times.
	 * updateDisplayFlags sets them, updateReadCountVisibility rewrites the first, and binding a
	 * special-header row (layout 19) rewrites all three, so every row bound afterwards uses the
	 * newest values.
	 */
	private boolean showReadCount = true, showLiveReadCount = true,showPublishTime=true;
	/**
	 * From isShowArticleDefaultImage: "1" shows an image slot only when the item has that URL, "2"
	 * keeps slots visible and fills missing ones with a default drawable, and any other value
	 * hides the slots.
	 */
	private String defaultImageFlag = "1";
	/**
	 * Set true as a side effect of typing the sub-column grid row in handleViewType;
	 * getItemViewType and getView then shift later positions past that row, so those shifts apply
	 * only after the grid row has been typed once.
	 */
	private boolean hasHeader = false;
	/**
	 * From the column keyword hideReadCount or updateReadCountVisibility. It decides read-count
	 * visibility only when the theme is null, and is also passed to the header view, the
	 * single-special list and ArticleRouter.openSpecial.
	 */
	private boolean hideCounts = false;
	/**
	 * True when the newListImageIsLeft resource is "0". When true, the ordinary layouts show
	 * flNewsListNomalLeftImage and load into saImgNewsImage; when false they use
	 * flNewsListNomalRightImage and saImgNewsImageRight, and the reminder button follows the same
	 * side.
	 */
	private boolean imageOnRight = true;
	/**
	 * Total horizontal padding in dp subtracted from the screen width before it is divided among
	 * the three images of a three-image row.
	 */
	private int listPaddingDp = 28;// 列表里内边距合
	/**
	 * Total shown after the counter of a special-header row as "/adCount"; set by
	 * setNewsListAndPosition, 0 until then.
	 */
	private int adCount = 0;

	/**
	 * Screen width in pixels, read once from the default display; the three-image slot size
	 * derived from it is fixed for the adapter's lifetime, so a rotation does not resize slots.
	 */
	private int displayWidth;
	private float threeImageRatio;
	private String imageSuffix, gifSuffix;
	private int threeImageWidth, threeImageHeight;
	/**
	 * Recomputed on every getView: false when the theme restricts images to Wi-Fi and Wi-Fi is not
	 * connected, in which case slots show placeholders instead of starting network loads.
	 */
	private boolean imageLoadEnabled = true;
	/**
	 * The application object cast to ThemeData; it supplies gray mode (themeGray 1), the
	 * themeColor string, the Wi-Fi-only switch, the placeholder setting and the hide-all flags for
	 * read counts and publish dates.
	 */
	private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
	/**
	 * Name recorded with clicks and written into the opened item; when empty, openArticle falls
	 * back to column.getFullNodeName().
	 */
	private String columnName;
	/**
	 * Holder of the most recently bound notice row (layout 18); startMarquee and stopMarquee act
	 * on this one holder only.
	 */
	private ViewHolderQuick quickHolder = null;
	/**
	 * isflag of the row being bound, or -1 when absent; it selects the divider style of the row: 0
	 * a 0.5 dp inset line, 2 a 4 dp full-width bar, anything else a 1 dp full-width line. The
	 * sub-column grid also receives it.
	 */
	private int lastHighlight = -1;

	/**
	 * Tag object for the header row; headerHolder keeps the last one bound or recycled so
	 * refreshHeaderDelay and startHeaderAutoScroll can reach its carousel.
	 */
	private static class HeaderHolder {
		NewHeaderView headerView;
	}
	private HeaderHolder headerHolder;

	/**
	 * Builds the adapter for a column: reads grid and read-count options from column.keyword, the
	 * live switch and default-image flag from resources, splits the list, then prepares
	 * placeholders, URL suffixes and the three-image slot size. c must be an Activity.
	 */
	public NewsAdapter(Context c, ArrayList<HashMap<String, String>> data,
			int listMode, Column column) {
		activity = (Activity) c;
		this.context = c;
		newsList = data;
		this.listMode = listMode;
		this.column = column;

		// column.keyword may hold JSON such as {"showCols":3,"hideReadCount":1}. showCols outside
		// 1 to 4 becomes 4, so 6 and 0 both give 4 while 3 stays 3; blank keywords leave showCols
		// at 4 and hideCounts false.
		String columnShow = column.keyword;
		if(!StringUtils.isBlank(columnShow)){
			try{
				JSONObject oneJson = new JSONObject(columnShow);
				if(oneJson.has("showCols")){
					showCols = oneJson.getInt("showCols");
					showCols = (showCols > 4 || showCols <= 0) ? 4 : showCols;
				}
				// getInt throws when hideReadCount is absent or not a number; the catch then
				// leaves hideCounts false but keeps a showCols value already read above it.
				if(1 == oneJson.getInt("hideReadCount")){
					hideCounts = true;
				}

			}catch (Exception e){
			}
		}


		if(column != null && column.colLifeBg != null){
			lifeBackground = column.colLifeBg;
		}
		
		// A missing or non-numeric isLivingShowVideo resource is swallowed here and leaves
		// livingShowVideo at 0, which shows reminder buttons.
		try {
			livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().
					getResources().getString(R.string.isLivingShowVideo));
		} catch (Exception e) {
		}

		defaultImageFlag = context.getResources().getString(
				R.string.isShowArticleDefaultImage);
		// Splits with the listMode given by the caller; the split can lower listMode to the number
		// of qualifying top items.
		splitTopList(data);
		// Runs after hideCounts has been read from the keyword, because the null-theme branch of
		// updateDisplayFlags uses hideCounts as its default.
		updateDisplayFlags();

		// a theme-provided placeholder file is used when present, else the bundled drawable
		String ft = context.getResources().getString(
				R.string.leftImageShowNormalRatio);
		// The ratio string selects the URL mark, default image and left placeholder: "1.7778"
		// gives an empty mark, the big default drawable and the 16:9 theme file, while "1.3334"
		// and any other value give "?" and the 4:3 theme file; all three branches fall back to the
		// same bundled left drawable.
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

		// Any value other than "0" leaves imageOnRight false and moves the single image to the
		// right-hand frame.
		imageOnRight = context.getResources()
				.getString(R.string.newListImageIsLeft).equals("0");

		// Each placeholder below comes from a theme file only when theme.placeholderImg is
		// non-blank and that file exists on disk; otherwise the bundled drawable is used. The file
		// names pair 16:9 with the big placeholder, 3:1 with the ad placeholder, 1:1 with the
		// topic placeholder and 4:3 with the medium one.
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

		// Pixel width of the default display, the basis for the three-image slot width below.
		WindowManager wm = activity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point outSize = new Point();
		display.getSize(outSize);
		displayWidth = outSize.x;
		LogUtil.debug("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
		// The resource must parse as a float; nothing here catches a NumberFormatException.
		threeImageRatio = Float
				.valueOf(context
						.getResources()
						.getString(R.string.listThreeArticalImageShowNormalRatio));
		String listThreeImg = context
				.getResources()
				.getString(R.string.listThreeArticalImageShowNormalRatio);
		// Same string chooses the three-image URL suffixes and placeholder: "1.7778" gives an
		// empty imageSuffix and the big placeholder, other values "?" and the medium placeholder;
		// gifSuffix is empty in every branch.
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
		// Worked example: a 1080 px screen at density 3 turns 28 dp into 84 px, so each slot is
		// (1080 - 84) / 3 = 332 px wide; with ratio 1.3334 the height is 332 / 1.3334 = 248.99,
		// truncated to 248 px.
		threeImageHeight = (int) ((float) threeImageWidth / threeImageRatio);

		LogUtil.debug("NewsAdapter",
				"NewsAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx："
						+ threeImageHeight);
		
	
	}

	/**
	 * Variant that also records a column name for openArticle and click tracking. It skips the
	 * keyword parsing and the colLifeBg lookup, so showCols stays 4, hideCounts false and
	 * lifeBackground empty until changed by the setters.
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
		threeImageHeight = (int) ((float) threeImageWidth / threeImageRatio);

		LogUtil.debug("NewsAdapter",
				"NewsAdapter-1-displayWith-" + threeImageWidth + "，listThreeImageHeightPx："
						+ threeImageHeight);
		
	
	}

	/**
	 * Column id passed to the header view and to ArticleRouter for news and image openings; public
	 * and set by the host.
	 */
	public int columnId;
	private String liveLabel;
	private String companyName;

    /**
     * Replaces the list reference and re-splits with the current listMode; the ListView redraws
     * only after the host calls notifyDataSetChanged.
     */
    public void setNewsList(ArrayList<HashMap<String, String>> newsList) {
        this.newsList = newsList;
        splitTopList(newsList);
    }

    /**
     * Sets the requested top-block size without splitting; it takes effect on the next
     * setNewsList-style call. Because a split can lower listMode, calling this before handing over
     * each new list restores the requested size.
     */
    public void setTopCount(int topColCount){
        listMode = topColCount;
    }

    /**
     * Like setNewsList, and also replaces the column name that openArticle records and writes into
     * opened items.
     */
    public void setNewsListAndColumn(ArrayList<HashMap<String, String>> newsList, String columnName) {
        this.newsList = newsList;
        this.columnName = columnName;
        splitTopList(newsList);
    }

    /**
     * Like setNewsList, and also stores the total used by the special-header counter ("/adCount").
     */
    public void setNewsListAndPosition(ArrayList<HashMap<String, String>> newsList, int adCount) {
        this.newsList = newsList;
        this.adCount = adCount;
        splitTopList(newsList);
    }

    /**
     * Recomputes showReadCount only; the live read-count and publish-time flags keep their values.
     * With a theme present the hideCounts argument is stored but not consulted: the theme hide-all
     * flag, column.showColRead "1" and the isShowReadCount resource "0" each hide the count. Only
     * with a null theme does hideCounts decide, unless the resource is "0".
     */
    public void updateReadCountVisibility(boolean hideCounts) {
        this.hideCounts = hideCounts;

        String showReadCountFlag = context.getString(R.string.isShowReadCount);//阅读数配置项
        if(theme!=null && theme.isHideAllReadCount){
            showReadCount = false;
        } else if(theme!=null && !theme.isHideAllReadCount){//根据栏目信息，是否显示阅读数
            if(column!=null && column.showColRead!=null && column.showColRead.equals("1")){
                showReadCount = false;
            }else{
                if(!StringUtils.isEmpty(showReadCountFlag) && showReadCountFlag.equals("0")){
                    showReadCount = false;
                }else{
                    showReadCount = true;
                }
            }
        }else{
            if(!StringUtils.isEmpty(showReadCountFlag) && showReadCountFlag.equals("0")){
                showReadCount = false;
            }else{
                showReadCount = !hideCounts;
            }
        }
    }

    /**
     * Row count for the layout described on the class. Example with 10 items and listMode 3 after
     * the split: with columns there are 2 + 7 = 9 rows (header, grid, seven items); without
     * columns 1 + 7 = 8. With listMode 0 the grid adds one row to the item count, and without
     * columns the count is just the item count, 0 for an empty or null list.
     */
    @Override
    public int getCount() {

        if (columns != null && columns.size() > 0) {//栏目集合不为空
            // Since a split sets listMode to the top-block size, newsList.size() - listMode equals
            // restList.size(); when every item went to the top block only the header and grid rows
            // remain.
            if (listMode > 0) {
                if (newsList != null && newsList.size() > listMode) {
                    return 2 + (newsList.size() - listMode);
                } else {
                    return 2;
                }
            } else {
                return newsList != null ? (1 + newsList.size()) : 1;
            }
        } else {//栏目集合为空
            if (newsList != null && newsList.size() != 0) {
                if (listMode > 0) {
                    return (newsList != null && newsList.size() > listMode) ? (1 + newsList.size() - listMode) : 1;
                } else {
                    return newsList.size();
                }

            } else {
                return 0;
            }

        }
    }

    /**
     * Maps a row position to a layout code. Positions past the fixed header and grid rows are
     * turned into newsList indexes with rowIndex before handleViewType looks at the item; getView
     * repeats the same arithmetic, so both must change together.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // With listMode above 0, row 0 keeps code 0, the header carousel. With listMode 0, row 0
        // is typed from the first item, or becomes the grid row (16) when columns exist.
        if (position == 0) {
            if (listMode == 0) {
                viewType = handleViewType(position, true);
            }
        } else {   //position>0
            if (listMode > 0) {
                // Applies once the grid row at position 1 has been typed, since that sets
                // hasHeader. Example: columns present and listMode 3, position 4 maps to restList
                // index 2 and then to its newsList index.
                if (hasHeader && columns != null && columns.size() > 0) {
                    // For listMode 1 this yields the same index as the general branch, position -
                    // 2 = 0.
                    if (listMode == 1 && position == 2) {
                        return handleViewType(rowIndex(0), false);
                    } else if (position >= 2) {
                        // Row 2 is the first item left out of the top block.
                        return handleViewType(rowIndex(position - 2), false);
                    }
                }
            }

            // With listMode 0 and the grid at row 0, row p shows item p - 1; restList is newsList
            // here, so no lookup is needed.
            if (listMode == 0 && hasHeader && columns != null && columns.size() > 0 && position > 0) {
                return handleViewType(position-1, false);
            }
            if ((columns == null || columns.size() <= 0) && listMode != 0 && listMode > 0) {
                // Without columns only row 0 comes before the items, so row 1 maps to the first
                // item left out of the top block.
                position = rowIndex(position - 1);
            }
            // The position, remapped or not, goes in with b true, which lets handleViewType claim
            // the row as the grid: position 0 with listMode 0, or position 1 with listMode above
            // 0, when columns exist.
            viewType = handleViewType(position, true);
        }
        return viewType;
    }

    /**
     * Returns the layout code for the item at a newsList index. b marks a call made with a raw row
     * position; only then may the grid row be claimed (16), setting hasHeader and ignoring the
     * item. Otherwise the code comes from articleType and bigPic, and any item with an activity,
     * vote or question start time is forced to 7. Without an item the fallback code is returned:
     * 99, or 16 for the grid row.
     */
    private int handleViewType(int position, boolean b) {
        int defaultType = 99;
        HashMap<String, String> data = null;
        int type;

        if (position == 0) {
            data = newsList != null && newsList.size() > 0 ? newsList.get(position) : null;
            // The grid row is position 0 when listMode is 0 and position 1 when it is above 0
            // (further below), matching the extra row getCount counts for columns.
            if (columns != null && columns.size() > 0 && listMode == 0 && b && position == 0) {
                hasHeader = true;
                defaultType = 16;
            }
        } else {
            if (listMode == 0) {
                data = newsList != null && newsList.size() > 0 ? newsList.get(position) : null;
                if (columns != null && columns.size() > 0 && b && position == 0) {
                    hasHeader = true;
                    defaultType = 16;
                }
            } else {
                // When position equals the list size the item at position - 1 is used, since the
                // size test below it holds whenever the two are equal; past the end there is no
                // item and the fallback code is returned.
                if (newsList.size() < position) {
                    data = null;
                } else if (newsList.size() == position) {
                    data = newsList.size() >= position - 1 ? newsList.get(position - 1) : newsList.get(position);
                } else {
                    data = newsList.get(position);
                }
                if (columns != null && columns.size() > 0 && position == 1 && b) {
                    hasHeader = true;
                    defaultType = 16;
                }
            }
        }

        // A grid row drops its item so the code stays 16 instead of being derived from
        // articleType.
        if (defaultType == 16) {
            data = null;
        }
        if (data != null) {
            String articleType = ArticleMapUtil.getString(data, "articleType");//根据新闻类型返回相应的ItemType

            // bigPic is parsed with Integer.parseInt, so it must be an integer string when
            // present; 1 and 2 select big-image layouts below.
            if (!StringUtils.isEmpty(ArticleMapUtil.getString(data, "bigPic"))) {//bigPic为1或2时大图显示
                bigPicType = Integer.parseInt(ArticleMapUtil.getString(data, "bigPic"));
            }

            int typeTmp = -1;
            // First step maps articleType text to an intermediate code: "0" to "8" keep their
            // number, "9" to "14" become 11 to 16, "110" becomes 9 and "111" becomes 10. Any other
            // text leaves -1 and falls to the fallback code.
            switch (articleType) {
                case "0":
                    typeTmp = 0;
                    break;
                case "1":
                    typeTmp = 1;
                    break;
                case "2":
                    typeTmp = 2;
                    break;
                case "3":
                    typeTmp = 3;
                    break;
                case "4":
                    typeTmp = 4;
                    break;
                case "5":
                    typeTmp = 5;
                    break;
                case "6":
                    typeTmp = 6;
                    break;
                case "7":
                    typeTmp = 7;
                    break;
                case "8":
                    typeTmp = 8;
                    break;
                case "9":
                    typeTmp = 11;
                    break;
                case "10":
                    typeTmp = 12;
                    break;
                case "11":
                    typeTmp = 13;
                    break;
                case "12":
                    typeTmp = 14;
                    break;
                case "13":
                    typeTmp = 15;
                    break;
                case "14":
                    typeTmp = 16;
                    break;
                case "110":
                    typeTmp = 9;
                    break;
                case "111":
                    typeTmp = 10;
                    break;
            }

            // Second step maps intermediate codes to layouts. Codes 0, 1, 2, 3, 5, 6 and 7 pick a
            // big-image layout from 9 to 15 when bigPic is 1 or 2, else the ordinary one; for
            // example articleType "1" gives 10 with bigPic 2 and 2 without. Codes 8 to 16 map to
            // fixed layouts 8 and 18 to 25, so "110" becomes the notice layout 18 and "111" the
            // special header 19.
            switch (typeTmp) {
                case 0:
                    type = (bigPicType == 1 || bigPicType == 2) ? 9 : 1; //bigPicType=1 或者=2  为大图模式
                    break;
                case 1:
                    type = (bigPicType == 1 || bigPicType == 2) ? 10 : 2;
                    break;
                case 2:
                    type = (bigPicType == 1 || bigPicType == 2) ? 11 : 3;
                    break;
                case 3:
                    type = (bigPicType == 1 || bigPicType == 2) ? 12 : 4;
                    break;
                // articleType "4" becomes layout 7 when it carries a vote or question start time,
                // else 13 with big pictures or 5; the literal text "null" counts as no value.
                case 4: {
                    int picType = (bigPicType == 1 || bigPicType == 2) ? 13 : 5;
                    String picValue = ArticleMapUtil.getString(data, this.picKey);
                    String askValue = ArticleMapUtil.getString(data, this.askStartKey);
                    if ((picValue != null && !"null".equalsIgnoreCase(picValue) && picValue.length() > 0)
                            || (askValue != null && !"null".equalsIgnoreCase(askValue) && askValue.length() > 0)) {
                        type = 7;
                    } else {
                        type = picType;
                    }
                    break;
                }
                case 5:
                    type = (bigPicType == 1 || bigPicType == 2) ? 9 : 1;
                    break;
                case 6:
                    type = (bigPicType == 1 || bigPicType == 2) ? 14 : 6;
                    break;
                case 7:
                    type = (bigPicType == 1 || bigPicType == 2) ? 15 : 7;
                    break;
                case 8:
                    type = 8;
                    break;
                case 9:
                    type = 18;
                    break;
                case 10:
                    type = 19;
                    break;
                case 11:
                    type = 20;
                    break;
                case 12:
                    type = 21;
                    break;
                case 13:
                    type = 22;
                    break;
                case 14:
                    type = 23;
                    break;
                case 15:
                    type = 24;
                    break;
                case 16:
                    type = 25;
                    break;

                default:
                    type = defaultType;
                    break;
            }

            // These locals hold the item's values and shadow the key fields of the same names. Any
            // non-empty activity, vote or question start time overrides every choice above with
            // layout 7, whatever the articleType.
            String activeStartKey = ArticleMapUtil.getString(data, this.activeStartKey);

            String picKey = ArticleMapUtil.getString(data, this.picKey);
            String askStartKey = ArticleMapUtil.getString(data, this.askStartKey);

            if ((activeStartKey != null && !"null".equalsIgnoreCase(activeStartKey) && activeStartKey.length() > 0)
                    || (picKey != null && !"null".equalsIgnoreCase(picKey) && picKey.length() > 0)
                    || (askStartKey != null && !"null".equalsIgnoreCase(askStartKey) && askStartKey.length() > 0)) {
                type = 7;
            }

            return type;
        }

        return defaultType;
    }

    /**
     * Indexes newsList straight from the position with a fixed offset of listMode minus the fixed
     * rows, without the rowIndex lookup getView uses; with columns and listMode 3, position 2
     * gives index 3.
     */
    @Override
    public Object getItem(int position) {
        if (columns != null && columns.size() > 0) {
            if (listMode == 0 && position == 0) {
                // With listMode 0, row 0 is the grid row and has no item.
                return null;
            } else {
                return newsList.get(listMode != 0 ? listMode + position - 2 : position);
            }
        } else {
            return newsList.get(listMode != 0 ? listMode + position - 1 : position);
        }
    }

    /**
     * Puts the first listMode items whose articleType is a number from 0 to 8 into secondaryItems
     * and every other item into restList, both in list order, then lowers listMode to the number
     * found. Example: listMode 3 and types 0, 9, 1, 2, 3 put items 1, 3 and 4 on top and items 2
     * and 5 in the rest, listMode staying 3; types 9, 0, 9 give one top item and listMode 1. Once
     * listMode reaches 0, later splits keep it there until setTopCount raises it.
     */
    private void splitTopList(ArrayList<HashMap<String, String>> newsList) {

        if (listMode != 0) {
            // Caps the top block at the list size, so an empty list gives a top block of 0.
            int splitSize = Math.min(listMode, newsList.size());
            secondaryItems.clear();
            restList = new ArrayList<>();
            String articleType;
            HashMap<String, String> data;
            for (int i = 0; i < newsList.size(); i++) {
                data = newsList.get(i);
                articleType = ArticleMapUtil.getString(data, "articleType");
                // Items with a missing or non-numeric type, or a number outside 0 to 8, go to
                // restList; the isNumeric test comes first so parseInt only sees digits.
                if (secondaryItems.size() < splitSize && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    secondaryItems.add(data);
                } else {
                    restList.add(data);
                }
            }
            listMode = Math.min(listMode, secondaryItems.size());
        } else {
            // With listMode 0 restList becomes the list itself, which rowIndex recognises by
            // reference.
            restList = newsList;
        }

    }

    /**
     * Maps a position among the items left out of the top block to that item's index in newsList.
     */
    private int rowIndex(int restPos) {
        // Searches newsList by reference (==), so equal but distinct maps are told apart and the
        // item found is the exact object in restList. Example: newsList A, B, C, D, E with top
        // block A, C, D leaves restList B, E, and rowIndex(1) finds E at index 4. When listMode is
        // 0, restList is newsList, or restPos is out of range, it returns listMode + restPos. Each
        // call scans newsList once, and both getItemViewType and getView call it per row.
        if (listMode > 0 && restList != newsList && restPos >= 0 && restPos < restList.size()) {
            HashMap<String, String> item = restList.get(restPos);
            for (int i = 0; i < newsList.size(); i++) {
                if (newsList.get(i) == item) {
                    return i;
                }
            }
        }
        return listMode + restPos;
    }

    /**
     * Binds one row: tints icons and the badge border for the theme, reuses or inflates the holder
     * for the row's layout, resolves the row's item with the same position arithmetic as
     * getItemViewType, extracts its fields, fills the layout's views, and finally attaches a row
     * click that opens the item.
     */
    @Override
    public View getView(final int numCast, View convertView, ViewGroup parent) {

        View newsContentView = convertView;
        int viewType;
        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderSubColumn viewHolderSubColumn = null;
        ViewHolderRecSub viewHolderRecSub = null;
        ViewHolderSingleSub viewHolderSingleSub = null;
        ViewHolderSingleSpecial viewHolderSingleSpecial = null;
        ViewHolderMoreSpecial viewHolderMoreSpecial = null;
        ViewHolderOneSubRec viewHolderOneSubRec = null;

        // The badge border and tinted tag icons are rebuilt on every call, so edits to them stay
        // within this row. themeGray 1 uses the gray color, 0 parses theme.themeColor, other
        // values use the bundled theme_color; color is reused for the subscribe button and expand
        // hint of layout 24.
        GradientDrawable biankuangDrawable = new GradientDrawable();
        biankuangDrawable.setCornerRadius(8);
        Bitmap defaultLeftImage = BitmapUtils.drawableToBitmap(voicePlayIcon);
        Bitmap defaultRightImage = BitmapUtils.drawableToBitmap(videoTagIcon);
        BitmapDrawable leftImageDrawable;
        BitmapDrawable rightImageDrawable;
        final int color;

        if (theme.themeGray == 1) {
            biankuangDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            color = context.getResources().getColor(R.color.one_key_grey);
            Bitmap grayLeftImage = BitmapUtils.tintBitmap(defaultLeftImage, context.getResources().getColor(R.color.one_key_grey));
            Bitmap grayRightImage = BitmapUtils.tintBitmap(defaultRightImage, context.getResources().getColor(R.color.one_key_grey));
            leftImageDrawable = new BitmapDrawable(grayLeftImage);
            rightImageDrawable = new BitmapDrawable(grayRightImage);
        } else if (theme.themeGray == 0) {
            biankuangDrawable.setStroke(1, Color.parseColor(theme.themeColor));
            color = Color.parseColor(theme.themeColor);
            Bitmap colorLeftImage = BitmapUtils.tintBitmap(defaultLeftImage, Color.parseColor(theme.themeColor));
            Bitmap colorRightImage = BitmapUtils.tintBitmap(defaultRightImage, Color.parseColor(theme.themeColor));
            leftImageDrawable = new BitmapDrawable(colorLeftImage);
            rightImageDrawable = new BitmapDrawable(colorRightImage);
        } else {
            biankuangDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            color = context.getResources().getColor(R.color.theme_color);
            Bitmap colorLeftImage = BitmapUtils.tintBitmap(defaultLeftImage, context.getResources().getColor(R.color.theme_color));
            Bitmap colorRightImage = BitmapUtils.tintBitmap(defaultRightImage, context.getResources().getColor(R.color.theme_color));
            leftImageDrawable = new BitmapDrawable(colorLeftImage);
            rightImageDrawable = new BitmapDrawable(colorRightImage);
        }

        // A recycled view carries its layout code under R.id.WHAT_TYPE_TAG and its holder as the
        // plain tag. The code is read back rather than recomputed, relying on ListView to offer
        // only views from this position's type pool.
        if (convertView != null && convertView.getTag() != null) {
            viewType = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (viewType) {
                // Code 0 is the header row, whose tag is a HeaderHolder.
                case 0:
                    headerHolder = (HeaderHolder) convertView.getTag();
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                    break;
                case 2:
                    viewHolderImageNomal = (ViewHolderImageNomal) convertView.getTag();
                    break;
                case 7:
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                    break;
                case 8:
                    viewHolderAd = (ViewHolderAd) convertView.getTag();
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                    break;
                case 16:
                    viewHolderSubColumn = (ViewHolderSubColumn) convertView.getTag();
                    break;
                case 18:
                    quickHolder = (ViewHolderQuick) convertView.getTag();
                    break;
                case 19:
                    viewHolderSpecial = (ViewHolderSpecial) convertView.getTag();
                    break;
                case 20:
                    viewHolderRecSub = (ViewHolderRecSub) convertView.getTag();
                    break;
                case 21:
                    viewHolderSingleSub = (ViewHolderSingleSub) convertView.getTag();
                    break;
                case 22:
                case 25:
                    viewHolderSingleSpecial = (ViewHolderSingleSpecial) convertView.getTag();
                    break;
                case 23:
                    viewHolderMoreSpecial = (ViewHolderMoreSpecial) convertView.getTag();
                    break;
                case 24:
                    viewHolderOneSubRec = (ViewHolderOneSubRec) convertView.getTag();
                    break;
                default:
                    break;
            }
        } else {
            // Fresh views: the code picks both the XML and the holder. Layouts 9 to 14 share the
            // big-item XML, 15 uses the activity XML with the same holder, and codes 16, 20, 22,
            // 23 and 25 share the sub-column XML with different holders. Each view stores its
            // holder and its code for later reuse.
            viewType = getItemViewType(numCast);
            switch (viewType) {
                case 0:
                    // The header gets as many carousel pages as top items; headrViewRatio must
                    // parse as a double.
                    int headerNumber = Math.min(listMode, secondaryItems.size());
                    newsContentView = new NewHeaderView(context, headerNumber, columnId, Double.parseDouble(context.getResources().getString(R.string.headrViewRatio)), hideCounts, column);
                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = (NewHeaderView) newsContentView;
                    newsContentView.setTag(headerHolder);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_item, parent, false);
                    viewHolderNomal = new ViewHolderNomal(newsContentView);
                    newsContentView.setTag(viewHolderNomal);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 2:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_image_item, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(newsContentView);
                    newsContentView.setTag(viewHolderImageNomal);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 7:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(newsContentView);
                    newsContentView.setTag(viewHolderBig);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 8:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                    viewHolderAd = new ViewHolderAd(newsContentView);
                    newsContentView.setTag(viewHolderAd);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(newsContentView);
                    newsContentView.setTag(viewHolderBig);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 15:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                    viewHolderBig = new ViewHolderBig(newsContentView);
                    newsContentView.setTag(viewHolderBig);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 16:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(newsContentView);
                    newsContentView.setTag(viewHolderSubColumn);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 18:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    quickHolder = new ViewHolderQuick(newsContentView);
                    newsContentView.setTag(quickHolder);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 19:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(newsContentView);
                    newsContentView.setTag(viewHolderSpecial);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 20:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(newsContentView);
                    newsContentView.setTag(viewHolderRecSub);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 21:
                    LogUtil.info("zzz", "TYPES_21");
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_item_news_single_subscribe, parent, false);
                    viewHolderSingleSub = new ViewHolderSingleSub(newsContentView);
                    newsContentView.setTag(viewHolderSingleSub);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 22:
                case 25:
                    LogUtil.info("zzz", "TYPES_22");
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSingleSpecial = new ViewHolderSingleSpecial(newsContentView);
                    newsContentView.setTag(viewHolderSingleSpecial);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 23:
                    LogUtil.info("zzz", "TYPES_23");
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderMoreSpecial = new ViewHolderMoreSpecial(newsContentView);
                    newsContentView.setTag(viewHolderMoreSpecial);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                case 24:
                    newsContentView = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    viewHolderOneSubRec = new ViewHolderOneSubRec(newsContentView);
                    newsContentView.setTag(viewHolderOneSubRec);
                    newsContentView.setTag(R.id.WHAT_TYPE_TAG, viewType);
                    break;
                // Codes without a case, such as the fallback 99, inflate nothing here.
                default:
                    break;
            }
        }


        // Filled from the item's recSubs and recArticles JSON; final because click handlers and
        // network callbacks created below capture them.
        final List<RecSubColumn.RecSubsBean> recSubList = new ArrayList<>();
        final List<RecSubColumn.RecArticlesBean> recArticles = new ArrayList<>();

        // Undoes the fixed rows the way getItemViewType does: minus 2 past header and grid, minus
        // 1 past a listMode-0 grid, minus 1 past a header without columns, then rowIndex. Example:
        // columns present and listMode 3, row 4 becomes restList index 2.
        int actualPosition = numCast;
        if (listMode > 0 && hasHeader && columns != null && columns.size() > 0 && numCast >= 2) {
            actualPosition = numCast - 2;
        }
        if (listMode == 0 && hasHeader && columns != null && columns.size() > 0 && actualPosition > 0) {
            actualPosition = actualPosition - 1;
        }
        if ((columns == null || columns.size() <= 0) && listMode > 0) {
            actualPosition = actualPosition - 1;
        }

        HashMap<String, String> obj;
        final int numCastFinal = rowIndex(actualPosition);

        // Rows with no backing item, such as a grid row past the end of the list, leave obj null
        // and every item-derived string null.
        if (newsList.size() > numCastFinal) {
            obj = newsList.get(numCastFinal);
        } else {
            obj = null;
        }


        String fileID = null, title = null, tag = null, articleType = null, imgUrl = null,
                publishTime = null, realPublishTime = null, readCount = null, isCopyright = null;
        String leftImageUrl = null, secondMarkImageUrl = null, thirdMarkImageUrl = null;
        String specialJson = null;
        String specialSub = null, noticeJson = null;
        String recName = null, parentID = null, recType = null;
        String recTag = null;

        if (obj != null) {

            fileID = obj.get("fileID");
            title = obj.get("title");
            tag = obj.get("tag");
            // Tags longer than 8 characters are cut to 8 here; live items in the single-image
            // layout are cut again to 4 further down.
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            if (obj.containsKey("isCopyright")) {
                isCopyright = obj.get("isCopyright");
            }
            if (obj.containsKey("noticeJson")) {
                noticeJson = obj.get("noticeJson");
            }
            if (obj.containsKey("specialJson")) {
                specialJson = obj.get("specialJson");
            }
            if (obj.containsKey("specialSub")) {
                specialSub = obj.get("specialSub");
            }
            if (obj.containsKey("recName")) {
                recName = obj.get("recName");
            }
            if (obj.containsKey("recType")) {
                recType = obj.get("recType");
            }
            if (obj.containsKey("parentID")) {
                parentID = obj.get("parentID");
            }
            if (obj.containsKey("recTag")) {
                recTag = obj.get("recTag");
            }
            if (obj.containsKey("recSubs")) {
                // Only recommended subscriptions with isHide 0 are kept; below, only recommended
                // articles with isTop 0.
                List<RecSubColumn.RecSubsBean> recsubBeanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(obj.get("recSubs"));
                if (recsubBeanList != null) {
                    recSubList.clear();
                    for (int t = 0; t < recsubBeanList.size(); t++) {
                        if (recsubBeanList.get(t).getIsHide() == 0) {
                            recSubList.add(recsubBeanList.get(t));
                        }
                    }
                }
            }
            if (obj.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> recsubBeanList = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(obj.get("recArticles"));
                if (recsubBeanList != null) {
                    recArticles.clear();
                    for (int t = 0; t < recsubBeanList.size(); t++) {
                        if (recsubBeanList.get(t).getIsTop() == 0) {
                            recArticles.add(recsubBeanList.get(t));
                        }
                    }
                }
            }


            // Times are shown through DateUtil.formatTime; empty or missing values leave the
            // strings null and the time views keep their previous text.
            String publishTimeTmp = obj.get("publishTime");
            // 时间解析
            if (publishTimeTmp != null && !"".equals(publishTimeTmp)) {
                publishTime = DateUtil.formatTime(publishTimeTmp);
            }

            String realPublishTimeTmp = obj.get("realPublishTime");
            // 时间解析
            if (realPublishTimeTmp != null && !realPublishTimeTmp.equals("")) {
                realPublishTime = DateUtil.formatTime(realPublishTimeTmp);
            }
            leftImageUrl = obj.get("pic1");
            secondMarkImageUrl = obj.get("pic2");
            thirdMarkImageUrl = obj.get("pic3");
            imgUrl = obj.get("imgUrl");
            articleType = obj.get("articleType");

            //阅读数
            if (!StringUtils.isEmpty(obj.get("countClick"))) {
                int tmpCount = Integer.parseInt(obj.get("countClick"));
                if (tmpCount > 10000) {
                    if ("6".equals(articleType)) {
                        readCount = new BigDecimal(tmpCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = new BigDecimal(tmpCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readCount = obj.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = obj.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }

                }
            } else {
                readCount = null;
            }
        }

        // With the theme's Wi-Fi-only switch on, images load only while Wi-Fi is connected; this
        // is re-checked for every row.
        if (theme != null && theme.isWiFi == true) {
            imageLoadEnabled = NetworkUtil.isWifiConnected(context);
        } else {
            imageLoadEnabled = true;
        }

        // isflag is read from the same map as obj and converted with StringUtils.toInt; missing or
        // empty gives -1.
        String isflag = "";
        if (newsList.size() > numCastFinal) {
            HashMap<String, String> map = newsList.get(numCastFinal);
            isflag = map.get("isflag");
        }

        if (StringUtils.isEmpty(isflag)) {
            lastHighlight = -1;
        } else {
            lastHighlight = StringUtils.toInt(isflag);
        }

        TextView titleView = null;

        switch (viewType) {
            case 0:
                // The header receives the top block and its size on each bind, so it follows the
                // latest split.
                headerHolder.headerView.setHeaderData(secondaryItems);
                headerHolder.headerView.setHeaderCount(listMode);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                LogUtil.debug("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + obj.toString());
                // Ordinary layouts switch to the three-image sub-layout for plain news
                // (articleType "0") with pic1, pic2 and pic3 all present; every other item uses
                // the single-image sub-layout further down.
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(leftImageUrl) && !StringUtils.isEmpty(secondMarkImageUrl) && !StringUtils.isEmpty(thirdMarkImageUrl)) {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

                    // 三图样式处理
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(leftImageUrl)) {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
                            } else {
                                // In gray mode Glide applies a grayscale transformation; URLs
                                // ending in .gif or .GIF get gifSuffix appended and all others
                                // imageSuffix, with the source kept in the disk cache.
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                            .into(viewHolderNomal.saImgNewsImage1);
                                } else {
                                    Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderNomal.saImgNewsImage1);
                                }

                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        // Flag "2" keeps the slot visible; a missing URL gets the bundled left
                        // image instead of a network load.
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(leftImageUrl)) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
                            } else {
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(leftImageUrl + gifSuffix).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                            .into(viewHolderNomal.saImgNewsImage1);
                                } else {
                                    Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderNomal.saImgNewsImage1);
                                }

                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                    }

                    // Each slot gets the precomputed three-image width and height; the first two
                    // carry a 6 dp right margin as the gap and the third none, so three slots plus
                    // two gaps fill the row.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params1.rightMargin = DensityUtil2.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImage1.setLayoutParams(params1);


                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(secondMarkImageUrl)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
                            } else {
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(secondMarkImageUrl + (secondMarkImageUrl != null && (secondMarkImageUrl.endsWith(".gif") || secondMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                            .into(viewHolderNomal.saImgNewsImage2);
                                } else {
                                    Glide.with(context).load(secondMarkImageUrl + (secondMarkImageUrl != null && (secondMarkImageUrl.endsWith(".gif") || secondMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderNomal.saImgNewsImage2);
                                }

                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(secondMarkImageUrl)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
                            } else {
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(secondMarkImageUrl + (secondMarkImageUrl != null && (secondMarkImageUrl.endsWith(".gif") || secondMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                            .into(viewHolderNomal.saImgNewsImage2);
                                } else {
                                    Glide.with(context).load(secondMarkImageUrl + (secondMarkImageUrl != null && (secondMarkImageUrl.endsWith(".gif") || secondMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderNomal.saImgNewsImage2);
                                }

                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params2.rightMargin = DensityUtil2.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImage2.setLayoutParams(params2);


                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(thirdMarkImageUrl)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
                            } else {
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(thirdMarkImageUrl + (thirdMarkImageUrl != null && (thirdMarkImageUrl.endsWith(".gif") || thirdMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                            .into(viewHolderNomal.saImgNewsImage3);
                                } else {
                                    Glide.with(context).load(thirdMarkImageUrl + (thirdMarkImageUrl != null && (thirdMarkImageUrl.endsWith(".gif") || thirdMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderNomal.saImgNewsImage3);
                                }

                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(thirdMarkImageUrl)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
                            } else {
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(thirdMarkImageUrl + (thirdMarkImageUrl != null && (thirdMarkImageUrl.endsWith(".gif") || thirdMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                            .into(viewHolderNomal.saImgNewsImage3);
                                } else {
                                    Glide.with(context).load(thirdMarkImageUrl + (thirdMarkImageUrl != null && (thirdMarkImageUrl.endsWith(".gif") || thirdMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderNomal.saImgNewsImage3);
                                }

                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImage3.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                            viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    viewHolderNomal.saImgNewsImage3.setLayoutParams(params3);

                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.cleanText(title));
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyOutlineStyle(viewHolderNomal.tvNewsItemCopyright1);
                    }
                    TextView finalTvNewsItemTitle = viewHolderNomal.tvNewsItemTitle1;

                    // Live items use the separate live read-count flag; all others use the
                    // ordinary one.
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }

                    viewHolderNomal.tvReadCount1.setText(readCount);
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    }

                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    // The small tag image shows for video items (articleType "2").
                    if (articleType != null && articleType.equals(2 + "")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    String subfix = (String) obj.get("");
                    if (subfix != null && subfix.length() > 3) {
                        subfix = subfix.substring(subfix.length() - 3, subfix.length());
                        LogUtil.verbose("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(leftImageDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(rightImageDrawable);
                    }
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // Titles of items BehaviorCheck records as read are dark gray and others the
                    // normal color; this runs on every bind because a recycled view keeps the
                    // previous item's color.
                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {//专题
                        if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }

                    }
                    titleView = finalTvNewsItemTitle;
                } else {
                    // Single-image sub-layout: imageOnRight true shows the left frame and its
                    // image view, false the right frame and its image view.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(imageOnRight ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(imageOnRight ? View.GONE : View.VISIBLE);

                    // 普通样式处理
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(leftImageUrl)) {
                            if (imageOnRight) {
                                viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            } else {
                                viewHolderNomal.saImgNewsImageRight.setVisibility(View.VISIBLE);
                            }

                            // With image loading off both image views get the left placeholder,
                            // whichever side is visible.
                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
                                viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);
                            } else {
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? leftRatioSuffix : leftRatioMark)).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(leftPlaceholder)
                                            .into(imageOnRight ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                } else {
                                    Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? leftRatioSuffix : leftRatioMark)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(leftPlaceholder).into(imageOnRight ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                }

                            }
                        } else {
                            // Flag "1" with no pic1 hides the image view and its frame on the
                            // active side, giving a text-only row.
                            if (imageOnRight) {
                                viewHolderNomal.saImgNewsImage.setVisibility(View.GONE);
                            } else {
                                viewHolderNomal.saImgNewsImageRight.setVisibility(View.GONE);
                            }
                            if (imageOnRight) {
                                viewHolderNomal.flNewsListNomalLeftImage.setVisibility(View.GONE);
                            } else {
                                viewHolderNomal.flNewsListNomalRightImage.setVisibility(View.GONE);
                            }
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        // Flag "2" keeps the active image visible; without pic1 it shows
                        // defaultLeftImageRes center-cropped.
                        if (imageOnRight) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderNomal.saImgNewsImageRight.setVisibility(View.VISIBLE);
                        }
                        if (!StringUtils.isEmpty(leftImageUrl)) {
                            if (imageOnRight) {
                                viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            } else {
                                viewHolderNomal.saImgNewsImageRight.setVisibility(View.VISIBLE);
                            }

                            if (!imageLoadEnabled) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
                                viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);
                            } else {
                                if (theme.themeGray == 1) {
                                    Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? leftRatioSuffix : leftRatioMark)).centerCrop()
                                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(leftPlaceholder)
                                            .into(imageOnRight ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                } else {
                                    Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? leftRatioSuffix : leftRatioMark)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(leftPlaceholder).into(imageOnRight ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight);
                                }

                            }
                        } else {
                            (imageOnRight ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setImageResource(defaultLeftImageRes);

                            (imageOnRight ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        // Any other flag hides the active image view but leaves its frame
                        // visibility as set above.
                        if (imageOnRight) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.GONE);
                        } else {
                            viewHolderNomal.saImgNewsImageRight.setVisibility(View.GONE);
                        }
                    }

                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.cleanText(title));
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyOutlineStyle(viewHolderNomal.tvNewsItemCopyright);
                    }
                    TextView finalTvNewsItemTitle1 = viewHolderNomal.tvNewsItemTitle;

                    // Live items cut the tag to 4 characters and use the live read-count flag.
                    if (articleType != null && articleType.equals("6")) {
                        if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                            tag = tag.substring(0, 4);
                        }
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);
                    // Specials (articleType "3") show realPublishTime when they have one; other
                    // items, and specials without it, show publishTime.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                    }

                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals(2 + "")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }
                    String subfix = (String) obj.get("");
                    if (subfix != null && subfix.length() > 3) {
                        subfix = subfix.substring(subfix.length() - 3, subfix.length());
                        LogUtil.verbose("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(leftImageDrawable);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(rightImageDrawable);
                    }

                    // The live time line is hidden first and shown again only by the live,
                    // question and vote branches below.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);//直播

                    // Specials get the special_title badge; in gray mode the border drawable
                    // supplies gray text on a gray outline.
                    if (articleType != null && articleType.equals(3 + "")) {//专题
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

                        if (theme.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                        } else if (theme.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            // In theme-color mode the border drawable is also filled with the
                            // theme color; it was created in this call, so the fill does not reach
                            // other rows.
                            biankuangDrawable.setColor(Color.parseColor(theme.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        }

                    } else if (articleType != null && articleType.equals(6 + "")) {//直播
                        HashMap<String, String> livinigStatusMap = buildLivingStatus(obj, "living");
                        LogUtil.verbose("livingStatusMap", livinigStatusMap.get("showTime") + " : " + title + " : " + livinigStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livinigStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livinigStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                            // buildLivingStatus yields "0", "1", "2" or empty text, and empty text
                            // is excluded above, so status normally parses; -1 would fall through
                            // to the generic live label.
                            int status = -1;
                            if (!StringUtils.isEmpty(livinigStatusMap.get("livingStatus"))) {
                                try {
                                    status = Integer.parseInt(livinigStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }

                            if (status == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                }
                                // The reminder button shows only when livingShowVideo is 0.
                                if (livingShowVideo == 0) {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.VISIBLE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                    }
                                }

                                // fileID must parse as an integer; the button reads the add text
                                // when no reminder exists for that file and the set text when one
                                // does.
                                if (!ReminderManager.hasReminder(context, Integer.valueOf(obj.get("fileID")))) {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    }

                                } else {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    }

                                }

                                if (imageOnRight) {
                                    // The listener is rebuilt on every bind so it targets the
                                    // current item and text view rather than one from a recycled
                                    // row.
                                    viewHolderNomal.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, obj));
                                } else {
                                    viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminderRight, obj));
                                }


                            } else if (1 == status) {
                                if (imageOnRight) {
                                    viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                } else {
                                    viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                }

                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                }

                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livinigStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == status) {
                                if (imageOnRight) {
                                    viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                } else {
                                    viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                }

                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));

                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                }

                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                if (imageOnRight) {
                                    viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                } else {
                                    viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                }

                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));

                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }

                            }

                        } else {
                            if (imageOnRight) {
                                viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                            } else {
                                viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                            }

                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                        }

                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if (articleType != null && articleType.equals(0 + "")) {//预告(提问和投票)
                        if (!StringUtils.isEmpty(newsList.get(numCastFinal).get("提问开始时间")) && !StringUtils.isEmpty(newsList.get(numCastFinal).get("提问结束时间"))) {//提问
                            HashMap<String, String> askStatusMap = buildLivingStatus(obj, "ask");
                            LogUtil.verbose("askStatusMap", askStatusMap.get("showTime") + " : " + title + " : " + askStatusMap.get("livingStatus"));
                            if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                                int status = -1;
                                if (!StringUtils.isEmpty(askStatusMap.get("livingStatus"))) {
                                    try {
                                        status = Integer.parseInt(askStatusMap.get("livingStatus"));
                                    } catch (Exception e) {
                                    }
                                }

                                if (status == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                    }
                                    if (livingShowVideo == 0) {
                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                        }
                                    }

                                    if (!ReminderManager.hasReminder(context, Integer.valueOf(obj.get("fileID")))) {

                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                        }

                                    } else {
                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                        }

                                    }

                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, obj));
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminderRight, obj));
                                    }


                                } else if (1 == status) {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                    }

                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(askStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == status) {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                    }
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                    }

                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                    }

                                }

                            } else {
                                if (imageOnRight) {
                                    viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                } else {
                                    viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                }

                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }

                            }
                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else if (articleType != null && articleType.equals(0 + "") && !StringUtils.isEmpty(newsList.get(numCastFinal).get("投票开始时间")) && !StringUtils.isEmpty(newsList.get(numCastFinal).get("投票结束时间"))) {//投票
                            HashMap<String, String> voteStatusMap = buildLivingStatus(obj, "vote");
                            LogUtil.verbose("askStatusMap", voteStatusMap.get("showTime") + " : " + title + " : " + voteStatusMap.get("livingStatus"));
                            if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                                int status = -1;
                                if (!StringUtils.isEmpty(voteStatusMap.get("livingStatus"))) {
                                    try {
                                        status = Integer.parseInt(voteStatusMap.get("livingStatus"));
                                    } catch (Exception e) {
                                    }
                                }

                                if (status == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                    }
                                    if (livingShowVideo == 0) {
                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setVisibility(View.VISIBLE);
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                        }
                                    }

                                    if (!ReminderManager.hasReminder(context, Integer.valueOf(obj.get("fileID")))) {
                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                        }

                                    } else {
                                        if (imageOnRight) {
                                            viewHolderNomal.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                        } else {
                                            viewHolderNomal.tvNewsLivingReminderRight.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                        }

                                    }

                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, obj));
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminderRight, obj));
                                    }


                                } else if (1 == status) {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                    }

                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(voteStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == status) {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                    }
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    if (imageOnRight) {
                                        viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                    } else {
                                        viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                    }

                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                    if (theme.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                    }

                                }

                            } else {
                                if (imageOnRight) {
                                    viewHolderNomal.tvNewsLivingReminder.setVisibility(View.GONE);
                                } else {
                                    viewHolderNomal.tvNewsLivingReminderRight.setVisibility(View.GONE);
                                }

                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                                }
                            }
                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else {
                            // Plain news without either pair of times shows no badge.
                            viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {//专题
                        if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }

                    }

                    // Titles get 1.2x line spacing when the left image ratio is above 1.3334, for
                    // example "1.7778", and 1.5x otherwise; the resource must parse as a float.
                    String strLeftImageRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
                    float leftImageRatio = Float.parseFloat(strLeftImageRatio);//获取列表图比例

                    if (leftImageRatio > 1.3334) {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0f, 1.2f);
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0f, 1.5f);
                    }
                    titleView = finalTvNewsItemTitle1;
                }
                // Tag text and reminder backgrounds are colored for both sub-layouts, gray in gray
                // mode and the theme color otherwise.
                if (theme.themeGray == 1) {
                    viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(Color.parseColor(theme.themeColor));
                }

                // The divider view follows isflag: 0 gives a 0.5 dp line inset 8 dp on each side,
                // 2 a 4 dp full-width bar, anything else a 1 dp full-width line. The params object
                // is edited in place on a possibly recycled view, so each branch sets height and
                // both margins.
                if (lastHighlight == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 0.5f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 8f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 8f);
                    viewHolderNomal.viewNomalLine.setLayoutParams(layoutParams);
                } else if (lastHighlight == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 4f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderNomal.viewNomalLine.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 1f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderNomal.viewNomalLine.setLayoutParams(layoutParams);
                }


                break;
            // Layout 2 (image sets, articleType "1", without big pictures) keeps all three image
            // slots; a missing URL shows new_list_nomal_item_image instead of hiding the slot, and
            // the read count follows the ordinary flag.
            case 2:
                LogUtil.debug("NewsAdapter", "NewsAdapter-TYPES_1-viewHolderImageNomal:" + obj.toString());
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.cleanText(title));
                titleView = viewHolderImageNomal.tvNewsItemTitle;


                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCount);
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(publishTime);
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }

                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(viewHolderImageNomal.tvNewsItemCopyright);
                }

                if (!StringUtils.isEmpty(leftImageUrl)) {
                    if (!imageLoadEnabled) {
                        viewHolderImageNomal.saImgNewsImage1.setImageDrawable(placeholderDrawable);
                        viewHolderImageNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImage1.setAdjustViewBounds(true);
                    } else {
                        if (theme.themeGray == 1) {
                            Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                    .into(viewHolderImageNomal.saImgNewsImage1);
                        } else {
                            Glide.with(context).load(leftImageUrl + (leftImageUrl != null && (leftImageUrl.endsWith(".gif") || leftImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderImageNomal.saImgNewsImage1);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage1.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                if (!StringUtils.isEmpty(secondMarkImageUrl)) {
                    if (!imageLoadEnabled) {
                        viewHolderImageNomal.saImgNewsImage2.setImageDrawable(placeholderDrawable);
                        viewHolderImageNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImage2.setAdjustViewBounds(true);
                    } else {
                        if (theme.themeGray == 1) {
                            Glide.with(context).load(secondMarkImageUrl + (secondMarkImageUrl != null && (secondMarkImageUrl.endsWith(".gif") || secondMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                    .into(viewHolderImageNomal.saImgNewsImage2);
                        } else {
                            Glide.with(context).load(secondMarkImageUrl + (secondMarkImageUrl != null && (secondMarkImageUrl.endsWith(".gif") || secondMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderImageNomal.saImgNewsImage2);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage2.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                if (!StringUtils.isEmpty(thirdMarkImageUrl)) {
                    if (!imageLoadEnabled) {
                        viewHolderImageNomal.saImgNewsImage3.setImageDrawable(placeholderDrawable);
                        viewHolderImageNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImage3.setAdjustViewBounds(true);
                    } else {
                        if (theme.themeGray == 1) {
                            Glide.with(context).load(thirdMarkImageUrl + (thirdMarkImageUrl != null && (thirdMarkImageUrl.endsWith(".gif") || thirdMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable)
                                    .into(viewHolderImageNomal.saImgNewsImage3);
                        } else {
                            Glide.with(context).load(thirdMarkImageUrl + (thirdMarkImageUrl != null && (thirdMarkImageUrl.endsWith(".gif") || thirdMarkImageUrl.endsWith(".GIF")) ? gifSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderDrawable).into(viewHolderImageNomal.saImgNewsImage3);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImage3.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                // Same sizing as the three-image sub-layout: precomputed width and height, 6 dp
                // gaps after the first two slots.
                LinearLayout.LayoutParams imageParams1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                imageParams1.rightMargin = DensityUtil2.dip2px(context, 6);

                LinearLayout.LayoutParams imageParams2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                imageParams2.rightMargin = DensityUtil2.dip2px(context, 6);

                LinearLayout.LayoutParams imageParams3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);

                viewHolderImageNomal.saImgNewsImage1.setLayoutParams(imageParams1);
                viewHolderImageNomal.saImgNewsImage2.setLayoutParams(imageParams2);
                viewHolderImageNomal.saImgNewsImage3.setLayoutParams(imageParams3);

                // Read items are shown dark gray here too, with the tag in gray or the theme
                // color.
                if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (theme.themeGray == 1) {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }

                // Divider sizing by isflag as in the ordinary layouts, applied to
                // newsListNomalImgView.
                if (lastHighlight == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 0.5f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 8f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 8f);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParams);
                } else if (lastHighlight == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 4f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 1f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(layoutParams);
                }
                break;
            // Layout 7, used for any item carrying activity, vote or question start times. The
            // kind is chosen in that order of precedence, and the badge text comes from the kind
            // plus the buildLivingStatus state; the kind "" stands for questions when a question
            // time was found.
            case 7:
                LogUtil.debug("NewsAdapter", "NewsAdapter-TYPES_7-title" + title);
                LogUtil.debug("NewsAdapter", "NewsAdapter-TYPES_7-viewHolderBigActive:" + obj.toString());
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.cleanText(title));
                titleView = viewHolderBig.tvNewsItemTitle;
                viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBig.tvReadCount.setText(readCount);

                String avdEndTime = obj.get(activeEndKey);
                String activityTime = obj.get(activeStartKey);
                String picJson = obj.get(picKey);
                String voteEndTime = obj.get(voteEndKey);
                String quesTime = obj.get(askStartKey);
                String avdQuestEndTime = obj.get(askEndKey);

                String picType;
                String showTime;
                HashMap<String, String> statusMap;
                // With none of the three start times statusMap stays null, showTime is the raw
                // activity end time, and no badge text is set in this case.
                if (activityTime != null && !"null".equalsIgnoreCase(activityTime) && activityTime.length() > 0) {
                    picType = "active";
                    statusMap = buildLivingStatus(obj, "active");
                    showTime = statusMap.get("showTime");
                } else if (picJson != null && !"null".equalsIgnoreCase(picJson) && picJson.length() > 0) {
                    picType = "vote";
                    statusMap = buildLivingStatus(obj, "vote");
                    showTime = statusMap.get("showTime");
                } else if (quesTime != null && !"null".equalsIgnoreCase(quesTime) && quesTime.length() > 0) {
                    picType = "";
                    statusMap = buildLivingStatus(obj, "ask");
                    showTime = statusMap.get("showTime");
                } else {
                    picType = "";
                    showTime = avdEndTime;
                    statusMap = null;
                }
                // States: "0" shows the wait label and the time to the start, "1" the in-progress
                // label and time to the end, "2" an ended label per kind, any other text a plain
                // label per kind.
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);//活动 投票 提问
                LogUtil.verbose("", "" + obj.get("title"));
                if (statusMap != null && !StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    if ("0".equals(statusMap.get("livingStatus"))) {//未开始
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {//进行中
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Questions in progress replace the generic in-progress label with the
                        // question-specific one.
                        if ("".equalsIgnoreCase(picType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {//已结束
                        if ("active".equalsIgnoreCase(picType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(picType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("".equalsIgnoreCase(picType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Ended items finish with the time line hidden.
                        viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(picType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(picType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("".equalsIgnoreCase(picType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(viewHolderBig.tvNewsItemCopyright);
                }
                // With an image, bigPic 1 selects ratio code 5 and any other value code 3;
                // RatioConfig turns the code into the frame's ratio, and code 3 pairs with the ad
                // placeholder while 5 pairs with the big one.
                if (!StringUtils.isEmpty(leftImageUrl)) {
                    viewHolderBig.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, "bigPic"));
                    }
                    int isBigMode;
                    if (bigPicType == 1) {
                        isBigMode = 5;
                    } else {
                        isBigMode = 3;
                    }

                    LogUtil.debug("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + isBigMode);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(isBigMode));
                    String imageStr = leftImageUrl + "";
                    if (!imageLoadEnabled) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(isBigMode == 3 ? adPlaceholder : bigPlaceholder);
                        viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                    } else {
                        if (theme.themeGray == 1) {
                            Glide.with(context).load(imageStr).centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .error(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .into(viewHolderBig.imgNewsItemBigImage);
                        } else {
                            Glide.with(context).load(imageStr).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .error(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .into(viewHolderBig.imgNewsItemBigImage);
                        }

                    }
                } else {
                    // Without an image, bigPic 0 or 2 gives code 3, 1 gives 5 and any other value
                    // 0 with the big placeholder.
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, "bigPic"));
                    }
                    int isBigMode;
                    if (bigPicType == 2 || bigPicType == 0) {
                        isBigMode = 3;
                    } else if (bigPicType == 1) {
                        isBigMode = 5;
                    } else {
                        isBigMode = 0;
                    }


                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(isBigMode));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(isBigMode == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                }

                // Video items (articleType "2") show the small tag image.
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                String subfix = (String) obj.get("");

                if (subfix != null && subfix.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(leftImageDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(rightImageDrawable);
                }

                // The live line is hidden and the badge view shown for every layout-7 row.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                }

                // Divider sizing by isflag, applied to newsItemBigTopView.
                if (lastHighlight == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 0.5f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 8f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 8f);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                } else if (lastHighlight == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 4f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 1f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                }

                break;
            // Ad layout 8 loads imgUrl rather than pic1. For non-GIF images sizeScale picks the
            // ratio code, defaulting to 3 when missing or not an integer; GIF images leave the
            // frame's ratio as it was.
            case 8:
                LogUtil.debug("NewsAdapter", "NewsAdapter-TYPES_8-viewHolderAd:" + obj.toString());
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.cleanText(title));
                titleView = viewHolderAd.tvNewsItemTitle;
                if (theme.themeGray == 1) {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderAd.tvNewsItemTitleAd.setTextColor(Color.parseColor(theme.themeColor));
                }

                String imgStr = imgUrl;
                if (!StringUtils.isEmpty(imgStr)) {
                    if (!imgStr.endsWith(".gif") && !imgStr.endsWith(".GIF")) {
                        int ratio;
                        if (obj != null && !StringUtils.isEmpty(ArticleMapUtil.getString(obj, "sizeScale"))) {
                            try {
                                ratio = Integer.parseInt(obj.get("sizeScale"));
                            } catch (Exception e) {
                                ratio = 3;
                            }
                        } else {
                            ratio = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(RatioConfig.getInstance().getRatio(ratio));
                        imgStr = imgStr + "";
                    }

                    // With image loading off, or without imgUrl, the ad placeholder is shown
                    // center-cropped.
                    if (!imageLoadEnabled) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(adPlaceholder);
                        viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderAd.imgNewsItemImage.setAdjustViewBounds(true);
                    } else {
                        if (theme.themeGray == 1) {
                            Glide.with(context).load(imgStr).centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(adPlaceholder).into(viewHolderAd.imgNewsItemImage);
                        } else {
                            Glide.with(context).load(imgStr).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(adPlaceholder).into(viewHolderAd.imgNewsItemImage);
                        }
                    }
                } else {
                    viewHolderAd.imgNewsItemImage.setImageDrawable(adPlaceholder);
                    viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderAd.imgNewsItemImage.setAdjustViewBounds(true);
                }


                // Divider sizing by isflag, applied to vSubHomeAd.
                if (lastHighlight == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 0.5f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 8f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 8f);
                    viewHolderAd.vSubHomeAd.setLayoutParams(layoutParams);
                } else if (lastHighlight == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 4f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderAd.vSubHomeAd.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 1f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderAd.vSubHomeAd.setLayoutParams(layoutParams);
                }
                break;
            // Big-picture layouts 9 to 15 show the ordinary fields plus a full-width image.
            // Specials get the special badge, live items the live state badge, others no badge;
            // the reminder button stays hidden in every live state here even though its text and
            // listener are set.
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                LogUtil.debug("zzz", "NewsAdapter-TYPES_0123467_BIG-viewHolderBig:" + obj.toString());
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.cleanText(title));
                titleView = viewHolderBig.tvNewsItemTitle;

                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);
                // Specials prefer realPublishTime as in the single-image layout.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                }

                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(viewHolderBig.tvNewsItemCopyright);
                }

                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);//直播
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                if (articleType != null && articleType.equals(3 + "")) {//专题
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    if (theme.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                    } else if (theme.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        biankuangDrawable.setColor(Color.parseColor(theme.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                    }
                } else if (articleType != null && articleType.equals(6 + "")) {//直播
                    // Same live state scheme as the ordinary layouts; an empty status map gives
                    // the plain live label, and the publish time is hidden for all live rows.
                    HashMap<String, String> livinigStatusMap = buildLivingStatus(obj, "living");
                    if (!StringUtils.isEmpty(livinigStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livinigStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
                        if ("0".equals(livinigStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderManager.hasReminder(context, Integer.valueOf(obj.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }

                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, obj));
                        } else if ("1".equals(livinigStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livinigStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livinigStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                        }
                    }

                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }


                // With an image the ratio code is 5 unless bigPic is 2, which gives 3; without an
                // image bigPic 0 or 2 gives 3, 1 gives 5 and other values 0.
                if (!StringUtils.isEmpty(leftImageUrl)) {
                    int isBigMode = 5;

                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, "bigPic"));
                    }

                    if (bigPicType == 2) {
                        isBigMode = 3;
                    }

                    LogUtil.debug("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + isBigMode);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(isBigMode));
                    String imageStr = leftImageUrl + "";
                    if (!imageLoadEnabled) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(isBigMode == 3 ? adPlaceholder : bigPlaceholder);
                        viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                    } else {
                        if (theme.themeGray == 1) {
                            Glide.with(context).load(imageStr).centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .error(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .into(viewHolderBig.imgNewsItemBigImage);
                        } else {
                            Glide.with(context).load(imageStr).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .error(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                    .into(viewHolderBig.imgNewsItemBigImage);
                        }
                    }
                } else {
                    int isBigMode;

                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, "bigPic"));
                    }

                    if (bigPicType == 2 || bigPicType == 0) {
                        isBigMode = 3;
                    } else if (bigPicType == 1) {
                        isBigMode = 5;
                    } else {
                        isBigMode = 0;
                    }


                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(isBigMode));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(isBigMode == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                }

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                String subfixTmp = (String) obj.get("");

                if (subfixTmp != null && subfixTmp.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(leftImageDrawable);
                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(rightImageDrawable);
                }
                // Read items get a dark gray title; tag and reminder colors follow gray mode or
                // the theme color.
                if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {//专题
                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getValue(obj, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                }

                // Divider sizing by isflag, applied to newsItemBigTopView.
                if (lastHighlight == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 0.5f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 8f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 8f);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                } else if (lastHighlight == 2) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 4f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    layoutParams.height = DensityUtil2.dip2px(context, 1f);
                    layoutParams.rightMargin = DensityUtil2.dip2px(context, 0f);
                    layoutParams.leftMargin = DensityUtil2.dip2px(context, 0f);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(layoutParams);
                }
                break;
            // Grid row: a new ViewPagerGridView built from columns, showCols, lifeBackground and
            // lastHighlight replaces whatever the gallery held, so the grid reflects the current
            // columns; with no columns the gallery is hidden.
            case 16:
                if (columns != null && columns.size() > 0) {
                    LogUtil.verbose("", columns.toString());
                    ViewPagerGridView viewPagerGridView = new ViewPagerGridView(context, columns, showCols, lifeBackground, lastHighlight);

                    if (viewHolderSubColumn.layoutGallery != null) {
                        viewHolderSubColumn.layoutGallery.removeAllViews();
                    }
                    if (viewPagerGridView != null && viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(viewPagerGridView);
                    }
                } else {
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                break;
            // Notice row (articleType "110"): noticeJson describes a notice column and its
            // entries. noticeType 2 shows a scrolling marquee with an image, other types a static
            // block of up to three headlines; flipping is stopped first so a recycled row does not
            // keep showing old titles.
            case 18:
                if (noticeJson != null) {
                    quickHolder.quickMarquee.stopFlipping();
                    final NoticeColumn mNoticeColumn = NoticeColumn.objectFromData(noticeJson);
                    if (mNoticeColumn.getColumn().getNoticeType() == 2) {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.GONE);
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);

                        if (theme.themeGray == 1) {
                            Glide.with(context).load(mNoticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_quick_item_image).fitCenter()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .into(quickHolder.imgQuickMarquee);
                        } else {
                            Glide.with(context).load(mNoticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_quick_item_image).fitCenter()
                                    .into(quickHolder.imgQuickMarquee);
                        }

                        List<String> list = new ArrayList<>();

                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        // The marquee shows min(noticeCount, entries) titles: noticeCount 5 with 3
                        // entries shows 3, noticeCount 2 with 4 entries shows 2.
                        int showSize2 = mNoticeColumn.getColumn().getNoticeCount();
                        int showSize3 = mNoticeColumn.getList().size();
                        if (showSize3 >= showSize2) {
                            for (int i = 0; i < showSize2; i++) {
                                list.add(mNoticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < showSize3; i++) {
                                list.add(mNoticeColumn.getList().get(i).getTitle());
                            }
                        }
                        quickHolder.quickMarquee.setOnClickListener(quickHolder.quickMarquee);
                        quickHolder.quickMarquee.startWithList(list);

                        // Marquee index i selects the same entry of the notice list; Gson and
                        // parseJsonToMap turn it back into a string map so openArticle can route
                        // it like a list item, with no title to grey.
                        quickHolder.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(i));
                                HashMap<String, String> map = parseJsonToMap(gsonItem);
                                if (map != null) {
                                    openArticle(null, map);
                                }

                            }
                        });

                        quickHolder.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap is skipped when ClickGuard reports a fast click;
                                // otherwise the notice column opens in NewsColumnListActivity with
                                // topStyle and listStyle 1.
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 1);
                                    bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(mNoticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // The more link appears only when the notice list has more than one entry.
                        if (showSize3 > 1) {
                            quickHolder.txtMoreQuick.setVisibility(View.VISIBLE);
                            quickHolder.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("topStyle", 1);
                                        bundle.putInt("listStyle", 1);
                                        bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(mNoticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            quickHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                        // Ends the notice case for the marquee variant; the static variant below
                        // sets its own listeners.
                        break;
                    } else {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);

                        // Static variant: the column name is cut to 6 characters and tags to 3.
                        // articleSize decides the rows: 3 or more shows three rows and the more
                        // link, 2 shows two, 1 shows one, and the list must hold at least that
                        // many entries, up to three, because indexes 0 to 2 are read directly.
                        String strColumnName = mNoticeColumn.getColumn().getColumnName();
                        if (strColumnName.length() > 6) {
                            strColumnName = strColumnName.substring(0, 6);
                        }

                        String strSubfix = mNoticeColumn.getList().get(0).getTag();

                        if (strSubfix != null && strSubfix.length() > 3) {
                            strSubfix = strSubfix.substring(0, 3);
                        }

                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        quickHolder.tvQuickTitle.setText(strColumnName);
                        if (theme.themeGray == 1) {
                            quickHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            quickHolder.vQuickTitle.setBackgroundColor(Color.parseColor(theme.themeColor));
                        }

                        if (mNoticeColumn.getColumn().getArticleSize() >= 3) {
                            quickHolder.layQuickMore.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem3.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                            quickHolder.tvQuickItem1.setText(mNoticeColumn.getList().get(0).getTitle());
                            quickHolder.tvQuickItem2.setText(mNoticeColumn.getList().get(1).getTitle());
                            quickHolder.tvQuickItem3.setText(mNoticeColumn.getList().get(2).getTitle());
                            quickHolder.tvQuickTag1.setVisibility(mNoticeColumn.getList().get(0).getTag() != null && !mNoticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag2.setVisibility(mNoticeColumn.getList().get(1).getTag() != null && !mNoticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag3.setVisibility(mNoticeColumn.getList().get(2).getTag() != null && !mNoticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);

                            String strSubfix2 = mNoticeColumn.getList().get(1).getTag();
                            String strSubfix3 = mNoticeColumn.getList().get(2).getTag();
                            if (strSubfix2 != null && strSubfix2.length() > 3) {
                                strSubfix2 = strSubfix2.substring(0, 3);
                            }
                            if (strSubfix3 != null && strSubfix3.length() > 3) {
                                strSubfix3 = strSubfix3.substring(0, 3);
                            }

                            quickHolder.tvQuickTag1.setText(strSubfix);
                            quickHolder.tvQuickTag2.setText(strSubfix2);
                            quickHolder.tvQuickTag3.setText(strSubfix3);

                            quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(1));
                                    HashMap<String, String> map = parseJsonToMap(gsonItem);
                                    if (map != null) {
                                        openArticle(null, map);
                                    }
                                }
                            });

                            quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(2));
                                    HashMap<String, String> map = parseJsonToMap(gsonItem);
                                    if (map != null) {
                                        openArticle(null, map);
                                    }
                                }
                            });

                            quickHolder.layQuickMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("topStyle", 1);
                                        bundle.putInt("listStyle", 1);
                                        bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(mNoticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });


                            if (theme.themeGray == 1) {
                                quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag3.setTextColor(Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                            }


                        } else {
                            quickHolder.layQuickMore.setVisibility(View.GONE);
                            quickHolder.layQuickItem3.setVisibility(View.GONE);
                            if (mNoticeColumn.getColumn().getArticleSize() == 2) {

                                String strSubfix2 = mNoticeColumn.getList().get(1).getTag();
                                if (strSubfix2 != null && strSubfix2.length() > 3) {
                                    strSubfix2 = strSubfix2.substring(0, 3);
                                }

                                quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                                quickHolder.tvQuickItem1.setText(mNoticeColumn.getList().get(0).getTitle());
                                quickHolder.tvQuickItem2.setText(mNoticeColumn.getList().get(1).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(mNoticeColumn.getList().get(0).getTag() != null && !mNoticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag2.setVisibility(mNoticeColumn.getList().get(1).getTag() != null && !mNoticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(strSubfix);
                                quickHolder.tvQuickTag2.setText(strSubfix2);

                                quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(1));
                                        HashMap<String, String> map = parseJsonToMap(gsonItem);
                                        if (map != null) {
                                            openArticle(null, map);
                                        }
                                    }
                                });

                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }


                            } else if (mNoticeColumn.getColumn().getArticleSize() == 1) {
                                quickHolder.layQuickItem2.setVisibility(View.GONE);
                                quickHolder.tvQuickItem1.setText(mNoticeColumn.getList().get(0).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(mNoticeColumn.getList().get(0).getTag() != null && !mNoticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(strSubfix);
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            }
                        }

                        // The first headline row opens entry 0 whenever the static variant is
                        // shown.
                        quickHolder.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(0));
                                HashMap<String, String> map = parseJsonToMap(gsonItem);
                                if (map != null) {
                                    openArticle(null, map);
                                }

                            }
                        });
                    }
                }
                break;
            // Special header row (articleType "111"): specialJson is the special column. Binding
            // it recomputes the read-count, live read-count and publish-time flags from the theme,
            // this column's showColRead and showColPubTime, and resources, and the new values then
            // apply to every row bound later.
            case 19:
                if (specialJson != null) {
                    // This local column shadows the adapter's column field for the rest of the
                    // case.
                    final NewsSpecialDataResponse.ColumnEntity column = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String showRead = context.getString(R.string.isShowReadCount);
                    String showLiveRead = context.getString(R.string.isShowLiveReadCount);


                    // Same precedence as updateDisplayFlags: theme hide-all first, then the
                    // column's "1", then the resource "0"; hideCounts matters only when the theme
                    // is null.
                    if (theme != null && theme.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (theme != null && !theme.isHideAllReadCount) {
                        if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (StringUtils.isEmpty(showRead) || !showRead.equals("0")) {
                                showReadCount = true;
                            } else {
                                showReadCount = false;
                            }

                            if (StringUtils.isEmpty(showLiveRead) || !showLiveRead.equals("0")) {
                                showLiveReadCount = true;
                            } else {
                                showLiveReadCount = false;
                            }
                        }
                    } else {
                        if (StringUtils.isEmpty(showRead) || !showRead.equals("0")) {
                            showReadCount = !hideCounts;
                        } else {
                            showReadCount = false;
                        }

                        if (StringUtils.isEmpty(showLiveRead) || !showLiveRead.equals("0")) {
                            showLiveReadCount = !hideCounts;
                        } else {
                            showLiveReadCount = false;
                        }
                    }


                    // Publish time follows the same ladder with the hide-all date flag,
                    // showColPubTime and isShowPublishTime, without hideCounts.
                    String showPublish = context.getString(R.string.isShowPublishTime);


                    if (theme != null && theme.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (theme != null && !theme.isHideAllPublishDate) {
                        if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else {
                            if (StringUtils.isEmpty(showPublish) || !showPublish.equals("0")) {
                                showPublishTime = true;
                            } else {
                                showPublishTime = false;
                            }
                        }
                    } else {
                        if (StringUtils.isEmpty(showPublish) || !showPublish.equals("0")) {
                            showPublishTime = true;
                        } else {
                            showPublishTime = false;
                        }
                    }


                    // With specialSub the counter shows specialSub beside a title of "/adCount"
                    // and the column name, so specialSub 2 and adCount 5 read as 2 next to "/5"
                    // and the name; without it only the name shows. The second block sets the
                    // final texts and colors the counter.
                    if (column != null) {
                        if (specialSub != null && adCount > 1) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + adCount + "    " + column.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(column.getColumnName());
                        }
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + adCount + "   " + column.getColumnName());

                            if (theme.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(theme.themeColor));
                            }
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(column.getColumnName());
                        }

                        // INVISIBLE rather than GONE keeps the more link's space when the column
                        // has no more items.
                        viewHolderSpecial.tvSpecialMore.setVisibility(column.hasMore ? View.VISIBLE : View.INVISIBLE);

                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 1);
                                    bundle.putSerializable("column", ColumnConverter.fromSpecialColumn(column));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            // Recommended subscriptions (articleType "9"): a SubHorizotalList built from the
            // visible recSubs replaces the gallery content; with none the gallery is hidden.
            case 20:
                if (recSubList != null && recSubList.size() > 0) {
                    SubHorizotalList subHorizotalList = new SubHorizotalList(
                            activity, context, recName, parentID, recSubList, 1, recTag, 1
                    );

                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (subHorizotalList != null && viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(subHorizotalList);
                    }
                } else {
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
                break;
            // Single subscription (articleType "10"): the first visible recSub supplies the logo,
            // and its more button opens that column's detail screen.
            case 21: //单条订阅
                if (recSubList != null && recSubList.size() > 0) {
                    if (theme.themeGray == 1) {
                        String imgUrl2 = recSubList.get(0).getImgUrl();
                        Glide.with(context).load(imgUrl2).centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(viewHolderSingleSub.itemSingleSubTitleCiv);
                    } else {
                        String imgUrl2 = recSubList.get(0).getImgUrl();
                        Glide.with(context).load(imgUrl2).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(viewHolderSingleSub.itemSingleSubTitleCiv);
                    }
                }
                viewHolderSingleSub.singleSubTv.setText(StringUtils.isEmpty(recName) ? "" : recName);
                final ViewHolderSingleSub singleSubHolder = viewHolderSingleSub;
                viewHolderSingleSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("", "" + recSubList.get(0).getColumnID());
                            intent.putExtra("news_title", "" + recSubList.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + recSubList.get(0).getColumnName());
                            intent.putExtra("logourl", recSubList.get(0).getImgUrl() == null ? "" : recSubList.get(0).getImgUrl().toString() + "");
                            // The Subscribe_style integer picks the detail screen: 0 selects
                            // SubDetailActivityK, other values NewSubDetailActivityK. The logo is
                            // the shared element, named with the column id.
                            int subScribleStyle = context.getResources().getInteger(R.integer.Subscribe_style);

                            if (subScribleStyle == 0) {
                                LogUtil.info("zzz", "SubDetailActivityK得到订阅的样式值：" + subScribleStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                LogUtil.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subScribleStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat options = ActivityOptionsCompat
                                    .makeSceneTransitionAnimation(activity, Pair.create((View) singleSubHolder.itemSingleSubTitleCiv, "" + recSubList.get(0).getColumnID()));
                            // Only API 16 and above take the options bundle for the shared-element
                            // transition; older versions start plainly.
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            // Single-special lists (articleType "11" and "14"): the recommended articles and the
            // row's settings, including the current show flags, go to a SingleSpecialHorizotalList
            // that replaces the gallery content; with no articles the gallery is hidden.
            case 22:
            case 25:
                if (recArticles != null && recArticles.size() > 0) {
                    SingleSpecialHorizotalList singleSpecialHorizotalList = new SingleSpecialHorizotalList(
                            context, recName, recType, parentID, recArticles, 1, recSubList, hideCounts, recTag, liveLabel, liveEndLabel, obj, activeStartKey, showReadCount, showPublishTime, 1
                    );
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    if (singleSpecialHorizotalList != null && viewHolderSingleSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderSingleSpecial.layoutGallery.addView(singleSpecialHorizotalList);
                    }
                } else {
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            // Multi-special list (articleType "12") built from the visible recSubs, replacing the
            // gallery content; hidden when there are none.
            case 23:
                if (recSubList != null && recSubList.size() > 0) {
                    MoreSpecialHorizotalList horizotalList = new MoreSpecialHorizotalList(context, recName, parentID, recSubList, 1, recTag, 1);
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (horizotalList != null && viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(horizotalList);
                    }
                } else {
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            // One-line subscription recommendation (articleType "13"): the first visible recSub
            // supplies name, description, logo and a subscribe toggle, and the first recArticle,
            // when present, is shown below in one of three picture styles. The article block
            // starts hidden on each bind.
            case 24: //一键订阅
                final ViewHolderOneSubRec oneSubRecHolder = viewHolderOneSubRec;
                oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (recSubList.size() > 0) {
                    final RecSubColumn.RecSubsBean mRecSubColumn = recSubList.get(0);
                    oneSubRecHolder.subColItemNameIv.setText(mRecSubColumn.getColumnName());
                    oneSubRecHolder.subColItemDesIv.setText(mRecSubColumn.getDescription());
                    final String imgUrl2 = mRecSubColumn.getImgUrl();
                    if (!StringUtils.isEmpty(imgUrl2)) {
                        if (theme.themeGray == 1) {
                            Glide.with(context).load(imgUrl2 + "").centerCrop()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(topicPlaceholder)
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            oneSubRecHolder.subColItemIv.setImageDrawable(drawable);
                                        }
                                    });
                        } else {
                            Glide.with(context).load(imgUrl2 + "").centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(topicPlaceholder)
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            oneSubRecHolder.subColItemIv.setImageDrawable(drawable);
                                        }
                                    });
                        }

                    }
                    // The button background must be a GradientDrawable. Subscribed columns show
                    // gray text with a 1 dp gray stroke; others show the theme color for text and
                    // stroke.
                    GradientDrawable gd = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();
                    if (mRecSubColumn.isIsSubscribed()) {//已经订阅
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        gd.setStroke(DensityUtil2.dip2px(context, 1), context.getResources().getColor(R.color.text_color_aaa));
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(gd);
                    } else {
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(color);
                        gd.setStroke(DensityUtil2.dip2px(context, 1), color);
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(gd);
                    }
                    oneSubRecHolder.subColItemDyRv.setRippleColor(color, 0);

                    // Subscribe toggle: without login it opens the login screen; with an account
                    // whose uType is above 0, no mobile number and isMustBingPhone "1", it opens
                    // phone binding first. Otherwise it posts sid, cid, uid, type ("0"
                    // unsubscribes a subscribed column, "1" subscribes), the push client id as
                    // deviceID, and a signature.
                    oneSubRecHolder.subColItemDyIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (ReaderApplication.getInstace().isLogins) {
                                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                                if (accountInfo != null && accountInfo.getuType() > 0 && StringUtils.isEmpty(accountInfo.getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewRegisterActivity2.class);
                                    context.startActivity(intent);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                                } else {

                                    String uid = String.valueOf(accountInfo.getUid());
                                    String cid = String.valueOf(mRecSubColumn.getColumnID());
                                    String type = mRecSubColumn.isIsSubscribed() ? "0" : "1";
                                    String deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);

                                    HashMap<String, String> params = new HashMap<String, String>();
                                    try {
                                        // The signature covers sid, uid, cid, deviceId and type
                                        // concatenated in that order, so changing the order or any
                                        // field changes the signature.
                                        String sign = SignUtil.sign("", context.getResources().getString(R.string.post_sid) + uid + cid + deviceId + type);
                                        params.put("sid", context.getResources().getString(R.string.post_sid));
                                        params.put("cid", cid);
                                        params.put("uid", uid);
                                        params.put("type", type);
                                        params.put("deviceID", deviceId);

                                        params.put("sign", sign);
                                        RequestManager.getInstance().postRequestWithParams("https://h5.news.example/api/".replace("api/", "") + "subscribe/subColFollow?", params, new RequestCallback<String>() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String data) {
                                                // Each successful cid result flips the button to the
                                                // state named by the response type and updates
                                                // recSubList at the same index, so entries are
                                                // matched by position. Success also posts sticky
                                                // refresh and subscription-change events on
                                                // EventBus; every result, success or not, shows its
                                                // message as a toast.
                                                if (!StringUtils.isEmpty(data)) {
                                                    FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(data);
                                                    if (folSubscribeBean != null && folSubscribeBean.getCids() != null) {
                                                        for (int t = 0; t < folSubscribeBean.getCids().size(); t++) {
                                                            if (folSubscribeBean.getCids().get(t).isSuccess()) {
                                                                if (folSubscribeBean.getType().equals("0")) {
                                                                    oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                                                                    oneSubRecHolder.subColItemDyIv.setTextColor(color);
                                                                    GradientDrawable gd = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();
                                                                    gd.setStroke(DensityUtil2.dip2px(context, 1), color);
                                                                    oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(gd);
                                                                    recSubList.get(t).setIsSubscribed(false);
                                                                } else {//已经订阅
                                                                    oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                                                                    oneSubRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                                                    GradientDrawable gd = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();
                                                                    gd.setStroke(DensityUtil2.dip2px(context, 1), context.getResources().getColor(R.color.text_color_aaa));
                                                                    oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(gd);
                                                                    recSubList.get(t).setIsSubscribed(true);
                                                                }

                                                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "" + folSubscribeBean.getCids().get(t).getMsg());

                                                                EventBus.getDefault().postSticky(new EventMessages.RefreshEvent2(true));
                                                                EventBus.getDefault().postSticky(new EventMessages.SubscribeChangeEvent(true, folSubscribeBean.getCids().get(t).getCid(), folSubscribeBean.getType()));
                                                            } else {
                                                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "" + folSubscribeBean.getCids().get(t).getMsg());
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                            }
                                        });
                                    } catch (GeneralSecurityException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                intent.setClass(context, NewLoginActivity.class);
                                context.startActivity(intent);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                            }
                        }
                    });
                    // Tapping the subscription header opens the column detail screen with the logo
                    // as shared element, chosen by Subscribe_style as in layout 21.
                    oneSubRecHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("", "" + mRecSubColumn.getColumnID());
                                intent.putExtra("news_title", "" + mRecSubColumn.getColumnName());
                                intent.putExtra("columnFullName", "" + mRecSubColumn.getColumnName());
                                intent.putExtra("logourl", imgUrl2.toString() + "");

                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat options = ActivityOptionsCompat
                                        .makeSceneTransitionAnimation(activity, Pair.create((View) oneSubRecHolder.subColItemIv, "" + mRecSubColumn.getColumnID()));
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }

                            }
                        }
                    });

                    // Article block: publish time, cleaned title in read or unread color, and a
                    // click that opens the article converted to a string map, tagged with this
                    // row's list index.
                    if (recArticles.size() > 0) {
                        oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        RecSubColumn.RecArticlesBean mRecArticle = recArticles.get(0);
                        String publishTimeTmp = mRecArticle.getPublishTime();
                        // 时间解析
                        if (publishTimeTmp != null && !publishTimeTmp.equals("")) {
                            oneSubRecHolder.tvNewsItemPublishTime.setText(DateUtil.formatTime(publishTimeTmp));
                        }


                        final String title2 = StringUtils.cleanText(mRecArticle.getTitle());
                        oneSubRecHolder.tvNewsItemTitle.setText(title2);
                        if (BehaviorCheck.hasRead(context, mRecArticle.getFileID())) {
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }

                        HashMap<String, String> map1 = parseJsonToMap(new Gson().toJson(mRecArticle));
                        oneSubRecHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ItemClickListener(oneSubRecHolder.tvNewsItemTitle, map1, numCastFinal));


                        // Titles over four lines are cut at the end of the fourth line minus four
                        // characters and get "...", and the expand hint shows; if line four ends
                        // at character 60 the first 56 characters remain. The check runs once,
                        // either immediately when a layout already exists or from a one-shot
                        // global layout listener that removes itself; isFirst is an array so both
                        // paths share the flag.
                        ViewTreeObserver vto = oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver();
                        final boolean[] isFirst = {false};
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isFirst[0]) {
                                    oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    // 超过四行时截断标题并显示展开提示
                                    if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int lineEndIndex = oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String text2 = title2.subSequence(0, lineEndIndex - 4) + "...";
                                        oneSubRecHolder.tvNewsItemTitle.setText(text2);
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    isFirst[0] = true;
                                }
                            }
                        });


                        if (oneSubRecHolder.tvNewsItemTitle.getLayout() != null && !isFirst[0]) {
                            if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String text2 = title2.subSequence(0, oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                oneSubRecHolder.tvNewsItemTitle.setText(text2);
                                oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            isFirst[0] = true;
                        }

                        oneSubRecHolder.tvNewsItemAbstractShow.setTextColor(color);
                        oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        // bigPic 0: three rounded images when pic1 to pic3 are all set or the
                        // article is an image set (type 1), else a single rounded image when pic1
                        // exists. Other bigPic values use the big rounded image, ratio code 3 for
                        // bigPic 2 and 5 otherwise.
                        if (mRecArticle.getBigPic() == 0) {
                            if ((!StringUtils.isEmpty(mRecArticle.getPic1())) && (!StringUtils.isEmpty(mRecArticle.getPic2())) && (!StringUtils.isEmpty(mRecArticle.getPic3()))
                                    || mRecArticle.getArticleType() == 1) {
                                loadImage(mRecArticle.getPic1(), oneSubRecHolder.saImgNewsRoundImage1);
                                loadImage(mRecArticle.getPic2(), oneSubRecHolder.saImgNewsRoundImage2);
                                loadImage(mRecArticle.getPic3(), oneSubRecHolder.saImgNewsRoundImage3);
                                oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else {
                                if (!StringUtils.isEmpty(mRecArticle.getPic1())) {
                                    loadImage(mRecArticle.getPic1(), oneSubRecHolder.flNewsListNomalLeftRoundImage);
                                    oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            int isBigMode = 5;
                            if (mRecArticle.getBigPic() == 2) {
                                isBigMode = 3;
                            }
                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(isBigMode));
                            if (!StringUtils.isEmpty(mRecArticle.getPic1())) {
                                String imageStr = mRecArticle.getPic1() + "";
                                if (!imageLoadEnabled) {
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(isBigMode == 3 ? adPlaceholder : bigPlaceholder);
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                                } else {
                                    if (theme.themeGray == 1) {
                                        Glide.with(context).load(imageStr).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                                .error(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new GlideRoundTransform(context, 5)})
                                                .into(oneSubRecHolder.imgNewsListItemBigRivImage);
                                        // Gray mode here desaturates with a saturation-0 color
                                        // filter on the view, while the Glide request applies
                                        // center crop and 5-unit rounded corners.
                                        ColorMatrix matrix = new ColorMatrix();
                                        matrix.setSaturation(0);
                                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                        oneSubRecHolder.imgNewsListItemBigRivImage.setColorFilter(filter);
                                    } else {
                                        Glide.with(context).load(imageStr).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                                .error(isBigMode == 3 ? adPlaceholder : bigPlaceholder)
                                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new GlideRoundTransform(context, 5)})
                                                .into(oneSubRecHolder.imgNewsListItemBigRivImage);
                                    }
                                }
                            } else {
                                oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(isBigMode == 3 ? adPlaceholder : bigPlaceholder);
                                oneSubRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                oneSubRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                            }

                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // Every row backed by an item gets a row click carrying that item map and its list index;
        // titleView is the title the layout bound, or null for layouts without one.
        if (newsContentView != null && newsList.size() > numCastFinal) {
            // 点击事件
            newsContentView.setOnClickListener(new ItemClickListener(titleView, newsList.get(numCastFinal), numCastFinal));
        }

        return newsContentView;
    }

    /**
     * Loads an image into a rounded slot of layout 24 with the three-image suffix rules and
     * placeholder; in gray mode a saturation-0 color filter is set on the view. With image loading
     * off the placeholder is shown center-cropped instead.
     */
    private void loadImage(String path, ImageView iv) {
        if (imageLoadEnabled) {
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load(path + (path != null && (path.endsWith(".gif") || path.endsWith(".GIF"))
                                ? gifSuffix
                                : imageSuffix))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderDrawable)
                        .into(iv);

                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                iv.setColorFilter(new ColorMatrixColorFilter(cm));
            } else {
                Glide.with(context)
                        .load(path + (path != null && (path.endsWith(".gif") || path.endsWith(".GIF"))
                                ? gifSuffix
                                : imageSuffix))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderDrawable)
                        .into(iv);
            }
        } else {
            iv.setImageDrawable(placeholderDrawable);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setAdjustViewBounds(true);
        }
    }

    /**
     * 开始热点滚动
     */
    public void startMarquee() {

        // Acts only on the most recently bound notice holder and does nothing before one has been
        // bound.
        if (null != quickHolder && null != quickHolder.quickMarquee) {
            quickHolder.quickMarquee.start();
        }
    }

    /**
     * 暂停热点滚动
     */
    public void stopMarquee() {
        // Same holder rule as startMarquee.
        if (null != quickHolder && null != quickHolder.quickMarquee) {
            quickHolder.quickMarquee.stop();
        }
    }

    /**
     * 根据主题、栏目和配置决定阅读量、发稿时间是否显示
     */
    private void updateDisplayFlags() {
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        //阅读量是否显示
        if (null != theme && theme.isHideAllReadCount) {
            //theme调整 true就全部隐藏
            showReadCount = false;
            showLiveReadCount = false;

        } else if (null != theme && !theme.isHideAllReadCount) {
            if (null != column && (null != column.showColRead) && (column.showColRead.equals("1"))) {
                //true-隐藏
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                //false
                //配置的字段是0 则不显示 否则显示
                if (StringUtils.isEmpty(isShowReadCount)) {
                    showReadCount = true;
                } else {
                    if (isShowReadCount.equals("0")) {
                        showReadCount = false;
                    } else {
                        showReadCount = true;
                    }
                }

                /**
                 * 直播进行中的文章上-阅读数显示参数单独配置
                 * */
                //配置的字段是0 则不显示 否则显示
                if (StringUtils.isEmpty(isShowLiveReadCount)) {
                    showLiveReadCount = true;
                } else {
                    if (isShowLiveReadCount.equals("0")) {
                        showLiveReadCount = false;
                    } else {
                        showLiveReadCount = true;
                    }
                }
            }

        } else {
            //配置的字段是0 则不显示 否则按hideCounts决定
            if (StringUtils.isEmpty(isShowReadCount)) {
                showReadCount = !hideCounts;
            } else {
                if (isShowReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = !hideCounts;
                }
            }
            /**
             * 直播进行中的文章上-阅读数显示参数单独配置
             * */
            //配置的字段是0 则不显示 否则按hideCounts决定
            if (StringUtils.isEmpty(isShowLiveReadCount)) {
                showLiveReadCount = !hideCounts;
            } else {
                if (isShowLiveReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = !hideCounts;
                }
            }
        }

        //发稿时间是否显示
        String isShowPublishTime = context.getString(R.string.isShowPublishTime);
        if (null != theme && theme.isHideAllPublishDate) {
            //theme调整 true就全部隐藏
            showPublishTime = false;
        } else if (null != theme && !theme.isHideAllPublishDate) {
            if (null != column && (null != column.showColPubTime) && (column.showColPubTime.equals("1"))) {
                //true-隐藏
                showPublishTime = false;
            } else {
                //false ，配置的字段是0 则不显示 否则显示
                if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            //配置的字段是0 则不显示 否则显示
            if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * 打开文章详情
     */
    private void openArticle(TextView titleTv, HashMap<String, String> item) {
        if (titleTv != null) {
            titleTv.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = com.galvovex.jingmen.common.ArticleMapUtil.getValue(item, "articleType");
        String askStartTime = item.get(askStartKey);

        if (articleType != null) {
            String columnName = "";
            // The item map itself gains a columnFullColumn entry, so the caller's map is modified:
            // this adapter's column name when set, else column.getFullNodeName(), else empty text.
            if (!StringUtils.isEmpty(this.columnName)) {
                columnName = this.columnName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                columnName = column.getFullNodeName();
            }

            item.put("columnFullColumn", columnName);
            if (articleType.equalsIgnoreCase("4") && //问吧
                    askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                ArticleRouter.openAsk(context, item);
            } else if (articleType.equalsIgnoreCase("0")) {
                ArticleRouter.openNews(context, item, columnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                ArticleRouter.openVideo(context, item);
            } else if (articleType.equalsIgnoreCase("1")) {
                ArticleRouter.openImages(context, item, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                ArticleRouter.openSpecial(context, item, hideCounts);
            } else if (articleType.equalsIgnoreCase("4")) {
                ArticleRouter.openByType(context, item, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                ArticleRouter.openLive(context, item);
            }else if (articleType.equals("7")) {
                ArticleRouter.openNews(context, item, columnId);
            } else if (articleType.equals("8")) {
                ArticleRouter.openByType(context, item, articleType);
            }
            LogUtil.d("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + item);
            // The click is recorded under the same column name that was written into the item.
            com.galvovex.jingmen.common.ActionRecorder.getInstance().recordClick(columnName, com.galvovex.jingmen.common.ArticleMapUtil.getValue(item, "fileID"));
        }
    }

    /**
     * Flattens a JSON object's top-level entries into strings: numbers become decimal text, nested
     * objects and arrays their JSON text and JSON null the text "null"; {"fileID":12,"title":"a"}
     * gives fileID "12" and title "a". Malformed JSON is logged and yields an empty map rather
     * than null.
     */
    private HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String value = jsonObject.get(key).toString();
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 记录点击position
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * 记录点击数据原始data
     */
    public HashMap<String, String> getExtraData() {
        return extraData;
    }

    public void setExtraData(HashMap extraData) {
        this.extraData = extraData;
    }

    /**
     * 根据开始、结束时间计算状态和显示时间
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> tempMap, String taskType) {
        HashMap<String, String> livingMap = new HashMap<String, String>();

        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(taskType)) {
            startTimeStr = tempMap.get(liveStartLabel);
            endTimeStr = tempMap.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(taskType)) {
            startTimeStr = tempMap.get(activeStartKey);
            endTimeStr = tempMap.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(taskType)) {
            startTimeStr = tempMap.get(picKey);
            endTimeStr = tempMap.get(voteEndKey);
        } else if ("ask".equals(taskType)) {
            startTimeStr = tempMap.get(askStartKey);
            endTimeStr = tempMap.get(askEndKey);
        }

        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return livingMap;
        }

        LogUtil.d("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        Date currentTime = DateUtil.parse(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtil.parse(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.parse(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null || !endTime.after(startTime)) {
            return livingMap;
        }

        String showTimeStr = "";
        // Example with start 10:00 and end 12:00: at 09:30 status "0" and showTime is the
        // 09:30-to-10:00 interval; at 11:00 status "1" with the interval to 12:00; at 12:30 status
        // "2" without showTime. At exactly 10:00 or 12:00 neither before nor after holds, so
        // livingStatus is empty text.
        if (currentTime.before(startTime)) {
            showTimeStr = DateUtil.formatInterval(null, currentTime, startTime);
            livingMap.put("livingStatus", "0");
            livingMap.put("showTime", showTimeStr);
            LogUtil.d("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + showTimeStr);
        } else if (currentTime.after(startTime) && currentTime.before(endTime)) {//距离end
            showTimeStr = DateUtil.formatInterval(null, currentTime, endTime);
            livingMap.put("livingStatus", "1");
            livingMap.put("showTime", showTimeStr);

        } else if (currentTime.after(endTime)) {
            showTimeStr = DateUtil.formatInterval(null, currentTime, endTime);
            livingMap.put("livingStatus", "2");
        } else {
            livingMap.put("livingStatus", "");
        }
        return livingMap;
    }

    /**
     * Holder with only the gallery container into which the single-special list is added.
     */
    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder with only the gallery container into which the multi-special list is added.
     */
    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 重新设置头条轮播间隔
     */
    public void refreshHeaderDelay() {
        // Applies the headrViewIsAutoScrollTime resource, parsed as an int, to the carousel of the
        // last header bound; it does nothing before a header row exists.
        if (null != headerHolder && null != headerHolder.headerView) {
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    /**
     * 头条轮播重新开始
     */
    public void startHeaderAutoScroll() {
        // Restarts the carousel of the last header bound; no effect before one exists.
        if (null != headerHolder && null != headerHolder.headerView) {
            headerHolder.headerView.rollPager.startAutoPlay();
        }
    }

    /**
     * 主题色描边样式
     */
    private void applyOutlineStyle(TextView cityTv) {
        // Turns a text view into an outlined badge: 0.5 dp stroke, 3 dp corners, stroke and text
        // gray in gray mode or the theme color otherwise, and makes it visible; callers hide it
        // first so only isCopyright "1" items show it.
        GradientDrawable drawable = new GradientDrawable();
        int strokeWidth = DensityUtil2.dip2px(context, 0.5f); // 边框宽度
        int roundRadius = DensityUtil2.dip2px(context, 3f); // 圆角半径
        int strokeColor = (theme.themeGray == 1) ?
                context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor); // 边框颜色
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(roundRadius);
        cityTv.setBackgroundDrawable(drawable);
        cityTv.setTextColor((theme.themeGray == 1) ?
                context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        cityTv.setVisibility(View.VISIBLE);

    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change whenever rows shift.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // 26 pools cover layout codes 0 to 25; ListView recycles views only within the pool of a
        // row's code.
        return 26;
    }

    /**
     * 直播提醒点击：添加或取消系统闹钟提醒
     */
    public class ReminderClickListener implements View.OnClickListener {

        TextView statusTv;

        HashMap<String, String> tempMap;

        Date formatDate;

        /**
         * Parsing happens here, when the row is bound, so the alarm time reflects the item's
         * values at that moment.
         */
        public ReminderClickListener(TextView statusTv, HashMap<String, String> tempMap) {
            this.statusTv = statusTv;
            this.tempMap = tempMap;
            String startTime = tempMap.get(liveStartLabel);
            if (StringUtils.isEmpty(startTime)) {
                startTime = tempMap.get(askStartKey);
            }
            if (StringUtils.isEmpty(startTime)) {
                startTime = tempMap.get(picKey);
            }
            formatDate = DateUtil.parse(startTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            // ReminderCenter and ReminderManager are updated together in both directions, and the
            // button text switches between the add text and the set text to match.
            ReminderBean bean = new ReminderBean();
            bean.setFileId(Integer.valueOf(tempMap.get("fileID")));
            bean.setLinkID(Integer.valueOf(tempMap.get("linkID")));
            bean.setTitle(tempMap.get("title"));
            bean.setAlarm(formatDate.getTime());
            if (ReminderManager.isReminderAdded(context, Integer.valueOf(tempMap.get("fileID")))) { //已添加，取消
                ReminderCenter.getInstance().remove(bean);
                ReminderManager.removeReminder(context, bean);
                statusTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            } else { //添加到闹钟
                //开始时间两分钟前提醒
                ReminderManager.addReminder(context, bean, formatDate.getTime() - 120000);
                ReminderCenter.getInstance().add(bean);
                statusTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            }
        }

    }

    /**
     * 订阅一行式布局
     */
    static class ViewHolderOneSubRec {
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;


        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views shared by layouts 1, 3, 4, 5 and 6: a single-image sub-layout with left and right
     * image frames, and a three-image sub-layout whose views end in 1; getView shows one
     * sub-layout per row.
     */
    static class ViewHolderNomal {
        @Bind(R.id.news_list_nomal_item_view)
        View viewNomalLine;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;

        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_image_right)
        SelfadaptionImageView saImgNewsImageRight;

        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;

        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of layout 2: title, metadata, three image slots sized in getView, and the divider
     * newsListNomalImgView.
     */
    static class ViewHolderImageNomal {

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used by layout 7 and the big-picture layouts 9 to 15; rflNewsItemBigImage sets the image
     * ratio and newsItemBigTopView is the divider sized by isflag.
     */
    static class ViewHolderBig {
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.img_news_item_big_image)
        ImageView imgNewsItemBigImage;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder with only the gallery container into which the sub-column grid is added.
     */
    static class ViewHolderSubColumn {


        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the ad layout 8; layoutAdRatio takes the ratio chosen from sizeScale and vSubHomeAd
     * is the divider.
     */
    static class ViewHolderAd {

        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Notice row views: the marquee variant (image, marquee, more link) and the static variant
     * with a titled header and up to three headline rows, each with a tag badge.
     */
    static class ViewHolderQuick {
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Title, counter and more link of the special-header row (layout 19).
     */
    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder with only the gallery container into which the recommended-subscription list is
     * added.
     */
    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Title, more button and logo of the single-subscription row (layout 21); the logo doubles as
     * the shared element when the detail screen opens.
     */
    static class ViewHolderSingleSub {
       @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
       @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
       @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
