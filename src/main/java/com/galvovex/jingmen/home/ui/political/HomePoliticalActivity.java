/*
 * Reads the column id and name from the launching extras, then initView places one column fragment
 * in the container and passes the id on under the same "thisAttID" key. columnId and columnName
 * must be set by readArguments before initView and initData use them.
 */
package com.galvovex.jingmen.home.ui.political;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;

/**
 * A government-affairs (政情) column opened from a service tile: hosts one HomePoliticalFragment
 * for the column, titled with its name. Extras: "thisAttID" (int), "theParentColumnName".
 */
public class HomePoliticalActivity extends BaseActivity {

    /**
     * Bundle.getInt gives 0 when "thisAttID" is absent, and that 0 is passed to the fragment
     * unchanged.
     */
    private int columnId;
    private String columnName;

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
        return columnName;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        columnId = bundle.getInt("thisAttID");
        columnName = bundle.getString("theParentColumnName");
    }

    @Override
    protected void initView() {
        setStatusBarColorCompat();
        // A fragment already in the container, as when the fragment manager restores one after the
        // activity is recreated, stops a second one being added, so the column never shows twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_local_political_detail_contaner) != null) {
            return;
        }
        HomePoliticalFragment fragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", columnId);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_local_political_detail_contaner, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, at the price of the add being forgotten if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(columnName);
    }
}
