package com.galvovex.jingmen.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.RatioConfig;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.ViewPagerGridView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Everything decided in the constructor stays fixed for the adapter's life, so a change to theme
 * flags, network state or resource strings takes effect only in a new adapter. Rendering reads
 * listData, headCount and columns on every call, so callers that change them must notify the
 * adapter through the usual RecyclerView calls.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes produced by getViewTypeForPosition. onCreateViewHolder and onBindViewHolder
     * switch on the same numbers written as literals, so renumbering a constant means changing
     * both switches as well.
     */
    private final int TYPE_17 = 17;
    private final int TYPE_HEAD = 0;
    private final int TYPE_NORMAL_1 = 1;
    private final int TYPE_IMAGE_2 = 2;
    private final int TYPE_NORMAL_3 = 3;
    private final int TYPE_NORMAL_4 = 4;
    private final int TYPE_NORMAL_5 = 5;
    private final int TYPE_NORMAL_6 = 6;
    private final int TYPE_AD = 8;
    private final int TYPE_ACTIVE = 7;
    private final int TYPE_SUB_COLUMN = 16;
    private final int TYPE_BIG_9 = 9;
    private final int TYPE_BIG_10 = 10;
    private final int TYPE_BIG_11 = 11;
    private final int TYPE_BIG_12 = 12;
    private final int TYPE_BIG_13 = 13;
    private final int TYPE_BIG_14 = 14;
    private final int TYPE_ACTIVE_ITEM = 15;
    /**
     * Backing list of articles, each a map from field name to string value. The constructor keeps
     * the caller's list object rather than a copy, getItemCount reports its size, and the same map
     * objects are handed to click listeners, which write extra keys into them.
     */
    private ArrayList<HashMap<String, String>> listData = new ArrayList();
    /**
     * Filled only by splitItems: the first headCount entries go to headItems and the rest to
     * tailItems.
     */
    private ArrayList<HashMap<String, String>> headItems = new ArrayList();
    private ArrayList<HashMap<String, String>> tailItems = new ArrayList();
    /**
     * Count of leading listData entries that the row mapping steps over. With headCount 3 and no
     * sub-columns, adapter position 1 shows entry 3; with 0, rows start at entry 0. It is public
     * and read on every bind and type lookup, so changing it changes the mapping immediately.
     */
    public int headCount = 0;
    /**
     * Column id passed to ArticleRouter when a picture-text article, an activity or an album is
     * opened; stays 0 unless a caller sets it.
     */
    public int columnId = 0;
    private String emptyText = "";
    private Activity activity;
    private String columnIdParam = "&columnId=";
    /**
     * Preferred full column name for click handling and recording; when empty, the column's full
     * node name is used instead.
     */
    private String fullColumnName;
    private String logoUrl = "";
    private Context context;
    /**
     * Column the list belongs to. Its keyword JSON and its showColRead and showColPubTime flags
     * are read in the constructor, and its full node name on each click.
     */
    private Column column;
    /**
     * Application object cast to ThemeData. Its themeGray and themeColor are read on every bind,
     * so row colours follow the theme at bind time; themeColor must be a string Color.parseColor
     * accepts whenever themeGray is not 1, or the parse throws.
     */
    private ThemeData theme;
    /**
     * Placeholder for the single image of normal rows, chosen to match the configured single-image
     * ratio.
     */
    private Drawable leftPlaceholder;
    /**
     * bigPlaceholder and adPlaceholder are chosen in big-image rows by sizeScale: 3 takes
     * adPlaceholder, any other value takes bigPlaceholder.
     */
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    /**
     * Default placeholder for three-image cells unless the three-image ratio matches the second
     * recognised value, in which case bigPlaceholder is used instead.
     */
    private Drawable leftImageDefault;
    /**
     * Last bigPic value parsed from any item, shared between type lookup and binding. An item
     * without a bigPic value inherits whatever the previous parse left here; it starts at 0.
     */
    private int bigPicMode = 0;
    /**
     * Source icons for the small tag image; each bind copies them into new BitmapDrawables with
     * the same names, which shadow these fields inside onBindViewHolder.
     */
    private Drawable voiceIcon;
    private Drawable videoIcon;
    /**
     * Columns per row for the sub-column grid; 4 unless the column keyword JSON provides showCols.
     */
    private int showCols = 4;
    /**
     * Controls empty pictures in normal rows: 1 loads a picture or hides its view when empty, 2
     * loads it or shows a placeholder, any other value hides the view.
     */
    private String defaultImageMode = "1";
    /**
     * Sub-columns to show in a grid row. When non-empty, one adapter row becomes the grid and the
     * position shifts in getItemViewType and onBindViewHolder account for it.
     */
    public ArrayList<NewColumn> columns;
    /**
     * Map and position of the last tapped row, stored by NewsItemClickListener through the two
     * setters.
     */
    private HashMap<String, String> clickedData;
    private int clickedPosition;
    /**
     * Holds the Wi-Fi check result only when the theme turns on its isWiFi option, otherwise true;
     * it is set once in the constructor.
     */
    private boolean isWifi = true;
    /**
     * Width-to-height ratio of each three-image cell, parsed from a string resource; the cell
     * height is the width divided by it.
     */
    private float threeImageRatio;
    /**
     * Suffixes appended to three-image URLs: threeImageGifSuffix for URLs ending in .gif or .GIF,
     * threeImageSuffix for all others.
     */
    private String threeImageSuffix;
    private String threeImageGifSuffix;
    private Drawable threeImagePlaceholder;
    /**
     * Screen width in pixels taken from the activity's default display in the constructor.
     */
    private int screenWidth;
    /**
     * Pixel size of one three-image cell, applied as fixed layout params to every cell of
     * three-image and album rows.
     */
    private int threeImageWidth;
    private int threeImageHeight;

    /**
     * Map keys under which list entries carry live start and end times; the label fields hold the
     * same strings.
     */
    private String livingStartKey = "直播开始时间";
    private String livingStartLabel = "直播开始时间";
    private String livingEndKey = "直播结束时间";
    private String livingEndLabel = "直播结束时间";

    /**
     * Map keys for activity, vote and question start and end times. A start value that is
     * non-empty and not the literal text null decides which kind an activity row is.
     */
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    /**
     * Drawable resource shown in single-image rows when defaultImageMode is 2 and pic1 is empty.
     */
    private int placeholderResId;
    /**
     * Suffixes appended to single-image URLs: gifSuffix when the URL ends in .gif or .GIF,
     * normalSuffix otherwise.
     */
    private String normalSuffix;
    /**
     * Parsed from a resource; 0 shows the reminder button for upcoming lives in normal rows, any
     * other value hides it.
     */
    private int livingShowVideo;
    private String gifSuffix;
    /**
     * True when the single image of normal rows sits in the left slot, false for the right slot.
     */
    private boolean imageOnLeft = true;
    /**
     * Horizontal space in dp subtracted from the screen width before it is split into three cells.
     */
    private int paddingDp = 28;
    /**
     * Visibility flags for read counts, live read counts and publish times, resolved once in the
     * constructor.
     */
    private boolean showReadCount = true, showLiveReadCount = true, showPublishTime = true;
    /**
     * Set to true only inside getViewTypeForPosition when a bind-time lookup reaches the
     * sub-column slot; until then the header-based position shifts are skipped.
     */
    private boolean hasSubColumnHeader = false;
    /**
     * True when the column keyword JSON has hideReadCount equal to 1; also passed along when a
     * special is opened.
     */
    private boolean hideReadCount = false;
    /**
     * Optional callback given the holder's adapter position when a whole item view is tapped; ad
     * and sub-column rows do not register for it.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * Cache manager bound to the application context at construction.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * Callback for taps on a whole item view, receiving the adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Requires an Activity as context, since it is cast and its WindowManager gives the screen
     * width, and a non-null column, whose keyword is read before any null check. All resources
     * read here must exist, and the three-image ratio string must parse as a float.
     */
    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> listData, int
            headCount, Column column, String logoUrl) {
        super();
        this.theme = ((ThemeData) ReaderApplication.applicationContext);
        this.activity = ((Activity) context);
        this.context = context;
        this.listData = listData;
        this.headCount = headCount;
        this.column = column;
        this.logoUrl = logoUrl;
        // The keyword is optional JSON; a parse failure or a missing key is swallowed and leaves
        // the defaults of 4 columns and read counts not hidden.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject obj = new JSONObject(keyword);
                if (obj.has("showCols")) {
                    showCols = obj.getInt("showCols");
                }
                // getInt throws when hideReadCount is absent, so it is read after showCols; the
                // catch then keeps the showCols value already stored. Only the value 1 turns
                // hiding on.
                int isHide = obj.getInt("hideReadCount");
                if (1 == isHide) {
                    hideReadCount = true;
                }
            } catch (Exception e) {

            }

        }
        // A failure to read or parse the resource leaves livingShowVideo at 0, the value that
        // shows the reminder button for upcoming lives.
        try {
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {

        }
        // Read once here; binding compares it with the strings 1 and 2 on every row.
        defaultImageMode = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Runs after headCount is set, because the split depends on it.
        splitItems(listData);

        // A resource value of 0 hides the count; an empty or any other value shows it.
        String isShowReadCountFromConfig = context.getString(R.string.isShowReadCount);//是否显示阅读数
        String isShowLiveCountFromConfig = context.getString(R.string.isShowLiveReadCount);
        // Precedence: a theme that hides all read counts wins; otherwise a column whose
        // showColRead is 1 hides both counts; otherwise the two resource flags decide each count
        // separately. The final else runs only when theme is null.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            // showColRead equal to 1 hides both the ordinary and the live count for this column
            // whatever the resource flags say.
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isShowReadCountFromConfig) && isShowReadCountFromConfig.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }

                // The live count has its own resource flag, so a column can show read counts for
                // articles but not for live items, or the reverse.
                if (!StringUtils.isEmpty(isShowLiveCountFromConfig) && isShowLiveCountFromConfig.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }

            }

        } else {
            // Only in this branch does hideReadCount from the keyword take part. Example with a
            // null theme: isShowReadCount 1 and hideReadCount 1 give showReadCount false; with
            // hideReadCount absent they give true.
            if (!StringUtils.isEmpty(isShowReadCountFromConfig) && isShowReadCountFromConfig.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = hideReadCount ? false : true;
            }

            if (!StringUtils.isEmpty(isShowLiveCountFromConfig) && isShowLiveCountFromConfig.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = hideReadCount ? false : true;
            }
        }

        // Publish time follows the same precedence as read counts: theme-wide hiding first, then
        // the column's showColPubTime of 1, then the isShowPublishTime resource, where only 0
        // hides.
        String isShowPublishTimeFromConfig = context.getString(R.string.isShowPublishTime);//是否显示发布时间
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) { //栏目不显示时间

                showPublishTime =
                        false;
            } else {
                if (!StringUtils.isEmpty(isShowPublishTimeFromConfig) && isShowPublishTimeFromConfig.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }

            }
        } else {
            if (!StringUtils.isEmpty(isShowPublishTimeFromConfig) && isShowPublishTimeFromConfig.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
        // normalRatio selects the URL suffix and placeholder for single-image rows. Two exact
        // string values are recognised, and any other value behaves like the first.
        String normalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The comparison is on the resource text, so the same number written with other digits,
        // such as an extra trailing zero, falls into the final else.
        if (normalRatio.equals("1.3334")) {
            normalSuffix = "?";
            gifSuffix = "";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;
            // A theme placeholder replaces the bundled drawable only when theme.placeholderImg is
            // non-empty and the matching png already exists in the cache directory; the file is
            // decoded once here, not per row.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir +
                    "/bitmap_md43" + ".png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir +
                        "/bitmap_md43" + ".png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable
                        .new_list_nomal_item_image_left);
            }
        } else if (normalRatio.equals("1.7778")) {
            // This ratio takes an empty suffix and the big placeholder, for both the decoded
            // drawable and the resource fallback.
            normalSuffix = "";
            gifSuffix = "";
            placeholderResId = R.drawable.new_list_nomal_item_image_big;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir +
                    "/bitmap_md169" + ".png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir +
                        "/bitmap_md169" + ".png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            normalSuffix = "?";
            gifSuffix = "";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;

            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir +
                    "/bitmap_md43" + ".png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir +
                        "/bitmap_md43" + ".png"));
            } else {
                leftPlaceholder = context.getResources().getDrawable(R.drawable
                        .new_list_nomal_item_image_left);
            }
        }

        // Note the sense of the flag: the resource value 0 puts the image on the left, and any
        // other value puts it on the right.
        String newsListIsLeft = context.getResources().getString(R.string.newListImageIsLeft);
        imageOnLeft = newsListIsLeft.equals("0");

        // The same theme-or-bundled choice as above, keyed by cache file name: one file for big
        // images, one for ads and one for the default left image.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir +
                "/bitmap_md169" + ".png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir +
                    "/bitmap_md169" + ".png"));
        } else {
            bigPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir +
                "/bitmap_md31" + ".png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir +
                    "/bitmap_md31" + ".png"));
        } else {
            adPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }


        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.cacheDir +
                "/bitmap_md43" + ".png").exists()) {
            leftImageDefault = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir +
                    "/bitmap_md43" + ".png"));
        } else {
            leftImageDefault = context.getResources().getDrawable(R.drawable
                    .new_list_nomal_item_image_left);
        }

        // Loaded once; each bind turns them into new per-row drawables.
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // Connectivity is read only when the theme turns on its Wi-Fi option, otherwise isWifi
        // stays true; the value is not refreshed later.
        if (theme != null && theme.isWiFi) {
            isWifi = NetworkUtil.isWifiConnected(context);
        } else {
            isWifi = true;
        }

        // The screen width from the activity's default display drives the three-image cell size
        // computed below.
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);

        screenWidth = point.x;
        LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "-displayWith-" + screenWidth);

        // Float.valueOf throws NumberFormatException if the resource is not numeric, and nothing
        // here catches it.
        threeImageRatio = Float.valueOf(context.getResources().getString(R.string
                .listThreeArticalImageShowNormalRatio));

        // Same recognised values as the single-image ratio. The placeholders picked here were
        // resolved just above, so this block must stay after them.
        String threeImageShowRatio = context.getResources().getString(R.string
                .listThreeArticalImageShowNormalRatio);
        if (threeImageShowRatio.equals("1.3334")) {
            threeImageSuffix = "?";
            threeImageGifSuffix = "";
            threeImagePlaceholder = leftImageDefault;
        } else if (threeImageShowRatio.equals("1.7778")) {
            threeImageSuffix = "";
            threeImageGifSuffix = "";
            threeImagePlaceholder = bigPlaceholder;
        } else {
            threeImageSuffix = "?";
            threeImageGifSuffix = "";
            threeImagePlaceholder = leftImageDefault;
        }

        // Example: a 1080 px screen with 28 dp at density 3, which is 84 px, gives cells (1080 -
        // 84) / 3 = 332 px wide; a ratio of 2.0 then gives 166 px tall. Integer division drops any
        // remainder.
        threeImageWidth = (screenWidth - DensityUtil2.dip2px(context, paddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);


        LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);

    }

    /**
     * Splits items by headCount into headItems and tailItems. Example: headCount 3 and 5 items put
     * entries 0 to 2 in headItems and 3 and 4 in tailItems; headCount 10 with 5 items puts all
     * five in headItems.
     */
    private void splitItems(ArrayList<HashMap<String, String>> items) {
        if (headCount == 0) {
            // With no head entries, tailItems becomes the same list object as items rather than a
            // copy, and headItems is left as it was.
            tailItems = items;
        } else {
            int count = Math.min(headCount, items.size());
            // Both lists are cleared first so a repeated split does not append to an earlier
            // result.
            headItems.clear();
            tailItems.clear();
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> item = items.get(i);
                if (i <= count - 1) {
                    headItems.add(item);
                } else {
                    tailItems.add(item);
                }
            }
        }
    }


    /**
     * Maps view types to layouts; types without a case here, such as 0 or 99, leave holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                // Types 1, 3, 4, 5 and 6 share one layout holding both a single-image part and a
                // three-image part; onBindViewHolder shows one of the two.
                holder = new ViewHolderNomal(LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, viewGroup, false));
                break;
            case 2: //3个图
                // Album rows get their own three-cell layout.
                holder = new ViewHolderImageNomal(LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, viewGroup, false));
                break;
            case 7: //活动
                // Type 7 uses the big holder class with an activity layout, so that layout must
                // provide every view id ViewHolderBig binds.
                holder = new ViewHolderBig(LayoutInflater.from(context).inflate(R.layout
                        .item_sub_home_active, viewGroup, false));
                break;
            case 8: //广告
                holder = new ViewHolderAd(LayoutInflater.from(context).inflate(R.layout
                        .news_list_ad_item, viewGroup, false));
                break;

            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                holder = new ViewHolderBig(LayoutInflater.from(context).inflate(R.layout
                        .item_sub_home_big, viewGroup, false));
                break;
            case 15: //活动
                // Type 15 also uses ViewHolderBig, with the activity item layout.
                holder = new ViewHolderBig(LayoutInflater.from(context).inflate(R.layout
                        .news_list_active_item, viewGroup, false));
                break;
            case 16: //子栏目
                // The sub-column layout only needs the gallery container that receives the grid.
                holder = new ViewHolderSubColumn(LayoutInflater.from(context).inflate(R.layout
                        .news_list_subcolumn_item, viewGroup, false));
                break;

        }

        return holder;
    }

    /**
     * Fills one row. It recomputes the list index from the position with the same shifts as
     * getItemViewType, pulls the common fields out of the item map, then styles the views of the
     * holder chosen by type. Many visibilities are reset at the start of each case because holders
     * are reused for other items.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Taken from the unshifted position, because getItemViewType applies its own shift; the
        // shift below is only for finding the item.
        int type = getItemViewType(position);

        final HashMap<String, String> itemData;
        String title = null;
        String articleType = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String copyright = null;
        String publishTime = null;
        String readCount = null;
        String tag = null;
        String realPublishTime = null;
        // One rounded outline drawable per bind, shared by this row's type label; its stroke
        // colour is set just below.
        final GradientDrawable drawable = new GradientDrawable();//创建drawable
        drawable.setCornerRadius(30);
        // The icons are converted to bitmaps on every bind and wrapped in new BitmapDrawables
        // further down.
        Bitmap bitmapVoice = BitmapUtils.drawableToBitmap(voiceIcon);
        Bitmap bitmapVideo = BitmapUtils.drawableToBitmap(videoIcon);
        // Gray themes get a grey outline; others parse theme.themeColor, which throws if that
        // string is not a valid colour.
        if (theme.themeGray == 1) {
            drawable.setStroke(1,
                    context.getResources().getColor(R.color.one_key_grey));
        } else {
            drawable.setStroke(1,
                    Color.parseColor(theme.themeColor));
        }

        // These locals shadow the voiceIcon and videoIcon fields for the rest of the method, so
        // each row gets its own drawable objects.
        final BitmapDrawable voiceIcon = new BitmapDrawable(bitmapVoice);
        final BitmapDrawable videoIcon = new BitmapDrawable(bitmapVideo);
        // With head entries and a sub-column row, positions 0 and 1 are the head slot and the
        // sub-column row; from 2 on, two is subtracted before headCount is added below. Example:
        // headCount 2 and position 3 become 1 and then index 3.
        if (headCount > 0 && hasSubColumnHeader && columns != null && columns.size() >
                0) {
            if (position >= 2) {
                position = position - 2;
            }
        }

        // With no head entries the sub-column row sits at position 0, so later positions move back
        // by one: position 4 reads entry 3.
        if (headCount == 0 && hasSubColumnHeader && columns != null && columns.size() > 0) {
            if (position > 0) {
                position = position - 1;
            }
        }

        // Without sub-columns but with head entries, position 0 is the head slot, so the index is
        // position + headCount - 1: headCount 3 and position 1 give entry 3.
        int index = 0;
        if (columns != null && columns.size() > 0) {
            index = position + headCount;
        } else {
            if (headCount > 0) {
                index = position + headCount - 1;
            } else {
                index = position + headCount;
            }

        }

        // An index past the end yields no item, and every extracted field then stays null.
        if (listData.size() > index) {
            itemData = listData.get(index);
        } else {
            itemData = null;
        }

        if (itemData != null) {
            String fileID = itemData.get("fileID");
            title = itemData.get("title");
            tag = itemData.get("tag");

            // Tags are cut to their first six characters, so a nine-character tag shows only its
            // first six.
            if (tag != null && tag.length() > 6) {
                tag = tag.substring(0, 6);
            }

            // Formatted only when present and non-empty; otherwise publishTime stays null and the
            // time view keeps whatever text it had.
            String publishDate = itemData.get("publishTime");
            if (publishDate != null && !publishDate.equals("")) {
                publishTime = DateUtil.formatPublishTime(publishDate);
            }

            // realPublishTime is shown only for specials, articleType 3, in the normal and big
            // layouts.
            String realPublishDate = itemData.get("realPublishTime");
            if (realPublishDate != null && !realPublishDate.equals("")) {
                realPublishTime = DateUtil.formatPublishTime(realPublishDate);
            }


            if (itemData.containsKey("isCopyright")) {
                copyright = itemData.get("isCopyright");
            } else {
                copyright = null;
            }
            // pic1 to pic3 feed the image cells; imgUrl is used only by ad rows.
            pic1 = itemData.get("pic1");
            pic2 = itemData.get("pic2");
            pic3 = itemData.get("pic3");
            imgUrl = itemData.get("imgUrl");
            articleType = itemData.get("articleType");


            // countClick must parse as an int when present, or the parse throws out of the bind.
            // Values above 10000 are shown in units of 万 with one decimal, rounded half up; live
            // items, articleType 6, get the joined-people suffix and all others the read suffix.
            if (!StringUtils.isEmpty((String) itemData.get("countClick"))) {
                int readNum = Integer.parseInt(itemData.get("countClick").toString());
                // Example: 12345 becomes 1.2345, rounded to 1.2, giving 1.2万 plus the suffix;
                // exactly 10000 is not above the limit and shows as 10000.
                if (readNum > 10000) {
                    if ("6".equals(articleType)) {
                        readCount = new BigDecimal(0.0001 * readNum).setScale
                                (1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string
                                .people_join);
                    } else {
                        readCount = new BigDecimal(0.0001 * readNum).setScale
                                (1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string
                                .people_read);
                    }

                } else {
                    if ("6".equals(articleType)) {
                        readCount = itemData.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string
                                .people_join);
                    } else {
                        readCount = itemData.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string
                                .people_read);
                    }

                }
            }

        }

        // Cases follow the type codes of getViewTypeForPosition; a type without a case binds
        // nothing.
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {

                // Type 1 to 6 rows show three images when the item is a picture-text article with
                // all three pictures, otherwise a single image in the left or right slot.
                ViewHolderNomal viewHolderNomal = (ViewHolderNomal) viewHolder;

                // Resets every normal row needs on any branch, because a reused holder may still
                // carry another item's state.
                viewHolderNomal.ll_videoplayer.setVisibility(View.GONE);

                viewHolderNomal.layNewsNomalTitle.setVisibility(View.GONE);
                viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                final TextView titleTextview;
                // Three-image variant: articleType exactly 0 and pic1, pic2 and pic3 all
                // non-empty. Any other combination, a video with three pictures included, falls to
                // the single-image branch.
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(pic1) &&
                        !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {

                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View
                            .VISIBLE);

                    // defaultImageMode 1 loads a picture or hides its view when empty; 2 loads it
                    // or shows the three-image placeholder; any other value hides the view.
                    if ("1".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(pic1)) {
                            if (theme.themeGray == 1) {
                                // Non-gif URLs get threeImageSuffix appended and gif URLs get
                                // threeImageGifSuffix. Both branches load the same URL into the
                                // same view and differ only by the extra Transformation[] argument when the
                                // theme is gray.
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImagePlaceholder).into(viewHolderNomal.saImgNewsImageRou1);
                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou1);

                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }

                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (theme.themeGray == 1) {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou1);

                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou1);

                            }

                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(threeImagePlaceholder);
                            viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView
                                    .ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }

                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }

                    // Each cell gets the size computed in the constructor; the first two get a 6
                    // dp right margin as spacing and the third none.
                    LinearLayout
                            .LayoutParams layoutImage1Params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutImage1Params.rightMargin = DensityUtil2.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(layoutImage1Params);

                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou2);

                            } else {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou2);

                            }

                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }

                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou2);

                            } else {
                                Glide.with(context)
                                        .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou2);

                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(threeImagePlaceholder);
                            viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView
                                    .ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }

                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }

                    LinearLayout
                            .LayoutParams layoutImage2Params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutImage2Params.rightMargin = DensityUtil2.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(layoutImage2Params);
                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou3);

                            } else {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou3);

                            }

                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }

                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou3);

                            } else {
                                Glide.with(context)
                                        .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(threeImagePlaceholder)
                                        .into(viewHolderNomal.saImgNewsImageRou3);

                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(threeImagePlaceholder);
                            viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView
                                    .ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }

                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }

                    LinearLayout
                            .LayoutParams layoutImage3Params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(layoutImage3Params);
                    // Title and text fields from here on use the views with the _1 suffix, which
                    // belong to the three-image part.
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatText(title));
                    titleTextview = viewHolderNomal.tvNewsItemTitle1;

                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(copyright) && copyright.equals("1")) {

                        applyCopyrightStyle(viewHolderNomal.tvNewsItemCopyright1);
                    }
                    // Live items, articleType 6, follow showLiveReadCount; all others follow
                    // showReadCount.
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(readCount);
                    // Text is set only when a time exists and is allowed; the view's visibility is
                    // set separately further down.
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    }
                    // A non-empty tag is shown with its truncated text; otherwise the tag view is
                    // hidden.
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    // The small tag image is shown for videos, articleType 2; the audio check
                    // below may change it.
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // An audio file name longer than three characters is checked for an mp3
                    // ending, ignoring case: song.MP3 shows the voice icon, while song.wav hides
                    // the tag image.
                    String audioFile = (String) itemData.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3,
                                audioFile.length());
                        LogUtil.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(voiceIcon);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        // Without an audio file only the background changes to the video icon; its
                        // visibility was already decided by the articleType check above.
                        viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(videoIcon);

                    }

                    // Publish time visibility follows showPublishTime whether or not text was set
                    // above.
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    // Read state is looked up by fileID; read items get a dark grey title, unread
                    // ones the normal list colour.
                    if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Single-image variant: the layout has a left and a right image slot, and
                    // imageOnLeft shows one and hides the other together with its frame.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View
                            .GONE);

                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE :
                            View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(imageOnLeft ? View.GONE
                            : View.VISIBLE);
                    viewHolderNomal.saImgNewsImageRou.setVisibility(imageOnLeft ? View.VISIBLE :
                            View.GONE);
                    viewHolderNomal.saImgNewsImageRightRou.setVisibility(imageOnLeft ? View.GONE :
                            View.VISIBLE);
                    // Same defaultImageMode rules as the three-image cells, applied to the chosen
                    // slot: in mode 1 an empty pic1 hides both the image and its frame, in mode 2
                    // it shows placeholderResId with centre crop.
                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifSuffix : normalSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(
                                        DiskCacheStrategy.SOURCE)
                                        .placeholder(leftPlaceholder)
                                        .into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);

                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifSuffix : normalSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(leftPlaceholder)
                                        .into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);

                            }

                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }

                    } else if ("2".equals(defaultImageMode)) {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifSuffix : normalSuffix)).centerCrop()
                                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(
                                        DiskCacheStrategy.SOURCE)
                                        .placeholder(leftPlaceholder)
                                        .into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);

                            } else {
                                Glide.with(context)
                                        .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifSuffix : normalSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(leftPlaceholder)
                                        .into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);

                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageResource(placeholderResId);
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                    } else {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }


                    // From here on the single-image views, without the _1 suffix, are filled.
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatText(title));
                    titleTextview = viewHolderNomal.tvNewsItemTitle;

                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);

                    if (!StringUtils.isEmpty(copyright) && copyright.equals("1")) {
                        applyCopyrightStyle(viewHolderNomal.tvNewsItemCopyright);
                    }
                    // Same live and ordinary read-count split as in the three-image part.
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);
                    // Specials, articleType 3, prefer realPublishTime when present; all other
                    // items use publishTime. equals is called on articleType directly, so this
                    // branch expects it to be present.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                    }
                    // Visibility follows showPublishTime; the live branch below hides it again for
                    // live items.
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    // Video items show the small tag image; the audio check below may replace or
                    // hide it.
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    // Same mp3 check as in the three-image part, applied to the single-image tag
                    // view.
                    String audioFile = (String) itemData.get("音频文件");
                    if (audioFile != null && audioFile.length() > 3) {
                        String subfix = audioFile.substring(audioFile.length() - 3,
                                audioFile.length());
                        LogUtil.debug("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(voiceIcon);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(videoIcon);

                    }

                    // The live time line is hidden by default and turned on only by the live
                    // branch below.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Specials get a type label reading special_title, styled by theme.
                    if (articleType != null && articleType.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);

                        // Label styling used throughout the adapter: themeGray 1 uses grey text on
                        // the rounded outline, themeGray 0 uses the theme colour on the outline,
                        // and any other value uses fixed colour and background resources.
                        if (theme.themeGray == 1) {

                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (theme.themeGray == 0) {

                            viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(theme.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {

                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R
                                    .color.sub_zt_text_color));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable
                                    .sub_item_type_zt);
                        }

                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        // Live items: buildLivingStatus returns livingStatus 0, 1, 2 or empty,
                        // plus showTime for 0 and 1. An empty map means the times were missing or
                        // the end was not after the start.
                        HashMap<String, String> livingStatusMap = buildLivingStatus
                                (itemData, "living");

                        LogUtil.debug("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));

                        // With a status, the time line first shows the time until start; status 1
                        // rewrites it to the time until end, and status 2 hides it.
                        if (!StringUtils.isEmpty((String) livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            if (theme.themeGray == 1) {

                                viewHolderNomal.tvNewsItemType.setTextColor(context
                                        .getResources().getColor(R
                                                .color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (theme.themeGray == 0) {

                                viewHolderNomal.tvNewsItemType.setTextColor(Color
                                        .parseColor(theme.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {

                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R
                                        .drawable.sub_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context
                                        .getResources().getColor(R.color.sub_lite_blue));
                            }


                            // The status string is parsed to an int; -1 remains if parsing fails
                            // and leads to the generic live label.
                            int serviceStatus = -1;
                            if (!StringUtils.isEmpty((String) livingStatusMap.get("livingStatus"))) {
                                try {
                                    serviceStatus = Integer.parseInt((String) livingStatusMap
                                            .get("livingStatus"));
                                } catch (Exception e) {

                                }
                            }

                            // Upcoming live: label live_prepare, and the reminder button in the
                            // slot matching imageOnLeft.
                            if (serviceStatus == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (theme.themeGray == 1) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor(R
                                                    .color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else if (theme.themeGray == 0) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(Color
                                            .parseColor(theme.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else {

                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R
                                            .drawable.sub_item_type_pre_start);
                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor(R
                                                    .color.sub_item_text_ks));
                                }
                                // The reminder button is visible only when livingShowVideo is 0;
                                // its text and listener are set either way.
                                if (livingShowVideo == 0) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }
                                // fileID must be an integer string here, since Integer.valueOf
                                // throws otherwise; the button text tells whether a reminder
                                // already exists for it.
                                boolean isAlert = ReminderManager.isAdded(context, Integer
                                        .valueOf((String) itemData.get("fileID")));
                                if (!isAlert) {//未添加

                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder :
                                            viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources()
                                            .getString(R
                                                    .string
                                                    .special_add_alert));
                                } else {//添加了
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder :
                                            viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources()
                                            .getString(R
                                                    .string
                                                    .special_alert_start));
                                }
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder :
                                        viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener((imageOnLeft ? viewHolderNomal.tvNewsLivingReminder :
                                        viewHolderNomal.tvNewsLivingReminderRight), itemData));
                            } else if (1 == serviceStatus) {

                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Ongoing live: the reminder is hidden and the time line shows the
                                // remaining time until the end.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (theme.themeGray == 1) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor(R
                                                    .color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else if (theme.themeGray == 0) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(Color
                                            .parseColor(theme.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else {

                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor(R
                                                    .color.sub_item_text_jx));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R
                                            .drawable.sub_item_type_starting);
                                }

                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View
                                        .VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap
                                        .get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == serviceStatus) {

                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Finished live: no reminder and no time line.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));

                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View
                                        .GONE);
                                if (theme.themeGray == 1) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor(R
                                                    .color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else if (theme.themeGray == 0) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(Color
                                            .parseColor(theme.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else {

                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor
                                                    (R.color.text_color_999));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R
                                            .drawable.sub_item_type_ending);
                                }
                            } else {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Any other status value falls back to the generic live label.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (theme.themeGray == 1) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor(R
                                                    .color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else if (theme.themeGray == 0) {

                                    viewHolderNomal.tvNewsItemType.setTextColor(Color
                                            .parseColor(theme.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                                } else {

                                    viewHolderNomal.tvNewsItemType.setTextColor(context
                                            .getResources().getColor(R
                                                    .color.sub_lite_blue));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R
                                            .drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);

                            // No status at all, for example missing or inverted times, also shows
                            // the generic live label without a reminder.
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {

                                viewHolderNomal.tvNewsItemType.setTextColor(context
                                        .getResources().getColor(R
                                                .color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (theme.themeGray == 0) {

                                viewHolderNomal.tvNewsItemType.setTextColor(Color
                                        .parseColor(theme.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {

                                viewHolderNomal.tvNewsItemType.setTextColor(context
                                        .getResources().getColor(R
                                                .color.sub_lite_blue));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R
                                        .drawable.sub_item_type_bg_nomal);
                            }
                        }

                        // For every live item the tag and publish time are hidden and the type
                        // label shown, overriding visibilities set earlier in this branch, so
                        // these lines must stay after them.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);

                    } else {
                        // Items that are neither specials nor live have no type label.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }
                    // Read items get the dark grey title, unread ones the normal colour, looked up
                    // by fileID.
                    if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }

                // The content layout opens the article. It gets the map at index, the same object
                // as itemData when the index is in range, so the listener's writes land in
                // listData.
                viewHolderNomal.layNewsNomalContext.setOnClickListener(new NewsItemClickListener
                        (titleTextview, listData.get(index), index));
                // Tag text colours are set for both parts, whichever of them is visible.
                viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                break;
            }
            // Album rows, type 2: always three cells, each loading its picture or showing the
            // three-image placeholder, with no defaultImageMode check.
            case 2: {//带图
                ViewHolderImageNomal viewHolderImageNomal = (ViewHolderImageNomal) viewHolder;
                viewHolderImageNomal.layNewsNomalTitle.setVisibility(View.GONE);
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatText(title));

                final TextView titleTextview2 = viewHolderImageNomal.tvNewsItemTitle;

                // Album rows use showReadCount only, whatever the articleType.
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
                // Each cell is made visible first, since a reused holder may have it hidden.
                viewHolderImageNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (theme.themeGray == 1) {
                        Glide.with(context)
                                .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou1);

                    } else {
                        Glide.with(context)
                                .load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou1);

                    }

                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(threeImagePlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView
                            .ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                }


                viewHolderImageNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    if (theme.themeGray == 1) {
                        Glide.with(context)
                                .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou2);

                    } else {
                        Glide.with(context)
                                .load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou2);

                    }

                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(threeImagePlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView
                            .ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                }


                viewHolderImageNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    if (theme.themeGray == 1) {
                        Glide.with(context)
                                .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou3);

                    } else {
                        Glide.with(context)
                                .load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? threeImageGifSuffix : threeImageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(threeImagePlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou3);

                    }

                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(threeImagePlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView
                            .ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                }


                // Cell sizes and margins match the three-image part of normal rows.
                LinearLayout
                        .LayoutParams layoutImage1Params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutImage1Params.rightMargin = DensityUtil2.dip2px(context, 6);


                LinearLayout
                        .LayoutParams layoutImage2Params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutImage2Params.rightMargin = DensityUtil2.dip2px(context, 6);

                LinearLayout
                        .LayoutParams layoutImage3Params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);

                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(layoutImage1Params);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(layoutImage2Params);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(layoutImage3Params);


                //设置已点击文字
                if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.new_list_text_color_nomal));
                }
                // Taps on the content layout open the album through NewsItemClickListener.
                viewHolderImageNomal.layNewsNomalContext.setOnClickListener(new
                        NewsItemClickListener(titleTextview2, listData.get(index), index));
                viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R
                        .color.sub_item_tag));

                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(copyright) && copyright.equals("1")) {
                    applyCopyrightStyle(viewHolderImageNomal.tvNewsItemCopyright);
                }

                break;
            }

            // Activity rows, type 7: the kind of activity and its state are derived from the
            // item's start and end times. itemData is dereferenced without a check, so these rows
            // need an item.
            case 7: { //活动
                LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "-TYPES_7" + "-title" + title);
                LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "-TYPES_7" + "-viewHolderBigActive:" + itemData.toString());
                final ViewHolderBig viewHolderBigActive = (ViewHolderBig)
                        viewHolder;
                viewHolderBigActive.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatText(title));
                final TextView titleTextview22 = viewHolderBigActive.tvNewsItemTitle;

                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(readCount);

                String activeStartTimeStr;
                String activeEndTimeStr;
                String voteStartTimeStr;
                String voteEndTimeStr;
                String askEndTimeStr;
                String askStartTimeStr;
                // All six time strings are read up front; only the start values decide the kind
                // below.
                activeStartTimeStr = (String) itemData.get(activeStartKey);
                activeEndTimeStr = (String) itemData.get(activeEndKey);
                voteStartTimeStr = (String) itemData.get(voteStartKey);
                voteEndTimeStr = (String) itemData.get(voteEndKey);
                askStartTimeStr = (String) itemData.get(askStartKey);
                askEndTimeStr = (String) itemData.get(askEndKey);
                HashMap<String, String> livingStatusMapTemp = new HashMap<String, String>();
                String activeType = "";
                // The first kind with a start value that is non-empty and not the literal text
                // null wins, in the order activity, vote, question. Example: an item with both
                // vote and question start times is treated as a vote.
                if (activeStartTimeStr != null && !"null".equalsIgnoreCase(activeStartTimeStr) && activeStartTimeStr.length() > 0) {
                    activeType = "active";
                    livingStatusMapTemp = buildLivingStatus
                            (itemData, "active");
                    // Both strings are replaced by the same showTime from buildLivingStatus, so
                    // the time text below reads the relative time rather than the raw end time; it
                    // is null for finished events.
                    activeEndTimeStr = livingStatusMapTemp.get("showTime");
                    activeStartTimeStr = livingStatusMapTemp.get("showTime");

                } else if (voteStartTimeStr != null && !"null".equalsIgnoreCase(voteStartTimeStr) && voteStartTimeStr.length() > 0) {
                    activeType = "vote";
                    livingStatusMapTemp = buildLivingStatus
                            (itemData, "vote");
                    activeEndTimeStr = livingStatusMapTemp.get("showTime");
                    activeStartTimeStr = livingStatusMapTemp.get("showTime");

                } else if (askStartTimeStr != null && !"null".equalsIgnoreCase(askStartTimeStr) && askStartTimeStr.length() > 0) {
                    activeType = "ask";
                    livingStatusMapTemp = buildLivingStatus
                            (itemData, "ask");
                    activeEndTimeStr = livingStatusMapTemp.get("showTime");
                    activeStartTimeStr = livingStatusMapTemp.get("showTime");
                }
                // Stays an empty map when no kind matched, so no status is found below.
                HashMap<String, String> livingStatusMap = livingStatusMapTemp;

                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                // The label is only set when a status exists; with no matching kind the label text
                // is left as it was.
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {

                    // Not started: wait label and the time until start.
                    if (livingStatusMap.get("livingStatus").equals("0")) {//未开始

                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                .special_wait_start));
                        if (theme.themeGray == 1) {

                            viewHolderBigActive.tvNewsItemType.setTextColor(context
                                    .getResources().getColor(R
                                            .color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (theme.themeGray == 0) {

                            viewHolderBigActive.tvNewsItemType.setTextColor(Color
                                    .parseColor(theme.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {

                            viewHolderBigActive.tvNewsItemType.setTextColor(context
                                    .getResources().getColor(R
                                            .color.sub_item_text_ks));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R
                                    .drawable.sub_item_type_pre_start);
                        }

                        if (!StringUtils.isEmpty(activeStartTimeStr)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View
                                    .VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeEndTimeStr +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }

                    } else if (livingStatusMap.get("livingStatus").equals("1")) {//开始

                        // Running: starting label and the time until end; questions get their own
                        // running label, set after the styling so it replaces the generic text.
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                .special_starting));
                        if (theme.themeGray == 1) {

                            viewHolderBigActive.tvNewsItemType.setTextColor(context
                                    .getResources().getColor(R
                                            .color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (theme.themeGray == 0) {

                            viewHolderBigActive.tvNewsItemType.setTextColor(Color
                                    .parseColor(theme.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {

                            viewHolderBigActive.tvNewsItemType.setTextColor(context
                                    .getResources().getColor(R
                                            .color.sub_item_text_jx));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R
                                    .drawable.sub_item_type_starting);
                        }

                        if (!StringUtils.isEmpty(activeEndTimeStr)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View
                                    .VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeEndTimeStr +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Overrides the generic running label for questions only.
                        if ("ask".equalsIgnoreCase(activeType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                    .special_starting_ask));
                        }

                    } else if (livingStatusMap.get("livingStatus").equals("2")) {//已结束
                        // Finished: a back label per kind, and the time line ends hidden.
                        if ("active".equalsIgnoreCase(activeType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                    .special_active_back));
                        } else if ("vote".equalsIgnoreCase(activeType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                    .special_vote_back));
                        } else if ("ask".equalsIgnoreCase(activeType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                    .special_ask_back));
                        }

                        if (theme.themeGray == 1) {

                            viewHolderBigActive.tvNewsItemType.setTextColor(context
                                    .getResources().getColor(R
                                            .color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (theme.themeGray == 0) {

                            viewHolderBigActive.tvNewsItemType.setTextColor(Color
                                    .parseColor(theme.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {

                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R
                                    .drawable.sub_item_type_ending);
                            viewHolderBigActive.tvNewsItemType.setTextColor(context
                                    .getResources().getColor(R.color.text_color_999));
                        }

                        if (!StringUtils.isEmpty(activeEndTimeStr)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View
                                    .VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(activeEndTimeStr +
                                    ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);

                    } else {
                        // A status other than 0, 1 or 2, such as the empty one when now equals the
                        // start, shows the plain label for the kind with styling left as it was.
                        if ("active".equalsIgnoreCase(activeType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                    .special_active));
                        } else if ("vote".equalsIgnoreCase(activeType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                    .special_vote));
                        } else if ("ask".equalsIgnoreCase(activeType)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                    .special_ask));
                        }

                    }
                }

                // A non-empty tag is shown, otherwise hidden.
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }

                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(copyright) && copyright.equals("1")) {

                    applyCopyrightStyle(viewHolderBigActive.tvNewsItemCopyright);
                }

                // Big picture: bigPic 1 maps to sizeScale 5 and anything else to 3; sizeScale
                // picks the frame ratio from RatioConfig and the placeholder, 3 meaning
                // adPlaceholder.
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);


                    // Writes the shared bigPicMode; an item without bigPic keeps the value from
                    // the last item that had one. A non-integer bigPic throws.
                    if (!StringUtils.isEmpty((String) ArticleMapUtil.getString(itemData, "bigPic"))) {
                        bigPicMode = Integer.parseInt((String) ArticleMapUtil.getString(itemData, "bigPic"));
                    }

                    int sizeScale = 3;
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "," + "TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode
                            + ",sizeScale:" + sizeScale
                    );
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    String pic1Url = pic1 + (pic1 != null && (pic1.endsWith
                            (".gif") || pic1.endsWith(".GIF")) ? "" : "");
                    if (theme.themeGray == 1) {

                        Glide.with(context).load(pic1Url).centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .error(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .into(viewHolderBigActive.imgNewsItemBigImageRou);

                    } else {
                        Glide.with(context).load(pic1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .error(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .into(viewHolderBigActive.imgNewsItemBigImageRou);

                    }

                } else {
                    // Without a picture the frame and placeholder still follow bigPicMode; a value
                    // outside 0, 1 and 2 leaves sizeScale 0 and the big placeholder.
                    if (!StringUtils.isEmpty((String) ArticleMapUtil.getString(itemData, "bigPic"))) {
                        bigPicMode = Integer.parseInt((String) ArticleMapUtil.getString(itemData, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    } else if (bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);

                }

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }

                // Here any non-empty audio file name shows the voice icon, without the mp3 check
                // used in normal rows.
                String audioFile = (String) itemData.get("音频文件");
                if (audioFile != null && audioFile.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(voiceIcon);

                } else {
                    viewHolderBigActive.imgNewsItemTag.setBackgroundDrawable(videoIcon);

                }

                // Activity rows never show the live time line but always show the type label.
                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                //设置已点击文字
                if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                // The whole big content layout opens the article on tap.
                viewHolderBigActive.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener
                        (titleTextview22, listData.get(index), index));
                viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R
                        .color.sub_item_tag));
                break;
            }
            // Ad rows, type 8: a title and one image in a ratio frame; no read state, tag or
            // content click handler is set.
            case 8: { //广告

                ViewHolderAd viewHolderAd = (ViewHolderAd) viewHolder;
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatText(title));
                // The divider view and the rounded image are shown and the plain image hidden on
                // every bind.
                viewHolderAd.vNewsItem.setVisibility(View.VISIBLE);
                viewHolderAd.imgNewsItemImage.setVisibility(View.GONE);

                viewHolderAd.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                final TextView titleTextview00 = viewHolderAd.tvNewsItemTitle;
                if (!StringUtils.isEmpty(imgUrl)) {

                    // Only non-gif images update the frame ratio; a gif keeps the ratio already on
                    // the reused frame.
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale = 3;
                        try {
                            // sizeScale comes from the item with a default of 3, and a non-integer
                            // value is caught and falls back to 3; for example a sizeScale of 5
                            // asks RatioConfig for ratio 5.
                            if (itemData != null && !StringUtils.isEmpty((String)
                                    ArticleMapUtil.getString(itemData, "sizeScale"))) {
                                sizeScale = Integer.parseInt((String) itemData.get("sizeScale"));
                            }

                        } catch (Exception e) {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    }


                    String imgUrlNew = imgUrl + (imgUrl != null && (imgUrl
                            .endsWith(".gif") || imgUrl.endsWith(".GIF")) ?
                            "" : "");
                    if (theme.themeGray == 1) {

                        Glide.with(context).load(imgUrlNew).centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(adPlaceholder)
                                .into(viewHolderAd.imgNewsItemImageRou);

                    } else {
                        Glide.with(context).load(imgUrlNew).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(adPlaceholder)
                                .into(viewHolderAd.imgNewsItemImageRou);

                    }

                } else {
                    // An ad without an image shows the ad placeholder with centre crop.
                    viewHolderAd.imgNewsItemImageRou.setImageDrawable(adPlaceholder);
                    viewHolderAd.imgNewsItemImageRou.setScaleType(ImageView
                            .ScaleType.CENTER_CROP);
                    viewHolderAd.imgNewsItemImageRou.setAdjustViewBounds(true);
                }

                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            // Big rows, types 9 to 15: one large picture with title, read count, time and tag,
            // plus a styled type label for specials and live items.
            case 15: {//活动
                final ViewHolderBig viewHolderBig = (ViewHolderBig) viewHolder;
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatText(title));

                final TextView titleTextview33 = viewHolderBig.tvNewsItemTitle;

                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);
                // equals is called on articleType directly, so these rows expect it to be present;
                // specials prefer realPublishTime.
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
                if (!StringUtils.isEmpty(copyright) && copyright.equals("1")) {

                    applyCopyrightStyle(viewHolderBig.tvNewsItemCopyright);
                }

                // Live time and reminder are hidden by default; only the live branch turns the
                // time line on.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                // Specials get the special_title label with the usual theme styling.
                if (articleType != null && articleType.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);

                    if (theme.themeGray == 1) {

                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                    } else if (theme.themeGray == 0) {

                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(theme.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                    } else {

                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R
                                .color.sub_zt_text_color));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable
                                .sub_item_type_zt);
                    }

                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {
                    // Live handling as in normal rows, but with a single reminder view.
                    HashMap<String, String> livingStatusMap = buildLivingStatus
                            (itemData, "living");
                    if (!StringUtils.isEmpty((String) livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (theme.themeGray == 1) {

                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (theme.themeGray == 0) {

                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(theme.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {

                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        // Upcoming live: the prepare label replaces the generic one with its own
                        // styling.
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (theme.themeGray == 1) {

                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R
                                        .color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (theme.themeGray == 0) {

                                viewHolderBig.tvNewsItemType.setTextColor(Color
                                        .parseColor(theme.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {

                                viewHolderBig.tvNewsItemType.setBackgroundResource(R
                                        .drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context
                                        .getResources().getColor(R.color.sub_item_text_ks));
                            }
                            // In this layout the reminder view stays hidden for upcoming lives,
                            // while its text and click listener are still kept current.
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            boolean isAlert = ReminderManager.isAdded(context, Integer
                                    .valueOf((String) itemData.get("fileID")));
                            if (!isAlert) {//未添加

                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                        .special_add_alert));
                            } else {//添加了
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string
                                        .special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new
                                    ReminderClickListener(viewHolderBig.tvNewsLivingReminder,
                                    itemData));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            // Ongoing live: the time line switches to the remaining time until the
                            // end.
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (theme.themeGray == 1) {

                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R
                                        .color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (theme.themeGray == 0) {

                                viewHolderBig.tvNewsItemType.setTextColor(Color
                                        .parseColor(theme.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {

                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_item_text_jx));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R
                                        .drawable.sub_item_type_starting);
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get
                                    ("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            // Finished live: the time line is hidden.
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (theme.themeGray == 1) {

                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (theme.themeGray == 0) {

                                viewHolderBig.tvNewsItemType.setTextColor(Color
                                        .parseColor(theme.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {

                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.text_color_999));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable
                                        .sub_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            // Any other status value keeps the generic live label.
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {

                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else if (theme.themeGray == 0) {

                                viewHolderBig.tvNewsItemType.setTextColor(Color
                                        .parseColor(theme.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                            } else {

                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R
                                        .drawable.sub_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        // No status at all, for missing or inverted times, shows the generic live
                        // label.
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (theme.themeGray == 1) {

                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else if (theme.themeGray == 0) {

                            viewHolderBig.tvNewsItemType.setTextColor(Color
                                    .parseColor(theme.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(drawable);
                        } else {

                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R
                                    .drawable.sub_item_type_bg_nomal);
                        }
                    }

                    // Live rows hide the tag and publish time and always show the type label,
                    // overriding the visibilities set above.
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);

                } else {
                    // Other items carry no type label.
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);


                    if (!StringUtils.isEmpty((String) ArticleMapUtil.getString(itemData, "bigPic"))) {
                        bigPicMode = Integer.parseInt((String) ArticleMapUtil.getString(itemData, "bigPic"));
                    }

                    // Unlike activity rows, here only bigPic 2 gives sizeScale 3; 0, 1 and every
                    // other value give 5 and the big placeholder.
                    int sizeScale;
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "," + "TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode
                            + ",sizeScale:" + sizeScale
                    );

                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));


                    String pic1Url = pic1 + (pic1 != null && (pic1.endsWith
                            (".gif") || pic1.endsWith(".GIF")) ? "" : "");
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (theme.themeGray == 1) {

                        Glide.with(context).load(pic1Url).centerCrop()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .error(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .into(viewHolderBig.imgNewsItemBigImageRou);

                    } else {
                        Glide.with(context).load(pic1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .error(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                .into(viewHolderBig.imgNewsItemBigImageRou);

                    }

                } else {
                    // Without a picture the mapping differs: 0 and 2 give 3, 1 gives 5, and other
                    // values leave 0.
                    if (!StringUtils.isEmpty((String) ArticleMapUtil.getString(itemData, "bigPic"))) {
                        bigPicMode = Integer.parseInt((String) ArticleMapUtil.getString(itemData, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    } else if (bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }

                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);

                }

                // Video items show the small tag image; an audio file below switches it to the
                // voice icon.
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                // Any non-empty audio file name shows the voice icon; otherwise only the
                // background changes to the video icon.
                String audioFile = (String) itemData.get("音频文件");
                if (audioFile != null && audioFile.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(voiceIcon);

                } else {
                    viewHolderBig.imgNewsItemTag.setBackgroundDrawable(videoIcon);

                }
                //设置已点击文字
                if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (BehaviorCheck.isRead(context, ArticleMapUtil.getValue(itemData, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                // The big content layout opens the article on tap.
                viewHolderBig.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener
                        (titleTextview33, listData.get(index), index));
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            }
            // Sub-column row: a ViewPagerGridView over columns, built with showCols and the
            // constant 2.
            case 16: //子栏目推荐
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView columnGridView = new ViewPagerGridView
                            (context, columns, showCols, 2);
                    if (columnGridView != null) {
                        ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) viewHolder;
                        // Only an empty gallery receives the grid; on later binds the newly built
                        // grid is discarded, so a changed columns list does not replace the one
                        // already shown.
                        if (viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                            viewHolderSubColumn.layoutGallery.addView(columnGridView);
                        }

                    }
                } else {
                    // With no sub-columns the gallery is hidden.
                    ViewHolderSubColumn viewHolderSubColumn = (ViewHolderSubColumn) viewHolder;
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);

                }
                break;

        }
    }

    /**
     * Ids are the positions themselves, so they do not follow an item across inserts or removals.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Maps an adapter position to the list position whose item decides the type, using the same
     * layout as onBindViewHolder: head slot, optional sub-column row, then items.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;

        // Position 0 is typed only without head entries, where it is either the sub-column row or
        // the first item; with head entries it keeps type 0.
        if (position == 0) {
            if (headCount == 0) {
                type = getViewTypeForPosition(position, true);
            }
        } else {
            // With head entries and sub-columns, position 1 is resolved further down as the
            // sub-column row. From position 2 on, two is subtracted and headCount added: headCount
            // 3 and position 2 give list position 3.
            if (headCount > 0 && hasSubColumnHeader && columns != null && columns.size() > 0) {
                // headCount 1 would turn position 2 into list position 1, which a bind-time lookup
                // treats as the sub-column slot; calling with isCallByBind false returns the
                // item's own type instead.
                if (headCount == 1 && position == 2) {
                    return getViewTypeForPosition(1, false);
                }
                if (position >= 2) {
                    position = position - 2;

                    position = position + headCount;

                }
            }

            // With the sub-column row at position 0, position 4 is typed by list entry 3;
            // isCallByBind false keeps entry 0 from being taken for the header again.
            if (headCount == 0 && hasSubColumnHeader && columns != null && columns.size() > 0) {
                if (position > 0) {

                    return getViewTypeForPosition(position - 1, false);
                }
            }

            // Without sub-columns position 0 is the head slot, so position 1 maps to list entry
            // headCount.
            if ((columns == null || columns.size() <= 0) && headCount > 0) {
                position = position - 1;
                position = position + headCount;
            }
            // Reached for the remaining cases, including head entries with sub-columns, where
            // position 1 stays 1 and becomes the sub-column row.
            type = getViewTypeForPosition(position, true);
        }
        return type;
    }


    /**
     * Returns the view type for a list position. isCallByBind true lets the sub-column slot,
     * position 0 without head entries or position 1 with them, return 16 and set
     * hasSubColumnHeader as a side effect; false always types the item itself.
     */
    private int getViewTypeForPosition(int position, boolean isCallByBind) {
        HashMap<String, String> itemData = null;
        // 99 (no item) has no case in onCreateViewHolder or onBindViewHolder.
        int type = 99;

        // Position 0 reads the first entry, so the list must not be empty when it is asked for.
        if (position == 0) {
            itemData = listData.get(position);
            if (columns != null && columns.size() > 0) {
                if (headCount == 0 && isCallByBind) {
                    if (position == 0) {
                        hasSubColumnHeader = true;
                        type = 16;
                    }
                }
            }

        } else {
            // Without head entries the entry at the given position decides the type.
            if (headCount == 0) {
                itemData = listData.get(position);
                if (columns != null && columns.size() > 0) {

                    if (isCallByBind) {
                        if (position == 0) {
                            hasSubColumnHeader = true;
                            type = 16;
                        }
                    }
                }

            } else {
                // With head entries, a position past the end gives no item and so type 99, while a
                // position equal to the size reads the last entry. Example: with 10 items,
                // position 10 reads entry 9 and position 11 none.
                if (listData.size() < position) {
                    itemData = null;
                } else if (listData.size() == position) {
                    if (listData.size() >= position - 1) {
                        itemData = listData.get(position - 1);
                    } else {
                        itemData = listData.get(position);
                    }
                } else {
                    itemData = listData.get(position);
                }

                // The sub-column slot with head entries is position 1, and only bind-time lookups
                // claim it.
                if (columns != null && columns.size() > 0) {
                    if (position == 1 && isCallByBind) {
                        hasSubColumnHeader = true;
                        type = 16;
                    }
                }
            }
        }

        // The sub-column row is not typed by any item.
        if (type == 16) {
            itemData = null;
        }

        if (itemData != null) {
            String artType = ArticleMapUtil.getString(itemData, "articleType");

            // Writes the shared bigPicMode, which keeps its last parsed value when bigPic is
            // absent; onBindViewHolder reads the same field.
            if (!StringUtils.isEmpty((String) ArticleMapUtil.getString(itemData, "bigPic"))) {
                bigPicMode = Integer.parseInt((String) ArticleMapUtil.getString(itemData, "bigPic"));
            }
            // Types by articleType: bigPic 1 or 2 picks the big layout of that kind, anything else
            // the normal one. Example: articleType 2 with bigPic 1 gives 11, with bigPic 0 gives
            // 3.
            switch (artType) {
                case "0"://图文
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_BIG_9;//大图
                    } else {
                        type = TYPE_NORMAL_1;//小图
                    }
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_BIG_10;//大图
                    } else {
                        type = TYPE_IMAGE_2;
                    }

                    break;
                case "2"://视频
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_BIG_11;//大图
                    } else {
                        type = TYPE_NORMAL_3;
                    }

                    break;
                case "3"://专题
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_BIG_12;//大图
                    } else {
                        type = TYPE_NORMAL_4;//小图
                    }

                    break;
                // Type 4 items with a vote or question start time become activity rows, 7,
                // replacing the big or normal type just chosen.
                case "4"://活动投票
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_BIG_13;//大图
                    } else {
                        type = TYPE_NORMAL_5;
                    }
                    String voteStartTimeStr;
                    String askStartTimeStr;
                    voteStartTimeStr = (String) ArticleMapUtil.getString(itemData, voteStartKey);
                    askStartTimeStr = (String) ArticleMapUtil.getString(itemData, askStartKey);
                    if ((voteStartTimeStr != null && !"null".equalsIgnoreCase(voteStartTimeStr) && voteStartTimeStr.length() > 0) || (askStartTimeStr != null && !"null".equalsIgnoreCase(askStartTimeStr) && askStartTimeStr.length() > 0)) {


                        type = TYPE_ACTIVE;

                    }
                    break;
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_BIG_9;//大图
                    } else {
                        type = TYPE_NORMAL_1;//小图
                    }
                    break;
                case "6"://直播
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_BIG_14;//大图
                    } else {
                        type = TYPE_NORMAL_6;
                    }
                    break;
                // Type 7 items use the activity item layout, 15, when big, else the activity
                // layout, 7.
                case "7": //活动
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = TYPE_ACTIVE_ITEM;//大图
                    } else {
                        type = TYPE_ACTIVE;
                    }

                    break;
                // Ads have one layout whatever bigPic says.
                case "8": //广告
                    type = TYPE_AD;
                    break;
                default:
                    // An articleType without a layout of its own shows as a normal row.
                    type = TYPE_NORMAL_1;
                    break;
            }

            // Any item with an activity start time becomes an activity row whatever its
            // articleType, so this check must stay after the switch.
            String activeStartTimeStr;
            activeStartTimeStr = (String) ArticleMapUtil.getString(itemData, activeStartKey);
            if (activeStartTimeStr != null && !"null".equalsIgnoreCase(activeStartTimeStr) && activeStartTimeStr.length() > 0) {
                type = TYPE_ACTIVE;
            }
        }

        return type;
    }

    /**
     * Counts every list entry; the position shifts above do not change the count.
     */
    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Holder for big, activity and activity item rows, bound by ButterKnife; tapping the whole
     * item view reports its adapter position to itemClickListener.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View
            .OnClickListener{
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;


        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        /**
         * getAdapterPosition returns RecyclerView.NO_POSITION while the holder is not placed, and
         * that value is passed on unchanged.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for types 1 to 6; it binds views of both the single-image and the three-image parts,
     * so the shared layout must contain all of them.
     */
    class ViewHolderNomal extends RecyclerView.ViewHolder implements View
            .OnClickListener{
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;

        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;

        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;

        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        /**
         * Hidden on every bind of a normal row.
         */
        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        public ViewHolderNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for album rows with three fixed image cells; a tap on the item view reports its
     * adapter position.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;

        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;

        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Ad holder; static and without a tap handler of its own.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the sub-column row; the grid is added to layoutGallery during binding.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the position of the last tapped row; NewsItemClickListener calls it on each tap.
     */
    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    /**
     * Stores the map of the last tapped row; the raw HashMap parameter is assigned to the typed
     * field without a check.
     */
    public void setClickedData(HashMap clickedData) {
        this.clickedData = clickedData;
    }

    /**
     * 根据直播和活动的状态格式化时间
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> livingListData, String
            activeType) {
        // Returns livingStatus and, for upcoming and running events, showTime. The start and end
        // keys depend on activeType; an unknown type leaves both times empty and returns an empty
        // map.
        HashMap<String, String> livingStatus = new HashMap<String, String>();
        String startTimeStr = "";
        String endTimeStr = "";
        // living, active and vote are matched ignoring case, while ask must match exactly.
        if ("living".equalsIgnoreCase(activeType)) {
            startTimeStr = livingListData.get(livingStartKey);
            endTimeStr = livingListData.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(activeType)) {
            startTimeStr = livingListData.get(activeStartKey);
            endTimeStr = livingListData.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(activeType)) {
            startTimeStr = livingListData.get(voteStartKey);
            endTimeStr = livingListData.get(voteEndKey);
        } else if ("ask".equals(activeType)) {
            startTimeStr = livingListData.get(askStartKey);
            endTimeStr = livingListData.get(askEndKey);
        }
        // Both times must be present; otherwise the map stays empty and callers see no status.
        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "-" + "startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // The current time is parsed with the same minute pattern as the event times before
            // they are compared.
            Date sysDate = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtil.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtil.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

            // Only intervals whose end is after the start are classified. Example with start 10:00
            // and end 12:00: at 09:30 the status is 0, at 11:00 it is 1, at 12:30 it is 2, and at
            // exactly 10:00 or 12:00 it is empty, since before and after are strict.
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                if (sysDate.before(startTime)) {
                    String showTime = DateUtil.getShowTime(null, sysDate, startTime);
                    livingStatus.put("livingStatus", "0");
                    livingStatus.put("showTime", showTime);
                    LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "-" + "sortLivingListData-1-" + showTime);
                } else if (sysDate.after(startTime) && sysDate.before(endTime)) {
                    // A running event shows the time left until its end.
                    String showTime = DateUtil.getShowTime(null, sysDate, endTime);
                    livingStatus.put("livingStatus", "1");
                    livingStatus.put("showTime", showTime);
                } else if (sysDate.after(endTime)) {
                    // Finished events get no showTime; the computed value is discarded.
                    DateUtil.getShowTime(null, sysDate, endTime);
                    livingStatus.put("livingStatus", "2");
                } else {
                    livingStatus.put("livingStatus", "");
                }
            }
        }
        return livingStatus;
    }


    /**
     * Opens an article when its row content is tapped. It holds the title view to grey, the item
     * map and its list index.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        TextView title;
        HashMap<String, String> itemData;
        int position;

        public NewsItemClickListener(TextView title, HashMap<String, String> itemData, int position) {
            this.title = title;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Records the tap on the adapter and sets a static flag on NewsViewPagerFragment
            // before navigating.
            setClickedData(itemData);
            setClickedPosition(position);
            NewsViewPagerFragment.itemClicked = true;
            String articleType = ArticleMapUtil.getString(itemData, "articleType");
            /**设置点击后颜色*/

            if (title != null) {
                // The title turns dark grey at once, the same colour read items get on the next
                // bind.
                TextView cTextView = title;
                cTextView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            // Read before routing so vote-type items with a question start time can be told apart.
            String askStartTime = (String) itemData.get(askStartKey);

            if (articleType != null) {
                String fullColumn = "";
                // fullColumnName wins when set, then the column's full node name, else an empty
                // string; column must be non-null here.
                if (!StringUtils.isEmpty(fullColumnName)) {
                    fullColumn = fullColumnName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    fullColumn = column.getFullNodeName();
                }
                // These keys are written into the item map itself, which is the list entry, so
                // they stay on it after the click.
                itemData.put("columnFullColumn", fullColumn);

                itemData.put("logourl", logoUrl); //媒体栏目logo
                // A vote-type item with a question start time opens as a question; this check must
                // come before the plain type 4 branch, which would otherwise take it. Type 5 and
                // unknown types open nothing but are still recorded.
                if (articleType.equalsIgnoreCase("4") && askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {

                    ArticleRouter.openAsk(context, itemData);
                } else if (articleType.equalsIgnoreCase("0")) {//图文

                    ArticleRouter.openArticle(context, itemData, columnId);
                } else if (articleType.equalsIgnoreCase("2")) {//视频

                    ArticleRouter.openVideo(context, itemData);
                } else if (articleType.equalsIgnoreCase("1")) {//图集

                    ArticleRouter.openAlbum(context, itemData, columnId);
                } else if (articleType.equalsIgnoreCase("3")) {//专题
                    ArticleRouter.openSpecial(context, itemData, hideReadCount);
                } else if (articleType.equalsIgnoreCase("4")) {//投票
                    ArticleRouter.openByType(context, itemData, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {//直播
                    ArticleRouter.openLiving(context, itemData);
                } else if (articleType.equals("7")) {//活动
                    ArticleRouter.openArticle(context, itemData, columnId);
                } else if (articleType.equals("8")) {//广告
                    ArticleRouter.openByType(context, itemData, articleType);
                }

                LogUtil.info("SubDetailAdapter", "SubDetailAdapter" + "-news-list-item-onClick-data-"
                        + itemData);

                // Each tap on an item with an articleType is recorded under the column name and
                // the item's fileID.
                String actionId = ArticleMapUtil.getString(itemData, "fileID");
                ActionRecorder.getInstance().record(fullColumn, actionId);
            }
        }
    }

    /**
     * Adds or removes a reminder for an upcoming live when its reminder view is tapped, and
     * updates that view's text.
     */
    public class ReminderClickListener implements View.OnClickListener {
        HashMap<String, String> itemData;
        Date agoDate;
        TextView newsLivingReminder;

        public ReminderClickListener(TextView newsLivingReminder, HashMap<String, String>
                itemData) {
            this.newsLivingReminder = newsLivingReminder;
            this.itemData = itemData;
            // The live start time is parsed once at construction; it must be in yyyy-MM-dd HH:mm
            // form, since onClick calls getTime on it.
            agoDate = DateUtil.parseDate((String) itemData.get(livingStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            // fileID and linkID must be integer strings, as Integer.valueOf throws otherwise.
            ReminderBean bean = new ReminderBean();
            bean.setFileId(Integer.valueOf((String) itemData.get("fileID")));
            bean.setLinkID(Integer.valueOf((String) itemData.get("linkID")));
            bean.setTitle((String) itemData.get("title"));
            // The bean's alarm is the start time itself; the scheduled reminder below is placed
            // relative to it.
            bean.setAlarm(agoDate.getTime());

            boolean isAlert = ReminderManager.isAdded(context, Integer.valueOf((String) itemData
                    .get("fileID")));
            // Example: a live starting at 20:00 gets a reminder at 19:58, the start in
            // milliseconds minus 120000. The current state comes from ReminderManager, so the
            // toggle follows the stored reminder rather than the button text.
            if (!isAlert) {//未添加
                // 开始前两分钟提醒
                ReminderManager.addReminder(context, bean, agoDate.getTime() - 2 * 60 * 1000);

                /**备份提醒**/
                ReminderCenter.getInstance().addBackup(bean);
                newsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string
                        .special_alert_start));

                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string
                        .special_alert_start));
            } else {//添加了

                /**备份删除提醒**/
                ReminderCenter.getInstance().removeBackup(bean);
                // Removal updates the backup first and then the scheduled reminder; the text and
                // toast return to the add state.
                ReminderManager.removeReminder(context, bean);
                newsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string
                        .special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string
                        .special_cancle_alert));
            }
        }
    }

    private void applyCopyrightStyle(TextView textView) {
        GradientDrawable drawable = new GradientDrawable();//创建drawable
        drawable.setStroke(DensityUtil2.dip2px(context, 0.5f),
                theme.themeGray == 1 ?
                        context.getResources().getColor(R.color.one_key_grey) :
                        Color
                                .parseColor(theme
                                        .themeColor));
        drawable.setCornerRadius(DensityUtil2.dip2px(context, 3f));
        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(theme.themeGray == 1 ?
                context.getResources().getColor(R.color.one_key_grey) :
                Color
                        .parseColor(theme
                                .themeColor));

        textView.setVisibility(View.VISIBLE);
    }

}
