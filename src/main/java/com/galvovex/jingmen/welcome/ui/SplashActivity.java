/*
 * Runs the launch screen. It restores the cached theme, checks runtime permissions and starts
 * push, then asks SplashPresenter for the remote config and shows one rotating ad as a still
 * image, a GIF or a cached MP4 with a skip countdown. Control passes through SplashHandler:
 * message 206 renders the chosen ad and message 207 tries to leave the screen. Each ending path
 * (skip, ad tap, countdown end, Timer, download failure, no network) sets the static sSplashDone
 * and then posts 207. The handler navigates once, to login, the help guide or home, and only after
 * permission handling has finished and no exit was requested.
 */
package com.galvovex.jingmen.welcome.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.HelpActivity;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.StartupHelper;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.push.GeTuiIntentService;
import com.galvovex.jingmen.push.GeTuiPushService;
import com.galvovex.jingmen.util.ColorUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.HelpUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.VideoView;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.galvovex.jingmen.welcome.presenter.SplashPresenter;
import com.galvovex.jingmen.welcome.presenter.SplashPresenterImpl;
import com.galvovex.jingmen.welcome.view.SplashView;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observer;

/**
 * 欢迎界面
 *
 */
public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Cache for isAllScreenDevice. The first call computes sAllScreenResult and sets
     * sAllScreenChecked, and later calls return the stored result for the rest of the process.
     */
    private static volatile boolean sAllScreenChecked;
    private static volatile boolean sAllScreenResult;
    /**
     * Weak reference, so the static finishSplashActivity can reach the live instance without
     * keeping a finished activity in memory. It is set in onCreate.
     */
    private static WeakReference<SplashActivity> sActivityRef;
    public static final int PAGE_TYPE_PIC = 0;
    public static final int PAGE_TYPE_WEB = 1;
    /**
     * java.util.Timer started in handleSplashMessage for image ads. It fires on its own thread
     * after pageTime seconds and posts 207 to end the splash. It is cancelled on skip, on every
     * 207 and on exit.
     */
    private Timer countdownTimer;
    @Bind(R.id.btnSplashSkip)
    TextView btnSplashSkip;
    @Bind(R.id.vdoViSpash)
    VideoView vdoViSpash;
    @Bind(R.id.ivSpash)
    public ImageView ivSpash;
    @Bind(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    @Bind(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    /**
     * Size from Display.getSize. The width is used to widen splash videos in onPrepared and for
     * the 1080px branch in handleSplashMessage.
     */
    int displayWidthPx = 0;
    int displayHeightPx = 0;
    /**
     * Float copies for the aspect check in initView. The height comes from getScreenRealHeight,
     * the full physical height, while the width stays the getSize width.
     */
    float displayWidthF = 0;
    float displayHeightF = 0;
    /**
     * RxJava countdown created by startCountdown. It is replaced on each call and unsubscribed on
     * skip, video tap and exit.
     */
    private Subscription countdownSubscription;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.layout_content)
    FrameLayout layoutContent;
    protected SharedPreferences readerMsgPrefs;
    /**
     * Launch extras received through readArguments. goToHelpOrHome writes the config and the
     * clicked ad into this same Bundle and passes it to the next screen.
     */
    private Bundle extras;
    private boolean hasPhonePermission ;
    private boolean hasStoragePermission ;
    private boolean hasLocationPermission ;
    /**
     * Ad chosen by loadSplashData. The tap handlers treat a tap as an ad click only when this ad
     * has a non-empty content URL.
     */
    ConfigResponse.AdvEntity advEntity;
    /**
     * Bitmap for a non-GIF ad, taken from mCache or from the download callback. It is recycled in
     * onDestroy.
     */
    private Bitmap splashBitmap;

    /**
     * Gate for leaving the screen. Each ending path sets it before posting 207, and the 207
     * handler clears it when it navigates, so later 207 messages do nothing. It is static, so it
     * outlives this instance within the process.
     */
    private static boolean sSplashDone;
    /**
     * arg2 values of a 206 message, telling handleSplashMessage which kind of ad to show.
     */
    private final int msgShowImage = 5;
    private final int msgShowVideoSkip = 6;
    private final int msgShowVideo = 7;
    private final int msgShowPreview = 8;
    /**
     * Playback position saved in onPause. It is -1 before any pause, and onResume only seeks and
     * restarts for a value above 0.
     */
    private int videoResumePosition = -1;

    /**
     * When true, goToHelpOrHome adds the ad entity to the extras so the next screen receives it.
     */
    private boolean hasAdContent = false;//是否点击了广告
    private boolean isHasHelp = false;

    /**
     * Set by goToHelpOrHome before it starts another activity, so a late 207 cannot navigate a
     * second time.
     */
    private boolean mHasJumped = false;//是否已跳转
    /**
     * Chosen by screen aspect mode in loadSplashData and read again by handleSplashMessage to
     * build the cache key and download URL.
     */
    private String imageUrl = null;//配置文件图片地址
    private String videoUrl = null;//配置文件视频地址
    /**
     * Becomes true once permission handling lets startup go on. The 207 handler does not navigate
     * while it is false.
     */
    private static boolean sPermissionGranted;
    /**
     * Taken from the is_need_login_into_app string resource. When true, a passing 207 goes through
     * goToLogin first.
     */
    private boolean needLoginIntoApp = false;
    private SharedPreferences checkStateSp;
    private SharedPreferences helpMsgPrefs = null;

    private SplashPresenter presenter = null;
    /**
     * Replaced by the presenter's response in loadSplashData and forwarded to the next screen
     * under "configresponse".
     */
    private ConfigResponse configResponse = new ConfigResponse();

    /**
     * Created in a field initializer with the activity, so its messages, including those posted
     * from the Timer thread and from download callbacks, are handled on the main thread.
     */
    private SplashHandler splashHandler = new SplashHandler(this);
    /**
     * Set by back press and by the cancel button of the permission dialog. It blocks any
     * navigation from 207 while the process exits.
     */
    private static boolean sExitRequested;

    /**
     * The application context, cast to ThemeData, holds the shared theme color and gray flag that
     * onCreate fills from the cache.
     */
    private ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;

    private boolean pushEnabled=true;//Push--启用--禁用
    private final double ratioNarrow = (double) 16 / 9;
    /**
     * Aspect bounds as height divided by width. A ratio of at least 2 but under 19/9 (about 2.11)
     * selects mode 2, and 19/9 or more selects mode 3.
     */
    private final double ratioTall = (double) 2;//屏幕比例
    private final double ratioTaller = (double) 19 / 9;
    //1:标准屏 2:高屏 3:更高屏
    int screenRatioMode = 1;

    //结束启动页
    public static void finishSplashActivity() {
        // Does nothing before onCreate has set the reference, or after the activity has been
        // garbage collected.
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    /**
     * 获取Bundle
     */
    @Override
    protected void readArguments(Bundle extras) {
        LogUtil.d(TAG, TAG + "SplashActivity getBundleExtras-extras " + extras);
        // Kept as received; goToHelpOrHome later writes into this same Bundle.
        this.extras = extras;
    }
    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        Display defalutDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defalutDisplay.getSize(point);
        displayWidthPx = point.x;
        displayHeightPx = point.y;

        displayWidthF = point.x;// 屏幕分辨率宽
        displayHeightF = getScreenRealHeight(this);// 屏幕分辨率高

        String isNeedLogin = this.appContext.getResources().getString(R.string.is_need_login_into_app);
        // Only the exact string "1" turns the login step on. An empty string or any other value
        // leaves it off.
        this.needLoginIntoApp = !StringUtils.isEmpty(isNeedLogin) && isNeedLogin.equals("1") ? true : false;

        LogUtil.d(TAG, TAG + "-displayWith-" + displayWidthPx + "----displayWith2:" + displayWidthF);
        LogUtil.d(TAG, TAG + "-displayHeight-" + displayHeightPx + "----displayHeight2:" + displayHeightF);

        LogUtil.i(TAG, TAG + "屏幕比例：" +  (displayHeightF / displayWidthF));
        // Example: 1080x2160 gives 2.0, mode 2; 1080x2340 gives about 2.17, mode 3; 1080x1920
        // gives about 1.78, mode 1. The mode selects the image variant in loadSplashData.
        if( (displayHeightF / displayWidthF) >= ratioTall && (displayHeightF / displayWidthF) < ratioTaller){
            screenRatioMode = 2;
        }else if( (displayHeightF / displayWidthF) >= ratioTaller){
            screenRatioMode = 3;
        }else {
            screenRatioMode = 1;
        }
        LogUtil.i(TAG, TAG + "屏幕比例采用：" + screenRatioMode);

        ActionRecorder.getInstance().onAppStart();
    }

    /**
     * Returns the physical screen height in pixels, including system bars. Below API 17 it falls
     * back to the DisplayMetrics height. Otherwise the real size is cached per orientation, slot 0
     * for portrait and slot 1 for any other orientation, so each orientation queries the
     * WindowManager only once. A null context uses the application instance instead.
     */
    public static int getScreenRealHeight(Context context) {
        if (Build.VERSION.SDK_INT < 17) {
            return getScreenHeight(context);
        }

        WindowManager windowManager;

        int index = 0;
        if ((context != null ? context.getResources().getConfiguration().orientation : ReaderApplication.getInstace().getResources().getConfiguration().orientation) == Configuration.ORIENTATION_PORTRAIT) {
            index = 0;
        } else {
            index = 1;
        }
        if (sRealSizeCache[index] == null) {
            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager) ReaderApplication.getInstace().getSystemService(WINDOW_SERVICE);
            }
            // Without a WindowManager the height comes from DisplayMetrics, and getScreenHeight
            // returns 0 when the context is null.
            if (windowManager == null) {
                return getScreenHeight(context);
            }
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            sRealSizeCache[index] = size;
        }
        return sRealSizeCache[index].y;
    }

    /**
     * Two slots indexed by orientation. getScreenRealHeight fills them lazily, and nothing shown
     * here clears them.
     */
    private static volatile Point[] sRealSizeCache = new Point[2];

    /**
     * Returns 0 for a null context.
     */
    public static int getScreenHeight(Context context) {
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
        return 0;
    }

    /**
     * Reports whether the long screen side is at least 1.97 times the short side, whatever the
     * orientation. For example, 1080x2160 gives 2.0 and returns true, while 1080x1920 gives about
     * 1.78 and returns false. Below API 21 the result is false.
     */
    public static boolean isAllScreenDevice() {
        if (sAllScreenChecked) {
            return sAllScreenResult;
        }

        // The checked flag is set before measuring, so an old API level or a missing WindowManager
        // also caches false.
        sAllScreenChecked = true;
        sAllScreenResult = false;
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }

        WindowManager windowManager = (WindowManager) ReaderApplication.getInstace().getSystemService(WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();

            display.getRealSize(point);

            float width, height;
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }

            if (height / width >= 1.97f) {

                sAllScreenResult = true;

            }
        }

        return sAllScreenResult;
    }

    /**
     * Requests the given permissions with a rationale text chosen by checkType: 0 for storage, 1
     * for phone, 3 for location, and any other value for the combined storage and phone text. A
     * grant continues startup. A denial shows a dialog that offers app settings or quitting,
     * except that a denial with checkType 3 continues startup as if it were a grant.
     */
    private void requestPermissionsForType(final int checkType, String... permType) {
        final String permTypeText;
        if (checkType == 0) {
            permTypeText = getResources().getString(R.string.storage);
        } else if (checkType == 1) {
            permTypeText = getResources().getString(R.string.phone);
        } else if (checkType == 3){
            permTypeText = getResources().getString(R.string.location);
        }else {
            permTypeText = getResources().getString(R.string.storage_phone);
        }

        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {

                // Same continuation as when all permissions are found on launch: load the config,
                // mark permission handling done and start push if it is enabled. The extra 207
                // re-runs the navigation gate, which acts only if sSplashDone is already set.
                presenter.loadSplashData();
                sPermissionGranted = true;
                if (pushEnabled) {
                    PushManager.getInstance().initialize(appContext.getApplicationContext(), GeTuiPushService.class);
                    PushManager.getInstance().registerPushIntentService(ReaderApplication.getInstace().getApplicationContext(), GeTuiIntentService.class);
                }
                splashHandler.obtainMessage(207).sendToTarget();

                LogUtil.d(TAG, TAG + "-superPermission-");

            }

            @Override
            public void onPermissionsDenied() {

                // Location is optional: its denial continues startup the same way a grant does.
                if (checkType != 3) {
                    LogUtil.d(TAG, TAG + "-onPermissionsDenied-");

                    new MaterialDialog.Builder(SplashActivity.this).positiveText(getString(R.string.setting))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    // Opens this app's detail page in system settings. The result
                                    // returns to onActivityResult with request code 168, where the
                                    // permissions are checked again.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + SplashActivity.this.getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                                    SplashActivity.this.startActivityForResult(intent, 168);
                                }
                            }).negativeText(getString(R.string.cancel)).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // Before quitting, the pending 206 and 207 messages and both
                            // countdowns are stopped, and sExitRequested blocks any navigation
                            // while the process exits.
                            if (splashHandler != null) {
                                splashHandler.removeMessages(207);
                                splashHandler.removeMessages(206);
                                splashHandler = null;
                            }
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            if (countdownSubscription != null) {
                                countdownSubscription.unsubscribe();
                            }
                            sSplashDone = false;
                            sExitRequested = true;
                            finish();
                            System.exit(0);
                            ToastUtil.show(getApplicationContext(), "没有获取到权限，退出程序");
                        }
                    }).canceledOnTouchOutside(false).content(permTypeText)
                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                } else {
                    presenter.loadSplashData();
                    sPermissionGranted = true;
                    if (pushEnabled) {
                        PushManager.getInstance().initialize(appContext.getApplicationContext(), GeTuiPushService.class);
                        PushManager.getInstance().registerPushIntentService(ReaderApplication.getInstace().getApplicationContext(), GeTuiIntentService.class);
                    }
                    splashHandler.obtainMessage(207).sendToTarget();
                    LogUtil.d(TAG, TAG + "-superPermission-");

                }
            }
        }, permTypeText, permType);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back from app settings, storage and phone are read again. On API 23 and above, if both
        // are missing both are requested again; if only storage is missing, storage is requested;
        // otherwise startup continues, including when only phone is still missing. Unlike the
        // grant callback, this path posts no 207.
        if (requestCode == 168) {
            LogUtil.d(TAG, TAG + "-onActivityResult-1:");
            PackageManager pm = getPackageManager();
            hasStoragePermission = (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) ==
                    PackageManager.PERMISSION_GRANTED);
            hasPhonePermission = (pm.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) ==
                    PackageManager.PERMISSION_GRANTED);

            if (Build.VERSION.SDK_INT >= 23) {
                if (!hasStoragePermission && !hasPhonePermission) {
                    requestPermissionsForType(2, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE);
                } else if (!hasStoragePermission) {
                    requestPermissionsForType(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    presenter.loadSplashData();
                    sPermissionGranted = true;
                    if (pushEnabled) {
                        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
                        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
                    }
                }
            } else {
                presenter.loadSplashData();
                sPermissionGranted = true;
                if (pushEnabled) {
                    PushManager.getInstance().initialize(appContext.getApplicationContext(), GeTuiPushService.class);
                    PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 此处初始化数据
     */
    @Override
    protected void initData() {
        readerMsgPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);
        helpMsgPrefs = getSharedPreferences("helpMsg", MODE_PRIVATE);
        checkStateSp=getSharedPreferences("checkStateMsg",MODE_PRIVATE);
        // Push stays on unless the user saved pushState as false; a missing key counts as on.
        pushEnabled=checkStateSp.getBoolean("pushState", true);
        LogUtil.d(TAG, TAG + "-initData-pushState-"+pushEnabled);

        String isPassedPrivacy = mCache.getAsString("check_user_privacy");
        // Privacy gate. When the isShowCheckUserPrivacy resource is "1" and the cache does not
        // hold "yes" for check_user_privacy, PrivacyActivity opens and this screen ends before the
        // presenter is created, so presenter stays null.
        if ("1".equals(getResources().getString(R.string.isShowCheckUserPrivacy)) &&
                !"yes".equals(isPassedPrivacy)) {
            startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
            finish();
            return;
        }
        StartupHelper.init();

        presenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
        // Must come after the presenter is created, because every branch that continues startup
        // calls presenter.loadSplashData.
        initPermissionsAndPush();

        // The retry layout starts hidden; showError reveals it.
        layoutError.setVisibility(View.GONE);
    }

    /**
     * Reads the three permission states, then either requests what is missing or continues
     * startup. Location counts as granted only when both fine and coarse location are granted. On
     * API 23 and above the first matching case wins: all three missing requests all four
     * permissions, then storage alone, then phone alone. When storage and phone are granted,
     * startup continues even without location. Below API 23 startup continues directly.
     */
    private void initPermissionsAndPush() {
        logPushMetaData();

        PackageManager pm = getPackageManager();
        // 通过PackageManager查看权限
        hasStoragePermission = (pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) ==
                PackageManager.PERMISSION_GRANTED);
        hasPhonePermission = (pm.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) ==
                PackageManager.PERMISSION_GRANTED);
        hasLocationPermission = (pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) ==
                PackageManager.PERMISSION_GRANTED) && (pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) ==
                PackageManager.PERMISSION_GRANTED);

        LogUtil.d(TAG, TAG + "-permission:" + hasStoragePermission + "," + hasPhonePermission + "," + hasLocationPermission);

        if (Build.VERSION.SDK_INT >= 23) {
            if (!hasStoragePermission && !hasPhonePermission && !hasLocationPermission) {
                requestPermissionsForType(2, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else if (!hasStoragePermission) {
                requestPermissionsForType(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (!hasPhonePermission) {
                requestPermissionsForType(1, Manifest.permission.READ_PHONE_STATE);
            } else {
                LogUtil.d(TAG, TAG + "-initData-pushState,appid------------1:");
                presenter.loadSplashData();
                sPermissionGranted = true;
                if (pushEnabled) {
                    PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
                    PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
                }
            }
        } else {
            LogUtil.d(TAG, TAG + "-initData-pushState,appid------------1:");
            presenter.loadSplashData();
            sPermissionGranted = true;
            if (pushEnabled) {
                PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
                PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
            }
        }
    }

    /**
     * Logs the push app id and key from the manifest meta-data. Any exception is printed and
     * otherwise ignored.
     */
    private void logPushMetaData() {
        String pkg = getApplicationContext().getPackageName();//获取包名
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                String APPID = appInfo.metaData.getString("PUSH_APPID");
                String APPKEY = appInfo.metaData.getString("PUSH_APPKEY");
                LogUtil.d(TAG, TAG + "-initData-pushState,appid:" + APPID + ",appkey:" + APPKEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch that ends the splash stops the relevant countdown, sets sSplashDone and posts
     * 207, so navigation always passes through the handler's gate.
     */
    @OnClick({R.id.btnSplashSkip, R.id.ivSpash, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSplashSkip: {
                // 跳过
                btnSplashSkip.setVisibility(View.GONE);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                if (countdownSubscription != null) {
                    countdownSubscription.unsubscribe();
                }
                sSplashDone = true;
                // Navigation runs on the handler, which checks the exit, jump and permission flags
                // first.
                splashHandler.obtainMessage(207).sendToTarget();
                break;
            }
            case R.id.ivSpash: {
                // A tap counts only when the ad has a content URL. Otherwise the tap is ignored
                // and the countdown keeps running.
                if (advEntity != null && !StringUtils.isEmpty(advEntity.getContentUrl())) {
                    btnSplashSkip.setVisibility(View.GONE);

                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    sSplashDone = true;
                    // Tells goToHelpOrHome to hand the ad entity to the next screen.
                    hasAdContent = true;
                    splashHandler.obtainMessage(207).sendToTarget();
                }
                break;
            }
            // No click listener is bound to vdoViSpash in the view binder. Video taps arrive
            // through the touch listener set in playSplashVideo.
            case R.id.vdoViSpash: {
                if (advEntity != null && !StringUtils.isEmpty(advEntity.getContentUrl())) {
                    btnSplashSkip.setVisibility(View.GONE);

                    if (countdownSubscription != null) {
                        countdownSubscription.unsubscribe();
                    }
                    vdoViSpash.stopPlayback();
                    vdoViSpash.destroyDrawingCache();

                    hasAdContent = true;
                    sSplashDone = true;
                    splashHandler.obtainMessage(207).sendToTarget();
                }
                // 无 break：继续执行下面的重新加载逻辑
            }
            // Retry after showError: the content area returns, the error layout hides, and the
            // config is loaded again.
            case R.id.layout_error: {
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                if (appTheme.themeGray == 1) {
                    // In gray theme the error icon gets a color matrix with saturation 0, which
                    // renders it in grayscale.
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    //创建一个滤镜
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    errorIv.setColorFilter(filter);
                }
                presenter.loadSplashData();
                break;
            }
        }
    }

    /**
     * After the normal back handling, this stops the handler messages and both countdowns, marks
     * the exit so no 207 can navigate, and ends the process.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (splashHandler != null) {
            splashHandler.removeMessages(207);
            splashHandler.removeMessages(206);
            splashHandler = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        sSplashDone = false;
        sExitRequested = true;
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets finishSplashActivity reach this instance.
        sActivityRef = new WeakReference(this);
        // Theme comes from the last cached config JSON. A missing, empty or "null" string, a parse
        // result without a theme, or an empty theme color falls back to the theme_color resource.
        String themeJson = mCache.getAsString("cache_config");
        if (themeJson != null && (!"null".equalsIgnoreCase(themeJson)) && themeJson.length() > 0) {
            ConfigResponse configResponse = ConfigResponse.objectFromData(themeJson);
            if (configResponse != null && configResponse.theme != null) {
                if (!StringUtils.isEmpty(configResponse.theme.themeColor)) {
                    appTheme.themeColor =  configResponse.theme.themeColor ;
                } else {
                    appTheme.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color)); //初始化默认主题色
                }
                // themeGray is copied only when the cached config has a theme. A value of 1 turns
                // on the grayscale filters for the ad and error images.
                appTheme.themeGray = configResponse.theme.themeGray;
            } else {
                appTheme.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color)); //初始化默认主题色
            }
        } else {
            appTheme.themeColor = ColorUtils.toHexString(getResources().getColor(R.color.theme_color)); //初始化默认主题色

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the video from the position saved in onPause; 0 or -1 means there is nothing to
        // resume.
        if (videoResumePosition > 0) {
            vdoViSpash.seekTo(videoResumePosition);
            vdoViSpash.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vdoViSpash.pause();
        // Captured after pausing, so onResume can seek back to this point.
        videoResumePosition = vdoViSpash.getCurrentPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vdoViSpash != null) {
            vdoViSpash.destroyDrawingCache();
        }
        if (flSplashWebview != null) {
            flSplashWebview.removeAllViews();
        }
        if (presenter != null) {
            ((SplashPresenterImpl) presenter).detachView();
        }
        // Frees the ad bitmap's pixel memory. The isRecycled check avoids recycling it twice.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
        System.gc();
    }

    @Override
    public void showLoading() {
        LogUtil.d(TAG, TAG + "开始加载配置文件");
    }

    /**
     * Swaps the content area for the retry layout; the message is only logged.
     */
    @Override
    public void showError(String msg) {
        LogUtil.d(TAG, TAG + "-showError-" + msg);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * No-network errors use the same retry layout with an empty message.
     */
    @Override
    public void showNetError() {
        LogUtil.d(TAG, TAG + "-showNetError-");
        showError("");
    }

    @Override
    public void hideLoading() {
        LogUtil.d(TAG, TAG + "配置文件加载完成");
    }

    /**
     * 选择广告，按图片或视频展示
     */
    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        // Chooses one ad and either posts 206 with the display mode or ends the splash at once. A
        // video URL ending in "mp4" takes priority over any image. Otherwise an image is shown
        // only if pageTime is above 1 and the image URL is not blank, with pageTime passed in
        // arg1. No ad, or an ad that fits neither case, sets sSplashDone and posts 207.
        this.configResponse = configResponse;

        // Cached under "officialicon" only when present, so an earlier value stays when the new
        // config has none.
        if(configResponse!=null && !StringUtils.isEmpty(configResponse.getOfficialIcon())){
            mCache.put("officialicon", configResponse.getOfficialIcon());
        }

        ConfigResponse.AdvEntity advEntity = pickAdvEntity(configResponse);
        LogUtil.d(TAG, TAG + "-loadSplashData-ConfigResponse-" + (new Gson()).toJson(advEntity));
        if (advEntity != null) {
            this.advEntity = advEntity;
            Message message = splashHandler.obtainMessage(206);
            LogUtil.d(TAG, TAG + "-advEntity-" + (new Gson()).toJson(advEntity));
            int pageTime = advEntity.getPageTime();
            // Mode 2 uses getImgUrl189 and mode 3 uses getImgUrl199.
            switch (screenRatioMode){
                case 1:
                    imageUrl = advEntity.getImgUrl();
                    break;
                case 2:
                    imageUrl = advEntity.getImgUrl189();
                    break;
                case 3:
                    imageUrl = advEntity.getImgUrl199();
                    break;
            }

            // An empty variant falls back to the standard image URL.
            if(StringUtils.isEmpty(imageUrl)){
                imageUrl = advEntity.getImgUrl();
            }
            LogUtil.i(TAG, TAG + "--imageURL=======" + imageUrl);

            // endsWith is case sensitive, so only a URL ending in lowercase "mp4" takes the video
            // branch.
            if (!StringUtils.isEmpty(advEntity.getVideoUrl()) && advEntity.getVideoUrl().endsWith("mp4")) {
                videoUrl = advEntity.getVideoUrl();

                // 显示视频
                message.arg2 = msgShowVideo;
                // Video messages carry no arg1, and handleSplashMessage schedules no Timer for
                // them. The video's own countdown and completion end the splash.
                message.sendToTarget();
            } else if (pageTime > 1 && !StringUtils.isBlank(imageUrl)) {
                message.arg1 = pageTime;
                //显示跳过、倒计时
                message.arg2 = msgShowImage;
                message.sendToTarget();
            } else {
                // An ad with no video, a page time of 1 or less, or a blank image skips straight
                // to leaving the screen.
                sSplashDone = true;
                splashHandler.obtainMessage(207).sendToTarget();
            }
        } else {
            sSplashDone = true;
            splashHandler.obtainMessage(207).sendToTarget();
        }
    }

    /**
     * 加载启动页图片
     */
    private void loadSplashImage(final int pageTime, String imageurl, final String split) {
        // Shows the image ad from imageurl, using split (the URL's last path segment) as its cache
        // key. A .gif or .GIF URL is shown through GifImageView from a cached file path stored
        // under split+"gif"; any other URL is shown as a bitmap from mCache. Cached content
        // appears at once with startCountdown(pageTime). Downloaded content is shown from the
        // callback without the visible countdown, which leaves the Timer from handleSplashMessage
        // to end the splash.
        Boolean gifF = imageurl.endsWith(".gif");
        Boolean gifS = imageurl.endsWith(".GIF");
        if(gifF || gifS){
            String path = mCache.getAsString(split+"gif");
            if(StringUtils.isEmpty(path)){
                RequestManager.getInstance().downloadFile(imageurl, split, new RequestCallback<String>() {
                    @Override
                    public void onFail(String s) {
                        // Drops the cache entry so the next launch downloads again. The splash
                        // still ends through the Timer.
                        mCache.remove(split+"gif");

                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d(TAG, TAG + "-download-splash-path-result:" + s);

                        if (s != null && !s.equals("")){
                            // Stores the downloaded file path under split+"gif" with a time
                            // argument of 24*3600 = 86400, so a later launch finds the entry and
                            // shows the GIF at once.
                            mCache.put(split+"gif",s,24*3600);
                            // The download callback may run off the main thread, so the views are
                            // changed inside runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 在主线程中更新UI
                                    try {
                                        Animation animation = new AlphaAnimation(0.0f, 1.0f);
                                        animation.setDuration(500);
                                        btnSplashSkip.setVisibility(View.VISIBLE);
                                        btnSplashSkip.setAnimation(animation);

                                        ivSpashGif.setVisibility(View.VISIBLE);
                                        ivSpashGif.setImageDrawable(new GifDrawable(s));
                                    } catch (IOException e) {
                                        mCache.remove(split + "gif");
                                    }

                                }
                            });
                        }

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }else{
                try {
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(500);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(animation);

                    ivSpashGif.setVisibility(View.VISIBLE);
                    ivSpashGif.setImageDrawable(new GifDrawable(path));

                    startCountdown(pageTime);

                } catch (IOException e) {
                    mCache.remove(split + "gif");
                }
            }
            // In gray theme the GIF view is desaturated with a saturation-0 color matrix.
            if (appTheme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                //创建一个滤镜
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                ivSpashGif.setColorFilter(filter);
            }
        }else{
            // Bitmaps are looked up by the bare file name, while GIFs use the file name plus
            // "gif".
            splashBitmap = mCache.getAsBitmap(split);

            // A recycled bitmap cannot be drawn, so it is treated as a cache miss and downloaded
            // again.
            if (splashBitmap == null || splashBitmap.isRecycled()) {
                LogUtil.d(TAG, TAG + "-splashBitmap-mCache-0");

                RequestManager.getInstance().downloadBitmap(imageurl, split, new RequestCallback<Object>() {
                    @Override
                    public void onFail(Object o) {
                        LogUtil.d(TAG, TAG + "-downloadSplashImg-onFail:" + o);
                        // Without an image there is nothing to show, so the splash ends at once.
                        sSplashDone = true;
                        splashHandler.obtainMessage(207).sendToTarget();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.d(TAG, TAG + "-downloadSplashImg-onSuccess:");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 在主线程中更新UI
                                splashBitmap = (Bitmap) o;

                                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                                animation.setDuration(500);
                                btnSplashSkip.setVisibility(View.VISIBLE);
                                btnSplashSkip.setAnimation(animation);

                                ivSpashGif.setVisibility(View.GONE);
                                ivSpash.setImageBitmap(splashBitmap);
                                ivSpash.startAnimation(animation);
                            }
                        });
                    }

                    @Override
                    public void onStart() {

                    }
                });
            } else {
                LogUtil.d(TAG, TAG + "-splashBitmap-mCache-1");
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);

                ivSpash.startAnimation(animation);

                btnSplashSkip.setVisibility(View.VISIBLE);
                btnSplashSkip.setAnimation(animation);

                // Visible countdown for cached images. It runs alongside the Timer, both post 207,
                // and whichever fires first navigates while the other finds the gate closed.
                startCountdown(pageTime);
            }
            if (appTheme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                //创建一个滤镜
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                ivSpash.setColorFilter(filter);
            }
        }

    }

    /**
     * 加载启动页广告视频
     */
    private void playSplashVideo(final String videoUrl) {
        // Plays the ad video from the local cache file named by the URL's last path segment. If
        // the file is missing, the splash ends at once and the file is downloaded for a later
        // launch. Otherwise the video plays with a one-second fade-in, the skip countdown runs for
        // the video's length, and completion ends the splash. The touch listener below is attached
        // in both cases.
        String mVideoURl = videoUrl;
        String fileNames[] = mVideoURl.split("/");
        // For example, a URL ending in "/media/ad.mp4" maps to AppPaths.videoCacheDir/ad.mp4.
        String fileName = fileNames[fileNames.length - 1];
        File file = new File(AppPaths.videoCacheDir + "/" + fileName);
        // A zero-length file would not play, so it is removed and then handled as missing. For a
        // file that does not exist, length is also 0 and delete does nothing.
        if (file.length() == 0) {
            file.delete();
        }
        LogUtil.d(TAG, TAG + "，video-path:" + file.getPath());
        LogUtil.d(TAG, TAG + "，video-name:" + fileName);
        LogUtil.d(TAG, TAG + "，video-exists:" + file.exists());
        if (!file.exists()) {
            // The splash does not wait for the download, and the download's onSuccess only logs
            // the result.
            sSplashDone = true;
            splashHandler.obtainMessage(207).sendToTarget();

            RequestManager.getInstance().downloadFile(videoUrl, fileName, new RequestCallback() {

                @Override
                public void onFail(Object o) {
                    LogUtil.d(TAG, TAG + "-downloadSplashImg-onFail:" + (String) o);
                    sSplashDone = true;
                    splashHandler.obtainMessage(207).sendToTarget();
                }

                @Override
                public void onSuccess(Object o) {
                    LogUtil.d(TAG, TAG + "-downloadSplashImg-onSuccess:" + (String) o);
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            vdoViSpash.destroyDrawingCache();
            vdoViSpash.setVideoPath(file
                    .getAbsolutePath());
            LogUtil.d(TAG, "videoView.setVideoPath(filePath):--->:" + videoUrl);
            vdoViSpash.start();
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            vdoViSpash.setVisibility(View.VISIBLE);
            vdoViSpash.setAnimation(animation);
            layoutContent.setAnimation(animation);

            vdoViSpash.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                // getDuration is in milliseconds and integer division drops the remainder, so 5800
                // ms becomes 5 seconds.
                @Override public void onPrepared(MediaPlayer mp) {
                    //获取视频总时长,单位ms
                    int duration = mp.getDuration() / 1000;//秒
                    ivSpash.setVisibility(View.GONE);
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));

                    // Until the countdown's first tick, the button shows only the number of
                    // seconds.
                    btnSplashSkip.setText(String.valueOf(duration));//秒
                    //videoview 拿到视频的原始宽度
                    int videoWidth = vdoViSpash.getVideoWidth();
                    //videoview 拿到视频的原始高度
                    int videoHeight = vdoViSpash.getVideoHeight();

                    //按视频原始宽高比计算显示尺寸
                    float heightRatio = (float)videoWidth / videoHeight;
                    // Keeps the video's aspect ratio: the width is raised to at least the display
                    // width and the height follows from it. Example: a 720x1280 video on a
                    // 1080-wide screen gives a ratio of 0.5625, a width of 1080 and a height of
                    // 1920. A video wider than the display keeps its own width.
                    if (videoWidth < displayWidthPx ) {
                        videoWidth = displayWidthPx;
                    }
                    videoHeight = (int)(videoWidth / heightRatio);
                    LogUtil.d(TAG, TAG + "--onPrepared-width:" + videoWidth + ",height:" + videoHeight);

                    // Skipped when either size is 0, which leaves the view's default size.
                    if (videoWidth != 0 && videoHeight != 0) {
                        vdoViSpash.setDisplaySize(videoWidth, videoHeight);
                    }
                    // The skip countdown matches the rounded-down video length. Its completion
                    // also ends the splash, so it can fire before onCompletion.
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(1000);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(animation);
                    //开始倒计时
                    startCountdown(duration);
                }
            });
            // The natural end of the video ends the splash. If the countdown has already
            // navigated, the handler's gate ignores this 207.
            vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(MediaPlayer mp) {
                    sSplashDone = true;
                    splashHandler.obtainMessage(207).sendToTarget();
                }
            });
        }

        // Fires on every touch event, starting with ACTION_DOWN, so the first finger contact
        // counts as the ad click. Returning false lets the view handle the event as usual.
        vdoViSpash.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                LogUtil.d(TAG, TAG + "--00000000--");
                LogUtil.d(TAG, TAG + "--111111--");
                if (advEntity != null && !StringUtils.isEmpty(advEntity.getContentUrl())) {
                    LogUtil.d(TAG, TAG + "--2222222--");
                    btnSplashSkip.setVisibility(View.GONE);

                    if (countdownSubscription != null) {
                        countdownSubscription.unsubscribe();
                    }
                    // Playback stops before 207 is posted, so the video does not keep running
                    // while the next screen opens.
                    vdoViSpash.stopPlayback();
                    vdoViSpash.destroyDrawingCache();

                    hasAdContent = true;
                    sSplashDone = true;
                    splashHandler.obtainMessage(207).sendToTarget();
                }
                return false;
            }
        });
    }

    /**
     * 选择广告（轮播效果）
     */
    private ConfigResponse.AdvEntity pickAdvEntity(ConfigResponse configResponse) {
        // Keeps ads for which both DateUtil.diff results against now are positive and whose
        // pageTime exceeds 1, then picks one in rotation. The index to use is read from the cache
        // key "current_start_ad", and the next index is written back, wrapping to 0. Example with
        // 3 valid ads: stored "1" shows index 1 and stores "2"; the next launch shows index 2 and
        // stores "0". A stored index past the end stores "0" and shows index 0. With no valid ad
        // the result is null.
        String currentDate = DateUtil.getCurrentDate();

        if (configResponse != null && configResponse.getAdv() != null && configResponse.getAdv().size() > 0) {
            List<ConfigResponse.AdvEntity> list = new ArrayList<>();
            for (int i = 0; i < configResponse.getAdv().size(); i++) {
                ConfigResponse.AdvEntity bean = (ConfigResponse.AdvEntity) configResponse.getAdv().get(i);

                Timestamp entityStartTime = DateUtil.toTimestamp(bean.getStartTime());
                Timestamp entityEndTime = DateUtil.toTimestamp(bean.getEndTime());
                Timestamp currentTimeStamp = DateUtil.toTimestamp(currentDate);
                long timeToStart = DateUtil.diff(entityStartTime, currentTimeStamp);
                long timeToEnd = DateUtil.diff(currentTimeStamp, entityEndTime);

                if (timeToStart > 0 && timeToEnd > 0 && bean.getPageTime() > 1) {
                    list.add(bean);
                }
            }
            if (list.size() > 0) {
                String cropPosStr = mCache.getAsString("current_start_ad");
                int cropPos = 0;
                if (!StringUtils.isEmpty(cropPosStr)) {
                    // Integer.valueOf throws NumberFormatException for a stored value that is not
                    // a number.
                    cropPos = Integer.valueOf(cropPosStr);
                }
                if (cropPos >= list.size() - 1) {
                    mCache.put("current_start_ad", "0");
                } else {
                    mCache.put("current_start_ad", String.valueOf(cropPos + 1));
                }
                if (cropPos > list.size() -1){
                    cropPos=0;
                }
                LogUtil.d(TAG, TAG + "cur-pos:" + cropPos);
                ConfigResponse.AdvEntity result = (ConfigResponse.AdvEntity) list.get(cropPos);
                return result;
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * 跳转登陆
     */
    private void goToLogin() {
        // When getAccountInfo returns null, the login screen opens with need_login_into_app set to
        // true and this screen ends. Otherwise startup continues as it does without login.
        if (getAccountInfo() == null) {
            // 跳转到登陆界面
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_login_into_app", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            goToHelpOrHome();
        }

    }

    /**
     * 跳转到引导或首页
     */
    private void goToHelpOrHome() {
        // Set first, so any 207 that arrives while the next activity is starting cannot navigate
        // again.
        mHasJumped = true;
        isHasHelp = HelpUtil.shouldShowHelp(appContext, true);
        LogUtil.d(TAG, TAG + "-isShowHelp-:" + isHasHelp);
        // The clicked ad and the config travel to the next screen in the launch extras.
        if (hasAdContent) {
            extras.putBoolean("isHasAdArticalContent", hasAdContent);
            extras.putSerializable("AdArticalContent", advEntity);
        }
        extras.putSerializable("configresponse", configResponse);
        // 不需要引导页
        if (!getResources().getBoolean(R.bool.use_help)) {
            isHasHelp = false;
        }

        // The help screen replaces this one. goToHome does not finish this activity;
        // finishSplashActivity can end it later through sActivityRef.
        if (isHasHelp) {//启动help activity
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
            finish();
        } else {//启动home activity
            goToHome("", "");
        }

    }

    /**
     * 启动home activity
     *
     * @param magicWindowType 魔窗类型
     * @param id              栏目、稿件id
     */
    private void goToHome(String magicWindowType, String id) {
        // Starts HomeActivity with the launch extras, creating an empty Bundle when none came in.
        // The magic window keys are added only when both id and type are non-empty, so the call
        // from goToHelpOrHome with two empty strings adds none.
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
        //通知栏推送内容传递
        if (extras == null) {
            extras = new Bundle();
        }
        //魔窗传递魔窗ID，魔窗类型
        if (!"".equals(id) && !"".equals(magicWindowType)) {
            extras.putString("magic_window_id", id);
            extras.putString("magic_window_type", magicWindowType);
            extras.putBoolean("magic_window_flag", true);
        }
        intent.putExtras(extras);
        startActivity(intent);
    }


    @Override
    protected String getTitleText() {
        return "Splash";
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }


    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    public void showException(String msg) {
    }

    /**
     * Builds the rounded skip-button background. It is semi-transparent dark normally and, when
     * pressed or focused, grey for flag 1 or the theme color for flag 0. It is called with
     * themeGray, so the gray theme gets the grey variant. Any other flag yields a state list with
     * no states added. StateListDrawable uses the first state set that matches, so the pressed
     * state is added before the unfocused one.
     */
    private StateListDrawable createButtonBackground(int flag) {
        //默认背景
        GradientDrawable gdNormal = new GradientDrawable();
        gdNormal.setColor(Color.parseColor("#50000000"));//背景颜色
        gdNormal.setCornerRadius(8);
        //按压背景
        StateListDrawable bg = new StateListDrawable();
        //按压的背景  只用背景色与边线宽度和默认背景不一样
        if (flag == 1) {
            GradientDrawable gdTouch = new GradientDrawable();
            gdTouch.setColor(getResources().getColor(R.color.one_key_grey));
            gdTouch.setCornerRadius(8);//设置圆角
            bg.addState(new int[]{android.R.attr.state_pressed}, gdTouch);
            //没有焦点且没有按压的时候的背景
            bg.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gdNormal);
            //获取焦点的背景
            bg.addState(new int[]{android.R.attr.state_focused}, gdTouch);
            //没有焦点的背景
            bg.addState(new int[]{-android.R.attr.state_focused}, gdNormal);
        } else if (flag == 0) {
            GradientDrawable gdTouch = new GradientDrawable();
            gdTouch.setColor(Color.parseColor(appTheme.themeColor));
            gdTouch.setCornerRadius(8);//设置圆角
            bg.addState(new int[]{android.R.attr.state_pressed}, gdTouch);
            //没有焦点且没有按压的时候的背景
            bg.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, gdNormal);
            //获取焦点的背景
            bg.addState(new int[]{android.R.attr.state_focused}, gdTouch);
            //没有焦点的背景
            bg.addState(new int[]{-android.R.attr.state_focused}, gdNormal);
        }
        return bg;
    }

    /**
     * Runs launch steps on the main thread: 206 renders the chosen ad and 207 tries to end the
     * splash. Messages are dropped once the weakly held activity is gone.
     */
    private class SplashHandler extends Handler {
        WeakReference<Activity> mWeakReferenceActivity = null;

        SplashHandler(Activity activityFrom) {
            this.mWeakReferenceActivity = new WeakReference(activityFrom);
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.mWeakReferenceActivity.get() != null) {
                switch (msg.what) {
                    case 206:
                        handleSplashMessage(msg);
                        break;
                    case 207:
                        // Every 207 stops the page-time Timer, even when the gate below does not
                        // pass.
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        // Navigates only when the splash is done, no exit is pending, no jump has
                        // happened yet and permission handling has finished. Clearing sSplashDone
                        // makes a second 207, for example from the Timer after a skip, do nothing.
                        if (sSplashDone && !sExitRequested && !mHasJumped && sPermissionGranted) {
                            sSplashDone = false;
                            if (needLoginIntoApp) {
                                goToLogin();
                            } else {
                                goToHelpOrHome();
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Renders a 206 message. For image mode, and for the skip-video mode, it first schedules a
     * Timer for arg1 seconds that ends the splash even if the image never loads. It then shows the
     * image through loadSplashImage or starts playSplashVideo for video mode.
     */
    private void handleSplashMessage(Message msg) {
        // The skip-button style follows themeGray: 1 gives the grey pressed state and 0 the theme
        // color.
        if (createButtonBackground(appTheme.themeGray) != null) {
            btnSplashSkip.setBackgroundDrawable(createButtonBackground(appTheme.themeGray));
        }

        // Offline, the ad is not loaded at all and the splash ends right away.
        if (!NetworkUtil.isConnected(appContext)) {

            sSplashDone = true;
            splashHandler.obtainMessage(207).sendToTarget();
        } else {

            //启动页时间  如果配置文件对图片或视频要求显示多长时间
            if (msg.arg2 == msgShowImage || msg.arg2 == msgShowVideoSkip) {
                // arg1 is in seconds, and the long literal keeps the product in long; for example,
                // a pageTime of 3 gives 3000 ms.
                long delay = msg.arg1 * 1000L;
                countdownTimer = new Timer();
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sSplashDone = true;
                        splashHandler.obtainMessage(207).sendToTarget();
                    }
                }, delay);
            }

            switch (msg.arg2) {
                //显示倒计时图片
                case msgShowImage:
                    vdoViSpash.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);

                    // Last path segment of the URL; for example, ".../ad/123.jpg" gives "123.jpg".
                    // It serves as the cache key and the download name.
                    String fileNames[] = imageUrl.split("/");
                    String fileName = fileNames[fileNames.length - 1];

                    String imagePath = "";
                    // 显示图片
                    if (!(imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))){
                        if (displayWidthPx >= 1080 && NetworkUtil.isWifi(appContext)) {
                            imagePath = imageUrl + "";
                        } else {
                            imagePath = imageUrl + "";
                        }
                        LogUtil.d(TAG, TAG + "-download splash image:" + imagePath);
                    }else {
                        imagePath = imageUrl;
                    }
                    loadSplashImage(msg.arg1, imagePath, fileName);

                    break;
                //跳过显示图片
                case msgShowVideoSkip:
                    ivSpash.setVisibility(View.GONE);
                    vdoViSpash.setVisibility(View.GONE);
                    break;
                // Video mode gets no Timer; playSplashVideo and its countdown end the splash.
                case msgShowVideo://加载并且自动打开广告视频
                    ivSpash.setVisibility(View.GONE);
                    playSplashVideo(videoUrl);
                    break;
                case msgShowPreview:
                    //显示预览
                    ivSpash.setVisibility(View.GONE);
                    String content = (String) msg.obj;
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 加载图片倒计时
     */
    private void startCountdown(final int second) {
        // Shows the skip text counting down from second to 0 once per second on the main thread,
        // then ends the splash. interval emits 0, 1, 2 and so on, map turns these into second,
        // second-1 and onward, and take(second + 1) stops after 0. For example, second 3 shows 3s,
        // 2s, 1s and 0s, then completes after about 3 seconds. Any previous countdown is
        // unsubscribed first, so only one drives the button.
        LogUtil.d(TAG, TAG + ",video-duration:" + second);
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override public Integer call(Long aLong) {
                        return second - aLong.intValue();
                    }
                })
                .take(second + 1)
                .subscribe(new Observer() {
                    @Override public void onCompleted() {
                        // Completion stops any video playback before ending the splash, because
                        // the rounded-down countdown can finish before the video does.
                        vdoViSpash.stopPlayback();
                        vdoViSpash.destroyDrawingCache();
                        sSplashDone = true;
                        splashHandler.obtainMessage(207).sendToTarget();
                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onNext(Object o) {
                        updateCountdownText((Integer) o);
                    }

                    public void updateCountdownText(Integer val) {
                        btnSplashSkip.setText(getResources().getString(R.string.splashSkipButtonText) + val + "s");
                    }
                });
    }

}
