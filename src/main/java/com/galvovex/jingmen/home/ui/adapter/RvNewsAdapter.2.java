package com.galvovex.jingmen.home.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.bean.ShareItem;
import com.galvovex.jingmen.bean.SubscribeGroup;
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
import com.galvovex.jingmen.util.NetSpeed;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.ItemClickListener {

    private Context context;
    private Activity activity;
    public int columnIndex;
    public ArrayList<NewColumn> columns;
    private Column column;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private int themeColor;

    private Boolean autoPlay = false;
    private String columnIdParam = "&columnId=";
    private String keywordParam = "";
    private NewsColumnRvListFragment columnListFragment;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isSeeking = false;

    /**
     * The header type 0x1A stays apart from the article types 0x00 to 0x08, so a header never
     * collides with an item type.
     */
    private final int TYPE_HEADER = 0x1A;
    private final int TYPE_NORMAL = 0x00;
    private final int TYPE_TOP = 0x01;
    private final int TYPE_AD = 0x02;

    private final int TYPE_VIDEO = 0x03;
    private final int TYPE_SUBCRIBE = 0x04;
    private final int TYPE_LIVE = 0x05;
    private final int TYPE_VOTE = 0x06;
    private final int TYPE_QUESTION = 0x07;
    private final int TYPE_AUDIO = 0x08;

    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> topList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> adList = new ArrayList<HashMap<String, String>>();

    public int columnType = 0;
    private String emptyText = "";
    String emptyText2 = null;

    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private int loadCount = 0;

    private String defaultImageFlag = "1";
    private boolean hasTopBanner = false;

    // set from the column's keyword JSON ("hideReadCount": 1)
    private boolean hideReadCount = false;

    private boolean imageOnLeft = true;
    /**
     * This is a dp margin subtracted from the screen width before the three-image row is split
     * into three tiles.
     */
    private int lastTagHeight = 28;

    String keyword;
    // set from the column's keyword JSON ("showCols")
    private int showCols = 4;
    private int bigPicType = 0;
    private int liveVideoFlag;

    public IndexChangeListener itemClickListener = null;
    private String imageRatioLabel;
    private int defaultImageRes;
    private Drawable defaultDrawableLiving;
    private Drawable bigImageDrawable;
    private Drawable adImageDrawable;
    private Drawable defaultSubImage;
    private Drawable defaultImageSmall;
    private Drawable voiceIconDrawable;
    private Drawable videoIconDrawable;

    private String liveStartLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
    private String liveStartLabelAlt = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";

    private String liveEndLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
    private String liveEndLabelAlt = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";

    private String activityStartLabel = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
    private String activityEndLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
    private String voteStartLabel = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
    private String voteEndLabel = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
    private String questionStartLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    private String questionEndLabel = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";

    private boolean autoPlayOnWifi = true;

    /**
     * -1 means no item is selected or playing yet.
     */
    private int currentIndex = -1;
    private int clickedVideoPosition = -1;

    public int firstVisibleIndex = 0;
    public int screenHeight = 0;
    private int currentPlayIndex = -1;
    private int currentVideoPosition;
    public VideoViewHolder currentVideoHolder;
    private VideoViewHolder currentHolder = null;
    private boolean videoPrepared = false;

    /**
     * These playback states use 0x10 to 0x14 and so do not overlap the view types.
     */
    private final int STATE_DEFAULT = 0x10;
    private final int STATE_PLAYING = 0x11;
    private final int STATE_PAUSED = 0x12;
    private final int STATE_STOPPED = 0x13;
    private final int STATE_BUFFERING = 0x14;
    private boolean isScrolling = false;
    private boolean isPaused = false;

    private int pendingPosition = 0;

    private List<ShareItem> eventList = new ArrayList<ShareItem>();

    private List<SubscribeGroup> dialogItems = new ArrayList<SubscribeGroup>();

    private final int MSG_SHOW_CONTROLS = 9;
    private final int MSG_HIDE_CONTROLS = 10;
    private final int MSG_UPDATE_TIME = 11;
    private final int MSG_SCROLL_IDLE = 12;
    private final int MSG_SCROLL_UP = 13;
    private final int MSG_SCROLL_DOWN = 14;
    private final int MSG_RETRY = 15;
    private final int MSG_PLAY = 21;
    private final int MSG_STOP = 22;
    private final int MSG_RESUME = 23;
    private  final int MSG_PAUSE = 24;
    private  final int MSG_END = 25;
    private PlayerController playerController = null;

    public boolean autoPlaySetting = true;

    private int threeImageWidth;
    private int threeImageHeight;
    private float threeImageRatio;
    private int displayWidth;

    private String imageSuffix;

    private int playProgress = 0;
    private String defaultDuration = "0:00";
    private String headerTitle;
    private ShareHelper dbHelper;

    /**
     * Gives the receiver the view, controller, URL, title and id it needs to start one video.
     */
    public interface VideoPlayListener {

        void onVideoPlay(PLVideoTextureView videoView, MediaController mediaController, String videoUrl, String title, String newsId);
    }

    public interface IndexChangeListener {
        void onIndexSelected(int pos);
    }
    public interface ItemClickListener {
        void onProgress(long cur, int duration);
    }
    /**
     * The item view passed in must be a NewHeaderView, because it is cast directly.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;
        public HeaderHolder(View itemView){
            super(itemView);
            this.headerView = (NewHeaderView)itemView;
        }
    }
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message message){
            int what = message.what;
            // Message 101010 carries a net-speed string in obj, which is shown on the current
            // video. All other codes are handled by the switch.
            if (what != 101010) {
                switch (what) {
                    case 1:
                        if (currentVideoHolder != null) {
                            currentVideoHolder.bottomProgressBar.setVisibility(View.VISIBLE);
                        }
                        updateProgress(true);
                        break;
                    case 2:
                        // This cancels any pending progress update queued by message 1.
                        removeMessages(1);
                        break;
                    case 3:
                        currentVideoHolder.bottomProgressBar.setVisibility(View.INVISIBLE);
                        updateProgress(false);
                        break;
                    case 4:
                        // Hides the controls, stops progress updates and pauses the current video,
                        // in that order.
                        currentVideoHolder.mediaController.hide();
                        updateProgress(false);
                        currentVideoHolder.videoView.pause();
                        break;
                    case 5:
                        autoPlayAt(currentIndex);
                        break;
                    case 6:
                        stopPlayback();
                        onVideoCompletion();
                        break;
                    case 7:
                        playAdjacentVideo(0, 2);
                        break;
                    case 8:
                        // scrolled up and stopped without anything playing
                        if (currentVideoHolder.videoView.getPlayerState() == PlayerState.IDLE) {
                            int currentPosition = layoutManager.findLastVisibleItemPosition();
                            currentIndex = currentPosition;
                            columnListFragment.setScrollState(1);
                            LogUtil.info("\u89c6\u9891\u5217\u8868",
                                    "\u5411\u4e0a\u6ed1\u52a8\u505c\u6b62\u540e\uff0c\u6ca1\u6709\u64ad\u653e,pos==="
                                    + currentPosition + "====" + currentVideoHolder.videoView.getPlayerState());
                        }
                        break;
                    case 9:
                        // scrolled down and stopped without anything playing
                        if (currentVideoHolder.videoView.getPlayerState() == PlayerState.IDLE) {
                            // The state passed to setScrollState tells the fragment the direction:
                            // 1 after scrolling up, 2 after scrolling down.
                            int currentPosition = layoutManager.findFirstVisibleItemPosition();
                            currentIndex = currentPosition;
                            columnListFragment.setScrollState(2);
                            LogUtil.info("\u89c6\u9891\u5217\u8868",
                                    "\u5411\u4e0b\u6ed1\u52a8\u505c\u6b62\u540e\uff0c\u6ca1\u6709\u64ad\u653e,pos==="
                                    + currentPosition + "====" + currentVideoHolder.videoView.getPlayerState());
                        }
                        break;
                    case 10:
                        // Messages 6 and 10 both stop playback before reporting completion.
                        stopPlayback();
                        onVideoCompletion();
                        break;
                    default:
                        break;
                }
            } else {
                String speed = (String) message.obj;
                if (currentVideoHolder != null) {
                    currentVideoHolder.currentNetSpeed.setText(speed);
                }
            }
        }
    };

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == 0) {
                Log.d("\u89c6\u9891\u5217\u8868", "\u65b0\u89c6\u9891pos: " + layoutManager.findFirstVisibleItemPosition());
                // Runs only once the list reaches the idle state (0). Playback is stopped before
                // the index moves, so the old video does not keep running while the next one is
                // chosen.
                layoutManager.scrollToPositionWithOffset(currentVideoPosition + 1, screenHeight / 2);
                recyclerView.smoothScrollToPosition(currentVideoPosition + 1);
                stopPlayback();
                setCurrentIndex(currentVideoPosition);
                // Message 5 calls autoPlayAt(currentIndex) one second later. This gives the list
                // time to settle before a new video starts.
                handler.sendMessageDelayed(handler.obtainMessage(5), 1000L);
                // one-shot listener: detach after the list settles
                recyclerView.removeOnScrollListener(scrollListener);
            }
        }
    };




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
        this.autoPlay = autoPlay;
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
}
