/*
 * Shows one column's items as a pull-to-refresh, load-more RecyclerView and manages inline and
 * full-screen video playback for them. Reloads are requested through a NewsListPresenter, and the
 * ColumnView callbacks getNewData, getNextData and setHasMoretData receive the results, fill the
 * shared dataList and build or refresh the RvNewsAdapter. The scroll listener set up in
 * initAdapter picks playPosition from which rows are at least half visible and asks the adapter to
 * play that row. Lifecycle and visibility callbacks start, pause or stop the adapter's player
 * through the flags userVisible, paused, needAutoPlay and firstShow. Full screen is entered by
 * requesting landscape in onVideoPlay, after which onConfigurationChanged moves the video view
 * between its row and fullScreenGroup. EventBus is registered in onFirstUserVisible and
 * unregistered in onDestroy, and its messages drive exit, pause/resume, auto-play, network prompts
 * and column reloads.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.ViewUtils;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.NewsListPresenter;
import com.galvovex.jingmen.home.view.ColumnView;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.home.ui.adapter.RvNewsAdapter;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse;
import com.galvovex.jingmen.welcome.presenter.Presenter;
import com.galvovex.jingmen.widget.BrightnessHelper;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.ShowChangeLayout;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.VideoGestureRelativeLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment: 栏目的新闻列表（RecyclerView）
 */
public class NewsColumnRvListFragment extends NewsListBaseFragment
        implements View.OnClickListener, View.OnTouchListener, ColumnView, RvNewsAdapter.VideoPlayListener,
        VideoGestureRelativeLayout.OnVideoGestureListener, XRecyclerView.LoadingListener {

    /**
     * Built lazily by initAdapter on the first data delivery and reset to null by refreshColumn,
     * so the next delivery builds a new one. onVideoPlay, onClick, exitFullVideo and subMoreAddEV
     * use it without a null check, so they rely on data having arrived first.
     */
    public RvNewsAdapter adapter = null;
    /**
     * Read from the required "column" argument. The presenter, the adapter's column type and the
     * update-time cache key all use it without null checks.
     */
    public Column column = null;
    /**
     * Optional: it comes from the "childColumn" argument or is rebuilt by refreshColumn, and
     * ListLocationViewToTop matches event ids against it.
     */
    public Column childColumn = null;
    XRecyclerView recyclerView;
    /**
     * Set through setAdapterListener. updateVideoPlayState stops playback on hide only when this
     * is non-null.
     */
    public RvNewsAdapter.VideoViewHolder adapterListener;
    @Bind(R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;
    /**
     * Paging cursor stored by setHasMoretData and passed back unchanged by loadNextData.
     */
    private int lastDocId = 0;
    /**
     * A value of -1 means no page size has been reported yet. In that case loadNextData sends the
     * current item count instead; for example, 20 loaded items send 20.
     */
    private int pageSize = -1;
    private int lastPageFlag = 0;
    /**
     * Handed to the adapter in initAdapter and changed in place by getNewData, getNextData and
     * refreshList. It is given to the adapter again through setData after each change.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Filled by setNewColumns and assigned to the adapter's columns field on every build or update
     * of the adapter.
     */
    private ArrayList<NewColumn> columnList = new ArrayList<NewColumn>();
    /**
     * The application context cast to ThemeData; initViews reads themeGray and themeColor from it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays -1 unless the "TopCount" argument is present. initAdapter takes the video constructor
     * only when this is 0 and isVideoPlayer is true.
     */
    private int topCount = -1;
    private Boolean isVideoPlayer = false;

    /**
     * 是否点击静音按钮
     */
    private boolean muted = false;
    /**
     * 之前的音量，用于点击取消静音按钮时使用
     */
    private int savedVolume = 0;
    /**
     * 滑动方向：1 下滑，2 上滑，0 无
     */
    private int scrollState = 0;
    /**
     * While this is false, the scroll listener ignores both scroll and idle events. It is turned
     * on when the first visible playback starts and turned off when the page becomes invisible.
     */
    private boolean scrollPlayEnabled = false;
    /**
     * Kept so that initAdapter can remove the previous listener before adding a new one. Otherwise
     * each data delivery would stack another listener on the list.
     */
    private RecyclerView.OnScrollListener scrollPlayListener;

    /**
     * Index chosen for playback, where -1 means none has been chosen yet. Callers treat -1 as 0.
     * The scroll code compares it against list positions offset by one in both directions.
     */
    public int playPosition = -1;
    public boolean userVisible = false;
    public boolean paused = false;
    /**
     * 是否需要自动播放
     */
    public boolean needAutoPlay = false;
    public boolean videoPlaying = false;
    private boolean canShowLoading = true;
    private boolean loadMoreStarted = false;
    public boolean fromShare = false;
    private boolean inHomeActivity = false;

    /**
     * Declared as the base Presenter type but always created as a NewsListPresenter in
     * initColumnData, which is why the refresh, loadMore and loadNewsList calls cast it.
     */
    private Presenter presenter;
    LinearLayout noDataLayout;
    TextView noDataText;
    ImageView noDataImage;
    AVLoadingIndicatorView loadingIndicator;
    private FrameLayout newsListContainer;
    private FrameLayout fullScreenGroup;
    /**
     * The player view handed over by the adapter row in onVideoPlay. It is null until then, which
     * is why both orientation handlers return early.
     */
    private PLVideoTextureView videoView;
    /**
     * The row container that the video view was taken from in onLandscapeChanged, remembered so
     * that onPortraitChanged can put the view back.
     */
    private ViewGroup videoParent;
    /**
     * The row's own controller, received in onVideoPlay and restored on portrait.
     * fullScreenController replaces it while the video is in landscape.
     */
    private MediaController videoController;
    private MediaController fullScreenController;
    private TypefaceTextView videoTitleView;
    private ImageView exitFullButton;
    private ImageView voiceButton;
    /**
     * Obtained in initAudioClick for the mute button. systemAudioManager is obtained in
     * initGesture for the volume gesture. Both act on STREAM_MUSIC.
     */
    private AudioManager audioManager;
    private AudioManager systemAudioManager;
    @Bind(R.id.controller_progress_bar)
    SeekBar controller_progress_bar;
    @Bind(R.id.bottom_progress_bar)
    ProgressBar bottom_progress_bar;
    private BrightnessHelper brightnessHelper;
    private Window window;
    /**
     * The activity window's attributes, captured once in initGesture. Brightness gestures edit
     * this object and write it back with setAttributes.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * 退出全屏时，判断视频是否播放完毕
     */
    private boolean videoCompleted = false;
    private long videoDuration;
    @Bind(R.id.controller_current_time)
    TypefaceTextView controller_current_time;
    @Bind(R.id.controller_end_time)
    TypefaceTextView controller_end_time;

    /**
     * 手势控制时使用的变量：
     * maxVolume 当前所能设置的最大音量，
     * startVolume 开始滑动时系统的音量，
     * startBrightness 开始滑动时的亮度
     */
    private int maxVolume = 0;
    private int startVolume = 0;

    @Bind(R.id.gesture_view)
    ShowChangeLayout gesture_view;

    private int seekProgress = 0;
    private int lastSeekProgress = 0;
    private float startBrightness = 1;

    @Bind(R.id.gesture_layout)
    VideoGestureRelativeLayout gesture_layout;
    /**
     * Ensures updateVideoPlayState starts auto-play only once. After the first start it stays
     * false, so later visibility changes can only take the stop branch.
     */
    private boolean firstShow=true;
    /*每隔1秒update一次进度条*/
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case 1:
                    // Returning without sending a new message ends the repeating loop. The
                    // controller's onShown listener starts it again.
                    if (!videoView.isPlaying()) {
                        return;

                    }
                    pos = updateProgress();
                    if (pos == -1) return;
                    /*update only while it is visible.*/
                    if (videoView.isShown()) {
                        // The delay lines the next update up with the next whole second of
                        // playback. For example, at position 12340 the delay is 1000 - 340 = 660.
                        msg = obtainMessage(1);
                        /*update again after 1 second.*/
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    } else {
                        /*notify MediaControllerView to dismiss the playback progress view.*/
                        sendMessage(progressHandler.obtainMessage(3));
                    }
                    break;
                case 3:
                    setBottomProgressVisible(true);
                    break;
                case 4:
                    setBottomProgressVisible(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showLoading() {
        if (canShowLoading && loadingIndicator != null){
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        LogUtil.i("test55","showLoading");
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, there is no null check here, so initViews must already have found
        // the indicator.
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_rvlist_fragment;
    }

    /**
     * 读取传入的Bundle
     *
     * @param bundle 传入的参数
     */
    @Override
    protected void readArguments(Bundle bundle) {
        LogUtil.i("test55","getBundleExtras");
        // Unlike the optional keys below, this key is not checked with containsKey. A missing
        // "column" leaves the field null, and its later uses fail.
        column = (Column) bundle.getSerializable("column");
        if (bundle.containsKey("childColumn")) {
            childColumn = (Column) bundle.getSerializable("childColumn");
        }
        if (bundle.containsKey("TopCount")) {
            topCount = (int) bundle.getInt("TopCount");
        }
        if (bundle.containsKey("videoPlayer")) {
            isVideoPlayer = (Boolean) bundle.getBoolean("videoPlayer");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("test55","-onHiddenChanged-"+hidden);
        // When the fragment is shown again, it reuses setUserVisibleHint(true) to run the same
        // play-state logic as a pager selection. When it is hidden, it only pauses the player.
        if (!hidden) {
            setUserVisibleHint(true);
        } else if (adapter != null) {
            adapter.pausePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("test55","-onResume-=====" + getUserVisibleHint());
        // After a pause, this re-applies the previous play position to the adapter, using 0 when
        // none was chosen.
        if (adapter != null && isResumed() && getUserVisibleHint() && paused) {
            paused = false;
            adapter.setPlayPosition((playPosition == -1) ? 0 : playPosition);
        }
        // needAutoPlay is set by an EventBus message of type 640 and is used up here once, and
        // only if the adapter is not already playing.
        if (adapter != null && isResumed() && getUserVisibleHint() && needAutoPlay && !adapter.isPlaying()) {
            adapter.resumePlayer();
            needAutoPlay = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("test55","-onPause-");
        // paused is set on every pause and is cleared again by the re-selection in onResume.
        paused = true;
        if (adapter != null) {
            adapter.pauseVideo();
            if (adapter.isPlaying())
                adapter.pausePlayer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // userVisible is recorded before updateVideoPlayState runs, so that method sees the new
        // value. onHiddenChanged and the type-620 "开始" message also come through here.
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.i("test55","-setUserVisibleHint-"+isVisibleToUser);
        userVisible = isVisibleToUser;
        updateVideoPlayState();
    }

    /**
     * 更改视频播放状态，方便控制播放
     */
    private void updateVideoPlayState() {
        // All five conditions must hold. If the list is empty or the fragment is not resumed,
        // nothing starts and firstShow stays true, so a later call can still start playback.
        if (userVisible && isResumed() && adapter != null && dataList.size() > 0 && firstShow) {
            firstShow=false;
            adapter.autoPlayAt((playPosition != -1) ? playPosition : 0);
            setScrollPlayEnabled(true);
            adapter.resumeVideo();
        } else if (!userVisible && adapter != null && adapterListener != null) {
            LogUtil.e("视频列表", "用户切换列表页至不可见，应移除正在播放的视频");
            /*列表页不可见时停止视频播放*/
            adapter.stopPlayback();
            setScrollPlayEnabled(false);
            adapter.pauseVideo();
        }
        LogUtil.i("test55","play");
    }

    /**
     * Fragment 第一次可见时触发
     */
    @Override
    protected void onFirstUserVisible() {
        // Registration waits for first visibility, so sticky events posted earlier reach the
        // sticky subscribers below at this point. onDestroy unregisters.
        EventBus.getDefault().register(this);
        LogUtil.d(TAG, TAG + "-onFirstUserVisible-");
        LogUtil.i("test55","onFirstUserVisible");
    }

    /**
     * Fragment可见时触发
     */
    @Override
    protected void onUserVisible() {
        LogUtil.d(TAG, TAG + "-onUserVisible-" + column.getColumnName());
        LogUtil.i("test55","onUserVisible");
        if (adapter != null) {
            adapter.setHeaderScrollDelay();
        }
    }

    /**
     * Fragment不可见时触发
     */
    @Override
    protected void onUserInvisible() {
        LogUtil.d(TAG, TAG + "-onUserInvisible-");
        if (adapter != null) {
            adapter.startHeaderAutoScroll();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        /*布局尚未加载时再加载*/
        if (rootView == null) {
            rootView = LayoutInflater.from(mContext)
                    .inflate(R.layout.news_column_rvlist_fragment, null);
        }
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.rv);
        newsListContainer = (FrameLayout) rootView.findViewById(R.id.fl_newslist_fragment);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi_loading);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.nullpagerLayout);
        noDataText = (TextView) rootView.findViewById(R.id.nullpagerText);
        noDataImage = (ImageView) rootView.findViewById(R.id.nullpagerImg);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        // A themeGray of 1 gives a grey look: saturation 0 drains the colour from the empty-page
        // image, and both loaders use a fixed grey. Otherwise themeColor must be a string that
        // Color.parseColor accepts, or that call throws.
        if (theme.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            noDataImage.setColorFilter(filter);
            recyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingIndicator.setIndicatorColor(Color.parseColor(theme.themeColor));
            recyclerView.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        // Needs noDataLayout, found above, because it attaches the tap-to-reload handler to that
        // view.
        initColumnData();
        fullScreenGroup = (FrameLayout) rootView.findViewById(R.id.full_screen_group);
        fullScreenGroup.setVisibility(View.GONE);
        fullScreenController = (MediaController) rootView.findViewById(R.id.media_controller);
        videoTitleView = (TypefaceTextView) rootView.findViewById(R.id.newscolumn_videoTitle);
        voiceButton = (ImageView) rootView.findViewById(R.id.videoplayvoice);
        // inHomeActivity decides which activity receives the tab-bar and full-screen calls. Any
        // host other than HomeActivity leaves it false and is later cast to
        // VideoListFragmentActivity.
        if (getActivity() instanceof HomeActivity) {
            LogUtil.i("判断", "属于Mainactivity，");
            inHomeActivity = true;
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            LogUtil.i("判断", "属于VideoListFragmentActivity，");
            inHomeActivity = false;
        }
        ((ImageButton) rootView.findViewById(R.id.back_image_btn)).setOnClickListener(this);
        exitFullButton = (ImageView) rootView.findViewById(R.id.nofull_screen_image);
        exitFullButton.setOnClickListener(this);
        LogUtil.i("test55","initViewsAndEvents");
        // Has to run after fullScreenController is found, because initGesture attaches the touch
        // listener to it. gesture_layout comes from view binding.
        initGesture();

    }

    private void initGesture() {
        /*设置手势控制监听*/
        gesture_layout.setVideoGestureListener(this);
        /*设置MediaControl的OnTouchListener，设置控制栏的改变显示状态*/
        fullScreenController.setOnTouchListener(this);
        systemAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // maxVolume sets the pixels-per-step scale of the volume gesture. A maxVolume of 0 would
        // make that division fail.
        maxVolume = systemAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        brightnessHelper = new BrightnessHelper(mContext);
        window = getActivity().getWindow();
        windowParams = window.getAttributes();
        startBrightness = windowParams.screenBrightness;
        LogUtil.i("test55","initGesture");
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean hasMore) {
        /*是否刷新*/
        this.isRefresh = isRefresh;
        if (isRefresh && NetworkUtil.isNetworkAvailable(mContext) && !NetworkUtil.isNetworkAvailable(mContext)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
        }
        /*加载是否有更多*/
        this.hasMore = hasMore;
        LogUtil.i("test55","startLoadNetData====");
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> dataLists) {
        LogUtil.i("test55","getNewData====" + (new Date(System.currentTimeMillis())).toString());
        // A non-empty result replaces the whole list. checkAddNewVideo runs first because it
        // compares the new size against the list while it still holds the old items.
        if (dataLists.size() > 0) {
            checkAddNewVideo(dataLists.size());
            // dataLists.size大于0，代表有数据
            isRefresh = false;
            dataList.clear();
            dataList.addAll(dataLists);
            initAdapter();

            if (noDataLayout != null)
                noDataLayout.setVisibility(View.GONE);
            // dataLists.size等于0，代表没有数据
        } else {

            // An empty result shows the no-data page and still clears the list and updates the
            // adapter, so old items disappear.
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.sub_detail_no_data);
            Log.d("========", "dataLists的长度：" + dataLists.size());
            dataList.clear();
            dataList.addAll(dataLists);
            initAdapter();
        }
        /*记录本栏目的更新时间*/
        cache.put("key_news_column_update_time_"
                + column.columnId, ""
                + System.currentTimeMillis());

        // Ends the pull-to-refresh animation for both empty and non-empty results.
        if (recyclerView != null) {
            Log.d("zzz", "key_news_column_update_time_");
            recyclerView.refreshComplete();
        }

        LogUtil.i("test55","getNewData====");
    }

    private void checkAddNewVideo(int newSize) {
        // Schedules a check only for a refresh that returned more items than were shown, for
        // example 12 returned when 10 were shown. A first load, with isRefresh false, skips it.
        if (isRefresh && newSize > dataList.size()) {
            adapter.scheduleVideoCheck();
        }
        LogUtil.i("test55","checkAddNewVideo====");
    }

    @Override
    public void setHasMoretData(boolean isHaveMore, int count, int pageSize, int pageIndex) {
        LogUtil.d(TAG, TAG + "-setHasMoretData-" + isHaveMore + "," + count);
        this.hasMore = isHaveMore;
        // count is stored as lastDocId and pageIndex as lastPageFlag, and loadNextData sends them
        // back in that order.
        this.lastDocId = count;
        this.pageSize = pageSize;
        this.lastPageFlag = pageIndex;
        LogUtil.i("test55","setHasMoretData====");
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataLists1) {
        Date currentTime = new Date(System.currentTimeMillis());
        if (recyclerView != null) {
            // Runs before the size check, so the load-more footer closes for both outcomes.
            recyclerView.loadMoreComplete();
        }
        // Non-empty pages are appended rather than replacing the list. An empty page calls
        // setNoMore(true) on the list.
        if (dataLists1.size() > 0) {
            LogUtil.d(TAG, TAG + "-getNextData-" + dataLists1.size());
            dataList.addAll(dataLists1);
            updateAdapterView();
        } else {
            Log.d("getNextData", "没有更多数据");
            recyclerView.setNoMore(true);
        }
        LogUtil.i("test55","getNextData====");
    }

    @Override
    public void onRefresh() {
        // Set before the request, so that a following getNewData treats the result as a refresh in
        // checkAddNewVideo.
        isRefresh = true;
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            LogUtil.d(TAG, TAG + "-onMyRefresh-");
            ((NewsListPresenter) presenter).refresh();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
        }
        LogUtil.i("test55","onRefresh====");
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        isRefresh = false;
        loadMoreStarted = true;
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            LogUtil.d(TAG, TAG + "-onLoadMore-");
            loadNextData();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            // When offline, the footer is closed right away because no response will arrive to
            // close it.
            recyclerView.loadMoreComplete();
        }
        LogUtil.i("test55","onLoadMore====");
    }

    private void initAdapter() {
        // The first delivery builds the adapter. Later deliveries reuse it and pass it the updated
        // list through setData.
        if (adapter == null) {
            // Only a topCount of 0 together with the videoPlayer argument uses the constructor
            // that also receives recyclerView and this fragment, and registers the fragment as
            // video listener. Every other case uses the five-argument constructor.
            if (topCount == 0 && isVideoPlayer) {
                adapter = new RvNewsAdapter(mContext, dataList, 0, column, "", isVideoPlayer, recyclerView, this);
                adapter.setVideoListener(this);
            } else {
                adapter = new RvNewsAdapter(mContext, dataList, 0, column, "");
            }
            adapter.columnType = column.getColumnId();
            adapter.columns = columnList;
            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.columns = columnList;
            adapter.setHeadCount(0);
            adapter.setData(dataList, "");
            adapter.notifyDataSetChanged();
        }
        /*滚动时根据可见位置切换要播放的视频*/
        if (scrollPlayListener != null) {
            // Removes the listener added by the previous call, so only one scroll listener stays
            // attached.
            recyclerView.removeOnScrollListener(scrollPlayListener);
        }
        // Works in two phases. onScrolled stops playback and records the direction (2 for up, 1
        // for down) once the playing row is more than half out of view. The next idle state then
        // picks a new playPosition and asks the adapter to play it.
        scrollPlayListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only on the idle transition that follows a recorded stop. Scrolls that
                // never pushed the playing row half out of view leave scrollState at 0, and
                // playback is left alone.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPlayEnabled && scrollState != 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    switch (scrollState) {
                        case 1:
                            /*查找下一个显示的position*/
                            checkFirstItemVisible(layoutManager);
                            break;
                        case 2:
                            checkLastItemVisible(layoutManager);
                            break;
                        default:
                            break;
                    }
                    LogUtil.i("视频列表", "onScrollStateChanged:应播放的下标为： " + (playPosition - 1));
                    // playPosition runs one ahead of the index passed here, so playAdjacentVideo
                    // receives playPosition - 1. For example, a playPosition of 3 asks for index
                    // 2.
                    if (playPosition != -1)
                        adapter.playAdjacentVideo(playPosition - 1, scrollState);

                    /*用于在滑动状态变为静止的时候播放当前视频*/
                    if (scrollState != RecyclerView.SCROLL_STATE_IDLE && scrollPlayEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter.sendPlayerCommand(scrollState);
                    }
                    // Resetting to 0 makes later idle events do nothing until another row goes
                    // half out of view during a scroll.
                    scrollState = 0;
                }
            }

            /**
             * @param recyclerView     滚动的RecyclerView
             * @param dx     x轴增量
             * @param dy     y轴增量（用户上下滑动，y轴会变化）
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*未开启滑动播放时直接return*/
                if (!scrollPlayEnabled) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                /*判定正在播放的view，消失了一半时触发*/
                boolean isDisappear = isViewPlayable(playPosition + 1, layoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView);
                /*当dy大于0时，view向上滑动*/
                if (dy > 0) {
                    // The direction is recorded and playback stopped every time the check passes
                    // during a scroll, not only the first time. The last direction before idle is
                    // the one used.
                    if (isDisappear) {
                        scrollState = 2;
                        LogUtil.e("视频列表", "上滑消失了一半了" + playPosition);
                        adapter.stopPlayback();
                    }
                } else if (dy < 0) {
                    if (isDisappear) {
                        /*下滑*/
                        scrollState = 1;
                        LogUtil.e("视频列表", "下滑消失了一半了" + playPosition);
                        adapter.stopPlayback();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollPlayListener);
        LogUtil.i("test55","initAdapter====");
    }

    /**
     * @param position     列表对应的下标
     * @param layoutManager 布局管理器
     * @param down   是否向上滑动
     * @param view 传入的View(父视图)
     * @return 超过一半不可见时返回true
     */
    public boolean isViewPlayable(int position, LinearLayoutManager layoutManager, boolean down, RecyclerView view) {
        boolean isPlay = false;
        // A position with no laid-out view returns false, so a row that is already off screen
        // never triggers a stop.
        View playView = layoutManager.findViewByPosition(position);
        if (playView != null) {
            /*父View数据*/
            int[] location = ViewUtils.getLocationOnScreen(view);
            int parentTop = location[1];
            int parentHeight = view.getHeight();
            int parentBottom = parentTop + parentHeight;
            /*子View数据*/
            int[] locations = ViewUtils.getLocationOnScreen(playView);
            int playTop = locations[1];
            int playHeight = playView.getHeight();
            int playBottom = playTop + playHeight;
            // When down is true (dy > 0), this measures how far the row's top sticks out above the
            // list. Example: height 600, firstVisibleIndex 0 and an overhang of 320 px give 320 >
            // 300, so the result is true.
            if (down) {
                if (parentTop > playTop) {
                    if ((parentTop - playTop) > ((playHeight - adapter.firstVisibleIndex) * 1.0f / 2.0f)) {
                        isPlay = true;
                    }
                }
            } else {
                // Otherwise this measures the overhang below the list, with firstVisibleIndex
                // added before halving. Example: height 600, firstVisibleIndex 40 and an overhang
                // of 330 give 330 > 320, so the result is true.
                if (playBottom > parentBottom) {
                    if ((playBottom - parentBottom) > ((playHeight + adapter.firstVisibleIndex) * 1.0f / 2.0f)) {
                        isPlay = true;
                    }
                }
            }
        }
        return isPlay;
    }

    public void checkFirstItemVisible(LinearLayoutManager layoutManager) {
        // Called after a downward drag. It starts from the last visible row and steps back by one
        // when more than half of that row lies below the list.
        int  position = layoutManager.findLastVisibleItemPosition();
        boolean result = isViewPlayable(position, layoutManager, false, recyclerView);
        if (result) {
            LogUtil.e("视频列表", "底部的view 消失了一半了" + playPosition);
            playPosition = position - 1;
        } else {
            playPosition = position;
            LogUtil.e("视频列表", "底部的view 可以播放，" + playPosition);
        }
        // Applies when layoutManager.findFirstVisibleItemPosition() is 1. That item is chosen if its top is within half of
        // adapter.screenHeight. For example, a screenHeight of 1920 gives a limit of 960 px.
        if (layoutManager.findFirstVisibleItemPosition() - 1 == 0) {
            LogUtil.i("视频列表", "应该播第一个");
            if (Math.abs(layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop()) > Math.abs(adapter.screenHeight * 1.0f / 2.0f)) {
                LogUtil.i("视频列表", "===============没到一半" + layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
            } else {
                LogUtil.i("视频列表", "===============到一半了啊" + layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
                playPosition = layoutManager.findFirstVisibleItemPosition();
            }
        } else {
            LogUtil.i("第一个", layoutManager.findFirstVisibleItemPosition() + "===");
        }
    }

    public void checkLastItemVisible(LinearLayoutManager layoutManager) {
        // Called after an upward drag. It keeps the first visible row if less than half of it has
        // scrolled above, otherwise it takes the next row. Example: height 600, firstVisibleIndex
        // 0 and a top of -250 give 250 < 300, so that row is kept.
        int  position = layoutManager.findFirstVisibleItemPosition();
        View positionView = layoutManager.findViewByPosition(position);
        int playHeight = positionView.getHeight();
        if (Math.abs(positionView.getTop()) < ((playHeight - adapter.firstVisibleIndex) * 1.0f / 2.0f)) {
            LogUtil.i("视频列表", "第一个可见,应播放的下标为:" + position);
            playPosition = position;
        } else {
            LogUtil.i("视频列表", "第一个不可见，应播放的下标为:" + (position + 1));
            playPosition = position + 1;
        }
        // When layoutManager.findLastVisibleItemPosition() - 1 equals the data size, that index overrides the choice above.
        if (layoutManager.findLastVisibleItemPosition() - 1 == dataList.size()) {
            LogUtil.i("视频列表", "应该播最后一个");
            playPosition = layoutManager.findLastVisibleItemPosition() - 1;
        } else {
            LogUtil.i("视频列表", layoutManager.findLastVisibleItemPosition() + "=====" + dataList.size());
        }
    }

    public void setScrollPlayEnabled(boolean enabled) {
        scrollPlayEnabled = enabled;
    }

    private void showNoDataView(int imageRes, String text, int topMargin) {
        noDataText.setText(text);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void setVideoPlaying(boolean playing) {
        videoPlaying = playing;
    }

    public void setAdapterListener(RvNewsAdapter.VideoViewHolder listener) {
        adapterListener = listener;
    }

    public void setScrollState(int state) {
        scrollState = state;
    }
    public void setPlayPosition(int position) {
        playPosition=position;

    }

    private void updateAdapterView() {
        LogUtil.d(TAG, TAG + "-updateAdapterView-dataLists.size-" + dataList.size());
        // Before the first adapter exists, load-more results only sit in dataList.
        if (adapter != null) {
            adapter.columns = columnList;
            adapter.setData(dataList, "");
            adapter.notifyDataSetChanged();
        }
    }

    private void loadNextData() {
        // Sends the cursor from the last setHasMoretData call. Before any call has been received,
        // it sends lastDocId 0, the current item count as page size, and page flag 0.
        LogUtil.d(TAG, TAG + "-getNextData-thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).loadMore(
                lastDocId, pageSize == -1 ? dataList.size() : pageSize,
                lastPageFlag);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("test55","onDestroy");
        if (adapter != null) {
            // Releases and stops the adapter's player, then removes queued handler messages so the
            // progress loop cannot touch views after the fragment is destroyed.
            adapter.release();
            adapter.stopPlayback();
        }
        /*释放handler，防止内存泄露*/
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setNewColumns(ArrayList<NewColumn> columns) {
        // Replaces the list with the columns that have isHide 0 and a columnStyle ending in one of
        // the five listed suffixes. Nothing from the previous list is kept.
        columnList.clear();
        for (NewColumn column : columns) {
            if (column.isHide == 0 && (column.columnStyle.endsWith("新闻")
                    || column.columnStyle.endsWith("新闻icon")
                    || column.columnStyle.endsWith("外链")
                    || column.columnStyle.endsWith("报料") || column.columnStyle.endsWith("关联订阅"))) {
                columnList.add(column);
            }
        }
    }

    public void initColumnData() {

        presenter = new NewsListPresenter(mContext, this, column,
                readApp);
        presenter.onDestroy();
        // Tapping the empty page hides it and asks the presenter to refresh. This retry does not
        // check the network first.
        noDataLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noDataLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).refresh();
            }
        });
        LogUtil.i("test55","initColumnData====");
    }

    /**
     * 首页频道 点击相同频道时的回调，仅记录日志
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ListScrollToTopEvent event) {
        // This event type is also delivered to ListLocationViewToTop. This subscriber only logs.
        EventBus.getDefault().removeStickyEvent(event);
        LogUtil.d(TAG, TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        LogUtil.d(TAG, TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        LogUtil.d(TAG, TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.columnId);
        if (isVisible() && recyclerView != null) {
            // The event's columnId is a string, so the numeric id is concatenated with "" before
            // the case-insensitive comparison.
            if (event.columnId.equalsIgnoreCase(column.columnId + "")) {
                LogUtil.d(TAG, TAG + "-ListViewToTop-" + event.isScrollToTop);
            }
        }
    }

    /**
     * 首页频道 子栏目匹配时列表滚动到顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListLocationViewToTop(EventMessages.ListScrollToTopEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Acts only when both the event and this fragment carry a child column id.
        if (event == null || event.childColumnId == null || childColumn == null)
            return;
        if (isVisible() && recyclerView != null) {
            if (event.childColumnId.equals(childColumn.columnId + "")) {
                recyclerView.scrollToPosition(0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 首页频道 重组新闻频道
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshColumn(EventMessages.ColumnSelectEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Runs only for events whose source is "bottom_tab" and only when a cached tab tree is
        // present under "localTabBean".
        if (event != null && cache.getAsObject("localTabBean") != null && event.source.equals("bottom_tab")) {
            //更改数据
            ColumnClassifyResponse bean = (ColumnClassifyResponse) cache.getAsObject("localTabBean");
            // Walks the two-level cached column tree. Each entry whose id matches and whose style
            // is 新闻, 新闻icon or 生活 is copied into childColumn, which is created if needed. When
            // several entries match, the last one wins.
            for (int i = 0; i < bean.getColumns().size(); i++) {
                for (int j = 0; j < bean.getColumns().get(i).getColumns().size(); j++) {
                    if ((bean.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(event.columnId)
                            && ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                            || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                            || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                        //赋值新的栏目内容
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = bean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                        childColumn.columnId = bean.getColumns().get(i).getColumns().get(j).getColumnID();
                        childColumn.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                        childColumn.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                        childColumn.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                        childColumn.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                        childColumn.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                        childColumn.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());

                    }
                }
            }


            //重置Adapter和dataList

            if (columnList != null) {
                // Clears the columns, the adapter's columns and the items, shows the empty page,
                // then drops the adapter so the next getNewData builds a new one in initAdapter.
                columnList.clear();
            }

            if (adapter != null && adapter.columns != null) {
                adapter.columns.clear();
            }

            if (dataList != null) {
                dataList.clear();
            }

            showNoDataView(0, getResources().getString(R.string.sub_detail_no_data), 100);
            adapter = null;
            // The reload is requested only once the list view exists. The three zeros are passed
            // as they are to loadNewsList.
            if (recyclerView != null) {
                ((NewsListPresenter) presenter).loadNewsList(0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 当当前item订阅变化时刷新当前列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshList(EventMessages.SubscribeChangeEvent event) {
        // Applies only events marked as changed, and only to items that carry both recID and
        // recSubs.
        if (event == null || !event.changed || dataList == null)
            return;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).containsKey("recID") && dataList.get(i).containsKey("recSubs")) {
                LogUtil.i("===6666====", "===6666===" + dataList.get(i).toString());
                // recSubs holds a JSON array. Each entry whose column id matches the event gets
                // its subscribed flag set, true for any state other than "0", and the whole array
                // is then written back as JSON.
                List<RecSubColumn.RecSubsBean> subBeanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataList.get(i).get("recSubs").toString());
                for (int j = 0; j < subBeanList.size(); j++) {
                    if (event.columnId != null && event.columnId.equals(subBeanList.get(j).getColumnID() + "")) {
                        subBeanList.get(j).setIsSubscribed(!event.subscribeState.equals("0"));
                        LogUtil.i("===4444====", "===4444===" + dataList.get(i).toString());
                    }
                }
                Gson gson = new Gson();
                String recSubBeanString = gson.toJson(subBeanList);
                // Rewrites the string inside the shared item map. The adapter is not notified
                // here.
                dataList.get(i).put("recSubs", recSubBeanString);
            }
        }
    }

    @Override
    public void onVideoPlay(PLVideoTextureView displayView, MediaController controller, String title, String currentTime, String endTime) {
        // Sets completion suppression on the adapter for the full-screen session. onClick and the
        // type-619 message clear it again.
        adapter.setCompletionSuppressed(true);
        // Posts a sticky type-618 message with the content 全屏. The exit paths post type 618 with
        // 退出全屏.
        EventBus.getDefault().postSticky(new EventMessages(618, "全屏"));
        if (!inHomeActivity) {
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(true);
        }
        videoTitleView.setText(title);
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The icon is chosen from the ringer mode alone; the muted flag used by the mute button is
        // not changed.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            voiceButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video_play_mute));
        } else {
            voiceButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video_play_voice));
        }
        // Without a display view, only the title and icon are updated and no orientation change is
        // requested.
        if (displayView == null) {
            return;
        }
        videoView = displayView;
        videoController = controller;
        controller_current_time.setText(currentTime);
        controller_end_time.setText(endTime);
        controller_current_time.setVisibility(View.VISIBLE);
        controller_end_time.setVisibility(View.VISIBLE);
        initAudioClick();
        try {
            // Requests landscape when the full-screen group is not showing, and portrait when it
            // is. The view itself is moved later, in onConfigurationChanged.
            if (fullScreenGroup.getVisibility() != View.VISIBLE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LogUtil.i("报错", "=====" + e);
            e.printStackTrace();
        }
        // A completion during full screen is only recorded here. The exit paths stop playback when
        // they find the flag set.
        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                videoCompleted = true;
            }
        });
        // Copies the progress reported by the adapter onto the full-screen bottom bar.
        adapter.setItemListener(new RvNewsAdapter.ItemClickListener() {
            @Override
            public void onProgress(long progress, int secpndaryProgress) {
                LogUtil.i("视频列表", "接受到的进度,同步至全屏底部的进度条====" + progress + "----" + secpndaryProgress);
                if (bottom_progress_bar != null) {
                    bottom_progress_bar.setSecondaryProgress(secpndaryProgress);
                    bottom_progress_bar.setProgress((int) progress);
                }
            }
        });
        fullScreenController.setOnItemClick(new MediaController.OnItemClickListener() {
            @Override
            public void onItemClick(int first) {
                // Controller item 1 asks the adapter to schedule a progress update; other codes
                // are ignored.
                switch (first) {
                    case 1:
                        adapter.scheduleProgressUpdate();
                        break;
                    default:
                        break;
                }
            }
        });
        // The bottom bar is shown only while the full-screen controller is gone, so the two
        // progress views are not visible together.
        if (fullScreenController.getVisibility() == View.GONE) {
            bottom_progress_bar.setVisibility(View.VISIBLE);
        } else {
            bottom_progress_bar.setVisibility(View.INVISIBLE);
        }
        LogUtil.i("test55","onFullScr====");
    }

    private void initAudioClick() {
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped, so a second tap cannot immediately undo the
                // first.
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                if (muted) {
                    // Unmuting restores the volume saved at mute time, or 4 if the saved value was
                    // 0. Muting saves the current STREAM_MUSIC volume and then sets it to 0.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume == 0 ? 4 : savedVolume, AudioManager.FLAG_PLAY_SOUND);
                    voiceButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video_play_voice));
                    muted = false;
                } else {
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    voiceButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.video_play_mute));
                    muted = true;
                }
            }
        });
        LogUtil.i("test55","audioClick====");
    }


    /**
     * 处理退出全屏、暂停/开始播放以及播放进度同步的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitFullVideo(EventMessages event) {
        // Type 619 with 退出全屏 exits through the same path as tapping the exit button, then clears
        // suppression. If the video finished during full screen, it also stops playback.
        if (event.type == 619) {
            if (event.content.equals("退出全屏") && exitFullButton != null) {
                exitFullButton.performClick();
                adapter.setCompletionSuppressed(false);
                if (videoCompleted) {
                    adapter.stopPlayback();
                    videoCompleted = false;
                }
            }
        }
        // Type 620 with 开始 replays the visibility path. With 暂停 it stops playback, but only while
        // this page is visible.
        if (event.type == 620) {
            switch (event.content) {
                case "开始":
                    setUserVisibleHint(true);
                    break;
                case "暂停":
                    if (adapter != null && userVisible) {
                        adapter.stopPlayback();
                    }
                    break;
                default:
                    break;
            }
        }
        if (event.type == 6190) {
            // The content must have at least three comma-separated fields: a long, an int and a
            // string passed as the URL. For example, "15000,3,u" gives time 15000 and index 3.
            String[] msg = event.content.split(",");
            long currentTime = Long.valueOf(msg[0] == null ? "0" : msg[0]);
            int indexPlaying = Integer.parseInt(msg[1] == null ? "0" : msg[1]);
            String videoUrl = msg[2] == null ? "00:00" : msg[2];
            adapter.onPlayerEvent(currentTime, false, indexPlaying, videoUrl);
        }
    }

    /**
     * 用于设置是否自动播放
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(EventMessages event) {
        // This subscriber has no thread mode, so it runs on the posting thread. Type 630 switches
        // auto-play according to whether the content equals 开启自动播放, and type 640 sets needAutoPlay
        // for the next onResume.
        if (event.type == 630 && adapter != null) {
            String isAutoPlay = event.content;
            adapter.setAutoPlay(isAutoPlay.equals("开启自动播放"));
        }
        if (event.type == 640) {
            needAutoPlay = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getNetStatus(EventMessages.NetStateEvent netState) {
        int state = netState.state;
        if (adapter == null) {
            return;
        }
        // State 10 does nothing. States 20 and 30 make the adapter show a prompt with the given
        // button text, and other values are ignored.
        switch (state) {
            case 10:
                break;
            case 20:
                adapter.bindVideoHolder("你正在使用流量播放", "继续播放");
                break;
            case 30:
                adapter.bindVideoHolder("网络不给力", "重新加载");
                break;
            default:
                break;
        }
    }

    public HomeActivity getHomeActivity() {
        return ((HomeActivity) getActivity());
    }

    private void onPortraitChanged() {
        // Returns if full screen was never entered, because there is no video view to move back.
        if (videoView == null) {
            return;
        }
        // Reverses onLandscapeChanged: empties the full-screen group, shows the list again, and
        // appends the video view to its saved row parent with the row controller.
        fullScreenGroup.setVisibility(View.GONE);
        fullScreenGroup.removeAllViews();
        newsListContainer.setVisibility(View.VISIBLE);
        videoView.setDisplayAspectRatio(MediaController.ASPECT_RATIO_NORMAL);
        videoParent.addView(videoView, -1);
        videoView.setMediaController(videoController);
        videoController.setAnchorView(videoView);
        if (inHomeActivity) {
            getHomeActivity().setTabViewVisible(true);
        } else {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(true);
        }
        LogUtil.i("test55","onPortraitChanged====");
    }

    private void onLandscapeChanged() {
        if (videoView == null) {
            return;
        }
        // Takes the video view's current row container, removes all of that container's children,
        // and remembers it for the portrait path.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        parent.removeAllViews();
        newsListContainer.setVisibility(View.GONE);
        videoParent = parent;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        fullScreenGroup.addView(videoView, layoutParams);
        fullScreenGroup.setVisibility(View.VISIBLE);
        videoView.setDisplayAspectRatio(MediaController.ASPECT_RATIO_FULL_SCREEN);

        // The error listener only logs the code and returns false.
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                LogUtil.i("视频列表", "全屏播放器，错误码：=====" + errorCode);
                return false;
            }
        });
        if (inHomeActivity) {
            getHomeActivity().setTabViewVisible(false);
        } else {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(false);
        }

        videoView.setMediaController(fullScreenController);
        // When the controller appears, message 4 hides the bottom bar and message 1 starts the
        // progress loop. When the controller hides, message 3 brings the bottom bar back.
        fullScreenController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                LogUtil.e("视频列表", "列表全屏时，显示控制器，触发此方法");
                progressHandler.sendMessage(progressHandler.obtainMessage(4));
                progressHandler.sendMessage(progressHandler.obtainMessage(1));
            }
        });

        fullScreenController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                LogUtil.e("视频列表", "列表全屏时，关闭控制器，触发此方法");
                progressHandler.sendMessage(progressHandler.obtainMessage(3));
            }
        });
        fullScreenController.show(MediaController.DEFAULT_SHOW_TIMEOUT);
    }
    private void setBottomProgressVisible(boolean visible) {
        if (visible) {
            // Visibility is set only when it actually changes. Hiding uses INVISIBLE, so the bar
            // keeps its layout space.
            if (bottom_progress_bar.getVisibility() != View.VISIBLE) {
                bottom_progress_bar.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottom_progress_bar.getVisibility() != View.INVISIBLE) {
                bottom_progress_bar.setVisibility(View.INVISIBLE);
            }
        }
    }

    private long updateProgress() {
        if (fullScreenController == null) {
            return 0;
        }

        long position = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (controller_progress_bar != null) {
            if (duration > 0) {
                // Scales the position to a 0 to 1000 progress value; for example, 30000 of 120000
                // gives 250. The buffer percentage times 10 uses the same scale, so 45 percent
                // gives 450.
                long pos = 1000L * position / duration;
                controller_progress_bar.setProgress((int) pos);
            }
            int percent = videoView.getBufferPercentage();
            controller_progress_bar.setSecondaryProgress(percent * 10);
        }

        videoDuration = duration;

        if (controller_end_time != null)
            controller_end_time.setText(fullScreenController.formatTime(videoDuration));
        if (controller_current_time != null)
            controller_current_time.setText(fullScreenController.formatTime(position));

        return position;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // SCREEN_ORIENTATION_PORTRAIT has the value 1, the same as
        // Configuration.ORIENTATION_PORTRAIT, so portrait moves the video back into its row. Every
        // other orientation takes the landscape path.
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            onPortraitChanged();
        } else {
            onLandscapeChanged();
        }
    }

    /**
     * 订阅列表加载数据成功的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subMoreAddEV(EventMessages.SubAddEvent subAddEV) {
        adapter.bindSubList(subAddEV);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back during full screen requests portrait, clears suppression and posts 退出全屏. If the
            // video finished in the meantime, it also stops playback and clears the flag.
            case R.id.back_image_btn:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                adapter.setCompletionSuppressed(false);
                EventBus.getDefault().postSticky(new EventMessages(618, "退出全屏"));
                /**
                 * 用户退出全屏的时候判断，如果此时视频已经播放完毕，释放资源。
                 */
                if (videoCompleted) {
                    adapter.stopPlayback();
                    videoCompleted = false;

                }
                break;
            // Unlike back, the exit button also tells a VideoListFragmentActivity host to clear
            // its full-screen flag, and it does not check videoCompleted. The type-619 message
            // path performs that check after clicking this button.
            case R.id.nofull_screen_image:
                adapter.setCompletionSuppressed(false);
                EventBus.getDefault().postSticky(new EventMessages(618, "退出全屏"));
                if (!inHomeActivity) {
                    ((VideoListFragmentActivity) getActivity()).changeFullFlag(false);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        /*根据起始的像素点&结束的像素点计算大小关系，用于调整亮度*/
        float gestureSize = e1.getY() - e2.getY();
        float gestureSize_1 = gesture_layout.getHeight();
        // An upward drag raises brightness: the vertical distance divided by the layout height is
        // added to startBrightness and clamped to 0 to 1. For example, a start of 0.5 and 300 px
        // up on a 1000 px layout give 0.8, shown as 80.
        float change = gestureSize / gestureSize_1 + startBrightness;
        if (change < 0) {
            change = 0;
        } else if (change > 1) {
            change = 1;
        }
        windowParams.screenBrightness = change;
        window.setAttributes(windowParams);
        gesture_view.setProgress((int) (change * 100));
        gesture_view.setImageResource(R.drawable.brightness_w);
        gesture_view.show();
    }

    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // Computes pixels per volume step. For example, a 1000 px layout with maxVolume 15 gives
        // 66. A 200 px upward drag from volume 5 then gives 8, which is 53 percent and shows the
        // higher icon.
        int distance = gesture_layout.getHeight() / maxVolume;
        int change = (int) ((e1.getY() - e2.getY()) / distance + startVolume);
        systemAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, change, AudioManager.FLAG_PLAY_SOUND);
        int linearVolume = (int) ((change / Float.valueOf(maxVolume)) * 100);
        // At least 50 percent shows the higher icon, above 0 the lower icon, and 0 or below the
        // off icon.
        if (linearVolume >= 50) {
            gesture_view.setImageResource(R.drawable.volume_higher_w);
        } else if (linearVolume > 0) {
            gesture_view.setImageResource(R.drawable.volume_lower_w);
        } else {
            gesture_view.setImageResource(R.drawable.volume_off_w);
        }
        gesture_view.setProgress(linearVolume);
        gesture_view.show();
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        float endX = e2.getX();
        float startX = e1.getX();
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
        // A visible controller is hidden directly, and a hidden one is shown with the default
        // timeout.
        if (fullScreenController.getVisibility() == View.VISIBLE) {
            fullScreenController.setVisibility(View.GONE);
            LogUtil.i("视频列表", "隐藏");
        } else {
            LogUtil.i("视频列表", "显示");
            fullScreenController.show(MediaController.DEFAULT_SHOW_TIMEOUT);
        }
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {

    }

    @Override
    public void onDown(MotionEvent e) {
        // Takes a snapshot of volume and brightness at touch down, so each drag is relative to the
        // values at its start. A window brightness of -1 (follow the system) is replaced by the
        // helper's value divided by 255; for example, 204 gives 0.8.
        lastSeekProgress = seekProgress;
        startVolume = systemAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        startBrightness = windowParams.screenBrightness;
        if (startBrightness == -1) {
            startBrightness = brightnessHelper.getScreenBrightness() / 255.0f;
        }
    }

    @Override
    public void onEndFF_REW(MotionEvent e) {
        LogUtil.i("视频列表", "设置进度为" + seekProgress);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the full-screen controller are handled. Returning false in every case
        // lets the touch continue to the view's own handling.
        if (v.getId() != R.id.media_controller) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (fullScreenController.getVisibility() == View.VISIBLE) {
                    fullScreenController.setVisibility(View.GONE);
                    LogUtil.i("视频列表", "隐藏2");
                } else {
                    fullScreenController.show(MediaController.DEFAULT_SHOW_TIMEOUT);
                    LogUtil.i("视频列表", "显示2");
                }
                break;
        }
        return false;
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    protected boolean isLazyLoad() {
        return true;
    }

}
