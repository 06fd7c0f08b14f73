/*
 * Token and login answers arrive through separate callbacks, neither one parsed.
 */
package com.galvovex.jingmen.home.view;

/**
 * Answers of YouzanAuthPresenter, as the raw JSON.
 */
public interface YouzanAuthView {
    void onTokenResult(String json);

    void onLoginResult(String json);
}
