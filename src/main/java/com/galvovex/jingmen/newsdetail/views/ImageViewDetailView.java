/*
 * Callbacks, on top of LoadingView, for an image-set detail screen: one delivers the loaded image
 * set and the other the article's stat counts.
 */
package com.galvovex.jingmen.newsdetail.views;

import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface ImageViewDetailView extends LoadingView {

    /**
     * @param response 图集返回的数据
     */
    void getImageViewData(ImageViewDetailResponse response);

    void getArticleStatCount(ArticalStatCountBean articleId);
}
