/*
 * Sends the registration-screen requests to MemberService and routes each reply to its own
 * RegistView method through one shared adapter, ResultCallback. That adapter shows no loading
 * state and turns a null reply or any failure into an empty string. It also drops the result once
 * onDestroy has cleared the view. Only regist parses its reply; the other methods pass the raw
 * text on for the view to read.
 */
package com.galvovex.jingmen.memberCenter.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.service.MemberApi;
import com.galvovex.jingmen.memberCenter.service.MemberService;
import com.galvovex.jingmen.memberCenter.view.RegistView;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * 注册页面管理类: SMS and voice codes, registration, the invite code and the password reset, each
 * handed to its RegistView callback. A failed request hands the view an empty text (a null
 * account for registration), which the view shows as a failure.
 */
public class SmsPresenter implements Presenter {

    private RegistView registView;

    public SmsPresenter(RegistView registView) {
        this.registView = registView;
    }

    @Override
    public void onDestroy() {
        registView = null;
    }

    /**
     * Asks the server to send the verification code by SMS; the reply carries it back encrypted.
     */
    public void getValidateCode(HashMap<String, String> params) {
        MemberService.getInstance().sendSmsCode(params, new ResultCallback() {
            @Override
            void onResult(String result) {
                registView.loadvalidateCode(result);
            }
        });
    }

    /**
     * Asks the server to read the code out in a phone call.
     */
    public void getVoiceCode(HashMap<String, String> params) {
        MemberService.getInstance().callByTts(params, new ResultCallback() {
            @Override
            void onResult(String result) {
                registView.loadVoiceCode(result);
            }
        });
    }

    public void regist(HashMap<String, String> params) {
        MemberService.getInstance().register(params, new ResultCallback() {
            @Override
            void onResult(String result) {
                // An empty string from a failure becomes null here, as does any text that is not
                // account JSON.
                registView.registComplete(Account.objectFromData(result));
            }
        });
    }

    public void forgetPwd(HashMap<String, String> params) {
        // Uses the same getMemberInfo call as ForgetPwdPresenter, but the view receives the raw
        // reply rather than an Account.
        MemberService.getInstance().getMemberInfo(params, new ResultCallback() {
            @Override
            void onResult(String result) {
                registView.forgetPwd(result);
            }
        });
    }

    /**
     * Activates the invite (share-to) code for the new user uid.
     */
    public void registInvitedCode(String uid, String inviteCode) {
        // The query is appended straight after the base URL with nothing inserted between them,
        // and the values go in as given. For example, uid "12" and inviteCode "ab" give base +
        // "sid=<post_sid>&uid=12&inviteCode=ab".
        String url = MemberApi.getInstance().getActivateInviteUrl()
                + "sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&uid=" + uid + "&inviteCode=" + inviteCode;
        MemberService.getInstance().loadUrl(url, new ResultCallback() {
            @Override
            void onResult(String result) {
                registView.registInvitedCode(result);
            }
        });
    }

    /**
     * Hands the reply text, or "" on failure, to onResult while the view is still there.
     */
    private abstract class ResultCallback implements RequestCallback<String> {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            if (registView != null) {
                // Mapping null to "" means onResult never receives null, so a success with no body
                // looks the same as a failure to the view.
                onResult(result == null ? "" : result);
            }
        }

        @Override
        public void onFail(String result) {
            if (registView != null) {
                onResult("");
            }
        }

        abstract void onResult(String result);
    }
}
