/*
 * Hosts a HomePoliticalFragment for one column picked in LocalPoliticalActivity: readArguments
 * takes the column id and name from the extras, initView colors the status bar and adds the
 * fragment with the id under "thisAttID", and initData shows the column name as the title.
 */
package com.galvovex.jingmen.home.ui.political;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.util.StringUtils;

public class LocalPoliticalDetailActivity extends BaseActivity {

    @Bind(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int columnId;
    private String columnName;
    private int themeColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // No fixed title; initData sets the column name instead.
        return null;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Keys must match those put by LocalPoliticalActivity's item click; a missing id reads as
        // 0 and a missing name as null.
        columnId = bundle.getInt("localColumnId");
        columnName = bundle.getString("localColumnName");
    }

    @Override
    protected void initView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Same theme choice as the list screen: mode 0 with an empty color string falls back
            // to mode 2 on the shared ThemeData.
            if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        // Unlike the list screen, this call runs on every API level.
        setStatusBarColorCompat();

        FragmentManager fm = getSupportFragmentManager();
        // When the container already holds a fragment, such as one the FragmentManager restored
        // after recreation, no second one is added.
        if (fm.findFragmentById(R.id.fl_local_political_detail_contaner) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", columnId);
        homePoliticalFragment.setArguments(bundle);
        transaction.add(R.id.fl_local_political_detail_contaner, homePoliticalFragment);
        // commitAllowingStateLoss lets the add proceed even after state was saved, at the cost
        // that it may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(columnName);
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
