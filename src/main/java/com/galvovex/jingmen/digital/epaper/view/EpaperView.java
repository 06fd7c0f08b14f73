/*
 * Contract between the e-paper presenter and its screens: loaded data arrives typed by T and
 * tagged with a state number.
 */
package com.galvovex.jingmen.digital.epaper.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * View of the e-paper screens: onStateChanged hands over what the presenter loaded for a state
 * (1 = the layouts of an issue, any other value = the article list), the LoadingView methods its
 * progress and failure.
 */
public interface EpaperView<T> extends LoadingView {

    /**
     * T changes shape with stateType, so an implementation must check stateType before casting or
     * reading data.
     */
    void onStateChanged(T data, int stateType);
}
