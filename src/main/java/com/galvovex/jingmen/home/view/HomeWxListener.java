/*
 * A single callback that receives the parsed HomeWxResponse, not raw JSON.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.home.model.HomeWxResponse;

/**
 * Receives the WeChat activity list that WxSubscribePresenter.loadWxData loads.
 */
public interface HomeWxListener {
    void getWxActivityData(HomeWxResponse response);
}
