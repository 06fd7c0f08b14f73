/*
 * Takes one whole NewColumn from the extras, fills the header from it, and hands the same column,
 * converted by ColumnConverter, to a NewsColumnListFragment under the key "column". getTitleText,
 * initView and initData all read column, so readArguments must have set it before any of them runs
 * and the "political_column" extra must be present.
 */
package com.galvovex.jingmen.home.ui.political;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.jingmen.util.StringUtils;

/**
 * One government-affairs column that has no sub-columns to show (a leader or a department): its
 * picture, name and description on top, its articles below. Extra: "political_column" (NewColumn).
 */
public class HomePoliticalDetailActivity extends BaseActivity {

    private NewColumn column;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_political_detail;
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
        return column.columnName;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("political_column");
    }

    @Override
    protected void initView() {
        setStatusBarColorCompat();
        ImageView headImage = (ImageView) findViewById(R.id.img_political_detail_head);
        TextView nameText = (TextView) findViewById(R.id.tv_political_detail_name);
        TextView descriptionText = (TextView) findViewById(R.id.tv_political_detail_description);
        nameText.setText(column.columnName);
        // A blank description is shown as empty text, so a null or whitespace value never reaches
        // the TextView as is.
        descriptionText.setText(StringUtils.isBlank(column.description) ? "" : column.description);
        // With no image address the header picture is removed from the layout (GONE, not just left
        // empty); otherwise Glide shows new_home_political_head until the picture has loaded.
        if (StringUtils.isBlank(column.imgUrl)) {
            headImage.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(column.imgUrl).placeholder(R.drawable.new_home_political_head).into(headImage);
        }
        // If the list fragment was already restored into its container, none is added, so the
        // articles never appear twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_political_detail_list) != null) {
            return;
        }
        NewsColumnListFragment fragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        // The list fragment takes the converted column type rather than NewColumn itself.
        bundle.putSerializable("column", ColumnConverter.convert(column));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_political_detail_list, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(column.columnName);
    }
}
