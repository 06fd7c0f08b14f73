/*
 * Shows one ask bar: a collapsing header with the cover image and title, an author information
 * header row, and a paged list of questions. initView builds the list and its header, and initData
 * loads images, wires the clicks and asks the presenter for the detail. The presenter then calls
 * back into getAskBarPlusBaseInfo, getAskBarPlusQuestionListData, followResult and priaseResult.
 * Those callbacks share paging state (pageIndex, isRefreshing, isLoadingMore) and follow state
 * (isFollowed, isFollowRequesting, suppressToast). EventBus events registered in initView and
 * unregistered in onDestroy update praise counts, trigger reloads and swap in a blurred cover
 * image.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.askbarPlus.presenter.AskBarPlusDetailPresenter;
import com.galvovex.jingmen.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.base.AskBarBaseActivity;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.LoadStateView;
import com.galvovex.jingmen.common.FastBlurUtil;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.views.AskBarPlusView;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.view.SelfadaptionImageView;
import com.galvovex.jingmen.widget.ExpandableTextView;
import com.galvovex.jingmen.widget.RippleView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own app-bar offset listener, which fades the toolbar and header as the page scrolls.
 * It is also the view that the presenter reports results back to.
 */
public class AskBarPlusDetailActivity extends AskBarBaseActivity implements AppBarLayout.OnOffsetChangedListener, LoadStateView, AskBarPlusView {
    @Bind(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @Bind(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @Bind(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @Bind(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @Bind(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;

    @Bind(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;


    @Bind(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @Bind(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;

    @Bind(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;


    @Bind(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @Bind(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;
    @Bind(R.id.rv_askbar_plus_is_follow)
    RippleView rvAskbarPlusIsFollow;

    @Bind(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;

    /**
     * These views live in the inflated author header rather than the activity layout. initView
     * fills them in by hand with findById, so they are not bound by annotation.
     */
    TextView tvAskbarPlusAuthorName;
    TextView tvAskbarPlusAuthorJob;
    ExpandableTextView tvAskbarPlusAuthorDes;

    TextView tvAskbarPlusQuestionNum;
    TextView tvAskbarPlusQuestionStatus;

    @Bind(R.id.lldetail_back)
    View llDetailBack;
    @Bind(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    /**
     * Inflated in initView and added as a list header, so it scrolls together with the questions.
     */
    private View authorInfoView;
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;

    /**
     * Arrives as an int in the intent bundle and is kept as a string, because every presenter call
     * and the share link take it as text.
     */
    private String newsId;
    private String columnFullName;
    private String newsTitle;
    private String imageTopPathUrl;
    private String imageAuthorPathUrl;
    /**
     * Refreshed from the account in onResume and before each follow or ask action, so it follows
     * the current login.
     */
    private String uid;
    private String authorId;
    /**
     * Passed in by the caller and added after the status label when asking has not started or is
     * open.
     */
    private String askbarTime;

    /**
     * Together with isLoadingMore, records which kind of request is in flight, so the list
     * callback knows whether to clear the list or finish load-more. isRefreshing is cleared after
     * every list callback.
     */
    private boolean isRefreshing = false;
    /**
     * Also serves as a "more pages may exist" flag. It is set after a page that had entries and
     * cleared after an empty one, and onLoadMore only asks for a page while it is true.
     */
    private boolean isLoadingMore = false;

    /**
     * Remembers the last header state, so the one-time alpha resets in onOffsetChanged run only
     * when the state changes.
     */
    private AppBarState appBarState;
    private AskBarPlusMainInfoResponse mainInfo;

    /**
     * Together with offsetChangeCount, skips the first two offset callbacks. The first call raises
     * the count to 1 and is ignored. The second raises it to 2 and flips this flag to false.
     * Callbacks from the third onward are processed.
     */
    private boolean isFirstOffset = true;
    private int offsetChangeCount = 0;
    private boolean isFollowed = false;
    /**
     * The next page to request. It is reset to 0 for every full reload and increased by one each
     * time a page with entries arrives.
     */
    private int pageIndex = 0;
    /**
     * Holds 0 until getAskBarPlusBaseInfo picks the theme color. The loading color and ripple
     * color are set from it in initView and initData, which run before that callback arrives.
     */
    private int themeColor;

    /**
     * Set by commitAnswerSucess so that the automatic follow after asking a question shows no
     * toast. followResult resets it.
     */
    private boolean suppressToast = false;

    /**
     * The same list instance is handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and it is never replaced.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    private boolean isQuestionOpen = false;

    /**
     * Set just before a follow request and cleared at the end of followResult, so further taps are
     * ignored while a request is pending.
     */
    private boolean isFollowRequesting = false;

    private int loadedPageCount = 0;
    private int loadedItemCount = 0;
    /**
     * Casts the application context to ThemeData. This only works if the application object is a
     * ThemeData. themeGray selects grey images and colors.
     */
    private ThemeData theme =(ThemeData) ReaderApplication.applicationContext;
    @Override
    public void setContentView(int layoutResID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() { return false; }

    protected boolean isShowBackButton() {
        return false;
    }


    protected boolean isShowRightButton() {
        return false;
    }

    protected void setShowRightButton(boolean isShowRight) {
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void readArguments(Bundle b) {
        // A missing news_id becomes the string "0", because the default int is turned into text.
        newsId = b.getInt("news_id", 0) + "";
        newsTitle = b.getString("news_title");
        columnFullName = b.getString("columnFullName");
        askbarTime = b.getString("askbar_time");

        imageTopPathUrl = b.getString("imageTopPathUrl");
        imageAuthorPathUrl = b.getString("imageAuthorPathUrl");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account may be absent when not logged in. uid then keeps its previous value, or
        // stays null.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }

    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void initView() {
        // Registering here is matched by unregistering in onDestroy. Because the subscribers are
        // sticky, any pending UpdateAskBarEvent or AskBarPraiseEvent is delivered right away.
        EventBus.getDefault().register(this);

        setSwipeBackEnable(false);

        // Inflated with no parent, so the header view is detached until addHeaderView attaches it
        // to the list.
        authorInfoView = LayoutInflater.from(mContext).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        tvAskbarPlusAuthorName = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_name);
        tvAskbarPlusAuthorJob = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_job);
        tvAskbarPlusAuthorDes = (ExpandableTextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_author_des);
        tvAskbarPlusQuestionNum = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_question_num);
        tvAskbarPlusQuestionStatus = (TextView) ButterKnife.findById(authorInfoView, R.id.tv_askbar_plus_question_status);


        // Adding the header before setAdapter makes it part of the list from the first layout. It
        // shifts question positions, which onItemClick has to undo.
        lvAskbarPlus1uestionList.addHeaderView(authorInfoView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(mContext, this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(this));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);

        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);

        // The toolbar starts invisible. onOffsetChanged raises its alpha only after the header has
        // scrolled past half its range.
        askbarPlusToolbar.setAlpha(0);
        lvAskbarPlus1uestionList.setLoadingColor(themeColor);

    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void initData() {


        // When theme.themeGray is 1, both the cover and the author photo are loaded through a
        // grayscale transformation. Otherwise they are loaded unchanged. A blank URL leaves that
        // image unset.
        LogUtil.debug(TAG, TAG + ",imageTopPath:" + imageTopPathUrl);
        if (!StringUtils.isBlank(imageTopPathUrl)) {
            if(theme.themeGray ==1){
                Glide.with(mContext).load(imageTopPathUrl).bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(imgAskbarPlusDetailTopImg);
            }else {
                Glide.with(mContext).load(imageTopPathUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgAskbarPlusDetailTopImg);
            }

        }
        if (!StringUtils.isBlank(imageAuthorPathUrl)) {
            if(theme.themeGray ==1){
                Glide.with(mContext).load(imageAuthorPathUrl).bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(roungImgAskbarPlusPhoto);
            }else {
                Glide.with(mContext).load(imageAuthorPathUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(roungImgAskbarPlusPhoto);
            }

        }



        // Creates the presenter and asks for page 0. Its results arrive through
        // getAskBarPlusBaseInfo and getAskBarPlusQuestionListData. A logged-out user sends an
        // empty uid.
        detailAskBarPlusPresenterIml = new AskBarPlusDetailPresenter(this);
        detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");

        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rvAskbarPlusIsFollow.setRippleColor(themeColor, 0);

        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is ignored if it comes too soon after the previous one, or while a follow
                // request is still pending.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                if (isFollowRequesting) return;


                if (ReaderApplication.getInstace().isLogins) {
                    uid = getAccountInfo().getUid() + "";
                    suppressToast = false;
                    if (detailAskBarPlusPresenterIml != null) {
                        isFollowRequesting = true;
                        // The last argument is the desired action. It is 0 (unfollow) when already
                        // followed and 1 (follow) otherwise. followResult receives it back as
                        // isFollow.
                        detailAskBarPlusPresenterIml.followAskBarPlus(uid, newsId + "", authorId + "", (isFollowed ? 0 : 1));
                    }
                } else {
                    // A user who is not logged in is sent to the login screen with the
                    // isAskBarLogin flag, and a please-login toast is shown.
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
            }
        });

        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // When the account type is above 0, the mobile number is blank and the
                    // isMustBingPhone resource is "1", the phone-binding screen opens instead of
                    // the question dialog.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                        if (StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            intent.putExtras(bundle);
                            intent.setClass(AskBarPlusDetailActivity.this, NewRegisterActivity2.class);
                            startActivity(intent);
                            ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            return;
                        }
                    }
                    // The ask dialog needs the loaded detail for its title, publish status and id.
                    // Before getAskBarPlusBaseInfo has delivered that detail, the tap does
                    // nothing.
                    if (mainInfo != null) {
                        uid = getAccountInfo().getUid() + "";
                        showAskBarQuestionCommit(mainInfo.getModel().getTitle(), mainInfo.getModel().getPublishStatus() + "", mainInfo.getModel().getAid() + "", uid, AskBarPlusDetailActivity.this);
                        mAskBarMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(AskBarPlusDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                }
            }
        });

        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from page 0 with a full detail load.
                // getAskBarPlusQuestionListData clears the old questions because isRefreshing is
                // set.
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex = 0;
                detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId, getAccountInfo() != null ? (getAccountInfo().getUid() + "") : (""), pageIndex + "");
            }

            @Override
            public void onLoadMore() {
                // Pages are requested only while the previous page had entries. After an empty
                // page, isLoadingMore is false and later load-more gestures send nothing.
                if (isLoadingMore) {
                    isRefreshing = false;
                    isLoadingMore = true;

                    detailAskBarPlusPresenterIml.loadMoreQuestions(newsId, uid, pageIndex + "");


                }
            }
        });
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.debug(TAG, TAG + "-listEntity-0-position:" + position);
                // The list has two header rows before the first question.
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position - 2);
                LogUtil.debug(TAG, TAG + "-listEntity-1-position:" + listEntity.getContent());
                // Only questions that already have an answer open the question detail screen. The
                // screen receives the question itself, the author id, the cover image and the
                // title from the loaded detail.
                if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", newsId);
                    bundle.putSerializable("askbar_question", listEntity);
                    bundle.putInt("askbar_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("askbar_top_img", mainInfo.getModel().getImgUrl());
                    bundle.putString("askbar_title", mainInfo.getModel().getTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, AskBarPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }

            }
        });


        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowAskPlus();

            }
        });
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed toolbar scrolls the list back to the top and expands the
                // header.
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The count stops at 3, so it cannot overflow. It is only read while isFirstOffset is
        // still true.
        if (offsetChangeCount < 3) {
            offsetChangeCount++;
        }

        // The first offset callbacks come from the initial layout and are skipped.
        if (!isFirstOffset) {
            // The fade is split at half the scroll range. For example, with a total range of 400
            // the split is 200. At an offset of -300, percentage is (300-200)/200 = 0.5, so the
            // toolbar is half visible and the top info is half faded. At -100, percentage is
            // (200-100)/200 = 0.5 for the title alpha.
            int offset = appBarLayout.getTotalScrollRange() / 2;
            int absOffset = Math.abs(verticalOffset);

            if (absOffset >= offset) {
                float percentage = (float) (absOffset - offset) / offset;
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1 - percentage);
                LogUtil.debug(TAG, TAG + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
            } else {
                float percentage = (float) (offset - absOffset) / offset;
                tvAskBarPlusTitle.setAlpha(percentage);

            }

            // Offset 0 means fully expanded, and all alphas are reset to that look. COLLAPSED
            // starts 20dp before the halfway point; for example, at range 400 it starts when the
            // absolute offset is at least 200 minus 20dp in pixels. Anything in between is
            // INTERNEDIATE.
            if (verticalOffset == 0) {
                if (appBarState != AppBarState.EXPANDED) {
                    appBarState = AppBarState.EXPANDED;
                    rlAskBarPlusTopInfo.setAlpha(1);
                    tvAskBarPlusTitle.setAlpha(1);
                    askbarPlusToolbar.setAlpha(0f);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtil2.dip2px(mContext, 20)) {
                if (appBarState != AppBarState.COLLAPSED) {
                    appBarState = AppBarState.COLLAPSED;
                }

            } else {
                if (appBarState != AppBarState.INTERNEDIATE) {
                    // When the header is leaving the collapsed state, the top info is shown again
                    // and the title is hidden. The fade branch above then takes over the title's
                    // alpha.
                    if (appBarState == AppBarState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1);
                        tvAskBarPlusTitle.setAlpha(0);
                    }
                }
                appBarState = AppBarState.INTERNEDIATE;
            }


            // Pull-to-refresh is allowed only while the header is fully expanded, so pulling down
            // does not compete with expanding the app bar.
            if (verticalOffset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
            }


        } else {
            if (offsetChangeCount == 2) {
                isFirstOffset = !isFirstOffset;
            }
        }
    }



    public void shareShowAskPlus() {
        String shareIconUrl = imageTopPathUrl;
        if (StringUtils.isBlank(shareIconUrl) && StringUtils.isBlank(shareIconUrl)) {
            shareIconUrl = "";
        }
        // The shared link combines the configured base URL, the news id and the post_sid string
        // resource. The share sheet, and the share record before it, happen only when a news title
        // was passed in.
        String link = AppConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
        String mShareTitle = this.getResources().getString(R.string.share_left_text)
                + this.getResources().getString(R.string.app_name)
                + getResources().getString(R.string.share_right_text);
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(link)) {
            ShareHelper.getInstance(mContext).submitShareRecord(columnFullName, newsId + "", "0", "3");
            ShareHelper.getInstance(mContext).showShare(mShareTitle, newsTitle, "", shareIconUrl, link, (WebView) null);
        }
    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse askBarPlusMainInfoResponse) {
        // A null response or a response with no model changes nothing: mainInfo stays null and the
        // ask and item-click paths that read it stay unusable.
        if (askBarPlusMainInfoResponse != null && askBarPlusMainInfoResponse.getModel() != null) {
            this.mainInfo = askBarPlusMainInfoResponse;
            tvAskBarPlusTitle.setText(askBarPlusMainInfoResponse.getModel().getTitle());
            tvAskbarPlusToolbarTitle.setText(askBarPlusMainInfoResponse.getModel().getTitle());
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(askBarPlusMainInfoResponse.getModel().getInterestCount())));

            // themeGray 1 selects the grey color, 0 parses the theme's color string, and any other
            // value uses the theme_color resource. This color then tints the follow count, the
            // follow button, the header scrim and the pressed share icon.
            if(theme.themeGray ==1){
                themeColor= getResources().getColor(R.color.one_key_grey);
            }else if(theme.themeGray ==0){
                themeColor = Color.parseColor(theme.themeColor);
            }else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            tvAskbarPlusFollowNum.setTextColor(themeColor);

            // The follow button shows an outlined shape in its normal state and a filled shape in
            // its other states. The text color switches between the theme color and white to
            // match.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(4);
            drawable.setStroke(1, themeColor);
            GradientDrawable drawableTheme = new GradientDrawable();
            drawableTheme.setColor(themeColor);
            drawableTheme.setCornerRadius(4);
            drawableTheme.setStroke(1, themeColor);
            tvAskbarPlusIsFollow.setBackgroundDrawable(BitmapUtils.newSelector(
                    AskBarPlusDetailActivity.this, drawable, drawableTheme, drawableTheme, drawableTheme));
            tvAskbarPlusIsFollow.setTextColor(BitmapUtils.createColorStateList(themeColor,
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.white)));

            collapsingAskbarPlus.setContentScrimColor(themeColor);
            collapsingAskbarPlus.setStatusBarScrimColor(themeColor);


            // The pressed share icon is a tinted bitmap copy of the normal icon. The normal state
            // keeps the untinted drawable.
            Bitmap sharePressBm = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            sharePressBm = BitmapUtils.tintBitmap(sharePressBm, themeColor);

            Drawable mSharePressDrawable = getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);

            Drawable sharePressDrawable = new BitmapDrawable(sharePressBm);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.newSelector(
                    mContext, mSharePressDrawable, sharePressDrawable, sharePressDrawable, sharePressDrawable));
            // A blank author name, job or description hides its view. These views are never shown
            // again here, even if a later reload brings a value.
            if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorName())) {
                tvAskbarPlusAuthorName.setText(askBarPlusMainInfoResponse.getModel().getAuthorName());
            } else {
                tvAskbarPlusAuthorName.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorTitle())) {
                tvAskbarPlusAuthorJob.setText(askBarPlusMainInfoResponse.getModel().getAuthorTitle());
            } else {
                tvAskbarPlusAuthorJob.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorDesc())) {
                tvAskbarPlusAuthorDes.setText(askBarPlusMainInfoResponse.getModel().getAuthorDesc());
            } else {
                tvAskbarPlusAuthorDes.setVisibility(View.GONE);
            }
            LogUtil.debug(TAG, TAG + "-getAskCount:" + askBarPlusMainInfoResponse.getModel().getAskCount() + "个提问");
            tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count, askBarPlusMainInfoResponse.getModel().getAskCount()));


            tvAskbarPlusIsFollow.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1
                    ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
            // All three times are parsed with the same pattern. The status is set only when both
            // bounds parse and the end is after the begin. For example, with begin 10:00, end
            // 12:00 and now 11:00, the status reads "started" and isQuestionOpen becomes true. A
            // current time exactly equal to a bound matches no branch and leaves the previous
            // status unchanged.
            Date currentDate = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date beginDate = DateUtil.parseDate(askBarPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtil.parseDate(askBarPlusMainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");

            if (beginDate != null && endDate != null) {
                if (endDate.after(beginDate)) {
                    if (currentDate.before(beginDate)) {
                        DateUtil.getTimeInterval(currentDate, beginDate);
                        String format2 = getResources().getString(R.string.askbar_question_no_start);
                        String showText = format2 + " , " + askbarTime;
                        tvAskbarPlusQuestionStatus.setText(showText);
                        isQuestionOpen = false;
                    } else if (currentDate.after(beginDate) && currentDate.before(endDate)) {
                        DateUtil.getTimeInterval(currentDate, endDate);
                        String format2 = getResources().getString(R.string.askbar_question_staring);
                        String showText = format2 + " , " + askbarTime;
                        tvAskbarPlusQuestionStatus.setText(showText);
                        isQuestionOpen = true;
                    } else if (currentDate.after(endDate)) {
                        DateUtil.getTimeInterval(currentDate, endDate);
                        getResources().getString(R.string.askbar_question_end);
                        tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                        isQuestionOpen = false;
                    }
                }
                // The ask input shows only while asking is open. If the end is not after the
                // begin, the previous isQuestionOpen value decides.
                edtAskbarPlusInputAsk.setVisibility(isQuestionOpen ? View.VISIBLE : View.GONE);
            }

            // Sets the local follow state from the server's value, which decides the action the
            // next tap on the follow button sends.
            isFollowed = askBarPlusMainInfoResponse.getModel().getIsFollow() == 1;


            authorId = askBarPlusMainInfoResponse.getModel().getAuthorID() + "";


        }

    }

    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse askBarPlusQuestListResponse) {
        // A page with entries advances pageIndex and appends to the list, replacing it first when
        // refreshing. It also allows further load-more. An empty page marks the end of the list
        // only if it came from load-more, and then blocks further load-more requests.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntities = askBarPlusQuestListResponse.getList();
        if (listEntities != null && listEntities.size() > 0) {
            pageIndex++;
            if (isRefreshing) {
                questionList.clear();
            }
            if (isLoadingMore) {
                lvAskbarPlus1uestionList.loadMoreComplete();

            }
            LogUtil.debug(TAG, TAG + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(listEntities);
            isLoadingMore = true;
        } else {
            if (isLoadingMore) {
                lvAskbarPlus1uestionList.setNoMore(true);
            }
            isLoadingMore = false;
            LogUtil.debug(TAG, TAG + "-getAskBarPlusQuestionListData-1-");
        }

        if (isRefreshing) {
            lvAskbarPlus1uestionList.refreshComplete();
        }
        questionAdapter.notifyDataSetChanged();


        isRefreshing = false;

    }

    @Override
    public void followResult(String response, int isFollow) {
        try {
            // The response must be JSON with a boolean "success". interestCount is read with
            // optInt, so a missing value shows 0. A parse error goes to the catch block and shows
            // the failure toast, unless toasts are suppressed.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getBoolean("success")) {

                tvAskbarPlusIsFollow.setText(isFollow == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (!suppressToast) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                }
                if (mainInfo != null) {
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(jsonObject.optInt("interestCount"))));
                }
                isFollowed = isFollow == 1 ? true : false;
                // On success, the cache flag and the UpdateFollowEvent tell other screens that the
                // user's follow list has changed.
                mCache.put("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().post(new EventMessages.UpdateFollowEvent(true, newsId, isFollow));
            } else {
                if (!suppressToast) {
                    ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
                }
            }

        } catch (Exception e) {
            if (!suppressToast) {
                ToastUtil.showShort(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
            }
        }
        // Both flags are reset on every path, so a failed request does not block later taps or
        // hide later toasts.
        suppressToast = false;
        isFollowRequesting = false;
    }

    /**
     * Tracks which of the three header states onOffsetChanged last saw.
     */
    private enum AppBarState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    /**
     * Runs on a background thread. The unblurred bitmap is posted to the UI thread first, so the
     * cover appears right away. The blurred copy is then computed here and cached under a key that
     * includes newsId, and posted afterwards to replace it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.FastBlurEvent event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(event.bitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(event.bitmap);
            }
        });
        final Bitmap blurBitmap = FastBlurUtil.blur(event.bitmap, 3, true);
        mCache.put("askbar_top_img_bitmap" + newsId, blurBitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(blurBitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(blurBitmap);
            }
        });
    }

    /**
     * Sticky, so an update posted before this screen registered is still applied. It is
     * removed once handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateAskBarData(EventMessages.UpdateAskBarEvent messages) {
        // isNotifyList only redraws rows from the current data. isRefresh also reloads the detail
        // and first page from page 0, the same way a pull-to-refresh does.
        if (messages.isNotifyList && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        if (messages.isRefresh) {
            isRefreshing = true;
            pageIndex = 0;
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId, getAccountInfo() != null ?
                        (getAccountInfo().getUid() + "") : (""), pageIndex + "");
            }
        }
        EventBus.getDefault().removeStickyEvent(messages);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateAskBarPraise(EventMessages.AskBarPraiseEvent praiseMessage) {
        if (praiseMessage != null) {
            for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                if (("" + listEntity.getQid()).equals(praiseMessage.qid)) {
                    listEntity.setPraiseCount((praiseMessage.praiseCount));
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(praiseMessage);
        }
    }

    @Override
    public void commitAnswerSucess() {
        // Reloads the detail and the first page after a question is submitted. pageIndex 0 and
        // isRefreshing make the list callback replace the current questions.
        isRefreshing = true;
        pageIndex = 0;

        suppressToast = true;

        // Asking a question follows the ask bar automatically.
        if (!isFollowed) {
            // Because isFollowed is false inside this branch, the request always asks to follow,
            // with action 1. suppressToast is set above, so this follow shows no toast.
            uid = getAccountInfo().getUid() + "";
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.followAskBarPlus(uid, newsId + "", authorId + "", (isFollowed ? 0 : 1));
            }
        }

        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.loadAskBarPlusDetail(newsId, getAccountInfo() != null ?
                    (getAccountInfo().getUid() + "") : (""), pageIndex + "");
        }
    }

    @Override
    public void priaseResult(String response) {
        // Expects JSON with integer praiseCount and qid. Only the first question with that qid is
        // updated. A malformed response is caught, and the list is left unchanged.
        if (!StringUtils.isBlank(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int praiseCount = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");

                LogUtil.debug("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                    if (listEntity.getQid() == qid) {
                        listEntity.setPraiseCount((praiseCount));
                        break;
                    }
                }

                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }

        }


    }


    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped so its late callbacks cannot reach this finished
        // activity. EventBus unregistering matches the register call in initView.
        super.onDestroy();

        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.detachView();
            detailAskBarPlusPresenterIml = null;
        }

        EventBus.getDefault().unregister(this);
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
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }


}
