/*
 * Drives the header through four states. DONE means hidden; PULL and RELEASE apply while the
 * finger drags down from the top; REFRESHING lasts until the screen calls onRefreshComplete or
 * setNormalStyle. The header is a plain header view, hidden by collapsing its height to zero
 * through the top padding that setHeaderOffset moves. onTouchEvent changes the state from finger
 * movement, and updateHeader sets the texts and spinner to match. The list registers itself as its
 * own scroll listener so it can forward scroll events and also watch for the bottom.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovex.jingmen.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's news list: a ListView with a pull-to-refresh header and a bottom callback.
 * <p>
 * Pulling down while the first row shows opens the header (half the finger's distance); letting go
 * once it is fully open puts it in the refreshing state and calls OnRefreshListener.onRefresh. The
 * screen ends it with onRefreshComplete, which closes the header and stores the time as the list's
 * last update (per column, see setDateByColumnId). When scrolling stops with the last row showing,
 * OnGetBottomListener.onGetBottom asks for the next page; the screens add their own FooterView.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnGetBottomListener {
        void onGetBottom();
    }

    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    /** Finger distance per pixel of header. */
    private static final float RESISTANCE = 2f;
    /**
     * Preference file holding one "refresh_time_<columnId>" value in milliseconds per column.
     */
    private static final String PREFS = "list_view_of_news";

    private final LinearLayout headerView;
    private final ProgressBar headerProgress;
    private final TextView headerStateText;
    private final TextView headerTimeText;
    /**
     * Full measured header height, padding included; a pull must reach this many pixels to arm a
     * refresh.
     */
    private final int headerHeight;

    private int state = STATE_DONE;
    /**
     * True while the current gesture is measured as a pull, from startY. It is set on a down at
     * the top, or later in the move once the top row comes into view.
     */
    private boolean tracking;
    private float startY;
    /**
     * -1 means no column has been set, so onRefreshComplete stores no time.
     */
    private int columnId = -1;

    private OnRefreshListener onRefreshListener;
    private OnGetBottomListener onGetBottomListener;
    private OnScrollListener onScrollListener;

    public ListViewOfNews(Context context) {
        this(context, null);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ListViewOfNews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);

        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerView.addView(headerProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(padding, 0, 0, 0);
        headerStateText = new TextView(context);
        headerTimeText = new TextView(context);
        headerTimeText.setVisibility(GONE);
        texts.addView(headerStateText);
        texts.addView(headerTimeText);
        headerView.addView(texts);
        headerStateText.setText(R.string.list_pull_to_refresh);
        headerView.setPadding(0, padding, 0, padding);
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Measured once, while the time line is still GONE; later text changes do not change
        // headerHeight.
        headerHeight = headerView.getMeasuredHeight();
        setHeaderOffset(-headerHeight);
        // Added as not selectable, so it takes no clicks; it counts in getHeaderViewsCount.
        addHeaderView(headerView, null, false);

        // Calls the superclass directly, because the override below only stores the screen's
        // listener. This keeps the list itself as the ListView's real scroll listener.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnGetBottomListener(OnGetBottomListener listener) {
        this.onGetBottomListener = listener;
    }

    /** The screen's own scroll listener is kept and called next to the list's. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /** Colours the header's spinner (theme colour, or grey in the grey theme). */
    public void setLoadingColor(int color) {
        if (headerProgress.getIndeterminateDrawable() != null) {
            headerProgress.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** Shows the last update time stored for this column in the header. */
    public void setDateByColumnId(int columnId) {
        this.columnId = columnId;
        showLastUpdate();
    }

    /** Opens the header in the refreshing state; the caller starts the refresh itself. */
    public void showRefreshing() {
        state = STATE_REFRESHING;
        updateHeader();
        setHeaderOffset(0);
        // Brings the header into view even if the list was scrolled down.
        setSelection(0);
    }

    /** Ends a refresh (or a load): closes the header and records the update time. */
    public void onRefreshComplete() {
        if (columnId != -1) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so showLastUpdate below already reads the new time.
            getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putLong("refresh_time_" + columnId, System.currentTimeMillis()).apply();
            showLastUpdate();
        }
        setNormalStyle();
    }

    /** Closes the header without recording an update. */
    public void setNormalStyle() {
        state = STATE_DONE;
        tracking = false;
        updateHeader();
        setHeaderOffset(-headerHeight);
    }

    public void scrollToTop() {
        setSelection(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracking = getFirstVisiblePosition() == 0;
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the list reaches the top in the middle of a move, the pull starts there.
                // startY is reset so the earlier scrolling is not counted.
                if (!tracking && getFirstVisiblePosition() == 0) {
                    tracking = true;
                    startY = ev.getY();
                }
                // While refreshing, moves pass straight to the ListView and the header stays open.
                if (tracking && state != STATE_REFRESHING) {
                    // The pull is half the finger's distance. With headerHeight 80, a 200px drag
                    // gives pulled 100, which means RELEASE and an offset of +20, stretching the
                    // header 20px past full size. Returning true below stops the rows from
                    // scrolling under the pull.
                    int pulled = (int) ((ev.getY() - startY) / RESISTANCE);
                    if (pulled > 0) {
                        state = pulled >= headerHeight ? STATE_RELEASE : STATE_PULL;
                        updateHeader();
                        setHeaderOffset(pulled - headerHeight);
                        setSelection(0);
                        return true;
                    } else if (state != STATE_DONE) {
                        // Dragging back above the start point closes the header again.
                        setNormalStyle();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // Only a pull past the full header height starts a refresh; a shorter one just
                // closes the header.
                if (state == STATE_RELEASE) {
                    showRefreshing();
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (state == STATE_PULL) {
                    setNormalStyle();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
        // getCount includes the header and any footers, so this needs at least one real row. The
        // bottom is requested only when scrolling settles, never during a fling or while
        // refreshing.
        if (scrollState == SCROLL_STATE_IDLE && onGetBottomListener != null
                && state != STATE_REFRESHING
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            onGetBottomListener.onGetBottom();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void setHeaderOffset(int top) {
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        // Header height = top + 2×padding + content. With top = -headerHeight (content +
        // 2×padding) the height is zero, so the header is hidden; top = 0 shows it at full size.
        headerView.setPadding(0, top + padding, 0, padding);
    }

    private void updateHeader() {
        switch (state) {
            case STATE_RELEASE:
                headerStateText.setText(R.string.list_release_to_refresh);
                // The spinner shows only while refreshing; INVISIBLE keeps its space so the text
                // does not shift.
                headerProgress.setVisibility(INVISIBLE);
                break;
            case STATE_REFRESHING:
                headerStateText.setText(R.string.list_refreshing);
                headerProgress.setVisibility(VISIBLE);
                break;
            default:
                headerStateText.setText(R.string.list_pull_to_refresh);
                headerProgress.setVisibility(INVISIBLE);
                break;
        }
    }

    private void showLastUpdate() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // 0 means no refresh has been recorded for this column, so the time line is hidden.
        long time = prefs.getLong("refresh_time_" + columnId, 0);
        if (time > 0) {
            String date = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
            headerTimeText.setText(getResources().getString(R.string.list_last_update, date));
            headerTimeText.setVisibility(VISIBLE);
        } else {
            headerTimeText.setVisibility(GONE);
        }
    }
}
