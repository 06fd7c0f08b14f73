/*
 * Holds app-wide theme and user settings as public fields on the application object; other code
 * sets these fields and every screen reads them. getAccountInfo reads the cached login entry on
 * every call instead of keeping an account, so any change to that entry shows up at the next call.
 */
package com.galvovex.jingmen;

import android.app.Application;

import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.memberCenter.beans.Account;

/**
 * The app-wide theme and user state that every screen reads through the application object
 * ({@code (ThemeData) ReaderApplication.applicationContext}). The values come from the server
 * config (splash, home) and the settings screen.
 */
public class ThemeData extends Application {

    /** 0 = use {@link #themeColor}, 1 = grey mode, 2 = the app's default colour. */
    public int themeGray;
    /** Theme colour as "#RRGGBB". */
    public String themeColor;
    /** Top background of the theme. */
    public String themTopBg;
    /** When not empty, the downloaded placeholder images (bitmap_mdNN.png) are used. */
    public String placeholderImg;
    public String placeVoice;
    public String placeVideo;
    public boolean isHideAllReadCount;
    public boolean isHideAllPublishDate;
    /** Load images over Wi-Fi only. */
    public boolean isWiFi;
    public boolean isAutoPlay;

    public boolean isLogins;
    public boolean isLoginOthers;

    /**
     * The logged-in account from the cached "login" entry, or null when nobody is logged in.
     */
    public Account getAccountInfo() {
        // This must run after ReaderApplication.onCreate has set applicationContext.
        String loginJson = CacheManager.get(ReaderApplication.applicationContext).getAsString("login");
        // A missing entry, or one made only of whitespace, means nobody is logged in.
        if (loginJson == null || loginJson.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(loginJson);
    }
}
