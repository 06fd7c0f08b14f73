/*
 * Extends LoadingView with one callback delivering an Account and four that each receive a single
 * string, such as a URL or a code result.
 */
package com.galvovex.jingmen.memberCenter.view;

import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * 注册页面视图接口
 */

public interface RegistView extends LoadingView {
    void registComplete(Account account);
    void forgetPwd(String url);
    void registInvitedCode(String codeContent);
    void loadvalidateCode(String result);
    void loadVoiceCode(String result);
}
