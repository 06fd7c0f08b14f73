/*
 * Extends LoadingView with one callback that receives a string result.
 */
package com.galvovex.jingmen.memberCenter.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface ModifyInfoView extends LoadingView {
    void modifyInfo(String info);
}
