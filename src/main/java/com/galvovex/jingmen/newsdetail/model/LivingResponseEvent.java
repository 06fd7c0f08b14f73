/*
 * Event for one live broadcast, holding its title, header image, stream and article info, with
 * mode starting at 1, index at -1 and isLoaded false until set.
 */
package com.galvovex.jingmen.newsdetail.model;

import com.galvovex.jingmen.newsdetail.bean.LivingResponse;

public class LivingResponseEvent {

    public int mode=1;
    public String liveTitle;
    public String headerImgUrl;
    public int flag;
    public int index=-1;
    public boolean isLoaded=false;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;

    /**
     * mode, index and isLoaded are not part of this text.
     */
    @Override
    public String toString() {
        return "LivingResponseEvent{" +
                "liveTitle='" + liveTitle + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", flag=" + flag +
                ", liveStream=" + liveStream +
                ", articleInfo=" + articleInfo +
                '}';
    }
}
