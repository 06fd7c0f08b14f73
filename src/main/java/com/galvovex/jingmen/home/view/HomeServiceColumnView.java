/*
 * Unlike most views here it does not extend LoadingView and declares its own loading, error and
 * data callbacks.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse;

/**
 * The service-classify column, filled by HomeServiceColumnPresenter.
 */
public interface HomeServiceColumnView {
    void showLoading();

    void hideLoading();

    void showError(String error);

    void showColumnData(ColumnClassifyResponse data);
}
