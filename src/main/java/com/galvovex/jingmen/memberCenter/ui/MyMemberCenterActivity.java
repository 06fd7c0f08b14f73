/*
 * Shows one member-center page, either the user's comment list or their collection list, chosen by
 * an int passed in the launch extras. readArguments stores the extras bundle, and initData later
 * reads the page type from it, sets the title text and adds the matching fragment. initData
 * therefore depends on readArguments having stored a non-null bundle first. initStatusBar picks
 * the status bar color from the shared theme settings on Lollipop and newer.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.jingmen.memberCenter.ui.fragments.MyCommentListFragment;

public class MyMemberCenterActivity extends BaseActivity {

    /**
     * Page type read from the extras; it stays 0 when the key is absent, and 0 matches no page.
     */
    private int memberCenterType;

    /**
     * The page types are 1, 4 and 7. Neither switch below has a case for 7, so that type gets a
     * null title and no fragment.
     */
    public final static int MEMBER_CENTER_TYPE_COMMENT = 1;
    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;
    public final static String MEMBER_CENTER_TYPE="mctype";

    private Bundle extras = null;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the theme settings read in initStatusBar; the cast requires the application context to
     * be a ThemeData.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Assigned only on Lollipop and newer, so on older versions it stays 0.
     */
    int statusBarColor;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    @Override
    protected String getTitleText() {
        return getString(R.string.person_center);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right-move event closes this page.
        finish();
    }


    @Override
    protected int getLayoutId() {

        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected void readArguments(Bundle extras) {
        this.extras = extras;
    }

    @Override
    protected void initStatusBar() {
        // 透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag is added and then cleared at once, so the window ends with it
            // off.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 selects the fixed grey, 0 parses the themeColor string (for example
            // "#3F51B5" becomes an ARGB int), and any other value falls back to the app's default
            // theme color; parseColor throws IllegalArgumentException on a malformed string.
            if (theme.themeGray == 1) {
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                statusBarColor = Color.parseColor(theme.themeColor);//解析字符串为int类型的颜色

            } else {
                statusBarColor = getResources().getColor(R.color.theme_color);
            }
            setStatusBarColorCompat();
        }
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    private FragmentManager fragmentManager;

    @Override
    protected void initData() {
        // The key is optional: a missing value gives 0, which leaves the title empty and the
        // container without a fragment.
        memberCenterType = this.extras.getInt(MEMBER_CENTER_TYPE,0);
        fragmentManager = getSupportFragmentManager();
        setTitleForType(memberCenterType);
        showFragmentForType(memberCenterType);
    }

    /**
     * 切换标题
     */
    private void setTitleForType(int type) {
        String title = null;
        switch (type) {
            case MEMBER_CENTER_TYPE_COMMENT:
                title = getString(R.string.my_comment);
                break;
            case MEMBER_CNETER_TYPE_COLLECT:
                title = getString(R.string.my_save);
                break;
        }
        // For a type with no case, title is still null, and TextView shows null as empty text.
        tvHomeTitle.setText(title);
    }

    /**
     * 切换显示fragment
     */
    private void showFragmentForType(int type) {
        //如果存在fragment  不再重复加
        Fragment fragmentByTag = fragmentManager.findFragmentById(R.id.fl_member_center_container);

        // A fragment already sitting in the container, for example one restored by the fragment
        // manager after a configuration change, is kept, so a second copy is not stacked on top.
        if (fragmentByTag != null) {
            return;
        }
        Fragment fragment = null;
        switch (type) {
            case MEMBER_CENTER_TYPE_COMMENT:
                fragment = new MyCommentListFragment();
                break;
            case MEMBER_CNETER_TYPE_COLLECT:
                fragment = new MyCollectFragment();
                break;
            default:
                break;
        }
        // Types without a case leave the container empty rather than failing.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // commit schedules the add, so the fragment is attached on a later pass of the main
            // thread and not during this call.
            fragmentTransaction.add(R.id.fl_member_center_container, fragment).commit();
        }
    }

}
