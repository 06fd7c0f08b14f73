/*
 * showColumns delivers both column lists in one call, so the screen gets my and more columns
 * together; loading state comes through LoadingView.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.ArrayList;

/**
 * A news column's "my columns" and "more columns", from ColumnCachePresenter.
 */
public interface ColumnCacheView extends LoadingView {
    void showColumns(ArrayList<NewColumn> selectedColumns, ArrayList<NewColumn> unselectedColumns);
}
