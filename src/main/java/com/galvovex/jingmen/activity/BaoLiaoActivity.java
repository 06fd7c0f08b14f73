/*
 * Hosts a HomeBaoliaoFragment under a toolbar whose back icon is tinted from the application's
 * theme, and decides what leaving the screen does. readArguments sets the title and isHomeLeft
 * from the launch extras. initView picks a theme color and tints the icon, then reuses or adds the
 * fragment and passes isHomeLeft to it. The back image and the system back key both reach
 * onBackPressed. That method asks the fragment isContentEmpty and isUploading before it finishes,
 * warns or calls cancelAction.
 */
package com.galvovex.jingmen.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.home.ui.HomeBaoliaoFragment;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.ToastUtil;

public class BaoLiaoActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_leftNavagation_Back)
    ImageView imgLeftNavagationBack;
    HomeBaoliaoFragment fragment;
    /**
     * Read from the extras and copied into the fragment's arguments; getBoolean yields false when
     * the key is absent, and the value stays false when no extras arrive.
     */
    private boolean isHomeLeft = false;
    private int toolbarIconColor2;
    private ThemeData themeData = new ThemeData();
    int themeColor;
    /**
     * Stays "" when extras are null; with extras it becomes the baoliao_activity_title string
     * unless a "title" key overrides it.
     */
    private String title="";

    @Override
    protected void readArguments(Bundle extras) {
        if (extras != null) {
            isHomeLeft = extras.getBoolean("isHomeLeft");
            title=getResources().getString(R.string.baoliao_activity_title);
            if (extras.containsKey("title")) {
                title = extras.getString("title");
            }
        }
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initData() {

    }

    protected boolean isShowBackArrow() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @OnClick({R.id.img_leftNavagation_Back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_leftNavagation_Back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // The Application object must be a ThemeData or this cast throws. This block only runs
            // on API 21 and above, so on older devices themeColor keeps its default 0.
            themeData = (ThemeData) getApplication();
            // themeGray 1 selects the grey resource. 0 parses the string themeData.themeColor, and
            // Color.parseColor throws IllegalArgumentException if it cannot parse it. Any other
            // value falls back to theme_color.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }

            setStatusBarColorCompat();

        }

        // 若图标颜色与主题色资源相同，则使用当前主题色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor2 = themeColor;
        } else {
            toolbarIconColor2 = getResources().getColor(R.color.toolbar_icon_bg);
        }

        // A grey theme overrides both branches above and paints the back icon white.
        if (themeData.themeGray == 1) {
            toolbarIconColor2 = getResources().getColor(R.color.white);
        }

        // The tint is a single-color ColorStateList, so the back icon shows toolbarIconColor2 in
        // every pressed or focused state.
        imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(toolbarIconColor2)));

        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager has already restored the fragment
        // in this container. Reusing it and returning early avoids stacking a second
        // HomeBaoliaoFragment.
        if (fm.findFragmentById(R.id.fl_baoliao_container) instanceof HomeBaoliaoFragment) {
            fragment = (HomeBaoliaoFragment) fm.findFragmentById(R.id.fl_baoliao_container);
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        fragment = new HomeBaoliaoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHomeLeft", isHomeLeft);
        fragment.setArguments(bundle);
        transaction.add(R.id.fl_baoliao_container, fragment);
        // commit only schedules the transaction, so the fragment is attached on a later
        // main-thread pass, not before initView returns.
        transaction.commit();

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Order matters: with nothing to lose the activity finishes at once. During an upload it
        // only shows the upload alert and stays open. Otherwise leaving is handed to cancelAction.
        if (fragment == null || fragment.isContentEmpty()) {
            finish();
        } else {
            if (fragment.isUploading()) {
                ToastUtil.show(getApplicationContext(), getResources().getString(R.string.baoliao_upload_alert));
            } else {
                cancelAction();
            }
        }
    }

}
