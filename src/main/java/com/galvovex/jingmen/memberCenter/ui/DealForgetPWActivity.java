/*
 * Lets a user set a new password for the phone number passed in, then reports the outcome as a
 * toast. A click on the submit button runs validateAndSubmit. It checks the two password fields in
 * order and either posts an EventMessages error code on the default EventBus or hands a signed
 * parameter map to ForgetPwdPresenter. The presenter answers through the ForgetPwdView methods:
 * showLoading and hideLoading toggle the button, and forgetComplete posts a success or failure
 * code and closes the screen. receivedForgetPwdEvent turns each code into its toast while the
 * activity is registered, from initView until onDestroy.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.presenter.ForgetPwdPresenter;
import com.galvovex.jingmen.memberCenter.view.ForgetPwdView;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.util.EncryptUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceButton;
import com.galvovex.jingmen.widget.TypefaceEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealForgetPWActivity extends BaseActivity implements ForgetPwdView{
    private String logTag = "DealForgetPWActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;
    @Bind(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;
    @Bind(R.id.forgetpwBtn)
    TypefaceButton forgetpwBtn;

    /**
     * Event type codes shared by the posting methods and receivedForgetPwdEvent. Each case label
     * there must match one of these constants; any other type value is ignored.
     */
    private final int serverErrorCode = 3;//服务器地址连不通
    private final int netErrorCode = 4;//网络连接不好或无网络连接
    private final int emptyInputCode = 5;//输入的密码为空
    private final int emailFormatCode = 6;//邮箱格式错误
    private final int passwordLengthCode = 7;//输入的密码长度错误
    private final int passwordConfirmCode = 8;//两次输入的密码不一致
    private final int forgetSuccessCode = 9;//修改密码成功
    private final int forgetFailCode = 10;//修改密码失败
    /**
     * Read from the launching bundle's "phone" key and used both as the mobile parameter and
     * inside the signed string.
     */
    private String phone;
    private String signKey = "";
    public String PASSWORD;
    public String PASSWORD_CONFIRM;

    private ForgetPwdPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.forgetpdactivity;
    }
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // If the key is absent, phone stays null, and string concatenation then puts the text
        // "null" into the signed string in its place.
        phone = bundle.getString("phone");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.modify_password);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }


    ThemeData themeData=new ThemeData();
    int themeColor;
    @Override
    protected void initView() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The application object must be a ThemeData for this cast to succeed; all theming in
            // this method runs only on API 21 and above.
            themeData = (ThemeData) getApplication();

            // themeGray 1 selects the grey color, and 0 parses the stored themeColor string
            // (Color.parseColor throws on a malformed value). Any other value falls back to the
            // default theme color.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            setStatusBarColorCompat();
        }
        //添加接受消息通知
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new ForgetPwdPresenter(DealForgetPWActivity.this);
    }

    @Override
    public void showLoading() {
        // Disabling the button while a request runs stops further clicks from reaching
        // validateAndSubmit until hideLoading re-enables it.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {

    }

    /**
     * 创建用户信息所填的参数
     */
    private HashMap buildResetParams() {
        try {
            // Raw map with four entries: mobile, the encrypted password, sid and sign.
            HashMap params = new HashMap();
            params.put("mobile", phone);
            params.put("password", EncryptUtil.encrypt(forgetpwPassword.getText().toString()));
            params.put("sid", getResources().getString(R.string.post_sid));
            // Joins sid, phone and the encrypted password with '|'; for example sid S, phone P and
            // ciphertext E give "S|P|E". The password entry holds the same encrypted value, so the
            // signed string and the params agree.
            String b_sign = getResources().getString(R.string.post_sid) + "|" + phone + "|" + EncryptUtil.encrypt(forgetpwPassword.getText().toString());
            LogUtil.log(logTag, TAG + "b_sign created");
            String sign = SignUtil.encrypt(signKey, b_sign);
            LogUtil.log(logTag, TAG + "a_sign created");
            params.put("sign", sign);
            return params;
        } catch (Exception e) {
            // Any exception from encryption, signing or resource lookup yields null, which
            // validateAndSubmit passes to the presenter unchanged.
            return null;
        }
    }

    /**
     * 接受EventBus传来的消息
     *
     * @param eventMessages
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(EventMessages eventMessages) {
        // Each code shows a fixed string resource, and the message text carried in the event is
        // never read. The MAIN thread mode delivers this on the UI thread, where the toast is
        // shown.
        switch (eventMessages.type) {
            case serverErrorCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.SERVER_ERROR_INFO));
                break;
            case netErrorCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.NET_ERROR_INFO));
                break;
            case emptyInputCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
                break;
            case emailFormatCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.EMAIL_FORMATE_ERROR_INFO));
                break;
            case passwordLengthCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.PASSWORD_LENTH_ERROR_INFO));
                break;
            case passwordConfirmCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                break;
            case forgetSuccessCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.FORGETPW_SUCCESS_INFO));
                break;
            case forgetFailCode:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.RORGETPW_FAIL_INFO));
                break;
            default:
                break;
        }
    }

    /**
     * 注销监听
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void forgetComplete(Account account) {
        // A null account counts as failure, as does one whose isSuccess returns false.
        if (account != null&& account.isSuccess()) {
            EventBus.getDefault().post(new EventMessages(forgetSuccessCode,getString(R.string.FORGETPW_SUCCESS_INFO)));//修改成功
        } else {
            EventBus.getDefault().post(new EventMessages(forgetFailCode,getString(R.string.RORGETPW_FAIL_INFO)));//修改失败
        }

        // The screen closes on both outcomes, so after a failure the user must reopen it to try
        // again.
        finish();
    }

    @OnClick(R.id.forgetpwBtn)
    public void onClick(View view) {
        if (R.id.forgetpwBtn == view.getId()) {
            validateAndSubmit();
        }
    }


    /**
     * 对填写的用户信息进行部分简单的验证
     */
    private void validateAndSubmit() {
        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();
        // Checks run in order and stop at the first failure: empty, then length, then match. The
        // text is not trimmed, so spaces count as characters.
        if (PASSWORD.equals("")) {//密码不能为空
            EventBus.getDefault().post(new EventMessages(emptyInputCode,getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
        } else if (PASSWORD.length() < 6 || PASSWORD.length() > 15) {//密码长度不符合
            EventBus.getDefault().post(new EventMessages(passwordLengthCode,getString(R.string.PASSWORD_LENTH_ERROR_INFO)));//密码长度不符合
        } else if (!PASSWORD.equals(PASSWORD_CONFIRM)) {//两次输入不一致
            EventBus.getDefault().post(new EventMessages(passwordConfirmCode,getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));
        } else {
            // Reached only when both fields hold the same string of 6 to 15 characters.
            presenter.forgetPassword(buildResetParams());
        }
    }

}
