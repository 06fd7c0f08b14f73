/*
 * Adds to LoadingView the one callback through which DetailLivingFragment receives each page of
 * live data.
 */
package com.galvovex.jingmen.newsdetail.views;

import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface LivingView extends LoadingView {
    void showLivingData(LivingResponse livingResponse);
}
