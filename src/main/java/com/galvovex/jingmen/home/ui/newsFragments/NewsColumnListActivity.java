/*
 * Screen that hosts a NewsColumnListFragment for one column. readArguments takes the column and
 * two style integers from the launch bundle, falling back to integer resources when the styles are
 * missing. initView then colours the status bar for the current theme and adds the fragment with
 * the same three values. readArguments must run before initView and getTitleText, because both use
 * the fields it sets.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.util.StringUtils;

public class NewsColumnListActivity extends BaseActivity {


    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    /**
     * These 0 values are always replaced in readArguments, either from the bundle or from
     * resources.
     */
    private int topStyle = 0;
    private int listStyle = 0;
    private Column column;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int headerColor;

    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // The bundle must contain "column"; getTitleText and initView use it without checking for
        // null.
        this.column = (Column) bundle.getSerializable("column");

        // A key that is missing falls back to the integer resource instead of the 0 default.
        if (bundle.containsKey("topStyle"))
            this.topStyle = bundle.getInt("topStyle");
        else
            topStyle = getResources().getInteger(R.integer.news_head_style);


        if (bundle.containsKey("listStyle"))
            this.listStyle = bundle.getInt("listStyle");
        else
            listStyle = getResources().getInteger(R.integer.news_list_style);
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // An empty column name gives an empty title.
        return StringUtils.isEmpty(column.getColumnName()) ? "" : column.getColumnName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_activity;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Changes the shared ThemeData to 2 when no colour string is set, so Color.parseColor
            // below is only reached with a colour string, and later screens reading ThemeData see
            // the fallback too.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                headerColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                headerColor = Color.parseColor(themeData.themeColor);
            } else {
                headerColor = getResources().getColor(R.color.theme_color);
            }
            setStatusBarColorCompat();
        }

        // Passes the same keys this activity read, so the fragment gets the resolved styles even
        // when they came from resources.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NewsColumnListFragment newsColumnListFragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topStyle", topStyle);
        bundle.putInt("listStyle", listStyle);
        bundle.putSerializable("column", column);
        newsColumnListFragment.setArguments(bundle);
        transaction.add(R.id.fl_newColumnList_container, newsColumnListFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }
}
