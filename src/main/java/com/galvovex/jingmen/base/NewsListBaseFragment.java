/*
 * Fragment counterpart of NewsListBaseActivity. initListView stores the list, builds one footer
 * and routes the list's refresh and bottom events to a ListPageCallback. That single footer serves
 * both as "loading more" and as "no data", and its text is switched each time it is shown.
 * setHasMore and showNoDataView do nothing to the view until initListView has run. cache is opened
 * in onAttach for subclasses to read and write.
 */
package com.galvovex.jingmen.base;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.widget.FooterView;
import com.galvovex.jingmen.widget.ListViewOfNews;

/**
 * A fragment around one ListViewOfNews: pull-to-refresh and load-more go to the subclass's
 * ListPageCallback with isRefresh set, and the footer tells "loading more" while setHasMore(true)
 * and "no data" after showNoDataView(true, colour).
 */
public abstract class NewsListBaseFragment extends BaseFragment {

    public boolean isRefresh = false;
    /**
     * The last value given to setHasMore, kept even when no list is wired yet.
     */
    public boolean hasMore = false;
    public CacheManager cache;

    private ListViewOfNews listView;
    private FooterView footerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cache = CacheManager.get(context);
    }

    public interface ListPageCallback {
        void onRefresh();

        void onLoadMore();
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public void initListView(ListViewOfNews listView, final ListPageCallback callback) {
        this.listView = listView;
        footerView = new FooterView(mContext);
        footerView.setTextView(getString(R.string.newslist_more_loading_text));
        if (isRefreshEnabled()) {
            listView.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Set before the callback; a subclass may also keep its own flag, as
                    // MyAskBarQuestionListFragment does with isRefreshing.
                    isRefresh = true;
                    callback.onRefresh();
                }
            });
        }
        if (isLoadMoreEnabled()) {
            listView.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
                @Override
                public void onGetBottom() {
                    isRefresh = false;
                    callback.onLoadMore();
                }
            });
        }
    }

    /**
     * Shows the "loading more" footer while there is more to load, removes it otherwise.
     */
    public void setHasMore(boolean hasMore) {
        // Stored before the null check, so the value holds even when the footer can't be shown
        // yet.
        this.hasMore = hasMore;
        if (listView == null || footerView == null) {
            return;
        }
        if (hasMore) {
            // The text is reset because showNoDataView may have changed it; any background set
            // there stays.
            footerView.setTextView(getString(R.string.newslist_more_loading_text));
            addFooter();
        } else {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * Tells in the footer, on the given colour, that the list is empty.
     */
    public void showNoDataView(boolean show, int backgroundColor) {
        if (listView == null || footerView == null) {
            return;
        }
        if (show) {
            footerView.setTextView(getString(R.string.base_list_no_data));
            // Only the no-data state sets a background, and it stays on the footer when it later
            // shows the loading text.
            footerView.setBackgroundColor(backgroundColor);
            addFooter();
        } else {
            listView.removeFooterView(footerView);
        }
    }

    private void addFooter() {
        // Guarded by the footer count so the footer is added once, whether it comes through
        // setHasMore or showNoDataView.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
    }
}
