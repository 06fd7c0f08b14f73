/*
 * Stand-in for com.pili.pldroid.player.PLOnInfoListener (Qiniu PLDroidPlayer, not served by any registry reachable
 * here): told of player events; 3 is the first video frame shown.
 */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
