/*
 * Mutable holder for one user-centre entry, filled through setters after the array item is split.
 * Until a setter runs, each field keeps its default: null, 0 or false.
 */
package com.galvovex.jingmen.home.ui;

/**
 * One entry of the user centre's list (HomeUserCenterFragmentK), built from an R.array.home_left_name item
 * "name,iconKey,shown,order" and the icon matched in R.array.home_tab_icons. fixed: the entry is shown.
 */
public class HomeTabBean {
    private String name;
    /**
     * Resolved resource id; 0 until set, which no icon resource uses.
     */
    private int iconResId;
    /**
     * The key as written in the array item, kept next to the resolved id.
     */
    private String iconResName;
    private boolean fixed;
    /**
     * The order value from the array item; a lower value comes first when entries are ranked.
     */
    private int sort;
    /**
     * UI state only, not read from the array item.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getIconResName() {
        return iconResName;
    }

    public void setIconResName(String iconResName) {
        this.iconResName = iconResName;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
