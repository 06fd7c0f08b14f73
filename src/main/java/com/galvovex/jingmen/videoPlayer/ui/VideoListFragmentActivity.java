/*
 * Hosts one video column as its own screen. readArguments takes the Column and its name, and
 * initView sets the title bar and puts a NewsColumnRvListFragment with the videoPlayer flag into
 * the container. The list reports full-screen play through changeFullFlag and setTabViewVisible,
 * and onBackPressed uses that flag to leave full screen before leaving the screen.
 */
package com.galvovex.jingmen.videoPlayer.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragment;

/**
 * A video column on its own screen (from the service grid and the column grid): a title bar with the
 * column's name over the column's video list (NewsColumnRvListFragment). While a video plays full
 * screen the list hides the title bar through setTabViewVisible / changeFullFlag.
 */
public class VideoListFragmentActivity extends BaseActivity {
    private Column column;
    private String columnName;
    private View titleBar;
    /**
     * Set only by changeFullFlag and cleared on back.
     */
    private boolean fullScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        column = (Column) extras.getSerializable("column");
        columnName = extras.getString("columnName");
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.video_list_title_bar);
        ((TextView) findViewById(R.id.video_list_title)).setText(columnName);
        findViewById(R.id.video_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        // The flag goes to the list fragment along with the column.
        args.putBoolean("videoPlayer", true);
        NewsColumnRvListFragment fragment = new NewsColumnRvListFragment();
        fragment.setArguments(args);
        // replace keeps a single list fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_list_container, fragment).commit();
    }

    /** Whether a video of the list is playing full screen. */
    public void changeFullFlag(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setTabViewVisible(boolean isVisible) {
        // When hidden, the title bar and status bar both go, so the video gets the whole window;
        // showing reverses both.
        titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Back first leaves the full-screen video (as on the home screen), then the screen. */
    @Override
    public void onBackPressed() {
        if (fullScreen) {
            // Posted sticky with code 619, so the event stays with EventBus for a subscriber that
            // registers later.
            EventBus.getDefault().postSticky(new EventMessages(619, "退出全屏"));
            // Cleared right away, so the next back press leaves the screen.
            fullScreen = false;
        } else {
            super.onBackPressed();
        }
    }
}
