/*
 * Stand-in for the load-more listener of the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout,
 * not served by any registry reachable here). The app names it only by its shrunk name "a", so it
 * keeps that name.
 */
package com.aspsine.swipetoloadlayout;

public interface a {
    void onLoadMore();
}
