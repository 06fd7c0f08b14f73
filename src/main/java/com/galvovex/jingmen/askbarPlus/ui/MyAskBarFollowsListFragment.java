/*
 * Shows the ask bars the user follows, starting from a list passed in the arguments.
 * Pull-to-refresh resets pageIndex to 0, while load-more requests the current pageIndex.
 * MyAskBarPresenter delivers each page to getMyAskBarFollowsList. That method advances pageIndex
 * on every non-null result and replaces or appends items depending on isRefreshing or
 * isLoadingMore. EventBus is registered only between onResume and onPause. A sticky
 * UpdateFollowEvent with isChanged set reloads the list from page 0.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.jingmen.askbarPlus.presenter.MyAskBarPresenter;
import com.galvovex.jingmen.askbarPlus.view.MyAskBarFollowsView;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskBarFollowsListFragment extends NewsListBaseFragment implements MyAskBarFollowsView, NewsListBaseFragment.ListPageCallback {
    @Bind(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;

    private MyAskBarPresenter followsPresenter;
    private MyAskBarFollowsListAdatper adapter;
    private String uid;
    private int loadingColor;

    /**
     * This list object is later given to the adapter, so changes made to followsList are what the
     * list displays.
     */
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<>();

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * The next page to request. Refresh and reload set it to 0, and each non-null result advances
     * it by one.
     */
    private int pageIndex = 1;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void readArguments(Bundle extras) {
        // The list passed in replaces the empty default.
        followsList = (ArrayList<MyAskBarFollowsBean.ListEntity>) extras.getSerializable("my_askbar_follows_list_data");
    }

    @Override
    protected void initViews() {
        super.initViews();
        initListView(lvMyAskbarFollows, this);

        if (theme.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            loadingColor = Color.parseColor(theme.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        lvMyAskbarFollows.setLoadingColor(loadingColor);

        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            // "-1" is sent as the uid when there is no account.
            uid = "-1";
        }
        followsPresenter = new MyAskBarPresenter(context, this);
        adapter = new MyAskBarFollowsListAdatper(context, followsList);
        lvMyAskbarFollows.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_followslist;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky events posted while the fragment was paused are delivered here on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            LogUtil.d(TAG, TAG + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            // Example: refresh asks for page 0, and the result then sets pageIndex to 1, so the
            // next load-more asks for page 1.
            pageIndex = 0;
            followsPresenter.loadFollowsList(pageIndex + "", uid);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            lvMyAskbarFollows.onRefreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            // Uses the pageIndex already advanced by the previous result.
            followsPresenter.loadFollowsList(pageIndex + "", uid);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            setHasMore(false);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsList) {
        if (myAskBarFollowsList != null) {
            // Advanced before the items are merged, so even an empty page moves the index on.
            pageIndex++;
            if (isRefreshing) {
                followsList.clear();
                followsList.addAll(myAskBarFollowsList);
            }
            if (isLoadingMore) {
                followsList.addAll(myAskBarFollowsList);
            }

            // Fewer than 10 items marks the last page: 7 items sets hasMore false, while 10 items
            // keeps paging.
            setHasMore(myAskBarFollowsList.size() < 10 ? false : true);
            isRefreshing = false;
            isLoadingMore = false;
            adapter.notifyDataSetChanged();
        } else {
            // A null result only stops paging; the current items and flags are left as they are.
            setHasMore(false);
        }
        lvMyAskbarFollows.onRefreshComplete();
    }

    public void reloadFollows(boolean isFollowBack) {
        //如果关注状态变化 则刷新
        if (isFollowBack) {
            // Same request as onRefresh, but without the network check.
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            followsPresenter.loadFollowsList(pageIndex + "", uid);
        }
    }

    /**
     * 刷新我关注的问吧列表
     *
     * @param events
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.UpdateFollowEvent events) {
        // The sticky event is not removed, so it is delivered again at each onResume and reloads
        // the list each time isChanged is set.
        reloadFollows(events.isChanged);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter from calling back into this fragment after it is destroyed.
        followsPresenter.detachView();
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
