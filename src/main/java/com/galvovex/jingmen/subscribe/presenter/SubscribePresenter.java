/*
 * Presenter implementation that holds no state, so its onDestroy callback does nothing.
 */
package com.galvovex.jingmen.subscribe.presenter;

import com.galvovex.jingmen.welcome.presenter.Presenter;

public final class SubscribePresenter implements Presenter {

    @Override
    public void onDestroy() {

    }
}
