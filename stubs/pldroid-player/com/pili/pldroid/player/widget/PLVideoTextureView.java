/*
 * Stand-in for com.pili.pldroid.player.widget.PLVideoTextureView (Qiniu PLDroidPlayer, not served by any
 * registry reachable here). A plain stand-in that decodes nothing and shows a black view, but goes
 * through a player's states and reports its callbacks on the main thread: setVideoPath with no path
 * reports onError(ERROR_CODE_OPEN_FAILED); the first start after setVideoPath shows the buffering
 * indicator, then hides it and reports onBufferingUpdate(100) and onInfo(3, 0) (first frame shown);
 * start / pause / stopPlayback move the PlayerState; the position runs with the clock while playing,
 * from the "start-position" option; seekTo reports onSeekComplete. The length of the media is unknown
 * (getDuration() is 0), so it never reaches the end by itself. A tap shows or hides the attached
 * IMediaController.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

/**
 * Holds no texture surface, where the library view draws decoded frames into one, so playback here
 * is only a set of fields driven by the clock and by tasks posted to the main looper, which
 * setVideoPath and stopPlayback clear before anything else; nothing seen through it says anything
 * about real decoding, buffering or timing.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AVOptions options = new AVOptions();
    private String videoPath;
    private PlayerState state = PlayerState.IDLE;
    private boolean rendered;
    private long positionMs;
    private long playingSince;
    private boolean looping;
    private boolean screenOnWhilePlaying;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private View bufferingIndicator;
    private IMediaController mediaController;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnBufferingUpdateListener bufferingUpdateListener;
    private PLOnSeekCompleteListener seekCompleteListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setAVOptions(AVOptions avOptions) {
        options = avOptions == null ? new AVOptions() : avOptions;
    }

    public void setVideoPath(String path) {
        handler.removeCallbacksAndMessages(null);
        videoPath = path;
        state = PlayerState.IDLE;
        rendered = false;
        positionMs = Math.max(0, options.getInteger("start-position", 0));
        updateKeepScreenOn();
        if (path == null || path.trim().length() == 0) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
                    }
                }
            });
        }
    }

    @Override
    public void start() {
        if (videoPath == null || videoPath.trim().length() == 0 || state == PlayerState.PLAYING) {
            return;
        }
        if (state == PlayerState.COMPLETED) {
            positionMs = 0;
        }
        state = PlayerState.PLAYING;
        playingSince = SystemClock.uptimeMillis();
        updateKeepScreenOn();
        if (!rendered) {
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(VISIBLE);
            }
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (state != PlayerState.PLAYING || rendered) {
                        return;
                    }
                    rendered = true;
                    if (bufferingIndicator != null) {
                        bufferingIndicator.setVisibility(GONE);
                    }
                    if (bufferingUpdateListener != null) {
                        bufferingUpdateListener.onBufferingUpdate(100);
                    }
                    if (infoListener != null) {
                        infoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state == PlayerState.PLAYING) {
            positionMs = getCurrentPosition();
            state = PlayerState.PAUSED;
            updateKeepScreenOn();
        }
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        videoPath = null;
        state = PlayerState.IDLE;
        rendered = false;
        positionMs = 0;
        updateKeepScreenOn();
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
    }

    @Override
    public void seekTo(long position) {
        positionMs = Math.max(0, position);
        playingSince = SystemClock.uptimeMillis();
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    @Override
    public long getCurrentPosition() {
        if (state == PlayerState.PLAYING) {
            return positionMs + SystemClock.uptimeMillis() - playingSince;
        }
        return positionMs;
    }

    /** 0: nothing here knows the length of the media. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Jumps from 0 to 100 only once the posted first-frame task has run, with no values in
        // between, unlike the library, which reports how much of the stream it has actually
        // buffered.
        return rendered ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        // Only stores the flag and nothing reads it back except isLooping, unlike the library,
        // which plays the media again from its start when it ends.
        this.looping = looping;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setDisplayAspectRatio(int ratio) {
        // Only stores the value for getDisplayAspectRatio, unlike the library, which lays its
        // picture out anew for the chosen ratio; here the black view keeps whatever size its
        // layout gives it.
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    /** Nothing is drawn, so there is no picture to turn. */
    public void setDisplayOrientation(int degrees) {
    }

    /** Nothing is drawn, so there is no picture to mirror. */
    public void setMirror(boolean mirror) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        updateKeepScreenOn();
    }

    private void updateKeepScreenOn() {
        setKeepScreenOn(screenOnWhilePlaying && state == PlayerState.PLAYING);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    /** The media never ends by itself here (its length is unknown), so this is never called. */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /** No video is decoded, so no size is ever reported. */
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    private void postToMain(Runnable task) {
        handler.post(task);
    }
}
