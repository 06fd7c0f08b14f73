/*
 * Runs one screen for four phone-number flows: creating an account (flowType 0), resetting a
 * password (flowType 2), and binding or changing the phone of an existing account, chosen by the
 * launch extras. The user asks for a code by SMS or voice call. The presenter's answer starts a
 * one-second Handler countdown, and the register button then checks the typed code either locally
 * or through SMSSDK, whose result comes back over EventBus. Once the code is accepted,
 * submitRegist checks the password and sends the register, reset or bind request. The presenter
 * callbacks then log in automatically or finish the screen. Fields such as phoneNum, verifyCode,
 * the countdowns and the mode flags carry state between these steps.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.beans.ValidateCodeResponse;
import com.galvovex.jingmen.memberCenter.presenter.BindPresenter;
import com.galvovex.jingmen.memberCenter.presenter.LoginPresenter;
import com.galvovex.jingmen.memberCenter.presenter.SmsPresenter;
import com.galvovex.jingmen.memberCenter.view.LoginView;
import com.galvovex.jingmen.memberCenter.view.ModifyInfoView;
import com.galvovex.jingmen.memberCenter.view.RegistView;
import com.galvovex.jingmen.util.DecodeUtil;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.EncryptUtil;
import com.galvovex.jingmen.util.LocationUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.youzan.androidsdk.YouzanSDK;

import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Each presenter is built with this activity as its view, so the three interfaces are how
 * LoginPresenter, SmsPresenter and BindPresenter report back: registComplete, loadvalidateCode,
 * loadVoiceCode, loginComplete, forgetPwd, modifyInfo and hideLoading.
 */
public class NewRegisterActivity2 extends BaseActivity implements LoginView,ModifyInfoView,RegistView {

    //注册
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.edit_phone_num)
    TypefaceEditText editPhoneNum;
    @Bind(R.id.tv_get_code)
    TypefaceTextViewInCircle tvGetGode;
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    @Bind(R.id.edt_regist_code)
    TypefaceEditText edtRegistCode;
    @Bind(R.id.lay_regist_pwd_one)
    LinearLayout layRegistPwdOne;
    @Bind(R.id.lay_regist_pwd_two)
    LinearLayout layRegistPwdTwo;
    @Bind(R.id.edt_regist_pwd_one)
    TypefaceEditText edtRegistPwdOne;
    @Bind(R.id.edt_regist_pwd_two)
    TypefaceEditText edtRegistPwdTwo;
    @Bind(R.id.iv_regist_shareto_code)
    ImageView ivRegistShareToCode;
    @Bind(R.id.edt_regist_shareto_code)
    TypefaceEditText edtRegistShareTToCode;
    @Bind(R.id.lay_regist_shareto_code)
    LinearLayout layRegistSharetoCode;
    @Bind(R.id.tv_vercode_get_null)
    TextView tvVercodeNull;  //我没有接收到
    @Bind(R.id.tv_voice_regist)
    TextView tvVoiceCode; //语音方式获取验证码
    @Bind(R.id.layout_get_code)
    LinearLayout layoutGetCode; //获取验证码的布局
    @Bind(R.id.lay_regist_pwd_show)
    LinearLayout layPwdShow; //  显示或者不显示密码
    @Bind(R.id.iv_regist_pwd_show)
    ImageView ivPwdShow; //眼睛的图片
    @Bind(R.id.tv_role_regist)
    TextView tvRole;

    /**
     * Decides how the register button checks the code. When true, it compares the text with the
     * locally made verifyCode. When false, it uses the decrypted server code or SMSSDK.
     * sendPhoneCode and sendPhoneVoiceCode each set it when their dialog is confirmed.
     */
    private boolean voiceMode = false; //模式true语音   false 短信

    private String msgServerError;
    private String msgNetError;
    private String msgUsernameNull;
    private String msgEmailFormatError;
    private String msgPwdError;
    private String msgPwdConfirmError;
    private String msgRegisterSuccess;
    private String msgRegisterFail;
    private String msgLoginSuccess;
    private String msgLoginFail;
    private LoginPresenter registPresenter;
    private SmsPresenter smsPresenter;
    private EventHandler smsEventHandler;
    /**
     * While this is above zero, checkPhoneNum refuses a new SMS request. Every failure path sets
     * it back to 0 so that the user can try again. The handler lowers it by one each second.
     */
    private int smsCountdownSeconds;

    /**
     * Stays -1 until readArguments reads the isForgetOrRegist extra. The code only acts on 0
     * (register) and 2 (reset).
     */
    private int flowType = -1;
    int pendingAction = -1;

    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     * loadvalidateCode fills it, and onClick decrypts it with cryptoKey before comparing it with
     * the typed code.
     */
    private static String serverVerifyCode = "";
    int themeColor;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    private final String logTag = "NewRegisterActivity2";
    /**
     * Set by loginComplete before it posts the login-success event, so that receivedRegistEvent
     * can put this account into the sticky LoginEvent.
     */
    public Account account = null;

    // Kept apart from NewLoginActivity's event types: that screen stays registered underneath.
    private final int codeServerError = 103;
    private final int codeNetError = 104;
    private final int codeUsernameNull = 105;
    private final int codeEmailFormat = 106;
    private final int codePwdError = 107;
    private final int codePwdConfirmError = 108;
    private final int codeRegisterSuccess = 109;
    /**
     * receivedRegistEvent has no case for this value or for codeLoginFail, so events of these two
     * types show nothing here.
     */
    private final int codeLoginOther = 110;
    private final int codeLoginSuccess = 111;
    private final int codeLoginSuccessAlt = 112;
    private final int codeLoginFail = 113;
    /**
     * Filled only from the forgetPhone extra. initView puts it into the phone box in the reset
     * flow.
     */
    private String forgetPhone;
    private SharedPreferences userPrefs = null;
    private boolean needLoginIntoApp;
    private String countryName;
    private String countryCode;
    private MaterialDialog loadingDialog;
    private BindPresenter bindPresenter = null;
    /**
     * Read from the isBingPhone extra. Wherever the two flags are tested, it is checked before
     * isChangePhone, and both are checked before flowType.
     */
    private boolean isBindPhone = false;
    private boolean isChangePhone = false;
    /**
     * The same key decrypts serverVerifyCode in onClick and signs the reset request in
     * buildModifyPwdParams.
     */
    private String cryptoKey = "";// 验证码/新注册用户第3套秘钥
    private int codeWaitSeconds = 60;// 短信验证码倒计时秒数
    private int codeWaitLimit = 300;// 改用阿里大于短信接口时的倒计时秒数
    /**
     * Copied from the phone box by checkPhoneNum, buildRegisterParams and buildBindParams. It is
     * then reused as the SMSSDK submit number, as the cache key for the server code, and as the
     * login name after registration.
     */
    private String phoneNum;
    /**
     * Starts from the sms_first_use boolean resource. Later, sendPhoneCode sets it to true and
     * sendPhoneVoiceCode sets it to false, and the error status handled in registSucessCallBack
     * can also set it to true.
     */
    private boolean smsFirstUse = false;// 是否使用服务端返回的验证码校验
    private String smsCountryCode;
    /**
     * Set by buildBindParams to the number that is sent. modifyInfo posts an OtherPhoneEvent only
     * when it is non-empty.
     */
    private String otherPhone;
    private int voiceCountdownSeconds;
    private String otherId = null;
    /**
     * True from a successful SMS code answer until the SMS or voice countdown reaches zero. While
     * it is true, a new request keeps the existing verifyCode instead of making a new one.
     */
    private boolean codeVerified;
    /**
     * True from a successful voice-code answer until either countdown ends. While it is true, the
     * voice button ignores taps.
     */
    private boolean voiceCodeSent = false;
    private Bundle intentExtras;
    private boolean isFromVerify = false;
    public String shareToCode; //分享码
    /**
     * Captured by submitRegist from the first password box. It is reused later to store the
     * encrypted password and to log in automatically after registration.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    private boolean pwdVisible = false;

    /**
     * A default instance. buildRegisterParams replaces it with the cached config when one is
     * stored, and then uses its app name for the nickname.
     */
    private ConfigResponse config = new ConfigResponse();
    /**
     * The application context cast to ThemeData. Its themeGray and themeColor values choose the
     * tint that initView applies to the controls.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * A four-character code made locally by EncryptUtil.randomCode. It is sent with the SMS, voice
     * and register requests, and in voice mode the typed code is compared with it directly.
     */
    String verifyCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SMS setup runs after the base class has done its own creation work.
        initSms();
    }

    /**
     * Initializes MobSDK with the app key and secret from resources. It then registers a handler
     * that reposts every SMSSDK callback as an SmsEvent on EventBus, so that registSucessCallBack
     * handles it on the main thread. onDestroy unregisters the handler.
     */
    private void initSms() {
        MobSDK.init(context, getResources().getString(R.string.login_appkey), getResources().getString(R.string.login_appsecret));
        smsEventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                EventBus.getDefault().post(new EventMessages.SmsEvent(event, result, data));
            }
        };
        SMSSDK.registerEventHandler(smsEventHandler); // 注册短信回调
        smsFirstUse = context.getResources().getBoolean(R.bool.sms_first_use);
    }

    /**
     * Handles SMSSDK results. When a submitted code is accepted, it goes on to submitRegist. When
     * a code has been sent, it shows a toast and starts the SMS countdown (handler message 1)
     * after one second. On an error, the status in the Throwable's JSON message decides the next
     * step: either the buttons are unlocked, or the presenter's own code request is tried instead
     * with the longer codeWaitLimit countdown. A null error payload takes that fallback as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registSucessCallBack(EventMessages.SmsEvent receivedEvent) {
        int event = receivedEvent.event;
        int result = receivedEvent.result;
        Object data = receivedEvent.data;
        LogUtil.debug(logTag, "event===" + event + ",result===" + result + ",data===" + data);
        // Becomes true only after a code submission. As a result, only the other completed events
        // start the countdown below.
        boolean isOtherError = false;
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                submitRegist();
                isOtherError = true;
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                //获取验证码成功
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "验证码已发送");
                isOtherError = false;

            }
            if (!isOtherError) {
                Message message = handler.obtainMessage(1);
                handler.sendMessageDelayed(message, 1000); // 开始倒计
            }
            dismissLoadingDialog();
        } else if (result == SMSSDK.RESULT_ERROR) {

            if (data != null) {
                try {
                    // If data is not a Throwable whose message is JSON, the cast or the parse
                    // throws. The empty catch then swallows the error, nothing is shown, and
                    // control still reaches the final dismiss.
                    Throwable throwable = (Throwable) data;

                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail");//错误描述
                    int status = object.optInt("status");//错误代码
                    // This status switches to checking the server code and re-enables the get-code
                    // and register buttons. It returns early only when a detail text exists, and
                    // that return skips the dismiss at the end of the method.
                    if (status == 468) {
                        smsFirstUse = true;
                        layoutGetCode.setClickable(true);
                        layoutGetCode.setFocusable(true);
                        btnRegist.setClickable(true);
                        btnRegist.setFocusable(true);
                        if (!TextUtils.isEmpty(des)) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), des);
                            return;
                        }
                    } else if (status == 477 || status == 476 || status == 458 || status == 459 || status == 460 || status == 461 || status == 462 || status == 463 || status == 464 || status == 465 || status == 472 || status == 473 || status == 478 || status == 500 || status == 467) {
                        LogUtil.info("=====status===" + status, "===调用阿里大于短信接口==");

                        smsCountdownSeconds = codeWaitLimit;
                        smsPresenter.getValidateCode(buildSmsParams(countryCode, editPhoneNum.getText().toString()));
                    }
                } catch (Exception e) {

                }
            } else {

                smsCountdownSeconds = codeWaitLimit;
                smsPresenter.getValidateCode(buildSmsParams(countryCode, editPhoneNum.getText().toString()));

            }

        }
        // Reached by the completed and error paths alike, so the loading dialog from sendPhoneCode
        // closes whatever the outcome, apart from the early return above.
        dismissLoadingDialog();
    }

    /**
     * The single click entry for the six bound views, dispatched by view id. Every case except the
     * back arrow first drops fast repeat taps through ClickGuard.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.btn_regist, R.id.lay_regist_pwd_show,  R.id.layout_get_code, R.id.tv_login_country_code, R.id.tv_voice_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                this.onBackPressed();
                break;
            case R.id.btn_regist:   //注册type==0    忘记密码type==2
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The trimmed phone must be non-empty and at most 11 characters. For example, a
                // 12-digit entry stops here with the phone-error toast and no request is sent.
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {

                    new MaterialDialog.Builder(context).content(getResources().getString(R.string.login_input_mobile)).positiveText(getString(R.string.base_sure)).positiveColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                    return;
                } else if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                    return;
                }
                //忘记密码时，判断password是否合法  6-18
                if (flowType == 2) {
                    // Only the reset flow checks the new password at this point. For registration,
                    // submitRegist applies the same 6 to 18 character rule once the code has been
                    // accepted.
                    if (StringUtils.isEmpty(edtRegistPwdOne.getText().toString())) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.str_input_new_pwd));
                        return;
                    } else if (!StringUtils.isEmpty(edtRegistPwdOne.getText().toString())
                            && (edtRegistPwdOne.getText().toString().length() < 6 || edtRegistPwdOne.getText().toString().length() > 18)) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_pwd_error));
                        return;
                    }
                }

                //判断验证码是否为空
                if (!StringUtils.isEmpty(edtRegistCode.getText().toString())) {
                    String codeVerify = edtRegistCode.getText().toString();
                    if (codeVerify.length() <= 0) {
                        new MaterialDialog.Builder(context).content(getResources().getString(R.string.please_input_mm_code)).positiveText(getString(R.string.base_sure)).positiveColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        return;
                    }
                    String serVerifyCode = "";

                    if (voiceMode) {

                        if (!TextUtils.isEmpty(edtRegistCode.getText().toString()) && edtRegistCode.getText().toString().equals(verifyCode)) {
                            submitRegist();
                        } else {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                        }

                    } else if (smsFirstUse && serverVerifyCode != null && serverVerifyCode.length() > 0) {

                        try {
                            // If decryption throws, serVerifyCode stays as it was initialized, so
                            // the comparison below fails for any typed code and the wrong-code
                            // toast is shown.
                            serVerifyCode = SignUtil.decrypt(cryptoKey, serverVerifyCode);
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        if (serVerifyCode.equalsIgnoreCase(codeVerify.toLowerCase())) {
                            submitRegist();
                        } else {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_error));
                        }
                    } else {
                        // Uses the country code and phoneNum stored by the earlier request, not
                        // the current contents of the box, so editing the number after requesting
                        // a code does not change what is checked.
                        SMSSDK.submitVerificationCode(smsCountryCode, phoneNum, codeVerify);
                    }
                } else {
                    // Reached when the code box is empty.
                    new MaterialDialog.Builder(context).content(getResources().getString(R.string.please_input_mm_code)).positiveText(getString(R.string.base_sure)).positiveColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                }
                break;
            case R.id.lay_regist_pwd_show:          //密码显示或者隐藏
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // Flips the flag, then swaps the eye icon and switches the first password box
                // between plain and masked text. The confirm box is left unchanged.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {

                    Glide.with(context).load(R.drawable.icon_eye_open).asBitmap().placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPwdShow);

                    edtRegistPwdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(context).load(R.drawable.icon_eye_close).asBitmap().placeholder(R.drawable.icon_eye_close).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPwdShow);
                    edtRegistPwdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;


            case R.id.layout_get_code:  //获取验证码
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // checkPhoneNum applies the countdown guard and the phone checks before any
                // request is sent.
                checkPhoneNum();
                break;

            case R.id.tv_login_country_code:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The current code is passed along so that the chooser can show it. The choice
                // comes back as a sticky CountryCodeEvent handled by getCountryCode, not as an
                // activity result.
                Intent intent = new Intent(context, CountryCodeChoiceActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putString("currentCode", countryCode);
                intent.putExtras(mbundle);

                startActivity(intent);
                break;
            case R.id.tv_voice_regist:  //语音验证码
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Ignored while a voice code is counting down.
                if (voiceCodeSent) {
                    return;

                }

                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {

                    new MaterialDialog.Builder(context).content(getResources().getString(R.string.login_input_mobile)).positiveText(getString(R.string.base_sure)).positiveColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                    return;
                } else if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim()) && editPhoneNum.getText().toString().trim().length() > 11) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                    return;
                }
                if (editPhoneNum.getText() != null && editPhoneNum.getText().toString() != null && editPhoneNum.getText().toString().length() <= 11) {

                    // The voice button stays unclickable until loadVoiceCode answers, which sets
                    // it clickable again whether the request worked or failed.
                    tvVoiceCode.setClickable(false);
                    // Keeps the current code when one was already sent, so a code the user has
                    // received still matches verifyCode.
                    if (!voiceCodeSent && !codeVerified) {
                        verifyCode = EncryptUtil.randomCode(4); //生成4位验证码
                    }
                    sendPhoneVoiceCode();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 检测手机号码的合法性，合法时发送短信验证码
     */
    public void checkPhoneNum() {

        // Returns silently while the SMS countdown is running, so repeated taps cannot start a
        // second request.
        if (smsCountdownSeconds > 0) {
            return;
        }

        phoneNum = editPhoneNum.getText().toString();
        if (editPhoneNum.getText() == null || phoneNum == null || phoneNum.length() <= 0) {

            new MaterialDialog.Builder(context).content(phoneNum != null && phoneNum.length() > 0 ? phoneNum + "\n" : "" + getResources().getString(R.string.login_input_mobile)).positiveText(getString(R.string.base_sure)).positiveColor(themeColor).negativeText(getString(R.string.base_cancle)).negativeColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            return;
        }

        // This only shows a toast and does not return. What keeps a number longer than 11 from
        // being sent is the length condition on the next check.
        if (editPhoneNum.getText() != null && phoneNum != null && phoneNum.length() > 11 && phoneNum.length() > 0) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
        }

        if (editPhoneNum.getText() != null && phoneNum != null && phoneNum.length() <= 11) {
            // A fresh four-character code is made only when no earlier SMS or voice code is still
            // counting down.
            if (!codeVerified && !voiceCodeSent) {
                verifyCode = EncryptUtil.randomCode(4); //生成4位验证码
            }
            sendPhoneCode();
        }
    }


    /**
     * Asks the user to confirm the number first. The request starts only from the dialog's
     * positive button, so cancelling sends nothing and leaves smsCountdownSeconds at 0.
     */
    public void sendPhoneCode() {
        String dialigLocal = String.format(ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert), editPhoneNum.getText().toString());
        String confimLocal = editPhoneNum.getText().toString().trim() + "\n" + getResources().getString(R.string.register_send_code);


        new MaterialDialog.Builder(context).content(confimLocal).positiveText(getString(R.string.base_sure)).positiveColor(themeColor).negativeText(getString(R.string.base_cancle)).negativeColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Switches to SMS mode and to server-code checking, so the register button later
                // decrypts serverVerifyCode rather than calling SMSSDK.
                voiceMode = false;
                smsFirstUse = true;  // true代表短信
                showLoadingDialog("发送验证码中...");
                if (smsFirstUse) {
                    // Set before the request, so the countdown that loadvalidateCode starts on
                    // success counts down from codeWaitSeconds. For example, 60 shows 59 after the
                    // first second.
                    smsCountdownSeconds = codeWaitSeconds;
                    LogUtil.info("======showTime======", "" + smsFirstUse + smsCountdownSeconds);
                    // The answer arrives in loadvalidateCode, which closes this loading dialog.
                    smsPresenter.getValidateCode(buildSmsParams(countryCode, editPhoneNum.getText().toString())); //阿里大于短信接口
                } else {
                    smsCountdownSeconds = codeWaitSeconds;
                    LogUtil.info("======showTime======", "" + smsFirstUse + smsCountdownSeconds);
                    smsFirstUse = true;
                    smsCountryCode = countryCode.substring(2, countryCode.length());
                    LogUtil.debug(TAG, TAG + ",countryCodeForSMSSDK:" + smsCountryCode);
                    SMSSDK.getVerificationCode(smsCountryCode, editPhoneNum.getText().toString().trim());//叩开短信接口
                }

            }
        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    /**
     * Works like the SMS path, with a confirm dialog first. Confirming switches to voice mode, so
     * the register button then compares against the local verifyCode. The number is sent with the
     * country code in front, and the answer goes to loadVoiceCode.
     */
    public void sendPhoneVoiceCode() {
        new MaterialDialog.Builder(context).content(editPhoneNum.getText().toString().trim() + "\n" + getResources().getString(R.string.register_send_code)).positiveText(getString(R.string.base_sure)).positiveColor(themeColor).negativeText(getString(R.string.base_cancle)).negativeColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                voiceMode = true;
                smsFirstUse = false;
                voiceCountdownSeconds = codeWaitSeconds; // 语音验证码
                smsPresenter.getVoiceCode(buildVoiceCodeParams(countryCode + editPhoneNum.getText().toString())); //阿里大于语音验证
            }
        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    /**
     * Drives both countdowns, one message per second. Message 1 runs the SMS timer on the get-code
     * label, and message 2 runs the voice timer on the hint text. Each step posts the next one
     * while time remains. At zero, both sent flags are cleared so that the next request makes a
     * new code. For example, starting from 60, the label shows 59 after one second and the retry
     * text after the sixtieth message.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {//发送短信倒计时
                case 1:
                    smsCountdownSeconds--;
                    tvGetGode.setText(smsCountdownSeconds + "");
                    if (smsCountdownSeconds > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        // Clears the voice flag as well, because either countdown ending allows a
                        // new code to be made.
                        codeVerified = false;  //发送验证码是否成功的标志
                        voiceCodeSent = false;
                        smsCountdownSeconds = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                    }
                    break;
                case 2:
                    voiceCountdownSeconds--;
                    String dialogTitle;
                    dialogTitle = String.format(ReaderApplication.getInstace().getResources().getString(R.string.redister_voice_alert), voiceCountdownSeconds + "");
                    tvVercodeNull.setText(dialogTitle);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    // The voice button is hidden for the whole voice countdown and shown again
                    // when it reaches zero.
                    tvVoiceCode.setVisibility(View.GONE);
                    if (voiceCountdownSeconds > 0) {
                        Message message = handler.obtainMessage(2);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        codeVerified = false;
                        voiceCodeSent = false;
                        voiceCountdownSeconds = 0;
                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 阿里云大于短信接口
     */
    private HashMap<String, String> buildSmsParams(String countryCode, String phoneNum) {
        // The request carries the locally made verifyCode together with the sid and app name from
        // resources, the country code and the mobile number.
        String sid, appName;
        sid = getResources().getString(R.string.post_sid);
        appName = getResources().getString(R.string.app_name);

        Map param = new HashMap();
        param.put("sid", sid);
        param.put("appName", appName);
        param.put("countryCode", countryCode);
        param.put("mobile", phoneNum);
        param.put("verifyCode", verifyCode);
        SimpleDateFormat format = new SimpleDateFormat("");
        System.out.println("" + format.format(new Date()));  //获取当前时间戳


        // The map is created as a HashMap, so this cast holds.
        return (HashMap<String, String>) param;
    }

    /**
     * Builds the voice-code request from the sid, the full number, verifyCode and a sign. The sign
     * comes from EncryptUtil.encode of the joined fields, encrypted twice. If signing throws, the
     * map is returned without a sign.
     */
    private HashMap<String, String> buildVoiceCodeParams(String fullPhone) {
        String sid, appName;
        Map param = new HashMap();
        sid = getResources().getString(R.string.post_sid);
        appName = getResources().getString(R.string.app_name);
        param.put("sid", sid);
        param.put("phone", fullPhone);
        param.put("code", verifyCode);

        // 去掉国家码后的手机号
        String voicePhone;
        // Removes as many leading characters as countryCode has. For example, countryCode 0086 and
        // the full number 008612345678901 give 12345678901. The result is cached under voicephone.
        if (fullPhone.length() > 0 && countryCode != null) {
            voicePhone = fullPhone.substring(countryCode.length(), fullPhone.length());
        } else {
            voicePhone = "";
        }

        mCache.put("voicephone", voicePhone);
        SimpleDateFormat format = new SimpleDateFormat("");
        System.out.println("" + format.format(new Date()));  //获取当前时间戳

        String reversionPhone = sid + fullPhone + verifyCode + format.format(new Date());
        String encodedString;
        try {
            encodedString = EncryptUtil.encode(reversionPhone);

            String onceEncrypted = EncryptUtil.encrypt(encodedString);
            encodedString = EncryptUtil.encrypt(onceEncrypted);
            LogUtil.info("=======VoiceCode=encodedString=", "" + encodedString);
            param.put("sign", encodedString);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return (HashMap<String, String>) param;
    }


    /**
     * Reads the launch extras. The flags set here decide the title, which rows initView hides and
     * which request submitRegist sends. Bundle.getInt gives 0 when isForgetOrRegist is absent,
     * which selects registration.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        this.intentExtras = bundle;
        flowType = intentExtras.getInt("isForgetOrRegist"); // 0 注册  2 忘记密码
        if (intentExtras.containsKey("forgetPhone"))
            forgetPhone = intentExtras.getString("forgetPhone");
        needLoginIntoApp = intentExtras.getBoolean("need_login_into_app", false);
        isBindPhone = intentExtras.getBoolean("isBingPhone", false);
        isChangePhone = intentExtras.getBoolean("isChangePhone", false);
        otherId = intentExtras.getString("otherID", "");
        isFromVerify = intentExtras.getBoolean("isFromVerify", false);
    }

    @Override
    protected String getTitleText() {
        // A bind takes priority, then a change, then flowType: 0 gives the create-account title
        // and any other value gives the modify-password title. The bind case also shows tvRole, so
        // this needs the views to be bound already.
        if (isBindPhone) {
            tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(R.string.other_bing_phone_title);
        } else if (isChangePhone) {
            return getResources().getString(R.string.other_bing_phone_again_text);
        } else {
            if (flowType == 0) {
                return getResources().getString(R.string.login_create_user);
            } else {
                return getString(R.string.modify_password);
            }
        }
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Caches the message strings, tints the controls with the theme color, registers with
     * EventBus, creates the presenters and hides rows to suit the flow. Clicks and callbacks rely
     * on the presenters and the registration set up here.
     */
    @Override
    protected void initView() {
        msgServerError = getResources().getString(R.string.SERVER_ERROR_INFO);
        msgNetError = getResources().getString(R.string.NET_ERROR_INFO);
        msgUsernameNull = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        msgEmailFormatError = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        msgPwdError = getResources().getString(R.string.login_pwd_error);
        msgPwdConfirmError = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        msgRegisterSuccess = getResources().getString(R.string.login_register_success);
        msgRegisterFail = getResources().getString(R.string.login_register_fail);
        msgLoginSuccess = getResources().getString(R.string.login_success);
        msgLoginFail = getResources().getString(R.string.login_fail);
        // themeColor is only computed on API 21 and later. On older devices it stays 0 for all of
        // the tinting below.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A themeGray of 1 picks the grey color, 0 parses the theme's color string, and any
            // other value uses the default theme color.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            setStatusBarColorCompat();
        }

        // Paired with the unregister call in onDestroy. The SmsEvent, EventMessages and
        // CountryCodeEvent subscribers receive nothing before this call.
        EventBus.getDefault().register(this);
        registPresenter = new LoginPresenter(this, this);
        registPresenter.start();
        smsPresenter = new SmsPresenter(this);
        bindPresenter = new BindPresenter(this);
        bindPresenter.start();

        // Bind and change hide both password rows and the share-code row. Register hides only the
        // confirm row. Reset puts forgetPhone into the phone box and hides the confirm row and the
        // share-code row.
        if (isBindPhone || isChangePhone) {
            if (isBindPhone) btnRegist.setText(getResources().getString(R.string.finish));
            if (isChangePhone) btnRegist.setText(getResources().getString(R.string.finish));
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else {
            if (flowType == 0) {
                btnRegist.setText(getResources().getString(R.string.str_register));
                layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                editPhoneNum.setText(forgetPhone);
                edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
                layRegistPwdTwo.setVisibility(View.GONE);
                layRegistSharetoCode.setVisibility(View.GONE);
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        }

        // With the grey theme, the share icon is loaded through Glide's grayscale transformation.
        if (theme.themeGray == 1) {
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_login_share_to_people))
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).into(ivRegistShareToCode);
        }
        tvVoiceCode.setTextColor(themeColor);

        // The register button's background is built from a rounded shape filled and outlined in
        // the theme color, passed to BitmapUtils.createSelector together with three references to
        // one fixed drawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        gradientDrawable.setCornerRadius(15);
        gradientDrawable.setStroke(1, themeColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.createSelector(this, gradientDrawable, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable
                .first_quick_customize_ok_press));
        // Assumes that the get-code label's background is a GradientDrawable. The cast throws
        // otherwise.
        GradientDrawable tv_get_code = (GradientDrawable) tvGetGode.getBackground();
        tv_get_code.setStroke(1, themeColor);
        tvGetGode.setTextColor(themeColor);
        GradientDrawable editext_cursor = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
        editext_cursor.setColor(themeColor);
        editext_cursor.setSize(4, 20);




        // Uses reflection to write the tinted cursor into TextView's private mCursorDrawableRes on
        // each edit box. Any failure is caught silently, and the box keeps its current cursor.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(edtRegistPwdOne, editext_cursor);
            f.set(edtRegistPwdTwo, editext_cursor);
            f.set(edtRegistShareTToCode, editext_cursor);
            f.set(editPhoneNum, editext_cursor);
            f.set(edtRegistCode, editext_cursor);
        } catch (Exception e) {

        }

    }

    @Override
    protected void initData() {
        // Expects a decoded "name,code" pair. Any other shape falls back to an empty name and the
        // code 0086. If the decoded text is empty, both values stay null until a CountryCodeEvent
        // arrives.
        String defaultCountryCode = DecodeUtil.decode(getResources().getString(R.string.selected_default_contry));
        if (!StringUtils.isEmpty(defaultCountryCode)) {
            String[] strArray = defaultCountryCode.split(",");
            if (strArray != null && strArray.length == 2) {
                countryName = strArray[0];
                countryCode = strArray[1];
            } else {
                countryName = "";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        // Makes the first code, so that verifyCode is never empty when a request is sent before
        // any countdown.
        verifyCode = EncryptUtil.randomCode(4); //生成4位验证码
    }

    /**
     * 注册登录完成
     */
    @Override
    public void registComplete(Account account) {
        // Handles the answer to smsPresenter.regist. On success without a share code, it stores
        // the encrypted password and logs in straight away. With a share code, it first registers
        // the invitation, and registInvitedCode logs in after that. Every failure turns the
        // register button back on, because submitRegist disabled it.
        dismissLoadingDialog();
        if (account != null) {
            if (account.isSuccess()) {
                // shareToCode was read from its box by submitRegist, so it is not null here.
                if (StringUtils.isEmpty(shareToCode.trim())) {
                    userPrefs.edit().putString("password", EncryptUtil.encrypt(PASSWORD)).apply();
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_andlogin));
                    registPresenter.login(buildPasswordParams(phoneNum, PASSWORD));
                } else {
                    smsPresenter.registInvitedCode(account.getUid() + "", shareToCode);
                }
            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                String registFail = getResources().getString(R.string.login_register_fail_simple);
                //如果返回的有错误信息,就显示。没有就不显示
                registFail += !StringUtils.isEmpty(account.getMsg()) ? "," + account.getMsg() : "";
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), registFail);
            }
        } else {
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgRegisterFail);
        }
    }

    @Override
    public void registInvitedCode(String result) {
        // A rejected invitation is only reported in a toast. Whatever the result, the login below
        // still runs after 2000 ms, so registration continues even when the share code is refused.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean status = jsonObject.optBoolean("success");
            if (!status) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), jsonObject.optString("msg"));
            }
            LogUtil.debug(TAG, TAG + "-registInvitedCode-0-");
        } catch (Exception e) {
            LogUtil.debug(TAG, TAG + "-registInvitedCode-1-");
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.shareto_code_error));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.debug(TAG, TAG + "-registInvitedCode-2-");
                        // Stores the same encrypted password that loginComplete stores again after
                        // a successful login.
                        userPrefs.edit().putString("password", EncryptUtil.encrypt(PASSWORD)).apply();
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_andlogin));
                        registPresenter.login(buildPasswordParams(phoneNum, PASSWORD));
                        dismissLoadingDialog();
                    }
                });
            }
        }, 2000);
    }


    @Override
    public void loadVoiceCode(String result) {
        // Turns the get-code and register buttons back on before looking at the result, so any
        // answer, good or bad, unlocks them.
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();
        // An empty result is treated as a network failure. Otherwise a success marks voiceCodeSent
        // and starts the voice countdown (message 2) after one second.
        if (!StringUtils.isEmpty(result)) {
            ValidateCodeResponse validateCodeResponse = ValidateCodeResponse.objectFromData(result);
            if (validateCodeResponse != null) {
                if (validateCodeResponse.success) {
                    voiceCodeSent = true;
                    tvVoiceCode.setClickable(true);
                    Message message = handler.obtainMessage(2);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    voiceCodeSent = false;
                    tvVoiceCode.setClickable(true);
                    voiceCountdownSeconds = 0;
                    if (mCache == null) mCache = CacheManager.getInstance(this);
                    try {
                        // The failure text is read from a JSON msg field when the message parses
                        // as JSON, and is shown as it is otherwise.
                        JSONObject jsonObject = new JSONObject(validateCodeResponse.msg);
                        String msg = jsonObject.optString("msg");
                        LogUtil.debug(TAG, TAG + ",response.msg,+" + validateCodeResponse.msg);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msg);
                    } catch (Exception e) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg);
                    }
                }
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));
        }
    }


    @Override
    public void loginComplete(Account account, boolean isLoginOthers) { //账号，密码登录成功
        // Handles the answer to registPresenter.login. Nothing further happens when isLoginOthers
        // is true. A null account shows a message and closes the screen.
        if (account != null) {
            LogUtil.debug(TAG, TAG + "-loginComplete-" + new Gson().toJson(account));

            // Stored before the success event is posted, because that event reaches this
            // activity's own receivedRegistEvent, which forwards this.account.
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    // receivedRegistEvent handles this type by marking the app as logged in,
                    // posting a sticky LoginEvent and finishing.
                    EventBus.getDefault().post(new EventMessages(codeLoginSuccess, getResources().getString(R.string.login_success)));
                    userPrefs.edit().putString("password", EncryptUtil.encrypt(PASSWORD)).apply();
                    BehaviorReporter.getInstance().report("1", account.getUid() + "");
                    EventBus.getDefault().postSticky(new EventMessages.LoginEvent2(true));

                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                    }
                    finish();

                    // Passing 0 for both animations closes the screen without a transition.
                    overridePendingTransition(0, 0);
                } else {
                    EventBus.getDefault().post(new EventMessages(codeLoginFail, account.getMsg()));
                }
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }


    //刷新验证码的显示信息
    @Override
    public void loadvalidateCode(String result) {
        // Handles the answer to the SMS code request. Success sets codeVerified, keeps the
        // returned encrypted code in serverVerifyCode and in the cache under phoneNum, and starts
        // the SMS countdown.
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();
        if (!StringUtils.isEmpty(result)) {
            ValidateCodeResponse validateCodeResponse = ValidateCodeResponse.objectFromData(result);
            if (validateCodeResponse != null) {
                if (validateCodeResponse.success) {
                    codeVerified = true;
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.register_vercode_success));
                    serverVerifyCode = validateCodeResponse.code;
                    if (mCache == null) {
                        mCache = CacheManager.getInstance(this);
                    }
                    mCache.put(phoneNum, serverVerifyCode);
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    // On failure the countdown goes back to 0 so the user can ask again. Any code
                    // cached earlier for this number is reloaded, so a code sent before can still
                    // be checked.
                    codeVerified = false;
                    smsCountdownSeconds = 0;
                    if (mCache == null) mCache = CacheManager.getInstance(this);
                    serverVerifyCode = mCache.getString(phoneNum);

                    try {
                        JSONObject jsonObject = new JSONObject(validateCodeResponse.msg);
                        String msg = jsonObject.optString("msg");
                        LogUtil.debug(TAG, TAG + ",response.msg,+" + validateCodeResponse.msg);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msg);
                    } catch (Exception e) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg);

                    }

                }
            }
        } else {
            // An empty result is treated as a network failure and likewise allows an immediate
            // retry.
            smsCountdownSeconds = 0;
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void forgetPwd(String result) {
        // Handles the answer to the reset request. After the toast, the screen closes in every
        // case, whether the reset worked or failed.
        dismissLoadingDialog();
        Account account = Account.objectFromData(result);

        if (account != null && account.isSuccess()) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
        } else if (account != null && !account.isSuccess() && result != null && result.length() > 0) {

            // A failed answer that has a body is parsed a second time to read its msg field for
            // the toast.
            ValidateCodeResponse validateCodeResponse = ValidateCodeResponse.objectFromData(result);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg + "");
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        finish();
    }

    //注册请求参数
    private HashMap<String, String> buildRegisterParams() {
        // The password is encrypted with EncryptUtil before it goes into the request.
        String pwd = EncryptUtil.encrypt(edtRegistPwdOne.getText().toString());
        Map param = new HashMap();


        // A cached config replaces the default one when it is present, non-empty and not the text
        // "null", so its app name is used.
        String bakConfig = mCache.getString("cache_config");
        String appName = getString(R.string.app_name);

        if (bakConfig != null && !"null".equalsIgnoreCase(bakConfig) && bakConfig.length() > 0) {
            config = ConfigResponse.objectFromData(bakConfig);
        }
        if (config != null && config.getAppName() != null) {
            appName = config.getAppName();
        }
        // The nickname is at most six characters of the app name followed by the last six digits
        // of the phone. For example, Readerapp and 12345678901 give Reader678901.
        appName = (appName.length() > 6) ? appName.substring(0, 6) : appName;

        phoneNum = editPhoneNum.getText().toString();
        param.put("nickName", appName + phoneNum.substring(phoneNum.length() - 6, phoneNum.length()));
        param.put("countryCode", countryCode);
        if (phoneNum != null) {

        } else {
            phoneNum = mCache.getString("voicephone");
        }
        param.put("mobile", phoneNum);
        param.put("password", pwd);
        // The locally made code is sent in every mode, including when SMSSDK checked the code.
        param.put("verifyCode", verifyCode);
        param.put("sid", getResources().getString(R.string.post_sid));
        param.put("owncity", LocationUtil.getCity());
        // otherID comes from the launch extras and is sent only when it is non-empty.
        if (!StringUtils.isEmpty(otherId)) {
            param.put("otherID", otherId);
        }
        return (HashMap<String, String>) param;
    }

    private void submitRegist() {
        // Runs only after the code has been accepted. The button stays disabled during the
        // request. The early returns below, the failure paths of registComplete and hideLoading
        // turn it back on.
        btnRegist.setClickable(false);
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();
        //进行参数处理
        if (isBindPhone || isChangePhone) {
            // Bind and change hide the password rows, so only the 18-character upper limit applies
            // here.
            if (PASSWORD.length() > 18) {
                EventBus.getDefault().post(new EventMessages(codePwdError, msgPwdError));
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                return;
            }
        } else {
            if (PASSWORD.equals("")) {
                // Posted to this activity's own receivedRegistEvent, which shows the matching
                // toast.
                EventBus.getDefault().post(new EventMessages(codeUsernameNull, msgUsernameNull));
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                return;
            }

            // Other flows need 6 to 18 characters. For example, a 5-character password stops here
            // with the password-error toast.
            if (PASSWORD.length() < 6 || PASSWORD.length() > 18) {
                EventBus.getDefault().post(new EventMessages(codePwdError, msgPwdError));
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                return;
            }
        }

        // Bind and change both go through requestBindPhone. Otherwise flowType picks register (0)
        // or reset (2). Any other flowType sends nothing, and the button stays disabled.
        if (isBindPhone) {
            String mes = getResources().getString(R.string.other_binging_phone);
            showLoadingDialog(mes);
            requestBindPhone();
        } else if (isChangePhone) {
            String mes = getResources().getString(R.string.other_changing_phone);
            showLoadingDialog(mes);
            requestBindPhone();
        } else if (flowType == 0) {
            String mes = getResources().getString(R.string.login_registering);
            showLoadingDialog(mes);
            smsPresenter.regist(buildRegisterParams());
        } else if (flowType == 2) {
            String mes = getResources().getString(R.string.login_pwd_modifying);
            showLoadingDialog(mes);
            smsPresenter.forgetPwd(buildModifyPwdParams());
        }

    }

    private HashMap<String, String> buildModifyPwdParams() {

        try {

            Map param = new HashMap();
            String mobile;
            // When countryCode is empty or 0086, the bare number is sent. Otherwise the country
            // code is put in front, so 0044 and 7700900000 give 00447700900000.
            if (StringUtils.isEmpty(countryCode) || countryCode.equals("0086")) {
                mobile = phoneNum;
                param.put("mobile", mobile);
            } else {

                mobile = countryCode + phoneNum;
                param.put("mobile", mobile);
            }
            param.put("password", EncryptUtil.encrypt(edtRegistPwdOne.getText().toString()));
            param.put("sid", getResources().getString(R.string.post_sid));
            // The sign is sid, mobile and encrypted password joined with "|", then encrypted with
            // cryptoKey through SignUtil.
            String fpVer = getResources().getString(R.string.post_sid) + "|" + mobile + "|" + EncryptUtil.encrypt(edtRegistPwdOne.getText().toString());



            fpVer = SignUtil.encrypt(cryptoKey, fpVer);
            LogUtil.debug(logTag, TAG + "a_sign:" + fpVer);


            param.put("sign", fpVer);

            return (HashMap<String, String>) param;
        } catch (Exception e) {
            // Any exception while building returns null, and submitRegist passes that null
            // straight to forgetPwd.
            return null;
        }
    }

    /**
     * Builds the parameters for the automatic login after registration. The password is encrypted
     * before sending, and accountName is the stored phoneNum.
     */
    private HashMap<String, String> buildPasswordParams(String accountName, String password) {
        String pwdToSend = EncryptUtil.encrypt(password);
        Map param = new HashMap();
        param.put("countryCode", countryCode);
        param.put("mobile", accountName);
        param.put("password", pwdToSend);
        param.put("sid", getResources().getString(R.string.post_sid));
        return (HashMap<String, String>) param;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(EventMessages receivedEvent) {
        // Receives the EventMessages that this screen posts, as well as any others on the bus.
        // Types with no case here do nothing.
        int type = receivedEvent.type;
        switch (type) {
            case codeServerError:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgServerError);
                break;
            case codeNetError:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgNetError);
                break;
            case codeUsernameNull:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgUsernameNull);
                break;
            case codeEmailFormat:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgEmailFormatError);
                break;
            case codePwdError:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgPwdError);
                break;
            case codePwdConfirmError:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgPwdConfirmError);
                break;
            case codeRegisterSuccess:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msgRegisterSuccess);
                break;
            case codeLoginSuccess:
            case codeLoginSuccessAlt:
                // Both login-success types mark the app as logged in, post a sticky LoginEvent
                // with the account saved by loginComplete, and close the screen.
                readApp.isLogins = true;
                EventBus.getDefault().postSticky(new EventMessages.LoginEvent(account));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                finish();
                break;
        }
    }

    private void showLoadingDialog(String progressTitle) {
        // Not cancelable and indeterminate. Each call makes a new dialog and overwrites the field,
        // so only the latest dialog can be dismissed.
        loadingDialog = new MaterialDialog.Builder(this).content(progressTitle).cancelable(false).widgetColor(themeColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    private void dismissLoadingDialog() {
        // Does nothing when no dialog exists or it has already closed, so callbacks that overlap
        // can each call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCountryCode(EventMessages.CountryCodeEvent event) {
        // Sticky, so a choice posted while this screen was in the background is delivered once it
        // is registered. Removing the sticky event afterwards stops the same choice from being
        // delivered again.
        countryName = event.countryName;
        countryCode = event.countryCode;

        if (countryName.equals(""))
            countryName = "";
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void modifyInfo(String result) {
        // Handles the answer to the bind or change request. Only a parsed success flag acts: it
        // shows the matching message, closes the dialog and finishes. A flag of false does nothing
        // here, and a parse error only shows the failure message.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean status = jsonObject.optBoolean("success");
                if (status) {
                    String mes = "";
                    if (isBindPhone) {
                        mes = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (isChangePhone) {
                        mes = getResources().getString(R.string.other_changing_phone_succes);
                    }
                    if (!StringUtils.isEmpty(mes)) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), mes);
                    }
                    dismissLoadingDialog();
                    if (!StringUtils.isEmpty(otherPhone)) {
                        EventBus.getDefault().postSticky(new EventMessages.OtherPhoneEvent(countryCode, phoneNum));
                    }
                    // When the isMustBingPhone resource is "1", a first bind continues to
                    // PersonalInfoActivity, while a phone change does not.
                    if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        if (!isChangePhone) {
                            Intent intent = new Intent();
                            intent.setClass(context, PersonalInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                    finish();
                }
            } catch (Exception e) {
                String mes = "";
                if (isBindPhone) {
                    mes = getResources().getString(R.string.other_binging_phone_fail);
                } else if (isChangePhone) {
                    mes = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isEmpty(mes)) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), mes);
                }
            }
        }
        LogUtil.debug(TAG, TAG + ",modifyInfo:" + result);
    }


    //绑定手机
    private void requestBindPhone() {
        // buildBindParams reads the uid from getAccountInfo, so this needs a logged-in account.
        HashMap params = buildBindParams(getAccountInfo());
        bindPresenter.bindPhone(params);
    }

    private HashMap buildBindParams(Account account) {

        // The password sent is the value cached under thirdCode, not anything typed on this
        // screen.
        String password = mCache.getString("thirdCode");
        Map param = new HashMap();
        phoneNum = editPhoneNum.getText().toString();
        if (StringUtils.isEmpty(countryCode) || countryCode.equals("0086")) {
            // Follows the same country-code rule as the reset request. The number is kept in
            // otherPhone so that modifyInfo can post it.
            otherPhone = phoneNum;
        } else {
            otherPhone = countryCode + phoneNum;
        }
        param.put("sid", getResources().getString(R.string.post_sid));
        param.put("uid", account.getUid() + "");
        param.put("password", password);
        param.put("otherPhone", otherPhone);
        LogUtil.info("getModifyInfo ", "modifyBingInfo : " + otherPhone);
        return (HashMap) param;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends only the first press of the back key through onBackPressed and consumes it.
        // Repeats from holding the key fall through to the default handling.
        if (event.getKeyCode() == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // An account with a uType above zero but no mobile, when the isMustBingPhone resource is
        // "1", is logged out on leaving this screen. The login cache entry is removed, logout
        // events are posted, YouzanSDK logs out, and NewLoginActivity opens.
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())) {
            if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                boolean isDelete = mCache.remove("login");
                LogUtil.debug(TAG, TAG + "-personal_info_confirm-is delete-" + isDelete);
                EventBus.getDefault().postSticky(new EventMessages.LoginStateEvent(true));
                readApp.isLogins = false;
                EventBus.getDefault().postSticky(new EventMessages.LogoutEvent("LoginOut"));
                YouzanSDK.userLogout(context);

                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.other_phone_sign_out_msg));
            }
        }
        // When started from the verify screen, it reopens UserInfoVerifyActivity in the register
        // flow and passes on the same need_login_into_app flag.
        if (isFromVerify) {
            Intent intent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void RegistToLogin(EventMessages.LoginEvent2 receivedEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView and initSms, so no EventBus or SMSSDK callback
        // reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (smsEventHandler != null)
            SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideLoading() {
        // A bind or login request has answered, whether it worked or not.
        dismissLoadingDialog();
        // Also turns the register button back on, because submitRegist disabled it before sending.
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
    }

    @Override
    public void showNetError() {

    }

    public void showException(String error) {

    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    public void setLayoutErrorShow(boolean show) {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the ViewBinder looks up, or binding fails.
        return R.layout.newregister2;
    }
}
