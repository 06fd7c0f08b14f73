/*
 * Shows one e-paper article in a WebView and runs the reading features around it. The outer
 * Service does no work of its own; the nested activity starts it in initView and stops it in
 * onDestroy. The activity sets up the WebView and asks EpaperDetailLoader for the article. It then
 * loads a local HTML template whose query string carries theme, login and network state, and
 * intercepts page links to open images, video, voice reading, login and linked pages. After each
 * page load, injected JavaScript returns paragraph text through the tts_text bridge, where it is
 * split into sentences that the synthesizer reads one by one while the page highlights each
 * sentence.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.VideoViewActivity;
import com.galvovex.jingmen.analytics.NewsAnalyticsUtils;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.comment.ui.CommentActivity;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.digital.epaper.presenter.EpaperDetailLoader;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.LinkWebViewActivity;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.bean.StringPair;
import com.galvovex.jingmen.newsdetail.model.ArticleStatModel;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.newsdetail.model.ImageArticleInfo;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.galvovex.jingmen.newsdetail.view.ArticleDetailView;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.galvovex.jingmen.core.network.service.ServerAddress;

/**
 * The service lives only while an article screen is open. START_NOT_STICKY means the system does
 * not recreate it after killing the process. onBind returns null, so nothing can bind to it. The
 * remaining lifecycle overrides only call up to Service.
 */
public class EpaperNewsDetailService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Implements ArticleDetailView; its methods here (setLoading, showError, showContentLayout,
     * refreshView, getArticleStatCount, showToast) are the view side of the EpaperDetailLoader
     * attached in loadData. State lives in fields: the article ids from readArguments, the praise
     * and collect flags, and the TTS lists and cursors that the synthesizer listener advances.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements  View.OnTouchListener, ArticleDetailView {

        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.webview_detail)
        public WebView mWebView;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;

        /**
         * Praise and collect each have two buttons, and showPriseBtn or showCollectBtn makes
         * exactly one of each pair visible: the plain button before the action, the cancel button
         * after it.
         */
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        @Bind(R.id.layout_error)
        public LinearLayout layoutError;
        @Bind(2131298132)
        ImageView errorIv;

        @Bind(R.id.progressBar)
        public AVLoadingIndicatorView nfProgressBar;

        /**
         * Stub for the first-use hint. It is inflated only while the cache key "1" does not hold
         * "1", and layout_firsttips stays null otherwise, so hideFirstTips may run only after that
         * inflation.
         */
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;


        //TTS
        private SharedPreferences ttsPrefs;
        private SpeechSynthesizer speechSynthesizer;
        /**
         * True from the synthesizer's onSpeakBegin until a sentence completes or stopTts runs.
         * ttsPlayController uses it to choose between starting at the first sentence and pausing
         * or resuming the current one.
         */
        private boolean isTtsStarted;

        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;

        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        /**
         * Frame animation of the voice icon. It is fetched again from iconVoice each time it is
         * used, started while reading plays and stopped when it pauses.
         */
        AnimationDrawable voiceAnimation;
        /**
         * Kept as a field so hideFirstTips can remove it from handler and drop a still-pending
         * delayed call.
         */
        Runnable hideTipsRunnable;

        @Bind(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;

        /**
         * Created on the first loadData call with the column, article id, column URL and version
         * known at that moment. Later calls, such as the retry from the error layout, reuse it and
         * fetch the same article.
         */
        EpaperDetailLoader newsLoader;

        public String articleType;

        private String detailUrl, newsTitle, columnUrl, imageUrl, newsAbstract = "", articleVersion = "", columnFullName = "";
        /**
         * Static, so every instance of this activity shares it. refreshView overwrites it each
         * time before posting the load, which reads it when the posted runnable runs.
         */
        private static String templateUrl = "";
        private int newsId, columnId;
        private NewsDetailResponse newsDetail;
        private ArrayList<HashMap<String, String>> mapList = new ArrayList<>();

        private boolean isPraised = false;//是否已赞
        /**
         * Starts from the countPraise extra. It is incremented locally when a praise response
         * carries no usable count, and initData adds one for display when the article was praised
         * before.
         */
        private int praiseCount = 0;//赞次数
        private int themeColorInt;
        /**
         * Theme colour chosen in initView. It tints the bottom icons, the two counters, the
         * pressed praise and collect icons and the loading indicator, and stays 0 until initView
         * sets it.
         */
        public int dialogColor;

        // 主题配置
        private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

        // 单指左右滑动
        @Override
        public void leftMoveEvent() {
            // A single-finger left swipe opens the comment list without the input box (isOperate
            // false). The same login and phone-binding checks as the buttons apply.
            gotoCommentActivity(false);
        }

        @Override
        public void rightMoveEvent() {
            // A right swipe closes the article, like the back button.
            finish();
        }

        @Override
        public void setContentView(int layoutResID)
        {
            // The theme is set before super.setContentView so the views inflated there pick it up.
            // The platform dimen status_bar_height is looked up by name, and getIdentifier returns
            // 0 when it is missing, in which case the spacer view keeps its layout height.
            // Otherwise the spacer gets the status bar's height so content starts below the
            // transparent bar.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtils.setTransparent(this);
            StatusBarUtils.setLightMode(this);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0)
            {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                DensityUtil2.setViewHeight(vDigitalNewsDetailContent, statusBarHeight);
            }
        }
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        protected void initView() {
            // Starts the companion service and registers for EventBus; both are undone in
            // onDestroy. WebView touches go to onTouch, which returns false so the WebView still
            // handles them itself.
            startService(new Intent(EpapaerNewsDetailActivity.this, EpaperNewsDetailService.class));
            EventBus.getDefault().register(this);
            mWebView.setOnTouchListener(this);
            mWebView.setHorizontalScrollBarEnabled(false);//取消横向滚动条

            //下面判断屏幕分辨率，以适应不同dpi手机
            int mDensity = getResources().getDisplayMetrics().densityDpi;
            // densityDpi 120 maps to CLOSE, 160 to MEDIUM and 240 to FAR. Any other density, for
            // example 320 or 480, falls to the default branch and keeps MEDIUM.
            WebSettings.ZoomDensity zoomDensity=WebSettings.ZoomDensity.MEDIUM;
            switch (mDensity){
                case 120:
                    zoomDensity=WebSettings.ZoomDensity.CLOSE;
                    break;
                case 240:
                    zoomDensity=WebSettings.ZoomDensity.FAR;
                    break;
                case 160:
                    zoomDensity=WebSettings.ZoomDensity.MEDIUM;
                    break;
                default:
                    break;
            }

            WebSettings webSettings = mWebView.getSettings();

            webSettings.setJavaScriptEnabled(true);

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setDomStorageEnabled(true);

            webSettings.setDefaultZoom(zoomDensity);

            // 允许访问文件
            webSettings.setAllowFileAccess(true);

            webSettings.setAllowContentAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(true);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            // A cached copy is used whenever one exists, even if it is stale. The network is used
            // only when nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            //线程优先级
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH );
            //缓存
            mWebView.getSettings().setDatabaseEnabled(true);
            // A single directory, webcache under internal storage, serves as both the database
            // path and the app cache path.
            String cachePath = getFilesDir().getAbsolutePath() + "/webcache";
            LogUtil.d("cachePath", cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);
            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);

            // 设置UserAgent
            mWebView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                mWebView.getSettings().setMixedContentMode(0);
            }

            LogUtil.d("databasepath",mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);

            webSettings.setSaveFormData(true);

            // When progress reaches 100, restoreFontSize reapplies the size stored under
            // detailFontSize through the page's zoomFont. Each newly loaded page gets that size
            // this way.
            mWebView.setWebChromeClient(new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    super.onProgressChanged(webView, progress);
                    switch (progress){
                        case 100:
                            LogUtil.d(TAG, TAG + "-onProgressChanged-");
                            restoreFontSize();
                            break;
                    }
                }
            });

            // Runs after every finished load, including the template and any in-place navigation.
            // Because of that, the bottom bar, spinner and TTS lists are reset on each page.
            mWebView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);
                    setLoading(false);
                    showContentLayout(true);

                    LogUtil.d(TAG, TAG + "-onPageFinished-");
                    prepareTtsContent();

                    // Turns automatic image loading back on if it is off, which makes the WebView
                    // fetch the finished page's images.
                    if(!mWebView.getSettings().getLoadsImagesAutomatically()){
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }

                    // The hint auto-hides after 2000 ms only if it has not been dismissed yet. A
                    // tap before the page finished has already stored "1", so no runnable is
                    // posted.
                    if (!"1".equals(mCache.get("1"))) {
                        //延迟加载隐藏提示
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsRunnable,2000);
                    }

                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The result of super is ignored and every path returns true, so the WebView
                    // never navigates on its own; in-place loads happen only through the explicit
                    // loadUrl calls below. Branches are tested in order, so a URL containing both
                    // "image" and "index" is treated as an image tap even if a later rule would
                    // also match it.
                    super.shouldOverrideUrlLoading(view, url);
                    LogUtil.i(TAG, TAG + "-shouldOverrideUrlLoading-url-"+url);
                    if (url.contains("image") && url.contains("index")) {
                        if(ClickGuard.isFastClick()){
                            return true;
                        }
                        // The picture index is the text after the first "=". For
                        // "...image?index=3" the split gives "...image?index" and "3", and 3 is
                        // parsed. A non-numeric index makes Integer.parseInt throw.
                        String[] uris = url.split("=");
                        if(uris != null && uris.length >= 2){
                            String index = uris[1];

                            Intent intent = new Intent();
                            // Each image is copied into a new bean. The "" + value concatenation
                            // turns a null field into the text "null" instead of leaving it null.
                            // Null entries in images are skipped, so bean positions can differ
                            // from the index taken from the URL.
                            ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> articleImgDatas = new ArrayList<>();
                            articleImgDatas.clear();
                            if(newsDetail != null && newsDetail.images != null && newsDetail.images.size() > 0){
                                for(int i=0; i < newsDetail.images.size(); i++ ){
                                    if(newsDetail.images.get(i) != null) {//为空的话做防护
                                        NewsDetailResponse.ImagesBean.ImagearrayBean imageItem = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                        imageItem.imageUrl = "" + newsDetail.images.get(i).imageUrl;
                                        imageItem.ref = "" + newsDetail.images.get(i).ref;
                                        imageItem.summary = "" + newsDetail.images.get(i).summary;
                                        articleImgDatas.add(imageItem);

                                    }
                                }
                            }
                            ImageArticleInfo imageArticleInfo = new ImageArticleInfo(newsId, 0, "from_epaper", newsTitle, Integer.parseInt(index), articleImgDatas);
                            // The image info is posted on the EventBus and then ImageViewActivity
                            // starts with an empty intent. Because this activity is registered
                            // too, its own getData subscriber also receives the post.
                            EventBus.getDefault().post(imageArticleInfo);
                            intent.setClass(activity, ImageViewActivity.class);
                            activity.startActivity(intent);
                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        if(ClickGuard.isFastClick()){
                            return true;
                        }
                        String[] uris = url.split("url=", 2);
                        if(uris != null && uris.length >= 2){
                            String index = uris[1];
                            LogUtil.i("video", "" + index);

                            // The TBS player opens the video when canUseTbsPlayer allows it, and
                            // otherwise nothing opens. VideoViewActivity starts only when
                            // canUseTbsPlayer or openVideo throws.
                            try {
                                if (TbsVideo.canUseTbsPlayer(activity)) {
                                    TbsVideo.openVideo(activity, index);
                                }
                            } catch (Exception e) {
                                Intent intent = new Intent();
                                intent.setClass(activity, VideoViewActivity.class);
                                intent.putExtra("url", index);
                                startActivity(intent);
                            }
                        }
                    }else if(url.contains("clientplayvoice")){
                        // The voice bar gets the title and its icon starts animating before the
                        // fast-click check, so a rapid second tap still restarts the animation but
                        // leaves playback alone. Playback starts only when nothing is playing, and
                        // isTtsStarted is cleared first so ttsPlayController begins at the first
                        // sentence instead of resuming.
                        voiceArticleTitle.setText(newsTitle);
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        if(ClickGuard.isFastClick()){
                            return true;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVoice.setVisibility(View.VISIBLE);
                            }
                        });


                        if (!isTtsPlaying) {
                            isTtsStarted = false;
                            ttsPlayController();

                        }

                    }else if (url.toLowerCase().contains("checkuserlogin")) {
                        // isLoginReturn is set in both branches, and postUserInfoToWebView clears
                        // it again when it runs. Without an account, the login screen opens with
                        // isdetail true and a please-login toast.
                        if (getAccountInfo() == null) {
                            isLoginReturn = true;
                            Intent intent = new Intent();
                            intent.setClass(EpapaerNewsDetailActivity.this, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), activity.getResources().getString(R.string.please_login));
                        }
                        else
                        {
                            isLoginReturn = true;
                            Account account = getAccountInfo();
                            // The uid is appended to detailUrl itself, so each further
                            // checkuserlogin request while logged in adds another &uid parameter
                            // before the reload. The user info is pushed to the page right after
                            // the load is issued.
                            detailUrl += "&uid=" + account.getUid();
                            mWebView.loadUrl(ServerAddress.rewrite(detailUrl),WebViewUtils.getHeaders(mWebView.getUrl()));
                            postUserInfoToWebView();
                        }
                    }else {
                        if(ClickGuard.isFastClick()){
                            return true;
                        }
                        // Every remaining URL passes the fast-click guard and is parsed into a
                        // parameter map. Only the ad branch reads that map, taking aid, imgUrl and
                        // title from it.
                        HashMap<String ,String> hashMap = StringUtils.parseUrlParams(url);

                        if (url.contains("adv_detail")) {
                            // openLinkNewsDetail reads the ad from these fields; the article's own
                            // are put back after it, for share and collect.
                            int articleId = newsId;
                            String articleImage = imageUrl, articleTitle = newsTitle;
                            newsId = ArticleMapUtil.getInt(hashMap, "aid");
                            imageUrl = ArticleMapUtil.getString(hashMap, "imgUrl");
                            newsTitle = ArticleMapUtil.getString(hashMap,"title");

                            openLinkNewsDetail();
                            newsId = articleId;
                            imageUrl = articleImage;
                            newsTitle = articleTitle;

                        }
                        //正文分享，浮动分享
                        else if (url.contains("xkyapp://appShare?")) {


                        } else if(URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)){
                            // xky_newpage=0 时在当前页面打开，否则跳转到链接内嵌页面
                            if (url.contains("xky_newpage=0")) {
                                mWebView.loadUrl(ServerAddress.rewrite(url),WebViewUtils.getHeaders(mWebView.getUrl()));
                            }
                            else
                            {
                                // Linked pages open in LinkWebViewActivity with the article title.
                                // A URL that is neither http nor https and matches none of the
                                // earlier rules opens nothing, since true is still returned.
                                Intent intent = new Intent(EpapaerNewsDetailActivity.this, LinkWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("title", newsTitle);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }

                    }
                    return true;

                }

            });

            // 首次使用提示
            if (!"1".equals(mCache.get("1"))) {
                // ViewStub.inflate replaces the stub, so layout_firsttips can only be found by id
                // after it. A tap hides the hint and stores "1", so later openings skip the
                // inflation.
                firtshowTipsLayout.inflate();
                //加载到界面中
                layout_firsttips = (RelativeLayout)findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }


            //TTS init
            String showSpeechStr = activity.getString(R.string.isShowSpeechTSS);
            // TTS is enabled only when the isShowSpeechTSS string resource is exactly "1".
            // Otherwise speechSynthesizer stays null: pauseTts, resumeTts and stopTts then skip
            // the synthesizer, and speak shows a failure toast.
            if (!StringUtils.isEmpty(showSpeechStr) && showSpeechStr.equals("1")) {
                isTtsEnabled = true;
            } else {
                isTtsEnabled = false;
            }


            // The tts_setting preferences file supplies voice, speed, pitch, volume and stream to
            // applyTtsParams. The tts_voice_name resource is the fallback voice when no voice
            // preference is stored.
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);

            if (isTtsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(activity, initListener);
                applyTtsParams();
            }
            // The bridge is added whether or not TTS is enabled. The injected doGetTTSText script
            // calls tts_text.getTTSText, which lands in TtsJsInterface.
            mWebView.addJavascriptInterface(new TtsJsInterface(), "tts_text");
            //TTS init end

            //评论回复数，赞数字
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {//使用主题色，但主题色是空的
                // themeData is the application object cast to ThemeData, so this fallback to
                // themeGray 2 is written into the app-wide theme state and holds for later screens
                // too.
                themeData.themeGray = 2;//改用默认主题色
            }
            // themeGray 1 selects the grey colour, and 0 parses the custom themeColor string, for
            // example "#10A7FF". Any other value, such as the 2 set just above, uses the bundled
            // theme_color.
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            //底部按钮按主题色着色
            Bitmap commontBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
            // The same steps repeat for the comment, praise, share and collect buttons. Each
            // drawable becomes a bitmap, is tinted with dialogColor and wrapped, and
            // BitmapUtils.newSelector receives the untinted original plus three copies of the
            // tinted drawable.
            commontBitmap = BitmapUtils.tintBitmap(commontBitmap, dialogColor);
            BitmapDrawable commontDrawableNor = new BitmapDrawable(commontBitmap);

            commontBtn.setBackgroundDrawable(BitmapUtils.newSelector(activity
                    , getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)
                    , commontDrawableNor
                    , commontDrawableNor
                    , commontDrawableNor));

            Bitmap priseBitmapNor = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));//点赞
            priseBitmapNor = BitmapUtils.tintBitmap(priseBitmapNor, dialogColor);
            BitmapDrawable drawablePriseNor = new BitmapDrawable(priseBitmapNor);
            praiseBtn.setBackgroundDrawable(BitmapUtils.newSelector(activity
                    , getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)
                    , drawablePriseNor
                    , drawablePriseNor
                    , drawablePriseNor));

            Bitmap shareBitmapNor = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));//分享
            shareBitmapNor = BitmapUtils.tintBitmap(shareBitmapNor, dialogColor);
            BitmapDrawable draableShareNor = new BitmapDrawable(shareBitmapNor);
            shareBtn.setBackgroundDrawable(BitmapUtils.newSelector(activity
                    , getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)
                    , draableShareNor
                    , draableShareNor
                    , draableShareNor));

            Bitmap collectBitmapNor = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal));//收藏
            collectBitmapNor = BitmapUtils.tintBitmap(collectBitmapNor, dialogColor);
            BitmapDrawable drawablecollectNor = new BitmapDrawable(collectBitmapNor);
            collectBtn.setBackgroundDrawable(BitmapUtils.newSelector(activity
                    , getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)
                    , drawablecollectNor
                    , drawablecollectNor
                    , drawablecollectNor));
        }

        /**
         * 将用户信息数据推送至WebView,供H5页面回调使用
         */
        private void postUserInfoToWebView() {
            // Nothing is sent without a logged-in account. The work is posted to the UI thread
            // because WebView calls must run there. It clears isLoginReturn first and proceeds
            // only while a WebView exists and its current page passes WebViewUtils.isTrustedPage.
            final Account account = getAccountInfo();
            if (account == null) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    if (mWebView == null || !WebViewUtils.isTrustedPage(mWebView.getUrl())) return;
                    SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
                    String password = sp.getString("password", "0");
                    String postUserInfoEvent = Account.getPostUserInfo(account, password);
                    // Account.getPostUserInfo builds the payload from the account and the stored
                    // password entry, which defaults to "0". JSONObject.quote turns the payload
                    // into a quoted, escaped JavaScript string literal before it is passed to the
                    // page's postUserInfo function.
                    mWebView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(postUserInfoEvent) + ")",WebViewUtils.getHeaders(mWebView.getUrl()));
                }
            });
        }

        /**
         * 语音播放控制
         */
        public void ttsPlayController() {
            // Shared by the voice bar controls and the clientplayvoice link. Nothing happens until
            // refreshView has supplied newsDetail and prepareTtsContent has run. A started reading
            // toggles between pause and resume based on isTtsPlaying; otherwise reading restarts
            // at sentence 0.
            if (newsDetail == null || !isContentReady) return;
            if (isTtsStarted) {
                if (isTtsPlaying) {
                    LogUtil.d(TAG, TAG + "--tts - pause");
                    pauseTts();
                } else {
                    LogUtil.d(TAG, TAG + "--tts - resume");
                    resumeTts();
                }
            } else {
                LogUtil.d(TAG, TAG + "--tts - start paly");
                currentSentenceIndex=0;
                // With the index just reset to 0 this test always passes, so the outcome depends
                // only on whether getTTSText has already filled ttsSentences. With no sentences,
                // the voice bar hides, reading stops and a no-content toast appears.
                if (currentSentenceIndex <= ttsSentences.size()) {
                    if (ttsSentences.size() > 0) {
                        LogUtil.d(TAG, TAG + ",currentTTSContent:" + currentTtsSentence);
                        playCurrentSentence();
                    }else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }

                } else {
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                }
            }
        }

        /**
         * 注入js获取TTS文本
         */
        @TargetApi(19)
        private void injectTtsTextGetter() {

            // The script collects the innerText of each p element inside #doc-content-div, joins
            // the texts with "&&" and passes the result to tts_text.getTTSText. From API 19 it
            // runs through evaluateJavascript, and on older versions as a javascript: URL. The
            // text arrives asynchronously, after this method has returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)//调用时判断下api版本
            {
                mWebView.evaluateJavascript("function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}doGetTTSText()", null);
            } else {
                mWebView.loadUrl("javascript:" + "function doGetTTSText(){\n" +
                        "var pTextArr = new Array();\n" +
                        "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                        "var paras = doc_content_div_element.getElementsByTagName('p');for (var i=0;i< paras.length;i++){var pText = paras[i].innerText;if(pText != null){pTextArr.push(pText);}}\n" +
                        "var wer = pTextArr.join('&&');\n" +
                        "tts_text.getTTSText(wer)\n" +
                        "}doGetTTSText()", WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * 准备TTS文本内容
         */
        private void prepareTtsContent() {
            // isContentReady is false while the lists are reset and true afterwards, but the
            // sentences themselves arrive later through getTTSText. The lists are cleared before
            // the script is injected so the new page's text is not appended to the previous
            // page's.
            isContentReady = false;
            //TTS
            if (speechSynthesizer != null && isTtsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                ttsSentences.clear();
                ttsSentenceBeans.clear();
                paragraphs.clear();
                injectTtsTextGetter();
                if (newsDetail != null && newsDetail.content != null && !newsDetail.content.equalsIgnoreCase("null")) {
                    // paragraphs is replaced by the plain text of newsDetail.content, as split by
                    // StringUtils.splitToList. The bridge callback later appends the page's own
                    // paragraph texts to the list that paragraphs then holds.
                    paragraphs = StringUtils.splitToList(Html.fromHtml(newsDetail.content).toString(), null);
                }
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            isContentReady = true;
        }

        /**
         * 清除Webivew的TTS高亮显示
         */
        @TargetApi(19)
        private void clearTtsHighlight() {
            // Strips every <speaker> opening and closing tag from the innerHTML of
            // #doc-content-div with a case-insensitive regex and keeps the text. It runs after
            // each finished sentence and in stopTts, so only the sentence being read stays marked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)//调用时判断下api版本
            {
                String clearJS = "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                        "doClearTTSText()";
                mWebView.evaluateJavascript(clearJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        logResult(s);
                    }

                    public void logResult(String s) {
                        LogUtil.d(TAG, TAG + ",changeWebViewFontColor:" + s);
                    }
                });
            } else {
                String clearJS = "function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                        "doClearTTSText()";

                mWebView.loadUrl("javascript:" + clearJS, WebViewUtils.getHeaders(mWebView.getUrl()));//兼容
            }
        }

        /**
         * 高亮显示当前TTS文本
         */
        @TargetApi(19)
        private void highlightCurrentSentence() {

            //获取当前朗读语句在对应段落的位置
            int start = 0, end = 0;
            // start and end are the current sentence's offsets inside its paragraph text. Both
            // stay 0 when no match is found, and in that case currentParagraphIndex keeps its
            // previous value.
            if (ttsSentences != null && ttsSentences.size() > 0) {
                boolean isFind = false;
                // The search begins at sentenceSearchFrom and paragraphSearchFrom, the positions
                // of the last match. A sentence that appears several times is therefore matched at
                // its next occurrence in reading order, not always the first. stopTts and the end
                // of reading reset both to 0.
                for (int j = sentenceSearchFrom; j < ttsSentences.size(); j++) {
                    //取出总语句和段落语句下标对应关系List中的数据
                    StringPair TTSContentBean = ttsSentenceBeans.get(j);

                    LogUtil.d(TAG, TAG + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsSentence);
                    LogUtil.d(TAG, TAG + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + TTSContentBean.getFirst() + ",content:" + TTSContentBean.getSecond());

                    //段落下标
                    String indexPStr = null;

                    //如果当前语句对象不等于空以及总语句和段落语句下标对应关系List中必须有数据，才能取值,否则都置空
                    if (currentTtsSentence != null && TTSContentBean != null) {
                        //当前语句（去掉前后的空格）与对应关系中的语句相同，说明是同一段落
                        if (TTSContentBean.getSecond().equals(currentTtsSentence.trim())) {
                            //取得了段落下标
                            indexPStr = TTSContentBean.getFirst();
                        } else {
                            indexPStr = "";
                        }
                    }

                    // indexPStr holds the bean's paragraph number, such as "2" for the third p
                    // element, when the bean's sentence equals the trimmed current one. It is ""
                    // when they differ and null when either side is null; only the first case
                    // starts the paragraph search.
                    LogUtil.d(TAG, TAG + ",changeWebViewFontColor-indexPStr:" + indexPStr);

                    //段落下标间接取到了对应段落的内容，按照对应段落中的语句截取对应语句
                    if (!StringUtils.isEmpty(indexPStr)) {
                        if (paragraphs != null) {
                            String currentPStr = null;
                            // The first paragraph at or after paragraphSearchFrom that contains
                            // the sentence sets the offsets, and later paragraphs are passed over
                            // by the isFind test. The p element to mark comes from the bean's
                            // number, not from i. For example, the sentence "今天晴！" in the
                            // paragraph "你好。今天晴！" gives start 3 and end 7.
                            for (int i = paragraphSearchFrom; i < paragraphs.size(); i++) {
                                if (paragraphs.get(i) != null) {
                                    currentPStr = paragraphs.get(i).trim();
                                }
                                //段落内容有值，以及对应段落中包含要朗读的语句
                                if (!StringUtils.isEmpty(currentPStr)
                                        && currentPStr.indexOf(currentTtsSentence) != -1
                                        && !isFind) {
                                    //获取段落下标，然后根据这个下标高亮显示当前语句
                                    currentParagraphIndex = Integer.valueOf(indexPStr);
                                    LogUtil.d(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-after:" + currentParagraphIndex + ",currentIndexP:" + currentSentenceIndex);
                                    LogUtil.d(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                    //如果当前语句对象不等于空
                                    if (currentTtsSentence != null) {
                                        LogUtil.d(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTtsSentence);
                                    }
                                    start = currentPStr.indexOf(currentTtsSentence);
                                    end = start + currentTtsSentence.length();
                                    paragraphSearchFrom = i;
                                    sentenceSearchFrom = j;
                                    LogUtil.d(TAG, TAG + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                    isFind = true;
                                }
                            }
                        }
                    }
                    // The outer loop stops at the first sentence bean that led to a paragraph
                    // match. The saved j and i become the starting points for the next sentence.
                    if (isFind) {
                        break;
                    }
                }
            }
            LogUtil.d(TAG, TAG + ",changeWebViewFontColor-start:" + start + ",end:" + end);
            //动态注入JS高亮显示
            String highlightJS = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + currentParagraphIndex + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";
            // The script built above takes p element number currentParagraphIndex, cuts
            // text.substring(start, end) from its innerText, and replaces the first occurrence of
            // that text with a speaker element with id speakingSpan. Because innerHTML is rebuilt
            // from innerText, any markup inside that paragraph is lost.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)//调用时判断下api版本
            {
                mWebView.evaluateJavascript(highlightJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        logResult(s);
                    }

                    public void logResult(String s) {
                        LogUtil.d(TAG, TAG + ",changeWebViewFontColor:" + s);
                    }
                });
            } else {

                mWebView.loadUrl("javascript:" + highlightJS, WebViewUtils.getHeaders(mWebView.getUrl()));//兼容
            }

            scrollToHighlight();
        }

        /**
         * 高亮文本滚动至可视区域
         */
        private void scrollToHighlight() {
            // Calls the page's $ with the jQuery animate API to scroll html and body over 1000 ms
            // until #speakingSpan sits 30 px below the top. It depends on the page defining $ and
            // on the span that highlightCurrentSentence has just inserted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) // 调用时判断下api版本
            {
                String autoScrollJS = "function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()";

                mWebView.evaluateJavascript(autoScrollJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        logResult(s);
                    }

                    public void logResult(String s) {
                        LogUtil.d(TAG, TAG + ",webViewAutoScroll:" + s);
                    }
                });
            } else {
                String autoScrollJS = "function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" + // 如果感觉滚动位移有偏差，加或减此值以解决
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()";

                mWebView.loadUrl("javascript:" + autoScrollJS, WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Hides the hint and records it as seen under the cache key "1". Removing hideTipsRunnable
         * drops any delayed copy that is still pending.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);//取消隐藏操作
        }


        /**
         * These hooks configure BaseActivity: no title text, no swipe-back, no standard or custom
         * toolbar, and activity_digital_newdetail as the layout.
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
        protected boolean isToolbarEnabled() {
            return false;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_digital_newdetail;
        }

        @Override
        protected boolean hasCustomToolbar() {
            return false;
        }


        /**
         * Article type codes kept as strings. refreshView compares articleType with
         * FoodArticleType and ScoreArticleType to choose a template, and collectOperator stores
         * CommonArticleType with each collected item.
         */
        public static final String CommonArticleType = "99";
        public static final String ActivityArticleType = "64";
        public static final String FoodArticleType = "65";
        public static final String VoteArticleType = "69";
        public static final String ScoreArticleType = "70";
        public static final String CommonVideoType = "71";

        @Override
        protected void initData() {
            // Shows the spinner and hides the content until a page finishes loading. Collect and
            // praise state come from local stores keyed by the article id as text.
            setLoading(true);

            showContentLayout(false);

            //初始化默认收藏状态
            showCollectBtn(CollectManager.getInstance().isCollected("" + newsId));

            isPraised = PraiseModel.getInstance().isPraised("" + newsId);
            showPriseBtn(isPraised);
            // When this article was praised locally before, the count shown is one above the
            // passed countPraise; for example, 12 passed in shows "13".
            praiseNumTV.setText(isPraised ? "" + (praiseCount + 1) : "" + praiseCount);

            //记录阅读历史
            recordReadHistory();
            //总数统计
            ArticleStatModel.getInstance().submitStat("" + newsId, "3", "0", "0");
            // The article address is the base URL, then /epaper_detail?newsid=, then the id, "_"
            // and post_sid; for example, id 5021 gives ".../epaper_detail?newsid=5021_" followed
            // by post_sid. It is not loaded here: loadData asks the loader, and detailUrl is kept
            // for the checkuserlogin reload.
            detailUrl = AppConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" + this.getResources().getString(R.string.post_sid);
            LogUtil.i("newsUrl", "epaperNewsDetailService: " + detailUrl);
            loadData();
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)//此方法名任意
        public void getData(ImageArticleInfo intentData) {

        }
        @Override
        protected void onResume() {
            super.onResume();
            // Only the flags are checked, so any reading that was started and is not playing
            // resumes here. The icon animation and the pause image are restored to match.
            if (isTtsStarted) {
                if (!isTtsPlaying) {
                    resumeTts();
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.start();
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                }
            }
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Reading pauses when the screen is left, and onResume continues it from the same
            // place through resumeSpeaking.
            if (isTtsStarted) {
                if (isTtsPlaying) {
                    pauseTts();
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.stop();
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }

            }
        }

        @Override
        protected void readArguments(Bundle bundle) {
            // All fields keep their defaults when no bundle arrives. columnFullName is read only
            // when its key is present, so it otherwise stays "".
            if(bundle != null){
                newsTitle = bundle.getString("news_title");
                columnId = bundle.getInt("column_id");
                newsId = bundle.getInt("news_id");
                imageUrl = bundle.getString("leftImageUrl");
                newsAbstract = bundle.getString("news_abstract");
                praiseCount = bundle.getInt("countPraise");
                columnUrl = bundle.getString("column_url");
                articleVersion = bundle.getString("article_version");
                if(bundle.containsKey("columnFullName")) {
                    columnFullName = bundle.getString("columnFullName");
                }
            }
            // A non-empty magic_window_id extra other than "null" replaces newsId. A non-numeric
            // value makes Integer.parseInt throw a NumberFormatException.
            String magicWindowId = getIntent().getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                newsId = Integer.parseInt(magicWindowId);
            }
        }

        private void restoreFontSize(){
            LogUtil.d(TAG, TAG + "-onProgressChanged-");
            //恢复保存的正文字体大小
            String migFontSize = mCache.get("detailFontSize");
            LogUtil.i("init data ",""+migFontSize);
            // The cached detailFontSize is an index into fontSizeCodes. A value past the end is
            // clamped to the last entry, so "7" becomes 3 and applies "hg". A missing or
            // non-numeric value applies "md" and stores "1" for next time.
            if (StringUtils.isNumeric(migFontSize)) {
                int fontSize = Integer.parseInt(migFontSize);
                if(fontSize>=fontSizeCodes.length){//防止索引越界
                    fontSize = fontSizeCodes.length-1;
                }
                zoomWebFont(fontSizeCodes[fontSize]);
            } else {
                zoomWebFont(fontSizeCodes[1]);
                mCache.put("detailFontSize", "1");
            }
        }

        @OnClick({R.id.layout_error, R.id.img_detail_praise, R.id.img_detail_praise_cancle,
                R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle,
                        R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,R.id.tv_detail_tts_play_pause_resume,
                R.id.voice_layout_controller,R.id.voice_layout_controller_play_pause,R.id.icon_iv_voice })
        public void onClick(View view) {
            // Most cases first check ClickGuard.isFastClick and return early on a rapid repeat.
            // The TTS text button and the two voice play controls have no guard and depend on the
            // state flags instead.
            switch (view.getId()) {
                case R.id.lldetail_back://返回
                    if (ClickGuard.isFastClick()) return;
                    finish();
                    break;
                case R.id.img_btn_comment_publish://评论
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer://评论
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(false);
                    break;
                case R.id.img_detail_praise://点赞
                    if (ClickGuard.isFastClick()) return;
                    // A praise is sent only while isPraised is false. Once praised, showPriseBtn
                    // hides this button and shows the cancel one.
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle://取消点赞
                    if (ClickGuard.isFastClick()) return;
                    // priseOperator(false) sends nothing and only shows a toast.
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_share://分享
                    if (ClickGuard.isFastClick()) return;
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect://收藏
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle://取消收藏
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(false);
                    break;

                case R.id.layout_error://加载失败

                    if (ClickGuard.isFastClick()) return;
                    loadData();
                    break;

                case R.id.tv_detail_tts_play_pause_resume://语音播放

                    // Same start, pause and resume logic as ttsPlayController, without the voice
                    // bar's icon handling.
                    if (newsDetail == null || !isContentReady) return;
                    if (isTtsStarted) {
                        if (isTtsPlaying) {
                            LogUtil.d(TAG, TAG + "--tts - pause");
                            pauseTts();
                        } else {
                            LogUtil.d(TAG, TAG + "--tts - resume");
                            resumeTts();
                        }
                    } else {
                        LogUtil.d(TAG, TAG + "--tts - start paly");
                        currentSentenceIndex=0;
                        if (currentSentenceIndex <= ttsSentences.size() ) {
                            if(ttsSentences.size()>0)
                            {
                                LogUtil.d(TAG, TAG + ",currentTTSContent:" + currentTtsSentence);
                                playCurrentSentence();
                            }else {
                                layoutVoice.setVisibility(View.GONE);
                                stopTts();
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                            }

                        } else {
                            layoutVoice.setVisibility(View.GONE);
                            stopTts();
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                        }
                    }
                    break;
                case R.id.voice_layout_controller:
                    if (ClickGuard.isFastClick()) return;
                    // Closing the voice bar stops reading and resets the cursors, so the next play
                    // begins at the first sentence.
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();

                    break;
                case R.id.voice_layout_controller_play_pause:
                    // The icon animation and the play/pause image are switched to the state
                    // ttsPlayController is about to produce: playing becomes paused, paused
                    // becomes playing. When nothing has started, only ttsPlayController runs and
                    // the icon is left as it was.
                    if (newsDetail == null || !isContentReady) return;
                    if (isTtsStarted) {
                        if (isTtsPlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }

                    }
                    ttsPlayController();
                    break;
                case R.id.icon_iv_voice:
                    // Tapping the voice icon has the same effect as the voice bar's play/pause
                    // control.
                    if (newsDetail == null || !isContentReady) return;

                    if (isTtsStarted) {
                        if (isTtsPlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }

                    }
                    ttsPlayController();
                    break;
                default:
                    break;
            }
        }

        /**
         * 加载数据
         */
        public void loadData() {
            // The loader is created and attached to this activity as its view only once. Both the
            // detail request and the stat count request are issued on every call, including
            // retries from the error layout.
            if(newsLoader==null) {
                newsLoader = new EpaperDetailLoader(columnId,newsId,columnUrl,articleVersion);
                newsLoader.attachView(this);
            }
            newsLoader.loadDetail();

            newsLoader.loadStatCount(String.valueOf(newsId));
        }

        /**
         * 显示加载框
         * @param isLoading
         */
        @Override
        public void setLoading(boolean isLoading) {
            // Finishing a load paints the status bar white, and starting one switches it to light
            // mode. The indicator takes dialogColor, so it is transparent if this runs before
            // initView has set the colour.
            if(!isLoading){
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
            }else {
                StatusBarUtils.setLightMode(this);
            }
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean isLoad, Throwable e) {
            // The error layout is shown when isLoad is true and hidden otherwise. The error image
            // is desaturated (saturation 0) only in the grey theme, themeGray 1.
            layoutError.setVisibility(isLoad ? View.VISIBLE : View.GONE);

            //错误图灰度
            if(isLoad) {//加载失败才会应用主题滤镜
                if (themeData.themeGray == 1) {
                    ColorMatrix plus = new ColorMatrix();
                    plus.setSaturation(0);

                    ColorMatrixColorFilter paintFilter = new ColorMatrixColorFilter(plus);
                    errorIv.setColorFilter(paintFilter);
                }
            }
        }

        @Override
        public void showContentLayout(boolean isContent) {
            mLayoutNewDetal.setVisibility(isContent ? View.VISIBLE : View.GONE);
        }

        /**
         * 刷新新闻详情数据
         *
         * @param newsDetail
         */
        @Override
        public void refreshView(Object newsDetail) {
            // The argument is cast to NewsDetailResponse, so the loader must pass that type. A
            // null value skips the comment setup, but a template is still chosen and loaded.
            this.newsDetail = (NewsDetailResponse) newsDetail;

            if (this.newsDetail != null) {

                //评论按钮
                discussClosed = this.newsDetail.discussClosed;
                // discussClosed 1 hides the comment button and count with INVISIBLE, which keeps
                // their space in the bar. Otherwise the count is visible only when
                // isShowDiscussCount is "1", and its text is replaced only by a value other than
                // null, "null" or "0".
                if(discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                }else {
                    commontBtn.setVisibility(View.VISIBLE);
                    String isShowDiscussCount = getResources().getString(R.string.isShowDiscussCount);
                    if ("1".equals(isShowDiscussCount)) {
                        commentNumTV.setVisibility(View.VISIBLE);
                        if (this.newsDetail.countDiscuss != null && !"null".equals(this.newsDetail.countDiscuss)) {
                            if (!"0".equals(this.newsDetail.countDiscuss)) {
                                commentNumTV.setText("" + this.newsDetail.countDiscuss);
                            }
                        }
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }
            String basePath = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";

            // Food articles (type "65") and score articles (type "70") get fixed templates with no
            // parameters. Every other type uses news_detail.html with a query string.
            if (articleType != null && articleType.equals(FoodArticleType)) {
                templateUrl = basePath + "food_template.html";
            } else if (articleType != null && articleType.equals(ScoreArticleType)) {
                templateUrl = basePath + "content_template_gift.html";
            } else {
                String detailUrlNew = "",uid = "";
                Account accountInfo = getAccountInfo();
                // When logged in, the uid and nickname are added to the query. Without an account
                // both are left out.
                if (accountInfo != null) {
                    uid = String.valueOf(accountInfo.getUid());
                    detailUrlNew += "&uid=" + uid + "&uname=" + accountInfo.getNickName();
                }

                // netStatus is "WIFI" on Wi-Fi and "no" otherwise, which includes mobile data.
                String netStatus = "no";
                if (NetworkUtil.isWifi(activity)) {
                    netStatus = "WIFI";
                }

                ThemeData mThemeData = themeData;
                String themeColor = "";
                if (mThemeData != null && mThemeData.themeGray == 0) {
                    themeColor = mThemeData.themeColor.substring(1, mThemeData.themeColor.length());//去掉最前面的#10A7FF->10A7FF;
                }

                // thirdStatus is "1,1" when the WeChat platform is found and its client is valid,
                // and "0,1" otherwise. It reaches the page only inside fontTP, which is built only
                // when the font_name resource is set.
                String thirdStatus = "1,1";
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat != null) {
                    boolean isValidWecaht = wechat.isClientValid();
                    if (!isValidWecaht) {
                        thirdStatus = "0,1";
                    }
                } else {
                    thirdStatus = "0,1";
                }
                String fontTP = "";
                String fontName = getResources().getString(R.string.font_name);
                if (!StringUtils.isEmpty(fontName)) {
                    fontTP = "&fontName=" + getResources().getString(R.string.font_name) + "&thirdType=" + thirdStatus;
                }

                // Example result:
                // news_detail.html?type=1&<sid>&showvoice=1&netStatus=WIFI&uid=7&uname=<nickname>&themeColor=10A7FF&themeGray=0&placeVoice=...,
                // then fontTP if set. The sid resource is inserted exactly as it stands between
                // two & separators.
                templateUrl = basePath + "news_detail.html"
                        + "?type=1&"
                        + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                        + "&showvoice=" + activity.getString(R.string.isShowSpeechTSS)
                        + "&netStatus=" + netStatus
                        + detailUrlNew
                        + "&themeColor=" + themeColor
                        + "&themeGray=" + themeData.themeGray
                        + "&placeVoice=" + themeData.placeVoice
                        + fontTP;

            }
            LogUtil.d(TAG, TAG + "-TEMPLATE_URL-" + templateUrl);
            if (mWebView != null) {
                if (!StringUtils.isEmpty(templateUrl)) {
                    // The load is posted to the WebView's queue, so it runs on the UI thread after
                    // the current work. ServerAddress.rewrite is applied to the URL first, and the
                    // headers come from WebViewUtils.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(ServerAddress.rewrite(templateUrl), WebViewUtils.getHeaders(mWebView.getUrl()));
                        }
                    });

                }
            }
        }

        /**
         * 赞和评论数
         *
         * @param bean
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean bean) {
            // Server counts replace whatever initData or a praise response showed. A null bean
            // leaves both counters unchanged.
            if (bean != null) {
                commentNumTV.setText(String.valueOf(bean.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(bean.getCountPraise()));
            }
        }

        @Override
        public void showToast(String msg) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), msg);
        }
        /**
         * 进入评论页
         *
         * @param isOperate 是否发表评论 true：是 false：否
         *                  需要登录
         *                  要求绑定手机且未绑定时进入绑定页
         */
        public void gotoCommentActivity(boolean isOperate) {
            Intent intent = new Intent();
            // There are three outcomes. Without a login, the login screen opens with a toast. A
            // logged-in account with uType above 0 and no mobile number goes to phone binding when
            // isMustBingPhone is "1". Everyone else reaches CommentActivity, where isInput tells
            // it whether to open the input.
            if(readApp.isLogins) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isBingPhone", true);
                    extras.putBoolean("isChangePhone", false);
                    intent.putExtras(extras);
                    intent.setClass(activity, NewRegisterActivity2.class);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isOperate);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 3);//电子版文章类型为3
                    bundle.putInt("articleType", 0);
                    intent.putExtras(bundle);
                    intent.setClass(activity, CommentActivity.class);
                }
            }else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),activity.getResources().getString(R.string.please_login));
                intent.setClass(activity, NewLoginActivity.class);
            }
            startActivity(intent);

        }

        /**
         * 收藏操作，isCollect true：收藏，false：取消收藏
         *
         * @param isCollect
         */
        public void collectOperator(boolean isCollect) {
            // Adding stores the title, column, image and id under CommonArticleType, and shows the
            // cancel button only if the store reports success. Removing shows the plain button
            // again when removal succeeds, but the cancel toast appears either way.
            if (isCollect) {
                boolean flag = CollectManager.getInstance().addCollectWithColumn(newsTitle, columnId, imageUrl, "" + newsId, CommonArticleType);
                showCollectBtn(flag);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(flag ? R.string.base_save_success : R.string.base_save_fail));
            } else {
                boolean flag = CollectManager.getInstance().removeCollect("" + newsId);
                showCollectBtn(!flag);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_save_cancle));
            }
        }

        /**
         * 显示收藏操作按钮和状态
         *
         * @param isCollect
         */
        public void showCollectBtn(boolean isCollect) {
            // Shows the plain or cancel collect button, then tints the cancel button's pressed
            // icon with dialogColor on every call.
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

            Bitmap collectPressBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            collectPressBitmap = BitmapUtils.tintBitmap(collectPressBitmap,dialogColor);
            BitmapDrawable collectPressDrawable = new BitmapDrawable(collectPressBitmap);
            collectCancleBtn.setBackgroundDrawable(collectPressDrawable);
        }

        /**
         * 点赞操作，
         *
         * @param isPrise true：点赞，false：取消点赞
         */
        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                // Posts the praise event (fields from buildEventParams) to the fixed event
                // endpoint. Both callbacks cast their Object argument to String, so the request
                // layer must deliver strings.
                RequestManager.getInstance().postRequestWithParams(EpaperNewsDetailService.getEventUrl(), EpaperNewsDetailService.buildEventParams("" + newsId),new RequestCallback(){
                    @Override
                    public void onFail(Object error) {
                        handleFail((String) error);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        handleSuccess((String) response);
                    }

                    @Override
                    public void onStart() {

                    }

                    public void handleSuccess(String responses)
                    {
                        LogUtil.d("AAA", "prise-onSuccess:" + responses);
                        // The article is marked praised locally before the response is read, so
                        // that state holds even when the body cannot be parsed.
                        isPraised = PraiseModel.getInstance().addPraise("" + newsId);
                        showPriseBtn(isPraised);// 本地保存该新闻已经赞过
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                        // The countPraise value from a JSON body becomes the shown count. An empty
                        // body, or one that fails to parse or lacks the key, falls back to
                        // incrementing praiseCount, so 12 becomes 13. Action recording and
                        // analytics run only after a successful parse.
                        if (responses != null && !responses.equals("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(responses);
                                int coutPrise = jsonObject.getInt("countPraise");
                                praiseNumTV.setText(coutPrise + "");
                                ActionRecorder.getInstance().recordPraise(columnFullName,""+newsId);

                                // 点击点赞
                                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                                    // When use_news_analytics is on, the praise is reported with
                                    // the logged-in uid (or "" without a login) and the
                                    // /news_detail address of this article.
                                    String uid;
                                    if (readApp.isLogins) {
                                        uid = String.valueOf(getAccountInfo().getUid());
                                    } else {
                                        uid = "";
                                    }
                                    String absolute_url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                                    NewsAnalyticsUtils newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(activity);
                                    newsAnalyticsUtils.setBaseParams(uid, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(absolute_url) ? "" : absolute_url, getResources().getString(R.string.news_analytics_organization_id));
                                    newsAnalyticsUtils.sendPraise();
                                }

                            } catch (JSONException e) {
                                praiseNumTV.setText(++praiseCount + "");
                            }
                        } else {
                            praiseNumTV.setText(++praiseCount + "");
                        }

                    }

                    public void handleFail(String error)
                    {
                        // A failed request looks like a success on screen: the article is marked
                        // praised locally, the count rises by one and the success toast appears.
                        LogUtil.d(TAG, TAG + "-dealPrise-onFail:" + error);
                        isPraised = PraiseModel.getInstance().addPraise("" + newsId);
                        showPriseBtn(isPraised);//本地保存该新闻已经赞过
                        praiseNumTV.setText(++praiseCount + "");
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    }

                });
            } else {
                // 不支持取消点赞
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_dianzan_des));
            }
        }

        /**
         * 显示点赞操作按钮和状态
         *
         * @param isPrise
         */
        public void showPriseBtn(boolean isPrise) {
            // Shows the plain or cancel praise button, then tints the cancel button's pressed icon
            // with dialogColor on every call.
            praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);
            Bitmap praisePressBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            praisePressBitmap = BitmapUtils.tintBitmap(praisePressBitmap,dialogColor);
            BitmapDrawable praisePressDrawable = new BitmapDrawable(praisePressBitmap);
            praiseCancleBtn.setBackgroundDrawable(praisePressDrawable);
        }

        /**
         * 分享操作
         */
        public void shareShow() {

            LogUtil.i("EpaperDetailShareShow", "" + newsTitle + detailUrl);

            // Shares the /epaper_detail address, while analytics report the /news_detail one. The
            // share statistics are tagged before the share panel opens.
            String shareUrl = AppConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

            // An empty abstract is replaced by share_left_text, app_name and share_right_text
            // joined together. The result is kept in newsAbstract and reused by later shares.
            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = this.getResources().getString(R.string.share_left_text) + this.getResources().getString(R.string.app_name) + this.getResources().getString(R.string.share_right_text);
            }

            ShareHelper.getInstance(this).setStatParams("", "" + newsId, "0", "3");//3为电子报
            ShareHelper.getInstance(this).showShare(newsAbstract, newsTitle, "", imageUrl, shareUrl, mWebView);

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String uid;
                if (readApp.isLogins) {
                    uid = String.valueOf(getAccountInfo().getUid());
                } else {
                    uid = "";
                }
                String absolute_url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

                NewsAnalyticsUtils newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(activity);
                newsAnalyticsUtils.setBaseParams(uid, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(absolute_url) ? "" : absolute_url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.sendForward();
            }
        }

        /**
         * 记录阅读历史
         */
        private void recordReadHistory() {
            // The read is recorded only when BehaviorCheck reports recording as enabled for this
            // context.
            if (BehaviorCheck.isEnabled(activity)) {
                BehaviorCheck.recordRead(activity, newsId);
            }
        }

        /**
         * 打开一条链接新闻的详情
         */
        private void openLinkNewsDetail() {
            // Reads newsId, newsTitle and imageUrl from the fields, which is why the adv_detail
            // branch swaps the ad's values in around the call. The target screen gets article_type
            // "8" and discussClosed 1.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putInt("discussClosed", 1);
            intent.putExtras(bundle);
            intent.setClass(activity, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            activity.startActivity(intent);
        }

        public void onItemClick(View view) {

        }

        /**
         * Set in initView from isShowSpeechTSS. prepareTtsContent builds the reading lists only
         * when this is true and a synthesizer exists.
         */
        private boolean isTtsEnabled = false;
        /**
         * Set by pauseTts, resumeTts and stopTts and by the synthesizer callbacks. The play
         * controls decide between pause and resume from it.
         */
        private boolean isTtsPlaying = false;
        /**
         * Cleared at the start of prepareTtsContent and set at its end. The play controls do
         * nothing while it is false.
         */
        private boolean isContentReady;
        /**
         * Overwritten in initView by the tts_voice_name resource and again in applyTtsParams by
         * the stored voice preference.
         */
        private String voiceName = "vixm";
        private int bufferPercent = 0;
        private int speakPercent = 0;
        /**
         * Nothing here changes it from "cloud", so applyTtsParams takes the online branch.
         */
        private String engineType = "cloud"; // 语音引擎类型
        private List<String> paragraphs = new ArrayList<>(); // 存放文章段落的列表
        /**
         * getTTSText adds to this list and to ttsSentenceBeans together, so index j refers to the
         * same sentence in both; highlightCurrentSentence depends on that.
         */
        private List<String> ttsSentences = new ArrayList<>(); // 存放朗读语句的列表
        private List<StringPair> ttsSentenceBeans = new ArrayList<>(); // 存放当前语句以及对应段落下标

        /**
         * Text being read. playCurrentSentence takes it from ttsSentences, and
         * highlightCurrentSentence searches for it in the beans and paragraphs.
         */
        private String currentTtsSentence = null;
        private int currentSentenceIndex = 0; // 当前语句序号
        /**
         * Index of the p element to highlight, taken from the matching StringPair. stopTts resets
         * it to 0.
         */
        private int currentParagraphIndex = 0; // 当前段落序号
        private int ttsCursor = 0;
        private int paragraphSearchFrom = 0; // 查询下一个语句所属段落的开始位置
        private int sentenceSearchFrom = 0; // 查询下一个语句的开始位置

        private boolean ttsFlag = false;
        private int ttsCounter = 0;
        private int progressMax = 100;
        private int ttsIndexOffset = 0;

        /**
         * Created with the activity on the main thread. It is used for the delayed first-use hint
         * hide and for cancelling that delay.
         */
        private Handler handler = new Handler();
        private InitListener initListener = new InitListener() {
            @Override
            public void onInit(int code) {
                LogUtil.e(TAG, "InitListener init() code = " + code);
                // Any non-zero initialisation code from the synthesizer is shown to the user with
                // the code attached; 0 passes silently.
                if (code != 0) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "初始化失败,错误码：" + code);
                }
            }
        };
        /**
         * These callbacks drive the flags and the button text: begin and resume mean playing,
         * pause means not playing. Buffer and speak percentages are only stored or logged.
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                LogUtil.d(TAG, TAG + "--tts - start - play-mTtsListener");
                isTtsStarted = true;
                isTtsPlaying = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onSpeakPaused() {
                LogUtil.d(TAG, TAG + "--tts - start - pause-mTtsListener");
                isTtsPlaying = false;
                setPlayPauseText(getResources().getString(R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                LogUtil.d(TAG, TAG + "--tts - start - resume-mTtsListener");
                isTtsPlaying = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                bufferPercent = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
                speakPercent = percent;
                LogUtil.d(TAG, TAG + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                // When a sentence finishes without error, its highlight is removed and the next
                // sentence starts. After the last one, for example index 2 of three sentences, the
                // index reaches 3 and the cursors reset, the voice bar closes and reading stops.
                // On an error, its description is shown and no next sentence starts.
                if (error == null) {
                    LogUtil.d(TAG, TAG + ",onCompleted-currentIndexP:" + currentSentenceIndex + " ,sum: " + (paragraphs.size() - 1));

                    clearTtsHighlight();
                    currentSentenceIndex++;
                    if (currentSentenceIndex <= ttsSentences.size() - 1) {
                        //------------播放下一句--------
                        playCurrentSentence();

                    } else {
                        isTtsStarted = false;
                        paragraphSearchFrom = 0;
                        sentenceSearchFrom = 0;
                        setPlayPauseText(getResources().getString(R.string.detail_playing));

                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // Cleared after every completion. When a next sentence was started, its
                // onSpeakBegin sets the flag back to true.
                isTtsStarted = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };

        /**
         * 开始播放(朗读)当前语句
         */
        private void playCurrentSentence() {
            // Blank sentences are skipped by recursion: with "A。", " " and "B。" at index 1, it
            // moves to 2 and speaks "B。". Running past the end hides the voice bar, stops reading
            // and shows the no-content toast.
            if (currentSentenceIndex <= ttsSentences.size() - 1) {
                currentTtsSentence = ttsSentences.get(currentSentenceIndex);
                if (currentTtsSentence != null && StringUtils.isEmpty(currentTtsSentence.trim())) {
                    currentSentenceIndex++;
                    playCurrentSentence();
                } else {
                    LogUtil.d(TAG, TAG + "-TTS-Play-Text:" + currentTtsSentence);
                    speak(currentTtsSentence);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * 进行语音合成
         *
         * @param content 要合成的文本
         */
        private void speak(String content) {
            // Html.fromHtml strips tags and decodes entities before synthesis. Highlighting
            // happens only when startSpeaking returns 0, so a rejected start leaves the page
            // unmarked. Without a synthesizer, a failure toast appears.
            if (speechSynthesizer != null) {
                int code = speechSynthesizer.startSpeaking(Html.fromHtml(content).toString(), synthesizerListener);//让合成器读文本内容，合成语音流
                if (code == 0) {
                    //合成开始成功，高亮显示当前朗读内容
                    highlightCurrentSentence();
                }

            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }


        /**
         * 停止播放
         */
        private void stopTts() {
            // Resets the sentence, paragraph and search cursors, so the next start reads from the
            // first sentence and the highlight search starts over. isTtsPlaying and the button
            // text are reset only when a synthesizer exists.
            isTtsStarted = false;

            currentSentenceIndex = 0;
            currentParagraphIndex = 0;
            paragraphSearchFrom = 0;
            sentenceSearchFrom = 0;
            clearTtsHighlight();

            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                isTtsPlaying = false;
                setPlayPauseText(getResources().getString(R.string.detail_playing));
            }

        }

        /**
         * 暂停播放
         */
        private void pauseTts() {
            // The flag and the button text are set right away, without waiting for the listener;
            // onSpeakPaused later sets the flag again along with its own button text.
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                isTtsPlaying = false;
                setPlayPauseText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * 恢复播放
         */
        private void resumeTts() {
            // Same pattern as pauseTts: the playing flag and the pause label are set at once, and
            // onSpeakResumed repeats them.
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                isTtsPlaying = true;
                setPlayPauseText(getResources().getString(R.string.detail_pause));
            }
        }


        /**
         * 修改播放暂停按钮文本
         */
        private void setPlayPauseText(final String text) {
            // Posted with runOnUiThread, so it can be called from the synthesizer callbacks as
            // well as from UI code.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        /**
         * 动态应用TTS参数配置
         */
        private void applyTtsParams() {
            // Clearing "params" first drops earlier settings. Speed, pitch and volume are read as
            // strings with "50" as the default.
            if (speechSynthesizer != null) {
                // 清空参数
                speechSynthesizer.setParameter("params", null);
                // 引擎类型
                if (engineType.equals("cloud")) {
                    // 设置在线合成发音人
                    speechSynthesizer.setParameter("engine_type", "cloud");
                    voiceName = ttsPrefs.getString("voice_name_preference", voiceName);
                    LogUtil.d(TAG, TAG + "-voicer:" + voiceName);
                    speechSynthesizer.setParameter("voice_name", voiceName);
                    //设置合成语速
                    String speedFactor = ttsPrefs.getString("speed_preference", "50");
                    speechSynthesizer.setParameter("speed", speedFactor);
                    //设置合成音调
                    String pitchFactor = ttsPrefs.getString("pitch_preference", "50");
                    speechSynthesizer.setParameter("pitch", pitchFactor);
                    //设置合成音量
                    String volumeFactor = ttsPrefs.getString("volume_preference", "50");
                    speechSynthesizer.setParameter("volume", volumeFactor);
                } else {
                    speechSynthesizer.setParameter("engine_type", "local");
                    // 设置本地合成发音人为空
                    speechSynthesizer.setParameter("voice_name", "");
                }
                //设置播放器音频流类型
                String stream = ttsPrefs.getString("stream_preference", "3");
                // The stream type and the audio focus request are set for both engine branches.
                speechSynthesizer.setParameter("stream_type", stream);
                // 设置播放合成音频时请求音频焦点
                speechSynthesizer.setParameter("request_audio_focus", "true");

                // 设置音频保存格式和路径
                speechSynthesizer.setParameter("audio_format", "wav");
                // The synthesized audio is saved as WAV at msc/tts.wav on external storage.
                speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }

        // js 获取处理TTS文本
        public class TtsJsInterface {
            /**
             * Exposed to page JavaScript as tts_text.getTTSText. WebView calls it on a background
             * thread, so the work is posted with runOnUiThread before the shared lists are
             * touched.
             */
            @JavascriptInterface
            public void getTTSText(final String content) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, TAG + "-get Js TTS Text-" + content);
                        //分割文章句子以分号、句号、感叹号、问号为依据
                        Pattern pattern = Pattern.compile("[;。？！?!]");
                        // The page script joins paragraphs with "&&", so splitting on it restores
                        // them in page order; index i matches the p element's position.
                        String[] paraArr = content.split("&&");//js把段落按照“&&”拼接，这里按段落分割
                        if (paraArr != null && paraArr.length > 0) {
                            for (int i = 0; i < paraArr.length; i++) {
                                String str = paraArr[i];//取出段落内容

                                //段落细分成若干语句，结尾配上分隔符
                                Matcher matcher = pattern.matcher(str);
                                // Pattern.split removes the delimiters and drops trailing empty
                                // pieces, while matcher.find walks the same delimiters in order,
                                // so piece j gets back the j-th delimiter. "你好。今天晴！" splits into
                                // "你好" and "今天晴", which become "你好。" and "今天晴！". For "A;B" the
                                // last piece has no delimiter left and stays "B".
                                String[] strSingleArr = pattern.split(str);//按照pattern拆分段落
                                if (strSingleArr.length > 0) {
                                    for (int j = 0; j < strSingleArr.length; j++)//对每句原始语句取出
                                    {
                                        if (matcher.find()) {
                                            strSingleArr[j] = strSingleArr[j] + matcher.group();//补回该句的分隔符号
                                        }
                                    }
                                }
                                if (strSingleArr.length > 0) {
                                    for (int j = 0; j < strSingleArr.length; j++) {
                                        String strttsSingle = null;
                                        if (strSingleArr[j] != null) {
                                            strttsSingle = strSingleArr[j].trim();
                                        }

                                        if (strttsSingle != null && !StringUtils.isEmpty(strttsSingle.trim())) {
                                            LogUtil.d(TAG, TAG + "-strttsSingle:" + strttsSingle);
                                            // Each non-blank sentence is stored with its paragraph
                                            // number i as text, which highlightCurrentSentence
                                            // later uses to pick the p element.
                                            StringPair stringPair = new StringPair(i + "", strttsSingle);
                                            ttsSentences.add(strttsSingle);
                                            ttsSentenceBeans.add(stringPair);
                                        }
                                    }
                                }
                                LogUtil.d(TAG, TAG + "-strtts:" + str);
                                // The untrimmed paragraph text is appended to paragraphs after any
                                // entries that prepareTtsContent placed there.
                                paragraphs.add(str);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Returning false leaves every touch to the WebView's own handling.
         */
        @Override
        public boolean onTouch(final View view, MotionEvent event) {

            return false;
        }

        /**
         * Distances in pixels between the first two pointers, recorded when the second finger goes
         * down and when one of two fingers lifts.
         */
        private double pinchStartDistance = 0; // 捏合动作的手指开始点的距离
        private double pinchEndDistance = 0; // 捏合或张开动作的手指结束点的距离
        /**
         * Labels for the toast, matched to fontSizeCodes by index.
         */
        private String fontSizeLabels[] = new String[]{"小", "中", "大", "超大"};
        /**
         * Codes passed to the page's zoomFont. Indexes 0 to 3 are what detailFontSize stores.
         */
        private String fontSizeCodes[] = new String[]{"sm", "md", "lg", "hg"};
        public static int fontSizeZoomRange = 5;// 字体缩放范围
        /**
         * Copied from the article in refreshView; a value of 1 hides the comment controls.
         */
        private int discussClosed = 0;//讨论
        //功能：双指缩放调整字体大小
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // A two-finger pinch changes the article font by one step when the fingers lift. The
            // event is still passed to super, so the WebView scrolls and clicks as usual.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN://除第一个手指以外的手指的按下事件
                    if (event.getPointerCount() == 2) {
                        pinchStartDistance=fingerDistance(event);//get distance between two finger
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP://除最后一个手指抬起时的事件
                    if (event.getPointerCount() == 2) {
                        pinchEndDistance=fingerDistance(event);//get distance between two finger
                        LogUtil.i("ACTION_POINTER_UP", pinchStartDistance + " : " + pinchEndDistance + " :" + (pinchEndDistance - pinchStartDistance));

                        String migFontSize = mCache.get("detailFontSize");
                        // A missing or non-numeric stored size counts as index 1, "md".
                        int indexFontSize = Integer.parseInt(StringUtils.isNumeric(migFontSize) ? migFontSize : "1");

                        // The spread must change by more than 100 px. For example, a start of 200
                        // and an end of 350 gives +150, so index 1 becomes 2, "lg" is applied, the
                        // toast shows "大" and "2" is stored. At index 3 or 0 only the limit toast
                        // appears.
                        if ((pinchEndDistance-pinchStartDistance)>100) {
                            //zoom in
                            if (indexFontSize < 3) {
                                indexFontSize++;
                                zoomWebFont(fontSizeCodes[indexFontSize]);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[indexFontSize]);
                                mCache.put("detailFontSize", indexFontSize + "");
                            } else if (indexFontSize == 3) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_big));
                            }

                        } else if ((pinchEndDistance-pinchStartDistance)<-100) {
                            //zoom out
                            if (indexFontSize > 0) {
                                indexFontSize--;
                                zoomWebFont(fontSizeCodes[indexFontSize]);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_size) + fontSizeLabels[indexFontSize]);
                                mCache.put("detailFontSize", indexFontSize + "");
                            } else if (indexFontSize == 0) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.base_font_small));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }

        /**
         * Calls the page's zoomFont with a code such as "lg". It does nothing once onDestroy has
         * cleared mWebView.
         */
        private void zoomWebFont(String fontSizeCode) {
            String jsString = "javascript:zoomFont('" + fontSizeCode + "')";
            if (mWebView != null) {
                mWebView.loadUrl(jsString,WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Euclidean distance between pointers 0 and 1; for example, differences of 30 and 40 px
         * give 50.
         */
        private double fingerDistance(MotionEvent event) {//get distance between two finger
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);// 两指之间的距离
        }
        /**
         * Set when the page asks for a login check and cleared when postUserInfoToWebView runs.
         */
        public boolean isLoginReturn = false;



        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


            // When use_news_analytics is on, entering the article is reported with the uid (or ""
            // without a login) and the /news_detail address.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String uid;
                if (readApp.isLogins) {
                    uid = String.valueOf(getAccountInfo().getUid());
                } else {
                    uid = "";
                }
                String absolute_url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

                NewsAnalyticsUtils newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(activity);
                newsAnalyticsUtils.setBaseParams(uid, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(absolute_url) ? "" : absolute_url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.sendComeIn();
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // The leave event is reported first, then the loader is detached so it no longer holds
            // this activity.
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String uid;
                if (readApp.isLogins) {
                    uid = String.valueOf(getAccountInfo().getUid());
                } else {
                    uid = "";
                }
                String absolute_url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);

                NewsAnalyticsUtils newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(activity);
                newsAnalyticsUtils.setBaseParams(uid, "", "", "", String.valueOf(newsId), StringUtils.isEmpty(absolute_url) ? "" : absolute_url, getResources().getString(R.string.news_analytics_organization_id));
                newsAnalyticsUtils.sendLeave();
            }
            if (newsLoader != null) {
                newsLoader.detachView();
            }
            // Child views are removed before destroy. The field is then nulled, so later calls
            // that check mWebView skip their work.
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                speechSynthesizer.destroy();
            }
            // Undoes the EventBus registration made in initView; the service started there is
            // stopped next.
            EventBus.getDefault().unregister(this);
            //停止服务
            stopService(new Intent(EpapaerNewsDetailActivity.this,EpaperNewsDetailService.class));

        }

        @Override
        public void onBackPressed() {
            // super already finishes the activity; the extra finish call leaves the same result.
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Builds the form fields for a praise event: sid from post_sid, id as the article id text,
     * type "0" and eventType "2".
     */
    private static HashMap buildEventParams(String aidStr) {
        HashMap hashMap = new HashMap();
        hashMap.put("sid", ReaderApplication.getInstace()
                .getResources().getString(R.string.post_sid));
        hashMap.put("id", aidStr);
        hashMap.put("type", "0");
        hashMap.put("eventType", "2");
        return hashMap;
    }

    /**
     * Returns the fixed endpoint that praise events are posted to; unlike the WebView loads, it
     * does not go through ServerAddress.rewrite.
     */
    private static String getEventUrl() {
        return "https://h5.news-service.example/api/event";
    }
}
