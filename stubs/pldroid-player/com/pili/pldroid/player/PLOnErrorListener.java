/*
 * Stand-in for com.pili.pldroid.player.PLOnErrorListener (Qiniu PLDroidPlayer, not served by any registry reachable
 * here): told of a player error; the codes are those the app tells apart.
 */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -3;
    int ERROR_CODE_SEEK_FAILED = -4;

    boolean onError(int errorCode);
}
