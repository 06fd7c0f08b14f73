/*
 * Shows one topic's detail: a header with the topic's base info and a paged list of discussions,
 * with pull-to-refresh, load-more and an error panel. initViews picks a theme color, builds the
 * adapter over the shared discussList, and asks the presenter for the first page. The presenter
 * answers through setTopicDetailBaseInfo and setTopicDetailDiscussListData. The flags refreshing,
 * loadingMoreFlag and resetList are set before each request and read when its result arrives; they
 * decide whether the list is cleared and which completion callback the recycler view gets.
 * EventBus events posted elsewhere reload the list, patch praise and comment counts, or scroll
 * back to the top.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.LoadStateView;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.topicPlus.presenter.TopicDetailPresenter;
import com.galvovex.jingmen.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.jingmen.topicPlus.view.TopicDetailView;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.util.ColumnJsonParser;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceButton;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微话题 - fragment - 话题详情列表
 *
 * 1. 基本信息
 * 2. 讨论列表
 */

public class TopicPlusColumnDetailRvFragment extends NewsListBaseFragment implements LoadStateView, TopicDetailView, XRecyclerView.LoadingListener {

    /**
     * Parsed in readArguments from the column keyword's topicDetailID. It is null when the column,
     * its keyword or the JSON is missing, and initViews then goes straight to the error panel.
     */
    private String topicId;

    private TopicDetailPresenter presenter;
    private TopicColumnDetailRvAdapter adapter;
    private TopicDetailMainInfoResponse topicInfo;

    // 等待框
    @Bind(R.id.avloadingprogressbar) AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.topic_detail_fragment) XRecyclerView topicDetailFragment;

    @Bind(R.id.tv_topic_detail_i_take) TextView tvTopicDetailITake;  // 我和话题

    //请加载失败界面
    @Bind(R.id.layout_error) LinearLayout layoutError;
    @Bind(R.id.error_iv) ImageView errorIv;
    @Bind(R.id.error_tv) TextView errorTv;
    @Bind(R.id.btn_refresh) TypefaceButton btnRefresh;

    /**
     * Theme color chosen in initViews and reused for the loading indicator, the list spinners and
     * the button background; it is set before initViews makes any request.
     */
    private int color ;

    /** 是否正在加载更多 */
    private boolean loadingMore = false;
    /** 是否正在刷新 */
    private boolean refreshing = false;
    /** 加载更多 */
    private boolean loadingMoreFlag = false;
    /** 重新获取列表 */
    private boolean resetList = false;

    /**
     * 当前栏目信息
     */
    public Column column = null;
    // 页码
    private int pageIndex = 0;
    // 讨论列表
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * The application context cast to ThemeData; themeGray selects the palette: 1 gray, 0 the
     * custom themeColor, any other value the default theme color.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Only a plain load or reload shows the centered indicator; during pull-to-refresh or
     * load-more the recycler view draws its own spinner instead.
     */
    @Override
    public void showLoading() {
        // 上拉加载或下拉刷新的时候，avloadingprogressbar不显示
        if(!refreshing && !loadingMoreFlag){
            avloadingprogressbar.setIndicatorColor(color);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * The message is ignored; every error shows the same no-data text set in setErrorVisible.
     */
    @Override
    public void showError(String msg) {
        setErrorVisible(true);
    }

    /**
     * true hides the indicator and the list and shows the error panel, graying its image in gray
     * mode; false hides the panel, shows the list and calls showLoading, which may show the
     * indicator again depending on the flags.
     */
    public void setErrorVisible(boolean bl){
        if (bl){
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {// 灰度模式
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 maps every color of the error image to a gray of the same
                // brightness.
                cm.setSaturation(0);
                ColorMatrixColorFilter mGrayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(mGrayColorFilter);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same panel as showError, plus a network-error toast.
     */
    @Override
    public void showNetError() {
        setErrorVisible(true);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);

        //进入页面是透明度
        tvTopicDetailITake.setAlpha(0.8f);

        // A custom-color theme (themeGray 0) with no color string is moved to 2, so the default
        // color is used and Color.parseColor is never given an empty string, which would throw.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)){
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            color = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            color = Color.parseColor(theme.themeColor);
        } else {
            color = getResources().getColor(R.color.theme_color);
        }

        GradientDrawable drawableBack = new GradientDrawable();
        drawableBack.setColor(color);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right,
        // bottom-left: 80 on both left corners, square on the right, giving a tab rounded on its
        // left side.
        drawableBack.setCornerRadii(new float[]{80,80,0,0,0,0,80,80});
        tvTopicDetailITake.setBackgroundDrawable(drawableBack);

        //此处更改添加按钮背景色
        tvTopicDetailITake.setVisibility(View.GONE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(drawable);

        // The adapter holds this same discussList instance, so clear and addAll on it, followed by
        // notifyDataSetChanged, are what update the screen; topicInfo is still null here and
        // reaches the adapter later through setTopicInfo.
        adapter = new TopicColumnDetailRvAdapter(getActivity(), context, this, topicInfo, discussList, column.getColumnName());

        // 当前分类id
        topicDetailFragment.setCurrentColumnID(String.valueOf(column.getColumnId()));
        topicDetailFragment.setAdapter(adapter);
        // Routes pull-to-refresh to onRefresh and load-more to onLoadMore.
        topicDetailFragment.setLoadingListener(this);//关键语句 定义了onRefresh()
        topicDetailFragment.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        topicDetailFragment.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(context));
        topicDetailFragment.setNestedScrollingEnabled(true);

        topicDetailFragment.setLoadingColor(color);

        presenter = new TopicDetailPresenter(this);

        // Requests page 0 with the user's uid, or an empty string for a guest; with no topic id no
        // request is made and only the error panel shows.
        if (topicId != null && !StringUtils.isEmpty(topicId)) {
            presenter.getTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }else {
            setErrorVisible(true);
        }

        // 我也说两句
        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Guests get a toast and go to login with isRedirectLogin set; logged-in users go
                // to the publish screen with this topic's id under topicid.
                if (!readApp.isLogins) {// 未登录
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);

                } else {// 已登录
                    // 跳转话题发布页面
                    intent.setClass(context, TopicPublishActivityK.class);
                    intent.putExtra("topicid", topicId);
                }

                startActivity(intent);
            }
        });


    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Flags are set before the request so that the result handler clears the old list and
        // calls refreshComplete rather than loadMoreComplete.
        refreshing = true;
        loadingMoreFlag = false;
        resetList = true;

        pageIndex = 0;
        if (NetworkUtil.isNetworkAvailable(context)) {
            LogUtil.debug(TAG, TAG + "-onMyRefresh-");
            presenter.getTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // No request is sent, so no result will stop the refresh spinner; it is stopped here.
            topicDetailFragment.refreshComplete();
        }
    }
    /** 上拉加载更多 */
    @Override
    public void onLoadMore() {
        // pageIndex is not reset: it already names the next page, because each non-empty result
        // advanced it.
        refreshing = false;
        loadingMoreFlag = true;
        resetList = false;

        if (NetworkUtil.isNetworkAvailable(context)) {
            loadDiscussList();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // With no network, load-more is switched off through the base class's setHasMore.
            setHasMore(false);
        }
    }


    /**
     * 加载讨论列表，pageIndex从0开始计数。
     */
    private void loadDiscussList(){
        // Same uid handling as getTopicDetail; the result arrives in
        // setTopicDetailDiscussListData.
        presenter.getDiscussList(topicId,
                getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
    }
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response) {
        // When the response carries a config, it is stored as JSON under topicDetailConfig in the
        // cache; the adapter gets the response even when it is null.
        this.topicInfo = response;

        if (response != null && topicInfo.getConfig()!= null) {
            //重新设置一下缓存
            cache.put("topicDetailConfig", ColumnJsonParser.toJson(topicInfo.getConfig()));
        }

        adapter.setTopicInfo(topicInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse response) {

        ArrayList<TopicDetailDiscussListResponse.ListEntity> list = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) response.getList();


        // Example: a first load returning 10 items moves pageIndex 0→1 and the list holds 10; a
        // load-more with 10 more gives 2 and 20; a refresh resets pageIndex to 0, and resetList
        // clears the list before the new page is added.
        if (list != null && list.size() > 0) {

            // 滚动加载更多或刷新
            pageIndex++;
            if (resetList) {
                discussList.clear();
            }
            discussList.addAll(list);
            setErrorVisible(false);
            adapter.notifyDataSetChanged();
        } else {//判断无数据，点击空界面刷新
            LogUtil.info("==========", "setTopicDetailDiscussListData:" + (list == null ? 0 : list.size()));
            //无讨论
            if (discussList.size() == 0) {
                setErrorVisible(true);
            }
            topicDetailFragment.setNoMore(true);//不调用，永远都显示

        }

        // loadingMoreFlag still holds the value set when the request began; all flags are cleared
        // afterwards, so the next request starts from the plain-load state.
        if (loadingMoreFlag) {
            topicDetailFragment.loadMoreComplete();
        } else {
            topicDetailFragment.refreshComplete();
        }
        loadingMore = false;
        refreshing = false;
        loadingMoreFlag = false;
        // The take-part button, hidden in initViews, appears after the first list result, empty or
        // not.
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    // 点赞结果
    @Override
    public void priaseResult(String askPraiseInfo_callback) {
        // Expects JSON with praiseCount and discussID; only the first entry with that id is
        // updated, then the whole list is redrawn. A JSONException leaves the list as it was.
        if (!StringUtils.isEmpty(askPraiseInfo_callback)) {
            // 解析
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(askPraiseInfo_callback);
                int priaseCnt = jsonObject.getInt("praiseCount");
                int discussId = jsonObject.getInt("discussID");
                LogUtil.debug("prise-onSuccess", "prise-onSuccess:" + priaseCnt);

                // 修改对应评论的点赞数
                for (TopicDetailDiscussListResponse.ListEntity mListEntity : discussList) {
                    if (mListEntity.getDiscussID() == discussId) {
                        mListEntity.setPraiseCount(priaseCnt);
                        break;
                    }
                }
                // 刷新列表
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Unbinding nulls the bound views and the presenter is detached; unregistering stops EventBus
     * from calling the subscribers below afterwards.
     */
    @Override
    public void onDestroyView() {  //退出的时候
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky and never removed here, so a RefreshEvent posted earlier is delivered again each time
     * this class registers.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(EventMessages.RefreshEvent refreshData) {
        reloadList(refreshData.needRefresh);
    }

    /**
     * Reloads from page 0 and clears the list when the result arrives; nothing happens before
     * initViews has created the presenter.
     */
    public void reloadList(boolean reload) {
        if (reload && presenter != null) {//重新刷新
            resetList = true;

            pageIndex = 0;
            presenter.getTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateTopicData(EventMessages.DiscussUpdateEvent submitDiscussSuccessEvent) {

        LogUtil.debug(TAG, TAG + "-updateTopicData-1");

        // Copies praise and comment counts from the event onto the matching discussion. The sticky
        // event is then removed so a later registration does not receive it again.
        if (submitDiscussSuccessEvent.discussId > 0) {

            // 修改对应评论的点赞数
            for (TopicDetailDiscussListResponse.ListEntity mListEntity : discussList) {
                if (mListEntity.getDiscussID() == submitDiscussSuccessEvent.discussId) {
                    mListEntity.setPraiseCount(submitDiscussSuccessEvent.praiseCount);
                    mListEntity.setCommentCount(submitDiscussSuccessEvent.commentCount);
                    break;
                }
            }
            if(adapter!=null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(submitDiscussSuccessEvent);

    }

    /**
     * Only redraws the list; nothing from the event is read.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.MyDiscussUpdateEvent finishEvent) {
        if (finishEvent != null && adapter != null) {
            LogUtil.debug(TAG, TAG + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removed first so a later registration does not jump to the top. It scrolls only when this
     * fragment is visible and the event's columnId equals this column's id, compared as text
     * ignoring case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN , sticky = true)
    public void ListViewToTop(EventMessages.ListScrollToTopEvent listScrollToTopEvent) {
        EventBus.getDefault().removeStickyEvent(listScrollToTopEvent);
        LogUtil.debug(TAG, TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        LogUtil.debug(TAG, TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());

        LogUtil.debug(TAG, TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + listScrollToTopEvent.columnId);
        if (isVisible() && topicDetailFragment!=null && listScrollToTopEvent.columnId.equalsIgnoreCase("" + column.columnId)) {
            LogUtil.debug(TAG, TAG + "-ListViewToTop-" + listScrollToTopEvent.isScrollToTop);
            topicDetailFragment.scrollToPosition(0);
        }
    }

    // 模块详情跳转
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RedirectEvent(EventMessages.RedirectEvent statisticsEvent) {
        // Only consumes the sticky redirect event so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(statisticsEvent);
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // The topicID argument is always replaced below: by the keyword's topicDetailID when the
        // column has a keyword, otherwise by null.
        column = (Column) savedInstanceState.getSerializable("column");

        // 话题ID
        topicId = savedInstanceState.getString("topicID", "0");

        try {
            if (column != null) {
                //从关键字中获取话题ID
                String keywordJson = column.keyword;
                if (!StringUtils.isEmpty(keywordJson)) {
                    //不为空
                    JSONObject jsonObj = new JSONObject(keywordJson);
                    // optString returns an empty string when topicDetailID is absent, which
                    // initViews treats the same as null.
                    topicId = jsonObj.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception ex) {
            topicId = null;
        }
    }



    /**
     * Both flags return true, so the base class enables pull-to-refresh and load-more.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {  //布局文件
        return R.layout.topic_column_detail_rv_fragment;
    }

    /**
     * The visibility callbacks do nothing; all loading starts in initViews.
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

}
