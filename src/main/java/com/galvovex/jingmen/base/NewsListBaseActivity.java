/*
 * Connects a ListViewOfNews to a subclass's refresh and load-more handlers and keeps the footer in
 * step with paging. setListView must be called first: it stores the list, builds the footer and
 * registers the listeners. addFootViewForListView does nothing until setListView has run. Before
 * each callback, isRefresh and isGetBootom are set to tell the subclass which kind of load the
 * coming answer belongs to.
 */
package com.galvovex.jingmen.base;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.FooterView;
import com.galvovex.jingmen.widget.ListViewOfNews;

/**
 * A screen around one ListViewOfNews: pull-to-refresh and load-more are handed to the
 * subclass's OnRefreshLoadListener with isRefresh / isGetBootom set, and the "loading more"
 * footer shows while the subclass says there is more (addFootViewForListView).
 */
public abstract class NewsListBaseActivity extends BaseActivity {

    public boolean isFirst = true;
    public boolean isRefresh = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;

    private ListViewOfNews listView;
    private FooterView footerView;

    public interface OnRefreshLoadListener {
        void onMyRefresh();

        void onMyGetBootom();
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void setListView(ListViewOfNews listView, final OnRefreshLoadListener listener) {
        this.listView = listView;
        footerView = new FooterView(mContext);
        footerView.setTextView(getString(R.string.newslist_more_loading_text));
        // A subclass turns either gesture off by overriding these hooks, and the matching listener
        // is then never registered.
        if (isRefreshEnabled()) {
            listView.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Both flags are set before the callback, so the code that handles the answer
                    // can tell a refresh from a load-more.
                    isRefresh = true;
                    isGetBootom = false;
                    listener.onMyRefresh();
                }
            });
        }
        if (isLoadMoreEnabled()) {
            listView.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
                @Override
                public void onGetBottom() {
                    isRefresh = false;
                    isGetBootom = true;
                    listener.onMyGetBootom();
                }
            });
        }
    }

    /**
     * Shows the "loading more" footer while there is more to load, removes it otherwise.
     */
    public void addFootViewForListView(boolean hasMore) {
        if (listView == null || footerView == null) {
            return;
        }
        if (hasMore) {
            // The footer is added only when the list has no footer at all, so repeated calls don't
            // stack it; any other footer already on the list also blocks it.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
        } else {
            // Removing a footer that isn't attached does no harm; ListView only returns false.
            listView.removeFooterView(footerView);
        }
    }

    /**
     * The same footer on a background colour.
     */
    public void addFootViewForListView(boolean hasMore, int backgroundColor) {
        addFootViewForListView(hasMore);
        if (footerView != null) {
            // The colour is set even when the footer was just removed, so it is already in place
            // the next time the footer shows.
            footerView.setBackgroundColor(backgroundColor);
        }
    }
}
