/*
 * Shows the columns that can be subscribed to under the column id given in the "cid" extra.
 * initData asks MoreSubPresenter for the data, and getSubColumnsView parses the reply into one of
 * three states: a category strip beside a ViewPager of SubSortFragmentK pages, a flat list, or an
 * error layout. Subscribe and unsubscribe requests arrive as sticky EventBus SubAddEvents. Only
 * the resumed screen sends them, through SubFollowPresenter. A successful request posts
 * SubRecStateEvent, which this screen also receives and uses to flip the local flag and rebuild
 * its views. The left strip and the pager stay in step through pageChangeListener and
 * currentSortIndex.
 */
package com.galvovex.jingmen.subscribe.ui;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.subscribe.adapter.SubExpListAdapter;
import com.galvovex.jingmen.subscribe.view.MoreSubView;
import com.galvovex.jingmen.subscribe.view.SubFollowView;
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean;
import com.galvovex.jingmen.subscribe.bean.MoreSubscribeBean;
import com.galvovex.jingmen.subscribe.presenter.MoreSubPresenter;
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubMoreActivity extends BaseActivity implements
        MoreSubView,
        SubFollowView {
    @Bind(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @Bind(R.id.sub_more_search_et)
    EditText subMoreSearchEt;
    @Bind(R.id.sub_more_search_iv)
    ImageView subMoreSearchIv;
    @Bind(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;//默认样式/无分类

    @Bind(R.id.sub_more_sort_lay)
    LinearLayout subMoreSortLay;//左侧边栏样式/有分类
    @Bind(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;//左侧-分类标题
    @Bind(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;//左侧-分类标题滚动控制
    @Bind(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;//右侧-右侧订阅内容

    @Bind(R.id.sub_error_lay)
    LinearLayout subErrorLay;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.sub_error_tv)
    TextView subErrorTv;
    @Bind(R.id.loading_bar)
    AVLoadingIndicatorView loadingBar;

    private String cid;       //接收栏目id
    private String accountUid;
    private String subscribeFlag; //  0  取消订阅;  1  订阅
    private String columnId;
    private String subscribeMsg;//订阅返回msg
    private boolean subscribeState = false;//栏目订阅状态
    /**
     * Set and cleared within one successful follow reply, so it never carries over between
     * requests.
     */
    private boolean hasPendingToast = false;
    /**
     * Set after a successful follow; it makes onDestroy post RefreshEvent2 so other subscribers
     * reload.
     */
    private boolean needRefreshOnExit = false;

    /**
     * Rows for the flat list, each holding string values under "id", "url", "name", "context" and
     * "state". The same list object is handed to SubExpListAdapter, so it is refilled in place and
     * then notified.
     */
    private ArrayList<HashMap<String, String>> subColsData = new ArrayList<>();
    private SubExpListAdapter subColAdapter = null;
    private FSPagerAdapter pagerAdapter = null;
    /**
     * Holds the latest parsed reply. subFreshRecState edits its subscribe flags in place, and
     * FSPagerAdapter reads this field directly when it builds pages.
     */
    private MoreSubscribeBean moreBean = new MoreSubscribeBean();
    FolSubscribeBean folBean = new FolSubscribeBean();
    private MoreSubPresenter presenter = null;
    private SubFollowPresenter followPresenter = null;

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy. Because the handlers are sticky, the latest
        // sticky event of each type is delivered right at registration.
        EventBus.getDefault().register(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS then lets the status bar take a colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray selects the theme: 1 is grey, 0 uses the custom themeColor string, and
            // anything else uses the default colour. A 0 with an empty colour is rewritten to 2 on
            // the shared ThemeData, so later parseColor calls never get an empty string. This
            // rewrite only happens on this API branch.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }

        setStatusBarColorCompat();

        // Unlike the status bar logic, the custom colour is used here whenever themeColor is
        // non-empty and the theme isn't grey, whatever the value of themeGray.
        if (themeData.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isEmpty(themeData.themeColor)) {
            loadingBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        loadingBar.setVisibility(View.VISIBLE);
        // TYPE_NULL stops the soft keyboard from opening, so tapping the field only launches the
        // search screen through onClick.
        subMoreSearchEt.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void initData() {
        // An empty uid is sent when no account is signed in.
        this.accountUid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        subColAdapter = new SubExpListAdapter(subColsData, this,
                this);
        subMoreLv.setAdapter(subColAdapter);
        if (themeData.themeGray == 1) {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isEmpty(themeData.themeColor)) {
            subMoreLv.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.theme_color));
        }

        presenter = new MoreSubPresenter(this);
        // The reply comes back through getSubColumnsView, and the loading bar stays visible until
        // then.
        presenter.loadSubColumns(this.cid, this.accountUid);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Concatenating with "" turns a missing extra into the text "null" instead of a null
        // reference.
        this.cid = "" + bundle.getString("cid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.subscribe_search);
    }

    @OnClick({R.id.sub_more_search_lay, R.id.sub_more_search_et, R.id.sub_more_search_iv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sub_more_search_lay:
            case R.id.sub_more_search_et:
            case R.id.sub_more_search_iv:
                // A fast repeat click returns before any screen is started.
                if (ClickGuard.isFastClick()) return;
                intent.setClass(this, SearchSubActivityK.class);
                intent.putExtra("cid", cid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getSubColumnsView(String result) {
        if (result != null && !result.equals("")) {
            moreBean = MoreSubscribeBean.objectFromData(result);
            if (moreBean != null) {
                if (moreBean.isSuccess()) {
                    if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));

                        //循环生成一级分类(menu)|views
                        if (moreBean.getSortSubCols() != null && moreBean.getSortSubCols().size() > 0) {
                            // The three arrays share indexes with the categories, so entry i holds
                            // category i's title, row and indicator. highlightSortTab and
                            // scrollSortTabIntoView rely on this alignment.
                            sortTextViews = new TextView[moreBean.getSortSubCols().size()];
                            sortTopViews = new View[moreBean.getSortSubCols().size()];
                            sortIndicatorViews = new View[moreBean.getSortSubCols().size()];
                            if (subSortLeftLay != null) {
                                // Clears rows from an earlier load, because this runs again on
                                // every refresh.
                                subSortLeftLay.removeAllViews();
                            }
                            int presentPosition = 0;

                            for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {
                                View itemV = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);
                                // The row's id is set to its index, and onItemClick reads it back
                                // as the pager position.
                                itemV.setId(i);

                                TextView itemTv = (TextView) itemV.findViewById(R.id.item_sub_sort_tv);
                                View itemInd = itemV.findViewById(R.id.item_sub_sort_v);

                                String sortTitle = moreBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Titles longer than three characters break after the second. For
                                // example, "ABCDE" becomes "AB" over "CDE", while a
                                // three-character title stays on one line.
                                if (sortTitle.length() > 3) {
                                    sortTitle = sortTitle.substring(0, 2) + "\n" + sortTitle.substring(2, sortTitle.length());
                                }
                                itemTv.setText(sortTitle);

                                sortTextViews[i] = itemTv;
                                sortTopViews[i] = itemV;
                                sortIndicatorViews[i] = itemInd;
                                subSortLeftLay.addView(itemV);

                                final int index = i;
                                itemV.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onItemClick(view, index);
                                    }
                                });

                                // Preselects the category whose column id equals cid. If none
                                // matches, the first category is selected; if several match, the
                                // last one wins.
                                if (this.cid != null && StringUtils.toInt(this.cid) == moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) { //标记默认或当前一级分类
                                    presentPosition = i;
                                }
                            }
                            highlightSortTab(presentPosition);
                            scrollSortTabIntoView(presentPosition);

                            // Calling the listener by hand records presentPosition in
                            // currentSortIndex. setCurrentItem runs again after setAdapter so the
                            // pager actually opens that page.
                            pageChangeListener.onPageSelected(presentPosition);
                            subSortRightVp.addOnPageChangeListener(pageChangeListener);
                            pagerAdapter = new FSPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(pagerAdapter);
                            subSortRightVp.setCurrentItem(presentPosition);
                        }
                    } else {
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);
                        // This is the flat case: the reply's subCols are copied into the adapter's
                        // list.
                        initSubCols(moreBean);
                        subColAdapter.notifyDataSetChanged();
                    }
                } else {
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        // In the grey theme, a saturation-0 matrix renders the error image in
                        // greyscale.
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(colorFilter);
                    }
                    subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
                }
            } else {
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(colorFilter);
                }
                subErrorTv.setText(context.getResources().getString(R.string.sub_no_data));
            }
        }
        // The loading bar is hidden in every case, including an empty result.
        loadingBar.setVisibility(View.GONE);
    }

    /*--- 数据、视图处理：共用 [start] ---*/
    @Override
    public void showLoading() {
        if (themeData.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isEmpty(themeData.themeColor)) {
            loadingBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {
        showError(true);
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    /**
     * true shows the error layout and hides the loading bar. false does the opposite.
     */
    public void showError(boolean isError) {
        if (isError) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    public void showException(String error) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posting after unregistering means this instance does not receive its own RefreshEvent2;
        // only other subscribers reload.
        EventBus.getDefault().unregister(this);
        if (needRefreshOnExit) {
            EventBus.getDefault().post(new EventMessages.RefreshEvent2(true));
        }
    }

    /**
     * followPresenter must exist before this call; subMoreAddEV creates it just before calling
     * here. columnId and subscribeFlag come from the latest SubAddEvent, and the push client id is
     * sent with them.
     */
    public void subColFollow() {
        this.accountUid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        followPresenter.followColumn(this.accountUid, columnId, subscribeFlag, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object result) {
                handleFailure((String) result);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String result) {
                // Only the first entry of cids is checked. On success, the SubRecStateEvent it
                // posts comes back to subFreshRecState here, which flips the local flag. The toast
                // appears only on success.
                if (result != null && !result.equals("")) {
                    folBean = FolSubscribeBean.objectFromData(result);
                    if (folBean != null) {
                        if (folBean.getCids().size() > 0 && folBean.getCids().get(0).isSuccess()) {
                            needRefreshOnExit = true;
                            EventBus.getDefault().post(new EventMessages.SubRecStateEvent(true, "" + (folBean.getCids().get(0).getCid())));
                            subscribeMsg = folBean.getCids().get(0).getMsg().toString();
                            hasPendingToast = true;
                        }
                        if (hasPendingToast) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), subscribeMsg);
                            hasPendingToast = false;
                        }
                    }
                }

            }

            public void handleFailure(String result) {
                // The failure payload is ignored, and a fixed failure message is shown.
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.sub_dy_fail));
            }

        });

    }

    /**
     * These arrays are null until the first load that has categories. Nothing that indexes them
     * may run before getSubColumnsView builds them.
     */
    private TextView[] sortTextViews;
    private View[] sortTopViews;
    private View[] sortIndicatorViews;

    /**
     * The last selected pager position. onPageSelected skips restyling when the position is
     * unchanged.
     */
    private int currentSortIndex = 0;

    /**
     * Restyles every row as unselected, then styles the chosen one. With three tabs and position
     * 1, tabs 0 and 2 get grey indicators and dark text, and tab 1 gets a white background and the
     * theme-coloured text.
     */
    private void highlightSortTab(int presentPosition) {
        for (int i = 0; i < sortTextViews.length; i++) {
            if (i != presentPosition) {
                sortIndicatorViews[i].setBackgroundResource(R.color.text_color_ddd);
                sortTextViews[i].setBackgroundResource(R.color.bg_live_item);
                sortTextViews[i].setTextColor(getResources().getColor(R.color.text_color_333));
            }
        }
        sortIndicatorViews[presentPosition].setBackgroundResource(R.color.bg_live_item);
        sortTextViews[presentPosition].setBackgroundResource(R.color.white);
        if (themeData.themeGray == 1) {
            sortTextViews[presentPosition].setTextColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            // parseColor needs a non-empty themeColor here; on the API branch in initView, a 0
            // with an empty colour was already changed to 2.
            sortTextViews[presentPosition].setTextColor(Color.parseColor(themeData.themeColor));
        } else {
            sortTextViews[presentPosition].setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void scrollSortTabIntoView(int presentPosition) {
        // Centres the tab in the scroll view. For a tab at top 400 with height 100 in a 600-high
        // scroll view, the result is 400 - 300 + 50 = 150, which puts the tab's centre at 450.
        // ScrollView clamps results that fall outside its scroll range, such as negative values
        // for the top tabs.
        int scrollY = sortTopViews[presentPosition].getTop() - getScrollCenterOffset() + getViewHeight(sortTopViews[presentPosition]) / 2;
        subSortLeftSv.smoothScrollTo(0, scrollY);
    }

    private int sortViewHeight = 0;
    private int scrollCenterOffset = 0;

    private int getScrollCenterOffset() {
        // A value of 0 means the height is not measured yet. If the view hasn't been laid out, the
        // cache stays 0 and the value is recomputed on the next call.
        if (scrollCenterOffset == 0) {
            scrollCenterOffset = getSortViewHeight() / 2;
        }
        return scrollCenterOffset;
    }

    private int getSortViewHeight() {
        if (sortViewHeight == 0) {
            sortViewHeight = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        }
        return sortViewHeight;
    }

    //获得视图高度
    private int getViewHeight(View v) {
        return v.getBottom() - v.getTop();
    }

    /**
     * Read when the activity is constructed, from the static application context cast to
     * ThemeData. initView may change its themeGray value.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;


    /**
     * The position argument is not used. The row's id, set to its index when built, selects the
     * page.
     */
    public void onItemClick(View view, int position) {
        //滑动VPjiemian页面，切换一级分类内容
        subSortRightVp.setCurrentItem(view.getId());
    }

    /**
     * Clears and refills the list shared with the adapter. Every value becomes a string, so
     * "state" holds "true" or "false". The caller must then notify the adapter.
     */
    public void initSubCols(MoreSubscribeBean bean) {
        if (subColsData != null) {
            subColsData.clear();
        }
        for (int i = 0; i < bean.getSubCols().size(); i++) {
            HashMap<String, String> itemMap = new HashMap<String, String>();
            itemMap.put("id", "" + bean.getSubCols().get(i).getColumnID());
            itemMap.put("url", "" + bean.getSubCols().get(i).getImgUrl());
            itemMap.put("name", "" + bean.getSubCols().get(i).getColumnName());
            itemMap.put("context", "" + bean.getSubCols().get(i).getDescription());
            itemMap.put("state", "" + bean.getSubCols().get(i).isIsSubscribed());
            subColsData.add(itemMap);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subMoreAddEV(EventMessages.SubAddEvent event) {
        subscribeState = event.subscribe;
        columnId = event.colsId;
        if (subscribeState) {
            //订阅(关注)
            subscribeFlag = "1";
        } else {
            //取消订阅(关注)
            subscribeFlag = "0";
        }
        // Only the screen in front sends the request.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        // A signed-in account is also sent to bind a phone when its uType is above 0, it has no
        // mobile number, and the isMustBingPhone resource is "1". Otherwise the presenter is
        // created and the request is sent.
        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

            } else {
                followPresenter = new SubFollowPresenter(this);
                subColFollow();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subFreshRecState(EventMessages.SubRecStateEvent event) {
        LogUtil.log("====subFreshRecState====", "====SubMoreActivity====" + event.state);
        if (event.state) {
            //动态存储订阅或取消订阅的操作【刷新数据】
            List<MoreSubscribeBean.SortSubColsBean> sortSubCols = moreBean.getSortSubCols();
            if (sortSubCols != null && moreBean.getSortSubCols().size() > 0) {
                for (int i = 0; i < moreBean.getSortSubCols().size(); i++) {
                    for (int j = 0; j < moreBean.getSortSubCols().get(i).getSubCols().size(); j++) {
                        if (("" + moreBean.getSortSubCols().get(i).getSubCols().get(j).getColumnID()).equals(event.cid)) {
                            boolean flag = moreBean.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                            moreBean.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!flag);
                        }
                    }
                }
                //切换一下子页面，查看效果
                pageChangeListener.onPageSelected(currentSortIndex);
                // New fragments receive the edited bean. POSITION_NONE makes the pager recreate
                // every page.
                pagerAdapter.buildFragments(moreBean);
            } else {
                for (int i = 0; i < moreBean.getSubCols().size(); i++) {
                    if (("" + moreBean.getSubCols().get(i).getColumnID()).equals(event.cid)) {
                        boolean flag = moreBean.getSubCols().get(i).isIsSubscribed();
                        moreBean.getSubCols().get(i).setIsSubscribed(!flag);
                    }
                }
                initSubCols(moreBean);
                subColAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subFreshRecBackState(EventMessages.RefreshEvent2 event) {
        LogUtil.log("====subFreshRecBackState====", "====SubMoreActivity====" + event.refresh);
        accountUid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        if (presenter == null) {
            presenter = new MoreSubPresenter(this);
        }
        presenter.loadSubColumns(this.cid, this.accountUid);

    }

    /**
     * Holds one SubSortFragmentK per category, and all of them are rebuilt on each refresh.
     */
    public class FSPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        public FSPagerAdapter(FragmentManager fm) {
            super(fm);
            buildFragments(moreBean);
        }

        /**
         * Reads the activity's moreBean field. Each page gets the whole bean, its own category
         * column id, and the screen's cid.
         */
        public void buildFragments(MoreSubscribeBean bean) {
            ArrayList<Fragment> fragments = new ArrayList();
            //需要根据栏目生成
            int columnNum = moreBean.getSortSubCols().size();
            for (int i = 0; i < columnNum; i++) {
                Fragment fragment = new SubSortFragmentK();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean", moreBean);
                bundle.putInt("col_id", moreBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                bundle.putString("cid", cid);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            setFragments(fragments);
        }

        /**
         * Replacing the list and notifying causes getItemPosition's POSITION_NONE to drop and
         * recreate all current pages.
         */
        private void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // The list is never null here, because the constructor builds it.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;//刷新时重建所有页面
        }

    }

    /**
     * Keeps the left strip in step with the pager. It is called by the ViewPager on swipes and
     * directly by code after loads.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The guard avoids re-setting the page the pager is already on. When it does call
            // setCurrentItem, that can fire onPageSelected again with the same position, which
            // then falls through.
            if (subSortRightVp.getCurrentItem() != position) {
                subSortRightVp.setCurrentItem(position);
            }
            if (currentSortIndex != position) {
                highlightSortTab(position);
                scrollSortTabIntoView(position);
            }
            currentSortIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
