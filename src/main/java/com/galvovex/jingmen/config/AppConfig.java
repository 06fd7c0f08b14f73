/*
 * Single shared holder of one constant web address, which both getters return unchanged.
 */
package com.galvovex.jingmen.config;

/**
 * The address of the app's web pages (share pages such as "/news_detail?newsid=...", the points
 * pages "/myScore", "/invitecode"...). Callers append paths that start with "/", so the address
 * has no trailing slash.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private static final String BASE_URL = "https://h5.app.example";

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Returns the same constant as getBaseUrl.
     */
    public String getServerUrl() {
        return getBaseUrl();
    }
}
