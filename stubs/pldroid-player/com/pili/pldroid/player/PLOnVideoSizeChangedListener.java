/*
 * Stand-in for com.pili.pldroid.player.PLOnVideoSizeChangedListener (Qiniu PLDroidPlayer, not served by any registry reachable
 * here): told the size of the video.
 */
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
