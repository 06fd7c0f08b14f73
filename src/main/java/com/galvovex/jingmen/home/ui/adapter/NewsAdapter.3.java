package com.galvovex.jingmen.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.RatioConfig;
import com.galvovex.jingmen.common.reminder.ReminderManager;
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
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.GlideRoundTransform;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.MoreSpecialHorizotalList;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.SingleSpecialHorizotalList;
import com.galvovex.jingmen.widget.SubHorizotalList;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.ViewPagerGridView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private HeaderHolder headerHolder;
    public ArrayList<NewColumn> columns;
    private final int defaultViewType;
    private final int typeFour;
    private final int typeTwentyOne;
    private final int typeEight;
    private final int typeSixteen;
    private ArrayList<HashMap<String, String>> newsList;
    private ArrayList<HashMap<String, String>> secondaryItems;
    public int columnId;
    private int bigPicType;
    private int showCols;
    private String lifeBackground;
    private String liveLabel;
    private String liveStartLabel;
    private String liveEndLabel;
    private String activeStartKey;
    private String activeEndKey;
    private String picKey;
    private String voteEndKey;
    private String askStartKey;
    private String askEndKey;
    private boolean showReadCount;// 控制是否有阅读数
    private boolean showLiveReadCount;//控制直播阅读数
    private boolean showPublishTime;//控制发布时间
    private String defaultImageFlag;
    private boolean hasHeader;
    private boolean hideCounts;
    private boolean imageOnRight;// 控制左右图
    private int adCount;
    private boolean imageLoadEnabled; // 控制图片加载
    private ThemeData theme;
    private ViewHolderQuick viewHolderQuick;
    private int lastHighlight;
    private Activity activity;
    private Context context;
    public int listMode;
    private Column column;
    private int livingShowVideo;
    private String leftRatioMark;
    private String leftRatioSuffix;
    private int defaultLeftImageRes;
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder; //大图数据默认的显示
    private Drawable adPlaceholder; //广告数据默认的显示
    private Drawable topicPlaceholder;
    private Drawable voicePlayIcon;
    private Drawable videoTagIcon;
    private String imageSuffix;
    private String gifSuffix;
    private Drawable placeholderDrawable;
    private int threeImageWidth;
    private int threeImageHeight;

    public class ItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> item;
        int position;

        public ItemClickListener(TextView titleView, HashMap<String, String> item, int position) {
            this.titleView = titleView;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            NewsAdapter.this.recordItemClick(item);
            NewsAdapter.this.setSelectedPosition(position);
            NewsViewPagerFragment.isItemClicked = true;
            if (titleView != null) {
                titleView.setTextColor(NewsAdapter.this.context.getResources().getColor(R.color.dark_gray));
            }
            NewsAdapter.this.openArticle(titleView, item);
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

    static class ViewHolderSingleSub {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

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

    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubColumn {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderAd {
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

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

        if (convertView != null && convertView.getTag() != null) {
            viewType = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (viewType) {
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
                    viewHolderQuick = (ViewHolderQuick) convertView.getTag();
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
            viewType = getItemViewType(numCast);
            switch (viewType) {
                case 0:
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
                    viewHolderQuick = new ViewHolderQuick(newsContentView);
                    newsContentView.setTag(viewHolderQuick);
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
                default:
                    break;
            }
        }


        final List<RecSubColumn.RecSubsBean> recSubList = new ArrayList<>();
        final List<RecSubColumn.RecArticlesBean> recArticles = new ArrayList<>();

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
        final int numCastFinal = listMode + actualPosition;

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
            leftImageUrl = obj.get("");
            secondMarkImageUrl = obj.get("");
            thirdMarkImageUrl = obj.get("");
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

        if (theme != null && theme.isWiFi == true) {
            imageLoadEnabled = NetworkUtil.isWifiConnected(context);
        } else {
            imageLoadEnabled = true;
        }

        String isflag = "";
        if (newsList.size() > numCastFinal) {
            HashMap<String, String> map = newsList.get(numCastFinal);
            isflag = map.get("isflag");
        }

        if (StringUtils.isEmpty(isflag)) {
            lastHighlight = -1;
        } else {
            lastHighlight = StringUtils.toInt((Object) isflag);
        }

        TextView titleView = null;

        switch (viewType) {
            case 0:
                headerHolder.headerView.setData(secondaryItems);
                headerHolder.headerView.setListMode(listMode);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                LogUtil.debug("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + obj.toString());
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

                    if (articleType != null && articleType.equals("6")) {
                        if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                            tag = tag.substring(0, 4);
                        }
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);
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

                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);//直播

                    if (articleType != null && articleType.equals(3 + "")) {//专题
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

                        if (theme.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(biankuangDrawable);
                        } else if (theme.themeGray == 0) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));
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
                                    viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, obj));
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
                            HashMap<String, String> askStatusMap = buildLivingStatus(obj, "");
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
                                        viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, obj));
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
                                        viewHolderNomal.tvNewsLivingReminderRight.setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, obj));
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

                    String strLeftImageRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
                    float leftImageRatio = Float.parseFloat(strLeftImageRatio);//获取列表图比例

                    if (leftImageRatio > 1.3334) {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0f, 1.2f);
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0f, 1.5f);
                    }
                    titleView = finalTvNewsItemTitle1;
                }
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

                LinearLayout.LayoutParams imageParams1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                imageParams1.rightMargin = DensityUtil2.dip2px(context, 6);

                LinearLayout.LayoutParams imageParams2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                imageParams2.rightMargin = DensityUtil2.dip2px(context, 6);

                LinearLayout.LayoutParams imageParams3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);

                viewHolderImageNomal.saImgNewsImage1.setLayoutParams(imageParams1);
                viewHolderImageNomal.saImgNewsImage2.setLayoutParams(imageParams2);
                viewHolderImageNomal.saImgNewsImage3.setLayoutParams(imageParams3);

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
                    statusMap = buildLivingStatus(obj, "");
                    showTime = statusMap.get("showTime");
                } else {
                    picType = "";
                    showTime = avdEndTime;
                    statusMap = null;
                }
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
                if (!StringUtils.isEmpty(leftImageUrl)) {
                    viewHolderBig.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, ""));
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
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, ""));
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


                if (!StringUtils.isEmpty(leftImageUrl)) {
                    int isBigMode = 5;

                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, ""));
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

                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(obj, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(obj, ""));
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
            case 18:
                if (noticeJson != null) {
                    viewHolderQuick.quickMarquee.stopFlipping();
                    final NoticeColumn mNoticeColumn = NoticeColumn.objectFromData(noticeJson);
                    if (mNoticeColumn.getColumn().getNoticeType() == 2) {
                        viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        viewHolderQuick.newsListQuickNormalItem.setVisibility(View.GONE);
                        viewHolderQuick.vQuickTop.setVisibility(View.VISIBLE);

                        if (theme.themeGray == 1) {
                            Glide.with(context).load(mNoticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_quick_item_image).fitCenter()
                                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .into(viewHolderQuick.imgQuickMarquee);
                        } else {
                            Glide.with(context).load(mNoticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_quick_item_image).fitCenter()
                                    .into(viewHolderQuick.imgQuickMarquee);
                        }

                        List<String> list = new ArrayList<>();

                        context.getResources().getInteger(R.integer.news_list_quick_number);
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
                        viewHolderQuick.quickMarquee.setOnClickListener(viewHolderQuick.quickMarquee);
                        viewHolderQuick.quickMarquee.startWithList(list);

                        viewHolderQuick.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(i));
                                HashMap<String, String> map = parseJsonToMap(gsonItem);
                                if (map != null) {
                                    openArticle(null, map);
                                }

                            }
                        });

                        viewHolderQuick.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 1);
                                    bundle.putSerializable("column", ColumnConverter.toColumn(mNoticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        if (showSize3 > 1) {
                            viewHolderQuick.txtMoreQuick.setVisibility(View.VISIBLE);
                            viewHolderQuick.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("topStyle", 1);
                                        bundle.putInt("listStyle", 1);
                                        bundle.putSerializable("column", ColumnConverter.toColumn(mNoticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            viewHolderQuick.txtMoreQuick.setVisibility(View.GONE);
                        }
                        break;
                    } else {
                        viewHolderQuick.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        viewHolderQuick.newsListQuickNormalItem.setVisibility(View.VISIBLE);

                        String strColumnName = mNoticeColumn.getColumn().getColumnName();
                        if (strColumnName.length() > 6) {
                            strColumnName = strColumnName.substring(0, 6);
                        }

                        String strSubfix = mNoticeColumn.getList().get(0).getTag();

                        if (strSubfix != null && strSubfix.length() > 3) {
                            strSubfix = strSubfix.substring(0, 3);
                        }

                        viewHolderQuick.vQuickTop.setVisibility(View.VISIBLE);
                        viewHolderQuick.tvQuickTitle.setText(strColumnName);
                        if (theme.themeGray == 1) {
                            viewHolderQuick.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderQuick.vQuickTitle.setBackgroundColor(Color.parseColor(theme.themeColor));
                        }

                        if (mNoticeColumn.getColumn().getArticleSize() >= 3) {
                            viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
                            viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
                            viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                            viewHolderQuick.tvQuickItem1.setText(mNoticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickItem2.setText(mNoticeColumn.getList().get(1).getTitle());
                            viewHolderQuick.tvQuickItem3.setText(mNoticeColumn.getList().get(2).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(mNoticeColumn.getList().get(0).getTag() != null && !mNoticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag2.setVisibility(mNoticeColumn.getList().get(1).getTag() != null && !mNoticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag3.setVisibility(mNoticeColumn.getList().get(2).getTag() != null && !mNoticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);

                            String strSubfix2 = mNoticeColumn.getList().get(1).getTag();
                            String strSubfix3 = mNoticeColumn.getList().get(2).getTag();
                            if (strSubfix2 != null && strSubfix2.length() > 3) {
                                strSubfix2 = strSubfix2.substring(0, 3);
                            }
                            if (strSubfix3 != null && strSubfix3.length() > 3) {
                                strSubfix3 = strSubfix3.substring(0, 3);
                            }

                            viewHolderQuick.tvQuickTag1.setText(strSubfix);
                            viewHolderQuick.tvQuickTag2.setText(strSubfix2);
                            viewHolderQuick.tvQuickTag3.setText(strSubfix3);

                            viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(1));
                                    HashMap<String, String> map = parseJsonToMap(gsonItem);
                                    if (map != null) {
                                        openArticle(null, map);
                                    }
                                }
                            });

                            viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String gsonItem = new Gson().toJson(mNoticeColumn.getList().get(2));
                                    HashMap<String, String> map = parseJsonToMap(gsonItem);
                                    if (map != null) {
                                        openArticle(null, map);
                                    }
                                }
                            });

                            viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("topStyle", 1);
                                        bundle.putInt("listStyle", 1);
                                        bundle.putSerializable("column", ColumnConverter.toColumn(mNoticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });


                            if (theme.themeGray == 1) {
                                viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderQuick.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                viewHolderQuick.tvQuickTag3.setTextColor(Color.parseColor(theme.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                ((GradientDrawable) viewHolderQuick.tvQuickTag3.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                            }


                        } else {
                            viewHolderQuick.layQuickMore.setVisibility(View.GONE);
                            viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
                            if (mNoticeColumn.getColumn().getArticleSize() == 2) {

                                String strSubfix2 = mNoticeColumn.getList().get(1).getTag();
                                if (strSubfix2 != null && strSubfix2.length() > 3) {
                                    strSubfix2 = strSubfix2.substring(0, 3);
                                }

                                viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                                viewHolderQuick.tvQuickItem1.setText(mNoticeColumn.getList().get(0).getTitle());
                                viewHolderQuick.tvQuickItem2.setText(mNoticeColumn.getList().get(1).getTitle());
                                viewHolderQuick.tvQuickTag1.setVisibility(mNoticeColumn.getList().get(0).getTag() != null && !mNoticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                viewHolderQuick.tvQuickTag2.setVisibility(mNoticeColumn.getList().get(1).getTag() != null && !mNoticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                                viewHolderQuick.tvQuickTag1.setText(strSubfix);
                                viewHolderQuick.tvQuickTag2.setText(strSubfix2);

                                viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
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
                                    viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderQuick.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    viewHolderQuick.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) viewHolderQuick.tvQuickTag2.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }


                            } else if (mNoticeColumn.getColumn().getArticleSize() == 1) {
                                viewHolderQuick.layQuickItem2.setVisibility(View.GONE);
                                viewHolderQuick.tvQuickItem1.setText(mNoticeColumn.getList().get(0).getTitle());
                                viewHolderQuick.tvQuickTag1.setVisibility(mNoticeColumn.getList().get(0).getTag() != null && !mNoticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                viewHolderQuick.tvQuickTag1.setText(strSubfix);
                                if (theme.themeGray == 1) {
                                    viewHolderQuick.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    viewHolderQuick.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) viewHolderQuick.tvQuickTag1.getBackground()).setStroke(1, Color.parseColor(theme.themeColor));
                                }
                            }
                        }

                        viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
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
            case 19:
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity column = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String showRead = context.getString(R.string.isShowReadCount);
                    String showLiveRead = context.getString(R.string.isShowLiveReadCount);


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

                        viewHolderSpecial.tvSpecialMore.setVisibility(column.hasMore ? View.VISIBLE : View.INVISIBLE);

                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 1);
                                    bundle.putSerializable("column", ColumnConverter.toColumn(column));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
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
                            intent.putExtra("logourl", recSubList.get(0).getImgUrl().toString() + "");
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
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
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
                                    String type = mRecSubColumn.isIsSubscribed() ? "" : "";
                                    String deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);

                                    HashMap<String, String> params = new HashMap<String, String>();
                                    try {
                                        String sign = SignUtil.sign("", context.getResources().getString(R.string.post_sid) + uid + cid + deviceId + type);
                                        params.put("", context.getResources().getString(R.string.post_sid));
                                        params.put("", cid);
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
                                                                mRecSubColumn.setIsSubscribed(!mRecSubColumn.isSubscribed());
                                                                oneSubRecHolder.subColItemDyIv.performClick();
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

                        String recArticlesJson = (String) obj.get("recArticles");
                        HashMap<String, String> map1 = JSON.parseObject(recArticlesJson.substring(1, recArticlesJson.length() - 1), HashMap.class);
                        oneSubRecHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ItemClickListener(oneSubRecHolder.tvNewsItemTitle, map1, numCastFinal));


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

        if (newsContentView != null && newsList.size() > numCastFinal) {
            // 点击事件
            newsContentView.setOnClickListener(new ItemClickListener(titleView, newsList.get(numCastFinal), numCastFinal));
        }

        return newsContentView;
    }

}
