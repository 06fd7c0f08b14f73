/*
 * Hosts the ask-bar column list screen by placing an AskBarPlusColumnListFragment into the
 * R.id.topic container. readArguments takes the NewColumn and two flags from the launching extras.
 * initData converts the column and hands it to the fragment through its argument bundle.
 * getTitleText reads the column's name, so it relies on readArguments having stored a non-null
 * column.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;

public class AskBarPlusColumnListActivity extends BaseActivity {

    private boolean isAddTopImage = false;
    private boolean isFromMyAskbar = false;

    private NewColumn column;
    private AskBarPlusColumnListFragment columnListFragment;

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        columnListFragment = new AskBarPlusColumnListFragment();

        // The fragment expects a Column, so the NewColumn read from extras is converted before it
        // is stored under the key the fragment reads.
        bundle.putSerializable("column", ColumnConverter.toColumn(column));
        // Both flags are put as true here, so the fragment adds its header image and runs its
        // first load itself.
        bundle.putBoolean("isAddTopImage", true);
        bundle.putBoolean("isFromMyAskbar", true);

        columnListFragment.setArguments(bundle);
        transaction.replace(R.id.topic, columnListFragment);
        transaction.commit();
    }

    @Override
    protected void readArguments(Bundle extras) {
        column = (NewColumn) extras.getSerializable("column");
        isAddTopImage = extras.getBoolean("isAddTopImage");
        isFromMyAskbar = extras.getBoolean("isFromMyAskbar");
    }

    @Override
    protected String getTitleText() {
        // Throws NullPointerException if the extras carried no "column".
        return column.columnName;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initView() {

    }
}
