/*
 * initData asks the presenter for the groups under attId, and the presenter answers through
 * showLoading, hideLoading, showError and showColumnData. showColumnData flattens the groups into
 * two parallel lists: rows, the string maps the adapter draws, and rowColumns, which holds the
 * column bean for the row at the same index. The grid's span lookup and the click handler both
 * index these lists by adapter position, so the two lists must always stay the same length and in
 * step.
 */
package com.galvovex.jingmen.home.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.home.presenter.HomeServiceColumnPresenter;
import com.galvovex.jingmen.home.ui.adapter.ServiceColumnAdapter;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.jingmen.home.view.HomeServiceColumnView;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The service-classify column (服务分类): the column's sub-columns as titled groups of tiles
 * (ServiceColumnAdapter), loaded by HomeServiceColumnPresenter. A group whose keyword says
 * {"showCols":2} shows its tiles two to a row with a picture. A tile opens its column: a 外链
 * column in the in-app browser, any other as a news list. Argument: "thisAttID" (int).
 */
public class HomeServiceClassifyFragmentK extends BaseFragment
        implements HomeServiceColumnView, ServiceColumnAdapter.OnColumnClickListener {

    private int attId;
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView loadingView;
    private LinearLayout errorLayout;
    private HomeServiceColumnPresenter presenter;
    private ServiceColumnAdapter adapter;
    /**
     * The rows shown, and beside each the column it stands for.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
    /**
     * rowColumns shares its index with rows; a null entry marks a group title row, which a click
     * ignores.
     */
    private final ArrayList<ColumnClassifyResponse.ColumnBean> rowColumns = new ArrayList<ColumnClassifyResponse.ColumnBean>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_classify_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        attId = arguments.getInt("thisAttID");
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_service_classify);
        loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.avi_loading);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        errorLayout.setVisibility(View.GONE);
        // Tapping the error view hides it and sends the same request again. This relies on
        // initPresenter having set presenter before any tap.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                presenter.requestColumns(attId);
            }
        });
        adapter = new ServiceColumnAdapter(rows, mContext);
        adapter.setOnColumnClickListener(this);
        // The grid is two spans wide. A tile whose "showclo" is "2" takes one span, so two such
        // tiles share a row; every other row, group titles included, takes both spans and stands
        // alone.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, rows [title, tile "2", tile "2", tile "1"] get spans 2, 1, 1, 2: a
                // title row, a row of two tiles, then one full-width tile.
                return "2".equals(rows.get(position).get("showclo")) ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPresenter() {
        presenter = new HomeServiceColumnPresenter(this);
    }

    @Override
    protected void initData() {
        presenter.requestColumns(attId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        // The error view appears only when nothing is on screen; if an earlier load filled the
        // grid, a failed reload keeps that content and just stops the spinner.
        if (rows.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showColumnData(ColumnClassifyResponse data) {
        // Both lists are rebuilt from nothing on every answer, so their indexes always match.
        rows.clear();
        rowColumns.clear();
        if (data.getColumns() != null) {
            for (ColumnClassifyResponse.ColumnsBean group : data.getColumns()) {
                // Any isHide other than 0 hides the group together with all its children.
                if (group.getIsHide() != 0) {
                    continue;
                }
                HashMap<String, String> title = new HashMap<String, String>();
                title.put("type", "0");
                title.put("column", group.getColumnName());
                rows.add(title);
                // The null keeps rowColumns aligned with the title row just added to rows.
                rowColumns.add(null);
                // Tiles default to one per row. The keyword is parsed as JSON and its showCols
                // read, so {"showCols":2} gives "2". A keyword that is not valid JSON is ignored
                // and leaves "1", as does a keyword without showCols.
                String showCols = "1";
                try {
                    if (!StringUtils.isBlank(group.getKeyword())) {
                        showCols = String.valueOf(new JSONObject(group.getKeyword()).optInt("showCols", 1));
                    }
                } catch (Exception e) {
                }
                // A group without a child list still keeps its title row.
                if (group.getColumns() == null) {
                    continue;
                }
                for (ColumnClassifyResponse.ColumnBean child : group.getColumns()) {
                    if (child.getIsHide() != 0) {
                        continue;
                    }
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("type", "1");
                    // The span lookup reads this "showclo" key, and any value other than "2", such
                    // as "3", shows full width.
                    item.put("showclo", showCols);
                    item.put("column", child.getColumnName());
                    item.put("url", child.getImgUrl());
                    rows.add(item);
                    rowColumns.add(child);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onColumnClick(View view, int position, int type) {
        // The adapter position is also the index into rowColumns, because both lists were filled
        // together.
        ColumnClassifyResponse.ColumnBean bean = rowColumns.get(position);
        if (bean == null) {
            return;
        }
        Intent intent = new Intent();
        // Only a column whose style is exactly "外链" opens its linkUrl in the web view screen;
        // every other column is copied field by field into a Column and opened as a news list.
        if ("外链".equals(bean.getColumnStyle())) {
            intent.setClass(mContext, HomeServiceWebViewActivity.class);
            intent.putExtra("url", bean.getLinkUrl());
            intent.putExtra("columnName", bean.getColumnName());
        } else {
            Column column = new Column();
            column.setColumnId(bean.getColumnID());
            column.setColumnName(bean.getColumnName());
            column.setColumnStyle(bean.getColumnStyle());
            column.setKeyword(bean.getKeyword());
            column.setLinkUrl(bean.getLinkUrl());
            column.setTopCount(bean.getTopCount());
            intent.setClass(mContext, NewsColumnListActivity.class);
            intent.putExtra("column", column);
        }
        startActivity(intent);
    }
}
