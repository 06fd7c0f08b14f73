/*
 * Shows a web page in an embedded Tencent X5 WebView, with either a native bottom bar (praise,
 * share, collect, comments) or a toolbar-only layout when the invite-code flag is "1".
 * readArguments reads the launch bundle and works out which address to load; initView and initData
 * read the fields it sets, so it must run before them. initView picks theme colours, chooses which
 * bars are visible and installs a WebViewClient that catches in-page URLs carrying keywords such
 * as userShare, checkUserLogin, webjifen, sendCode and activateInvite and handles them natively.
 * Login state, EventBus events and the mall presenter callback lead to user data being pushed into
 * the page through JavaScript calls, or to other screens being opened. onDestroy unregisters from
 * EventBus and tears down the WebView.
 */
package com.galvovex.jingmen.home.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.WebViewBaseActivity;
import com.galvovex.jingmen.comment.presenter.CommitCommentPresenter;
import com.galvovex.jingmen.comment.ui.CommentActivity;
import com.galvovex.jingmen.comment.view.CommitCommentView;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.jifenMall.MallUrlCallback;
import com.galvovex.jingmen.jifenMall.MallUrlPresenter;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.newsdetail.model.ImageArticleInfo;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.wechat.MiniProgramHelper;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.KeyboardHelper;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * Implements CommitCommentView to receive the result of an ask-plus comment submission, and
 * MallUrlCallback to receive the points-mall address requested by getMalllUrlInfo.
 */
public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements CommitCommentView ,MallUrlCallback{
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @Bind(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @Bind(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @Bind(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @Bind(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.content_botom)
    LinearLayout content_botom;
    @Bind(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;
    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @Bind(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @Bind(R.id.ll_detail_bottom)
    View llDetailBottom;
    @Bind(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    @Bind(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    @Bind(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    @Bind(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @Bind(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;


    /**
     * Address actually loaded by initData. readArguments may replace the bundle value with a built
     * link_detail or askPlusColumn address.
     */
    private String url;
    /**
     * Starts equal to url. isRequestHost compares its host with the current page's host to decide
     * whether sendUserInfoToPage may push account data into the page.
     */
    private String requestUrl;
    private String newsAbstract;
    /**
     * Read from "news_id", but a non-empty magic_window_id in the bundle overrides it. It is
     * concatenated into share links, praise and collect keys, and the built page address.
     */
    int newsId;
    /**
     * Kept as a string from the bundle and parsed to int only where an int is needed.
     * gotoCommentActivity tolerates a bad value; submitAskPlusComment does not.
     */
    String articleType;
    private String leftImageUrl;
    String newsTitle;
    /**
     * isAsk and isAskPlus equal to 1 select both the page address in readArguments and which
     * bottom bar initView shows. isAsk is checked first.
     */
    private int isAsk;
    private int isAskPlus;
    private String columnName;
    public String columnFullName;
    //点击状态
    private boolean isPraised = false;
    /**
     * Base praise count from the bundle key "countPraise". initData shows it plus one when the
     * item is already praised locally, and it is incremented locally whenever the server count
     * cannot be read.
     */
    private int praiseCount = 0;
    //当前页面是否成功读取
    private boolean isPageLoaded = false;
    //当前页面是否发生错误
    private boolean hasLoadError = false;
    private boolean isMall = false;
    /**
     * Created lazily by getMalllUrlInfo when null. Its result arrives in getHomeMallUrl.
     */
    private MallUrlPresenter mallPresenter;
    //主题色
    int themeColor;
    /**
     * Like themeColor, this is only assigned inside the Lollipop branch of initView. Below that
     * API level both stay 0 when the icons and text are tinted.
     */
    private int toolbarIconColor;
    //判断是否启动邀请码功能
    private String isInviteCode="0";

    /**
     * 是否评论
     */
    private int discussClosed=0;   //0 开启评论
    /**
     * 评论数
     */
    private int countComment=0;

    // 邀请码
    String userInviteCode;
    /**
     * ButterKnife routes taps on all these ids here. Most cases first drop the tap when
     * ClickGuard.isFastClick reports a repeat; the ask-plus commit case has no such guard.
     */
    @OnClick({R.id.lldetail_back, R.id.img_btn_commont_viewer, R.id.img_right_submit,
            R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.layout_error,R.id.img_askplus_detail_back,R.id.img_askplus_detail_commit_comment,
            R.id.img_btn_comment_publish,R.id.img_askplus_detail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry after a load error. Both flags are cleared so that onPageFinished can again
            // treat the next successful load as the first one, then initData reloads the page and
            // the error layout is hidden.
            case R.id.layout_error:
                if(ClickGuard.isFastClick()) return;
                hasLoadError = false;
                isPageLoaded=false;
                initData();
                showError(false);
                break;
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.lldetail_back:
                if (ClickGuard.isFastClick()) return;
                // Steps back through WebView history first and closes the screen only when there
                // is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                }else if (!webView.canGoBack()) {
                   finish();
                }
                break;
            case R.id.img_detail_praise:
                if(ClickGuard.isFastClick()) return;
                // The praise request is only sent when the item is not already praised locally.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if(ClickGuard.isFastClick()) return;
                // With false, priseOperator sends no request and only shows a toast saying the
                // item was already praised.
                priseOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if(ClickGuard.isFastClick()) return;
                shareShow();
                break;
            case R.id.img_btn_detail_collect: //collect

                if(ClickGuard.isFastClick()) return;
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle: //collect_cancle
                if(ClickGuard.isFastClick()) return;
                collectOperator(false);
                break;
            case R.id.img_btn_comment_publish: //评论
                if(ClickGuard.isFastClick()) return;
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer: //查看评论
                if(ClickGuard.isFastClick()) return;
                gotoCommentActivity(false);
                break;

            case R.id.img_askplus_detail_back:
                if(ClickGuard.isFastClick()) return;
                finish();
                break;
            case R.id.img_askplus_detail_commit_comment:
                // Validation of the text and of askPlusQid happens inside submitAskPlusComment.
                submitAskPlusComment();
                break;
            case R.id.img_askplus_detail_share:
                if(ClickGuard.isFastClick()) return;
                shareShowAskPlus();
                break;
        }
    }

    /**
     * true adds the item to CollectManager, keyed by newsId as a string, and the button state
     * follows the boolean returned. false removes it. The collect action is recorded after every
     * add attempt, even when the add reports failure.
     */
    public void collectOperator(boolean isCollect){
        if(isCollect) {
            boolean collected = CollectManager.getInstance().addCollect(newsTitle, leftImageUrl, "" + newsId, articleType);
            showCollectBtn(collected);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), collected ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));

            ActionRecorder.getInstance().recordCollect(columnFullName, "" + newsId);
        } else {
            // If removal reports failure, showCollectBtn(true) keeps the collected (cancel) button
            // visible.
            boolean removed = CollectManager.getInstance().removeCollect("" + newsId);
            showCollectBtn(!removed);
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }
    /**
     * true hides the plain collect button and shows the cancel button, which means the item is
     * collected. Each call rebuilds the pressed icon tinted with themeColor and sets it as the
     * cancel button's background.
     */
    public void showCollectBtn(boolean isUnCollect){
        collectBtn.setVisibility(isUnCollect ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(isUnCollect ? View.VISIBLE : View.GONE);

        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), themeColor);
        BitmapDrawable collectCancleDrawable = new BitmapDrawable(bitmap);

        collectCancleBtn.setBackgroundDrawable(collectCancleDrawable);

    }


    /**
     * Builds the share link from the base URL, newsId and post_sid. For newsId 42 it becomes
     * "/link_detail?newsid=42_<sid>&sc=<sid>&app=1" appended to the base URL.
     */
    public void shareShow() {
        LogUtil.debug("LinkAdnAdvShareShow", newsTitle + requestUrl);

        String fullUrl = AppConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId+"_"+getResources().getString(R.string.post_sid);

        // A title that is null, empty or the literal text "null" is replaced by the WebView's
        // current title. The replacement is stored back into newsTitle for later calls.
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }

        // With no abstract, a default one is composed from the share_left_text, app_name and
        // share_right_text resources and stored in newsAbstract.
        if (newsAbstract == null || newsAbstract.toString().equals("")) {
            newsAbstract = getResources().getString(R.string.share_left_text)+
                    getResources().getString(R.string.app_name)+
                    getResources().getString(R.string.share_right_text);
        }

        // The share is recorded and sent only if a usable title was found, even after falling back
        // to the page title.
        if (newsTitle != null && !newsTitle.equals("") && !StringUtils.isEmpty(fullUrl)) {
            ShareHelper.getInstance(this).recordShare(columnFullName, "" +
                    newsId, "0", "3");

            String shareurl = fullUrl + "&sc=" + getResources().getString(R.string.post_sid)
                    + "&app=1";

            ShareHelper.getInstance(this).share(newsAbstract, newsTitle, "", leftImageUrl, shareurl, webView);
        }
    }

    /**
     * Ask-plus variant. It uses the askPlusColumn address without the sc and app parameters, and
     * skips sharing entirely when newsTitle is empty, with no fallback to the page title.
     */
    public void shareShowAskPlus() {
        LogUtil.debug("LinkAdnAdvShareShow", newsTitle + requestUrl);

        String fullUrl = AppConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId+"_"+getResources().getString(R.string.post_sid);

        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(fullUrl)) {
            ShareHelper.getInstance(this).recordShare(columnFullName, "" +
                    newsId, "0", "3");
            ShareHelper.getInstance(this).share(newsAbstract, newsTitle, "", leftImageUrl, fullUrl, webView);
        }
    }

    /**
     * Mirrors showCollectBtn. true shows the praised (cancel) button with a pressed icon tinted by
     * themeColor, and false shows the plain praise button.
     */
    public void showPriseBtn(boolean isUnPrise){
        praiseBtn.setVisibility(isUnPrise ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(isUnPrise ? View.VISIBLE : View.GONE);

        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), themeColor);
        BitmapDrawable pressedDrawable = new BitmapDrawable(bitmap);

        praiseCancleBtn.setBackgroundDrawable(pressedDrawable);
    }

    /**
     * Fixed endpoint that receives the praise event posted by priseOperator.
     */
    private static String getEventUrl() {
        return "https://h5.newsapp.example/api/event";
    }

    /**
     * true posts a praise event built by buildPraiseParams. Both the success and failure callbacks
     * mark the item praised in PraiseModel and swap the buttons, so the local state changes
     * whatever the server answers.
     */
    public void priseOperator(boolean isUnPrise) {
        if(isUnPrise) {
            RequestManager.getInstance().postRequestWithParams(getEventUrl(), buildPraiseParams("" + newsId), new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.info("AAA", "prise-onSuccess:" + result);
                    isPraised = PraiseModel.getInstance().addPraise("" + newsId);
                    showPriseBtn(isPraised);

                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    // Prefers the server's "countPraise" value. If the body is empty, is not JSON,
                    // or lacks that int field, the local count is incremented instead: for
                    // example, praiseCount 5 is shown as 6.
                    if (result != null && !result.equals("")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int countPraise = jsonObject.getInt("countPraise");
                            praiseNumTV.setText("" + (countPraise));
                            // The praise action is recorded only when the server count was parsed.
                            ActionRecorder.getInstance().recordPraise(columnFullName, "" + newsId);
                        } catch (JSONException e) {
                            praiseNumTV.setText("" + (++praiseCount));
                        }
                    } else {
                        praiseNumTV.setText("" + (++praiseCount));
                    }
                }

                @Override
                public void onFail(String error) {
                    LogUtil.info(TAG, TAG + "-dealPrise-onFail:" + error);
                    isPraised = PraiseModel.getInstance().addPraise("" + newsId);
                    showPriseBtn(isPraised);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    // On network failure the label is still bumped from the local count, exactly
                    // as when the response cannot be parsed.
                    praiseNumTV.setText("" + (++praiseCount));
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    /**
     * Raw HashMap sent with the praise request. sid comes from the post_sid resource, and type and
     * eventType are fixed strings.
     */
    private static HashMap buildPraiseParams(String id) {

        HashMap params = new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", id);
        params.put("type", "0");
        params.put("eventType", "2");

        return params;
    }

    /**
     * Has three outcomes. A user who is not logged in goes to login. A logged-in user with uType
     * above 0, no mobile number and the isMustBingPhone resource set to "1" goes to phone binding.
     * Anyone else opens CommentActivity, either in input mode (isInput true) or in view mode.
     */
    public void gotoCommentActivity(boolean isInput){
        Intent intent = new Intent();
        if(readApp.isLogins){
            if(getAccountInfo()!=null && getAccountInfo().getuType()>0  && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);

                intent.setClass(activity, NewRegisterActivity2.class);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(activity, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isInput);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                // A null or non-numeric articleType is swallowed here, so the comment screen gets
                // no articleType extra.
                try{
                    bundle.putInt("articleType", Integer.parseInt(articleType));
                }catch (Exception e){
                }
                intent.putExtras(bundle);
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
            intent.setClass(activity, NewLoginActivity.class);
        }
        startActivity(intent);
    }


    /**
     * The bundle read here carries the launch arguments. Every field the rest of the screen
     * depends on, including the final page address, is derived in this method.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        columnName = savedInstanceState.getString("columnName");
        url = savedInstanceState.getString("url");
        requestUrl = url;

        isMall = savedInstanceState.getBoolean("isMall");

        if (isMall) {
            mallPresenter = new MallUrlPresenter(this);
            mallPresenter.onDestroy();
        }
        newsTitle = savedInstanceState.getString("news_title");
        newsId = savedInstanceState.getInt("news_id");
        articleType = savedInstanceState.getString("article_type");
        isAsk=savedInstanceState.getInt("isAsk");
        isAskPlus=savedInstanceState.getInt("isAskPlus");

        // 组件跳转传递
        String m_windowId = savedInstanceState.getString("magic_window_id");
        // The magic_window_id override is applied only when the value is non-empty and not the
        // text "null". A non-numeric value makes Integer.parseInt throw.
        if (m_windowId != null && !m_windowId.equalsIgnoreCase("null") && m_windowId.length() > 0) {
            newsId = Integer.parseInt(m_windowId);
        }

        // Address precedence: isAsk builds a link_detail address, then isAskPlus builds an
        // askPlusColumn address with the user's uid appended when an account exists, and otherwise
        // the bundle url is used, falling back to link_detail when it is empty. The replace call
        // removes the "api/" segment so the page path sits at the host root.
        if (isAsk==1) {
            url = requestUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId+"_"+getResources().getString(R.string.post_sid);
        } else if (isAskPlus == 1){
            url = requestUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "askPlusColumn?newsid=" + newsId+
                    "_"+getResources().getString(R.string.post_sid)+
                    (getAccountInfo() != null ? ("&uid=" + getAccountInfo().getUid()) : "");
        } else if (requestUrl == null || requestUrl.equals("")) {
            url = requestUrl = "https://h5.newsapp.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId+"_"+getResources().getString(R.string.post_sid);
        }
        // Seeds the address reloaded after a successful ask-plus comment, in case no page has
        // finished loading yet.
        currentPageUrl = url;

        LogUtil.debug("HomeInviteCodeWebViewActivity ", ""+ requestUrl);
        LogUtil.debug("HomeInviteCodeWebViewActivity ", "m_url:"+url);

        newsAbstract = savedInstanceState.getString("news_abstract");

        leftImageUrl = savedInstanceState.getString("leftImageUrl");
        // May be null if the bundle lacks the key. initView's "1".equalsIgnoreCase check then
        // simply picks the normal bottom-bar layout.
        isInviteCode=savedInstanceState.getString("isInviteCode");
        discussClosed=savedInstanceState.getInt("discussClosed");
        countComment=savedInstanceState.getInt("countComment");
        // The bundle key is "countPraise", while the field is praiseCount.
        praiseCount=savedInstanceState.getInt("countPraise");

        columnFullName = savedInstanceState.getString("columnFullName");
    }

    protected String getColumnName() {
        return columnName;
    }

    /**
     * The swipe gesture in this direction closes the screen. The opposite direction,
     * leftMoveEvent, does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
    /**
     * Question id of the ask-plus detail page currently shown, taken from its URL in
     * onPageFinished. It stays 0 on the column page, and submitAskPlusComment refuses to post
     * unless it is above 0.
     */
    private int askPlusQid;
    /**
     * Last page address that finished loading in ask-plus mode. isCommitCommentSucess reloads it
     * so the new comment appears.
     */
    private String currentPageUrl = null;
    /**
     * Theme settings shared through the application object. initView can change its themeGray
     * value, which affects other readers of the same object.
     */
    private ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;
    public CommitCommentPresenter commitCommentPresenterIml;
    private KeyboardHelper keyboardHelper;
    /**
     * Colours are resolved first because the toolbar icons, progress bar, counters and bottom-bar
     * selectors below all use themeColor or toolbarIconColor.
     */
    @Override
    protected void initView() {
        super.initView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent status flag is added and then cleared, so it ends up off. Drawing
            // system bar backgrounds is what lets setStatusBarColorCompat colour the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //窗口属性改变
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With themeGray 0 but no colour string, themeGray is switched to 2. This keeps
            // Color.parseColor from being handed an empty value below and in the progress-bar
            // tinting, which uses the theme colour only when themeGray is 0.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            // themeGray 1 selects the one_key_grey colour, 0 parses themeData.themeColor, and any
            // other value falls back to the theme_color resource.
            if (themeData.themeGray == 1) {
                themeColor =getResources().getColor(R.color.one_key_grey);
            }else {
                if (themeData.themeGray == 0) {
                    themeColor =Color.parseColor(themeData.themeColor);
                } else {
                    themeColor =getResources().getColor(R.color.theme_color);
                }
            }
            // When the toolbar_icon_bg resource equals theme_color, the icons follow the resolved
            // themeColor, including a parsed custom colour. themeGray 1 then forces them to white.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor = themeColor;
            } else {
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            if (themeData.themeGray == 1) {
                toolbarIconColor = getResources().getColor(R.color.white);
            }
            setStatusBarColorCompat();
        }
        // The invite-code flag "1" hides the bottom content bar and shows the separate toolbar.
        // Any other value, null included, does the reverse.
        if("1".equalsIgnoreCase(isInviteCode)){
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        }else{
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        // discussClosed 1 hides the comment button and count with INVISIBLE, which keeps their
        // space in the layout. Otherwise the count is shown only when the isShowDiscussCount
        // resource is "1".
        if(discussClosed==1){
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        }else{
            commontBtn.setVisibility(View.VISIBLE);
            if("1".equals(getResources().getString(R.string.isShowDiscussCount))){
                commentNumTV.setVisibility(View.VISIBLE);
            }else{
                commentNumTV.setVisibility(View.GONE);
            }
        }


        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close),
                ColorStateList.valueOf(toolbarIconColor)));
        // isAsk and the default case both show the standard bottom bar. Only isAskPlus swaps in
        // the ask-plus bar with its own comment box.
        if (isAsk == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        } else if (isAskPlus == 1){
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }
            if (editAskPlusDetailComment != null) {
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }
            // The comment presenter and keyboard helper are created only in ask-plus mode.
            // submitAskPlusComment uses both and is reachable only from the ask-plus bar's commit
            // button.
            commitCommentPresenterIml = new CommitCommentPresenter(this);

            // Initial ask-plus state on the column page: share is shown and commit is hidden.
            // onPageFinished swaps these once the WebView has history to go back to.
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);

            keyboardHelper = KeyboardHelper.attach(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }

        // Paired with the unregister in onDestroy. It delivers ImageArticleInfo events to getData.
        EventBus.getDefault().register(this);

        webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()){
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap bitmap) {
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources()
                            .getColor(R.color.one_key_grey)));
                }else if (themeData.themeGray == 0) {
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            // Always returns true, so the WebView never follows a link by itself. URLs with a
            // known keyword are handled natively and not loaded. All other URLs are reloaded
            // through ServerAddress.rewrite with headers from WebViewUtils. The keyword checks are
            // plain substring tests taken in order, so a URL matching several goes to the first
            // one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                super.shouldOverrideUrlLoading(view, pageUrl);
                LogUtil.debug("shouldOverrideUrlLoading11111111111", pageUrl);
                int isAskPlusInt = isAskPlus;

                // A userShare URL carries type, code and imgUrl parameters. The code is saved as
                // the account's invite code, persisted as JSON, and then shared through
                // MiniProgramHelper when type is present. For example,
                // "...userShare?type=1&code=AB12&imgUrl=..." shares a link ending in
                // "/invitecode_share?code=AB12&sid=<sid>&sc=<sid>&app=1".
                if (pageUrl.contains("userShare")){
                    HashMap<String, String> map = StringUtils.parseUrlParams(pageUrl);
                    String type = ArticleMapUtil.getValue(map, "type");
                    String inviteCode = ArticleMapUtil.getValue(map, "code");
                    String inviteImgUrl=ArticleMapUtil.getValue(map, "imgUrl");
                    Account account=getAccountInfo();

                    if(account!=null) {
                        account.inviteCode=inviteCode;
                        Gson gson = new Gson();
                        updateAccountInfo(gson.toJson(account));
                    }


                    LogUtil.debug("contains-inviteImgUrl", inviteImgUrl);
                    LogUtil.debug("contains",pageUrl+type);
                    // type is passed through Integer.parseInt, so a non-numeric value throws here.
                    // An empty type or the text "null" skips sharing, but the code is still saved.
                    if (type!=null&&!"".equals(type)&&!type.equalsIgnoreCase("null")){
                        String shareTitle="";
                        String shareContent=String.format(ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc),getResources().getString(R.string.app_name),inviteCode);
                        String post_id=ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    String shareLink =AppConfig.getInstance().getBaseUrl()
                            +"/invitecode_share?code="+inviteCode+"&sid="+post_id+
                            "&"+"sc"+"="+getResources().getString(R.string.post_sid)+"&app=1";
                        String shareImgUrl=inviteImgUrl;
                        MiniProgramHelper.getInstance(HomeInviteCodeWebViewActivity.this).share(shareTitle,shareContent,
                                "",shareImgUrl,shareLink,
                                Integer.parseInt(type),webView);
                    }
                    return true;
                }

                // The page asks for the logged-in user. With a session and an account the data is
                // pushed into the page; otherwise the login screen opens with isdetail set.
                if(pageUrl.contains("checkUserLogin") || pageUrl.contains("checkuserlogin")){
                    if(readApp.isLogins && getAccountInfo()!=null) {
                        sendUserInfoToPage();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    }
                    return true;
                }
                // webjifen starts the points-mall address request, whose answer arrives in
                // getHomeMallUrl. jifenrule opens the rules page in HomeServiceWebViewActivity.
                if (pageUrl.contains("webjifen")){
                    getMalllUrlInfo();
                }else if (pageUrl.contains("jifenrule")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", AppConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                    intent.putExtras(bundle);
                    intent.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                }else if (pageUrl.contains("sendCode")){
                    String url = pageUrl;
                    HashMap<String, String> map = StringUtils.parseUrlParams(url);
                    String inviteCode = ArticleMapUtil.getValue(map, "code");
                    // Only a non-empty code replaces the stored invite code. A sendCode URL
                    // without one changes nothing.
                    if(inviteCode !=null && inviteCode.length()>0) {
                        Account account = getAccountInfo();
                        if (account != null) {
                            account.inviteCode = inviteCode;
                            Gson gson = new Gson();
                            updateAccountInfo(gson.toJson(account));
                        }
                    }
                }else if(pageUrl.contains("activateInvite")){
                    Account account=getAccountInfo();
                    if (account!=null){
                        BehaviorReporter.getInstance().reportUser(""+account.getUid());
                    }
                }else{
                    webView.loadUrl(ServerAddress.rewrite(pageUrl), WebViewUtils.getHeaders(webView.getUrl()));
                }
                return true;
            }

            // Shows the error layout and marks the failure so that the onPageFinished that follows
            // does not count this load as the first success.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                LogUtil.info(TAG, TAG + "-onReceivedError-");
                showError(true);
                hasLoadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                LogUtil.debug("onPageFinished11111111111",pageUrl);

                // In ask-plus mode, history to go back to means the user has left the column page
                // for a question page, so the comment box and commit button replace the share
                // button.
                if (isAskPlus == 1) {
                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);

                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);

                        if (!StringUtils.isEmpty(pageUrl) && pageUrl.contains("askPlusColumnInfo?")) {
                            // Takes everything after "qid=" to the end of the URL.
                            // "...askPlusColumnInfo?qid=17" gives 17, while "...?qid=17&x=1" gives
                            // "17&x=1", which fails to parse and leaves askPlusQid at 0.
                            String qidStr = pageUrl.substring(pageUrl.indexOf("qid=") + "qid=".length(), pageUrl.length());
                            if (!StringUtils.isEmpty(qidStr)) {
                                try {
                                    askPlusQid = Integer.valueOf(qidStr);
                                } catch (Exception e) {
                                    askPlusQid = 0;
                                }
                            }
                        } else {
                            askPlusQid = 0;
                        }
                    } else {
                        askPlusQid = 0;

                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);

                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    // Remembered so that isCommitCommentSucess can reload the page the comment was
                    // written on.
                    currentPageUrl = pageUrl;

                    LogUtil.info(TAG, TAG + "-qid:" + askPlusQid);
                }

                //第一次加载页面时成功
                if(!isPageLoaded && !hasLoadError){
                    isPageLoaded=true;
                }
                //页面加载成功
                if(isPageLoaded){
                    showError(false);
                } else {
                    //页面加载不成功
                    showError(true);
                }
            }
        });
        // Chrome client defined below. It drives the progress bar and the title.
        webView.setWebChromeClient(new ProgressChromeClient());
        // The WebView itself comes from WebViewBaseActivity and is only placed into this screen's
        // container here.
        flHomeWebviewActivity.addView(webView);

        // Title-bar back button. It uses the same history-then-finish logic as lldetail_back, but
        // without the fast-click guard.
        ImageView imgRight = (ImageView) ButterKnife.findById(
                this, R.id.img_btn_title_left);
        imgRight.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(toolbarIconColor)));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                if (webView.canGoBack()) {

                    webView.goBack();
                }else if (!webView.canGoBack()) {

                    finish();
                }
            }
        });
        commentNumTV.setTextColor(themeColor);
        praiseNumTV.setTextColor(themeColor);
        //评论
        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), themeColor);
        BitmapDrawable pressedDrawable = new BitmapDrawable(bitmap);

        commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), pressedDrawable, pressedDrawable, pressedDrawable));

        //赞
        Bitmap bitmap2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), themeColor);
        BitmapDrawable pressedDrawable2 = new BitmapDrawable(bitmap2);

        praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), pressedDrawable2, pressedDrawable2, pressedDrawable2));

        //分享
        Bitmap bitmap3 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), themeColor);
        BitmapDrawable pressedDrawable3 = new BitmapDrawable(bitmap3);

        shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), pressedDrawable3, pressedDrawable3, pressedDrawable3));

        //收藏
        Bitmap bitmap4 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)), themeColor);
        BitmapDrawable pressedDrawable4 = new BitmapDrawable(bitmap4);

        collectBtn.setBackgroundDrawable(BitmapUtils.createSelector(activity, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), pressedDrawable4, pressedDrawable4, pressedDrawable4));
    }


    /**
     * Restores the praise state from PraiseModel before loading. With countPraise 10 and the item
     * already praised locally, the label shows 11.
     */
    @Override
    protected void initData() {
        //判断点赞按钮状态
        isPraised = PraiseModel.getInstance().isPraised("" + newsId);
        showPriseBtn(isPraised);
        praiseNumTV.setText((isPraised ? (praiseCount + 1) : praiseCount) + "");
        // The comment count is written only when it is above 0. Otherwise the label keeps its
        // layout text.
        if (countComment>0){
            commentNumTV.setText(countComment+"");
        }
        // Loads the address chosen in readArguments through ServerAddress.rewrite, with headers
        // built from the WebView's current URL. The layout_error retry calls this again.
        webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
    }


    /**
     * MallUrlCallback result from mallPresenter.loadMallUrl. An empty address is ignored.
     * Otherwise CreditActivity opens and the static listener is set right after.
     */
    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            initCreditsListener();
        }
    }

    /**
     * Installs the listener in the static CreditActivity.creditsListener field, so it replaces any
     * listener set earlier, and CreditActivity calls back into this activity for share, login,
     * copy and refresh events.
     */
    private void initCreditsListener() {
        CreditActivity.CreditsListener creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShare(WebView webView, String url, String imgUrl, String title, String desc) {
                String Content = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                ShareHelper.getInstance(activity).share(Content, title, "", imgUrl, url, webView);
            }

            @Override
            public void onCreditsRequest(WebView webView, String url) {
                LogUtil.info("initCreditsListener", "-initCreditsListener-" + url);
                if (!readApp.isLogins) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                    Intent intent = new Intent(activity, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);

                        intent.setClass(activity, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                }
            }

            @Override
            public void onCopyCode(WebView webView, String code) {
                copy(code,activity);
                new MaterialDialog.Builder(activity)
                        .title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + code)
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(themeColor)
                        .negativeText(getString(R.string.base_no))
                        .negativeColor(themeColor)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            }
            @Override
            public void onLocalRefresh(WebView view, String toastText) {
                Toast.makeText(activity, getString(R.string.home_jifen_total_title) + toastText, Toast.LENGTH_SHORT).show();
                Account accountInfo = getAccountInfo();
                if (accountInfo!=null){
                    BehaviorReporter.getInstance().reportUser(""+accountInfo.getUid());
                }
            }
        };
        CreditActivity.creditsListener = creditsListener;

    }

    /**
     * Trims the text before placing it on the system clipboard. A null content throws from trim.
     */
    public void copy(String content, Context context) {//参数一：需要复制的内容  参数二：上下文
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());//将内容放入粘贴管理器
    }
    /**
     * Keeps the progress bar in step with page loading and uses the page title only when no column
     * name was given.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
            super(HomeInviteCodeWebViewActivity.this);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if (StringUtils.isEmpty(columnName)) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources()
                        .getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The loading, network-error and message callbacks are left empty. Loading state is shown
     * through contentInitProgressbar and showError(boolean) instead.
     */
    @Override
    public void showLoading() {

    }

    public boolean isOpenCache() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg){

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Swaps the error layout and the WebView container. In themeGray 1 mode the error image gets a
     * saturation-0 colour filter so it renders grey; the filter is not removed when the error is
     * hidden.
     */
    public void showError(boolean errorShow) {
        if (errorShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray==1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Passes the uid only for a logged-in user with an account; otherwise both arguments are empty
     * strings. The address comes back through getHomeMallUrl.
     */
    public void getMalllUrlInfo() {
        if (mallPresenter == null) {
            mallPresenter = new MallUrlPresenter(this);
        }
        Account accountInfo = getAccountInfo();
        if (readApp.isLogins && accountInfo != null) {
            mallPresenter.loadMallUrl("" + accountInfo.getUid(), "");
        } else {
            mallPresenter.loadMallUrl("", "");
        }
    }


    @Override
    protected boolean isTranslucent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invite_code;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * The back key steps through WebView history and is consumed. At the root it finishes the
     * activity and returns false; all other keys also return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event ){
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()){
            finish();
        }
        return false;
    }

    /**
     * EventBus handler run on the main thread. A selected ImageArticleInfo pushes user data into
     * the page; any other event, null included, only checks whether the user must bind a phone
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getData(ImageArticleInfo articleInfo) {
        if (articleInfo != null && articleInfo.isSelected) {
            sendUserInfoToPage();
        } else {
            if(getAccountInfo()!=null && getAccountInfo().getuType()>0  && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);

                intent.setClass(activity, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }
        }
    }
    /**
     * Case-insensitive host comparison. For example, a requestUrl on host A and a page on host a
     * match, while any other host, or an empty value on either side, returns false.
     */
    private boolean isRequestHost(String pageUrl) {
        if (StringUtils.isEmpty(pageUrl) || StringUtils.isEmpty(requestUrl)) {
            return false;
        }
        String host = Uri.parse(requestUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Sends nothing unless the WebView exists and its current page is on the same host as
     * requestUrl. This also covers calls after onDestroy has set webView to null.
     */
    private void sendUserInfoToPage() {
        if (webView == null || !isRequestHost(webView.getUrl())) {
            return;
        }
        final Account account = getAccountInfo();
        if (account != null) {
            // Sets userID on the Account object returned by getAccountInfo before it is serialised
            // below.
            account.userID = "" + account.getUid();
        }
        LogUtil.debug("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        if (account != null) {
            LogUtil.debug("newsdetail loadHtmlActiveAlertDialog:", account.toString());
            final int uid = account.getUid();
            userInviteCode=account.inviteCode;
            // A missing invite code, or the text "null", is sent to the page as an empty string.
            if(userInviteCode==null || "null".equalsIgnoreCase(userInviteCode)) {
                userInviteCode="";
            }
            // Two JavaScript calls are queued in order: userCodeFromClient gets the uid and invite
            // code as quoted arguments, then postUserInfo gets the Account.getPostUserInfo text.
            // runOnUiThread runs them immediately when already on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LogUtil.debug("newsdetail runOnUiThread:", userInviteCode+" : "+uid);
                    webView.loadUrl("javascript: userCodeFromClient(" +
                            "'" + uid + "','"+userInviteCode+"'"+ ")", WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    LogUtil.debug("newsdetail runOnUiThread:", userInviteCode+" : "+uid);
                    SharedPreferences userInfo=getSharedPreferences("user_info", 0);
                    // The stored "password" entry from the user_info preferences is read with "0"
                    // as the default and handed to Account.getPostUserInfo.
                    String password =userInfo.getString("password", "0");
                    webView.loadUrl("javascript: postUserInfo(" +
                            JSONObject.quote(Account.getPostUserInfo(account,password)) + ")", WebViewUtils.getHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Analytics and the EventBus unregister run after super.onDestroy. The WebView is removed from
     * its container before removeAllViews and destroy, then nulled so later calls see it as gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, "" + newsId);

        EventBus.getDefault().unregister(this);

        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Rejects blank text with the no_comment toast, and rejects a zero question id with
     * askplus_error. Without an account the comment is posted with uid "-1" and the mobile-user
     * name.
     */
    private void submitAskPlusComment(){
        String askPlusComment = editAskPlusDetailComment.getText().toString().trim();
        if (!StringUtils.isEmpty(askPlusComment)) {
            if (askPlusQid > 0) {
                String uid, userNickName;
                if (getAccountInfo() != null) {
                    uid = getAccountInfo().getUid()+"";
                    userNickName = getAccountInfo().getNickName();
                } else {
                    uid = "-1";
                    userNickName = getString(R.string.base_mobile_user);
                }

                keyboardHelper.hideKeyboard();
                // Integer.valueOf(articleType) throws for a null or non-numeric articleType. The
                // question id is sent as rootID and sourceType is fixed at 4.
                HashMap requestMap = getCommintCommentMap(askPlusQid, newsTitle, askPlusComment, 4, Integer.valueOf(articleType), uid, userNickName);
                commitCommentPresenterIml.commitComment(requestMap);
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.askplus_error));
            }
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.no_comment));
        }
    }

    /**
     * Raw map for CommitCommentPresenter. Every value is sent as a string, and sid comes from the
     * post_sid resource.
     */
    public HashMap getCommintCommentMap(int rootID, String topic, String content, int sourceType, int articleType, String userId, String userName){
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + rootID);
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        map.put("topic", topic);
        map.put("content", content);
        map.put("userID", userId);
        map.put("userName", userName);

        return map;
    }

    /**
     * On success, errcode 1 selects the commit_success_noAudit message and any other code selects
     * commit_success. The page in currentPageUrl is then reloaded and the input cleared. A failed
     * commit produces no feedback here.
     */
    @Override
    public void isCommitCommentSucess(boolean success, int errcode) {
        if (success) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), (errcode != -1 && errcode == 1) ? getResources().getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success));
            webView.loadUrl(ServerAddress.rewrite(currentPageUrl), WebViewUtils.getHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");
        }
    }
}
