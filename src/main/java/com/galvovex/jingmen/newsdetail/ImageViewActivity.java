/*
 * Shows an article's pictures one per page, each in an ImageViewerFragment built from a serialized
 * ImagesEntity, with the current page's caption and index. The list is filled in one of two ways.
 * A sticky ImageArticleInfo, received on registration, may supply the article id, title and
 * pictures. If it leaves the list empty, the article is fetched by newsId and its pictures used.
 * showImages then refreshes the pager and moves to the requested position, and showPage updates
 * the labels on every page change.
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
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.fragments.ImageViewerFragment;
import com.galvovex.jingmen.newsdetail.model.ImageArticleInfo;
import com.galvovex.jingmen.newsdetail.model.NewsDetailLoader;
import com.galvovex.jingmen.newsdetail.views.ImageViewDetailView;
import com.galvovex.jingmen.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * A picture article (type 1) or the pictures of an article: one picture a page with its caption and
 * "n/total". The article comes from the extras (news_id, column_id, position) or from a sticky
 * ImageArticleInfo (an article page's picture tap); its pictures come with that info or are loaded
 * with the article. A tap on a picture hides the bar.
 */
public class ImageViewActivity extends BaseActivity implements ImageViewDetailView {
    private int newsId;
    private int position;
    /**
     * Stays null until the sticky event or the loaded article sets it. The event's title wins,
     * because the article's title is used only while this is still null.
     */
    private String title;
    private ArrayList<ImageViewDetailResponse.ImagesEntity> images = new ArrayList<ImageViewDetailResponse.ImagesEntity>();
    private ViewPager pager;
    private View buttonBar;
    private TextView titleView;
    private TextView indexView;
    private TextView summaryView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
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
        // onImageArticleInfo treats an id of 0 as not given, so this extras value is kept in that
        // case.
        newsId = extras.getInt("news_id", 0);
        position = extras.getInt("position", 0);
    }

    @Override
    protected void initView() {
        buttonBar = findViewById(R.id.image_view_button_bar);
        titleView = (TextView) findViewById(R.id.image_view_title);
        indexView = (TextView) findViewById(R.id.image_view_index);
        summaryView = (TextView) findViewById(R.id.image_view_summary);
        findViewById(R.id.image_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager = (ViewPager) findViewById(R.id.image_view_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Bundle args = new Bundle();
                args.putSerializable("imgEntity", images.get(i));
                ImageViewerFragment fragment = new ImageViewerFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPage(page);
            }
        });
    }

    @Override
    protected void initData() {
        // Registering must come before the check. EventBus hands a waiting sticky event to a new
        // subscriber during register, and on the main thread a MAIN subscriber runs at once. So
        // pictures from the event are in place before the list is tested.
        EventBus.getDefault().register(this);
        if (images.isEmpty()) {
            loadImages();
        } else {
            showImages();
        }
    }

    /** An article page's picture tap: which article, and its pictures when the page had them. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onImageArticleInfo(ImageArticleInfo info) {
        // Removing the event stops it from reaching the next subscriber that registers, such as a
        // later instance of this screen.
        EventBus.getDefault().removeStickyEvent(info);
        if (info.getNewsId() != 0) {
            newsId = info.getNewsId();
        }
        title = info.getTitle();
        if (info.getImages() != null) {
            // Each picture is converted to this screen's entity and appended; only the URL and
            // summary are carried over.
            for (NewsDetailResponse.ImagesBean.ImagearrayBean image : info.getImages()) {
                images.add(new ImageViewDetailResponse.ImagesEntity(image.imageUrl, image.summary));
            }
        }
    }

    private void loadImages() {
        RequestManager.getInstance().getRequest(NewsDetailLoader.getArticleUrl(newsId), new RequestCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(Object result) {
                hideLoading();
                ImageViewDetailResponse response = ImageViewDetailResponse.objectFromData(String.valueOf(result));
                // A reply that parses but has no picture list is treated like a network failure.
                if (response == null || response.images == null) {
                    showNetError();
                    return;
                }
                getImageViewData(response);
            }

            @Override
            public void onFail(Object result) {
                hideLoading();
                showNetError();
            }
        });
    }

    @Override
    public void getImageViewData(ImageViewDetailResponse response) {
        if (title == null) {
            title = response.title;
        }
        images.clear();
        images.addAll(response.images);
        showImages();
    }

    private void showImages() {
        // The pager must hear of the new list before it is used. ViewPager throws if it finds the
        // adapter's count changed without notifyDataSetChanged.
        pager.getAdapter().notifyDataSetChanged();
        // An out-of-range position falls back to the first page; for example, position 5 with 3
        // pictures opens page 0.
        int page = position < images.size() ? position : 0;
        pager.setCurrentItem(page);
        showPage(page);
    }

    private void showPage(int page) {
        titleView.setText(title);
        // The guard keeps an empty list from being indexed; in that case only the title is set.
        if (page < images.size()) {
            indexView.setText((page + 1) + "/" + images.size());
            summaryView.setText(images.get(page).getSummary());
        }
    }

    /** The gallery shows no counts. */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articleId) {
    }

    public void setButtonBarInvisible() {
        buttonBar.setVisibility(View.GONE);
    }

    /**
     * This screen has no loading indicator; the request simply runs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
        ToastUtil.show(this, getString(R.string.base_check_net_setting));
    }

    @Override
    public void showError(String toast) {
        ToastUtil.show(this, toast);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends delivery to this instance; without it EventBus would
        // keep a reference to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
