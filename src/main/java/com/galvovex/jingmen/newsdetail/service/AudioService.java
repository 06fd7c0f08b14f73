/*
 * Keeps one MediaPlayer at a time in static fields, so other code can read the current audio, its
 * article and its duration without binding; onDestroy resets them all. Commands arrive on the main
 * thread as sticky NewsDetailEvents. Registering in onCreate delivers the last sticky command
 * posted before the service started, which is how the first start reaches it. A start releases any
 * previous player, prepares the new one asynchronously and plays it as soon as it is ready.
 */
package com.galvovex.jingmen.newsdetail.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.model.AudioDurationEvent;
import com.galvovex.jingmen.newsdetail.model.AudioMessageEvent;
import com.galvovex.jingmen.newsdetail.model.NewsDetailEvent;
import com.galvovex.jingmen.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * Plays an article's audio in the background. The article page sends it NewsDetailEvents (start with the
 * audio's address and article, play, pause, close); it answers with a sticky AudioDurationEvent once the
 * audio is ready (its length) and a sticky AudioMessageEvent that closes the page's player when the audio
 * ends. The playing audio and its article stay readable in the statics while the service runs.
 */
public class AudioService extends Service {
    private static final String TAG = "AudioService";

    public static String audioUrl;
    public static String audioTitle;
    /**
     * Whole seconds as text. It is "0" until the audio is prepared and again after the service
     * stops.
     */
    public static String duration = "0";
    public static MediaPlayer mediaPlayer;
    public static NewsDetailResponse detailResponse;
    private static boolean running;

    /**
     * True from onCreate until onDestroy.
     */
    public static boolean isRunning(Context context) {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it; the
        // work is driven by events, not by the intent.
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewsDetailEvent(NewsDetailEvent event) {
        // The branches are tried in order, so an event with start set and an address never acts as
        // play, pause or close. Play and pause are skipped when there is no player or it is
        // already in that state.
        if (event.start && event.audioUrl != null) {
            // Removing the sticky start keeps it from being delivered again on a later
            // registration, which would restart audio that has already played.
            EventBus.getDefault().removeStickyEvent(event);
            start(event.audioUrl, event.newsDetailResponse);
        } else if (event.play && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (event.pause && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (event.close) {
            // The close is removed too, so the next service instance does not stop itself right
            // after it is created.
            EventBus.getDefault().removeStickyEvent(event);
            stopSelf();
        }
    }

    private void start(final String url, NewsDetailResponse article) {
        // A new start discards the previous player before any static is overwritten, so only one
        // audio plays at a time.
        release();
        audioUrl = url;
        detailResponse = article;
        // Uses 音频标题 when it is non-empty and the article title otherwise; with no article, the
        // title is null.
        audioTitle = article != null ? (article.音频标题 != null && !article.音频标题.isEmpty() ? article.音频标题 : article.title) : null;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
                // getDuration is in milliseconds, so 125400 becomes "125" through integer
                // division, while durationInt keeps 125400.
                duration = String.valueOf(player.getDuration() / 1000);
                AudioDurationEvent durationEvent = new AudioDurationEvent();
                durationEvent.durationInt = player.getDuration();
                durationEvent.duration = duration;
                durationEvent.isCurPlaying = true;
                // Sticky, so a page that registers later still learns the length of the audio
                // already playing.
                EventBus.getDefault().postSticky(durationEvent);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                AudioMessageEvent message = new AudioMessageEvent();
                message.closeController = true;
                message.isAudioCompletion = true;
                // Carries the finished address so a page can tell whether the completion belongs
                // to its own audio.
                message.audioUrl = url;
                EventBus.getDefault().postSticky(message);
            }
        });
        try {
            // The address passes through ServerAddress.rewrite before use, while audioUrl keeps
            // the address as given.
            mediaPlayer.setDataSource(ServerAddress.rewrite(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure is only logged. No duration event is posted, so the page's player is never
            // told the audio is ready.
            LogUtil.e(TAG, "cannot play " + url + ": " + e);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no command can reach the player while it is being released.
        EventBus.getDefault().unregister(this);
        release();
        audioUrl = null;
        audioTitle = null;
        detailResponse = null;
        duration = "0";
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
