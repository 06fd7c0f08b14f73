/*
 * Holds one drawer entry. Every field is fixed by the constructor except showBadge, which can
 * change after the list is built.
 */
package com.galvovex.jingmen.home.ui;

/**
 * One entry of the left drawer (and of the Java user centre's list), built from an R.array.home_left_name
 * item "name,iconKey,enabled,order" and the icon matched in R.array.home_left_icons.
 */
public class NavigationItem {
    private String name;
    private int iconResId;
    private String iconResName;
    /**
     * Read through both isEnabled and isVisible, so one flag controls both.
     */
    private boolean enabled;
    private int order;
    /**
     * The only mutable field, so the badge can be shown or hidden on the existing item without
     * rebuilding the list.
     */
    private boolean showBadge;

    public NavigationItem(String name, int iconResId, String iconResName, boolean enabled, int order, boolean showBadge) {
        this.name = name;
        this.iconResId = iconResId;
        this.iconResName = iconResName;
        this.enabled = enabled;
        this.order = order;
        this.showBadge = showBadge;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconResName() {
        return iconResName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Same flag as isEnabled; there is no separate visibility setting.
     */
    public boolean isVisible() {
        return enabled;
    }

    public int getOrder() {
        return order;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
