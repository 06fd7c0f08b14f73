/*
 * Runs two kinds of login for a LoginView, with a spinner shown from onStart until a reply or
 * failure arrives. The two differ in how a network failure surfaces: a password login shows an
 * error text, while a third-party login hands the view a null account. The view must handle both.
 * The context is kept only to read the login-failed string, and onDestroy clears the view but not
 * the context.
 */
package com.galvovex.jingmen.memberCenter.presenter;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.service.MemberService;
import com.galvovex.jingmen.memberCenter.view.LoginView;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * 登录管理类: password login (loginDy) and third-party login (loginByOtherDy) through MemberService;
 * the parsed Account goes to the view's loginComplete, false for a password login and true for a
 * third-party one.
 */
public class LoginPresenter implements Presenter {

    /**
     * Kept for the presenter's lifetime only to resolve R.string.login_fail.
     */
    private Context context;
    private LoginView loginView;

    public LoginPresenter(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    /**
     * Nothing to prepare: every request builds its own parameters.
     */
    public void start() {
    }

    @Override
    public void onDestroy() {
        loginView = null;
    }

    /**
     * Password login with mobile, password (encrypted), countryCode and sid. A reply that reaches
     * onSuccess is parsed into an Account, which may itself be unsuccessful; a refused login or a
     * network failure reaches the view as showError with the login-failed text.
     */
    public void login(HashMap<String, String> params) {
        MemberService.getInstance().login(params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (loginView != null) {
                    loginView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (loginView != null) {
                    loginView.hideLoading();
                    // The reply is not checked here. An unparseable reply reaches loginComplete as
                    // null, and a refused one as an Account whose isSuccess is false.
                    loginView.loginComplete(Account.objectFromData(result), false);
                }
            }

            @Override
            public void onFail(String result) {
                if (loginView != null) {
                    loginView.hideLoading();
                    loginView.showError(context.getString(R.string.login_fail));
                }
            }
        });
    }

    /**
     * Third-party login with sid, code (the platform's user id), uType, nickName and owncity. An
     * account that comes back without a head picture takes the platform's one (userPhoto). A
     * failure reaches the view as a null account.
     */
    public void thirdPartyLogin(HashMap<String, String> params, final String userPhoto) {
        MemberService.getInstance().loginByOther(params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (loginView != null) {
                    loginView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // Parsing happens first so the face fallback can be applied before the view sees
                // the account.
                Account account = Account.objectFromData(result);
                // All four conditions must hold. A successful account with an empty faceUrl takes
                // a non-empty userPhoto. An account that already has a faceUrl keeps its own. An
                // unsuccessful or unparseable reply is left as it is.
                if (account != null && account.isSuccess() && StringUtils.isEmpty(account.getFaceUrl())
                        && !StringUtils.isEmpty(userPhoto)) {
                    account.setFaceUrl(userPhoto);
                }
                if (loginView != null) {
                    loginView.hideLoading();
                    loginView.loginComplete(account, true);
                }
            }

            @Override
            public void onFail(String result) {
                if (loginView != null) {
                    loginView.hideLoading();
                    // Unlike password login, no error text is shown here; the true flag still
                    // marks the result as third-party.
                    loginView.loginComplete(null, true);
                }
            }
        });
    }
}
