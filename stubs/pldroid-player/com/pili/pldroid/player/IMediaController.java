/*
 * Stand-in for com.pili.pldroid.player.IMediaController (Qiniu PLDroidPlayer, not served by any registry
 * reachable here): what a playback control bar implements to be attached to a PLVideoTextureView with
 * setMediaController. The view hands itself over as the MediaPlayerControl the bar drives, and shows or
 * hides the bar when it is tapped.
 */
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show();

    void hide();

    boolean isShowing();

    /** The player as the control bar sees it (times in milliseconds). */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }
}
