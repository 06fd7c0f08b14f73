package com.galvovex.jingmen.home.ui.adapter;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.view.SelfadaptionImageView;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.TypefaceTextView;

/**
 * Each nested holder caches the views of one row layout. The holders are static, so none keeps a
 * reference to the adapter instance. Their fields are not private because ButterKnife's generated
 * binder assigns them directly.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * This holder binds the left-image, right-image and three-image groups together, so its layout
     * must contain every one of them at once. The fields ending in 1 point to ids of their own,
     * not to the views of their unsuffixed counterparts.
     */
    static class ViewHolderNomal {
        @Bind(R.id.news_list_nomal_item_view)
        View viewNomalLine;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;

        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;

        @Bind(R.id.tv_read_count)
        TextView tvReadCount;

        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_image_right)
        SelfadaptionImageView saImgNewsImageRight;

        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;

        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ids such as tv_news_item_title recur across holders. Each lookup is scoped to the row view
     * handed to the constructor, so the same id in different layouts does not clash.
     */
    static class ViewHolderImageNomal {

        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @Bind(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @Bind(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @Bind(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderBig {
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.img_news_item_big_image)
        ImageView imgNewsItemBigImage;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This binds the same single id as ViewHolderRecSub, and the two holders differ only in class.
     */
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
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }






    /**
     * The marquee group, the normal group with its three numbered item slots, and the title and
     * more views are all required ids, so one layout must carry every one of them.
     */
    static class ViewHolderQuick {
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;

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

    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife casts each found view to its field's type, so item_single_sub_title_tv must be a
     * TypefaceTextView in the layout or the bind fails.
     */
    static class ViewHolderSingleSub {
       @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
       @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
       @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }
}
