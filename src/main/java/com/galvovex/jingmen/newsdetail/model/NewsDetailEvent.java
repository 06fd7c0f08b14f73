/*
 * Event for news detail audio control: start, play, pause, close, reset-progress, next, stop and
 * kill flags, the audio URL, the detail response and a string map of extras.
 */
package com.galvovex.jingmen.newsdetail.model;

import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

public class NewsDetailEvent {
    public boolean isNext;
    public boolean isStop;
    public boolean isPlaying;
    public boolean isKill;
    public String audioUrl;//音频播放地址
    public NewsDetailResponse newsDetailResponse;
    public HashMap<String, String> extras;
    public boolean isNewDetail;
    public boolean start;
    public boolean play;
    public boolean pause;
    public boolean close;
    public boolean resetProgress;
}
