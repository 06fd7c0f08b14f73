/*
 * Adds to LoadingView a single callback that receives its results as a map from String keys to
 * String values.
 */
package com.galvovex.jingmen.newsdetail.views;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.HashMap;

public interface SpecialDataView extends LoadingView {
    void getSpecialData(final HashMap<String, String> result);
}
