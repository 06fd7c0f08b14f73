/*
 * Stand-in for com.pili.pldroid.player.PlayerState (Qiniu PLDroidPlayer, not served by any registry reachable
 * here): the player states the app tells apart.
 */
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE,
    PLAYING,
    PLAYING_CACHE,
    PAUSED,
    COMPLETED
}
