/*
 * Adds to LoadingView a callback that receives the praise request's result as a string.
 */
package com.galvovex.jingmen.common;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * A loading screen that also takes the answer of a praise (like) request.
 */
public interface LoadStateView extends LoadingView {
    void priaseResult(String result);
}
