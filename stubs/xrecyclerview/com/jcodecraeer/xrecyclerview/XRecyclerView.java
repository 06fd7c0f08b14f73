/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (the XRecyclerView library in the app's
 * modified form, not served by any registry reachable here). A small working replacement: a
 * RecyclerView whose adapter is wrapped with a pull-to-refresh header (row 0), the header views added
 * with addHeaderView, the footer views added with addFooterView and a load-more footer (last row).
 * Pulling the list down past the header's height and letting go calls LoadingListener.onRefresh;
 * coming to rest at the end of a list longer than the screen calls LoadingListener.onLoadMore, once,
 * until loadMoreComplete or setNoMore. Members as the callers use them, plus the app's own two:
 * setLoadingColor (colour of both spinners) and setCurrentColumnID (keys the "last refreshed" time
 * shown in the header per column).
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 3f;
    // view types of the wrapped rows, far from the small numbers the app's adapters use
    private static final int TYPE_REFRESH_HEADER = -100001;
    private static final int TYPE_LOAD_MORE_FOOTER = -100002;
    private static final int TYPE_HEADER_BASE = -200000;
    private static final int TYPE_FOOTER_BASE = -300000;

    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter loadingMoreFooter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final AdapterDataObserver dataObserver = new DataObserver();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        loadingMoreFooter = new LoadingMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Both spinners are drawn in the one style that the callers choose (ProgressStyle.BallSpinFadeLoader). */
    public void setRefreshProgressStyle(int style) {
    }

    /** See setRefreshProgressStyle. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingColor(int color) {
        refreshHeader.setLoadingColor(color);
        loadingMoreFooter.setLoadingColor(color);
    }

    public void setCurrentColumnID(String columnId) {
        refreshHeader.setRefreshTimeKey(columnId);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The header views added with addHeaderView (the refresh header is not counted). */
    public int getHeadersCount() {
        return headerViews.size();
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        loadingMoreFooter.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        loadingMoreFooter.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    private boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // the pull goes to the header, not to scrolling the list
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseAction() && loadingListener != null) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || isNoMore || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // A StaggeredGridLayoutManager list never loads more in this stub, while the library also
        // finds the last visible row of such a list.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int lastRow = wrapAdapter.offset() + wrapAdapter.adapter.getItemCount() - 1;
        // only a list longer than the screen, scrolled to its last row, and not while refreshing
        if (layoutManager.getChildCount() > 0
                && lastVisible >= lastRow
                && layoutManager.getItemCount() > layoutManager.getChildCount()
                && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            isLoadingData = true;
            loadingMoreFooter.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The caller's adapter with the refresh header, header views, footer views and load-more footer around it. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        int offset() {
            return 1 + headerViews.size();
        }

        boolean isInner(int position) {
            return position >= offset() && position < offset() + adapter.getItemCount();
        }

        boolean isInnerType(int viewType) {
            return viewType != TYPE_REFRESH_HEADER && viewType != TYPE_LOAD_MORE_FOOTER
                    && !(viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size())
                    && !(viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - footerViews.size());
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + footerViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE - (position - 1);
            }
            int inner = position - offset();
            if (inner < adapter.getItemCount()) {
                return adapter.getItemViewType(inner);
            }
            int footer = inner - adapter.getItemCount();
            if (footer < footerViews.size()) {
                return TYPE_FOOTER_BASE - footer;
            }
            return TYPE_LOAD_MORE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            return isInner(position) ? adapter.getItemId(position - offset()) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedViewHolder(refreshHeader);
            }
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                return new FixedViewHolder(loadingMoreFooter);
            }
            if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size()) {
                return new FixedViewHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
            }
            if (viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - footerViews.size()) {
                return new FixedViewHolder(footerViews.get(TYPE_FOOTER_BASE - viewType));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isInner(position)) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isInner(position)) {
                adapter.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isInnerType(holder.getItemViewType())) {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (isInnerType(holder.getItemViewType())) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (isInnerType(holder.getItemViewType())) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /** Passes the caller's adapter changes on to the wrapped rows. */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.offset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.offset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition + wrapAdapter.offset(), toPosition + wrapAdapter.offset());
        }
    }
}
