/*
 * Relays profile-change and phone-binding requests from a view to MemberInfoService and reports
 * each reply back to that view. Both public requests end in modifyInfo, so they share one
 * callback. Once onDestroy has nulled the view, the null checks drop any replies that arrive
 * later.
 */
package com.galvovex.jingmen.memberCenter.presenter;

import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.service.MemberInfoService;
import com.galvovex.jingmen.memberCenter.view.ModifyInfoView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * 用户信息修改管理类: binds a phone to the account (otherPhone) or changes its profile, both
 * through modifyUserInfo. The reply text goes to the view's modifyInfo; a request that fails
 * reaches it as showNetError.
 */
public class BindPresenter implements Presenter {

    private ModifyInfoView modifyInfoView;

    public BindPresenter(ModifyInfoView modifyInfoView) {
        this.modifyInfoView = modifyInfoView;
    }

    /**
     * Nothing to prepare: every request builds its own parameters.
     */
    public void start() {
    }

    @Override
    public void onDestroy() {
        modifyInfoView = null;
    }

    /**
     * params: sid, uid, password (the platform code of a third-party account) and otherPhone.
     */
    public void bindPhone(HashMap params) {
        // This is the same request with the same view callback as a profile change; only the
        // parameters differ.
        modifyInfo(params);
    }

    /**
     * params: sid, uid, password and the changed fields (nickName, address, faceUrl, newPassword).
     */
    public void modifyInfo(HashMap params) {
        // The reply text is passed on unparsed, so the view decides whether the change took
        // effect. In both outcomes hideLoading runs first, closing the spinner that onStart
        // opened.
        MemberInfoService.getInstance().modifyUserInfo(params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (modifyInfoView != null) {
                    modifyInfoView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (modifyInfoView != null) {
                    modifyInfoView.hideLoading();
                    modifyInfoView.modifyInfo(result);
                }
            }

            @Override
            public void onFail(String result) {
                if (modifyInfoView != null) {
                    modifyInfoView.hideLoading();
                    modifyInfoView.showNetError();
                }
            }
        });
    }
}
