/*
 * Shows a user's topic discussions in a pull-to-refresh list whose first contents come from the
 * fragment arguments. Pull-down refresh, load-more and a sticky DiscussUpdateEvent2 all ask
 * TopicPresenter for a page by user id and page number, and the reply arrives in
 * getTopicDiscussList. The isRefreshing and isLoadingMore flags, set before each request, decide
 * whether a reply replaces or extends discussList, which was handed to the adapter. pageIndex
 * advances only on a non-empty page.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.topicPlus.presenter.TopicPresenter;
import com.galvovex.jingmen.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.galvovex.jingmen.topicPlus.view.TopicDiscussView;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicDiscussFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListPageCallback, TopicDiscussView {

    @Bind(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;
    @Bind(R.id.ll_my_topic_discuss_no_data)
    View llMyTopicDiscussNoData;
    @Bind(R.id.iv_my_topic_discuss_no_data)
    ImageView errorIv;


    public Account account;
    private TopicPresenter presenter;
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private MyTopicDiscussListAdatper adapter;
    private String userId;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private int pageIndex = 1;
    private boolean hasTopicDetail = false;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected void readArguments(Bundle bundle) {
        // If the list key is missing, discussList becomes null and initViews shows the no-data
        // view.
        discussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) bundle.getSerializable("my_topic_discuss_list_data");
        hasTopicDetail = bundle.getBoolean("isHasTopicDetail",false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initListView(lvMyTopicDiscuss, this);
        account = getAccountInfo();
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            userId = "-1";   //未登录则为-1
        }
        presenter = new TopicPresenter(mContext, this);
        adapter = new MyTopicDiscussListAdatper(mContext, discussList, account,hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // Chooses between the list and the no-data view from the argument data alone; later
        // replies switch to the list only when they bring items.
        if (discussList != null && discussList.size() > 0) {
            llMyTopicDiscussNoData.setVisibility(View.GONE);
            lvMyTopicDiscuss.setVisibility(View.VISIBLE);
        } else {
            llMyTopicDiscussNoData.setVisibility(View.VISIBLE);
            lvMyTopicDiscuss.setVisibility(View.GONE);
        }

        // Gray theme: a zero-saturation ColorMatrix turns the no-data image grayscale. Otherwise
        // the loading indicator takes themeColor, which Color.parseColor must accept or it throws.
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(grayFilter);
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTopicDiscuss.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    protected void initOther() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {


    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            LogUtil.i(TAG, TAG + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            // A refresh asks for page 0. The first non-empty reply then sets pageIndex to 1, so
            // the following load-more requests page "1".
            pageIndex = 0;
            presenter.loadDiscussList("" + userId, "" + pageIndex);
        } else {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Ends the pull indicator here, since no reply will arrive to end it.
            lvMyTopicDiscuss.onRefreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            isRefreshing = false;
            isLoadingMore = true;
            // Uses pageIndex unchanged. Each non-empty reply advances it, and it starts at 1, so a
            // load-more before any refresh requests page "1".
            presenter.loadDiscussList("" + userId, "" + pageIndex);

        } else {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setHasMore(false);
        }
    }

    /**
     * 获取话题讨论 网络返回
     */
    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse result) {
        if (result != null) {
            // The adapter gets the reply's config even when the page holds no items.
            adapter.setConfig(result.getConfig());
            if (result.getList() != null && result.getList().size() > 0) {
                // Advanced only for a non-empty page, so after an empty reply the next request
                // asks for the same page.
                pageIndex++;
                if (isRefreshing) {
                    discussList.clear();
                    discussList.addAll(result.getList());
                } else {
                    setHasMore(false);
                }
                if (isLoadingMore) {
                    discussList.addAll(result.getList());
                }
                // Bases has-more on the whole accumulated list, and runs after the earlier
                // setHasMore, so its value is the one kept. For example, a refresh returning 8
                // rows gives 8 < 10 and stops load-more, while 10 rows followed by 5 more give 15
                // and keep it on.
                setHasMore((discussList.size() < 10) ? false : true);
                isRefreshing = false;
                isLoadingMore = false;
                adapter.notifyDataSetChanged();
                llMyTopicDiscussNoData.setVisibility(View.GONE);
                lvMyTopicDiscuss.setVisibility(View.VISIBLE);
            } else {
                // An empty page ends load-more but keeps the current rows and view visibility.
                setHasMore(false);
            }
        }
        lvMyTopicDiscuss.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering delivers the latest sticky DiscussUpdateEvent2 that EventBus holds, so each
        // resume can call refreshData. Unregistering in onPause stops updates while the fragment
        // is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.DiscussUpdateEvent2 event) {

        refreshData(event.isRefresh);
    }

    /**
     * Unlike onRefresh, this makes no network check, and it acts only when isRefresh is true.
     * getTopicDiscussList then handles the reply as a refresh.
     */
    public void refreshData(boolean isRefresh){
        if(isRefresh){
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadDiscussList("" + userId, "" + pageIndex);
        }
    }
}
