/*
 * Three callbacks: whether a next page exists with its page number, the rows as string maps, and a
 * NewColumn through getServiceColumnsID.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The service news list, filled by ServiceNewsPresenter.
 */
public interface NewsListView extends LoadingView {
    void isHashNextPager(boolean isHashNextPager, int pageNum);

    void getServiceNewListData(ArrayList<HashMap<String, String>> data);

    void getServiceColumnsID(NewColumn column);
}
