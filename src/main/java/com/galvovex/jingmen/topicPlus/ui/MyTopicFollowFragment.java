/*
 * Lists the topics a user follows, starting from a list passed in the fragment arguments. Refresh,
 * load-more and a sticky DiscussUpdateEvent2 request pages from TopicPresenter. getTopicFollow
 * then merges each reply into topicList according to the isRefreshing and isLoadingMore flags. The
 * adapter is handed dataMap, whose topiclist and topicconfig entries the fragment fills before
 * calling notifyDataSetChanged. The fragment stays registered on EventBus from initViews until
 * onDestroy.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.topicPlus.presenter.TopicPresenter;
import com.galvovex.jingmen.topicPlus.adapter.MyTopicFollowListAdatper;
import com.galvovex.jingmen.topicPlus.view.TopicFollowView;
import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicFollowFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListPageCallback, TopicFollowView {

    @Bind(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;


    private TopicPresenter presenter;
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private TopicListBean.ConfigBean topicConfig = null;
    private MyTopicFollowListAdatper adapter;
    private HashMap<String, Object> dataMap = new HashMap<>();

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private int pageIndex = 1;//上拉刷新页面
    private String userId;
    private String columnName;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected void readArguments(Bundle bundle) {
        topicList = (ArrayList<TopicListBean.ListBean>) bundle.getSerializable("my_topic_follow_list_data");
        // column_name is read through getSerializable and cast, so any value stored under that key
        // must be a String.
        columnName = (String) bundle.getSerializable("column_name");
    }

    @Override
    protected void initViews() {
        super.initViews();
        initListView(lvMyTopicFollow, this);
        if (themeData.themeGray == 1) {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTopicFollow.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        } else {
            // When no one is signed in, requests carry an empty user id, unlike the discuss
            // fragment's "-1".
            userId = "";
        }
        presenter = new TopicPresenter(mContext, this);
        // topicConfig is still null at this point; the first reply replaces it in the map.
        dataMap.put("topiclist", topicList);
        dataMap.put("topicconfig", topicConfig);
        adapter = new MyTopicFollowListAdatper(getActivity(), mContext, dataMap, columnName);
        lvMyTopicFollow.setAdapter(adapter);
        // A sticky refresh event is delivered during register, once the presenter exists.
        EventBus.getDefault().register(this);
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
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_follow_list;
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Unregistering here pairs with the register in initViews, so events still arrive while
        // the fragment is paused.
        EventBus.getDefault().unregister(this);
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
            // A refresh asks for page 0; each reply that carries a list then adds one.
            pageIndex = 0;
            presenter.loadList("" + userId, "" + pageIndex);
        } else {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicFollow.onRefreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            isRefreshing = false;
            isLoadingMore = true;
            // Requests the page that pageIndex points at; it starts at 1 and is advanced by each
            // reply holding a list.
            presenter.loadList("" + userId, "" + pageIndex);
        } else {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setHasMore(false);
        }
    }

    @Override
    public void getTopicFollow(TopicListBean result) {
        // A reply whose list is present but empty still counts here: pageIndex advances, and
        // has-more turns off because 0 < 10.
        if (result != null && result.getList() != null) {
            pageIndex++;
            if (isRefreshing) {
                topicList.clear();
                topicList.addAll(result.getList());
            }
            if (isLoadingMore) {
                topicList.addAll(result.getList());
            }
            // Unlike the discuss fragment, has-more depends on this page's size alone: a page of
            // 10 keeps load-more on, while a page of 9 ends it.
            setHasMore((result.getList().size() < 10) ? false : true);
            isRefreshing = false;
            isLoadingMore = false;
            // Both map entries are replaced with this reply's list and config before the adapter
            // is told to redraw.
            dataMap.put("topiclist", result.getList());
            dataMap.put("topicconfig", result.getConfig());
            adapter.notifyDataSetChanged();

        } else {
            setHasMore(false);
        }
        // Runs on each call, including a null reply, to end the pull indicator.
        lvMyTopicFollow.onRefreshComplete();
    }

    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.DiscussUpdateEvent2 event) {
        refreshData(event.isRefresh);
    }

    /**
     * Acts only when isRefresh is true, and skips the network check that onRefresh makes.
     */
    public void refreshData(boolean isRefresh){
        if(isRefresh){
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadList("" + userId, "" + pageIndex);
        }
    }
}
