/*
 * Message object for an audio playback command or state change on a news detail. It carries next,
 * stop, playing, kill, completion, controller-close and leave-page flags, the audio URL, a
 * position and column id, and the detail response it belongs to.
 */
package com.galvovex.jingmen.newsdetail.model;

import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;

public class AudioMessageEvent {

    public boolean isNext;
    public boolean isStop;
    public boolean isPlaying;
    public boolean isKill;
    public String audioUrl;//音频播放地址
    public NewsDetailResponse newsDetailResponse;
    public boolean isNewDetail;
    public boolean isAudioCompletion;
    public int position;
    public boolean closeController;
    public boolean leavePage;
    public int columnId;

    /**
     * position, closeController, leavePage and columnId are left out of this text.
     */
    @Override
    public String toString() {
        return "AudioMessageEvent{" +
                "isNext=" + isNext +
                ", isStop=" + isStop +
                ", isPlaying=" + isPlaying +
                ", isKill=" + isKill +
                ", audioUrl='" + audioUrl + '\'' +
                ", newsDetailResponse=" + newsDetailResponse +
                ", isNewDetail=" + isNewDetail +
                ", isAudioCompletion=" + isAudioCompletion +
                '}';
    }
}
