/*
 * Shows one topic's detail and its paged discussion list in a pull-to-refresh list. readArguments
 * takes the topic id from the column's keyword JSON, and initViews builds the adapter and
 * presenter, registers on EventBus and starts the first load. Results come back through
 * setTopicDetailBaseInfo and setTopicDetailDiscussListData. The flags and pageIndex record which
 * kind of request is pending, so the callback knows whether to replace or append and whether the
 * centred spinner may show. Sticky events from other screens reload the list, patch praise and
 * comment counts, or scroll it to the top.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.galvovex.jingmen.topicPlus.adapter.TopicColumnDetailAdapter;
import com.galvovex.jingmen.topicPlus.view.TopicDetailView;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.util.ColumnJsonParser;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.jingmen.widget.TypefaceButton;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailFragment extends NewsListBaseFragment implements  NewsListBaseFragment.ListPageCallback, LoadStateView, TopicDetailView {


    /**
     * Null when the adapter is built in initViews, because the presenter that fills it is created
     * only afterwards.
     */
    private TopicDetailMainInfoResponse topicInfo;

    private TopicDetailPresenter presenter;


    /**
     * Null when there is no column, no keyword or an unparsable keyword; initViews then shows the
     * no-data panel instead of requesting.
     */
    private String topicId;

    private TopicColumnDetailAdapter adapter;

    private boolean loading = false;
    /**
     * refreshing and loadingMore keep showLoading from showing the centred spinner during pull
     * gestures, and reloadFromStart makes the next non-empty list result clear old entries first;
     * the list callback resets all of these flags except reloadFromStart.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean reloadFromStart = false;
    /**
     * Theme-derived colour chosen in initViews and used for the spinner, the list's loading colour
     * and the publish button.
     */
    private int loadingColor;

    public Column column = null;

    /**
     * Zero-based page to request next; it advances only when a non-empty page arrives and returns
     * to 0 on any reload.
     */
    private int pageIndex = 0;

    /**
     * Handed to the adapter at construction and afterwards only cleared, appended or edited in
     * place, never reassigned.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();


    /**
     * themeGray 1 selects grey, 0 parses themeColor, and any other value uses R.color.theme_color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void showLoading() {
        // The spinner shows only when no pull refresh or load-more is running.
        if (!refreshing && !loadingMore) {

            avloadingprogressbar.setIndicatorColor(loadingColor);

            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }


    @Bind(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.error_tv)
    TextView errorTv;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;
    @Bind(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // msg is not used; this path always shows the same no-data text.
        setErrorVisible(true);
    }

    /**
     * true hides the spinner and list and shows the no-data panel; false calls showLoading, so the
     * spinner can reappear unless a pull refresh or load-more flag is still set.
     */
    public void setErrorVisible(boolean visible) {
        if (visible) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 drains the colour from the error icon under the grey theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }

            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        setErrorVisible(true);
        // Same panel as showError, plus a network-error toast.
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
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

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Every branch below overwrites topicId, so the "topicID" argument never survives; the id
        // comes only from the column keyword.
        column = (Column) bundle.getSerializable("column");
        topicId = bundle.getString("topicID", "0");
        try {

            if (column != null) {

                String keyword = column.keyword;

                if (!StringUtils.isEmpty(keyword)) {
                    // For a keyword such as {"topicDetailID":"12"} this yields "12"; a missing key
                    // gives an empty string, which initViews treats like null.
                    JSONObject obj = new JSONObject(keyword);
                    topicId = obj.optString("topicDetailID");
                } else {
                    topicId = null;
                }

            } else {
                topicId = null;
            }


        } catch (Exception e) {
            // An unparsable keyword throws JSONException, which lands here and leaves no topic.
            topicId = null;
        }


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
    protected void initViews() {
        super.initViews();


        initListView(topicDetailFragment, this);

        tvTopicDetailITake.setAlpha(0.8f);

        // themeGray 0 with no colour would make Color.parseColor throw, so it falls back to 2 and
        // takes the default-colour branch.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        if (themeData.themeGray == 1) {
            loadingColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            loadingColor = Color.parseColor(themeData.themeColor);
        } else {
            loadingColor = this.getResources().getColor(R.color.theme_color);
        }

        GradientDrawable bgShape2 = new GradientDrawable();
        bgShape2.setColor(loadingColor); // 颜色
        // Radii are x/y pairs clockwise from the top-left, so 80 rounds the top-left and
        // bottom-left corners and leaves the right side square.
        float[] array = {80, 80, 0, 0, 0, 0, 80, 80};
        bgShape2.setCornerRadii(array); //设置4个圆角的半径
        tvTopicDetailITake.setBackgroundDrawable(bgShape2);

        topicDetailFragment.setLoadingColor(loadingColor);

        // Hidden until the first list result arrives; setTopicDetailDiscussListData shows it
        // again.
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable publishShape = new GradientDrawable();
        publishShape.setColor(loadingColor); // 颜色
        float[] array3 = {80, 80, 0, 0, 0, 0, 80, 80};
        publishShape.setCornerRadii(array3); //设置4个圆角的半径
        tvTopicDetailITake.setBackgroundDrawable(publishShape);



        // The column name is passed as an empty string when no column came in the arguments.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, topicInfo, discussList, column != null ? column.getColumnName() : "");
        topicDetailFragment.setAdapter(adapter);

        presenter = new TopicDetailPresenter(this);
        // Sticky events already posted are delivered during this register call, so it comes after
        // the adapter and presenter exist.
        EventBus.getDefault().register(this);

        // The user id goes out as an empty string when no account is present, and the first
        // request asks for page 0.
        if (topicId != null && !StringUtils.isEmpty(topicId)) {
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));

        } else {
            setErrorVisible(true);
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Guests get a toast and the login screen with isRedirectLogin set; logged-in
                // users open the publish screen for this topic.
                if (!readApp.isLogins) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));

                    Bundle bd = new Bundle();
                    bd.putBoolean("isRedirectLogin",true);
                    intent.putExtras(bd);

                    intent.setClass(context, NewLoginActivity.class);

                } else {
                    intent.setClass(context, TopicPublishActivityK.class);
                    intent.putExtra("topicid", topicId);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh() {
        // These flags mark a pull refresh, so showLoading stays quiet and the next non-empty list
        // result replaces old entries starting from page 0.
        refreshing = true;
        loadingMore = false;
        reloadFromStart = true;
        pageIndex = 0;

        if (NetworkUtil.isConnected(context)) {
            LogUtil.debug(TAG, TAG + "-onMyRefresh-");
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // No request is made offline, so the pull state is ended here directly.
            topicDetailFragment.onRefreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        loadingMore = true;
        reloadFromStart = false;

        if (NetworkUtil.isConnected(context)) {
            // pageIndex already points past the last page received, so this asks for the next one.
            requestDiscussPage();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline load-more turns paging off; the next list result sets it again.
            setHasMore(false);
        }
    }

    private void requestDiscussPage() {
        presenter.loadDiscussList(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
    }


    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse data) {
        topicInfo = data;
        if (data != null && data.getConfig() != null) {
            // The config is stored as JSON in the shared cache under "topicDetailConfig".
            cache.put("topicDetailConfig", ColumnJsonParser.toJson(data.getConfig()));
        }
        adapter.setTopicInfo(topicInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse data) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> discussListTmp = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) data.getList();
        if (discussListTmp != null && discussListTmp.size() > 0) {
            // Paging uses the accumulated size: pages of 10 and then 3 give 13 entries, so
            // setHasMore stays true and only a later empty page turns it off.
            pageIndex++;
            // On a reload the old entries are dropped; otherwise the new page is appended.
            if (reloadFromStart) {
                discussList.clear();
            }
            discussList.addAll(discussListTmp);

            setErrorVisible(false);
            adapter.notifyDataSetChanged();

            // a full page of 10 means more may follow
            setHasMore(!(discussList.size() < 10));
        } else {
            setHasMore(false);
            // On an empty page the panel shows only if nothing was loaded before; a reload that
            // returns nothing keeps the earlier entries, because clearing happens only in the
            // non-empty branch.
            if (discussList.size() == 0) {
                setErrorVisible(true);
            }
        }
        // Runs for both outcomes, so the pull indicator closes and the flags are reset for the
        // next request.
        topicDetailFragment.onRefreshComplete();
        loading = false;
        refreshing = false;
        loadingMore = false;

        tvTopicDetailITake.setVisibility(View.VISIBLE);

    }

    @Override
    public void priaseResult(String response) {
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int praiseCount = jsonObject.getInt("praiseCount");

                int discussID = jsonObject.getInt("discussID");

                LogUtil.debug("prise-onSuccess", "prise-onSuccess:" + praiseCount);

                // Stops at the first entry with that id.
                for (TopicDetailDiscussListResponse.ListEntity discussBean : discussList) {
                    if (discussBean.getDiscussID() == discussID) {
                        discussBean.setPraiseCount(praiseCount);
                        break;
                    }
                }

                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops events from reaching a fragment
        // that no longer has views.
        ButterKnife.unbind(this);
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void UpdateTopicList(EventMessages.RefreshEvent refreshEvent) {
        refreshIfNeeded(refreshEvent.needRefresh);
    }

    public void refreshIfNeeded(boolean isRefreshNeeded) {
        if (isRefreshNeeded) {
            // Unlike onRefresh, this leaves refreshing false, so showLoading may bring up the
            // centred spinner.
            reloadFromStart = true;
            pageIndex = 0;
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateTopicData(EventMessages.DiscussUpdateEvent event) {
        LogUtil.debug(TAG, TAG + "-updateTopicData-1");

        // A discussId of 0 or less names no entry to patch, but the event is still consumed below.
        if (event.discussId > 0) {

            for (TopicDetailDiscussListResponse.ListEntity discussBean : discussList) {
                if (discussBean.getDiscussID() == event.discussId) {
                    discussBean.setPraiseCount(event.praiseCount);
                    discussBean.setCommentCount(event.commentCount);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Removing the sticky event keeps it from being replayed at the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.DiscussUpdateEvent2 event) {

        if (event != null) {
            LogUtil.debug(TAG, TAG + "CCCCCCCCCc-2");
            // Only redraws the list; the event's fields are not read.
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ListScrollToTopEvent msg) {
        // Removed before anything else, so it is not replayed to a later registration.
        EventBus.getDefault().removeStickyEvent(msg);
        LogUtil.debug(TAG, TAG + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        LogUtil.debug(TAG, TAG + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        LogUtil.debug(TAG, TAG + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + msg.columnId);

        // Scrolls only while this fragment is visible and the event's columnId matches this
        // column's id as text, ignoring case; for example, "25" matches columnId 25.
        if (isVisible() && topicDetailFragment != null && msg.columnId.equalsIgnoreCase(column.columnId + "")) {
            LogUtil.debug(TAG, TAG + "-ListViewToTop-" + msg.isScrollToTop);
            topicDetailFragment.scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RedirectEvent(EventMessages.RedirectEvent event) {
        // Only consumes the sticky event so that it is not replayed; nothing else happens here.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
