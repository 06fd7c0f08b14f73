/*
 * Adds only a fixed TAG constant to BaseFragment; code that reads TAG through this class gets that
 * constant instead of the per-class name.
 */
package com.galvovex.jingmen.base;

/**
 * Fragment base whose log tag the user centre borrows.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    public static final String TAG = "BaseLazyFragment";
}
