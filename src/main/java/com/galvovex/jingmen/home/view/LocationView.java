/*
 * The answer reaches the view as a raw JSON string, which the view parses itself.
 */
package com.galvovex.jingmen.home.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * The local-column picker, filled by LocationPresenter with the getSunColumnsX answer.
 */
public interface LocationView extends LoadingView {
    void getSunColumnsX(String json);
}
