/*
 * Stand-in for com.pili.pldroid.player.PLOnSeekCompleteListener (Qiniu PLDroidPlayer, not served by any registry reachable
 * here): told that a seekTo has finished.
 */
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
