package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.RoundAngleFrameLayout;
import com.galvovex.jingmen.util.LogUtil;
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

public class NewsAdapter extends BaseAdapter {
    private Context context;

    private ThemeData theme;

    //栏目
    private Column column;

    //图片背景色
    private Drawable placeholderDrawable;

    private final int defaultViewType;

    private String columnName;

    public int columnId;
    private boolean hideCounts;
    private boolean imageLoadEnabled;
    private String imageSuffix;
    private String gifSuffix;


    private boolean showReadCount, showLiveReadCount;
    private boolean showPublishTime;

    private String companyName;

    public ArrayList<NewColumn> newColumns;

    private HeaderHolder headerHolder;

    /**
     * Index of the last clicked item, set by ItemClickListener before the article opens.
     */
    private int currentPosition;

    private String liveStartLabel;
    private String liveEndLabel;

    private String activeStartKey;
    private String activeEndKey;
    private String picKey;
    private String voteEndKey;

    private String askStartKey;
    private String askEndKey;
    /**
     * Map of the last clicked item, kept so it can be used when the list resumes.
     */
    private HashMap<String, String> extraData;

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    private ViewHolderQuick quickHolder;//新闻列表控件优化布局

    public int listMode;//新闻列表样式


    private void loadImage(String path, ImageView iv) {
        if (imageLoadEnabled) {
            // A gray theme gets a zero-saturation filter on top of the loaded image, so pictures
            // render in grayscale.
            if (theme.themeGray == 1) {
                // GIF paths (either case) get gifSuffix and all others get imageSuffix; the suffix
                // is appended to the raw path.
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
            // With image loading off, only the placeholder is shown, cropped to fill the view.
            iv.setImageDrawable(placeholderDrawable);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setAdjustViewBounds(true);
        }
    }

    /**
     * 开始热点滚动
     */
    public void startMarquee() {

        // quickHolder exists only after the quick layout has been bound, so calls made before that
        // do nothing.
        if (null != quickHolder && null != quickHolder.quickMarquee) {
            quickHolder.quickMarquee.start();
        }
    }
    /**
     * 暂停热点滚动
     */
    public void stopMarquee() {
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
        // Publish time follows the same precedence, but hideCounts never affects it.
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

        // A null articleType skips navigation and click recording entirely.
        if (articleType != null) {
            String columnName = "";
            if (!StringUtils.isEmpty(this.columnName)) {
                columnName = this.columnName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                columnName = column.getFullNodeName();
            }

            // This writes into the caller's map, so the resolved column name stays on the list
            // item after the click.
            item.put("columnFullColumn", columnName);
            // The order of these branches matters. Type "4" opens the ask page only when
            // askStartKey holds a non-empty value other than the text "null"; otherwise it falls
            // through to the later generic "4" branch.
            if (articleType.equalsIgnoreCase("4") && //问吧
                    askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                ArticleRouter.openAsk(context, item);
            } else if (articleType.equalsIgnoreCase("0")) {
                ArticleRouter.openNews(context, item, columnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                ArticleRouter.openSpecial(context, item);
            } else if (articleType.equalsIgnoreCase("1")) {
                ArticleRouter.openImages(context, item, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                ArticleRouter.openLive(context, item, hideCounts);
            } else if (articleType.equalsIgnoreCase("4")) {
                ArticleRouter.openByType(context, item, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                ArticleRouter.openLink(context, item);
            }else if (articleType.equals("7")) {
                ArticleRouter.openNews(context, item, columnId);
            } else if (articleType.equals("8")) {
                ArticleRouter.openByType(context, item, articleType);
            }
            // Unrecognised article types open nothing, but they are still logged and recorded as
            // clicks.
            LogUtil.d("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + item);
            com.galvovex.jingmen.common.ActionRecorder.getInstance().recordClick(columnName, com.galvovex.jingmen.common.ArticleMapUtil.getValue(item, "fileID"));
        }
    }

    private HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            // Malformed JSON throws here, before any put, so the caller gets an empty map rather
            // than a partial one.
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                // Every value is stored as text: nested objects and arrays become their JSON
                // strings, and JSON null becomes "null".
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

        // Callers must treat an empty map as "no status"; it never holds a livingStatus key.
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return livingMap;
        }

        LogUtil.d("NewsAdapter", "NewsAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        Date currentTime = DateUtil.parse(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtil.parse(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtil.parse(endTimeStr, "yyyy-MM-dd HH:mm");
        // Returns an empty map when either time fails to parse or when the end is not strictly
        // after the start, so a zero-length window such as 10:00 to 10:00 gets no status at all.
        if (startTime == null || endTime == null || !endTime.after(startTime)) {
            return livingMap;
        }

        String showTimeStr = "";
        // Times are compared at whole-minute precision, because the current time is formatted and
        // re-parsed with "yyyy-MM-dd HH:mm". A moment exactly equal to start or end falls to the
        // last branch: start 10:00, end 11:00, now 10:00 gives livingStatus "".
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
     * Binds the same ll_gallery id as ViewHolderMoreSpecial; the two holders differ only by type.
     */
    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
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

    /**
     * 重新设置头条轮播间隔
     */
    public void refreshHeaderDelay() {
        if (null != headerHolder && null != headerHolder.headerView) {
            // The resource string must be a plain integer, or parseInt throws
            // NumberFormatException.
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    /**
     * 头条轮播重新开始
     */
    public void startHeaderAutoScroll() {
        // The guard also covers the case where no header row has been bound yet.
        if (null != headerHolder && null != headerHolder.headerView) {
            headerHolder.headerView.rollPager.startAutoPlay();
        }
    }

    /**
     * 主题色描边样式
     */
    private void applyOutlineStyle(TextView cityTv) {
        GradientDrawable drawable = new GradientDrawable();
        // 0.5 dp stroke and 3 dp corners, converted to pixels for the current screen density.
        int strokeWidth = DensityUtil2.dip2px(context, 0.5f); // 边框宽度
        int roundRadius = DensityUtil2.dip2px(context, 3f); // 圆角半径
        int strokeColor = (theme.themeGray == 1) ?
                context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor); // 边框颜色
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(roundRadius);
        cityTv.setBackgroundDrawable(drawable);
        cityTv.setTextColor((theme.themeGray == 1) ?
                context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(theme.themeColor));
        // This also makes the label visible, so callers need not set visibility themselves.
        cityTv.setVisibility(View.VISIBLE);

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must always return a value from 0 to 25, or the list's view recycling
        // fails.
        return 26;
    }


    /**
     * 直播提醒点击：添加或取消系统闹钟提醒
     */
    public class ReminderClickListener implements View.OnClickListener {

        TextView statusTv;

        HashMap<String, String> tempMap;

        Date formatDate;

        public ReminderClickListener(TextView statusTv, HashMap<String, String> tempMap) {
            this.statusTv = statusTv;
            this.tempMap = tempMap;
            // The start time is parsed once, when the listener is created. Later changes to
            // tempMap do not move the alarm.
            formatDate = DateUtil.parse(tempMap.get(liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be numeric strings, or Integer.valueOf throws.
            bean.setFileId(Integer.valueOf(tempMap.get("fileID")));
            bean.setLinkID(Integer.valueOf(tempMap.get("linkID")));
            bean.setTitle(tempMap.get("title"));
            bean.setAlarm(formatDate.getTime());
            // This toggles the reminder: whether it already exists is looked up by fileID, so the
            // fresh bean built above only needs the same fileId to remove it.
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


    public class ItemClickListener implements View.OnClickListener {
        TextView titleTv;

        HashMap<String, String> item;
        int position;

        public ItemClickListener(TextView titleTv, HashMap<String, String> item, int position) {
            this.titleTv = titleTv;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            /**
             * 记录resume点击的data
             */
            setExtraData(item);
            setCurrentPosition(position);
            // This static flag is shared by all fragment instances; it marks the next resume as a
            // return from an item click.
            NewsViewPagerFragment.isFromItemClick = true;

            if (titleTv != null) {
                titleTv.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            openArticle(titleTv, item);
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
}
