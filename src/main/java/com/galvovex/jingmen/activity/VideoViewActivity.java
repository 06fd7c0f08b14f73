/*
 * Plays a video URL full screen with the PLDroid player, keeping the screen on and showing a
 * loading layout while it buffers. initData sets decoding options, a media controller and the
 * player listeners before it starts playback, and the lifecycle methods pause and resume the
 * player. A network IO error starts a reconnect loop on the main thread that retries every 500 ms
 * while the activity is in the foreground. Completion and any other error close the activity.
 */
package com.galvovex.jingmen.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.util.AppStateUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.widget.LiveVideoMediaController;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoViewActivity extends BaseActivity {

    private PLVideoTextureView videoView;
    private LinearLayout loadingLayout;

    private LiveVideoMediaController mediaController;
    private MaterialProgressBar progressBar;
    private Toast toast = null;
    private String url = null;
    /**
     * Display rotation in degrees; onClickRotate steps it by 90, and the full-screen toggle
     * switches it between 0 and 270.
     */
    private int rotation = 0;
    /**
     * Index passed to setDisplayAspectRatio; onClickSwitchScreen cycles it through 0 to 4.
     */
    private int aspectRatioMode = 1;
    /**
     * True while the activity is paused; the reconnect handler does nothing then, which ends the
     * retry loop.
     */
    private boolean paused = true;
    /**
     * The application context is cast to ThemeData to read the gray flag and theme color, so the
     * application object must implement it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private PLOnInfoListener infoListener = new PLOnInfoListener() {

        @Override
        public void onInfo(int what, int extra) {
            LogUtil.d(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 3:
                case 200:
                case 340:
                case 701:
                case 702:
                case 802:
                case 10001:
                case 10002:
                case 10003:
                case 10004:
                case 10005:
                    break;
                default:
                    break;
            }
        }
    };
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(int precent) {
            LogUtil.d(TAG, "onBufferingUpdate: " + precent);
        }
    };
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            LogUtil.d(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            LogUtil.d(TAG, TAG + ",errorCode:" + errorCode);
            // Only an IO error leads to a reconnect; every other code, including -1 which shows no
            // toast, finishes the activity. Returning true reports the error as handled.
            boolean reconnect = false;
            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    showToast("Network IO Error !");
                    reconnect = true;
                    break;
                case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                    showToast("failed to open player !");
                    break;
                case PLOnErrorListener.ERROR_CODE_SEEK_FAILED:
                    showToast("failed to seek !");
                    break;
                case -1:
                    break;
                default:
                    showToast("unknown error !");
                    break;
            }
            if (reconnect) {
                scheduleReconnect();
            } else {
                finish();
            }
            return true;
        }
    };
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            VideoViewActivity.this.finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.video_view_activity;

    }

    @Override
    protected void readArguments(Bundle bundle) {
        this.url = bundle.getString("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Immersive sticky full screen needs API 19; older devices only get the keep-screen-on
        // flag below.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        videoView = (PLVideoTextureView) findViewById(R.id.show_video_view);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_video);
        progressBar = (MaterialProgressBar) findViewById(R.id.content_init_progressbar);
        videoView.setBufferingIndicator(loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
        // The gray theme uses a fixed grey tint; otherwise themeColor is parsed, and
        // Color.parseColor throws IllegalArgumentException for a string it doesn't recognise.
        if (themeData.themeGray == 1) {
            Resources res = getResources();
            progressBar.setProgressTintList(ColorStateList.valueOf(res.getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        AVOptions options = new AVOptions();
        // Sets software decoding, a 10-second timeout in milliseconds, non-live playback, and the
        // app cache directory as the player's cache location.
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_SW_DECODE);
        options.setInteger("timeout", 10 * 1000);
        int isLiveStreaming = 0;
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, isLiveStreaming);
        options.setString(AVOptions.KEY_CACHE_DIR, AppPaths.CACHE_DIR);
        videoView.setAVOptions(options);

        // The controller is linked both ways: it drives the video view, and the view displays it.
        mediaController = new LiveVideoMediaController(this, false, false);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        //横屏切换监听事件
        mediaController.setOnFullScreenListener(new LiveVideoMediaController.OnFullScreenListener() {

            @Override
            public void onFullScreen() {
                // From rotation 0 it requests landscape and stores 270, and from 270 it requests
                // portrait and stores 0. If onClickRotate left rotation at 90 or 180, portrait is
                // requested and rotation stays unchanged.
                if (rotation == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (rotation == 0) {
                    rotation = 270;
                } else if (rotation == 270) {
                    rotation = 0;
                }

            }
        });
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.d(TAG, "触摸屏幕");
        }

        // Logs each first touch and returns false, leaving the event unhandled.
        return false;
    }

    //横竖屏切换
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.i(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        // Dropping the reference means a toast shown before the pause is not cancelled by the next
        // one.
        toast = null;
        videoView.pause();
        // Setting paused stops a pending reconnect from reopening the stream while the activity is
        // in the background.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        videoView.start();
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        super.onDestroy();
        videoView.stopPlayback();
    }

    public void onClickRotate(View v) {
        // Wraps at 360, so 270 becomes 0.
        rotation = (rotation + 90) % 360;
        videoView.setDisplayOrientation(rotation);
    }

    public void onClickSwitchScreen(View v) {
        // Starting from 1, the first tap selects mode 2 and the fifth tap returns to 1.
        aspectRatioMode = (aspectRatioMode + 1) % 5;
        videoView.setDisplayAspectRatio(aspectRatioMode);
        switch (videoView.getDisplayAspectRatio()) {
            case PLVideoTextureView.ASPECT_RATIO_ORIGIN:
                break;
            case PLVideoTextureView.ASPECT_RATIO_FIT_PARENT:
                break;
            case PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT:
                break;
            case PLVideoTextureView.ASPECT_RATIO_16_9:
                break;
            case PLVideoTextureView.ASPECT_RATIO_4_3:
                break;
        }
    }

    private void showToast(final String msg) {
        // Posts to the UI thread so player callbacks can call it, and cancels the previous toast
        // so a new message replaces the old one instead of queueing behind it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoViewActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void scheduleReconnect() {
        showToast("正在重连...");
        loadingLayout.setVisibility(View.VISIBLE);
        // Clears any pending retry first, so at most one reconnect message is outstanding.
        reconnectHandler.removeCallbacksAndMessages(null);
        // Message code 1 is the only one handleMessage acts on, and it fires after 500 ms.
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(1), 500);
    }

    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }

            // While paused, or before the app is ready, the message is dropped and the loop stops.
            // With no connection it schedules another try; otherwise it hides the loader and
            // reopens the same URL.
            if (!paused && AppStateUtils.isAppReady()) {
                if (!AppStateUtils.isConnected(VideoViewActivity.this)) {
                    VideoViewActivity.this.scheduleReconnect();
                } else {
                    // Once connected the stream is opened again.
                    loadingLayout.setVisibility(View.GONE);
                    videoView.setVideoPath(url);
                    videoView.start();
                }
            }
        }
    };
}
