/*
 * Pages through a list of picture URLs, one ImageGalleryFragment per page, each given its URL
 * under the key imgGalleryUrl. The starting page comes from the position extra. A page-change
 * listener keeps the n/total label in step with the pager.
 */
package com.galvovex.jingmen.newsdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.newsdetail.fragments.ImageGalleryFragment;

import java.util.ArrayList;

/**
 * Pictures of a live post, one a page (extras urls and position), with a bar holding back and
 * "n/total"; a tap on a picture hides the bar.
 */
public class ImageGalleryActivity extends BaseActivity {
    private ArrayList<String> urls = new ArrayList<String>();
    private int position;
    private View buttonBar;
    private TextView indexView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void readArguments(Bundle extras) {
        // Without a urls extra the empty list stays, so the pager has no pages.
        if (extras.getStringArrayList("urls") != null) {
            urls = extras.getStringArrayList("urls");
        }
        position = extras.getInt("position", 0);
    }

    @Override
    protected void initView() {
        buttonBar = findViewById(R.id.image_gallery_button_bar);
        indexView = (TextView) findViewById(R.id.image_gallery_index);
        findViewById(R.id.image_gallery_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.image_gallery_pager);
        // A state pager adapter builds fragments only as pages are reached and can drop distant
        // ones. So getItem must be able to recreate any page from urls alone.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Bundle args = new Bundle();
                args.putString("imgGalleryUrl", urls.get(i));
                ImageGalleryFragment fragment = new ImageGalleryFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showIndex(page);
            }
        });
        // onPageSelected is not called when the pager already sits on the requested page, as with
        // position 0, so the label is written directly.
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int page) {
        // page is zero-based; for example, page 2 of 5 URLs shows "3/5".
        indexView.setText((page + 1) + "/" + urls.size());
    }

    /**
     * Public so other code holding the activity can hide the bar; nothing here shows it again.
     */
    public void setButtonBarInvisible() {
        buttonBar.setVisibility(View.GONE);
    }
}
