/*
 * Shows one topic: a collapsing header with the title, description, follow count and remaining
 * time, and below it a paged list of discussions. initData creates two presenters, registers for
 * EventBus events and requests page 0. Results arrive through the view callbacks
 * setTopicDetailBaseInfo, setTopicDetailDiscussListData, followResult and priaseResult. pageIndex,
 * isRefresh and isLoadingMore are shared by pull-to-refresh, load-more and the list callback,
 * which uses them to decide whether to clear, append or stop paging. Praise and discussion updates
 * from other screens arrive as sticky events and change discussList rows in place, while a follow
 * change reloads page 0.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.ImageUploader;
import com.galvovex.jingmen.common.LoadStateView;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.topicPlus.presenter.TopicDetailPresenter;
import com.galvovex.jingmen.topicPlus.presenter.TopicFollowPresenter;
import com.galvovex.jingmen.topicPlus.adapter.DetailTopicRVListAdapter;
import com.galvovex.jingmen.topicPlus.view.RefreshLoadListener;
import com.galvovex.jingmen.topicPlus.view.TopicDetailView;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.igexin.sdk.GTServiceManager;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：话题详情页界面 包含话题的描述和讨论列表
 */

public class TopicDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, OnLoadMoreListener, OnRefreshListener, LoadStateView,
        TopicDetailView, RefreshLoadListener, ShowCommitDiscussDialogView.PermissionListener, ShowCommitDiscussDialogView.CommitListener {

    @Bind(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @Bind(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @Bind(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @Bind(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    //关注按钮
    @Bind(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    //详情页 底部跟着
    @Bind(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    /**
     * The follow count and the time text each appear twice, in the fields with and without the 2
     * suffix, and every update in this class writes both.
     */
    @Bind(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @Bind(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @Bind(R.id.tv_topic_follow_count2)
    TypefaceTextViewInCircle tvTopicFollowCount2;
    @Bind(R.id.tv_topic_start_end_time2)
    TypefaceTextViewInCircle tvTopicStartEndTime2;
    @Bind(R.id.img_topic_detail_toobar_top_img)
    ImageView imgTopicDetailToobarTopImg;
    @Bind(R.id.tv_topic_toolbar_title)
    TextView tvTopicToolbarTitle;
    /**
     * Starts fully transparent (set in initData) and fades in once the app bar has collapsed past
     * half its range.
     */
    @Bind(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @Bind(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;
    //topic头部
    @Bind(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView lvTopicDiscussList;
    @Bind(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;
    /**
     * Works as a button that opens the discussion dialog. It shows the config's talkAbout text and
     * is visible only while the topic is still open.
     */
    @Bind(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;
    /**
     * setTopicDetailBaseInfo always hides this view.
     */
    @Bind(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * Topic id kept as text. readArguments turns a missing news_id into "0".
     */
    private String newsId;
    private String newsTitle;
    /**
     * Set from the account in onResume and on the follow and input clicks. It stays null for a
     * guest, and onLoadMore passes it on as it is.
     */
    private String userId;
    private String columnFullName;
    /**
     * Rebuilt on each permitted input click. checkPemission and onActivityResult act on the latest
     * instance.
     */
    private ShowCommitDiscussDialogView.CommitDialog commitDialog;
    //详情接口 实体对象
    private TopicDetailMainInfoResponse topicInfo;
    /**
     * Starts as null, so the first offset callback always counts as a state change.
     */
    private AppBarState appBarState;
    /**
     * True from a refresh request until setTopicDetailDiscussListData handles that reply. The
     * reply clears discussList only while this is set.
     */
    private boolean isRefresh = false;
    /**
     * Guards onLoadMore against overlapping requests. It is also left true after an empty page, so
     * paging stops until onRefresh clears it.
     */
    private boolean isLoadingMore = false;
    private boolean isFirstLoad = true;
    /**
     * The page to request next. It is reset to 0 on refresh and advanced only when a page brings
     * at least one item. Example: after pages 0 and 1 both return rows it is 2, and an empty page
     * 2 leaves it at 2.
     */
    private int pageIndex = 0;
    /**
     * Set from the end time in setTopicDetailBaseInfo. If the end time does not parse, or equals
     * now, it keeps its previous value, which is false at first.
     */
    private boolean canInputTopic = false;
    /**
     * The adapter is built over this same list, and the event handlers change its rows in place.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList
            = new ArrayList<>();
    /**
     * INTERNEDIATE is the state between the expanded and collapsed thresholds in onOffsetChanged.
     */
    private enum AppBarState {//这是添加监听AppBarLayout 做的
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    private LinearLayoutManager layoutManager;
    private boolean isLoadingDetail = false;
    private DetailTopicRVListAdapter discussAdapter;
    private boolean isAutoRefresh = true;
    /**
     * Mirrors the server's follow state and decides the action sent on click: 1 (follow) when
     * false, 0 (unfollow) when true.
     */
    private boolean isFollowed = false;
    /**
     * Set when a follow request is sent and cleared at the end of followResult. Clicks in between
     * are ignored.
     */
    private boolean isFollowRequesting = false;

    private TopicFollowPresenter followPresenter;
    private TopicDetailPresenter discussPresenter;
    /**
     * Header image URL from the launching bundle. It is loaded again each time a discussion page
     * arrives.
     */
    private String imageTopPathUrl;

    //为的是改自定义应用的颜色
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    /**
     * news_id is read as an int and turned into text, so a missing key gives "0". The string keys
     * give null when absent.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        newsId = bundle.getInt("news_id", 0) + "";
        newsTitle = bundle.getString("news_title");
        columnFullName = bundle.getString("columnFullName");
        imageTopPathUrl = bundle.getString("imageTopPathUrl");
    }

    /**
     * The LoadStateView callbacks are empty, so this screen shows no loading or network-error
     * state of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    protected boolean needsLogin() {
        return false;
    }

    protected boolean isLoadingEnabled() {
        return false;
    }

    /**
     * On API 21 and up, the window is told to draw the status-bar background, which
     * setStatusBarColor needs before it has any effect, and that colour is made transparent. Older
     * versions skip both steps.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    /**
     * Builds the adapter and layout manager that initData's scroll and click listeners rely on,
     * and hooks this activity up as the app bar, refresh and load-more listener.
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);

        // The adapter is built over discussList itself, so every change to that list is followed
        // by discussAdapter.notifyDataSetChanged() in this class.
        discussAdapter = new DetailTopicRVListAdapter(TopicDetailActivity.this, mContext, this, discussList);
        lvTopicDiscussList.setAdapter(discussAdapter);
        layoutManager = new LinearLayoutManager(TopicDetailActivity.this);
        lvTopicDiscussList.setLayoutManager(layoutManager);
        lvTopicDiscussList.setNestedScrollingEnabled(true);
        // This activity now receives every app bar offset change; see onOffsetChanged.
        appbarLayoutTopic.addOnOffsetChangedListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The first detail request sends the account uid, or an empty string for a guest, with
     * pageIndex, which is still 0 here. After that, the click, scroll and share listeners are
     * attached.
     */
    @Override
    protected void initData() {
        initUploadService();

        discussPresenter = new TopicDetailPresenter(this);
        followPresenter = new TopicFollowPresenter(this);
        // Sticky events are delivered during register, so it comes once the presenters exist.
        EventBus.getDefault().register(this);
        LogUtil.log(TAG, TAG + "CCCCCCCCCc-0");
        if (isRefresh) {
            // A pending follow event delivered during register has already asked for page 0.
            LogUtil.log(TAG, TAG + "-page 0 already requested-");
        } else if (getAccountInfo() != null) {
            discussPresenter.getTopicDetail(newsId, getAccountInfo().getUid() + "", pageIndex + "");
        } else {
            discussPresenter.getTopicDetail(newsId, "", pageIndex + "");
        }

        // When the last adapter item is in view, this asks swipeToLoadLayout to show load-more,
        // unless a refresh is running or a load is already under way. Example: with 10 items, a
        // last visible position of 9 gives 9 + 1 = 10 and triggers it. Because isLoadingMore stays
        // true after an empty page, this stops firing until a refresh.
        lvTopicDiscussList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager.findLastVisibleItemPosition() + 1 == discussAdapter.getItemCount()) {
                    LogUtil.log(TAG, TAG + "----onScrolled--bottom--");
                    if (swipeToLoadLayout.isRefreshing()) {// 如果是下拉刷新，则隐藏
                        discussAdapter.notifyItemRemoved(discussAdapter.getItemCount());
                    } else {// 正在加载更多
                        if (!isLoadingMore) {
                            swipeToLoadLayout.setLoadingMore(true);
                        }
                    }
                }
            }
        });

        // Ignored while topicInfo is null, on rapid repeat clicks, and while a follow request is
        // out. A logged-in third-party account (uType above 0) with no mobile is sent to bind a
        // phone when the isMustBingPhone string is "1". A guest is sent to the login screen.
        // Anyone else sends the toggle.
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topicInfo != null) {
                    if(ClickGuard.isFastClick()){
                        return;
                    }
                    if (!isFollowRequesting) {
                        if (ReaderApplication.getInstace().isLogins)  {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 &&
                                    StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                //第三方登录需要强制绑定手机
                                Intent intent = new Intent();
                                Bundle extras = new Bundle();
                                extras.putBoolean("isBingPhone", true);
                                extras.putBoolean("isChangePhone", false);
                                intent.putExtras(extras);
                                intent.setClass(mContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            } else {
                                userId = getAccountInfo().getUid() + "";
                                if (followPresenter != null) {
                                    // Set before the call, so a second click cannot send another
                                    // request before followResult clears the flag.
                                    isFollowRequesting = true;
                                    followPresenter.followTopic(userId, newsId + "", isFollowed ? 0 : 1);
                                }
                            }
                        } else {
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAskBarLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                        }
                    }
                }
            }
        });
        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping the collapsed toolbar scrolls back to the first discussion and expands the
        // header again, with animation.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvTopicDiscussList.scrollToPosition(0);
                appbarLayoutTopic.setExpanded(true, true);
            }
        });

        // Opens the discussion dialog only for a logged-in account that does not have to bind a
        // phone first. The dialog gets the title, the id, the talkAbout prompt, and this activity
        // as both its permission and its commit listener.
        edtTopicInputTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 &&
                            StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        //第三方登录需要强制绑定手机
                        Bundle extras = new Bundle();
                        extras.putBoolean("isBingPhone", true);
                        extras.putBoolean("isChangePhone", false);
                        intent.putExtras(extras);
                        intent.setClass(TopicDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // While topicInfo is still null this branch does nothing, because the
                        // dialog needs the config's talkAbout text.
                        if (topicInfo != null) {
                            userId = getAccountInfo().getUid() + "";
                            commitDialog = new ShowCommitDiscussDialogView.CommitDialog(mContext, TopicDetailActivity.this, TopicDetailActivity.this);
                            commitDialog.setTopicInfo(newsTitle, newsId + "", topicInfo.getConfig().getTalkAbout());
                            commitDialog.show();
                        }
                    }
                } else {
                    intent.setClass(TopicDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
            }
        });
        // The share icon is tinted grey in the grey theme, with themeColor in mode 0 and with
        // theme_color otherwise. Color.parseColor throws IllegalArgumentException for a themeColor
        // it cannot parse.
        if(themeData.themeGray==1){
            Bitmap oldBmp = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap newNomalBmp = BitmapUtils.tintBitmap(oldBmp, getResources().getColor(R.color.one_key_grey));//灰度
            BitmapDrawable drawable_Nomal = new BitmapDrawable(newNomalBmp);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable_Nomal, drawable_Nomal, drawable_Nomal));
        }else {
            Bitmap oldBmp = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap newNomalBmp = BitmapUtils.tintBitmap(oldBmp, themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));//彩色
            BitmapDrawable drawable_Nomal = new BitmapDrawable(newNomalBmp);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.newSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable_Nomal, drawable_Nomal, drawable_Nomal));
        }

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });

        // Hidden at the start because the header starts expanded. onOffsetChanged fades it in
        // later.
        topicToolbar.setAlpha(0);

        // position indexes discussList directly, because the adapter is built over that same list.
        // The whole entity is passed on with the topic and column names.
        discussAdapter.setItemClickListener(new DetailTopicRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.log(TAG, TAG + "--position---" + position);
                TopicDetailDiscussListResponse.ListEntity topic = discussList.get(position);
                Intent intent2 = new Intent(mContext, TopicDiscussDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("topicTitle", topicInfo.getTitle());
                bundle2.putString("topicID", topicInfo.getTopicID() + "");
                bundle2.putInt("discussID", topic.getDiscussID());
                bundle2.putString("newsTitle", newsTitle);
                bundle2.putString("columnFullName", columnFullName);
                bundle2.putSerializable("topicEntity", topic);
                intent2.putExtras(bundle2);
                startActivity(intent2);
            }
        });
    }

    /**
     * Restarts paging at page 0. It also re-enables load-more, which an earlier empty page may
     * have switched off, and clears isLoadingMore so scrolling can page again once the refresh
     * lands.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        isLoadingMore = false;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        pageIndex = 0;
        if (getAccountInfo() != null) {
            discussPresenter.getTopicDetail(newsId, getAccountInfo().getUid() + "", pageIndex + "");
        } else {
            discussPresenter.getTopicDetail(newsId, "", pageIndex + "");
        }
    }

    /**
     * Requests the page at pageIndex, the next one not yet loaded. isRefresh is cleared so the
     * reply is appended instead of replacing the list.
     */
    @Override
    public void onLoadMore() {
        if (!isLoadingMore) {
            isRefresh = false;
            isLoadingMore = true;
            discussPresenter.getMoreDiscussList(newsId, userId, pageIndex + "");
        }
    }

    /**
     * The upload callback is expected to carry a Boolean. The Object overrides cast it and hand it
     * to the Boolean overloads, which only log it. onStart does nothing.
     */
    private void initUploadService() {
        ImageUploader.getInstance().init(new RequestCallback() {
            @Override
            public void onFail(Object data) {
                // Because the argument is cast to Boolean, this call resolves to the Boolean
                // overload below rather than calling this method again.
                onFail((Boolean) data);
            }

            @Override
            public void onSuccess(Object data) {
                onSuccess((Boolean) data);
            }

            @Override
            public void onStart() {

            }

            public void onSuccess(Boolean data) {
                LogUtil.log(TAG, TAG + "-UploadOSSService-initialized-onSuccess-"+data);
            }

            public void onFail(Boolean data) {
                LogUtil.log(TAG, TAG + "-UploadOSSService-initialized-onFail-"+data);
            }
        });
    }

    /**
     * Asks for storage writing and the camera together and reports the result to commitDialog.
     * That field is set when the input click builds the dialog and passes this activity as its
     * PermissionListener.
     */
    @Override
    public void checkPemission() {
        checkPermissions(new PermissionActivity.PermissionCallback() {

            @Override
            public void onPermissionsGranted() {
                commitDialog.setPermissionGranted(true);

            }
            @Override
            public void onPermissionsDenied() {
                commitDialog.setPermissionGranted(false);
            }
        }, getString(R.string.storage), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"});
    }

    /**
     * i is the app bar's offset: 0 when expanded, and negative as the bar collapses. Past half the
     * scroll range, the header parts fade out and the toolbar fades in linearly. Example: a range
     * of 400 gives a half of 200. At i = -300, percentage = (300 - 200) / 200 = 0.5, so both sides
     * sit at alpha 0.5. At -400 the toolbar is opaque and the header parts are invisible.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        int totalScrollRange = appBarLayout.getTotalScrollRange() / 2;
        if (Math.abs(i) >= totalScrollRange) {//当前向上滚动高度超过一半
            float percentage = (float) (Math.abs(i) - totalScrollRange) / (float) totalScrollRange;
            llTopicDiscussTopInfo.setAlpha(1f - percentage);
            tvTopicIsFollow.setAlpha(1f - percentage);
            rlyTopicBottom.setAlpha(1f - percentage);
            topicToolbar.setAlpha(percentage);
            LogUtil.log(TAG, TAG + "-onOffsetChanged--percentage-1--percentage," + (1f - percentage));
        }

        // Entering the expanded state restores full header alpha and hides the toolbar. This way a
        // fast return to the top ends in that state even if the last fade step was skipped.
        if (i == 0) {//完全展开
            if (appBarState != AppBarState.EXPANDED) {
                appBarState = AppBarState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1f);
                tvTopicIsFollow.setAlpha(1f);
                rlyTopicBottom.setAlpha(1f);
                topicToolbar.setAlpha(0);
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtil2.dip2px(mContext, 20)) {//完全折叠

            if (appBarState != AppBarState.COLLAPSED) {
                appBarState = AppBarState.COLLAPSED;


            }
        } else {//中间状态
            // Coming back from COLLAPSED resets the info block and the follow button to full
            // alpha, but not rlyTopicBottom.
            if (appBarState != AppBarState.INTERNEDIATE) {
                if (appBarState == AppBarState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1f);
                    tvTopicIsFollow.setAlpha(1f);

                }
                appBarState = AppBarState.INTERNEDIATE;

            }
        }
    }

    /**
     * Fades v in for VISIBLE and out for any other value. setFillAfter keeps the end alpha after
     * the animation finishes; the view's actual visibility is not changed.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Picks up the uid each time the screen returns, so a login made on another screen is used by
     * the next load-more request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
    }

    /**
     * The commit dialog is closed when the screen leaves the foreground. onActivityResult shows it
     * again when photos come back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        LogUtil.log(TAG, TAG + "--AAAA--onPause-");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.log(TAG, TAG + "--AAAA--onStop-");
    }

    @Override
    public void showError(String result) {
    }

    public void showException(String result) {

    }

    /**
     * result is the server's JSON text, and type is the action that was sent (1 follow, 0
     * unfollow). On success, the button text, stroke colour, local count and isFollowed are
     * updated without a reload, a cache flag is stored and a sticky event is posted. Unparsable
     * JSON or a missing success key raises an exception and shows the failure toast.
     * isFollowRequesting is cleared after either outcome.
     */
    @Override
    public void followResult(String result, int type) {
        try {
            JSONObject obj = new JSONObject(result);
            boolean issuccess = obj.getBoolean("success");
            if (issuccess) {
                tvTopicIsFollow.setText(type == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                if(themeData.themeGray==1){
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(1, GTServiceManager.context.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                    drawable.setStroke(1, themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
                }
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), type == 1 ? getResources().getString(R.string.topic_follow_success, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, topicInfo.getConfig().getAttention()));
                LogUtil.log(TAG, TAG + "--AAAA--followResult-follows-0-" + topicInfo.getInterestCount());
                // Example: a count of 12 becomes 13 after a follow and 11 after an unfollow. The
                // attention word from the config is then appended directly after the number.
                topicInfo.setInterestCount(type == 1 ? topicInfo.getInterestCount() + 1 : topicInfo.getInterestCount() - 1);
                LogUtil.log(TAG, TAG + "--AAAA--followResult-follows-1-" + topicInfo.getInterestCount());
                tvTopicFollowCount.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention());
                tvTopicFollowCount2.setText(topicInfo.getInterestCount() + topicInfo.getConfig().getAttention());
                isFollowed = type == 1 ? true : false;
                // Stored in mCache under this key. Nothing in this class reads it back.
                mCache.put("is_update_my_topic_follows_list", "1");
                // This activity's own UpdateMyDiscuss also takes DiscussUpdateEvent2. Because
                // isRefresh is true, a follow change reloads this page's detail.
                EventBus.getDefault().postSticky(new EventMessages.DiscussUpdateEvent2(true, newsId, type));
            } else {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), type == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
            }
        } catch (Exception e) {
            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), type == 1 ? getResources().getString(R.string.topic_follow_fail, topicInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, topicInfo.getConfig().getAttention()));
        }
        isFollowRequesting = false;
    }

    /**
     * A null response leaves everything as it was. Counts above 9999 show as "9999+". The word
     * after the count falls back to the topic_follow string when the config or its attention text
     * is missing or empty. Example: 15023 shows as "9999+" plus the word, and 42 shows as "42"
     * plus it.
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicInfo) {
        if (topicInfo != null) {
            this.topicInfo = topicInfo;
            tvTopicDetailTitle.setText(topicInfo.getTitle());
            tvTopicToolbarTitle.setText(topicInfo.getTitle());
            tvTopicDetailTitleDes.setText(topicInfo.getDescription());
            tvTopicIsFollow.setText(topicInfo.getIsFollow() == 1 ? topicInfo.getConfig().getHasAttention() : topicInfo.getConfig().getAttention());
            if(themeData.themeGray==1){
                GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                drawable.setStroke(1, getResources().getColor(R.color.one_key_grey));
                drawable.setColor(getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable drawable = (GradientDrawable) tvTopicIsFollow.getBackground();
                drawable.setStroke(1, themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
                drawable.setColor( themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
            }
            if(topicInfo.getInterestCount()>9999){
                tvTopicFollowCount.setText("9999+"+((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals(""))?GTServiceManager.context.getResources().getString(R.string.topic_follow): topicInfo.getConfig().getAttention())+"");
                tvTopicFollowCount2.setText("9999+" +((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals(""))?GTServiceManager.context.getResources().getString(R.string.topic_follow): topicInfo.getConfig().getAttention())+""  );
            } else {
                tvTopicFollowCount.setText(topicInfo.getInterestCount() + ((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals(""))?GTServiceManager.context.getResources().getString(R.string.topic_follow): topicInfo.getConfig().getAttention())+"");
                tvTopicFollowCount2.setText(topicInfo.getInterestCount() + ((topicInfo.getConfig() == null || topicInfo.getConfig().getAttention() == null || topicInfo.getConfig().getAttention().equals(""))?GTServiceManager.context.getResources().getString(R.string.topic_follow): topicInfo.getConfig().getAttention())+""  );
            }
            edtTopicInputTopic.setText(topicInfo.getConfig().getTalkAbout());

            // Both times are parsed with the same pattern before they are compared. When parseDate
            // gives null for the end time, the time labels and canInputTopic are left unchanged.
            Date nowDateFormat = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDateFormat = DateUtil.parseDate(topicInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (endDateFormat != null) {
                if (nowDateFormat.before(endDateFormat)) {
                    String remainTime = DateUtil.getRemainTime(nowDateFormat, endDateFormat);
                    if (!StringUtils.isBlank(remainTime)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, remainTime));
                        tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_end_time, remainTime));
                    }
                    canInputTopic = true;
                } else if (nowDateFormat.after(endDateFormat)) {
                    DateUtil.getTimeDiff(nowDateFormat, endDateFormat);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTime2.setText(getResources().getString(R.string.topic_info_close));
                    canInputTopic = false;
                }
            }

            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(canInputTopic ? View.VISIBLE : View.GONE);
            // Taken from the server's isFollow value, so the next follow click sends the right
            // action.
            isFollowed = topicInfo.getIsFollow() == 1 ? true : false;
        }
    }

    /**
     * Handles the replies to both refresh and load-more, told apart by isRefresh. A non-empty page
     * advances pageIndex and is appended, after the list is cleared on a refresh. An empty page
     * switches load-more off if a load was running and leaves isLoadingMore true. isRefresh ends
     * false either way.
     */
    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse data) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> resultList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) data.getList();
        int oldSize = discussList.size();
        // The header image is loaded again with every page, in grayscale when the grey theme is
        // on.
        if (!StringUtils.isBlank(imageTopPathUrl)) {
            if(themeData.themeGray==1){
                Glide.with(mContext).load(imageTopPathUrl).centerCrop().dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())}).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgTopicDetailTopImg);
            } else {
                Glide.with(mContext).load(imageTopPathUrl).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        if (resultList != null && resultList.size() > 0) {
            pageIndex++;
            if (isRefresh) {
                discussList.clear();
            }
            LogUtil.log(TAG, TAG + "-isLoadMore-0-" + isLoadingMore);
            if (isLoadingMore) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            LogUtil.log(TAG, TAG + "-getAskBarPlusQuestionListData-0-");
            discussList.addAll(resultList);
            isLoadingMore = false;
        } else {
            LogUtil.log(TAG, TAG + "-isLoadMore-1-" + isLoadingMore);
            if (isLoadingMore) {
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            }
            isLoadingMore = true;
        }
        if (isRefresh) {
            swipeToLoadLayout.setRefreshing(false);
        }
        discussAdapter.notifyDataSetChanged();
        // After a load-more, the list is scrolled to the last old row so the new rows begin just
        // below it. Example: with 20 rows before the load, it scrolls to position 19.
        if (oldSize > 0 && !isRefresh) {
            lvTopicDiscussList.scrollToPosition(oldSize - 1);
        }
        isRefresh = false;
    }

    /**
     * The argument is ignored. Unless a refresh is already showing, this jumps to the top and
     * switches on the refresh indicator.
     */
    @Override
    public void isUpdateTopicList(boolean isUpdateList) {
        if (!swipeToLoadLayout.isRefreshing()) {
            lvTopicDiscussList.scrollToPosition(0);
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * 分享内容
     */
    public void shareShowTopicPlus() {
        // The link is the server URL plus /topicColumn/, the post_sid string and the topic id.
        // Because shareUrl always contains /topicColumn/, only a blank newsTitle can stop the
        // report and the share panel.
        String shareUrl = AppConfig.getInstance().getServerUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + newsId;
        String str = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);

        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(shareUrl)) {
            ShareHelper.getInstance(mContext).reportShare(columnFullName, newsId + "", "0", "3");
            ShareHelper.getInstance(mContext).showShare(str, newsTitle, "", "", shareUrl, (WebView) null);
        }
    }

    /**
     * Request code 200 carries the picked photos under dataList. The dialog closed in onPause is
     * shown again and given those photos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data != null) {
                ArrayList photos = (ArrayList) data.getExtras().getSerializable("dataList");
                LogUtil.log(TAG, TAG + ",photos:" + photos.toString());
                commitDialog.show();
                commitDialog.setImages(photos);
            }
        }
    }

    /**
     * Sticky, so an update posted while this screen was away or not yet registered is still
     * applied. It is removed after handling so it is not delivered again. Only a positive
     * discussId is matched, and the first matching row gets the new praise and comment counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateTopicData(EventMessages.DiscussUpdateEvent event) {
        LogUtil.log(TAG, TAG + "-updateTopicData-1");
        if (event.discussId > 0) {
            for (TopicDetailDiscussListResponse.ListEntity model : discussList) {
                if (model.getDiscussID() == event.discussId) {
                    model.setPraiseCount(event.praiseCount);
                    model.setCommentCount(event.commentCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * It has no MAIN thread mode, so it runs on the posting thread. Its sticky event is not
     * removed here, so a later registration, such as a new instance of this screen, receives it
     * during register and reloads page 0.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.DiscussUpdateEvent2 event) {
        if (event != null) {
            LogUtil.log(TAG, TAG + "CCCCCCCCCc-2");
            updateMyFollow(event.isRefresh);
        }
    }

    /**
     * discussID arrives as text and is compared with the row's id turned into text; for example,
     * row 57 matches "57". The event is removed only when it is non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateTopicPraise(EventMessages.PraiseEvent event) {
        if (event != null) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (("" + entity.getDiscussID()).equals(event.discussID)) {
                    entity.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * With true, this starts a page-0 reload through the detail request, like onRefresh but
     * without clearing isLoadingMore or re-enabling load-more. With false it does nothing.
     */
    public void updateMyFollow(boolean isUpdateList) {
        if (isUpdateList) {
            isRefresh = true;
            pageIndex = 0;
            if (getAccountInfo() != null) {
                discussPresenter.getTopicDetail(newsId, getAccountInfo().getUid() + "", pageIndex + "");
            } else {
                discussPresenter.getTopicDetail(newsId, "", pageIndex + "");
            }
        }
    }
    /**
     * Reads praiseCount and discussID from the JSON reply and updates the first matching row. A
     * blank result, or JSON missing either key, changes nothing.
     */
    @Override
    public void priaseResult(String result) {
        if(!StringUtils.isBlank(result)){
            try {
                JSONObject jsonObject = new JSONObject(result);
                int praiseCount = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");
                LogUtil.log("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (TopicDetailDiscussListResponse.ListEntity model : discussList) {
                    if (model.getDiscussID() == discussID) {
                        model.setPraiseCount(praiseCount);
                        break;
                    }
                }
                discussAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Detaches the follow presenter and stops event delivery. Glide requests for this context are
     * paused only when the activity is finishing; on API 17 and up, where isDestroyed exists, also
     * only while it is not yet destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        followPresenter.detachView();
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() && !isDestroyed()) {
                Glide.with(mContext).pauseRequests();
            }
        } else {
            if (isFinishing()) {
                Glide.with(mContext).pauseRequests();
            }
        }
    }
}
