/*
 * Sends a password reset through MemberService and reports the outcome to a ForgetPwdView as an
 * Account. The request goes through getMemberInfo, the same call SmsPresenter.forgetPwd uses.
 * After onDestroy clears the view, late replies are ignored.
 */
package com.galvovex.jingmen.memberCenter.presenter;

import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.service.MemberService;
import com.galvovex.jingmen.memberCenter.view.ForgetPwdView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * 找回密码管理类: sends the new password (forgetPassword) and hands the parsed Account, or null when
 * the request failed, to the view's forgetComplete.
 */
public class ForgetPwdPresenter implements Presenter {

    private ForgetPwdView forgetPwdView;

    public ForgetPwdPresenter(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    @Override
    public void onDestroy() {
        forgetPwdView = null;
    }

    /**
     * params: mobile, password (encrypted), sid and sign.
     */
    public void forgetPassword(HashMap<String, String> params) {
        MemberService.getInstance().getMemberInfo(params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (forgetPwdView != null) {
                    forgetPwdView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (forgetPwdView != null) {
                    forgetPwdView.hideLoading();
                    // objectFromData also returns null for a reply that is not valid account JSON.
                    // So forgetComplete receives null both for a failed request and for an
                    // unreadable reply, and cannot tell the two apart.
                    forgetPwdView.forgetComplete(Account.objectFromData(result));
                }
            }

            @Override
            public void onFail(String result) {
                if (forgetPwdView != null) {
                    forgetPwdView.hideLoading();
                    // The failure text is discarded; only the null account reaches the view.
                    forgetPwdView.forgetComplete(null);
                }
            }
        });
    }
}
