package com.galvovex.jingmen.subscribe.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.util.RoundAngleFrameLayout;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the subscription home list. Each row kind has its own holder below, and every holder
 * is filled from the view passed to its constructor.
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.ItemClickListener {
    /**
     * Public and mutable, so callers can change the list directly. Row counts and positions come
     * from whatever it holds when the list asks.
     */
    public ArrayList<NewColumn> columns;

    // Holder缓存类
    private static class HeaderHolder {
        NewHeaderView headerView;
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
