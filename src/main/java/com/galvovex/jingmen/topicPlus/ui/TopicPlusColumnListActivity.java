/*
 * Hosts the topic column list. readArguments takes the column and a flag from the incoming bundle,
 * and initData wraps the column in a new bundle for a TopicPlusColumnListFragment and swaps it
 * into the topic container. The toolbar title is the column's name.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;

public class TopicPlusColumnListActivity extends BaseActivity {

    private NewColumn column;
    private boolean isAddTopImage;
    private TopicPlusColumnListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();

        listFragment = new TopicPlusColumnListFragment();
        // 传递栏目
        bundle.putSerializable("column", ColumnConverter.toColumn(column));
        bundle.putBoolean("isAddTopImage", true);

        listFragment.setArguments(bundle);
        transaction.replace(R.id.topic, listFragment);
        transaction.commit();

    }
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        column = (NewColumn) savedInstanceState.getSerializable("column");
        isAddTopImage = savedInstanceState.getBoolean("isAddTopImage");
    }

    @Override
    protected String getTitleText() {
        // Needs column from readArguments; a bundle without column leaves it null here.
        return column.columnName;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

}
