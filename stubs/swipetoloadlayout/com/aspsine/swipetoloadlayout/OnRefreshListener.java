/*
 * Stand-in for the refresh listener of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout,
 * not served by any registry reachable here).
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
