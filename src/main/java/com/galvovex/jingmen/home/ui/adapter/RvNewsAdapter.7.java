package com.galvovex.jingmen.home.ui.adapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.RoundAngleFrameLayout;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.RippleView;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.ItemClickListener {

    private Context context;
    private String columnFullName;
    private Column column;

    public int columnType;
    private boolean hideReadCount;

    private String questionStartLabel;
    private String liveStartLabel;
    private String keywordParam;

    private final int TYPE_SUBSCRIBE;
    private final int TYPE_LIVE;

    public ArrayList<NewColumn> columns;
    public int clickedPosition;

    private ThemeData themeData;

    /**
     * This turns a flat JSON object into string pairs, and every value is stored via toString(),
     * so nested objects and arrays become JSON text. If the constructor throws JSONException, the
     * map comes back empty, never null.
     */
    private HashMap<String, String> parseJsonToMap(String jsonStr) {

        HashMap<String, String> data = new HashMap<String, String>();
        try {
            JSONObject jo = new JSONObject(jsonStr);
            for (Iterator it = jo.keys(); it.hasNext(); ) {
                String key = it.next().toString();
                String value = jo.get(key).toString();
                data.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    private static String getEventUrl() {
        String event_url = "https://h5.portal.example/api/event";
        return event_url;
    }

    /**
     * This routes a tapped article by articleType, the same way NewsClickListener does, but
     * derives logourl from suburl.
     */
    private void bindArticleClick(final TextView txtNewsTitle, final HashMap<String, String> newsData) {

        //点击过的把title文字改为灰色
        if (txtNewsTitle != null) {
            // The title is turned gray to mark the item as read.
            txtNewsTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String module = ArticleMapUtil.getString(newsData, "articleType");
        String sLive = newsData.get(questionStartLabel);
        if (module != null) {
            // The column name prefers columnFullName, then the column's full node name, else stays
            // "". column must be non-null whenever columnFullName is empty.
            String fullColumn = "";
            if (!StringUtils.isEmpty(columnFullName)) {
                fullColumn = columnFullName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                fullColumn = column.getFullNodeName();
            }

            String suburl = newsData.get("suburl");


            // This is written into the shared newsData map before routing, so the opened screen
            // and any later click on the same item see it.
            newsData.put("columnFullColumn", fullColumn);

            // the suffix is empty for gif and non-gif images alike
            newsData.put("logourl", suburl + "" + (suburl != null && (suburl.endsWith(".gif") || suburl.endsWith(".GIF")) ? "" : ""));

            // The live check must stay ahead of the plain "4" branch. A type-4 item whose start
            // value is present, not the text "null" and not empty opens as live; only the
            // remaining type-4 items reach openByType below.
            if (module.equalsIgnoreCase("4") && sLive != null && !"null".equalsIgnoreCase(sLive) && sLive.length() > 0) {
                ArticleRouter.openLive(context, newsData);

            } else if (module.equalsIgnoreCase("0")) {
                ArticleRouter.openNews(context, newsData, columnType);
            } else if (module.equalsIgnoreCase("2")) {
                ArticleRouter.openArticle(context, newsData);
            } else if (module.equalsIgnoreCase("1")) {
                ArticleRouter.openAdvertisement(context, newsData, columnType);
            } else if (module.equalsIgnoreCase("3")) {
                ArticleRouter.openQuickNews(context, newsData, hideReadCount);
            } else if (module.equalsIgnoreCase("4")) {
                ArticleRouter.openByType(context, newsData, module);
            } else if (module.equalsIgnoreCase("6")) {
                ArticleRouter.openSpecial(context, newsData);
            } else if (module.equals("7")) {
                ArticleRouter.openNews(context, newsData, columnType);
            } else if (module.equals("8")) {
                ArticleRouter.openByType(context, newsData, module);
            }

            LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + newsData);

            // This runs whenever articleType is present, so a click on an unmatched type is still
            // recorded even though nothing opens.
            ActionRecorder.getInstance().recordClick(fullColumn, ArticleMapUtil.getString(newsData, "fileID"));
        }

    }

    //处理了themaStyle
    private void applyThemeStyle(TextView txtTag) {
        GradientDrawable tag = new GradientDrawable();
        // The tag gets a 0.5dp outline with 3dp corners. It uses the grey resource when themeGray
        // == 1, otherwise themeColor, which Color.parseColor must be able to parse or it throws
        // IllegalArgumentException.
        tag.setStroke(DensityUtil2.dip2px(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        tag.setCornerRadius(DensityUtil2.dip2px(context, 3));
        txtTag.setBackgroundDrawable(tag);
        txtTag.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        txtTag.setVisibility(View.VISIBLE);
    }

    /**
     * This reports which index became selected.
     */
    public interface IndexChangeListener {
        public void onIndexSelected(int position);
    }

    public interface ItemClickListener {
        public void onProgress(long progress, int position);
    }

    /**
     * This hands the row's player view, controller, URLs and file id to whoever starts playback.
     */
    public interface VideoPlayListener {
        public void onPlay(PLVideoTextureView videoView, MediaController mediaController, String videoUrl, String coverUrl, String fileId);
    }

    /**
     * IDs equal adapter positions, so an item's ID changes when items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This opens the tapped article by its articleType. It mutates the newsData map it was given,
     * adding columnFullColumn and logourl.
     */
    public class NewsClickListener implements View.OnClickListener {

        TextView titleView;
        HashMap<String, String> newsData;
        int columnPosition;

        public NewsClickListener(TextView titleView, HashMap<String, String> newsData, int columnPosition) {
            this.titleView = titleView;
            this.newsData = newsData;
            this.columnPosition = columnPosition;
        }

        @Override
        public void onClick(View v) {
            // Sub params and the clicked position are set before routing, so they are in place
            // when the next screen starts.
            setSubParams(newsData);
            setClickedPosition(columnPosition);
            // This static flag is shared by every NewsViewPagerFragment instance.
            NewsViewPagerFragment.hasClickedNews = true;
            String module = ArticleMapUtil.getString(newsData, "articleType");

            //点击过的把title文字改为灰色
            if (titleView != null) {
                // The title is turned gray to mark the item as read.
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            String sLive = newsData.get(questionStartLabel);

            if (module != null) {
                // The column name prefers columnFullName, then the column's full node name, else
                // stays "". column must be non-null whenever columnFullName is empty.
                String fullColumn = "";
                if (!StringUtils.isEmpty(columnFullName)) {
                    fullColumn = columnFullName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    fullColumn = column.getFullNodeName();
                }

                newsData.put("columnFullColumn", fullColumn);

                // Here logourl takes keywordParam, unlike bindArticleClick, which builds it from
                // suburl.
                newsData.put("logourl", keywordParam);

                // The live check must stay ahead of the plain "4" branch. A type-4 item with a
                // usable start value, meaning not null, not "null" and not empty, opens as live;
                // other type-4 items fall through to openByType.
                if (module.equalsIgnoreCase("4") && sLive != null && !"null".equalsIgnoreCase(sLive) && sLive.length() > 0) {
                    ArticleRouter.openLive(context, newsData);

                } else if (module.equalsIgnoreCase("0")) {
                    ArticleRouter.openNews(context, newsData, columnType);
                } else if (module.equalsIgnoreCase("2")) {
                    ArticleRouter.openArticle(context, newsData);
                } else if (module.equalsIgnoreCase("1")) {
                    ArticleRouter.openAdvertisement(context, newsData, columnType);
                } else if (module.equalsIgnoreCase("3")) {
                    ArticleRouter.openQuickNews(context, newsData, hideReadCount);
                } else if (module.equalsIgnoreCase("4")) {
                    ArticleRouter.openByType(context, newsData, module);
                } else if (module.equalsIgnoreCase("6")) {
                    ArticleRouter.openSpecial(context, newsData);
                } else if (module.equals("7")) {
                    ArticleRouter.openNews(context, newsData, columnType);
                } else if (module.equals("8")) {
                    ArticleRouter.openByType(context, newsData, module);
                }

                LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + newsData);

                // This runs whenever articleType is present, so a click on an unmatched type is
                // still recorded even though nothing opens.
                ActionRecorder.getInstance().recordClick(fullColumn, ArticleMapUtil.getString(newsData, "fileID"));
            }
        }
    }

    /**
     * Each tap toggles a start reminder for a live item and switches the label and toast to match.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> newsData;
        Date alarmTime;

        public ReminderClickListener(TextView titleView, HashMap<String, String> newsData) {
            this.titleView = titleView;
            this.newsData = newsData;
            // The start time is parsed once, when the listener is built, using the "yyyy-MM-dd
            // HH:mm" pattern read from the liveStartLabel field.
            alarmTime = DateUtil.parse(newsData.get(liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be decimal integer strings, otherwise Integer.valueOf throws
            // NumberFormatException.
            reminderBean.setFileId(Integer.valueOf(newsData.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(newsData.get("linkID")));
            reminderBean.setTitle(newsData.get("title"));
            reminderBean.setAlarm(alarmTime.getTime());
            // This toggles on fileID: with no reminder one is added, otherwise the existing one is
            // removed from both ReminderCenter and ReminderManager.
            if (!ReminderManager.hasReminder(context, Integer.valueOf(newsData.get("fileID")))) {
                // The alarm fires two minutes early: 2 * 60 * 1000 = 120000 ms before the start
                // time.
                ReminderManager.addReminder(context, reminderBean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderCenter.getInstance().addReminder(reminderBean);
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // Removal passes a freshly built bean carrying the same fileId, linkID, title and
                // alarm as the one that was added.
                ReminderCenter.getInstance().removeReminder(reminderBean);
                ReminderManager.cancelReminder(context, reminderBean);
                titleView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * One holder covers both the three-row quick list with a "more" row and the marquee variant,
     * so binding code decides which one is shown.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;

        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;


        ViewHolderQuick(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;

        ViewHolderSpecial(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * This binds the same ll_gallery id as ViewHolderMoreSpecial and ViewHolderRecSub, so the
     * three differ only by view type.
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }


    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * This holds one recommended subscription plus the article layouts of one row: a normal row, a
     * big-image row and a three-image row.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        ViewHolderOneSubRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
