package com.galvovex.jingmen.home.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.analytics.NewsAnalytics;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.bean.NoticeColumn;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.bean.ShareFunctionItem;
import com.galvovex.jingmen.bean.ShareItem;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.RatioConfig;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.jingmen.newsdetail.model.PraiseStore;
import com.galvovex.jingmen.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.jingmen.subscribe.ui.SubMoreActivity;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.share.ShareUrlConfig;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.GlideRoundTransform;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.MoreSpecialHorizotalList;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.ShareFunctionHorizotalList;
import com.galvovex.jingmen.widget.ShareRouteHorizotalList;
import com.galvovex.jingmen.widget.SingleSpecialHorizotalList;
import com.galvovex.jingmen.widget.SubHorizotalList;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.ViewPagerGridView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.ItemClickListener {
    private static ProgressListener videoProgressListener;
    private String userId;
    private SubExpGridAdapter subscribeAdapter;
    private ArrayList<HashMap<String, String>> itemMaps;
    private String currentFileId;
    private int showCols;
    private HashMap<String, String> itemMap;
    private SubHorizotalList subHorizontalList;
    private VideoPlayListener videoPlayListener;
    public ArrayList<NewColumn> columns;
    String subColumnId;
    String subName;
    public VideoViewHolder currentVideoHolder;
    private final int TYPE_HEADER;
    private final int TYPE_VIDEO;
    private final int TYPE_THREE_IMAGES;
    private final int TYPE_BIG_IMAGE;
    private final int TYPE_AD;
    private final int TYPE_BIG_ACTIVITY;
    private final int TYPE_BIG_NORMAL;
    private final int TYPE_SUB_COLUMN;
    private final int TYPE_SUB_RECOMMEND;
    private final int TYPE_QUICK;
    private final int TYPE_SPECIAL_TITLE;
    private final int TYPE_REC_SUB;
    private final int TYPE_SINGLE_SUB;
    private final int TYPE_SINGLE_SPECIAL;
    private final int TYPE_MORE_SPECIAL;
    private final int TYPE_ONE_SUB_REC;
    private final int TYPE_SPECIAL_RIGHT;
    private ArrayList<HashMap<String, String>> articleList;
    private ArrayList<HashMap<String, String>> topList;
    private ArrayList<HashMap<String, String>> adList;
    private String keywordParam;
    private String columnIdParam;
    private String emptyText;
    private Boolean isVideoColumn;
    private int bigPicType;
    private int gridColumnNum;
    private String specialTitleKey;
    private String specialExtraKey;
    private String specialImageKey;
    private String activeKey;
    private String startTimeKey;
    private String voteKey;
    private String voteEndKey;
    private String askKey;
    private String askEndKey;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String defaultImageFlag;
    private boolean hasTopBanner;
    private boolean hideReadCount;
    private boolean imageOnLeft;
    private int displayWidth;
    private boolean loadImages;
    private ThemeData themeData;
    String subUrl;
    private boolean recommendFollowEnabled;
    private boolean followSucceeded;
    private int specialCount;
    private List<ShareItem> shareRouteItems;
    private List<ShareFunctionItem> shareFunctionItems;
    private int clickedVideoPosition;
    private int detailVideoPosition;
    public int videoItemHeight;
    public int videoBottomHeight;
    private int lastControllerItem;
    private VideoViewHolder lastVisibleVideoHolder;
    public boolean autoPlay;
    private boolean videoPrepared;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    private Activity activity;
    private Context context;
    public int columnIndex;
    private Column column;
    private int themeColor;
    private int liveReminderMode;
    private String singleImageSuffix;
    private String singleGifImageSuffix;
    private int defaultImageRes;
    private Drawable singleImageDrawable;
    private Drawable bigImageDrawable;
    private Drawable defaultDrawable;
    private Drawable defaultSubImage;
    private Drawable defaultDrawableLiving;
    private Drawable voiceIconDrawable;
    private Drawable videoIconDrawable;
    private int imageWidth;
    private float threeImageRatio;
    private String threeImageSuffix;
    private String threeGifImageSuffix;
    private Drawable threeImageDrawable;
    private int threeImageWidth;
    private int threeImageHeight;
    private RecyclerView recyclerView;
    private NewsColumnRvListFragment columnListFragment;
    private LinearLayoutManager layoutManager;
    private ShareHelper shareHelper;

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    public interface ProgressListener {
        void onProgress(long currentPosition, int position);
    }

    public interface VideoPlayListener {
        void onVideoPlay(PLVideoTextureView videoView, MediaController mediaController, String title, String currentTime, String endTime);
    }

    public interface IndexChangeListener {
        void onIndexSelected(int position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        // 标签背景形状
        GradientDrawable typeBackground = new GradientDrawable();
        typeBackground.setCornerRadius(30.0F);
        Bitmap voiceIcon = BitmapUtils.drawableToBitmap(voiceIconDrawable);
        Bitmap videoIcon = BitmapUtils.drawableToBitmap(videoIconDrawable);
        if (themeData.themeGray == 1) {
            typeBackground.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            typeBackground.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            typeBackground.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        BitmapDrawable voiceIconBm = new BitmapDrawable(voiceIcon);
        BitmapDrawable videoIconBm = new BitmapDrawable(videoIcon);

        // 由 position 推算出文章列表中的索引
        int positionLimit = position;
        if (columnIndex > 0 && hasTopBanner && columns != null && columns.size() > 0 && position >= 2) {
            positionLimit = position - 2;
        }
        if (columnIndex == 0 && hasTopBanner && columns != null && columns.size() > 0 && positionLimit > 0) {
            positionLimit--;
        }
        if ((columns == null || columns.size() <= 0) && columnIndex > 0) {
            positionLimit--;
        }
        positionLimit = positionLimit + columnIndex;

        final HashMap<String, String> currParamsMap;
        if (articleList.size() > positionLimit) {
            currParamsMap = articleList.get(positionLimit);
        } else {
            currParamsMap = null;
        }
        final List<RecSubColumn.RecSubsBean> subList = new ArrayList<>();
        final List<RecSubColumn.RecArticlesBean> articleBeans = new ArrayList<>();
        String recTag;
        String title;
        String tag;
        String noticeJson;
        String specialJson;
        String specialSub;
        String recName;
        String recType;
        String parentID;
        String countPraise;
        String videoUrl;
        String publishTime;
        String realPublishTime;
        String showCopyRight;
        String imgUrl1;
        String imgUrl2;
        String imgUrl3;
        String imgUrl;
        String articleType;
        String countClickText;
        if (currParamsMap != null) {
            currentFileId = currParamsMap.get("fileID");
            title = currParamsMap.get("title");
            String rawTag = currParamsMap.get("tag");
            if (rawTag != null && rawTag.length() > 8) {
                tag = rawTag.substring(0, 8);
            } else {
                tag = rawTag;
            }
            if (currParamsMap.containsKey("noticeJson")) {
                noticeJson = currParamsMap.get("noticeJson");
            } else {
                noticeJson = null;
            }
            if (currParamsMap.containsKey("specialJson")) {
                specialJson = currParamsMap.get("specialJson");
            } else {
                specialJson = null;
            }
            if (currParamsMap.containsKey("specialSub")) {
                specialSub = currParamsMap.get("specialSub");
            } else {
                specialSub = null;
            }
            if (currParamsMap.containsKey("recName")) {
                recName = currParamsMap.get("recName");
            } else {
                recName = null;
            }
            recType = currParamsMap.containsKey("recType") ? currParamsMap.get("recType") : null;
            parentID = currParamsMap.containsKey("parentID") ? currParamsMap.get("parentID") : null;
            if (currParamsMap.containsKey("recTag")) {
                recTag = currParamsMap.get("recTag");
            } else {
                recTag = null;
            }
            if (currParamsMap.containsKey("recID")) {
                String recID = currParamsMap.get("recID");
            }
            countPraise = currParamsMap.containsKey("countPraise") ? currParamsMap.get("countPraise") : null;
            if (currParamsMap.containsKey("countClick")) {
                String countClick = currParamsMap.get("countClick");
            }
            videoUrl = currParamsMap.containsKey("videoUrl") ? currParamsMap.get("videoUrl") : null;
            List<RecSubColumn.RecSubsBean> recSubs;
            if (currParamsMap.containsKey("recSubs")
                    && (recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(currParamsMap.get("recSubs"))) != null) {
                subList.clear();
                for (int j = 0; j < recSubs.size(); j++) {
                    if (recSubs.get(j).getIsHide() == 0) {
                        subList.add(recSubs.get(j));
                    }
                }
            }
            if (currParamsMap.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> recArticles = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(currParamsMap.get("recArticles"));
                if (recArticles != null) {
                    articleBeans.clear();
                    for (int j = 0; j < recArticles.size(); j++) {
                        if (recArticles.get(j).getIsTop() == 0) {
                            articleBeans.add(recArticles.get(j));
                        }
                    }
                }
            }
            String rawPublishTime = currParamsMap.get("publishTime");
            if (rawPublishTime != null && !rawPublishTime.equals("")) {
                publishTime = DateUtil.formatTime(rawPublishTime);
            } else {
                publishTime = null;
            }
            String rawRealPublishTime = currParamsMap.get("realPublishTime");
            realPublishTime = rawRealPublishTime != null && !rawRealPublishTime.equals("") ? DateUtil.formatTime(rawRealPublishTime) : null;
            if (currParamsMap.containsKey("isCopyright")) {
                showCopyRight = currParamsMap.get("isCopyright");
            } else {
                showCopyRight = null;
            }
            imgUrl1 = currParamsMap.get("");
            imgUrl2 = currParamsMap.get("");
            imgUrl3 = currParamsMap.get("");
            imgUrl = currParamsMap.get("imgUrl");
            articleType = currParamsMap.get("articleType");
            if (!StringUtils.isEmpty(currParamsMap.get("countClick"))) {
                int clickCount = Integer.parseInt(currParamsMap.get("countClick"));
                if (clickCount > 10000) {
                    if ("6".equals(articleType)) {
                        countClickText = new BigDecimal(clickCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + ""
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        countClickText = new BigDecimal(clickCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + ""
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    countClickText = "6".equals(articleType)
                            ? currParamsMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join)
                            : currParamsMap.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                }
            } else {
                countClickText = null;
            }
            if (currParamsMap.containsKey("")) {
                subColumnId = currParamsMap.get("");
            }
            if (currParamsMap.containsKey("subname")) {
                subName = currParamsMap.get("subname");
            }
            if (currParamsMap.containsKey("suburl")) {
                subUrl = currParamsMap.get("suburl");
            }
        } else {
            realPublishTime = null;
            specialSub = null;
            tag = null;
            title = null;
            publishTime = null;
            articleType = null;
            noticeJson = null;
            specialJson = null;
            countClickText = null;
            recType = null;
            parentID = null;
            recTag = null;
            imgUrl = null;
            recName = null;
            imgUrl2 = null;
            imgUrl3 = null;
            imgUrl1 = null;
            showCopyRight = null;
            countPraise = null;
            videoUrl = null;
        }

        String isFlag = "";
        if (articleList.size() > position) {
            isFlag = articleList.get(position).get("isflag");
        }
        int itemFlag;
        if (StringUtils.isEmpty(isFlag)) {
            itemFlag = -1;
        } else {
            itemFlag = StringUtils.parseInt(isFlag);
        }
        switch (viewType) {
            case 0: {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.headerView.setHeaderData(topList);
                headerHolder.headerView.setHeaderCount(columnIndex);
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                if (isVideoColumn && viewType == 3) {
                    if (videoItemHeight == 0) {
                        ((VideoViewHolder) holder).videoRoot.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        videoItemHeight = ((VideoViewHolder) holder).videoRoot.getHeight();
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            ((VideoViewHolder) holder).videoRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }
                    if (videoBottomHeight == 0) {
                        ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        videoBottomHeight = ((VideoViewHolder) holder).bottomLayout.getHeight();
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }
                    if (viewType == 4) {
                        ((VideoViewHolder) holder).videoItemLayout.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).videoItemLayout.setVisibility(View.VISIBLE);
                    }
                    VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    videoHolder.videoItemLayout.setVisibility(View.VISIBLE);
                    videoHolder.oldStyleLayout.setVisibility(View.GONE);
                    videoHolder.normalLayout.setVisibility(View.GONE);
                    videoHolder.threeImagesLayout.setVisibility(View.GONE);
                    if (itemFlag == 2) {
                        videoHolder.topDivider.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) videoHolder.topDivider.getLayoutParams();
                        dividerParams.height = DensityUtil2.dip2px(context, 4.0F);
                        dividerParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                        dividerParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                        videoHolder.topDivider.setLayoutParams(dividerParams);
                    } else {
                        videoHolder.topDivider.setVisibility(View.GONE);
                    }
                    videoHolder.title = title;
                    videoHolder.videoCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                        applyThemeStyle(videoHolder.videoCopyright);
                    }
                    videoHolder.videoTopTitle.setText(StringUtils.clean(title));
                    videoHolder.videoTitleText.setText(StringUtils.clean(title));
                    if (!StringUtils.isBlank(column.showColRead) && column.showColRead.equals("1")) {
                        videoHolder.readCountText.setVisibility(View.GONE);
                        videoHolder.readCountIcon.setVisibility(View.GONE);
                    } else {
                        videoHolder.readCountText.setVisibility(View.VISIBLE);
                        videoHolder.readCountIcon.setVisibility(View.VISIBLE);
                    }
                    videoHolder.readCountText.setText("" + Integer.valueOf(currParamsMap.get("countClick")));
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.videoTagText.setVisibility(View.VISIBLE);
                        videoHolder.videoTagText.setText(tag);
                    } else {
                        videoHolder.videoTagText.setVisibility(View.GONE);
                    }
                    videoHolder.shareLayout.setVisibility(View.GONE);
                    videoHolder.wechatMomentsButton.setVisibility(View.GONE);
                    videoHolder.wechatButton.setVisibility(View.GONE);
                    videoHolder.bottomProgress.setVisibility(View.INVISIBLE);
                    if (countPraise.equals("0")) {
                        videoHolder.praiseCountText.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.praiseCountText.setVisibility(View.VISIBLE);
                    }
                    videoHolder.praiseCountText.setText(countPraise);
                    String fileId = articleList.get(position).get("fileID");
                    updatePraiseState(PraiseStore.getInstance().isPraised(fileId), videoHolder);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(imgUrl1).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.list_image_default)
                                .into(videoHolder.videoCover);
                    } else {
                        Glide.with(context).load(imgUrl1).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.list_image_default).into(videoHolder.videoCover);
                    }
                    videoHolder.videoView.setAVOptions(createAVOptions(videoUrl));
                    videoHolder.videoView.setBufferingIndicator(videoHolder.loadingView);
                    videoHolder.videoView.setMediaController(videoHolder.mediaController);
                    videoHolder.videoView.setDisplayAspectRatio(MediaController.DISPLAY_ASPECT_RATIO);
                    videoHolder.videoView.setLooping(false);
                    videoHolder.videoCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlePraise(false, null, articleList.get(position).get("fileID"), -1, "0");
                            clickedVideoPosition = position;
                            videoPrepared = false;
                            stopVideo();
                            currentVideoHolder = (VideoViewHolder) holder;
                            currentVideoHolder.videoView.setOnInfoListener(new PLOnInfoListener() {
                                @Override
                                public void onInfo(int what, int extra) {
                                    if (what == 3) {
                                        if (context.getResources().getBoolean(R.bool.use_news_analytics)) {
                                            String playUrl = "";
                                            String newsId = "";
                                            if (position < articleList.size()) {
                                                playUrl = articleList.get(position).get("videoUrl");
                                                if (StringUtils.isEmpty(playUrl)) {
                                                    playUrl = "";
                                                }
                                                newsId = articleList.get(position).get("fileID");
                                                if (StringUtils.isEmpty(newsId)) {
                                                    newsId = "";
                                                }
                                            }
                                            String uid = themeData.isLogins
                                                    ? String.valueOf(themeData.getAccountInfo().getUid())
                                                    : "";
                                            String newsUrl = ShareUrlConfig.getInstance().getHost() + "/news_detail?newsid="
                                                    + newsId + "_" + context.getResources().getString(R.string.post_sid);
                                            NewsAnalytics analytics = NewsAnalytics.getInstance(context);
                                            analytics.setVideoPlayInfo(uid, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(newsUrl) ? "" : newsUrl,
                                                    context.getResources().getString(R.string.news_analytics_organization_id),
                                                    playUrl);
                                            analytics.sendVideoPlay();
                                        }
                                        currentVideoHolder.playIcon.setVisibility(View.GONE);
                                        currentVideoHolder.videoCover.setVisibility(View.GONE);
                                        currentVideoHolder.fullScreenButton.setVisibility(View.VISIBLE);
                                        currentVideoHolder.controllerLayout.setVisibility(View.VISIBLE);
                                        currentVideoHolder.seekBar.setVisibility(View.VISIBLE);
                                        currentVideoHolder.currentTimeText.setVisibility(View.VISIBLE);
                                        currentVideoHolder.endTimeText.setVisibility(View.VISIBLE);
                                        currentVideoHolder.mediaController.hide();
                                        LogUtil.warn("", "onInfo\uff1a=====" + what + "===" + extra);
                                        videoPrepared = true;
                                    }
                                }
                            });
                            currentVideoHolder.videoView.setOnCompletionListener(new PLOnCompletionListener() {
                                @Override
                                public void onCompletion() {
                                    onVideoCompletion();
                                }
                            });
                            currentVideoHolder.videoView.setOnErrorListener(new PLOnErrorListener() {
                                @Override
                                public boolean onError(int errorCode) {
                                    LogUtil.warn("",
                                            "adapter\u91cc\u64ad\u653e\u5668\u7684\u9519\u8bef\u7801\uff1a====="
                                            + errorCode);
                                    if (errorCode == -3) {
                                        LogUtil.warn("",
                                                "\u9519\u8bef\u7801\u7684\u610f\u601d\u4e3a\uff1a\u7f51\u7edc\u5f02\u5e38");
                                    }
                                    if (errorCode == -2008) {
                                        LogUtil.warn("",
                                                "\u9519\u8bef\u7801\u7684\u610f\u601d\u4e3a\uff1a\u64ad\u653e\u5668\u5df2\u88ab\u9500\u6bc1\uff0c\u9700\u8981\u518d\u6b21 setVideoURL \u6216 prepareAsync");
                                        currentVideoHolder.videoView.setVideoPath(articleList.get(getPlayPosition()).get("videoUrl"));
                                        reportVideoError("", "");
                                    }
                                    if (errorCode == -4) {
                                        LogUtil.warn("",
                                                "\u9519\u8bef\u7801\u7684\u610f\u601d\u4e3a\uff1a\u62d6\u52a8\u5931\u8d25");
                                        stopVideo();
                                        reportVideoError("", "");
                                    }
                                    if (errorCode == -2) {
                                        LogUtil.warn("",
                                                "\u9519\u8bef\u7801\u7684\u610f\u601d\u4e3a\uff1a\u64ad\u653e\u5668\u6253\u5f00\u5931\u8d25");
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "");
                                        handler.sendMessageDelayed(handler.obtainMessage(10), 1000L);
                                    }
                                    return false;
                                }
                            });
                            currentVideoHolder.videoView.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
                                @Override
                                public void onSeekComplete() {
                                    LogUtil.info("", "");
                                    if (currentVideoHolder != null) {
                                        LogUtil.info("", "playState===" + currentVideoHolder.videoView.getPlayerState().toString());
                                        if (currentVideoHolder.videoView.getPlayerState() == PlayerState.PAUSED) {
                                            currentVideoHolder.videoView.start();
                                            LogUtil.info("", "PAUSED");
                                        }
                                        if (currentVideoHolder.videoView.getPlayerState() == PlayerState.COMPLETED) {
                                            onVideoCompletion();
                                            LogUtil.info("", "COMPLETED");
                                        }
                                        if (currentVideoHolder.videoView.getPlayerState() == PlayerState.PLAYING
                                                || currentVideoHolder.videoView.getPlayerState() == PlayerState.PLAYING_CACHE) {
                                            LogUtil.info("", "PLAYING OR PLAYING_CACHE");
                                            if (videoPlayListener != null && RvNewsAdapter.videoProgressListener != null) {
                                                scheduleProgressUpdate();
                                            }
                                        }
                                    }
                                }
                            });
                            currentVideoHolder.mediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
                                @Override
                                public void onHidden() {
                                    LogUtil.warn("", "\u63a7\u5236\u5668\u91cc\u7684hide\u56de\u8c03");
                                    handler.sendMessage(handler.obtainMessage(1));
                                    if (currentVideoHolder != null) {
                                        currentVideoHolder.bottomProgress.setVisibility(View.VISIBLE);
                                        currentVideoHolder.touchPlaceholder.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            currentVideoHolder.mediaController.setOnShownListener(new MediaController.OnShownListener() {
                                @Override
                                public void onShown() {
                                    LogUtil.warn("", "\u63a7\u5236\u5668\u91cc\u7684onShown\u56de\u8c03");
                                    handler.sendMessage(handler.obtainMessage(2));
                                    if (currentVideoHolder != null) {
                                        currentVideoHolder.bottomProgress.setVisibility(View.INVISIBLE);
                                        currentVideoHolder.touchPlaceholder.setVisibility(View.GONE);
                                    }
                                }
                            });
                            currentVideoHolder.mediaController.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    if (MotionEvent.ACTION_UP == event.getAction()) {
                                        if (currentVideoHolder.mediaController.getVisibility() == View.VISIBLE) {
                                            currentVideoHolder.mediaController.setVisibility(View.GONE);
                                            LogUtil.warn("", "adapter\u63a7\u5236\u5668\u91cc\u7684\u9690\u85cf2");
                                            currentVideoHolder.touchPlaceholder.setVisibility(View.VISIBLE);
                                        } else {
                                            currentVideoHolder.mediaController.show(MediaController.DEFAULT_TIMEOUT);
                                            LogUtil.warn("", "adapter\u63a7\u5236\u5668\u91cc\u7684\u663e\u793a2");
                                        }
                                    }
                                    return false;
                                }
                            });
                            currentVideoHolder.touchPlaceholder.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    if (MotionEvent.ACTION_UP == event.getAction() && isPlaying()) {
                                        if (currentVideoHolder.mediaController.getVisibility() == View.VISIBLE) {
                                            currentVideoHolder.mediaController.setVisibility(View.GONE);
                                            LogUtil.warn("", "adapter\u91cc\u5360\u4f4dview\u7684\u9690\u85cf");
                                            currentVideoHolder.touchPlaceholder.setVisibility(View.VISIBLE);
                                        } else {
                                            currentVideoHolder.touchPlaceholder.setVisibility(View.GONE);
                                            currentVideoHolder.mediaController.show(MediaController.DEFAULT_TIMEOUT);
                                            LogUtil.warn("", "");
                                        }
                                    }
                                    return isPlaying();
                                }
                            });
                            currentVideoHolder.fullScreenButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (videoPlayListener != null && videoPrepared) {
                                        videoPlayListener.onVideoPlay(((VideoViewHolder) holder).videoView, ((VideoViewHolder) holder).mediaController,
                                                ((VideoViewHolder) holder).title,
                                                ((VideoViewHolder) holder).currentTimeText.getText().toString(),
                                                ((VideoViewHolder) holder).endTimeText.getText().toString());
                                    }
                                }
                            });
                            currentVideoHolder.mediaController.setOnItemClick(new MediaController.OnItemClickListener() {
                                @Override
                                public void onItemClick(int item) {
                                    if (lastControllerItem == item) {
                                        return;
                                    }
                                    switch (item) {
                                        case 1:
                                            enterFullScreen();
                                            columnListFragment.setVideoPlaying(true);
                                            if (handler != null) {
                                                handler.sendMessage(handler.obtainMessage(1));
                                            }
                                            if (currentVideoHolder != null) {
                                                currentVideoHolder.videoTopLayout.setVisibility(View.GONE);
                                                currentVideoHolder.videoTopTitle.setVisibility(View.GONE);
                                                currentVideoHolder.touchPlaceholder.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        case 2:
                                            exitFullScreen();
                                            columnListFragment.setVideoPlaying(false);
                                            if (handler != null) {
                                                handler.sendMessage(handler.obtainMessage(2));
                                                currentVideoHolder.bottomProgress.setVisibility(View.INVISIBLE);
                                            }
                                            if (currentVideoHolder != null) {
                                                currentVideoHolder.videoTopLayout.setVisibility(View.VISIBLE);
                                                currentVideoHolder.videoTopTitle.setVisibility(View.VISIBLE);
                                                currentVideoHolder.touchPlaceholder.setVisibility(View.GONE);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    lastControllerItem = item;
                                }
                            });
                            startVideo(currentVideoHolder, clickedVideoPosition);
                            columnListFragment.setVideoPlaying(true);
                            columnListFragment.setPlayPosition(clickedVideoPosition);
                            columnListFragment.setPlayingHolder(currentVideoHolder);
                            if (autoPlay) {
                                View lastView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                                if (lastView != null) {
                                    RecyclerView.ViewHolder lastHolder = recyclerView.getChildViewHolder(lastView);
                                    if (lastHolder instanceof VideoViewHolder) {
                                        lastVisibleVideoHolder = (VideoViewHolder) lastHolder;
                                    }
                                } else {
                                    LogUtil.info("",
                                            "\u83b7\u53d6\u6700\u540e\u4e00\u4e2a\u53ef\u89c1view\u65f6\uff0c\u4e3a\u7a7a=====");
                                }
                            }
                        }
                    });
                    videoHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            handlePraise(false, null, articleList.get(position).get("fileID"), -1, "0");
                            detailVideoPosition = position;
                            HashMap<String, String> detailMap = articleList.get(position);
                            if (currentVideoHolder != null) {
                                if (detailVideoPosition != getPlayPosition()) {
                                    detailMap.put("currentPos", "");
                                } else if (isPlaying()) {
                                    LogUtil.warn("", "");
                                    detailMap.put("currentPos", "" + currentVideoHolder.videoView.getCurrentPosition());
                                } else {
                                    detailMap.put("currentPos", "");
                                    LogUtil.warn("", "");
                                }
                                currentVideoHolder.videoView.pause();
                                currentVideoHolder.videoView.stopPlayback();
                            } else {
                                ((VideoViewHolder) holder).videoView.pause();
                                ((VideoViewHolder) holder).videoView.stopPlayback();
                                detailMap.put("currentPos", "");
                            }
                            ArticleRouter.openVideoDetail(context, detailMap);
                        }
                    });
                    videoHolder.praiseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            String praiseFileId = articleList.get(position).get("fileID");
                            boolean praised = PraiseStore.getInstance().isPraised(praiseFileId);
                            handlePraise(!praised, (VideoViewHolder) holder, praiseFileId,
                                    Integer.valueOf(articleList.get(position).get("countPraise")), "2");
                        }
                    });
                    videoHolder.wechatMomentsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            columnListFragment.fromShare = true;
                            shareHelper.recordShare(userId, articleList.get(position).get("fileID"), "0", "3");
                            shareHelper.share("", articleList.get(position).get("title"), "",
                                    articleList.get(position).get(""),
                                    shareHelper.getShareUrl(Integer.valueOf(articleList.get(position).get("fileID")), context),
                                    ShareSDK.getPlatform(WechatMoments.NAME));
                        }
                    });
                    videoHolder.wechatButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            columnListFragment.fromShare = true;
                            shareHelper.recordShare(userId, articleList.get(position).get("fileID"), "0", "3");
                            shareHelper.share("", articleList.get(position).get("title"), "",
                                    articleList.get(position).get(""),
                                    shareHelper.getShareUrl(Integer.valueOf(articleList.get(position).get("fileID")), context),
                                    ShareSDK.getPlatform(Wechat.NAME));
                        }
                    });
                    videoHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareRouteItems.clear();
                            shareFunctionItems.clear();
                            HashMap<String, String> shareMap = articleList.get(position);
                            shareRouteItems.add(new ShareItem(R.drawable.share_wechat,
                                    context.getResources().getString(R.string.ssdk_wechat), shareMap.get(""),
                                    shareMap.get("videoUrl")));
                            shareRouteItems.add(new ShareItem(R.drawable.share_wechatmements,
                                    context.getResources().getString(R.string.ssdk_wechatmoments),
                                    shareMap.get(""), shareMap.get("videoUrl")));
                            shareRouteItems.add(new ShareItem(R.drawable.share_qq,
                                    context.getResources().getString(R.string.ssdk_qq), shareMap.get(""),
                                    shareMap.get("videoUrl")));
                            shareRouteItems.add(new ShareItem(R.drawable.share_qzone,
                                    context.getResources().getString(R.string.ssdk_qzone), shareMap.get(""),
                                    shareMap.get("videoUrl")));
                            shareRouteItems.add(new ShareItem(R.drawable.share_sina,
                                    context.getResources().getString(R.string.ssdk_sinaweibo),
                                    shareMap.get(""), shareMap.get("videoUrl")));
                            shareRouteItems.add(new ShareItem(R.drawable.share_message,
                                    context.getResources().getString(R.string.ssdk_shortmessage),
                                    shareMap.get(""), shareMap.get("videoUrl")));
                            shareRouteItems.add(new ShareItem(R.drawable.dialog_email,
                                    context.getResources().getString(R.string.ssdk_email), shareMap.get(""),
                                    shareMap.get("videoUrl")));
                            shareRouteItems.add(new ShareItem(R.drawable.share_copy,
                                    context.getResources().getString(R.string.logo_share_copylink),
                                    shareMap.get(""),
                                    shareHelper.getShareUrl(Integer.valueOf(shareMap.get("fileID")), context)));
                            shareFunctionItems.add(new ShareFunctionItem(R.drawable.dialog_comment,
                                    "", position, articleList.get(position)));
                            shareFunctionItems.add(new ShareFunctionItem(R.drawable.dialog_collect_new_nor,
                                    "", position, articleList.get(position)));
                            View popupView = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);
                            final Dialog dialog = new Dialog(context, R.style.style_dialog);
                            dialog.setContentView(popupView);
                            dialog.show();
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);
                            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                            attributes.width = (int) (defaultDisplay.getWidth() * 0.95);
                            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(attributes);
                            TypefaceTextView cancelView = (TypefaceTextView) popupView.findViewById(R.id.tv_cancle);
                            LinearLayout routeLayout = (LinearLayout) popupView.findViewById(R.id.ll_gallery_shareroute);
                            LinearLayout functionLayout = (LinearLayout) popupView.findViewById(R.id.ll_gallery_function);
                            ShareRouteHorizotalList routeList = new ShareRouteHorizotalList(activity, context, shareRouteItems,
                                    articleList.get(position).get("title"),
                                    shareHelper.getShareUrl(Integer.valueOf(articleList.get(position).get("fileID")), context),
                                    articleList.get(position).get("fileID"));
                            if (routeLayout != null) {
                                routeLayout.removeAllViews();
                            }
                            if (routeList != null && routeLayout.getChildCount() < 1) {
                                routeLayout.addView(routeList);
                            }
                            ShareFunctionHorizotalList functionList = new ShareFunctionHorizotalList(activity, context, shareFunctionItems);
                            if (functionLayout != null) {
                                functionLayout.removeAllViews();
                            }
                            if (functionList != null && functionLayout.getChildCount() < 1) {
                                functionLayout.addView(functionList);
                            }
                            shareFunctionItems.get(0).setDialog(dialog);
                            cancelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    break;
                }
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                videoHolder.videoItemLayout.setVisibility(View.GONE);
                videoHolder.normalLayout.setVisibility(View.VISIBLE);
                videoHolder.threeImagesLayout.setVisibility(View.VISIBLE);
                videoHolder.topDivider.setVisibility(View.VISIBLE);
                videoHolder.oldStyleLayout.setVisibility(View.GONE);
                videoHolder.image1.setVisibility(View.VISIBLE);
                videoHolder.image2.setVisibility(View.VISIBLE);
                videoHolder.image3.setVisibility(View.VISIBLE);
                TextView titleView;
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(imgUrl1) && !StringUtils.isEmpty(imgUrl2) && !StringUtils.isEmpty(imgUrl3)) {
                    // 三图样式
                    videoHolder.normalLayout.setVisibility(View.GONE);
                    videoHolder.threeImagesLayout.setVisibility(View.VISIBLE);
                    String image1Url = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? threeGifImageSuffix : threeImageSuffix);
                    if ("1".equals(defaultImageFlag)) {
                        videoHolder.image1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image1Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image1);
                            } else {
                                Glide.with(context).load(image1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image1);
                            }
                        } else {
                            videoHolder.image1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        videoHolder.image1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image1Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image1);
                            } else {
                                Glide.with(context).load(image1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image1);
                            }
                        } else {
                            videoHolder.image1.setImageDrawable(threeImageDrawable);
                            videoHolder.image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            videoHolder.image1.setAdjustViewBounds(true);
                        }
                    } else {
                        videoHolder.image1.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params1.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                    videoHolder.image1.setLayoutParams(params1);
                    String image2Url = imgUrl2 + (imgUrl2 != null && (imgUrl2.endsWith(".gif") || imgUrl2.endsWith(".GIF")) ? threeGifImageSuffix : threeImageSuffix);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(imgUrl2)) {
                            videoHolder.image2.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image2Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image2);
                            } else {
                                Glide.with(context).load(image2Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image2);
                            }
                        } else {
                            videoHolder.image2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        videoHolder.image2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl2)) {
                            videoHolder.image2.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image2Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image2);
                            } else {
                                Glide.with(context).load(image2Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image2);
                            }
                        } else {
                            videoHolder.image2.setImageDrawable(threeImageDrawable);
                            videoHolder.image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            videoHolder.image2.setAdjustViewBounds(true);
                        }
                    } else {
                        videoHolder.image2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params2.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                    videoHolder.image2.setLayoutParams(params2);
                    String image3Url = imgUrl3 + (imgUrl3 != null && (imgUrl3.endsWith(".gif") || imgUrl3.endsWith(".GIF")) ? threeGifImageSuffix : threeImageSuffix);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(imgUrl3)) {
                            videoHolder.image3.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image3Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image3);
                            } else {
                                Glide.with(context).load(image3Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image3);
                            }
                        } else {
                            videoHolder.image3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        videoHolder.image3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl3)) {
                            videoHolder.image3.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image3Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image3);
                            } else {
                                Glide.with(context).load(image3Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(videoHolder.image3);
                            }
                        } else {
                            videoHolder.image3.setImageDrawable(threeImageDrawable);
                            videoHolder.image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            videoHolder.image3.setAdjustViewBounds(true);
                        }
                    } else {
                        videoHolder.image3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    videoHolder.image3.setLayoutParams(params3);
                    videoHolder.threeImagesTitle.setText(StringUtils.clean(title));
                    titleView = videoHolder.threeImagesTitle;
                    videoHolder.threeImagesCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                        applyThemeStyle(videoHolder.threeImagesCopyright);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.threeImagesReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.threeImagesReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.threeImagesReadCount.setText(countClickText);
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        videoHolder.threeImagesPublishTime.setText(publishTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.threeImagesTag.setVisibility(View.VISIBLE);
                        videoHolder.threeImagesTag.setText(tag);
                    } else {
                        videoHolder.threeImagesTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.threeImagesTagIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.threeImagesTagIcon.setVisibility(View.GONE);
                    }
                    String subfix = currParamsMap.get("");
                    if (subfix != null && subfix.length() > 3) {
                        String suffix = subfix.substring(subfix.length() - 3, subfix.length());
                        LogUtil.warn("subfix", suffix);
                        if (suffix != null && suffix.equalsIgnoreCase("")) {
                            videoHolder.threeImagesTagIcon.setVisibility(View.VISIBLE);
                            videoHolder.threeImagesTagIcon.setBackgroundDrawable(voiceIconBm);
                        } else {
                            videoHolder.threeImagesTagIcon.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.threeImagesTagIcon.setBackgroundDrawable(videoIconBm);
                    }
                    videoHolder.threeImagesPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                        videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                            videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // 单图样式，图片在左或在右
                    videoHolder.normalLayout.setVisibility(View.VISIBLE);
                    videoHolder.threeImagesLayout.setVisibility(View.GONE);
                    videoHolder.leftImageLayout.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.rightImageLayout.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    videoHolder.leftImage.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.rightImage.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    String singleUrl = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? singleGifImageSuffix : singleImageSuffix);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            (imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage).setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(singleUrl).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(singleImageDrawable).into(imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage);
                            } else {
                                Glide.with(context).load(singleUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(singleImageDrawable)
                                        .into(imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage).setVisibility(View.GONE);
                            (imageOnLeft ? videoHolder.leftImageLayout : videoHolder.rightImageLayout).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            (imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage).setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(singleUrl).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(singleImageDrawable).into(imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage);
                            } else {
                                Glide.with(context).load(singleUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(singleImageDrawable)
                                        .into(imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage).setImageResource(defaultImageRes);
                            (imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? videoHolder.leftImage : videoHolder.rightImage).setVisibility(View.GONE);
                    }
                    videoHolder.normalTitle.setText(StringUtils.clean(title));
                    titleView = videoHolder.normalTitle;
                    videoHolder.normalCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                        applyThemeStyle(videoHolder.normalCopyright);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.normalReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.normalReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.normalReadCount.setText(countClickText);
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        videoHolder.normalPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        videoHolder.normalPublishTime.setText(publishTime);
                    }
                    videoHolder.normalPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.normalTag.setVisibility(View.VISIBLE);
                        videoHolder.normalTag.setText(tag);
                    } else {
                        videoHolder.normalTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.normalTagIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.normalTagIcon.setVisibility(View.GONE);
                    }
                    String subfix = currParamsMap.get("");
                    if (subfix != null && subfix.length() > 3) {
                        String suffix = subfix.substring(subfix.length() - 3, subfix.length());
                        LogUtil.warn("subfix", suffix);
                        if (suffix != null && suffix.equalsIgnoreCase("")) {
                            videoHolder.normalTagIcon.setVisibility(View.VISIBLE);
                            videoHolder.normalTagIcon.setBackgroundDrawable(voiceIconBm);
                        } else {
                            videoHolder.normalTagIcon.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.normalTagIcon.setBackgroundDrawable(videoIconBm);
                    }
                    videoHolder.livingTimeText.setVisibility(View.GONE);
                    if (articleType != null && articleType.equals("3")) {
                        videoHolder.typeText.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            videoHolder.typeText.setBackgroundDrawable(typeBackground);
                        } else if (themeData.themeGray == 0) {
                            videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                            videoHolder.typeText.setBackgroundDrawable(typeBackground);
                        } else {
                            videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        HashMap<String, String> livingMap = sortLivingList(currParamsMap, "living");
                        LogUtil.warn("livingStatusMap",
                                livingMap.get("showTime") + " : " + title + " : " + livingMap.get("livingStatus"));
                        TextView reminderView = imageOnLeft ? videoHolder.leftReminder : videoHolder.rightReminder;
                        if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                            videoHolder.livingTimeText.setVisibility(View.VISIBLE);
                            videoHolder.livingTimeText.setText(livingMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            if (themeData.themeGray == 1) {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                videoHolder.typeText.setBackgroundDrawable(typeBackground);
                            } else if (themeData.themeGray == 0) {
                                videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                videoHolder.typeText.setBackgroundDrawable(typeBackground);
                            } else {
                                videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(livingMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (livingStatus == 0) {
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                if (liveReminderMode == 0) {
                                    reminderView.setVisibility(View.VISIBLE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                }
                                if (!ReminderManager.hasReminder(context, Integer.valueOf(currParamsMap.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, currParamsMap));
                            } else if (1 == livingStatus) {
                                reminderView.setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                videoHolder.livingTimeText.setVisibility(View.VISIBLE);
                                videoHolder.livingTimeText.setText(livingMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                reminderView.setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                videoHolder.livingTimeText.setVisibility(View.GONE);
                            } else {
                                reminderView.setVisibility(View.GONE);
                                videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else if (themeData.themeGray == 0) {
                                    videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    videoHolder.typeText.setBackgroundDrawable(typeBackground);
                                } else {
                                    videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            reminderView.setVisibility(View.GONE);
                            videoHolder.typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                videoHolder.typeText.setBackgroundDrawable(typeBackground);
                            } else if (themeData.themeGray == 0) {
                                videoHolder.typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                videoHolder.typeText.setBackgroundDrawable(typeBackground);
                            } else {
                                videoHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                videoHolder.typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }
                        videoHolder.normalTag.setVisibility(View.GONE);
                        videoHolder.typeText.setVisibility(View.VISIBLE);
                        videoHolder.normalPublishTime.setVisibility(View.GONE);
                    } else {
                        videoHolder.typeText.setVisibility(View.GONE);
                    }
                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                        videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                            videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                videoHolder.itemLayout.setOnClickListener(new NewsClickListener(titleView, articleList.get(position), position));
                videoHolder.normalTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                videoHolder.threeImagesTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) videoHolder.topDivider.getLayoutParams();
                if (itemFlag == 0) {
                    dividerParams.height = DensityUtil2.dip2px(context, 0.5F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                } else {
                    dividerParams.height = DensityUtil2.dip2px(context, 4.0F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                }
                videoHolder.topDivider.setLayoutParams(dividerParams);
                break;
            }
            case 2: {
                ViewHolderImageNomal nomalHolder = (ViewHolderImageNomal) holder;
                nomalHolder.layNewsNomalTitle.setVisibility(View.GONE);
                nomalHolder.tvNewsItemTitle.setText(StringUtils.clean(title));
                nomalHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                nomalHolder.tvReadCount.setText(countClickText);
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    nomalHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    nomalHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    nomalHolder.tvNewsItemTag.setText(tag);
                } else {
                    nomalHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                nomalHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                    applyThemeStyle(nomalHolder.tvNewsItemCopyright);
                }
                nomalHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(imgUrl1)) {
                    String image1Url = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? threeGifImageSuffix : threeImageSuffix);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(image1Url).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(nomalHolder.saImgNewsImageRou1);
                    } else {
                        Glide.with(context).load(image1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(nomalHolder.saImgNewsImageRou1);
                    }
                } else {
                    nomalHolder.saImgNewsImageRou1.setImageDrawable(threeImageDrawable);
                    nomalHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                nomalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(imgUrl2)) {
                    String image2Url = imgUrl2 + (imgUrl2 != null && (imgUrl2.endsWith(".gif") || imgUrl2.endsWith(".GIF")) ? threeGifImageSuffix : threeImageSuffix);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(image2Url).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(nomalHolder.saImgNewsImageRou2);
                    } else {
                        Glide.with(context).load(image2Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(nomalHolder.saImgNewsImageRou2);
                    }
                } else {
                    nomalHolder.saImgNewsImageRou2.setImageDrawable(threeImageDrawable);
                    nomalHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                nomalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(imgUrl3)) {
                    String image3Url = imgUrl3 + (imgUrl3 != null && (imgUrl3.endsWith(".gif") || imgUrl3.endsWith(".GIF")) ? threeGifImageSuffix : threeImageSuffix);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(image3Url).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(nomalHolder.saImgNewsImageRou3);
                    } else {
                        Glide.with(context).load(image3Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(threeImageDrawable).into(nomalHolder.saImgNewsImageRou3);
                    }
                } else {
                    nomalHolder.saImgNewsImageRou3.setImageDrawable(threeImageDrawable);
                    nomalHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params1.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params2.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                nomalHolder.saImgNewsImageRou1.setLayoutParams(params1);
                nomalHolder.saImgNewsImageRou2.setLayoutParams(params2);
                nomalHolder.saImgNewsImageRou3.setLayoutParams(params3);
                if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                    nomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    nomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                nomalHolder.layNewsNomalContext.setOnClickListener(new NewsClickListener(nomalHolder.tvNewsItemTitle, articleList.get(position), position));
                nomalHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) nomalHolder.newsListNomalImgView.getLayoutParams();
                if (itemFlag == 0) {
                    dividerParams.height = DensityUtil2.dip2px(context, 0.5F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                } else {
                    dividerParams.height = DensityUtil2.dip2px(context, 4.0F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                }
                nomalHolder.newsListNomalImgView.setLayoutParams(dividerParams);
                break;
            }
            case 7: {
                LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + currParamsMap.toString());
                ViewHolderBig bigHolder = (ViewHolderBig) holder;
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                bigHolder.tvNewsItemTitle.setText(StringUtils.clean(title));
                bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                bigHolder.tvReadCount.setText(countClickText);
                String startTime = currParamsMap.get(startTimeKey);
                String activeValue = currParamsMap.get(activeKey);
                String voteValue = currParamsMap.get(voteKey);
                String voteEndValue = currParamsMap.get(voteEndKey);
                String askValue = currParamsMap.get(askKey);
                String askEndValue = currParamsMap.get(askEndKey);
                // 判断是活动、投票还是问答
                String activeTitle;
                HashMap<String, String> livingMap;
                String livingTime;
                String startTimeText;
                if (activeValue != null && !"null".equalsIgnoreCase(activeValue) && activeValue.length() > 0) {
                    activeTitle = "active";
                    livingMap = sortLivingList(currParamsMap, "active");
                    livingTime = livingMap.get("showTime");
                    startTimeText = livingTime;
                } else if (voteValue != null && !"null".equalsIgnoreCase(voteValue) && voteValue.length() > 0) {
                    activeTitle = "vote";
                    livingMap = sortLivingList(currParamsMap, "vote");
                    livingTime = livingMap.get("showTime");
                    startTimeText = livingTime;
                } else if (askValue == null || "null".equalsIgnoreCase(askValue) || askValue.length() <= 0) {
                    startTimeText = activeValue;
                    livingTime = startTime;
                    activeTitle = "";
                    livingMap = null;
                } else {
                    activeTitle = "";
                    livingMap = sortLivingList(currParamsMap, "");
                    livingTime = livingMap.get("showTime");
                    startTimeText = livingTime;
                }
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                    if ("0".equals(livingMap.get("livingStatus"))) {
                        bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (themeData.themeGray == 1) {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else if (themeData.themeGray == 0) {
                            bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(livingTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(startTimeText + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(livingMap.get("livingStatus"))) {
                        bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (themeData.themeGray == 1) {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else if (themeData.themeGray == 0) {
                            bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(livingTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("".equalsIgnoreCase(activeTitle)) {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (livingMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(activeTitle)) {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(activeTitle)) {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("".equalsIgnoreCase(activeTitle)) {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else if (themeData.themeGray == 0) {
                            bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else {
                            bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isEmpty(livingTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(livingTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(activeTitle)) {
                        bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(activeTitle)) {
                        bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("".equalsIgnoreCase(activeTitle)) {
                        bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                }
                if (!StringUtils.isEmpty(tag)) {
                    bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemTag.setText(tag);
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                    applyThemeStyle(bigHolder.tvNewsItemCopyright);
                }
                if (!StringUtils.isEmpty(imgUrl1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, ""));
                    }
                    int sizeScale;
                    if (bigPicType == 2 || bigPicType != 1) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    LogUtil.debug("SubDetailAdapter",
                            "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + sizeScale);
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    String bigImageUrl = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? "" : "");
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(bigImageUrl).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(sizeScale == 3 ? defaultDrawable : bigImageDrawable).error(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                .into(bigHolder.imgNewsItemBigImageRou);
                    } else {
                        Glide.with(context).load(bigImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(sizeScale == 3 ? defaultDrawable : bigImageDrawable).error(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                .into(bigHolder.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, ""));
                    }
                    int sizeScale;
                    if (bigPicType != 2 && bigPicType != 0) {
                        if (bigPicType == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? defaultDrawable : bigImageDrawable);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                if (articleType != null && articleType.equals("2")) {
                    bigHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.imgNewsItemTag.setVisibility(View.GONE);
                }
                String subfix = currParamsMap.get("");
                if (subfix != null && subfix.length() > 0) {
                    bigHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemTag.setBackgroundDrawable(voiceIconBm);
                } else {
                    bigHolder.imgNewsItemTag.setBackgroundDrawable(videoIconBm);
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsClickListener(bigHolder.tvNewsItemTitle, articleList.get(position), position));
                bigHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) bigHolder.newsItemBigTopView.getLayoutParams();
                if (itemFlag == 0) {
                    dividerParams.height = DensityUtil2.dip2px(context, 0.5F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                } else {
                    dividerParams.height = DensityUtil2.dip2px(context, 4.0F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                }
                bigHolder.newsItemBigTopView.setLayoutParams(dividerParams);
                break;
            }
            case 8: {
                ViewHolderAd adHolder = (ViewHolderAd) holder;
                adHolder.tvNewsItemTitle.setText(StringUtils.clean(title));
                adHolder.vNewsItem.setVisibility(View.VISIBLE);
                adHolder.imgNewsItemImage.setVisibility(View.GONE);
                adHolder.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                String adImageUrl = imgUrl;
                if (!StringUtils.isEmpty(adImageUrl)) {
                    if (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")) {
                        int sizeScale;
                        if (currParamsMap != null && !StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(currParamsMap.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        adHolder.layoutAdRatio.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                        adImageUrl = adImageUrl + (adImageUrl != null && (adImageUrl.endsWith(".gif") || adImageUrl.endsWith(".GIF")) ? "" : "");
                    }
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(adImageUrl).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(adHolder.imgNewsItemImageRou);
                    } else {
                        Glide.with(context).load(adImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(adHolder.imgNewsItemImageRou);
                    }
                } else {
                    adHolder.imgNewsItemImageRou.setImageDrawable(defaultDrawable);
                    adHolder.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adHolder.imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                // 新老版开关
                if (column != null && "".equals(column.columnStyle)) {
                    adHolder.vNeworold.setVisibility(View.VISIBLE);
                } else {
                    adHolder.vNeworold.setVisibility(View.GONE);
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
                int sizeScale = 5;
                ViewHolderBig bigHolder = (ViewHolderBig) holder;
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                bigHolder.tvNewsItemTitle.setText(StringUtils.clean(title));
                if (articleType != null && articleType.equals("6")) {
                    bigHolder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                bigHolder.tvReadCount.setText(countClickText);
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                bigHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(tag)) {
                    bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemTag.setText(tag);
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                    applyThemeStyle(bigHolder.tvNewsItemCopyright);
                }
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                if (articleType != null && articleType.equals("3")) {
                    bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                    } else if (themeData.themeGray == 0) {
                        bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                    } else {
                        bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {
                    HashMap<String, String> livingMap = sortLivingList(currParamsMap, "living");
                    if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                        bigHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemLivingTime.setText(livingMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else if (themeData.themeGray == 0) {
                            bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else {
                            bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        if ("0".equals(livingMap.get("livingStatus"))) {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else if (themeData.themeGray == 0) {
                                bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else {
                                bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderManager.hasReminder(context, Integer.valueOf(currParamsMap.get("fileID")))) {
                                bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            bigHolder.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(bigHolder.tvNewsLivingReminder, currParamsMap));
                        } else if ("1".equals(livingMap.get("livingStatus"))) {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else if (themeData.themeGray == 0) {
                                bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else {
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                            bigHolder.tvNewsItemLivingTime.setText(livingMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingMap.get("livingStatus"))) {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else if (themeData.themeGray == 0) {
                                bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else {
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else if (themeData.themeGray == 0) {
                                bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                            } else {
                                bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        bigHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else if (themeData.themeGray == 0) {
                            bigHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            bigHolder.tvNewsItemType.setBackgroundDrawable(typeBackground);
                        } else {
                            bigHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            bigHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    bigHolder.tvNewsItemType.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(imgUrl1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, ""));
                    }
                    if (bigPicType == 2) {
                        sizeScale = 3;
                    }
                    LogUtil.debug("SubDetailAdapter",
                            "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + sizeScale);
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    String bigImageUrl = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? "" : "");
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(bigImageUrl).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(sizeScale == 3 ? defaultDrawable : bigImageDrawable).error(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                .into(bigHolder.imgNewsItemBigImageRou);
                    } else {
                        Glide.with(context).load(bigImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(sizeScale == 3 ? defaultDrawable : bigImageDrawable).error(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                .into(bigHolder.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, ""))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, ""));
                    }
                    if (bigPicType != 2 && bigPicType != 0) {
                        if (bigPicType != 1) {
                            sizeScale = 0;
                        }
                    } else {
                        sizeScale = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? defaultDrawable : bigImageDrawable);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                if (articleType != null && articleType.equals("2")) {
                    bigHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.imgNewsItemTag.setVisibility(View.GONE);
                }
                String subfix = currParamsMap.get("");
                if (subfix != null && subfix.length() > 0) {
                    bigHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemTag.setBackgroundDrawable(voiceIconBm);
                } else {
                    bigHolder.imgNewsItemTag.setBackgroundDrawable(videoIconBm);
                }
                if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsClickListener(bigHolder.tvNewsItemTitle, articleList.get(position), position));
                bigHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) bigHolder.newsItemBigTopView.getLayoutParams();
                if (itemFlag == 0) {
                    dividerParams.height = DensityUtil2.dip2px(context, 0.5F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                } else {
                    dividerParams.height = DensityUtil2.dip2px(context, 4.0F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                }
                bigHolder.newsItemBigTopView.setLayoutParams(dividerParams);
                break;
            }
            case 16:
                if (columns != null && columns.size() > 0) {
                    ViewPagerGridView gridView = new ViewPagerGridView(context, columns, gridColumnNum, itemFlag);
                    if (gridView != null) {
                        ViewHolderSubColumn subColumnHolder = (ViewHolderSubColumn) holder;
                        if (subColumnHolder.layoutGallery.getChildCount() < 1) {
                            subColumnHolder.layoutGallery.addView(gridView);
                        }
                    }
                } else {
                    ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 17:
                if (subList != null && subList.size() > 0) {
                    if (themeData.isLogins) {
                        // 已登录
                        ViewHolderRec recHolder = (ViewHolderRec) holder;
                        recHolder.itemSubHomeRecLogins.setVisibility(View.VISIBLE);
                        recHolder.itemSubHomeRecLogouts.setVisibility(View.GONE);
                        if (subList.size() == 4) {
                            recHolder.layRecItem2.setVisibility(View.VISIBLE);
                            recHolder.layRecItem3.setVisibility(View.VISIBLE);
                            recHolder.layRecItem4.setVisibility(View.VISIBLE);
                            recHolder.tvRecItem2.setText(subList.get(1).getColumnName() != null && !subList.get(1).getColumnName().equals("") ? subList.get(1).getColumnName().toString() : "");
                            recHolder.tvRecItem3.setText(subList.get(2).getColumnName() != null && !subList.get(2).getColumnName().equals("") ? subList.get(2).getColumnName().toString() : "");
                            recHolder.tvRecItem4.setText(subList.get(3).getColumnName() != null && !subList.get(3).getColumnName().equals("") ? subList.get(3).getColumnName().toString() : "");
                            if (!loadImages) {
                                recHolder.ivRecItem2.setImageDrawable(defaultSubImage);
                                recHolder.ivRecItem3.setImageDrawable(defaultSubImage);
                                recHolder.ivRecItem4.setImageDrawable(defaultSubImage);
                                recHolder.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem2.setAdjustViewBounds(true);
                                recHolder.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem3.setAdjustViewBounds(true);
                                recHolder.ivRecItem4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem4.setAdjustViewBounds(true);
                            } else if (themeData.themeGray == 1) {
                                Glide.with(context).load(subList.get(1).getImgUrl() != null && !subList.get(1).getImgUrl().equals("") ? subList.get(1).getImgUrl().toString() : "").centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem2);
                                Glide.with(context).load(subList.get(2).getImgUrl() != null && !subList.get(2).getImgUrl().equals("") ? subList.get(2).getImgUrl().toString() : "").centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem3);
                                Glide.with(context).load(subList.get(3).getImgUrl() != null && !subList.get(3).getImgUrl().equals("") ? subList.get(3).getImgUrl().toString() : "").centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem4);
                            } else {
                                Glide.with(context).load(subList.get(1).getImgUrl() != null && !subList.get(1).getImgUrl().equals("") ? subList.get(1).getImgUrl().toString() : "").centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem2);
                                Glide.with(context).load(subList.get(2).getImgUrl() != null && !subList.get(2).getImgUrl().equals("") ? subList.get(2).getImgUrl().toString() : "").centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem3);
                                Glide.with(context).load(subList.get(3).getImgUrl() != null && !subList.get(3).getImgUrl().equals("") ? subList.get(3).getImgUrl().toString() : "").centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem4);
                            }
                        } else if (subList.size() == 3) {
                            recHolder.layRecItem2.setVisibility(View.VISIBLE);
                            recHolder.layRecItem3.setVisibility(View.VISIBLE);
                            recHolder.layRecItem4.setVisibility(View.GONE);
                            recHolder.tvRecItem2.setText(subList.get(1).getColumnName() != null && !subList.get(1).getColumnName().equals("") ? subList.get(1).getColumnName().toString() : "");
                            recHolder.tvRecItem3.setText(subList.get(2).getColumnName() != null && !subList.get(2).getColumnName().equals("") ? subList.get(2).getColumnName().toString() : "");
                            if (!loadImages) {
                                recHolder.ivRecItem2.setImageDrawable(defaultSubImage);
                                recHolder.ivRecItem3.setImageDrawable(defaultSubImage);
                                recHolder.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem2.setAdjustViewBounds(true);
                                recHolder.ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem3.setAdjustViewBounds(true);
                            } else if (themeData.themeGray == 1) {
                                Glide.with(context).load(subList.get(1).getImgUrl() != null && !subList.get(1).getImgUrl().equals("") ? subList.get(1).getImgUrl().toString() : "").centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem2);
                                Glide.with(context).load(subList.get(2).getImgUrl() != null && !subList.get(2).getImgUrl().equals("") ? subList.get(2).getImgUrl().toString() : "").centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem3);
                            } else {
                                Glide.with(context).load(subList.get(1).getImgUrl() != null && !subList.get(1).getImgUrl().equals("") ? subList.get(1).getImgUrl().toString() : "").centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem2);
                                Glide.with(context).load(subList.get(2).getImgUrl() != null && !subList.get(2).getImgUrl().equals("") ? subList.get(2).getImgUrl().toString() : "").centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem3);
                            }
                        } else if (subList.size() == 2) {
                            recHolder.layRecItem2.setVisibility(View.VISIBLE);
                            recHolder.layRecItem3.setVisibility(View.GONE);
                            recHolder.layRecItem4.setVisibility(View.GONE);
                            recHolder.tvRecItem2.setText(subList.get(1).getColumnName() != null && !subList.get(1).getColumnName().equals("") ? subList.get(1).getColumnName().toString() : "");
                            if (!loadImages) {
                                recHolder.ivRecItem2.setImageDrawable(defaultSubImage);
                                recHolder.ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                recHolder.ivRecItem2.setAdjustViewBounds(true);
                            } else if (themeData.themeGray == 1) {
                                Glide.with(context).load(subList.get(1).getImgUrl() != null && !subList.get(1).getImgUrl().equals("") ? subList.get(1).getImgUrl().toString() : "").centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem2);
                            } else {
                                Glide.with(context).load(subList.get(1).getImgUrl() != null && !subList.get(1).getImgUrl().equals("") ? subList.get(1).getImgUrl().toString() : "").centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem2);
                            }
                        } else if (subList.size() == 1) {
                            recHolder.layRecItem2.setVisibility(View.GONE);
                            recHolder.layRecItem3.setVisibility(View.GONE);
                            recHolder.layRecItem4.setVisibility(View.GONE);
                        }
                        recHolder.tvRecItem1.setText(subList.get(0).getColumnName() != null && !subList.get(0).getColumnName().equals("") ? subList.get(0).getColumnName().toString() : "");
                        if (!loadImages) {
                            recHolder.ivRecItem1.setImageDrawable(defaultSubImage);
                            recHolder.ivRecItem1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            recHolder.ivRecItem1.setAdjustViewBounds(true);
                        } else if (themeData.themeGray == 1) {
                            Glide.with(context).load(subList.get(0).getImgUrl() != null && !subList.get(0).getImgUrl().equals("") ? subList.get(0).getImgUrl().toString() : "").centerCrop()
                                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem1);
                        } else {
                            Glide.with(context).load(subList.get(0).getImgUrl() != null && !subList.get(0).getImgUrl().equals("") ? subList.get(0).getImgUrl().toString() : "").centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage).into(recHolder.ivRecItem1);
                        }
                        final ImageView imageline1 = recHolder.ivRecItem1;
                        recHolder.layRecItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    openSubscribeDetail(0, imageline1);
                                }
                            }

                            private void openSubscribeDetail(int index, ImageView shareView) {
                                Intent intent = new Intent();
                                intent.putExtra("", "" + subList.get(index).getColumnID() != null && !("" + subList.get(index).getColumnID()).equals("") ? "" + subList.get(index).getColumnID() : "");
                                intent.putExtra("news_title", subList.get(index).getColumnName() != null && !subList.get(index).getColumnName().equals("") ? subList.get(index).getColumnName().toString() : "");
                                intent.putExtra("columnFullName", subList.get(index).getColumnName() != null && !subList.get(index).getColumnName().equals("") ? subList.get(index).getColumnName().toString() : "");
                                intent.putExtra("logourl", subList.get(index).getImgUrl().toString() + (subList.get(index).getImgUrl() != null && (subList.get(index).getImgUrl().toString().endsWith(".gif") || subList.get(index).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
                                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create(shareView, "" + subList.get(index).getColumnID()));
                                int subscribeStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subscribeStyle == 0) {
                                    LogUtil.info("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    LogUtil.info("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, compat.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });
                        final ImageView imageline2 = recHolder.ivRecItem2;
                        recHolder.layRecItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("", "" + subList.get(1).getColumnID() != null && !("" + subList.get(1).getColumnID()).equals("") ? "" + subList.get(1).getColumnID() : "");
                                    intent.putExtra("news_title", subList.get(1).getColumnName() != null && !subList.get(1).getColumnName().equals("") ? subList.get(1).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", subList.get(1).getColumnName() != null && !subList.get(1).getColumnName().equals("") ? subList.get(1).getColumnName().toString() : "");
                                    intent.putExtra("logourl", subList.get(1).getImgUrl().toString() + (subList.get(1).getImgUrl() != null && (subList.get(1).getImgUrl().toString().endsWith(".gif") || subList.get(1).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create(imageline2, "" + subList.get(1).getColumnID()));
                                    int subscribeStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (subscribeStyle == 0) {
                                        LogUtil.info("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        LogUtil.info("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(intent, compat.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                        final ImageView imageline3 = recHolder.ivRecItem3;
                        recHolder.layRecItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("", "" + subList.get(2).getColumnID() != null && !("" + subList.get(2).getColumnID()).equals("") ? "" + subList.get(2).getColumnID() : "");
                                    intent.putExtra("news_title", subList.get(2).getColumnName() != null && !subList.get(2).getColumnName().equals("") ? subList.get(2).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", subList.get(2).getColumnName() != null && !subList.get(2).getColumnName().equals("") ? subList.get(2).getColumnName().toString() : "");
                                    intent.putExtra("logourl", subList.get(2).getImgUrl().toString() + (subList.get(2).getImgUrl() != null && (subList.get(2).getImgUrl().toString().endsWith(".gif") || subList.get(2).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create(imageline3, "" + subList.get(2).getColumnID()));
                                    int subscribeStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (subscribeStyle == 0) {
                                        LogUtil.info("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        LogUtil.info("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(intent, compat.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                        final ImageView imageline4 = recHolder.ivRecItem4;
                        recHolder.layRecItem4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("", "" + subList.get(3).getColumnID() != null && !("" + subList.get(3).getColumnID()).equals("") ? "" + subList.get(3).getColumnID() : "");
                                    intent.putExtra("news_title", subList.get(3).getColumnName() != null && !subList.get(3).getColumnName().equals("") ? subList.get(3).getColumnName().toString() : "");
                                    intent.putExtra("columnFullName", subList.get(3).getColumnName() != null && !subList.get(3).getColumnName().equals("") ? subList.get(3).getColumnName().toString() : "");
                                    intent.putExtra("logourl", subList.get(3).getImgUrl().toString() + (subList.get(3).getImgUrl() != null && (subList.get(3).getImgUrl().toString().endsWith(".gif") || subList.get(3).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            Pair.create(imageline4, "" + subList.get(3).getColumnID()));
                                    int subscribeStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                    if (subscribeStyle == 0) {
                                        LogUtil.info("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                        intent.setClass(context, SubDetailActivityK.class);
                                    } else {
                                        LogUtil.info("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                        intent.setClass(context, NewSubDetailActivityK.class);
                                    }
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        context.startActivity(intent, compat.toBundle());
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });
                        if (subList.size() >= 4) {
                            recHolder.tvRecTitle.setVisibility(View.VISIBLE);
                            recHolder.layRecTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, SubHomeMoreActivityK.class);
                                        intent.putExtra("", subColumnId);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            recHolder.tvRecTitle.setVisibility(View.GONE);
                        }
                        break;
                    }
                    // 未登录
                    ViewHolderRec recHolder = (ViewHolderRec) holder;
                    recHolder.itemSubHomeRecLogins.setVisibility(View.GONE);
                    recHolder.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);
                    itemMaps = new ArrayList<>();
                    // 最多显示20个
                    int count = subList != null && subList.size() > 0 ? subList.size() >= 20 ? 20 : subList.size() : 0;
                    for (int i = 0; i < count; i++) {
                        HashMap<String, String> recMap = new HashMap<>();
                        recMap.put("", "" + subList.get(i).getColumnID());
                        recMap.put("url", "" + subList.get(i).getImgUrl());
                        recMap.put("name", "" + subList.get(i).getColumnName());
                        itemMaps.add(recMap);
                    }
                    subscribeAdapter = new SubExpGridAdapter(itemMaps, context, activity, this);
                    recHolder.subRecommendGv.setAdapter(subscribeAdapter);
                    recHolder.subRecommendTv.setTextColor(themeColor);
                    recHolder.subRecommendTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickGuard.isFastClick()) {
                                if (recommendFollowEnabled) {
                                    String uid;
                                    if (themeData.getAccountInfo() != null) {
                                        uid = "" + themeData.getAccountInfo().getUid();
                                    } else {
                                        uid = "";
                                    }
                                    HashMap<String, String> paramMap = new HashMap<>();
                                    String sign = null;
                                    try {
                                        String postSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                                        String columnId = subColumnId;
                                        PushManager pushManager = PushManager.getInstance();
                                        ReaderApplication.getInstace();
                                        sign = SignUtil.sign("",
                                                postSid + uid + columnId
                                                + pushManager.getClientid(ReaderApplication.applicationContext) + "");
                                    } catch (GeneralSecurityException e) {
                                        e.printStackTrace();
                                    }
                                    paramMap.put("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                                    paramMap.put("", subColumnId);
                                    paramMap.put("uid", uid);
                                    paramMap.put("type", "1");
                                    PushManager pushManager = PushManager.getInstance();
                                    ReaderApplication.getInstace();
                                    paramMap.put("deviceID", pushManager.getClientid(ReaderApplication.applicationContext));
                                    paramMap.put("sign", sign);
                                    RequestManager.getInstance()
                                            .postRequestWithParams("https://h5.newsapp.example/api/".replace("api/", "")
                                            + "subscribe/subColFollow?", paramMap, new RequestCallback() {
                                        @Override
                                        public void onFail(Object response) {
                                            handleFailure((String) response);
                                        }

                                        @Override
                                        public void onSuccess(Object response) {
                                            handleSuccess((String) response);
                                        }

                                        public void handleSuccess(String result) {
                                            if (result != null && result != "") {
                                                FolSubscribeBean followBean = FolSubscribeBean.objectFromData(result);
                                                if (followBean != null) {
                                                    for (int j = 0; j < followBean.getCids().size(); j++) {
                                                        if (followBean.getCids().get(j).isSuccess()) {
                                                            followSucceeded = true;
                                                        }
                                                    }
                                                }
                                                if (followSucceeded) {
                                                    recommendFollowEnabled = false;
                                                    ((ViewHolderRec) holder).subRecommendTv
                                                            .setText(context.getResources().getString(R.string.sub_explore_more));
                                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                                            context.getResources().getString(R.string.sub_dy_success));
                                                } else {
                                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                                            context.getResources().getString(R.string.sub_dy_fail));
                                                }
                                            }
                                        }

                                        public void handleFailure(String result) {
                                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                                    context.getResources().getString(R.string.sub_dy_fail));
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
                        }
                    });
                    ((GradientDrawable) recHolder.subRecommendTv.getBackground()).setStroke(1, themeColor);
                    // 每行最多4个，按行数计算 GridView 高度
                    int itemHeight = DensityUtil2.dip2px(context, 120.0F);
                    int rows = itemMaps.size() / 4;
                    int rowCount = itemMaps.size() % 4 > 0 ? rows + 1 : rows;
                    ViewGroup.LayoutParams layoutParams = recHolder.subRecommendGv.getLayoutParams();
                    layoutParams.height = rowCount * itemHeight + DensityUtil2.dip2px(context, 20.0F);
                    recHolder.subRecommendGv.setLayoutParams(layoutParams);
                    subscribeAdapter.notifyDataSetChanged();
                    break;
                }
                new View(context).setMinimumHeight(0);
                break;
            case 18:
                if (noticeJson != null) {
                    ViewHolderQuick quickHolder = (ViewHolderQuick) holder;
                    quickHolder.quickMarquee.stop();
                    final NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        quickHolder.newsListQuickNormalItem.setVisibility(View.GONE);
                        quickHolder.vQuickTop.setVisibility(topList != null && topList.size() > 0 ? View.GONE : View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(noticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.new_list_quick_item_image).fitCenter()
                                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .into(quickHolder.imgQuickMarquee);
                        } else {
                            Glide.with(context).load(noticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(R.drawable.new_list_quick_item_image).fitCenter()
                                    .into(quickHolder.imgQuickMarquee);
                        }
                        List<String> titles = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        int noticeCount = noticeColumn.getColumn().getNoticeCount();
                        int size = noticeColumn.getList().size();
                        if (size >= noticeCount) {
                            for (int i = 0; i < noticeCount; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < size; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }
                        quickHolder.quickMarquee.setOnClickListener(quickHolder.quickMarquee);
                        quickHolder.quickMarquee.startWithList(titles);
                        quickHolder.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(index));
                                HashMap<String, String> articleMap = jsonToMap(json);
                                if (articleMap != null) {
                                    bindArticleClick(null, articleMap);
                                }
                            }
                        });
                        quickHolder.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 1);
                                    bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        if (size > 1) {
                            quickHolder.txtMoreQuick.setVisibility(View.VISIBLE);
                            quickHolder.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("topStyle", 1);
                                        bundle.putInt("listStyle", 1);
                                        bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(noticeColumn));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            quickHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                        break;
                    }
                    quickHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                    quickHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                    String columnName = noticeColumn.getColumn().getColumnName();
                    if (columnName.length() > 6) {
                        columnName = columnName.substring(0, 6);
                    }
                    String quickTag = noticeColumn.getList().get(0).getTag();
                    if (quickTag != null && quickTag.length() > 3) {
                        quickTag = quickTag.substring(0, 3);
                    }
                    quickHolder.vQuickTop.setVisibility(topList != null && topList.size() > 0 ? View.GONE : View.VISIBLE);
                    quickHolder.tvQuickTitle.setText(columnName);
                    if (themeData.themeGray == 1) {
                        quickHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        quickHolder.vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
                    }
                    if (noticeColumn.getColumn().getArticleSize() >= 3) {
                        quickHolder.layQuickMore.setVisibility(View.VISIBLE);
                        quickHolder.layQuickItem3.setVisibility(View.VISIBLE);
                        quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                        quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                        quickHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                        quickHolder.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                        quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                        quickHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                        quickHolder.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() != null && !noticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);
                        String rawTag2 = noticeColumn.getList().get(1).getTag();
                        String rawTag3 = noticeColumn.getList().get(2).getTag();
                        String quickTag2 = rawTag2 != null && rawTag2.length() > 3 ? rawTag2.substring(0, 3) : rawTag2;
                        String quickTag3 = rawTag3 != null && rawTag3.length() > 3 ? rawTag3.substring(0, 3) : rawTag3;
                        quickHolder.tvQuickTag1.setText(quickTag);
                        quickHolder.tvQuickTag2.setText(quickTag2);
                        quickHolder.tvQuickTag3.setText(quickTag3);
                        quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(1));
                                HashMap<String, String> articleMap = jsonToMap(json);
                                if (articleMap != null) {
                                    bindArticleClick(null, articleMap);
                                }
                            }
                        });
                        quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String json = new Gson().toJson((Object) noticeColumn.getList().get(2));
                                HashMap<String, String> articleMap = jsonToMap(json);
                                if (articleMap != null) {
                                    bindArticleClick(null, articleMap);
                                }
                            }
                        });
                        quickHolder.layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 2);
                                    bundle.putSerializable("column", ColumnConverter.fromNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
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
                        if (noticeColumn.getColumn().getArticleSize() == 2) {
                            String rawTag2 = noticeColumn.getList().get(1).getTag();
                            String quickTag2 = rawTag2 != null && rawTag2.length() > 3 ? rawTag2.substring(0, 3) : rawTag2;
                            quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                            quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            quickHolder.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag1.setText(quickTag);
                            quickHolder.tvQuickTag2.setText(quickTag2);
                            quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String json = new Gson().toJson((Object) noticeColumn.getList().get(1));
                                    HashMap<String, String> articleMap = jsonToMap(json);
                                    if (articleMap != null) {
                                        bindArticleClick(null, articleMap);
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
                        } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                            quickHolder.layQuickItem2.setVisibility(View.GONE);
                            quickHolder.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            quickHolder.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag1.setText(quickTag);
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
                            String json = new Gson().toJson((Object) noticeColumn.getList().get(0));
                            HashMap<String, String> articleMap = jsonToMap(json);
                            if (articleMap != null) {
                                bindArticleClick(null, articleMap);
                            }
                        }
                    });
                }
                break;
            case 19:
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity entity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String readCountSetting = context.getString(R.string.isShowReadCount);
                    String liveReadCountSetting = context.getString(R.string.isShowLiveReadCount);
                    if (themeData != null && themeData.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (themeData != null && !themeData.isHideAllReadCount) {
                        if (entity != null && entity.showColRead != null && entity.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(readCountSetting) && readCountSetting.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(liveReadCountSetting) && liveReadCountSetting.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(readCountSetting) && readCountSetting.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideReadCount;
                        }
                        if (!StringUtils.isEmpty(liveReadCountSetting) && liveReadCountSetting.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideReadCount;
                        }
                    }
                    String publishTimeSetting = context.getString(R.string.isShowPublishTime);
                    if (themeData != null && themeData.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (themeData != null && !themeData.isHideAllPublishDate) {
                        if (entity != null && entity.showColPubTime != null && entity.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(publishTimeSetting) && publishTimeSetting.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(publishTimeSetting) && publishTimeSetting.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }
                    if (entity != null) {
                        ViewHolderSpecial specialHolder = (ViewHolderSpecial) holder;
                        if (specialSub != null) {
                            specialHolder.tvSpecialNum.setVisibility(View.VISIBLE);
                            specialHolder.tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                specialHolder.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                specialHolder.tvSpecialNum.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            specialHolder.tvSpecialTitle.setText("/" + specialCount + "   " + entity.getColumnName());
                        } else {
                            specialHolder.tvSpecialNum.setVisibility(View.GONE);
                            specialHolder.tvSpecialTitle.setText(entity.getColumnName());
                        }
                        specialHolder.tvSpecialMore.setVisibility(entity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        specialHolder.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("topStyle", 1);
                                    bundle.putInt("listStyle", 1);
                                    bundle.putSerializable("column", ColumnConverter.fromSpecialColumn(entity));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            case 20: {
                if (subList != null && subList.size() > 0) {
                    subHorizontalList = new SubHorizotalList(activity, context, recName, parentID, subList, 2, recTag, 2);
                    ViewHolderRecSub recSubHolder = (ViewHolderRecSub) holder;
                    if (recSubHolder.layoutGallery != null) {
                        recSubHolder.layoutGallery.removeAllViews();
                    }
                    if (subHorizontalList != null && recSubHolder.layoutGallery.getChildCount() < 1) {
                        recSubHolder.layoutGallery.addView(subHorizontalList);
                    }
                } else {
                    ((ViewHolderRecSub) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 21: {
                if (subList != null && subList.size() > 0) {
                    String subImgUrl = subList.get(0).getImgUrl();
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(subImgUrl).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .into(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv);
                    } else {
                        Glide.with(context).load(subImgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.new_list_nomal_item_image_big)
                                .into(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv);
                    }
                }
                ViewHolderSingleSub singleSubHolder = (ViewHolderSingleSub) holder;
                singleSubHolder.singleSubTv.setText(StringUtils.isEmpty(recName) ? "" : recName);
                final int subscribeStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                singleSubHolder.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("", "" + subList.get(0).getColumnID());
                            intent.putExtra("news_title", "" + subList.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + subList.get(0).getColumnName());
                            intent.putExtra("logourl", subList.get(0).getImgUrl().toString() + (subList.get(0).getImgUrl() != null && (subList.get(0).getImgUrl().toString().endsWith(".gif") || subList.get(0).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
                            if (subscribeStyle == 0) {
                                LogUtil.info("zzz", "SubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                LogUtil.info("zzz", "NewSubDetailActivityK\u5f97\u5230\u8ba2\u9605\u7684\u6837\u5f0f\u503c\uff1a" + subscribeStyle);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    Pair.create(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv,
                                    "" + subList.get(0).getColumnID()));
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, compat.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            }
            case 22:
            case 25:
                if (articleBeans != null && articleBeans.size() > 0) {
                    SingleSpecialHorizotalList singleSpecialList = new SingleSpecialHorizotalList(context, recName, recType, parentID, articleBeans, 1, subList, hideReadCount,
                            recTag, specialTitleKey, specialImageKey, currParamsMap, activeKey, showReadCount, showPublishTime, 2);
                    ViewHolderSingleSpecial singleSpecialHolder = (ViewHolderSingleSpecial) holder;
                    if (singleSpecialHolder.layoutGallery != null) {
                        singleSpecialHolder.layoutGallery.removeAllViews();
                    }
                    if (singleSpecialList != null && singleSpecialHolder.layoutGallery.getChildCount() < 1) {
                        singleSpecialHolder.layoutGallery.addView(singleSpecialList);
                    }
                } else {
                    ((ViewHolderSingleSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 23:
                if (subList != null && subList.size() > 0) {
                    MoreSpecialHorizotalList moreSpecialList = new MoreSpecialHorizotalList(context, recName, parentID, subList, 1, recTag, 2);
                    ViewHolderMoreSpecial moreSpecialHolder = (ViewHolderMoreSpecial) holder;
                    if (moreSpecialHolder.layoutGallery != null) {
                        moreSpecialHolder.layoutGallery.removeAllViews();
                    }
                    if (moreSpecialList != null && moreSpecialHolder.layoutGallery.getChildCount() < 1) {
                        moreSpecialHolder.layoutGallery.addView(moreSpecialList);
                    }
                } else {
                    ((ViewHolderMoreSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            case 24: {
                final ViewHolderOneSubRec subRecHolder = (ViewHolderOneSubRec) holder;
                subRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (subList.size() > 0) {
                    final RecSubColumn.RecSubsBean bean = subList.get(0);
                    subRecHolder.subColItemNameIv.setText(bean.getColumnName());
                    subRecHolder.subColItemDesIv.setText(bean.getDescription());
                    final String subImgUrl = bean.getImgUrl();
                    if (!StringUtils.isEmpty(subImgUrl)) {
                        String coverUrl = subImgUrl + (subImgUrl != null && (subImgUrl.endsWith(".gif") || subImgUrl.endsWith(".GIF")) ? "" : "");
                        if (themeData.themeGray == 1) {
                            com.bumptech.glide.RequestManager requestManager = Glide.with(context);
                            requestManager.load(coverUrl).centerCrop()
                                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage)
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                                            subRecHolder.subColItemIv.setImageDrawable(resource);
                                        }
                                    });
                        } else {
                            com.bumptech.glide.RequestManager requestManager = Glide.with(context);
                            requestManager.load(coverUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultSubImage)
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                                            subRecHolder.subColItemIv.setImageDrawable(resource);
                                        }
                                    });
                        }
                    }
                    GradientDrawable background = (GradientDrawable) subRecHolder.subColItemDyIv.getBackground();
                    if (bean.isIsSubscribed()) {
                        subRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        subRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        background.setStroke(DensityUtil2.dip2px(context, 1.0F), context.getResources().getColor(R.color.text_color_aaa));
                        subRecHolder.subColItemDyIv.setBackgroundDrawable(background);
                    } else {
                        subRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        subRecHolder.subColItemDyIv.setTextColor(themeColor);
                        background.setStroke(DensityUtil2.dip2px(context, 1.0F), themeColor);
                        subRecHolder.subColItemDyIv.setBackgroundDrawable(background);
                    }
                    subRecHolder.subColItemDyRv.setRippleColor(themeColor, 0);
                    subRecHolder.subColItemDyIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (ReaderApplication.getInstace().isLogins) {
                                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                                if (accountInfo != null && accountInfo.getuType() > 0
                                        && StringUtils.isEmpty(accountInfo.getMobile())
                                        && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewRegisterActivity2.class);
                                    context.startActivity(intent);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                            context.getResources().getString(R.string.please_bing_phone_msg));
                                } else {
                                    String uid = String.valueOf(accountInfo.getUid());
                                    String columnId = String.valueOf(bean.getColumnID());
                                    String type;
                                    if (bean.isIsSubscribed()) {
                                        type = "";
                                    } else {
                                        type = "";
                                    }
                                    PushManager pushManager = PushManager.getInstance();
                                    ReaderApplication.getInstace();
                                    String clientid = pushManager.getClientid(ReaderApplication.applicationContext);
                                    HashMap<String, String> paramMap = new HashMap<>();
                                    try {
                                        String sign = SignUtil.sign("",
                                                context.getResources().getString(R.string.post_sid) + uid + columnId
                                                + clientid + type);
                                        paramMap.put("", context.getResources().getString(R.string.post_sid));
                                        paramMap.put("", columnId);
                                        paramMap.put("uid", uid);
                                        paramMap.put("type", type);
                                        paramMap.put("deviceID", clientid);
                                        paramMap.put("sign", sign);
                                        RequestManager.getInstance()
                                                .postRequestWithParams("https://h5.newsapp.example/api/".replace("api/", "")
                                                + "subscribe/subColFollow?", paramMap,
                                                new RequestCallback() {
                                            @Override
                                            public void onFail(Object response) {
                                                handleFailure((String) response);
                                            }

                                            @Override
                                            public void onSuccess(Object response) {
                                                handleSuccess((String) response);
                                            }

                                            public void handleSuccess(String result) {
                                                if (!StringUtils.isEmpty(result)) {
                                                    FolSubscribeBean followBean = FolSubscribeBean.objectFromData(result);
                                                    if (followBean != null && followBean.getCids() != null) {
                                                        for (int j = 0; j < followBean.getCids().size(); j++) {
                                                            if (followBean.getCids().get(j).isSuccess()) {
                                                                if (followBean.getType().equals("0")) {
                                                                    subRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                                                                    subRecHolder.subColItemDyIv.setTextColor(themeColor);
                                                                    GradientDrawable strokeBackground = (GradientDrawable) subRecHolder.subColItemDyIv.getBackground();
                                                                    strokeBackground.setStroke(DensityUtil2.dip2px(context, 1.0F), themeColor);
                                                                    subRecHolder.subColItemDyIv.setBackgroundDrawable(strokeBackground);
                                                                    subList.get(j).setIsSubscribed(false);
                                                                } else {
                                                                    subRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                                                                    subRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                                                    GradientDrawable strokeBackground = (GradientDrawable) subRecHolder.subColItemDyIv.getBackground();
                                                                    strokeBackground.setStroke(DensityUtil2.dip2px(context, 1.0F),
                                                                            context.getResources().getColor(R.color.text_color_aaa));
                                                                    subRecHolder.subColItemDyIv.setBackgroundDrawable(strokeBackground);
                                                                    subList.get(j).setIsSubscribed(true);
                                                                }
                                                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                                                        "" + followBean.getCids().get(j).getMsg());
                                                                EventBus.getDefault().post(new EventMessages.RefreshEvent(true));
                                                                EventBus.getDefault().post(new EventMessages.SubscribeChangeEvent(true,
                                                                        followBean.getCids().get(j).getCid(), followBean.getType()));
                                                            } else {
                                                                bean.setIsSubscribed(!bean.isSubscribed());
                                                                subRecHolder.subColItemDyIv.performClick();
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            public void handleFailure(String result) {
                                            }

                                            @Override
                                            public void onStart() {
                                            }
                                        });
                                    } catch (GeneralSecurityException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                intent.setClass(context, NewLoginActivity.class);
                                context.startActivity(intent);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                        context.getResources().getString(R.string.please_login));
                            }
                        }
                    });
                    subRecHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickGuard.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("", "" + bean.getColumnID());
                                intent.putExtra("news_title", "" + bean.getColumnName());
                                intent.putExtra("columnFullName", "" + bean.getColumnName());
                                intent.putExtra("logourl", subImgUrl.toString() + (subImgUrl != null && (subImgUrl.toString().endsWith(".gif") || subImgUrl.toString().endsWith(".GIF")) ? "" : ""));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        Pair.create(subRecHolder.subColItemIv, "" + bean.getColumnID()));
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, compat.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    if (articleBeans.size() > 0) {
                        subRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        RecSubColumn.RecArticlesBean articleBean = articleBeans.get(0);
                        String articlePublishTime = articleBean.getPublishTime();
                        if (articlePublishTime != null && !articlePublishTime.equals("")) {
                            subRecHolder.tvNewsItemPublishTime.setText(DateUtil.formatTime(articlePublishTime));
                        }
                        final String articleTitle = StringUtils.clean(articleBean.getTitle());
                        subRecHolder.tvNewsItemTitle.setText(articleTitle);
                        if (BehaviorCheck.hasRead(context, articleBean.getFileID())) {
                            subRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            subRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        HashMap recArticleMap = JSON.parseObject(currParamsMap.get("recArticles")
                                .substring(1, currParamsMap.get("recArticles").length() - 1), HashMap.class);
                        subRecHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new NewsClickListener(subRecHolder.tvNewsItemTitle, recArticleMap,
                                position));
                        // 标题超过4行时截断并显示摘要提示
                        ViewTreeObserver viewTreeObserver = subRecHolder.tvNewsItemTitle.getViewTreeObserver();
                        final boolean[] isLoad = {false};
                        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isLoad[0]) {
                                    subRecHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    if (subRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int lineEnd = subRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String text = articleTitle.subSequence(0, lineEnd - 4) + "...";
                                        subRecHolder.tvNewsItemTitle.setText(text);
                                        subRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        subRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    isLoad[0] = true;
                                }
                            }
                        });
                        if (subRecHolder.tvNewsItemTitle.getLayout() != null && !isLoad[0]) {
                            if (subRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String text = articleTitle.subSequence(0, subRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4)
                                        + "...";
                                subRecHolder.tvNewsItemTitle.setText(text);
                                subRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                subRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            isLoad[0] = true;
                        }
                        subRecHolder.tvNewsItemAbstractShow.setTextColor(themeColor);
                        subRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        subRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        subRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);
                        if (articleBean.getBigPic() == 0) {
                            if (!StringUtils.isEmpty(articleBean.getPic1()) && !StringUtils.isEmpty(articleBean.getPic2()) && !StringUtils.isEmpty(articleBean.getPic3())
                                    || articleBean.getArticleType() == 1) {
                                loadImage(articleBean.getPic1(), subRecHolder.saImgNewsRoundImage1);
                                loadImage(articleBean.getPic2(), subRecHolder.saImgNewsRoundImage2);
                                loadImage(articleBean.getPic3(), subRecHolder.saImgNewsRoundImage3);
                                subRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else if (!StringUtils.isEmpty(articleBean.getPic1())) {
                                subRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                        } else {
                            int sizeScale;
                            if (articleBean.getBigPic() == 2) {
                                sizeScale = 3;
                            } else {
                                sizeScale = 5;
                            }
                            subRecHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(RatioConfig.getInstance().getRatio(sizeScale));
                            if (!StringUtils.isEmpty(articleBean.getPic1())) {
                                String bigImageUrl = articleBean.getPic1() + (articleBean.getPic1() != null && (articleBean.getPic1().endsWith(".gif") || articleBean.getPic1().endsWith(".GIF")) ? "" : "");
                                if (!loadImages) {
                                    subRecHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? defaultDrawable : bigImageDrawable);
                                    subRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    subRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                                } else if (themeData.themeGray == 1) {
                                    Glide.with(context).load(bigImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                            .error(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                                            new GlideRoundTransform(context, 5)}).into(subRecHolder.imgNewsListItemBigRivImage);
                                    ColorMatrix matrix = new ColorMatrix();
                                    matrix.setSaturation(0.0F);
                                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                    subRecHolder.imgNewsListItemBigRivImage.setColorFilter(filter);
                                } else {
                                    Glide.with(context).load(bigImageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                            .error(sizeScale == 3 ? defaultDrawable : bigImageDrawable)
                                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                                            new GlideRoundTransform(context, 5)}).into(subRecHolder.imgNewsListItemBigRivImage);
                                }
                            } else {
                                subRecHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? defaultDrawable : bigImageDrawable);
                                subRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                subRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                            }
                            subRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
