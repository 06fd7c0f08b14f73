/*
 * Shows one news column. readArguments takes the Column from the "column" argument and uses its
 * name as the title. initStatusBar colors the status bar from the application-wide theme settings.
 * initData places a NewsColumnListFragment in the content frame and hands it the same Column. On
 * the custom toolbar, the right action closes the activity and the left action does nothing.
 */
package com.galvovex.jingmen.home.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.jingmen.util.StringUtils;

public class NewsListActivity extends BaseActivity{

    @Bind(R.id.layout_newslist_content) FrameLayout layout_newslist_content;

    /**
     * Returned by getTitleText; it stays empty unless a non-null Column arrives in the arguments.
     */
    private String title = "";
    private Column column;

    private ThemeData theme;
    private int statusBarColor;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    public NewsListActivity() {
        // The application object is cast to ThemeData; if it is not one, the constructor throws
        // ClassCastException.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }
    @Override
    protected void initStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 去除半透明状态栏
            Window window = getWindow();
            // Adding and then clearing the translucent flag leaves it cleared, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar color.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //themeGray为1时用灰色，为0时用主题色值，其余用默认主题色

            if (theme.themeGray == 0&& StringUtils.isEmpty(theme.themeColor)){
                // Custom-color mode with no color string falls back to the default color, so
                // parseColor below only sees a non-empty value; this writes to the shared theme
                // object, so later readers also see 2.
                theme.themeGray = 2;
            }
            if(theme.themeGray == 1){
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            }
            else if(theme.themeGray == 0 ){
                statusBarColor = android.graphics.Color.parseColor(theme.themeColor);
            }else {
                statusBarColor = getResources().getColor(R.color.theme_color);
            }
        }
        setStatusBarColorCompat();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if(arguments != null){
            // Null arguments or a missing "column" entry leave column null and the title empty.
            column = (Column) arguments.getSerializable("column");
            if(column!=null){
                title = column.getColumnName();
            }
        }
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NewsColumnListFragment fragment = new NewsColumnListFragment();
        Bundle args = new Bundle();
        args.putSerializable("column",column);
        fragment.setArguments(args);
        transaction.add(R.id.layout_newslist_content,fragment);
        // The fragment receives whatever column holds, possibly null; commitAllowingStateLoss lets
        // the add proceed even after the activity's state was saved, but then the add is not
        // restored.
        transaction.commitAllowingStateLoss();
    }

}
