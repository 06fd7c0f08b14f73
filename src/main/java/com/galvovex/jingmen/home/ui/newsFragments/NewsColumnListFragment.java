/*
 * The fragment reads its column in readArguments, builds its views and a NewsAdapter over dataList
 * in initViews, creates NewsListPresenter for the column, and starts the first load in initData;
 * the presenter then answers through the ColumnView callbacks. getNewData replaces dataList,
 * getNextData appends to it, and setHasMoretData stores the paging values that onLoadMore sends
 * back. dataList and columnList are owned here and handed to the adapter by reference, so each
 * change is followed by notifyDataSetChanged. A 本地 column also registers with EventBus, so that a
 * city chosen in LocationActivityK switches the list to that sub-column.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.ReaderHelper;
import com.galvovex.jingmen.home.presenter.NewsListPresenter;
import com.galvovex.jingmen.home.ui.LocationActivityK;
import com.galvovex.jingmen.home.ui.adapter.NewsAdapter;
import com.galvovex.jingmen.home.view.ColumnView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One column's news as a list (ListViewOfNews + NewsAdapter): the first page from
 * NewsListPresenter, pull to refresh, load more at the bottom, "no data" when the column is empty
 * and a tap-to-retry panel when a load fails. Arguments: "column" (Column, required), "topStyle"
 * and "listStyle" (default R.integer.news_head_style / news_list_style).
 */
public class NewsColumnListFragment extends NewsListBaseFragment
        implements ColumnView, NewsListBaseFragment.ListPageCallback {

    public Column column;
    /**
     * The sub-column shown in a 本地 column, when one is chosen; the column itself otherwise.
     */
    public Column subColumn;
    private int topStyle;
    private int listStyle;

    private ListViewOfNews listView;
    private AVLoadingIndicatorView loadingView;
    private LinearLayout errorLayout;
    private TextView errorText;
    private TextView locationBar;
    private NewsAdapter adapter;
    private NewsListPresenter presenter;
    /**
     * Its emptiness decides the screen state: the spinner and the error panel appear only while it
     * is empty.
     */
    private final ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private final ArrayList<NewColumn> columnList = new ArrayList<NewColumn>();

    /**
     * Paging values reported by the presenter, sent back unchanged with the next load-more. As in
     * NewsColumnRvListFragment, more is asked for until a page comes back empty.
     */
    private int lastDocId = 0;
    private int rowNumber = 0;
    private int adLastId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // "column" must be present, because initViews and topCount read it without a null check.
        // subColumn starts as the column itself, so the picker's selectID is the column's own id
        // until a city is chosen.
        column = (Column) bundle.getSerializable("column");
        subColumn = column;
        topStyle = bundle.getInt("topStyle", getResources().getInteger(R.integer.news_head_style));
        listStyle = bundle.getInt("listStyle", getResources().getInteger(R.integer.news_list_style));
    }

    @Override
    protected void initViews() {
        listView = (ListViewOfNews) rootView.findViewById(R.id.lv_news_column_list);
        loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi_loading);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.nullpagerLayout);
        errorText = (TextView) rootView.findViewById(R.id.nullpagerText);
        errorLayout.setVisibility(View.GONE);
        // A tap reloads from the first page; showLoading does show the spinner here, because the
        // panel only appears while dataList is empty.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                showLoading();
                presenter.refresh();
            }
        });
        initListView(listView, this);
        adapter = new NewsAdapter(activity, dataList, topCount(), column);
        adapter.columnId = column.getColumnId();
        adapter.columns = columnList;
        listView.setAdapter(adapter);
        // A 本地 column shows the chosen city above its list; a tap opens the city picker.
        if ("本地".equalsIgnoreCase(column.columnStyle)) {
            locationBar = (TextView) rootView.findViewById(R.id.location_bar_lay);
            locationBar.setVisibility(View.VISIBLE);
            locationBar.setText(column.getColumnName());
            locationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LocationActivityK.class);
                    intent.putExtra("cid", column.getColumnId() + "");
                    intent.putExtra("selectID", subColumn.getColumnId());
                    intent.putExtra("clickFrom", "bottom_tab");
                    startActivity(intent);
                }
            });
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The city picker's choice for the local tab: the list shows the chosen column from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void localColumnChosen(EventMessages.ColumnSelectEvent event) {
        // Only choices made from this tab's location bar are handled, matching the clickFrom value
        // the intent above sets; events from any other source are ignored.
        if (!"bottom_tab".equals(event.source)) {
            return;
        }
        subColumn = new Column();
        // event.columnId must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException before any view is changed.
        subColumn.setColumnId(Integer.parseInt(event.columnId));
        subColumn.setColumnName(event.columnName);
        subColumn.setColumnStyle(event.style);
        locationBar.setText(event.columnName);
        // dataList is emptied before showLoading, because the spinner only shows over an empty
        // list; the old rows also vanish at once instead of staying under the new name.
        dataList.clear();
        adapter.columnId = subColumn.getColumnId();
        adapter.notifyDataSetChanged();
        showLoading();
        // The new presenter, bound to subColumn, replaces the old one, so later refreshes and
        // load-mores use the chosen column; its first page arrives in getNewData.
        presenter = new NewsListPresenter(mContext, this, subColumn, readApp);
        presenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        presenter = new NewsListPresenter(mContext, this, column, readApp);
    }

    @Override
    protected void initData() {
        // NewsListPresenter starts its first load in onDestroy (the project's Presenter contract).
        presenter.onDestroy();
    }

    /**
     * The number of top articles shown in the header carousel: the column's top count unless
     * ReaderHelper.articleCount overrides it.
     */
    private int topCount() {
        // Example: a column top number of 3 with articleCount 0 gives 3, while an articleCount of
        // 5 gives 5 whatever the column says; any non-zero value wins.
        int count = column.getColumnTopNum();
        if (ReaderHelper.articleCount != 0) {
            count = ReaderHelper.articleCount;
        }
        return count;
    }

    /**
     * Called when the home screen comes back: rows opened meanwhile are redrawn as read.
     */
    public void refreshOnResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Offline, the pull animation is stopped and a toast is shown; the rows on screen stay as
        // they were.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            presenter.refresh();
        } else {
            listView.onRefreshComplete();
            ToastUtil.showShort(mContext, getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onLoadMore() {
        // hasMore belongs to NewsListBaseFragment and is set by getNewData and getNextData; once
        // it is false, reaching the bottom sends nothing until a refresh brings a non-empty first
        // page.
        if (hasMore) {
            presenter.loadMore(lastDocId, rowNumber, adLastId);
        }
    }

    @Override
    public void showLoading() {
        // With rows already on screen, a refresh or load-more shows no spinner over them.
        if (loadingView != null && dataList.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
        showError(getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String error) {
        hideLoading();
        if (listView != null) {
            listView.onRefreshComplete();
        }
        // The panel appears only when there is nothing to show; with rows on screen, a failed load
        // just ends the refresh. The text is always base_load_fail_try_again, and the error passed
        // in is not displayed.
        if (dataList.isEmpty() && errorLayout != null) {
            errorText.setText(R.string.base_load_fail_try_again);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean hasMore) {
        // Only a refresh ends the pull animation here; a load-more leaves the list as it is.
        if (listView != null && isRefresh) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> dataLists) {
        LogUtil.d(TAG, TAG + "-getNewData-" + (dataLists == null ? 0 : dataLists.size()));
        errorLayout.setVisibility(View.GONE);
        listView.onRefreshComplete();
        // The first page replaces the list rather than adding to it, and null counts as an empty
        // page; an empty page turns off load-more and shows the no-data view on a white
        // background.
        dataList.clear();
        if (dataLists != null) {
            dataList.addAll(dataLists);
        }
        adapter.setTopCount(topCount());
        adapter.setNewsList(dataList);
        adapter.notifyDataSetChanged();
        setHasMore(!dataList.isEmpty());
        showNoDataView(dataList.isEmpty(), getResources().getColor(R.color.white));
    }

    @Override
    public void setHasMoretData(boolean isHaveMore, int count, int pageSize, int pageIndex) {
        // The values are stored as they arrive and go back to loadMore in the same order: count as
        // lastDocId, pageSize as rowNumber, pageIndex as adLastId.
        lastDocId = count;
        rowNumber = pageSize;
        adLastId = pageIndex;
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataLists) {
        // A null or empty page marks the end and adds nothing; otherwise the rows are appended
        // after the existing ones.
        if (dataLists != null && dataLists.size() > 0) {
            dataList.addAll(dataLists);
            adapter.setTopCount(topCount());
            adapter.setNewsList(dataList);
            adapter.notifyDataSetChanged();
        } else {
            setHasMore(false);
        }
    }

    @Override
    public void setNewColumns(ArrayList<NewColumn> columns) {
        // The list is refilled in place, so the reference the adapter holds stays valid; null
        // clears it.
        columnList.clear();
        if (columns != null) {
            columnList.addAll(columns);
        }
        adapter.columns = columnList;
        adapter.notifyDataSetChanged();
    }
}
