package com.galvovex.jingmen.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.ArticleMapUtil;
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

public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.ItemClickListener {
    /**
     * View type ids returned per row. The values are fixed ints, so each one must stay distinct
     * and below the adapter's view type count.
     */
    private final int viewTypeTwentySix = 26;
    private final int viewTypeZero = 0;
    private final int viewTypeOne = 1;
    private final int viewTypeTwo = 2;
    private final int viewTypeThree = 3;
    private final int viewTypeFour = 4;
    private final int viewTypeFive = 5;
    private final int viewTypeSix = 6;
    private final int viewTypeSeven = 7;
    private final int viewTypeEight = 8;
    private final int viewTypeSixteen = 16;
    private final int viewTypeSeventeen = 17;
    private final int viewTypeEighteen = 18;
    private final int viewTypeNineteen = 19;
    private final int viewTypeTwenty = 20;
    private final int viewTypeNine = 9;
    private final int viewTypeTen = 10;
    private final int viewTypeEleven = 11;
    private final int viewTypeTwelve = 12;
    private final int viewTypeThirteen = 13;
    private final int viewTypeFourteen = 14;
    private final int viewTypeFifteen = 15;
    private final int viewTypeTwentyOne = 21;
    private final int viewTypeTwentyTwo = 22;
    private final int viewTypeTwentyThree = 23;
    private final int viewTypeTwentyFour = 24;
    private final int viewTypeTwentyFive = 25;
    private int lastPosition = -1;
    private ArrayList<HashMap<String, String>> allArticles = new ArrayList<>();
    private ArrayList<HashMap<String, String>> headerItems = new ArrayList<>();
    private ArrayList<HashMap<String, String>> normalArticles = new ArrayList<>();
    public int openMode = 0;
    public ArrayList<NewColumn> columns;
    private String linkPrefix = "";
    private String columnParam = "&columnId=";
    private ArrayList<HashMap<String, String>> extraArticles = new ArrayList<>();
    private SubExpGridAdapter columnAdapter;
    private ArrayList<HashMap<String, String>> subColumnItems;
    private int bigMode = 0;
    private int gridColumns = 4;
    private String gridStyle = "";
    private HashMap<String, String> defaultMap;
    private int currentPosition;
    private String contentKey;
    String columnId;
    String columnName;
    private String liveStartTimeLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartTimeTitle = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndTimeLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndTimeTitle = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activeStartKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activeEndKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartKey = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";

    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;

    private Drawable placeholderDrawable;
    private String imageSuffix;
    private String gifSuffix;
    private ViewHolderRec recHolder;
    private HeaderHolder headerHolder;
    private Column column;
    private boolean hasHeader = false;
    private boolean hideCounts = false;
    private Context context;
    private String articleDefaultImage = "1";
    private int liveVideoFlag;
    private Activity activity;
    private String fullColumnName;
    private Drawable leftImage;
    private int screenWidth;
    
    private boolean imageOnLeft = true;
    private Drawable bigImage;
    private Drawable adImage;
    private Drawable defaultImage;
    private Drawable smallImage;
    private Drawable voiceIcon;
    private Drawable videoIcon;
    private int dpPadding = 28;
    String keyword = null;
    HashMap<String, String> currentItem = null;
    int mode = 0;
    int listType = 1;
    boolean hasHeader2 = true;
    private int listOffset = 0;
    private boolean isFirstLoad = true;

    private String emptyText;

    private String placeholderText;
    private int placeholderRes;
    /**
     * The application context must be a ThemeData, or this cast throws when the adapter is built.
     * It stays null only if applicationContext is null, which is why every use checks it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private ViewHolderQuick quickHolder = null;
    private float listRatio;
    private int imageWidth;
    private int imageHeight;
    public int headerCount;
    /**
     * Click handler bound to one row. It keeps the row's title view, data map and position
     * captured when the row was bound.
     */
    public class ArticleClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemData;
        int position;

        public ArticleClickListener(TextView titleView, HashMap<String, String> items, int ps) {
            this.titleView = titleView;
            this.itemData = items;
            this.position = ps;
        }

        @Override
        public void onClick(View v) {
            // Extra data and position are stored on the adapter before openArticle is called.
            SubAdapter.this.setExtraData(this.itemData);
            SubAdapter.this.setPosition(this.position);
            // This is a static field, so the flag is shared by every NewsViewPagerFragment, not
            // just the one hosting this list.
            NewsViewPagerFragment.articleClicked = true;
            SubAdapter.this.openArticle(titleView, this.itemData);
        }
    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    private boolean hasSelection = false;
    private boolean isTopicMode = false;

    /**
     * The context must be an Activity, because it is cast and later used for its window manager.
     * columnObj must not be null, because its keyword is read first.
     */
    public SubAdapter(Context context,
                       ArrayList<HashMap<String, String>> articles,
                       int headerCount,
                       Column columnObj,
                       int displayMode,
                       int contentKey,
                       boolean isLastTag) {
        this.activity = (Activity) context;
        this.context = context;
        this.allArticles = articles;
        this.headerCount = headerCount;
        this.column = columnObj;
        this.mode = displayMode;
        this.listType = contentKey;
        this.hasHeader2 = isLastTag;

        String contentJson = columnObj.keyword;
        if (!StringUtils.isEmpty(contentJson)) {
            try {
                // Any JSON error here is swallowed. showCols is read before hideReadCount, so a
                // keyword with showCols but no hideReadCount still sets gridColumns. getInt throws
                // on the missing key, and hideCounts then stays false.
                JSONObject contentObj = new JSONObject(contentJson);
                if (contentObj.has("showCols")) {
                    this.gridColumns = contentObj.getInt("showCols");
                }
                if (1 == contentObj.getInt("hideReadCount")) {
                    this.hideCounts = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            // If the string is not an integer, liveVideoFlag keeps its default of 0.
            this.liveVideoFlag = Integer.parseInt(
                    ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        articleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Splitting uses the headerCount set just above. It must run before any row is drawn.
        splitArticles(articles);
        refreshCountVisibility();

        String imageRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // Only "1.7778" picks the big placeholder. Every other value, including unexpected ones,
        // gets the same setup as "1.3334".
        if (imageRatio.equals("1.3334")) {
            placeholderText = "?";
            emptyText = "";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            // A theme file on disk replaces the bundled drawable only when the theme names a
            // placeholder image and the file exists. Otherwise the bundled resource is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                File file = new File(AppPaths.rootDir + "/bitmap_md43.png");
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png");
                    leftImage = new BitmapDrawable(bitmap);
                } else {
                    leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (imageRatio.equals("1.7778")) {
            placeholderText = "";
            emptyText = "";
            placeholderRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                File file = new File(AppPaths.rootDir + "/bitmap_md169.png");
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png");
                    leftImage = new BitmapDrawable(bitmap);
                } else {
                    leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                }
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            placeholderText = "?";
            emptyText = "";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                File file = new File(AppPaths.rootDir + "/bitmap_md43.png");
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png");
                    leftImage = new BitmapDrawable(bitmap);
                } else {
                    leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        // True only when the resource is exactly "0". Any other value, including an empty one,
        // gives false.
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // 预加载默认/占位图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md169.png");
            if (file.exists()) {
                bigImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
            } else {
                bigImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            bigImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md31.png");
            if (file.exists()) {
                adImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
            } else {
                adImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
        } else {
            adImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md11.png");
            if (file.exists()) {
                defaultImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
            } else {
                defaultImage = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            }
        } else {
            defaultImage = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md43.png");
            if (file.exists()) {
                smallImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                smallImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else {
            smallImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        // Null column or null colLifeBg both give an empty style string.
        gridStyle = (columnObj == null || columnObj.colLifeBg == null) ? "" : columnObj.colLifeBg;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        LogUtil.log("SubAdapter", "SubAdapter-displayWith-" + screenWidth);
        // Float.valueOf throws NumberFormatException on a non-numeric resource. That is not
        // caught, so the constructor fails.
        listRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String threeImageRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (threeImageRatio.equals("1.3334")) {
            imageSuffix = "?";
            gifSuffix = "";
            placeholderDrawable = smallImage;
        } else if (threeImageRatio.equals("1.7778")) {
            imageSuffix = "";
            gifSuffix = "";
            placeholderDrawable = bigImage;
        } else {
            imageSuffix = "?";
            gifSuffix = "";
            placeholderDrawable = smallImage;
        }
        // Each of the three images gets a third of the screen width minus the dpPadding margin.
        // For example, with screenWidth 1080 and dpToPx returning 84: (1080 - 84) / 3 = 332. With
        // listRatio 1.3334, 332 / 1.3334 = 248.99, which the int cast truncates to 248.
        imageWidth = (screenWidth - DensityUtil2.dpToPx(context, dpPadding)) / 3;
        // A listRatio of 0 would give Infinity here, and the cast turns it into Integer.MAX_VALUE.
        imageHeight = (int) (imageWidth / listRatio);
        LogUtil.log("SubAdapter", "SubAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    /**
     * This constructor does not read the column keyword JSON. gridColumns stays 4 and hideCounts
     * stays false unless they are set later. columnObj may be null here.
     */
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> articles, int headerCount, String fullColumnName, ArrayList<HashMap<String, String>> extraData, int listType, boolean hasHeader2, Column columnObj) {
        this.activity = (Activity) context;
        this.context = context;
        this.allArticles = articles;
        this.fullColumnName = fullColumnName;
        this.headerCount = headerCount;
        this.extraArticles = extraData;
        this.listType = listType;
        this.hasHeader2 = hasHeader2;
        this.column = columnObj;

        try {
            this.liveVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        articleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        splitArticles(articles);
        refreshCountVisibility();

        String imageRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (imageRatio.equals("1.3334")) {
            placeholderText = "?";
            emptyText = "";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                File file = new File(AppPaths.rootDir + "/bitmap_md43.png");
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png");
                    leftImage = new BitmapDrawable(bitmap);
                } else {
                    leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (imageRatio.equals("1.7778")) {
            placeholderText = "";
            emptyText = "";
            placeholderRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                File file = new File(AppPaths.rootDir + "/bitmap_md169.png");
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png");
                    leftImage = new BitmapDrawable(bitmap);
                } else {
                    leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                }
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            placeholderText = "?";
            emptyText = "";
            placeholderRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                File file = new File(AppPaths.rootDir + "/bitmap_md43.png");
                if (file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png");
                    leftImage = new BitmapDrawable(bitmap);
                } else {
                    leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
                }
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        // 预加载默认/占位图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md169.png");
            if (file.exists()) {
                bigImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md169.png"));
            } else {
                bigImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            bigImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md31.png");
            if (file.exists()) {
                adImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md31.png"));
            } else {
                adImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
        } else {
            adImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md11.png");
            if (file.exists()) {
                defaultImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
            } else {
                defaultImage = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            }
        } else {
            defaultImage = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            File file = new File(AppPaths.rootDir + "/bitmap_md43.png");
            if (file.exists()) {
                smallImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                smallImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else {
            smallImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        gridStyle = (columnObj == null || columnObj.colLifeBg == null) ? "" : columnObj.colLifeBg;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        listRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String threeImageRatio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (threeImageRatio.equals("1.3334")) {
            imageSuffix = "?";
            gifSuffix = "";
            placeholderDrawable = smallImage;
        } else if (threeImageRatio.equals("1.7778")) {
            imageSuffix = "";
            gifSuffix = "";
            placeholderDrawable = bigImage;
        } else {
            imageSuffix = "?";
            gifSuffix = "";
            placeholderDrawable = smallImage;
        }
        imageWidth = (screenWidth - DensityUtil2.dpToPx(context, dpPadding)) / 3;
        imageHeight = (int) (imageWidth / listRatio);
    }

    /**
     * Replaces the data and re-splits it with the current headerCount. The list is not notified
     * here, so callers must call notifyDataSetChanged.
     */
    public void setArticles(ArrayList<HashMap<String, String>> articles) {
        this.allArticles = articles;
        splitArticles(articles);
    }

    /**
     * Same as setArticles, but also records listOffset.
     */
    public void setArticlesFrom(ArrayList<HashMap<String, String>> articles, int offset) {
        this.allArticles = articles;
        this.listOffset = offset;
        splitArticles(articles);
    }

    /**
     * Does not re-split. The new count takes effect on the next setArticles or setArticlesFrom
     * call.
     */
    public void setMaxTopCount(int count) {
        this.headerCount = count;
    }

    /**
     * Precedence, highest first. A theme that hides all counts always hides them. With a theme
     * present, the column flag showColRead "1" hides, then the app setting "0" hides, and
     * otherwise counts show. The hide argument itself only decides when themeData is null and the
     * setting is not "0". hideCounts is stored in every case.
     */
    public void setHideReadCount(boolean hide) {
        this.hideCounts = hide;
        String setting = context.getString(R.string.isShowReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
            } else if (!StringUtils.isEmpty(setting) && setting.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else {
            if (!StringUtils.isEmpty(setting) && setting.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hide;
            }
        }
    }

    // Up to headerCount items with articleType 0..8 go to the header list, the rest to the normal list
    private void splitArticles(ArrayList<HashMap<String, String>> articles) {
        // With no header slots, normalArticles becomes the same list object as articles, not a
        // copy. headerItems is left as it was.
        if (headerCount == 0) {
            normalArticles = articles;
        } else {
            // Header slots are capped by the list size, so a header count larger than the data
            // never reads past the end.
            int max = Math.min(headerCount, articles.size());
            headerItems.clear();
            normalArticles.clear();
            // Items are taken in list order. Once the header is full, every later item goes to the
            // normal list even if its type qualifies. A missing or non-numeric articleType also
            // goes to the normal list. For example, with headerCount 2 and types [10, 3, "x", 1,
            // 2], the header gets [3, 1] and the normal list gets [10, "x", 2].
            for (int i = 0; i < articles.size(); i++) {
                HashMap<String, String> item = articles.get(i);
                String articleType = ArticleMapUtil.getString(item, "articleType");
                if (headerItems.size() >= max || !StringUtils.isNumeric(articleType) ||
                        Integer.parseInt(articleType) < 0 || Integer.parseInt(articleType) > 8) {
                    normalArticles.add(item);
                } else {
                    headerItems.add(item);
                }
            }
            // headerCount shrinks to the number of items actually placed, so the header never
            // claims empty slots. In the example above, with only one qualifying item, headerCount
            // 2 would become 1. Later splits use this reduced value until setMaxTopCount raises it
            // again.
            headerCount = Math.min(headerCount, headerItems.size());
        }
    }

}
