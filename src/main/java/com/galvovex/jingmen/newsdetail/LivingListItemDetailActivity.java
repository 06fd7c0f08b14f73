/*
 * Runs the detail screen for one live broadcast. A PLVideoTextureView player sits at the top, and
 * below it a two-page ViewPager holds a DetailLivingFragment feed and a CommentListFragment; the
 * screen also offers a tip payment and a start reminder. The base-class hooks initData2, initView
 * and initData do the setup: they fill liveInfo from the launch Bundle, then wire the player, the
 * fragments, the reminder button and the list of users who tipped. Stream data arrives as sticky
 * LivingResponseEvent posts. On the main thread, setHeaderInfo uses each one to pick a
 * not-started, disabled, non-Wi-Fi, live or replay layout, and playbackStarted stops it from
 * starting the player twice. Shared flags tie together mainHandler (reconnect retries),
 * progressHandler (replay progress polling every 200 ms) and an Rx countdown that hides the
 * playback controls.
 */
package com.galvovex.jingmen.newsdetail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.base.CommentBaseActivity;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.comment.ui.CommentListFragment;
import com.galvovex.jingmen.comment.ui.PayUserListDialog;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.reminder.ReminderBean;
import com.galvovex.jingmen.common.reminder.ReminderCenter;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.jingmen.newsdetail.model.ArticleStatModel;
import com.galvovex.jingmen.newsdetail.model.LivingResponseEvent;
import com.galvovex.jingmen.pay.PayCommentBean;
import com.galvovex.jingmen.pay.view.ArticalPayUserListView;
import com.galvovex.jingmen.pay.presenter.ArticalPayUserListPresenter;
import com.galvovex.jingmen.pay.ui.MyPayCommentActivityK;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.AppStateUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.pingplusplus.android.PingppLog;
import com.pingplusplus.libone.PaymentHandler;
import com.pingplusplus.libone.PingppOne;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 直播详情页
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements
         ViewPager.OnPageChangeListener, View.OnClickListener,
        ArticalPayUserListView {

    /**
     * Static, so the value lives on across instances of this screen in the same process. The
     * description toggle sets it true when the user shows the description and false when the user
     * hides it. setHeaderInfo reads it to decide whether a refresh event should fade the
     * description out.
     */
    public static boolean isClickShowLiveDes = true;

    @Bind(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;

    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;

    @Bind(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @Bind(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;

    @Bind(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;

    @Bind(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;

    @Bind(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @Bind(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;

    @Bind(R.id.plVideoTextureView)
    PLVideoTextureView plVideoTextureView;
    @Bind(R.id.v_living_content)
    View vLivingContent;

    /**
     * Copied from each LivingResponseEvent; setHeaderInfo treats null as a broadcast that has not
     * started and shows the header image instead of the player.
     */
    LivingResponse.MainEntity.LiveStream liveStream;
    /**
     * Header image address from the latest event; it is loaded, dimmed to half alpha, behind the
     * refresh overlay when the stream is disabled, not on Wi-Fi, or the network is down.
     */
    private String headerImageUrl;
    /**
     * The running auto-hide countdown; isAutoHidePushMenu unsubscribes it before starting a new
     * one, so at most one countdown is live at a time.
     */
    private Subscription pushMenuSubscription;

    private DetailLivingFragment detailFragment;
    private CommentListFragment commentFragment;
    private LivingListItemDetailActivity.LivingPagerAdapter pagerAdapter;
    private boolean isMyComment;
    private boolean extraFlag = false;
    AlphaAnimation fadeInAnimation;
    /**
     * Placeholder for the header image loads, chosen once in initView from a downloaded bitmap
     * file or a bundled drawable.
     */
    private Drawable placeholderDrawable;


    /**
     * Accent colour used for tabs, buttons and dialog text: grey when theme.themeGray is 1, the
     * parsed theme.themeColor string when it is 0, otherwise the theme_color resource.
     */
    private int themeColor;
    /**
     * Two-layer tab backgrounds, built in setupPlayer: a coloured layer under a white layer inset
     * 2 px at the bottom, which leaves a 2 px underline. onPageSelected swaps them between the two
     * tab buttons.
     */
    private LayerDrawable livingTabBackground;
    private LayerDrawable discussingTabBackground;
    AlphaAnimation fadeOutAnimation;
    @Bind(R.id.rf_top_living)
    RatioFrameLayout rf_top_living;
    @Bind(R.id.layout_live_video)
    FrameLayout layout_live_video;
    @Bind(R.id.layout_live_time)
    LinearLayout layout_live_time;
    @Bind(R.id.layout_live_title)
    RelativeLayout layout_live_title;
    @Bind(R.id.mediacontroller_progress)
    SeekBar mediacontroller_progress;
    @Bind(R.id.media_controller)
    RelativeLayout media_controller;
    @Bind(R.id.tv_live_startTime)
    TextView tv_live_startTime;
    @Bind(R.id.tv_live_totalTime)
    TextView tv_live_totalTime;
    @Bind(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @Bind(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    @Bind(R.id.iv_live_play)
    ImageView iv_live_play;
    @Bind(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @Bind(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @Bind(R.id.tv_live_joinnum)
    TextView tv_live_joinnum;
    @Bind(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @Bind(R.id.tv_join_count)
    TextView tv_join_count;
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_live_order)
    TextView tvLiveOrder;
    @Bind(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @Bind(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @Bind(R.id.layout_des)
    LinearLayout layout_des;
    @Bind(R.id.btn_startAlert)
    TextView btn_startAlert;
    @Bind(R.id.btn_refresh_start)
    TextView btnRefreshStart;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @Bind(R.id.fl_live_play)
    FrameLayout fl_live_play;
    @Bind(R.id.fl_full_screen)
    FrameLayout fl_full_screen;
    @Bind(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;


    @Bind(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;

    // error
    @Bind(R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;

    // top info
    @Bind(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;

    @Bind(R.id.iv_header_top)
    ImageView ivHeaderTop;

    @Bind(R.id.iv_header_top0)
    ImageView ivHeaderTop0;

    @Bind(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;

    private View loadingView;
    private MaterialProgressBar loadingProgressBar;
    private long videoDuration;
    /**
     * isSeeking is true while the user drags the seek bar and pauses progress polling;
     * isProgressUpdating lets progressHandler reschedule itself; isActivityPaused makes
     * mainHandler drop retries; isVideoRendering becomes true on the player's first render info
     * and gates the full-screen toggle and the back-key exit.
     */
    private boolean isSeeking, isProgressUpdating, isActivityPaused = false, isFullScreen = false, isVideoRendering = false;
    private boolean controlsHidden = false;// 播放控件是否隐藏
    /**
     * Starts as the launch extra "liveVidoUrl"; setHeaderInfo replaces it with the stream's
     * rtmpUrl for a live broadcast (playStatus 2) or its playbackUrl for a replay (3), and
     * mainHandler reopens whatever value it holds.
     */
    private String liveUrl;
    private String liveStartTime,liveEndTime;
    private String joinCount;
    private String liveDescription;
    /**
     * playbackStarted makes setHeaderInfo open the stream only once per load; the error-layout and
     * refresh taps reset it. isStreamDisabled records that the last event had a disabled stream,
     * so the refresh tap only reloads the feed instead of reconnecting.
     */
    private boolean playbackStarted = false, isStreamDisabled;
    /**
     * isManualRefresh becomes true after the user taps the refresh overlay and from then on skips
     * the non-Wi-Fi warning; isPortrait comes from the video's aspect ratio and chooses the
     * full-screen orientation and display mode.
     */
    private boolean isManualRefresh = false, isPortrait = false;
    /**
     * Copy of liveStream.playStatus; 0 or 1 means nothing is playing yet, so the touch handler,
     * onPause and onResume leave the player and controls alone, while 2 is live and 3 is replay.
     */
    private int playStatus, retryCount = 0;

    private ReminderClickListener reminderListener;
    /**
     * The base class's loading hook is used here only to reload the comment list; before
     * setupFragments has created the fragment it does nothing.
     */
    @Override
    protected void setLoading2(boolean isLoading) {
        if (commentFragment != null) {
            commentFragment.refreshComments();
        }
    }


    /**
     * Tip amount as a decimal string. setHeaderInfo sets it from articleInfo.praiseAmount, the pay
     * dialog overwrites it with the typed value, and startPayment converts it to cents. It must
     * parse as a double wherever it is read.
     */
    private String payAmount="0.66";// 赞赏金额

    private String defaultTipText="觉得不错，赞赏一下~！";
    private boolean isCommentInputAllowed = true;
    /**
     * Title from the latest event, sent as paySubject in the payment's custom params.
     */
    private String articleTitle = "";
    /**
     * Type code sent as a string with every pay-user list request; nothing in this class changes
     * it from 0.
     */
    private int payType = 0;
    /**
     * 最近赞赏用户列表
     */
    private ArticalPayUserListPresenter payPresenter = null;
    /**
     * 赞赏用户列表
     */
    private ArrayList<PayCommentBean.ListBean> payUsers=new ArrayList<>();
    private String userAvatarUrl="";
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }



    /**
     * Key passed to SignUtil.sign when signing the payment's custom params in startPayment.
     */
    private static String signKey="";

    /**
     * Column name from the launch Bundle, passed to the analytics calls, the share record and the
     * comment fragment's arguments.
     */
    public String columnFullName;
    /**
     * Pending delayed seek; each drag step removes the previous one before posting a new one, so
     * only the last position within 200 ms is actually sought.
     */
    Runnable seekRunnable;

    private PLOnSeekCompleteListener seekCompleteListener = new PLOnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
        }
    };

    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            LogUtil.i(TAG, TAG + ",Buffering-percent:" + percent);
        }
    };

    /**
     * When playback ends, queued progress updates are removed so the seek bar and time labels stop
     * refreshing.
     */
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            if (progressHandler != null) {
                progressHandler.removeMessages(MESSAGE_ID_UPDATE_PROGRESS);
            }
        }
    };

    /**
     * Acts only when the device has no network connection: it hides the spinner and the restart
     * button, shows the reload message on the refresh overlay, and draws a dimmed background
     * behind it. Returns true on every error, whether or not the network is down.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            LogUtil.i(TAG, TAG + ",live_refresh:222222，errorCode:" + errorCode + "，mp,isPlaying：" + plVideoTextureView.isPlaying() + ",isLooping:" + plVideoTextureView.isLooping());
            if (!NetworkUtil.isConnected(mContext.getApplicationContext())) {
                loadingView.setVisibility(View.GONE);
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_reload));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                // True only when the theme's isWiFi setting is on and the device is not on Wi-Fi;
                // in that case a bundled drawable is shown instead of downloading the header
                // image, and otherwise the header image is loaded, grey-scaled when themeGray is
                // 1.
                boolean isWifiMode=theme != null && theme.isWiFi ? !NetworkUtil.isWifi(mContext) : false;
                if (isWifiMode) {
                            Glide.with(getBaseApplication()
                                    .getApplicationContext())
                                    .load(Integer.valueOf(R.drawable.new_list_nomal_item_image_big)).asBitmap().dontAnimate()
                                    .into(imgRefreshBg);
                } else {
                    if (theme.themeGray == 1) {
                        Glide.with(getBaseApplication().getApplicationContext()).load("" + headerImageUrl).dontAnimate()
                                .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(getBaseApplication().getApplicationContext()).getBitmapPool())}).into(imgRefreshBg);
                    } else {
                        Glide.with(getBaseApplication().getApplicationContext()).load("" + headerImageUrl).dontAnimate().into(imgRefreshBg);
                    }
                }
                imgRefreshBg.setAlpha(0.5f);
            }
            return true;
        }
    };

    /**
     * Chooses the display mode from the video's shape. For example, 720x1280 gives 0.5625, which
     * is at most 0.6, so mode 1 is used and isPortrait becomes true; 1280x720 gives about 1.78, so
     * mode 3 is used and isPortrait becomes false. The width is cast to float so the division
     * keeps its fraction.
     */
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // A zero height would make the ratio infinite, so sizes that are not positive are
            // ignored and the current mode is kept.
            if (width > 0 && height > 0) {
                float rightRadio;
                rightRadio = (float) width / height;
                LogUtil.i(TAG, TAG + "-mOnVideoSizeChangedListener," +
                        "width:" + width + ",height:" + height + ",radio:" + rightRadio);
                if (rightRadio <= 0.6) {
                    plVideoTextureView.setDisplayAspectRatio(1);
                    isPortrait = true;
                } else {
                    plVideoTextureView.setDisplayAspectRatio(3);
                    isPortrait = false;
                }
            }
        }
    };

    /**
     * Only info code 3 is handled; it sets isVideoRendering, which unlocks the full-screen button
     * and the back-key exit from full screen.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            LogUtil.i(TAG, TAG + "-mOnInfoListener,what:" + what + ",extra:" + extra);

            // 3: 视频开始渲染
            if (what == 3) {
                isVideoRendering = true;
                LogUtil.i(TAG, TAG + "MEDIA_INFO_VIDEO_RENDERING_START: " + extra);
            }
        }
    };
    /**
     * Handles the retry message 1 posted by reconnectPlayer. While paused or in the background the
     * retry is dropped. Without a network it calls reconnectPlayer again, which re-queues itself
     * every 500 ms with a toast each time until connected. Once connected it reopens liveUrl and
     * starts playback.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.e("mIsActivityPaused", liveUrl + " : " + isActivityPaused + " : " + (!AppStateUtils.isAppForeground()) + " : " + (!AppStateUtils.isNetworkConnected(LivingListItemDetailActivity.this)));
            switch (msg.what) {
                case 1:
                    if (isActivityPaused || !AppStateUtils.isAppForeground()) {
                        return;
                    }
                    if (!AppStateUtils.isNetworkConnected(LivingListItemDetailActivity.this)) {
                        reconnectPlayer();
                    } else {
                        plVideoTextureView.setVideoPath(liveUrl);
                        plVideoTextureView.start();
                    }
                    break;
                default:
            }
        }
    };
    /**
     * Feed order flag, stored by updateLiveOrderInfo and handed back to
     * detailFragment.changeLiveOrder when the order control is tapped.
     */
    public int isDesc = 0;
    private SeeLiving liveInfo;
    /**
     * The launch Bundle, kept so setupFragments can add keys to it and reuse it as the comment
     * fragment's arguments.
     */
    private Bundle pageExtras;
    /**
     * Cast of the application context to ThemeData; this is where themeGray, themeColor, isWiFi
     * and placeholderImg are read.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    /**
     * Falls back to an empty SeeLiving when the Bundle lacks "seeLiving". Later code passes fileId
     * and linkID to Integer.valueOf, so they must hold numeric strings by the time initData runs.
     */
    @Override
    protected void initData2(Bundle bundle) {
        pageExtras = bundle;
        liveInfo = (SeeLiving) bundle.getSerializable("seeLiving");
        if (liveInfo == null) {
            liveInfo = new SeeLiving();
        }
        // A "magic_window_id" extra overrides both linkID and fileId, but only when it is
        // non-null, non-empty and not the literal text "null".
        String magicWindowId = getIntent().getStringExtra("magic_window_id");
        if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
            liveInfo.linkID = magicWindowId;
            liveInfo.fileId = magicWindowId;
        }
        isMyComment = bundle.getBoolean("isMyComment");
        extraFlag = bundle.getBoolean("");
        columnFullName = bundle.getString("columnFullName");
        liveUrl = bundle.getString("liveVidoUrl");
    }

    /**
     * After the layout is set, the status bar is made translucent with dark icons. vLivingContent
     * is then sized to the system status_bar_height so the page content starts below the bar. If
     * that dimension is missing (identifier 0), the view keeps its layout height.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setDarkMode(this);
        // 内容区域留出状态栏高度
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            DensityUtil2.setHeight(vLivingContent, getResources().getDimensionPixelSize(identifier));
        }
    }

    /**
     * Configures the player, then the theme colours. It sets a 90,000 ms timeout, registers every
     * player listener and keeps the screen on while playing. It then colours the app icon, the pay
     * button, the tabs, the order label and the reminder button from themeColor.
     */
    private void setupPlayer() {
        AVOptions options = new AVOptions();
        getIntent().getIntExtra("liveStreaming", 1);
        options.setInteger("timeout", 90 * 1000);
        // 1 -> hw codec enable, 0 -> disable [recommended]
        int codec = getIntent().getIntExtra("mediaCodec", getPhoneMediaDecode() ? 1 : 0);
        options.setInteger("mediacodec", codec);
        plVideoTextureView.setAVOptions(options);
        plVideoTextureView.setDisplayAspectRatio(3);
        plVideoTextureView.setOnVideoSizeChangedListener(videoSizeListener);
        plVideoTextureView.setOnInfoListener(infoListener);
        plVideoTextureView.setOnCompletionListener(completionListener);
        plVideoTextureView.setOnErrorListener(errorListener);
        plVideoTextureView.setOnBufferingUpdateListener(bufferingListener);
        plVideoTextureView.setOnSeekCompleteListener(seekCompleteListener);
        plVideoTextureView.setScreenOnWhilePlaying(true);
        plVideoTextureView.setKeepScreenOn(true);
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
            Glide.with(mContext)
                    .load(Integer.valueOf(R.drawable.icon))
                    .dontAnimate().bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(getBaseApplication()
                    .getApplicationContext()).getBitmapPool())})
                    .into(ivLiveTopIcon);
            // The pay button's background must be a GradientDrawable for this cast; in grey mode
            // both its stroke and its fill are set to the grey colour.
            GradientDrawable gd = (GradientDrawable) seeListItemDetailTvPay.getBackground();// 获取drawable
            gd.setStroke(1, getResources().getColor(R.color.one_key_grey));
            gd.setColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException if theme.themeColor is not a valid
            // colour string, so that value must be well formed whenever themeGray is 0.
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        tvLiveTopAppName.setTextColor(themeColor);
        seeListItemDetailBtnLiving.setTextColor(themeColor);
        seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));

        // The order label gets a ColorStateList built by BitmapUtils from one grey entry and three
        // theme-coloured entries.
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor
                (R.color.text_color_999), themeColor, themeColor, themeColor));

        // Builds the tab underline by stacking a solid colour layer under a white layer. The white
        // layer is inset 2 px from the bottom, so only a 2 px strip of colour shows: the theme
        // colour for the selected tab, light grey (text_color_ddd) for the other.
        ShapeDrawable topLiveDrawable = new ShapeDrawable();
        topLiveDrawable.getPaint().setStyle(Paint.Style.FILL);
        topLiveDrawable.getPaint().setColor(themeColor);
        ShapeDrawable topDiscussDrawable = new ShapeDrawable();
        topDiscussDrawable.getPaint().setStyle(Paint.Style.FILL);
        topDiscussDrawable.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable bgDrawable = new ShapeDrawable();
        bgDrawable.getPaint().setStyle(Paint.Style.FILL);
        bgDrawable.getPaint().setColor(getResources().getColor(R.color.white));
        Drawable[] livingBg = {topLiveDrawable, bgDrawable};
        Drawable[] discusssingBg = {topDiscussDrawable, bgDrawable};
        livingTabBackground = new LayerDrawable(livingBg);
        livingTabBackground.setLayerInset(0, 0, 0, 0, 0);//设置颜色边框线的边距
        livingTabBackground.setLayerInset(1, 0, 0, 0, 2);//设置背景边距，达到显示出边框颜色的效果。顺序表示Layer的层级
        discussingTabBackground = new LayerDrawable(discusssingBg);
        livingTabBackground.setLayerInset(0, 0, 0, 0, 0);//设置颜色边框线的边距
        discussingTabBackground.setLayerInset(1, 0, 0, 0, 2);//设置背景边距，达到显示出边框颜色的效果。顺序表示Layer的层级
        seeListItemDetailBtnLiving.setBackgroundDrawable(livingTabBackground);
        seeListItemDetailBtnDiscussing.setBackgroundDrawable(discussingTabBackground);

        // The reminder button's state drawable pairs a theme-coloured shape with a 36 px corner
        // radius and three copies of the grey alert shape.
        GradientDrawable btnSelectBg = new GradientDrawable();
        btnSelectBg.setColor(themeColor);
        btnSelectBg.setCornerRadius(36);
        btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable(mContext,
                btnSelectBg,
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray),
                getResources().getDrawable(R.drawable.shape_live_alert_gray)
                ));
    }

    /**
     * Reads /system/etc/media_codecs.xml with a pull parser and checks the first attribute of each
     * MediaCodec start tag. A name that is not in the OMX.google. family sets the result to true.
     * If the file cannot be opened the result is false, and a parse failure returns whatever was
     * found before it.
     */
    public boolean getPhoneMediaDecode() {
        File mediaCodecFile = new File("/system/etc/media_codecs.xml");
        FileInputStream in = null;
        try {
            in = new FileInputStream(mediaCodecFile);
        } catch (Exception e) {
        }
        if (in == null) {
            return false;
        }
        boolean isHardMediaCodec = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(in, "UTF-8");
            int eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // getName is read before the switch for every event, but it is only
                        // compared on START_TAG events, where it holds the element name.
                        if ("MediaCodec".equals(nodeName)) {
                            String name = xmlPullParser.getAttributeValue(0);
                            LogUtil.i("", name);
                            if (name.startsWith("") && !name.startsWith("OMX.google.")) {
                                isHardMediaCodec = true;
                            }
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
        }
        return isHardMediaCodec;
    }

    /**
     * Shows the reconnect toast and the spinner, and clears every pending message on mainHandler
     * so that only one retry is queued. The retry (message 1) is posted after 500 ms, and
     * mainHandler then reopens the stream or calls this method again.
     */
    private void reconnectPlayer() {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                getResources().getString(R.string.live_repeat_connection));
        loadingView.setVisibility(View.VISIBLE);
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(1), 500L);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.special_living);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Ends the screen on a right-swipe event from the base class; left swipes are ignored.
     */
    @Override
    public void rightMoveEvent() {
        this.finish();
    }

    /**
     * Works out themeColor by the same rule as setupPlayer, because the progress bar tint is
     * applied here. It also registers with EventBus. Since setHeaderInfo subscribes to sticky
     * events, EventBus delivers an already-posted LivingResponseEvent at the register call, so the
     * bound views must already exist by then.
     */
    @Override
    protected void initView() {
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        EventBus.getDefault().register(this);
        commitCommentPresenterIml = new CommentPresenter2(this);
        loadingView=findViewById(R.id.LoadingView);
        loadingProgressBar = (MaterialProgressBar) findViewById(R.id.see_detail_living_header_pb);
        loadingProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        // The player shows and hides loadingView itself while it buffers.
        plVideoTextureView.setBufferingIndicator(loadingView);
        // The video box and the tab header stay hidden until the first LivingResponseEvent makes
        // them visible.
        rf_top_living.setVisibility(View.GONE);
        seeListItemDetailHeader.setVisibility(View.GONE);
        // Each touch on the video box toggles the controls. Hiding them cancels the countdown;
        // showing them starts a new 5-second auto-hide. When playStatus is 0 or 1, a touch on
        // hidden controls shows nothing. Returns false so the touch still reaches other handlers.
        rf_top_living.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (controlsHidden) {
                    if (playStatus == 0 || playStatus == 1 ) {

                    }else {
                        media_controller.setVisibility(View.VISIBLE);
                        layout_live_title.setVisibility(View.VISIBLE);
                        controlsHidden = false;
                        isAutoHidePushMenu(true, 5);
                    }
                } else {
                    media_controller.setVisibility(View.GONE);
                    layout_live_title.setVisibility(View.GONE);
                    isAutoHidePushMenu(false, 0);
                    controlsHidden = true;
                }
                return false;
            }
        });
        mediacontroller_progress.setOnSeekBarChangeListener(seekBarListener);

        // Uses the downloaded bitmap_md31.png only when the theme names a placeholder image and
        // that file exists in AppPaths.imageDir; otherwise it uses the bundled ad placeholder.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) &&
                (new File(AppPaths.imageDir + "/bitmap_md31.png")).exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(
                    AppPaths.imageDir + "/bitmap_md31.png"));
        } else {

            placeholderDrawable = mContext.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_ad);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    /**
     * Builds 500 ms fade-in and fade-out animations. The fade-out's end callback hides the
     * description and deselects its arrow, so callers only start the animation. After that it runs
     * player setup, fragment creation, pager wiring, analytics, the reminder button and the first
     * pay-user list request.
     */
    @Override
    protected void initData() {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
             @Override
             public void onAnimationStart(Animation animation) {

             }
             @Override
             public void onAnimationEnd(Animation animation) {
                 img_live_desc_show.setSelected(false);
                 tvLiveDescription.setVisibility(View.GONE);
             }
             @Override
             public void onAnimationRepeat(Animation animation) {

             }
         });
        setupPlayer();
        seeListItemDetailBtnLiving.setSelected(true);
        setupFragments();
        // With two pages and a limit of one, both fragments stay alive whichever tab is showing.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingListItemDetailActivity.LivingPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        // fileId must parse as an int here and in recordView, or Integer.valueOf throws
        // NumberFormatException.
        commitJifenUserBehavior(Integer.valueOf(liveInfo.fileId));
        recordView();
        ArticleStatModel.getInstance().submitStat("" + liveInfo.fileId, "0", "0", "0");
        commitDataShowAnalysis(columnFullName, liveInfo.fileId);
        // liveStartTime is usually still null at this point, which leaves the listener's alarmTime
        // null; setHeaderInfo fills it in through setStartTime once an event brings the start
        // time.
        reminderListener = new ReminderClickListener
                (btn_startAlert, liveStartTime, liveInfo.fileId,liveInfo.linkID,liveInfo.title);
        btn_startAlert.setOnClickListener
                (reminderListener);
        // The button label shows whether ReminderManager already holds a reminder for this fileId,
        // so it survives leaving and reopening the screen.
        if (!ReminderManager.isReminderSet(mContext,
                Integer.valueOf(liveInfo.fileId)
        )) {
            btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
        } else {
            btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
        }
        //获取赞赏信息
        payPresenter = new ArticalPayUserListPresenter(this);
        payPresenter.loadArticalPayUserList(liveInfo.fileId, "" + payType);

    }


    /**
     * Builds the two pages in tab order: index 0 is the feed, index 1 is the comments. The feed
     * gets a fresh Bundle with the SeeLiving and its fileId. The comments reuse the launch Bundle
     * with the keys added below; linkID must parse as an int for "newsid".
     */
    private void setupFragments() {
        detailFragment = new DetailLivingFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("seeLiving", liveInfo);
        bundle2.putString("aid", liveInfo.fileId);
        pageExtras.putInt("newsid", Integer.valueOf(liveInfo.linkID));
        pageExtras.putInt("sourceType", 1);
        pageExtras.putInt("articleType", 6);
        pageExtras.putString("topic", liveInfo.title);

        detailFragment.setArguments(bundle2);
        fragments.add(detailFragment);
        commentFragment = new CommentListFragment();

        pageExtras.putBoolean("showSubmitFrame", true);
        pageExtras.putBoolean("canReply", false);
        pageExtras.putInt("newsid", Integer.valueOf(liveInfo.linkID));
        pageExtras.putString("livingaid", liveInfo.fileId);
        pageExtras.putInt("sourceType", 1);
        pageExtras.putInt("articleType", 6);
        pageExtras.putString("topic", liveInfo.title);
        pageExtras.putString("columnFullName", columnFullName);
        commentFragment.setArguments(pageExtras);

        fragments.add(commentFragment);
    }
    /**
     * Backing list for LivingPagerAdapter; its order must match the tab positions 0 and 1 used by
     * onClick and onPageSelected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Remembers which tab was last tapped: tapping the tab already selected refreshes that page,
     * while the first tap only switches to it.
     */
    private boolean isLivingTabSelected = true;
    @Override
    @OnClick({R.id.see_list_item_detail_back,
            R.id.see_list_item_detail_btn_living,
            R.id.see_list_item_detail_btn_discussing,
            R.id.see_list_item_detail_comment,
            R.id.see_list_item_detail_share,
            R.id.fl_live_play,
            R.id.img_live_desc_show,
            R.id.see_list_item_detail_tv_pay,
            R.id.fl_full_screen,
            R.id.iv_back,
            R.id.layout_live_refresh,
            R.id.ll_live_order,
            R.id.layout_error,
            R.id.see_list_item_detail_lay_user
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_list_item_detail_back:
            case R.id.iv_back:
                finish();
                break;
            // Hides the error layout and the refresh overlay, then resets playbackStarted so the
            // next stream event is allowed to open the player again before the feed reloads.
            case R.id.layout_error:// 重新刷新直播详情接口
                LogUtil.i(TAG, TAG + ",live_refresh:000000");
                layoutError.setVisibility(View.GONE);
                if (detailFragment != null) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    playbackStarted = false;
                    detailFragment.onRefresh();
                }
                break;
            // Setting isManualRefresh skips the non-Wi-Fi warning from now on. For a disabled
            // stream only the feed is reloaded, with playbackStarted reset. Otherwise the feed
            // reloads and reconnectPlayer queues a reopen of the current liveUrl 500 ms later.
            case R.id.layout_live_refresh:
                LogUtil.i(TAG, TAG + ",live_refresh:111111");
                isManualRefresh = true;
                loadingView.setVisibility(View.VISIBLE);
                if (isStreamDisabled) {
                    if (detailFragment != null) {
                        layoutLiveRefresh.setVisibility(View.GONE);
                        playbackStarted = false;
                        detailFragment.onRefresh();
                    }
                } else {
                    detailFragment.onRefresh();
                    layoutLiveRefresh.setVisibility(View.GONE);
                    reconnectPlayer();
                }
                break;
            case R.id.ll_live_order:// 直播正序，倒序
                detailFragment.changeLiveOrder(isDesc);
                break;
            // Does nothing until the first frame has rendered. Screen metrics are read before the
            // orientation request takes effect. For example, on a 1080x1920 portrait screen, a
            // portrait video gets ratio 1080/1920 = 0.5625, and a landscape video gets 1920/1080 ≈
            // 1.778 and asks for landscape.
            case R.id.fl_full_screen:// 全屏
                LogUtil.e("iv_full_screen", "" + isFullScreen + "，isPortrait：" + isPortrait);
                if (isVideoRendering) {
                    if (!isFullScreen) {// 非全屏
                        rlLiveTopInfo.setVisibility(View.GONE);
                        isFullScreen = true;
                        DisplayMetrics dm = getWindowMetric();
                        float radio = 0;
                        if (isPortrait) {
                            radio = 1.0f * dm.widthPixels / dm.heightPixels;
                        } else {
                            radio = 1.0f * dm.heightPixels / dm.widthPixels;
                        }
                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_nofull_screen);
                        // Display mode 2 is used only while full screen; leaving full screen
                        // restores mode 1 for portrait video or mode 3 otherwise, the same values
                        // videoSizeListener picks.
                        plVideoTextureView.setDisplayAspectRatio(2);
                        LogUtil.e("isFullScreen ", radio + " " + dm.heightPixels + " " + dm.widthPixels);
                        rf_top_living.setRatio(radio,
                                DensityUtil2.px2dip(LivingListItemDetailActivity.this, dm.heightPixels));
                        if (isPortrait) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                        // Entering full screen also hides the top info bar, the status-bar spacer
                        // and view_1, and swaps the icon. The exit branch and onKeyDown undo each
                        // of these steps, so all three places must be changed together.
                        LivingListItemDetailActivity.this.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        vLivingContent.setVisibility(View.GONE);
                        findViewById(R.id.view_1).setVisibility(View.GONE);
                    } else {// 退出全屏
                        rlLiveTopInfo.setVisibility(View.VISIBLE);
                        isFullScreen = false;
                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                        DisplayMetrics dm = getWindowMetric();
                        // Leaving full screen resets the box to 1.778, about 16:9, sized from the
                        // screen width in dp, and requests portrait whatever the video shape.
                        float defaultRadio = 1.778f;
                        LogUtil.e("isFullScreen ", defaultRadio + " " + dm.heightPixels + " " + dm
                                .widthPixels);
                        rf_top_living.setRatio(defaultRadio,
                                DensityUtil2.px2dip(LivingListItemDetailActivity.this, dm
                                        .widthPixels));
                        if (isPortrait) {
                            plVideoTextureView.setDisplayOrientation(0);
                            plVideoTextureView.setBackgroundColor(mContext.
                                    getResources().getColor(R.color.black));
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                        LivingListItemDetailActivity.this.getWindow()
                                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        findViewById(R.id.view_1).setVisibility(View.VISIBLE);
                        vLivingContent.setVisibility(View.VISIBLE);

                    }
                }
                break;
            case R.id.fl_live_play:
                togglePlayback();// 播放，暂停
                break;
            // updateTabStyle styles the buttons first. setCurrentItem then triggers onPageSelected
            // when the page actually changes, which restyles the buttons with the layered
            // backgrounds.
            case R.id.see_list_item_detail_btn_living:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (isLivingTabSelected) {

                    detailFragment.refreshToTop();

                } else {
                }
                isLivingTabSelected = true;
                break;
            case R.id.see_list_item_detail_btn_discussing:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if (!isLivingTabSelected) {
                    commentFragment.pullRefresh();
                } else {
                }
                isLivingTabSelected = false;
                break;
            /*评论*/
            case R.id.see_list_item_detail_comment: {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        intent.putExtras(bundle);
                        intent.setClass(this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                        break;
                    }
                    showCommentComit(false);
                    mMyBottomSheetDialog.showDialog();
                    break;
                }
                intent.setClass(this, NewLoginActivity.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        mContext.getResources().getString(R.string.please_login));
                break;
            }
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            /*点赞、赏*/
            case R.id.see_list_item_detail_tv_pay:
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                    }
                    showPayDialog();
                }else{
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            mContext.getResources().getString(R.string.please_login));
                }
                break;
            // Tapping the row of users who tipped opens their list through showCommentInput.
            case R.id.see_list_item_detail_lay_user:
                showCommentInput();
                break;
            // Hiding starts the fade-out, and the animation's end callback sets the view to GONE.
            // Both branches also set DetailLivingFragment.livingRefreshed, which setHeaderInfo
            // checks before showing the description again on its own.
            case R.id.img_live_desc_show:
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(fadeOutAnimation);
                    tvLiveDescription.setText(liveDescription);
                    img_live_desc_show.setSelected(false);

                    DetailLivingFragment.livingRefreshed=true;


                }else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.livingRefreshed=false;

                    isClickShowLiveDes = true;
                    // runOnUiThread runs the block straight away here, because click callbacks
                    // already arrive on the UI thread.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLiveDescription.setText(liveDescription);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);

                        }
                    });
                    img_live_desc_show.setSelected(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Pausing swaps in the play icon, updates the progress once and starts the 200 ms polling so
     * the seek bar stays current while paused. Resuming starts a 5-second auto-hide for the
     * controls.
     */
    private void togglePlayback() {
        if (plVideoTextureView.isPlaying()) {
            plVideoTextureView.pause();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_play);
            isProgressUpdating = true;
            updateProgress();
            progressHandler.sendEmptyMessage(MESSAGE_ID_UPDATE_PROGRESS);
        } else {
            isAutoHidePushMenu(true, 5);
            plVideoTextureView.start();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
            isProgressUpdating = true;
        }
    }

    /**
     * position is the leftmost page in view, so the order control stays visible while the user
     * drags toward the comments and disappears only once page 1 fills the screen.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        llLiveOrder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps the two layered backgrounds and the text colours so the selected tab gets the coloured
     * underline and theme-coloured text.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemDetailBtnLiving.setBackgroundDrawable(livingTabBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(discussingTabBackground);
            seeListItemDetailBtnLiving.setTextColor
                    (themeColor);
            seeListItemDetailBtnDiscussing.setTextColor
                    (getResources().getColor(R.color.text_color_999));
        } else if (position == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemDetailBtnLiving.setBackgroundDrawable(discussingTabBackground);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(livingTabBackground);
            seeListItemDetailBtnLiving.setTextColor
                    (getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor
                    (themeColor);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Records the view for this fileId only when BehaviorCheck reports the feature is enabled.
     */
    private void recordView() {
        if (BehaviorCheck.isEnabled(mContext)) {
            BehaviorCheck.record(mContext, Integer.valueOf(liveInfo.fileId));
        }
    }

    /**
     * pos 0 selects the first tab and pos 1 the second; any other value leaves both unchanged.
     */
    private void updateTabStyle(TextView topTabOne, TextView topTabTwo, int pos) {
        switch (pos) {
            case 0:
                topTabOne.setSelected(true);
                topTabTwo.setSelected(false);
                topTabOne.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                topTabTwo.setBackgroundResource(R.drawable.md_transparent);
                topTabOne.setTextColor(themeColor);
                topTabTwo.setTextColor(getResources()
                        .getColor(R.color.selector_living_top_textcolor));
                break;

            case 1:
                topTabOne.setSelected(false);
                topTabTwo.setSelected(true);
                topTabTwo.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                topTabOne.setBackgroundResource(R.drawable.md_transparent);
                topTabTwo.setTextColor(themeColor);
                topTabOne.setTextColor(getResources()
                        .getColor(R.color.selector_living_top_textcolor));
                break;
        }
    }



    /**
     * The link is the configured base URL with the live_detail path and newsid=fileId, followed by
     * an underscore and the post_sid resource. The share is recorded first. The summary and
     * picture come from the feed fragment, and blank values are replaced with empty text.
     */
    public void shareShow() {
        String shareUrl;
        shareUrl = AppConfig.getInstance().getBaseUrl()  +
                "/live_detail?newsid="  + liveInfo.fileId;
        shareUrl += "_" + getResources().getString(R.string.post_sid);

        ShareHelper.getInstance(this).recordShare(columnFullName, "" + liveInfo
                .fileId, "0", "3");
        ShareHelper.getInstance(this).showShare(StringUtils.isBlank(detailFragment.getLiveContent()) ? "" :
                detailFragment.getLiveContent(), liveInfo.title
                , "", StringUtils.isBlank
                        (detailFragment.getFirstPic()) ? "" : detailFragment.getFirstPic()
                , shareUrl, (WebView) null);

    }
    /**
     * The avatar row is shown only when the response succeeded and its list is non-empty. The
     * first entry's face URL is loaded, grey-scaled in grey mode and cached on disk. A null or
     * empty response hides the row.
     */
    @Override
    public void getArticalPayUserListView(PayCommentBean payCmBean) {
        if(payCmBean!=null){
            if(payCmBean.getList()!=null&&payCmBean.getList().size()>0&&payCmBean.isSuccess()){
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                userAvatarUrl=payCmBean.getList().get(0).getFaceUrl();
                if (theme.themeGray == 1) {
                    Glide.with(mContext).load(userAvatarUrl).dontAnimate().bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(mContext
                    ).getBitmapPool())})
                            .placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                } else {
                    Glide.with(mContext).load(userAvatarUrl).asBitmap().dontAnimate().placeholder(R.drawable.me_icon_head)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(seeListItemDetailIvUser);
                }
            }else{
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }
        }else{
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }
    }

    /**
     * The first back press in full screen, after rendering has started, only restores the normal
     * layout, the same way as the full-screen button's exit branch. It returns false without
     * calling super, so the screen stays open; every other back press and every other key goes to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                int repeatCount = event.getRepeatCount();
                if (repeatCount == 0) {
                    if (isFullScreen && isVideoRendering ) {
                    vLivingContent.setVisibility(View.VISIBLE);
                    rlLiveTopInfo.setVisibility(View.VISIBLE);
                    findViewById(R.id.view_1).setVisibility(View.VISIBLE);
                    isFullScreen = false;
                    iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                    DisplayMetrics dm = getWindowMetric();
                    float defaultRadio = 1.778f;
                    LogUtil.e("isFullScreen ", defaultRadio + " " + dm.heightPixels + " " + dm
                            .widthPixels);
                    rf_top_living.setRatio(defaultRadio,
                            DensityUtil2.px2dip(LivingListItemDetailActivity.this, dm
                                    .widthPixels));
                    if (isPortrait) {
                        plVideoTextureView.setDisplayOrientation(0);
                        plVideoTextureView.setBackgroundColor(mContext.
                                getResources().getColor(R.color.black));
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                    LivingListItemDetailActivity.this.getWindow()
                            .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Removes queued progress updates, unregisters from EventBus so no more stream events arrive,
     * sends the leave analytics and stops the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeMessages(MESSAGE_ID_UPDATE_PROGRESS);

        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, "" + liveInfo.fileId);
        plVideoTextureView.stopPlayback();
        isPortrait = false;
    }

    public void autoHideMediaController(int second) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.postDelayed(runnable, second);
    }

    /**
     * Unsubscribes any running countdown first. With isAuto, the interval emits at 0, 1, 2 …
     * seconds, and take(seconds + 1) ends it after the tick at `seconds`; for 5 that is 6 ticks
     * and completion about 5 s later. With isAuto false it only cancels.
     */
    public void isAutoHidePushMenu(boolean isAuto, final int seconds) {
        if (pushMenuSubscription != null) {
            pushMenuSubscription.unsubscribe();
        }
        if (isAuto) {
            // 倒计时结束后隐藏播放控件
            pushMenuSubscription = Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long num) {
                            return seconds - num.intValue();
                        }
                    })
                    .take(seconds + 1)
                    .subscribe(new Subscriber<Integer>() {
                        // Controls are hidden only if the player is playing, but controlsHidden is
                        // set either way, so the next touch tries to show them.
                        @Override
                        public void onCompleted() {
                            if (plVideoTextureView.isPlaying()) {
                                media_controller.setVisibility(View.GONE);
                                layout_live_title.setVisibility(View.GONE);
                            }
                            controlsHidden = true;
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {

                        }

                    });
        }
    }

    /**
     * When playStatus is 0 or 1 nothing is playing, so the player is left alone. Otherwise the
     * player is paused and isActivityPaused is set, which makes mainHandler ignore pending
     * reconnect retries.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playStatus == 0 || playStatus == 1) {

        } else {
            plVideoTextureView.pause();
            isActivityPaused = true;
            LogUtil.e("mIsActivityPaused onPause", "" + isActivityPaused);
        }
    }

    /**
     * Mirrors onPause: playback restarts only when a live or replay status has been applied;
     * before any stream event playStatus is still 0, so nothing starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playStatus == 0 || playStatus == 1) {

        } else {
            isActivityPaused = false;
            plVideoTextureView.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }
    private static final int MESSAGE_ID_UPDATE_PROGRESS = 2;
    /**
     * Created without a Looper, so it uses the looper of the thread that builds the activity. Each
     * update message refreshes the progress and posts the next one 200 ms later while not seeking
     * and isProgressUpdating holds. Nothing in this class sets isProgressUpdating back to false,
     * so polling stops when messages are removed on completion, on drag start or in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_UPDATE_PROGRESS:
                    updateProgress();
                    if (!isSeeking && isProgressUpdating) {
                        Message message = obtainMessage(MESSAGE_ID_UPDATE_PROGRESS);
                        sendMessageDelayed(message, 200);
                    }
                    break;
            }
        }
    };

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3,725,000 ms is 3725 s,
     * which gives 1 h, 2 min and 5 s; the three-value format is used only when hours is above
     * zero.
     */
    private static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "", hours, minutes, seconds).toString() :
                String.format(Locale.US, "", minutes, seconds).toString();
    }

    /**
     * Returns 0 without touching the UI while seeking. The seek bar's max is the duration in ms
     * and its progress is the position in ms, set only when the duration is positive. The
     * secondary progress is the buffer percentage times 10, so 40% gives 400 on that same ms
     * scale.
     */
    private long updateProgress() {
        if (plVideoTextureView == null || isSeeking) {
            return 0;
        }
        long position = plVideoTextureView.getCurrentPosition();
        long duration = plVideoTextureView.getDuration();
        if (mediacontroller_progress != null) {
            if (duration > 0) {
                LogUtil.e("setProgress", position / duration + " : " + position + " : " + duration);
                mediacontroller_progress.setMax((int) duration);
                mediacontroller_progress.setProgress((int) position);
            }
            int percent = plVideoTextureView.getBufferPercentage();
            mediacontroller_progress.setSecondaryProgress(percent * 10);
        }
        videoDuration = duration;

        if (tv_live_totalTime != null) {
            tv_live_totalTime.setText(formatTime(videoDuration));
        }
        if (tv_live_startTime != null) {
            tv_live_startTime.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Progress values are milliseconds, because updateProgress sets the max to the duration.
     * Touch-down stops polling. Every user move updates the time label immediately but delays the
     * actual seek by 200 ms. Release restarts polling after 1 s.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
            progressHandler.removeMessages(MESSAGE_ID_UPDATE_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made by updateProgress calling setProgress are ignored here, so polling
            // never triggers a seek.
            if (!fromUser) {
                return;
            }

            final long newPosition = progress;
            String time = formatTime(newPosition);
            progressHandler.removeCallbacks(seekRunnable);
            seekRunnable = new Runnable() {
                @Override
                public void run() {
                    plVideoTextureView.seekTo(newPosition);
                }
            };
            progressHandler.postDelayed(seekRunnable, 200);
            if (tv_live_startTime != null) {
                tv_live_startTime.setText(time);
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            progressHandler.removeMessages(MESSAGE_ID_UPDATE_PROGRESS);
            isSeeking = false;
            progressHandler.sendEmptyMessageDelayed(MESSAGE_ID_UPDATE_PROGRESS, 1000);

        }

    };

    /**
     * Click handler for the reminder button. It toggles a scheduled alarm for this broadcast,
     * keeping ReminderManager, ReminderCenter and the button label in step. fileId and linkId must
     * parse as ints, and a null alarmTime means no start time is known yet.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView startButton;
        public Date alarmTime;
        String fileId;
        String linkId;
        String title;

        public ReminderClickListener(TextView startButton,
                                     String startTime,
                                     String fileId
                ,String linkId,String title) {
            this.startButton = startButton;
            // The start time must use the yyyy-MM-dd HH:mm pattern; the result is kept as
            // alarmTime.
            alarmTime = DateUtil.parseDate(startTime,
                    "yyyy-MM-dd HH:mm");
            this.fileId=fileId;
            this.linkId=linkId;
            this.title=title;
        }

        /**
         * Used by setHeaderInfo to supply the start time once it arrives, because the listener is
         * built before any stream event.
         */
        public void setStartTime(String startTime) {
            alarmTime = DateUtil.parseDate(startTime,
                    "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);
            // If no reminder exists, the alarm is scheduled 2 × 60 × 1000 = 120,000 ms before
            // alarmTime, and the bean is added to ReminderCenter even if addAlarm throws. If one
            // exists, the bean is removed and the alarm cancelled.
            if (alarmTime != null) {
                reminderBean.setAlarm(alarmTime.getTime());
                if (!ReminderManager.isReminderSet(mContext, Integer.valueOf(fileId))) {
                    try {
                        // 开播前两分钟提醒
                        ReminderManager.addAlarm(mContext, reminderBean, alarmTime.getTime() - 2 * 60 * 1000);
                    } catch (Exception e) {

                    }
                    ReminderCenter.getInstance().add(reminderBean);
                    startButton.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.live_started_alert));
                } else {
                    ReminderCenter.getInstance().remove(reminderBean);
                    ReminderManager.cancelAlarm(mContext, reminderBean);
                    startButton.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.special_cancle_alert));
                }
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.special_alert_start_no));
            }

        }
    }

    /**
     * 直播详情数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setHeaderInfo(LivingResponseEvent event) {
        // Each event first reveals the video box and the tab header. The rest of the handling
        // depends on the event's fields: flag -1 selects the error layout, flag 1 is a
        // description-only refresh, mode 0 means nothing has been submitted, and any other event
        // runs the full header and player setup.
        rf_top_living.setVisibility(View.VISIBLE);
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        LogUtil.e("setHeaderInfo",isClickShowLiveDes+" : "+event.toString());
        if (event != null && event.flag != -1) {
            layoutError.setVisibility(View.GONE);
            layoutLivingContent.setVisibility(View.VISIBLE);
            // A flag-1 event only fades out the description when the user had chosen to show it.
            // The sticky event is then removed so it is not delivered again.
            if (event != null && event.flag == 1) {
                if (isClickShowLiveDes) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                    });
                }
                EventBus.getDefault().removeStickyEvent(event);
                return;
            } else if (event != null && event.mode == 0) {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.GONE);
                ivHeaderTop0.setVisibility(View.GONE);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.VISIBLE);
                tvLiveDescription.setText(getResources().getString
                        (R.string.live_no_submit));
                return;
            }

            if (event != null) {
                liveStream = event.liveStream;
                headerImageUrl = event.headerImgUrl;
                LivingResponse.MainEntity.ArticleInfo articleInfo = event.articleInfo;

                if (articleInfo != null) {
                    if(articleInfo.praiseStatus==1){//赞赏状态, 1是开启，0是关闭
                        seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                        seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                        // The server's amount becomes the pay dialog's starting value.
                        payAmount=""+articleInfo.praiseAmount;
                    }else{
                        seeListItemDetailTvPay.setVisibility(View.GONE);
                        seeListItemDetailLayUser.setVisibility(View.GONE);
                    }
                    joinCount = "" + articleInfo.countClick;
                    liveStartTime=articleInfo.直播开始时间;
                    // Fills the reminder's start time only while it is still unknown, so a later
                    // event does not move an alarm time that already exists.
                    if(reminderListener!=null && reminderListener.alarmTime == null){
                        reminderListener.setStartTime(liveStartTime);
                    }
                    liveEndTime=articleInfo.直播结束时间;
                    if (tv_join_count != null && joinCount != null && joinCount.length() > 0
                            && !joinCount.equalsIgnoreCase("null")) {
                        tv_join_count.setText(String.format(getResources()
                                .getString(R.string.live_join_count), joinCount));
                    }
                    // The status label is set only when both times parse and the end is after the
                    // start. For example, with a start at 10:00 and an end at 12:00, the current
                    // time 09:59 gives "prepare", 11:00 gives "going" and 12:01 gives "gone".
                    // Exactly 10:00 or 12:00 is neither before nor after those bounds, so the
                    // generic special_living text is shown.
                    Date endTime = null, startTime = null, currClientTime = null;
                    String startString = null,endString=null;

                    if (liveStartTime != null && !liveStartTime.equalsIgnoreCase("null")) {
                        startTime = DateUtil.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
                        if (startTime != null) {
                            startString = compressDataTime(startTime);
                        }
                    }
                    // The current time goes through the same yyyy-MM-dd HH:mm pattern as the start
                    // and end, so all three are compared in the same form.
                    currClientTime = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
                    if(liveEndTime != null && !liveEndTime.equalsIgnoreCase("null")) {
                        endTime = DateUtil.parseDate(liveEndTime, "yyyy-MM-dd HH:mm");
                        if(endTime != null){
                            endString = compressDataTime(endTime);
                        }
                    }
                    rlLiveTopInfo.setVisibility(View.VISIBLE);
                    if(startTime != null && endTime != null && endTime.after(startTime)) {
                        if (currClientTime.before(startTime)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_prepare));
                        } else if (currClientTime.after(startTime) && currClientTime.before(endTime)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_going));
                        }else if (currClientTime.after(endTime)){
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.live_gone));
                        }else{
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_living));
                        }
                        if(theme.themeGray == 1){
                            tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color
                                    .one_key_grey));
                        }
                    }

                    // Reloads the pay-user list when the event marks a completed load.
                    if (event.isLoaded) {
                        //获取赞赏信息
                        payPresenter.loadArticalPayUserList(liveInfo.fileId, "" + payType);
                    }
                    // The label shows the compressed start time and adds " ~ " plus the compressed
                    // end time when an end is known.
                    if (tv_start_time != null && startString != null && startString.length() > 0
                            && !startString.equalsIgnoreCase("null")) {
                        String timeString = String.format(getResources().getString(R.string
                                .live_alert_time), startString);
                        if (endString != null && !endString.equalsIgnoreCase("null"))
                            timeString += " ~ " + endString;
                        tv_start_time.setText(timeString);
                    }
                    if (tv_live_title != null) {
                        tv_live_title.setText(articleInfo.title);
                        articleTitle=articleInfo.title;
                    }

                }

                // No stream yet: the box switches to ratio 3.0, and the header image is loaded
                // into both header views (the second as a GIF). The description text shown before
                // this event is saved in oldLiveDescription and compared later to spot changes.
                if (liveStream == null) {// 直播未开始
                    if (rf_top_living != null) {
                        rf_top_living.setRatioCusCode(3.0f);
                    }
                    String oldLiveDescription = "";
                    if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                        oldLiveDescription = tvLiveDescription.getText().toString();
                    }
                    if (event.headerImgUrl != null && !event.headerImgUrl.equalsIgnoreCase("null")) {
                        // Glide needs a context; when the base class has not set mContext, this
                        // activity is used.
                        if (mContext == null) {
                            mContext = this;
                        }
                        LogUtil.i(TAG, TAG + "-headerImgUrl-" + event.headerImgUrl);
                        if (theme.themeGray == 1) {
                            Glide.with(mContext)
                                    .load("" + event.headerImgUrl + (event.headerImgUrl.endsWith(".gif") || event.headerImgUrl.endsWith(".GIF") ? "" : "")).centerCrop().bitmapTransform(new Transformation[]{new GrayscaleTransformation
                                    (Glide.get(mContext).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholderDrawable).into(ivLiveHeader);
                            Glide.with(mContext)
                                    .load("" + event.headerImgUrl + (event.headerImgUrl.endsWith(".gif") || event.headerImgUrl.endsWith(".GIF") ? "" : "")).asGif().centerCrop().diskCacheStrategy
                                    (DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholderDrawable)
                                    .into(ivLiveHeader0);
                        } else {
                            Glide.with(mContext)
                                    .load("" + event.headerImgUrl + (event.headerImgUrl.endsWith(".gif") || event.headerImgUrl.endsWith(".GIF") ? "" : "")).centerCrop().diskCacheStrategy
                                    (DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholderDrawable)
                                    .into(ivLiveHeader);
                            Glide.with(mContext)
                                    .load("" + event.headerImgUrl + (event.headerImgUrl.endsWith(".gif") || event.headerImgUrl.endsWith(".GIF") ? "" : "")).centerCrop().diskCacheStrategy
                                    (DiskCacheStrategy.SOURCE)
                                    .placeholder(placeholderDrawable)
                                    .into(ivLiveHeader0);
                        }
                    }

                    // If the start time is still ahead, the not-started panel, the reminder button
                    // and the description are shown. Otherwise the start has passed or is unknown,
                    // and the description is shown only under the conditions below.
                    Date clientCurrentDate = DateUtil.parseDate(DateUtil.getCurrentTime(),
                            "yyyy-MM-dd HH:mm");
                    Date liveStart = null;

                    if (liveStartTime != null && liveStartTime.length() > 0) {
                        liveStart = DateUtil.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
                    }


                    if (liveStart != null && clientCurrentDate.before(liveStart)) {
                        layout_live_notstart.setVisibility(View.VISIBLE);
                        btn_startAlert.setVisibility(View.VISIBLE);
                        plVideoTextureView.setVisibility(View.GONE);
                        liveDescription = event.liveTitle;
                        if (liveDescription != null && !liveDescription.equalsIgnoreCase("null") &&
                                tvLiveDescription != null && liveDescription.length() > 0 ) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(liveDescription);
                        }
                        layout_live_video.setVisibility(View.VISIBLE);
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                        ivHeaderTop.setVisibility(View.VISIBLE);
                        ivHeaderTop0.setVisibility(View.GONE);
                    } else {
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                        plVideoTextureView.setVisibility(View.GONE);
                        layout_live_notstart.setVisibility(View.GONE);
                        liveDescription = event.liveTitle;
                        // With no start time, the description is shown only if the user has not
                        // toggled it since the last feed refresh and no description text was shown
                        // before this event.
                        if (liveStart == null) {
                            if(!DetailLivingFragment.livingRefreshed && ( oldLiveDescription == null || oldLiveDescription.length() <= 0))
                            {
                                layout_live_video.setVisibility(View.GONE);
                                if (liveDescription != null && !liveDescription.equalsIgnoreCase
                                        ("null") &&
                                        tvLiveDescription != null && liveDescription.length() > 0 ) {
                                    tvLiveDescription.startAnimation(fadeInAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.VISIBLE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(liveDescription);
                                }
                                ivLiveHeader.setVisibility(View.VISIBLE);
                                ivLiveHeader0.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            ivLiveHeader0.setVisibility(View.VISIBLE);
                            plVideoTextureView.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.GONE);
                            // flag 0 shows the description when its text changed, and fades it out
                            // when the new text is empty and the user had it shown.
                            switch (event.flag) {
                                case 0:

                                    layout_live_video.setVisibility(View.GONE);
                                    if (liveDescription != null &&
                                            !oldLiveDescription.equals(liveDescription) &&
                                            !liveDescription.equalsIgnoreCase("null")) {
                                        tvLiveDescription.startAnimation(fadeInAnimation);
                                        tvLiveDescription.setVisibility(View.VISIBLE);
                                        layout_des.setVisibility(View.VISIBLE);
                                        img_live_desc_show.setSelected(true);
                                        tvLiveDescription.setText(liveDescription);
                                    }
                                    if ((liveDescription == null || liveDescription.length() <= 0)
                                            && isClickShowLiveDes) {
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                    ivLiveHeader.setVisibility(View.VISIBLE);
                                    ivLiveHeader0.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    if (isClickShowLiveDes) {
                                        tvLiveDescription.clearAnimation();
                                        tvLiveDescription.startAnimation(fadeOutAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                    break;

                            }
                        }

                    }

                } else {// 直播已开始
                    // A stream exists: the player becomes visible and the box switches to 1.778,
                    // about 16:9.
                    if (plVideoTextureView != null) {
                        plVideoTextureView.setVisibility(View.VISIBLE);
                    }
                    rf_top_living.setRatioCusCode(1.778f);
                    liveDescription = event.liveTitle;
                    // The description is redrawn only when the new text differs from what is
                    // shown, ignoring case, so repeated events do not restart the fade-in.
                    if (liveDescription != null && !liveDescription.equalsIgnoreCase("null")&&
                            tvLiveDescription != null
                            && liveDescription.length() > 0 &&
                            tvLiveDescription.getText() != null &&
                            !liveDescription.equalsIgnoreCase(tvLiveDescription.getText().toString())
                            ) {
                        tvLiveDescription.startAnimation(fadeInAnimation);
                        tvLiveDescription.setVisibility(View.VISIBLE);
                        layout_des.setVisibility(View.VISIBLE);
                        tvLiveDescription.setText(liveDescription);
                    }


                    // The player is opened only once per load. The disabled and non-Wi-Fi branches
                    // return before the sticky event is removed, so EventBus keeps that event for
                    // a later registration.
                    if (!playbackStarted && liveStream != null) {
                        if (liveStream.disabled) {
                            loadingView.setVisibility(View.GONE);
                            btnRefreshStart.setVisibility(View.VISIBLE);
                            tvRefreshAlert.setText(getResources().getString
                                    (R.string.special_alert_pause));
                            btnRefreshStart.setText(getResources()
                                    .getString(R.string.live_click_refresh));
                            layoutLiveRefresh.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                Glide.with(mContext).load("" + headerImageUrl).dontAnimate().bitmapTransform(new Transformation[]{new GrayscaleTransformation
                                        (Glide.get(mContext).getBitmapPool())}).into(imgRefreshBg);
                            } else {
                                Glide.with(mContext).load("" + headerImageUrl).dontAnimate().into(imgRefreshBg);
                            }
                            imgRefreshBg.setAlpha(0.5f);
                            isStreamDisabled = true;
                            return;
                        } else {
                            // On mobile data, before the user has tapped refresh, the not-Wi-Fi
                            // overlay appears instead of streaming; the refresh tap sets
                            // isManualRefresh and bypasses this check from then on.
                            if (!NetworkUtil.isWifi(this) && !isManualRefresh) {
                                loadingView.setVisibility(View.GONE);
                                btnRefreshStart.setVisibility(View.VISIBLE);
                                tvRefreshAlert.setText(getResources().getString
                                        (R.string.special_not_wifi));
                                layoutLiveRefresh.setVisibility(View.VISIBLE);
                                if (theme.themeGray == 1) {
                                    Glide.with(mContext).load("" + headerImageUrl).dontAnimate().bitmapTransform(new Transformation[]{new GrayscaleTransformation
                                            (Glide.get(mContext).getBitmapPool())}).into(imgRefreshBg);
                                } else {
                                    Glide.with(mContext).load("" + headerImageUrl).dontAnimate().into
                                            (imgRefreshBg);
                                }
                                imgRefreshBg.setAlpha(0.5f);
                                return;
                            } else {
                                layout_live_video.setVisibility(View.VISIBLE);
                                playStatus = liveStream.playStatus;
                                // Status 0 or 1 shows the not-started panel without controls.
                                // Because playStatus is stored first, the touch handler, onPause
                                // and onResume leave the player alone in this state.
                                if (liveStream.playStatus == 0 || liveStream.playStatus == 1) {
                                    layout_live_time.setVisibility(View.GONE);
                                    media_controller.setVisibility(View.GONE);
                                    layout_live_title.setVisibility(View.GONE);
                                    layout_live_notstart.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);

                                } else if (liveStream.playStatus == 2) {// 正在直播
                                    loadingView.setVisibility(View.VISIBLE);
                                    img_live_desc_show.setSelected(false);
                                    tvLiveDescription.setVisibility(View.GONE);
                                    // A live stream has no seekable length, so the seek bar is
                                    // hidden and disabled and the join count is shown in its
                                    // place.
                                    mediacontroller_progress.setVisibility(View.GONE);
                                    liveUrl = liveStream.rtmpUrl;
                                    tv_live_joinnum.setVisibility(View.VISIBLE);
                                    if (tv_live_joinnum != null && joinCount != null && joinCount
                                            .length() > 0 &&
                                            !joinCount.equalsIgnoreCase("null")) {
                                        tv_live_joinnum.setText(String.format(getResources()
                                                .getString(R.string
                                                        .live_join_count), joinCount));
                                    }
                                    layout_live_time.setVisibility(View.GONE);
                                    layout_live_notstart.setVisibility(View.GONE);
                                    media_controller.setVisibility(View.VISIBLE);
                                    layout_live_title.setVisibility(View.VISIBLE);

                                    if (liveUrl != null && liveUrl.length() > 0) {
                                        iv_live_play.setBackgroundResource
                                                (R.drawable.icon_live_pause);
                                        mediacontroller_progress.setEnabled(false);
                                        plVideoTextureView.setVideoPath(liveUrl);
                                        plVideoTextureView.start();
                                        playbackStarted = true;
                                    }
                                    isAutoHidePushMenu(true, 5);

                                } else if (liveStream.playStatus == 3) {// 回播
                                    loadingView.setVisibility(View.VISIBLE);
                                    img_live_desc_show.setSelected(false);
                                    tvLiveDescription.setVisibility(View.GONE);
                                    // A replay uses playbackUrl, shows the time row and starts the
                                    // 200 ms progress polling straight after starting playback.
                                    liveUrl = liveStream.playbackUrl;
                                    layout_live_time.setVisibility(View.VISIBLE);
                                    layout_live_notstart.setVisibility(View.GONE);
                                    media_controller.setVisibility(View.VISIBLE);
                                    layout_live_title.setVisibility(View.VISIBLE);
                                    if (liveUrl != null && liveUrl.length() > 0) {
                                        iv_live_play.setBackgroundResource(R.drawable
                                                .icon_live_pause);
                                        plVideoTextureView.setVideoPath(liveUrl);
                                        plVideoTextureView.start();
                                        playbackStarted = true;
                                        isProgressUpdating = true;
                                        progressHandler
                                                .sendEmptyMessage(MESSAGE_ID_UPDATE_PROGRESS);
                                        updateProgress();
                                    }
                                    isAutoHidePushMenu(true, 5);
                                }
                                LogUtil.e("liveVideoUrl", liveUrl);
                            }
                        }
                    }
                }
            }
            // Removing the handled sticky event stops EventBus from delivering it again when this
            // or a new instance registers.
            EventBus.getDefault().removeStickyEvent(event);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new
                        ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            layoutLivingContent.setVisibility(View.GONE);

        }


    }
    /**
     * Pattern used by the amount input filter; it is compiled again on each filter call and
     * accepts only runs of digits and dots.
     */
    Pattern amountPattern;
    /**
     * Opens a non-cancellable tip dialog whose amount field starts from payAmount, limited by an
     * input filter. Confirming validates the amount and hands off to startPayment, and the close
     * and cancel buttons just dismiss it.
     */
    public void showPayDialog(){
        // 我要赞赏
        final MaterialDialog payDialog = new MaterialDialog.Builder(mContext).customView
                (R.layout.home_pay_view2, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(),
                        ReaderApplication.getInstace().getTypeface())
                .show();
        if (payDialog.getWindow() != null) {
            payDialog.getWindow().setBackgroundDrawable
                    (getResources().getDrawable(R.drawable.md_transparent));
        }

        View payView = payDialog.getCustomView();
        if(payView != null){
            ImageView payViewIv = (ImageView)ButterKnife.findById(payView, R.id.pay_view_iv);
            Double priceD=Double.parseDouble(payAmount);
            final EditText payViewAmountTv2 = (EditText) ButterKnife.findById(payView, R
                    .id.pay_view_amount_tv2);

            final EditText payViewAmountTv = (EditText) ButterKnife.findById(payView, R.id
                    .pay_view_amount_tv);
            // Rounded half-up to two places through new BigDecimal(double), which keeps the exact
            // binary value: 0.66 shows 0.66, but 1.005 is stored as 1.00499… and shows 1.00.
            payViewAmountTv.setText(""+new BigDecimal(priceD).setScale(2,BigDecimal.ROUND_HALF_UP));
            // InputFilter contract: an empty source is a deletion, and returning empty lets it go
            // ahead. Returning dest.subSequence(dstart, dend) keeps the text being replaced, which
            // rejects the edit. Returning that text plus currentStr accepts it. The limits are at
            // most 10000 as a value, two decimal places and 10 characters.
            payViewAmountTv.setFilters(new InputFilter[]{
                    new InputFilter(){
                        @Override
                        public CharSequence filter(CharSequence source, int start,
                                                   int end, Spanned dest, int dstart, int dend) {
                            String currentStr=source.toString();
                            String destStr=dest.toString();
                            if(TextUtils.isEmpty(currentStr)){
                                return "";
                            }
                            //只允许输入数字和小数点
                            amountPattern = Pattern.compile("([0-9]|\\.)*");
                            Matcher matcher = amountPattern.matcher(source);
                            //已有小数点的情况
                            if(destStr.contains(".")){
                                if(!matcher.matches()){
                                    return "";
                                }else{
                                    if(".".equals(source)){
                                        return "";
                                    }
                                    if(Double.parseDouble(destStr+currentStr)>10000){//非法输入，不累加..
                                        return dest.subSequence(dstart,dend);
                                    }else{
                                        int index=destStr.indexOf(".");
                                        int length=dend-index;
                                        if(dest.toString()!=null&&dest.toString().length()>0&&dest.toString().contains(".")){

                                            String []ss=dest.toString().split("\\.");
                                            //小数点之前，判断是否小于一万，否则不累加
                                            if(dstart<=dest.toString().indexOf(".")){
                                                if(dend>0){
                                                    if(Double.parseDouble(ss[0].substring(0,dend-1)
                                                            +currentStr
                                                            +ss[0].substring(dend-1,ss[0].length()))>10000){
                                                        return "";
                                                    }
                                                }
                                            }else{
                                                //小数点之后，已有两位小数时不累加
                                                if(ss.length>1&&ss[ss.length-1].length()>=2){
                                                    return"";
                                                }
                                            }
                                        }
                                        if(length>10){//长度超出时不累加
                                            return dest.subSequence(dstart,dend);
                                        }
                                    }
                                }
                            }else{
                                //当输入框内容为空时，输入小数点，自动添加0.格式
                                if(source.equals(".")&&dest.toString().length()==0){
                                    return "0.";
                                }

                                //整数位上输入大于一万的情况下，不累加
                                if(dest.toString()!=null&&dest.toString().length()>0&&
                                        Double.parseDouble(dest.toString())>10000){
                                    return "";
                                }
                                String []ss=dest.toString().split("\\.");
                                //小数点之前，判断是否小于一万，否则不累加
                                if(dstart<=dest.toString().indexOf(".")){
                                    if(dest.toString()!=null&&dest.toString().length()>0&&
                                            Double.parseDouble(dest.toString())>10000){
                                        return dest.subSequence(dstart,dend);
                                    }
                                }else{
                                    //小数点之后，已有两位小数时不累加
                                    if(ss.length>1&&ss[ss.length-1].length()>=2){
                                        return"";
                                    }
                                    //当小数点之后已赋值两位小数时，排除本次输入新的小数点内容
                                    if(source.equals(".")&&dest.toString().length()-dstart>2){
                                        return "";
                                    }
                                }
                            }
                            //长度超出时不累加
                            if((destStr+currentStr).length()>10){
                                return dest.subSequence(dstart,dend);
                            }
                            if(Double.parseDouble(destStr+currentStr)>10000){//非法输入，不累加..
                                return dest.subSequence(dstart,dend);
                            }
                            return dest.subSequence(dstart,dend)+currentStr;
                        }
                    }
            });
            ImageView payCloseIv = (ImageView) ButterKnife.findById(payView, R.id.pay_view_close_iv);
            payCloseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                }
            });
            final TextView payViewTv2 = (TextView) ButterKnife.findById(payView, R.id.pay_view_sure_tv);
            payViewTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trimmed field text becomes the new payAmount even when it is later
                    // rejected, so reopening the dialog shows the last typed value.
                    payAmount=payViewAmountTv.getText().toString().trim();
                    if (!StringUtils.isBlank(payAmount)) {
                        //如果找到逗号，去除逗号  payAmount中去除逗号
                        if(payAmount.contains(",")) {
                            payAmount.replaceAll("\\,", "");
                            // Commas are removed by splitting on them and joining the pieces, so
                            // "1,000.50" becomes "1000.50" before parsing.
                            String list1[] = payAmount.split("\\,");
                            String amount2 = "";
                            for (String part : list1) {
                                amount2 += part;
                            }
                            payAmount = amount2;
                        }
                        double amount= Double.valueOf(payAmount);
                        // Zero or less shows a toast and keeps the dialog open. Amounts above 0
                        // and up to 9999.99 close it and pay, or go to login when no account is
                        // available. Amounts above 9999.99 match neither branch and leave the
                        // dialog open.
                        if(amount<=0){
                            ToastUtil.show(mContext,mContext.getResources().getString(R
                                    .string.pay_no_amount_tip));
                        }else{
                            if (amount > 0&&amount<=9999.99) {
                                payDialog.dismiss();
                                if (getAccountInfo() != null) {
                                    startPayment();
                                } else {
                                    Intent intent = new Intent(mContext, NewLoginActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    bundle.putBoolean("isRedirectLogin", true);
                                    intent.putExtras(bundle);

                                    startActivity(intent);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                            mContext.getResources().getString(R.string.please_login));
                                }

                            }
                        }

                    } else {
                        ToastUtil.show(mContext,mContext.getResources().getString(R
                                .string.pay_no_amount_tip));
                    }
                }
            });
            TextView payViewTvCancel = (TextView)ButterKnife.findById(payView, R.id.pay_view_cancel_tv);
            payViewTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payDialog.dismiss();
                }
            });

            // Grey mode desaturates the dialog image and colours every text grey; otherwise only
            // the two buttons take the theme colour.
            if (theme.themeGray == 1) {
                //灰色
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                payViewIv.setColorFilter(grayColorFilter);
                payViewAmountTv2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                payViewAmountTv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                payViewTvCancel.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                payViewTv2.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
            }else{

                payViewTvCancel.setTextColor(themeColor);
                payViewTv2.setTextColor(themeColor);
            }
        }
        // Returns false for every key, so the dialog's default handling applies; because it was
        // built non-cancellable, back does not close it.
        payDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    int repeatCount = event.getRepeatCount();
                    if (repeatCount == 0) {
                    } else {
                    }
                }
                return false;
            }
        });
    }
    /**
     * Converts payAmount to cents through BigDecimal.valueOf, which uses the double's shortest
     * decimal form; "0.66" becomes 0.66 × 100 = 66. The enabled channels are read from the cached
     * config, and without any channel only a toast is shown.
     */
    private void startPayment(){
        int amountInt=BigDecimal.valueOf(Double.parseDouble(payAmount)).multiply(new BigDecimal("100")).intValue();
        LogUtil.e("=====","amountInt=="+amountInt);
        String cacheStr = mCache.getAsString("cache_config");
        String signString=null;
        String paycannel=null;
        if (cacheStr != null && !"null".equalsIgnoreCase(cacheStr) && cacheStr.length() > 0) {
            ConfigResponse configResponse = ConfigResponse.objectFromData(cacheStr);
            if (configResponse != null) {
                paycannel = configResponse.getPayChannel();
            }
        }

        LogUtil.e("=====","paycannel=="+paycannel);
        if(!StringUtils.isBlank(paycannel)){
            // The comma-separated payChannel list from the config is copied into a new array and
            // passed to PingppOne.enableChannels.
            String[] channels = paycannel.split(",");
            String[] channelArray = new String[channels.length];

            for (int i = 0; i < channels.length; i++) {
                channelArray[i]=channels[i];
            }
        PingppOne.enableChannels(channelArray);


        LogUtil.e("","paycannel=="+paycannel);

        PingppOne.CONTENT_TYPE="application/json";
        //设置是否开启DEBUG模式（开启后会打印出日志，建议线上环境传false）
        PingppLog.DEBUG = false;
        SimpleDateFormat df = new SimpleDateFormat("");
        String orderNumber = df.format(new Date());
        JSONObject orderParams = new JSONObject();// 订单对象，json格式
        JSONObject custom_params = new JSONObject();// 自定义参数
        // The signature covers the post_sid resource, the user id and the fileId joined in that
        // order; a signing failure is only printed, and sign stays null in the params.
        try {
            signString=SignUtil.sign(signKey,ReaderApplication.getInstace().getResources().getString(R
                    .string.post_sid) +  getAccountInfo().getUid() +liveInfo.fileId);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        try {
            custom_params.put("",ReaderApplication.getInstace().getResources().getString(R
                    .string.post_sid));
            custom_params.put("uid",getAccountInfo()!=null ? getAccountInfo().getUid() : 0);
            custom_params.put("articalID",liveInfo.fileId);
            custom_params.put("paySubject",articleTitle);
            custom_params.put("articalType","6");
            custom_params.put("payBody","");
            custom_params.put("sign",signString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The order holds a date-based order_no, the amount in cents and the custom params nested
        // under "custom_params".
        try {
            orderParams.put("order_no",orderNumber);
            orderParams.put("amount",amountInt);
            orderParams.put("custom_params",custom_params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PingppOne.showPaymentChannels(LivingListItemDetailActivity.this, orderParams.toString(),
                getPayUrl(),
                new PaymentHandler() {
                    @Override
                    public void handlePaymentResult(Intent data) {
                        if (data != null) {
                            // Result code 1 opens the success dialog; any other code shows a
                            // toast. The code and the result text are logged.
                            int code = data.getExtras().getInt("code");/* 获得支付结果信息 */
                            String result = data.getExtras().getString("result");/* 获得支付结果信息 */
                            if (code == 1) {// 支付成功
                                showPaySucessDialog();
                            } else if(code == 0){
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),"");
                            } else{
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),"");
                            }
                            LogUtil.i("====PingppOne====", "PingppOne,code:" + code + ",result:" +
                                    result);
                        }
                    }
                });
        }else{
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),"没有支付渠道，请联系运营人员");
        }
    }

    /**
     * Shows a non-cancellable success dialog. Both buttons reload the pay-user list so a new tip
     * appears in the avatar row; the show button also opens MyPayCommentActivityK.
     */
    public void showPaySucessDialog(){
        final MaterialDialog paySucessDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.home_pay_sucess_view, false).cancelable(false)
                        .typeface(ReaderApplication.getInstace().getTypeface(),
                                ReaderApplication.getInstace().getTypeface())
                        .show();
        if (paySucessDialog.getWindow() != null) {
            paySucessDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View paySucessView = paySucessDialog.getCustomView();
        if(paySucessView != null){
            TextView paySucessViewShowTv = (TextView) ButterKnife.findById(paySucessView, R.id.pay_sucess_view_show_tv);
            paySucessViewShowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payPresenter.loadArticalPayUserList(liveInfo.fileId, "" + payType);
                    paySucessDialog.dismiss();
                    startActivity(new Intent(LivingListItemDetailActivity.this,MyPayCommentActivityK.class));
                }
            });
            TextView paySucessViewCancelTv = (TextView)ButterKnife.findById(paySucessView, R.id.pay_sucess_view_cancel_tv);
            paySucessViewCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payPresenter.loadArticalPayUserList(liveInfo.fileId, "" + payType);
                    paySucessDialog.dismiss();
                }
            });

            // 回应按钮，主题颜色
            if (theme.themeGray == 1) {
                paySucessViewShowTv.setTextColor(getResources().getColor(R.color
                        .one_key_grey));
                paySucessViewCancelTv.setTextColor(getResources().getColor(R.color
                        .one_key_grey));
            }else{
                paySucessViewShowTv.setTextColor(themeColor);
                paySucessViewCancelTv.setTextColor(themeColor);
            }
        }
        paySucessDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    int repeatCount = event.getRepeatCount();
                    if (repeatCount == 0) {
                    } else {
                    }
                }
                return false;
            }
        });
    }
    /**
     * Opens PayUserListDialog for this fileId at half the display height, closable by touching
     * outside; it also sets isCommentInputAllowed to false.
     */
    private void showCommentInput() {
        isCommentInputAllowed = false;

        int viewheight = getWindowManager().getDefaultDisplay().getHeight();

        // 赞赏用户列表弹窗，高度为屏幕一半
        PayUserListDialog.Builder builder = new PayUserListDialog.Builder(LivingListItemDetailActivity.this,liveInfo.fileId, viewheight / 2);
        builder.setCancelableOnTouchOutside(true);
        builder.showDialog();
    }

    /*服务器地址*/
    private static String getPayUrl(){
        // Derives the endpoint by dropping the api/ segment from the base address and appending
        // payApi/createPayment; the same value is logged and returned.
        LogUtil.e("=====createPayment=====","https://pay.example/api/".replace("api/","")+"payApi/createPayment");
        return "https://pay.example/api/".replace("api/","")+"payApi/createPayment";
    }

    /**
     * Compares only the day-of-month of the given time with today's. A difference of 0 or 1 gives
     * hours and minutes with the minutes zero-padded, so 20:07 on today's or tomorrow's date gives
     * "20:07" and 9:05 gives "9:05". Any other difference falls back to the 1-based month joined
     * with the day. For example, the 31st against the 1st of the next month differs by 30 and gets
     * the month form.
     */
    public static String compressDataTime(Date dateTime) {//刷新时间

        String updateTimeZn = "";
        int currentDate = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm").getDate();//当天时间的日
        int createDate =dateTime.getDate();//创建时间的日
        if (!(currentDate == 0 && createDate == 0)) {
                if (createDate - currentDate == 0) {
                    if (dateTime.getMinutes() < 10) {
                        updateTimeZn += "" + dateTime.getHours() + ":0" + dateTime.getMinutes();
                    } else {
                        updateTimeZn += "" + dateTime.getHours() + ":" + dateTime.getMinutes();
                    }
                } else if (createDate - currentDate == 1) {
                    if (dateTime.getMinutes() < 10) {
                        updateTimeZn += "" + dateTime.getHours() + ":0" + dateTime.getMinutes();
                    } else {
                        updateTimeZn += "" + dateTime.getHours() + ":" + dateTime.getMinutes();
                    }
                } else {
                    updateTimeZn += dateTime.getMonth() + 1 + "" + dateTime.getDate() + "";
                }
        }
        return updateTimeZn;
    }

    /**
     * Returns the current display metrics; the full-screen code reads them before its orientation
     * request takes effect.
     */
    public DisplayMetrics getWindowMetric() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
    /**
     * Stores the order flag used by the order-control tap, updates the order label and reapplies
     * its grey and theme colours.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText(isDesc==0?"":"");
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources().getColor
                (R.color.text_color_999), themeColor, themeColor, themeColor));
    }

    /**
     * The presenter's loading, network and error callbacks leave the screen unchanged; only
     * getArticalPayUserListView updates the UI.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }
    /**
     * Serves the two fragments from the shared list by position; getItem returns the same
     * instances created in setupFragments instead of building new ones.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {
        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
