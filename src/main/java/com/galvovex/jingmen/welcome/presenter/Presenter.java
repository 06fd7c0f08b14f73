/*
 * Contract shared by presenters: onDestroy is their single teardown hook.
 */
package com.galvovex.jingmen.welcome.presenter;

public interface Presenter {
    /**
     * 销毁Presenter
     */
    void onDestroy();
}
