/*
 * Wraps the Retrofit ApiService behind a lazily created, double-checked singleton and offers one
 * call that builds the news-list request from a value map. The returned Call has not run yet, so
 * the caller must enqueue or execute it.
 */
package com.galvovex.jingmen.home.model;

import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;

import java.util.HashMap;

import retrofit2.Call;

/**
 * @des 新闻数据加载器
 */

public class NewsApiClient {

    private static volatile NewsApiClient instance = null;
    private static ApiService service;

    private NewsApiClient() {

    }

    public static NewsApiClient getInstance() {
        if (instance == null) {
            synchronized (NewsApiClient.class) {
                if (instance == null) {
                    instance = new NewsApiClient();
                    service = ApiServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call fetchNewsList(String urlApi, HashMap<String, String> request, String signString) {
        // Each call builds a fresh service and stores it in the shared static field, replacing the
        // one made in getInstance.
        service = ApiServiceFactory.create(ApiService.class);
        return service.getNewsList(urlApi, request.get("tenant"),
                signString, request.get("timeStamp"), request.get("nonce"), request.get("version"), request.get("UserAgent"));
    }
}
