/*
 * Stand-in for the load-more footer of the XRecyclerView library (com.jcodecraeer.xrecyclerview, not
 * served by any registry reachable here): the last row of an XRecyclerView, shown with a spinner while
 * more is loading and with a "no more" line once the list has ended.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

class LoadingMoreFooter extends LinearLayout {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    private final AVLoadingIndicatorView progress;
    private final TextView text;

    LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, pad, 0, pad);
        progress = new AVLoadingIndicatorView(context);
        progress.setIndicatorColor(Color.GRAY);
        addView(progress);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(pad, 0, 0, 0);
        addView(text);
        setState(STATE_COMPLETE);
    }

    void setLoadingColor(int color) {
        progress.setIndicatorColor(color);
    }

    void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                progress.setVisibility(VISIBLE);
                text.setText("正在加载...");
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                progress.setVisibility(GONE);
                text.setText("没有更多了");
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        // a row of the list keeps its measured height even when GONE, so it is also made 0 high
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = state == STATE_COMPLETE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(lp);
    }
}
