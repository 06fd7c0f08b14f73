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

// RecyclerView 新闻列表适配器，含列表视频播放
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubExpGridAdapter.ItemClickListener {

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
    /**
     * The type, state and message constants use separate ranges: types 0–8 plus 26, messages 9–15
     * and 21–25, states 16–20. Keep new values outside the ranges already in use.
     */
    private final int TYPE_HEADER = 26, TYPE_NORMAL = 0, TYPE_TOP = 1,
            TYPE_AD = 2, TYPE_VIDEO = 3, TYPE_SUBSCRIBE = 4, TYPE_LIVE = 5, TYPE_VOTE = 6,
            TYPE_QUESTION = 7, TYPE_AUDIO = 8;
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
    private int currentPlayIndex = -1;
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
                    autoPlayAt(currentPlayIndex);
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
                        currentPlayIndex = pos;
                        columnListFragment.setScrollState(1);
                        LogUtil.debug("视频列表",
                                "向上滑动停止后，没有播放,pos===" + pos + "===="
                                        + currentVideoHolder.videoView.getPlayerState());
                    }
                    break;
                case 9: // 下滑停止后未播放，记录位置
                    if (currentVideoHolder.videoView.getPlayerState() == PlayerState.IDLE) {
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        currentPlayIndex = pos;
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
            // 0是停止滚动
            if (newState == 0) {
                Log.d("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                layoutManager.scrollToPositionWithOffset(currentVideoPosition + 1, screenHeight / 2);
                recyclerView.smoothScrollToPosition(currentVideoPosition + 1);
                // 停播旧的视频
                stopPlayback();
                // Order matters here: the old video is stopped and the index set first, then code
                // 5 starts autoplay on currentPlayIndex one second later.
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
}
