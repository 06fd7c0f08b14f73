/*
 * Holds one shared instance whose public fields screens read and set directly, with no
 * synchronisation and no persistence, so the values start over when the process restarts.
 */
package com.galvovex.jingmen.common;

import com.galvovex.jingmen.bean.NewColumn;

import java.util.ArrayList;

/** State shared across screens while the app runs: the bottom-tab columns and two flags. */
public class AppStatus {

    /**
     * Created when the class loads. getInstance always returns this same object.
     */
    private static final AppStatus INSTANCE = new AppStatus();

    /** The bottom-tab columns in display order, as HomeActivity set them. */
    public ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    /** Set to skip HomeActivity's refresh on its next resume. */
    public boolean skipHomeRefresh;
    /** True while a screen has work in progress that a WeChat subscribe callback must wait for. */
    public boolean isBusy;

    public static AppStatus getInstance() {
        return INSTANCE;
    }
}
