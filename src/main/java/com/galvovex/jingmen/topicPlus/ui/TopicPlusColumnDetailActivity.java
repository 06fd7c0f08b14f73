/*
 * Opens a column's detail screen by placing a TopicPlusColumnDetailFragment into R.id.topic, with
 * the converted column and the column id as its arguments. readArguments must fill column before
 * initData and getTitleText run, since both of them dereference it.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.util.StringUtils;

import org.json.JSONObject;

/**
 * 专栏详细
 */
public class TopicPlusColumnDetailActivity extends BaseActivity {
    private NewColumn column;

    private String topicId;
    private TopicPlusColumnDetailFragment topicDetailFragment ;

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        topicDetailFragment=new TopicPlusColumnDetailFragment();
        bundle.putSerializable("column", ColumnConverter.convert(column));
        // The fragment's topicID comes from columnID, not from the topicId field parsed in
        // readArguments.
        bundle.putString("topicID","" + column.columnID);
        topicDetailFragment.setArguments(bundle);
        transaction.replace(R.id.topic,topicDetailFragment);
        transaction.commit();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void readArguments(Bundle extras) {
        column = (NewColumn) extras.getSerializable("column");
        // topicId starts at "0", but the block below always overwrites it: with the keyword JSON's
        // topicDetailID when that parses, and with null otherwise.
        topicId=extras.getString("topicID","0");

        try {
            if (column!=null){
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    JSONObject jsonObject = new JSONObject(keyword);
                    // For a keyword of {"topicDetailID":"15"} this gives "15". A keyword object
                    // without that key yields an empty string, not null.
                    topicId=jsonObject.optString("topicDetailID");
                }else{
                    topicId=null;
                }
            }else{
                topicId=null;
            }
        } catch (Exception e) {
            // Any parsing failure lands here, such as a keyword that is not a JSON object.
            topicId=null;
        }
    }

    @Override
    protected String getTitleText() {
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
}
