/*
 * Adds one callback, getVideoDetailsData, that passes a VideoDetailResponse to the implementer,
 * alongside the methods inherited from LoadingView.
 */
package com.galvovex.jingmen.videoPlayer.view;

import com.galvovex.jingmen.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface VideoDetailsView extends LoadingView {
    void getVideoDetailsData(VideoDetailResponse videoDetailResponse);

}
