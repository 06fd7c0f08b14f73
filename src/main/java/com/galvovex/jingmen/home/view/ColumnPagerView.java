/*
 * getServiceViewPagerColumns hands over the parent column and its sub-columns in one call; loading
 * state comes through the inherited LoadingView methods.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.ArrayList;

/**
 * A column shown as pages of its sub-columns, filled by ServiceColumnsPresenter.
 */
public interface ColumnPagerView extends LoadingView {
    void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> columns);
}
