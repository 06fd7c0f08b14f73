/*
 * Stand-in for com.jcodecraeer.xrecyclerview.ArrowRefreshHeader (the XRecyclerView library, not served
 * by any registry reachable here). The pull-to-refresh header of XRecyclerView: it grows as the list is
 * pulled down, asks to be released once it is fully out, shows a spinner while refreshing and the time
 * of the last refresh (kept per column, see XRecyclerView.setCurrentColumnID). friendlyTime is the
 * public static that the app calls to word a time.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.Date;

public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private static final String PREFS = "xrecyclerview_refresh_times";
    private static final int HEADER_HEIGHT_DP = 60;

    private final LinearLayout container;
    private final AVLoadingIndicatorView progress;
    private final TextView arrow;
    private final TextView statusText;
    private final TextView timeText;
    private final int headerHeight;
    private int state = STATE_NORMAL;
    private String timeKey = "";

    ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);

        container = new LinearLayout(context);
        container.setOrientation(HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        progress = new AVLoadingIndicatorView(context);
        progress.setIndicatorColor(Color.GRAY);
        progress.setVisibility(GONE);
        container.addView(progress);

        // A text arrow swapped between ↓ and ↑, where the library shows an arrow image that it
        // rotates.
        arrow = new TextView(context);
        arrow.setText("↓");
        arrow.setTextColor(Color.GRAY);
        container.addView(arrow);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(headerHeight / 4, 0, 0, 0);
        statusText = new TextView(context);
        statusText.setTextColor(Color.DKGRAY);
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(12);
        texts.addView(statusText);
        texts.addView(timeText);
        container.addView(texts);

        showState();
    }

    void setLoadingColor(int color) {
        progress.setIndicatorColor(color);
    }

    /** Keys the stored time of the last refresh, so each column shows its own. */
    void setRefreshTimeKey(String key) {
        timeKey = key == null ? "" : key;
        showState();
    }

    int getState() {
        return state;
    }

    int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    /** The list was pulled by delta pixels (negative when pushed back up). */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > headerHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger is lifted: returns true when this starts a refresh. */
    boolean releaseAction() {
        boolean startsRefresh = false;
        if (getVisibleHeight() > headerHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startsRefresh = true;
        }
        if (state == STATE_REFRESHING) {
            smoothScrollTo(headerHeight, null);
        } else {
            smoothScrollTo(0, null);
        }
        return startsRefresh;
    }

    void refreshComplete() {
        if (state == STATE_REFRESHING) {
            saveRefreshTime(System.currentTimeMillis());
        }
        setState(STATE_DONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, new Runnable() {
                    @Override
                    public void run() {
                        setState(STATE_NORMAL);
                    }
                });
            }
        }, 200);
    }

    private void setState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        showState();
    }

    private void showState() {
        progress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        arrow.setVisibility(state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH ? VISIBLE : GONE);
        arrow.setText(state == STATE_RELEASE_TO_REFRESH ? "↑" : "↓");
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusText.setText("正在刷新...");
                break;
            case STATE_DONE:
                statusText.setText("刷新完成");
                break;
            default:
                statusText.setText("下拉刷新");
                break;
        }
        long last = prefs().getLong(timeKey, 0);
        timeText.setText(last > 0 ? "上次更新：" + friendlyTime(new Date(last)) : "");
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void saveRefreshTime(long time) {
        prefs().edit().putLong(timeKey, time).apply();
    }

    private void smoothScrollTo(int destHeight, final Runnable end) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    /** Words how long ago the time was: 刚刚, N分钟前, N小时前, N天前, N个月前, N年前. */
    public static String friendlyTime(Date time) {
        long seconds = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        long months = days / 30;
        if (months < 12) {
            return months + "个月前";
        }
        return Math.max(1, days / 365) + "年前";
    }
}
