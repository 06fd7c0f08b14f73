/*
 * Callbacks that show and hide loading and report a network error or a message.
 */
package com.galvovex.jingmen.welcome.view.base;

public interface LoadingView {
    void showLoading();
    void hideLoading();

    void showNetError();
    void showError(String toast);
}
