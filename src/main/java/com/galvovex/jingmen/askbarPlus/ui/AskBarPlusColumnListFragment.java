/*
 * Shows a list of ask bars built in two stages through AskBarColumnPresenter. It first pages the
 * user's own ask-bar list (type 0). When a page comes back with five items or fewer, or comes back
 * empty, it switches to paging the current column's list (type 1). Both kinds of entry are
 * appended to one listData shown by a single AskBarPlusAdapter. The presenter calls back into
 * setAskBarColumnListData, setLoadMoreInfo and onFollowResult. The flags isRefresh, isRefreshing,
 * isLoadingMore, isColumnLoading and isGetInRefresh coordinate pull-to-refresh, load-more and the
 * EventBus login, logout, follow and scroll-to-top events. The fragment registers with EventBus in
 * initViews and unregisters in onDestroy.
 */
package com.galvovex.jingmen.askbarPlus.ui;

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
import com.galvovex.jingmen.askbarPlus.adapter.AskBarPlusAdapter;
import com.galvovex.jingmen.askbarPlus.presenter.AskBarColumnPresenter;
import com.galvovex.jingmen.askbarPlus.view.AskBarColumnView;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.model.AskBarListResponse;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AskBarPlusColumnListFragment extends NewsListBaseFragment implements AskBarPlusAdapter.FollowListener, NewsListBaseFragment.ListPageCallback, AskBarColumnView {

    /**
     * Comes from the arguments and may be null; the code then uses "" for both the column id and
     * the name.
     */
    public Column currentColumn = null;
    @Bind(R.id.askbar_list_fragment)
    ListViewOfNews askbarListFragment;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    /**
     * The next page numbers for the user list (type 0) and the column list (type 1), each written
     * by setLoadMoreInfo according to its type.
     */
    private int pageIndex = 0;
    private int columnPageIndex = 0;
    private String uid;
    /**
     * listData holds everything displayed, of both types. columnListData holds only the type-1
     * entries, and its size is the offset for the next column page.
     */
    private ArrayList<AskBarListResponse.ListEntity> listData = new ArrayList<>();
    private ArrayList<AskBarListResponse.ListEntity> columnListData = new ArrayList<>();
    /**
     * Set by a login or logout event before it calls onRefresh, and cleared at the end of
     * setAskBarColumnListData. Repeated sticky events therefore start only one refresh until a
     * result arrives.
     */
    private boolean isGetInRefresh = false;//是否已经执行过刷新的标志位变量
    private boolean isRefreshing = false;//是否处于刷新状态
    private boolean isLoadingMore = false;//是否处于加载状态
    private boolean isAddTopImage = false;//是否在列表添加topImage
    private boolean isFromMyAskbar = false;

    private View headerView;
    private AskBarPlusAdapter adapter;//Plus数据适配器
    private AskBarColumnPresenter presenter;

    /**
     * True once the user list has run short; loadData then pages the column list instead.
     * onRefresh resets it.
     */
    private boolean isColumnLoading = false;
    /**
     * The application context doubles as ThemeData; themeGray picks grey (1), the configured theme
     * color (0) or the default theme color (any other value).
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int loadingColor;

    @Override
    protected void readArguments(Bundle extras) {
        currentColumn = (Column) extras.getSerializable("column");
        isAddTopImage = extras.getBoolean("isAddTopImage");
        isFromMyAskbar = extras.getBoolean("isFromMyAskbar");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.askbar_column_list_fragment;
    }

    @Override
    public void showLoading() {
        // Pull-to-refresh and load-more show their own indicators, so the centre spinner is
        // skipped while either is active.
        if (isRefreshing || isLoadingMore)
            return;

        if (theme.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a valid color
            // string.
            loadingColor = Color.parseColor(theme.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        proNewslist.setIndicatorColor(loadingColor);
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        setErrorState(true);
        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String errorMsg) {
        setErrorState(true);
    }


    //无数据时的显示处理
    public void setErrorState(boolean isError) {
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // A ColorMatrix with saturation 0 renders the error image in greyscale to match the
            // grey theme.
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }

            askbarListFragment.setVisibility(View.GONE);
        } else {
            // Used before a retry: the spinner and list come back and the error layout is hidden.
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering here delivers any pending sticky login, logout, follow or scroll event at
        // once, before the adapter exists.
        EventBus.getDefault().register(this);
        initListView(askbarListFragment, this);

        if (theme.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            loadingColor = Color.parseColor(theme.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        askbarListFragment.setLoadingColor(loadingColor);
        // An empty uid stands for a user who is not logged in.
        uid = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";

        if (isAddTopImage) {
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            askbarListFragment.addHeaderView(headerView);
        }

        // The adapter holds the listData object itself, so every later mutation followed by
        // notifyDataSetChanged shows up in the list.
        adapter = new AskBarPlusAdapter(activity, context, this, listData, currentColumn != null ? currentColumn.getColumnName() : "");
        askbarListFragment.setAdapter(adapter);
        presenter = new AskBarColumnPresenter(this);

        // The first load runs here only for logged-out users or when opened from my ask bar.
        // Otherwise it is left to onMyRefresh, e.g. from a login event.
        // A sticky login event delivered during register has already started a refresh.
        if ((!readApp.isLogins || isFromMyAskbar) && !isGetInRefresh) {
            LogUtil.d(TAG, TAG + "-initViewsAndEvents-get-0-");
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        isLoadingMore = false;

        isColumnLoading = false;

        // isRefresh marks that the next type-0 result replaces the current items instead of
        // appending to them.
        isRefresh = true;

        if (NetworkUtil.isNetworkAvailable(context)) {
            LogUtil.d(TAG, TAG + "---AAAA--onMyRefresh-");
            uid = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";

            if (presenter == null)
                presenter = new AskBarColumnPresenter(this);

            LogUtil.d(TAG, TAG + "-onMyRefresh-get-");
            // A refresh always restarts from the user list at offset 0 and page 0, which is why
            // isColumnLoading is cleared above.
            presenter.getAskBarPlusList(uid, 0, 0);
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            // Without a network the refresh spinner is stopped and the error layout is shown.
            askbarListFragment.onRefreshComplete();
            setErrorState(true);
        }
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        isLoadingMore = true;

        // Load-more is skipped while a refresh is still pending (isRefresh true); the else branch
        // then turns off further loading.
        if (NetworkUtil.isNetworkAvailable(context) && !isRefresh) {
            LogUtil.d(TAG, TAG + "---AAAA--onMyGetBootom-get-");
            loadData();
        } else {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));

            setHasMore(false);
        }
    }

    @Override
    public void onFollowRequested(int aid, int authorId, int isFollow) {
        // getAccountInfo() is dereferenced here, so this assumes a logged-in account.
        presenter.followAskBar("" + getAccountInfo().getUid(), aid + "", isFollow + "", isFollow);
    }

    @Override
    public void setLoadMoreInfo(boolean isLoadMoreFlag, int userPageIndex, int type) {
        hasMore = isLoadMoreFlag;
        // Type 0 stores the user-list page and type 1 the column-list page; any other type changes
        // only hasMore.
        if (type == 0) {
            pageIndex = userPageIndex;
        } else if (type == 1) {
            columnPageIndex = userPageIndex;
        }
        setHasMore(hasMore);
    }

    private void loadData() {
        // Picks the list to page. The user list receives offset listData.size() then the page. The
        // column list receives the page then offset columnListData.size(). For example, with 15
        // displayed items of which 12 came from the column, the column request gets offset 12.
        if (!isColumnLoading) {
            presenter.getAskBarPlusList(uid, listData.size(), pageIndex);
        } else {
            presenter.getColumnAskBarList(currentColumn != null ? currentColumn.getColumnId() + "" : "", columnPageIndex, columnListData.size());
        }
    }

    @Override
    public void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> data, int type) {
        if (data != null && data.size() > 0) {
            LogUtil.d(TAG, TAG + "-setAskBarColumnListData-0-" + data.size() + "，type：" + type);
            //只在下拉时清0
            if (isRefresh && type == 0) {
                listData.clear();
                columnListData.clear();
            }

            // Results of both types go into the displayed list; only type-1 results are also
            // counted in columnListData below.
            this.listData.addAll(data);
            LogUtil.d(TAG, TAG + "-setAskBarColumnListData-dataList-0-" + listData.size() + "，type：" + type);
            adapter.notifyDataSetChanged();

            if (type == 1)
                columnListData.addAll(data);

            // A short user page, for example 3 items, switches to column mode and fetches the
            // column's first page. Otherwise data is non-empty in this branch, so hasMore becomes
            // true.
            if (data.size() <= 5 && type == 0) {
                isColumnLoading = true;
                presenter.getColumnAskBarList(currentColumn != null ? currentColumn.getColumnId() + "" : "", 0, 0);
            } else {
                setHasMore(data.size() >= 1);
            }
        } else {
            // An empty first page on refresh still has to wipe the stale items from the screen.
            if (isRefresh && type == 0) {
                listData.clear();
                columnListData.clear();
                adapter.notifyDataSetChanged();
            }
            // Outside "my ask bar", an empty user list falls back to the column list, and an empty
            // column list ends paging with the no-data view. From "my ask bar" there is no
            // fallback.
            if (!isFromMyAskbar) {
                if (type == 0) {
                    setHasMore(true);
                    LogUtil.d(TAG, TAG + "-setAskBarColumnListData-1-type == 0");
                    isColumnLoading = true;
                    presenter.getColumnAskBarList(currentColumn != null ? currentColumn.getColumnId() + "" : "", 0, 0);
                } else if (type == 1) {
                    setHasMore(false);
                    showNoDataView(true, getResources().getColor(R.color.bg_gray));
                    LogUtil.d(TAG, TAG + "-setAskBarColumnListData-1-type == 1");
                }
            } else {
                proNewslist.setVisibility(View.GONE);
                setHasMore(false);
                showNoDataView(true, getResources().getColor(R.color.bg_gray));
            }
        }

        LogUtil.d(TAG, TAG + "-setAskBarColumnListData-1-" + listData.size());
        // Per-request state is reset here even when a column request was just started above. Its
        // later type-1 result therefore appends, because isRefresh is already false.
        askbarListFragment.onRefreshComplete();
        isGetInRefresh = false;
        isRefreshing = false;
        isLoadingMore = false;
        isRefresh = false;
    }

    @Override
    public void onFollowResult(String result, int isFollow) {
        try {
            // The result is expected to be JSON with success, aid, interestCount and msg. A parse
            // failure or missing key lands in the catch block and shows the failure toast.
            JSONObject obj = new JSONObject(result);
            if (obj.getBoolean("success")) {
                int aid = Integer.valueOf(obj.getString("aid"));
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        isFollow == 1 ? getResources().getString(R.string.askbar_follow_success) :
                                getResources().getString(R.string.askbar_un_follow_success));

                // Only the first entry whose aid matches is updated, with the server's
                // interestCount.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getAid() == aid) {
                        listData.get(i).setIsFollow(isFollow);
                        listData.get(i).setInterestCount(obj.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) :
                                getResources().getString(R.string.askbar_un_follow_fail) + obj.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) :
                            getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLocalData(EventMessages.UpdateFollowEvent updataEvent) {
        // Applies a follow change made on another screen locally. The count moves by one and is
        // clamped at 0, so a count of 0 that is unfollowed stays 0.
        if (updataEvent.isChanged) {
            for (int i = 0; i < listData.size(); i++) {
                // Integer.valueOf throws NumberFormatException if the event's aid is not numeric.
                if (listData.get(i).getAid() == Integer.valueOf(updataEvent.aid).intValue()) {
                    listData.get(i).setIsFollow(updataEvent.isFollow);
                    if (updataEvent.isFollow == 1) {
                        listData.get(i).setInterestCount(listData.get(i).getInterestCount() + 1);
                    } else {
                        listData.get(i).setInterestCount(
                                listData.get(i).getInterestCount() - 1 > 0 ? listData.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            // This is a sticky event and may be delivered during register in initViews, before the
            // adapter is created; listData is still empty then.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    //置顶该列表
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ListScrollToTopEvent scrollToTop) {
        // The sticky event is removed so it is not delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(scrollToTop);
        if (currentColumn != null) {
            LogUtil.d(TAG, TAG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
            LogUtil.d(TAG, TAG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
            LogUtil.d(TAG, TAG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + scrollToTop.columnId);

            // Scrolls only while the fragment is visible; the event's columnId is logged but not
            // compared.
            if (currentColumn != null && isVisible() && askbarListFragment != null) {
                LogUtil.d(TAG, TAG + "-ListViewToTop-" + scrollToTop.isScrollToTop);
                askbarListFragment.scrollToTop();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void AskBarLogin(EventMessages.LoginEvent loginEvent) {
        LogUtil.d(TAG, TAG + "-AskBarLogin-isGetInRefresh-" + isGetInRefresh);
        // Starts a full refresh for the new account unless a login or logout refresh is already
        // pending.
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onRefresh();
        }
    }


    /**
     * 监听登出状态的变化
     *
     * @param outEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(EventMessages.LogoutEvent outEvent) {
        LogUtil.d(TAG, TAG + "-loginout-isGetInRefresh-" + isGetInRefresh);
        // Uses the same isGetInRefresh guard as login, so a login and a logout arriving together
        // trigger only one refresh.
        if (!isGetInRefresh) {
            isGetInRefresh = true;
            onRefresh();
        }
    }

    @OnClick(R.id.layout_error)
    public void onClick(View v) {
        if (v.getId() == R.id.layout_error) {
            // ClickGuard drops clicks that arrive too soon after the previous one.
            if (ClickGuard.isFastClick())
                return;
            //刷新服务(上拉顶部)
            setErrorState(false);
            onRefresh();
        }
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
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initViews; detaching stops it from calling back into this
        // fragment after it is destroyed.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}
