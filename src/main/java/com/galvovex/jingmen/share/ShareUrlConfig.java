/*
 * Gives shared links their base address by reading AppConfig on every call, so a changed address
 * shows up at once; getHost returns the same value.
 */
package com.galvovex.jingmen.share;

import com.galvovex.jingmen.config.AppConfig;

/** The address that shared links are built on: the app's web-page address of AppConfig. */
public class ShareUrlConfig {

    private static final ShareUrlConfig INSTANCE = new ShareUrlConfig();

    public static ShareUrlConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return AppConfig.getInstance().getBaseUrl();
    }

    public String getHost() {
        return getBaseUrl();
    }
}
