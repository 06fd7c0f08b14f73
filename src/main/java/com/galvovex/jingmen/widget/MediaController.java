/*
 * Works as the player's IMediaController: setMediaPlayer hands it the MediaPlayerControl, and show
 * and hide switch its visibility while managing two tasks on a main-thread Handler. refreshTask
 * runs updateViews once a second while the bar is visible. updateViews reads position, duration
 * and buffer from the player and writes them into progress and time views that it looks up by id
 * on every pass. hideTask hides the bar after the timeout, and the play button and seek bar both
 * go back through show, so any touch restarts that countdown.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Locale;

/**
 * The control bar of the inline, list and detail video players. It holds a play/pause button
 * (item 1 = play, item 2 = pause, handed to OnItemClickListener) and drives the bar's progress
 * views that its layout puts with it: controller_progress_bar (0..1000, the buffer as secondary
 * progress, dragging it seeks), controller_current_time and controller_end_time. show(timeout)
 * hides it again after the timeout; showing and hiding are told to the listeners.
 */
public class MediaController extends FrameLayout implements IMediaController {

    /** How long show() keeps the bar up, in ms. */
    public static final int DEFAULT_SHOW_TIMEOUT = 3000;
    /** The player's picture in its own frame, keeping its ratio. */
    public static final int ASPECT_RATIO_NORMAL = PLVideoTextureView.ASPECT_RATIO_FIT_PARENT;
    /** The player's picture filling the whole screen. */
    public static final int ASPECT_RATIO_FULL_SCREEN = PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT;

    private static final int ITEM_PLAY = 1;
    private static final int ITEM_PAUSE = 2;
    /**
     * Scale of the progress bar: a position in ms is mapped as PROGRESS_MAX * position / duration,
     * so 45000 ms into a 90000 ms clip gives 500.
     */
    private static final int PROGRESS_MAX = 1000;
    /**
     * Interval at which refreshTask repeats while the bar is showing.
     */
    private static final long REFRESH_MS = 1000;

    /** Told which item of the bar was tapped: 1 play, 2 pause. */
    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    /**
     * Bound to the main looper, so the posted tasks always touch the views on the UI thread,
     * whichever thread calls show or hide.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Reposts itself only while the bar is visible, so a single post from show keeps the views
     * updating until hide removes it or the bar stops being visible.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            updateViews();
            if (isShowing()) {
                handler.postDelayed(this, REFRESH_MS);
            }
        }
    };

    private MediaPlayerControl player;
    private OnItemClickListener itemClickListener;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    private TextView playButton;
    private SeekBar seekBar;
    /**
     * True from the start to the end of a seek-bar drag; updateViews then leaves the progress
     * alone so it does not jump back under the finger.
     */
    private boolean dragging;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playButton = new TextView(context);
        playButton.setText("▶");
        playButton.setTextColor(Color.WHITE);
        playButton.setBackgroundColor(0x80000000);
        playButton.setPadding(24, 16, 24, 16);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        addView(playButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnShownListener(OnShownListener listener) {
        this.shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        this.hiddenListener = listener;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        // Refreshes at once, so the views reflect the new player even while the bar is hidden.
        this.player = player;
        updateViews();
    }

    /** The bar stays where its layout puts it, beside the player it drives. */
    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show() {
        show(DEFAULT_SHOW_TIMEOUT);
    }

    /** Shows the bar and hides it again after timeout ms (never when timeout is 0 or less). */
    public void show(int timeout) {
        // Read before setVisibility, because afterwards isShowing is always true; onShown
        // therefore fires only on a change from hidden to visible, not on a show that merely
        // restarts the timer.
        boolean wasShowing = isShowing();
        setVisibility(VISIBLE);
        // Removing before posting keeps a single refresh chain; without it, repeated show calls
        // would start parallel chains that each refresh once a second.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
        // Any pending hide is dropped first so the countdown runs from this call; a timeout of 0,
        // as used while dragging, leaves no hide pending.
        handler.removeCallbacks(hideTask);
        if (timeout > 0) {
            handler.postDelayed(hideTask, timeout);
        }
        if (!wasShowing && shownListener != null) {
            shownListener.onShown();
        }
    }

    @Override
    public void hide() {
        // Both tasks are removed even when the bar is already hidden, so no pending hide or
        // refresh runs later; onHidden fires only if the bar was visible.
        handler.removeCallbacks(hideTask);
        handler.removeCallbacks(refreshTask);
        if (isShowing()) {
            setVisibility(GONE);
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** 65000 ms gives "01:05", 3725000 ms "1:02:05". */
    public String formatTime(long millis) {
        // Negative values are clamped to 0 and shown as 00:00; the hour field appears only from
        // 3600 s on.
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both posted tasks so the main-looper handler holds no runnable for a detached
        // view.
        handler.removeCallbacks(hideTask);
        handler.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing until setMediaPlayer has given a player. The action is chosen from isPlaying,
     * and show follows so the bar stays up for the full timeout after the tap.
     */
    private void togglePlay() {
        if (player == null) {
            return;
        }
        int item;
        if (player.isPlaying()) {
            player.pause();
            item = ITEM_PAUSE;
        } else {
            player.start();
            item = ITEM_PLAY;
        }
        show(DEFAULT_SHOW_TIMEOUT);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    /** A view of the bar: among the controller's own children, else beside it in its parent. */
    private View findBarView(int id) {
        // Searches the controller's own subtree first, then the parent, since the progress views
        // can be siblings in the layout; returns null when neither has the id.
        View view = findViewById(id);
        if (view == null && getParent() instanceof View) {
            view = ((View) getParent()).findViewById(id);
        }
        return view;
    }

    private void updateViews() {
        if (player == null) {
            return;
        }
        // The glyph follows the player state: a pause sign while playing, a play sign otherwise.
        playButton.setText(player.isPlaying() ? "❚❚" : "▶");
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        View progressView = findBarView(R.id.controller_progress_bar);
        if (progressView instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) progressView;
            progressBar.setMax(PROGRESS_MAX);
            // A SeekListener is attached once per SeekBar instance; comparing with the cached
            // seekBar avoids a new listener on every refresh, while a different bar found later
            // gets its own.
            if (progressView instanceof SeekBar && progressView != seekBar) {
                seekBar = (SeekBar) progressView;
                seekBar.setOnSeekBarChangeListener(new SeekListener());
            }
            // Skipped while the duration is 0 (no division by zero) and during a drag. The product
            // is taken in long before the cast, e.g. position 30000 of duration 120000 gives 1000
            // * 30000 / 120000 = 250.
            if (duration > 0 && !dragging) {
                progressBar.setProgress((int) (PROGRESS_MAX * position / duration));
            }
            // The buffer percentage 0..100 times 10 fits the 0..1000 scale, so 45 % becomes 450.
            progressBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        }
        View currentTime = findBarView(R.id.controller_current_time);
        if (currentTime instanceof TextView) {
            ((TextView) currentTime).setText(formatTime(position));
        }
        View endTime = findBarView(R.id.controller_end_time);
        if (endTime instanceof TextView) {
            ((TextView) endTime).setText(formatTime(duration));
        }
    }

    /** Dragging the progress bar seeks the player; the bar stays up while it is dragged. */
    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Only user drags change the time label here, as a preview of the target; the seek
            // itself waits for onStopTrackingTouch so the player is not asked to seek on every
            // move.
            if (fromUser && player != null && player.getDuration() > 0) {
                long position = player.getDuration() * progress / PROGRESS_MAX;
                View currentTime = findBarView(R.id.controller_current_time);
                if (currentTime instanceof TextView) {
                    ((TextView) currentTime).setText(formatTime(position));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            dragging = true;
            // A timeout of 0 keeps the bar up with no hide timer for the whole drag.
            show(0);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            if (player != null && player.getDuration() > 0) {
                // Progress is mapped back to ms in long arithmetic, e.g. 250 of 1000 on a 120000
                // ms clip seeks to 30000; show then restarts the normal countdown.
                player.seekTo(player.getDuration() * bar.getProgress() / PROGRESS_MAX);
            }
            show(DEFAULT_SHOW_TIMEOUT);
        }
    }
}
