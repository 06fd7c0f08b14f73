/*
 * Extends LoadingView with a single callback receiving a verification result string.
 */
package com.galvovex.jingmen.memberCenter.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface VerifyView extends LoadingView {
    void verifyResult(String result);
}
