/*
 * A settings screen that loads saved choices into switches and labels, and writes each change back
 * to its store as the user makes it. Push state lives in SharedPreferences. The quiet-push and
 * Wi-Fi flags live in mCache, font size in CacheManager, and auto-play through
 * SharedPreferencesUtils. Clicks come in through the generated binder to onClick, which opens
 * dialogs or other screens, starts the token-then-request version check, or runs logout. Clearing
 * the cache is decoupled through EventBus. The confirm dialog posts an IdTextPair, and
 * clearCacheEvent handles it on a background thread before posting the size refresh back to the UI
 * thread. themeColor, set in initView, tints the logout button, the switches and every dialog.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.CommonParams;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.core.storage.DiskCleaner;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.home.ui.ScanActivity;
import com.galvovex.jingmen.memberCenter.service.IdTextPair;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.push.GeTuiPushService;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.welcome.presenter.SignParamsBuilder;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.igexin.sdk.PushManager;
import com.youzan.androidsdk.YouzanSDK;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = SettingActivity.class.getSimpleName();
    @Bind(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;
    @Bind(R.id.fonstsize)
    TypefaceTextView fonstsize;
    @Bind(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @Bind(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;
    @Bind(R.id.setting_version)
    TextView settingVersion;
    @Bind(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    @Bind(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;
    @Bind(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;
    @Bind(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @Bind(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @Bind(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;
    @Bind(R.id.view_is_new_version)
    View viewIsNewVersion;
    @Bind(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;
    @Bind(R.id.btn_setting_scan)
    RelativeLayout rlScan;
    @Bind(R.id.setting_logout_tv)
    TextView tvLogout;
    @Bind(R.id.setting_net_ray)
    RelativeLayout rlSettingNet;
    @Bind(R.id.setting_net_sc)
    SwitchCompat scSettingNet;
    @Bind(R.id.setting_isautoplay_sc)
    SwitchCompat setting_isautoplay_sc;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    /**
     * Display labels, indexed in the same order as the items of R.array.preference_values. The
     * font dialog's selected position is looked up here, so the two lists must stay in step.
     * Entries are appended in initData.
     */
    private ArrayList<String> fontSizeLabels = new ArrayList<>();

    private String versionName = "";
    protected SharedPreferences readerPrefs;
    private SharedPreferences checkStatePrefs;
    private boolean pushEnabled;
    private boolean quietPushEnabled;
    private boolean wifiOnly;
    private boolean autoPlayEnabled;
    private String cacheSize;
    /**
     * initData fills this from preferences and then from CacheManager, and applyFontSize
     * recomputes it. It is not read back into anything outside these steps.
     */
    private int fontSizeZoom = 0;

    String fontSizeLabel = "中";
    /**
     * Position 0 to 3 (small, medium, large, extra large). This is the value saved under
     * detailFontSize, and the font dialog opens with it selected.
     */
    int fontSizeIndex = 0;
    int themeColor;
    /**
     * Initialized from the application's static context. initView replaces it with
     * getApplication() on API 21 and later.
     */
    ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.setting_title);
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The whole status-bar block, including the choice of themeColor, runs only on API
            // 21+. On older devices themeColor keeps its default 0, and the logout button and
            // switch tints then use that value.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This flag lets the window paint its own status-bar background, which the color
            // applied by setStatusBarColorCompat relies on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            themeData = ((ThemeData) getApplication());
            // A themeGray of 1 forces the grey resource. A value of 0 parses the string color in
            // themeData.themeColor, and Color.parseColor throws IllegalArgumentException for a
            // string it cannot read. Any other value falls back to the default theme color.
            if (themeData.themeGray == 1) {// 开启灰色模式
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {// 关闭灰色模式
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            setStatusBarColorCompat();
        }

        // Needed for clearCacheEvent to receive the IdTextPair posted by the clear-cache dialog.
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The TTS settings row is shown only when this string resource is exactly "1". An empty
        // string or any other value hides it.
        String isTTS = context.getString(R.string.isShowSpeechTSS);
        if (!StringUtils.isEmpty(isTTS) && isTTS.equals("1")) {
            rlSettingTTS.setVisibility(View.VISIBLE);
        } else {
            rlSettingTTS.setVisibility(View.GONE);
        }
        // A post_sid of "syrb" swaps the About row for the scan row. Every other value shows About
        // and hides scan.
        if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid).equals("syrb")) {
            btnSettingMine.setVisibility(View.GONE);
            rlScan.setVisibility(View.VISIBLE);
        } else {
            btnSettingMine.setVisibility(View.VISIBLE);
            rlScan.setVisibility(View.GONE);
        }
        // The logout button is visible only while the application reports a logged-in user. Logout
        // hides it again on confirm.
        if (readApp.isLogins)
            tvLogout.setVisibility(View.VISIBLE);
        else
            tvLogout.setVisibility(View.GONE);
        // Builds a rounded background with a 15 px corner radius. Fill and 1 px stroke are both
        // themeColor, so the border blends into the fill.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(15.0F);
        drawable.setColor(themeColor);
        drawable.setStroke(1, themeColor);
        tvLogout.setBackgroundDrawable(drawable);
    }

    @Override
    protected void initData() {
        readerPrefs = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        checkStatePrefs = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        // Fills pushEnabled, which the push switch uses below. The fontSizeZoom value read there
        // is replaced a few lines later by the CacheManager value.
        loadPreferences();

        refreshCacheSize();
        mysettingClearTv.setText(cacheSize);

        // A missing, empty or "null" entry defaults to 1, medium. A non-numeric string makes
        // parseInt throw NumberFormatException. Example: a stored "3" shows "超大" and preselects
        // index 3. A number outside 0–3 leaves both the label text and fontSizeIndex unchanged.
        String size = CacheManager.getInstance(this).get("detailFontSize");
        if (size == null || "".equalsIgnoreCase(size) || "null".equalsIgnoreCase(size)) {
            fontSizeZoom = 1;
        } else {
            fontSizeZoom = Integer.parseInt(size);
        }
        if (1 == fontSizeZoom) {
            fonstsize.setText("中");
            fontSizeIndex = 1;
        } else if (0 == fontSizeZoom) {
            fonstsize.setText("小");
            fontSizeIndex = 0;
        } else if (fontSizeZoom == 2) {
            fonstsize.setText("大");
            fontSizeIndex = 2;
        } else if (fontSizeZoom == 3) {
            fonstsize.setText("超大");
            fontSizeIndex = 3;
        }
        // All four switches share one tint, so their checked color follows the same theme choice
        // as the logout button.
        setSwitchColor(pushWiperswitch, themeColor);
        setSwitchColor(quiet_push_wiperswitch, themeColor);
        setSwitchColor(scSettingNet, themeColor);
        setSwitchColor(setting_isautoplay_sc, themeColor);

        // The initial checked state is set before the listener is attached. That keeps loading the
        // saved value from re-running setPushEnabled and sending an analytics event.
        pushWiperswitch.setChecked(pushEnabled);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPushEnabled(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.push_setting));
            }
        });

        //悄悄模式
        String quietPushState = mCache.get("quitepush_cache_");
        // Only the exact strings "true" and "false" count. With no stored value, quiet mode
        // defaults to on and that default is written back, so the next load finds "true".
        if ("true".equals(quietPushState)) {
            quietPushEnabled = true;
        } else if ("false".equals(quietPushState)) {
            quietPushEnabled = false;
        } else {
            quietPushEnabled = true;
            mCache.put("quitepush_cache_", "true");
        }
        quiet_push_wiperswitch.setChecked(quietPushEnabled);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setQuietPushEnabled(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_no_voice));
            }
        });

        // Unlike quiet push, a missing value is not written back. It defaults to off, and the
        // shared ThemeData flag is reset to match.
        String wifiOnlyState = mCache.get("net_cache_");
        if ("true".equals(wifiOnlyState)) {
            wifiOnly = true;
        } else if ("false".equals(wifiOnlyState)) {
            wifiOnly = false;
        } else {
            wifiOnly = false;
            themeData.isWiFi = false;
        }
        scSettingNet.setChecked(wifiOnly);
        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setWifiOnly(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_net));
            }
        });

        // Boolean.valueOf gives true only for "true", in any case. A missing (null) or other
        // string leaves auto-play off.
        autoPlayEnabled = Boolean.valueOf(SharedPreferencesUtils.getString(context, "isautoplay_cache_"));
        setting_isautoplay_sc.setChecked(autoPlayEnabled);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAutoPlay(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_isautoplay));
            }
        });

        //获取版本号
        try {
            // If the lookup throws, versionName stays "" and the label reads just "V".
            PackageManager mPackageManager = getPackageManager();
            String mPackageName = getPackageName();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(mPackageName, 0);
            versionName = mPackageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        fontSizeLabels.add("小");
        fontSizeLabels.add("中");// 默认设置为中
        fontSizeLabels.add("大");
        fontSizeLabels.add("超大");
        settingVersionUpdate.setText("V" + versionName);

        // The red-dot view is shown whenever any ignore_version value is cached, and hidden when
        // none is.
        String isIgnoreVersion = mCache.get("ignore_version");
        viewIsNewVersion.setVisibility(StringUtils.isEmpty(isIgnoreVersion) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    @OnClick({R.id.btn_setting_fontsize, R.id.btn_setting_push, R.id.btn_setting_clean, R.id.btn_setting_feedback,
            R.id.btn_setting_mine, R.id.btn_setting_update, R.id.rl_setting_tts, R.id.btn_setting_scan, R.id.setting_logout_tv})
    public void onClick(View v) {
        // This guard runs in addition to the binder's debouncing. A click it rejects skips the
        // whole switch, including the analytics call.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The push row case does nothing, because push is changed only through its switch. Every
        // other case sends an analytics event after starting its action.
        switch (v.getId()) {
            case R.id.btn_setting_fontsize:
                showFontSizeDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_font_size));
                break;
            case R.id.btn_setting_push:
                break;
            case R.id.btn_setting_clean:
                showClearCacheDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_clear_cache1));
                break;
            case R.id.btn_setting_feedback:
                Intent intent = new Intent(this, FeedBackActivity.class);
                intent.putExtras(new Bundle());
                startActivity(intent);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.voice_replay));
                break;
            case R.id.btn_setting_mine:
                startActivity(new Intent(this, AboutActivity.class));
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                break;
            case R.id.btn_setting_update:
                checkForNewVersion();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.check_update));
                break;
            case R.id.rl_setting_tts:
                startActivity(new Intent(this, TtsSettingActivity.class));
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.tts_text_setting_title));
                break;
            case R.id.btn_setting_scan:
                // The scanner opens only after the camera permission is granted. On denial,
                // onPermissionsDenied calls onPermissionsGoSetting with the same explanation text.
                checkPermissions(new PermissionActivity.PermissionCallback() {

                    @Override
                    public void onPermissionsDenied() {
                        onPermissionsGoSetting(getString(R.string.camera_can));
                    }

                    @Override
                    public void onPermissionsGranted() {
                        Intent intent = new Intent(SettingActivity.this, ScanActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("left_function", "home_left_select_click",
                                getString(R.string.navigation_left_qrc_scan));

                    }
                }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.setting_logout_tv:
                new MaterialDialog.Builder(context)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(themeColor)
                        .negativeText(getString(R.string.base_cancle))
                        .negativeColor(themeColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // When this resource is "1", logging out needs a second
                                // confirmation and then exits the whole app. Otherwise it only
                                // closes this screen.
                                String isNeedLoginIntoApp = context.getResources().getString(R.string.is_need_login_into_app);
                                boolean isReadOtherTile;
                                if (StringUtils.isEmpty(isNeedLoginIntoApp) || !isNeedLoginIntoApp.equals("1"))
                                    isReadOtherTile = false;
                                else isReadOtherTile = true;
                                if (!isReadOtherTile) {
                                    // Drops the saved login, marks the application as logged out
                                    // and logs out of Youzan. The two events are posted sticky, so
                                    // screens that subscribe later still see the logout.
                                    mCache.remove("login");
                                    EventBus.getDefault().postSticky(new EventMessages.LoginStateEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new EventMessages.LogoutEvent("LoginOut"));
                                    YouzanSDK.userLogout(SettingActivity.this.context);
                                    tvLogout.setVisibility(View.GONE);
                                    finish();
                                } else {
                                    new MaterialDialog.Builder(context)
                                            .content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure))
                                            .positiveColor(themeColor)
                                            .negativeText(getString(R.string.base_cancle))
                                            .negativeColor(themeColor)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // Same logout steps as the single-confirm path, but
                                                    // the result of removing "login" is logged. The app
                                                    // is then exited instead of only this screen being
                                                    // finished.
                                                    boolean isDelete = mCache.remove("login");
                                                    LogUtil.i(TAG, TAG + "-personal_info_confirm-is delete-" + isDelete);
                                                    EventBus.getDefault().postSticky(new EventMessages.LoginStateEvent(true));
                                                    readApp.isLogins = false;
                                                    EventBus.getDefault().postSticky(new EventMessages.LogoutEvent("LoginOut"));
                                                    YouzanSDK.userLogout(SettingActivity.this.context);
                                                    tvLogout.setVisibility(View.GONE);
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
        }
    }

    /**
     * The click entry point. It starts with the retry flag clear, so at most one appToken retry
     * can happen per click.
     */
    private void checkForNewVersion() {
        checkForNewVersion(false);
    }

    /**
     * tokenRetried is passed into the response handler, where it limits the appToken retry
     * described there. The retry calls this method again with true.
     */
    private void checkForNewVersion(final boolean tokenRetried) {

        RequestManager mRequestManager = RequestManager.getInstance();
        // A two-step chain: fetch an app token first, then request the update configuration with
        // it. A failed token fetch goes to handleFail, whose body is empty, so the user sees no
        // message.
        mRequestManager.getAppToken(new RequestCallback() {
            @Override
            public void onFail(Object msg) {
                handleFail((String) msg);
            }

            @Override
            public void onSuccess(Object appToken) {
                requestVersionUpdate((String) appToken);
            }

            @Override
            public void onStart() {

            }

            public void requestVersionUpdate(String appToken) {
                // CommonParams supplies every header and signing value. The same map feeds both
                // the signature and the request, so they describe one request.
                HashMap<String, String> params = CommonParams.getCommonParams();
                String signStr = null;
                try {
                    // The signed string is tenant, nonce, timeStamp, version, deviceID and source
                    // concatenated in that order, keyed with the app token. A
                    // GeneralSecurityException from sign skips the request entirely.
                    signStr = SignUtil.sign(appToken, params.get("tenant") + params.get("nonce") + params.get("timeStamp") +
                            params.get("version") + params.get("deviceID") + params.get("source"));
                    ApiServiceFactory.create(ApiService.class)
                            .submit(SignParamsBuilder.builder().build(params.get("sid"), params.get("uid"), params.get("deviceID"), params.get("source"), signStr),
                                    params.get("tenant"), appToken, params.get("timeStamp"), params.get("nonce"), params.get("version"), params.get("UserAgent"))
                            .enqueue(new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) {
                                    // A non-2xx or null response shows the update-error toast. An
                                    // empty body or a JSON parse failure reaches the same toast
                                    // through onFailure(null, null).
                                    if (response != null && response.isSuccessful()) {
                                        String updateStr = response.body().toString();
                                        if (!StringUtils.isEmpty(updateStr)) {
                                            try {
                                                JSONObject object = new JSONObject(updateStr);

                                                // A reply carrying both success and msg is a status
                                                // message, not configuration. If success is false
                                                // and msg mentions appToken, the cached token is
                                                // dropped and the whole check starts again from the
                                                // token fetch, once. Every other status reply, and a
                                                // second appToken one, shows the error toast.
                                                if (object.has("success") && object.has("msg")) {
                                                    boolean success = object.optBoolean("success");
                                                    if (!success) {
                                                        String msg = object.optString("msg");
                                                        if (!tokenRetried && msg.contains("appToken")) {
                                                            mCache.remove("app_token");
                                                            checkForNewVersion(true);
                                                        } else {
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    // A configuration reply is cached as cache_config
                                                    // before checkUpdate runs. checkUpdate then decides
                                                    // whether a newer version exists, and an exception
                                                    // from it is swallowed with no toast.
                                                    mCache.put("cache_config", response.body().toString());
                                                    try {
                                                        // When no newer version is found, the red dot is
                                                        // hidden and a toast says so. When one is found, the
                                                        // dot is shown.
                                                        if (checkUpdate(true) == false) {
                                                            viewIsNewVersion.setVisibility(View.GONE);
                                                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "没有新版本");
                                                        } else {
                                                            viewIsNewVersion.setVisibility(View.VISIBLE);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    call.cancel();
                                                }
                                            } catch (Exception e) {
                                                onFailure(null, null);
                                                e.printStackTrace();
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_update_error));
                                    }

                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_update_error));
                                }
                            });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            public void handleFail(String msg) {

            }

        });
    }

    /**
     * 弹出对话框，可以设置字体大小
     */
    private void showFontSizeDialog() {
        LogUtil.d("setFontSize : ", fontSizeLabels.toString() + ":"
                + fontSizeIndex + fontSizeLabel);

        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.setting_font_size))
                .items(R.array.preference_values)
                .widgetColor(themeColor)
                .itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        fontSizeIndex = which;
                        fontSizeLabel = fontSizeLabels.get(which);
                        LogUtil.i(TAG, TAG + "-fontsize-" + fontSizeLabel);
                        applyFontSize();
                        // Returning true tells the dialog to accept the selection.
                        return true;
                    }
                })
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(themeColor)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

    }

    /**
     * 提示用户是否要清除缓存
     */
    private void showClearCacheDialog() {
        new MaterialDialog.Builder(this)
                .content(getResources().getString(R.string.setting_clear_cache))
                .negativeText(getResources().getString(R.string.cancel))
                .negativeColor(themeColor)
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(themeColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Id 1 is the value clearCacheEvent checks before it clears anything.
                        EventBus.getDefault().post(new IdTextPair(1, getResources().getString(R.string.setting_clear_cache1)));
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void loadPreferences() {
        // The default is 0 when the key was never written. pushState defaults to true, so push
        // counts as enabled until the user turns it off.
        fontSizeZoom = readerPrefs.getInt("contentViewFontSize", 0);

        pushEnabled = checkStatePrefs.getBoolean("pushState", true);
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);
    }

    private void applyFontSize() {
        TextView tvFontSize = (TextView) findViewById(R.id.fonstsize);
        if ("小".equals(fontSizeLabel)) {
            // Zoom steps are multiples of NewsDetailActivity.fontSizeZoomRange. With a range r:
            // small is -2r, medium 0, large 2r and extra large 3r. An unknown label falls back to
            // medium.
            fontSizeZoom = -2 * NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            tvFontSize.setText("小");
        } else if ("中".equals(fontSizeLabel)) {
            fontSizeZoom = 0;
            tvFontSize.setText("中");
        } else if ("大".equals(fontSizeLabel)) {
            fontSizeZoom = 2 * NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            tvFontSize.setText("大");
        } else if ("超大".equals(fontSizeLabel)) {
            fontSizeZoom = 3 * NewsDetailService.NewsDetailActivity.fontSizeZoomRange;
            tvFontSize.setText("超大");
        } else {
            fontSizeZoom = 0;
            tvFontSize.setText("中");
        }
        // Only the index is persisted, not fontSizeZoom. initData maps that index straight back to
        // a label, so the index order here must match its 0–3 mapping.
        saveFontSize(fontSizeIndex);
    }

    private void saveFontSize(int fontSizeIndex) {
        // Stored as a decimal string, which initData reads back with Integer.parseInt.
        CacheManager.getInstance(this).put("detailFontSize", "" + fontSizeIndex);
    }

    protected void setPushEnabled(boolean isPush) {
        SharedPreferences.Editor editor = checkStatePrefs.edit();
        editor.putBoolean("pushState", isPush);
        // apply writes asynchronously. The in-memory value is updated at once, so a later read in
        // this process sees it.
        editor.apply();

        if (isPush) {
            // initialize comes before turnOnPush. Turning off both stops the push channel and
            // stops the push service.
            PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
            PushManager.getInstance().turnOnPush(this.getApplicationContext());
        } else {
            PushManager.getInstance().turnOffPush(this.getApplicationContext());
            PushManager.getInstance().stopService(this.getApplicationContext());
        }
    }

    protected void setQuietPushEnabled(boolean isChecked) {
        if (isChecked) {
            mCache.put("quitepush_cache_", "true");
        } else {
            mCache.put("quitepush_cache_", "false");
        }
    }

    /**
     * Sets the flag on ThemeData and keeps it as "true"/"false" under net_cache_, which initData reads.
     */
    protected void setWifiOnly(boolean isWifi) {
        themeData.isWiFi = isWifi;
        // Stored as the exact strings "true" or "false", the only two values initData recognizes.
        mCache.put("net_cache_", "" + isWifi);
    }

    protected void setAutoPlay(boolean isAutoPlay) {
        themeData.isAutoPlay = isAutoPlay;
        // Saved as "true"/"false", which Boolean.valueOf in initData reads back. The sticky event
        // with code 630 carries the new state, so a player screen created afterwards still
        // receives it.
        SharedPreferencesUtils.putString(context, "isautoplay_cache_", "" + themeData.isAutoPlay);
        EventBus.getDefault().postSticky(new EventMessages(630, themeData.isAutoPlay ? "开启自动播放" : "关闭自动播放"));
    }

    private void refreshCacheSize() {
        // Measures only Glide's photo cache directory and formats it for display. Other caches
        // that clearAll removes are not counted.
        this.cacheSize = AppPaths.formatSize(AppPaths.getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * With the BACKGROUND thread mode, the disk work runs off the main thread even though the
     * dialog posts from it. The UI updates are therefore sent back with runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(IdTextPair event) {
        // Clearing runs only for number 1. The success toast and size refresh below run for every
        // IdTextPair this activity receives.
        if (event.number == 1) {
            DiskCleaner cleaner = DiskCleaner.getInstance(getApplicationContext());
            cleaner.clearAll();
            mCache.clear();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_clear_cache_success));
                refreshCacheSize();
                // The view field is null once the binder's unbind has run, so the label is updated
                // only while the views are still bound.
                if (mysettingClearTv != null)
                    mysettingClearTv.setText(cacheSize);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents EventBus from delivering further events to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void setSwitchColor(SwitchCompat switchCompat, int color) {
        // ColorStateList uses the first state set that matches. The empty set matches every state,
        // so it must come after state_checked to act as the unchecked fallback.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = new int[]{
                color,
                0xFFF1F1F1
        };
        ColorStateList thumbList = new ColorStateList(states, colors);
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), thumbList);
        // The track uses the same checked color. Its unchecked color has an alpha byte of 0x4D, so
        // the unchecked track is partly transparent.
        int[] colorsTrack = new int[]{
                color,
                0x4D2F2F2F
        };
        ColorStateList trackList = new ColorStateList(states, colorsTrack);
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), trackList);
    }
}
