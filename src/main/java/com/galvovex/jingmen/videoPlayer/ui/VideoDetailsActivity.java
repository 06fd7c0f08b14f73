/*
 * Runs a video article detail screen: it reads the article's ids from the launch bundle, asks
 * VideoDetailPresenter for the article and CommentPresenter for its first comment page, and fills
 * the player, text, related list, ad strip and comment list from the results. Playback uses a
 * PLVideoTextureView and is gated by network type, so Wi-Fi plays at once while mobile data or no
 * connection shows a reload panel first. A single main-thread handler ties the flows together:
 * message 1 drives the bottom progress loop, 2 stops it, 3 scrolls to comments, 10/20/30 carry
 * network changes and 101010 carries a speed string. Praise, collect and share actions, a
 * full-screen toggle and brightness/volume drag gestures work on this shared state. onDestroy
 * releases the receiver, timers, handlers, player and EventBus registration.
 */
package com.galvovex.jingmen.videoPlayer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.CommentBaseActivity;
import com.galvovex.jingmen.bean.AdvBean;
import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.comment.presenter.CommentPresenter;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.comment.ui.CommentListFragment;
import com.galvovex.jingmen.comment.view.NewsCommentView;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.network.NetBroadcastReceiver;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.FileUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetSpeed;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.PlayerController;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.jingmen.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.jingmen.videoPlayer.presenter.VideoDetailPresenter;
import com.galvovex.jingmen.videoPlayer.view.VideoDetailsView;
import com.galvovex.jingmen.view.NonScrollListView;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.BrightnessHelper;
import com.galvovex.jingmen.widget.MediaController;
import com.galvovex.jingmen.widget.ShowChangeLayout;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.galvovex.jingmen.widget.VideoGestureListener;
import com.galvovex.jingmen.widget.VideoGestureRelativeLayout;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several callback interfaces funnel into this one activity: presenter results (VideoDetailsView,
 * NewsCommentView), connectivity changes (NetChangeListener), touches on the media controller
 * (OnTouchListener) and drag or tap gestures from gesture_layout (OnVideoGestureListener), so
 * these callbacks read and write the same fields.
 */
public class VideoDetailsActivity extends CommentBaseActivity implements View.OnTouchListener, NewsCommentView, NetBroadcastReceiver.NetChangeListener, VideoDetailsView, VideoGestureRelativeLayout.OnVideoGestureListener {
    @Bind(R.id.back_image_icon)
    ImageButton backImageIcon;
    @Bind(R.id.full_screen_image)
    ImageView fullScreenImage;
    @Bind(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;
    @Bind(R.id.videoplayer_icon)
    ImageButton videoplayerIcon;
    @Bind(R.id.videoplayer_title)
    TypefaceTextView videoplayer_title;
    @Bind(R.id.nodata_layout)
    RelativeLayout nodata_layout;

    @Bind(R.id.layout_videoplayer_refresh)
    RelativeLayout layout_videoplayer_refresh;

    @Bind(R.id.listview_related)
    NonScrollListView listview_related;
    @Bind(R.id.details_content)
    TypefaceTextView details_content;
    @Bind(R.id.btn_share_wechat)
    Button btnShareWechat;
    @Bind(R.id.btn_share_wechatmoments)
    Button btnShareWechatmoments;
    @Bind(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @Bind(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    @Bind(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;
    @Bind(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;
    @Bind(R.id.img_news_item_image)
    ImageView img_news_item_image;
    @Bind(R.id.img_cancel_great)
    ImageView img_cancel_great;
    @Bind(R.id.img_great_nor)
    ImageView img_great_nor;
    @Bind(R.id.video_create_time)
    TypefaceTextView video_create_time;
    @Bind(R.id.see_count)
    TypefaceTextView see_count;
    @Bind(R.id.videoplayer_eye)
    ImageView videoplayer_eye;
    @Bind(R.id.like_count)
    TypefaceTextView like_count;
    @Bind(R.id.tv_videoplayer_alert)
    TypefaceTextView tv_videoplayer_alert;
    @Bind(R.id.video_layout)
    RatioFrameLayout video_layout;
    @Bind(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;
    @Bind(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;

    @Bind(R.id.btn_share_qq)
    Button btnShareQq;
    @Bind(R.id.btn_share_sina)
    Button btnShareSina;

    @Bind(R.id.related_tv)
    TypefaceTextView related_tv;
    @Bind(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;
    @Bind(R.id.video_item_flag)
    TypefaceTextView video_item_flag;

    @Bind(R.id.splite_line_big)
    View splite_line_big;
    @Bind(R.id.splite_line_big1)
    View splite_line_big1;
    @Bind(R.id.splite_line_big2)
    View splite_line_big2;
    @Bind(R.id.splite_line)
    View splite_line;

    @Bind(R.id.btn_videoplayer_start)
    TypefaceTextView btn_videoplayer_start;
    @Bind(R.id.controller_end_time)
    TypefaceTextView controllerEndTime;
    @Bind(R.id.controller_current_time)
    TypefaceTextView controller_current_time;

    @Bind(R.id.controller_stop_play)
    ImageButton controllerStopPlay;
    @Bind(R.id.controller_progress_bar)
    SeekBar controllerProgressBar;
    @Bind(R.id.plVideoPlayerView)
    PLVideoTextureView plVideoPlayerView;
    @Bind(R.id.videoplayer_iv1)
    ImageView videoplayer_iv1;
    @Bind(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;
    @Bind(R.id.media_controller)
    MediaController mediaController;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Bind(R.id.videoPlayer_voice)
    ImageView videoPlayerVoice;
    @Bind(R.id.loading_view)
    LinearLayout loading_view;
    @Bind(R.id.iv_no_data)
    ImageView iv_no_data;
    @Bind(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    @Bind(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    @Bind(R.id.current_net_speed)
    TypefaceTextView current_net_speed;
    @Bind(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    @Bind(R.id.gesture_layout)
    VideoGestureRelativeLayout gesture_layout;
    @Bind(R.id.gesture_view)
    ShowChangeLayout gesture_view;

    @Bind(2131298132)
    ImageView errorIv;
    @Bind(2131297040)
    LinearLayout layoutError;
    @Bind(2131296347)
    AVLoadingIndicatorView nfProgressBar;
    @Bind(2131298133)
    TypefaceTextView view_error_tv;

    /**
     * Type code passed to CollectManager.addCollect when this video is collected.
     */
    public static final String CommonVideoType = "71";

    private RelatedAdapter relatedAdapter;
    /**
     * Start position from the bundle key "currentPos"; when it is not blank, hasStartPosition is
     * set and buildAvOptions parses it with Integer.valueOf, so it must hold an integer string.
     */
    private String currentPos = "";
    private int newsId;
    private int columnId;
    private String articleType;
    private String liveVideoUrl;

    public String columnFullName;//附带属性
    public String titleName;//附带属性
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    private VideoDetailPresenter videoPresenter = null;
    private CommentPresenter commentPresenter = null;
    /**
     * sourceType, lastFileId and rowNumber are the paging values for the first comment request;
     * the code here never changes them, so the request is always sourceType=0, lastFileID=0,
     * rowNumber=0.
     */
    private int sourceType = 0;
    private String lastFileId = "0";
    private int rowNumber = 0;
    private String coverPic;
    /**
     * Filled by onWindowFocusChanged with the on-screen x/y of splite_line_big2; scrollToComment
     * uses index 1 as the scroll target.
     */
    private int[] commentLocation;
    private boolean isPraised = false;
    private boolean isMuted = false;
    /**
     * Volume captured before muting, restored on unmute; playNetworkJudge also overwrites it with
     * the current stream volume.
     */
    private int savedVolume = 0;
    /**
     * Tracks the user-visible full-screen mode set by toFullScreen/toDefaultScreen; isLandscape is
     * the lower-level flag flipped inside enterFullScreen/exitFullScreen.
     */
    private boolean isFullScreen = false;
    private boolean hasStartPosition = false;
    public Account account = null;
    private boolean hasComments = false;
    private StringBuilder editorInfo;
    private String htmlContent;
    private NetBroadcastReceiver netReceiver;
    private String praiseCount;
    private String clickCount;
    private String publishTime;
    /**
     * Last state from the network receiver; isNetConnect maps 1, 2 and 3 to handler messages 10,
     * 20 and 30, and any other value sends nothing.
     */
    private int netState = 2;
    /**
     * Position saved when the handler pauses playback on a network change, so startCurVideoView
     * and the reload button can seek back to it; 0 means start from the beginning.
     */
    private long playPosition = 0;
    public CommentListFragment commentListFragment;
    private AudioManager audioManager;
    private int discussClosed;

    //手势识别
    private GestureDetector gestureDetector;
    private AudioManager gestureAudioManager;
    private BrightnessHelper brightnessHelper;
    private Window window;
    private WindowManager.LayoutParams windowParams;
    private boolean isLandscape = false;

    private int maxVolume = 0;
    private int startVolume = 0;
    private int progressPosition = 0;
    private int lastProgressPosition = 0;
    /**
     * Window brightness in 0..1 at the start of a drag, or -1 when the window follows the system
     * setting; onDown refreshes it before each gesture.
     */
    private float startBrightness = 1f;

    /**
     * Periodic job built in initView with the shared handler, so its messages are delivered
     * through the same handler switch.
     */
    private PlayerController refreshTimer;

    public void showException(String msg) {

    }

    @Override
    protected void initView() {

        // The connectivity receiver is registered before anything else so network changes during
        // setup already reach onNetChange.
        checkLoginAndCommentHelperK();
        EventBus.getDefault().register(this);
        initGestures();
        // Configured with setPeriod(1000) and setDelay(2000), using a NetSpeed instance and the
        // activity handler; onDestroy stops it and clears the field.
        refreshTimer = new PlayerController(this, new NetSpeed()
                , handler)
                .setPeriod(1000)
                .setDelay(2000);
        refreshTimer.start();
        shareManager = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareManager.recordShare(columnFullName, newsId + "", "0", "3");

        // Resolves themeColor in three cases. themeGray 0 with a blank themeColor is first
        // rewritten to 2 so it falls to the default resource; 1 selects the grey color; 0 with,
        // say, "#ff0000" is parsed into that color; anything else uses R.color.theme_color.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // When the controller hides, the thin bottom bar takes over and message 1 starts its
        // self-rescheduling refresh in updateBottomProgress.
        mediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                Log.e("视频详情", "onHidden: ");
                bottom_progress_bar.setVisibility(View.VISIBLE);
                // handler is nulled in onDestroy, so the controller callbacks check it before
                // posting.
                if (handler != null)
                    handler.sendMessage(handler.obtainMessage(1));
            }
        });
        // When the controller shows, the bottom bar is hidden and message 2 removes pending
        // message 1, which stops the bottom progress loop until the controller hides again.
        mediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                Log.e("视频详情", "onShown: ");
                bottom_progress_bar.setVisibility(View.GONE);
                if (handler != null)
                    handler.sendMessage(handler.obtainMessage(2));
            }
        });
    }

    /**
     * 注册网络变化广播
     */
    private void checkLoginAndCommentHelperK() {
        // The null check makes registration happen once per activity instance; onDestroy
        // unregisters the same receiver.
        if (netReceiver == null) {
            netReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netReceiver, filter);
            netReceiver.setNetChangeListener(this);
        }
    }

    /**
     * Wires touch handling in two layers: raw touches on mediaController go to onTouch, while
     * gesture_layout reports brightness, volume and tap gestures to the On*Gesture callbacks
     * below.
     */
    private void initGestures() {
        gestureDetector = new GestureDetector(new VideoGestureListener(this));
        mediaController.setOnTouchListener(this);
        gesture_layout.setVideoGestureListener(this);
        gestureAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Upper bound used by onVolumeGesture to convert drag distance into volume steps.
        maxVolume = gestureAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        brightnessHelper = new BrightnessHelper(this);
        window = getWindow();
        windowParams = window.getAttributes();
        // Initial window brightness; may be -1, which onDown replaces with the system brightness
        // before it is used.
        startBrightness = windowParams.screenBrightness;
    }

    /**
     * Runs on message 1 and reposts message 1 every 1000 ms while playing. Example: position 30000
     * ms of 120000 ms gives 100*30000/120000 = 25, so the bar shows 25 and the next update is
     * queued; at 100 the pending message is removed and the loop stops.
     */
    private void updateBottomProgress() {
        long pos = plVideoPlayerView.getCurrentPosition();
        long duration = plVideoPlayerView.getDuration();
        // Only a playing video updates the bar; when paused, no new message is posted, so the loop
        // ends until something sends message 1 again.
        if (bottom_progress_bar != null && plVideoPlayerView.isPlaying()) {
            if (duration > 0) {
                long bottorm_pos = 100 * pos / duration;
                bottom_progress_bar.setProgress((int) bottorm_pos);
                if (bottorm_pos == 100) {
                    handler.removeMessages(1);
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                }
            }
            // Secondary progress shows the player's buffered percentage on the same 0..100 scale.
            int percent = plVideoPlayerView.getBufferPercentage();
            bottom_progress_bar.setSecondaryProgress(percent);
        }
    }

    /**
     * Order matters: player listeners and options are set before playback can start, local praise
     * and collect state are shown before the network result arrives, and the presenters must exist
     * before the detail and comment requests go out.
     */
    @Override
    protected void initData() {

        initPlayerListeners();
        // Praise and collect state come from local stores keyed by the article id as a string, not
        // from the server response.
        isPraised = PraiseModel.getInstance().isPraised(newsId + "");
        showPriseBtn(isPraised);
        showCollectBtn(CollectManager.getInstance().isCollected(newsId + ""));
        videoPresenter = new VideoDetailPresenter(this);
        commentPresenter = new CommentPresenter(this);
        commentPresenter.initialize();

        // The presenter builds the request URL from the ids read in initData2, so initData2 must
        // have run first.
        String url = videoPresenter.getVideoDetailUrl(newsId, columnId);
        videoPresenter.loadVideoDetail(url);
        loadFirstComments();
    }

    /**
     * Requests the first page of comments; the result comes back through getNomalCommentsData.
     */
    private void loadFirstComments() {

        String url = getGeneralCommentDataUrl(newsId, sourceType, lastFileId, rowNumber);
        commentPresenter.loadComments(url);

    }

    /**
     * num is the article id. Example with num 123 and the default paging fields: base URL, then
     * "&", then the sid string resource, then "&rootID=123&sourceType=0&lastFileID=0&rowNumber=0".
     */
    public String getGeneralCommentDataUrl(int num, int sourceType, String lastFileId, int rowNumber) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://h5.news.example/api/getComments?");
        sb.append("&");
        sb.append(getResources().getString(R.string.sid));
        sb.append("&rootID=" + num + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber);
        return sb.toString();
    }

    /**
     * Options are applied first so they are in place before playNetworkJudge below may call
     * setVideoPath and start.
     */
    private void initPlayerListeners() {
        plVideoPlayerView.setAVOptions(buildAvOptions());
        PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // On info code 3 the cover and play icon are removed and the full-screen, voice
                // and seek controls appear, with the controller hidden so the bottom bar shows.
                if (what == 3) {
                    videoplayerIcon.setVisibility(View.GONE);
                    videoplayer_iv1.setVisibility(View.GONE);
                    fullScreenImage.setVisibility(View.VISIBLE);
                    videoPlayerVoice.setVisibility(View.VISIBLE);
                    controllerProgressBar.setVisibility(View.VISIBLE);
                    mediaController.hide();
                    Log.e("视频详情", "onInfo: ");
                }
            }
        };
        // The player toggles loading_view itself while buffering.
        plVideoPlayerView.setBufferingIndicator(loading_view);
        plVideoPlayerView.setMediaController(mediaController);
        plVideoPlayerView.setDisplayAspectRatio(MediaController.ASPECT_RATIO_NORMAL);
        plVideoPlayerView.setLooping(false);
        NetworkUtil.isWifi(this);
        // May start playback right away on Wi-Fi with the URL from the bundle; if that URL is
        // blank, bindVideoDetail later fills it and calls this again.
        playNetworkJudge();

        plVideoPlayerView.setOnInfoListener(mOnInfoListener);

        //设置错误监听
        PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                LogUtil.error("视频详情", "错误码====" + errorCode);
                // For error code -2 the cover and play icon come back and a playback-failed toast
                // shows; returning false leaves further handling to the player.
                if (errorCode == -2) {
                    videoplayerIcon.setVisibility(View.VISIBLE);
                    videoplayer_iv1.setVisibility(View.VISIBLE);
                    mediaController.hide();
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "播放失败");
                }
                return false;
            }
        };

        plVideoPlayerView.setOnErrorListener(mOnErrorListener);
        //设置完毕监听
        plVideoPlayerView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtil.info("视频详情", "播放结束");
                onPlayComplete();
            }
        });

        //拖动完毕监听
        plVideoPlayerView.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // 拖动完毕
                LogUtil.info("视频详情", "拖动完成====");
                if (plVideoPlayerView != null) {
                    LogUtil.info("视频详情", "playState===" + plVideoPlayerView.getPlayerState().toString());
                    if (plVideoPlayerView.getPlayerState() == PlayerState.PAUSED) {
                        plVideoPlayerView.start();
                        LogUtil.info("视频详情", "PAUSED");
                    }
                    if (plVideoPlayerView.getPlayerState() == PlayerState.COMPLETED) {
                        onPlayComplete();
                        LogUtil.info("视频详情", "COMPLETED");
                    }
                    if (plVideoPlayerView.getPlayerState() == PlayerState.PLAYING || plVideoPlayerView.getPlayerState() == PlayerState.PLAYING_CACHE) {
                        LogUtil.info("视频详情", "PLAYING OR PLAYING_CACHE");
                    }
                }
            }
        });
    }

    /**
     * Shared by the completion listener and the seek-complete listener. The cover and play icon
     * return only outside full screen, while both bars are pushed to their end values: 100 on the
     * bottom bar and 1000 on the controller bar.
     */
    private void onPlayComplete() {
        //播放完了，非全屏时显示播放按钮和封面
        if (!isFullScreen) {
            videoplayerIcon.setVisibility(View.VISIBLE);
            videoplayer_iv1.setVisibility(View.VISIBLE);
            mediaController.hide();
        }

        bottom_progress_bar.setProgress(100);
        controllerProgressBar.setProgress(1000);
    }

    /**
     * Exactly one of the collect and cancel buttons is visible. The cancel button's background is
     * the collect icon tinted with themeColor.
     */
    public void showCollectBtn(boolean isCollect) {
        imgBtnDetailCollect.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        // The tinted bitmap is rebuilt on every call, so a change of themeColor shows on the next
        // toggle.
        Bitmap b = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.btn_collect_nor_new));
        b = BitmapUtils.tintBitmap(b, themeColor);
        BitmapDrawable bd = new BitmapDrawable(b);
        imgBtnDetailCollectCancle.setBackgroundDrawable(bd);
    }

    /**
     * Example: with currentPos "15000" the player gets start-position 15000 and timeout 10*1000 =
     * 10000; without a start position that key is left out.
     */
    private AVOptions buildAvOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        if (hasStartPosition) {
            options.setInteger("start-position", Integer.valueOf(currentPos) * 1);
        }
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("prefer-format", 2);
        options.setInteger("log-level", 0);
        return options;
    }

    /**
     * Strip at the top sized to the status bar height in setContentView and hidden in full screen.
     */
    @Bind(R.id.v_comment_content)
    View vCommentContent;

    /**
     * After the layout is set, the status bar is made translucent and vCommentContent is sized to
     * the status bar height, so vCommentContent must be bound by the time super.setContentView
     * returns.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        StatusBarUtils.setTranslucentStatus(this);
        // getIdentifier returns 0 when the platform dimension is absent, in which case the height
        // is left as laid out.
        int statusBarHeightResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightResourceId > 0) {
            DensityUtil2.setViewHeight(vCommentContent, getResources().getDimensionPixelSize(statusBarHeightResourceId));
        }

        vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * Reads the launch extras, then writes isVideoDeatils, articleType, topic and newsid back into
     * the same bundle before keeping it in commitBundle, so later readers of commitBundle see
     * those keys.
     */
    @Override
    protected void initData2(Bundle commitBundle) {
        newsId = commitBundle.getInt("news_id");
        columnId = commitBundle.getInt("column_id");
        articleType = commitBundle.getString("article_type");
        titleName = commitBundle.getString("news_title");
        liveVideoUrl = commitBundle.getString("liveVidoUrl");
        coverPic = commitBundle.getString("pic1");
        commitBundle.putBoolean("isVideoDeatils", true);
        // article_type must hold an integer string; Integer.parseInt throws otherwise, and
        // initCommentFragment parses it again.
        commitBundle.putInt("articleType", Integer.parseInt(articleType));
        commitBundle.putString("topic", titleName);
        commitBundle.putInt("newsid", newsId);
        clickCount = commitBundle.getString("countClick");
        publishTime = commitBundle.getString("publishTime");
        praiseCount = commitBundle.getString("countPraise");
        currentPos = commitBundle.getString("currentPos");
        // Any non-blank currentPos turns on the start-position option in buildAvOptions.
        if (!StringUtils.isBlank(currentPos)) {
            hasStartPosition = true;
        } else {
            hasStartPosition = false;
        }
        this.commitBundle = commitBundle;
    }

    @OnClick({2131298114, 2131296349, 2131297079, 2131296491, 2131296490, 2131296488, 2131296489, 2131296835,
            2131296840, 2131296836, 2131296837, 2131296834, 2131296855, 2131296841, 2131296564, 2131298100, 2131296706,
            2131296498, 2131297298, 2131297040})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the switch, for every view routed here.
        if (ClickGuard.isFastClick()) return;
        switch (view.getId()) {

            // Share cases use videoDetail.getPic1(), so they rely on getVideoDetailsData having
            // stored a response.
            case R.id.btn_share_qq:
                shareManager.shareToPlatform(htmlContent, titleName, "", videoDetail.getPic1(),
                        shareManager.getShareUrl(newsId, context), ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_share_sina:
                shareManager.shareToPlatform(htmlContent, titleName, "", videoDetail.getPic1(),
                        shareManager.getShareUrl(newsId, context), ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            // The same button enters or leaves full screen depending on isFullScreen.
            case R.id.full_screen_image:
                if (isFullScreen) {
                    toDefaultScreen();
                } else {
                    toFullScreen();
                }
                break;
            case R.id.news_list_ad_par_lay:
                openAdLink();
                break;
            // Mute toggle. Unmuting restores savedVolume, or 4 when it is 0; muting first saves
            // the current volume and sets it to 0. audioManager is assigned in playNetworkJudge,
            // which runs during initData.
            case R.id.videoPlayer_voice:
                if (isMuted) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (savedVolume == 0 ? 4 : savedVolume), AudioManager.FLAG_PLAY_SOUND);
                    videoPlayerVoice.setImageDrawable(getResources().getDrawable(R.drawable.video_play_voice));
                    isMuted = false;
                } else {
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    videoPlayerVoice.setImageDrawable(getResources().getDrawable(R.drawable.video_play_mute));
                    isMuted = true;
                }
                break;
            // In full screen, back only leaves full screen; otherwise the screen closes and the
            // playback position is posted.
            case R.id.back_image_icon:
                if (isFullScreen) {
                    toDefaultScreen();
                } else {
                    onBackPressed();
                    // Event 6190 carries "position,percent,timeText". Example: position 45000 of
                    // duration 90000 gives "45000,50," followed by the controller's current time
                    // text; a zero duration gives percent 0.
                    EventBus.getDefault().post(new EventMessages(6190,
                            plVideoPlayerView.getCurrentPosition() + "," + (plVideoPlayerView.getDuration() > 0 ? plVideoPlayerView.getCurrentPosition() * 100 / plVideoPlayerView.getDuration() : 0) + ","
                                    + controller_current_time.getText().toString()));
                }
                break;

            case R.id.btn_share_wechat:
                //微信好友分享
                shareManager.shareToPlatform(htmlContent, titleName, "", videoDetail.getPic1(),
                        shareManager.getShareUrl(newsId, context), ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_wechatmoments:
                //微信朋友圈分享
                shareManager.shareToPlatform(htmlContent, titleName, "", videoDetail.getPic1(),
                        shareManager.getShareUrl(newsId, context), ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            // The praised-state button passes false, which only shows the already-praised toast in
            // priseOperator.
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            // The guard keeps a second praise request from being sent once isPraised is true.
            case R.id.img_great_nor:
                if (!isPraised) {
                    priseOperator(true);//点赞
                }
                break;
            case R.id.img_btn_detail_collect:
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            // These three controls share one path, so network gating and the reload panel apply to
            // every start.
            case R.id.btn_videoplayer_start:
                //开始播放
                playNetworkJudge();
                break;
            case R.id.videoplayer_icon:
                //开始播放
                playNetworkJudge();
                break;
            case R.id.controller_stop_play:
                //开始播放
                playNetworkJudge();
                break;
            // Scrolls first, then checks login and phone binding before opening the comment
            // dialog.
            case R.id.img_btn_comment_publish:
                //滑动到评论处，再检查登录后显示评论框
                scrollToComment();
                checkLoginAndComment();
                break;
            case R.id.img_btn_commont_viewer:
                scrollToComment();
                break;
        }
    }

    /**
     * Opens the ad in the link detail screen with article type "8", the current article title and
     * id, comments open (discussClosed 0) and the image of the ad at adIndex.
     */
    private void openAdLink() {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("news_title", titleName);
        b.putString("article_type", String.valueOf(8));
        b.putInt("news_id", newsId);
        Log.d("视频详情", "num===" + adIndex);
        b.putString("leftImageUrl", advList.get(advList.size() == 0 ? 0 : adIndex).imgUrl);
        b.putInt("discussClosed", 0);
        intent.putExtras(b);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);

    }

    /**
     * With comments present, event 2003 asks the comment fragment to scroll; otherwise the scroll
     * view moves to the recorded y of splite_line_big2, measuring it again when the stored y is 0.
     */
    private void scrollToComment() {
        if (hasComments) {
            EventBus.getDefault().post(new EventMessages(2003, "滑动"));
        } else {
            if (commentLocation[1] != 0) {
                scrollview.smoothScrollTo(0, commentLocation[1]);
            } else {
                splite_line_big2.getLocationOnScreen(commentLocation);
                scrollview.smoothScrollTo(0, commentLocation[1]);
            }
        }
    }

    /**
     * Each time the window gains focus a fresh array is measured, so the stored location follows
     * layout changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            commentLocation = new int[2];
            splite_line_big2.getLocationOnScreen(commentLocation);
        }
    }

    /**
     * The flag is set after the switch, so code reading isFullScreen during enterFullScreen still
     * sees the old value.
     */
    public void toFullScreen() {
        enterFullScreen();
        isFullScreen = true;
    }

    /**
     * Example: with a 1080x1920 display, ratio is 1920/1080 ≈ 1.78 and the width passed is 1080 px
     * converted to dp by DensityUtil2.px2dip.
     */
    private void enterFullScreen() {
        isLandscape = true;
        plVideoPlayerView.setDisplayAspectRatio(MediaController.ASPECT_RATIO_FULL_SCREEN);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float ratio = ((float) dm.heightPixels) / dm.widthPixels;
        video_layout.setRatio(ratio, DensityUtil2.px2dip(context, dm.widthPixels));

        try {
            // Orientation and flag changes are wrapped so a failure only logs and leaves the
            // current layout in place.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏

            bottom_layout.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
            vCommentContent.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("视频详情", "切换屏幕方向报错，toHenPing：" + e.getMessage());
        }
    }

    /**
     * Message 1 is sent first so the bottom progress loop restarts after leaving full screen.
     */
    private void exitFullScreen() {
        isLandscape = false;
        handler.sendMessage(handler.obtainMessage(1));
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏

            plVideoPlayerView.setDisplayAspectRatio(MediaController.ASPECT_RATIO_NORMAL);
            bottom_layout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏
            vCommentContent.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("视频详情", "切换屏幕方向报错:" + e.getMessage());
        }
    }

    public void toDefaultScreen() {
        exitFullScreen();
        isFullScreen = false;
    }

    /**
     * Back is consumed (returns true) in both branches; other keys fall through to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isFullScreen) {
                toDefaultScreen();
            } else {
                onBackPressed();
                EventBus.getDefault().post(new EventMessages(6190,
                        plVideoPlayerView.getCurrentPosition() + "," + (plVideoPlayerView.getDuration() > 0 ? plVideoPlayerView.getCurrentPosition() * 100 / plVideoPlayerView.getDuration() : 0) + ","
                                + controller_current_time.getText().toString()));
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Refreshes the mute icon and savedVolume from the current stream volume, then picks one of
     * three paths: no network shows the reload panel, mobile data shows the data warning with the
     * continue-play label, and Wi-Fi hides the panel and starts playback.
     */
    public void playNetworkJudge() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtil.info("视频详情", "当前音量：" + volume);
        if (volume == 0) {
            videoPlayerVoice.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_mute));
            isMuted = true;
        } else {
            videoPlayerVoice.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_voice));
            isMuted = false;
        }
        savedVolume = volume;
        //根据当前网络状态决定是否直接播放
        if (!NetworkUtil.isNetworkAvailable(context)) {
            showReloadPanel("网络不给力", "重新加载", coverPic, liveVideoUrl);
        } else if (!NetworkUtil.isWifi(context)) {
            showReloadPanel(
                    "你正在使用流量播放",
                    context.getResources().getString(R.string.special_going_play),
                    coverPic,
                    liveVideoUrl);
        } else {
            layout_videoplayer_refresh.setVisibility(View.GONE);
            startCurVideoView(liveVideoUrl);
        }
    }

    /**
     * Resumes the already-set source without resetting the path or seeking, unlike
     * startCurVideoView.
     */
    public void restartCurVideoView() {
        plVideoPlayerView.start();
        videoplayerIcon.setVisibility(View.GONE);
    }

    /**
     * Seeks only when a saved position exists, so a fresh start begins at 0 or at the
     * start-position option from buildAvOptions.
     */
    public void startCurVideoView(String url) {

        plVideoPlayerView.setVideoPath(url);
        plVideoPlayerView.start();
        if (playPosition != 0) {
            plVideoPlayerView.seekTo(playPosition);
        }
        videoplayer_iv1.setVisibility(View.GONE);
        // loading_view is shown until the player's buffering indicator or info code 3 changes the
        // UI.
        loading_view.setVisibility(View.VISIBLE);
        videoplayerIcon.setVisibility(View.GONE);

    }

    /**
     * The panel's labels decide what its button does later, so callers pass one of two label sets:
     * the reload text, or the mobile-data text with the special_going_play string.
     */
    private void showReloadPanel(String text1, String text2, final String imageUrl, final String videoUrl) {
        loading_view.setVisibility(View.GONE);
        tv_videoplayer_alert.setText(text1);
        btn_videoplayer_start.setText(text2);
        layout_videoplayer_refresh.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            // Non-GIF URLs get a "?" appended; URLs ending in .gif or .GIF load unchanged. In grey
            // theme the cover is loaded through a grayscale transformation.
            Glide.with(context).load(imageUrl + ((imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) ? "" : "?"))
                    .dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(this).getBitmapPool()))
                    .placeholder(R.drawable.list_image_default).into(videoplayer_iv1);
        } else {
            Glide.with(context).load(imageUrl + ((imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) ? "" : "?"))
                    .dontAnimate()
                    .placeholder(R.drawable.list_image_default).into(videoplayer_iv1);
        }
        // A new listener replaces the old one on every call. It reads the button text: the reload
        // label re-checks both connectivity and Wi-Fi, while the mobile-data label only needs
        // connectivity, so confirming continues on mobile data.
        btn_videoplayer_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refreshText = btn_videoplayer_start.getText().toString();
                if (refreshText.equals("重新加载")) {
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        showReloadPanel("网络不给力", "重新加载", imageUrl, videoUrl);
                    } else if (!NetworkUtil.isWifi(context)) {
                        showReloadPanel(
                                "你正在使用流量播放",
                                context.getResources().getString(R.string.special_going_play),
                                imageUrl,
                                videoUrl);
                    } else {
                        layout_videoplayer_refresh.setVisibility(View.GONE);
                        resetPlayerView();
                        startCurVideoView(videoUrl);
                        // seekTo is called again after startCurVideoView, which already seeks when
                        // playPosition is non-zero.
                        plVideoPlayerView.seekTo(playPosition);
                    }
                } else if (refreshText.equals(context.getResources().getString(R.string.special_going_play))) {
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        showReloadPanel("网络不给力", "重新加载", imageUrl, videoUrl);
                    } else {
                        layout_videoplayer_refresh.setVisibility(View.GONE);
                        resetPlayerView();
                        startCurVideoView(videoUrl);
                        plVideoPlayerView.seekTo(playPosition);
                    }
                }
            }
        });
    }

    /**
     * Puts the cover and play icon back and clears rotation and mirroring before a new source
     * starts.
     */
    private void resetPlayerView() {
        resetPlayerTransform();
        loading_view.setVisibility(View.GONE);
        videoplayer_iv1.setVisibility(View.VISIBLE);
        videoplayerIcon.setVisibility(View.VISIBLE);
    }

    private void resetPlayerTransform() {
        plVideoPlayerView.setRotation(0);
        plVideoPlayerView.setMirror(false);
    }

    /**
     * Logged-out users go to login. Logged-in users with uType above 0 and no mobile number are
     * sent to phone binding when the isMustBingPhone resource is "1"; all others get the comment
     * dialog.
     */
    private void checkLoginAndComment() {
        Intent intent = new Intent();
        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);

                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);

                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                showCommentComit(false);
                mMyBottomSheetDialog.showDialog();
            }
        } else {
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * A null or empty list counts as no comments; the result decides whether the comment fragment
     * or the scroll view is shown.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> list) {

        if (list != null && list.size() > 0) {
            hasComments = true;
        } else {
            hasComments = false;
        }
        toggleCommentView(hasComments);
    }

    /**
     * Hides the whole content and error views while the spinner shows; hideLoading reverses the
     * content part.
     */
    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        video_layout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        video_layout.setVisibility(View.VISIBLE);
        scrollview.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    /**
     * Runs on the UI thread so presenters may call it from any thread; the spinner is recolored
     * with themeColor each time.
     */
    public void setLoading(final boolean b) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(themeColor);
                nfProgressBar.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * The base class's loading hook is used here to refresh the comment list once the fragment
     * exists.
     */
    @Override
    protected void setLoading2(boolean isLoading) {
        if (commentListFragment != null) {
            commentListFragment.refreshComments();
        }
    }

    /**
     * In grey theme the error image is desaturated with a saturation-0 color matrix.
     */
    @Override
    public void showError(String msg) {
        layoutError.setVisibility(View.VISIBLE);
        video_layout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(colorFilter);
        }
    }

    private VideoDetailResponse videoDetail;
    private List<AdvBean> advList;

    /**
     * A null response or fileID 0 shows the error and no-data views; only a non-null response with
     * fileID 0 also sets the deleted-article text. Otherwise the detail is stored, the byline is
     * built, the comment fragment and views are bound and the ad strip is set up.
     */
    @Override
    public void getVideoDetailsData(VideoDetailResponse response) {
        if (response == null || response.getFileID() == 0) {
            if (response != null && response.getFileID() == 0)
                view_error_tv.setText("该稿件已被删除");
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
        } else {
            videoDetail = response;
            advList = videoDetail.adv;
            columnFullName = videoDetail.getColumnName();
            titleName = videoDetail.getTitle();

            String reporter = videoDetail.getReporter();
            String author = videoDetail.getAuthor();
            String editor = videoDetail.getEditor();
            String liability = videoDetail.getLiability();
            // Example: reporter "X" and editor "Y" with blank author and liability give " 【记者】X
            // 【编辑】Y"; an all-blank set leaves it empty, which hides videoplayer_editor.
            editorInfo = new StringBuilder("");
            if (!StringUtils.isBlank(reporter)) editorInfo.append(" 【记者】" + reporter);
            if (!StringUtils.isBlank(author)) editorInfo.append(" 【作者】" + author);
            if (!StringUtils.isBlank(editor)) editorInfo.append(" 【编辑】" + editor);
            if (!StringUtils.isBlank(liability)) editorInfo.append(" 【责任编辑】" + liability);
            initCommentFragment();
            layoutError.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            bindVideoDetail(videoDetail);
            // No ads hide the ad strip; one ad is shown once; two or more start the rotating
            // carousel.
            if (advList == null || advList.size() == 0) {
                news_list_ad_par_lay.setVisibility(View.GONE);
                splite_line_big1.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                showAdItem(0);
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            } else {
                startAdCarousel();
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            }
        }
        // Called in both branches, so the view is reported even for a missing article, with
        // whatever columnFullName holds.
        commitDataShowAnalysis(columnFullName, newsId + "");
    }

    /**
     * An existing fragment in the container is reused as is, so its arguments and
     * commitCommentPresenterIml are only set when a new fragment is created.
     */
    private void initCommentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", titleName);
            bundle.putString("editor", StringUtils.isBlank(editorInfo.toString()) ? "" : editorInfo.toString());
            bundle.putInt("sourceType", sourceType);
            bundle.putString("abstractX", videoDetail.getContent());
            bundle.putInt("articleType", Integer.parseInt(articleType));
            bundle.putBoolean("isVideoDeatils", true);
            // Blank counters from the bundle are sent as "0" rather than empty.
            bundle.putString("countClick", StringUtils.isEmpty(clickCount) ? "0" : clickCount);
            bundle.putString("publishTime", StringUtils.isEmpty(publishTime) ? "0" : publishTime);
            bundle.putString("countPraise", StringUtils.isEmpty(praiseCount) ? "0" : praiseCount);

            commentListFragment.setArguments(bundle);
            fm.beginTransaction()
                    .add(R.id.comment_fragment_container, commentListFragment)
                    .commit();
            commitCommentPresenterIml = new CommentPresenter2(this);
        }
    }


    /**
     * adHandler and adTimer exist only while the carousel runs; toggleCommentView and onDestroy
     * cancel the timer.
     */
    private Handler adHandler;
    private Timer adTimer;
    private int adIndex = 0;
    private int adSwitchMessage = 1;

    /**
     * adHandler binds to the looper of the calling thread and receives ticks from the Timer
     * thread. The first tick fires at once and then every 3000 ms; each increments adIndex and
     * wraps it. Example with 3 ads: 0 → 1 → 2 → 0, so the first ad shown is index 1.
     */
    private void startAdCarousel() {
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == adSwitchMessage) {
                    adIndex++;
                    if (adIndex > advList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdItem(adIndex);
                }
                return false;
            }
        });
        adTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = adSwitchMessage;
                adHandler.sendMessage(message);
            }
        };
        adTimer.schedule(task, 0, 3000);
    }

    /**
     * The parameter shadows the field, so this shows the given index without changing adIndex.
     */
    private void showAdItem(int adIndex) {

        AdvBean adv = advList.get(adIndex);
        tv_news_item_title.setText(adv.title);
        if (themeData.themeGray == 1) {
            if (context != null)
                Glide.with(context).load(adv.imgUrl + ((adv.imgUrl != null && !adv.imgUrl.endsWith(".gif") && adv.imgUrl.endsWith(".GIF")) ? "" : ""))
                        .centerCrop().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_nomal_item_image_ad).into(img_news_item_image);
        } else {
            if (context != null)
                Glide.with(context).load(adv.imgUrl + ((adv.imgUrl != null && !adv.imgUrl.endsWith(".gif") && adv.imgUrl.endsWith(".GIF")) ? "" : ""))
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_nomal_item_image_ad).into(img_news_item_image);
        }
    }

    /**
     * Sends the loaded detail fields in one VideoDetailsEvent for subscribers elsewhere.
     */
    private void postVideoEvent(String columnFullName, String keywords, String pic1, List<VideoDetailResponse.RelatedEntity> related,
                                List<AdvBean> advList, String countClick, String content) {
        EventBus.getDefault().post(new EventMessages.VideoDetailsEvent(columnFullName, keywords, pic1, related,
                advList, countClick, content));
    }

    /**
     * Binds the response to the screen and, when no URL came in the bundle, takes the first
     * video's URL and starts playback through the network gate unless already playing.
     */
    private void bindVideoDetail(VideoDetailResponse videos) {
        if (StringUtils.isBlank(liveVideoUrl)) {
            if (videos == null || videos.getVideos() == null || videos.getVideos().size() == 0) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "播放失败");
            } else {
                liveVideoUrl = videos.getVideos().get(0).getVideoUrl();
                if (!plVideoPlayerView.isPlaying()) {
                    playNetworkJudge();
                }
            }
        }

        // These values replace the bundle-provided ones, so later copies use server data.
        clickCount = videos.getCountClick() + "";
        publishTime = videos.getpublishtime();
        praiseCount = videos.getCountPraise() + "";
        coverPic = videos.getPic1();

        // The formatted content is used both for the share text and for details_content.
        htmlContent = FileUtil.formatContent(videos.getContent());
        postVideoEvent(columnFullName, videos.getKeywords(), videos.getPic1(), videos.getRelated(),
                advList, videos.getCountClick() + "", htmlContent);

        showPriseBtn(isPraised);

        like_count.setText(videos.getCountPraise() + "");
        if (videos.getCountPraise() <= 0) {
            like_count.setVisibility(View.INVISIBLE);
        } else {
            like_count.setVisibility(View.VISIBLE);
        }
        videoplayer_title.setText(videos.getTitle());

        if (StringUtils.isBlank(videos.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(videos.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
        }

        if (videos.getCountClick() == 0) {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        } else {
            see_count.setText(videos.getCountClick() + "");
            see_count.setVisibility(View.VISIBLE);
            videoplayer_eye.setVisibility(View.VISIBLE);
        }
        see_count.setVisibility(View.GONE);
        videoplayer_eye.setVisibility(View.GONE);

        video_create_time.setText(videos.getpublishtime());
        if (!StringUtils.isEmpty(htmlContent)) {
            details_content.setVisibility(View.VISIBLE);
            // API 24 and later use the flags form of Html.fromHtml with compact mode; older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                details_content.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT));
            } else {
                details_content.setText(Html.fromHtml(htmlContent));
            }
        } else {
            details_content.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(editorInfo.toString())) {//编务
            videoplayer_editor.setText(editorInfo.toString());
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }

        String imageUrl = videos.getPic1();
        // A single trailing newline is removed from the cover URL before loading.
        if (imageUrl.endsWith("\n")) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        }
        if (themeData.themeGray == 1) {//如果是1则实行灰色主题
            // isDestroyed exists only from API 17, so older versions check only that context is
            // set.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (context != null && !isDestroyed())
                    Glide.with(context).load(imageUrl)
                            .centerCrop().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.list_image_default).into(videoplayer_iv1);
            } else {//4.2以下的版本
                if (context != null)
                    Glide.with(context).load(imageUrl)
                            .centerCrop().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.list_image_default).into(videoplayer_iv1);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (context != null && !isDestroyed())
                    Glide.with(context).load(imageUrl)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.list_image_default).into(videoplayer_iv1);
            } else {//4.2以下的版本
                if (context != null)
                    Glide.with(context).load(imageUrl)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.list_image_default).into(videoplayer_iv1);
            }
        }


        // Kept for showFragment, which skips showing a count of 1 when discussion is closed (value
        // 1).
        discussClosed = videos.getDiscussClosed();
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(themeColor);
        // Counts of 0 or less keep the view's space but hide it.
        if (videos.getCountDiscuss() <= 0) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(videos.getCountDiscuss() + "");
        }
        // related_tv_nodata stays hidden either way; an empty list hides the header and divider
        // too.
        if (videos.getRelated().size() > 0) {
            bindRelatedList(videos.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
        }
        // The spinner is hidden here as well as in hideLoading.
        setLoading(false);
    }


    /**
     * Tapping a related item opens this screen again only when its article type is 2 and the
     * isUseNewOriginalVideDetails flag is true; every other item opens the news detail screen.
     */
    private void bindRelatedList(List<VideoDetailResponse.RelatedEntity> related) {
        relatedAdapter = new RelatedAdapter(context, related);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity info) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("news_title", info.getTitle());
                b.putInt("news_id", info.getRelId());
                b.putInt("column_id", info.getColumnID());
                // Only this branch sets article_type, which initData2 parses as an integer.
                if (info.getArticleType() == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    b.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(b);
                startActivity(intent);

            }
        });
    }

    //分享
    private ShareHelper shareManager;
    @Bind(R.id.collect_layout)
    FrameLayout collectLayout;

    /**
     * The dialog opens only when both the title and the share URL are non-empty; the share is
     * recorded before the dialog is shown.
     */
    public void shareShow() {
        String shareUrl = shareManager.getShareUrl(newsId, context);
        LogUtil.error("NewsDetailShareShow", titleName + shareUrl);
        if (titleName != null && !titleName.equals("") && shareUrl != null && !shareUrl.equals("")) {
            shareManager.recordShare(columnFullName, newsId + "", "0", "3");
            shareManager.showShareDialog(videoDetail.getContent(), titleName, "", coverPic, shareUrl, mWebView);
        }
    }

    /**
     * The buttons follow the store's result: a successful add shows the collected state and a
     * failed add leaves it uncollected; a successful remove shows uncollected, a failed one keeps
     * collected.
     */
    public void collectOperator(boolean isCollect) {
        if (isCollect) {//收藏操作
            boolean isSuccess = CollectManager.getInstance().addCollect(
                    titleName, coverPic, newsId + "", CommonVideoType);
            showCollectBtn(isSuccess);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    isSuccess ? getResources().getString(R.string.collect_success) :
                            getResources().getString(R.string.collect_fail));

            ActionRecorder.getInstance().recordCollect(columnFullName, newsId + "");

        } else {//取消操作
            boolean isSuccess = CollectManager.getInstance().removeCollect(newsId + "");
            showCollectBtn(!isSuccess);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }

    /**
     * Posts the praise event and updates the local praise store and button. Both the success and
     * failure paths mark the article praised and show the success toast; passing false only shows
     * the already-praised toast.
     */
    public void priseOperator(boolean isPrise) {
        if (isPrise) {
            String url = getPraiseUrl();
            RequestManager.getInstance().postRequestWithParams(url, buildEventParams(newsId + "")
                    , new RequestCallback() {
                        @Override
                        public void onFail(Object object) {
                            handleFail((String) object);
                        }

                        @Override
                        public void onSuccess(Object object) {
                            handleSuccess((String) object);
                        }

                        public void handleSuccess(String object) {
                            LogUtil.debug("AAA", "prise-onSuccess:" + object);
                            isPraised = PraiseModel.getInstance().addPraise(newsId + "");

                            showPriseBtn(isPraised);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            if (object != null && !object.equals("")) {
                                try {
                                    // The server count replaces the displayed value; if the body
                                    // is empty or lacks "countPraise", the loaded count plus one
                                    // is shown instead.
                                    int countPraise = new JSONObject(object).getInt("countPraise");
                                    like_count.setText(countPraise + "");
                                    like_count.setVisibility(View.VISIBLE);
                                    ActionRecorder.getInstance().recordPraise(columnFullName, newsId + "");
                                } catch (JSONException e) {
                                    like_count.setText((videoDetail.getCountPraise() + 1) + "");
                                }
                            } else {
                                like_count.setText((videoDetail.getCountPraise() + 1) + "");
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        // Sets the same local state as success, with the count taken as the loaded
                        // value plus one.
                        public void handleFail(String errorMsg) {
                            LogUtil.debug(TAG, TAG + "-dealPrise-onFail:" + errorMsg);
                            isPraised = PraiseModel.getInstance().addPraise(newsId + "");
                            showPriseBtn(isPraised);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            like_count.setText((videoDetail.getCountPraise() + 1) + "");
                        }

                    });
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Form fields for the praise event: sid from the post_sid resource, the article id, type "0"
     * and eventType "2".
     */
    private static HashMap buildEventParams(String newsId) {
        HashMap params = new HashMap();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        params.put("sid", sid);
        params.put("id", newsId);
        params.put("type", "0");//点赞
        params.put("eventType", "2");
        return params;
    }

    //获取点赞接口
    private static String getPraiseUrl() {
        return "https://h5.news.example/api/event";
    }

    /**
     * Exactly one of the two praise images is visible; the praised one is tinted with themeColor.
     */
    public void showPriseBtn(boolean isPrised) {
        img_great_nor.setVisibility(isPrised ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(isPrised ? View.VISIBLE : View.GONE);
        if (isPrised) {
            Drawable drawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.great_cancel_button), themeColor);
            img_cancel_great.setImageDrawable(drawable);

        }
    }

    /**
     * Checks the type and content of the passed event.
     * The first comment on an article with none switches to the comment view and shows a count of
     * "1", unless discussion is closed (discussClosed == 1). Otherwise it scrolls to the comments
     * after 1000 ms via message 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(EventMessages event) {
        if (event.type == 2001 && event.content.equals("刷新") && !hasComments) {
            toggleCommentView(true);
            if (discussClosed != 1) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            }
        } else if (event.type == 2001 && event.content.equals("刷新")) {
            handler.sendMessageDelayed(handler.obtainMessage(3), 1000);
            LogUtil.error("test66", "评论完成后滑动到热门评论====");
        }
    }

    @Override
    public void setHasMoretData(boolean isMore, String last_dynamic) {
    }

    /**
     * With comments, the scroll view gives way to the comment fragment and the ad timer is
     * cancelled; without them the scroll view returns with the video-specific empty message and
     * image. The hasComments field is kept in step with what is shown.
     */
    private void toggleCommentView(boolean hasComments) {
        if (hasComments) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);

            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            this.hasComments = true;
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            this.hasComments = false;
        }
    }

    /**
     * Shared main-thread handler; message codes are described per case. onDestroy clears its queue
     * and nulls it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    bottom_progress_bar.setVisibility(View.VISIBLE);
                    updateBottomProgress();
                    break;
                case 2:
                    removeMessages(1);
                    break;
                case 3:
                    scrollToComment();
                    break;
                case 10:
                    //wifi状态
                    LogUtil.error("视频详情", "isNetConnect: 网络可用-wifi");
                    break;
                case 20:
                    //网络流量环境
                    LogUtil.error("视频详情", "isNetConnect: 网络可用-流量");
                    // On a switch to mobile data the player is paused and its position saved, so
                    // confirming in the panel resumes from that point.
                    if (plVideoPlayerView != null) {
                        plVideoPlayerView.pause();
                        playPosition = plVideoPlayerView.getCurrentPosition();
                        showReloadPanel(
                                "你正在使用流量播放",
                                getResources().getString(R.string.special_going_play),
                                coverPic,
                                liveVideoUrl);
                    }
                    break;
                case 30:
                    //无网络状态
                    LogUtil.error("视频详情", "isNetConnect: 网络不可用");
                    // Losing the network pauses the player and saves the position the same way,
                    // showing the reload label.
                    if (plVideoPlayerView != null) {
                        plVideoPlayerView.pause();
                        playPosition = plVideoPlayerView.getCurrentPosition();
                        showReloadPanel("网络不给力", "重新加载", coverPic, liveVideoUrl);
                    }
                    break;
                // msg.obj must be a String; it is shown in current_net_speed. This handler is also
                // given to refreshTimer in initView.
                case 101010:
                    String netSpeed = (String) msg.obj;
                    LogUtil.debug("网速", "current net speed  = " + netSpeed);
                    current_net_speed.setText(netSpeed);
                    break;
            }
        }
    };

    /**
     * The receiver's state is stored first because isNetConnect reads the field rather than a
     * parameter.
     */
    @Override
    public void onNetChange(int netWorkState) {
        netState = netWorkState;
        isNetConnect();
    }

    /**
     * Maps the stored state to a message: 1 → 10 (log only), 2 → 20 (pause and data prompt), 3 →
     * 30 (pause and reload prompt).
     */
    public void isNetConnect() {
        Message msg = new Message();
        switch (netState) {
            case 1:
                msg.what = 10;
                handler.sendMessage(msg);
                break;
            case 2:
                msg.what = 20;
                handler.sendMessage(msg);
                break;
            case 3:
                msg.what = 30;
                handler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Only touches on media_controller are handled; ACTION_UP toggles it. Returning false leaves
     * the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.media_controller) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mediaController.getVisibility() == View.VISIBLE) {
                    mediaController.setVisibility(View.GONE);
                    LogUtil.error("test555", "隐藏2");
                } else {
                    mediaController.show();
                    LogUtil.error("test555", "显示2");

                }
                break;
        }

        return false;
    }

    /**
     * Upward drags raise brightness by the drag's share of the layout height. Example: a 200 px
     * upward drag on an 800 px layout from 0.5 gives 0.5 + 0.25 = 0.75, shown as 75; results are
     * clamped to 0..1.
     */
    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float mBrightness = (e1.getY() - e2.getY()) / gesture_layout.getHeight() + startBrightness;
        if (mBrightness < 0) {
            mBrightness = 0f;
        } else if (mBrightness > 1) {
            mBrightness = 1f;
        }
        windowParams.screenBrightness = mBrightness;
        window.setAttributes(windowParams);
        int percent = (int) (mBrightness * 100);
        gesture_view.setProgress(percent);
        gesture_view.setImageResource(R.drawable.brightness_w);
        gesture_view.show();
    }

    /**
     * Example: height 800 and maxVolume 15 give 800/15 = 53 px per step (integer division); a 106
     * px upward drag adds 2.0, so startVolume 5 becomes 7 and percent is 7/15*100 = 46, which
     * shows the lower-volume icon.
     */
    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int height_per_volume = gesture_layout.getHeight() / maxVolume;
        float visual_change_scale = (e1.getY() - e2.getY()) / height_per_volume;
        int new_volume = (int) (startVolume + visual_change_scale);
        gestureAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, new_volume, AudioManager.FLAG_PLAY_SOUND);
        int percent = (int) ((new_volume / Float.valueOf(maxVolume)) * 100);

        if (percent >= 50) {
            gesture_view.setImageResource(R.drawable.volume_higher_w);
        } else if (percent > 0) {
            gesture_view.setImageResource(R.drawable.volume_lower_w);
        } else {
            gesture_view.setImageResource(R.drawable.volume_off_w);
        }
        gesture_view.setProgress(percent);
        gesture_view.show();
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        e2.getX();
        e1.getX();
    }

    /**
     * Toggles the controller like an ACTION_UP in onTouch, for taps reported by gesture_layout.
     */
    @Override
    public void onSingleTapGesture(MotionEvent e1) {
        if (mediaController.getVisibility() == View.VISIBLE) {
            mediaController.setVisibility(View.GONE);
            LogUtil.error("test555", "隐藏");
        } else {
            mediaController.show();
            LogUtil.error("test555", "显示");
        }
    }

    /**
     * Captures the starting values that the brightness and volume gestures add their drag offsets
     * to.
     */
    @Override
    public void onDown(MotionEvent e) {
        lastProgressPosition = progressPosition;
        startVolume = gestureAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        startBrightness = windowParams.screenBrightness;
        // -1 means the window follows the system brightness, so the system value is read instead
        // and scaled by 1/255.
        if (startBrightness == -1) {
            /* 当亮度小于0时获取系统亮度 */
            startBrightness = brightnessHelper.getScreenBrightness() / 255f;
        }
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e1) {

    }

    @Override
    public void onEndFF_REW(MotionEvent event) {
        LogUtil.error("视频详情", "设置进度为" + progressPosition);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> mDataList) {

    }

    /**
     * The playing state is recorded before pausing so onResume restarts only a video that was
     * playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (plVideoPlayerView != null) {
            wasPlayingBeforePause = plVideoPlayerView.isPlaying();
            plVideoPlayerView.pause();
        }
    }

    boolean wasPlayingBeforePause = false;

    /**
     * The flag is cleared after restarting so a later resume does not start a video the user
     * paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlayingBeforePause && plVideoPlayerView != null) {
            plVideoPlayerView.start();
            wasPlayingBeforePause = false;

        }
    }

    /**
     * Releases the receiver, player, timers and handler queues, then the EventBus registration;
     * fields are nulled so late callbacks that check for null skip their work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (netReceiver != null)
            unregisterReceiver(netReceiver);
        commentListFragment = null;
        if (plVideoPlayerView != null) {
            plVideoPlayerView.stopPlayback();
            plVideoPlayerView = null;
        }
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (refreshTimer != null) {
            refreshTimer.stop();
            refreshTimer = null;
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        // Nulling handler makes the controller hide/show callbacks skip posting after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        EventBus.getDefault().unregister(this);
    }


}
