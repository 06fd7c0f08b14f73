/*
 * Holds one share target's four values, all fixed at construction with no setters, so changing any
 * of them needs a new ShareItem. The constructor does no checks, so a null name or link is stored
 * and returned as given.
 */
package com.galvovex.jingmen.bean;

/**
 * A share target in the share dialog: its icon, its name (which selects the platform), the data
 * handed to the share and the link that is shared or copied.
 */
public class ShareItem {

    private final int iconRes;
    private final String name;
    private final String shareData;
    private final String linkUrl;

    public ShareItem(int iconRes, String name, String shareData, String linkUrl) {
        this.iconRes = iconRes;
        this.name = name;
        this.shareData = shareData;
        this.linkUrl = linkUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getShareData() {
        return shareData;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
