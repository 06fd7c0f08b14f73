/*
 * Stand-in for the refresh listener of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout,
 * not served by any registry reachable here). The app names it only by its shrunk name "b", so it
 * keeps that name.
 */
package com.aspsine.swipetoloadlayout;

public interface b {
    void onRefresh();
}
