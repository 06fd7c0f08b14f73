/*
 * Base activity for the app's screens. After a subclass sets its layout, it binds views and
 * colours the toolbar, bottom line, title and buttons from the theme: grey mode, a configured
 * colour string, or the default resource. It also forwards resume and pause to the analytics
 * agent, watches touches for a fast left swipe, and compares the installed version name with the
 * cached config to show an update dialog that starts a download service. For web pages it opens a
 * system chooser from the web view's file callbacks and answers them in onActivityResult. The
 * chooser state, cameraFilePath and the two ValueCallback fields, is set when a chooser opens and
 * cleared once a result or denial is delivered.
 */
package com.galvovex.jingmen.base;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.PermissionUtil;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.updateVersion.DownloadNewVersionReceiver;
import com.galvovex.jingmen.updateVersion.DownloadNewVersionService;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

/**
 * Activity基类
 */
public abstract class BaseActivity extends PermissionActivity implements BaseWebChromeClient.ActivityEventListener {

    /**
     * Cache built on the application context. This class reads and writes the keys "login"
     * (account JSON), "cache_config" (update config), "ignore_version" and
     * "download_new_version_path" through it.
     */
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);

    /**
     * Copied from the cached config in checkUpdate. When it is 1, closing, cancelling or pressing
     * back in the update dialog ends the process, and the download receiver is built with a forced
     * flag of true.
     */
    public int forceUpdate = 0;  // 1 强制更新
    public Toolbar mToolbar;
    private View toolbarBottomLine;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView backImageView;
    private ImageView rightImageView;
    /**
     * themeColor is first worked out in setContentView and worked out again in cancelAction and
     * checkUpdate. toolbarIconColor is set only inside the toolbar branch of setContentView and is
     * used to tint the back arrow.
     */
    private int themeColor, toolbarIconColor;  //主题颜色
    /**
     * This starts as a new ThemeData, but setContentView replaces it with the application context
     * cast to ThemeData. Any code that reads it before setContentView sees only the fresh
     * instance's fields.
     */
    private ThemeData themeConfig = new ThemeData();

    public WebView mWebView;

    /**
     * Creates the WebView the first time it is asked for and returns the same one afterwards. The
     * view is built on the application context rather than on this activity.
     */
    public WebView getWebViewInstance() {
        if (mWebView == null) {
            synchronized (WebView.class) {
                if (mWebView == null) {
                    mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
                }
            }
        }
        return mWebView;
    }

    /**
     * Called from setContentView. A null or empty result leaves tv_title with its layout text.
     */
    protected abstract String getTitleText();

    //判断是否有自定义的Toolbar,如果有会标题栏文字 左右返回或者关闭按钮
    protected abstract boolean hasCustomToolbar();

    //判断是否允许返回按钮关闭当前Activity
    public boolean canBackFinish() {
        // Passed to backFinishActivity from setContentView. Subclasses return false to keep the
        // back image from finishing the activity.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Runs after super.onDestroy, handing the base context to fixInputMethodManagerLeak so
        // that input-method fields pointing at this activity's views are cleared.
        super.onDestroy();
        // 解决InputMethodManager content view leaks
        fixInputMethodManagerLeak(getBaseContext());
    }


    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated first, so every findById below can see it. The toolbar colouring
        // and the custom-toolbar setup both read themeColor, so the colour must be worked out
        // before either of them.
        super.setContentView(layoutResID);
        // bound here too: subclasses use their bound views in their own setContentView
        ButterKnife.bind(this);
        LogUtil.i("zzz", "当前类的类名：" + this.getClass().getSimpleName());
        // A layout without R.id.toolbar gives null here, and the whole colouring block is skipped.
        mToolbar = ButterKnife.findById(this, R.id.toolbar);// 如果Toolbar Resource 为null则不会显示Toolbar
        toolbarBottomLine = ButterKnife.findById(this, R.id.view_toolbar_bottom_line);
        // From here on, the grey flag and colour string come from the application object. It is
        // shared by every activity, so the change to themeGray below also stays for later screens.
        themeConfig = (ThemeData) ReaderApplication.applicationContext;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // A flag of 0 with a blank colour string is changed to 2, so the default-resource
            // branch is taken instead of calling Color.parseColor on an empty value. For example,
            // flag 0 with "" becomes 2 and gives theme_color. Flag 0 with a valid hex string is
            // parsed as that colour.
            if (themeConfig.themeGray == 0 && StringUtils.isBlank(themeConfig.themeColor)) {
                themeConfig.themeGray = 2;
            }
            if (themeConfig.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);// 1 置灰; 0 其他颜色
            } else if (themeConfig.themeGray == 0) {
                themeColor = Color.parseColor(themeConfig.themeColor);
            } else {
                // 统一默认值
                themeColor = getResources().getColor(R.color.theme_color);
            }

            // A resource colour equal to theme_color means "follow the theme", so the configured
            // themeColor is used. Any other value keeps the fixed resource colour. The toolbar
            // background, bottom line, title and button backgrounds below all follow this same
            // comparison.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor = themeColor;
            } else {
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            // 统一置灰设置
            if (themeConfig.themeGray == 1) {
                // Grey mode overrides both cases above and forces white icons.
                toolbarIconColor = getResources().getColor(R.color.white);
            }


            // In grey mode the grey themeColor replaces even a fixed toolbar background.
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                mToolbar.setBackgroundColor(themeColor);
            } else {
                mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                // 背景置灰
                if (themeConfig.themeGray == 1) {
                    mToolbar.setBackgroundColor(themeColor);
                }
            }

            // The bottom line follows the same rule. It is looked up outside the toolbar check,
            // but it is only coloured when a toolbar exists.
            if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                toolbarBottomLine.setBackgroundColor(themeColor);
            } else {
                toolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
                if (themeConfig.themeGray == 1) {
                    toolbarBottomLine.setBackgroundColor(themeColor);
                }
            }


        }
        // This runs whether or not a toolbar was found, so screens can have custom title views
        // without R.id.toolbar.
        if (hasCustomToolbar()) {
            // The back arrow is tinted with toolbarIconColor, so this call comes after the colour
            // work above.
            backFinishActivity(canBackFinish());
            titleView = ButterKnife.findById(this, R.id.tv_title);
            rightTextView = ButterKnife.findById(this, R.id.tv_right_submit);
            backImageView = ButterKnife.findById(this, R.id.img_back);
            rightImageView = ButterKnife.findById(this, R.id.img_right_submit);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                // getTitleText is called twice here, once for the check and once for the text.
                if (getTitleText() != null && !getTitleText().equals("")) {
                    titleView.setText(getTitleText());
                }
                // toolbar文字颜色
                if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                    titleView.setTextColor(themeColor);
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
                }
                if (themeConfig.themeGray == 1) {
                    titleView.setTextColor(getResources().getColor(R.color.white));
                }
            }
            // 按钮的常态和按下态背景
            GradientDrawable drawable1 = new GradientDrawable();
            GradientDrawable drawable2 = new GradientDrawable();
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                drawable1.setColor(themeColor);
            } else {
                drawable1.setColor(getResources().getColor(R.color.toolbar_bg));
                // 背景置灰
                if (themeConfig.themeGray == 1) {
                    drawable1.setColor(themeColor);
                }
            }
            drawable2.setColor(getResources().getColor(R.color.selector_press));

            // 置灰处理
            if (themeConfig.themeGray == 1) {
                if (backImageView != null) {
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, drawable1, drawable2, drawable2, drawable2));
                }
                if (rightImageView != null) {
                    rightImageView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, drawable1, drawable2, drawable2, drawable2)); //只是修改了右边x底色，x颜色没修改
                }
                if (rightTextView != null) {
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, drawable1, drawable2, drawable2, drawable2));
                }
            } else {
                if (backImageView != null) {
                    backImageView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, drawable1, drawable2, drawable2, drawable2));
                }
                if (rightImageView != null) {
                    rightImageView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, drawable1, drawable2, drawable2, drawable2)); //只是修改了右边x底色，x颜色没修改
                }
                if (rightTextView != null) {
                    rightTextView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, drawable1, drawable2, drawable2, drawable2));
                }
            }
        }

    }

    /**
     * Sets the status bar colour. The toolbar_status_color resource is used unless it equals
     * theme_color, in which case themeColor is used. It reads themeColor, so it belongs after
     * setContentView. The colour itself is only applied on Lollipop and later.
     */
    protected void setStatusBarColorCompat() {
        int color = getResources().getColor(R.color.toolbar_status_color);//状态栏背景色
        if (color == getResources().getColor(R.color.theme_color)) {
            color = themeColor;
        }
        // 处理状态栏背景颜色为白色的情况
        if (color == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体 深色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // 统一置灰设置
        if (themeConfig.themeGray == 1) {
            //设置状态栏字体 浅色
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // setSystemUiVisibility replaces the whole flag set, so in grey mode this also
                // drops the light-status-bar flag set just above.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColor;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置状态栏背景
            getWindow().setStatusBarColor(color);
        }
    }


    /**
     * 设置返回事件
     */
    public void backFinishActivity(boolean canFinish) {
        // Acts only with a custom toolbar and canFinish true. Passing false does nothing, so it
        // does not remove a listener set by an earlier call.
        if (hasCustomToolbar()) {
            if (canFinish) {
                ImageView mLeftImageView = ButterKnife.findById(this, R.id.img_back);
                if (mLeftImageView != null) {
                    mLeftImageView.setImageDrawable(
                            BitmapUtils.tintDrawable(
                                    getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                                    ColorStateList.valueOf(toolbarIconColor)
                            )
                    );
                    mLeftImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置当前Activity完成
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and the call still goes on to super, so its return
        // value decides whether the event counts as handled.
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟页面数据统计 onResume和onPause方法必须配对使用
        // Records a fixed event id on every resume, in addition to the page timing started above.
        MobclickAgent.onEvent(BaseActivity.this, "cololn"); //友盟事件数据统计

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 获取本地存的用户信息
    public Account getAccountInfo() {
        // Returns null when nothing is stored under "login" or the stored text is only whitespace.
        // Otherwise the JSON is parsed by Account.objectFromData.
        String loginJson = mCache.getAsString("login");
        LogUtil.d(TAG, TAG + "-baseActivity-get-" + loginJson);
        if (loginJson == null || loginJson.trim().equals("")) {
            return null;
        }

        return Account.objectFromData(loginJson);
    }

    // 更新用户信息
    public void updateAccountInfo(String accountJson) {
        LogUtil.d(TAG, TAG + "-baseActivity-update-" + accountJson);
        // Replaces the whole "login" entry. The next getAccountInfo call parses this string.
        mCache.put("login", accountJson);
    }

    /**
     * Reports a behaviour only after three checks pass: the application's logged-in flag,
     * BehaviorCheck saying the limit for behaviorCode is not yet reached, and a cached account.
     * behaviorCode is used only for the limit check. The report sends a fixed code string together
     * with the account uid.
     */
    public void commitJifenUserBehavior(int behaviorCode) {
        if (ReaderApplication.getInstace().isLogins) {
            // 检查此操作是否已达到积分上限
            boolean isFull = BehaviorCheck.isLimitReached(mContext, behaviorCode);
            if (!isFull) {  // 未达上限再发服务
                Account acc = getAccountInfo();
                if (acc != null) {  // 账号缓存信息为空 则不能记录
                    BehaviorReporter.getInstance().commitBehavior("5", acc.getUid() + "");
                }
            }
        }
    }

    /**
     * Obtained on the first touch event by trackVelocity and released on ACTION_UP, so each
     * gesture normally starts with a fresh tracker.
     */
    private VelocityTracker velocityTracker;


    /**
     * 记录用户触摸的地点，快速左滑时触发leftMoveEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //        底下记录用户触摸的代码  upTime - downTime <= 300 MS
        trackVelocity(ev);  //计算速度

        // The raw getAction value is compared, so only the plain down, up and move constants reach
        // these cases. Every event, whatever its type, is first added to the velocity tracker.
        switch (ev.getAction()) {//跟踪用户触摸

            // Stores screen-relative start coordinates and the start time, and resets the deltas
            // and velocity from the last gesture.
            case MotionEvent.ACTION_DOWN:
                //按下
                deltaX = 0;
                deltaY = 0;
                swipeVelocity = 0;

                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                //抬起
                upRawX = ev.getRawX();
                upRawY = ev.getRawY();
                upTime = System.currentTimeMillis();

                // The deltas are screen pixels from the down point. A negative deltaX means the
                // finger moved left.
                deltaX = (int) (upRawX - downRawX);
                deltaY = (int) (upRawY - downRawY);
                long upDownTime = upTime - downTime;

                // A left swipe needs more than 220 px of leftward travel, less than 300 px of
                // vertical drift either way, and a duration of 100 to 300 ms. Example: down at
                // x=600 and up at x=300 after 200 ms with 40 px drift gives -deltaX=300, so
                // leftMoveEvent fires. The same swipe taking 400 ms is ignored.
                if (-deltaX > 220 && deltaY < 300 && deltaY > -300
                        && upDownTime >= 100 && upDownTime <= 300) {
                    // A swipe that ClickGuard rejects as too soon after the last one leaves the
                    // switch here without calling leftMoveEvent.
                    if (ClickGuard.isFastClick()) {
                        break;
                    }
                    leftMoveEvent();
                }
                // Releases the tracker. The next event obtains a new one through trackVelocity.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                moveRawX = ev.getRawX();
                moveRawY = ev.getRawY();
                deltaX = (int) (moveRawX - downRawX);
                deltaY = (int) (moveRawY - downRawY);
                // Stores the absolute vertical speed, in pixels per second, at each move.
                swipeVelocity = computeSwipeVelocity();
                if (deltaX > 300 && deltaY < 100 && deltaY > -100) {
                    int tempVelocity = swipeVelocity;
                }


                break;
        }
        // The event is always passed on to super, so swipe detection never consumes touches and
        // child views still receive them.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * These fields are package-visible, so classes in this package can read the last gesture's
     * deltas and swipeVelocity.
     */
    int deltaX = 0;
    int deltaY = 0;
    private float upRawX;
    private float upRawY;
    private long downTime;
    private long upTime;
    private float downRawX;
    private float downRawY;
    private float moveRawX;
    private float moveRawY;
    int swipeVelocity = 0;

    /**
     * Empty by default. Subclasses override it to act on the fast left swipe detected in
     * dispatchTouchEvent.
     */
    public void leftMoveEvent() {
    }

    public void rightMoveEvent() {
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();

        }
        velocityTracker.addMovement(event);

    }

    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }


    private int computeSwipeVelocity() {
        // 1000 sets the units to pixels per second. Only the Y component is returned, as a
        // positive value.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getYVelocity());
    }


    /**
     * Works out themeColor again for the dialog buttons. Here a grey flag of 0 with a blank colour
     * string goes straight to the default resource. Confirming finishes the activity; cancelling
     * only closes the dialog.
     */
    public void cancelAction() {
        if (themeConfig.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);// 1 置灰; 0 其他颜色
        } else if (themeConfig.themeGray == 0 && !StringUtils.isBlank(themeConfig.themeColor)) {
            themeColor = Color.parseColor(themeConfig.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        new MaterialDialog.Builder(this)
                .content(getString(R.string.base_activity_dialog_title))
                .positiveText(getString(R.string.base_sure))
                .positiveColor(themeColor)
                .negativeText(getString(R.string.base_cancle))
                .negativeColor(themeColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }


    public void setTitle(String title) {
        // Blank titles are ignored. titleView is only assigned when hasCustomToolbar was true
        // during setContentView.
        if (!StringUtils.isBlank(title)) {
            titleView.setText(title);
        }
    }


    /**
     * Returns true only when the update dialog is shown. getPackageInfo for this app's own package
     * can throw, which is why the method declares Exception. The config comes from the cache key
     * "cache_config", so it must have been stored before this is called.
     */
    public boolean checkUpdate(boolean needShowDialog) throws Exception {
        // 检查版本更新
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        int oldVersionCode = packageInfo.versionCode;
        String oldVersionName = packageInfo.versionName;

        String config = mCache.getAsString("cache_config");
        String ignore = mCache.getAsString("ignore_version");

        final ConfigResponse configResponse = ConfigResponse.objectFromData(config);
        String androidVer = configResponse.getAndroidVer();
        // forceUpdate is refreshed on every check, before any early return, so the dialog
        // listeners read the latest value.
        forceUpdate = configResponse.getForceUpdate();

        // For an automatic check, a version the user chose to skip, stored in "ignore_version",
        // ends the check. A check with needShowDialog true goes past this and compares versions
        // anyway.
        if (!needShowDialog && !StringUtils.isBlank(ignore) && androidVer.equals(ignore) && ignore.equals(androidVer)) {
            return false;
        }

        // Without both a latest version name and a download URL there is nothing to offer.
        if (StringUtils.isBlank(androidVer) || StringUtils.isBlank(configResponse.getAndroidUrl())) {
            return false;
        }

        //如果当前版本和最新版本一致，清除上次忽略版本的缓存
        if (androidVer.equals(oldVersionName)) {
            mCache.remove("ignore_version");
        }


        // Both names are split on dots, and their parts are compared as integers up to the shorter
        // length.
        String oldVersionSp[] = oldVersionName.split("\\.");
        String newVersionSp[] = androidVer.split("\\.");
        boolean isNewer = false;
        LogUtil.d(TAG, TAG + ",currentVersion:" + Arrays.asList(oldVersionSp) + ",size:" + oldVersionSp.length + ",newVersion:" + Arrays.asList(newVersionSp) + ",size:" + newVersionSp.length);

        //遍历当前版本和最新版本最小长度的次数
        int length = oldVersionSp.length >= newVersionSp.length ? newVersionSp.length : oldVersionSp.length;

        //遍历找出不同的版本号部分   1.22   1.22.1
        for (int j = 0; j < length; j++) {
            // An empty part, as in "1..2", counts as newer straight away.
            if (StringUtils.isBlank(oldVersionSp[j]) || StringUtils.isBlank(newVersionSp[j])) {//新老版本格式，无法比较
                isNewer = true;
                break;
            }
            int currentVersionInt;
            int newVersionInt;
            try {
                currentVersionInt = Integer.valueOf(oldVersionSp[j]);
                newVersionInt = Integer.valueOf(newVersionSp[j]);
                LogUtil.d(TAG, TAG + ",currentVersionInt:" + currentVersionInt + ",newVersionInt:" + newVersionInt);

                if (newVersionInt > currentVersionInt) {
                    isNewer = true;
                    break;
                } else if (newVersionInt < currentVersionInt) {
                    break;
                }
            } catch (Exception e) {
                // A part that is not a number stops the loop with isNewer still false. The length
                // check below can still set it.
                LogUtil.d(TAG, TAG + "-checkUpdate-Integer.valueOf:" + e.getMessage());
                break;
            }
        }

        //虽然版本号一致但是第2部分不一致 1.22  1.22.1
        if (!isNewer && oldVersionSp.length != newVersionSp.length && newVersionSp.length > oldVersionSp.length) {
            isNewer = true;
        }

        if (isNewer) {
            // A touch outside does not close the dialog. Closing goes through the buttons or the
            // back key listener below.
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.home_update_custom_view, false)
                    .canceledOnTouchOutside(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            }

            View customView = dialog.getCustomView();
            if (customView != null) {
                ImageView ivIcon = ButterKnife.findById(customView, R.id.iv_update);
                TextView tvContent = ButterKnife.findById(customView, R.id.tv_update_content);
                tvContent.setMovementMethod(new ScrollingMovementMethod());
                if (!StringUtils.isBlank(configResponse.getAndroidDes())) {
                    tvContent.setText(configResponse.getAndroidDes());
                }
                ImageView imgClose = ButterKnife.findById(customView, R.id.img_update_close);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // For a forced update, closing finishes this activity, asks the
                        // application to exit and then ends the process. Otherwise it only
                        // dismisses the dialog.
                        if (forceUpdate == 1) {
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });
                TextView tvOK = ButterKnife.findById(customView, R.id.tv_update_ok);
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting clears any skip entry. It then starts the download service
                        // with the latest version name, its URL and a result receiver. The
                        // receiver's Handler is created on the thread running the click, and it is
                        // given the forced flag and description.
                        dialog.dismiss();
                        mCache.remove("ignore_version");

                        Intent intent = new Intent(mContext,
                                DownloadNewVersionService.class);
                        intent.putExtra("new_version_code",
                                configResponse.getAndroidVer());// 最新版本号
                        intent.putExtra("new_version_url",
                                configResponse.getAndroidUrl());// 最新版本路径
                        intent.putExtra("receiver",
                                new DownloadNewVersionReceiver(BaseActivity.this, new Handler(), forceUpdate == 1,
                                        configResponse.getAndroidDes()));// 结果接收器
                        mContext.startService(intent);
                    }
                });
                TextView tvCancel = ButterKnife.findById(customView, R.id.tv_update_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Same outcome as the close image: a forced update ends the process, and a
                        // normal one only dismisses the dialog. Nothing is written to
                        // "ignore_version" here.
                        if (forceUpdate == 1) {
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                });

                if (themeConfig.themeGray == 1) {
                    themeColor = getResources().getColor(R.color.one_key_grey);// 1 置灰; 0 其他颜色
                } else if (themeConfig.themeGray == 0 && !StringUtils.isBlank(themeConfig.themeColor)) {
                    themeColor = Color.parseColor(themeConfig.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }
                GradientDrawable drawable1 = new GradientDrawable();
                // GradientDrawable reads corner radii as x,y pairs in the order top-left,
                // top-right, bottom-right, bottom-left. drawable1 rounds only the bottom-left
                // corner (12 px), to match the cancel button on the left. drawable2 rounds only
                // the bottom-right corner, for OK on the right.
                drawable1.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 12, 12});
                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 0, 0});

                // 置灰处理
                if (themeConfig.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    // Saturation 0 draws the update icon in greyscale in grey mode.
                    cm.setSaturation(0);
                    ivIcon.setColorFilter(new ColorMatrixColorFilter(cm));
                }

                // themeColor is the first colour given to createColorStateList and white the other
                // three, paired with the themed drawables, which are the last three drawables of
                // each state list below.
                tvOK.setTextColor(BitmapUtils.createColorStateList(themeColor, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
                tvCancel.setTextColor(BitmapUtils.createColorStateList(themeColor, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
                drawable1.setColor(themeColor);
                drawable2.setColor(themeColor);
                tvCancel.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.drawable.shape_left_bottom_nomal), drawable1, drawable1, drawable1));
                tvOK.setBackgroundDrawable(BitmapUtils.createStateListDrawable(this, getResources().getDrawable(R.drawable.shape_right_bottom_nomal), drawable2, drawable2, drawable2));
            }


            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back press counts, because repeats are ignored. For a forced
                    // update it records an app exit and ends the process. Returning false lets the
                    // dialog handle back as usual in every other case.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        LogUtil.d(TAG, TAG + "-onKeyDown-update-" + forceUpdate);
                        if (forceUpdate == 1) { //强制更新，不更新则退出
                            ActionRecorder.getInstance().onAppExit();
                            finish();
                            getBaseApplication().exitApp();
                            System.exit(0);
                        }
                    }
                    return false;
                }
            });

            return true;
        }

        return false;
    }


    /**
     * 栏目显示统计
     *
     * @param columnID   栏目ID
     * @param columnName 栏目名字
     */
    public void commitDataShowAnalysis(String columnID, String columnName) {
        // Passes the column to the shared ActionRecorder. commitDataBackAnalysis below does the
        // same for leaving a column.
        ActionRecorder.getInstance().recordColumnShow(columnID, columnName);
    }


    /**
     * 栏目返回统计
     *
     * @param columnID   栏目ID
     * @param columnName 栏目名字
     */
    public void commitDataBackAnalysis(String columnID, String columnName) {
        ActionRecorder.getInstance().recordColumnBack(columnID, columnName);
    }

    /**
     * cameraFilePath is set whenever the chooser intent is built, and it is read when the result
     * carries no data. The two callbacks are for the single-URI and multi-URI web chooser forms.
     * The matching path clears each one after it answers.
     */
    private String cameraFilePath;
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackAboveL;

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType) {
        // Stores the single-URI callback for onActivityResult, then asks for permissions before
        // showing the chooser.
        this.filePathCallback = filePathCallback;
        this.acceptType = acceptType;
        openChooserFile();


    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        filePathCallbackAboveL = filePathCallback;
        // Only the first accept type is kept, and it is used only for logging. The chooser itself
        // always asks for any type.
        acceptType = fileChooserParams.getAcceptTypes()[0];

        openChooserFile();
        return true;
    }

    public void openChooserFile() {
        // Both storage write and camera permissions are requested. If granted, the chooser starts
        // with request code 10000, which onActivityResult matches. If denied, each pending
        // callback receives null and is cleared, so the page's file input still gets an answer.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                LogUtil.d(TAG, TAG + "-superPermission-");
                LogUtil.d(TAG, TAG + "-openChooserFile-acceptType:" + acceptType);
                Intent i = createFileChooserIntent();
                // 10000: 文件选择请求码
                startActivityForResult(Intent.createChooser(i, "文件选择"), 10000);
            }

            @Override
            public void onPermissionsDenied() {
                LogUtil.d(TAG, TAG + "-onPermissionsDenied-");
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (filePathCallbackAboveL != null) {
                    filePathCallbackAboveL.onReceiveValue(null);
                    filePathCallbackAboveL = null;
                }
            }
        }, getString(R.string.storage),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    private String acceptType;

    /**
     * Builds a system chooser that offers camera, video and audio capture as extra choices, with a
     * GET_CONTENT request for any openable file as its main intent. Building the camera intent
     * also sets cameraFilePath as a side effect.
     */
    private Intent createFileChooserIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent intent = createChooserIntent(createCameraIntent(), createVideoCaptureIntent(), createAudioCaptureIntent());
        intent.putExtra(Intent.EXTRA_INTENT, i);
        return intent;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name uses the current time down to the second, so two captures in the same
        // second share a name.
        String mcamerafilename = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        //保存摄像头照片的路径
        cameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/" + mcamerafilename;
        System.out.println("mcamerafilepath:" + cameraFilePath);

        File mCameraFile = new File(cameraFilePath);   //传递路径
        // Missing folders are created. An existing file with the same name is deleted, so that
        // finding the file later means a new capture.
        if (!mCameraFile.exists()) {
            mCameraFile.getParentFile().mkdirs();
        } else {
            if (mCameraFile.exists()) mCameraFile.delete();
        }
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(cameraFilePath)));
        return cameraIntent;
    }

    private Intent createVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createAudioCaptureIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. If the identifier is not
        // found, the result stays 0.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);

        }


        return result;
    }

    // 设置状态栏
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags
            // unchanged.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            // If no chooser callback is waiting, a 10000 result is ignored.
            if (filePathCallback == null && filePathCallbackAboveL == null) return;
            // A cancelled chooser or a missing intent gives null, and that null is passed on to
            // the single-URI callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            // filePathCallbackAboveL   5.0以上版本
            if (null != filePathCallbackAboveL) {
                handleFileChooserResultAboveL(requestCode, resultCode, intent);
            } else {
                if (null != filePathCallback) {
                    LogUtil.d(TAG, TAG + "-onActivityResult:" + result);
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                    cameraFilePath = null;
                }
            }
        }
        else if (requestCode == 10001
                && !StringUtils.isBlank(mCache.getAsString("download_new_version_path"))) {
            installApk(mCache.getAsString("download_new_version_path"));
        }
    }

    /**
     * Before Android 7 the package is opened through a file URI. From Android 7 on, it goes
     * through a FileProvider content URI with read permission granted. NEW_TASK is added because
     * the activity is started from the base context.
     */
    private void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        } else { // Android 7.0 以上
            Uri uriForFile = FileProvider.getUriForFile(this, "com.galvovex.jingmen.fileprovider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 给uri赋予文件读取权限
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }

    /**
     * Answers the multi-URI callback once and then clears it together with cameraFilePath.
     * Priority goes to intent data, then clip data items, then an existing camera file, and
     * otherwise null. Example: a camera capture that returns no data, with the file present,
     * answers with that file's URI.
     */
    private void handleFileChooserResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || filePathCallbackAboveL == null) return;
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                clipData = intent.getClipData();
            }
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A data string replaces any clip data results with a single URI.
            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
        }
        if (results != null) {
            filePathCallbackAboveL.onReceiveValue(results);
        } else if (!StringUtils.isBlank(cameraFilePath) && new File(cameraFilePath).exists()) {
            results = new Uri[]{Uri.fromFile(new File(cameraFilePath))};
            filePathCallbackAboveL.onReceiveValue(results);
        } else {
            filePathCallbackAboveL.onReceiveValue(null);
        }
        LogUtil.d(TAG, TAG + "-onActivityResultAboveL:" + Arrays.toString(results));
        LogUtil.d(TAG, TAG + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());
        filePathCallbackAboveL = null;
        cameraFilePath = null;
    }

    public void AnalysisColumnClickCount(String eventID, String columnID, String columnName) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The map has one entry, keyed by the column id, with the column name as its value. It is
        // sent with the given event id.
        hashMap.put(columnID, columnName);
        LogUtil.d(TAG, TAG + ",eventID=" + eventID + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(mContext, eventID, hashMap);//订阅栏目点击友盟统计分析
    }

    /**
     * 检测所需权限
     */
    protected boolean hasRequiredPermissions() {
        // Returns true only when read and write storage are both granted and fingerprint hardware
        // is supported with at least one fingerprint enrolled.
        boolean readAndWriteStorage = true, fingerprint = true;
        if (PermissionUtil.isReadStorageGranted() && PermissionUtil.isWriteStorageGranted()) {
            readAndWriteStorage = true;
        } else {
            readAndWriteStorage = false;
        }
        if (PermissionUtil.isFingerprintSupported(mContext) && PermissionUtil.isFingerprintEnrolled()) {
            fingerprint = true;
        } else {
            fingerprint = false;
        }

        return readAndWriteStorage && fingerprint;
    }

    /**
     * 修复InputMethodManager产生的内存泄漏
     *
     * @param context
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // Goes through three private InputMethodManager fields by reflection. Each one holding a
        // View whose context is this same context is set to null. The first such View with a
        // different context logs and stops the loop. A field that cannot be found or read throws,
        // and the loop catches it and moves on to the next name.
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String param : arr) {
            try {
                Field f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) { //修改访问范围
                    f.setAccessible(true);
                }
                Object obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // This is an identity check. Only views created on exactly this context are
                    // released.
                    if (v_get.getContext() == context) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null);
                    } else {
                        LogUtil.i("==========", "fixInputMethodManagerLeak break, context is not suitable,"
                                + " get_context=" + v_get.getContext()
                                + " dest_context=" + context);
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
