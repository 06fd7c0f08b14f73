/*
 * Extends the loading and error callbacks with one method that receives a parsed ConfigResponse.
 */
package com.galvovex.jingmen.welcome.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;

public interface SplashView extends LoadingView {

    void loadSplashData(ConfigResponse splashBean);

}
