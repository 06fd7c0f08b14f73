/*
 * Extends LoadingView with one callback delivering an Account together with a jumpRight flag.
 */
package com.galvovex.jingmen.memberCenter.view;

import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface LoginView extends LoadingView{
    void loginComplete(Account account,boolean jumpRight);
}
