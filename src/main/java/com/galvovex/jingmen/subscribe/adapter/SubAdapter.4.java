package com.galvovex.jingmen.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.RoundAngleFrameLayout;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.RippleView;
import com.galvovex.jingmen.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// Adapter for the subscription list: it holds the list state and the display
// settings, and handles article opening, reminders and recommendation selection.
public class SubAdapter extends BaseAdapter implements
        SubExpGridAdapter.ItemClickListener {

    private ArrayList<HashMap<String, String>> dataList;
    private ArrayList<HashMap<String, String>> rawList;

    public ArrayList<NewColumn> columns;

    private Context context;
    private Activity activity;

    private final int limit;
    private ThemeData themeData;

    public int headerCount;
    private int displayMode;
    private HashMap<String, String> margs;

    private boolean isFirstLoad;

    public int openMode;

    private String startTime, endTime;
    private String subTitleField, activestarttime, activeendtime, voteendtime,
            askstarttime, askendtime;

    private String gifSuffix;
    private String imageSuffix;

    // 没有图片时默认的图片
    private Drawable defaultImgId;

    private Column column;
    private boolean hideCount;

    private String pageTag;
    private String fullColumnName;

    private boolean isReadCount;
    private boolean isShowRC;
    private boolean isSCPt;

    private SubExpGridAdapter columnAdapter;

    private ViewHolderQuick quickHolder;
    private ViewHolderRec recHolder;
    private HeaderHolder headerHolder;

    private boolean hasSelection; // 是否选择了推荐订阅

    public class TransitionClickListener implements View.OnClickListener {
        ImageView imageView;
        HashMap<String, String> itemData;
        Bundle options;
        int position;

        @SuppressWarnings("deprecation")
        public TransitionClickListener(ImageView v,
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
            isShowRC = false;
            isReadCount = false;
        } else {
            if (themeData != null && themeData.isHideAllReadCount == false) {
                if (column != null && column.showColRead != null
                        && column.showColRead.equals("1")) {
                    isShowRC = false;
                    isReadCount = false;
                } else {
                    if (!StringUtils.isBlank(readCountValue)
                            && readCountValue.equals("0")) {
                        isShowRC = false;
                    } else {
                        isShowRC = true;
                    }

                    if (!StringUtils.isBlank(liveReadCountValue)
                            && liveReadCountValue.equals("0")) {
                        isReadCount = false;
                    } else {
                        isReadCount = true;
                    }
                }
            } else {
                if (!StringUtils.isBlank(readCountValue)
                        && readCountValue.equals("0")) {
                    isShowRC = false;
                } else {
                    isShowRC = !hideCount;
                }

                if (!StringUtils.isBlank(liveReadCountValue)
                        && liveReadCountValue.equals("0")) {
                    isReadCount = false;
                } else {
                    isReadCount = !hideCount;
                }
            }
        }

        String isShowPublishTime = context
                .getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            isSCPt = false;
        } else {
            if (themeData != null && themeData.isHideAllPublishDate == false) {
                if (column != null && column.showColPubTime != null
                        && column.showColPubTime.equals("1")) {
                    isSCPt = false;
                } else {
                    if (!StringUtils.isBlank(isShowPublishTime)
                            && isShowPublishTime.equals("0")) {
                        isSCPt = false;
                    } else {
                        isSCPt = true;
                    }
                }
            } else {
                if (!StringUtils.isBlank(isShowPublishTime)
                        && isShowPublishTime.equals("0")) {
                    isSCPt = false;
                } else {
                    isSCPt = true;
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
            headerHolder.headerView.bannerPager.setPlayDelay(Integer.parseInt(context
                    .getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    public void pauseHeader() {
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.bannerPager.pause();
        }
    }

    /**
     * Before the first load only the default drawable is shown, and no network request is made.
     */
    private void loadImage(String avatar, ImageView image) {
        if (!isFirstLoad) {
            image.setImageDrawable(defaultImgId);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);

        } else {
            if (themeData.themeGray == 1) {
                Glide.with(context)//
                        .load(avatar + (((avatar != null && (avatar.endsWith(".gif") || avatar
                                .endsWith(".GIF"))) ? gifSuffix : imageSuffix)))
                        .centerCrop()//
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//
                        .placeholder(defaultImgId).into(image);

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
                        .placeholder(defaultImgId).into(image);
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

    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    private void openArticle(TextView v, HashMap<String, String> articleData) {
        // The title is greyed when tapped, so an opened item reads as visited.
        if (v != null) {
            v.setTextColor(context.getResources().getColor(
                    R.color.dark_gray));
        }

        String artType = ArticleMapUtil.getString(articleData, "articleType");
        // askNum is read with the key named by askstarttime, and it only decides how type "4"
        // opens.
        String askNum = articleData.get(askstarttime);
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
                ArticleRouter.openSpecialDetail(context, articleData, hideCount);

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
    private HashMap<String, String> parseJsonToMap(String json) {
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
        this.displayMode = position;
    }

    public void setExtraData(HashMap extraData) {
        this.margs = extraData;
    }

    /**
     * startTime, activestarttime and the other fields hold map key names, not times. For "vote",
     * the start time is read through subTitleField. An empty map comes back when either time is
     * blank, does not parse, or the end is not after the start.
     */
    private HashMap<String, String> computeLivingStatus(
            HashMap<String, String> itemData, String articleType) {
        HashMap<String, String> newItemData = new HashMap<String, String>();
        String startTimeString = "";
        String endTimeString = "";
        if ("living".equalsIgnoreCase(articleType)) { // 直播活动
            startTimeString = itemData.get(startTime);
            endTimeString = itemData.get(endTime);

        } else if ("active".equalsIgnoreCase(articleType)) {
            startTimeString = itemData.get(activestarttime);
            endTimeString = itemData.get(activeendtime);

        } else if ("vote".equalsIgnoreCase(articleType)) {
            startTimeString = itemData.get(subTitleField);
            endTimeString = itemData.get(voteendtime);

        } else if ("ask".equals(articleType)) {
            startTimeString = itemData.get(askstarttime);
            endTimeString = itemData.get(askendtime);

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
                HashMap<String, String> itemData) {
            this.alarmButton = likeButton;
            this.itemData = itemData;
            // The alarm time is parsed once, when the listener is built, from the key named by
            // startTime.
            alarmDate = DateUtil.parseDate(
                    itemData.get(startTime),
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

    /**
     * 新闻列表单击
     */
    public class ItemClickListener implements View.OnClickListener {

        HashMap<String, String> itemData;
        TextView titleView;
        int position;

        public ItemClickListener(TextView view,
                HashMap<String, String> itemData, int position) {
            this.titleView = view;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setExtraData(itemData);
            setPosition(position);
            NewsViewPagerFragment.isNewsItemClicked = true;
            openArticle(titleView, itemData);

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
                if (dataList.get(position).get("state").equals("true")) {
                    pageTag = pageTag + ","
                            + dataList.get(position).get("id");
                }
            }

            // The rebuilt tag list starts with a separator, so the leading comma is cut off, e.g.
            // ",12" becomes "12". A non-empty list switches the button to the finish text.
            if (pageTag != null && !pageTag.equals("")) {

                if (pageTag.substring(0, 1).equals(",")) {
                    pageTag = pageTag.substring(1, pageTag.length());
                }
                recHolder.subRecommendTv.setText(context.getResources()
                        .getString(R.string.sub_explore_finish));

                hasSelection = true;

            } else {
                hasSelection = false;

                recHolder.subRecommendTv.setText(context.getResources()
                        .getString(R.string.sub_explore_more));

            }

            // Only the grid adapter is refreshed. The recommend button text was already set on
            // recHolder, so recHolder must be bound before any grid tap.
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

    private void styleRecommendButton(TextView tv) {
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        // This draws a 0.5dp outline with 3dp corners, grey under the grey theme and themeColor
        // otherwise. A malformed themeColor makes Color.parseColor throw.
        gd.setStroke(DensityUtil2.dip2px(context, 0.5f),
                themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        gd.setCornerRadius(DensityUtil2.dip2px(context, 3));

        // The drawable is rebuilt for each call, so buttons never share a background.
        tv.setBackgroundDrawable(gd);
        tv.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        tv.setVisibility(View.VISIBLE);// 显示控件
    }

}
