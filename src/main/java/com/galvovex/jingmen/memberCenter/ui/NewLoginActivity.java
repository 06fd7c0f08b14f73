/*
 * Login screen that supports phone-and-password login and third-party authorization through
 * ShareSDK, reporting outcomes over EventBus. Taps arrive in onClick, which either opens helper
 * screens or starts validateAndLogin, which passes buildLoginParams output to LoginPresenter.
 * Third-party rows go through authorizePlatform, the PlatformActionListener callbacks and
 * loginWithThirdParty before reaching the same presenter. The presenter answers through the
 * LoginView methods, mainly loginComplete, which caches the account, posts events and chooses
 * where to go next from the flags set in readArguments. Much of the feedback is posted as
 * EventMessages and turned into toasts, dialog dismissal and finish by registLoginToast.
 * isLoggingIn, isAuthorizing and the per-platform flags are shared state that gate dialog
 * dismissal, the back key and repeated taps.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.jifenMall.MallUrlCallback;
import com.galvovex.jingmen.jifenMall.MallUrlPresenter;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.presenter.LoginPresenter;
import com.galvovex.jingmen.memberCenter.view.LoginView;
import com.galvovex.jingmen.newsdetail.LinkWebViewActivity;
import com.galvovex.jingmen.newsdetail.model.ImageArticleInfo;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DecodeUtil;
import com.galvovex.jingmen.util.EncryptUtil;
import com.galvovex.jingmen.util.LocationUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoginView so LoginPresenter can call back, PlatformActionListener for ShareSDK
 * authorization results, MallUrlCallback for mall URL loading and OnEditorActionListener for the
 * password field's keyboard action.
 */
public class NewLoginActivity extends BaseActivity implements TextView.OnEditorActionListener, PlatformActionListener, MallUrlCallback, LoginView {
    public static String passWord;
    public static String userName;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @Bind(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;
    @Bind(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @Bind(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;
    @Bind(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;
    @Bind(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @Bind(R.id.btn_regist)
    TextView btnRegist;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.ll_newlogin_qq)
    LinearLayout llNewloginQq;
    @Bind(R.id.ll_newlogin_wx)
    LinearLayout llNewloginWx;
    @Bind(R.id.ll_newlogin_wb)
    LinearLayout llNewloginWb;
    @Bind(R.id.ll_newlogin_facebook)
    LinearLayout ll_newlogin_facebook; //Facebook
    @Bind(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @Bind(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;
    @Bind(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @Bind(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;
    /**
     * The country picker's display name goes here. Its dialling code is kept separately in
     * countryCode.
     */
    @Bind(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;
    private String countryName;
    private String countryCode;//国家区号 中国 +0086
    private final String TAG = "NewLoginActivity";
    private boolean isAgreedToProtocol = true; //选择协议

    /**
     * initData fills these from string resources, and registLoginToast shows them for the matching
     * event types.
     */
    private String serverErrorMsg, netErrorMsg, mobileInputMsg, pwdInputMsg, emailErrorMsg, agreeMsg, passwordNotMsg;

    // 事件类型
    private final int stateOne = 1;
    /**
     * Being final ints with constant initializers makes these compile-time constants, which is
     * what lets registLoginToast use them as case labels. Only types 2-4 and 6-13 have a case
     * there; authCompleteCode and the rest produce nothing.
     */
    private final int thirdPartyLoggingInCode = 2;
    private final int authCancelCode = 3;
    private final int authErrorCode = 4;
    private final int authCompleteCode = 5;
    private final int serverErrorCode = 6;
    private final int netErrorCode = 7;
    private final int emptyMobileCode = 8;
    private final int emailFormatCode = 9;
    private final int emptyPasswordCode = 10;
    private final int protocolNotAgreedCode = 11;
    private final int loginSuccessCode = 12;
    private final int loginFailCode = 13;
    private final int stateFourteen = 14;
    private final int stateFifteen = 15;
    private final int stateSixteen = 16;

    /**
     * Set in onComplete by substring matching on the platform's toString, and kept between
     * attempts. loginWithThirdParty picks the uType and profile keys from it.
     */
    private String platformName = "";
    private HashMap<String, String> thirdPartyParams = new HashMap<String, String>();

    /**
     * Only one dialog is tracked. Each showLoadingDialog call overwrites this reference.
     */
    private MaterialDialog loadingDialog;

    /**
     * True from the moment a phone login request is sent until loginComplete, showError or
     * showException clears it. While it is true, dismissLoadingDialog does nothing and onKeyDown
     * swallows keys.
     */
    private boolean isLoggingIn = false;
    /**
     * authorizePlatform sets one of these four flags. While a flag is set, another tap on that
     * platform shows a wait toast instead of authorizing again.
     */
    private boolean isQqAuthing = false;
    private boolean isWeiboAuthing = false;
    private boolean isWechatAuthing = false;
    private boolean isFacebookAuthing = false;
    /**
     * Gate for onComplete. Results that arrive after onError, onCancel, onKeyDown or onDestroy has
     * cleared it are dropped.
     */
    private boolean isAuthorizing = false;
    private boolean isWechatEnabled = true;
    private boolean isWeiboEnabled = true;
    private boolean isQqEnabled = true;
    /**
     * buildLoginParams captures the phone text here. It is written to preferences only after a
     * successful phone login.
     */
    private String mobileNumber;
    private Account account = null;
    /**
     * Holds the latest account from loginComplete, which registLoginToast reads for its success
     * and failure handling. getMalllUrlInfo replaces it with getAccountInfo's result.
     */
    private Account loginAccount = null;
    private boolean isForgetFlow = false;// 区分是否为找回密码时的流程
    private boolean isRegisterClicked = false;// 区分是否为点击注册时的流程
    /**
     * initView opens the user_info preferences, and initData reads the stored mobile from them, so
     * initView must run first.
     */
    private SharedPreferences userInfoPrefs = null;
    /**
     * Encrypted output of buildLoginParams. It is saved to preferences only after success.
     */
    private String encryptedPassword = null;
    private LoginPresenter loginPresenter;
    /**
     * Entry flags read in readArguments. loginComplete tests them in a fixed order to choose the
     * route after success.
     */
    private Boolean isMallCredit = false;
    private Boolean isYouzanLogin = false;
    private Boolean isYouzanFrom = false;

    private MallUrlPresenter mallUrlLoader;
    private Boolean isAskBarLogin = false;
    private Boolean isTopicLogin = false;
    private Boolean isRedirectLogin = false;
    private Boolean isNewLogin = false;
    private String redirectUrl; // 重定向URL
    private boolean isFromDetail; // 判断是否是详情登录
    private boolean needLoginIntoApp = false;//是否需要启动app

    private String accountSecretKey = "YOUR_ACCOUNT_SECRET_KEY"; // 加密key

    /**
     * The application context doubles as the theme holder. initView derives themeColor from its
     * themeGray and themeColor values.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Assigned only inside initView's API 21 and later branch. On older devices it stays 0, and
     * every view tinted with it receives 0.
     */
    int themeColor;

    /**
     * One handler serves every clickable view. Both the annotation and the generated binder's
     * listeners deliver clicks here.
     */
    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.img_checkbox, R.id.ll_newlogin_facebook, R.id.ll_newlogin_qq, R.id.ll_newlogin_wb, R.id.ll_newlogin_wx, R.id.newlogin_forget_password, R.id.newlogin_forget_password_tv,
            R.id.tv_login_country_code, R.id.tv_protocol_html})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_protocol_html:// 点击用户协议
                // When ClickGuard.isFastDoubleClick reports true, the method returns before
                // anything else in this branch runs.
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(this, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The page address is readApp.configUrl with /protocol.html appended. It is passed
                // with a title and isShowShare false as extras.
                bundle.putString("url", readApp.configUrl + "/protocol.html");
                bundle.putString("title", getResources().getString(R.string.user_rule));
                bundle.putBoolean("isShowShare", false); //是否显示分享
                intent.putExtras(bundle);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                break;
            case R.id.tv_login_country_code:// 点击选择国家与区号
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }

                Intent i = new Intent(mContext, CountryCodeChoiceActivity.class);
                Bundle bu = new Bundle();
                // The current code goes along as currentCode. The choice comes back through the
                // sticky CountryCodeEvent handled in getCountryCode, not as an activity result.
                bu.putString("currentCode", countryCode);
                i.putExtras(bu);
                startActivity(i);

                break;
            case R.id.img_checkbox:// 遵守协议
                // The field and the checkbox are flipped together. validateAndLogin reads
                // isAgreedToProtocol, not the checkbox, so the two must stay in step. Both start
                // as agreed.
                if (!isAgreedToProtocol) {
                    isAgreedToProtocol = true;
                    imgCheckbox.setChecked(true);
                } else {
                    isAgreedToProtocol = false;
                    imgCheckbox.setChecked(false);
                }
                break;
            // Both forget-password views, the icon and the text, lead to goForgetPassword.
            case R.id.newlogin_forget_password_tv:
                goForgetPassword();
                break;

            case R.id.newlogin_forget_password:
                goForgetPassword();
                break;

            case R.id.btn_login:
                validateAndLogin();
                break;
            case R.id.btn_regist:
                openRegister();
                break;
            case R.id.ll_newlogin_facebook:// Facebook
                // The dialog is shown in both branches. The per-platform flag decides whether a
                // new authorization starts or only the wait toast appears.
                showLoadingDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isFacebookAuthing) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {

                    authorizePlatform(new Facebook(), "isAuthorizeFacebook");
                }
                break;
            case R.id.ll_newlogin_qq:
                showLoadingDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isQqAuthing) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {
                    authorizePlatform(new QZone(), "isAuthorizeQQ");
                }
                break;
            case R.id.ll_newlogin_wx:
                showLoadingDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isWechatAuthing) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {
                    // This platform is fetched from ShareSDK's registry by name, while the others
                    // are constructed directly. authorizePlatform treats them all alike.
                    authorizePlatform(ShareSDK.getPlatform(Wechat.NAME), "isAuthorizeWechat");
                }
                break;
            case R.id.ll_newlogin_wb:// 微博
                showLoadingDialog(getResources().getString(R.string.login_shouquanzhong));
                if (isWeiboAuthing) {
                    Toast.makeText(mContext, getResources().getString(R.string.login_waiting), Toast.LENGTH_SHORT).show();
                } else {
                    authorizePlatform(new SinaWeibo(), "isAuthorizeSina");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Boolean keys that are absent read as false. isYouzanFrom and isNewLogin are assigned only
     * when their key is present, otherwise they keep their false default.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        isMallCredit = bundle.getBoolean("isMallCredit"); // 是否积分商城跳转过来
        isYouzanLogin = bundle.getBoolean("isYouzanLogin"); // 是否有赞商城登录
        if (bundle.containsKey("isYouzanFrom"))
            isYouzanFrom = bundle.getBoolean("isYouzanFrom"); // 从有赞登录成功之后返回
        isAskBarLogin = bundle.getBoolean("isAskBarLogin"); // 是否问吧登录
        isTopicLogin = bundle.getBoolean("isTopicLogin"); // 是否话题登录
        isRedirectLogin = bundle.getBoolean("isRedirectLogin"); // 是否重定向登录
        redirectUrl = bundle.getString("redirect");//重定向URL链接
        isFromDetail = bundle.getBoolean("isdetail");
        needLoginIntoApp = bundle.getBoolean("need_login_into_app", false);
        if (bundle.containsKey("isNewLogin"))
            isNewLogin = bundle.getBoolean("isNewLogin"); // 是否新登录
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_left_login_name);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Swiping one way closes the screen. leftMoveEvent above does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * The sy layout is used only when the post_sid resource equals syrb and isNewLogin is false.
     * isNewLogin matters here only if readArguments has already run.
     */
    @Override
    protected int getLayoutId() {
        if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid).equals("syrb")) {
            if (isNewLogin == false)
                return R.layout.new_login_activity_sy;
            else
                return R.layout.new_login_activity;
        } else
            return R.layout.new_login_activity;

    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        // onDestroy unregisters this. At registration, EventBus delivers any pending sticky
        // CountryCodeEvent or LoginEvent2 to the sticky handlers.
        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 selects the grey colour, and 0 parses themeData.themeColor as a colour
            // string, which Color.parseColor rejects with an exception if it is malformed. Any
            // other value uses the default theme colour.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else
                themeColor = getResources().getColor(R.color.theme_color);
            setStatusBarColorCompat();
        }

        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        // The keyboard's Go action or Enter on the password field reaches onEditorAction, which
        // starts validateAndLogin.
        edtLoginPassword.setOnEditorActionListener(this);

        // 是否展示facebook
        if ("1".equals(getResources().getString(R.string.isShowFacebook))) {
            ll_newlogin_facebook.setVisibility(View.VISIBLE);
        } else {
            ll_newlogin_facebook.setVisibility(View.GONE);
        }
        // 是否展示QQ
        if ("1".equals(getResources().getString(R.string.isShowQQLogin))) {
            llNewloginQq.setVisibility(View.VISIBLE);
        } else {
            llNewloginQq.setVisibility(View.GONE);
        }
        // 是否展示微信
        if ("1".equals(getResources().getString(R.string.isShowWeiXinLogin))) {
            llNewloginWx.setVisibility(View.VISIBLE);
        } else {
            llNewloginWx.setVisibility(View.GONE);
        }
        // 是否展示微博
        if ("1".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            llNewloginWb.setVisibility(View.VISIBLE);
        } else {
            llNewloginWb.setVisibility(View.GONE);
        }
        // The third-party heading is hidden only when the QQ, WeChat and Weibo flags are all
        // exactly "0". The Facebook flag is not checked here.
        if ("0".equals(getResources().getString(R.string.isShowQQLogin)) && "0".equals(getResources().getString(R.string.isShowWeiXinLogin)) && "0".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        }
        // In grey mode the four platform icons are reloaded through Glide with a grayscale
        // transformation, replacing the images from the layout.
        if (themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.icon_qq)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())).into(ivNewLoginQq);
            Glide.with(this).load(R.drawable.icon_wechat)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())).into(ivNewloginWx);
            Glide.with(this).load(R.drawable.icon_sina)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())).into(ivNewloginWb);
            Glide.with(this).load(R.drawable.ssdk_oks_classic_facebook)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())).into(ivNewloginFacebook);
        }

        tvThridLoginTopMsg.setTextColor(themeColor);
        tvProtocolHtml.setTextColor(themeColor);
        // The register button gets a white background with 15-pixel corners and a 1-pixel
        // theme-colour outline, combined with the press drawable by BitmapUtils.newSelector.
        GradientDrawable bgGrd1=new GradientDrawable();
        bgGrd1.setColor(getResources().getColor(R.color.white));
        bgGrd1.setCornerRadius(15);
        bgGrd1.setStroke(1, themeColor);
        btnRegist.setTextColor(themeColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.newSelector(this,bgGrd1,R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press));
        // The login button uses the same shape, but filled with the theme colour.
        GradientDrawable bGD=new GradientDrawable();
        bGD.setColor(themeColor);
        bGD.setCornerRadius(15);
        bGD.setStroke(1, themeColor);
        btnLogin.setBackgroundDrawable(BitmapUtils.newSelector(this,bGD,R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press));
        // The forget-password text gets a rounder theme-filled shape with radius 32, placed among
        // forgetpwd_nomal drawables in its selector.
        GradientDrawable bg =new GradientDrawable();
        bg.setColor(themeColor);
        bg.setCornerRadius(32);
        bg.setStroke(1, themeColor);
        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.newSelector(this,getResources().getDrawable(R.drawable.forgetpwd_nomal),bg,getResources().getDrawable(R.drawable.forgetpwd_nomal),getResources().getDrawable(R.drawable.forgetpwd_nomal)));
        // Builds a theme-coloured 4 by 20 cursor shape and writes it by reflection into TextView's
        // hidden mCursorDrawableRes on both inputs. Any exception is ignored and the fields keep
        // their default cursor.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
        drawable.setColor(themeColor);
        drawable.setSize(4,20);
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(edtLoginPassword, drawable);
            f.set(edtLoginPhone, drawable);
        } catch (Exception ignored) {
        }
        // The decoded resource is split on commas. Exactly two parts give name then code. Any
        // other count, for example three parts, falls back to the built-in name and "0086". If the
        // decoded value is empty, countryCode stays null until the picker sets it.
        String defaultCounty = DecodeUtil.decode(getResources().getString(R.string.selected_default_contry));
        if (!StringUtils.isEmpty(defaultCounty)) {
            String[] str = defaultCounty.split(",");
            if (str.length == 2) {
                countryName = str[0];
                countryCode = str[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        // All four tint arguments start as the theme colour. The listener then makes the first
        // argument grey whenever the box becomes unchecked and puts it back on check.
        imgCheckbox.setSupportButtonTintList(BitmapUtils.newColorStateList(themeColor, themeColor, themeColor, themeColor));
        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                imgCheckbox.setSupportButtonTintList(BitmapUtils.newColorStateList(b ? themeColor : Color.GRAY, themeColor, themeColor, themeColor));

            }
        });
    }

    /**
     * Loads the message strings, prefills the phone and creates the presenter. validateAndLogin
     * and loginWithThirdParty use loginPresenter, so both depend on this having run.
     */
    @Override
    protected void initData() {
        serverErrorMsg = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorMsg = getResources().getString(R.string.NET_ERROR_INFO);
        mobileInputMsg = getResources().getString(R.string.login_input_mobile);
        pwdInputMsg = getResources().getString(R.string.login_input_pwd);
        emailErrorMsg = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        agreeMsg = getResources().getString(R.string.login_input_agree);
        passwordNotMsg = getResources().getString(R.string.login_input_pwd_not);
        // Prefills the phone number saved by the last successful phone login.
        String phoneNumber = userInfoPrefs.getString("mobile", "");
        if (!StringUtils.isEmpty(phoneNumber)) {
            edtLoginPhone.setText(phoneNumber);
        }
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.start();
    }

    /**
     * Clears both global login flags and shows the network toast. isLoggingIn is not touched here,
     * and dismissLoadingDialog closes the dialog only when it is false.
     */
    @Override
    public void showNetError() {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissLoadingDialog();
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_neterror));
    }

    @Override
    public void showError(String errorEvent) {
        readApp.isLogins = false;
        // Cleared before dismissLoadingDialog, which will not dismiss the dialog while a login is
        // marked in flight.
        isLoggingIn = false;
        ReaderApplication.isThirdParyLogin = false;
        dismissLoadingDialog();
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), errorEvent);
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    /**
     * Applies the same resets and toast as showError, for exception messages.
     */
    public void showException(String errorEvent) {
        readApp.isLogins = false;
        ReaderApplication.isThirdParyLogin = false;
        isLoggingIn = false;
        dismissLoadingDialog();
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), errorEvent);
    }

    /**
     * A null account resets the per-platform flags and shows the failure toast. After a phone
     * login, success caches the account JSON, posts loginSuccessCode, saves the encrypted password
     * and mobile and then routes by entry flags; failure posts loginFailCode. After a third-party
     * login, success caches the account, posts a sticky LoginEvent, reports register or login,
     * routes and finishes; failure resets the flags. Every non-null account, failed or not, ends
     * with a sticky LoginStateEvent.
     */
    @Override
    public void loginComplete(Account account, boolean isOthersLogin) {
        if (account != null) {
            LogUtil.debug(TAG, TAG + "-loginComplete-" + new Gson().toJson(account));
            loginAccount = account;
            readApp.isLoginOthers = isOthersLogin;
            if (!isOthersLogin) {
                if (account.isSuccess()) {
                    // Replaces the cached login entry with this account's JSON.
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(account));
                    // registLoginToast handles this event: it re-posts the account, shows a toast,
                    // dismisses the dialog and finishes unless only isMallCredit keeps the screen
                    // open.
                    EventBus.getDefault().post(new EventMessages(loginSuccessCode, account.getMsg())); // 登录成功
                    readApp.isLogins = true;
                    // Written only after success, so a failed attempt leaves the last good phone
                    // in place for prefill.
                    userInfoPrefs.edit().putString("password", encryptedPassword).apply();
                    userInfoPrefs.edit().putString("mobile", mobileNumber).apply();

                    // Routing checks run in this order, and only the first match applies:
                    // needLoginIntoApp, then isYouzanLogin or isYouzanFrom, then the ask-bar,
                    // topic or redirect flags, then mall or detail.
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        finish();
                    } else if (isYouzanLogin || isYouzanFrom) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        EventBus.getDefault().postSticky(new EventMessages.RedirectEvent(true));
                        Intent intent = new Intent();
                        // Result code 17 is set, but this branch does not call finish itself.
                        setResult(17, intent);
                    } else if (isAskBarLogin || isTopicLogin || isRedirectLogin) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        EventBus.getDefault().postSticky(new EventMessages.RedirectEvent(true));
                        finish();
                    } else if (isMallCredit || isFromDetail) {
                        if (isFromDetail) {
                            // An ImageArticleInfo with zero ids and the from_event marker carries
                            // loginSuccess to its sticky subscribers.
                            ImageArticleInfo loginInfo = new ImageArticleInfo(0, 0, "from_event", "", 0, null);
                            loginInfo.loginSuccess = true; // the detail screen pushes the account to its page
                            EventBus.getDefault().postSticky(loginInfo);
                            finish();
                        } else {
                            // In the mall flow, getHomeMallUrl finishes the screen once a URL
                            // arrives. registLoginToast skips finish while isMallCredit is set and
                            // isFromDetail is not.
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            getMalllUrlInfo();
                        }
                    } else {
                        LogUtil.info("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" + isFromDetail);
                    }

                    // After routing, the behaviour reporter is bound to the uid of the account
                    // that getAccountInfo returns.
                    Account userAccount = getAccountInfo();
                    if (userAccount != null) {
                        BehaviorReporter.getInstance().bindUserId("" + userAccount.getUid());
                    }
                } else {
                    // isLoggingIn is cleared first so the loginFailCode handling can dismiss the
                    // dialog.
                    isLoggingIn = false;
                    readApp.isLogins = false;
                    EventBus.getDefault().post(new EventMessages(loginFailCode, account.getMsg()));
                }
            } else {
                // An unsuccessful third-party account shows its message and clears the
                // per-platform flags.
                if (account.isSuccess()) {
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(account));
                    readApp.isLogins = true;

                    EventBus.getDefault().postSticky(new EventMessages.LoginEvent(account));
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));

                    // reportLogin gets "1" for a first-time registration and "2" otherwise.
                    if (account.isFirstRegister()) {
                        BehaviorReporter.getInstance().reportLogin("1", "" + account.getUid()); // 一体化上报（注册）
                    } else {
                        BehaviorReporter.getInstance().reportLogin("2", "" + account.getUid()); // 一体化上报（登录）
                    }

                    // These branches mirror the phone routing, but no loginSuccessCode event is
                    // posted. The finish after them closes the screen on every successful
                    // third-party path.
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                    } else if (isYouzanLogin || isAskBarLogin || isTopicLogin || isRedirectLogin) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                    } else if (isMallCredit) {
                        CreditActivity.IS_WAKEUP_LOGIN = true;
                        getMalllUrlInfo();
                    } else if (isFromDetail) {
                        ImageArticleInfo loginInfo = new ImageArticleInfo(0, 0, "from_event", "", 0, null);
                        loginInfo.loginSuccess = true; // the detail screen pushes the account to its page
                        EventBus.getDefault().postSticky(loginInfo);
                    } else {
                        Account userAccount = getAccountInfo();
                        if (userAccount != null) {
                            //微信 || QQ || 微博 登录之后，需输入用户手机号！
                            if (userAccount.getuType() > 0) {
                                Intent register = new Intent();
                                if (getResources().getString(R.string.isMustBingPhone).equals("1") && StringUtils.isEmpty(userAccount.getMobile())) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);//是否是绑定手机
                                    bundle.putBoolean("isChangePhone", false);//是否是更换手机号
                                    intent.putExtras(bundle);
                                    intent.setClass(mContext, NewRegisterActivity2.class);
                                    startActivity(intent);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                }
                            }

                            BehaviorReporter.getInstance().bindUserId("" + userAccount.getUid());
                        }
                    }

                    finish();
                } else {
                    isQqAuthing = false;
                    isWeiboAuthing = false;
                    isWechatAuthing = false;
                    isFacebookAuthing = false;
                    isLoggingIn = false;
                    readApp.isLogins = false;
                    ReaderApplication.isThirdParyLogin = false;
                    dismissLoadingDialog();
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), account.getMsg());
                }
            }
            // Posted for any non-null account, including failed ones, so subscribers learn that a
            // login attempt ended.
            EventBus.getDefault().postSticky(new EventMessages.LoginStateEvent(true));
        } else {
            // A null account clears the per-platform flags, but not isAuthorizing or
            // ReaderApplication.isThirdParyLogin.
            isQqAuthing = false;
            isWeiboAuthing = false;
            isWechatAuthing = false;
            isFacebookAuthing = false;
            readApp.isLogins = false;
            dismissLoadingDialog();
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
        }
        // Cleared at the end of every outcome, including paths that did not reset it earlier.
        isLoggingIn = false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the base creation has run, MobSDK is initialised and the SMS handler registered on
        // every creation of this screen.
        initSms();
    }

    /**
     * 初始化MobSDK并注册短信事件回调
     */
    private void initSms() {
        // The app key and its paired value come from string resources.
        MobSDK.init(mContext, getResources().getString(R.string.login_appkey),
                getResources().getString(R.string.login_appsecret));
        SMSSDK.registerEventHandler(new SmsEventHandler());
    }


    /**
     * Being static, it holds no reference to the activity. It forwards every SMS SDK result to
     * EventBus as an SmsEvent.
     */
    private static class SmsEventHandler extends EventHandler {
        @Override
        public void afterEvent(int event, int result, Object data) {
            EventBus.getDefault().post(new EventMessages.SmsEvent(event, result, data));
        }
    }

    /**
     * 显示加载视图
     */

    private void showLoadingDialog(String alertShowText) {
        // Builds the loading dialog with the given text into loadingDialog, replacing any earlier
        // one. dismissLoadingDialog dismisses it.
        loadingDialog = new MaterialDialog.Builder(this).content(alertShowText).cancelable(false)
                .widgetColor(themeColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * 关闭加载视图
     */
    private void dismissLoadingDialog() {
        // Dismisses only when a dialog exists, is showing and no phone login is in flight. Code
        // that ends a login must clear isLoggingIn first, as showError does.
        if (loadingDialog != null && loadingDialog.isShowing() && !isLoggingIn) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 校验输入后使用手机号和密码登录
     */
    private void validateAndLogin() {
        // Checks run in a fixed order and only the first failure is reported: protocol agreement,
        // empty phone (dialog), phone longer than 11, empty password. Phone and password are
        // trimmed only for these checks; buildLoginParams sends the untrimmed text.
        if (!isAgreedToProtocol) {
            // A failed protocol check goes through the bus. registLoginToast shows agreeMsg for
            // it.
            EventBus.getDefault().post(new EventMessages(protocolNotAgreedCode, agreeMsg));
        } else if (edtLoginPhone.getText().toString().trim().equals("")) { // 手机号码必填！
            // An empty phone shows a modal dialog, not a toast. Its OK button does nothing beyond
            // the dialog's own dismissal.
            new MaterialDialog.Builder(mContext).content(getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(themeColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog,
                                            DialogAction which) {

                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
        } else if (edtLoginPassword.getText().toString().trim().equals("")) {
            // Posted with empty content. registLoginToast shows pwdInputMsg for this type instead.
            EventBus.getDefault().post(new EventMessages(emptyPasswordCode, ""));
        } else {
            // Set before the request so dismissLoadingDialog and onKeyDown treat the login as in
            // flight until loginComplete or an error callback clears it.
            isLoggingIn = true;
            showLoadingDialog(getResources().getString(R.string.ssdk_instapaper_logining));
            loginPresenter.login(buildLoginParams());
        }
    }

    /**
     * 点击注册按钮，按站点配置跳转实名认证页面或注册页面。
     *
     */
    private void openRegister() {

        if (ClickGuard.isFastDoubleClick())
            return;
        // Marks the register flow and clears the global forget flag before leaving.
        isRegisterClicked = true;
        isForgetFlow = false;
        ReaderApplication.isForget = false;
        // When post_sid equals verify_base_user_sid, registration goes through
        // UserInfoVerifyActivity; otherwise it goes straight to NewRegisterActivity2. Both get
        // isForgetOrRegist 0 and need_login_into_app.
        if (getResources().getString(R.string.post_sid).equals(getResources().getString(R.string.verify_base_user_sid))) {
            Intent nextActivityIntent = new Intent(mContext, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            nextActivityIntent.putExtras(bundle);
            startActivity(nextActivityIntent);
        } else {
            Intent nextActivityIntent = new Intent(mContext, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putString("otherID", "");
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            nextActivityIntent.putExtras(bundle);
            startActivity(nextActivityIntent);
        }

    }

    /**
     * 点击"忘记密码"，跳转找回密码页面。
     */

    private void goForgetPassword() {

        if (ClickGuard.isFastDoubleClick()) {
            return;
        }
        // ReaderApplication.isForget is set to true, while the local isForgetFlow stays false.
        isRegisterClicked = false;
        isForgetFlow = false;
        ReaderApplication.isForget = true;

        Intent nextActivityIntent = new Intent(mContext, NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        // Mode 2 opens the shared register screen for password recovery, with the trimmed phone
        // text prefilled.
        bundle.putInt("isForgetOrRegist", 2);
        bundle.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        nextActivityIntent.putExtras(bundle);
        startActivity(nextActivityIntent);

    }

    /**
     * The Go action, or an event with the Enter key code, starts validateAndLogin and consumes the
     * event. A null event with any other action returns false so the default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            validateAndLogin();
            return true;
        }
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            validateAndLogin();
            return true;
        }
        return false;

    }

    /**
     * Runs on the main thread whichever thread posts, so the presenter and ShareSDK callbacks can
     * post from anywhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(EventMessages eventMessage) {
        switch (eventMessage.type) {
            case thirdPartyLoggingInCode:
                showToast(eventMessage.content);
                break;
            case authCancelCode:
                showToast(getResources().getString(R.string.auth_cancel));
                // Auth cancel and error close the dialog opened by the platform tap. Third-party
                // taps never set isLoggingIn, so only a flag left from a phone login could block
                // the dismissal.
                dismissLoadingDialog();
                break;
            case authErrorCode:
                showToast(getResources().getString(R.string.auth_error));
                dismissLoadingDialog();
                break;
            case serverErrorCode:
                showToast(serverErrorMsg);
                break;
            case netErrorCode:
                showToast(netErrorMsg);
                break;
            case emptyMobileCode:
                showToast(mobileInputMsg);
                break;
            case emailFormatCode:
                showToast(emailErrorMsg);
                break;
            case emptyPasswordCode:
                showToast(pwdInputMsg);
                break;
            case protocolNotAgreedCode:
                showToast(agreeMsg);
                break;
            case loginSuccessCode:
                // Re-posts the account as a sticky LoginEvent so subscribers that register later
                // still receive it.
                EventBus.getDefault().postSticky(new EventMessages.LoginEvent(loginAccount));
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                dismissLoadingDialog();
                // With isMallCredit true and isFromDetail false, the activity stays open for
                // getHomeMallUrl. With isFromDetail true, finish runs regardless.
                if (!isMallCredit) {
                    finish();
                }
                if (isFromDetail == true) {
                    finish();
                }
                break;
            case loginFailCode:
                // Reads loginAccount, so it relies on loginComplete having stored the account
                // before posting this.
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), loginAccount.getMsg());
                dismissLoadingDialog();
                break;

        }
    }

    /**
     * Sticky, so a finish request posted by another screen before this one registered is still
     * delivered. It is removed on receipt so it acts once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RegistToLogin(EventMessages.LoginEvent2 eventMessage) {
        EventBus.getDefault().removeStickyEvent(eventMessage);
        if (eventMessage.isFinish) {
            finish();
        }
    }

    private void showToast(String msg) {
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    /**
     * 第三方登录授权
     *
     * @param plateForm 要授权的平台
     * @param type      用于区别不同平台的方法值
     */
    private void authorizePlatform(Platform plateForm, String type) {
        // Marks authorization as active so onComplete acts on the result.
        isAuthorizing = true;
        LogUtil.debug("NewLoginActivity", "authorize执行了");
        LogUtil.debug("NewLoginActivity", "plat==" + plateForm.toString() + "-authorize-" + type);
        // type decides which per-platform flag is set. Facebook is matched ignoring case, the
        // others exactly.
        if (type != null && type.equals("isAuthorizeQQ")) {
            isQqAuthing = true;
        } else if (type != null && type.equals("isAuthorizeSina")) {
            isWeiboAuthing = true;
        } else if (type != null && type.equals("isAuthorizeWechat")) {
            isWechatAuthing = true;
        } else if (type != null && type.equalsIgnoreCase("isAuthorizeFacebook")) {
            isFacebookAuthing = true;
        }
        // Clears the stored ShareSDK authorization so the user authorizes again. showUser(null)
        // requests the current user's profile, which arrives in onComplete as ACTION_USER_INFOR.
        plateForm.removeAccount(true);
        plateForm.setPlatformActionListener(this);
        plateForm.SSOSetting(false);
        plateForm.showUser(null);
    }

    /**
     * 授权完成回调
     */
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // Results that arrive after back, error, cancel or destroy cleared isAuthorizing are
        // dropped.
        if (!isAuthorizing) {
            return;
        }
        // Only the user-info action posts progress events. The logging-in message names the
        // platform, for example "QQ" for QZone, and uses the raw platform name for any platform
        // not listed.
        if (action == Platform.ACTION_USER_INFOR) {
            EventBus.getDefault().post(new EventMessages(authCompleteCode, getResources().getString(R.string.auth_complete))); //授权完成
            String platformType = "";

            if (QZone.NAME.equals(plat.getName())) {
                platformType = "QQ";
            } else if (SinaWeibo.NAME.equals(plat.getName())) {
                platformType = getResources().getString(R.string.ssdk_sinaweibo);
            } else if (Wechat.NAME.equals(plat.getName())) {
                platformType = getResources().getString(R.string.weixin);
            } else {
                platformType = plat.getName();
            }
            EventBus.getDefault().post(new EventMessages(thirdPartyLoggingInCode, getResources().getString(R.string.logining, platformType))); //授权登录中...
        }
        LogUtil.debug("NewLoginActivity", "res===" + res);
        LogUtil.debug("NewLoginActivity", "User Name===" + plat.getDb().getUserName());
        LogUtil.debug("NewLoginActivity", "User ID===" + plat.getDb().getUserId());
        String userId = plat.getDb().getUserId();
        // The name is found by substring on toString, in lowercase for facebook.
        // loginWithThirdParty compares against exactly these four strings.
        if (plat.toString().contains("SinaWeibo")) {
            platformName = "SinaWeibo";
        } else if (plat.toString().contains("QZone")) {
            platformName = "QZone";
        } else if (plat.toString().contains("Wechat")) {
            platformName = "Wechat";
        } else if (plat.toString().contains("facebook")) {
            platformName = "facebook";
        }
        // The per-platform flags stay set after this. They are cleared on error, on cancel, or on
        // a null or unsuccessful account in loginComplete.
        loginWithThirdParty(platformName, res, userId);

    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // Flags are reset only for the user-info action. Other actions only print the stack trace.
        // registLoginToast then shows the toast and dismisses the dialog.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false;
            isQqAuthing = false;
            isWeiboAuthing = false;
            isWechatAuthing = false;
            isFacebookAuthing = false;
            EventBus.getDefault().post(new EventMessages(authErrorCode, getResources().getString(R.string.auth_error))); //授权出错
        }
        t.printStackTrace();

    }

    @Override
    public void onCancel(Platform plat, int action) {
        // Mirrors onError. The cancel event makes registLoginToast show the cancel toast and
        // dismiss the dialog.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false;
            isQqAuthing = false;
            isWeiboAuthing = false;
            isWechatAuthing = false;
            isFacebookAuthing = false;
            EventBus.getDefault().post(new EventMessages(authCancelCode, getResources().getString(R.string.auth_cancel))); //授权取消
        }
    }

    /**
     * 第三方登录
     */
    private void loginWithThirdParty(String platform,
                                     HashMap<String, Object> res, String userId) {
        // The global flags are set first. If res is null or empty, no request is sent.
        readApp.isLogins = true;
        ReaderApplication.isThirdParyLogin = true;
        String userName = "", userPhoto = "";
        String userUType = "";
        if (res != null && res.size() > 0) {
            // Each platform maps to a uType (QZone 2, SinaWeibo 1, Wechat 3, facebook 4) and to
            // its own profile keys for name and avatar. An unmatched name sends an empty uType and
            // empty name and photo.
            if (platform.equals("QZone")) {// QQ登录
                userUType = "2";
                userName = ArticleMapUtil.getString(res, "nickname");
                userPhoto = ArticleMapUtil.getString(res, "figureurl_qq_2");
            } else if (platform.equals("SinaWeibo")) {// 微博登录
                userUType = "1";
                userName = ArticleMapUtil.getString(res, "name");
                userPhoto = ArticleMapUtil.getString(res, "avatar_large");
            } else if (platform.equals("Wechat")) {// 微信登录
                userUType = "3";
                userName = ArticleMapUtil.getString(res, "nickname");
                userPhoto = ArticleMapUtil.getString(res, "headimgurl");
            } else if (platform.equals("facebook")) {// Facebook登录
                userUType = "4";
                userName = ArticleMapUtil.getString(res, "nickname");
                userPhoto = ArticleMapUtil.getString(res, "headimgurl");
            }

            // Nicknames are cut to 12 characters; a 15-character name keeps its first 12.
            // buildThirdPartyParams applies the same limit again.
            if (userName != null && userName.length() > 12) {
                userName = userName.substring(0, 12);
            }
            LogUtil.debug("NewLoginActivity", "NICKNAME===" + userName + "," + "userPhoto===" + userPhoto + "," + "userId===" + userId);
            // The platform user id is cached under thirdPartyUserId here, and under thirdCode in
            // buildThirdPartyParams.
            mCache.put("thirdPartyUserId", userId);
            loginPresenter.thirdPartyLogin(buildThirdPartyParams(userUType, userName, userId), userPhoto);
        }
    }

    /**
     * 拼装第三方登录参数
     */
    private HashMap buildThirdPartyParams(String uType, String userName, String code) {
        // Returns a raw HashMap with sid, code (the platform user id), uType, the nickname capped
        // at 12 characters and the city from LocationUtil.
        String nickName = userName;
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("code", code); //标识当前第三方的唯一标示
        mCache.put("thirdCode", code);
        map.put("uType", uType);
        if (nickName != null && nickName.length() > 12) {
            nickName = nickName.substring(0, 12);
        }
        map.put("nickName", nickName);
        map.put("owncity", LocationUtil.getCity());
        return map;
    }

    /**
     * 获取传递的参数值，用于向服务器发送登录请求
     *
     * @return HashMap<String, String>
     */
    private HashMap<String, String> buildLoginParams() {
        // Encrypts the untrimmed password text and keeps the result for saving after success.
        // countryCode is the picker's choice or the default set in initView.
        encryptedPassword = EncryptUtil.encrypt(edtLoginPassword.getText().toString());
        HashMap<String, String> loginparams = new HashMap<String, String>();
        String phone = edtLoginPhone.getText().toString();
        mobileNumber = phone;
        loginparams.put("countryCode", countryCode);
        loginparams.put("mobile", phone);
        loginparams.put("password", encryptedPassword);
        loginparams.put("sid", getResources().getString(R.string.post_sid));
        return loginparams;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a phone login is in flight, false is returned without calling super, so back does
        // not close the screen. Otherwise any key clears isAuthorizing, so a later onComplete is
        // ignored.
        if (isLoggingIn) return false;
        if (isAuthorizing) {
            isAuthorizing = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dismissal still depends on isLoggingIn. Clearing isAuthorizing drops any ShareSDK
        // result that arrives after destruction.
        dismissLoadingDialog();
        isAuthorizing = false;
        EventBus.getDefault().unregister(this);
    }

    public void getMalllUrlInfo() {
        // Refreshes loginAccount from getAccountInfo. An empty uid is sent when the user is not
        // logged in or no account is stored. The URL returns through getHomeMallUrl.
        loginAccount = getAccountInfo();
        mallUrlLoader = new MallUrlPresenter(this);
        if (readApp.isLogins && loginAccount != null) {
            mallUrlLoader.loadMallUrl("" + loginAccount.getUid(), redirectUrl);
        } else {
            mallUrlLoader.loadMallUrl("", redirectUrl);
        }
    }


    @Override
    public void getHomeMallUrl(String url) {
        // An empty url is ignored and the screen stays open. Otherwise the URL is posted as a
        // sticky MallUrlEvent and the activity finishes.
        if (!StringUtils.isEmpty(url)) {
            EventBus.getDefault().postSticky(new EventMessages.MallUrlEvent(url));
            dismissLoadingDialog();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCountryCode(EventMessages.CountryCodeEvent event) {
        countryName = event.countryName;
        countryCode = event.countryCode;
        // One picker name is replaced by the shorter default country name before display.
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        // Removed after use so a later registration does not apply it again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
