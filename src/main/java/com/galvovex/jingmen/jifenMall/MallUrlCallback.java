/*
 * Callback interface through which a mall home page URL is handed back.
 */
package com.galvovex.jingmen.jifenMall;

public interface MallUrlCallback {
    void getHomeMallUrl(String url);
}
