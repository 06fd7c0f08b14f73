package com.galvovex.jingmen.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.bean.NoticeColumn;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.RatioConfig;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.jingmen.subscribe.ui.SubMoreActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.RoundAngleFrameLayout;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.GlideRoundTransform;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.MoreSpecialHorizotalList;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.RippleView;
import com.galvovex.jingmen.widget.SingleSpecialHorizotalList;
import com.galvovex.jingmen.widget.SubHorizotalList;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.ViewPagerGridView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.File;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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
    private ArrayList<HashMap<String, String>> articles = new ArrayList<>();
    private ArrayList<HashMap<String, String>> headerItems = new ArrayList<>();
    private ArrayList<HashMap<String, String>> normalArticles = new ArrayList<>();
    public int openMode = 0;
    public ArrayList<NewColumn> columns;
    private String linkPrefix = "";
    private String columnParam = "&columnId=";
    private ArrayList<HashMap<String, String>> recColumns = new ArrayList<>();
    private SubExpGridAdapter columnAdapter;
    private ArrayList<HashMap<String, String>> dataList;
    private int bigMode = 0;
    private int gridColumns = 4;
    private String gridStyle = "";
    private HashMap<String, String> defaultMap;
    private int currentPosition;
    private String contentKey;
    String parentId;
    String columnName;
    private String liveStartTimeLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartTimeTitle = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveEndTimeLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndTimeTitle = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String activeStartKey = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activeEndKey = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String subTitleField = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndKey = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String askStartKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String askEndKey = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";

    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;

    private Drawable roundPlaceholder;
    private String imageSuffix;
    private String gifSuffix;
    private ViewHolderRec recHolder;
    private ViewHolderRec gridRecHolder;
    private HeaderHolder headerHolder;
    private Column column;
    private boolean hasHeader = false;
    private boolean hideCounts = false;
    private Context context;
    private String imageStyle = "1";
    private int reminderMode;
    private Activity activity;
    private String fullColumnName;
    private Drawable leftImage;
    private int screenWidth;
    
    private boolean leftImageMode = true;
    private Drawable bigImage;
    private Drawable adImage;
    private Drawable placeholder;
    private Drawable smallImage;
    private Drawable voiceIcon;
    private Drawable videoIcon;
    private int dpPadding = 28;
    String keyword = null;
    HashMap<String, String> currentItem = null;
    int imageSizeMode = 0;
    int listType = 1;
    boolean hideTitleBar = true;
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
    String logoUrl;
    private boolean hasSelection, subscribeSuccess;
    private int specialCount;//专题总数
    private int flagValue;
    private ArrayList<HashMap<String, String>> rawList;
    private String pageTag;

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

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
        this.articles = articles;
        this.headerCount = headerCount;
        this.column = columnObj;
        this.imageSizeMode = displayMode;
        this.listType = contentKey;
        this.hideTitleBar = isLastTag;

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
            // If the string is not an integer, reminderMode keeps its default of 0.
            this.reminderMode = Integer.parseInt(
                    ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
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
        leftImageMode = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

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
                placeholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
            } else {
                placeholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            }
        } else {
            placeholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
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
            roundPlaceholder = smallImage;
        } else if (threeImageRatio.equals("1.7778")) {
            imageSuffix = "";
            gifSuffix = "";
            roundPlaceholder = bigImage;
        } else {
            imageSuffix = "?";
            gifSuffix = "";
            roundPlaceholder = smallImage;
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
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> articles, int headerCount, String fullColumnName, ArrayList<HashMap<String, String>> extraData, int listType, boolean hideTitleBar, Column columnObj) {
        this.activity = (Activity) context;
        this.context = context;
        this.articles = articles;
        this.fullColumnName = fullColumnName;
        this.headerCount = headerCount;
        this.recColumns = extraData;
        this.listType = listType;
        this.hideTitleBar = hideTitleBar;
        this.column = columnObj;

        try {
            this.reminderMode = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        imageStyle = context.getResources().getString(R.string.isShowArticleDefaultImage);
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
                placeholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"));
            } else {
                placeholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
            }
        } else {
            placeholder = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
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
            roundPlaceholder = smallImage;
        } else if (threeImageRatio.equals("1.7778")) {
            imageSuffix = "";
            gifSuffix = "";
            roundPlaceholder = bigImage;
        } else {
            imageSuffix = "?";
            gifSuffix = "";
            roundPlaceholder = smallImage;
        }
        imageWidth = (screenWidth - DensityUtil2.dpToPx(context, dpPadding)) / 3;
        imageHeight = (int) (imageWidth / listRatio);
    }

    /**
     * Replaces the data and re-splits it with the current headerCount. The list is not notified
     * here, so callers must call notifyDataSetChanged.
     */
    public void setArticles(ArrayList<HashMap<String, String>> articles) {
        this.articles = articles;
        splitArticles(articles);
    }

    /**
     * Same as setArticles, but also records listOffset.
     */
    public void setArticlesFrom(ArrayList<HashMap<String, String>> articles, int offset) {
        this.articles = articles;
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
            normalArticles = new ArrayList<>();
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

    // Maps an index past the header slots to the index of the matching normal article.
    private int toArticleIndex(int index) {
        if (headerCount > 0 && normalArticles != articles && index >= headerCount
                && index - headerCount < normalArticles.size()) {
            int found = articles.indexOf(normalArticles.get(index - headerCount));
            if (found >= 0) {
                return found;
            }
        }
        return index;
    }


    /**
     * With columns, headerCount 3 and 10 articles, the rows are 2 + (10 - 3) = 9. With no columns,
     * the same data gives 1 + 7 = 8.
     */
    @Override
    public int getCount() {
        if (null != columns && columns.size() > 0) {
            if (headerCount <= 0) {
                return null == articles ? 1 : 1 + articles.size();
            }
            return null == articles ? 2 : articles.size()
                    > headerCount ? 2 + (articles.size() - headerCount) : 2;
        } else if (null == articles || articles.size() == 0) {
            return 0;
        } else {
            // With headerCount set but no more articles than headerCount, only the single header
            // row is counted.
            int count = 1;
            if (headerCount > 0) {
                if (null != articles && articles.size() > headerCount) {
                    count = 1 + (articles.size() - headerCount);
                }
            } else {
                count = articles.size();
            }
            return count;
        }
    }

    /**
     * Converts a list position to an article index, skipping the header rows.
     */
    @Override
    public Object getItem(int position) {
        if (null != columns && columns.size() > 0) {
            if (headerCount == 0 && position == 0) return null;
            // With headerCount 3, position 2 maps to the first article left out of the header.
            return articles.get(toArticleIndex(headerCount != 0 ? headerCount + position - 2 : position));
        } else {
            // Without columns only one header row comes first, so position 1 maps to the first
            // article left out of the header.
            return articles.get(toArticleIndex(headerCount != 0 ? headerCount + position - 1 : position));
        }
    }

    /**
     * Converts the row position to an article index before asking getViewType.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            // With headerCount above 0, row 0 keeps type 0.
            if (headerCount == 0) type = getViewType(position, true);
        } else {
            if (headerCount > 0 && hasHeader && null != columns && columns.size() > 0) {
                if (headerCount == 1 && position == 2) {
                    return getViewType(toArticleIndex(1), false);
                }
                // With headerCount 3, position 4 maps to the third article left out of the header.
                if (position >= 2) {
                    // 跳过头部，映射到文章列表中的位置
                    return getViewType(toArticleIndex(position - 2 + headerCount), false);
                }
            }
            // hasHeader is only set once getViewType has returned 16, so these branches depend on
            // row 0 having been typed first.
            if (headerCount == 0 && hasHeader && null != columns && columns.size() > 0 && position > 0) {
                return getViewType(position - 1, false);
            }
            if ((null == columns || columns.size() <= 0) && headerCount != 0 && headerCount > 0) {
                position = toArticleIndex(position - 1 + headerCount);
            }
            type = getViewType(position, true);
        }

        return type;
    }

    /**
     * Returns 16 for the column header, a type taken from the article's fields, or 99 when there
     * is no article (an articleType without a case gives the normal row 1).
     */
    private int getViewType(int position, boolean checkHeader) {
        HashMap<String, String> map = null;
        int type = 99;
        //获得view的类型
        if (position == 0) {
            map = articles.get(position);
            if (null != columns && columns.size() > 0 && headerCount == 0 && checkHeader && position == 0) {
                hasHeader = true;
                type = 16;//抬头栏目
            }
        } else {
            if (headerCount == 0) {
                map = articles.get(position);
                if (null != columns && columns.size() > 0 && checkHeader && position == 0) {
                    hasHeader = true;
                    type = 16;//抬头栏目
                }
            } else {
                int size = articles.size();
                // A position past the end leaves map null, so the type stays 99.
                if (size < position) {
                    map = null;
                } else if (articles.size() == position) {
                    if (articles.size() < position - 1) {
                        map = articles.get(position);
                    } else {
                        map = articles.get(position - 1);
                    }
                } else {
                    map = articles.get(position);
                }
                if (null != columns && columns.size() > 0 && position == 1 && checkHeader) {
                    hasHeader = true;
                    type = 16;//抬头栏目
                }
            }
        }
        //获得item的类型
        if (type != 16)
            if (null != map) {
                String articleType = ArticleMapUtil.getValue(map, "articleType");

                // bigMode is a field, so an article without bigPic keeps the mode of the previous
                // one typed. A non-numeric bigPic throws NumberFormatException.
                if (!StringUtils.isEmpty(ArticleMapUtil.getValue(map, "bigPic"))) {
                    bigMode = Integer.parseInt(ArticleMapUtil.getValue(map, "bigPic"));
                }
                switch (articleType) {

                    case "0":
                        // bigPic 1 or 2 selects the large-picture variant, so articleType 0 gives
                        // 9 instead of 1.
                        type = bigMode == 1 || bigMode == 2 ? 9 : 1;
                        break;
                    case "1":
                        type = bigMode == 1 || bigMode == 2 ? 10 : 2;
                        break;
                    case "2":
                        type = bigMode == 1 || bigMode == 2 ? 11 : 3;
                        break;
                    case "3":
                        type = bigMode == 1 || bigMode == 2 ? 12 : 4;
                        break;
                    case "4":
                        type = bigMode == 1 || bigMode == 2 ? 13 : 5;
                        String subTitle = ArticleMapUtil.getValue(map, subTitleField);
                        String askTitle = ArticleMapUtil.getValue(map, askStartKey);
                        if ((subTitle != null && !"null".equalsIgnoreCase(subTitle) && subTitle.length() > 0)
                                || (askTitle != null && !"null".equalsIgnoreCase(askTitle) && askTitle.length() > 0))
                            type = 7;
                        break;
                    case "5":
                        type = bigMode == 1 || bigMode == 2 ? 9 : 1;
                        break;
                    case "6":
                        type = bigMode == 1 || bigMode == 2 ? 14 : 6;
                        break;
                    case "7":
                        type = bigMode == 1 || bigMode == 2 ? 15 : 7;
                        break;
                    case "8":
                        type = 8;
                        break;
                    case "109":
                        type = 17;
                        break;
                    case "110":
                        type = 18;
                        break;
                    case "111":
                        type = 19;
                        break;
                    case "9":
                        type = 20;
                        break;
                    case "10":
                        type = 21;
                        break;
                    case "11":
                        type = 22;
                        break;
                    case "12":
                        type = 23;
                        break;
                    case "13":
                        type = 24;
                        break;
                    case "14":
                        type = 25;
                        break;
                    default:
                        // An articleType without a layout of its own shows as a normal row.
                        type = 1;
                        break;
                }

                String activeTitle = ArticleMapUtil.getValue(map, activeStartKey);
                String subTitle = ArticleMapUtil.getValue(map, subTitleField);
                String askTitle = ArticleMapUtil.getValue(map, askStartKey);
                // Any subtitle, ask or active title other than empty or the text "null" forces
                // type 7, overriding the switch result.
                if ((activeTitle != null && !"null".equalsIgnoreCase(activeTitle) && activeTitle.length() > 0)
                        || (subTitle != null && !"null".equalsIgnoreCase(subTitle) && subTitle.length() > 0)
                        || (askTitle != null && !"null".equalsIgnoreCase(askTitle) && askTitle.length() > 0))
                    type = 7;
            }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int itemType, pos = position;

        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBigActive = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderRecSub viewHolderRecSub = null;
        ViewHolderSingleSpecial viewHolderSingleSpecial = null;
        ViewHolderMoreSpecial viewHolderMoreSpecial = null;
        ViewHolderOneSubRec holderOneSubRec = null;
        ViewHolderSubColumn viewHolderSubColumn = null;
        ViewHolderSingleSub viewHolderSingleSub = null;
        recHolder = null;

        int colorTheme;
        View v = convertView;

        //动态绘制图片背景圆角drawable
        GradientDrawable bg1 = new GradientDrawable();
        bg1.setCornerRadius(45);
        Bitmap liveTagBitmap = BitmapUtils.drawableToBitmap(voiceIcon);
        Bitmap endTagBitmap = BitmapUtils.drawableToBitmap(videoIcon);
        if (themeData.themeGray == 1) {
            bg1.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            colorTheme = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            bg1.setStroke(1, Color.parseColor(themeData.themeColor));
            colorTheme = Color.parseColor(themeData.themeColor);
        } else {
            bg1.setStroke(1, context.getResources().getColor(R.color.theme_color));
            colorTheme = context.getResources().getColor(R.color.theme_color);
        }
        BitmapDrawable bitLive = new BitmapDrawable(liveTagBitmap);
        BitmapDrawable bitEnd = new BitmapDrawable(endTagBitmap);

        // 省流量
        if (themeData != null && themeData.isWiFi) {
            isFirstLoad = NetworkUtil.isWifi(context);
        } else
            isFirstLoad = true;

        //convertView为null的时候初始化convertView。
        if (null == v || v.getTag() == null) {
            itemType = getItemViewType(pos);
            switch (itemType) {
                case 0: {
                    //实例化头部
                    int numberHeaderCount = Math.min(headerCount, headerItems.size());
                    v = new NewHeaderView(context, numberHeaderCount, listType, Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideCounts, listOffset, column);
                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = (NewHeaderView) v;
                    v.setTag(headerHolder);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    //加载新闻item默认布局layoutId
                    v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                    viewHolderNomal = new ViewHolderNomal(v);
                    v.setTag(viewHolderNomal);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                case 2://组图
                    v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(v);
                    v.setTag(viewHolderImageNomal);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                case 7:
                    //活动类型的封面
                    v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                    viewHolderBigActive = new ViewHolderBig(v);
                    v.setTag(viewHolderBigActive);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                case 8: {
                    v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_ad, parent, false);
                    viewHolderAd = new ViewHolderAd(v);
                    v.setTag(viewHolderAd);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    v.setTag(viewHolderBig);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                case 15:
                    v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    v.setTag(viewHolderBig);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                case 16: {
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(v);
                    v.setTag(viewHolderSubColumn);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 17: {
                    v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                    recHolder = new ViewHolderRec(v);
                    v.setTag(recHolder);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 18: {
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    quickHolder = new ViewHolderQuick(v);
                    v.setTag(quickHolder);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 19: {//专题
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(v);
                    v.setTag(viewHolderSpecial);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 20: {
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(v);
                    v.setTag(viewHolderRecSub);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 21: {
                    LogUtil.w("zzz", "TYPES_21");
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                    viewHolderSingleSub = new ViewHolderSingleSub(v);
                    v.setTag(viewHolderSingleSub);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 22:
                case 25: {
                    LogUtil.w("zzz", "TYPES_22");
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSingleSpecial = new ViewHolderSingleSpecial(v);
                    v.setTag(viewHolderSingleSpecial);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 23: {
                    LogUtil.w("zzz", "TYPES_23");
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderMoreSpecial = new ViewHolderMoreSpecial(v);
                    v.setTag(viewHolderMoreSpecial);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                case 24: {
                    v = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    holderOneSubRec = new ViewHolderOneSubRec(v);
                    v.setTag(holderOneSubRec);
                    v.setTag(R.id.WHAT_TYPE_TAG, itemType);
                    break;
                }
                default:
                    break;
            }
        } else {
            //如果item有tag的时候，取出这个View缓存的ViewHolder
            itemType = (int) v.getTag(R.id.WHAT_TYPE_TAG);
            switch (itemType) {
                case 0:
                    headerHolder = (HeaderHolder) v.getTag();
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolderNomal = (ViewHolderNomal) v.getTag();
                    break;
                case 2:
                    viewHolderImageNomal = (ViewHolderImageNomal) v.getTag();
                    break;
                case 7:
                    viewHolderBigActive = (ViewHolderBig) v.getTag();
                    break;
                case 8: {
                    viewHolderAd = (ViewHolderAd) v.getTag();
                    break;
                }
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    viewHolderBig = (ViewHolderBig) v.getTag();
                    break;
                case 16: {
                    viewHolderSubColumn = (ViewHolderSubColumn) v.getTag();
                    break;
                }
                case 17:
                    recHolder = (ViewHolderRec) v.getTag();
                    break;
                case 18:
                    quickHolder = (ViewHolderQuick) v.getTag();
                    break;
                case 19: {
                    viewHolderSpecial = (ViewHolderSpecial) v.getTag();
                    break;
                }
                case 20: {
                    viewHolderRecSub = (ViewHolderRecSub) v.getTag();
                    break;
                }
                case 21: {
                    viewHolderSingleSub = (ViewHolderSingleSub) v.getTag();
                    break;
                }
                case 22:
                case 25: {
                    viewHolderSingleSpecial = (ViewHolderSingleSpecial) v.getTag();
                    break;
                }
                case 23: {
                    viewHolderMoreSpecial = (ViewHolderMoreSpecial) v.getTag();
                    break;
                }
                case 24: {
                    holderOneSubRec = (ViewHolderOneSubRec) v.getTag();
                    break;
                }
                default:
                    break;
            }
        }

        final List<RecSubColumn.RecSubsBean> subs = new ArrayList<>();
        final List<RecSubColumn.RecArticlesBean> recomemndArticles = new ArrayList<>();
        //处理有头部的情况
        if (headerCount > 0) {
            if (hasHeader && columns != null && columns.size() > 0 && pos >= 2) {
                pos -= 2;
            }
        }
        if (headerCount == 0 && hasHeader && columns != null && columns.size() > 0 && pos > 0) {
            pos -= 1;
        }
        if ((columns != null && columns.size() > 0) || headerCount == 0) {
            //无头图无栏目
        } else {
            if (headerCount > 0) {
                pos -= 1;
            }
        }
        pos = toArticleIndex(pos + headerCount);
        if (articles.size() > pos) {
            currentItem = articles.get(pos);
        }

        String title = null;
        String tag = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String recName = null;
        String recType = null;
        String parentID = null;
        String recTag = null;
        String recID = null;
        String tvNewsItemTime = null;//格式化后的显示日期
        String tvNewsItemTime_first = null;//格式化后的显示日期
        String isCopyright = null;
        String newPic1 = null;
        String newPic2 = null;
        String newPic3 = null;
        String imgUrl = null;
        String articleType = null;
        String readCount = null;//gone、进入人数、阅读人数
        if (currentItem != null) {
            title = currentItem.get("title");//标题
            tag = currentItem.get("tag");//文章标签
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            if (currentItem.containsKey("noticeJson")) {
                noticeJson = currentItem.get("noticeJson");
            }
            if (currentItem.containsKey("specialJson")) {
                specialJson = currentItem.get("specialJson");
            }
            if (currentItem.containsKey("specialSub")) {
                specialSub = currentItem.get("specialSub");
            }
            if (currentItem.containsKey("recName")) {
                recName = currentItem.get("recName");
            }
            if (currentItem.containsKey("recType")) {
                recType = currentItem.get("recType");
            }
            if (currentItem.containsKey("parentID")) {
                parentID = currentItem.get("parentID");
            }
            if (currentItem.containsKey("recTag")) {
                recTag = currentItem.get("recTag");
            }
            if (currentItem.containsKey("recID")) {
                recID = currentItem.get("recID");
            }
            if (currentItem.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> rsbs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(currentItem.get("recSubs"));
                //将被屏蔽的栏目在样式间隔下不显示
                if (rsbs != null) {
                    subs.clear();
                    for (int i = 0; i < rsbs.size(); i++) {
                        if (rsbs.get(i).getIsHide() == 0)
                            subs.add(rsbs.get(i));
                    }
                }
            }
            if (currentItem.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> rabs = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(currentItem.get("recArticles"));
                if (rabs != null) {
                    recomemndArticles.clear();
                    for (int i = 0; i < rabs.size(); i++) {
                        if (rabs.get(i).getIsTop() == 0)
                            recomemndArticles.add(rabs.get(i));
                    }
                }
            }
            String publishTime = currentItem.get("publishTime");//发布日期
            if (publishTime != null && !publishTime.equals("")) {
                tvNewsItemTime = DateUtil.formatDate(publishTime);
            }
            String realPublishTime = currentItem.get("realPublishTime");//发布日期
            if (realPublishTime != null && !realPublishTime.equals("")) {
                tvNewsItemTime_first = DateUtil.formatDate(realPublishTime);
            }
            if (currentItem.containsKey("isCopyright")) {
                isCopyright = currentItem.get("isCopyright");//是否有版权
            }
            newPic1 = currentItem.get("pic1");
            newPic2 = currentItem.get("pic2");
            newPic3 = currentItem.get("pic3");
            imgUrl = currentItem.get("imgUrl");
            articleType = currentItem.get("articleType");//文章类型

            if (!StringUtils.isBlank(currentItem.get("countClick"))) {
                int count = Integer.parseInt(currentItem.get("countClick"));
                if (count > 10000) {
                    if ("6".equals(articleType)) {
                        readCount = new BigDecimal(count * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);//人数
                    } else {
                        readCount = new BigDecimal(count * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);//人数
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readCount = currentItem.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);//人数
                    } else {
                        readCount = currentItem.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);//人数
                    }
                }
            }

            if (currentItem.containsKey(""))
                parentId = currentItem.get("");
            if (currentItem.containsKey("subname"))
                columnName = currentItem.get("subname");
            if (currentItem.containsKey("suburl"))
                logoUrl = currentItem.get("suburl");
        }

        String isFlag = "";
        if (articles.size() > pos) {
            isFlag = articles.get(pos).get("isflag");
        }
        if (StringUtils.isBlank(isFlag)) {
            flagValue = -1;
        } else {
            flagValue = StringUtils.toInt(isFlag);
        }

        TextView titleView = null;
        switch (itemType) {
            case 0: {
                headerHolder.headerView.setHeaderData(headerItems);
                headerHolder.headerView.setHeaderCount(headerCount);
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                viewHolderNomal.ll_videoplayer.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", columnName);
                bundle.putString("columnFullName", columnName);
                bundle.putString("logourl", logoUrl + "");

                viewHolderNomal.layNewsNomalTitle.setVisibility(hideTitleBar ? View.GONE : View.VISIBLE);
                viewHolderNomal.layNewsNomalTitle.setOnClickListener(new ColumnClickListener(viewHolderNomal.ivTitleNomal, articles.get(pos), pos, bundle));
                viewHolderNomal.tvTitleNomal.setText(columnName);

                if (!isFirstLoad) {
                    viewHolderNomal.ivTitleNomal.setImageDrawable(placeholder);
                    viewHolderNomal.ivTitleNomal.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.ivTitleNomal.setAdjustViewBounds(true);
                } else {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderNomal.ivTitleNomal);
                    } else {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderNomal.ivTitleNomal);
                    }
                }

                if (articleType != null && articleType.equals("0") && !StringUtils.isBlank(newPic1) && !StringUtils.isBlank(newPic2) && !StringUtils.isBlank(newPic3)) {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isBlank(newPic1)) {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou1);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou1.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);

                        if (!StringUtils.isBlank(newPic1)) {
                            viewHolderNomal.saImgNewsImageRou.setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou1);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou1.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                            viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams paramsImage1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    paramsImage1.rightMargin = DensityUtil2.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(paramsImage1);

                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isBlank(newPic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou2);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou2.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);

                        if (!StringUtils.isBlank(newPic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou2);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou2.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                            viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams paramsImage2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    paramsImage2.rightMargin = DensityUtil2.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(paramsImage2);

                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isBlank(newPic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou3);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou3.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }

                        if (imageSizeMode == 2) {
                            viewHolderNomal.saImgNewsRaf1.setDrawTopRight(0);
                            viewHolderNomal.saImgNewsRaf1.setDrawBottomRight(0);

                            viewHolderNomal.saImgNewsRaf2.setAllDiagonal(0);

                            viewHolderNomal.saImgNewsRaf3.setDrawTopLeft(0);
                            viewHolderNomal.saImgNewsRaf3.setDrawBottomLeft(0);
                        }
                    } else if ("2".equals(imageStyle)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);

                        if (!StringUtils.isBlank(newPic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou3);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou3.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                            viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                        if (imageSizeMode == 2) {
                            viewHolderNomal.saImgNewsRaf1.setDrawTopRight(0);
                            viewHolderNomal.saImgNewsRaf1.setDrawBottomRight(0);

                            viewHolderNomal.saImgNewsRaf2.setAllDiagonal(0);

                            viewHolderNomal.saImgNewsRaf3.setDrawTopLeft(0);
                            viewHolderNomal.saImgNewsRaf3.setDrawBottomLeft(0);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams paramsImage3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(paramsImage3);
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatTitle(title));
                    titleView = viewHolderNomal.tvNewsItemTitle1;
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                        showCopyright(viewHolderNomal.tvNewsItemCopyright1);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(readCount);
                    if (!StringUtils.isBlank(tvNewsItemTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(tvNewsItemTime);
                    }
                    if (!StringUtils.isBlank(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }

                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    //根据后缀显示标签图标
                    String tagPic = currentItem.get("");
                    if (tagPic != null && tagPic.length() > 3) {
                        String subfix = tagPic.substring(tagPic.length() - 3, tagPic.length());
                        LogUtil.d("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setImageDrawable(bitLive);
                            viewHolderNomal.imgNewsItemTag1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.imgNewsItemTag1.setAdjustViewBounds(true);
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setImageDrawable(bitEnd);
                        viewHolderNomal.imgNewsItemTag1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.imgNewsItemTag1.setAdjustViewBounds(true);
                    }
                    //显示发布时间
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);

                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(leftImageMode ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(leftImageMode ? View.GONE : View.VISIBLE);

                    if ("1".equals(imageStyle)) {
                        if (!StringUtils.isBlank(newPic1)) {
                            (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou.setImageDrawable(leftImage);
                                viewHolderNomal.saImgNewsImageRightRou.setImageDrawable(leftImage);
                                viewHolderNomal.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou.setAdjustViewBounds(true);
                                viewHolderNomal.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRightRou.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? emptyText : placeholderText)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftImage)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                            .into(leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? emptyText : placeholderText)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftImage)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                            .into(leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (leftImageMode ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(imageStyle)) {
                        (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);

                        if (!StringUtils.isBlank(newPic1)) {
                            (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (!isFirstLoad) {
                                viewHolderNomal.saImgNewsImageRou.setImageDrawable(leftImage);
                                viewHolderNomal.saImgNewsImageRightRou.setImageDrawable(leftImage);
                                viewHolderNomal.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou.setAdjustViewBounds(true);
                                viewHolderNomal.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRightRou.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? emptyText : placeholderText)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftImage)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                            .into(leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? emptyText : placeholderText)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftImage)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                            .into(leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageDrawable(leftImage);
                            (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRou.setAdjustViewBounds(true);
                            viewHolderNomal.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.saImgNewsImageRightRou.setAdjustViewBounds(true);
                        }
                    } else {
                        (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                    titleView = viewHolderNomal.tvNewsItemTitle;
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                        showCopyright(viewHolderNomal.tvNewsItemCopyright);
                    }

                    String displayTag;
                    if (articleType != null && articleType.equals("6")) {
                        displayTag = !StringUtils.isBlank(tag) && tag.length() > 4 ? tag.substring(0, 4) : tag;
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        displayTag = tag;
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);

                    if (articleType.equals("3") && !StringUtils.isBlank(tvNewsItemTime_first)) {
                        //如果是专题&&获取真正时间不为空,显示专题的开始时间
                        viewHolderNomal.tvNewsItemPublishTime.setText(tvNewsItemTime_first);
                    } else if (!StringUtils.isBlank(tvNewsItemTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(tvNewsItemTime);
                    }
                    //显示发布时间
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isBlank(displayTag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(displayTag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    //根据后缀显示标签图标
                    String tagPic = currentItem.get("");
                    if (tagPic != null && tagPic.length() > 3) {
                        String subfix = tagPic.substring(tagPic.length() - 3, tagPic.length());
                        LogUtil.d("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setImageDrawable(bitLive);
                            viewHolderNomal.imgNewsItemTag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolderNomal.imgNewsItemTag.setAdjustViewBounds(true);
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderNomal.imgNewsItemTag.setImageDrawable(bitEnd);
                        viewHolderNomal.imgNewsItemTag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.imgNewsItemTag.setAdjustViewBounds(true);
                    }
                    //隐藏直播类型列表页显示的时间
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                    if (articleType != null && articleType.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else if (themeData.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

                    } else if (articleType != null && articleType.equals("6")) {

                        HashMap<String, String> dataMap = getStatusMap(currentItem, "living");
                        LogUtil.d("livingStatusMap", dataMap.get("showTime") + " : " + title + " : " + dataMap.get("livingStatus"));
                        if (!StringUtils.isBlank(dataMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));

                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else {
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            int livingStatus = -1;
                            if (!StringUtils.isBlank(dataMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(dataMap.get("livingStatus"));
                                } catch (Exception ex) {
                                    livingStatus = -1;
                                }
                            }
                            if (livingStatus == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));

                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                if (reminderMode == 0) {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                if (!ReminderManager.hasReminder(context, Integer.valueOf(currentItem.get("fileID")).intValue())) {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, currentItem, liveStartTimeLabel));
                            } else if (1 == livingStatus) {
                                (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));

                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else if (themeData.themeGray == 0) {
                                viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }

                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);

                    } else {

                        if (articleType != null && articleType.equals("0") && !StringUtils.isBlank(articles.get(pos).get("提问开始时间")) && !StringUtils.isBlank(articles.get(pos).get("提问结束时间"))) {
                            //处理提问
                            HashMap<String, String> dataMap = getStatusMap(currentItem, "ask");
                            LogUtil.d("askStatusMap", dataMap.get("showTime") + " : " + title + " : " + dataMap.get("livingStatus"));
                            if (!StringUtils.isBlank(dataMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                }

                                int livingStatus = -1;
                                if (!StringUtils.isBlank(dataMap.get("livingStatus"))) {
                                    try {
                                        livingStatus = Integer.parseInt(dataMap.get("livingStatus"));
                                    } catch (Exception ex) {
                                        livingStatus = -1;
                                    }
                                }
                                if (livingStatus == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                    }

                                    if (reminderMode == 0) {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                    } else {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                    }

                                    if (!ReminderManager.hasReminder(context, Integer.valueOf(currentItem.get("fileID")).intValue())) {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    } else {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    }
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, currentItem, askStartKey));
                                } else if (1 == livingStatus) {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));

                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == livingStatus) {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);

                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));

                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                    }
                                }
                            } else {
                                (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);

                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }

                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else if (articleType != null && articleType.equals("0") && !StringUtils.isBlank(articles.get(pos).get("投票开始时间")) && !StringUtils.isBlank(articles.get(pos).get("投票结束时间"))) {
                            //处理投票
                            HashMap<String, String> dataMap = getStatusMap(currentItem, "vote");
                            LogUtil.d("voteStatusMap", dataMap.get("showTime") + " : " + title + " : " + dataMap.get("livingStatus"));
                            if (!StringUtils.isBlank(dataMap.get("livingStatus"))) {
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                }

                                int livingStatus = -1;
                                if (!StringUtils.isBlank(dataMap.get("livingStatus"))) {
                                    try {
                                        livingStatus = Integer.parseInt(dataMap.get("livingStatus"));
                                    } catch (Exception ex) {
                                        livingStatus = -1;
                                    }
                                }
                                if (livingStatus == 0) {
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                    }

                                    if (reminderMode == 0) {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                    } else {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                    }

                                    if (!ReminderManager.hasReminder(context, Integer.valueOf(currentItem.get("fileID")).intValue())) {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                    } else {
                                        (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                    }
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, currentItem, subTitleField));
                                } else if (1 == livingStatus) {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));

                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                    viewHolderNomal.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                                } else if (2 == livingStatus) {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));

                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                    }

                                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                } else {
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                    viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));

                                    if (themeData.themeGray == 1) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else if (themeData.themeGray == 0) {
                                        viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                        viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                    } else {
                                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                    }
                                }
                            } else {
                                (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));

                                if (themeData.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else if (themeData.themeGray == 0) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(bg1);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }

                            viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                        } else {
                            viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                        }
                    }

                    if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flagValue == 0) {
                    LinearLayout.LayoutParams newsItemRlNomal = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    newsItemRlNomal.height = DensityUtil2.dip2px(context, 0.5f);
                    newsItemRlNomal.rightMargin = DensityUtil2.dip2px(context, 8);
                    newsItemRlNomal.leftMargin = DensityUtil2.dip2px(context, 8);
                    viewHolderNomal.viewNomalLine.setLayoutParams(newsItemRlNomal);
                } else {
                    LinearLayout.LayoutParams newsItemRlNomal = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine.getLayoutParams();
                    newsItemRlNomal.height = DensityUtil2.dip2px(context, 4);
                    newsItemRlNomal.rightMargin = DensityUtil2.dip2px(context, 0);
                    newsItemRlNomal.leftMargin = DensityUtil2.dip2px(context, 0);
                    viewHolderNomal.viewNomalLine.setLayoutParams(newsItemRlNomal);
                }
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("news_title", columnName);
                bundle.putString("columnFullName", columnName);
                bundle.putString("logourl", logoUrl + "");
                viewHolderImageNomal.layNewsNomalTitle.setVisibility(hideTitleBar ? View.GONE : View.VISIBLE);
                viewHolderImageNomal.layNewsNomalTitle.setOnClickListener(new ColumnClickListener(viewHolderImageNomal.ivTitleImageNomal, articles.get(pos), pos, bundle));
                viewHolderImageNomal.tvTitleImageNomal.setText(columnName);

                if (!isFirstLoad) {
                    // 无图模式
                    viewHolderImageNomal.ivTitleImageNomal.setImageDrawable(placeholder);
                    viewHolderImageNomal.ivTitleImageNomal.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.ivTitleImageNomal.setAdjustViewBounds(true);
                } else {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderImageNomal.ivTitleImageNomal);
                    } else {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderImageNomal.ivTitleImageNomal);
                    }
                }
                LogUtil.d("=========viewHolderImageNomal.subUrl=====", "==imgNewsItemBigImageRou=" + logoUrl);
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                titleView = viewHolderImageNomal.tvNewsItemTitle;
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCount);
                if (!StringUtils.isBlank(tvNewsItemTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(tvNewsItemTime);
                }
                if (!StringUtils.isBlank(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    showCopyright(viewHolderImageNomal.tvNewsItemCopyright);
                }
                //如果最大尺寸图片为空，设置为默认图
                if (!StringUtils.isBlank(newPic1)) {
                    if (!isFirstLoad) {
                        viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                        viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou1);
                        } else
                            Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                LogUtil.d("=========viewHolderImageNomal.saImgNewsImageRou1=====", "==saImgNewsImageRou122222=" + newPic1);
                if (!StringUtils.isBlank(newPic2)) {
                    if (!isFirstLoad) {
                        viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                        viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou2);
                        } else
                            Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou2);
                    }
                    LogUtil.d("=========viewHolderImageNomal.saImgNewsImageRou2=====", "==saImgNewsImageRou222222=" + newPic2);
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                }

                if (!StringUtils.isBlank(newPic3)) {
                    if (!isFirstLoad) {
                        viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                        viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou3);
                        } else
                            Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou3);
                    }
                    LogUtil.d("=========viewHolderImageNomal.saImgNewsImageRou3=====", "==saImgNewsImageRou33333=" + newPic3);
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                }

                if (imageSizeMode == 2) {
                    viewHolderImageNomal.saImgNewsRaf1.setDrawTopRight(0);
                    viewHolderImageNomal.saImgNewsRaf1.setDrawBottomRight(0);

                    viewHolderImageNomal.saImgNewsRaf2.setAllDiagonal(0);

                    viewHolderImageNomal.saImgNewsRaf3.setDrawTopLeft(0);
                    viewHolderImageNomal.saImgNewsRaf3.setDrawBottomLeft(0);
                }
                LinearLayout.LayoutParams paramsImage1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                paramsImage1.rightMargin = DensityUtil2.dip2px(context, 6);

                LinearLayout.LayoutParams paramsImage2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                paramsImage2.rightMargin = DensityUtil2.dip2px(context, 6);

                LinearLayout.LayoutParams paramsImage3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(paramsImage1);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(paramsImage2);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(paramsImage3);
                if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flagValue == 0) {
                    LinearLayout.LayoutParams newsItemRlNomal = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    newsItemRlNomal.height = DensityUtil2.dip2px(context, 0.5f);
                    newsItemRlNomal.rightMargin = DensityUtil2.dip2px(context, 8);
                    newsItemRlNomal.leftMargin = DensityUtil2.dip2px(context, 8);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(newsItemRlNomal);
                } else {
                    LinearLayout.LayoutParams newsItemRlNomal = (LinearLayout.LayoutParams) viewHolderImageNomal.newsListNomalImgView.getLayoutParams();
                    newsItemRlNomal.height = DensityUtil2.dip2px(context, 4);
                    newsItemRlNomal.rightMargin = DensityUtil2.dip2px(context, 0);
                    newsItemRlNomal.leftMargin = DensityUtil2.dip2px(context, 0);
                    viewHolderImageNomal.newsListNomalImgView.setLayoutParams(newsItemRlNomal);
                }
                break;
            }
            case 7: {
                LogUtil.i("SubAdapter", "SubAdapter-TYPES_7-title" + title);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", columnName);
                bundle.putString("columnFullName", columnName);
                bundle.putString("logourl", logoUrl + "");

                viewHolderBigActive.layNewsBigTitle.setVisibility(hideTitleBar ? View.GONE : View.VISIBLE);
                viewHolderBigActive.layNewsBigTitle.setOnClickListener(new ColumnClickListener(viewHolderBigActive.ivTitleBig, articles.get(pos), pos, bundle));
                viewHolderBigActive.tvTitleBig.setText(columnName);

                if (!isFirstLoad) {
                    // 无图模式
                    viewHolderBigActive.ivTitleBig.setImageDrawable(placeholder);
                    viewHolderBigActive.ivTitleBig.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.ivTitleBig.setAdjustViewBounds(true);
                } else {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderBigActive.ivTitleBig);
                    } else {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderBigActive.ivTitleBig);
                    }
                }

                LogUtil.d("=========viewHolderBigActive.ivTitleBig=====", "==subUrl=" + logoUrl);

                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                titleView = viewHolderBigActive.tvNewsItemTitle;
                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(readCount);
                String livingTime = currentItem.get(liveStartTimeLabel);
                String isActive = currentItem.get(activeStartKey);
                String isVote = currentItem.get(subTitleField);
                String voteTime = currentItem.get(voteEndKey);
                String isAsk = currentItem.get(askStartKey);
                String askTime = currentItem.get(askEndKey);
                String isLiving = "";
                HashMap<String, String> dataMap;
                String statusTime;
                String living_time;
                if (isActive != null && !"null".equalsIgnoreCase(isActive) && isActive.length() > 0) {
                    //显示活动信息
                    isLiving = "active";
                    dataMap = getStatusMap(currentItem, "active");
                    statusTime = dataMap.get("showTime");
                    living_time = statusTime;
                } else if (isVote != null && !"null".equalsIgnoreCase(isVote) && isVote.length() > 0) {
                    //显示投票信息
                    isLiving = "vote";
                    dataMap = getStatusMap(currentItem, "vote");
                    statusTime = dataMap.get("showTime");
                    living_time = statusTime;
                } else if (isAsk == null || "null".equalsIgnoreCase(isAsk) || isAsk.length() <= 0) {
                    living_time = isActive;
                    statusTime = livingTime;
                    dataMap = null;
                } else {
                    //显示提问信息
                    isLiving = "";
                    dataMap = getStatusMap(currentItem, "ask");
                    statusTime = dataMap.get("showTime");
                    living_time = statusTime;
                }

                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                LogUtil.d("", "" + currentItem.get("title"));

                if (dataMap != null && !StringUtils.isBlank(dataMap.get("livingStatus"))) {
                    if ("0".equals(dataMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));

                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isBlank(statusTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(living_time + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(dataMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));

                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils.isBlank(statusTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(statusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }

                        if ("".equalsIgnoreCase(isLiving)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (dataMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(isLiving)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(isLiving)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("".equalsIgnoreCase(isLiving)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBigActive.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBigActive.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else {
                            viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }

                        if (!StringUtils.isBlank(statusTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(statusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(isLiving)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(isLiving)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("".equalsIgnoreCase(isLiving)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                if (!StringUtils.isBlank(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBigActive.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    showCopyright(viewHolderBigActive.tvNewsItemCopyright);
                }
                LogUtil.d("", "=" + newPic1);
                if (!StringUtils.isBlank(newPic1)) {
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(ArticleMapUtil.getValue(currentItem, ""))) {
                        bigMode = Integer.parseInt(ArticleMapUtil.getValue(currentItem, ""));
                    }
                    int showSizeScale = bigMode == 2 ? 3 : bigMode == 1 ? 5 : 0;
                    LogUtil.i("SubAdapter", "SubAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigMode + ",sizeScale:" + showSizeScale);
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(showSizeScale));
                    String img = newPic1 + "";
                    if (!isFirstLoad) {
                        viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(showSizeScale == 3 ? adImage : bigImage);
                        viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(showSizeScale == 3 ? adImage : bigImage).error(showSizeScale == 3 ? adImage : bigImage)
                                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                    .into(viewHolderBigActive.imgNewsItemBigImageRou);
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);

                            //创建颜色过滤器
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            viewHolderBigActive.imgNewsItemBigImageRou.setColorFilter(filter);
                        } else
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(showSizeScale == 3 ? adImage : bigImage).error(showSizeScale == 3 ? adImage : bigImage)
                                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                    .into(viewHolderBigActive.imgNewsItemBigImageRou);
                    }

                    LogUtil.d("=========viewHolderBigActive.newPic1==isBigMode===" + bigMode, "==imgNewsItemBigImageRou=" + img);
                } else {
                    if (!StringUtils.isBlank(ArticleMapUtil.getValue(currentItem, ""))) {
                        bigMode = Integer.parseInt(ArticleMapUtil.getValue(currentItem, ""));
                    }
                    int sizeScale;
                    if (bigMode == 2 || bigMode == 0) {
                        sizeScale = 3;
                    } else if (bigMode == 1) {
                        sizeScale = 5;
                    } else {
                        sizeScale = 0;
                    }
                    viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImage : bigImage);
                    viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }

                String tagPic = currentItem.get("");
                if (tagPic != null && tagPic.length() > 0) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setImageDrawable(bitLive);
                    viewHolderBigActive.imgNewsItemTag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.imgNewsItemTag.setAdjustViewBounds(true);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setImageDrawable(bitEnd);
                    viewHolderBigActive.imgNewsItemTag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBigActive.imgNewsItemTag.setAdjustViewBounds(true);
                }
                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                viewHolderBigActive.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                if (flagValue == 0) {
                    LinearLayout.LayoutParams newsItemRlBig = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    newsItemRlBig.height = DensityUtil2.dip2px(context, 0.5f);
                    newsItemRlBig.rightMargin = DensityUtil2.dip2px(context, 8);
                    newsItemRlBig.leftMargin = DensityUtil2.dip2px(context, 8);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(newsItemRlBig);
                } else {
                    LinearLayout.LayoutParams newsItemRlBig = (LinearLayout.LayoutParams) viewHolderBigActive.newsItemBigTopView.getLayoutParams();
                    newsItemRlBig.height = DensityUtil2.dip2px(context, 4);
                    newsItemRlBig.rightMargin = DensityUtil2.dip2px(context, 0);
                    newsItemRlBig.leftMargin = DensityUtil2.dip2px(context, 0);
                    viewHolderBigActive.newsItemBigTopView.setLayoutParams(newsItemRlBig);
                }
                break;
            }
            case 8: {
                Bundle bundle = new Bundle();
                bundle.putString("news_title", columnName);
                bundle.putString("columnFullName", columnName);
                bundle.putString("logourl", logoUrl + "");
                if (themeData.themeGray == 1) {
                    GradientDrawable bgLeft1 = new GradientDrawable();
                    bgLeft1.setCornerRadii(new float[]{40.0F, 40.0F,
                            0, 0, 0, 0, 40.0F, 40.0F});
                    bgLeft1.setColor(context.getResources().getColor(R.color.one_key_grey));
                    GradientDrawable bgRight1 = new GradientDrawable();
                    bgRight1.setCornerRadii(new float[]{40.0F, 40.0F,
                            0, 0, 0, 0, 40.0F, 40.0F});
                    bgRight1.setColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderAd.tvSubHomeAd.setBackgroundDrawable(bgLeft1);
                } else {
                    GradientDrawable bgLeft1 = new GradientDrawable();
                    bgLeft1.setCornerRadii(new float[]{40.0F, 40.0F,
                            0, 0, 0, 0, 40.0F, 40.0F});
                    bgLeft1.setColor(Color.parseColor(themeData.themeColor));
                    GradientDrawable bgRight1 = new GradientDrawable();
                    bgRight1.setCornerRadii(new float[]{40.0F, 40.0F,
                            0, 0, 0, 0, 40.0F, 40.0F});
                    bgRight1.setColor(Color.parseColor(themeData.themeColor));
                    viewHolderAd.tvSubHomeAd.setBackgroundDrawable(bgLeft1);
                }
                viewHolderAd.vSubHomeAd.setVisibility(imageSizeMode == 2 ? View.VISIBLE : View.GONE);
                viewHolderAd.layNewsItemTitle.setVisibility(hideTitleBar ? View.GONE : View.VISIBLE);
                viewHolderAd.layNewsItemTitle.setOnClickListener(new ColumnClickListener(viewHolderAd.ivAdTitle, articles.get(pos), pos, bundle));
                viewHolderAd.tvAdTitle.setText(columnName);
                if (!isFirstLoad) {
                    // 无图模式
                    viewHolderAd.ivAdTitle.setImageDrawable(placeholder);
                    viewHolderAd.ivAdTitle.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderAd.ivAdTitle.setAdjustViewBounds(true);
                } else {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderAd.ivAdTitle);
                    } else {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderAd.ivAdTitle);
                    }
                }

                LogUtil.d("=========viewHolderAd.saImgNewsImageRou3=====", "==subUrl=" + logoUrl);
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                titleView = viewHolderAd.tvNewsItemTitle;
                String img = imgUrl;
                if (!StringUtils.isBlank(img)) {
                    if (!img.endsWith(".gif") && !img.endsWith(".GIF")) {
                        int sizeScale;
                        if (currentItem != null && !StringUtils.isBlank(ArticleMapUtil.getValue(currentItem, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(currentItem.get("sizeScale"));
                            } catch (Exception ex) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                        img = img + "";
                    }
                    if (!isFirstLoad) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(adImage);
                        viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderAd.imgNewsItemImage.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(img).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(adImage)
                                    .into(viewHolderAd.imgNewsItemImage);
                        } else
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(adImage)
                                    .into(viewHolderAd.imgNewsItemImage);
                    }
                    LogUtil.d("=========viewHolderAd=====", "==imgUrl=" + img);
                } else {
                    viewHolderAd.imgNewsItemImage.setImageDrawable(adImage);
                    viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderAd.imgNewsItemImage.setAdjustViewBounds(true);
                }
                if (flagValue == 0) {
                    LinearLayout.LayoutParams newsItemRlBig = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    newsItemRlBig.height = DensityUtil2.dip2px(context, 0.5f);
                    newsItemRlBig.rightMargin = DensityUtil2.dip2px(context, 8);
                    newsItemRlBig.leftMargin = DensityUtil2.dip2px(context, 8);
                    viewHolderAd.vSubHomeAd.setLayoutParams(newsItemRlBig);
                } else {
                    LinearLayout.LayoutParams newsItemRlBig = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd.getLayoutParams();
                    newsItemRlBig.height = DensityUtil2.dip2px(context, 4);
                    newsItemRlBig.rightMargin = DensityUtil2.dip2px(context, 0);
                    newsItemRlBig.leftMargin = DensityUtil2.dip2px(context, 0);
                    viewHolderAd.vSubHomeAd.setLayoutParams(newsItemRlBig);
                }
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                Bundle bundle = new Bundle();
                bundle.putString("news_title", columnName);
                bundle.putString("columnFullName", columnName);
                bundle.putString("logourl", logoUrl + "");
                viewHolderBig.layNewsBigTitle.setVisibility(hideTitleBar ? View.GONE : View.VISIBLE);
                viewHolderBig.layNewsBigTitle.setOnClickListener(new ColumnClickListener(viewHolderBig.ivTitleBig, articles.get(pos), pos, bundle));
                viewHolderBig.tvTitleBig.setText(columnName);

                if (!isFirstLoad) {
                    // 无图模式
                    viewHolderBig.ivTitleBig.setImageDrawable(placeholder);
                    viewHolderBig.ivTitleBig.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.ivTitleBig.setAdjustViewBounds(true);
                } else {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderBig.ivTitleBig);
                    } else {
                        Glide.with(context).load(logoUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(placeholder)
                                .into(viewHolderBig.ivTitleBig);
                    }
                }

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                titleView = viewHolderBig.tvNewsItemTitle;
                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(readCount);
                if (articleType.equals("3") && !StringUtils.isBlank(tvNewsItemTime_first)) {
                    //如果是专题&&获取真正时间不为空,显示专题的开始时间
                    viewHolderBig.tvNewsItemPublishTime.setText(tvNewsItemTime_first);
                } else if (!StringUtils.isBlank(tvNewsItemTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(tvNewsItemTime);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                if (!StringUtils.isBlank(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    showCopyright(viewHolderBig.tvNewsItemCopyright);
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                if (articleType != null && articleType.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                    } else if (themeData.themeGray == 0) {
                        viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {

                    HashMap<String, String> dataMap = getStatusMap(currentItem, "living");
                    if (!StringUtils.isBlank(dataMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }

                        if ("0".equals(dataMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderManager.hasReminder(context, Integer.valueOf(currentItem.get("fileID")).intValue())) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, currentItem, liveStartTimeLabel));
                        } else if ("1".equals(dataMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));

                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(dataMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(dataMap.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));

                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else if (themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else if (themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(bg1);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }

                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }

                if (!StringUtils.isBlank(newPic1)) {
                    if (!StringUtils.isBlank(ArticleMapUtil.getValue(currentItem, ""))) {
                        bigMode = Integer.parseInt(ArticleMapUtil.getValue(currentItem, ""));
                    }
                    int showSizeScale = bigMode == 2 ? 3 : 5;
                    LogUtil.i("SubAdapter", "SubAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigMode + ",sizeScale:" + showSizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(showSizeScale));
                    String img = newPic1 + "";
                    if (!isFirstLoad) {
                        viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(showSizeScale == 3 ? adImage : bigImage);
                        viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(showSizeScale == 3 ? adImage : bigImage).error(showSizeScale == 3 ? adImage : bigImage)
                                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                    .into(viewHolderBig.imgNewsItemBigImageRou);
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);

                            //创建颜色过滤器
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            viewHolderBig.imgNewsItemBigImageRou.setColorFilter(filter);
                        } else
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(showSizeScale == 3 ? adImage : bigImage).error(showSizeScale == 3 ? adImage : bigImage)
                                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                    .into(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isBlank(ArticleMapUtil.getValue(currentItem, ""))) {
                        bigMode = Integer.parseInt(ArticleMapUtil.getValue(currentItem, ""));
                    }
                    int sizeScale;
                    if (bigMode == 2 || bigMode == 0) {
                        sizeScale = 3;
                    } else if (bigMode == 1) {
                        sizeScale = 5;
                    } else {
                        sizeScale = 0;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImage : bigImage);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }

                LogUtil.d("=========viewHolderBig.newPic1=====", "==imgNewsItemBigImageRou=" + newPic1);
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                String tagPic = currentItem.get("");
                if (tagPic != null && tagPic.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setImageDrawable(bitLive);
                    viewHolderBig.imgNewsItemTag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemTag.setAdjustViewBounds(true);
                } else {
                    viewHolderBig.imgNewsItemTag.setImageDrawable(bitEnd);
                    viewHolderBig.imgNewsItemTag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemTag.setAdjustViewBounds(true);
                }

                if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                    if (BehaviorCheck.isRead(context, ArticleMapUtil.getString(currentItem, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (flagValue == 0) {
                    LinearLayout.LayoutParams newsItemRlBig = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    newsItemRlBig.height = DensityUtil2.dip2px(context, 0.5f);
                    newsItemRlBig.rightMargin = DensityUtil2.dip2px(context, 8);
                    newsItemRlBig.leftMargin = DensityUtil2.dip2px(context, 8);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(newsItemRlBig);
                } else {
                    LinearLayout.LayoutParams newsItemRlBig = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView.getLayoutParams();
                    newsItemRlBig.height = DensityUtil2.dip2px(context, 4);
                    newsItemRlBig.rightMargin = DensityUtil2.dip2px(context, 0);
                    newsItemRlBig.leftMargin = DensityUtil2.dip2px(context, 0);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(newsItemRlBig);
                }
                break;
            }
            case 16: {
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView viewPager = new ViewPagerGridView(context, columns, gridColumns, gridStyle, flagValue);
                    if (viewHolderSubColumn.layoutGallery != null) {
                        viewHolderSubColumn.layoutGallery.removeAllViews();
                    }
                    if (viewPager != null && viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(viewPager);
                    }
                } else {
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 17: {
                if (recColumns != null && recColumns.size() > 0) {
                    //格式化文字显示布局
                    if (themeData.isLogins) {
                        recHolder.itemSubHomeRecLogins.setVisibility(View.VISIBLE);
                        recHolder.itemSubHomeRecLogouts.setVisibility(View.GONE);
                        int num = recColumns.size();
                        if (num > 4) {
                            num = 4;
                        }
                        if (num == 4) {
                            recHolder.layRecItem2.setVisibility(View.VISIBLE);
                            recHolder.layRecItem3.setVisibility(View.VISIBLE);
                            recHolder.layRecItem4.setVisibility(View.VISIBLE);
                            recHolder.tvRecItem2.setText(recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("") ? recColumns.get(1).get("columnName").toString() : "");
                            recHolder.tvRecItem3.setText(recColumns.get(2).get("columnName") != null && !recColumns.get(2).get("columnName").equals("") ? recColumns.get(2).get("columnName").toString() : "");
                            recHolder.tvRecItem4.setText(recColumns.get(3).get("columnName") != null && !recColumns.get(3).get("columnName").equals("") ? recColumns.get(3).get("columnName").toString() : "");
                            if (!isFirstLoad) {
                                recHolder.ivRecItem2.setImageDrawable(placeholder);
                                recHolder.ivRecItem3.setImageDrawable(placeholder);
                                recHolder.ivRecItem4.setImageDrawable(placeholder);
                                recHolder.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem2.setAdjustViewBounds(true);
                                recHolder.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem3.setAdjustViewBounds(true);
                                recHolder.ivRecItem4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem4.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("") ? recColumns.get(1).get("imgUrl").toString() : "").centerCrop()
                                            .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem2);
                                    Glide.with(context).load(recColumns.get(2).get("imgUrl") != null && !recColumns.get(2).get("imgUrl").equals("") ? recColumns.get(2).get("imgUrl").toString() : "").centerCrop()
                                            .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem3);
                                    Glide.with(context).load(recColumns.get(3).get("imgUrl") != null && !recColumns.get(3).get("imgUrl").equals("") ? recColumns.get(3).get("imgUrl").toString() : "").centerCrop()
                                            .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem4);
                                } else {
                                    Glide.with(context).load(recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("") ? recColumns.get(1).get("imgUrl").toString() : "").centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem2);
                                    Glide.with(context).load(recColumns.get(2).get("imgUrl") != null && !recColumns.get(2).get("imgUrl").equals("") ? recColumns.get(2).get("imgUrl").toString() : "").centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem3);
                                    Glide.with(context).load(recColumns.get(3).get("imgUrl") != null && !recColumns.get(3).get("imgUrl").equals("") ? recColumns.get(3).get("imgUrl").toString() : "").centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem4);
                                }
                            }
                        } else if (num == 3) {
                            recHolder.layRecItem2.setVisibility(View.VISIBLE);
                            recHolder.layRecItem3.setVisibility(View.VISIBLE);
                            recHolder.layRecItem4.setVisibility(View.GONE);

                            recHolder.tvRecItem2.setText(recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("") ? recColumns.get(1).get("columnName").toString() : "");
                            recHolder.tvRecItem3.setText(recColumns.get(2).get("columnName") != null && !recColumns.get(2).get("columnName").equals("") ? recColumns.get(2).get("columnName").toString() : "");
                            if (!isFirstLoad) {
                                recHolder.ivRecItem2.setImageDrawable(placeholder);
                                recHolder.ivRecItem3.setImageDrawable(placeholder);
                                recHolder.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem2.setAdjustViewBounds(true);
                                recHolder.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem3.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("") ? recColumns.get(1).get("imgUrl").toString() : "").centerCrop()
                                            .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem2);
                                    Glide.with(context).load(recColumns.get(2).get("imgUrl") != null && !recColumns.get(2).get("imgUrl").equals("") ? recColumns.get(2).get("imgUrl").toString() : "").centerCrop()
                                            .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem3);
                                } else {
                                    Glide.with(context).load(recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("") ? recColumns.get(1).get("imgUrl").toString() : "").centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem2);
                                    Glide.with(context).load(recColumns.get(2).get("imgUrl") != null && !recColumns.get(2).get("imgUrl").equals("") ? recColumns.get(2).get("imgUrl").toString() : "").centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem3);
                                }
                            }
                        } else if (num == 2) {
                            recHolder.layRecItem2.setVisibility(View.VISIBLE);
                            recHolder.layRecItem3.setVisibility(View.GONE);
                            recHolder.layRecItem4.setVisibility(View.GONE);

                            recHolder.tvRecItem2.setText(recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("") ? recColumns.get(1).get("columnName").toString() : "");

                            if (!isFirstLoad) {
                                recHolder.ivRecItem2.setImageDrawable(placeholder);
                                recHolder.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem2.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("") ? recColumns.get(1).get("imgUrl").toString() : "").centerCrop()
                                            .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem2);
                                } else {
                                    Glide.with(context).load(recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("") ? recColumns.get(1).get("imgUrl").toString() : "").centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(placeholder).into(recHolder.ivRecItem2);
                                }
                            }
                        } else if (num == 1) {
                            recHolder.layRecItem2.setVisibility(View.GONE);
                            recHolder.layRecItem3.setVisibility(View.GONE);
                            recHolder.layRecItem4.setVisibility(View.GONE);
                        }

                        recHolder.tvRecItem1.setText(recColumns.get(0).get("columnName") != null && !recColumns.get(0).get("columnName").equals("") ? recColumns.get(0).get("columnName").toString() : "");

                        if (!isFirstLoad) {
                            recHolder.ivRecItem1.setImageDrawable(placeholder);
                            recHolder.ivRecItem1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            recHolder.ivRecItem1.setAdjustViewBounds(true);
                        } else {
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(recColumns.get(0).get("imgUrl") != null && !recColumns.get(0).get("imgUrl").equals("") ? recColumns.get(0).get("imgUrl").toString() : "").centerCrop()
                                        .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(placeholder).into(recHolder.ivRecItem1);
                            } else {
                                Glide.with(context).load(recColumns.get(0).get("imgUrl") != null && !recColumns.get(0).get("imgUrl").equals("") ? recColumns.get(0).get("imgUrl").toString() : "").centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .placeholder(placeholder).into(recHolder.ivRecItem1);
                            }
                        }

                        final ImageView finalImageView = recHolder.ivRecItem1;
                        final int finalItemStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                        recHolder.layRecItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("cid", (recColumns.get(0).get("columnID") == null || recColumns.get(0).get("columnID").equals("") ? "" : recColumns.get(0).get("columnID")).toString());
                                intent.putExtra("news_title", (recColumns.get(0).get("columnName") == null || recColumns.get(0).get("columnName").equals("") ? "" : recColumns.get(0).get("columnName")).toString());
                                intent.putExtra("columnFullName", (recColumns.get(0).get("columnName") == null || recColumns.get(0).get("columnName").equals("") ? "" : recColumns.get(0).get("columnName")).toString());
                                intent.putExtra("logourl", recColumns.get(0).get("imgUrl").toString() + "");

                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) finalImageView, recColumns.get(0).get("columnID").toString()));
                                if (finalItemStyle == 0) {
                                    LogUtil.w("zzz", "SubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    LogUtil.w("zzz", "NewSubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });

                        final ImageView finalImageView2 = recHolder.ivRecItem2;
                        recHolder.layRecItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("cid", (recColumns.get(1).get("columnID") == null || recColumns.get(1).get("columnID").equals("") ? "" : recColumns.get(1).get("columnID")).toString());
                                intent.putExtra("news_title", (recColumns.get(1).get("columnName") == null || recColumns.get(1).get("columnName").equals("") ? "" : recColumns.get(1).get("columnName")).toString());
                                intent.putExtra("columnFullName", (recColumns.get(1).get("columnName") == null || recColumns.get(1).get("columnName").equals("") ? "" : recColumns.get(1).get("columnName")).toString());
                                intent.putExtra("logourl", recColumns.get(1).get("imgUrl").toString() + "");
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) finalImageView2, recColumns.get(1).get("columnID").toString()));
                                if (finalItemStyle == 0) {
                                    LogUtil.w("zzz", "SubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    LogUtil.w("zzz", "NewSubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });

                        final ImageView finalImageView3 = recHolder.ivRecItem3;
                        recHolder.layRecItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("cid", (recColumns.get(2).get("columnID") == null || recColumns.get(2).get("columnID").equals("") ? "" : recColumns.get(2).get("columnID")).toString());
                                intent.putExtra("news_title", (recColumns.get(2).get("columnName") == null || recColumns.get(2).get("columnName").equals("") ? "" : recColumns.get(2).get("columnName")).toString());
                                intent.putExtra("columnFullName", (recColumns.get(2).get("columnName") == null || recColumns.get(2).get("columnName").equals("") ? "" : recColumns.get(2).get("columnName")).toString());
                                intent.putExtra("logourl", recColumns.get(2).get("imgUrl").toString() + "");
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) finalImageView3, recColumns.get(2).get("columnID").toString()));
                                if (finalItemStyle == 0) {
                                    LogUtil.w("zzz", "SubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    LogUtil.w("zzz", "NewSubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });

                        final ImageView finalImageView4 = recHolder.ivRecItem4;
                        recHolder.layRecItem4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("cid", (recColumns.get(3).get("columnID") == null || recColumns.get(3).get("columnID").equals("") ? "" : recColumns.get(3).get("columnID")).toString());
                                intent.putExtra("news_title", (recColumns.get(3).get("columnName") == null || recColumns.get(3).get("columnName").equals("") ? "" : recColumns.get(3).get("columnName")).toString());
                                intent.putExtra("columnFullName", (recColumns.get(3).get("columnName") == null || recColumns.get(3).get("columnName").equals("") ? "" : recColumns.get(3).get("columnName")).toString());
                                intent.putExtra("logourl", recColumns.get(3).get("imgUrl").toString() + "");
                                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create((View) finalImageView4, recColumns.get(3).get("columnID").toString()));
                                if (finalItemStyle == 0) {
                                    LogUtil.w("zzz", "SubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    LogUtil.w("zzz", "NewSubDetailActivityK得到订阅的样式值：" + finalItemStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });

                        if (recColumns.size() >= 4) {
                            recHolder.tvRecTitle.setVisibility(View.VISIBLE);
                            recHolder.layRecTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ClickGuard.isFastClick()) {
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    intent.setClass(context, SubHomeMoreActivityK.class);
                                    intent.putExtra("cid", parentId);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            recHolder.tvRecTitle.setVisibility(View.GONE);
                        }
                    } else {

                        recHolder.itemSubHomeRecLogins.setVisibility(View.GONE);
                        recHolder.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);
                        dataList = new ArrayList<>();

                        int rec_size = 0;
                        if (recColumns != null && recColumns.size() > 0) {
                            rec_size = recColumns.size();
                            if (recColumns.size() >= 20) {
                                rec_size = 20;
                            }
                        }

                        for (int i2 = 0; i2 < rec_size; i2++) {
                            HashMap<String, String> item3 = new HashMap<String, String>();
                            item3.put("id", "" + recColumns.get(i2).get("columnID"));
                            item3.put("url", "" + recColumns.get(i2).get("imgUrl"));
                            item3.put("name", "" + recColumns.get(i2).get("columnName"));
                            item3.put("state", "" + recColumns.get(i2).get("isIsSubscribed"));
                            dataList.add(item3);
                        }

                        final ViewHolderRec finalRecHolder = recHolder;
                        gridRecHolder = recHolder;
                        columnAdapter = new SubExpGridAdapter(dataList, context, activity, this);
                        recHolder.subRecommendGv.setAdapter(columnAdapter);
                        recHolder.subRecommendTv.setTextColor(colorTheme);
                        recHolder.subRecommendTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                if (hasSelection) {
                                    String uid = themeData.getAccountInfo() != null ? ("" + themeData.getAccountInfo().getUid()) : "";
                                    HashMap<String, String> params = new HashMap<>();
                                    String sign = null;
                                    try {
                                        sign = SignUtil.sign("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + pageTag + PushManager.getInstance().getClientid(ReaderApplication.applicationContext) + "");
                                    } catch (GeneralSecurityException ex) {
                                        ex.printStackTrace();
                                    }
                                    params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                                    params.put("cid", pageTag);
                                    params.put("uid", uid);
                                    params.put("type", "1");
                                    params.put("deviceID", PushManager.getInstance().getClientid(ReaderApplication.applicationContext));
                                    params.put("sign", sign);
                                    //订阅一键订阅的接口
                                    RequestManager.getInstance().postRequestWithParams("https://h5.app.example/api/".replace("api/", "") + "subscribe/subColFollow?", params, new RequestCallback() {
                                        @Override
                                        public void onFail(Object result) {
                                            handleFailure((String) result);
                                        }

                                        @Override
                                        public void onSuccess(Object result) {
                                            handleSuccess((String) result);
                                        }

                                        public void handleSuccess(String result) {
                                            if (result != null && result != "") {
                                                FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(result);
                                                if (folSubscribeBean != null) {
                                                    for (int x = 0; x < folSubscribeBean.getCids().size(); x++) {
                                                        if (((FolSubscribeBean.CidsBean) folSubscribeBean.getCids().get(x)).isSuccess()) {
                                                            subscribeSuccess = true;
                                                        }
                                                    }
                                                }

                                                if (subscribeSuccess) {
                                                    hasSelection = false;
                                                    finalRecHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
                                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_success));
                                                } else {
                                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
                                                }
                                            }
                                        }

                                        public void handleFailure(String ex) {
                                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.sub_dy_fail));
                                        }

                                        @Override
                                        public void onStart() {
                                        }
                                    });
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, SubMoreActivity.class);
                                    intent.putExtra("cid", String.valueOf(column.columnId));
                                    context.startActivity(intent);
                                }
                            }
                        });

                        ((GradientDrawable) recHolder.subRecommendTv.getBackground()).setStroke(1, colorTheme);
                        int pixel = DensityUtil2.dip2px(context, 120);
                        int columnCount = 4;
                        int rows = dataList.size() / columnCount;
                        if (dataList.size() % columnCount > 0) {
                            rows = rows + 1;
                        }
                        ViewGroup.LayoutParams gvParams = recHolder.subRecommendGv.getLayoutParams();
                        gvParams.height = rows * pixel + DensityUtil2.dip2px(context, 20);
                        recHolder.subRecommendGv.setLayoutParams(gvParams);
                        columnAdapter.notifyDataSetChanged();
                    }
                } else {
                    View emptyView = new View(context);
                    emptyView.setMinimumHeight(0);
                    return emptyView;
                }
                break;
            }
            case 18: {
                if (noticeJson != null) {

                    quickHolder.quickMarquee.stop();

                    final NoticeColumn noticeColumns = NoticeColumn.objectFromData(noticeJson);
                    //是否为视频公告
                    if (noticeColumns.getColumn().getNoticeType() == 2) {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.GONE);

                        quickHolder.vQuickTop.setVisibility(headerItems != null && headerItems.size() > 0 ? View.GONE : View.VISIBLE);

                        if (themeData.themeGray == 1) {
                            Glide.with(context)
                                    .load(noticeColumns.getColumn().getImgUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.new_list_quick_item_image)
                                    .fitCenter()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool())).into(quickHolder.imgQuickMarquee);
                        } else {
                            Glide.with(context)
                                    .load(noticeColumns.getColumn().getImgUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.new_list_quick_item_image)
                                    .fitCenter().into(quickHolder.imgQuickMarquee);
                        }

                        List<String> info = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);

                        int size = noticeColumns.getColumn().getNoticeCount();
                        //字段保护
                        int size2 = noticeColumns.getList().size();
                        if (size2 >= size) {
                            for (int z = 0; z < size; z++) {
                                info.add(((NoticeColumn.ListBean) noticeColumns.getList().get(z)).getTitle());
                            }
                        } else {
                            for (int z = 0; z < size2; z++) {
                                info.add(((NoticeColumn.ListBean) noticeColumns.getList().get(z)).getTitle());
                            }
                        }

                        quickHolder.quickMarquee.setOnClickListener(quickHolder.quickMarquee);
                        quickHolder.quickMarquee.startWithList(info);
                        quickHolder.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                String listBeanString = new Gson().toJson(noticeColumns.getList().get(position));
                                HashMap<String, String> temp = parseListBean(listBeanString);
                                if (temp != null) {
                                    openArticle(null, temp);
                                }
                            }
                        });
                        quickHolder.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("topStyle", 1);
                                bundle.putInt("listStyle", 1);
                                bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(noticeColumns));
                                intent.putExtras(bundle);
                                intent.setClass(context, NewsColumnListActivity.class);
                                context.startActivity(intent);
                            }
                        });

                        if (size2 > 1) {
                            quickHolder.txtMoreQuick.setVisibility(View.VISIBLE);
                            quickHolder.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ClickGuard.isFastClick()) {
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 1);
                                    bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(noticeColumns));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            quickHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                    } else {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                        String subName = noticeColumns.getColumn().getColumnName();
                        if (subName.length() > 6) {
                            subName = subName.substring(0, 6);
                        }
                        String noticeJsons = ((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTag();
                        if (noticeJsons != null && noticeJsons.length() > 3) {
                            noticeJsons = noticeJsons.substring(0, 3);
                        }
                        quickHolder.vQuickTop.setVisibility((headerItems != null && headerItems.size() > 0) ? View.GONE : View.VISIBLE);
                        quickHolder.tvQuickTitle.setText(subName);
                        if (themeData.themeGray == 1) {
                            quickHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            quickHolder.vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
                        }

                        if (noticeColumns.getColumn().getArticleSize() >= 3) {
                            quickHolder.layQuickMore.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem3.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                            quickHolder.tvQuickItem1.setText(((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTitle());
                            quickHolder.tvQuickItem2.setText(((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTitle());
                            quickHolder.tvQuickItem3.setText(((NoticeColumn.ListBean) noticeColumns.getList().get(2)).getTitle());
                            quickHolder.tvQuickTag1.setVisibility((((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTag() != null && !((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTag().equals("")) ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag2.setVisibility((((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTag() != null && !((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTag().equals("")) ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag3.setVisibility((((NoticeColumn.ListBean) noticeColumns.getList().get(2)).getTag() != null && !((NoticeColumn.ListBean) noticeColumns.getList().get(2)).getTag().equals("")) ? View.VISIBLE : View.GONE);
                            String noticeJsons0 = ((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTag();
                            String noticeJsons1 = ((NoticeColumn.ListBean) noticeColumns.getList().get(2)).getTag();
                            if (noticeJsons0 != null && noticeJsons0.length() > 3) {
                                noticeJsons0 = noticeJsons0.substring(0, 3);
                            }
                            if (noticeJsons1 != null && noticeJsons1.length() > 3) {
                                noticeJsons1 = noticeJsons1.substring(0, 3);
                            }
                            quickHolder.tvQuickTag1.setText(noticeJsons);
                            quickHolder.tvQuickTag2.setText(noticeJsons0);
                            quickHolder.tvQuickTag3.setText(noticeJsons1);
                            quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String listBeanString = new Gson().toJson(noticeColumns.getList().get(1));
                                    HashMap<String, String> temp = parseListBean(listBeanString);
                                    if (temp != null) {
                                        openArticle(null, temp);
                                    }
                                }
                            });
                            quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String listBeanString = new Gson().toJson(noticeColumns.getList().get(2));
                                    HashMap<String, String> temp = parseListBean(listBeanString);
                                    if (temp != null) {
                                        openArticle(null, temp);
                                    }
                                }
                            });
                            quickHolder.layQuickMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ClickGuard.isFastClick()) {
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 2);
                                    bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(noticeColumns));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                            if (themeData.themeGray == 1) {
                                quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                quickHolder.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                quickHolder.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                                quickHolder.tvQuickTag3.setTextColor(Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        } else {
                            quickHolder.layQuickMore.setVisibility(View.GONE);
                            quickHolder.layQuickItem3.setVisibility(View.GONE);
                            if (noticeColumns.getColumn().getArticleSize() == 2) {
                                String noticeJsons0 = ((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTag();
                                if (noticeJsons0 != null && noticeJsons0.length() > 3) {
                                    noticeJsons0 = noticeJsons0.substring(0, 3);
                                }
                                quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                                quickHolder.tvQuickItem1.setText(((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTitle());
                                quickHolder.tvQuickItem2.setText(((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTitle());
                                quickHolder.tvQuickTag1.setVisibility((((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTag() != null && !((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTag().equals("")) ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag2.setVisibility((((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTag() != null && !((NoticeColumn.ListBean) noticeColumns.getList().get(1)).getTag().equals("")) ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(noticeJsons);
                                quickHolder.tvQuickTag2.setText(noticeJsons0);
                                quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String listBeanString = new Gson().toJson(noticeColumns.getList().get(1));
                                        HashMap<String, String> temp = parseListBean(listBeanString);
                                        if (temp != null) {
                                            openArticle(null, temp);
                                        }
                                    }
                                });
                                if (themeData.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                    quickHolder.tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                                }
                            } else if (noticeColumns.getColumn().getArticleSize() == 1) {
                                quickHolder.layQuickItem2.setVisibility(View.GONE);
                                quickHolder.tvQuickItem1.setText(((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTitle());
                                quickHolder.tvQuickTag1.setVisibility((((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTag() != null && !((NoticeColumn.ListBean) noticeColumns.getList().get(0)).getTag().equals("")) ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(noticeJsons);
                                if (themeData.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(themeData.themeColor));
                                }
                            }
                        }
                        quickHolder.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String listBeanString = new Gson().toJson(noticeColumns.getList().get(0));
                                HashMap<String, String> temp = parseListBean(listBeanString);
                                if (temp != null) {
                                    openArticle(null, temp);
                                }
                            }
                        });
                    }
                }
                break;
            }
            case 19: {
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity specialData = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);

                    String isShow = context.getString(R.string.isShowReadCount);
                    String isLiveShow = context.getString(R.string.isShowLiveReadCount);
                    //字段保护
                    if (themeData != null && themeData.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (themeData != null && !themeData.isHideAllReadCount) {
                        //是否隐藏专题阅读、参与数
                        if (specialData != null && specialData.showColRead != null && specialData.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            showReadCount = !(!StringUtils.isBlank(isShow) && isShow.equals("0"));
                            showLiveReadCount = !(!StringUtils.isBlank(isLiveShow) && isLiveShow.equals("0"));
                        }
                    } else {
                        showReadCount = !(!StringUtils.isBlank(isShow) && isShow.equals("0")) && !hideCounts;
                        showLiveReadCount = !(!StringUtils.isBlank(isLiveShow) && isLiveShow.equals("0")) && !hideCounts;
                    }

                    String isShowPublish = context.getString(R.string.isShowPublishTime);
                    //字段保护
                    if (themeData != null && themeData.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (themeData != null && !themeData.isHideAllPublishDate) {
                        //是否隐藏专题发稿时间
                        if (specialData != null && specialData.showColPubTime != null && specialData.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = !(!StringUtils.isBlank(isShowPublish) && isShowPublish.equals("0"));
                        }
                    } else {
                        showPublishTime = !(!StringUtils.isBlank(isShowPublish) && isShowPublish.equals("0"));
                    }

                    if (specialData != null) {
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialCount + "   " + specialData.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(specialData.getColumnName());
                        }
                        viewHolderSpecial.tvSpecialMore.setVisibility(specialData.hasMore ? View.VISIBLE : View.INVISIBLE);

                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("topStyle", 1);
                                bundle.putInt("listStyle", 1);
                                bundle.putSerializable("column", ColumnConverter.fromSpecialColumn(specialData));
                                intent.putExtras(bundle);
                                intent.setClass(context, NewsColumnListActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                break;
            }
            case 20: {
                if (subs != null && subs.size() > 0) {
                    SubHorizotalList horizontalList = new SubHorizotalList(activity, context, recName, parentID, subs, 2, recTag, 2);
                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (horizontalList != null && viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 21: {
                if (subs != null && subs.size() > 0) {
                    if (themeData.themeGray == 1) {
                        String img_single_sub = subs.get(0).getImgUrl();
                        Glide.with(context).load(img_single_sub).centerCrop()
                                .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image_big).into(viewHolderSingleSub.itemSingleSubTitleCiv);
                    } else {
                        String img_single_sub = subs.get(0).getImgUrl();
                        Glide.with(context).load(img_single_sub).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image_big).into(viewHolderSingleSub.itemSingleSubTitleCiv);
                    }
                }
                viewHolderSingleSub.singleSubTv.setText(StringUtils.isBlank(recName) ? "" : recName);
                final ViewHolderSingleSub singleSubHolder = viewHolderSingleSub;
                viewHolderSingleSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("cid", subs.get(0).getColumnID() + "");
                        intent.putExtra("news_title", subs.get(0).getColumnName() + "");
                        intent.putExtra("columnFullName", subs.get(0).getColumnName() + "");
                        intent.putExtra("logourl", subs.get(0).getImgUrl() == null ? "" : subs.get(0).getImgUrl().toString() + "");

                        if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            intent.setClass(context, SubDetailActivityK.class);
                        } else {
                            intent.setClass(context, NewSubDetailActivityK.class);
                        }
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                Pair.create((View) singleSubHolder.itemSingleSubTitleCiv, subs.get(0).getColumnID() + ""));
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, options.toBundle());
                        } else {
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            }
            case 22:
            case 25: {
                if (recomemndArticles != null && recomemndArticles.size() > 0) {
                    SingleSpecialHorizotalList horizontalList = new SingleSpecialHorizotalList(context, recName, recType, parentID, recomemndArticles, 1, subs, hideCounts, recTag, liveStartTimeTitle, liveEndTimeTitle, currentItem, activeStartKey, showReadCount, showPublishTime, 2);
                    if (viewHolderSingleSpecial.layoutGallery != null) {
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    }
                    if (horizontalList != null && viewHolderSingleSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderSingleSpecial.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 23: {
                if (subs != null && subs.size() > 0) {
                    MoreSpecialHorizotalList horizontalList = new MoreSpecialHorizotalList(context, recName, parentID, subs, 1, recTag, 2);
                    if (viewHolderMoreSpecial.layoutGallery != null) {
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    }
                    if (horizontalList != null && viewHolderMoreSpecial.layoutGallery.getChildCount() < 1) {
                        viewHolderMoreSpecial.layoutGallery.addView(horizontalList);
                    }
                } else {
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 24: {
                final ViewHolderOneSubRec oneSubRecHolder = holderOneSubRec;
                oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (subs.size() > 0) {
                    final RecSubColumn.RecSubsBean bean = subs.get(0);
                    oneSubRecHolder.subColItemNameIv.setText(bean.getColumnName());
                    oneSubRecHolder.subColItemDesIv.setText(bean.getDescription());
                    final String img = bean.getImgUrl();
                    if (!StringUtils.isBlank(img)) {
                        if (themeData.themeGray == 1) {
                            Glide.with(context)
                                    .load(img + "")
                                    .centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholder).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                                    oneSubRecHolder.subColItemIv.setImageDrawable(resource);
                                }
                            });
                        } else {
                            Glide.with(context)
                                    .load(img + "")
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholder).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                                    oneSubRecHolder.subColItemIv.setImageDrawable(resource);
                                }
                            });
                        }
                    }
                    GradientDrawable bg = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();

                    if (bean.isIsSubscribed()) {
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        bg.setStroke(DensityUtil2.dip2px(context, 1), context.getResources().getColor(R.color.text_color_aaa));
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(bg);
                    } else {
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(colorTheme);
                        bg.setStroke(DensityUtil2.dip2px(context, 1), colorTheme);
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(bg);
                    }
                    oneSubRecHolder.subColItemDyRv.setRippleColor(colorTheme, 0);
                    final int themeColorValue = colorTheme;
                    oneSubRecHolder.subColItemDyIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (ReaderApplication.getInstace().isLogins) {
                                Account account = ReaderApplication.getInstace().getAccountInfo();
                                if (account != null && account.getuType() > 0 && StringUtils.isBlank(account.getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewRegisterActivity2.class);
                                    context.startActivity(intent);
                                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                                } else {
                                    String uid = String.valueOf(account.getUid());
                                    String subID = String.valueOf(bean.getColumnID());
                                    String type;
                                    if (bean.isIsSubscribed()) {
                                        type = "0";
                                    } else {
                                        type = "1";
                                    }
                                    String deviceId = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                                    HashMap<String, String> params = new HashMap<>();
                                    try {
                                        String keyStr = SignUtil.sign("", context.getResources().getString(R.string.post_sid) + uid + subID + deviceId + type);
                                        params.put("sid", context.getResources().getString(R.string.post_sid));
                                        params.put("cid", subID);
                                        params.put("uid", uid);
                                        params.put("type", type);
                                        params.put("deviceID", deviceId);
                                        params.put("sign", keyStr);
                                        RequestManager.getInstance().postRequestWithParams("https://h5.app.example/api/".replace("api/", "") + "subscribe/subColFollow?", params, new RequestCallback() {
                                            @Override
                                            public void onFail(Object result) {
                                                handleFailure((String) result);
                                            }

                                            @Override
                                            public void onSuccess(Object result) {
                                                handleSuccess((String) result);
                                            }

                                            public void handleSuccess(String result) {
                                                if (!StringUtils.isBlank(result)) {
                                                    FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(result);
                                                    if (folSubscribeBean != null && folSubscribeBean.getCids() != null) {
                                                        for (int x = 0; x < folSubscribeBean.getCids().size(); x++) {
                                                            if (((FolSubscribeBean.CidsBean) folSubscribeBean.getCids().get(x)).isSuccess()) {
                                                                if (folSubscribeBean.getType().equals("0")) {
                                                                    oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                                                                    oneSubRecHolder.subColItemDyIv.setTextColor(themeColorValue);
                                                                    GradientDrawable stateBg = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();
                                                                    stateBg.setStroke(DensityUtil2.dip2px(context, 1), themeColorValue);
                                                                    oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(stateBg);
                                                                    subs.get(x).setIsSubscribed(false);
                                                                } else {
                                                                    oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                                                                    oneSubRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                                                    GradientDrawable stateBg = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();
                                                                    stateBg.setStroke(DensityUtil2.dip2px(context, 1), context.getResources().getColor(R.color.text_color_aaa));
                                                                    oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(stateBg);
                                                                    subs.get(x).setIsSubscribed(true);
                                                                }
                                                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ("" + ((FolSubscribeBean.CidsBean) folSubscribeBean.getCids().get(x)).getMsg()));
                                                                EventBus.getDefault().post(new EventMessages.RefreshEvent2(true));
                                                                EventBus.getDefault().post(new EventMessages.SubscribeChangeEvent(true, ((FolSubscribeBean.CidsBean) folSubscribeBean.getCids().get(x)).getCid(), folSubscribeBean.getType()));
                                                            } else {
                                                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), ("" + ((FolSubscribeBean.CidsBean) folSubscribeBean.getCids().get(x)).getMsg()));
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            public void handleFailure(String ex) {
                                            }

                                            @Override
                                            public void onStart() {
                                            }
                                        });
                                    } catch (GeneralSecurityException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                intent.setClass(context, NewLoginActivity.class);
                                context.startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                            }
                        }
                    });
                    oneSubRecHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + bean.getColumnID());
                            intent.putExtra("news_title", "" + bean.getColumnName());
                            intent.putExtra("columnFullName", "" + bean.getColumnName());
                            intent.putExtra("logourl", img.toString() + "");

                            if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.create((View) oneSubRecHolder.subColItemIv, "" + bean.getColumnID()));
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });
                    if (recomemndArticles.size() > 0) {
                        oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);

                        final RecSubColumn.RecArticlesBean articles = recomemndArticles.get(0);
                        String OneSubTime = articles.getPublishTime();
                        if (OneSubTime != null && !OneSubTime.equals("")) {
                            oneSubRecHolder.tvNewsItemPublishTime.setText(DateUtil.formatDate(OneSubTime));
                        }
                        final String OneSubTitle = StringUtils.formatTitle(articles.getTitle());
                        oneSubRecHolder.tvNewsItemTitle.setText(OneSubTitle);

                        if (BehaviorCheck.isRead(context, articles.getFileID())) {
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }

                        HashMap<String, String> articleMap = parseListBean(new Gson().toJson(articles));

                        oneSubRecHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ArticleClickListener(oneSubRecHolder.tvNewsItemTitle, articleMap, pos));

                        final ViewTreeObserver vto = oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver();
                        final boolean[] isDone = {false};
                        //标题超过4行时截断并显示展开提示
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isDone[0]) {
                                    oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int lineEnd = oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String shortTitle = OneSubTitle.subSequence(0, lineEnd - 4) + "...";
                                        oneSubRecHolder.tvNewsItemTitle.setText(shortTitle);
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    isDone[0] = true;
                                }
                            }
                        });
                        if (oneSubRecHolder.tvNewsItemTitle.getLayout() != null && !isDone[0]) {
                            if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String shortTitle = OneSubTitle.subSequence(0, oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                oneSubRecHolder.tvNewsItemTitle.setText(shortTitle);
                                oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            isDone[0] = true;
                        }

                        oneSubRecHolder.tvNewsItemAbstractShow.setTextColor(colorTheme);
                        oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        //1 是大图 0 普通或者组图
                        if (articles.getBigPic() == 0) {
                            //3图新闻
                            if ((!StringUtils.isBlank(articles.getPic1()) && !StringUtils.isBlank(articles.getPic2()) && !StringUtils.isBlank(articles.getPic3())) || articles.getArticleType() == 1) {
                                loadImage(articles.getPic1(), oneSubRecHolder.saImgNewsRoundImage1);
                                loadImage(articles.getPic2(), oneSubRecHolder.saImgNewsRoundImage2);
                                loadImage(articles.getPic3(), oneSubRecHolder.saImgNewsRoundImage3);

                                oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else {
                                if (!StringUtils.isBlank(articles.getPic1())) {
                                    loadImage(articles.getPic1(), oneSubRecHolder.flNewsListNomalLeftRoundImage);
                                    oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            int showSizeScale;
                            if (articles.getBigPic() == 2) {
                                showSizeScale = 3;
                            } else {
                                showSizeScale = 5;
                            }
                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(showSizeScale));
                            if (!StringUtils.isBlank(articles.getPic1())) {
                                String img2 = articles.getPic1() + "";
                                if (!isFirstLoad) {
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(showSizeScale == 3 ? adImage : bigImage);
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                                } else {
                                    if (themeData.themeGray == 1) {
                                        Glide.with(context).load(img2).centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .placeholder(showSizeScale == 3 ? adImage : bigImage).error(showSizeScale == 3 ? adImage : bigImage)
                                                .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                                .into(oneSubRecHolder.imgNewsListItemBigRivImage);
                                        ColorMatrix matrix = new ColorMatrix();
                                        matrix.setSaturation(0);

                                        //创建颜色过滤器
                                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                        oneSubRecHolder.imgNewsListItemBigRivImage.setColorFilter(filter);
                                    } else
                                        Glide.with(context).load(img2).centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .placeholder(showSizeScale == 3 ? adImage : bigImage).error(showSizeScale == 3 ? adImage : bigImage)
                                                .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                                .into(oneSubRecHolder.imgNewsListItemBigRivImage);
                                }
                            } else {
                                oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(showSizeScale == 3 ? adImage : bigImage);
                                oneSubRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                oneSubRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                            }
                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

        if (v != null && articles.size() > pos) {
            v.setOnClickListener(new ArticleClickListener(titleView, articles.get(pos), pos));
        }
        return v;
    }

    public class ColumnClickListener implements View.OnClickListener {
        ImageView imageView;
        HashMap<String, String> itemData;
        Bundle options;
        int position;

        @SuppressWarnings("deprecation")
        public ColumnClickListener(ImageView v,
                HashMap<String, String> itemData, int position, Bundle options) {
            this.itemData = itemData;
            this.options = options;
            this.imageView = v;
            this.position = position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            // The tapped item and its position are stored on the adapter before navigating, the
            // same as for a list-item tap.
            setExtraData(itemData);
            setPosition(position);

            String cid = ArticleMapUtil.getString(itemData, "columnID");
            ActivityOptionsCompat compat = null;
            // The transition options are built before the fast-click check. On a fast click
            // nothing is started and the options go unused.
            compat = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, Pair.create(
                            (View) imageView, ArticleMapUtil.getString(itemData,
                                    "columnID")));

            if (!ClickGuard.isFastClick()) {
                // 根据配置选择详情页的样式
                int Subscribe_style = context.getResources().getInteger(
                        R.integer.Subscribe_style);

                Intent intent = new Intent();
                // A Subscribe_style of 0 opens SubDetailActivityK. Any other value opens
                // NewSubDetailActivityK.
                if (Subscribe_style == 0) {
                    LogUtil.i("zzz", "SubDetailActivityK得到订阅的样式值：" + Subscribe_style);
                    intent.setClass(context, SubDetailActivityK.class);
                } else {
                    LogUtil.i("zzz", "NewSubDetailActivityK得到订阅的样式值："
                            + Subscribe_style);
                    intent.setClass(context, NewSubDetailActivityK.class);
                }

                intent.putExtra("cid", cid);

                // The options are merged after "cid" is put in, so a "cid" key inside options
                // replaces the column id.
                intent.putExtras(options);
                // The scene-transition bundle is passed only on API 16 and up, where
                // startActivity(Intent, Bundle) exists. Older devices open without the
                // shared-element animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // API 16
                    context.startActivity(intent, compat.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * Works out whether read counts and publish time are shown. A theme-wide hide flag wins first,
     * then a column flag of "1", then a string resource of "0". Any other value, including a blank
     * one, leaves the item shown.
     */
    private void refreshCountVisibility() {
        String readCountValue = context
                .getString(R.string.isShowReadCount);
        String liveReadCountValue = context
                .getString(R.string.isShowLiveReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else {
            if (themeData != null && themeData.isHideAllReadCount == false) {
                if (column != null && column.showColRead != null
                        && column.showColRead.equals("1")) {
                    showReadCount = false;
                    showLiveReadCount = false;
                } else {
                    if (!StringUtils.isBlank(readCountValue)
                            && readCountValue.equals("0")) {
                        showReadCount = false;
                    } else {
                        showReadCount = true;
                    }

                    if (!StringUtils.isBlank(liveReadCountValue)
                            && liveReadCountValue.equals("0")) {
                        showLiveReadCount = false;
                    } else {
                        showLiveReadCount = true;
                    }
                }
            } else {
                if (!StringUtils.isBlank(readCountValue)
                        && readCountValue.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = !hideCounts;
                }

                if (!StringUtils.isBlank(liveReadCountValue)
                        && liveReadCountValue.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = !hideCounts;
                }
            }
        }

        String isShowPublishTime = context
                .getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else {
            if (themeData != null && themeData.isHideAllPublishDate == false) {
                if (column != null && column.showColPubTime != null
                        && column.showColPubTime.equals("1")) {
                    showPublishTime = false;
                } else {
                    if (!StringUtils.isBlank(isShowPublishTime)
                            && isShowPublishTime.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }
                }
            } else {
                if (!StringUtils.isBlank(isShowPublishTime)
                        && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        }
    }

    public void stopMarquee() {
        // This does nothing until the quick-news row has been bound.
        if (quickHolder != null) {
            if (quickHolder.quickMarquee != null) {
                quickHolder.quickMarquee.stop();
            }
        }
    }

    public void startMarquee() {
        if (quickHolder != null) {
            if (quickHolder.quickMarquee != null) {
                quickHolder.quickMarquee.start();
            }
        }
    }

    public void setHeaderPlayDelay() {
        if (headerHolder != null && headerHolder.headerView != null) {
            // The headrViewIsAutoScrollTime string must parse as an integer, or Integer.parseInt
            // throws.
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context
                    .getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    public void pauseHeader() {
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.rollPager.pauseAutoPlay();
        }
    }

    /**
     * Before the first load only the default drawable is shown, and no network request is made.
     */
    private void loadImage(String avatar, ImageView image) {
        if (!isFirstLoad) {
            image.setImageDrawable(placeholder);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);

        } else {
            if (themeData.themeGray == 1) {
                Glide.with(context)//
                        .load(avatar + (((avatar != null && (avatar.endsWith(".gif") || avatar
                                .endsWith(".GIF"))) ? gifSuffix : imageSuffix)))
                        .centerCrop()//
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//
                        .placeholder(placeholder).into(image);

                // 灰色主题下去掉图片的饱和度
                ColorMatrix cm = new ColorMatrix();
                // A saturation of 0 turns the image greyscale for the grey theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                image.setColorFilter(cf);
            } else {
                Glide.with(context)//
                        .load(avatar + (((avatar != null && (avatar.endsWith(".gif") || avatar
                                .endsWith(".GIF"))) ? gifSuffix : imageSuffix)))
                        .centerCrop()//
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//
                        .placeholder(placeholder).into(image);
            }
        }
    }

    static class ViewHolderOneSubRec {

        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;

        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv; // 栏目图片
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv; // 栏目名字
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;// 栏目描述
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;// 栏目订阅按钮
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;

        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }

        NewHeaderView headerView;
    }

    private void openArticle(TextView v, HashMap<String, String> articleData) {
        // The title is greyed when tapped, so an opened item reads as visited.
        if (v != null) {
            v.setTextColor(context.getResources().getColor(
                    R.color.dark_gray));
        }

        String artType = ArticleMapUtil.getString(articleData, "articleType");
        // askNum is read with the key named by askStartKey, and it only decides how type "4"
        // opens.
        String askNum = articleData.get(askStartKey);
        if (artType != null) {
            String currentColumnName = "";
            if (!StringUtils.isBlank(fullColumnName)) {
                currentColumnName = fullColumnName;
            } else if (!StringUtils.isBlank(column.getFullNodeName())) {
                currentColumnName = column.getFullNodeName();
            }

            String url = articleData.get("suburl");
            articleData.put("columnFullColumn", currentColumnName);

            // When there is no "suburl", string concatenation stores the text "null" as logourl.
            articleData.put("logourl", url + "");

            // Type "4" with a non-empty ask start value other than the text "null" opens the ask
            // page. Otherwise type "4" falls through to openByType below.
            if (artType.equalsIgnoreCase("4") && askNum != null
                    && !"null".equalsIgnoreCase(askNum) && askNum.length() > 0) {

                ArticleRouter.openAskDetail(context, articleData);

            } else if (artType.equalsIgnoreCase("0")) {
                // Types "0" and "7" both open the news detail with openMode.
                ArticleRouter.openNewsDetail(context, articleData, openMode);

            } else if (artType.equalsIgnoreCase("2")) {
                ArticleRouter.openVideoDetail(context, articleData);

            } else if (artType.equalsIgnoreCase("1")) {
                ArticleRouter.openImageDetail(context, articleData, openMode);

            } else if (artType.equalsIgnoreCase("3")) {
                ArticleRouter.openSpecialDetail(context, articleData, hideCounts);

            } else if (artType.equalsIgnoreCase("4")) {
                ArticleRouter.openByType(context, articleData, artType);

            } else if (artType.equalsIgnoreCase("6")) {
                ArticleRouter.openLiveDetail(context, articleData);

            } else if (artType.equals("7")) {
                ArticleRouter.openNewsDetail(context, articleData, openMode);

            } else if (artType.equals("8")) {
                ArticleRouter.openByType(context, articleData, artType);
            }

            LogUtil.d(
                    "SubAdapter",
                    "SubAdapter-" + "news-list-item-onClick-data-"
                            + articleData);
            // The click is recorded for every non-null type, even one that matches no branch
            // above.
            ActionRecorder
                    .getInstance()
                    .recordClick(currentColumnName,
                            ArticleMapUtil.getString(articleData, "fileID"));
        }
    }

    /**
     * Every value is stored as text, so nested objects and arrays become JSON strings and JSON
     * null becomes "null". On a parse error the map returned is empty or partly filled, but never
     * null.
     */
    private HashMap<String, String> parseListBean(String json) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String value = jsonObject.get(key).toString();
                dataMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataMap;
    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }

    public void setExtraData(HashMap extraData) {
        this.defaultMap = extraData;
    }

    /**
     * liveStartTimeLabel, activeStartKey and the other fields hold map key names, not times. For "vote",
     * the start time is read through subTitleField. An empty map comes back when either time is
     * blank, does not parse, or the end is not after the start.
     */
    private HashMap<String, String> getStatusMap(
            HashMap<String, String> itemData, String articleType) {
        HashMap<String, String> newItemData = new HashMap<String, String>();
        String startTimeString = "";
        String endTimeString = "";
        if ("living".equalsIgnoreCase(articleType)) { // 直播活动
            startTimeString = itemData.get(liveStartTimeLabel);
            endTimeString = itemData.get(liveEndTimeLabel);

        } else if ("active".equalsIgnoreCase(articleType)) {
            startTimeString = itemData.get(activeStartKey);
            endTimeString = itemData.get(activeEndKey);

        } else if ("vote".equalsIgnoreCase(articleType)) {
            startTimeString = itemData.get(subTitleField);
            endTimeString = itemData.get(voteEndKey);

        } else if ("ask".equals(articleType)) {
            startTimeString = itemData.get(askStartKey);
            endTimeString = itemData.get(askEndKey);

        }

        if (!StringUtils.isBlank(startTimeString)
                && !StringUtils.isBlank(endTimeString)) {

            LogUtil.d(
                    "SubAdapter",
                    "SubAdapter-startTimeStr:" + startTimeString
                            + ",endTimeStr:" + endTimeString);

            Date currentDate = DateUtil.parseDate(DateUtil.getCurrentTime(),
                    "yyyy-MM-dd HH:mm");
            Date startDate = DateUtil.parseDate(startTimeString,
                    "yyyy-MM-dd HH:mm");
            Date endDate = DateUtil.parseDate(endTimeString,
                    "yyyy-MM-dd HH:mm");

            if (startDate == null || endDate == null || !endDate.after(startDate)) {
                return newItemData;
            }

            // For example, with start 10:00, end 12:00 and now 11:00, the status is "1" and
            // showTime is the time left until 12:00. At 09:00 it is "0" with the time until the
            // start, and at 13:00 it is "2" with no showTime.
            if (currentDate.before(startDate)) { // 活动未开始，距离开始时间
                String timeDifference = DateUtil.getTimeDifference(
                        null, currentDate, startDate);
                newItemData.put("livingStatus", "0");
                newItemData.put("showTime", timeDifference);

                LogUtil.d(
                        "SubAdapter",
                        "SubAdapter-" + "sortLivingListData-"
                                + "1-" + timeDifference);
            } else if (currentDate.after(startDate)
                    && currentDate.before(endDate)) { // 活动进行中
                String timeDifference = DateUtil.getTimeDifference(
                        null, currentDate, endDate);// 计算距离结束时间还有多久
                newItemData.put("livingStatus", "1");
                newItemData.put("showTime", timeDifference);
            } else if (currentDate.after(endDate)) { // 活动已结束
                DateUtil.getTimeDifference(null,
                        currentDate, endDate);
                newItemData.put("livingStatus", "2");
            } else { // 未知
                newItemData.put("livingStatus", "");

            }
        }

        return newItemData;
    }

    public class ReminderClickListener implements View.OnClickListener {

        HashMap<String, String> itemData;
        TextView alarmButton;
        Date alarmDate;

        public ReminderClickListener(TextView likeButton,
                HashMap<String, String> itemData, String startKey) {
            this.alarmButton = likeButton;
            this.itemData = itemData;
            // The alarm time is parsed once, when the listener is built, from the row's start
            // time key (live, ask or vote).
            alarmDate = DateUtil.parseDate(
                    itemData.get(startKey),
                    "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be integer strings, and the start time must have parsed, or
            // the click throws.
            bean.setFileId(Integer.valueOf(itemData.get("fileID")));
            bean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            bean.setTitle(itemData.get("title"));
            bean.setAlarm(alarmDate.getTime());

            // The click toggles the reminder. If none is set for this fileID one is added,
            // otherwise the bean rebuilt here with the same file id is used to remove it.
            if (!ReminderManager.isReminderSet(context,
                    Integer.valueOf(itemData.get("fileID")))) {
                // The reminder fires 2 * 60 * 1000 = 120000 ms, or two minutes, before the start
                // time.
                ReminderManager.addReminder(context, bean,
                        alarmDate.getTime() - 2 * 60 * 1000); // 直播提醒，直播前2分钟
                ReminderCenter.getInstance().add(bean);

                alarmButton.setText(ReaderApplication.getInstace()
                        .getResources()
                        .getString(R.string.special_alert_start)
                );
                ToastUtil
                        .showShort(ReaderApplication.getInstace()
                                .getApplicationContext(), ReaderApplication
                                .getInstace()
                                .getResources()
                                .getString(
                                        R.string.special_alert_start));
                return;
            } else {
                ReminderCenter.getInstance().remove(bean);
                ReminderManager
                        .removeReminder(context, bean);
                alarmButton.setText(ReaderApplication.getInstace()
                        .getResources().getString(R.string.special_add_alert));
                ToastUtil
                        .showShort(ReaderApplication.getInstace()
                                .getApplicationContext(),
                                ReaderApplication
                                        .getInstace()
                                        .getResources()
                                        .getString(
                                                R.string.special_cancle_alert));
            }

        }

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must stay within 0 to 25 to match this count.
        return 26;
    }

    @Override
    public void onItemClick(int position) {
        if (themeData.isLogins) {
            // A logged-in account with uType above 0 and no mobile number is sent to phone binding
            // when isMustBingPhone is "1". The selection is left unchanged in that case.
            if (themeData.getAccountInfo() != null
                    && themeData.getAccountInfo().getuType() > 0
                    && StringUtils.isBlank(themeData.getAccountInfo().getMobile())
                    && context.getResources().getString(R.string.isMustBingPhone)
                            .equals("1")) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);

                ToastUtil
                        .showShort(ReaderApplication.getInstace()
                                .getApplicationContext(),
                                context.getResources()
                                        .getString(R.string.please_bing_phone_msg));

                return;
            }

            // Each recommendation map holds its selection as the text "true" or "false", and the
            // tap flips it. Clearing pageTag on a deselect means the tag list is rebuilt from
            // scratch below.
            if (dataList.get(position).get("state").equals("true")) {
                dataList.get(position).put("state", "false");
                pageTag = "";

            } else {
                dataList.get(position).put("state", "true");

            }

            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).get("state").equals("true")) {
                    pageTag = pageTag + ","
                            + dataList.get(i).get("id");
                }
            }

            // The rebuilt tag list starts with a separator, so the leading comma is cut off, e.g.
            // ",12" becomes "12". A non-empty list switches the button to the finish text.
            if (pageTag != null && !pageTag.equals("")) {

                if (pageTag.substring(0, 1).equals(",")) {
                    pageTag = pageTag.substring(1, pageTag.length());
                }
                gridRecHolder.subRecommendTv.setText(context.getResources()
                        .getString(R.string.sub_explore_finish));

                hasSelection = true;

            } else {
                hasSelection = false;

                gridRecHolder.subRecommendTv.setText(context.getResources()
                        .getString(R.string.sub_explore_more));

            }

            // Only the grid adapter is refreshed. The recommend button text was already set on
            // gridRecHolder, which the recommendation row keeps when it is bound.
            columnAdapter.notifyDataSetChanged();
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtil
                    .showShort(ReaderApplication.getInstace()
                            .getApplicationContext(), context.getResources()
                            .getString(R.string.please_login));

            return;
        }
    }

    private void showCopyright(TextView tv) {
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        // This draws a 0.5dp outline with 3dp corners, grey under the grey theme, themeColor in
        // mode 0 and the theme_color resource otherwise. A malformed themeColor makes
        // Color.parseColor throw.
        int color = themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color);
        gd.setStroke(DensityUtil2.dip2px(context, 0.5f), color);
        gd.setCornerRadius(DensityUtil2.dip2px(context, 3));

        // The drawable is rebuilt for each call, so buttons never share a background.
        tv.setBackgroundDrawable(gd);
        tv.setTextColor(color);
        tv.setVisibility(View.VISIBLE);// 显示控件
    }


    /**
     * Holder for the big-image row. Every id bound here must exist in the row layout, because
     * ButterKnife throws on a missing required view.
     */
    static class ViewHolderBig {
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        /**
         * This annotation is separated from its field by a blank line. It still applies to the
         * next declaration, tvNewsItemTitle1.
         */
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;//上边分隔view
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleBig;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;


        /**
         * Binding resolves ids inside this view only. The same id, such as item_sub_title_riv, can
         * therefore appear in several holders and still point at each row's own view.
         */
        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds fields from two included layouts, the normal row and the three-image row. The inflated
     * layout must contain both, plus the "_1" ids, or binding fails.
     */
    static class ViewHolderNomal {
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleNomal;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleNomal;

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        /**
         * Toggles between this single-image layout and the three-image layout below, depending on
         * which one is shown.
         */
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;//普通新闻单列
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;//三张图新闻单列

        @Bind(R.id.tv_news_item_title_1)

        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.view_nomal_line)
        View viewNomalLine;
        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the image-set row. It repeats several ids from ViewHolderNomal, but they resolve
     * against this row's own layout.
     */
    static class ViewHolderImageNomal {

        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;

        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;


        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the advert row. layoutAdRatio is a RatioFrameLayout, so the image height follows
     * the ratio set on it rather than a fixed size.
     */
    static class ViewHolderAd {
        @Bind(R.id.item_sub_home_ad_title_lay)
        LinearLayout layNewsItemTitle;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivAdTitle;
        @Bind(R.id.item_sub_title_tv)
        TextView tvAdTitle;

        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_sub_home_ad)
        TextView tvSubHomeAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the quick-news block. It holds both a static three-item list and a marquee
     * container, so one layout can show either style.
     */
    static class ViewHolderQuick {
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;

        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;

        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;

        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;

        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;

        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }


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
     * Holder for the recommendation block. Both the logged-in and logged-out layouts are bound at
     * once, so both must exist in the same layout.
     */
    static class ViewHolderRec {


        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;

        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;

        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;

        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;

        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;

        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;

        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;

        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;


        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * SubColumn, MoreSpecial, SingleSpecial and RecSub holders have the same shape, a single
     * ll_gallery container. Their children are added at bind time, not declared in XML.
     */
    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * singleSubTv is a TypefaceTextView, so the layout must declare that class for this id, not a
     * plain TextView.
     */
    static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;


        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner, not static, so each listener keeps a reference to the adapter and calls its
     * setExtraData, setPosition and openArticle.
     */
    public class ArticleClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        /**
         * The position as it was when the listener was created. It is not re-read on click, so it
         * only matches the row if the list has not changed since.
         */
        int position ;

        public ArticleClickListener(TextView textView, HashMap<String, String> itemData ,int position) {
            this.textView = textView;
            this.itemData = itemData;
            this.position=position;
        }

        /**
         * Order matters here. The extra data and position are stored on the adapter before
         * openArticle runs.
         */
        @Override
        public void onClick(View v) {
            setExtraData(itemData);
            setPosition(position);
            // This is a static flag, shared by every fragment instance. It is only ever set to
            // true here; nothing in this class resets it.
            NewsViewPagerFragment.itemClicked=true;
            openArticle(textView, itemData);
        }
    }


}
