/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (the SwipeToLoadLayout library, not
 * served by any registry reachable here). A small working replacement: a layout around a target view
 * (the child with id swipe_target, else the one child that is neither header nor footer) with a
 * refresh header above it and a load-more footer below it (children swipe_refresh_header and
 * swipe_load_more_footer, else plain text rows made here). Pulling the target down from its top past
 * the header's height refreshes, pushing it up from its end past the footer's height loads more;
 * setRefreshing(true) / setLoadingMore(true) start the same from code. Each start calls the listener
 * (OnRefreshListener.onRefresh, OnLoadMoreListener.onLoadMore) and holds the header or footer out
 * until set false again. isRefreshing() tells whether it is refreshing.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;
    private static final float DRAG_RATE = 0.5f;

    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int status = IDLE;
    // > 0: header pulled out, < 0: footer pushed out
    private int offset;
    private int dragging; // 0 none, 1 pulling the header, -1 pushing the footer
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Whether it is refreshing. */
    public boolean isRefreshing() {
        return status == REFRESHING;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == REFRESHING) {
                return;
            }
            status = REFRESHING;
            moveTo(header().getMeasuredHeight());
            showText(header(), "正在刷新...");
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (status == REFRESHING) {
            status = IDLE;
            moveTo(0);
            showText(header(), "下拉刷新");
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == LOADING_MORE || !loadMoreEnabled) {
                return;
            }
            status = LOADING_MORE;
            moveTo(-footer().getMeasuredHeight());
            showText(footer(), "正在加载...");
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (status == LOADING_MORE) {
            status = IDLE;
            moveTo(0);
            showText(footer(), "上拉加载更多");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        if (target != null) {
            return;
        }
        header = findChild("swipe_refresh_header");
        target = findChild("swipe_target");
        footer = findChild("swipe_load_more_footer");
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    target = child;
                    break;
                }
            }
        }
        // With no header or footer child, this stub adds its own text row; the library adds no
        // default header or footer view.
        if (header == null) {
            header = textRow("下拉刷新");
            addView(header);
        }
        if (footer == null) {
            footer = textRow("上拉加载更多");
            addView(footer);
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private TextView textRow(String text) {
        TextView row = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        row.setPadding(0, pad, 0, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        row.setText(text);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Where the library calls the SwipeTrigger callbacks of a header or footer that implements
     * them, this stub only sets the text of a TextView row, and any other view gets nothing.
     */
    private static void showText(View row, String text) {
        if (row instanceof TextView) {
            ((TextView) row).setText(text);
        }
    }

    private View header() {
        findChildren();
        return header;
    }

    private View footer() {
        findChildren();
        return footer;
    }

    /**
     * Jumps to the new offset at once, where the library scrolls there with an animation.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findChildren();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (target != null) {
            target.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        header.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        findChildren();
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int targetBottom = top + (target == null ? 0 : target.getMeasuredHeight());
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), targetBottom);
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, targetBottom, left + footer.getMeasuredWidth(), targetBottom + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (status != IDLE || target == null) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && loadMoreEnabled && loadMoreListener != null
                        && !target.canScrollVertically(1)) {
                    dragging = -1;
                }
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (dragging == 1) {
                    moveTo(Math.max(0, pulled));
                    showText(header, offset >= header.getMeasuredHeight() ? "释放刷新" : "下拉刷新");
                } else if (dragging == -1) {
                    moveTo(Math.min(0, pulled));
                    showText(footer, -offset >= footer.getMeasuredHeight() ? "释放加载更多" : "上拉加载更多");
                }
                return dragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int was = dragging;
                dragging = 0;
                if (was == 1 && offset >= header.getMeasuredHeight()) {
                    setRefreshing(true);
                } else if (was == -1 && -offset >= footer.getMeasuredHeight()) {
                    setLoadingMore(true);
                } else if (status == IDLE) {
                    moveTo(0);
                }
                return was != 0;
            default:
                return false;
        }
    }
}
