/*
 * Rows arrive as lists of string maps through getNewData and getNextData. setHasMoretData passes
 * whether more data exists, with the count, page size and page index. startLoadNetData says
 * whether a load is a refresh.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A column's news list as NewsListPresenter fills it.
 */
public interface ColumnView extends LoadingView {
    void startLoadNetData(boolean isRefresh, boolean hasMore);

    void getNewData(ArrayList<HashMap<String, String>> dataLists);

    void setHasMoretData(boolean isHaveMore, int count, int pageSize, int pageIndex);

    void getNextData(ArrayList<HashMap<String, String>> dataLists);

    void setNewColumns(ArrayList<NewColumn> columns);
}
