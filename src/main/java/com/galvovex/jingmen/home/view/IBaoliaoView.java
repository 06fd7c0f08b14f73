/*
 * Adds to LoadingView switches for a progress indicator and an error layout, the marquee text, and
 * the submit answer as raw JSON.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * The tip-off (报料) form, driven by BaoliaoPresenter.
 */
public interface IBaoliaoView extends LoadingView {
    void showProgress(boolean show);

    void showErrorLayout(boolean show);

    void showMarquee(String text);

    void onSubmitResult(String json);
}
