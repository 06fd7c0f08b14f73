/*
 * Bundles what a non-share action in the share dialog needs. Everything except the dialog is fixed
 * at construction; the dialog is attached later through setDialog, so getDialog returns null until
 * then.
 */
package com.galvovex.jingmen.bean;

import android.app.Dialog;

import java.util.HashMap;

/**
 * An action in the share dialog besides sharing (comment, collect) on a list article: its icon,
 * name, the article's list position and data, and the dialog it closes.
 */
public class ShareFunctionItem {

    private final int iconRes;
    private final String name;
    private final int position;
    /**
     * The article map is kept by reference, not copied, so changes made through another reference
     * show in getArticle.
     */
    private final HashMap<String, String> article;
    private Dialog dialog;

    public ShareFunctionItem(int iconRes, String name, int position, HashMap<String, String> article) {
        this.iconRes = iconRes;
        this.name = name;
        this.position = position;
        this.article = article;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public HashMap<String, String> getArticle() {
        return article;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
