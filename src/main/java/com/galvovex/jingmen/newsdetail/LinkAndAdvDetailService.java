/*
 * Hosts a WebView detail screen for link and advertisement articles, plus an empty companion
 * Service that the screen starts while it is open and stops when it is destroyed. readArguments
 * derives the page URL from the bundle's article type and id. initView wires the web clients, the
 * bottom bar visibility and the theme-tinted icons. initData restores local collect and praise
 * state and calls loadData, which requests counts through NewsDetailPresenter and loads the page.
 * shouldOverrideUrlLoading steers navigation inside the page using the isFirstLoadUrl flag, which
 * the first touch clears; a checkuserlogin URL triggers login or pushes user info into the page
 * through JavaScript, and praise goes to a fixed event endpoint with parameters from
 * createEventParams.
 */
package com.galvovex.jingmen.newsdetail;

import android.app.Activity;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.base.WebViewBaseActivity;
import com.galvovex.jingmen.comment.ui.CommentActivity;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.CommonParams;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.newsdetail.model.ImageArticleInfo;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.galvovex.jingmen.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.jingmen.newsdetail.view.ArticleDetailView;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.util.UrlUtil;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * Service with no binding and no work of its own: each start only logs the intent and start id.
 * START_NOT_STICKY tells the system not to recreate it after the process is killed. The nested
 * activity starts it in initView and stops it in onDestroy.
 */
public class LinkAndAdvDetailService extends Service {
    @Override   public void onCreate() {   super.onCreate();  }
    @Override  public void onLowMemory() {  super.onLowMemory();    }
    @Override  public void onTrimMemory(int level) {  super.onTrimMemory(level); }
    @Override  public void onDestroy() {super.onDestroy();  }
    @Override public IBinder onBind(Intent intent) { return null; }
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }


    /**
     * Fixed endpoint that priseOperator sends the praise event to. Unlike the page loads, it is
     * not passed through ServerAddress.rewrite.
     */
    private static String getEventUrl(){
        return  "https://h5.media-host.example/api/event";
    }
    /**
     * Builds the praise-event parameters. sid comes from the post_sid string resource of the
     * application instance, id is the article id as given, and type and eventType are fixed at "0"
     * and "2". The map is returned raw-typed, so priseOperator holds it as a plain HashMap.
     */
    private static HashMap createEventParams(String articleId){
        HashMap<String,String> params=new HashMap<String,String>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id",articleId);
        params.put("type","0");
        params.put("eventType","2");
        return params;
    }




    /**
     * Detail screen for link (type 4) and advertisement (type 8) articles. It implements
     * ArticleDetailView so NewsDetailPresenter can push stat counts and loading or error state. It
     * is also its own touch listener on the WebView, so the first finger-down marks later
     * navigations as user clicks.
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity  implements View.OnTouchListener, ArticleDetailView {

        private String newsTitle;
        private String detailUrl;
        /**
         * Kept as a string because readArguments can replace the numeric bundle id with a magic
         * window id. It defaults to "0", which is also what a missing news_id key yields.
         */
        private String newsId = "0";
        private String leftImageUrl;
        private String newsAbstract;


        /**
         * Counts supplied by the caller. praiseCount excludes this user's own praise and is
         * incremented locally when a praise result carries no server count.
         */
        private int praiseCount = 0;
        private int commentCount = 0;

        /**
         * 1 hides the comment button and count in initView; any other value shows them.
         */
        private int discussClosed = 0;

        /**
         * True until the first ACTION_DOWN on the WebView. While true, http(s) navigations load in
         * place with the uid appended; once false, they are handled as user clicks. A logged-in
         * checkuserlogin request sets it back to true.
         */
        private boolean isFirstLoadUrl = true;
        public String articleType;
        private static String tempText = "";
        public int dialogColor;
        public static int fontSizeZoomRange = 5;
        /**
         * Article type codes kept as strings; readArguments and shareShow branch on the numbers 4
         * and 8 instead.
         */
        public static final String CommonArticleType="63";//普通类型
        public static final String ActivityArticleType="64";//活动类型
        public static final String FoodArticleType="65";//美食类型
        public static final String VoteArticleType="69";//投票
        public static final String ScoreArticleType="70";//打分

        private boolean errorShown = false;
        /**
         * pageLoadSucceeded latches to true on the first page finish that comes before any flagged
         * error, and loadFailed records such an error. Only the retry click on the error layout
         * resets both.
         */
        private boolean pageLoadSucceeded = false;
        private boolean loadFailed = false;
        /**
         * Container that receives the WebView in initView and releases it in onDestroy; showError
         * and showContentLayout toggle its visibility.
         */
        @Bind(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;

        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;

        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;

        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;

        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        @Bind(R.id.layout_praise)
        public LinearLayout layoutPraise;

        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;

        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        @Bind(R.id.nfProgressBar)
        AVLoadingIndicatorView nfProgressBar;

        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(R.id.errorIv)
        ImageView errorIv;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;

        public String columnFullName;


        /**
         * Created lazily by loadData on its first call and attached to this view; it is not
         * recreated on retry.
         */
        private NewsDetailPresenter presenter;//显示评论、点赞数量的接口
        private ArrayList<HashMap<String,String>> dataList = new ArrayList<>();

        private boolean isPraised = false;

        /**
         * Set when a login flow starts or completes from the page. onResume then calls
         * postUserInfoToWeb, and the posted runnable clears the flag again.
         */
        public boolean isLoginReturn = false;

        /**
         * Cast of the application context, so the application class must be a ThemeData. initView
         * may rewrite its themeGray, and every screen sharing this object sees the change.
         */
        private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;

        /**
         * Presenter callback left empty; this screen reacts to stat counts only through
         * getArticleStatCount.
         */
        @Override
        public void refreshView(Object object) {}


        /**
         * Relies on discussClosed and articleType from readArguments to decide which bottom bar
         * items show. It then gives the WebView its clients, adds it to the container and tints
         * the bottom icons with the theme color. It also starts the companion service and
         * registers with EventBus, and onDestroy undoes both.
         */
        @Override
        protected void initView() {
            super.initView();
            setSwipeBackEnable(false);
            startService(new Intent(this, LinkAndAdvDetailService.class));

            //判断文章关闭评论
            if(discussClosed==1){
                // Comments are closed. INVISIBLE rather than GONE keeps the layout space of these
                // views, so the bottom bar keeps its spacing.
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            }else{
                commontBtn.setVisibility(View.VISIBLE);
                // The count is shown only when the isShowDiscussCount resource is "1"; otherwise
                // it is removed from the layout.
                if("1".equals(getResources().getString(R.string.isShowDiscussCount))){
                    commentNumTV.setVisibility(View.VISIBLE);
                }else{
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            // Advertisements drop praise and comments entirely, overriding the discussClosed
            // choice made above.
            if ("8".equalsIgnoreCase(articleType)) {//广告的特殊处理
                layoutPraise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                layoutPraise.setVisibility(View.VISIBLE);
            }

            // Needed for getData to receive ImageArticleInfo events; onDestroy unregisters.
            EventBus.getDefault().register(this);//注册eventbus
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            // Without the cache, every load fetches the page again, including a retry from the
            // error layout.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            webView.setWebChromeClient(new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    // Progress drives two things: the status bar color through setLoading(int),
                    // and the spinner through setLoading(boolean), which hides only at 100.
                    setLoading(newProgress); //设置加载的进度条

                    if (newProgress == 100) {
                        setLoading(false);
                    } else {
                        setLoading(true);
                    }
                }

            });

            webView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // Every reported error shows the error layout, but only the three codes below
                    // mark the load as failed. For any other code, onPageFinished may still latch
                    // success and bring the content back.
                    showError(); //设置加载失败后的显示布局
                    // Once one of these codes sets loadFailed, onPageFinished cannot latch success
                    // until a retry resets the flag.
                    if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                        loadFailed = true;
                    }
                    LogUtil.w("onReceivedError1 ", errorCode + " : " + failingUrl);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Latch: once set, later finishes keep the content visible. A failure flagged
                    // before the first finish leaves it false and shows the error layout instead.
                    if (!pageLoadSucceeded && !loadFailed) {
                        pageLoadSucceeded = true;
                    }

                    // Exceptions from the view updates are swallowed, and the analysis call below
                    // runs either way.
                    try {
                        if (pageLoadSucceeded) {
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);//显示WebView
                            showContentLayout(true);//show the content layout
                        } else {
                            showError();
                        }
                    } catch (Exception e) {
                    }
                    // Reported on every page finish, including redirects and in-page loads, not
                    // only the first.
                    commitDataShowAnalysis(columnFullName, "" + newsId);//解析页面显示
                }

                // Every branch returns true except one, so the WebView does not follow these URLs
                // by itself. The exception is a user-initiated http(s) link whose hit type is
                // neither an anchor nor unknown; it returns false and lets the WebView navigate.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    LogUtil.w("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                    // An empty URL is consumed without action.
                    if (StringUtils.isEmpty(url)) {
                        return true;
                    } else if (!StringUtils.isEmpty(url) && UrlUtil.isAppScheme(UrlUtil.getScheme(url))) {
                        // Schemes that UrlUtil treats as app schemes go to the system as
                        // ACTION_VIEW. If no app handles them, the error is logged and the page
                        // stays where it is.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            LogUtil.w("shouldOverrideUrlLoading", "no activity for : " + url);
                        }
                    } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                        // Before the first touch, navigations come from the page itself. They load
                        // in the same WebView, with the user's uid appended when logged in.
                        if (isFirstLoadUrl) {//第一次加载，自己人
                            Account account = getAccountInfo();
                            if (account != null) {
                                if (!url.contains("?"))
                                    url = url + "?";
                                url += "&uid=" + account.getUid();
                            }
                            // Headers are computed for the WebView's current URL, not for the
                            // target URL.
                            webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
                        } else {//点击其它链接，重新加载其它页面，不是自己人了
                            // A user-initiated navigation cancels any pending user-info post from
                            // onResume.
                            isLoginReturn = false;

                            // The xky_newpage=0 marker makes the link open inside this screen
                            // instead of a new one.
                            if (url.contains("xky_newpage=0")) {
                                webView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(webView.getUrl()));
                                return true;
                            }
                            //使用自定义的控件加载外部链接
                            WebView.HitTestResult hitTest = view.getHitTestResult();
                            // The hit test describes what the user last touched, and it decides
                            // whether the link opens in a new screen or in place.
                            LogUtil.d(TAG, TAG + "-BaseFragment-hit-" + hitTest);
                            if (hitTest != null) {
                                int hitType = hitTest.getType();
                                LogUtil.d(TAG, TAG + "-BaseFragment-hitType-" + hitType);
                                if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                    if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                        Intent intent = new Intent(LinkNewsDetailActivity.this, LinkWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", newsTitle);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    return true;
                                } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                    // An unknown hit type loads the rewritten URL in place.
                                    view.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(view.getUrl()));
                                    return true;
                                }
                                // Other hit types return false and leave the URL to the WebView
                                // itself.
                                return false;
                            } else {//hitTest为空时
                                // Without a hit test result, the link also loads in place.
                                view.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(view.getUrl()));
                                return true;
                            }
                        }
                    } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                        // The prefix is matched in lower case, so any letter case works. A
                        // logged-out user is sent to login, and isLoginReturn makes onResume post
                        // user info when they come back.
                        if (getAccountInfo() == null) {//没有登录
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(mContext, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                        } else {//已经登录了
                            //需要强制绑定手机号码
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                // When the bind-phone rule applies, the bind screen opens, but the
                                // user info is still posted immediately afterwards.
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(mContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            }
                            // Back to page-driven mode, so navigation the page starts after login
                            // again loads in place with the uid.
                            isFirstLoadUrl = true;
                            isLoginReturn = true;
                            postUserInfoToWeb();
                        }
                        LogUtil.w("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                    }
                    // Any other scheme is consumed without action.
                    return true;
                }
            });

            // The WebView comes from the base class and is only attached here.
            mLayoutNewDetal.addView(webView);
            webView.setOnTouchListener(this);

            // themeGray 0 means a custom color. With no color string, it is switched to 2, the
            // default theme, on the shared ThemeData object.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            // Example: themeGray 0 with themeColor "#FF0000" gives red through Color.parseColor,
            // which throws on strings it cannot parse.
            if (themeData.themeGray == 1) { //灰色主题
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) { //自定义主题
                dialogColor = Color.parseColor(themeData.themeColor);
            } else { //默认主题
                dialogColor = getResources().getColor(R.color.theme_color);
            }


            // dialogColor is also reused for the spinner and for the pressed collect and praise
            // icons.
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);


            {//同下

                // Each of the four blocks recolors one bottom icon. The drawable is converted to a
                // bitmap, tinted with dialogColor, and combined with the untinted original into a
                // StateListDrawable by BitmapUtils.createSelector.
                Bitmap degreeBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));

                Bitmap newBitmapDrawable = BitmapUtils.tintBitmap(degreeBitmap, dialogColor);
                BitmapDrawable normalBD = new BitmapDrawable(newBitmapDrawable);

                StateListDrawable newStateListDrawable = BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), normalBD, normalBD, normalBD);

                commontBtn.setBackgroundDrawable(newStateListDrawable);

            }
            {//同下
                Bitmap degreeBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));

                Bitmap newBitmapDrawable = BitmapUtils.tintBitmap(degreeBitmap, dialogColor);
                BitmapDrawable normalBD = new BitmapDrawable(newBitmapDrawable);

                StateListDrawable newStateListDrawable = BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), normalBD, normalBD, normalBD);

                praiseBtn.setBackgroundDrawable(newStateListDrawable);
            }

            {//同下

                Bitmap degreeBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));

                Bitmap newBitmapDrawable = BitmapUtils.tintBitmap(degreeBitmap, dialogColor);
                BitmapDrawable normalBD = new BitmapDrawable(newBitmapDrawable);

                StateListDrawable newStateListDrawable = BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), normalBD, normalBD, normalBD);

                shareBtn.setBackgroundDrawable(newStateListDrawable);

            }

            {

                // Same treatment for the collect icon; its pressed counterpart is tinted
                // separately in showCollectBtn.
                Bitmap degreeBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));

                Bitmap newBitmapDrawable = BitmapUtils.tintBitmap(degreeBitmap, dialogColor);
                BitmapDrawable normalBD = new BitmapDrawable(newBitmapDrawable);

                StateListDrawable newStateListDrawable = BitmapUtils.createSelector(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), normalBD, normalBD, normalBD);

                collectBtn.setBackgroundDrawable(newStateListDrawable);

            }
        }

        /**
         * Replaces the page with the error layout, and clicking that layout retries through
         * onClick. In the gray theme the error image is fully desaturated, since saturation 0 maps
         * every color to gray. Both the WebView and its container are hidden; onPageFinished
         * restores both on success.
         */
        public void showError() {
            errorShown = true;
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) { //灰色主题下错误图片去色
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0.0F);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(filter);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }

        /**
         * Pushes the logged-in account into the page by calling its postUserInfo JavaScript
         * function. Nothing happens without an account. The work runs on the UI thread, and it
         * only fires when the loaded page shares the host of detailUrl, so pages on other hosts
         * reached by in-place navigation do not receive it.
         */
        private void postUserInfoToWeb() {//post用户信息给web postUserInfo
            Account account = getAccountInfo();
            if (account != null) {
                // userID is filled from the numeric uid before Account.getPostUserInfo serializes
                // the account.
                account.userID = "" + account.getUid();
            }
            if (account != null) {
                runOnUiThread(new Runnable() {//在UI线程执行的方式
                    @Override
                    public void run() {
                        // Cleared before the checks, so a skipped post is not retried on the next
                        // onResume.
                        isLoginReturn = false;
                        // webView is set to null in onDestroy, hence the null check.
                        if (webView == null || !isDetailPageHost(webView.getUrl())) {
                            return;
                        }
                        SharedPreferences setting = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
                        // The stored password defaults to "0" when none is saved.
                        String password = setting.getString("password", "0");
                        LogUtil.d("newsdetail runOnUiThread:", "javascript: postUserInfo(...)");
                        // JSONObject.quote turns the payload into a quoted, escaped JavaScript
                        // string literal, so postUserInfo receives a string rather than an object.
                        webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, password)) + ")", WebViewUtils.getHeaders(webView.getUrl()));
                    }
                });
            }

        }

        private boolean isDetailPageHost(String url) {
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(detailUrl)) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            String detailHost = Uri.parse(detailUrl).getHost();
            return host != null && detailHost != null && host.equalsIgnoreCase(detailHost);
        }

        /**
         * No title text. Together with the overrides below, this turns off the title, the toolbar,
         * the bars and swipe-back, so the layout's own back and bottom controls are used instead.
         */
        @Override
        protected String getTitleText() {
            return null;
        }

        @Override
        protected boolean isSwipeBackEnabled() {
            return false;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_ad;
        }

        @Override
        protected boolean hasCustomToolbar() {
            return false;
        }
        /**
         * After a return from a login flow, posts user info once, then resumes the WebView.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (isLoginReturn) {
                postUserInfoToWeb();
                isLoginReturn = false;
            }
            webView.onResume();
        }


        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        protected boolean isTitleBarVisible() {
            return false;
        }

        protected boolean isBottomBarVisible() {
            return false;
        }

        /**
         * The theme must be set before super inflates the layout for it to apply. After inflation,
         * the status bar is configured, and the vLinkAndAdvDetailContent view is sized to the
         * system status bar height.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtils.initStatusBar(this);
            StatusBarUtils.setDefaultStatusBar(this);
            // getIdentifier returns 0 when the platform dimension is missing; the view then keeps
            // its layout height.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resId);
                DensityUtil2.setViewHeight(vLinkAndAdvDetailContent, statusBarHeight);
            }
        }



        /**
         * Only forwards to super; this screen handles no request codes.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Restores local state before loading: the collect and praise buttons reflect what
         * CollectManager and PraiseModel hold for this id. The praise number adds one when the
         * user already praised, so praiseCount 5 shows "6". commentCount is shown only when
         * positive, and getArticleStatCount later overwrites both numbers with server values.
         */
        @Override
        protected void initData() {

            setLoading(true);
            showCollectBtn(CollectManager.getInstance().isCollected("" + newsId));
            isPraised = PraiseModel.getInstance().isPraised("" + newsId);
            showPriseBtn(isPraised);
            praiseNumTV.setText(isPraised ? ("" + (praiseCount + 1)) : ("" + praiseCount));

            // The behavior call needs an integer id. "null", empty or non-numeric ids, such as a
            // magic window id containing letters, are skipped, and parse errors are swallowed.
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    commitJifenUserBehavior(Integer.parseInt(newsId));
                } catch (Exception e) {
                }
            }

            recordReadHistory();

            loadData();
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
        }

        /**
         * Server counts replace the local ones as they are; a null bean leaves the values set by
         * initData.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articleStatCountBean) {//获取评论点赞数量
            if (articleStatCountBean!=null){
                commentNumTV.setText(String.valueOf(articleStatCountBean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(articleStatCountBean.getCountPraise()));
            }
        }

        /**
         * Copies the caller's bundle into fields and derives detailUrl. With a null bundle nothing
         * is set, leaving newsId "0" and detailUrl null.
         */
        @Override
        protected void readArguments(Bundle bundle) {
            if (bundle != null) {
                praiseCount = bundle.getInt("countPraise");
                commentCount = bundle.getInt("countComment");
                newsTitle = bundle.getString("news_title");
                newsAbstract = bundle.getString("news_abstract");
                // getInt yields 0 for a missing key, so the id then becomes "0".
                newsId = bundle.getInt("news_id") + "";
                leftImageUrl = bundle.getString("leftImageUrl");
                discussClosed = bundle.getInt("discussClosed");
                articleType = bundle.getString("article_type");
                columnFullName = bundle.getString("columnFullName");

                // A missing article type is treated as a link article, "4".
                if(articleType==null||"".equals(articleType)||articleType.equalsIgnoreCase("null")){
                    articleType=String.valueOf(4);
                }

                String magicId = bundle.getString("magic_window_id");

                // A non-empty magic window id replaces the numeric id, both in the URL and in
                // every later lookup by newsId.
                if (magicId != null && !magicId.equalsIgnoreCase("null") && magicId.length() > 0) {
                    newsId = magicId;
                }

                if (8 == Integer.parseInt(articleType)) {//广告
                    detailUrl = "https://h5.media-host.example/api/".replace("api/", "") + "adv_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                } else if (4 == Integer.parseInt(articleType)) {
                    // For links, the URL is built only if none is set yet, adding the device id
                    // and uid from CommonParams. Any other type leaves detailUrl unset.
                    if (detailUrl == null || detailUrl.equals("")) {//链接
                        HashMap<String, String> params = CommonParams.getCommonParams();
                        detailUrl = "https://h5.media-host.example/api/".replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid) + "&xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
                    }
                }
                // Each new argument set restarts the page-driven navigation mode.
                isFirstLoadUrl = true;
                LogUtil.w("newsUrl", "" + detailUrl);
            }
        }

        /**
         * One handler for all bottom-bar and error-layout clicks. Every branch first asks
         * ClickGuard.isFastClick and ignores the click when it reports a rapid repeat.
         */
        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_error:
                    if (ClickGuard.isFastClick())
                        return;
                    // Retry clears both load flags so the next onPageFinished can latch success
                    // again. It then reloads through loadData, which skips creating the presenter
                    // because it already exists.
                    loadFailed = false;
                    pageLoadSucceeded = false;
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.lldetail_back:
                    if (ClickGuard.isFastClick())
                        return;
                    finish();
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickGuard.isFastClick())
                        return;
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickGuard.isFastClick())
                        return;
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickGuard.isFastClick())
                        return;
                    collectOperator(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick())
                        return;
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick())
                        return;
                    gotoCommentActivity(false);
                    break;
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick())
                        return;
                    // The praise request is sent only while the article is not yet praised.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick())
                        return;
                    // This button cannot undo a praise: priseOperator(false) only shows an
                    // already-praised message.
                    priseOperator(false);
                    break;
                default:
                    break;
            }
        }

        /**
         * The presenter is created and attached only on the first call, so stat counts are
         * requested once per screen. Every call reloads the page through ServerAddress.rewrite,
         * with headers for the current URL.
         */
        public void loadData() {

            if (null == presenter) {
                presenter = new NewsDetailPresenter();
                presenter.attachView(this);

                presenter.loadStatCount(newsId);
            }
            webView.loadUrl(ServerAddress.rewrite(detailUrl), WebViewUtils.getHeaders(webView.getUrl()));
        }

        /**
         * Recolors the spinner on each call, since dialogColor is set in initView.
         */
        @Override
        public void setLoading(boolean pullToRefresh) {
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
        }

        /**
         * Below 10 percent the default status bar is used; from 10 on, the status bar turns white.
         */
        public void setLoading(int newProgress) {//设置加载的进度条
            if (newProgress >= 10) {
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
            } else {
                StatusBarUtils.setDefaultStatusBar(this);
            }
        }

        /**
         * Presenter-driven error display. Unlike showError(), it only toggles the error layout and
         * leaves the WebView as it is.
         */
        @Override
        public void showError(boolean error, Throwable e) {
            layoutError.setVisibility(error ? View.VISIBLE : View.GONE);
        }

        /**
         * Called from onPageFinished once the page is known to have loaded.
         */
        @Override
        public void showContentLayout(boolean show) {
            mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showToast(String message) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), message);
        }

        /**
         * Always calls startActivity, with one of three targets: login when readApp reports no
         * login, phone binding when the bind rule applies, and otherwise CommentActivity. isInput
         * is passed through to CommentActivity as given.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (readApp.isLogins) {
                // Bind rule shared with shouldOverrideUrlLoading and getData: a user type above 0,
                // no mobile number, and the isMustBingPhone resource set to "1".
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    // newsid and articleType are added only when they parse as integers; otherwise
                    // those keys are absent from the bundle.
                    if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                        try {
                            bundle.putInt("newsid", Integer.parseInt(newsId));
                        } catch (Exception e) {
                        }
                    }
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putString("columnFullName", columnFullName);
                    try {
                        int articleType2 = Integer.parseInt(articleType);
                        bundle.putInt("articleType", articleType2);
                    } catch (Exception e) {
                    }
                    intent.putExtras(bundle);
                }
            } else {
                // This login path also sets isRedirectLogin, which the checkuserlogin login path
                // does not.
                intent.setClass(mContext, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                intent.putExtras(bundle);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
            }
            startActivity(intent);
        }

        /**
         * Adds or removes the article in CollectManager and shows the button state matching the
         * returned result. Adding records a collect action whatever the result. It shows the
         * success text only when addCollect returns true, and the cancel text otherwise.
         */
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                boolean result = CollectManager.getInstance().addCollect(newsTitle, leftImageUrl, "" + newsId, articleType);
                showCollectBtn(result);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), (result) ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_cancle));
                ActionRecorder.getInstance().recordCollect(columnFullName, "" + newsId);//作为用户行为
            } else {
                // true means the article was removed, so the collect button returns; false keeps
                // the cancel button showing.
                boolean result = CollectManager.getInstance().removeCollect("" + newsId);//cancle成功
                showCollectBtn(!result);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            }
        }

        /**
         * One button of the pair is visible: a collected article shows the cancel button, an
         * uncollected one shows the collect button. The cancel button's pressed-style icon is
         * re-tinted on every call.
         */
        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(!isCollect ? View.VISIBLE : View.GONE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

            {
                Bitmap degreeBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
                Bitmap newBitmapDrawable = BitmapUtils.tintBitmap(degreeBitmap, dialogColor);
                BitmapDrawable collectCancleBD = new BitmapDrawable(newBitmapDrawable);
                collectCancleBtn.setBackgroundDrawable(collectCancleBD);

            }


        }

        /**
         * With true, sends the praise event to getEventUrl through RequestManager and updates the
         * UI in the callback. With false, only shows a message that the user already praised.
         */
        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                String url=getEventUrl();
                HashMap params=createEventParams(""+newsId);
                // Both paths cast the callback result, so it must be a String or null. Success and
                // failure both mark the article praised in PraiseModel and show the success toast;
                // they differ only in how the displayed number is found.
                RequestCallback requestCallback = new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        //成功
                        onPraiseSuccess((String)result);
                    }

                    @Override
                    public void onFail(Object result) {
                        //失败
                        onPraiseFail((String)result);

                    }
                    private void onPraiseSuccess(String jsonString){
                        LogUtil.d("AAA", "prise-onSuccess:" + jsonString);
                        int count = 0;
                        isPraised = PraiseModel.getInstance().addPraise("" + newsId);
                        showPriseBtn(isPraised);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        // A countPraise from the response is shown as it is, and the praise is
                        // recorded as a user action. Without a response, or on a JSON error, the
                        // local count is incremented: praiseCount 5 becomes 6 and "6" is shown.
                        if (jsonString != null && !jsonString.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                count = jsonObject.getInt("countPraise");
                                praiseNumTV.setText(count + "");

                                ActionRecorder.getInstance().recordPraise(columnFullName, "" + newsId);//作为用户行为
                            } catch (JSONException e) {
                                praiseNumTV.setText((++praiseCount) + "");
                            }
                        } else {
                            praiseNumTV.setText((++praiseCount) + "");
                        }
                    }
                    // On failure, the number is still raised locally by one, the same as the
                    // fallback on success.
                    private void onPraiseFail(String errorMsg){
                        LogUtil.d(TAG, TAG + "-dealPrise-onFail:" + errorMsg);
                        isPraised = PraiseModel.getInstance().addPraise("" + newsId);
                        showPriseBtn(isPraised);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText((++praiseCount) + "");
                    }

                    @Override
                    public void onStart() {
                        //完成
                    }
                };

                RequestManager.getInstance().putRequestWithParams(url, params, requestCallback);
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
            }
        }

        /**
         * Mirrors showCollectBtn for the praise pair, re-tinting the pressed praise icon on each
         * call.
         */
        public void showPriseBtn(boolean isPrise) {
            praiseBtn.setVisibility(!isPrise ? View.VISIBLE : View.GONE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);

            {
                Bitmap degreeBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
                Bitmap newBitmapDrawable = BitmapUtils.tintBitmap(degreeBitmap, dialogColor);
                BitmapDrawable collectCancleBD = new BitmapDrawable(newBitmapDrawable);
                praiseCancleBtn.setBackgroundDrawable(collectCancleBD);
            }
        }

        /**
         * Share links are built from AppConfig's base URL, not from detailUrl. Only types 4 and 8
         * get a path; any other type leaves it empty, and nothing is shared. Example: base B, id
         * 123 and sid S for type 4 give "B/link_detail?newsid=123_S". articleType must parse as an
         * integer.
         */
        public void shareShow() {


                String sharepath = "";
                if (8==Integer.parseInt(articleType)) {//广告
                    sharepath = AppConfig.getInstance().getBaseUrl() + "/adv_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                } else if (4==Integer.parseInt(articleType)) {//链接
                    sharepath = AppConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                }


            // A missing title falls back to the loaded page's title and is kept in newsTitle for
            // later shares.
            if (newsTitle==null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {//链接
                newsTitle = webView.getTitle();
            }

            if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(sharepath)) {

                // The share is recorded before the share dialog opens, with the fixed codes "0"
                // and "3".
                ShareHelper.from(this).recordShare(columnFullName, "" + newsId, "0", "3");
                // An empty abstract is replaced by a sentence built from three string resources
                // around the app name.
                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
                }
                ShareHelper.from(LinkAndAdvDetailService.LinkNewsDetailActivity.this).share(newsAbstract, newsTitle, "", leftImageUrl, sharepath,webView );
            }
        }

        /**
         * Adds the article to read history only when BehaviorCheck is enabled and the id parses as
         * an integer; parse errors are ignored.
         */
        private void recordReadHistory() {
            if (BehaviorCheck.isEnabled(mContext) && newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    BehaviorCheck.addReadHistory(mContext, Integer.parseInt(newsId));
                } catch (Exception e) {
                }
            }
        }

        /**
         * Removes the WebView from its container before destroying it, then sets it to null so
         * later callbacks that check for null skip it. Afterwards it sends the back analysis,
         * drops the EventBus registration made in initView and stops the companion service.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (mLayoutNewDetal != null)
                mLayoutNewDetal.removeView(webView);
            if(webView!=null){
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            commitDataBackAnalysis(columnFullName, "" + newsId);
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, LinkAndAdvDetailService.class));
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        /**
         * Any finger-down on the WebView ends page-driven mode, so later navigations count as user
         * clicks. Returning false leaves the event to the WebView, so scrolling and taps still
         * work.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (webView != null) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    isFirstLoadUrl = false ;
                    LogUtil.w("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
                }
            }
            return false;
        }

        /**
         * Swipe callbacks are left empty, matching the disabled swipe-back.
         */
        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void rightMoveEvent() {

        }

       public void onItemClick(View view) {
        }

        /**
         * Runs on the main thread for each posted ImageArticleInfo, without reading the event's
         * content. It only opens the bind-phone screen when the bind rule holds.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void getData(ImageArticleInfo imageArticleInfo) {
            //需要强制绑定手机号码
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(mContext, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            }
        }
    }
}
