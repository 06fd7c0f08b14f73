/*
 * Connects the video screen to the network. getVideoDetailUrl builds the article request, and
 * loadVideoDetail sends it through RequestManager. The callbacks then drive the view in order:
 * showLoading, then hideLoading with either the parsed article or showNetError.
 */
package com.galvovex.jingmen.videoPlayer.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.jingmen.videoPlayer.view.VideoDetailsView;

/**
 * Loads a video article (getArticle) for the video screen.
 */
public class VideoDetailPresenter {
    /**
     * Each callback checks it for null before use.
     */
    private VideoDetailsView view;

    public VideoDetailPresenter(VideoDetailsView view) {
        this.view = view;
    }

    public String getVideoDetailUrl(int newsId, int columnId) {
        // The sid string resource is placed right after "?", followed by the article and column
        // ids.
        return "https://h5.newsplatform.example/api/getArticle?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&aid=" + newsId + "&cid=" + columnId;
    }

    public void loadVideoDetail(String url) {
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (view == null) {
                    return;
                }
                // The spinner is hidden before parsing, so it stops on both outcomes.
                view.hideLoading();
                // A body that doesn't parse into an article gives null, which is shown as a
                // network error, just like a failed request.
                VideoDetailResponse detail = VideoDetailResponse.objectFromData(String.valueOf(result));
                if (detail == null) {
                    view.showNetError();
                    return;
                }
                view.getVideoDetailsData(detail);
            }

            @Override
            public void onFail(Object result) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }
}
