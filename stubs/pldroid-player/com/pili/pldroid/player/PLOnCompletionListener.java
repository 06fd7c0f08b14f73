/*
 * Stand-in for com.pili.pldroid.player.PLOnCompletionListener (Qiniu PLDroidPlayer, not served by any registry reachable
 * here): told that playback reached the end.
 */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
