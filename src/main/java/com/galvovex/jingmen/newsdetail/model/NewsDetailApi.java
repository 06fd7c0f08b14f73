/*
 * Singleton that builds Retrofit calls for a news detail and for its article file, adding
 * WebViewUtils' common parameters to each. Callers get an unstarted Call and must execute or
 * enqueue it themselves.
 */
package com.galvovex.jingmen.newsdetail.model;

import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.util.LogUtil;

import retrofit2.Call;

/**
 * @对象说明： 新闻详情API
 */

public class NewsDetailApi {
    private static volatile NewsDetailApi instance = null;
    /**
     * Static and replaced by a fresh ApiServiceFactory service on every fetch, so the service
     * created in getInstance is used only until the first fetch.
     */
    private static ApiService api;

    private NewsDetailApi() {}

    public static NewsDetailApi getInstance() {
        if (instance == null) {
            synchronized (NewsDetailApi.class) {
                if (instance == null) {
                    instance = new NewsDetailApi();
                    api = ApiServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call fetchNewsDetail(String urlParams) {
        LogUtil.log("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);

        api = ApiServiceFactory.create(ApiService.class);
        Call call = api.getNewsDetail(urlParams,
                WebViewUtils.getCommonParams());
        return call;
    }


    public Call fetchNewsDetailArticle(String urlParams) {
        LogUtil.log("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);

        api = ApiServiceFactory.create(ApiService.class);
        Call call = api.getNewsDetailArticle(urlParams,
                WebViewUtils.getCommonParams());
        return call;
    }
}
