/*
 * Shows a paged list of topics for one column, where each row can be followed or unfollowed.
 * initViews builds the adapter over topicList and the extraData map, creates both presenters,
 * registers for EventBus events and may request the first page. TopicListPresenter answers through
 * getTopicColumnListData, which appends to or replaces topicList. A follow tap goes out through
 * onFollowChanged to TopicFollowPresenter and returns through followResult. The refresh flags are
 * shared between the loading-indicator logic, the list callbacks and the login/logout event
 * handlers, and every completed list response resets them.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.topicPlus.presenter.TopicFollowPresenter;
import com.galvovex.jingmen.topicPlus.presenter.TopicListPresenter;
import com.galvovex.jingmen.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.jingmen.topicPlus.view.RefreshLoadListener;
import com.galvovex.jingmen.topicPlus.view.TopicListCallback;
import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopicPlusColumnListFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListPageCallback , TopicColumnListAdapter.FollowListener, TopicListCallback, RefreshLoadListener {
    /**
     * Read from the arguments; supplies the column id and name handed to the adapter, both as
     * empty strings when it is null.
     */
    public Column currentColumn = null;

    //关注话题
    @Bind(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.img_error)
    ImageView errorIv;

    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    private TopicColumnListAdapter topicAdapter;
    private View headerView;

    private String userId;
    /**
     * The next page to request, taken from onLoadMoreResult; onRefresh bypasses it by requesting
     * page 0.
     */
    private int pageIndex = 0;
    /**
     * Put in extraData under "topiclist" for the adapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Passed to the adapter's constructor; keys are re-put after each load because configBean
     * becomes a new object every time.
     */
    private HashMap<String , Object> extraData = new HashMap<>();
    private TopicListBean.ConfigBean configBean = null;
    /**
     * Lets only one login/logout event start a refresh until a list response arrives and clears
     * it.
     */
    private boolean isLoginRefreshing = false;
    /**
     * When either flag is set, showLoading skips the central spinner because the list shows its
     * own indicator.
     */
    private boolean isPullRefreshing = false, isLoadingMore = false;
    private boolean isAddTopImage = false; // 我的版块-关注界面顶部的话题提问图片；
    /**
     * The application context doubles as theme settings: themeGray 1 selects the grey palette, and
     * otherwise the themeColor string is parsed with Color.parseColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Bundle.getBoolean returns false when "isAddTopImage" is absent, so no header is added by
        // default.
        currentColumn = (Column) savedInstanceState.getSerializable("column");
        isAddTopImage = savedInstanceState.getBoolean("isAddTopImage");
    }

    /**
     * The visibility hooks are left empty; loading is driven by initViews, the list callbacks and
     * events.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    private TopicFollowPresenter topicFollowPresenter;//关注
    private TopicListBean topicListBean;
    private TopicListPresenter topicListPresenter;//获取话题

    @Override
    public void showLoading() {
        // The central spinner is shown only for loads not started by pull-to-refresh or load-more.
        if (!isPullRefreshing && !isLoadingMore) {
            if (themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        setErrorVisible(true);
    }

    /**
     * True hides the spinner and list and shows the error layout; false shows the spinner and list
     * again, and the caller then starts the actual reload.
     */
    public void setErrorVisible(boolean isVisible) {
        if (isVisible) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                //设置灰色
                ColorMatrix cm = new ColorMatrix();
                // A saturation of 0 maps each pixel to its grey level, so the error image matches
                // the grey theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter rgbWhiteFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(rgbWhiteFilter);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        setErrorVisible(true);
        // Same as showError, plus a toast naming the network error.
        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    @Override
    protected void initViews() {
        super.initViews();


        // The base class wires the list's pull and load-more gestures back to this fragment's
        // onRefresh and onLoadMore.
        initListView(topicListFragment, this);

        if (themeData.themeGray == 1) {
            topicListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            topicListFragment.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        proNewslist.setVisibility(View.VISIBLE);

        // An empty string stands for no account; onRefresh reads it again because login or logout
        // may change it.
        userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
        if (this.isAddTopImage) {
            // Inflated with no parent and added before setAdapter, which older ListView versions
            // require for header views.
            this.headerView = LayoutInflater.from(this.context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            this.topicListFragment.addHeaderView(this.headerView);
        }

        this.extraData.put("topiclist", this.topicList);
        // configBean is still null here; the real config is stored after the first successful
        // load.
        this.extraData.put("topicconfig", this.configBean);
        this.topicAdapter = new TopicColumnListAdapter(activity, context,this,this.extraData, this.currentColumn != null ? this.currentColumn.getColumnId() + "" : "", this.currentColumn != null ? this.currentColumn.getColumnName() : "");
        this.topicListFragment.setAdapter(this.topicAdapter);
        this.topicListPresenter = new TopicListPresenter(this);
        this.topicFollowPresenter = new TopicFollowPresenter(this);
        // Sticky events (login, logout, a topic followed elsewhere) are delivered during
        // register(), so it comes after the adapter and presenters exist.
        EventBus.getDefault().register(this);
        // When readApp.isLogins is set, no request is made here; loading then depends on the
        // login/logout handlers calling onRefresh.
        if (!readApp.isLogins)
            requestTopics();
    }

    /**
     * 话题的请求
     */
    private void requestTopics() {
        // Passes the count already loaded and the stored pageIndex, so load-more continues after
        // the existing items.
        this.topicListPresenter.loadTopicList(this.userId, topicList.size(), pageIndex, 0);
    }

    @Override
    public void onLoadMoreResult(boolean success, int pageIndex, TopicListBean bean) {
        // The success flag decides whether further pages may be requested; bean is kept so
        // followResult can read its config.
        hasMore = success;
        this.pageIndex = pageIndex;

        topicListBean = bean;
        setHasMore(success);
    }


    @Override
    public void getTopicColumnListData(TopicListBean data) {
        // Only a non-null, non-empty list counts as data; anything else takes the no-data branch.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            this.topicListBean = data;
            LogUtil.log(TAG, TAG + "-getTopicColumnListData-0-" + data.getList().size());
            // isRefresh is set by onRefresh, so a refresh replaces the items while load-more
            // appends to them.
            if (isRefresh) {
                this.topicList.clear();
            }

            this.topicList.addAll(data.getList());

            this.configBean = data.getConfig();
            this.extraData.put("topiclist", this.topicList);
            this.extraData.put("topicconfig", this.configBean);
            this.topicAdapter.notifyDataSetChanged();
            // Fewer than 10 items marks the last page: 7 items stop load-more, while exactly 10
            // allow another request.
            setHasMore(data.getList().size() < 10 ? false : true);
        } else {
            setHasMore(false);
            // Shows the no-data view with a grey background and stops further load-more.
            showNoDataView(true, getResources().getColor(R.color.bg_gray));
        }


        if (this.topicListFragment != null) {
            // Ends the list's pull or load-more indicator, whichever kind of request this was.
            this.topicListFragment.onRefreshComplete();
        }

        // All three flags are reset so that later spinners and login/logout refreshes work again.
        this.isLoginRefreshing = false;
        this.isPullRefreshing = false;
        this.isLoadingMore = false;

    }

    @Override
    public void followResult(String data, int flag) {
        try {
            // Expects "success", a numeric "topicID" string and "interestCount", which optInt
            // reads as 0 when absent. Any exception (bad JSON, non-numeric id) shows the failure
            // toast. A flag of 1 selects the follow messages and any other value the unfollow
            // ones, each formatted with the config's attention text.
            JSONObject response = new JSONObject(data);
            if (response.getBoolean("success")) {
                int topicID = Integer.valueOf(response.getString("topicID"));
                ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), flag == 1 ? getResources().getString(R.string.topic_follow_success, topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicListBean.getConfig().getAttention()));
                // With a topicID of "42", the first item with id 42 gets isFollow set to flag and
                // the server's interest count, and the loop stops there.
                for (int j = 0; j < this.topicList.size(); j++) {
                    if (topicList.get(j).getTopicID() == topicID) {
                        topicList.get(j).setIsFollow(flag);
                        topicList.get(j).setInterestCount(response.optInt("interestCount"));
                        break;
                    }
                }

                this.topicAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), flag == 1 ? getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), flag == 1 ? getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
        }
    }

    @Override
    public void onRefresh() {
        // isRefresh makes the next response replace the list; both presenters are recreated if
        // missing, then page 0 is requested from offset 0.
        this.isPullRefreshing = true;
        this.isLoadingMore = false;
        isRefresh = true;
        if (NetworkUtil.isNetworkAvailable(context)) {
            LogUtil.log(TAG, TAG + "-onMyRefresh-");
            this.userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
            if (this.topicListPresenter == null)
                this.topicListPresenter = new TopicListPresenter(this);
            if (this.topicFollowPresenter == null)
                this.topicFollowPresenter = new TopicFollowPresenter(this);

            this.topicListPresenter.loadTopicList(this.userId, 0, 0, 0);
        } else {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            this.topicListFragment.onRefreshComplete();
            setErrorVisible(true);
        }
    }

    @Override
    public void onLoadMore() {
        this.isPullRefreshing = false;
        this.isLoadingMore = true;
        if (NetworkUtil.isNetworkAvailable(context)) {
            this.requestTopics();
        } else {
            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline load-more turns off further load attempts instead of showing the error
            // layout.
            setHasMore(false);
        }
    }

    @Override
    public void onFollowChanged(int topicID, int isFollow) {
        // Requires a logged-in account, since getAccountInfo() is used here without the null check
        // done elsewhere.
        topicFollowPresenter.followTopic(getAccountInfo().getUid() + "", topicID + "", isFollow);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sticky, so a login posted before registration still triggers a refresh when register() runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void TopicLogin(EventMessages.LoginEvent event) {
        LogUtil.log(TAG, TAG + "-AskBarLogin-isGetInRefresh-" + isLoginRefreshing);
        if (!isLoginRefreshing) {
            isLoginRefreshing = true;
            onRefresh();
        }
    }

    /**
     * 切换用户进行退出操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(EventMessages.LogoutEvent event) {
        LogUtil.log(TAG, TAG + "-loginout-isGetInRefresh-" + isLoginRefreshing);
        if (!isLoginRefreshing) {
            isLoginRefreshing = true;
            onRefresh();
        }
    }

    /**
     * 动态处理我的版块-关注界面列表滚动到顶部情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ListScrollToTopEvent event) {
        // Removed so a later registration does not replay it; event.columnId is only logged, so
        // any visible instance scrolls.
        EventBus.getDefault().removeStickyEvent(event);
        String columnId = this.currentColumn != null ? "" + this.currentColumn.getColumnId() : "";
        LogUtil.log(TAG, TAG + "-ListViewToTop-currentColumn-0-" + columnId + "-isVisible()-" + this.isVisible());
        LogUtil.log(TAG, TAG + "-ListViewToTop-currentColumn-1-" + columnId + "-isHidden()-" + this.isHidden());
        LogUtil.log(TAG, TAG + "-ListViewToTop-currentColumn-2-" + columnId + "," + event.columnId);
        if (this.isVisible() && this.topicListFragment != null) {
            LogUtil.log(TAG, TAG + "-ListViewToTop-" + event.isScrollToTop);
            this.topicListFragment.scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLocalData(EventMessages.DiscussUpdateEvent2 msg) {
        // msg.topicId must be a numeric string. A follow adds 1 to the count, and an unfollow
        // subtracts 1 but never goes below 0: a count of 1 becomes 0, and 0 stays 0.
        if (msg.isRefresh) {
            for (int i = 0; i < this.topicList.size(); i++) {
                if(this.topicList.get(i).getTopicID()!=Integer.valueOf(msg.topicId).intValue())
                    continue;
                this.topicList.get(i).setIsFollow(msg.isFollow);
                if(msg.isFollow==1){ // 关注，关注人数要加1
                    this.topicList.get(i).setInterestCount(this.topicList.get(i).getInterestCount()+1);
                }else{ // 取消关注，关注人数要减1
                    this.topicList.get(i).setInterestCount((this.topicList.get(i).getInterestCount()-1>0)?(this.topicList.get(i).getInterestCount()-1):0);
                }
                break;
            }
            this.topicAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // ClickGuard adds its own fast-click check on top of the binder's debouncing
                // before the error layout gives way to the list and spinner.
                if (ClickGuard.isFastClick()) return;
                setErrorVisible(false);
                onRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenters created in initViews are detached and EventBus delivery to this instance
        // stops.
        super.onDestroy();
        this.topicListPresenter.detachView();
        this.topicFollowPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
