/*
 * Builds the rows for one category out of a shared answer passed as an argument. initViews walks
 * every SortSubColsBean, keeps only the one whose sortSubColum id equals col_id, and copies its
 * columns into row maps for a SubExpListAdapter.
 */
package com.galvovex.jingmen.subscribe.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.subscribe.adapter.SubExpListAdapter;
import com.galvovex.jingmen.subscribe.bean.MoreSubscribeBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One category page of SubMoreActivity: the accounts of the category col_id in the whole answer
 * (submorebean). A row's subscribe button posts SubAddEvent, which the hosting activity sends.
 */
public class SubSortFragmentK extends BaseFragment {
    private MoreSubscribeBean moreBean;
    private int colId;
    private final ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_sort;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        moreBean = (MoreSubscribeBean) arguments.getSerializable("submorebean");
        // Bundle.getInt returns 0 when col_id is absent, so in that case only a category with id 0
        // matches.
        colId = arguments.getInt("col_id");
    }

    @Override
    protected void initViews() {
        // Cleared first so that running initViews again does not repeat rows.
        dataList.clear();
        if (moreBean != null && moreBean.getSortSubCols() != null) {
            for (MoreSubscribeBean.SortSubColsBean sort : moreBean.getSortSubCols()) {
                // A category without its header, with another id, or without columns adds nothing;
                // for example, col_id 7 keeps only the category whose header id is 7.
                if (sort.getSortSubColum() == null || sort.getSortSubColum().getColumnID() != colId
                        || sort.getSubCols() == null) {
                    continue;
                }
                for (MoreSubscribeBean.SubColsBean col : sort.getSubCols()) {
                    HashMap<String, String> row = new HashMap<>();
                    row.put("id", "" + col.getColumnID());
                    row.put("url", "" + col.getImgUrl());
                    row.put("name", "" + col.getColumnName());
                    row.put("context", "" + col.getDescription());
                    row.put("state", "" + col.isIsSubscribed());
                    dataList.add(row);
                }
            }
        }
        ListView listView = (ListView) rootView.findViewById(R.id.sub_sort_lv);
        listView.setAdapter(new SubExpListAdapter(dataList, getActivity(), getActivity()));
    }
}
