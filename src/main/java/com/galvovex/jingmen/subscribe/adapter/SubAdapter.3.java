package com.galvovex.jingmen.subscribe.adapter;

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
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.RatioConfig;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.security.SignUtils;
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
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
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

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class SubAdapter extends BaseAdapter implements SubRecommendAdapter.OnSubscribeListener {

    private final int itemWidth;
    private final int itemHeight;
    private final int itemSpacing;
    public ArrayList<NewColumn> columnList;
    private ArrayList<HashMap<String, String>> recColumns;
    public int headerCount;//头部的数量
    public int headerStyle;
    private Drawable roundPlaceholder;
    private Drawable liveTagDrawable;
    private Drawable endTagDrawable;
    private Drawable placeholder;
    private Drawable leftPlaceholder;
    private Drawable placeholderAd;
    private Drawable bigPlaceholderAlt;
    private boolean hideReadCounts;
    private ArrayList<HashMap<String, String>> itemList;
    private ArrayList<HashMap<String, String>> headerList;
    private int imageWidth;
    private int imageHeight;
    private int bigMode;
    private int gridColumns;
    private Context context;
    private String gridRows;
    private Activity activity;
    private String urlSuffix, gifUrlSuffix;
    private ThemeData themeData;
    private ViewHolderQuick quickHolder;
    String parentId, columnName;
    String logoUrl;
    HashMap<String, String> currentItem;
    int offset;
    private boolean recommendAllowed, subscribeSuccess;
    private ViewHolderRec recHolder;
    private HeaderViewHolder headerHolder;
    private SubRecommendAdapter recommendAdapter;
    private ArrayList<HashMap<String, String>> recommendItems;
    private Column column;
    private String specialTag1, specialTag2;
    private String activeKey;
    private String liveTimeKey;
    private String voteKey;
    private String voteTimeKey;
    private String askKey;
    private String askTimeKey;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String imageStyle;
    private boolean hasHeader;
    private int specialCount;//专题总数
    private int reminderMode = 0;
    private boolean loadImages;//省流
    int imageSizeMode;
    boolean hideTitleBar;
    private String imageSuffix, gifSuffix;
    private boolean leftImageMode;
    private int flagValue;

    public class TitleClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemMap;
        int position;

        public TitleClickListener(TextView titleView, HashMap<String, String> itemMap, int position) {
            this.titleView = titleView;
            this.itemMap = itemMap;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            SubAdapter.this.recordItemClick(itemMap);
            SubAdapter.this.setClickPosition(position);
            NewsViewPagerFragment.itemClicked = true;
            SubAdapter.this.openArticle(titleView, itemMap);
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

    private static class HeaderViewHolder {
        NewHeaderView headerView;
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
        Bitmap liveTagBitmap = BitmapUtils.drawableToBitmap(liveTagDrawable);
        Bitmap endTagBitmap = BitmapUtils.drawableToBitmap(endTagDrawable);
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
            loadImages = NetworkUtil.isWifi(context);
        } else
            loadImages = true;

        //convertView为null的时候初始化convertView。
        if (null == v || v.getTag() == null) {
            itemType = getItemViewType(pos);
            switch (itemType) {
                case 0: {
                    //实例化头部
                    int numberHeaderCount = Math.min(headerCount, headerList.size());
                    v = new NewHeaderView(context, numberHeaderCount, headerStyle, Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideReadCounts, offset, column);
                    headerHolder = new HeaderViewHolder();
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
                    headerHolder = (HeaderViewHolder) v.getTag();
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
            if (hasHeader && columnList != null && columnList.size() > 0 && pos >= 2) {
                pos -= 2;
            }
        }
        if (headerCount == 0 && hasHeader && columnList != null && columnList.size() > 0 && pos > 0) {
            pos -= 1;
        }
        if ((columnList != null && columnList.size() > 0) || headerCount == 0) {
            //无头图无栏目
        } else {
            if (headerCount > 0) {
                pos -= 1;
            }
        }
        pos += headerCount;
        if (itemList.size() > pos) {
            currentItem = itemList.get(pos);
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
            newPic1 = currentItem.get("");
            newPic2 = currentItem.get("");
            newPic3 = currentItem.get("");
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
        if (itemList.size() > pos) {
            isFlag = itemList.get(pos).get("isflag");
        }
        if (StringUtils.isBlank(isFlag)) {
            flagValue = -1;
        } else {
            flagValue = StringUtils.toInt((Object) isFlag);
        }

        TextView titleView = null;
        switch (itemType) {
            case 0: {
                headerHolder.headerView.setHeaderData(headerList);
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
                viewHolderNomal.layNewsNomalTitle.setOnClickListener(new ColumnClickListener(viewHolderNomal.ivTitleNomal, itemList.get(pos), pos, bundle));
                viewHolderNomal.tvTitleNomal.setText(columnName);

                if (!loadImages) {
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou1);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou1.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou1);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou1.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou2);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou2.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou2);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou2.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou3);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou3.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                                viewHolderNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(roundPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5)).into(viewHolderNomal.saImgNewsImageRou3);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    viewHolderNomal.saImgNewsImageRou3.setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRightRou.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou.setAdjustViewBounds(true);
                                viewHolderNomal.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRightRou.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                            .into(leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftPlaceholder)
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
                            if (!loadImages) {
                                viewHolderNomal.saImgNewsImageRou.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRightRou.setImageDrawable(leftPlaceholder);
                                viewHolderNomal.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRou.setAdjustViewBounds(true);
                                viewHolderNomal.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                viewHolderNomal.saImgNewsImageRightRou.setAdjustViewBounds(true);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                            .into(leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0);

                                    //创建颜色过滤器
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setColorFilter(filter);
                                } else
                                    Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifSuffix : imageSuffix)).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(leftPlaceholder)
                                            .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                            .into(leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (leftImageMode ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageDrawable(leftPlaceholder);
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
                                (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, currentItem));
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

                        if (articleType != null && articleType.equals("0") && !StringUtils.isBlank(itemList.get(pos).get("提问开始时间")) && !StringUtils.isBlank(itemList.get(pos).get("提问结束时间"))) {
                            //处理提问
                            HashMap<String, String> dataMap = getStatusMap(currentItem, "");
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
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, currentItem));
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
                        } else if (articleType != null && articleType.equals("0") && !StringUtils.isBlank(itemList.get(pos).get("投票开始时间")) && !StringUtils.isBlank(itemList.get(pos).get("投票结束时间"))) {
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
                                    (leftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, currentItem));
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
                viewHolderImageNomal.layNewsNomalTitle.setOnClickListener(new ColumnClickListener(viewHolderImageNomal.ivTitleImageNomal, itemList.get(pos), pos, bundle));
                viewHolderImageNomal.tvTitleImageNomal.setText(columnName);

                if (!loadImages) {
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
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(roundPlaceholder);
                        viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou1);
                        } else
                            Glide.with(context).load(newPic1 + (((newPic1 != null) && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(roundPlaceholder);
                        viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou2);
                        } else
                            Glide.with(context).load(newPic2 + (((newPic2 != null) && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                    if (!loadImages) {
                        viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(roundPlaceholder);
                        viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(roundPlaceholder).into(viewHolderImageNomal.saImgNewsImageRou3);
                        } else
                            Glide.with(context).load(newPic3 + (((newPic3 != null) && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? gifUrlSuffix : urlSuffix)).centerCrop()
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
                viewHolderBigActive.layNewsBigTitle.setOnClickListener(new ColumnClickListener(viewHolderBigActive.ivTitleBig, itemList.get(pos), pos, bundle));
                viewHolderBigActive.tvTitleBig.setText(columnName);

                if (!loadImages) {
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
                String livingTime = currentItem.get(liveTimeKey);
                String isActive = currentItem.get(activeKey);
                String isVote = currentItem.get(voteKey);
                String voteTime = currentItem.get(voteTimeKey);
                String isAsk = currentItem.get(askKey);
                String askTime = currentItem.get(askTimeKey);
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
                    dataMap = getStatusMap(currentItem, "");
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
                    if (!loadImages) {
                        viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt);
                        viewHolderBigActive.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBigActive.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt).error(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt)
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
                                    .placeholder(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt).error(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt)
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
                    viewHolderBigActive.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? placeholderAd : bigPlaceholderAlt);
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
                    bgRight1.setColor(Color.parseColor(""));
                    viewHolderAd.tvSubHomeAd.setBackgroundDrawable(bgLeft1);
                } else {
                    GradientDrawable bgLeft1 = new GradientDrawable();
                    bgLeft1.setCornerRadii(new float[]{40.0F, 40.0F,
                            0, 0, 0, 0, 40.0F, 40.0F});
                    bgLeft1.setColor(Color.parseColor(themeData.themeColor));
                    GradientDrawable bgRight1 = new GradientDrawable();
                    bgRight1.setCornerRadii(new float[]{40.0F, 40.0F,
                            0, 0, 0, 0, 40.0F, 40.0F});
                    bgRight1.setColor(Color.parseColor(""));
                    viewHolderAd.tvSubHomeAd.setBackgroundDrawable(bgLeft1);
                }
                viewHolderAd.vSubHomeAd.setVisibility(imageSizeMode == 2 ? View.VISIBLE : View.GONE);
                viewHolderAd.layNewsItemTitle.setVisibility(hideTitleBar ? View.GONE : View.VISIBLE);
                viewHolderAd.layNewsItemTitle.setOnClickListener(new ColumnClickListener(viewHolderAd.ivAdTitle, itemList.get(pos), pos, bundle));
                viewHolderAd.tvAdTitle.setText(columnName);
                if (!loadImages) {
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
                    if (!loadImages) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(placeholderAd);
                        viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderAd.imgNewsItemImage.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(img).centerCrop()
                                    .bitmapTransform(new GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholderAd)
                                    .into(viewHolderAd.imgNewsItemImage);
                        } else
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholderAd)
                                    .into(viewHolderAd.imgNewsItemImage);
                    }
                    LogUtil.d("=========viewHolderAd=====", "==imgUrl=" + img);
                } else {
                    viewHolderAd.imgNewsItemImage.setImageDrawable(placeholderAd);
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
                viewHolderBig.layNewsBigTitle.setOnClickListener(new ColumnClickListener(viewHolderBig.ivTitleBig, itemList.get(pos), pos, bundle));
                viewHolderBig.tvTitleBig.setText(columnName);

                if (!loadImages) {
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
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, currentItem));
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
                    if (!loadImages) {
                        viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt);
                        viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                    } else {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(img).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt).error(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt)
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
                                    .placeholder(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt).error(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt)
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
                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? placeholderAd : bigPlaceholderAlt);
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
                if (columnList != null && columnList.size() > 0) {
                    ViewPagerGridView viewPager = new ViewPagerGridView(context, columnList, gridColumns, gridRows, flagValue);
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
                            if (!loadImages) {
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
                            if (!loadImages) {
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

                            if (!loadImages) {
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

                        if (!loadImages) {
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
                                intent.putExtra("", (recColumns.get(0).get("columnID") == null || recColumns.get(0).get("columnID").equals("") ? "" : recColumns.get(0).get("columnID")).toString());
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
                                intent.putExtra("", (recColumns.get(1).get("columnID") == null || recColumns.get(1).get("columnID").equals("") ? "" : recColumns.get(1).get("columnID")).toString());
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
                                intent.putExtra("", (recColumns.get(2).get("columnID") == null || recColumns.get(2).get("columnID").equals("") ? "" : recColumns.get(2).get("columnID")).toString());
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
                                intent.putExtra("", (recColumns.get(3).get("columnID") == null || recColumns.get(3).get("columnID").equals("") ? "" : recColumns.get(3).get("columnID")).toString());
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
                                    intent.putExtra("", parentId);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            recHolder.tvRecTitle.setVisibility(View.GONE);
                        }
                    } else {

                        recHolder.itemSubHomeRecLogins.setVisibility(View.GONE);
                        recHolder.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);
                        recommendItems = new ArrayList<>();

                        int rec_size = 0;
                        if (recColumns != null && recColumns.size() > 0) {
                            rec_size = recColumns.size();
                            if (recColumns.size() >= 20) {
                                rec_size = 20;
                            }
                        }

                        for (int i2 = 0; i2 < rec_size; i2++) {
                            HashMap<String, String> item3 = new HashMap<String, String>();
                            item3.put("", "" + recColumns.get(i2).get("columnID"));
                            item3.put("url", "" + recColumns.get(i2).get("imgUrl"));
                            item3.put("name", "" + recColumns.get(i2).get("columnName"));
                            item3.put("state", "" + recColumns.get(i2).get("isIsSubscribed"));
                            recommendItems.add(item3);
                        }

                        final ViewHolderRec finalRecHolder = recHolder;
                        recommendAdapter = new SubRecommendAdapter(recommendItems, context, activity, this);
                        recHolder.subRecommendGv.setAdapter(recommendAdapter);
                        recHolder.subRecommendTv.setTextColor(colorTheme);
                        recHolder.subRecommendTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                if (recommendAllowed) {
                                    String uid = themeData.getAccountInfo() != null ? ("" + themeData.getAccountInfo().getUid()) : "";
                                    HashMap<String, String> params = new HashMap<>();
                                    String sign = null;
                                    try {
                                        sign = SignUtils.sign("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + parentId + PushManager.getInstance().getClientid(ReaderApplication.applicationContext) + "");
                                    } catch (GeneralSecurityException ex) {
                                        ex.printStackTrace();
                                    }
                                    params.put("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                                    params.put("", parentId);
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
                                                    recommendAllowed = false;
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
                                    intent.putExtra("", String.valueOf(column.columnId));
                                    context.startActivity(intent);
                                }
                            }
                        });

                        ((GradientDrawable) recHolder.subRecommendTv.getBackground()).setStroke(1, colorTheme);
                        int pixel = DensityUtil2.dip2px(context, 120);
                        int columnCount = 4;
                        int rows = recommendItems.size() / columnCount;
                        if (recommendItems.size() % columnCount > 0) {
                            rows = rows + 1;
                        }
                        ViewGroup.LayoutParams gvParams = recHolder.subRecommendGv.getLayoutParams();
                        gvParams.height = rows * pixel + DensityUtil2.dip2px(context, 20);
                        recHolder.subRecommendGv.setLayoutParams(gvParams);
                        recommendAdapter.notifyDataSetChanged();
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

                        quickHolder.vQuickTop.setVisibility(headerList != null && headerList.size() > 0 ? View.GONE : View.VISIBLE);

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
                                String listBeanString = new Gson().toJson((Object) noticeColumns.getList().get(position));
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
                        quickHolder.vQuickTop.setVisibility((headerList != null && headerList.size() > 0) ? View.GONE : View.VISIBLE);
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
                                    String listBeanString = new Gson().toJson((Object) noticeColumns.getList().get(1));
                                    HashMap<String, String> temp = parseListBean(listBeanString);
                                    if (temp != null) {
                                        openArticle(null, temp);
                                    }
                                }
                            });
                            quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String listBeanString = new Gson().toJson((Object) noticeColumns.getList().get(2));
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
                                        String listBeanString = new Gson().toJson((Object) noticeColumns.getList().get(1));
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
                                String listBeanString = new Gson().toJson((Object) noticeColumns.getList().get(0));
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
                        showReadCount = !(!StringUtils.isBlank(isShow) && isShow.equals("0")) && !hideReadCounts;
                        showLiveReadCount = !(!StringUtils.isBlank(isLiveShow) && isLiveShow.equals("0")) && !hideReadCounts;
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
                        intent.putExtra("", subs.get(0).getColumnID() + "");
                        intent.putExtra("news_title", subs.get(0).getColumnName() + "");
                        intent.putExtra("columnFullName", subs.get(0).getColumnName() + "");
                        intent.putExtra("logourl", subs.get(0).getImgUrl().toString() + "");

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
                    SingleSpecialHorizotalList horizontalList = new SingleSpecialHorizotalList(context, recName, recType, parentID, recomemndArticles, 1, subs, hideReadCounts, recTag, specialTag1, specialTag2, currentItem, activeKey, showReadCount, showPublishTime, 2);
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
                                        type = "";
                                    } else {
                                        type = "";
                                    }
                                    String deviceId = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                                    HashMap<String, String> params = new HashMap<>();
                                    try {
                                        String keyStr = SignUtils.sign("", context.getResources().getString(R.string.post_sid) + uid + subID + deviceId + type);
                                        params.put("", context.getResources().getString(R.string.post_sid));
                                        params.put("", subID);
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
                                                                bean.setIsSubscribed(!bean.isSubscribed());
                                                                oneSubRecHolder.subColItemDyIv.performClick();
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
                            intent.putExtra("", "" + bean.getColumnID());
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

                        HashMap<String, String> articleMap = JSON.parseObject(currentItem.get("recArticles").substring(1, currentItem.get("recArticles").length() - 1), HashMap.class);

                        oneSubRecHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new TitleClickListener(oneSubRecHolder.tvNewsItemTitle, articleMap, pos));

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
                                if (!loadImages) {
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt);
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                                } else {
                                    if (themeData.themeGray == 1) {
                                        Glide.with(context).load(img2).centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .placeholder(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt).error(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt)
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
                                                .placeholder(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt).error(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt)
                                                .transform(new CenterCrop(context), new GlideRoundTransform(context, 5))
                                                .into(oneSubRecHolder.imgNewsListItemBigRivImage);
                                }
                            } else {
                                oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(showSizeScale == 3 ? placeholderAd : bigPlaceholderAlt);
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

        if (v != null && itemList.size() > pos) {
            v.setOnClickListener(new TitleClickListener(titleView, itemList.get(pos), pos));
        }
        return v;
    }
}
