/*
 * Extends LoadingView with a single callback that hands back an Account when the forget flow
 * completes.
 */
package com.galvovex.jingmen.memberCenter.view;

import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface ForgetPwdView extends LoadingView {
    void forgetComplete(Account account);
}
