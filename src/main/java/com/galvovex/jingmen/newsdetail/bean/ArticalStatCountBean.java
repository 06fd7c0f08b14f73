/*
 * Holds an article's stat counts parsed by Gson. objectFromData returns null instead of throwing
 * on malformed JSON, and any count the JSON omits stays 0.
 */
package com.galvovex.jingmen.newsdetail.bean;

import com.google.gson.Gson;

/**
 * An article's counts (getArticleStat): comments, praises, reads and shares.
 */
public class ArticalStatCountBean {
    private int countDiscuss;
    private int countPraise;
    private int countClick;
    private int countShare;

    public static ArticalStatCountBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ArticalStatCountBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }
}
