/*
 * Shows the comments of one article in a pull-to-refresh list, with a capped number of hot
 * comments placed ahead of the normal ones; for video articles it also adds a header with title,
 * counts, praise and share buttons, related items and rotating ads. initData(Bundle) reads the
 * article arguments, initViews builds the footer, theme colour and list listeners, and initData()
 * fires the hot and normal requests through CommentPresenter2. The presenter answers through
 * getHotCommentsData and getNomalCommentsData, and only when both have answered does mergeComments
 * build the list that showComments hands to a new adapter. Scrolling to the bottom pages through
 * onGetBottom, while refreshes reset the cursor through refreshComments. EventBus events supply
 * video details and scroll-to-comments requests.
 */
package com.galvovex.jingmen.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.CommentBaseFragment;
import com.galvovex.jingmen.bean.AdvBean;
import com.galvovex.jingmen.comment.adapter.CommentAdapter;
import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.comment.presenter.CommentPresenter;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.comment.view.NewsCommentView;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.jingmen.newsdetail.model.LivingResponseEvent;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.galvovex.jingmen.pay.PayCommentBean;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.util.FileUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.util.UrlUtil;
import com.galvovex.jingmen.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.jingmen.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.jingmen.view.NonScrollListView;
import com.galvovex.jingmen.widget.FooterView;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListFragment extends CommentBaseFragment implements View.OnClickListener, CommentAdapter.ReplyListener, NewsCommentView, ListViewOfNews.OnGetBottomListener, ListViewOfNews.OnRefreshListener {
    /**
     * Filled in by CommentListFragment$$ViewBinder when the fragment's views are bound.
     */
    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    @Bind(R.id.listview_top)
    TextView listview_top;
    /**
     * Recreated by showComments for each non-empty result; the load-more branch of
     * getNomalCommentsData notifies it, so that branch relies on showComments having already
     * created it.
     */
    private CommentAdapter commentAdapter;

    private int newsId;
    private String topic2;
    private String editor;
    private String abstractText;
    private boolean canReply;
    private int sourceType;
    private Boolean isInput;
    private Account currentAccount;

    /**
     * Stays "-1" unless initViews finds a logged-in account.
     */
    private String userId = "-1";
    /**
     * Paging cursor sent with the normal-comments request. It is reset to "0" by refreshComments
     * and replaced by whatever the presenter passes to setHasMoretData.
     */
    private String lastCommentId = "0";

    private CommentPresenter2 commentPresenter2 = null;

    /**
     * displayComments is the list the adapter shows, while hotComments and normalComments collect
     * the two responses. mergeComments replaces displayComments with a new list rather than
     * filling the old one.
     */
    private ArrayList<NewsComment.ListEntity> displayComments = new ArrayList();
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList();

    /**
     * Join flags for the two parallel requests. mergeComments and showComments clear both, so the
     * next merge waits until both responses have arrived again.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Set by setHasMoretData; onGetBottom requests another page only while it is true.
     */
    private boolean hasMore = false;
    /**
     * True from refreshComments until showComments runs, and cleared early by onGetBottom. While
     * it is true, a non-empty response replaces the stored comments instead of appending to them.
     */
    private boolean isRefreshing = false;
    /**
     * Marks a load-more in flight; getNomalCommentsData appends the page directly to the shown
     * list and clears the flag.
     */
    private boolean isGetBottom = false;
    /**
     * True from initData() until the first merge; while it is set, the list is hidden and the
     * progress bar is shown.
     */
    private boolean initialLoad = false;

    private FooterView footerView = null;
    /**
     * Upper bound on hot comments placed at the top. mergeComments clamps it to the number
     * available, e.g. 3 with 2 hot comments gives 2, and sets it to 0 when there are none.
     */
    private int hotCount = 3;
    /**
     * Row offset sent with the normal-comments request: 0 on the first load or a refresh, the
     * count already held on load-more.
     */
    private int offset = 0;
    /**
     * Set by pullRefresh; refreshOnIdle consumes it once scrolling stops at the top.
     */
    private boolean pendingRefresh = false;
    /** The list's scroll listener that runs that pending refresh. */
    private AbsListView.OnScrollListener refreshOnIdle;
    /**
     * Finger positions used by the touch listener to slide listview_top.
     */
    private float downY = 0.0F;
    private float lastY = 0.0F;
    private float lastDeltaY;
    private String defaultText = "";
    private int lastIndex = 0;
    private ArrayList<PayCommentBean.ListBean> payComments = new ArrayList();
    /**
     * Holds "" unless the bundle carries a "livingaid" key.
     */
    private String livingAid = "";

    /**
     * The application context also serves as the theme holder. themeGray 1 selects grey, 0 selects
     * the parsed themeColor string, and any other value selects the default theme colour.
     */
    private ThemeData themeConfig = (ThemeData)ReaderApplication.applicationContext;

    private ShareHelper shareHelper;
    private int themeColor;
    private boolean isVideoDetails;
    private String contentId;
    private String countPraise;
    private String shareUrl;
    private String clickCount;
    private String publishTime;

    /**
     * These header views exist only after createVideoHeaderView has run, and the praise methods
     * use them.
     */
    private ImageView cancelGreatView;
    private ImageView greatNorView;
    private TypefaceTextView likeCountView;
    /**
     * Keeps the video header from being added to the list more than once.
     */
    private boolean headerAdded = false;
    /**
     * Local mirror of PraiseModel's record for this article, used to block a second praise.
     */
    private boolean praised = false;
    /**
     * Kept up to date only by the listener that ScrollListToLineY installs; setSelection runs only
     * while it is true.
     */
    private boolean scrollIdle = true;
    // 广告相关
    private TypefaceTextViewInCircle titleView;
    private ImageView imageView; //图片组件
    /**
     * Message code the ad timer sends so the handler knows to advance the carousel.
     */
    private int adRefreshWhat = 1;
    private List<AdvBean> advList;
    /**
     * Stays -1 until the carousel's first tick sets it to 0; openLinkDetail treats -1 as the first
     * ad.
     */
    private int currentAdIndex = -1;
    private Handler uiHandler;
    private Timer adTimer = null;
    private String flag;
    // 精彩推荐相关
    private List<VideoDetailResponse.RelatedEntity> relatedList;
    private RelatedAdapter relatedAdapter;
    /**
     * Formatted abstract, computed when the header is built; the share buttons also use it as the
     * share text.
     */
    private String htmlContent;
    /**
     * Recomputes the theme colour with the same three-way choice as initViews, because
     * Color.parseColor throws on a colour string it cannot parse. The progress bar shows only
     * during the initial load. The footer switches to its loading text only when more pages exist,
     * though its spinner is made visible in every case.
     */
    @Override
    public void showLoading() {

        if (themeConfig.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if (themeConfig.themeGray==0){
            themeColor = Color.parseColor(themeConfig.themeColor);
        }else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColor));
        footerView.setGrayColor(themeColor);

        if (this.initialLoad) {
            this.contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        if (this.hasMore) {
            footerView.setTextView(this.context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {


    }
    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
    }

/**
 * Copies the article arguments from the bundle. canReply defaults to true and isInput to false.
 * The click count, publish time and praise count are read only for video details; otherwise they
 * stay null.
 */
@Override
    protected void initData(Bundle bundle) {
        this.newsId = bundle.getInt("newsid");
        this.topic2 = bundle.getString("topic");
        this.editor = bundle.getString("editor");
        this.abstractText = bundle.getString("abstractX");
        this.canReply = bundle.getBoolean("canReply", true);
        this.sourceType = bundle.getInt("sourceType");
        this.isInput = bundle.getBoolean("isInput", false);
        if (bundle.containsKey("livingaid")) {
            this.livingAid = bundle.getString("livingaid");
        }
        isVideoDetails = bundle.getBoolean("isVideoDeatils");
        if (isVideoDetails){
            clickCount = bundle.getString("countClick");
            publishTime = bundle.getString("publishTime");
            countPraise = bundle.getString("countPraise");
        }
    }

@Override
    protected void initData() {
        // The presenter has to exist before loadHotComments and loadComments run, since both call
        // it; onDetach discards it again.
        commentPresenter2 = new CommentPresenter2(this);
        commentPresenter2.init();
        initialLoad = true;
        // The list stays hidden until mergeComments shows it after both first responses have
        // arrived.
        lvCommentList.setVisibility(View.GONE);

        // Both requests start together and may return in either order, because the merge waits on
        // both join flags. offset is reset after the hot request but before the normal one, which
        // is the request that uses it.
        loadHotComments();
        offset = 0;
        loadComments();
    }

@Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

@Override
    protected void onUserVisible() {
    }

@Override
    protected void onUserInvisible() {
    }

/**
 * Registers for EventBus events (onDestroy unregisters), resolves the user id, and builds the
 * footer, which is attached to the list only by updateFooter. It then wires the refresh, bottom,
 * scroll and touch listeners.
 */
@Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.recordEvent(contentId, newsId + "","0", "3");
        this.currentAccount = this.getAccountInfo();
        if (this.currentAccount != null) {
            this.userId = this.currentAccount.getUid() + "";
        }
        footerView = new FooterView(this.context);
        footerView.setTextView(this.context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        if (themeConfig.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if (themeConfig.themeGray==0){
            themeColor = Color.parseColor(themeConfig.themeColor);
        }else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        lvCommentList.setLoadingColor(themeColor);
        footerView.setGrayColor(themeColor);
        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);

        commentPresenter = new CommentPresenter2(this);
        // The listener is kept in refreshOnIdle so that the replacement listener installed by
        // ScrollListToLineY can forward to it and pending refreshes still fire.
        this.lvCommentList.setOnScrollListener(refreshOnIdle = new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A refresh requested by pullRefresh runs only once
                // scrolling stops with the first row visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lvCommentList.getFirstVisiblePosition() == 0 && pendingRefresh) {
                    lvCommentList.showRefreshing();
                    onRefresh();
                    pendingRefresh = false;
                }

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Slides listview_top with the finger, but only when the new translation stays between 0
        // and minus its height. For example, with a height of 120 and a translation of -100, a
        // 30-pixel upward move would give -130, so that move is skipped rather than clamped to
        // -120. Returning false lets the list handle the touch as well.
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                float eventY = event.getY();
                float curTranslationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = eventY;
                        lastY = downY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // The delta is measured from the previous move event, not from the down
                        // point, so each move shifts the bar by the finger's latest step.
                        float deltaY = eventY - lastY;
                        float newTranslationY = curTranslationY + deltaY;
                        if ( newTranslationY <= 0 && newTranslationY >= -listview_top.getHeight() ) {
                            listview_top.setTranslationY(newTranslationY);
                        }
                        lastY = eventY;
                        lastDeltaY = deltaY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // An upward last move notifies the live detail once. livingRefreshed stays
                        // true until onRefresh clears it.
                        if ( lastDeltaY < 0 && !DetailLivingFragment.livingRefreshed ){
                            DetailLivingFragment.livingRefreshed = true;
                            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
                            livingResponseEvent.flag = 1;
                            EventBus.getDefault().postSticky(livingResponseEvent);
                        }
                        break;

                    default:
                        break;
                }

                return false;
            }
        });

    }

    /**
     * A null or empty response leaves the stored hot comments unchanged but still counts as
     * answered. On a refresh or the initial load, a non-empty response clears both the stored hot
     * comments and the shown list before adding. The merge runs here only if the normal response
     * came in first.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> list) {
        if(list!=null && list.size()>0) {
            if(this.isRefreshing || this.initialLoad) {
                this.hotComments.clear();
                this.displayComments.clear();
            }
            this.hotComments.addAll(list);
        }
        this.hotLoaded = true;
        if(this.normalLoaded && this.hotLoaded) {
            LogUtil.debug(TAG, TAG + "AAA-getHotCommentsData-0-" + this.displayComments.size());
            this.displayComments = this.mergeComments(this.hotComments, this.normalComments);
            LogUtil.debug(TAG, TAG + "AAA-getHotCommentsData-1-" + this.displayComments.size());
            this.showComments(this.displayComments);
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> list) {
        // On load-more the new page is appended to normalComments and to the shown list, whose
        // adapter is told. Only the normal half is asked for, so no merge follows it.
        if(list!=null && list.size()>0) {
            // On a refresh or the initial load, a non-empty page replaces the stored normal
            // comments rather than adding to them.
            if(this.isRefreshing || this.initialLoad) {
                this.normalComments.clear();
                this.displayComments.clear();
            }

            this.normalComments.addAll(list);
            if(this.isGetBottom) {
                LogUtil.debug(TAG, TAG + "AAA-getNomalCommentsData-isGetBottom-" + this.isGetBottom);
                this.isGetBottom = false;
                this.displayComments.addAll(list);
                this.lvCommentList.onRefreshComplete();
                this.commentAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page still stops the list's refresh or load-more indicator.
            this.lvCommentList.onRefreshComplete();
        }

        this.normalLoaded = true;
        // On the initial load or a refresh, whichever of the two responses arrives second triggers
        // the merge.
        if(this.normalLoaded && this.hotLoaded) {
            LogUtil.debug(TAG, TAG + "AAA-getNomalCommentsData-0-" + this.displayComments.size());
            this.displayComments = this.mergeComments(this.hotComments, this.normalComments);
            LogUtil.debug(TAG, TAG + "AAA-getNomalCommentsData-1-" + this.displayComments.size());
            this.showComments(this.displayComments);
        }
    }

    /**
     * Clears the join flags, ends the initial-load state and stops the refresh spinner, then
     * builds a new list: the first hotCount hot comments, each flagged as hot, followed by every
     * normal comment. For example, 5 hot and 10 normal comments with hotCount 3 give 13 rows, of
     * which the first 3 are flagged. The flag is set on the shared entity objects themselves.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hComments, ArrayList<NewsComment.ListEntity> nComments) {
        LogUtil.debug(TAG, TAG + "AAA-getCommentData-0-" + this.displayComments.size());
        this.normalLoaded = false;
        this.hotLoaded = false;

        if(this.initialLoad) {
            this.lvCommentList.setVisibility(View.VISIBLE);
            this.contentInitProgressbar.setVisibility(View.GONE);
            this.initialLoad = false;
        }

        if(this.isRefreshing) {
            this.lvCommentList.onRefreshComplete();
        }

        ArrayList merged = new ArrayList();
        if(hComments != null && hComments.size() > 0) {
            this.hotCount = this.hotCount <= hComments.size() ? this.hotCount : hComments.size();

            for(int i = 0; i < this.hotCount; ++i) {
                ((NewsComment.ListEntity)hComments.get(i)).setIsHotComment(true);
                merged.add(hComments.get(i));
            }
        } else {
            this.hotCount = 0;
        }

        if(nComments != null && nComments.size() > 0) {
            merged.addAll(nComments);
        }

        return merged;
    }

    /**
     * Stores the cursor for the next page and shows or removes the footer to match hasMore.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String lastId){
        this.hasMore = hasMore;
        this.lastCommentId = lastId;
        this.updateFooter(this.hasMore);
    }

    /**
     * Builds a fresh adapter and passes it hotCount so it knows how many leading rows are hot. For
     * video details, the header is added on the first non-empty result, before setAdapter runs in
     * that same call. An empty result leaves the adapter in place and shows the no-data text and
     * image instead, desaturated to grey when themeGray is 1.
     */
    private void showComments(ArrayList<NewsComment.ListEntity> comments) {
        this.normalLoaded = false;
        this.hotLoaded = false;
        this.isRefreshing = false;
        LogUtil.debug(TAG, TAG + ":mCommentData:" + comments.size());
        if(comments.size() > 0) {
            if (!headerAdded && isVideoDetails){
                lvCommentList.addHeaderView(createVideoHeaderView());
                headerAdded = true;
                this.commentAdapter = new CommentAdapter(this.context, comments, this.hotCount, this,true);
            }else if (isVideoDetails){
                this.commentAdapter = new CommentAdapter(this.context, comments, this.hotCount, this,true);
            }else {
                this.commentAdapter = new CommentAdapter(this.context, comments, this.hotCount, this);
            }
            this.lvCommentList.setAdapter(this.commentAdapter);
            this.tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        } else {
            if (isVideoDetails){
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            }else{
                tvNoData.setText(getResources().getString(R.string.no_comment_data));
            }
            this.tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            if (themeConfig.themeGray==1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(filter);
            }
        }
    }

    /**
     * Inflates the video header and fills it from fields set by initData and getVideoDetailsData:
     * title, editor, flag, click count, publish time, praise count, abstract, related items and
     * ads. Editor and flag are hidden when empty. It also wires the ad, share and praise clicks to
     * this fragment.
     */
    private View createVideoHeaderView(){
        View headerView= LayoutInflater.from(context).inflate(R.layout.video_top_layout,null);
        TypefaceTextView titleTextView= (TypefaceTextView)headerView.findViewById(R.id.videoplayer_title);
        TypefaceTextView editorTextView= (TypefaceTextView)headerView.findViewById(R.id.videoplayer_editor);
        TypefaceTextView flagTv= (TypefaceTextView)headerView.findViewById(R.id.video_item_flag);
        TypefaceTextView countClickTextView= (TypefaceTextView)headerView.findViewById(R.id.see_count);
        ImageView videoplayerEyeIv = (ImageView) headerView.findViewById(R.id.videoplayer_eye);
        TypefaceTextView createTimeTextView= (TypefaceTextView)headerView.findViewById(R.id.video_create_time);
        cancelGreatView = (ImageView) headerView.findViewById(R.id.img_cancel_great);
        greatNorView = (ImageView) headerView.findViewById(R.id.img_great_nor);
        likeCountView = (TypefaceTextView)headerView.findViewById(R.id.like_count);
        headerView.findViewById(R.id.splite_line);
        View splite_line_big1=headerView.findViewById(R.id.splite_line_big1);
        TypefaceTextView details_content = headerView.findViewById(R.id.details_content);
        Button btnShareWechatmoments= headerView.findViewById(R.id.btn_share_wechatmoments);
        Button btnShareWechat= headerView.findViewById(R.id.btn_share_wechat);
        Button btnShareQq= headerView.findViewById(R.id.btn_share_qq);
        Button btnShareSina= headerView.findViewById(R.id.btn_share_sina);
        titleView = (TypefaceTextViewInCircle)headerView.findViewById(R.id.tv_news_item_title);
        imageView = (ImageView)headerView.findViewById(R.id.img_news_item_image);
        LinearLayout news_list_ad_par_lay = headerView.findViewById(R.id.news_list_ad_par_lay); //将广告放到HeaderView里
        FrameLayout related_framelayout = headerView.findViewById(R.id.related_framelayout);
        TypefaceTextView related_tv = headerView.findViewById(R.id.related_tv);
        NonScrollListView listview_related = headerView.findViewById(R.id.listview_related);
        View splite_line_big=headerView.findViewById(R.id.splite_line_big);
        titleTextView.setText(topic2);
        if (!StringUtils.isEmpty(editor)){
            editorTextView.setText(editor);
            editorTextView.setVisibility(View.VISIBLE);
        }else {
            editorTextView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(flag)){
            flagTv.setText(flag);
            flagTv.setVisibility(View.VISIBLE);
        }else{
            flagTv.setVisibility(View.GONE);
        }

        // clickCount must parse as a decimal integer. A value of 0 hides the count and its eye
        // icon, above 999 it shows "999+", and otherwise it shows the raw text, e.g. "1500" shows
        // "999+" and "42" shows "42".
        if (Integer.valueOf(clickCount) == 0){
            countClickTextView.setVisibility(View.GONE);
            videoplayerEyeIv.setVisibility(View.GONE);
        }else{
            countClickTextView.setText(Integer.valueOf(clickCount) > 999? "999+" : clickCount);
            countClickTextView.setVisibility(View.VISIBLE);
            videoplayerEyeIv.setVisibility(View.VISIBLE);
        }

        createTimeTextView.setText(publishTime);
        likeCountView.setText(countPraise);
        refreshPraiseState();

        htmlContent = FileUtil.formatContent(abstractText);
        if (!StringUtils.isBlank(htmlContent)) {
            details_content.setVisibility(View.VISIBLE);
            // From Android N (API 24) onward, Html.fromHtml needs a mode flag, so the compact mode
            // is used there and the one-argument form everywhere else.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                details_content.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT));
            } else {
                details_content.setText(Html.fromHtml(htmlContent));
            }
        }else{
            details_content.setVisibility(View.GONE);
        }

        //精彩推荐
        if (relatedList != null && relatedList.size() <= 0){
            // Reached only for a non-null, empty related list, which hides the section and its
            // divider; any other value shows the section and builds its adapter.
            related_framelayout.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
        }else{
            related_framelayout.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
            splite_line_big.setVisibility(View.VISIBLE);
            setupRelatedList(listview_related);
        }

        //广告
        if (advList == null || advList.size() == 0) {
            // With no ads, the ad block and its divider are hidden.
            news_list_ad_par_lay.setVisibility(View.GONE);
            splite_line_big1.setVisibility(View.GONE);
        } else {
            // A single ad is shown once without a timer, so currentAdIndex stays -1; with several
            // ads, the carousel rotates them every three seconds.
            if (advList.size() == 1) {
                showAdAt(0);
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            } else {
                startAdCarousel();
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            }
        }
        news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard.isFastClick drops rapid repeat taps so the detail screen opens only
                // once.
                if (ClickGuard.isFastClick())
                    return;
                openLinkDetail();
            }
        });

        btnShareWechatmoments.setOnClickListener(this);
        btnShareWechat.setOnClickListener(this);
        btnShareQq.setOnClickListener(this);
        btnShareSina.setOnClickListener(this);
        cancelGreatView.setOnClickListener(this);
        greatNorView.setOnClickListener(this);
        return headerView;
    }


    /**
     * Opens the link detail screen for the ad currently on show. When currentAdIndex is still -1,
     * as with a single ad, it uses the first ad's image URL.
     */
    private void openLinkDetail() {
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putString("news_title", topic2);
        bd.putString("article_type", String.valueOf(8));
        bd.putInt("news_id", newsId);
        int currentIndex = 0;
        if ((advList.size() != 0) && (currentAdIndex != -1)) {
            currentIndex = currentAdIndex;
        }
        String url = advList.get(currentIndex).imgUrl;
        bd.putString("leftImageUrl", url);
        bd.putInt("discussClosed", 0);
        intent.putExtras(bd);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);
    }

    /*本方法用于启动轮播广告功能*/
    private void startAdCarousel(){
        // Handler(Callback) binds to the calling thread's Looper, so showAdAt runs on the UI
        // thread even though the Timer fires on its own background thread. With 3 ads, the index
        // goes -1, 0, 1, 2, then wraps back to 0.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == adRefreshWhat) {
                    //currentAdIndex自增，超过末尾后从头开始轮播。
                    currentAdIndex = currentAdIndex + 1;
                    if (currentAdIndex > (advList.size() - 1)) {
                        currentAdIndex = 0;
                    }
                    showAdAt(currentAdIndex);
                }
                return false;
            }
        });

        adTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = adRefreshWhat;
                uiHandler.sendMessage(msg);
            }
        };
        // The first tick has no delay, so the first ad appears at once; later ticks follow every
        // 3000 ms until onDestroy cancels the timer.
        adTimer.schedule(timerTask, 0, 3000L);
    }

    /**
     * 更新广告文字和图片的显示
     */
    private void showAdAt(int index) {
        // Loads the ad image with a centre crop, caching the source data on disk and showing a
        // placeholder while it loads. A grey theme adds a grayscale bitmap transformation. Nothing
        // is loaded when context is null.
        AdvBean ad = advList.get(index);
        titleView.setText(ad.title);
        if (themeConfig.themeGray==1){
            if (context != null) {
                com.bumptech.glide.RequestManager requestManager = Glide.with(context);
                if (ad.imgUrl != null && !ad.imgUrl.endsWith(".gif"))
                    ad.imgUrl.endsWith(".GIF");

                requestManager.load(ad.imgUrl+"").centerCrop()
                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_ad)
                        .into(imageView);
            }
        }else {
            if (context != null) {
                com.bumptech.glide.RequestManager requestManager = Glide.with(context);
                if (ad.imgUrl != null && !ad.imgUrl.endsWith(".gif"))
                    ad.imgUrl.endsWith(".GIF");

                requestManager.load(ad.imgUrl+"").centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.new_list_nomal_item_image_ad)
                        .into(imageView);
            }
        }
    }

    private void setupRelatedList(NonScrollListView nonScrollListView) {
        // Tapping a related item opens the video detail screen only when its article type equals 2
        // and the isUseNewOriginalVideDetails resource is true; any other item opens the news
        // detail screen. Both receive title, id and column id.
        relatedAdapter = new RelatedAdapter(context,relatedList);
        nonScrollListView.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity relatedEntity) {
                Intent intent = new Intent();
                Bundle bd= new Bundle();
                bd.putString("news_title",relatedEntity.getTitle());
                bd.putInt("news_id",relatedEntity.getRelId());
                bd.putInt("column_id", relatedEntity.getColumnID());
                if (relatedEntity.getArticleType() == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)){
                    bd.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                }else{
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bd);
                startActivity(intent);
            }
        });

    }

    /**
     * Praise state is kept per article in PraiseModel, keyed by newsId as a string.
     */
    private void refreshPraiseState() {
        // PraiseModel keys the praise record by the decimal string form of newsId.
        String id = newsId + "";
        praised = PraiseModel.getInstance().isPraised(id);
        updatePraiseButtons(praised);
    }

    /**
     * Exactly one of the two praise icons is visible: the cancel icon once praised, the plain icon
     * otherwise.
     */
    public void updatePraiseButtons(boolean praised) {
        greatNorView.setVisibility(praised ? View.GONE : View.VISIBLE);
        cancelGreatView.setVisibility(praised ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the main thread. The header reads these values only when it is built, and it is
     * built only once, so a later event changes only what later clicks use: shareUrl, contentId
     * and the other stored fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(EventMessages.VideoDetailsEvent videoDetailsData){
        if(videoDetailsData!=null){
            contentId=videoDetailsData.contentId;
            flag=videoDetailsData.flag;

            shareUrl=videoDetailsData.shareUrl;
            relatedList = videoDetailsData.relatedList;
            advList=videoDetailsData.advList;
            clickCount = videoDetailsData.countClick;
            abstractText = videoDetailsData.abstractText;
        }
    }

    /**
     * For an event with this content, it installs a new scroll listener that forwards to
     * refreshOnIdle and tracks idle state, where 0 is SCROLL_STATE_IDLE. If the list was idle, it
     * jumps to the first row after the headers, i.e. the first comment. scrollIdle is read before
     * the new listener has seen any change, so it reflects earlier scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(EventMessages eventMessages){
        if (eventMessages !=null && eventMessages.content.equals("滑动")){
            lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    refreshOnIdle.onScrollStateChanged(absListView, i);
                    if (i==0) {
                        scrollIdle = true;
                    }else {
                        scrollIdle = false;
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                }
            });
            if (scrollIdle) {
                lvCommentList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting defers the selection until after pending layout passes, so
                        // header counts and rows are in place.
                        lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());
                    }
                });
            }
        }
    }

    /**
     * Each share button sends the formatted abstract, the title and shareUrl to its ShareSDK
     * platform, along with the image from shareHelper. The cancel icon calls praise(false), which
     * only shows a toast. The plain icon praises only if no praise is recorded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_qq://qq分享
                shareHelper.share(htmlContent,topic2,"",shareUrl,shareHelper.getShareImage(newsId,context), cn.sharesdk.framework.ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_share_sina://新浪微博分享
                shareHelper.share(htmlContent,topic2,"",shareUrl,shareHelper.getShareImage(newsId,context), cn.sharesdk.framework.ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.btn_share_wechat://微信分享
                shareHelper.share(htmlContent,topic2,"",shareUrl,shareHelper.getShareImage(newsId,context), cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_wechatmoments://微信朋友圈分享
                shareHelper.share(htmlContent,topic2,"",shareUrl,shareHelper.getShareImage(newsId,context), cn.sharesdk.framework.ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.img_cancel_great://取消点赞
                praise(false);
                break;
            case R.id.img_great_nor://点赞
                if (!praised) {
                    praise(true);
                }
                break;
            case R.id.like_count:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "like_count");
                break;
        }
    }
    public void praise(boolean doPraise) {
        if (doPraise) {
            // Sends the praise event with the parameters from sendComment. On success it records
            // the praise, swaps the icons and shows the count from the response's countPraise
            // field, and records the action only when that field parses. A blank or unparseable
            // response falls back to the local count plus one.
            RequestManager.getInstance().putRequestWithParams(eventUrl(), sendComment(newsId + ""),
                    new RequestCallback<String>() {

                        @Override
                        public void onSuccess(String result) {

                            LogUtil.debug("AAA", "prise-onSuccess:" + result);
                            praised = PraiseModel.getInstance().addPraise(newsId + "");
                            updatePraiseButtons(praised);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            if (result != null && !result.equals("")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int count = jsonObject.getInt("countPraise");
                                    likeCountView.setText(count + "");
                                    ActionRecorder.getInstance().recordPraise(contentId, newsId + "");
                                } catch (JSONException e) {
                                    likeCountView.setText(praiseCountPlusOne());
                                }
                            } else {
                                likeCountView.setText(praiseCountPlusOne());
                            }
                        }

                        @Override
                        public void onFail(String reason) {
                            LogUtil.debug(TAG, TAG + "-dealPrise-onFail:" + reason);
                            praised = PraiseModel.getInstance().addPraise(newsId + "");
                            updatePraiseButtons(praised);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            likeCountView.setText(praiseCountPlusOne());
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }  else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    // 点赞数加一；不是数字时沿用原来的拼接
    private String praiseCountPlusOne() {
        // For example, "12" becomes "13" and " 7 " becomes "8" after trimming, while text that
        // does not parse, such as "abc", becomes "abc1".
        if (countPraise != null) {
            try {
                return String.valueOf(Integer.parseInt(countPraise.trim()) + 1);
            } catch (NumberFormatException ignored) {
                // 非数字，按原文本处理
            }
        }
        return countPraise + "1";
    }

    /**
     * Builds the praise request parameters: the post_sid resource, the article id, and fixed type
     * and eventType values.
     */
    private static HashMap sendComment(String docId) {
        HashMap hashMap = new HashMap();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        hashMap.put("sid", sid);
        hashMap.put("id", docId);
        hashMap.put("type", "0");
        hashMap.put("eventType", "2");
        return hashMap;
    }

    /**
     * isRefresh is ignored, so every call does a full refresh.
     */
    @Override
    protected void setLoading(boolean isRefresh) {
        refreshComments();
    }

/**
 * Clearing livingRefreshed lets the next release after an upward move post the live-detail event
 * again.
 */
@Override
    public void onRefresh() {
        DetailLivingFragment.livingRefreshed = false;
        refreshComments();
    }

/**
 * Sets the load-more flag even when no request follows. The offset equals the normal comments
 * held, e.g. 20 loaded gives a rowNumber of 20; hot comments are not counted.
 */
@Override
    public void onGetBottom() {
        this.isRefreshing = false;
        this.isGetBottom = true;
        if(this.hasMore) {
            this.offset = this.normalComments.size();
            this.loadComments();
        }
    }

    /**
     * Resets the cursor and offset and re-requests both halves, so the merge runs again once both
     * respond. For video details, it also posts an EventMessages event on the default bus.
     */
    public void refreshComments() {
        this.isRefreshing = true;
        this.isGetBottom = false;
        this.lastCommentId = "0";
        this.offset = 0;
        this.loadHotComments();
        this.loadComments();
        if(isVideoDetails){
            EventBus.getDefault().post(new EventMessages(2001,"刷新"));
        }
    }

    /**
     * Adds the footer only when the list does not report exactly one footer, so it is not added
     * twice; with no more pages, the footer is removed.
     */
    private void updateFooter(boolean show) {
        if(show) {
            this.footerView.setTextView(this.context.getString(R.string.newslist_more_loading_text));
            if(this.lvCommentList.getFooterViewsCount() != 1) {
                this.lvCommentList.addFooterView(this.footerView);
            }
        } else {
            this.lvCommentList.removeFooterView(this.footerView);
        }
    }

    private void loadHotComments() {
        // The hot request is not paged; it carries only the article id and source type.
        commentPresenter2.loadHotComments(hotCommentsUrl(newsId,sourceType));
    }

    private void loadComments() {
            // The normal request also carries the paging cursor and the row offset.
            commentPresenter2.loadComments(commentsUrl(newsId,sourceType,lastCommentId, offset));
    }
    public String hotCommentsUrl(int rootId, int sourceType) {
        // The sid resource string is inserted verbatim as a query fragment, followed by rootID and
        // sourceType.
        return "https://h5.portal.example/api/getHotComments?&" + getResources().getString(R.string.sid) + "&rootID=" + rootId + "&sourceType=" + sourceType;
    }
    public String commentsUrl(int rootId, int sourceType, String lastCommentId, int offset) {
        // Same base form as the hot request, plus lastFileID and rowNumber for paging.
        return "https://h5.portal.example/api/getComments?&" + getResources().getString(R.string.sid) + "&rootID=" + rootId + "&sourceType=" + sourceType + "&lastFileID=" + lastCommentId + "&rowNumber=" + offset;
    }
    @Override
    public void onReply(Object item) {
        Intent intent = new Intent();
        if(this.readApp.isLogins) {
            if(getAccountInfo()!= null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bd = new Bundle();
                bd.putBoolean("isBingPhone", true);
                bd.putBoolean("isChangePhone", false);
                intent.putExtras(bd);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                NewsComment.ListEntity entity = (NewsComment.ListEntity)item;
                String hint = this.getResources().getString(R.string.base_replay) + UrlUtil.decode(entity.getUserName());
                this.setCommitData(entity.getCommentID(), this.newsId, this.topic2, hint);
                this.showCommentComit(true);
                this.commentDialog.showDialog();
            }
        } else {
            intent.setClass(this.context, NewLoginActivity.class);
            this.startActivity(intent);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), this.context.getResources().getString(R.string.please_login));
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.commentPresenter2.detachView();
        this.commentPresenter2 = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the ad ticks; unregistering matches the register call in
        // initViews.
        if(adTimer!=null) {
            adTimer.cancel();
            adTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scrolls to the top and marks a refresh as pending. If the first row is already visible, the
     * refresh starts at once; otherwise refreshOnIdle starts it when scrolling stops at the top.
     */
    public void pullRefresh() {
        this.lvCommentList.scrollToTop();
        this.pendingRefresh = true;
        if(this.lvCommentList.getFirstVisiblePosition() == 0) {
            this.lvCommentList.showRefreshing();
            this.onRefresh();
        } else {
            this.lvCommentList.scrollToTop();
        }
    }

    /**
     * Fixed endpoint that praise requests are sent to.
     */
    private static String eventUrl() {
        return "https://h5.portal.example/api/event";
    }
}
