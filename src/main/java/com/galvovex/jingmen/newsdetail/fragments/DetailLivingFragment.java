/*
 * Shows a paged list of live reports inside a detail screen and reports the outcome of each load
 * to other screens through EventBus. initData builds the LivingPresenter and sends the first
 * request, and the LivingView callbacks showLoading, showLivingData, hideLoading and showError
 * receive the results. Pull-to-refresh, reaching the bottom, refreshToTop and changeLiveOrder each
 * set pageOffset, lastFileId and the isInitialLoad, isRefreshing and isLoadingMore flags before
 * calling loadLivingData. Those flags then decide whether a response replaces the list, appends to
 * it or posts the shared livingEvent, and the static livingRefreshed flag is shared by every
 * instance.
 */
package com.galvovex.jingmen.newsdetail.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.newsdetail.LivingListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.jingmen.newsdetail.presenter.LivingPresenter;
import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.newsdetail.views.LivingView;
import com.galvovex.jingmen.newsdetail.model.LivingResponseEvent;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.widget.FooterView;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailLivingFragment extends BaseFragment implements LivingView,
        ListViewOfNews.OnGetBottomListener,
        ListViewOfNews.OnRefreshListener {
    /**
     * These five views are set by the view binder from the layout, and its unbind sets them back
     * to null.
     */
    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.listview_top)
    TextView listview_top;
    @Bind(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    @Bind(R.id.layout_living_list)
    FrameLayout layoutContent;

    private DetailLivingListAdapter listAdapter;
    private SeeLiving seeLiving;
    private FooterView footerView;
    private LivingPresenter presenter;
    /**
     * The adapter is given this list. Refreshes clear it and each non-empty page is appended, so
     * it holds every page loaded since the last refresh.
     */
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();
    /**
     * Offset of the next page in items. It moves by pageSize on each load-more (0, 20, 40), goes
     * back by pageSize when that load fails, and returns to 0 on a refresh or an order change.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    /**
     * FileID of the last item of the most recent non-empty page, sent with the next request; it is
     * reset to 0 together with pageOffset.
     */
    private int lastFileId = 0;
    /**
     * These flags mark the kind of request in flight: initial load, refresh or load-more. They are
     * set before loadLivingData and read by the response and error callbacks.
     */
    private boolean isInitialLoad = false;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * True when the last non-empty page was full (pageSize items); only then does reaching the
     * bottom request another page.
     */
    private boolean hasMore = false;

    /**
     * One event object is reused for every post, so any field not set for a given load keeps the
     * value it had before.
     */
    LivingResponseEvent livingEvent = new LivingResponseEvent();
    /**
     * touchDownY and lastTouchY follow the finger for the header slide.
     */
    private float touchDownY = 0;
    private float lastTouchY = 0;
    /**
     * Set by refreshToTop so that, when the list is scrolled down, the refresh runs once scrolling
     * stops at the first item.
     */
    private boolean pendingRefresh = false;
    /**
     * Static, so shared by every instance. It is set when an upward swipe posts flag 1 and cleared
     * when an initial or refreshed response posts, so further swipes post nothing until then.
     */
    public static boolean livingRefreshed = false;
    /**
     * Last move step of the finger, read on release to detect an upward swipe.
     */
    private float touchDeltaY;
    /**
     * The application context cast to ThemeData. Its themeGray picks the colours: 1 uses the grey
     * resource, 0 parses themeColor, and any other value uses theme_color.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String aid;

    @Override
    protected void readArguments(Bundle bundle) {
        // The values come from the bundle keys "seeLiving" and "aid". seeLiving must be present,
        // because initViews parses its fileId and every request uses its linkID.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        aid = bundle.getString("aid");
        LogUtil.info("DetailLivingFragment aid ", aid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    protected void loadData() {

    }

    @Override
    public void showLoading() {

        // Colours follow the same themeGray rule as initViews. footerView must already exist here,
        // and it is created in initViews.
        if (theme.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color));
            footerView.setGrayColor(theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color));
        }
        // The full-screen spinner appears only for the initial load. Refreshes and load-more show
        // their progress in the footer.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Only the initial-load spinner is hidden here; the footer's progress is left as it is.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // A failed load-more takes back its offset step, so the next time the bottom is reached
        // the same page is requested again; for example, offset 40 falls back to 20.
        if (isLoadingMore) {
            pageOffset = pageOffset - pageSize;
            isLoadingMore = false;
        }
        seeDetailLivingList.onRefreshComplete();
        // Posts flag -1, the same value onRefresh posts when there is no network; msg is not used.
        livingEvent.flag = -1;
        EventBus.getDefault().post(livingEvent);
    }

    @Override
    public void showNetError() {
        showError("");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The presenter is created here and cleared in onDestroyView, and loadLivingData does
        // nothing while it is null.
        activity = getActivity();
        presenter = new LivingPresenter(this);
        presenter.initialize();

        isRefreshing = false;
        isInitialLoad = true;
        // The base runs initViews before initData: the first request goes once the presenter exists.
        loadLivingData();
    }


    @Override
    protected void initViews() {
        // Colours the list's refresh indicator by the themeGray rule, then gives the list the id
        // parsed from seeLiving.fileId, which must be a numeric string or parseInt throws.
        if (theme.themeGray == 1) {
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            seeDetailLivingList.setLoadingColor(theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color));
        }
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);
        seeDetailLivingList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Runs the refresh postponed by refreshToTop once scrolling has stopped with the
                // first item visible, then clears the request so it fires only once.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                        seeDetailLivingList.getFirstVisiblePosition() == 0 && pendingRefresh) {

                    seeDetailLivingList.showRefreshing();
                    onRefresh();

                    pendingRefresh = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The footer is built here but not attached; setFooterVisible adds it only after a full
        // page arrives.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        if (theme.themeGray == 1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor(theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : getResources().getColor(R.color.theme_color));
        }
        // showLivingData later changes this same livingList and passes it to setData again.
        listAdapter = new DetailLivingListAdapter(context, activity, livingList);
        seeDetailLivingList.setAdapter(listAdapter);
        seeDetailLivingList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Slides listview_top with the finger. Each move adds the step since the last
                // event to its translationY, and the result is applied only while it stays between
                // minus the view's height and 0. With height 100 and translation -30, a 20-pixel
                // move up gives -50; a move that would reach -130 is skipped, not clamped.
                float currentY = motionEvent.getY();
                float top;
                top = listview_top.getTranslationY();
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        touchDownY = currentY;
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offset = currentY - lastTouchY;
                        float topY = top + offset;
                        if (topY <= 0 && topY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(topY);
                        }
                        lastTouchY = currentY;
                        touchDeltaY = offset;


                        break;
                    case MotionEvent.ACTION_CANCEL:

                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, if the last move step went upward, flag 1 is posted once;
                        // livingRefreshed blocks repeats until the next initial or refreshed
                        // response clears it.
                        if (touchDeltaY < 0) {
                            //向上滑动
                            LogUtil.info("listview touch ", "aaaaaaaaaa" + livingRefreshed);
                            if (!livingRefreshed) {
                                livingRefreshed = true;
                                livingEvent.flag = 1;
                                LogUtil.debug(TAG, TAG + "---1--点击屏幕重新加载");
                                LogUtil.info("livingResponseEvent", livingEvent.toString());
                                EventBus.getDefault().post(livingEvent);
                            }

                        } else {
                            LogUtil.info("listview touch ", "bbbbbb");
                        }
                        break;
                    default:
                        break;

                }
                // Returning false leaves the event to the list, so its own scrolling and
                // pull-to-refresh still receive it.
                return false;
            }
        });
    }

    private String content;
    private String firstPic;


    @Override
    public void showLivingData(LivingResponse livingResponse) {
        // A null response is ignored: no event is posted and the list keeps its state.
        if (livingResponse != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if (seeDetailLivingList != null) {
                seeDetailLivingList.setVisibility(View.VISIBLE);
            }

            if (livingResponse.getMain() != null) {

                LogUtil.debug(TAG, TAG + "-getLivingData-" + new Gson().toJson(livingResponse.getMain()));

                // Only an initial load or a refresh fills the header event: flag 0, the live
                // status as index, and isLoaded true for a refresh but false for the initial load.
                // Load-more pages skip this part.
                if (isRefreshing || isInitialLoad) {
                    livingEvent.flag = 0;
                    livingEvent.index = livingResponse.getMain().getLiveStatus();
                    livingEvent.isLoaded = isRefreshing;
                    if (livingResponse.getMain() != null) {
                        livingEvent.liveStream = livingResponse.getMain().getLiveStream();
                        livingEvent.articleInfo=livingResponse.getMain().articleInfo;
                        }
                    content = livingResponse.getMain().getContent();
                    livingEvent.liveTitle = content;

                    // The header image is the first picture. An empty first entry sets
                    // headerImgUrl to "" but leaves firstPic unchanged, and with no pictures
                    // neither field is touched.
                    if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null
                            && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String resoucrUrl = null;
                        resoucrUrl = livingResponse.getMain().getAttachments().getPics().get(0);
                        if (resoucrUrl != null && !resoucrUrl.equals("")) {
                            firstPic = resoucrUrl;
                            livingEvent.headerImgUrl = resoucrUrl;
                        } else {
                            livingEvent.headerImgUrl = "";
                        }
                    }
                }


            } else {
                // With no main part, only the title (taken from the live_no_submit string), mode 0
                // and isLoaded are set on the event.
                if (isRefreshing || isInitialLoad) {
                    livingEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                    livingEvent.mode = 0;
                    livingEvent.isLoaded = isRefreshing;
                }

            }

            // Clearing livingRefreshed here lets the next upward swipe post flag 1 again.
            if (isRefreshing || isInitialLoad) {
                livingRefreshed = false;
                EventBus.getDefault().post(livingEvent);
            }

            List<LivingResponse.MainEntity> tempList = livingResponse.getList();

            if (tempList != null && tempList.size() > 0) {
                // A refresh replaces the list and load-more appends to it. An empty or null page
                // skips this block, so even a refresh then keeps the old rows and only removes the
                // footer.
                if (isRefreshing) {
                    livingList.clear();

                }

                // A full page means more may follow: 20 items keep the footer and allow load-more,
                // while 13 items hide it.
                hasMore = tempList.size() == pageSize;
                setFooterVisible(hasMore);
                livingList.addAll(livingResponse.getList());
                // Taken from the last item of this page and sent with the next request.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();
                listAdapter.setData(livingList);
            } else {

                setFooterVisible(false);

            }
            seeDetailLivingList.onRefreshComplete();

        }
    }

    @Override
    public void onRefresh() {
        // Without a network the refresh ends at once with a toast, a flag -1 event and a completed
        // indicator, and the paging state stays as it was.
        if (!NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
            Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
            livingEvent.flag = -1;
            LogUtil.debug(TAG, TAG + "--1--点击屏幕重新加载");
            EventBus.getDefault().post(livingEvent);
            seeDetailLivingList.onRefreshComplete();
            return;
        }

        // Resetting the offset and lastFileId makes the next response replace the list as the
        // first page.
        pageOffset = 0;
        lastFileId = 0;
        isRefreshing = true;
        isInitialLoad = false;
        isLoadingMore = false;

        loadLivingData();

    }

    @Override
    public void onGetBottom() {
        // Without a network nothing changes, so the same page is requested the next time the
        // bottom is reached.
        if (!NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
            Toast.makeText(context.getApplicationContext(), getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
            return;
        }
        // No request is made once a short page has cleared hasMore.
        if (hasMore) {
            isRefreshing = false;
            isInitialLoad = false;
            isLoadingMore = true;

            pageOffset = pageOffset + pageSize;
            loadLivingData();

        }
    }

    private void setFooterVisible(boolean hasMore) {
        if (hasMore) {

            footerView.setTextView(context.getString(R.string.newslist_more_text));
            // The footer is added only if the list does not already report one footer, so repeated
            // full pages do not stack copies.
            if (seeDetailLivingList.getFooterViewsCount() != 1) {

                seeDetailLivingList.addFooterView(footerView);
            }

        } else if (seeDetailLivingList != null && footerView != null) {
            seeDetailLivingList.removeFooterView(footerView);
        }
    }

    private void loadLivingData() {
        if (presenter != null) {
            // The default display's size is given to the presenter before each request. The host
            // must be LivingListItemDetailActivity, because its isDesc field is read for the sort
            // order.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);

            presenter.setScreenSize(outSize);
            presenter.requestLivingData(seeLiving.linkID, lastFileId, pageOffset, aid,((LivingListItemDetailActivity)getActivity()).isDesc);
        }
    }

    /**
     * Text of the main part from the latest initial or refreshed response, or null before one
     * arrives.
     */
    public String getLiveContent() {
        return content;
    }

    /**
     * First picture URL kept from such a response; an empty entry does not overwrite it.
     */
    public String getFirstPic() {
        return firstPic;
    }


    @Override
    public void onDestroyView() {
        // Detaches the presenter and drops it before the view goes, so later calls to
        // loadLivingData do nothing.
        presenter.detachView();
        presenter = null;

        super.onDestroyView();
    }


    public void refreshToTop() {
        pendingRefresh = true;//置等待刷新标记

        // If the first item is visible, the refresh starts now; otherwise the list returns to its
        // normal style and the scroll listener starts the refresh when scrolling stops at the top.
        if (seeDetailLivingList.getFirstVisiblePosition() == 0) {
            seeDetailLivingList.showRefreshing();
            onRefresh();
        } else {
            seeDetailLivingList.setNormalStyle();
        }
    }

    /**
     * Restarts paging like a refresh but without the network check, and passes the flipped order
     * to the activity: isDesc 0 sends 1, and any other value sends 0. The activity is told before
     * loadLivingData, which reads the activity's isDesc for the request.
     */
    public void changeLiveOrder(int isDesc) {
        pageOffset = 0;
        lastFileId = 0;
        isRefreshing = true;
        isInitialLoad = false;
        isLoadingMore = false;
        if (seeDetailLivingList.getFirstVisiblePosition() > 0) {
            seeDetailLivingList.setNormalStyle();

        }
        ((LivingListItemDetailActivity) getActivity()).updateLiveOrderInfo(isDesc==0 ? 1:0);
        loadLivingData();
    }
}
