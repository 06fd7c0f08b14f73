/*
 * One callback delivers the whole ColumnsResponse; loading state comes through the inherited
 * LoadingView methods.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * The service column's grid, filled by ColumnsPresenter.
 */
public interface HomeServiceView extends LoadingView {
    void showColumns(ColumnsResponse columnsResponse);
}
