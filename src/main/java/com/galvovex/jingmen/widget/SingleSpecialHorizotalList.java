/*
 * Builds one horizontally scrolling block of article cards for a special-topic or column section,
 * with a header that shows a title, a type badge or colored bar, and an optional "more" link. The
 * full constructor stores every display option and then calls initView, which inflates the header
 * and one card per article, and then bindTitleAndMore, which fills the title and wires the "more"
 * click. Each card's click listener reads the article at its own index and, by article type, fills
 * a Bundle and starts a matching detail activity. titleViews is filled in the same order as
 * articles, so one index serves both lists.
 */
package com.galvovex.jingmen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.LivingListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.subscribe.view.SubFollowView;
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleSpecialHorizotalList extends LinearLayout implements SubFollowView {
    private LinearLayout rootLayout;
    private RelativeLayout moreLayout;
    private LinearLayout contextLayout;
    private TextView titleTextView;
    private TextView itemNameView;
    private TextView moreTextView;
    private Context context;
    /**
     * Cache opened on the application context; only getAccountInfo reads it, under the "login"
     * key.
     */
    private CacheManager articleCache = CacheManager.get(ReaderApplication.applicationContext);
    private SubFollowPresenter presenter = null;
    private String defaultValue = "0";

    private String title;
    private String columnType;
    private List<RecSubColumn.RecArticlesBean> articles;
    private String description;
    private List<RecSubColumn.RecSubsBean> subColumns;
    private boolean hideReadCount;
    private String typeLabel;
    /**
     * Defaults to 1; any other value passed to the full constructor adds bottom padding to the
     * block in initView.
     */
    private int layoutStyle = 1;
    private String liveStartTime;
    private String liveEndTime;
    /**
     * Extra article settings read through ArticleMapUtil in the click handlers, for a fallback
     * image URL, an audio URL, the "advID" and "columnID" keys, and the value under configKey.
     */
    private HashMap<String, String> configMap;
    private String configKey;
    private boolean showReadCount;
    private boolean showTime;
    /**
     * Set once in initView from themeData, then used for both the type badge background and the
     * plain bar color.
     */
    private int themeColor;
    private int sortOrder;
    /**
     * Casts the application context at construction time, so the application object must be a
     * ThemeData or creating this view throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Holds one title TextView per card, added in card order, so titleViews.get(i) is the title
     * for articles.get(i). Click listeners use this to gray a title right after it is tapped.
     */
    List<TextView> titleViews = new ArrayList<>();

    /**
     * The XML-inflation constructors only call super; they never call initView or
     * bindTitleAndMore, so a view built this way shows no header or cards.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every field is assigned before initView runs, because initView reads layoutStyle, typeLabel,
     * articles, showTime, showReadCount and themeData. bindTitleAndMore must come after initView,
     * since titleTextView, moreTextView and moreLayout are only looked up there.
     */
    public SingleSpecialHorizotalList(Context context, String title, String columnType, String description,
                                      List<RecSubColumn.RecArticlesBean> newsListBeen, int layoutStyle,
                                      List<RecSubColumn.RecSubsBean> subColumns, boolean hideReadCount,
                                      String typeLabel, String liveStartTime, String liveEndTime,
                                      HashMap<String, String> configMap, String configKey, boolean showReadCount,
                                      boolean showTime, int sortOrder) {
        super(context);
        this.context = context;
        this.title = title;
        this.columnType = columnType;
        this.description = description;
        this.articles = newsListBeen;
        this.layoutStyle = layoutStyle;
        this.subColumns = subColumns;
        this.hideReadCount = hideReadCount;
        this.typeLabel = typeLabel;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.configMap = configMap;
        this.configKey = configKey;
        this.showReadCount = showReadCount;
        this.showTime = showTime;
        this.sortOrder = sortOrder;

        initView();
        bindTitleAndMore();
    }

    /**
     * Inflates the header block, picks the theme color, chooses between the label badge and the
     * colored bar, then inflates one card per article into the horizontal content row and gives
     * each card its text, image, read state and click listener.
     */
    @SuppressLint("NewApi")
    private void initView() {
        // Inflated with a null parent, so layout_* attributes on the layout's root are not
        // applied; the block is attached afterwards with addView.
        View homePageBlock =
                LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);

        rootLayout = (LinearLayout) homePageBlock.findViewById(R.id.item_special_home_zong);
        titleTextView = (TextView) homePageBlock.findViewById(R.id.item_special_title_tv);
        contextLayout =
                (LinearLayout) homePageBlock.findViewById(R.id.news_special_context_lay);
        moreLayout =
                (RelativeLayout) homePageBlock.findViewById(R.id.rl_news_item_single_special_more);
        moreTextView = (TextView) homePageBlock.findViewById(R.id.news_sub_item_more_tv);
        TextView newsListItemSingleSubType =
                (TextView) homePageBlock.findViewById(R.id.news_list_item_single_sub_type);
        View newsListItemSingleSubView =
                homePageBlock.findViewById(R.id.news_list_item_single_sub_view);
        // With layoutStyle 1 the root keeps its XML padding; any other style gets a 4dp bottom
        // padding, with the other sides set to 0.
        if (layoutStyle != 1) {
            rootLayout.setPadding(0, 0, 0, DensityUtil2.dip2px(context, 4.0F));
        }
        // themeGray selects the color: 1 gives the grey resource, 0 parses the hex string in
        // themeData.themeColor (Color.parseColor throws IllegalArgumentException on a malformed
        // string), and any other value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // A non-empty typeLabel shows a white-text badge on a rounded theme-colored background and
        // hides the bar. A null or empty label shows only the bar, filled with the theme color.
        if (typeLabel != null && !typeLabel.equals("")) {
            newsListItemSingleSubType.setVisibility(View.VISIBLE);
            newsListItemSingleSubView.setVisibility(View.GONE);
            newsListItemSingleSubType.setText(typeLabel);
            newsListItemSingleSubType.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable gd = new GradientDrawable();
            // GradientDrawable takes the radius in pixels, so the corner size does not scale with
            // screen density.
            gd.setCornerRadius(5);
            gd.setColor(themeColor);
            newsListItemSingleSubType.setBackgroundDrawable(gd);
        } else {
            newsListItemSingleSubView.setVisibility(View.VISIBLE);
            newsListItemSingleSubType.setVisibility(View.GONE);
            newsListItemSingleSubView.setBackgroundColor(themeColor);
        }
        // The header is attached before the cards are added, so the block is already part of this
        // view while the cards fill contextLayout.
        addView(homePageBlock);
        // 添加的专题类容项
        LinearLayout contextLayout = this.contextLayout;
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list adds no cards, leaving only the header and the "more" row.
        if (articles != null && articles.size() > 0) {
            for (int i = 0; i < articles.size(); i++) {
                View child = View.inflate(context, R.layout.news_list_special_col_item, null);
                contextLayout.addView(child);
                ImageView iconImage = (ImageView) child.findViewById(R.id.special_col_item_iv);
                // itemNameView is overwritten on each pass and ends up pointing at the last card's
                // title. Every card's title is kept in titleViews instead.
                itemNameView = (TextView) child.findViewById(R.id.special_col_item_name_title);
                TextView specialTime = (TextView) child.findViewById(R.id.special_col_item_des_time);
                TextView specialNum = (TextView) child.findViewById(R.id.special_col_item_des_readnum);
                LinearLayout specialLay = (LinearLayout) child.findViewById(R.id.special_col_item_lay);
                titleViews.add(itemNameView);
                //当新闻list长度是两个时特殊处理
                if (articles.size() == 2) {
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int swidth = dm.widthPixels;// 屏幕宽度
                    int sweight = (int) (DensityUtil2.dip2px(context, 31.0F));
                    int weightWidth = (int) ((swidth - (sweight)) * 0.5);
                    ViewGroup.LayoutParams layoutParams = specialLay.getLayoutParams();
                    layoutParams.width = weightWidth;
                    specialLay.setLayoutParams(layoutParams);
                }
                LinearLayout homeLay = (LinearLayout) child.findViewById(R.id.special_col_item_home_lay);
                itemNameView.setText(StringUtils.formatText(articles.get(i).getTitle()));
                String time = articles.get(i).getPublishTime();
                int read = articles.get(i).getCountClick();
                LogUtil.debug("zzz", "点击数：" + read);
                if (showTime) {
                    specialTime.setVisibility(View.VISIBLE);
                } else {
                    specialTime.setVisibility(View.GONE);
                }
                // The formatted time is set even when the view is hidden, so the text is correct
                // if visibility changes later.
                specialTime.setText(DateUtil.formatPublishTime(time));
                if (showReadCount) {
                    specialNum.setVisibility(View.VISIBLE);
                } else {
                    specialNum.setVisibility(View.GONE);
                }
                // Type 6 articles label the click count with a participation suffix, while every
                // other type uses a read suffix. The number shown is getCountClick in both cases.
                if (articles.get(i).getArticleType() == 6) {// 直播显示参与数
                    specialNum.setText(read+"参与");
                }else {
                    specialNum.setText(read+"阅读");
                }

                // When the gray theme is on, images also get a Glide grayscale bitmap
                // transformation. Appending "" turns a null pic URL into the text "null" instead
                // of passing null to load. SOURCE caches the original downloaded data on disk, and
                // the placeholder shows until the image arrives.
                if (themeData.themeGray == 1) {
                    Glide.with(context)
                            .load(articles.get(i).getPic1() + "" )
                            .centerCrop()
                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(getContext()).getBitmapPool())})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_big)
                            .into(iconImage);
                } else {
                    Glide.with(context)
                            .load(articles.get(i).getPic1() + "" )
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.new_list_nomal_item_image_big).into(iconImage);
                }

                // Titles of articles that BehaviorCheck reports as already read start dark gray.
                // Others use the normal list text color.
                if (BehaviorCheck.isArticleRead(context, articles.get(i).getFileID())) {
                    titleViews.get(i).setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    titleViews.get(i).setTextColor(context.getResources()
                            .getColor(R.color.new_list_text_color_nomal));
                }
                // A final copy of the loop index, captured by the anonymous listener so each card
                // opens its own article.
                final int index = i;
                // 设置点击事件
                specialLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.debug("zzz", "点击的值：" + titleViews.size() + "==" + index + "==" +
                                articles.get(index).getFileID());
                        // Grays the tapped title at once, before navigating, so the card looks
                        // read when the user returns without waiting for a rebuild.
                        if (titleViews.get(index) != null) {
                            titleViews.get(index)
                                    .setTextColor(context.getResources().getColor(R.color.dark_gray));
                        }
                        // Dispatch on article type. Types 6, 1, 3, 7 and 4 each have their own
                        // screen, and type 2 has one only when the isUseNewOriginalVideDetails
                        // flag is true. Every other type, including 2 when that flag is false,
                        // falls through to the generic news detail.
                        int articleType = articles.get(index).getArticleType();
                        if (articleType == 6) {//直播
                            // 点击直播进入直播详情
                            SeeLiving seeLiving = new SeeLiving();
                            // The live detail screen receives ids as strings and the title inside
                            // a serializable SeeLiving object, not as separate extras.
                            seeLiving.fileId = String.valueOf(articles.get(index).getFileID());// 直播ID
                            seeLiving.linkID = String.valueOf(articles.get(index).getLinkID());// 直播关联ID
                            seeLiving.title = articles.get(index).getTitle();// 新闻标题
                            // 防止快速点击
                            if (!ClickGuard.isFastClick()) {
                                //动态更换跳转页面
                                Intent intent;
                                // The string resource isLivingShowVideo picks the screen: "0"
                                // (compared ignoring case) opens the picture-list live activity,
                                // and any other value opens the video live activity.
                                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                                    intent = new Intent(context, LivingPicListItemDetailActivity.class);
                                } else {
                                    intent = new Intent(context, LivingListItemDetailActivity.class);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("seeLiving", seeLiving);
                                bundle.putInt("column_id", articles.get(index).getColumnID());
                                // The live start and end times come from the constructor and are
                                // the same for every card in this block. Only the join count is
                                // per article.
                                bundle.putSerializable("liveStartTime", liveStartTime);
                                bundle.putSerializable("liveEndTime", liveEndTime);
                                bundle.putSerializable("liveJoinCount", articles.get(index).getCountClick());
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else if (articleType == 1) {//图片直接进入图片详情
                            if (!ClickGuard.isFastClick()) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The image detail screen gets the article id plus comment, praise
                                // and discussion-closed values, so it can show counts before
                                // loading anything.
                                bundle.putInt("news_id", articles.get(index).getFileID());
                                bundle.putString("news_title", articles.get(index).getTitle()); // 新闻标题
                                bundle.putString("news_abstract", articles.get(index).getAbstractX()); // 摘要
                                bundle.putInt("countComment",articles.get(index).getCountDiscuss());
                                bundle.putInt("countPraise",articles.get(index).getCountPraise());
                                bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
                                bundle.putInt("column_id", articles.get(index).getColumnID()); // 获取的列id

                                intent.putExtras(bundle);
                                intent.setClass(context, ImageViewActivity.class);
                                context.startActivity(intent);
                            }
                        } else if (articleType == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {//原生视频新详情
                            // This branch starts VideoDetailsActivity directly without the
                            // ClickGuard check the other branches use. article_type is sent as the
                            // string "2".
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("countPraise", articles.get(index).getCountPraise());//点赞数
                            bundle.putInt("countComment", articles.get(index).getCountDiscuss());
                            LogUtil.info("dealItemClick", articles.get(index).getCountDiscuss() + "");
                            bundle.putInt("news_id", articles.get(index).getFileID());
                            bundle.putString("news_title", articles.get(index).getTitle()); // 新闻标题
                            bundle.putString("news_abstract", articles.get(index).getAbstractX()); // 摘要
                            bundle.putString("leftImageUrl", articles.get(index).getPic1());
                            bundle.putString("column_url", articles.get(index).getContentUrl());
                            bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
                            bundle.putInt("column_id", articles.get(index).getColumnID()); // 获取的列id
                            bundle.putString("article_type", String.valueOf(2));

                            intent.putExtras(bundle);
                            intent.setClass(context, VideoDetailsActivity.class);
                            context.startActivity(intent);
                        } else if (articleType == 3) {// 专题
                            if (!ClickGuard.isFastClick()) {
                                Intent intent =
                                        new Intent(context, NewsSpecialActivity.class);
                                Bundle bundle = new Bundle();
                                // The special-topic screen receives the linkID and fileID as
                                // strings, and hideReadCountFromServer carries this block's
                                // hideReadCount flag.
                                bundle.putString("specialTitle", articles.get(index).getTitle()); // 新闻标题
                                bundle.putString("abstract", articles.get(index).getAbstractX()); // 摘要
                                bundle.putString("linkID", articles.get(index).getLinkID() + "");
                                bundle.putString("fileID", articles.get(index).getFileID() + "");
                                bundle.putInt("column_id", articles.get(index).getColumnID()); // 获取的列id
                                bundle.putString("titleImageUrl", articles.get(index).getPic1());
                                bundle.putBoolean("hideReadCountFromServer", hideReadCount);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else if (articleType == 7) {
                            if (!ClickGuard.isFastClick()) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("countPraise", articles.get(index).getCountPraise());//点赞数
                                bundle.putInt("countComment", articles.get(index).getCountDiscuss());
                                LogUtil.info("dealItemClick", articles.get(index).getCountDiscuss() + "");
                                bundle.putInt("news_id", articles.get(index).getFileID());
                                bundle.putString("news_title", articles.get(index).getTitle()); // 新闻标题
                                bundle.putString("news_abstract", articles.get(index).getAbstractX()); // 摘要
                                String imgUrl = articles.get(index).getPic1(); // 图片地址
                                // A pic URL that is null, empty, or the literal text "null"
                                // (ignoring case) is replaced by the configMap "imgUrl" entry.
                                if (imgUrl == null || "null".equalsIgnoreCase(imgUrl) || "".equalsIgnoreCase(imgUrl)) {
                                    imgUrl = ArticleMapUtil.getString(configMap, "imgUrl");
                                }
                                bundle.putString("leftImageUrl", imgUrl);
                                bundle.putString("column_url", articles.get(index).getContentUrl());
                                bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());
                                bundle.putInt("column_id", articles.get(index).getColumnID()); // 获取的列id
                                bundle.putString("article_version", articles.get(index).getVersion() + "");
                                //音频地址
                                bundle.putString("article_audiourl", ArticleMapUtil.getString(configMap, "音频文件"));
                                // isactive is set to 1 only when the configMap value under
                                // configKey is non-null, not the text "null", and non-empty.
                                // Otherwise the extra is left out.
                                String stealAudio = ArticleMapUtil.getString(configMap, configKey);
                                if (stealAudio != null && !"null".equalsIgnoreCase(stealAudio) && stealAudio.length() > 0) {
                                    bundle.putInt("isactive", 1);
                                }
                                intent.putExtras(bundle);
                                intent.setClass(context,
                                        NewsDetailService.NewsDetailActivity.class);
                                context.startActivity(intent);
                            }
                        } else if (articleType == 4) {
                            if (!ClickGuard.isFastClick()) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                LogUtil.debug("zzz", "dfjdakf:" + articles.get(index).getTitle());
                                bundle.putString("news_title", articles.get(index).getTitle()); //标题
                                bundle.putString("news_abstract", articles.get(index).getAbstractX()); //摘要
                                bundle.putString("article_type", 4 + "");//文章类型
                                bundle.putInt("countPraise", articles.get(index).getCountPraise());//点赞数
                                bundle.putInt("countComment", articles.get(index).getCountDiscuss());
                                if (4 == articleType) {
                                    bundle.putInt("news_id", articles.get(index).getFileID());
                                    bundle.putString("newsLink", articles.get(index).getContentUrl());
                                } else {
                                    bundle.putInt("news_id", ArticleMapUtil.getInt(configMap, "advID"));
                                }
                                // Same fallback as the type 7 branch: a missing, empty or "null"
                                // pic URL takes the configMap "imgUrl" entry instead.
                                String leftImageUrl = articles.get(index).getPic1();
                                if (leftImageUrl == null || "null".equalsIgnoreCase(leftImageUrl) || "".equalsIgnoreCase(leftImageUrl)) {
                                    leftImageUrl = ArticleMapUtil.getString(configMap, "imgUrl");
                                }
                                bundle.putString("leftImageUrl", leftImageUrl);
                                bundle.putInt("discussClosed",articles.get(index).getDiscussClosed());
                                // column_id is added only when configMap has a "columnID" key,
                                // although the value sent is the article's own column id.
                                if (configMap.containsKey("columnID")) {
                                    bundle.putInt("column_id", articles.get(index).getColumnID()); // 获取的列id
                                }
                                intent.putExtras(bundle);


                                // The content URL picks the target. A URL containing "duiba" opens
                                // CreditActivity, with the logged-in user's uid appended as
                                // "&uid=" when an account exists; for example, link L with uid 42
                                // becomes L&uid=42. Any other non-empty URL opens the link detail
                                // screen, and a null or empty URL shows a toast instead of
                                // navigating.
                                String duibaLink = articles.get(index).getContentUrl();
                                if (duibaLink != null && duibaLink.toLowerCase() != null &&
                                        duibaLink.contains("duiba")) {
                                    Account userInfo = ReaderApplication.getInstace().getAccountInfo();
                                    if (userInfo != null) {
                                        duibaLink = duibaLink + "&uid=" + userInfo.getUid();
                                    }
                                    intent.putExtra("url", duibaLink);
                                    LogUtil.info("duiba url", duibaLink);
                                    intent.setClass(context, CreditActivity.class);

                                    // ArticleRouter.prepareCredit runs before startActivity, so
                                    // whatever it sets up is ready when CreditActivity starts.
                                    ArticleRouter.prepareCredit(context);
                                    context.startActivity(intent);
                                } else if (duibaLink != null && !duibaLink.equals("")) {
                                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "暂无信息");
                                }
                            }
                        } else {// 新闻详情
                            // Generic article detail, reached by every type not matched above.
                            // Unlike most branches, it starts the activity without the fast-click
                            // check.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("countPraise", articles.get(index).getCountPraise());//点赞数
                            bundle.putInt("countComment", articles.get(index).getCountDiscuss());
                            LogUtil.info("dealItemClick", articles.get(index).getCountDiscuss() + "");
                            bundle.putInt("news_id", articles.get(index).getFileID());  //文章id
                            bundle.putString("news_title", articles.get(index).getTitle()); //标题
                            bundle.putString("news_abstract", articles.get(index).getAbstractX()); // 摘要
                            bundle.putString("leftImageUrl", articles.get(index).getPic1()); //图片地址
                            bundle.putString("column_url", articles.get(index).getContentUrl()); //文章链接地址
                            bundle.putInt("discussClosed", articles.get(index).getDiscussClosed());  //是否能评论
                            bundle.putInt("column_id", articles.get(index).getColumnID()); //获取的列id
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });

                // Only the last card gets 30px of right padding, so the row ends with a gap; the
                // others get 0. For example, with 3 articles the padding applies when i is 2.
                if (articles.size() == i + 1) {
                    // 最后一条右侧留出间距
                    homeLay.setPadding(0, 0, 30, 0);
                } else {
                    homeLay.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Shows the title, using an empty string when it is blank. columnType "5" hides the "more"
     * text and attaches no listener; any other value shows it and makes the more row open
     * NewsSpecialActivity.
     */
    private void bindTitleAndMore() {
        // 绑定标题
        titleTextView.setText(StringUtils.isBlank(title) ? "" : title);

        if (columnType.equals("5")) {
            moreTextView.setVisibility(View.GONE);
        } else {
            moreTextView.setVisibility(View.VISIBLE);
            moreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        // fileID is always "0" here. The title, linkID and image come from the
                        // first sub column only when the list is non-empty; otherwise just fileID
                        // and hideReadCountFromServer are sent.
                        bundle.putString("fileID", "0"); // 传递文章id到专题页面
                        if (subColumns.size() > 0) {
                            bundle.putString("specialTitle", subColumns.get(0).getColumnName()); // 新闻标题
                            bundle.putString("linkID", subColumns.get(0).getColumnID() + "");
                            bundle.putString("titleImageUrl", subColumns.get(0).getImgUrl());
                        }
                        bundle.putBoolean("hideReadCountFromServer", hideReadCount);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Reads the cached "login" string and parses it into an Account. A missing, empty or
     * whitespace-only entry returns null instead of being parsed.
     */
    public Account getAccountInfo() {
        String account = articleCache.getAsString("login");

        if (account == null || account.trim().equals("")) {
            return null;
        }
        Account accountInfoBean = Account.objectFromData(account);
        return accountInfoBean;
    }

    /**
     * The SubFollowView callbacks are all empty, so loading, network-error and error reports sent
     * to this view have no visible effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Also empty: the message passed in is ignored and nothing is shown to the user.
     */
    @Override
    public void showError(String msg) {

    }
}
