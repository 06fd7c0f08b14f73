package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.util.ArrayList;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements SubExpGridAdapter.ItemClickListener {

    private String columnType;
    private AudioManager audioManager;
    /**
     * The list is public and mutable. Any change to it must be followed by the matching
     * RecyclerView notify call, or the list and the rows on screen go out of step.
     */
    public ArrayList<NewColumn> columns;
    /**
     * This field's type is IndexChangeListener, not the nested ItemClickListener interface. The
     * holders' onClick methods call it with the row's adapter position.
     */
    public IndexChangeListener itemClickListener;
    private Context context;

    public interface ItemClickListener {
        void onProgress(long progress,int nPos);
    }

    /**
     * This receives the adapter position of a tapped row, which may be NO_POSITION.
     */
    public interface IndexChangeListener {
        void onIndexSelected(int index);
    }

    /**
     * This hands a row's player view and controller, together with the stream URL, cover image URL
     * and title, to whoever starts playback.
     */
    public interface VideoPlayListener {
        void onVideoPlay(PLVideoTextureView mVideoView,
                         MediaController mediaController, String URL,String imageUrl,String title);
    }

    /**
     * This is static because it touches no adapter state. It can be built without an adapter
     * instance.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder{
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;

        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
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
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;

        ViewHolderRec(View view) {
            super(view);
            // ButterKnife @Bind fields are required, so binding throws if the inflated layout
            // lacks any of these ids. The layout passed in must contain all of them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is non-static only because of the enclosing adapter. It holds no adapter state of its
     * own.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The item view itself must be a NewHeaderView. Any other view passed in throws
            // ClassCastException here.
            headerView = (NewHeaderView) itemView;
        }
    }

    /**
     * This is non-static so that onClick can read the adapter's itemClickListener.
     */
    class ViewHolderImageNomal  extends  RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The click listener is attached once, when the holder is created. Recycling the
            // holder never adds another, and the position is read at click time rather than
            // stored.
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The listener is optional. With none set, taps on the row are dropped.
            if (null != itemClickListener){
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the row is
                // being removed or a layout pass is pending. The listener must accept -1 and not
                // index columns with it.
                itemClickListener.onIndexSelected(getAdapterPosition());
            }
        }
    }

    /**
     * This is non-static for the same reason as ViewHolderImageNomal: clicks go to the adapter's
     * itemClickListener.
     */
    class ViewHolderBig  extends  RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;

        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Same as the normal image row: one listener per holder, with the position resolved at
            // click time.
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (null != itemClickListener){
                itemClickListener.onIndexSelected(getAdapterPosition());
            }
        }
    }

    /**
     * This is static and binds only the gallery container. The caller fills the gallery.
     */
    static class ViewHolderSubColumn  extends  RecyclerView.ViewHolder {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is static and binds only views, with no click handling of its own.
     */
    static class ViewHolderAd  extends  RecyclerView.ViewHolder {
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @Bind(R.id.v_neworold)
        View vNeworold;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is a non-static inner class because its constructor reads the adapter's context and
     * sets audioManager. Each instance needs an enclosing RvNewsAdapter.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        PLVideoTextureView videoView;
        /**
         * This is assigned once, in the constructor, and the holder keeps the same controller for
         * its whole life.
         */
        private final MediaController mediaController;

        LinearLayout videoContainer;
        TypefaceTextView videoTitle;

        TypefaceTextView videoTitleControl;
        TextView videoTag;
        TextView videoSource;
        ImageView videoEye;
        ImageView likeNorIcon;
        ImageView likeSelIcon;
        TypefaceTextView likeCount;
        TextView videoMore;
        /**
         * This is not set in the constructor and stays null until a caller assigns it.
         */
        String videoUrl;
        ImageView videoIcon;
        ImageView videoIconOne;
        View  videoOverlay;
        LinearLayout loadingView;
        ImageView fullScreenIcon;
        RelativeLayout refreshLayout;
        ImageView videoBgImage;
        View playholderView;
        TextView alertText;
        TextView startButton;

        TextView shareText;
        ImageView wechatMomentsIcon;
        ImageView wechatIcon;
        LinearLayout likeLayout;
        RelativeLayout startLayout;
        TextView copyrightText;

        ImageView voiceIcon;

        LinearLayout titleLayout;
        LinearLayout parLayout;
        FrameLayout leftImageLayout;
        FrameLayout rightImageLayout;
        ImageView imageRound;
        ImageView imageRightRound;
        ImageView roundImage1;
        ImageView roundImage2;
        ImageView roundImage3;
        TextView titleText;
        TextView titleText1;
        TextView abstractText;
        ImageView tagIcon;
        ImageView tagIcon1;
        TextView tagText;
        TextView tagText1;
        ImageView commentIcon;
        TextView commentCount;
        TextView commentCount1;
        ImageView readIcon;
        TextView readCount;
        TextView readCount1;
        TextView publishTime;
        TextView publishTime1;

        TextView typeText;
        TextView livingTimeText;
        TextView copyrightText1;
        TextView videoCopyrightText;
        TextView livingReminder;

        TextView livingReminderRight;
        View includeNomal;
        View includeNomalThreeImages;
        View nomalLine;

        ProgressBar bottomProgressBar;
        SeekBar controllerProgressBar;
        LinearLayout bottomLayout;
        TypefaceTextView currentNetSpeed;
        TypefaceTextView controllerEndTime;
        TypefaceTextView controllerCurrentTime;
        View norTopShadow;

        public VideoViewHolder(View view) {
            super(view);
            // This writes the adapter's shared audioManager field, not a holder field, so each new
            // video holder overwrites it. The adapter's context must be set before any
            // VideoViewHolder is created, or this line throws a NullPointerException.
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            // These views are looked up with findViewById, not ButterKnife, so an id missing from
            // the inflated layout leaves its field null instead of failing. Code that binds a
            // video row must null-check any view that its layout may not contain.
            mediaController = (MediaController) view.findViewById(R.id.media_controller);
            videoContainer = (LinearLayout) view.findViewById(R.id.ll_videoplayer);
            videoView = (PLVideoTextureView) view.findViewById(R.id.plVideoPlayerView);
            videoIcon = (ImageView) view.findViewById(R.id.videoplayer_icon);
            videoTitle = (TypefaceTextView) view.findViewById(R.id.videoplayer_title);
            videoTitleControl = (TypefaceTextView) view.findViewById(R.id.videoplayer_title_control);
            videoTag = (TextView) view.findViewById(R.id.videoplayer_tag);
            videoSource = (TextView) view.findViewById(R.id.videoplayer_source);
            videoEye = (ImageView) view.findViewById(R.id.videoplayer_eye);
            likeNorIcon = (ImageView) view.findViewById(R.id.like_nor_icon);
            likeSelIcon = (ImageView) view.findViewById(R.id.like_sel_icon);
            likeCount = (TypefaceTextView) view.findViewById(R.id.videoplayer_like_count);
            videoMore = (TextView) view.findViewById(R.id.videoplayer_more);
            videoIconOne = (ImageView) view.findViewById(R.id.videoplayer_iv1);
            videoOverlay=(View) view.findViewById(R.id.videoplayer_view);
            loadingView= (LinearLayout) view.findViewById(R.id.loading_view);
            fullScreenIcon= (ImageView) view.findViewById(R.id.full_screen_image);
            refreshLayout= (RelativeLayout) view.findViewById(R.id.layout_videoplayer_refresh);
            videoBgImage= (ImageView) view.findViewById(R.id.img_videoplayer_bg);
            alertText = (TextView) view.findViewById(R.id.tv_videoplayer_alert);
            startButton = (TextView) view.findViewById(R.id.btn_videoplayer_start);
            copyrightText = (TextView) view.findViewById(R.id.tv_news_item_copyright);

            shareText = (TextView) view.findViewById(R.id.videoplayer_Shareto);
            wechatMomentsIcon = (ImageView) view.findViewById(R.id.videoplayer_wechatmoments);
            wechatIcon = (ImageView) view.findViewById(R.id.videoplayer_wechat);
            likeLayout = (LinearLayout) view.findViewById(R.id.ll_like);
            startLayout = (RelativeLayout) view.findViewById(R.id.rl_videostart);

            voiceIcon = (ImageView)view.findViewById(R.id.videoPlayer_voice);

            titleLayout = (LinearLayout) view.findViewById(R.id.item_sub_home_nomal_title_lay);
            parLayout = (LinearLayout) view.findViewById(R.id.news_list_nomal_par_lay);
            leftImageLayout = (FrameLayout) view.findViewById(R.id.fl_news_list_nomal_left_image);
            rightImageLayout = (FrameLayout) view.findViewById(R.id.fl_news_list_nomal_right_image);
            imageRound = (ImageView) view.findViewById(R.id.sa_img_news_image_rou);
            imageRightRound = (ImageView) view.findViewById(R.id.sa_img_news_image_right_rou);
            roundImage1 = (ImageView) view.findViewById(R.id.sa_img_news_round_image1);
            roundImage2 = (ImageView) view.findViewById(R.id.sa_img_news_round_image2);
            roundImage3 = (ImageView) view.findViewById(R.id.sa_img_news_round_image3);
            titleText = (TextView) view.findViewById(R.id.tv_news_item_title);
            titleText1 = (TextView) view.findViewById(R.id.tv_news_item_title_1);
            abstractText = (TextView) view.findViewById(R.id.tv_news_item_abstract);
            tagIcon = (ImageView) view.findViewById(R.id.img_news_item_tag);
            tagIcon1 = (ImageView) view.findViewById(R.id.img_news_item_tag_1);
            tagText = (TextView) view.findViewById(R.id.tv_news_item_tag);
            tagText1 = (TextView) view.findViewById(R.id.tv_news_item_tag_1);
            commentIcon = (ImageView) view.findViewById(R.id.img_comment_ico);
            commentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            commentCount1 = (TextView) view.findViewById(R.id.tv_comment_count_1);

            readIcon = (ImageView) view.findViewById(R.id.readCount_ico);
            readCount = (TextView) view.findViewById(R.id.tv_read_count);
            readCount1 = (TextView) view.findViewById(R.id.tv_read_count_1);

            publishTime = (TextView) view.findViewById(R.id.tv_news_item_publish_time);
            publishTime1 = (TextView) view.findViewById(R.id.tv_news_item_publish_time_1);

            typeText = (TextView) view.findViewById(R.id.tv_news_item_type);
            livingTimeText = (TextView) view.findViewById(R.id.tv_news_item_living_time);
            livingReminder = (TextView) view.findViewById(R.id.tv_news_living_reminder);
            livingReminderRight= (TextView) view.findViewById(R.id.tv_news_living_reminder_right);

            // These are container views for the normal and three-image layouts inside the video
            // row. Either may be null in a layout that does not include it.
            includeNomal = view.findViewById(R.id.include_news_list_item_include_nomal);
            includeNomalThreeImages = view.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            nomalLine = view.findViewById(R.id.view_nomal_line);

            copyrightText1 = (TextView) view.findViewById(R.id.tv_news_item_copyright_1);
            videoCopyrightText = (TextView) view.findViewById(R.id.tv_video_item_copyright);
            playholderView = view.findViewById(R.id.playholder_view);
            bottomProgressBar = (ProgressBar) view.findViewById(R.id.bottom_progress_bar);
            controllerProgressBar = (SeekBar) view.findViewById(R.id.controller_progress_bar);
            bottomLayout = (LinearLayout) view.findViewById(R.id.video_bottom_layout);
            currentNetSpeed = (TypefaceTextView) view.findViewById(R.id.current_net_speed);
            controllerEndTime = (TypefaceTextView) view.findViewById(R.id.controller_end_time);
            controllerCurrentTime = (TypefaceTextView) view.findViewById(R.id.controller_current_time);
            norTopShadow = view.findViewById(R.id.nor_top_shadow);

        }

    }
}
