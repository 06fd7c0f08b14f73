/*
 * Stand-in for com.pili.pldroid.player.PLOnBufferingUpdateListener (Qiniu PLDroidPlayer, not served by any registry reachable
 * here): told how much of the media is buffered, in percent.
 */
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
