package com.galvovex.jingmen.home.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.bean.SubArticleBean;
import com.galvovex.jingmen.bean.SubColumnBean;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.jingmen.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.PlayerController;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.SubHorizotalList;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.galvovex.jingmen.bean.ShareItem;
import com.galvovex.jingmen.bean.SubscribeGroup;
import com.galvovex.jingmen.util.NetSpeed;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.TypefaceTextView;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bumptech.glide.Glide;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galvovex.jingmen.analytics.NewsAnalyticsUtils;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NoticeColumn;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.bean.ShareFunctionItem;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.RatioConfig;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.jingmen.subscribe.ui.SubMoreActivity;
import com.galvovex.jingmen.share.ShareUrlConfig;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.widget.GlideRoundTransform;
import com.galvovex.jingmen.widget.MarqueeView;
import com.galvovex.jingmen.widget.MoreSpecialHorizotalList;
import com.galvovex.jingmen.widget.ShareFunctionHorizotalList;
import com.galvovex.jingmen.widget.ShareRouteHorizotalList;
import com.galvovex.jingmen.widget.SingleSpecialHorizotalList;
import com.galvovex.jingmen.widget.ViewPagerGridView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import org.greenrobot.eventbus.EventBus;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.pili.pldroid.player.AVOptions;
import java.util.Date;
import org.json.JSONException;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.util.RoundAngleFrameLayout;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.RippleView;
import java.util.Iterator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.ItemClickListener {

    /**
     * The header view must be a NewHeaderView, or the cast throws ClassCastException.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderHolder(View v) {
            super(v);
            headerView = (NewHeaderView) v;
        }
    }

    public interface ItemClickListener {
        void onProgress(long progress, int position);
    }

    public interface VideoPlayListener {
        void onVideoPlay(PLVideoTextureView videoView, MediaController control,
                         String title, String isLocalPlay, String isLocalOffline);
    }

    public interface IndexChangeListener {
        void onIndexSelected(int itemPosition);
    }

    /**
     * Static, so one progress listener is shared by every adapter instance.
     */
    private static ItemClickListener videoProgressListener;

    private String columnName;

    private SubExpGridAdapter subExpGridAdapter;

    private ArrayList<HashMap<String, String>> itemMaps;

    private String titleText;

    private String contentText;

    private int currentPosition;

    private HashMap<String, String> currentItem;

    private boolean isScrolling;

    private AudioManager audioManager;

    private SubHorizotalList subHorizontalList;

    private long lastTime;

    private int currentVideoPosition; // 当前视频项对应的 position

    private HeaderHolder headerHolder;

    private VideoPlayListener videoPlayListener; // 视频播放接口

    public ArrayList<NewColumn> columns;

    String cacheDirPath;

    String imagePath;

    public VideoViewHolder currentVideoHolder;


    private final int STATE_DEFAULT = 16, STATE_PLAYING = 17, STATE_PAUSED = 18, STATE_STOPPED = 19, STATE_BUFFERING = 20;

    private final int MSG_SHOW_CONTROLS = 9, MSG_HIDE_CONTROLS = 10, MSG_UPDATE_TIME = 11,
            MSG_SCROLL_IDLE = 12, MSG_SCROLL_UP = 13, MSG_SCROLL_DOWN = 14,
            MSG_RETRY = 15, MSG_PLAY = 21, MSG_STOP = 22, MSG_RESUME = 23, MSG_PAUSE = 24, MSG_END = 25;

    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();

    private ArrayList<HashMap<String, String>> topList = new ArrayList<>();

    private ArrayList<HashMap<String, String>> adList = new ArrayList<>();

    public int columnType = 0;

    private String baseUrl = "";

    private String columnIdParam = "&columnId=";

    private String keywordParam = "";

    private Boolean hasLoaded = false;

    private int bigPicType = 0;// 大图模式类型

    private int showCols = 4;// 专栏列表展示列数（默认4）

    private String liveStartLabel = "直播开始时间";

    private String liveStartLabelAlt = "直播开始时间";

    private String liveEndLabel = "直播结束时间";

    private String liveEndLabelAlt = "直播结束时间";

    private String activityStartLabel = "活动开始时间";

    private String activityEndLabel = "活动结束时间";

    private String voteStartLabel = "投票开始时间";

    private String voteEndLabel = "投票结束时间";

    private String questionStartLabel = "提问开始时间";

    private String questionEndLabel = "提问结束时间";

    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    private boolean showReadCount = true, showLiveReadCount = true, showPublishTime = true;// 阅读量/发布时间显示开关

    private String defaultImageFlag = "1"; // 无图文章是否显示默认图

    private boolean hasTopBanner = false;

    private boolean hideReadCount = false;

    private boolean imageOnLeft = true; // 文章列表图片布局是否在左

    private int lastTagHeight = 28;

    public IndexChangeListener itemClickListener = null;// 索引变更回调

    private boolean autoPlayOnWifi = true;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    String imageFile = null;

    private boolean showSubscribe = false;

    private boolean showBanner = false;

    private int subscribeIndex = 0;

    private List<SubColumnBean> subColumnList = new ArrayList<>();

    private List<SubArticleBean> subArticleList = new ArrayList<>();

    private boolean isRefreshing = false;

    /**
     * -1 means no play index has been chosen yet.
     */
    private int currentIndex = -1;

    private int clickedVideoPosition = -1; // 记录点击项索引

    public int firstVisibleIndex = 0, screenHeight = 0;

    private int lastPlayIndex = -1;

    private VideoViewHolder currentHolder = null; // 当前活跃的视频 holder

    private boolean positionMatched = false;

    private int pendingPosition = 0;

    private PlayerController playerController = null;

    private int clickedPosition = 0;

    private String durationText = "0:00";

    private boolean isPlaying = false;

    public boolean autoPlay = true; // 是否允许自动播放

    private boolean hasVideoStarted = false;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the adapter. The switch uses literal codes, not the MSG_ constants.
     * MSG_SHOW_CONTROLS (9) and MSG_HIDE_CONTROLS (10) share values with cases 9 and 10, so
     * sending either one runs those branches.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every branch except 1 and 101010 reads currentVideoHolder without a null check, so
            // it must be set before these codes are sent.
            switch (msg.what) {
                case 1: // 显示进度条
                    if (currentVideoHolder != null)
                        currentVideoHolder.bottomProgressBar.setVisibility(View.VISIBLE);
                    updateProgress(true);
                    break;
                // Removes any pending code-1 messages, which cancels a scheduled progress-bar
                // show.
                case 2:
                    removeMessages(1);
                    break;
                case 3: // 隐藏进度条
                    currentVideoHolder.bottomProgressBar.setVisibility(View.INVISIBLE);
                    updateProgress(false);
                    break;
                case 4: // 隐藏控制栏并暂停
                    currentVideoHolder.mediaController.hide();
                    updateProgress(false);
                    currentVideoHolder.videoView.pause();
                    break;
                case 5: // 触发自动播放
                    autoPlayAt(currentIndex);
                    break;
                // Playback is stopped before the completion callback runs. Case 10 does the same.
                case 6:
                    stopPlayback();
                    onVideoCompletion();
                    break;
                case 7: // 播放相邻视频
                    playAdjacentVideo(0, 2);
                    break;
                case 8: // 上滑停止后未播放，记录位置
                    // The position is recorded only when the player is IDLE, meaning nothing
                    // started after the scroll. Case 9 does the same with o() and scroll state 2.
                    if (currentVideoHolder.videoView.getPlayerState() == PlayerState.IDLE) {
                        int pos = layoutManager.findLastVisibleItemPosition();
                        currentIndex = pos;
                        columnListFragment.setScrollState(1);
                        LogUtil.debug("视频列表",
                                "向上滑动停止后，没有播放,pos===" + pos + "===="
                                        + currentVideoHolder.videoView.getPlayerState());
                    }
                    break;
                case 9: // 下滑停止后未播放，记录位置
                    if (currentVideoHolder.videoView.getPlayerState() == PlayerState.IDLE) {
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        currentIndex = pos;
                        columnListFragment.setScrollState(2);
                        LogUtil.debug("视频列表",
                                "向下滑动停止后，没有播放,pos===" + pos + "===="
                                        + currentVideoHolder.videoView.getPlayerState());
                    }
                    break;
                case 10:
                    stopPlayback();
                    onVideoCompletion();
                    break;
                // msg.obj must be a String. This case falls through to default, which does
                // nothing.
                case 101010: // 显示网速
                    String netSpeed = (String) msg.obj;
                    if (currentVideoHolder != null)
                        currentVideoHolder.currentNetSpeed.setText(netSpeed);
                default:
                    break;
            }
        }
    };

    /**
     * Only the idle state (0) is handled. The listener removes itself at the end, so it fires once
     * per registration.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.d("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                layoutManager.scrollToPositionWithOffset(currentVideoPosition + 1, screenHeight / 2);
                recyclerView.smoothScrollToPosition(currentVideoPosition + 1);
                // 停播旧的视频
                stopPlayback();
                // Order matters here: the old video is stopped and the index set first, then code
                // 5 starts autoplay on currentIndex one second later.
                setCurrentIndex(currentVideoPosition);
                // 延迟后自动播放
                handler.sendMessageDelayed(handler.obtainMessage(5), 1000L);
                // 滚动停止后移除监听
                recyclerView.removeOnScrollListener(scrollListener);
            }
        }
    };

    private Activity activity;

    private Context context;

    public int columnIndex;

    private Column column;

    private int themeColor;

    private int liveVideoFlag; // 直播列表标识

    private String imageRatioLabel, imageRatioSuffix; // 默认图标识/URL参数

    private int defaultImageRes;// 默认占位图资源ID

    private Drawable defaultDrawableLiving;

    private Drawable bigImageDrawable;// 大图默认占位图

    private Drawable adImageDrawable;//广告默认占位图

    private Drawable defaultSubImage;

    private Drawable voiceIconDrawable;// 语音图标

    private Drawable videoIconDrawable;// 视频图标

    private Drawable defaultImageSmall;//小图默认占位图

    private int displayWidth;// 屏幕宽度（px）

    private float threeImageRatio;// 三图模式图片宽高比

    private String imageSuffix, gifImageSuffix;

    private Drawable defaultDrawable;

    private int threeImageWidth, threeImageHeight;// 三图模式缩略图宽高

    private RecyclerView recyclerView;

    private NewsColumnRvListFragment columnListFragment;

    private LinearLayoutManager layoutManager; // RecyclerView 布局管理器

    private ShareHelper dbHelper;

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> list,
                         int columnIndex, Column column, String keywordParam) {
        super();
        // The context must be an Activity. It is cast here and later used to read the display
        // size.
        activity = (Activity) context;
        this.context = context;
        this.articleList = list;
        this.columnIndex = columnIndex;
        this.column = column;
        this.keywordParam = keywordParam;
        shareHelper = ShareHelper.getInstance(context);
        // This writes to the shared application ThemeData, so the switch to mode 2 persists beyond
        // this adapter. Without it, mode 0 would call Color.parseColor on an empty string, which
        // throws.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            //themeGray为0且themeColor为空时，按themeGray=2处理
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // No guard here: an unparseable themeColor throws IllegalArgumentException from the
            // constructor.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                // showCols is read before hideReadCount. getInt throws when "hideReadCount" is
                // missing, so the catch skips only that part and keeps showCols. hideReadCount
                // affects only the branch below where themeData is null.
                JSONObject keywordJson = new JSONObject(keyword);
                if (keywordJson.has("showCols")) {
                    showCols = keywordJson.getInt("showCols");
                }
                int hideReadCountValue = keywordJson.getInt("hideReadCount");
                if (hideReadCountValue == 1) {
                    hideReadCount=true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // If the resource is not an integer, liveVideoFlag stays 0.
            this.liveVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        this.defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        splitByArticleType(list);

        // 阅读量显示逻辑：主题所有都隐藏（显示）的权重最高
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        // Precedence for read counts: theme hide-all first, then column showColRead "1", then the
        // "0" resource flags. Any other value shows the counts.
        if (themeData != null && themeData.isHideAllReadCount) {
            //首先判断themeData.isHideAllReadCount是否为true
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null
                    && column.showColRead.equals("1")) {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isShowReadCount)
                        && isShowReadCount.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isEmpty(isShowLiveReadCount)
                        && isShowLiveReadCount.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isShowReadCount)
                    && isShowReadCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = !hideReadCount;
            }
            if (!StringUtils.isEmpty(isShowLiveReadCount)
                    && isShowLiveReadCount.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = !hideReadCount;
            }
        }
        // 显示发布时间逻辑：主题所有都隐藏（显示）权重最高
        String isShowPulishTime = context.getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null
                    && column.showColPubTime.equals("1")) {
                this.showPublishTime = false;
            } else if (!StringUtils.isEmpty(isShowPulishTime)
                    && isShowPulishTime.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        } else {
            if (!StringUtils.isEmpty(isShowPulishTime)
                    && isShowPulishTime.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
        // 文章列表普通图片显示比例（1.3334=4:3，1.7778=16:9）
        String leftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string is compared exactly. Any value other than "1.3334" or "1.7778" falls
        // back to the 4:3 settings.
        if (leftImageShowNormalRatio.equals("1.3334")) {
            imageRatioLabel = "?";
            imageRatioSuffix = "";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // A theme placeholder is used only when placeholderImg is non-empty and the file
            // exists on disk. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                defaultDrawableLiving = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir+"/bitmap_md43.png"));
            } else {
                defaultDrawableLiving = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            imageRatioLabel = "";
            imageRatioSuffix = "";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
                defaultDrawableLiving = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir+"/bitmap_md169.png"));
            } else {
                defaultDrawableLiving = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageRatioLabel = "?";
            imageRatioSuffix = "";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                defaultDrawableLiving = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir+"/bitmap_md43.png"));
            } else {
                defaultDrawableLiving = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // True only when the resource is exactly "0".
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // 大图占位图（16:9），优先使用主题自定义图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir+"/bitmap_md169.png"));
        } else {
            bigImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        //广告占位图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir+"/bitmap_md31.png").exists()) {
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir+"/bitmap_md31.png"));
        } else {
            adImageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        // 1:1 占位图，优先使用主题自定义图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
            defaultSubImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir+"/bitmap_md11.png"));
        } else {
            defaultSubImage = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
            defaultImageSmall = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir+"/bitmap_md43.png"));
        } else {
            defaultImageSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        voiceIconDrawable = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIconDrawable = context.getResources().getDrawable(R.drawable.icon_sub_video);

        // Evaluated once, at construction. Later network changes do not update this flag.
        if (themeData != null && themeData.isWiFi) {
            autoPlayOnWifi= NetworkUtil.isWifi(context);
        } else {
            autoPlayOnWifi=true;
        }

        // Width of the default display in pixels. It is the base for the three-image thumbnail
        // size below.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;//屏幕宽度（px）

        LogUtil.info("SubDetailAdapter", "SubDetailAdapter-displayWith-"
                + displayWidth);
        // The resource must parse as a float. A NumberFormatException here is not caught.
        threeImageRatio = Float.valueOf(context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio));
        String listThreeImageShowNormalRatio = context.getResources()
                .getString(R.string.listThreeArticalImageShowNormalRatio);
        // Same exact-match rule as the single-image ratio. Unknown values use the 4:3 suffix and
        // placeholder.
        if (listThreeImageShowNormalRatio.equals("1.3334")) {
            imageSuffix = "?";
            gifImageSuffix = "";
            // This reuses the drawables built above, so it must run after defaultImageSmall and
            // bigImageDrawable are set.
            defaultDrawable = defaultImageSmall;
        } else if (listThreeImageShowNormalRatio.equals("1.7778")) {
            imageSuffix = "";
            gifImageSuffix = "";
            defaultDrawable = bigImageDrawable;
        } else {
            imageSuffix = "?";
            gifImageSuffix = "";
            defaultDrawable = defaultImageSmall;
        }

        // The screen width minus 28 dp, split across three images. For example, 1080 px at density
        // 3 gives (1080 − 84) / 3 = 332 px.
        threeImageWidth = (displayWidth - DensityUtil2.dipToPx(context, lastTagHeight)) / 3;
        // The int cast truncates. 332 / 1.3334 ≈ 248.98, giving 248 px.
        threeImageHeight = (int) ((float) threeImageWidth / threeImageRatio);
        LogUtil.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-"
                + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
    }

    private boolean isSeeking = false;

    private String emptyText = "";

    String emptyText2 = null;

    private boolean isLoadingMore = false;

    private int loadCount = 0;

    String keyword;

    private boolean videoPrepared = false;

    private boolean isPaused = false;

    private List<ShareItem> eventList = new ArrayList<ShareItem>();

    private List<SubscribeGroup> dialogItems = new ArrayList<SubscribeGroup>();

    public boolean autoPlaySetting = true;

    private int playProgress = 0;

    private String defaultDuration = "0:00";

    private String headerTitle;


    public RvNewsAdapter(Context context,
                      ArrayList<HashMap<String, String>> list,
                      int columnIndex, Column column,
                      String keyword, Boolean autoPlay, RecyclerView recyclerView,
                         NewsColumnRvListFragment columnListFragment) {
        // The context must be an Activity, because its window manager is used later to read the
        // display size.
        this.activity = (Activity) context;
        this.context = context;
        this.articleList = list;
        this.columnIndex = columnIndex;
        this.column = column;
        this.keywordParam = keyword;
        shareHelper = ShareHelper.getInstance(context);
        this.autoPlayEnabled = autoPlay;
        this.recyclerView = recyclerView;
        this.columnListFragment = columnListFragment;

        // A themeGray of 0 with no themeColor is moved to 2, the bundled theme colour. This means
        // parseColor below is only reached with a non-empty themeColor.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor))
        {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1)
        {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0)
        {
            themeColor =  Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }



        String autoPlayStr = SharedPreferencesUtils.getString(context, "isautoplay_cache_");
        // Boolean.valueOf yields true only for "true" in any case. When the preference was never
        // stored, or holds anything else, autoplay is off.
        this.autoPlaySetting = Boolean.valueOf(autoPlayStr);




        // The RecyclerView must already have a LinearLayoutManager attached. Otherwise this cast
        // fails.
        layoutManager = (LinearLayoutManager)this.recyclerView.getLayoutManager();

        // This uses the application context, so the helper does not hold on to the Activity.
        dbHelper = ShareHelper.getInstance(ReaderApplication.getInstace()
                .getApplicationContext());

        if (playerController == null){
            // The controller posts to this adapter's handler, with a 1000 ms delay and a 2000 ms
            // period.
            playerController = new PlayerController(context, new NetSpeed(), handler)
                    .setDelayTime(1000L)
                    .setPeriodTime(2000L);
        }

        // The column must be non-null, because its keyword is read here. The keyword may be empty,
        // in which case showCols and hideReadCount keep their defaults.
        String currentColumnStyle = column.keyword;
        // e.g. {"showCols":4,"hideReadCount":0}
        if (!StringUtils.isEmpty(currentColumnStyle)) {
            try {
                JSONObject showColumnJson = new JSONObject(currentColumnStyle);
                if (showColumnJson.has("showCols")) {
                    showCols = showColumnJson.getInt("showCols");
                }
                // getInt throws when "hideReadCount" is missing, and the empty catch swallows
                // that. Because showCols is read first, a value such as {"showCols":3} still
                // applies, while hideReadCount stays false.
                boolean hideRead = showColumnJson.getInt("hideReadCount") == 1;
                if (hideRead) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            // If the resource is not an integer, liveVideoFlag keeps its default of 0.
            liveVideoFlag = Integer
                    .parseInt(ReaderApplication
                            .getInstace()
                            .getResources()
                            .getString(
                                    R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);

        splitByArticleType(list);

        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        // Read-count precedence runs as follows. A global hide wins first. Next, a column with
        // showColRead "1" hides the count. Otherwise the count is hidden only when the resource
        // reads "0". The live read count follows the same rules with its own resource.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null
                    && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"))
                {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0"))
                {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"))
            {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }

            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !hideReadCount;
            }

        }


        String isShowPublishTime = context.getString(R.string.isShowPublishTime);

        // Publish time uses the same precedence as read counts: the global flag first, then the
        // column's showColPubTime "1", then the resource "0".
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null
                    && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }

        String leftImageShowNormalRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio is matched as an exact string, so a value like "1.333" falls to the last
        // branch. That branch uses the same left-image defaults as "1.3334".
        if (leftImageShowNormalRatio.equals("1.3334")) {
            imageRatioLabel = "";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // A downloaded placeholder under AppPaths.rootPath replaces the bundled drawable only
            // when the theme names a placeholderImg and the file is already on disk. The same rule
            // applies to every placeholder below.
            if ((themeData != null) && !StringUtils.isEmpty(themeData.placeholderImg)
                    && (new File(AppPaths.rootPath
                    + "/bitmap_md43.png")).exists())
            {
                defaultDrawableLiving = new BitmapDrawable(BitmapUtils.decodeFile(
                        AppPaths.rootPath + "/bitmap_md43.png"));
            } else {
                defaultDrawableLiving = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            imageRatioLabel = "";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if ((themeData != null) &&
                    !StringUtils.isEmpty(themeData.placeholderImg)
                    && (new File(AppPaths.rootPath
                    + "/bitmap_md169.png")).exists())
            {
                defaultDrawableLiving = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.rootPath
                                + "/bitmap_md169.png"));
            } else {
                defaultDrawableLiving = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageRatioLabel = "";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;

            if ((themeData != null) &&
                    !StringUtils.isEmpty(themeData.placeholderImg)
                            && (new File(AppPaths.rootPath
                            + "/bitmap_md43.png")).exists())
            {
                defaultDrawableLiving = new BitmapDrawable(BitmapUtils
                        .decodeFile(AppPaths.rootPath
                                + "/bitmap_md43.png"));
            } else {
                defaultDrawableLiving = context.getResources().getDrawable(
                        R.drawable.new_list_nomal_item_image_left);
            }
        }

        // imageOnLeft is true only when the resource reads exactly "0".
        imageOnLeft = context.getResources()
                .getString(R.string.newListImageIsLeft).equals("0");

        if ((themeData != null) && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.rootPath + "/bitmap_md169.png")).exists())
        {
            bigImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath
                    + "/bitmap_md169.png"));
        } else {
            bigImageDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_big);
        }
        if ((themeData != null)
                && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.rootPath + "/bitmap_md31.png")).exists()) {
            adImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath
                    + "/bitmap_md31.png"));
        } else {
            adImageDrawable = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_ad);
        }
        if ((themeData != null) && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.rootPath + "/bitmap_md11.png")).exists()) {
            defaultSubImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath
                    + "/bitmap_md11.png"));
        } else {
            defaultSubImage = context.getResources().getDrawable(
                    R.drawable.ic_topic_discuss_image11);
        }
        if ((themeData != null) && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.rootPath + "/bitmap_md43.png")).exists()) {
            defaultImageSmall = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath
                    + "/bitmap_md43.png"));
        } else {
            defaultImageSmall = context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_left);
        }
        voiceIconDrawable = context.getResources().getDrawable(
                R.drawable.icon_sub_voice);
        videoIconDrawable = context.getResources().getDrawable(
                R.drawable.icon_sub_video);

        // With the WiFi restriction on, the network type is checked once here. A later switch
        // between WiFi and mobile data does not change autoPlayOnWifi for this adapter.
        if ((themeData != null) && themeData.isWiFi) {
            autoPlayOnWifi = NetworkUtil.isWifi(context);
        } else {
            autoPlayOnWifi = true;
        }

        // width of one image in the three-image row
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-displayWith-"
                + displayWidth);

        // Float.valueOf has no fallback here, so the resource must hold a plain number.
        threeImageRatio = Float.valueOf(context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio));

        // The width of one tile in the three-image row is the screen width minus a lastTagHeight
        // dp margin, divided by 3. The height follows from the configured ratio, truncated to int.
        // For example, 1080 px wide at density 3 gives (1080 - 84) / 3 = 332, and a ratio of
        // 1.3334 gives a height of 248.
        threeImageWidth = (displayWidth - DensityUtil2.dip2px(context, lastTagHeight)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
        LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-0-displayWith-"
                + threeImageWidth + "\uff0clistThreeImageHeightPx\uff1a" + threeImageHeight);

    }

    /**
     * View-type ids must stay distinct, because onCreateViewHolder picks the layout by this value
     * alone. Any value without a case there gets a null holder.
     */
    private static final int TYPE_HEADER = 0;

    private static final int TYPE_IMG_1 = 1;

    private static final int TYPE_NO_IMG = 2;

    private static final int TYPE_IMG_2 = 3;

    private static final int TYPE_IMG_3 = 4;

    private static final int TYPE_IMG_6 = 5;

    private static final int TYPE_IMG_ATLAS = 6;

    private static final int TYPE_IMG_ACTIVE = 7;

    private static final int TYPE_IMG_AD = 8;

    private static final int TYPE_VID_1 = 9;

    private static final int TYPE_VID_2 = 10;

    private static final int TYPE_VID_3 = 11;

    private static final int TYPE_VID_6 = 12;

    private static final int TYPE_VID_GALLERY = 13;

    private static final int TYPE_VID_LINK = 14;

    private static final int TYPE_VID_ACTIVE = 15;

    private static final int TYPES_QUICKNEWS = 18;

    private static final int TYPES_SPECIAL = 19;

    private static final int TYPES_SUBCOLUMN = 16;

    private static final int TYPES_SUBSCRIBE_REC = 20;

    private static final int TYPES_SINGLE_SUBSCRIBE = 21;

    private static final int TYPES_SINGLE_SPECIAL = 22;

    private static final int TYPES_MORE_SPECIAL = 23;

    private static final int TYPES_ONE_SUB_REC = 24;

    private static final int TYPES_REC_NEWS = 17;

    private Boolean autoPlayEnabled = false;

    private String dataKey;

    private SubExpGridAdapter subscribeAdapter;

    private String selectedIds;

    private boolean flagR;

    public void setVideoListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public void setItemListener(ItemClickListener videoProgressListener) {
        // The field is static, so this listener is shared by every adapter instance. Setting it on
        // one adapter replaces it for all of them.
        RvNewsAdapter.videoProgressListener = videoProgressListener;
    }

    @Override
    public void onItemClick(int position) {
        // Guests are sent to login before any subscription can be toggled.
        if (themeData.isLogins) {
            // A logged-in account with a positive uType and no mobile number goes to the
            // phone-binding screen instead. This only happens when the isMustBingPhone resource is
            // "1".
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 &&
                    StringUtils.isEmpty(themeData.getAccountInfo().getMobile()) &&
                    context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // Selection state is kept as the strings "true"/"false" in the item map. Every
                // item needs a "state" entry, because equals() is called on the value.
                if (itemMaps.get(position).get("state").equals("true")) {
                    itemMaps.get(position).put("state", "false");
                    selectedIds = "";
                } else {
                    itemMaps.get(position).put("state", "true");
                }

                for (int i = 0; i < itemMaps.size(); i++) {
                    if (itemMaps.get(position).get("state").equals("true")) {
                        selectedIds = selectedIds + "," + itemMaps.get(position).get("id");
                    }
                }
                // flagR records whether any id is selected. It is false whenever selectedIds ends
                // up null or empty.
                if (selectedIds == null || selectedIds.equals("")) {
                    flagR = false;
                } else {
                    // Ids are appended as "," + id, so the first character is a separator. For
                    // example, "" + ",7" gives ",7", which trims to "7".
                    if (selectedIds.substring(0, 1).equals(",")) {
                        selectedIds = selectedIds.substring(1, selectedIds.length());
                    }
                    flagR = true;
                }

                subscribeAdapter.notifyDataSetChanged();
            }

        } else {
            Intent intent = new Intent(context, NewLoginActivity.class);
            context.startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    private void splitByArticleType(ArrayList<HashMap<String, String>> datas) {
        // A zero head count means no header split: the incoming list itself becomes adList, shared
        // by reference rather than copied.
        if (columnIndex == 0) {
            adList = datas;
        } else {
            // Header slots cannot exceed the number of items. For example, columnIndex 5 with 3
            // items gives 3.
            int headTotal = Math.min(columnIndex, datas.size());
            topList.clear();
            adList = new ArrayList<>();
            for (int index = 0; index < datas.size(); index++) {
                HashMap<String, String> item = datas.get(index);
                String articleType = ArticleMapUtil.getString(item, "articleType");
                // Only items whose articleType is numeric and in 0..8 may fill the header.
                // isNumeric is checked first so that parseInt is never reached for non-numeric
                // text. Once the header is full, all remaining items go to adList.
                if (topList.size() < headTotal && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    topList.add(item);
                } else {
                    adList.add(item);
                }
            }
            // The head count shrinks to what was actually placed. For example, columnIndex 5 with
            // 10 items, of which only 3 have types 0..8, gives 3 header items, 7 list items and
            // columnIndex 3.
            columnIndex = Math.min(columnIndex, topList.size());
        }
    }

    public void setHeadCount(int headCount) {
        // Must be called before setData, because setData splits the list using this value and then
        // lowers it.
        this.columnIndex = headCount;
    }

    public void setData(ArrayList<HashMap<String, String>> datas, String dataKey1) {
        this.articleList = datas;
        this.dataKey = dataKey1;
        splitByArticleType(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                // Clamped again so the header never asks for more slides than topList holds.
                int headTotal = Math.min(columnIndex, topList.size());
                // headrViewRatio must be a parseable number, or parseDouble throws when the header
                // row is created.
                NewHeaderView newHeaderView = new NewHeaderView(context, headTotal, columnType, Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideReadCount, column);
                // Only the most recently created header holder is kept in the field.
                headerHolder = new HeaderHolder(newHeaderView);
                holder = headerHolder;
                break;
            case TYPE_NO_IMG:
                View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(v);
                break;
            case TYPES_SUBCOLUMN:
                View v7 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(v7);
                break;
            case TYPE_IMG_1:
            case TYPE_IMG_2:
            case TYPE_IMG_3:
            case TYPE_IMG_6:
            case TYPE_IMG_ATLAS:
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case TYPE_IMG_ACTIVE:
                View vactive = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(vactive);
                break;
            case TYPE_IMG_AD:
                View vAdType = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(vAdType);
                break;
            case TYPE_VID_1:
            case TYPE_VID_2:
            case TYPE_VID_3:
            case TYPE_VID_6:
            case TYPE_VID_GALLERY:
            case TYPE_VID_LINK:
                View v1 = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(v1);
                break;
            case TYPE_VID_ACTIVE:
                View v2 = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(v2);
                break;
            case TYPES_REC_NEWS:
                View v4 = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                holder = new ViewHolderRec(v4);
                break;
            case TYPES_QUICKNEWS:
                // autoPlayEnabled is a Boolean, so it must be set before a quick-news row is
                // created, since unboxing null throws. When it is true, the row is given zero
                // height, so it stays in the list but takes no space.
                if (autoPlayEnabled) {
                    View v5 = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(v5);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    v5.setLayoutParams(params);
                } else {
                    View v5 = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(v5);
                }
                break;
            case TYPES_SPECIAL:
                View v6 = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(v6);
                break;
            case TYPES_SUBSCRIBE_REC:
                View v8 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(v8);
                break;
            case TYPES_SINGLE_SUBSCRIBE:
                LogUtil.log("zzz", "TYPES_21");
                View v9 = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                holder = new ViewHolderSingleSub(v9);
                break;
            case TYPES_SINGLE_SPECIAL:
            // Type 25 reuses the single-special layout and holder.
            case 25:
                LogUtil.log("zzz", "TYPES_22");
                View v10 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSingleSpecial(v10);
                break;
            case TYPES_MORE_SPECIAL:
                LogUtil.log("zzz", "TYPES_23");
                View v11 = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(v11);
                break;
            case TYPES_ONE_SUB_REC:
                View v12 = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new ViewHolderOneSubRec(v12);
                break;
        }
        return holder;
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        /**
         * Several holders share news_list_subcolumn_item, so that layout must keep ll_gallery for
         * ButterKnife to bind.
         */
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /***
     * 专栏
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /***
     * 订阅号item
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {

        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.v_neworold)
        View vNeworold;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;


        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private String userId;

    private String currentFileId;

    private HashMap<String, String> itemMap;

    String subColumnId;

    String subName;

    private String specialExtraKey;

    String subUrl;

    private boolean recommendFollowEnabled;

    private boolean followSucceeded;

    private int specialCount;

    private List<ShareItem> shareRouteItems = new ArrayList<ShareItem>();

    private List<ShareFunctionItem> shareFunctionItems = new ArrayList<ShareFunctionItem>();

    private int detailVideoPosition;

    public int videoItemHeight;

    public int videoBottomHeight;

    private int lastControllerItem;

    private VideoViewHolder lastVisibleVideoHolder;

    private int imageWidth;

    private ShareHelper shareHelper;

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
        final int articleIndex = positionLimit;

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
            imgUrl1 = currParamsMap.get("pic1");
            imgUrl2 = currParamsMap.get("pic2");
            imgUrl3 = currParamsMap.get("pic3");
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
            isFlag = articleList.get(articleIndex).get("isflag");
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
                if (autoPlayEnabled && viewType == 3) {
                    if (videoItemHeight == 0) {
                        ((VideoViewHolder) holder).videoContainer.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        videoItemHeight = ((VideoViewHolder) holder).videoContainer.getHeight();
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            ((VideoViewHolder) holder).videoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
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
                        ((VideoViewHolder) holder).videoContainer.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).videoContainer.setVisibility(View.VISIBLE);
                    }
                    VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    videoHolder.videoContainer.setVisibility(View.VISIBLE);
                    videoHolder.titleLayout.setVisibility(View.GONE);
                    videoHolder.includeNomal.setVisibility(View.GONE);
                    videoHolder.includeNomalThreeImages.setVisibility(View.GONE);
                    if (itemFlag == 2) {
                        videoHolder.nomalLine.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) videoHolder.nomalLine.getLayoutParams();
                        dividerParams.height = DensityUtil2.dip2px(context, 4.0F);
                        dividerParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                        dividerParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                        videoHolder.nomalLine.setLayoutParams(dividerParams);
                    } else {
                        videoHolder.nomalLine.setVisibility(View.GONE);
                    }
                    videoHolder.title = title;
                    videoHolder.videoCopyrightText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                        applyThemeStyle(videoHolder.videoCopyrightText);
                    }
                    videoHolder.videoTitle.setText(StringUtils.clean(title));
                    videoHolder.videoTitleControl.setText(StringUtils.clean(title));
                    if (!StringUtils.isBlank(column.showColRead) && column.showColRead.equals("1")) {
                        videoHolder.videoSource.setVisibility(View.GONE);
                        videoHolder.videoEye.setVisibility(View.GONE);
                    } else {
                        videoHolder.videoSource.setVisibility(View.VISIBLE);
                        videoHolder.videoEye.setVisibility(View.VISIBLE);
                    }
                    videoHolder.videoSource.setText("" + Integer.valueOf(currParamsMap.get("countClick")));
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.videoTag.setVisibility(View.VISIBLE);
                        videoHolder.videoTag.setText(tag);
                    } else {
                        videoHolder.videoTag.setVisibility(View.GONE);
                    }
                    videoHolder.shareText.setVisibility(View.GONE);
                    videoHolder.wechatMomentsIcon.setVisibility(View.GONE);
                    videoHolder.wechatIcon.setVisibility(View.GONE);
                    videoHolder.bottomProgressBar.setVisibility(View.INVISIBLE);
                    if (countPraise.equals("0")) {
                        videoHolder.likeCount.setVisibility(View.INVISIBLE);
                    } else {
                        videoHolder.likeCount.setVisibility(View.VISIBLE);
                    }
                    videoHolder.likeCount.setText(countPraise);
                    String fileId = articleList.get(articleIndex).get("fileID");
                    updateFullscreenButton(PraiseModel.getInstance().isPraised(fileId), videoHolder);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(imgUrl1).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.list_image_default)
                                .into(videoHolder.videoIconOne);
                    } else {
                        Glide.with(context).load(imgUrl1).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.list_image_default).into(videoHolder.videoIconOne);
                    }
                    videoHolder.videoView.setAVOptions(buildPlayerOptions(videoUrl));
                    videoHolder.videoView.setBufferingIndicator(videoHolder.loadingView);
                    videoHolder.videoView.setMediaController(videoHolder.mediaController);
                    videoHolder.videoView.setDisplayAspectRatio(MediaController.ASPECT_RATIO_NORMAL);
                    videoHolder.videoView.setLooping(false);
                    videoHolder.videoIconOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlePraise(false, null, articleList.get(articleIndex).get("fileID"), -1, "0");
                            clickedVideoPosition = position;
                            videoPrepared = false;
                            stopPlayback();
                            currentVideoHolder = (VideoViewHolder) holder;
                            currentVideoHolder.videoView.setOnInfoListener(new PLOnInfoListener() {
                                @Override
                                public void onInfo(int what, int extra) {
                                    if (what == 3) {
                                        if (context.getResources().getBoolean(R.bool.use_news_analytics)) {
                                            String playUrl = "";
                                            String newsId = "";
                                            if (position < articleList.size()) {
                                                playUrl = articleList.get(articleIndex).get("videoUrl");
                                                if (StringUtils.isEmpty(playUrl)) {
                                                    playUrl = "";
                                                }
                                                newsId = articleList.get(articleIndex).get("fileID");
                                                if (StringUtils.isEmpty(newsId)) {
                                                    newsId = "";
                                                }
                                            }
                                            String uid = themeData.isLogins
                                                    ? String.valueOf(themeData.getAccountInfo().getUid())
                                                    : "";
                                            String newsUrl = ShareUrlConfig.getInstance().getHost() + "/news_detail?newsid="
                                                    + newsId + "_" + context.getResources().getString(R.string.post_sid);
                                            NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(context);
                                            analytics.setVideoParams(uid, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(newsUrl) ? "" : newsUrl,
                                                    context.getResources().getString(R.string.news_analytics_organization_id),
                                                    playUrl);
                                            analytics.sendPlayVideo();
                                        }
                                        currentVideoHolder.videoIcon.setVisibility(View.GONE);
                                        currentVideoHolder.videoIconOne.setVisibility(View.GONE);
                                        currentVideoHolder.fullScreenIcon.setVisibility(View.VISIBLE);
                                        currentVideoHolder.controllerLayout.setVisibility(View.VISIBLE);
                                        currentVideoHolder.controllerProgressBar.setVisibility(View.VISIBLE);
                                        currentVideoHolder.controllerCurrentTime.setVisibility(View.VISIBLE);
                                        currentVideoHolder.controllerEndTime.setVisibility(View.VISIBLE);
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
                                        bindVideoHolder("", "");
                                    }
                                    if (errorCode == -4) {
                                        LogUtil.warn("",
                                                "\u9519\u8bef\u7801\u7684\u610f\u601d\u4e3a\uff1a\u62d6\u52a8\u5931\u8d25");
                                        stopPlayback();
                                        bindVideoHolder("", "");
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
                                        currentVideoHolder.bottomProgressBar.setVisibility(View.VISIBLE);
                                        currentVideoHolder.playholderView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            currentVideoHolder.mediaController.setOnShownListener(new MediaController.OnShownListener() {
                                @Override
                                public void onShown() {
                                    LogUtil.warn("", "\u63a7\u5236\u5668\u91cc\u7684onShown\u56de\u8c03");
                                    handler.sendMessage(handler.obtainMessage(2));
                                    if (currentVideoHolder != null) {
                                        currentVideoHolder.bottomProgressBar.setVisibility(View.INVISIBLE);
                                        currentVideoHolder.playholderView.setVisibility(View.GONE);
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
                                            currentVideoHolder.playholderView.setVisibility(View.VISIBLE);
                                        } else {
                                            currentVideoHolder.mediaController.show(MediaController.DEFAULT_SHOW_TIMEOUT);
                                            LogUtil.warn("", "adapter\u63a7\u5236\u5668\u91cc\u7684\u663e\u793a2");
                                        }
                                    }
                                    return false;
                                }
                            });
                            currentVideoHolder.playholderView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    if (MotionEvent.ACTION_UP == event.getAction() && isPlaying()) {
                                        if (currentVideoHolder.mediaController.getVisibility() == View.VISIBLE) {
                                            currentVideoHolder.mediaController.setVisibility(View.GONE);
                                            LogUtil.warn("", "adapter\u91cc\u5360\u4f4dview\u7684\u9690\u85cf");
                                            currentVideoHolder.playholderView.setVisibility(View.VISIBLE);
                                        } else {
                                            currentVideoHolder.playholderView.setVisibility(View.GONE);
                                            currentVideoHolder.mediaController.show(MediaController.DEFAULT_SHOW_TIMEOUT);
                                            LogUtil.warn("", "");
                                        }
                                    }
                                    return isPlaying();
                                }
                            });
                            currentVideoHolder.fullScreenIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (videoPlayListener != null && videoPrepared) {
                                        videoPlayListener.onVideoPlay(((VideoViewHolder) holder).videoView, ((VideoViewHolder) holder).mediaController,
                                                ((VideoViewHolder) holder).title,
                                                ((VideoViewHolder) holder).controllerCurrentTime.getText().toString(),
                                                ((VideoViewHolder) holder).controllerEndTime.getText().toString());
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
                                                currentVideoHolder.norTopShadow.setVisibility(View.GONE);
                                                currentVideoHolder.videoTitle.setVisibility(View.GONE);
                                                currentVideoHolder.playholderView.setVisibility(View.VISIBLE);
                                            }
                                            break;
                                        case 2:
                                            exitFullScreen();
                                            columnListFragment.setVideoPlaying(false);
                                            if (handler != null) {
                                                handler.sendMessage(handler.obtainMessage(2));
                                                currentVideoHolder.bottomProgressBar.setVisibility(View.INVISIBLE);
                                            }
                                            if (currentVideoHolder != null) {
                                                currentVideoHolder.norTopShadow.setVisibility(View.VISIBLE);
                                                currentVideoHolder.videoTitle.setVisibility(View.VISIBLE);
                                                currentVideoHolder.playholderView.setVisibility(View.GONE);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    lastControllerItem = item;
                                }
                            });
                            bindVideo(currentVideoHolder, clickedVideoPosition);
                            columnListFragment.setVideoPlaying(true);
                            columnListFragment.setPlayPosition(clickedVideoPosition);
                            columnListFragment.setAdapterListener(currentVideoHolder);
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
                            handlePraise(false, null, articleList.get(articleIndex).get("fileID"), -1, "0");
                            detailVideoPosition = position;
                            HashMap<String, String> detailMap = articleList.get(articleIndex);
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
                    videoHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            String praiseFileId = articleList.get(articleIndex).get("fileID");
                            boolean praised = PraiseModel.getInstance().isPraised(praiseFileId);
                            handlePraise(!praised, (VideoViewHolder) holder, praiseFileId,
                                    Integer.valueOf(articleList.get(articleIndex).get("countPraise")), "2");
                        }
                    });
                    videoHolder.wechatMomentsIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            columnListFragment.fromShare = true;
                            shareHelper.recordShare(userId, articleList.get(articleIndex).get("fileID"), "0", "3");
                            shareHelper.share("", articleList.get(articleIndex).get("title"), "",
                                    articleList.get(articleIndex).get(""),
                                    shareHelper.getShareUrl(Integer.valueOf(articleList.get(articleIndex).get("fileID")), context),
                                    ShareSDK.getPlatform(WechatMoments.NAME));
                        }
                    });
                    videoHolder.wechatIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            columnListFragment.fromShare = true;
                            shareHelper.recordShare(userId, articleList.get(articleIndex).get("fileID"), "0", "3");
                            shareHelper.share("", articleList.get(articleIndex).get("title"), "",
                                    articleList.get(articleIndex).get(""),
                                    shareHelper.getShareUrl(Integer.valueOf(articleList.get(articleIndex).get("fileID")), context),
                                    ShareSDK.getPlatform(Wechat.NAME));
                        }
                    });
                    videoHolder.videoMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareRouteItems.clear();
                            shareFunctionItems.clear();
                            HashMap<String, String> shareMap = articleList.get(articleIndex);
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
                                    "", position, articleList.get(articleIndex)));
                            shareFunctionItems.add(new ShareFunctionItem(R.drawable.dialog_collect_new_nor,
                                    "", position, articleList.get(articleIndex)));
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
                                    articleList.get(articleIndex).get("title"),
                                    shareHelper.getShareUrl(Integer.valueOf(articleList.get(articleIndex).get("fileID")), context),
                                    articleList.get(articleIndex).get("fileID"));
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
                videoHolder.videoContainer.setVisibility(View.GONE);
                videoHolder.includeNomal.setVisibility(View.VISIBLE);
                videoHolder.includeNomalThreeImages.setVisibility(View.VISIBLE);
                videoHolder.nomalLine.setVisibility(View.VISIBLE);
                videoHolder.titleLayout.setVisibility(View.GONE);
                videoHolder.roundImage1.setVisibility(View.VISIBLE);
                videoHolder.roundImage2.setVisibility(View.VISIBLE);
                videoHolder.roundImage3.setVisibility(View.VISIBLE);
                TextView titleView;
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(imgUrl1) && !StringUtils.isEmpty(imgUrl2) && !StringUtils.isEmpty(imgUrl3)) {
                    // 三图样式
                    videoHolder.includeNomal.setVisibility(View.GONE);
                    videoHolder.includeNomalThreeImages.setVisibility(View.VISIBLE);
                    String image1Url = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix);
                    if ("1".equals(defaultImageFlag)) {
                        videoHolder.roundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image1Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage1);
                            } else {
                                Glide.with(context).load(image1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage1);
                            }
                        } else {
                            videoHolder.roundImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        videoHolder.roundImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image1Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage1);
                            } else {
                                Glide.with(context).load(image1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage1);
                            }
                        } else {
                            videoHolder.roundImage1.setImageDrawable(defaultDrawable);
                            videoHolder.roundImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            videoHolder.roundImage1.setAdjustViewBounds(true);
                        }
                    } else {
                        videoHolder.roundImage1.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params1.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                    videoHolder.roundImage1.setLayoutParams(params1);
                    String image2Url = imgUrl2 + (imgUrl2 != null && (imgUrl2.endsWith(".gif") || imgUrl2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(imgUrl2)) {
                            videoHolder.roundImage2.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image2Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage2);
                            } else {
                                Glide.with(context).load(image2Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage2);
                            }
                        } else {
                            videoHolder.roundImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        videoHolder.roundImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl2)) {
                            videoHolder.roundImage2.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image2Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage2);
                            } else {
                                Glide.with(context).load(image2Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage2);
                            }
                        } else {
                            videoHolder.roundImage2.setImageDrawable(defaultDrawable);
                            videoHolder.roundImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            videoHolder.roundImage2.setAdjustViewBounds(true);
                        }
                    } else {
                        videoHolder.roundImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params2.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                    videoHolder.roundImage2.setLayoutParams(params2);
                    String image3Url = imgUrl3 + (imgUrl3 != null && (imgUrl3.endsWith(".gif") || imgUrl3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(imgUrl3)) {
                            videoHolder.roundImage3.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image3Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage3);
                            } else {
                                Glide.with(context).load(image3Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage3);
                            }
                        } else {
                            videoHolder.roundImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        videoHolder.roundImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl3)) {
                            videoHolder.roundImage3.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(image3Url).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage3);
                            } else {
                                Glide.with(context).load(image3Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(videoHolder.roundImage3);
                            }
                        } else {
                            videoHolder.roundImage3.setImageDrawable(defaultDrawable);
                            videoHolder.roundImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            videoHolder.roundImage3.setAdjustViewBounds(true);
                        }
                    } else {
                        videoHolder.roundImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    videoHolder.roundImage3.setLayoutParams(params3);
                    videoHolder.titleText1.setText(StringUtils.clean(title));
                    titleView = videoHolder.titleText1;
                    videoHolder.copyrightText1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                        applyThemeStyle(videoHolder.copyrightText1);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.readCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.readCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.readCount1.setText(countClickText);
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        videoHolder.publishTime1.setText(publishTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.tagText1.setVisibility(View.VISIBLE);
                        videoHolder.tagText1.setText(tag);
                    } else {
                        videoHolder.tagText1.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.tagIcon1.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.tagIcon1.setVisibility(View.GONE);
                    }
                    String subfix = currParamsMap.get("");
                    if (subfix != null && subfix.length() > 3) {
                        String suffix = subfix.substring(subfix.length() - 3, subfix.length());
                        LogUtil.warn("subfix", suffix);
                        if (suffix != null && suffix.equalsIgnoreCase("")) {
                            videoHolder.tagIcon1.setVisibility(View.VISIBLE);
                            videoHolder.tagIcon1.setBackgroundDrawable(voiceIconBm);
                        } else {
                            videoHolder.tagIcon1.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.tagIcon1.setBackgroundDrawable(videoIconBm);
                    }
                    videoHolder.publishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                        videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                            videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // 单图样式，图片在左或在右
                    videoHolder.includeNomal.setVisibility(View.VISIBLE);
                    videoHolder.includeNomalThreeImages.setVisibility(View.GONE);
                    videoHolder.leftImageLayout.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.rightImageLayout.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    videoHolder.imageRound.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    videoHolder.imageRightRound.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    String singleUrl = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? imageRatioSuffix : imageRatioLabel);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(singleUrl).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawableLiving).into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            } else {
                                Glide.with(context).load(singleUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawableLiving)
                                        .into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.GONE);
                            (imageOnLeft ? videoHolder.leftImageLayout : videoHolder.rightImageLayout).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(imgUrl1)) {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(singleUrl).centerCrop()
                                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawableLiving).into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            } else {
                                Glide.with(context).load(singleUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawableLiving)
                                        .into(imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound);
                            }
                        } else {
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setImageResource(defaultImageRes);
                            (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? videoHolder.imageRound : videoHolder.imageRightRound).setVisibility(View.GONE);
                    }
                    videoHolder.titleText.setText(StringUtils.clean(title));
                    titleView = videoHolder.titleText;
                    videoHolder.copyrightText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(showCopyRight) && showCopyRight.equals("1")) {
                        applyThemeStyle(videoHolder.copyrightText);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        videoHolder.readCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        videoHolder.readCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    videoHolder.readCount.setText(countClickText);
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        videoHolder.publishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        videoHolder.publishTime.setText(publishTime);
                    }
                    videoHolder.publishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        videoHolder.tagText.setVisibility(View.VISIBLE);
                        videoHolder.tagText.setText(tag);
                    } else {
                        videoHolder.tagText.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        videoHolder.tagIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.tagIcon.setVisibility(View.GONE);
                    }
                    String subfix = currParamsMap.get("");
                    if (subfix != null && subfix.length() > 3) {
                        String suffix = subfix.substring(subfix.length() - 3, subfix.length());
                        LogUtil.warn("subfix", suffix);
                        if (suffix != null && suffix.equalsIgnoreCase("")) {
                            videoHolder.tagIcon.setVisibility(View.VISIBLE);
                            videoHolder.tagIcon.setBackgroundDrawable(voiceIconBm);
                        } else {
                            videoHolder.tagIcon.setVisibility(View.GONE);
                        }
                    } else {
                        videoHolder.tagIcon.setBackgroundDrawable(videoIconBm);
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
                        TextView reminderView = imageOnLeft ? videoHolder.livingReminder : videoHolder.livingReminderRight;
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
                                if (liveVideoFlag == 0) {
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
                        videoHolder.tagText.setVisibility(View.GONE);
                        videoHolder.typeText.setVisibility(View.VISIBLE);
                        videoHolder.publishTime.setVisibility(View.GONE);
                    } else {
                        videoHolder.typeText.setVisibility(View.GONE);
                    }
                    if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                        videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (BehaviorCheck.hasRead(context, ArticleMapUtil.getIdString(currParamsMap, "fileID"))) {
                            videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            videoHolder.titleText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                videoHolder.parLayout.setOnClickListener(new NewsClickListener(titleView, articleList.get(articleIndex), position));
                videoHolder.tagText.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                videoHolder.tagText1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) videoHolder.nomalLine.getLayoutParams();
                if (itemFlag == 0) {
                    dividerParams.height = DensityUtil2.dip2px(context, 0.5F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                } else {
                    dividerParams.height = DensityUtil2.dip2px(context, 4.0F);
                    dividerParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    dividerParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                }
                videoHolder.nomalLine.setLayoutParams(dividerParams);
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
                    String image1Url = imgUrl1 + (imgUrl1 != null && (imgUrl1.endsWith(".gif") || imgUrl1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(image1Url).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(nomalHolder.saImgNewsImageRou1);
                    } else {
                        Glide.with(context).load(image1Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(nomalHolder.saImgNewsImageRou1);
                    }
                } else {
                    nomalHolder.saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                    nomalHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                nomalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(imgUrl2)) {
                    String image2Url = imgUrl2 + (imgUrl2 != null && (imgUrl2.endsWith(".gif") || imgUrl2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(image2Url).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(nomalHolder.saImgNewsImageRou2);
                    } else {
                        Glide.with(context).load(image2Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(nomalHolder.saImgNewsImageRou2);
                    }
                } else {
                    nomalHolder.saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                    nomalHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    nomalHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                nomalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(imgUrl3)) {
                    String image3Url = imgUrl3 + (imgUrl3 != null && (imgUrl3.endsWith(".gif") || imgUrl3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(image3Url).centerCrop()
                                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(nomalHolder.saImgNewsImageRou3);
                    } else {
                        Glide.with(context).load(image3Url).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(nomalHolder.saImgNewsImageRou3);
                    }
                } else {
                    nomalHolder.saImgNewsImageRou3.setImageDrawable(defaultDrawable);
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
                nomalHolder.layNewsNomalContext.setOnClickListener(new NewsClickListener(nomalHolder.tvNewsItemTitle, articleList.get(articleIndex), position));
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
                String startTime = currParamsMap.get(activityEndLabel);
                String activeValue = currParamsMap.get(activityStartLabel);
                String voteValue = currParamsMap.get(voteStartLabel);
                String voteEndValue = currParamsMap.get(voteEndLabel);
                String askValue = currParamsMap.get(questionStartLabel);
                String askEndValue = currParamsMap.get(questionEndLabel);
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
                    livingMap = sortLivingList(currParamsMap, "ask");
                    livingTime = livingMap.get("showTime");
                    startTimeText = livingTime;
                }
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (livingMap != null && !StringUtils.isEmpty(livingMap.get("livingStatus"))) {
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
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, "bigPic"));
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
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, "bigPic"));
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
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsClickListener(bigHolder.tvNewsItemTitle, articleList.get(articleIndex), position));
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
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, "bigPic"));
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
                    if (!StringUtils.isEmpty(ArticleMapUtil.getString(currParamsMap, "bigPic"))) {
                        bigPicType = Integer.parseInt(ArticleMapUtil.getString(currParamsMap, "bigPic"));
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
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsClickListener(bigHolder.tvNewsItemTitle, articleList.get(articleIndex), position));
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
                    ViewPagerGridView gridView = new ViewPagerGridView(context, columns, showCols, itemFlag);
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
                            if (!autoPlayOnWifi) {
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
                            if (!autoPlayOnWifi) {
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
                            if (!autoPlayOnWifi) {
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
                        if (!autoPlayOnWifi) {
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
                                intent.putExtra("logourl", (subList.get(index).getImgUrl() == null ? "" : subList.get(index).getImgUrl()) + (subList.get(index).getImgUrl() != null && (subList.get(index).getImgUrl().toString().endsWith(".gif") || subList.get(index).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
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
                                    intent.putExtra("logourl", (subList.get(1).getImgUrl() == null ? "" : subList.get(1).getImgUrl()) + (subList.get(1).getImgUrl() != null && (subList.get(1).getImgUrl().toString().endsWith(".gif") || subList.get(1).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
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
                                    intent.putExtra("logourl", (subList.get(2).getImgUrl() == null ? "" : subList.get(2).getImgUrl()) + (subList.get(2).getImgUrl() != null && (subList.get(2).getImgUrl().toString().endsWith(".gif") || subList.get(2).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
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
                                    intent.putExtra("logourl", (subList.get(3).getImgUrl() == null ? "" : subList.get(3).getImgUrl()) + (subList.get(3).getImgUrl() != null && (subList.get(3).getImgUrl().toString().endsWith(".gif") || subList.get(3).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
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
                                    paramMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                                    paramMap.put("cid", subColumnId);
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
                                String json = new Gson().toJson(noticeColumn.getList().get(index));
                                HashMap<String, String> articleMap = parseJsonToMap(json);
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
                        quickHolder.vQuickTitle.setBackgroundColor(themeColor);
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
                                String json = new Gson().toJson(noticeColumn.getList().get(1));
                                HashMap<String, String> articleMap = parseJsonToMap(json);
                                if (articleMap != null) {
                                    bindArticleClick(null, articleMap);
                                }
                            }
                        });
                        quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String json = new Gson().toJson(noticeColumn.getList().get(2));
                                HashMap<String, String> articleMap = parseJsonToMap(json);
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
                            quickHolder.tvQuickTag1.setTextColor(themeColor);
                            quickHolder.tvQuickTag2.setTextColor(themeColor);
                            quickHolder.tvQuickTag3.setTextColor(themeColor);
                            ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, themeColor);
                            ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, themeColor);
                            ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1, themeColor);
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
                                    String json = new Gson().toJson(noticeColumn.getList().get(1));
                                    HashMap<String, String> articleMap = parseJsonToMap(json);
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
                                quickHolder.tvQuickTag1.setTextColor(themeColor);
                                quickHolder.tvQuickTag2.setTextColor(themeColor);
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, themeColor);
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1, themeColor);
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
                                quickHolder.tvQuickTag1.setTextColor(themeColor);
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1, themeColor);
                            }
                        }
                    }
                    quickHolder.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String json = new Gson().toJson(noticeColumn.getList().get(0));
                            HashMap<String, String> articleMap = parseJsonToMap(json);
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
                                specialHolder.tvSpecialNum.setTextColor(themeColor);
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
                            intent.putExtra("logourl", (subList.get(0).getImgUrl() == null ? "" : subList.get(0).getImgUrl()) + (subList.get(0).getImgUrl() != null && (subList.get(0).getImgUrl().toString().endsWith(".gif") || subList.get(0).getImgUrl().toString().endsWith(".GIF")) ? "" : ""));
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
                            recTag, liveStartLabel, liveEndLabel, currParamsMap, activityStartLabel, showReadCount, showPublishTime, 2);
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
                                        type = "0";
                                    } else {
                                        type = "1";
                                    }
                                    PushManager pushManager = PushManager.getInstance();
                                    ReaderApplication.getInstace();
                                    String clientid = pushManager.getClientid(ReaderApplication.applicationContext);
                                    HashMap<String, String> paramMap = new HashMap<>();
                                    try {
                                        String sign = SignUtil.sign("",
                                                context.getResources().getString(R.string.post_sid) + uid + columnId
                                                + clientid + type);
                                        paramMap.put("sid", context.getResources().getString(R.string.post_sid));
                                        paramMap.put("cid", columnId);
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
                                                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                                                        context.getResources().getString(R.string.sub_dy_fail));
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
                        HashMap recArticleMap = parseJsonToMap(new Gson().toJson(articleBean));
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
                                if (!autoPlayOnWifi) {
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

    private long pausedPosition;

    public void setHeaderScrollDelay(){
            if (headerHolder!=null){
                if (headerHolder.headerView!=null){
                    // The delay comes from a string resource and must parse as an integer, or
                    // parseInt throws.
                    int adTime = Integer.parseInt(context.getResources().getString(com.galvovex.jingmen.R.string.headrViewIsAutoScrollTime));
                    headerHolder.headerView.rollPager.setPlayDelay(adTime);
                }
            }

    }

    public void startHeaderAutoScroll(){
        if (headerHolder!=null){
            if (headerHolder.headerView!=null){
                headerHolder.headerView.rollPager.startAutoPlay();
            }
        }
    }

    /**
     * Clamps position into [0, size - 1] and returns it if that article has a videoUrl. Otherwise
     * direction 0 scans forward and any other value scans backward. Example: with 5 articles,
     * position 7 becomes 4 before the check. Returns 0 when the scan finds nothing.
     */
    public int findPlayableIndex(int position, int direction) {
        if (position >= articleList.size()) {
            position = articleList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        if (!StringUtils.isEmpty(articleList.get(position).get("videoUrl"))) {
            return position;
        }
        if (direction == 0) {
            //向后查找
            for (; position < articleList.size(); position++) {
                if (!StringUtils.isEmpty(articleList.get(position).get("videoUrl"))) {
                    LogUtil.d("视频列表", "后一条视频下标为：" + position + "===URL：" + articleList.get(position).get("videoUrl"));
                    return position;
                }
            }
        } else {
            //向前查找
            for (; position > 0; position--) {
                if (!StringUtils.isEmpty(articleList.get(position).get("videoUrl"))) {
                    LogUtil.d("视频列表", "前一条视频下标为：" + position + "===URL：" + articleList.get(position).get("videoUrl"));
                    return position;
                }
            }
        }
        return 0;
    }

    /**
     * Ignores events unless the clicked video is still the one at the play position, so late
     * events from an earlier item do not stop the current one.
     */
    public void onPlayerEvent(long position, boolean finished, int event, String message) {
        if (clickedVideoPosition != getPlayPosition()) {
            return;
        }
        if (currentVideoHolder==null){
            return;
        }
        stopPlayback();
    }

    /**
     * Pauses the current video and records its position so the start button can resume from there.
     * ClickGuard drops repeated taps.
     */
    private void enterFullScreen() {
        if (videoPlayListener != null && currentVideoHolder != null) {
            videoPlayListener.onVideoPlay(currentVideoHolder.videoView, currentVideoHolder.mediaController,
                    currentVideoHolder.title, currentVideoHolder.controllerCurrentTime.getText().toString(),
                    currentVideoHolder.controllerEndTime.getText().toString());
        }
    }

    private void exitFullScreen() {
        EventBus.getDefault().post(new EventMessages(619, "退出全屏"));
    }

    public void bindVideoHolder(String columnUrl, String videoUrl) {
        if (currentVideoHolder!=null){
            currentVideoHolder.videoView.pause();
            pausedPosition = (currentVideoHolder.videoView.getCurrentPosition());
            showLoadState(currentVideoHolder, columnUrl, videoUrl);
            currentVideoHolder.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (!NetworkUtil.isConnected(context)) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "请连接网络");
                    } else {
                        if (NetworkUtil.isWifiConnected(context)) {
                            currentVideoHolder.refreshLayout.setVisibility(View.GONE);
                            currentVideoHolder.videoView.start();
                            handler.sendMessage(handler.obtainMessage(1));
                        } else {
                            currentVideoHolder.refreshLayout.setVisibility(View.GONE);
                            currentVideoHolder.videoView.start();
                            handler.sendMessage(handler.obtainMessage(1));
                        }
                    }
                }
            });
        }
    }

    /**
     * Command 1 posts message 8 and command 2 posts message 9. Other values are ignored.
     */
    public void sendPlayerCommand(int i) {
        switch (i) {
            case 1:
                handler.sendMessage(handler.obtainMessage(8));
                break;
            case 2:
                handler.sendMessage(handler.obtainMessage(9));
                break;
        }
    }

    private boolean completionSuppressed;

    /**
     * completionSuppressed lets callers ignore completion events. Reaching the last article stops
     * playback instead of advancing.
     */
    private void onVideoCompletion() {
        if (completionSuppressed) {
            return;
        }
        LogUtil.d("视频列表", "onCompletion=====播放结束.index=" + getPlayPosition());
        if (getPlayPosition() == articleList.size() - 1) {
            stopPlayback();
            return;
        }
        currentIndex++;
        if (getPlayPosition() >= articleList.size()) {
            return;
        }
        currentIndex++;
        if (autoPlay) {
            recyclerView.smoothScrollToPosition(getPlayPosition() - 1);
            layoutManager.scrollToPositionWithOffset(getPlayPosition() - 1, -(screenHeight / 2));
            View view = recyclerView.getLayoutManager().findViewByPosition(getPlayPosition());
            LogUtil.d("视频列表", "onCompletion=====播放下一条.index=" + getPlayPosition());
            if (view != null) {
                LogUtil.d("视频列表", "onCompletion=====有view对象");
                RecyclerView.ViewHolder holder = (recyclerView.getChildViewHolder(view));
                if (holder != null) {
                    stopPlayback();
                    if (holder instanceof VideoViewHolder) {//确保是video
                        currentVideoHolder = (VideoViewHolder) holder;
                        currentVideoHolder.videoIconOne.performClick();
                        View itemTop = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                        if (itemTop != null) {
                            RecyclerView.ViewHolder holder1 = recyclerView.getChildViewHolder(itemTop);
                            if (holder1 instanceof VideoViewHolder) {
                                currentHolder = (VideoViewHolder) holder1;
                            }
                        }
                    } else {//不是视频
                        // currentIndex is stored one below the found video index, matching the
                        // offset used in playAdjacentVideo.
                        currentVideoPosition = findPlayableIndex(getPlayPosition(), 0);//找到下一个能播放的视频
                        currentIndex = currentVideoPosition - 1;
                        LogUtil.i("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + currentVideoPosition + "---mPos=" + currentIndex);
                    }
                }
            } else {
                // When the next item's view is not laid out, playback falls back to the holder
                // recorded as the top visible video.
                if (currentHolder != null) {
                    stopPlayback();
                    currentVideoHolder = currentHolder;//下一条的视频
                    currentVideoHolder.videoIconOne.performClick();
                }
            }
        } else {
            stopPlayback();
        }
    }

    public void pauseVideo() {
        if (playerController != null) {
            playerController.stop();
            // Removing message 101010 keeps a pending message from acting on the stopped player.
            handler.removeMessages(101010);
        }
    }

    public void resumeVideo() {
        if (playerController != null) {
            playerController.start();
        }

    }

    /**
     * Clears every pending message and drops the handler. scheduleVideoCheck checks for null
     * because of this.
     */
    public void release() {
        if (playerController != null) {
            playerController.stop();
            playerController = null;
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

    }

    /**
     * Progress is a percentage. Example: position 30000 with duration 120000 gives 25. The
     * duration > 0 check avoids dividing by zero before the player knows the length.
     */
    private void updateProgress(boolean isPlaying) {
        if (currentVideoHolder == null) {
            return;
        }
        long pos = currentVideoHolder.videoView.getCurrentPosition();
        long duration = currentVideoHolder.videoView.getDuration();

        if (currentVideoHolder.bottomProgressBar != null && isPlaying()) {
            if (duration > 0) {
                long progress = (pos * 100) / duration;
                currentVideoHolder.bottomProgressBar.setProgress((int) progress);
                LogUtil.i("视频列表", "progress：===" + progress);
                if (isPlaying) {
                    // Re-posting message 1 every 1000 ms keeps progress polling going while
                    // playing. The loop ends once isPlaying is false.
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                    // The progress callback fires only when both the play listener and the static
                    // progress listener are set.
                    if (videoPlayListener!=null&&videoProgressListener!=null)
                    videoProgressListener.onProgress(progress, currentVideoHolder.videoView.getBufferPercentage());
                } else {
                    pausePlayer();
                    currentVideoHolder.controllerProgressBar.setProgress(playProgress * 10);
                    currentVideoHolder.bottomProgressBar.setProgress(playProgress);
                    currentVideoHolder.controllerCurrentTime.setText(defaultDuration);
                }
            }
            int percent = currentVideoHolder.videoView.getBufferPercentage();
            currentVideoHolder.bottomProgressBar.setSecondaryProgress(percent);
        }


    }

    public void scheduleProgressUpdate() {
        handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
    }

    public void setCompletionSuppressed(boolean suppress) {
        completionSuppressed = suppress;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setAutoPlay(boolean state) {
        autoPlay = state;
    }

    /**
     * Does nothing unless autoPlay is set. Direction 2 moves forward and direction 1 moves back.
     * When position equals the current play position, it steps one further in that direction and
     * retries, so the item already playing is not restarted.
     */
    public void playAdjacentVideo(int position, int direction) {
        if (!autoPlay) {
            return;
        }
        int playPos = getPlayPosition();
        int tempPos = position;
        if (tempPos == playPos) {
            //同一个位置的拦截
            tempPos = (direction == 2 ? tempPos + 1 : tempPos - 1);
            playAdjacentVideo(tempPos, direction);
            return;
        }
        // currentIndex is kept one above the position passed in, and the item looked up is at
        // currentIndex.
        setCurrentIndex(position + 1);
        View vv = recyclerView.getLayoutManager().findViewByPosition(currentIndex);
        if (vv != null) {
            RecyclerView.ViewHolder holder1 = (recyclerView.getChildViewHolder(vv));
            if (holder1 instanceof VideoViewHolder) {//是video
                // Pauses the neighbour on the side being left: the item below when moving back,
                // the item above when moving forward.
                if (direction == 1) {
                    pauseVideoAt2(currentIndex + 1);
                } else if (direction == 2) {//停止上一条
                    pauseVideoAt(currentIndex - 1);
                }
                currentVideoHolder = ((VideoViewHolder) holder1);
                currentVideoHolder.videoIconOne.performClick();
            } else {
                //不是视频，就继续查找
                LogUtil.d("视频列表", "不是视频  playThisItem");
                // When moving forward past a non-video item, currentIndex is rewound before
                // searching forward with findPlayableIndex.
                if (direction == 2) {
                    currentIndex = position - 1;
                }
                playAdjacentVideo(findPlayableIndex(position, (direction == 2) ? 0 : 1), direction);
            }
        }
    }

    public void scheduleVideoCheck() {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(7), 1000);
        }
    }

    private void pauseVideoAt(int position) {
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            RecyclerView.ViewHolder holder = (recyclerView.getChildViewHolder(view));
            if (holder != null) {
                if (holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).videoView.pause();
                    LogUtil.d("视频列表", "停止播放上面的" + position);
                }
            }
        }
    }

    private void loadImage(String imgUrl, ImageView cover) {
        // Without autoPlayOnWifi no image is requested, and only the default drawable is shown.
        if (!autoPlayOnWifi) {
            cover.setImageDrawable(defaultDrawable);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setAdjustViewBounds(true);
        } else {
            if (themeData.themeGray == 1) {
                // Suffix choice depends on a .gif or .GIF ending. Any other ending gets
                // imageSuffix.
                Glide.with(context).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? gifImageSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(cover);
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 renders the cover in grayscale for the gray theme.
                cm.setSaturation(0);
                cover.setColorFilter(new ColorMatrixColorFilter(cm));
            } else {
                Glide.with(context).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? gifImageSuffix : imageSuffix)).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(defaultDrawable).into(cover);
            }
        }
    }

    /**
     * Translates an adapter position into an article index before resolving the type. Example:
     * columnIndex 3 with a top banner and non-empty columns turns position 5 into 5 - 2 + 3 = 6.
     * hasTopBanner only becomes true inside resolveItemType, so the result for later positions
     * depends on position 0 or the banner slot having been resolved first.
     */
    @Override
    public int getItemViewType(int position) {
        int returnType = 0;
        if (position == 0) {
            if (columnIndex == 0) {
                returnType = resolveItemType(position, true);
            }
        } else {
            if (columnIndex > 0 && hasTopBanner && columns != null && columns.size() > 0) {
                // On column 1, adapter position 2 is resolved as article 1 with hasItem false, so
                // it is never typed as the banner.
                if (columnIndex == 1 && position == 2) {
                    returnType = resolveItemType(1, false);
                    return returnType;
                }
                if (position >= 2) {
                    position = position - 2;
                    position = position + columnIndex;
                }
            }
            // On column 0 with a banner, adapter position p shows article p - 1, because the
            // banner occupies adapter position 0.
            if (columnIndex == 0 && hasTopBanner && columns != null && columns.size() > 0 && position > 0) {
                returnType = resolveItemType(position - 1, false);
                return returnType;
            }
            if (columns == null || columns.size() <= 0) {
                if (columnIndex != 0 && columnIndex > 0) {
                    position = position - 1;
                    position = position + columnIndex;
                }
            }
            returnType = resolveItemType(position, true);
        }
        return returnType;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).videoView.pause();
            ((VideoViewHolder) holder).loadingView.setVisibility(View.GONE);
            ((VideoViewHolder) holder).videoIconOne.setVisibility(View.VISIBLE);
            ((VideoViewHolder) holder).videoIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps an article index to a view type. 99 means no article was resolved or the articleType
     * matched no case, and 16 is the recommendation banner slot. Calling this for the banner slot
     * also sets hasTopBanner as a side effect, which getItemViewType reads for later positions.
     */
    private int resolveItemType(int position, boolean hasItem) {
        HashMap<String, String> map = null;
        int delarticleType = 99;
        if (position == 0) {
            map = this.articleList.get(position);
            if (columns != null && columns.size() > 0 && columnIndex == 0 && hasItem) {// 有推荐列表
                if (position == 0) {
                    hasTopBanner = true;
                    delarticleType = 16;
                }
            }
        } else if (columnIndex == 0) {
            map = this.articleList.get(position);
            if (columns != null && columns.size() > 0 && hasItem) {// 有推荐列表
                if (position == 0) {
                    hasTopBanner = true;
                    delarticleType = 16;
                }
            }
        } else if (articleList.size() < position) {
            map = null;
        } else {
            // When the index equals the list size, the previous article is used instead.
            if (articleList.size() == position) {
                if (articleList.size() >= (position - 1)) {
                    map = this.articleList.get(position - 1);
                } else {
                    map = this.articleList.get(position);
                }
            } else {
                map = this.articleList.get(position);
            }
            if (columns != null && columns.size() > 0 && position == 1 && hasItem) {// 有推荐列表
                hasTopBanner = true;
                delarticleType = 16;
            }
        }
        // 推荐栏位置不解析稿件类型
        if (map != null && delarticleType != 16) {
            String articleType = ArticleMapUtil.getString(map, "articleType");
            // bigPicType is a field and is only overwritten when the article has a non-empty
            // bigPic. An article without one keeps the value of the last article that had one. A
            // non-numeric bigPic throws NumberFormatException.
            if (!StringUtils.isEmpty(ArticleMapUtil.getString(map, "bigPic"))) {
                bigPicType = Integer.parseInt(ArticleMapUtil.getString(map, "bigPic"));
            }

            switch (articleType) {
                case "1":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 10;
                    } else {
                        delarticleType = 2;
                    }
                    break;
                case "0":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 9;
                    } else {
                        delarticleType = 1;
                    }
                    break;
                case "2":
                    // In video mode, type 2 always uses layout 3, whatever the bigPic value.
                    if (autoPlayEnabled) {
                        delarticleType = 3;
                    } else if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 11;
                    } else {
                        delarticleType = 3;
                    }
                    break;
                case "3":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 12;
                    } else {
                        delarticleType = 4;
                    }
                    break;
                case "4":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 13;
                    } else {
                        delarticleType = 5;
                    }
                    // Type 4 becomes 7 when either the vote or the question label is non-empty and
                    // not the text "null".
                    String vote = ArticleMapUtil.getString(map, voteStartLabel);
                    String question = ArticleMapUtil.getString(map, questionStartLabel);
                    if ((vote != null && !"null".equalsIgnoreCase(vote) && vote.length() > 0) || (question != null && !"null".equalsIgnoreCase(question) && question.length() > 0)) {
                        delarticleType = 7;
                    }
                    break;
                case "5":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 9;
                    } else {
                        delarticleType = 1;
                    }
                    break;
                case "6":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 14;
                    } else {
                        delarticleType = 6;
                    }
                    break;
                case "7":
                    if (bigPicType == 1 || bigPicType == 2) {
                        delarticleType = 15;
                    } else {
                        delarticleType = 7;
                    }
                    break;
                case "8":
                    delarticleType = 8;//栏目
                    break;
                case "9":
                    delarticleType = 20;
                    break;
                case "10":
                    delarticleType = 21;
                    break;
                case "11":
                    delarticleType = 22;
                    break;
                case "12":
                    delarticleType = 23;
                    break;
                case "13":
                    delarticleType = 24;
                    break;
                case "14":
                    delarticleType = 25;
                    break;
                case "110":
                    delarticleType = 18;
                    break;
                case "111":
                    delarticleType = 19;
                    break;
                case "109":
                    delarticleType = 17;
                    break;
            }
            // A non-empty activity label other than the text "null" overrides every type chosen
            // above with 7.
            String activity = ArticleMapUtil.getString(map, activityStartLabel);
            if (activity != null && !"null".equalsIgnoreCase(activity) && activity.length() > 0) {
                delarticleType = 7;
            }
        }
        return delarticleType;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty. The header row stands for the first columnIndex
        // articles, and the sub-column grid takes a row of its own, as getItemViewType maps them.
        if (articleList == null || articleList.size() == 0) {
            return 0;
        }
        int count = articleList.size();
        if (columnIndex > 0) {
            count = Math.max(count - columnIndex, 0) + 1;
        }
        if (columns != null && columns.size() > 0) {
            count++;
        }
        return count;
    }

    private String recordKey;

    private HashMap<String, String> currentItemMap;

    private boolean praised;//是否已点赞

    private boolean muted;

    private boolean mobilePlayConfirmed;//是否已提示过流量播放

    public int getPlayPosition() {
        return currentIndex;
    }

    /**
     * 自动播放视频（仅在 autoPlay 开启时）
     */
    public void autoPlayAt(int top) {
        if (!autoPlay) {
            return;//不用自动播放，这时只能点击播放
        }
        // An unattached adapter or an empty list does nothing.
        if (recyclerView != null && articleList.size() > 0) {
            top = findPlayableIndex(top, 0);
            LogUtil.verbose("视频列表", "切换到视频列表，自动播放索引第" + top + "条视频，已过滤其他条目");
            // The view is looked up at top + 1, while the view type below is checked at top. Keep
            // the two indexes in step if either changes.
            View item = recyclerView.getLayoutManager().findViewByPosition(top + 1);
            // Only view types 6 and 3 are started automatically. autoPlayEnabled is a Boolean
            // object, so it must be set before this runs.
            if (item != null && autoPlayEnabled && (getItemViewType(top) == 6 || getItemViewType(top) == 3)) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
                if (holder != null && holder instanceof VideoViewHolder) {
                    ((VideoViewHolder) holder).videoIconOne.performClick();
                    LogUtil.info("视频列表", "自动播放开始=======================");
                }
            }
            return;
        }
    }

    /**
     * 暂停 top 处的视频
     */
    private void pauseVideoAt2(int top) {
        View item = recyclerView.getLayoutManager().findViewByPosition(top);//取出该位置的view
        if (item != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
            // instanceof is false for null, so a missing holder or a non-video holder is skipped.
            if (holder instanceof VideoViewHolder) {
                ((VideoViewHolder) holder).videoView.pause();
                LogUtil.info("视频列表", "停止播放下面的" + top);
            }
        }
    }

    public void setPlayPosition(int position) {
        currentIndex = position;
        // Each call queues another message 5, delayed by 1000 ms. Repeated calls queue several
        // messages.
        Message updateTime = handler.obtainMessage(5);
        handler.sendMessageDelayed(updateTime, 1000);
    }

    public void updateFullscreenButton(boolean isBuyed, VideoViewHolder holder) {
        // Exactly one of the two like icons is visible. The selected icon is tinted with
        // themeColor.
        holder.likeNorIcon.setVisibility(isBuyed ? View.GONE : View.VISIBLE);
        holder.likeSelIcon.setVisibility(isBuyed ? View.VISIBLE : View.GONE);
        if (isBuyed) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button);
            Drawable bg = BitmapUtils.tintDrawable(drawable, themeColor);
            holder.likeSelIcon.setImageDrawable(bg);
        }
    }

    public AVOptions buildPlayerOptions(String mHostUrl) {
        // 1 -> hw codec enable, 0 -> disable
        int codec = 0;
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);// the unit of timeout is ms
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", codec);
        options.setInteger("fast-open", 1);
        options.setInteger("accurate-seek", 1);
        // The buffer duration is 500, and the timeout above is 10 * 1000 = 10000 ms.
        options.setInteger("cache-buffer-duration", 500);
        // A blank URL or one ending in mp4 uses format 2, flv uses 3, and m3u8 uses 1. Only
        // all-lower-case or all-upper-case suffixes match, and other URLs leave prefer-format
        // unset.
        if (StringUtils.isBlank(mHostUrl)) {
            options.setInteger("prefer-format", 2);
        } else if (mHostUrl.endsWith("mp4") || mHostUrl.endsWith("MP4")) {
            options.setInteger("prefer-format", 2);
        } else if (mHostUrl.endsWith("flv") || mHostUrl.endsWith("FLV")) {
            options.setInteger("prefer-format", 3);
        } else if (mHostUrl.endsWith("m3u8") || mHostUrl.endsWith("M3U8")) {
            options.setInteger("prefer-format", 1);
        }

        int loglevel = 0;
        options.setInteger("log-level", loglevel);
        return options;
    }

    //开始播放指定地址的视频
    public void playVideo(String url) {
        // All changes apply only to currentVideoHolder. A null holder ignores the call, including
        // the URL.
        if (currentVideoHolder != null) {
            currentVideoHolder.videoIconOne.setVisibility(View.GONE);
            currentVideoHolder.playholderView.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTitle.setVisibility(View.GONE);
            currentVideoHolder.norTopShadow.setVisibility(View.GONE);
            currentVideoHolder.mediaController.setVisibility(View.VISIBLE);
            currentVideoHolder.videoIcon.setVisibility(View.GONE);
            currentVideoHolder.loadingView.setVisibility(View.VISIBLE);
            currentVideoHolder.shareText.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTag.setVisibility(View.GONE);
            currentVideoHolder.videoCopyrightText.setVisibility(View.GONE);
            currentVideoHolder.videoSource.setVisibility(View.GONE);
            currentVideoHolder.videoEye.setVisibility(View.GONE);
            currentVideoHolder.videoView.setVisibility(View.VISIBLE);
            currentVideoHolder.videoView.setVideoPath(url);//设置视频路径
            currentVideoHolder.videoView.start();//开始播放视频
        }
    }

    private void resetPlayer() {
        if (currentVideoHolder != null) {
            currentVideoHolder.videoView.pause();
            // Rotation, mirroring and aspect ratio are reset so the next video does not inherit
            // the previous settings.
            currentVideoHolder.videoView.setRotation(0.0F);
            currentVideoHolder.videoView.setMirror(false);
            currentVideoHolder.videoView.setDisplayAspectRatio(MediaController.ASPECT_RATIO_NORMAL);
        }
    }

    public void stopPlayback() {
        if (currentVideoHolder != null) {
            if (handler != null) {
                // Message 2 is sent, and the bottom progress bar hidden, only when the handler is
                // non-null.
                handler.sendMessage(handler.obtainMessage(2));
                currentVideoHolder.bottomProgressBar.setVisibility(View.INVISIBLE);
            }
            // The player is paused and reset before stopPlayback releases it.
            resetPlayer();
            currentVideoHolder.videoView.stopPlayback();
            currentVideoHolder.loadingView.setVisibility(View.GONE);
            currentVideoHolder.playholderView.setVisibility(View.GONE);
            currentVideoHolder.mediaController.setVisibility(View.GONE);
            currentVideoHolder.videoView.setVisibility(View.GONE);
            currentVideoHolder.videoIconOne.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTitle.setVisibility(View.VISIBLE);
            currentVideoHolder.norTopShadow.setVisibility(View.VISIBLE);
            currentVideoHolder.videoIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.shareText.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
            currentVideoHolder.videoTag.setVisibility(View.GONE);
            currentVideoHolder.videoCopyrightText.setVisibility(View.GONE);
            currentVideoHolder.videoSource.setVisibility(View.GONE);
            currentVideoHolder.videoEye.setVisibility(View.GONE);
            // The prompt layer is hidden so a stale retry or mobile-data prompt does not remain
            // over the cover.
            currentVideoHolder.refreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayer() {
        if (currentVideoHolder != null) {
            currentVideoHolder.videoView.start();//开始播放视频
        }
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        if (currentVideoHolder != null) {
            return currentVideoHolder.videoView.isPlaying();
        }
        return false;
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        if (currentVideoHolder != null) {
            currentVideoHolder.videoView.pause();
            // Pausing also hides the loading indicator so it does not spin over a paused frame.
            currentVideoHolder.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示封面与提示，并处理重新加载、流量播放按钮
     */
    public void bindVideoCover(final VideoViewHolder holder, String alertMess, String startMess, final String bg, final int position, final String url) {
        if (context != null) {
            // The gray theme adds an extra transformation to the cover image. Otherwise both
            // branches load the same URL and placeholder.
            if (themeData.themeGray == 1) {
                //灰色主题时加入图片变换
                Glide.with(context)
                        .load(bg + (bg != null && (bg.endsWith(".gif") || bg.endsWith(".GIF")) ? "" : "?")).dontAnimate()
                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(defaultDrawableLiving).into(holder.videoBgImage);
            } else {
                Glide.with(context)
                        .load(bg + (bg != null && (bg.endsWith(".gif") || bg.endsWith(".GIF")) ? "" : "?")).dontAnimate()
                        .placeholder(defaultDrawableLiving).into(holder.videoBgImage);
            }
        }
        // This hides the cover image and the loading view and shows the prompt with its button. It
        // runs after the Glide request is issued.
        showLoadState(holder, alertMess, startMess);
        holder.startButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bText = holder.startButton.getText().toString();
                // The branch is chosen by the button's current text. "重新加载" means retry, and the
                // special_going_play string means the user confirmed mobile-data playback. Any
                // other text does nothing.
                if (bText.equals("重新加载")) {
                    if (!NetworkUtil.isConnected(context)) {
                        bindVideoCover(holder, "网络不给力", "重新加载", bg, position, url);
                    } else {
                        if (!NetworkUtil.isWifi(context) && !mobilePlayConfirmed) {
                            //提示用流量播放,采用flag值录下状态
                            mobilePlayConfirmed = true;
                            bindVideoCover(holder, "你正在使用流量播放", context.getResources().getString(R.string.special_going_play), bg, position, url);
                        } else {
                            holder.refreshLayout.setVisibility(View.GONE);
                            // The old holder is stopped before currentVideoHolder is reassigned.
                            // Reversing the order would make stopPlayback reset the new holder
                            // instead, and leave the old one playing.
                            stopPlayback();//停止播放，清空缓冲
                            //更新当前播放的holder
                            currentVideoHolder = holder;
                            playVideo(url);
                        }
                    }
                } else if (bText.equals(context.getResources().getString(R.string.special_going_play))) {//流量播放按钮
                    if (!NetworkUtil.isConnected(context)) {
                        bindVideoCover(holder, "网络不给力", "重新加载", bg, position, url);
                    } else {
                        holder.refreshLayout.setVisibility(View.GONE);
                        stopPlayback();//停止播放，清空缓冲
                        //更新当前播放的holder
                        currentVideoHolder = holder;
                        playVideo(url);
                    }
                }
            }
        });
    }

    /**
     * 显示加载状态
     */
    private void showLoadState(VideoViewHolder holder, String alertText, String buttonText) {
        holder.loadingView.setVisibility(View.GONE);
        holder.alertText.setText(alertText);
        holder.startButton.setText(buttonText);
        holder.refreshLayout.setVisibility(View.VISIBLE);
        // Unlike stopPlayback, this sends message 2 without a null check on handler.
        handler.sendMessage(handler.obtainMessage(2));
        holder.bottomProgressBar.setVisibility(View.INVISIBLE);
        holder.videoBgImage.setVisibility(View.GONE);
    }

    /**
     * 绑定播放器方法
     */
    public void bindVideo(final VideoViewHolder holder, final int position) {
        initVolumeIcon(holder);
        // position must be a valid index into articleList. The URL and cover come from the
        // "videoUrl" and "pic1" keys.
        final String url = articleList.get(position).get("videoUrl");
        final String bg = articleList.get(position).get("pic1");
        LogUtil.info("视频列表", "地址：" + url + "图片：" + bg + "下标：" + position);
        if (!NetworkUtil.isConnected(context)) {
            bindVideoCover(holder, "网络不给力", "重新加载", bg, position, url);//网络不给力，加载图片
        } else {
            if (!NetworkUtil.isWifi(context) && !mobilePlayConfirmed) {
                //提示用流量播放,采用flag值录下状态。
                mobilePlayConfirmed = true;
                bindVideoCover(holder, "你正在使用流量播放", context.getResources().getString(R.string.special_going_play), bg, position, url);
            } else {
                holder.refreshLayout.setVisibility(View.GONE);
                playVideo(url);
            }
        }
    }

    /**
     * 初始化音量状态
     */
    private void initVolumeIcon(VideoViewHolder holder) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume == 0) {
            holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_mute));
            muted = true;
        } else {
            holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_voice));
            muted = false;
        }
        // The starting volume is saved so the first unmute restores it. A starting volume of 0
        // also marks the state as muted.
        pendingPosition = currentVolume;
        setupVolumeToggle(holder);
    }

    public void setupVolumeToggle(final VideoViewHolder holder) {
        holder.voiceIcon.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so one gesture cannot mute and unmute in a row.
                if (ClickGuard.isFastClick()) return;
                if (muted) {
                    // Unmuting restores the volume saved before muting. If that saved volume was
                    // 0, volume 4 is used instead, so unmuting always makes sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pendingPosition == 0 ? 4 : pendingPosition, AudioManager.FLAG_PLAY_SOUND);
                    holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_voice));
                    muted = false;
                } else {
                    // The volume is read again at the moment of muting, so the restore level
                    // follows any change made since binding.
                    pendingPosition = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    holder.voiceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_mute));
                    muted = true;
                }
            }
        });
    }

    /**
     * type 为 "2" 时点赞，为 "0" 时统计访问量
     */
    public void handlePraise(final boolean isAddPraise, final VideoViewHolder holder, final String articleId, final int position, String type) {
        switch (type) {
            case "2":
                if (isAddPraise) {
                    RequestManager.getInstance().postRequestWithParams(getEventUrl(),
                            buildPraiseParams("" + articleId, type), new RequestCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handlePraiseSuccess((String) data);
                                }

                                public void handlePraiseSuccess(String s) {
                                    praised = PraiseModel.getInstance().addPraise(articleId);
                                    updateFullscreenButton(praised, holder);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                                    if (s != null && !s.equals("")) {
                                        try {
                                            JSONObject object = new JSONObject(s);
                                            int countPraise = object.getInt("countPraise");
                                            holder.likeCount.setText(countPraise + "");
                                            holder.likeCount.setVisibility(View.VISIBLE);
                                            // The praise is recorded in ActionRecorder only when
                                            // the response parses and contains countPraise.
                                            ActionRecorder.getInstance().addPraiseRecord(recordKey, articleId + "");
                                        } catch (JSONException e) {
                                            // If the response cannot be parsed, the count falls
                                            // back to position + 1. For example, position 4 shows
                                            // "5".
                                            holder.likeCount.setText("" + (position + 1));
                                        }
                                    } else {
                                        holder.likeCount.setText("" + (position + 1));
                                    }
                                }

                                @Override
                                public void onFail(Object msg) {
                                    handlePraiseFailure((String) msg);
                                }

                                public void handlePraiseFailure(String msg) {
                                    // A failed request takes the same visible steps as a success:
                                    // it marks the article praised, shows the success toast and
                                    // sets the count to position + 1.
                                    praised = PraiseModel.getInstance().addPraise("" + articleId);
                                    updateFullscreenButton(praised, holder);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.prise_sucess));
                                    holder.likeCount.setText("" + (position + 1));
                                }

                                @Override
                                public void onStart() {

                                }

                            });
                } else {
                    // When isAddPraise is false, no request is sent and only the already-praised
                    // toast is shown.
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.had_prise));
                }
                break;
            case "0":
                RequestManager.getInstance().postRequestWithParams(getEventUrl(),
                        buildPraiseParams("" + articleId, type), new RequestCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handleCountSuccess((String) data);
                            }

                            public void handleCountSuccess(String s) {
                                if (s != null && !s.equals("")) {
                                    try {
                                        JSONObject object = new JSONObject(s);
                                        // For view counting, countPraise is read but its value is
                                        // discarded. Parse errors and failures are ignored.
                                        object.getInt("countPraise");
                                        LogUtil.verbose("访问量", "访问量加1成功");
                                    } catch (JSONException e) {
                                    }
                                }
                            }

                            @Override
                            public void onFail(Object msg) {
                                handleCountFailure((String) msg);
                            }

                            public void handleCountFailure(String msg) {
                            }

                            @Override
                            public void onStart() {

                            }

                        });
                break;
            // Any type other than "2" or "0" sends nothing.
            default:
                break;
        }
    }

    /**
     * 点赞、访问量统计的请求参数
     */
    private static HashMap buildPraiseParams(String articleId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("id", articleId);
        // The "type" parameter is always "0". The caller's type is sent as eventType.
        map.put("type", "0");
        map.put("eventType", type);
        return map;
    }

    /**
     * 实时更新订阅数据
     */
    public void bindSubList(EventMessages.SubAddEvent event) {
        // subHorizontalList must be set before subscription events arrive.
        subHorizontalList.onSubscribeChanged(event);
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    public void setSubParams(HashMap map) {
        currentItemMap = map;
    }

    /**
     * 计算直播、活动、投票、提问的状态：
     * 1.未开始，livingStatus=0，showTime为距开始的时间
     * 2.进行中，livingStatus=1，showTime为距结束的时间
     * 3.已结束，livingStatus=2
     */
    private HashMap<String, String> sortLivingList(HashMap<String, String> item, String type) {
        HashMap<String, String> realData = new HashMap<>();
        String showStartTime = "";
        String showEndTime = "";
        if ("living".equalsIgnoreCase(type)) {
            showStartTime = item.get(liveStartLabel);//开始时间
            showEndTime = item.get(liveEndLabel);//结束时间
        } else if ("active".equalsIgnoreCase(type)) {
            showStartTime = item.get(activityStartLabel);//开始时间
            showEndTime = item.get(activityEndLabel);//结束时间
        } else if ("vote".equalsIgnoreCase(type)) {
            showStartTime = item.get(voteStartLabel);//开始时间
            showEndTime = item.get(voteEndLabel);//结束时间
        } else if ("ask".equals(type)) {
            showStartTime = item.get(questionStartLabel);//开始时间
            showEndTime = item.get(questionEndLabel);//结束时间
        }

        // A missing start or end time also gives an empty map. An unknown type leaves both times
        // empty and ends here.
        if (StringUtils.isEmpty(showStartTime) || StringUtils.isEmpty(showEndTime))
            return realData;
        LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + showStartTime + ",endTimeStr:" + showEndTime);
        // 得到 当前时间
        Date currentDate = DateUtil.parse(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = null;
        Date endTime = null;

        startTime = DateUtil.parse(showStartTime, "yyyy-MM-dd HH:mm");
        endTime = DateUtil.parse(showEndTime, "yyyy-MM-dd HH:mm");

        // An empty map is returned when either time cannot be parsed or the end is not after the
        // start. Callers must handle a map with no livingStatus key.
        if (startTime == null || endTime == null || !endTime.after(startTime)) {// 时间格式错误、开始时间比结束时间大
            return realData;
        }
        if (currentDate.before(startTime)) {
            //未开始，则livingStatus=0
            String noStartTime = DateUtil.formatTimeSpan(null, currentDate, startTime);
            realData.put("livingStatus", "0");
            realData.put("showTime", noStartTime);
            LogUtil.debug("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + noStartTime);
        } else if (currentDate.after(startTime) && currentDate.before(endTime)) {
            //进行中，livingStatus=1
            String onlineTime = DateUtil.formatTimeSpan(null, currentDate, endTime);
            realData.put("livingStatus", "1");
            realData.put("showTime", onlineTime);
        } else if (currentDate.after(endTime)) {
            //已结束，livingStatus=2
            DateUtil.formatTimeSpan(null, currentDate, endTime);
            realData.put("livingStatus", "2");
        } else {
            realData.put("livingStatus", "");
        }
        return realData;
    }

    private String columnFullName;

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
        return "https://h5.portal.example/api/event";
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
            // value is present, not the text "null" and not empty opens the ask page; only the
            // remaining type-4 items reach openByType below.
            if (module.equalsIgnoreCase("4") && sLive != null && !"null".equalsIgnoreCase(sLive) && sLive.length() > 0) {
                ArticleRouter.openAsk(context, newsData);

            } else if (module.equalsIgnoreCase("0")) {
                ArticleRouter.openNews(context, newsData, columnType);
            } else if (module.equalsIgnoreCase("2")) {
                ArticleRouter.openVideo(context, newsData);
            } else if (module.equalsIgnoreCase("1")) {
                ArticleRouter.openImages(context, newsData, columnType);
            } else if (module.equalsIgnoreCase("3")) {
                ArticleRouter.openSpecial(context, newsData, hideReadCount);
            } else if (module.equalsIgnoreCase("4")) {
                ArticleRouter.openByType(context, newsData, module);
            } else if (module.equalsIgnoreCase("6")) {
                ArticleRouter.openLive(context, newsData);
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
        // == 1, otherwise the adapter's themeColor.
        tag.setStroke(DensityUtil2.dip2px(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeColor);
        tag.setCornerRadius(DensityUtil2.dip2px(context, 3));
        txtTag.setBackgroundDrawable(tag);
        txtTag.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeColor);
        txtTag.setVisibility(View.VISIBLE);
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
            NewsViewPagerFragment.itemClicked = true;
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
                // usable start value, meaning not null, not "null" and not empty, opens the ask page;
                // other type-4 items fall through to openByType.
                if (module.equalsIgnoreCase("4") && sLive != null && !"null".equalsIgnoreCase(sLive) && sLive.length() > 0) {
                    ArticleRouter.openAsk(context, newsData);

                } else if (module.equalsIgnoreCase("0")) {
                    ArticleRouter.openNews(context, newsData, columnType);
                } else if (module.equalsIgnoreCase("2")) {
                    ArticleRouter.openVideo(context, newsData);
                } else if (module.equalsIgnoreCase("1")) {
                    ArticleRouter.openImages(context, newsData, columnType);
                } else if (module.equalsIgnoreCase("3")) {
                    ArticleRouter.openSpecial(context, newsData, hideReadCount);
                } else if (module.equalsIgnoreCase("4")) {
                    ArticleRouter.openByType(context, newsData, module);
                } else if (module.equalsIgnoreCase("6")) {
                    ArticleRouter.openLive(context, newsData);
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
        String title;
        TextView detailButton;
        LinearLayout controllerLayout;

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
            detailButton = (TextView) view.findViewById(R.id.videoplayer_detail);
            controllerLayout = (LinearLayout) view.findViewById(R.id.videoplayer_controller);

        }

    }
}
