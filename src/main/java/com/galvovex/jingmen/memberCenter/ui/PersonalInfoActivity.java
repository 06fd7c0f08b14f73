/*
 * Shows and edits the signed-in user's profile: nickname, address, avatar, password and the bound
 * phone number, with email also checked on save. initView applies the theme and hides the password
 * rows for third-party logins (loginType "1"); initData reads the cached Account, fills the form
 * and starts a BindPresenter. Saving runs submitUserInfo, then validateInput, then
 * buildModifyParams, then the presenter, whose reply arrives in modifyInfo; for password logins a
 * successful reply starts a new LoginPresenter login that ends in loginComplete. Avatar changes go
 * from camera or gallery through SelectPictureActivity cropping to processHeadImage, then
 * retryUploadHead and uploadHeadImage, and finally modifyInfo. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.CustomPopupWindow;
import com.galvovex.jingmen.activity.SelectPictureActivity;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.ImageUploader;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.presenter.BindPresenter;
import com.galvovex.jingmen.memberCenter.presenter.LoginPresenter;
import com.galvovex.jingmen.memberCenter.view.LoginView;
import com.galvovex.jingmen.memberCenter.view.ModifyInfoView;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.EncryptUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.util.UrlUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.google.gson.Gson;
import com.youzan.androidsdk.YouzanSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends BaseActivity implements LoginView, ModifyInfoView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @Bind(R.id.personal_info_head)
    CircleImageView personalInfoHead;

    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;

    @Bind(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;

    @Bind(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;

    @Bind(R.id.personal_info_et_adress)
    TypefaceEditText personalInfoEtAdress;

    @Bind(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;

    @Bind(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;

    @Bind(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;

    @Bind(R.id.personal_info_confirm)
    TextView personalInfoConfirm;

    @Bind(R.id.layout_password_old)
    LinearLayout layout_password_old;

    @Bind(R.id.layout_password_new)
    LinearLayout layout_password_new;

    @Bind(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;

    @Bind(R.id.layout_phone)
    LinearLayout layout_phone;


    @Bind(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;

    @Bind(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;

    @Bind(R.id.v1)
    View v1;

    @Bind(R.id.v2)
    View v2;

    @Bind(R.id.v3)
    View v3;

    @Bind(R.id.v4)
    View v4;

    @Bind(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;

    @Bind(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;


    private String mobile;//手机号

    /**
     * Form values: loadAccountFields sets them from the cached account and submitUserInfo
     * overwrites them with the trimmed input; validateInput, modifyInfo and the avatar path read
     * them afterwards.
     */
    private String nickName;
    private String email;
    private String faceUrl;//头像
    /**
     * Plain new password as typed; modifyInfo writes its encrypted form to the "password"
     * preference once the server reports success.
     */
    private String newPassword;//新密码
    private String address;
    /**
     * Each pick or camera result clears both lists and leaves exactly one name and one path in
     * them.
     */
    private ArrayList<String> selectedNames = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private BindPresenter modifyInfoPresenter = null;
    private LoginPresenter loginPresenter = null;

    /**
     * The "user_info" preferences, null until initData. The key "password" holds the encrypted
     * password that validateInput compares against and that the modify and re-login requests send.
     */
    private SharedPreferences userPrefs = null;

    /**
     * buildModifyParams sets this when it adds a newPassword entry; modifyInfo uses it to save the
     * new password and then resets it.
     */
    private boolean passwordChanged = false;// 密码是否修改过
    private int themeColor, iconColor;
    private CustomPopupWindow photoDialog;
    protected String imagePath, imageName;// 图片路径、名称
    private String imageExtension;// 图片后缀名
    /**
     * Three distinct request codes let onActivityResult tell camera, gallery and crop results
     * apart.
     */
    protected int requestCamera = 1000, requestPick = 1001, requestClip = 1002;// 拍摄标识、选取标识、截图标识
    private String userId;//用户id
    /**
     * Last value read from the "password" preference, by validateInput or buildBindPhoneParams.
     */
    private String storedPassword = null;//存储的旧密码


    private MaterialDialog headDialog;

    /**
     * Read from the launch extras; when true, initData shows a toast asking the user to set a
     * username.
     */
    private boolean isRegistLogin = false;

    public Account account = null;

    /**
     * "1" marks a third-party login. It hides the password rows, sends the cached thirdCode in
     * place of the stored password, and makes modifyInfo update the cache directly instead of
     * logging in again.
     */
    private String loginType = "";
    /**
     * Counts prepare attempts for one avatar; processHeadImage sets it to 0 before
     * retryUploadHead, which allows three attempts.
     */
    private int uploadRetryCount = 0;// 头像上传重试计数
    /**
     * Chooses between the "info updated" and "header updated" toasts in modifyInfo;
     * uploadHeadImage sets it and submitUserInfo clears it.
     */
    private boolean headUpdated = false;// 头像有更新标记
    private String secretKey = "YOUR_SECRET_KEY";
    /**
     * fillUserInfo sets isBingPhone and isChangePhone as opposites, depending on whether the
     * account has a mobile, and both go to NewRegisterActivity2.
     */
    private boolean isBingPhone = false;// 是否绑定手机号
    private boolean isChangePhone = false;
    /**
     * Tracks whether the new-password field currently shows plain text; it flips on each accepted
     * tap of the eye row.
     */
    private boolean isShow = false;
    private BitmapFactory.Options bitmapOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * The application object cast to ThemeData. themeGray 1 selects grey mode, 0 the custom
     * themeColor string, and any other value the default theme_color resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected void readArguments(Bundle extras) {
        // extras is dereferenced without a null check. A cached account flagged as third-party
        // sets loginType to "1", and the view setup and save paths branch on that value.
        isRegistLogin = extras.getBoolean("isRegistLogin", false);
        Account temp = getAccountInfo();
        if (temp != null && temp.isIsThirdPartyLogin()) {
            loginType = "1";
        }
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_persion_info);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * The right-hand toolbar action just closes the screen without saving.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Returns false; nothing in this class calls it.
     */
    protected boolean showLoadingDialogNew() {
        return false;
    }

    /**
     * themeColor is only assigned inside the API 21+ block. Every later tint, dialog colour and
     * button shape reads it.
     */
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            // The translucent status flag is added and then cleared, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so the window paints its own status bar
            // before setStatusBarColorCompat runs.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException when theme.themeColor is not a
                // colour string such as "#RRGGBB".
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = this.getResources().getColor(R.color.theme_color);

            }
            setStatusBarColorCompat();
        }

        int colorIcon = getResources().getColor(R.color.toolbar_icon_bg);
        int colorBG = getResources().getColor(R.color.theme_color);

        // When the toolbar icon resource colour equals theme_color, the icon takes themeColor
        // instead. Gray mode then overrides both with white.
        if (colorIcon == colorBG) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if (theme.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        EventBus.getDefault().register(this);

        // The submit icon is tinted but left INVISIBLE, so it keeps its place in the toolbar
        // layout.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ok), ColorStateList.valueOf(iconColor)));
        // For third-party logins the three password rows and v1 to v3 are hidden, and the phone
        // row and v4 are shown; for other logins only the phone row is hidden.
        if ("1".equalsIgnoreCase(loginType)) {
            layout_password_old.setVisibility(View.GONE);
            layout_password_new.setVisibility(View.GONE);
            layout_password_new_repeat.setVisibility(View.GONE);
            layout_phone.setVisibility(View.VISIBLE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.VISIBLE);
        } else {
            layout_phone.setVisibility(View.GONE);
        }
        // The confirm button's normal-state shape is filled and stroked with themeColor so it
        // follows the theme. The other states reuse the pressed drawable.
        GradientDrawable shapeRegisterN = new GradientDrawable();
        shapeRegisterN.setColor(themeColor);
        shapeRegisterN.setCornerRadius(15);
        shapeRegisterN.setStroke(1, themeColor);
        personalInfoConfirm.setBackgroundDrawable(BitmapUtils.selectorFromResources(this,
                shapeRegisterN, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        // Bind-phone button: the themed rounded shape is the second drawable passed to
        // selectorFromDrawables and forgetpwd_nomal fills the other three slots; BitmapUtils
        // decides which view state each slot maps to.
        GradientDrawable shapeBing = new GradientDrawable();
        shapeBing.setColor(themeColor);
        shapeBing.setCornerRadius(32);
        shapeBing.setStroke(1, themeColor);
        tvOthersPhoneBtn.setBackgroundDrawable(BitmapUtils.selectorFromDrawables(this, getResources().getDrawable(R.drawable.forgetpwd_nomal), shapeBing, getResources().getDrawable(R.drawable.forgetpwd_nomal), getResources().getDrawable(R.drawable.forgetpwd_nomal)));

        // 设置输入框光标颜色
        GradientDrawable shape = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
        // The cursor shape is recoloured to themeColor and sized 4 by 20 pixels before it is
        // applied to the edit texts.
        shape.setColor(themeColor);
        shape.setSize(4, 20);
        // Reflection writes the shape into TextView's cursor field of each edit text; any
        // exception is caught and ignored, so the screen still opens with the platform's default
        // cursor.
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(personalInfoEtNickname, shape);
            field.set(personalInfoEtNickname, shape);
            field.set(personalInfoEtEmail, shape);
            field.set(personalInfoEtAdress, shape);
            field.set(personalInfoOldpassword, shape);
            field.set(personalInfoEtNewpassword, shape);
            field.set(personalInfoEtRepeatPassword, shape);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        if (isRegistLogin) {
            ToastUtil.showLong(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_persion_username));
        }
        // Mode 0 is Context.MODE_PRIVATE.
        userPrefs = getSharedPreferences("user_info", 0);
        account = getAccountInfo();
        loadAccountFields(account);
        // With an avatar URL, Glide loads it with the default head as placeholder. In grey mode a
        // second request with a GrayscaleTransformation targets the same view, and Glide replaces
        // the earlier request for that view. A null or empty URL shows the default head as the
        // background.
        if (faceUrl != null && !faceUrl.equals("")) {
            Glide.with(mContext).load(faceUrl).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
            if (theme.themeGray == 1){
                Glide.with(mContext).load(faceUrl).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(this).getBitmapPool())}).into(personalInfoHead);
            }
        } else {
            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
        }
        fillUserInfo();
        // The presenter exists only after initData, and both submitUserInfo and uploadHeadImage
        // call it, so neither may run before this line.
        modifyInfoPresenter = new BindPresenter(this);
        modifyInfoPresenter.start();
    }

    private MaterialDialog loadingDialog;

    /**
     * The dialog is kept in loadingDialog so dismissLoadingDialog can close it; each call replaces
     * the previous reference.
     */
    private void showLoadingDialog(String message) {
        // progress(true, 0) shows an indeterminate spinner, and cancelable(false) means only
        // dismissLoadingDialog or finishing the activity closes it.
        loadingDialog = new MaterialDialog.Builder(this)
                .content(message)
                .cancelable(false)
                .widgetColor(themeColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

    }

    private void dismissLoadingDialog() {
        // Does nothing when no dialog was shown yet or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void loginComplete(Account account, boolean isThird) {
        if (account != null) {
            String json = new Gson().toJson(account);
            updateAccountInfo(json);//更新

            dismissLoadingDialog();
            readApp.isLogins = true;
            EventBus.getDefault().postSticky(new EventMessages.LoginEvent(account));
            finish();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
            finish();
        }
    }

    @Override
    public void modifyInfo(String str) {
        if ("1".equals(loginType)) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    !headUpdated ? getResources().getString(R.string.login_update_info_success)
                            : getResources().getString(R.string.login_update_header_success));
            dismissLoadingDialog();
            // The account is re-read from the cache and then overwritten with the values held in
            // fields, which are the submitted form text or, after an avatar upload, the new
            // faceUrl.
            account = getAccountInfo();
            account.setFaceUrl(faceUrl);
            account.setNickName(nickName);
            account.setAddress(address);
            account.userID = userId;
            String json = new Gson().toJson(account);
            updateAccountInfo(json);//更新

            readApp.isLogins = true;
            EventBus.getDefault().postSticky(new EventMessages.LoginEvent(account));
            finish();
            return;
        } else {
            Account acct = Account.objectFromData(str);
            if (acct != null && acct.isSuccess()) {
                if (passwordChanged) {
                    // The password is stored encrypted, in the form validateInput compares and
                    // buildBindPhoneParams sends. Writing it before the login call below means the
                    // re-login uses the new password.
                    userPrefs.edit().putString("password", com.galvovex.jingmen.util.EncryptUtil.encrypt(newPassword)).apply();
                    passwordChanged = false;
                }
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), !headUpdated
                        ? getResources().getString(R.string.login_update_info_success)
                        : getResources().getString(R.string.login_update_header_success));

                // The cached login is removed and isLogins cleared before the new login;
                // loginComplete sets them again once the server answers.
                boolean isDelete = mCache.remove("login");
                LogUtil.debug(TAG, TAG + "-modifyInfo-is delete-" + isDelete);
                readApp.isLogins = false;
                loginPresenter = new LoginPresenter(this, this);
                loginPresenter.start();
                loginPresenter.login(buildBindPhoneParams());
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_fail));
                dismissLoadingDialog();
            }
        }
        // Only the password-login path reaches this line, because the third-party branch returns
        // earlier.
        headUpdated = false;
    }

    // 重试上传头像
    private void retryUploadHead(final String path) {
        // With uploadRetryCount starting at 0, the attempts run with counts 1, 2 and 3, and a
        // fourth call finds 3 and shows the failure toast. Each attempt replaces the loading
        // dialog with the "header wait" message. A prepare failure calls this method again; a
        // success with true starts the upload.
        if (uploadRetryCount < 3) {
            uploadRetryCount++;
            dismissLoadingDialog();
            showLoadingDialog(getResources().getString(R.string.login_update_header_wait));

            // 准备成功后才上传，失败则再次重试
            ImageUploader.getInstance().prepareUpload(new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    if (data) {
                        uploadHeadImage(path);
                    }
                }

                @Override
                public void onFail(Boolean data) {
                    retryUploadHead(path);
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            dismissLoadingDialog();
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
        }
    }

    // 更新用户头像
    private void uploadHeadImage(final String path) {
        // Uploads the cropped file. A non-blank URL becomes the faceUrl of a modify request; a
        // blank URL or a failure puts back the previous avatar, deletes the local image and closes
        // the dialog.
        ImageUploader.getInstance().uploadImage(path, new RequestCallback<String>() {
            @Override
            public void onSuccess(final String url) {
                LogUtil.debug(TAG, TAG + "upLoadUseHead:" + url);
                LogUtil.debug(TAG, TAG + "-uploadImage-" + url);
                // faceUrl is assigned before the blank check, so with a result of "" or null the
                // fallback below finds it blank and shows the default head.
                faceUrl = url;
                if (!StringUtils.isBlank(url)) {
                    // The request is built and sent inside runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Account temp = getAccountInfo();
                            HashMap<String, String> params;
                            if ("1".equals(loginType)) {
                                String thirdCode = mCache.getAsString("thirdCode");
                                // Passing a null nickname and the account's own address leaves
                                // faceUrl as the only field that can differ, so the request
                                // carries just the new avatar plus sid, uid and password. With no
                                // cached thirdCode, thirdCode + "" sends the text "null".
                                params = buildModifyParams(temp, null, temp.getAddress(), url, thirdCode + "", null);
                            } else {
                                params = buildModifyParams(temp, null, temp.getAddress(), url, userPrefs.getString("password", ""), null);
                            }
                            // Set before the request so modifyInfo shows the "header updated"
                            // toast.
                            headUpdated = true;
                            modifyInfoPresenter.modifyInfo(params);
                        }
                    });
                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(mContext).load(faceUrl).asBitmap().placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(personalInfoHead);
                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                    }
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
                    deleteImageFile(imagePath);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFail(String data) {
                if (faceUrl != null && !faceUrl.equals("")) {
                    Glide.with(mContext).load(faceUrl).asBitmap().placeholder(R.drawable.me_icon_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(personalInfoHead);
                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                }
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_update_header_fail));
                deleteImageFile(imagePath);
                dismissLoadingDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void deleteImageFile(String filePath) {
        // Deletes the file and then its parent folder. File.delete on a directory succeeds only
        // when the directory is empty, so a folder that still holds other files stays.
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
            File parent = f.getParentFile();
            if (parent.exists()) {
                parent.delete();
            }
        }
    }

    private void fillUserInfo() {
        // Does nothing when account is null. A blank mobile labels the button "bind" and sets
        // isBingPhone; a present mobile labels it "bind again" and sets isChangePhone.
        if (account != null) {
            personalInfoEtNickname.setText(account.getNickName());
            personalInfoEtAdress.setText(account.getAddress());

            tvOthersPhone.setText(account.getMobile());
            if (StringUtils.isBlank(account.getMobile())) {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_text));
                isBingPhone = true;
                isChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_again_text));
                isBingPhone = false;
                isChangePhone = true;
            }
        }
    }

    private HashMap<String, String> buildBindPhoneParams() {
        // Builds the login parameters for the re-login after a save: country code and mobile from
        // account, plus the encrypted password from preferences, which modifyInfo has just
        // replaced when the password changed.
        storedPassword = userPrefs.getString("password", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("countryCode", account.getCountryCode());
        params.put("mobile", account.getMobile());
        params.put("password", storedPassword);
        params.put("sid", getResources().getString(R.string.post_sid));
        return params;
    }

    private boolean validateInput() {
        // Checks in order and stops at the first failure, focusing and selecting the field at
        // fault. It rejects a blank nickname (shown in a dialog), a nickname over 12 characters
        // and a malformed non-blank email. Only if a new password was typed does it go on to
        // reject a blank old password, an old password that does not match the stored one, a new
        // length outside 6 to 18, and a repeat that differs. nickName and email come from
        // submitUserInfo, which sets them just before; the local newPassword hides the field of
        // the same name.
        String oldPassword;
        String newPassword;
        String repeatPassword;
        oldPassword = personalInfoOldpassword.getText().toString().trim();
        newPassword = personalInfoEtNewpassword.getText().toString().trim();
        repeatPassword = personalInfoEtRepeatPassword.getText().toString().trim();


        if (StringUtils.isBlank(nickName)) {//昵称为空验证
            new MaterialDialog.Builder(mContext)
                    .content(getResources().getString(R.string.login_username_error))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(themeColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isBlank(nickName) && nickName.length() > 12) {//昵称字数不能大于12字符验证
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isBlank(email) && !UrlUtil.isEmail(email)) {//邮箱格式验证
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_email_error));
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
            return false;
        } else if (!StringUtils.isBlank(newPassword)) {//修改密码的验证
            if (StringUtils.isBlank(oldPassword)) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            } else {
                storedPassword = userPrefs.getString("password", "");
                // The old password is encrypted and compared with the stored value. When
                // preferences hold no password the comparison is skipped and the checks continue
                // with the length test.
                if (!StringUtils.isBlank(oldPassword) &&
                        !StringUtils.isBlank(oldPassword) &&
                        !StringUtils.isBlank(storedPassword) &&
                        !storedPassword.equals(EncryptUtil.encrypt(oldPassword))) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_oldpwd_error));
                    personalInfoOldpassword.requestFocus();
                    personalInfoOldpassword.selectAll();
                    return false;
                } else {
                    // Example: "abc12" (5 characters) or a 19-character value fails here, while
                    // "abc123" (6 characters) goes on to the repeat check.
                    if (newPassword.length() < 6 || newPassword.length() > 18) {//新密码验证
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_pwd_error));
                        personalInfoEtRepeatPassword.requestFocus();
                        personalInfoEtRepeatPassword.selectAll();
                        return false;
                    } else if (!newPassword.equals(repeatPassword)) {
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                        personalInfoEtRepeatPassword.requestFocus();
                        personalInfoEtRepeatPassword.selectAll();
                        return false;
                    }
                }

            }
        }
        return true;
    }

    private void submitUserInfo() {
        // Reads the form into fields, validates it, then rejects addresses over 60 characters.
        // Third-party logins send thirdCode and an empty new password; other logins send the
        // stored encrypted password and the typed new password.
        nickName = personalInfoEtNickname.getText().toString().trim();
        email = personalInfoEtEmail.getText().toString().trim();
        address = personalInfoEtAdress.getText().toString().trim();
        newPassword = personalInfoEtNewpassword.getText().toString().trim();

        if (!validateInput()) {
            return;
        }
        // Example: a 61-character address stops here even though validateInput passed.
        if (address != null && address.length() > 60) {//地址验证
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_address_error));
            return;
        }
        HashMap<String, String> params;

        if ("1".equals(loginType)) {
            String thirdCode = mCache.getAsString("thirdCode");
            params = buildModifyParams(account, nickName, address, null, thirdCode, "");
        } else {
            params = buildModifyParams(account, nickName, address, null, userPrefs.getString("password", ""), newPassword);
        }


        // A null map means nothing differs from the account, so the user sees "not updated" and no
        // request is sent.
        if (params != null) {
            headUpdated = false;
            showLoadingDialog(getResources().getString(R.string.login_updateinfo_waiting));
            modifyInfoPresenter.modifyInfo(params);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_updateinfo_not));
        }
    }

    // 获取修改用户信息网络请求的参数
    private HashMap buildModifyParams(Account accountTemp, String newNickName, String newAddress, String newFaceUrl, String psw, String newPsw) {
        // Every call puts sid, uid and password (psw as given). nickName, address and faceUrl are
        // added only when they differ from accountTemp, and newPassword is added encrypted when it
        // is non-blank. A blank nickname is never sent, but an emptied address ("" against a
        // stored "X") is sent as a change. The method returns null when none of these were added,
        // and it resets passwordChanged, setting it again only when it adds newPassword.
        LogUtil.info("getModifyInfo ", accountTemp.toString());

        HashMap<String, String> params = new HashMap<>();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("uid", userId);
        params.put("password", psw);

        passwordChanged = false;
        boolean needUpdateUserInfo = false;
        if (!StringUtils.isBlank(newNickName) && !newNickName.equals(accountTemp.getNickName())) {
            params.put("nickName", newNickName);
            needUpdateUserInfo = true;
        }
        if (!newAddress.equals(accountTemp.getAddress())) {
            params.put("address", newAddress);
            needUpdateUserInfo = true;
        }
        if (!StringUtils.isBlank(newFaceUrl) && !newFaceUrl.equals(accountTemp.getFaceUrl())) {
            params.put("faceUrl", newFaceUrl);
            needUpdateUserInfo = true;
        }
        if (!StringUtils.isBlank(newPsw)) {
            passwordChanged = true;
            params.put("newPassword", EncryptUtil.encrypt(newPsw));
            needUpdateUserInfo = true;
        }
        return needUpdateUserInfo ? params : null;
    }

    /**
     * One handler serves all five clickable views, dispatching on view id; the binder attaches it
     * through debouncing listeners.
     */
    @OnClick({R.id.personal_info_change_head, R.id.personal_info_confirm, R.id.tv_bing_phone_btn, R.id.lay_person_pwd_show, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                // After confirmation, the is_need_login_into_app string decides what happens.
                // Unless it is "1", the cached login is removed, sticky logout events are posted,
                // the Youzan user is logged out and the screen closes. With "1", a second warning
                // dialog does the same and then exits the whole app.
                MaterialDialog dialogFlow = new MaterialDialog.Builder(mContext)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(themeColor)
                        .negativeText(getString(R.string.base_cancle))
                        .negativeColor(themeColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                String isNeedLogins = mContext.getResources().getString(R.string.is_need_login_into_app);
                                // Example: "1" gives true and the second dialog; "0" or blank
                                // gives false and an immediate logout.
                                boolean isNeedApplogins = !StringUtils.isBlank(isNeedLogins) && isNeedLogins.equals("1");
                                if (!isNeedApplogins) {
                                    boolean isDelete = mCache.remove("login");
                                    LogUtil.debug(TAG, TAG + "-personal_info_confirm-is delete-" + isDelete);
                                    EventBus.getDefault().postSticky(new EventMessages.LoginStateEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new EventMessages.LogoutEvent("LoginOut"));
                                    YouzanSDK.userLogout(mContext);
                                    finish();
                                }else{
                                    MaterialDialog dialogLogout = new MaterialDialog.Builder(mContext)
                                            .content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure))
                                            .positiveColor(themeColor)
                                            .negativeText(getString(R.string.base_cancle))
                                            .negativeColor(themeColor)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog1, DialogAction which) {
                                                    boolean isDelete = mCache.remove("login");
                                                    LogUtil.debug(TAG, TAG + "-personal_info_confirm-is delete-" + isDelete);
                                                    EventBus.getDefault().postSticky(new EventMessages.LoginStateEvent(true));
                                                    readApp.isLogins = false;
                                                    EventBus.getDefault().postSticky(new EventMessages.LogoutEvent("LoginOut"));
                                                    YouzanSDK.userLogout(mContext);
                                                    finish();
                                                    getBaseApplication().exitApp();
                                                }
                                            })
                                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                            .show();
                                }


                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
                break;
            case R.id.lay_person_pwd_show:
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                // Each accepted tap flips isShow. True shows the new password as plain text with
                // the open-eye icon; only the new-password field changes.
                isShow = !isShow;
                if (isShow) {

                    Glide.with(mContext).load(R.drawable.icon_eye_open)
                            .asBitmap()
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivPwdShow);
                    //密码可见
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(mContext).load(R.drawable.icon_eye_close)
                            .asBitmap()
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(ivPwdShow);
                    //密码不可见
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.personal_info_change_head://更换头像
                // The dialog's custom layout must contain view_personal_lay1 and
                // view_personal_lay2 and their icons. Both rows use photoClickListener, which
                // closes this dialog through headDialog.
                headDialog = new MaterialDialog.Builder(mContext)
                        .customView(R.layout.view_personal_header, true)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
                View view1 = headDialog.getCustomView();
                LinearLayout layout1 = (LinearLayout) view1.findViewById(R.id.view_personal_lay1);
                ImageView imageView1 = (ImageView) view1.findViewById(R.id.view_personal_iv1);
                LinearLayout layout2 = (LinearLayout) view1.findViewById(R.id.view_personal_lay2);
                ImageView imageView2 = (ImageView) view1.findViewById(R.id.view_personal_iv2);
                if (theme.themeGray == 1){
                    Glide.with(mContext).load(R.drawable.icon_person_photo).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(this).getBitmapPool())}).into(imageView1);
                    Glide.with(mContext).load(R.drawable.icon_person_gallery).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(this).getBitmapPool())}).into(imageView2);
                }
                layout1.setOnClickListener(photoClickListener);
                layout2.setOnClickListener(photoClickListener);
                break;
            case R.id.personal_info_confirm://确认修改
                // The keyboard is hidden first so toasts and the loading dialog are not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//隐藏软件盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                submitUserInfo();
                break;
            case R.id.tv_bing_phone_btn://绑定手机号
                if (ClickGuard.isFastDoubleClick()) {
                    return;
                }
                // Sends the two flags set by fillUserInfo. A new number is applied when an
                // OtherPhoneEvent reaches updateOtherPhone.
                Intent intent = new Intent(mContext, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", isBingPhone);
                bundle.putBoolean("isChangePhone", isChangePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * Handles the header dialog rows and also the modify_userinfo ids, closing whichever chooser
     * is open before asking for permissions. The camera path needs CAMERA and
     * WRITE_EXTERNAL_STORAGE; the gallery path needs only WRITE_EXTERNAL_STORAGE.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (photoDialog != null) {
                photoDialog.dismiss();
            }
            if (headDialog != null) {
                headDialog.dismiss();
            }

            switch (view.getId()) {
                case R.id.modify_userinfo_take_photo:// 拍摄照片
                case R.id.view_personal_lay1: {
                    checkPermissions(new PermissionActivity.PermissionCallback() {

                        @Override
                        public void onPermissionsGranted() {
                            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            // The name is "IMG_" plus the current local time in yyyyMMdd_HHmmss
                            // form, plus ".jpg", so photos taken in the same second share a name.
                            String filename = "IMG_" + timeStampFormat.format(new Date()) + ".jpg";

                            // 照片存储路径
                            imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + filename;

                            File file = new File(imagePath);
                            // 如果文件路径不存在，进行相应的创建
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                            } else if (file.exists()) {
                                file.delete();
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The path is first inserted into MediaStore, and the returned content
                            // URI is passed as EXTRA_OUTPUT for the camera to write to; imagePath
                            // keeps the file path that onActivityResult reads.
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
                            startActivityForResult(intent, requestCamera);
                        }

                        @Override
                        public void onPermissionsDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_camera_rationale), new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    break;
                }
                case R.id.modify_userinfo_pick_photo:
                case R.id.view_personal_lay2: { // 从相册选取照片
                    checkPermissions(new PermissionActivity.PermissionCallback() {

                        @Override
                        public void onPermissionsGranted() {
                            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, requestPick);
                        }

                        @Override
                        public void onPermissionsDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }
                    }, getString(R.string.permission_picture_selected),
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE});

                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three stages keyed by request code: a gallery or camera result opens
        // SelectPictureActivity with picturePath, and the crop result's "clip_img" path goes to
        // processHeadImage. Results other than RESULT_OK are ignored.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestPick && resultCode == RESULT_OK && data != null) {// 相册
            Uri uri = data.getData();
            // getImagePathFromUri runs a separate query just to get the extension stored in
            // imageExtension.
            imageExtension = AppPaths.getExtension(getImagePathFromUri(uri));

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            String picturePath = "";
            // When the query returns null, picturePath stays "" and the cropper still opens with
            // that empty path.
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
                LogUtil.debug("test", "从图库中的图片路径===" + picturePath);
                selectedPaths.clear();
                selectedNames.clear();
                // 获取图片名称
                String pictureName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                selectedNames.add(pictureName);
                selectedPaths.add(picturePath);
            }
            Intent intent = new Intent(PersonalInfoActivity.this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestClip);
        } else if (requestCode == requestCamera && resultCode == RESULT_OK) {// 照相机
            imageExtension = "jpg";
            // 判断是否挂载了SD卡
            String storageState = Environment.getExternalStorageState();
            // Without mounted external storage the captured file cannot be read, so the flow stops
            // with a toast before the cropper opens.
            if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_updateinfo_notsdcard), Toast.LENGTH_SHORT).show();
                return;
            }
            // 保存图片
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), imagePath, imageName, imageName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            LogUtil.debug("test", "从照相机中图片的路径===" + imagePath);
            // 预览照片
            selectedPaths.clear();
            selectedNames.clear();
            selectedNames.add(imageName);
            selectedPaths.add(imagePath);
            Intent intent = new Intent(PersonalInfoActivity.this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", imagePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestClip);
        } else if (requestCode == requestClip && resultCode == RESULT_OK && data != null) {// 截图
            HashMap<String, Object> map = new HashMap<>();
            // The cropped image path replaces imagePath, which the upload failure paths later
            // delete.
            imagePath = data.getExtras().getString("clip_img");
            // The key "JPG" selects the decode-from-file branch in processHeadImage.
            map.put("JPG", imagePath);
            processHeadImage(map);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the sticky phone event handler stops receiving
        // events once the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    private void processHeadImage(HashMap<String, Object> map) {
        // For each map entry it obtains a bitmap ("JPG" decodes the file at reduced size, "Camera"
        // casts the value, "Video" uses a fixed icon). It then rotates the bitmap by the EXIF
        // orientation of picturePath, shows it in the avatar view and starts the upload. A null
        // bitmap shows an error toast and stops.
        Bitmap bitmap = null;
        ExifInterface exif;
        String picturePath = null;

        if ((map != null) && (map.size() > 0)) {
            bitmapOptions = new BitmapFactory.Options();
            // inSampleSize 4 keeps one pixel in four along each axis, so a 4000×3000 photo decodes
            // to 1000×750. ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888.
            bitmapOptions.inSampleSize = 4;
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            bitmapOptions.inPurgeable = true;
            bitmapOptions.inInputShareable = true;

            Set<Map.Entry<String, Object>> entrySet = map.entrySet();

            if (entrySet != null) {
                for (Map.Entry<String, Object> entry : entrySet) {
                    System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
                    String type = entry.getKey();
                    Object object = entry.getValue();
                    if (type.equals("JPG")) {
                        picturePath = (String) object;
                        LogUtil.debug("test", "picturePath===" + picturePath);
                        bitmap = BitmapFactory.decodeFile(picturePath, bitmapOptions);
                    } else if (type.equals("Camera")) {
                        bitmap = (Bitmap) object;
                    } else if (type.equals("Video")) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_icon);
                    }
                    if (bitmap == null) {
                        Toast.makeText(this, getResources().getString(R.string.login_updateinfo_imgerror), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any exception while reading EXIF leaves exif null, and the image is shown
                    // and uploaded unrotated.
                    try {
                        exif = new ExifInterface(picturePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        exif = null;
                    }
                    int degree = 0;
                    if (exif != null) {
                        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        // Only the three pure rotations are handled; flipped or transposed
                        // orientations leave degree at 0.
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                degree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                degree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                degree = 270;
                                break;
                            default:
                                break;
                        }
                    }
                    if (degree != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(degree);
                        // Rotating by 90 or 270 swaps width and height, so 1000×750 becomes
                        // 750×1000.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    if (personalInfoHead != null) {
                        personalInfoHead.setImageBitmap(bitmap);
                        personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        // The counter is reset so each new avatar gets the full three upload
                        // attempts.
                        uploadRetryCount = 0;
                        retryUploadHead(picturePath);
                    }
                }
            }
        }
    }

    public void setLayoutErrorShow(boolean isError) {

    }

    /**
     * 加载用户字段
     *
     * @param temp
     */
    private void loadAccountFields(Account temp) {
        if (temp != null) {
            // The uid is turned into text by concatenation; buildModifyParams sends this string as
            // "uid".
            userId = temp.getUid() + "";
            faceUrl = temp.getFaceUrl();
            nickName = temp.getNickName();
            mobile = temp.getMobile();
            address = temp.getAddress();
        }
    }

    /**
     * The presenter error and loading callbacks below produce no UI here; progress is shown
     * through loadingDialog instead.
     */
    @Override
    public void showNetError() {

    }

    protected String getImagePathFromUri(Uri mUri) {
        // Returns the DATA column of the first row, or "" when the cursor is null or empty.
        // getColumnIndexOrThrow throws if the provider has no such column, and in that case the
        // cursor is not closed.
        String mImgPath = "";
        String[] pro = {MediaStore.Images.Media.DATA};
        Cursor mCursor = getContentResolver().query(mUri, pro, null, null, null);
        if (mCursor != null) {
            int columnIndex = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int count = mCursor.getCount();
            if (count > 0) {
                if (mCursor.moveToFirst()) {
                    mImgPath = mCursor.getString(columnIndex);
                }
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }
        return mImgPath;
    }

    /**
     * Sticky subscriber on the main thread. It copies the new country code and mobile into the
     * cached account, refreshes the phone row and button state, rewrites the "login" cache entry,
     * and removes the sticky event so a later registration does not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateOtherPhone(EventMessages.OtherPhoneEvent event) {
        account = getAccountInfo();
        account.setCountryCode(event.countryCode);
        account.setMobile(event.mobile);
        fillUserInfo();
        mCache.remove("login");
        mCache.put("login", new Gson().toJson(account));
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }
}
