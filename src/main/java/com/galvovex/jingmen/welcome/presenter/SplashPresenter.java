/*
 * Splash presenter contract: adds loadSplashData to the inherited onDestroy teardown.
 */
package com.galvovex.jingmen.welcome.presenter;

public interface SplashPresenter extends Presenter {

    /**
     * 加载启动数据
     */
    void loadSplashData();
}
