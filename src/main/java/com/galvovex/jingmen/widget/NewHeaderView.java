/*
 * Shows a news-list header: a single article in a fixed layout when exactly one article is set,
 * otherwise a looping pager of articles with one indicator dot per page. The constructors read
 * display switches from string resources, the app-wide theme object and the column, then init
 * inflates the layout into this view and initDots builds the dots. setHeaderData swaps in a new
 * article list and a new adapter, and picks single or pager mode again. onPageSelected moves the
 * highlighted dot and records currentPosition, which ArticleClickListener reads to open the
 * clicked article by its articleType. onMeasure derives the height from the width and ratio.
 */
package com.galvovex.jingmen.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.view.DynamicHeightImageView;
import com.galvovex.jingmen.widget.RollViewPager.LoopPagerAdapter;
import com.galvovex.jingmen.widget.RollViewPager.RollPagerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    LayoutInflater inflater;
    private View rootView;
    public RollPagerView rollPager;
    private HeaderPagerAdapter adapter;
    /**
     * Width-to-height ratio of the header. It drives onMeasure and the vignette height, and picks
     * the placeholder: below 1.34 the small one, otherwise the big one. Both constructors
     * overwrite this default.
     */
    private double ratio = 1.333299994468689;
    /**
     * Set to this in init and used as the root the layout is inflated into.
     */
    private NewHeaderView selfRef = null;
    private Context context = null;
    public Activity activity = null;
    /**
     * Number of indicator dots, and the modulus that onPageSelected applies to pager positions. It
     * is not derived from articles; setHeaderCount has to keep it in step with the list.
     */
    private int count = 0;
    /**
     * Shared with the adapter and the click listener. When init runs it is still this empty list,
     * because field initializers run before the constructor body.
     */
    public ArrayList<HashMap<String, String>> articles = new ArrayList<HashMap<String, String>>();
    /**
     * One view per dot, in page order, so index i is the dot for article i. Rebuilt by
     * refreshDots.
     */
    private ArrayList<View> dots = null;
    /**
     * Assigned only in init's pager branch. setRatio and setVignetResource rely on that branch
     * having run.
     */
    private DynamicHeightImageView vignetteView;
    /**
     * Index of the article a click opens. onPageSelected sets it to the position modulo count, and
     * setHeaderData resets it to 0.
     */
    private int currentPosition = 0;
    /**
     * Dot index highlighted last, so onPageSelected can return just that dot to the normal look.
     */
    private int lastPosition = 0;
    /**
     * These three switches are fixed by the constructor's precedence rules and read while binding
     * and routing. showLiveReadCount applies only to articleType 6, showReadCount to the other
     * non-promo types.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private boolean autoScroll = true;

    /**
     * 0 or 1 in practice. Style 1 uses the second bottom layout, centers the dots, shows the
     * divider, uses drawable resources for the dots and hides tags; any other value takes the
     * style-0 path.
     */
    private int style = 0;

    public TextView titleText;
    public TextView bottomTitleText;
    public ImageView topImage;
    public TextView tagText;
    public FrameLayout tagLayout;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    public TextView bottomTagText;
    public TextView headerTagText;
    public TextView tagTgText;

    public TextView readCountText;
    public TextView readCountText2;
    public TextView timeText;
    public TextView timeText2;
    public TextView copyrightText;
    public TextView copyrightText2;
    public CornerTipView tagTip;
    public LinearLayout bottomLayout1;
    public LinearLayout bottomLayout2;

    public FrameLayout headerLayout;
    private View bottomDivider;
    private LinearLayout dotsLayout;
    /**
     * Passed through to ArticleRouter for article and topic openings.
     */
    private int listType;
    /**
     * False only when the theme's isWiFi switch is on and NetworkUtil reports that images should
     * not load. Then every image slot shows the placeholder instead of calling Glide.
     */
    private boolean loadImages = true;

    /**
     * Theme-supplied placeholders, decoded from fixed files under AppPaths.imageDir, or the
     * bundled drawables when the theme names none or the file is absent.
     */
    private Drawable placeholderSmall;
    private Drawable placeholderBig;
    /**
     * The application object itself, cast to ThemeData. Its themeGray and themeColor fields are
     * read and also rewritten by this view.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed from the theme before each use. Gray mode (themeGray 1) gives the grey resource,
     * mode 0 parses theme.themeColor, and any other mode gives the theme_color resource.
     */
    private int themeColor;
    /**
     * Parsed from a string resource with Integer.valueOf, so non-numeric text there throws
     * NumberFormatException during construction.
     */
    private int autoScrollTime;

    /**
     * Construction runs in a fixed order. First the resource switches, network state and
     * placeholders are read, then the views are inflated, then the read-count and publish-time
     * flags are resolved. style stays 0 with this constructor.
     */
    public NewHeaderView(Context context, int count, int type,
                         Double ratio, boolean isCloseFunction, Column column) {
        super(context);
        this.listType = type;
        this.count = count;
        this.ratio = ratio;
        // Auto-scroll is on only when the resource is exactly "1". An empty or other value turns
        // it off, and init then sets the pager's play delay to 0.
        String s = context
                .getResources().getString(R.string.headrViewIsAutoScroll);
        if (!StringUtils.isEmpty(s) && s.equals("1")) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }
        String timeStr = context
                .getResources().getString(R.string.headrViewIsAutoScrollTime);
        if (!StringUtils.isEmpty(timeStr)) {
            autoScrollTime = Integer.valueOf(timeStr);
        }
        // Images are suppressed only when the theme enables the Wi-Fi switch; otherwise they
        // always load.
        if (theme != null && theme.isWiFi) {
            loadImages = NetworkUtil.shouldLoadImages(context);
        } else {
            loadImages = true;
        }
        // A decoded file wins only if the theme sets placeholderImg and the file exists. An empty
        // placeholderImg ignores any file on disk.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
            placeholderSmall = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
        } else {
            placeholderSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
            placeholderBig = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
        } else {
            placeholderBig = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        // init must come before initDots and before the getString calls below. It assigns
        // this.context and rootView, which both of those use.
        init(context);
        initDots();
        String isHeadViewShowReadCount = this.context.getString(R.string.isHeadViewShowReadCount);
        String isHeadViewLiveShowReadCount = this.context.getString(R.string.isHeadViewLiveShowReadCount);
        // Precedence for read counts: a theme-wide hide wins, then a column with showColRead "1",
        // then a resource value of "0" per flag. For example, theme not hiding all and column
        // showColRead "1" turns both counts off whatever the resources say.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;//不显示所有的阅读数
            showLiveReadCount = false;//不显示所有的阅读数
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;//不显示阅读数
                showLiveReadCount = false;//不显示阅读数
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            // Reached only when theme is null. A resource value of "0" still turns a count off;
            // otherwise isCloseFunction set to true hides it.
            if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isCloseFunction;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !isCloseFunction;
            }
        }
        // Publish time follows the same precedence as read counts: theme-wide hide, then the
        // column's showColPubTime "1", then a resource value of "0". Unlike read counts,
        // isCloseFunction plays no part.
        String str = this.context.getString(R.string.isHeadViewShowPublishTime);
        if (theme != null && theme.isHideAllPublishDate) {//不显示所有的发布时间
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {//单个栏目不显示发布时间
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(str) && str.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(str) && str.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Same setup as the first constructor, except style is stored before init and initDots. The
     * divider visibility, the dot gravity and the dot drawables therefore follow the given style.
     */
    public NewHeaderView(Context context, int count, int type,
                         Double ratio, boolean isCloseFunction, int style, Column column) {
        super(context);
        this.listType = type;
        this.count = count;
        this.ratio = ratio;
        this.style = style;
        String s = context
                .getResources().getString(R.string.headrViewIsAutoScroll);
        if (!StringUtils.isEmpty(s) && s.equals("1")) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }
        String timeStr = context
                .getResources().getString(R.string.headrViewIsAutoScrollTime);
        if (!StringUtils.isEmpty(timeStr)) {
            autoScrollTime = Integer.valueOf(timeStr);
        }
        if (theme != null && theme.isWiFi) {
            loadImages = NetworkUtil.shouldLoadImages(context);
        } else {
            loadImages = true;
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
            placeholderSmall = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
        } else {
            placeholderSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
            placeholderBig = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
        } else {
            placeholderBig = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        init(context);
        initDots();
        String isHeadViewShowReadCount = this.context.getString(R.string.isHeadViewShowReadCount);
        String isHeadViewLiveShowReadCount = this.context.getString(R.string.isHeadViewLiveShowReadCount);
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;//不显示所有的阅读数
            showLiveReadCount = false;//不显示所有的阅读数
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;//不显示阅读数
                showLiveReadCount = false;//不显示阅读数
            } else {
                if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadViewShowReadCount) && isHeadViewShowReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isCloseFunction;
            }
            if (!StringUtils.isEmpty(isHeadViewLiveShowReadCount) && isHeadViewLiveShowReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !isCloseFunction;
            }
        }
        String str = this.context.getString(R.string.isHeadViewShowPublishTime);
        if (theme != null && theme.isHideAllPublishDate) {//不显示所有的发布时间
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {//单个栏目不显示发布时间
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(str) && str.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(str) && str.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Neither XML constructor runs init or initDots, so no layout is inflated, and rollPager,
     * dots, vignetteView and context stay null.
     */
    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Like the two-argument form, this only defers to LinearLayout.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates the header into this view, binds the fixed-layout fields and configures the pager.
     * The cast to Activity requires a Context that is an Activity, or it throws
     * ClassCastException.
     */
    @SuppressLint("NewApi")
    private void init(Context context) {
        selfRef = this;
        this.context = context;
        activity = (Activity) context;
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(R.layout.new_headerview, selfRef);
        rollPager = (RollPagerView) rootView
                .findViewById(R.id.viewpager);
        rollPager.setRatio(ratio);
        titleText = (TextView) rootView.findViewById(R.id.title);
        bottomTitleText = (TextView) rootView.findViewById(R.id.header_bottom_title2);
        topImage = (ImageView) rootView.findViewById(R.id.img_top_news_image);
        tagText = (TextView) rootView.findViewById(R.id.header_tag);
        tagLayout = (FrameLayout) rootView.findViewById(R.id.header_tag_fl);
        tagTip = (CornerTipView) rootView.findViewById(R.id.header_tag_ctv);
        bottomTagText = (TextView) rootView.findViewById(R.id.tv_bottom_tag);
        headerTagText = (TextView) rootView.findViewById(R.id.header_tag_tv);
        tagTgText = (TextView) rootView.findViewById(R.id.header_tag_tg);
        readCountText = (TextView) rootView.findViewById(R.id.read_count);
        readCountText2 = (TextView) rootView.findViewById(R.id.read_count_2);
        timeText = (TextView) rootView.findViewById(R.id.time);
        timeText2 = (TextView) rootView.findViewById(R.id.time_2);
        copyrightText = (TextView) rootView.findViewById(R.id.tv_news_item_copyright);
        copyrightText2 = (TextView) rootView.findViewById(R.id.tv_news_item_copyright2);
        headerLayout = (FrameLayout) rootView.findViewById(R.id.header_view_lay);
        bottomLayout1 = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay1);
        bottomLayout2 = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay2);
        bottomDivider = (View) rootView.findViewById(R.id.header_view_bottom_v);
        // style is still 0 here when the first constructor is used, so the divider is hidden.
        bottomDivider.setVisibility(style == 0 ? View.GONE : View.VISIBLE);
        // At construction the list is always empty, so this branch falls through to the pager
        // setup. A single article is switched to the fixed layout later, by setHeaderData.
        if (articles != null && articles.size() == 1) {
            rollPager.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            bindArticle(articles.get(0));
            headerLayout.setOnClickListener(new ArticleClickListener());
        } else {
            headerLayout.setVisibility(View.GONE);
            rollPager.setVisibility(View.VISIBLE);
            // The adapter keeps a reference to the list it is given. setHeaderData builds a new
            // adapter rather than changing this one.
            adapter = new HeaderPagerAdapter(rollPager, articles);
            rollPager.setAdapter(adapter);
            rollPager.getViewPager().addOnPageChangeListener(this);
            // Keeps one page on each side of the visible page alive, so adjacent pages are not
            // rebuilt while swiping.
            rollPager.getViewPager().setOffscreenPageLimit(1);
            // A play delay of 0 stops auto-play. That happens with one page, or when the resource
            // switch is off, even if count is larger.
            if (count == 1) {
                //禁用播放（默认为可播放）
                rollPager.setPlayDelay(0);
            }else if(!autoScroll){
                //禁用播放（默认为可播放）
                rollPager.setPlayDelay(0);
            }
            vignetteView = (DynamicHeightImageView) rootView
                    .findViewById(R.id.vignetting);
            // The vignette height is the width times 1 / ratio. With the default 1.3333 that
            // factor is 0.75, matching the height onMeasure gives the header.
            vignetteView.setHeightRatio(1 / ratio);
        }
    }

    /**
     * Updates only the pager and the vignette. The ratio field keeps its constructor value, so
     * onMeasure and the placeholder choice do not change.
     */
    public void setRatio(double mrRatio) {
        rollPager.setRatio(mrRatio);
        vignetteView.setHeightRatio(1 / mrRatio);
    }

    /**
     * Uses vignetteView, so it works only after init has taken the pager branch.
     */
    public void setVignetResource(int id) {
        vignetteView.setBackgroundResource(id);
    }

    /**
     * Must run after init, since the dot container is looked up in rootView.
     */
    private void initDots() {
        dots = new ArrayList<View>();
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);
        refreshDots();
    }

    /**
     * Rebuilds every dot from count and the current theme. The first dot is drawn focused and the
     * rest normal, whatever page is showing.
     */
    @SuppressWarnings("deprecation")
    private void refreshDots() {

        if (dotsLayout != null)
            dotsLayout.removeAllViews();
        // Centered gravity is set only for style 1; other styles keep the gravity from the layout.
        if (style == 1) {
            dotsLayout.setGravity(Gravity.CENTER);
        }

        if (dots != null)
            dots.clear();

        // A mode-0 theme without a color string is rewritten to mode 2 on the shared theme object.
        // Later checks here and elsewhere then take the theme_color resource branch instead of
        // parsing an empty color.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }

        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Dot size comes from dp (5 dp square), but the margins are raw pixels: 6 left and right,
        // 4 top and bottom.
        for (int i = 0; i < count; i++) {
            View dotView = new View(context);
            int dp5 = DensityUtil2.dp2px(context, 5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp5, dp5);

            params.setMargins(6, 4, 6, 4);
            // Style 0 draws the focused dot as a theme-colored rounded shape. Style 1 uses it only
            // in gray mode and otherwise shows the white focused drawable.
            if (i == 0) {// 当前页设置为focused
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setColor(themeColor);
                gd.setCornerRadius(15);

                if (style == 1) {
                    if (theme.themeGray == 1) {
                        dotView.setBackgroundDrawable(gd);
                    } else {
                        dotView.setBackgroundResource(R.drawable.focused_white);
                    }
                } else {
                    dotView.setBackgroundDrawable(gd);
                }
            } else {// 非当前页设置为normal
                // The normal dot has the same fill plus a 4 px transparent stroke. Style 1 ignores
                // it and uses the normal_gray drawable.
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setCornerRadius(15);
                gd.setStroke(4, context.getResources().getColor(R.color.transparent));
                gd.setColor(themeColor);

                if (style == 1) {
                    dotView.setBackgroundResource(R.drawable.normal_gray);
                } else {
                    dotView.setBackgroundDrawable(gd);
                }
            }
            dotsLayout.addView(dotView, params);
            dots.add(dotView);
        }
        // A single dot is hidden but keeps its space. With zero dots the container keeps whatever
        // visibility it had.
        if (dots != null && dots.size() == 1) {
            dotsLayout.setVisibility(View.INVISIBLE);
        } else if (dots != null && dots.size() > 1) {
            dotsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the count is unchanged. Otherwise it rebuilds the dots first, so the dot
     * list has the new size before the adapter reports the change.
     */
    public void setHeaderCount(int count) {
        if (this.count != count) {
            this.count = count;
            refreshDots();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the articles and picks the display mode again. count and the dots stay as they are,
     * so callers keep them in step with setHeaderCount.
     */
    public void setHeaderData(ArrayList<HashMap<String, String>> articles) {
        if (articles != null) {
            for (int j = 0; j < articles.size(); j++) {
                // Each map needs a title entry here, because toString on a missing value throws
                // NullPointerException before any view changes.
                LogUtil.debug("NewHeaderViewForNew", j + "-initHeaderInfo-" +
                        articles.get(j).get("title").toString() + "====" + articles.get(j).get("articleType"));
                LogUtil.info("NewHeaderViewForNew", j + "-initHeaderInfo-" +
                        articles.get(j).toString());
            }
        }
        this.articles = articles;
        // A fresh adapter over the new list replaces the old one in the pager.
        adapter = new HeaderPagerAdapter(rollPager, this.articles);
        rollPager.setAdapter(adapter);

        // themeColor is refreshed before bindArticle runs, because bindArticle colors the tag tip
        // and the promo labels with it and does not recompute it.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }

        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Exactly one article uses the fixed header and the click listener; any other size uses
        // the pager. Both paths reset the positions so a click opens the first article.
        if (this.articles != null && articles.size() == 1) {
            headerLayout.setVisibility(View.VISIBLE);
            rollPager.setVisibility(View.GONE);

            bindArticle(this.articles.get(0));
            headerLayout.setOnClickListener(new ArticleClickListener());
            currentPosition = 0;
            lastPosition = 0;
        } else {
            headerLayout.setVisibility(View.GONE);
            rollPager.setVisibility(View.VISIBLE);
            currentPosition = 0;
            lastPosition = 0;
            // Restyles the dots to match a first page. The loop runs over articles, not dots, so
            // article index j is assumed to have dot j.
            for (int j = 0; j < this.articles.size(); j++) {
                if (j == 0) {
                    GradientDrawable gd = new GradientDrawable();//创建drawable
                    gd.setColor(themeColor);
                    gd.setCornerRadius(15);

                    if (style == 1) {
                        if (theme.themeGray == 1) {
                            dots.get(0).setBackgroundDrawable(gd);
                        } else {
                            dots.get(0).setBackgroundResource(
                                    R.drawable.focused_white);
                        }
                    } else {
                        dots.get(0).setBackgroundDrawable(gd);
                    }
                } else {
                    // Articles beyond the dot list make dots.get throw, and that is swallowed
                    // here. Dot 0 above is outside the try, so at least one dot must exist for a
                    // multi-article list.
                    try {
                        GradientDrawable gd = new GradientDrawable();//创建drawable
                        gd.setColor(themeColor);
                        gd.setCornerRadius(15);
                        gd.setStroke(4, context.getResources().getColor(R.color.transparent));

                        dots.get(j).setBackgroundResource(style == 1 ? R.drawable.normal_gray : R.drawable.normal);
                        if (style == 1) {
                            dots.get(j).setBackgroundResource(R.drawable.normal_gray);
                        } else {
                            dots.get(j).setBackgroundDrawable(gd);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * No work is needed when the drag state changes.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Highlights the dot for the newly selected page and returns the previous one to normal. The
     * callback order below decides the final look of both dots.
     */
    @Override
    public void onPageSelected(int arg0) {
        // Pager positions can exceed the number of articles, so they are folded into 0..count-1.
        // For example, with count 4, position 9 becomes 1. count must be positive here.
        arg0 = arg0 % count;
        currentPosition = arg0;

        GradientDrawable gd_foucs = new GradientDrawable();//创建drawable
        gd_foucs.setCornerRadius(15);

        GradientDrawable gd_normal = new GradientDrawable();//创建drawable
        gd_foucs.setColor(themeColor);
        gd_normal.setColor(themeColor);
        gd_normal.setCornerRadius(15);
        gd_normal.setStroke(4, context.getResources().getColor(R.color.transparent));

        // These resource backgrounds are replaced just below for style 0, and for the focused dot
        // in gray mode. What stays on screen is set by the style branch.
        dots.get(arg0).setBackgroundResource(
                style == 1 ? R.drawable.focused_white : R.drawable.focused);
        dots.get(lastPosition).setBackgroundResource(
                style == 1 ? R.drawable.normal_gray : R.drawable.normal);
        // Style 1 uses the white or gray drawables, except that a gray theme draws the focused dot
        // in the theme color. Style 0 uses the two theme-colored shapes built above.
        if (style == 1) {
            if (theme.themeGray == 1) {
                dots.get(arg0).setBackgroundDrawable(gd_foucs);
            } else {
                dots.get(arg0).setBackgroundResource(R.drawable.focused_white);
            }
            dots.get(lastPosition).setBackgroundResource(R.drawable.normal_gray);
        } else {
            dots.get(arg0).setBackgroundDrawable(gd_foucs);
            dots.get(lastPosition).setBackgroundDrawable(gd_normal);
        }
        // Recorded only after both dots are drawn, so the next selection knows which dot to clear.
        lastPosition = arg0;
    }

    /**
     * Height always comes from the width, whatever the height spec asks for. For example, width
     * 1080 with ratio 1.3333 gives 810.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 获取模式和宽度
        String strMode0 = MeasureSpec.toString(widthMeasureSpec);
        String strMode1 = MeasureSpec.toString(heightMeasureSpec);

        // 高度按宽高比由宽度算出
        int sizeWidth = MeasureSpec
                .getSize(widthMeasureSpec);
        int sizeHeight = (int) (sizeWidth / ratio);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        String strMode2 = MeasureSpec.toString(modeWidth);
        String strMode3 = MeasureSpec.toString(sizeHeight);

        setMeasuredDimension(sizeWidth, sizeHeight);
        // Children are measured at exactly this computed size, so the pager and the fixed header
        // fill the whole area.
        measureChildren(
                MeasureSpec.makeMeasureSpec(sizeWidth,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(sizeHeight,
                        MeasureSpec.EXACTLY));

    }

    // ---------------------------------------------------------------------------
    //
    // 以下所有方法为点击打开各类文章的方法

    private class ArticleClickListener implements OnClickListener {
        /**
         * Opens the article at currentPosition. Both pager pages and the single fixed layout use
         * this listener, so in pager mode it follows the last selected page rather than the view
         * that was tapped.
         */
        public void onClick(View v) {
            HashMap<String, String> article = NewHeaderView.this.articles.get(currentPosition);
            LogUtil.debug("NewHeaderViewForNew", "NewHeaderViewForNew-onClick: " + article.toString());
            String articleType = ArticleMapUtil.getString(article, "articleType");

            // Routing by articleType: 0 and 7 open as articles, 1 as a topic, 2 as a video, 3 as a
            // special (passing showReadCount), 4 and 8 by type, and 6 as photos. Any other value
            // does nothing.
            if (articleType.equalsIgnoreCase("0")) {
                ArticleRouter
                        .openArticle(context, article, listType);
            } else if (articleType.equalsIgnoreCase("2")) {
                ArticleRouter.openVideo(context, article);
            } else if (articleType.equalsIgnoreCase("1")) {
                ArticleRouter
                        .openTopic(context, article, listType);
            } else if (articleType.equalsIgnoreCase("3")) {
                ArticleRouter.openSpecial(context, article, showReadCount);
            } else if (articleType.equalsIgnoreCase("4")) {
                ArticleRouter.openByType(context, article, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                ArticleRouter.openPhotos(context, article);
            } else if (articleType.equals("7")) {
                ArticleRouter.openArticle(context, article,
                        listType);
            } else if (articleType.equals("8")) {
                ArticleRouter.openByType(context, article, articleType);
            }

        }
    }

    // ---------------------------------------------------------------------------
    //
    // 以下为数据适配器等的代码
    //

    private class HeaderPagerAdapter extends LoopPagerAdapter {
        /**
         * Builds pager pages from its own list reference, given at construction. Each page is
         * inflated fresh and bound in full.
         */
        ArrayList<HashMap<String, String>> articles = new ArrayList<HashMap<String, String>>();

        public HeaderPagerAdapter(RollPagerView viewPager,
                                  ArrayList<HashMap<String, String>> articles) {
            super(viewPager);
            this.articles = articles;
        }

        /**
         * Called with an index into articles. It fills one freshly inflated page with the same
         * rules bindArticle applies to the fixed header, recomputing theme color and image policy
         * for each page.
         */
        @Override
        public View createItemView(ViewGroup container, int realPosition) {
            View view = LayoutInflater.from(context).inflate(R.layout.top_new_viewpager_item,
                    container, false);
            ItemHolder holder = new ItemHolder(view);
            view.setTag(holder);

            HashMap<String, String> article = articles.get(realPosition);
            String articleType = (String) article.get("articleType");
            // Concatenation never yields null. A missing countClick gives "null" followed by the
            // read-people suffix, so the emptiness checks below do not catch it.
            String readCount = (String) article.get("countClick")
                    + context.getString(R.string.home_read_people);
            String publishTime = (String) article.get("publishTime");
            String publishTime2 = null;
            if (!StringUtils.isEmpty(publishTime)) {
                publishTime2 = DateUtil
                        .format(publishTime);
            }
            // Used only as the time text for articleType 3 below. It stays null when absent or
            // empty.
            String realPublishTime = (String) article.get("realPublishTime");
            String realPublishTime2 = null;
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime2 = DateUtil
                        .format(realPublishTime);
            }
            String isCopyright = null;
            if (article.containsKey("isCopyright")) {
                isCopyright = (String) article.get("isCopyright");
            }
            // The image comes from the first non-empty of pic1, pic2 and pic3. Promo items (type
            // 8) replace it with imgUrl further down.
            String img_url = (String) article.get("pic1");

            if (StringUtils.isEmpty(img_url)) {
                img_url = (String) article.get("pic2");
            }
            if (StringUtils.isEmpty(img_url)) {
                img_url = (String) article.get("pic3");
            }

            String imgUrl = (String) article.get("imgUrl");

            // Style 1 shows the second bottom layout and style 0 the first. Both get the same
            // title so either can be shown.
            if (style == 1) {
                holder.bottomLayout1.setVisibility(View.GONE);
                holder.bottomLayout2.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLayout1.setVisibility(View.VISIBLE);
                holder.bottomLayout2.setVisibility(View.GONE);
            }
            holder.titleText.setText((CharSequence) article.get("title"));
            holder.bottomTitleText.setText((CharSequence) article.get("title"));

            // Same theme-mode rewrite and color choice as refreshDots. The tag tip below needs a
            // current themeColor for this page.
            if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }

            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            // With the resource set to 1, titles get up to two lines, vertically centered. With 0
            // they get one line. Other values keep the layout's settings.
            if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
                holder.titleText.setMaxLines(2);
                holder.bottomTitleText.setMaxLines(2);
                holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
                holder.bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
            } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
                holder.titleText.setSingleLine();
                holder.bottomTitleText.setSingleLine();
            }

            // Tags show only outside style 1. headerTagPosition 0 puts the text in the bottom tag;
            // any other value uses the corner tip.
            if (!StringUtils
                    .isEmpty((String) article.get("tag"))
                    && style != 1) {
                if(getResources().getInteger(R.integer.headerTagPosition) == 0){
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagLayout.setVisibility(View.GONE);
                    holder.bottomTagText.setVisibility(View.VISIBLE);
                    String str = (String) article.get("tag");
                    if(str != null){
                        // Only the bottom tag is shortened. For example, a 10-character tag shows
                        // its first 8 characters, while the corner tip gets the full text.
                        if(str.length() > 8){
                            str = str.substring(0,8);
                        }
                    }
                    holder.bottomTagText.setText(str);
                }else{
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.tagTip.setText((CharSequence) article.get("tag"));
                    holder.tagTextView.setText((CharSequence) article.get("tag"));
                    holder.tagTip.setTipBackgroundColor(themeColor);
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
                holder.tagLayout.setVisibility(View.GONE);
            }

            // Re-read for every page, so a network change applies to pages built afterwards.
            if (theme != null && theme.isWiFi) {
                loadImages = NetworkUtil.shouldLoadImages(context);
            } else {
                loadImages = true;
            }
            // A null articleType fails this check and is labeled like a promo item (type 8). Type
            // 6 uses showLiveReadCount and the other types use showReadCount.
            if (articleType != null && !articleType.equals("8")) {
                if (!StringUtils.isEmpty(readCount) && showReadCount
                        && !articleType.equals("6")) {
                    holder.readCountText.setVisibility(View.VISIBLE);
                    holder.readCountText.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                    holder.readCountText.setText(readCount);
                    holder.readCountText2.setVisibility(View.VISIBLE);
                    holder.readCountText2.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                    holder.readCountText2.setText(readCount);
                } else if (!StringUtils.isEmpty(readCount)
                        && showLiveReadCount
                        && articleType.equals("6")) {
                    holder.readCountText.setVisibility(View.VISIBLE);
                    holder.readCountText.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                    holder.readCountText.setText(readCount);
                    holder.readCountText2.setVisibility(View.VISIBLE);
                    holder.readCountText2.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                    holder.readCountText2.setText(readCount);
                } else {
                    holder.readCountText.setVisibility(View.GONE);
                    holder.readCountText2.setVisibility(View.GONE);
                }
            } else {
                // Promo items show the promo label in the theme color in place of a count. The
                // extra promo tag appears only in style 1.
                holder.readCountText.setVisibility(View.VISIBLE);
                holder.readCountText.setTextColor(themeColor);
                holder.readCountText.setText(context
                        .getString(R.string.base_tuiguang));
                holder.tagTgText.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
            }
            // Visibility depends on publishTime alone. For type 3, the text is then swapped to
            // realPublishTime, which may be null while the labels stay visible.
            if (!StringUtils.isEmpty(publishTime2) && showPublishTime) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(publishTime2);
                holder.timeText2.setVisibility(View.VISIBLE);
                holder.timeText2.setText(publishTime2);
            } else {
                holder.timeText.setVisibility(View.GONE);
                holder.timeText2.setVisibility(View.GONE);
            }

            if (articleType != null && ((String) articleType).equals("3")) {
                holder.timeText.setText(realPublishTime2);
                holder.timeText2.setText(realPublishTime2);
            }

            holder.copyrightText.setVisibility(View.GONE);
            holder.copyrightText2.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright)
                    && isCopyright.equals("1")) {
                applyCopyrightStyle(holder.copyrightText);
                applyCopyrightStyle(holder.copyrightText2);
            }


            if (articleType != null && ((String) articleType).equals("8")) {
                img_url = imgUrl;
            }

            if (img_url != null && !img_url.equals("")) {
                if (articleType != null && ((String) articleType).equals("8")) {
                    // Stays 0 when sizeScale is missing or not an integer, because the parse
                    // exception is swallowed.
                    int sizeScale = 0;
                    try {
                        String size = article.get("sizeScale");
                        sizeScale = Integer.parseInt(size);
                    } catch (Exception e) {
                    }

                    img_url = img_url
                            + (img_url != null && !img_url
                            .endsWith(".gif") ? (ratio < 1.34 ? ""
                            : (ratio == 1.34 ? ""
                            : "")) : (img_url != null && !img_url
                            .endsWith(".GIF") ? (ratio < 1.34 ? ""
                            : (ratio == 1.34 ? "" : ""))
                            : ""));
                } else {
                    img_url = img_url
                            + (img_url != null && !img_url
                            .endsWith(".gif") ? (ratio < 1.34 ? ""
                            : (ratio == 1.34 ? ""
                            : "")) : (img_url != null && !img_url
                            .endsWith(".GIF") ? (ratio < 1.34 ? ""
                            : (ratio == 1.34 ? "" : ""))
                            : ""));
                }
                // With images off, the placeholder is chosen by ratio. Otherwise Glide loads the
                // URL with that placeholder, caches the source data on disk, and applies a
                // grayscale transform in gray mode.
                if (!loadImages) {
                    holder.imageView.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
                } else {
                    if (theme.themeGray == 1) {
                        Glide
                                .with(context)
                                .load(img_url)
                                .crossFade(300)
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(ratio < 1.34 ? placeholderSmall : placeholderBig)
                                .into(holder.imageView);
                    } else {
                        Glide
                                .with(context)
                                .load(img_url)
                                .crossFade(300)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(ratio < 1.34 ? placeholderSmall : placeholderBig)
                                .into(holder.imageView);
                    }
                }
            } else {//如果图片url为空，则显示占位图
                // An empty URL gets the same ratio-based placeholder as a disabled image load.
                holder.imageView.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
            }

            // Every page shares the position-based listener, so the click target comes from
            // currentPosition rather than realPosition.
            view.setOnClickListener(new ArticleClickListener());

            return view;
        }

        /**
         * Size of the list handed to this adapter. It changes only if that same list object is
         * changed.
         */
        @Override
        public int getRealCount() {
            return articles.size();
        }
    }

    /**
     * Holds the views of one inflated pager page, stored as the page's tag. The ids are the same
     * ones init looks up for the fixed header.
     */
    static class ItemHolder {
        TextView titleText;
        TextView bottomTitleText;
        ImageView imageView;
        TextView tagView;
        TextView bottomTagText;
        TextView tagTextView;
        FrameLayout tagLayout;
        CornerTipView tagTip;
        TextView readCountText;
        TextView readCountText2;
        TextView timeText;
        TextView timeText2;
        TextView copyrightText;
        TextView copyrightText2;
        TextView tagTgText;
        LinearLayout bottomLayout1;
        LinearLayout bottomLayout2;

        public ItemHolder(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.title);
            bottomTitleText = (TextView) itemView.findViewById(R.id.header_bottom_title2);
            tagTgText = (TextView) itemView.findViewById(R.id.header_tag_tg);
            imageView = (ImageView) itemView.findViewById(R.id.img_top_news_image);
            tagView = (TextView) itemView.findViewById(R.id.header_tag);
            bottomTagText = (TextView) itemView.findViewById(R.id.tv_bottom_tag);
            tagLayout = (FrameLayout) itemView.findViewById(R.id.header_tag_fl);
            tagTip = (CornerTipView) itemView.findViewById(R.id.header_tag_ctv);
            copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
            copyrightText2 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright2);
            tagTextView = (TextView) itemView.findViewById(R.id.header_tag_tv);
            readCountText = (TextView) itemView.findViewById(R.id.read_count);
            readCountText2 = (TextView) itemView.findViewById(R.id.read_count_2);
            timeText = (TextView) itemView.findViewById(R.id.time);
            timeText2 = (TextView) itemView.findViewById(R.id.time_2);
            bottomLayout1 = (LinearLayout) itemView.findViewById(R.id.header_bottom_lay1);
            bottomLayout2 = (LinearLayout) itemView.findViewById(R.id.header_bottom_lay2);

        }
    }

    private void bindArticle(HashMap<String, String> article) {
        String articleType = (String) article.get("articleType");
        String readCount = (String) article.get("countClick")
                + context.getString(R.string.home_read_people);
        String publishTime = (String) article.get("publishTime");
        String publishTime2 = null;
        if (!StringUtils.isEmpty(publishTime)) {
            publishTime2 = DateUtil
                    .format(publishTime);
        }
        String realPublishTime = (String) article.get("realPublishTime");
        String realPublishTime2 = null;
        if (realPublishTime != null && !realPublishTime.equals("")) {
            realPublishTime2 = DateUtil
                    .format(realPublishTime);
        }
        String isCopyright = null;
        if (article.containsKey("isCopyright")) {
            isCopyright = (String) article.get("isCopyright");
        }
        // Same image source order as pager pages: pic1, then pic2, then pic3, and imgUrl for type
        // 8.
        String img_url = (String) article.get("pic1");

        if (StringUtils.isEmpty(img_url)) {
            img_url = (String) article.get("pic2");
        }
        if (StringUtils.isEmpty(img_url)) {
            img_url = (String) article.get("pic3");
        }

        String imgUrl = (String) article.get("imgUrl");

        if (style == 1) {
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
        } else {
            bottomLayout1.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
        }
        titleText.setText((CharSequence) article.get("title"));
        bottomTitleText.setText((CharSequence) article.get("title"));

        // Mirrors the pager page, except that the centering here goes to the bottom title text
        // instead of the two bottom layouts.
        if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
            titleText.setMaxLines(2);
            bottomTitleText.setMaxLines(2);
            bottomTitleText.setGravity(Gravity.CENTER_VERTICAL);
            bottomTitleText.setGravity(Gravity.CENTER_VERTICAL);
        } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
            titleText.setSingleLine();
            bottomTitleText.setSingleLine();
        }

        if (!StringUtils
                .isEmpty((String) article.get("tag"))
                && style != 1) {
            if(getResources().getInteger(R.integer.headerTagPosition) == 0){
                tagText.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
                bottomTagText.setVisibility(View.VISIBLE);
                String str = (String) article.get("tag");
                if(str != null){
                    if(str.length() > 8){
                        str = str.substring(0,8);
                    }
                }
                bottomTagText.setText(str);
            }else{
                tagText.setVisibility(View.GONE);
                tagLayout.setVisibility(View.VISIBLE);
                tagTip.setText((CharSequence) article.get("tag"));
                headerTagText.setText((CharSequence) article.get("tag"));
                tagTip.setTipBackgroundColor(themeColor);
            }
        } else {
            tagText.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }

        // Same read-count choice as on pager pages. For promo items both labels get the promo
        // text, and the later setTextColor with themeColor overrides the colorPrimary set just
        // before it.
        if (articleType != null && !articleType.equals("8")) {
            if (!StringUtils.isEmpty(readCount) && showReadCount
                    && !articleType.equals("6")) {
                readCountText.setVisibility(View.VISIBLE);
                readCountText.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                readCountText.setText(readCount);
                readCountText2.setVisibility(View.VISIBLE);
                readCountText2.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                readCountText2.setText(readCount);
            } else if (!StringUtils.isEmpty(readCount)
                    && showLiveReadCount
                    && articleType.equals("6")) {
                readCountText.setVisibility(View.VISIBLE);
                readCountText.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                readCountText.setText(readCount);
                readCountText2.setVisibility(View.VISIBLE);
                readCountText2.setTextColor(getResources().getColor(R.color.white));//文字默认颜色
                readCountText2.setText(readCount);
            } else {
                readCountText.setVisibility(View.GONE);
                readCountText2.setVisibility(View.GONE);
            }
        } else {
            readCountText.setVisibility(View.VISIBLE);
            readCountText.setTextColor(getResources().getColor(R.color.colorPrimary));//文字默认颜色
            readCountText.setText(context.getString(R.string.base_tuiguang));
            readCountText.setTextColor(themeColor);
            readCountText2.setVisibility(View.VISIBLE);
            readCountText2.setTextColor(getResources().getColor(R.color.colorPrimary));//文字默认颜色
            readCountText2.setText(context.getString(R.string.base_tuiguang));
            readCountText2.setTextColor(themeColor);
            tagTgText.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
        }
        if (!StringUtils.isEmpty(publishTime2) && showPublishTime) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(publishTime2);
            timeText2.setVisibility(View.VISIBLE);
            timeText2.setText(publishTime2);
        } else {
            timeText.setVisibility(View.GONE);
            timeText2.setVisibility(View.GONE);
        }

        if (articleType != null && ((String) articleType).equals("3")) {
            timeText.setText(realPublishTime2);
            timeText2.setText(realPublishTime2);
        }

        // Only shows the labels. If isCopyright is not "1", they keep their layout default or the
        // state from an earlier bind.
        if (!StringUtils.isEmpty(isCopyright)
                && isCopyright.equals("1")) {
            applyCopyrightStyle(copyrightText);
            applyCopyrightStyle(copyrightText2);
        }


        // Promo items take their image from imgUrl. An empty imgUrl leads to the placeholder
        // branch.
        if (articleType != null && ((String) articleType).equals("8")) {
            img_url = imgUrl;
        }
        if (img_url != null && !img_url.equals("")) {
            if (articleType != null && ((String) articleType).equals("8")) {
                int sizeScale = 0;
                try {
                    String size = article.get("sizeScale");
                    sizeScale = Integer.parseInt(size);
                } catch (Exception e) {
                }

                img_url = img_url
                        + (img_url != null && !img_url
                        .endsWith(".gif") ? (ratio < 1.34 ? ""
                        : (ratio == 1.34 ? ""
                        : "")) : (img_url != null && !img_url
                        .endsWith(".GIF") ? (ratio < 1.34 ? ""
                        : (ratio == 1.34 ? "" : ""))
                        : ""));
            } else {
                img_url = img_url
                        + (img_url != null && !img_url
                        .endsWith(".gif") ? (ratio < 1.34 ? ""
                        : (ratio == 1.34 ? ""
                        : "")) : (img_url != null && !img_url
                        .endsWith(".GIF") ? (ratio < 1.34 ? ""
                        : (ratio == 1.34 ? "" : ""))
                        : ""));
            }
            // The loaded image, placeholder and grayscale handling match pager pages. The request
            // adds dontAnimate after crossFade.
            if (!loadImages) {
                topImage.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
            } else {
                if (theme.themeGray == 1) {
                    Glide
                            .with(context)
                            .load(img_url)
                            .crossFade(300)
                            .dontAnimate()
                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(ratio < 1.34 ? placeholderSmall : placeholderBig)
                            .into(topImage);
                } else {
                    Glide
                            .with(context)
                            .load(img_url)
                            .crossFade(300)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(ratio < 1.34 ? placeholderSmall : placeholderBig)
                            .into(topImage);
                }
            }
        } else {//如果图片url为空，则显示占位图
            topImage.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderBig);
        }
    }

    /**
     * This draws a 0.5 dp outline with 3 dp corners. The outline and text use gray in theme mode 1
     * and the header theme colour in every other mode.
     */
    private void applyCopyrightStyle(TextView copyrightText) {
        //创建drawable
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtil2.dip2px(context, 0.5f), theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeColor);
        gd.setCornerRadius(DensityUtil2.dip2px(context, 3));

        // Each call builds its own GradientDrawable, so the two labels never share one background
        // instance.
        copyrightText.setBackgroundDrawable(gd);
        copyrightText.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeColor);
        copyrightText.setVisibility(View.VISIBLE);
    }
}
