/*
 * Stand-in for the load-more listener of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout,
 * not served by any registry reachable here).
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
