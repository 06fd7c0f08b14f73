/*
 * Stand-in for com.jcodecraeer.xrecyclerview.ProgressStyle (the XRecyclerView library, not served by any
 * registry reachable here): the indicator style numbers that the callers pass to
 * XRecyclerView.setRefreshProgressStyle / setLoadingMoreProgressStyle.
 */
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    /**
     * The library defines many more styles; only this one exists here.
     */
    public static final int BallSpinFadeLoader = 22;
}
