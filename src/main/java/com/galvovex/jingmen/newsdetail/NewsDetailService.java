/*
 * Shows one news article in a WebView that loads a local HTML template, talks to the page through
 * javascript: calls and a tts_text bridge, and turns the page's navigation URLs into image, video,
 * login, payment, comment, subscription, mall and related-article screens. The outer Service holds
 * no state: the nested activity starts it in initView and stops it in onDestroy, and static
 * helpers build the request addresses and fields the activity sends. Read-aloud runs sentence by
 * sentence on SpeechSynthesizer with in-page highlighting. Audio files play through AudioService,
 * steered by sticky EventBus events and static AudioService fields.
 */
package com.galvovex.jingmen.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.VideoViewActivity;
import com.galvovex.jingmen.analytics.NewsAnalyticsUtils;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.comment.ui.CommentActivity;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.BaseWebChromeClient;
import com.galvovex.jingmen.common.BaseWebViewClient;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.jifenMall.MallUrlCallback;
import com.galvovex.jingmen.jifenMall.MallUrlPresenter;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.jingmen.newsdetail.bean.StringPair;
import com.galvovex.jingmen.newsdetail.model.AudioDurationEvent;
import com.galvovex.jingmen.newsdetail.model.AudioMessageEvent;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.newsdetail.model.ImageArticleInfo;
import com.galvovex.jingmen.newsdetail.model.NewsDetailEvent;
import com.galvovex.jingmen.newsdetail.model.PraiseModel;
import com.galvovex.jingmen.newsdetail.service.AudioService;
import com.galvovex.jingmen.newsdetail.view.ArticleDetailView;
import com.galvovex.jingmen.pay.ui.MyPayCommentActivityK;
import com.galvovex.jingmen.pay.ui.PayUserListPopupWindow;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.util.AnimationUtil;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;
import com.pingplusplus.android.PingppLog;
import com.pingplusplus.libone.PaymentHandler;
import com.pingplusplus.libone.PingppOne;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
 * A started-only service with no work of its own. NewsDetailActivity starts it in initView and
 * stops it in onDestroy, so whether it is running tracks whether a detail screen is alive. The
 * static helpers below build the endpoints and form fields the activity sends.
 */
public class NewsDetailService extends Service {

    /**
     * Returns null, so binding is refused and the service can only be started and stopped.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only logs the start id. START_NOT_STICKY means the system does not recreate the service
     * after killing the process; the next detail screen starts it again in initView.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return Service.START_NOT_STICKY;
    }

    /**
     * This override and the lifecycle overrides after it only call through to Service; nothing is
     * allocated or released here.
     */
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

    /**
     * Builds the GET address used to look up a linked article's type. The sid string resource is
     * appended right after the '?' and no key is added here, so the resource must carry its own
     * key=value text. The id follows as aid, so newsId 123 gives an address ending in
     * '?<sid>&aid=123'.
     */
    private static String buildArticleUrl(int newsId) {
        String fullUrl =
                "https://h5.newaircloud.com/api/getArticle?"
                        + ReaderApplication.getInstace().getResources().getString(R.string.sid);

        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(fullUrl).append("&aid=").append(newsId);
        return urlBuffer.toString();
    }
    /**
     * Form fields for the praise event that priseOperator posts to eventUrl: the post_sid
     * resource, the article id as a string, and the fixed values type 0 and eventType 2. A new
     * raw-typed map is built on each call.
     */
    private static HashMap buildPostParams(String paramId){
        HashMap params=new HashMap();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id",paramId);
        params.put("type","0");
        params.put("eventType","2");
        return params;
    }
    /**
     * Derives the payment-creation endpoint by deleting 'api/' from the base and appending the
     * payment path. String.replace removes every occurrence and the base holds exactly one, so
     * '<host>/api/' becomes '<host>/payApi/createPayment'. startPayment passes the result to
     * PingppOne.showPaymentChannels.
     */
    private static String payCreateUrl(){
        String apiBaseUrl="https://h5.newaircloud.com/api/";
        apiBaseUrl = apiBaseUrl.replace("api/", "");
        return apiBaseUrl+"payApi/createPayment";
    }
    /**
     * Fixed endpoint for the praise event posted in priseOperator; that request is sent with no
     * callback.
     */
    private static String eventUrl(){
        return "https://h5.newaircloud.com/api/event";
    }

    /**
     * Article detail screen. BaseActivity hooks feed it: readArguments fills the ids and titles,
     * initView builds the WebView, TTS and themed buttons, and initData applies cached collect and
     * praise state and asks NewsDetailPresenter for content. The presenter answers through the
     * ArticleDetailView methods. refreshView then picks and loads the local template, and from
     * there the page drives the screen by navigating to special URLs that shouldOverrideUrlLoading
     * catches.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements View.OnTouchListener, ArticleDetailView {
        /**
         * Article type codes, compared as strings. refreshView checks FoodArticleType and
         * ScoreArticleType to choose a template, and collectOperator passes CommonArticleType to
         * CollectManager with each collected item.
         */
        public static final String VoteArticleType = "69";
        public static final String ScoreArticleType = "70";
         public static final String CommonArticleType = "63";
         public static final String ActivityArticleType = "64";
         public static final String FoodArticleType = "65";
         public static final String CommonVideoType = "71";
         /**
          * Static, so one value is shared by every instance; refreshView overwrites it before each
          * load.
          */
         private static String templateUrl = "";
         /**
          * Created in code by initView rather than inflated, then added to the container;
          * onDestroy removes it and blanks it. Every javascript: call in this class goes through
          * it.
          */
         public WebView mWebView;
        /*
             * 正文文章id
             */
         private int newsId;
         /**
          * Column name handed to the analytics, share-report, praise and collect recorders and to
          * the comment screen.
          */
         public String columnFullName;
         /*
             * 正文文章的columnid
             */
         public int columnID;
         /**
          * Compared in refreshView. The food or gift type selects its own template; any other
          * value, null included, builds the news_detail template with the full query string.
          */
         public String articleType;
         private String columnUrl;
         private String newsTitle;
         private String newsAbstract;
         private String picUrl;
         private String shareSuffix;
         private String audioUrl;
        /**
         * Static key passed to SignUtil.sign when startPayment signs the payment's custom
         * parameters.
         */
        private static String signKey = "";
         private ArrayList<HashMap<String, String>> itemList = new ArrayList<>();
         /** 讨论组是否关闭（1为关闭） */
         private int discussClosed=0;
         /**
          * Set when onReceivedError shows the error layout, and cleared when the error layout is
          * tapped to retry.
          */
         private boolean errorShown = false;
         private boolean isPendingLoad = false;
         /**
          * Passed unchanged from the launch arguments to NewsDetailPresenter's constructor.
          */
         private String articleVersion = "";
         /**
          * Finger spacing in pixels at the start and end of a two-finger gesture, sampled in
          * dispatchTouchEvent. The difference between the two decides whether the font grows or
          * shrinks.
          */
         private double startDistance = 0;
         private double endDistance = 0;
        public static int fontSizeZoomRange = 5;
        /**
         * Parallel arrays indexed by the cached detailFontSize value, 0 to 3. The value at an
         * index is passed to the page's zoomFont and the label at the same index goes into the
         * toast. Index 1 is used when nothing valid is cached.
         */
        private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};
        private String[] fontSizeValues = new String[]{"sm", "md", "lg", "hg"};
        /**
         * Column logo forwarded to the subscription detail screen opened from the page.
         */
        private String logoUrl = "";
         /**
          * Launch flag copied into the news_detail template query as isactive.
          */
         private int isActive = 0;
         /**
          * Whether AudioService audio is taken to be playing. It starts true, is flipped by every
          * play and pause toggle, and is sent as isPlaying in the leave-page event from onDestroy.
          */
         private boolean isAudioPlaying = true;
         /**
          * Main-thread handler that runs hideTipsRunnable two seconds after the first page load.
          */
         private Handler tipsHandler = new Handler();
         /**
          * Set in initView when the isShowSpeechTSS resource is exactly '1'. When it is false no
          * synthesizer is created and the TTS controls do nothing.
          */
         private boolean ttsEnabled = false;
         /**
          * True while a read-aloud run is under way, whether sounding or paused. onSpeakBegin sets
          * it; stopTts and the end of onCompleted clear it, and the next sentence's onSpeakBegin
          * sets it again.
          */
         private boolean isSpeaking;
         /**
          * False while updateTtsLayout runs and true afterwards. ttsPlayController ignores taps
          * until it is true and detailResponse is set.
          */
         private boolean isPageReady;
         /**
          * True only while speech is sounding. Together with isSpeaking it gives three states:
          * idle (both false), playing (both true) and paused (speaking but not playing).
          */
         private boolean isTtsPlaying = false;
         /**
          * The tts_setting preferences that configureTts reads for voice, speed, pitch, volume and
          * stream.
          */
         private SharedPreferences ttsPrefs;
         /**
          * Default voice. initView replaces it with the tts_voice_name resource, and configureTts
          * then replaces that with any voice_name_preference saved in ttsPrefs.
          */
         private String voiceName = "vixm";
         /**
          * Chooses what the voice bar controls: true means AudioService audio, false means TTS.
          * The play and pause handlers branch on it before anything else.
          */
         private boolean isAudioLoaded;
         private int bufferPercent = 0;
         private int speakPercent = 0;
         /**
          * Engine choice for configureTts. 'cloud' applies the cloud parameters and preferences;
          * any other value selects the local engine with no voice.
          */
         private String ttsEngine = "cloud";
         private NewsSimpleDetail simpleDetail;
         /**
          * Theme color computed once in initView. It tints the bottom icons, count texts, loading
          * indicator and dialog buttons.
          */
         public int dialogColor;
         /**
          * Created in initView only when ttsEnabled is true; every method that drives speech
          * checks it for null first.
          */
         private SpeechSynthesizer ttsSynthesizer;
         /**
          * Text blocks of the article. The tts_text bridge appends each non-empty block here, and
          * updateTtsLayout may replace the whole list with StringUtils.splitText of the response
          * content. highlightTtsText searches this list for the sentence being spoken.
          */
         private List<String> ttsParagraphs = new ArrayList<String>();
         /**
          * Sentences in speaking order, as produced by the bridge. ttsSegmentBeans is filled in
          * the same loop, so the two lists have the same size and order. Each pair holds the
          * sentence and the index of the ttsSplitTexts block it came from.
          */
         private List<String> ttsSegments = new ArrayList<String>();
         private List<StringPair> ttsSegmentBeans = new ArrayList<StringPair>();
         /**
          * Raw blocks from the last bridge call, split on '&&'. highlightTtsText wraps
          * ttsSplitTexts[ttsParagraphIndex] in the page, so the block indexes stored in
          * ttsSegmentBeans refer to this array.
          */
         private String[] ttsSplitTexts;
         /**
          * Sentence currently handed to the synthesizer; highlightTtsText matches it against
          * ttsSegmentBeans and ttsParagraphs.
          */
         private String currentTtsText = null;
         /**
          * Index into ttsSegments of the sentence being spoken. onCompleted advances it; stopTts
          * and a fresh start reset it to 0.
          */
         private int ttsIndex = 0;
         /**
          * Index into ttsSplitTexts of the block highlighted in the page. It keeps its previous
          * value when no match is found for a sentence.
          */
         private int ttsParagraphIndex = 0;
         private int ttsSpeakIndex = 0;
         /**
          * Resume points for highlightTtsText's two searches. Each search starts at the last
          * matching segment and block instead of at 0, so a sentence that repeats later in the
          * article matches the later occurrence. stopTts resets both.
          */
         private int ttsParagraphCursor = 0;
         private int ttsSegmentCursor = 0;
         private boolean isPaying =false;
        /*
         当前正在播放的txt的位置
         */
         private int ttsCurrentProgress = 0;
         private int ttsMaxProgress =100;
         private int ttsHighlightCount = 0;
         /**
          * Praise amount as a decimal string such as '0.66'. refreshView and showPayDialog replace
          * it with the response's praiseAmount, and the confirmed dialog input replaces it again.
          * startPayment converts it to integer hundredths.
          */
         private String payAmount = "0.66";
         /**
          * Praise description; refreshView replaces it with the response's praiseDescription.
          */
         private String praiseText = "\u89c9\u5f97\u4e0d\u9519\uff0c\u8d5e\u8d4f\u4e00\u4e0b~\uff01";
         /**
          * Guards showPayPopup. It is false while the pay-user list is on screen and the popup's
          * dismiss listener sets it back to true, so repeated taps do not stack popups.
          */
         private boolean isPayPopupIdle=true;
         /**
          * Digits-and-dots pattern, compiled again on every keystroke by the amount filter in
          * showPayDialog.
          */
         private Pattern amountPattern;
         /**
          * Set once this screen has started or toggled AudioService audio. onDestroy posts the
          * leave-page event only when it is set, and a close event resets it.
          */
         private boolean audioPlayed=false;
         /**
          * Toggled by each clientplayaudio call for the audio already loaded in AudioService; true
          * means the last toggle was a pause.
          */
         private boolean audioPaused=false;
         /**
          * Title of the article whose audio AudioService reports. Taps on the audio title are
          * ignored when it equals this page's title.
          */
         private String nextNewsTitle;
         /**
          * The application object cast to ThemeData. themeGray selects the palette: 1 is grey, 0
          * is the custom themeColor, and any other value is the default theme color. initView
          * turns 0 with no color into 2.
          */
         private ThemeData themeData=(ThemeData)ReaderApplication.applicationContext;
         /**
          * Logs the synthesizer's init code and, whenever the code is not 0, shows the init-error
          * string followed by the code.
          */
         private InitListener ttsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                LogUtil.i(TAG, "InitListener init() code = " + code);

                if (code != 0) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.live_init_error) + code);
                }
            }
        };
         /**
          * Synthesizer callbacks that keep isSpeaking, isTtsPlaying and the button text in step
          * with the engine. onCompleted chains the next sentence, so an article is read one
          * segment at a time.
          */
         private SynthesizerListener ttsListener = new SynthesizerListener() {

            @Override
            public void onSpeakBegin() {
                LogUtil.d(TAG, TAG + "--tts - start - play-mTtsListener");
                isSpeaking = true;
                isTtsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));

            }

            @Override
            public void onSpeakPaused() {
                LogUtil.d(TAG, TAG + "--tts - start - pause-mTtsListener");
                isTtsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_going));

            }

            @Override
            public void onSpeakResumed() {
                LogUtil.d(TAG, TAG + "--tts - start - resume-mTtsListener");
                isTtsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                bufferPercent = percent;
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                speakPercent = percent;
                LogUtil.d(TAG, TAG + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {

                // A clean finish removes the page highlight and moves to the next sentence. Past
                // the last sentence the run ends: cursors reset, the button text is restored, the
                // voice bar is hidden and stopTts is called, which also sets ttsIndex back to 0
                // for the next start.
                if (error == null) {
                    LogUtil.d(TAG, TAG + ",onCompleted-currentIndexP:"+ttsIndex+" ,sum: "+(ttsParagraphs.size() - 1));

                    clearTtsHighlight();
                    ttsIndex++;
                    if (ttsIndex <= ttsSegments.size() - 1) {
                        palyNextTtsSegment();

                    } else {
                        isSpeaking = false;
                        ttsParagraphCursor = 0;
                        ttsSegmentCursor = 0;
                        setTtsButtonText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                } else if (error != null) {
                    // On an error the description is shown and ttsIndex is not advanced. Because
                    // isSpeaking is cleared below, the next tap on play starts again from the
                    // first sentence.
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // Cleared after every sentence, even when another one has just been queued;
                // onSpeakBegin for that sentence sets it again.
                isSpeaking = false;
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        };

         /**
          * Article map of the audio AudioService is playing. It comes from getAudioDuration, or is
          * built on the first title tap from AudioService.detailResponse, and is passed to
          * onClickArticleTitle.
          */
         private HashMap<String, String> audioNewsMap;

		 /**
		  * Starts a Ping++ payment for the current payAmount. Channels come from the
		  * comma-separated payChannel of the cached config; when there are none, a toast is shown
		  * and nothing else happens. The request body holds order_no, the amount in integer
		  * hundredths and a signed custom_params object, and is handed with payCreateUrl to
		  * PingppOne.showPaymentChannels. Result code 1 calls the page's postPaySuccess and opens
		  * the success dialog; other codes show a toast.
		  */
		 private void startPayment() {
            Double price = Double.parseDouble(payAmount);
            // BigDecimal.valueOf goes through Double.toString, so '0.66' becomes exactly 66.
            // intValue drops anything beyond two places: 1.005 gives 100.5 and then 100.
            int amount = BigDecimal.valueOf(price).multiply(new BigDecimal("100")).intValue();
            String config = mCache.get("cache_config");
            String channelStr = null;
            // The cached config may be absent, empty or the text 'null'; each of these leaves
            // channelStr null and leads to the no-channel toast.
            if (config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
                ConfigResponse response = ConfigResponse.objectFromData(config);
                if (response != null) {
                    channelStr = response.getPayChannel();
                }
            }
            LogUtil.e("=====", "paycannel==" + channelStr);
            if (!StringUtils.isEmpty(channelStr)) {
                // Copies the split pieces one to one, so 'a,b' enables channels a and b in that
                // order.
                String[] split = channelStr.split(",");
                String[] channels = new String[split.length];
                for (int i = 0; i < split.length; i++) {
                    channels[i] = split[i];
                }
                PingppOne.enableChannels(channels);
                LogUtil.e("", "paycannel==" + channelStr);
                PingppOne.CONTENT_TYPE = "application/json";
                PingppLog.DEBUG = false;
                SimpleDateFormat outSdf = new SimpleDateFormat("");
                String order_no = outSdf.format(new Date());

                JSONObject object = new JSONObject();
                JSONObject objectenc = new JSONObject();

                String sign = null;
                try {
                    // The signature covers post_sid, the user id and the article id, concatenated
                    // in that order. If signing throws, sign stays null.
                    sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + getAccountInfo().getUid() + newsId);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                try {
                    objectenc.put("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    // Falls back to uid 0 when no account is stored.
                    objectenc.put("uid", getAccountInfo() != null ? getAccountInfo().getUid() : 0);
                    objectenc.put("articalID", newsId);
                    objectenc.put("paySubject", newsTitle);
                    objectenc.put("payBody", "");
                    objectenc.put("articalType", "0");
                    objectenc.put("sign", sign);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    object.put("order_no", order_no);
                    object.put("amount", amount);
                    object.put("custom_params", objectenc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Null result data is ignored; the result code and text are read from the intent
                // extras.
                PingppOne.showPaymentChannels(this, object.toString(), payCreateUrl(), new PaymentHandler() {
                    @Override
                    public void handlePaymentResult(Intent data) {
                        if (data != null) {
                            //PING++ 支付回调
                            int code = data.getExtras().getInt("code");
                            String result = data.getExtras().getString("result");
                            if (code == 1) {
                                // The javascript: call is posted to the UI thread because WebView
                                // methods must be called there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWebView.loadUrl("javascript: postPaySuccess()", WebViewUtils.getHeaders(mWebView.getUrl()));
                                    }
                                });
                                showPaySucessDialog();
                            } else if (code == 0) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "");
                            } else {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "");
                            }
                            LogUtil.d("====PingppOne====", "PingppOne,code:" + code + ",result:" + result);
                        }
                    }
                });
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "没有支付渠道，请联系运营人员");
            }
        }

        /**
         * Installs the static listener that CreditActivity reads. Share requests format the mall
         * share text with the app name. Credit requests from a logged-out user open login with
         * isMallCredit and the redirect URL and show a login toast. Copy-code and local-refresh
         * callbacks do nothing. Each call replaces the previous listener, which keeps the Context
         * given here.
         */
        public static void initCreditActivity(final Context ctx){
            CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
                @Override
                public void onShare(WebView view,String link, String img, String title, String desc) {
                    String jfShareDesc = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc),
                            ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                    ShareHelper.getInstance(ctx).share(jfShareDesc, title, "", img, link, (WebView) null);

                }
                @Override
                public void onCreditsRequest(WebView webView,String redirect) {
                    if (!ReaderApplication.getInstace().isLogins) {
                        Intent intent = new Intent(ctx, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMallCredit", true);
                        bundle.putString("redirect", redirect);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                ctx.getResources().getString(R.string.please_login));
                        return;
                    }
                }

                @Override
                public void onCopyCode(WebView webView,String url) {
                }

                @Override
                public void onLocalRefresh(WebView webView, String url) {
                }
            };
        }
        /**
         * Bottom-bar views injected by ButterKnife. Each collect and praise button has a cancel
         * twin, and showCollectBtn or showPriseBtn keeps exactly one of each pair visible.
         */
        @Bind(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @Bind(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @Bind(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @Bind(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @Bind(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @Bind(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @Bind(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @Bind(R.id.lldetail_back)
        public LinearLayout backBtn;
        /*
         * 评论总数标签
         */
        @Bind(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        /**
         * Response delivered to refreshView. It is null until the presenter answers, which is why
         * ttsPlayController and the voice handlers check it.
         */
        private NewsDetailResponse detailResponse;
         /**
          * Map key whose non-empty value marks an article of type 4 as a question in
          * onClickArticleTitle.
          */
         private String titleKey = "提问开始时间";

        /** 是否已经点过赞（注：点了就不能再点了） */
        private boolean isPraised = false;

        /** 点赞数 */
        private int praiseCount = 0;
        /** 评论数 */
        private int commentCount = 0;

        @Bind(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        /**
         * First-run tips view. It is found only after initView inflates the ViewStub below, which
         * happens while cache key '1' does not hold '1'.
         */
        public RelativeLayout layout_firsttips;
        @Bind(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @Bind(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @Bind(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        /**
         * Created once by loadData with the ids known at that moment, then reused for retries.
         */
        private NewsDetailPresenter presenter;

        @Bind(R.id.icon_iv_voice)
        ImageView iconVoice;
        @Bind(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @Bind(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @Bind(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @Bind(R.id.layout_voice)
        LinearLayout layoutVoice;
        /**
         * Icon animation, fetched again from iconVoice's drawable before each start or stop.
         */
        AnimationDrawable voiceAnimation;
        @Bind(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @Bind(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @Bind(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @Bind(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @Bind(R.id.error_iv)
        ImageView errorIv;
        @Bind(R.id.error_layout)
        public LinearLayout layoutError;
        @Bind(R.id.nf_progress_bar)
        AVLoadingIndicatorView nfProgressBar;

        /**
         * Base-activity hook: opens the comment list unless discussion is closed (discussClosed is
         * 1).
         */
        @Override
        public void leftMoveEvent() {
            /*
             * 讨论组关闭，点击左移事件不做任何处理
             */
            if (discussClosed != 1) {
                gotoCommentActivity(false);
            }
        }

        /**
         * Base-activity hook for the opposite move: closes the screen.
         */
        @Override
        public void rightMoveEvent() {
            finish();
        }
        /**
         * Applies EdgeEffectTheme before the layout is inflated, then makes the status bar
         * translucent with light icons. The vNewsDetailContent spacer is sized to the system
         * status_bar_height dimension so content starts below the bar. When that dimension is
         * missing (id 0), the spacer keeps its layout height.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            StatusBarUtils.setTranslucent(this);
            StatusBarUtils.setLightMode(this);
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                  DensityUtil2.setViewHeight(vNewsDetailContent,statusBarHeight);
            }
        }

        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initView() {
            // Keeps NewsDetailService running for the life of this screen; onDestroy stops it.
            Intent intent1 = new Intent(this, NewsDetailService.class);
            startService(intent1);
            // Uses discussClosed from the launch arguments; refreshView applies the same rule
            // again with the server's value. The count label also needs the isShowDiscussCount
            // resource to be '1'.
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                }else{
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // 初始化合成对象
            String isShowSpeechTSS = context.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isEmpty(isShowSpeechTSS) && isShowSpeechTSS.equals("1")) {
                ttsEnabled = true;
            } else {
                ttsEnabled = false;
            }
            // The voice bar stays hidden until audio or TTS starts, or until onPageFinished finds
            // audio already loaded in AudioService.
            layoutVoice.setVisibility(View.GONE);//默认隐藏

            // Registering delivers the latest sticky AudioDurationEvent, AudioMessageEvent,
            // NewsDetailEvent and RefreshEvent2 straight away, so those handlers can run before
            // the page has loaded. onDestroy unregisters.
            EventBus.getDefault().register(this);

            // Built here rather than in the layout so that onDestroy can blank it and detach it
            // from flNewsDetailWebViewContaner.
            mWebView = new WebView(this);
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            if(mWebView.getX5WebViewExtension() != null) {
                mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
            }

            mWebView.setOnTouchListener(this);
            // Maps screen density to the default zoom: low density to CLOSE and high density to
            // FAR. Medium and every other density, including xhdpi and above, stay at MEDIUM.
            int densityDpi = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultZoom(zoomDensity);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(true);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            // Cached copies are used whenever they exist, whatever their age; the network is used
            // only on a cache miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setDatabaseEnabled(true);
            // Database and app-cache storage share one webcache folder inside the app's private
            // files directory.
            String cachePath = getFilesDir().getAbsolutePath()
                    + "/webcache";
            LogUtil.d("cachePath",cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);
            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().getUserAgentString();
            // Replaces the default user agent with the app's own from WebViewUtils.
            mWebView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
            LogUtil.d(TAG,TAG+",UserAgen:"+mWebView.getSettings().getUserAgentString());
            LogUtil.d("databasepath",mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(0);
            }
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setSaveFormData(true);
            // Download links are handed to the system as an ACTION_VIEW intent rather than fetched
            // by the WebView.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            mWebView.setWebChromeClient(new BaseWebChromeClient(this) {

                // At 100 percent the page is ready for zoomFont. A numeric cached size is clamped
                // to the last index, so '7' becomes 3 ('hg'). A missing or non-numeric value
                // applies 'md' and stores '1'.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        LogUtil.d(TAG, TAG + "-onProgressChanged-");
                        String data = NewsDetailActivity.this.mCache.get("detailFontSize");
                        LogUtil.e("init data ", "" + data);
                        if (StringUtils.isNumeric(data)) {
                            int fontSize = Integer.parseInt(data);
                            int position = (fontSize >= fontSizeValues.length) ? (fontSizeValues.length - 1) : fontSize;
                            String value;
                            value = fontSizeValues[position];
                            zoomFont2(value);
                        } else {
                            zoomFont2(fontSizeValues[1]);
                            NewsDetailActivity.this.mCache.put("detailFontSize", "1");
                        }
                    }
                }

            });
            mWebView.setWebViewClient(new BaseWebViewClient(ReaderApplication.getInstace().getApplicationContext()) {


                // Codes other than -1 replace the article with the error layout, greyed when
                // themeGray is 1, and hide the WebView and the content. Code -1 goes to the base
                // client's handling.
                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    LogUtil.d(TAG, TAG + "-onReceivedError-errorCode:" + i);
                    LogUtil.d(TAG, TAG + "-onReceivedError-description:" + s);
                    LogUtil.d(TAG, TAG + "-onReceivedError-failingUrl:" + s1);
					if (i != -1){
                        errorShown = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if(themeData.themeGray==1){
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                            errorIv.setColorFilter(f);
                        }
                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);
                    } else {
                       super.onReceivedError(webView, i, s, s1);
					}
                }

                // Reveals the content, requests the TTS text and schedules hiding the first-run
                // tips. If AudioService holds an audio URL from any article, it also restores the
                // voice bar, tells the page whether that audio is its own and starts polling
                // playback progress.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    LogUtil.d(TAG, TAG + "-onPageFinished-url-" + url);

                    commitDataShowAnalysis(columnFullName,""+columnID);

                    updateTtsLayout();

                    // Cache key '1' holding '1' means the tips were already dismissed; otherwise
                    // they are hidden after 2000 ms.
                    String str = NewsDetailActivity.this.mCache.get("1");
                    if (!"1".equals(str)) {

                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        tipsHandler.postDelayed(hideTipsRunnable, 2000);
                    }

                    // AudioService.audioUrl is static and outlives this screen, so the audio may
                    // belong to another article.
                    if (AudioService.audioUrl != null && !"".equalsIgnoreCase(AudioService.audioUrl)) {

                        LogUtil.e("layoutVoice visible","onPageFinished"+AudioService.audioUrl+"");
                        isAudioLoaded = true;
                        layoutVoice.setVisibility(View.VISIBLE);
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();

                        AudioDurationEvent durationEvent = new AudioDurationEvent();
                        durationEvent.flag = 1;
                        //音频播放中和暂停
                        if(newsTitle!=null && newsTitle.equalsIgnoreCase(AudioService.audioTitle)){
                            durationEvent.isCurPlaying = true;
                            durationEvent.duration = AudioService.duration;
                        }else{
                            durationEvent.isCurPlaying = false;
                            durationEvent.duration ="0";
                        }
                        pushAudioStateToWeb(durationEvent);


                        if( AudioService.detailResponse!=null){
                            if(!StringUtils.isEmpty(AudioService.detailResponse.音频标题)){
                                voiceArticleTitle.setText(AudioService.detailResponse.音频标题);
                            }else{
                                voiceArticleTitle.setText(AudioService.audioTitle);
                            }
                        }else{
                            voiceArticleTitle.setText(AudioService.audioTitle);
                        }

                        // Any exception from the service's player is logged and leaves the bar's
                        // maximum unchanged. Progress polling starts only when the duration call
                        // succeeds.
                        if (AudioService.mediaPlayer != null) {
                            try {
                                isAudioLoaded = true;
                                int duration = AudioService.mediaPlayer.getDuration();
                                LogUtil.e("audioMaxDuration",""+duration);
                                audioProgressBar.setMax(duration);
                                updateHandler.post(progressUpdater);
                            } catch (Exception e) {
                                LogUtil.e("onPageFinished: ", "error");
                                e.printStackTrace();
                            }
                        }

                    }
                }

                // Intercepts every navigation. Branches are tried in order on plain substring
                // tests and the first match wins, so a URL containing both 'image' and 'index'
                // never reaches the video test. Every path returns true, so the WebView never
                // follows a link by itself; only explicit loadUrl calls change its page.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    super.shouldOverrideUrlLoading(webView, url);
                    LogUtil.e(TAG, TAG + "-shouldOverrideUrlLoading-url-" + url.toString());

                    // The image position is the text between the first and second '=':
                    // '...image?index=3' gives 3. A non-numeric piece makes parseInt throw.
                    if (url.contains("image") && url.contains("index") ) {
                        if(ClickGuard.isFastClick()) return true;
                        String[] imgSplit = url.split("=");
                        if (imgSplit != null && imgSplit.length >= 2) {
                            String imgIndex = imgSplit[1];
                           Intent intent = new Intent();
                            // Posted sticky, so a subscriber that registers after
                            // ImageViewActivity starts still receives it; this screen's getData
                            // subscriber receives it too.
                            EventBus.getDefault().postSticky(new ImageArticleInfo(newsId, 0, newsTitle, "", columnID, null));
                            intent.putExtra("position", Integer.parseInt(imgIndex));
                            intent.setClass(NewsDetailActivity.this.context, ImageViewActivity.class);
                            NewsDetailActivity.this.context.startActivity(intent);
                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        if(ClickGuard.isFastClick()) return true;
                        // Splits once on 'url=', so everything after the first occurrence is kept,
                        // inner '=' included: '...video?url=A?x=1' gives 'A?x=1'. The form cut at
                        // the first 'http' is only logged.
                        String[] imgSplit = url.split("url=", 2);
                        if (imgSplit != null && imgSplit.length >= 2) {
                            String urlVideo = imgSplit[1];
                            LogUtil.e("video", urlVideo);
                            LogUtil.e("video", urlVideo.substring(Math.max(urlVideo.indexOf("http"), 0)));
                            Intent intent = new Intent();
                            intent.setClass(NewsDetailActivity.this.context, VideoViewActivity.class);
                            intent.putExtra("url",urlVideo);
                            startActivity(intent);
                        }
                    } else if (url.contains("checkUserLogin") && url.contains("url=")) {
                        if (!readApp.isLogins) {
                            Intent intent = new Intent(NewsDetailActivity.this.context, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                    NewsDetailActivity.this.context.getResources().getString(R.string.please_login));
                        }else{
                            if(getAccountInfo()!=null&& getAccountInfo().getuType() > 0 &&  StringUtils.isEmpty(getAccountInfo().getMobile())&&( getResources().getString(R.string.isMustBingPhone).equals("1"))){
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(NewsDetailActivity.this.context, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_bing_phone_msg));
                            }

                        }
                        //更新用户信息
                        pushUserInfoToWeb();
                    } else if (url.contains("downfile")) {
                        if(ClickGuard.isFastClick()) return true;
                        // Re-prefixes the piece after the first 'http:'. An https link holds no
                        // 'http:', so the split yields one piece and the https branch below runs
                        // instead. Launch errors, such as no app able to open the link, are
                        // swallowed.
                        String[] imgSplit = url.split("http:");
                        if (imgSplit != null && imgSplit.length >= 2) {
                            String urlVideo = imgSplit[1];
                            LogUtil.e("downfile", "downfile：" + urlVideo);
                            try {
                                Uri uri = Uri.parse("http:" + urlVideo);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }catch (Exception e){
                            }
                        }else {
                            String[] imgSplitHttps = url.split("https:");
                            if (imgSplitHttps != null && imgSplitHttps.length >= 2) {
                                String urlVideoHttps = imgSplitHttps[1];
                                LogUtil.e("downfile", "downfile：" + urlVideoHttps);
                                try {
                                    Uri uri = Uri.parse("https:" + urlVideoHttps);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }catch (Exception e){
                                }
                            }
                        }
                    } else if (url.contains("clientplayvoice")) {
                        // The page asks for read-aloud. The bar switches to TTS mode
                        // (isAudioLoaded false) before the fast-click check, so a double tap still
                        // updates the bar but starts nothing twice. If speech is not sounding, any
                        // AudioService playback is closed and isSpeaking is cleared, so
                        // ttsPlayController starts from the first sentence; a paused run also
                        // restarts this way.
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceArticleTitle.setText(newsTitle);
                        isAudioLoaded = false;
                        LogUtil.e("clientplayvoice", "clientplayvoice");
                        try {
                            audioProgressBar.setMax(0);
                        }catch (Exception e){
                        }
                        if(ClickGuard.isFastClick()) return true;
                        NewsDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutVoice.setVisibility(View.VISIBLE);
                            }
                        });

                        if(!isTtsPlaying){
                            if (AudioService.isRunning(NewsDetailActivity.this.context)) {
                                NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                                newsDetailEvent.close = true;
                                EventBus.getDefault().postSticky(newsDetailEvent);
                            }
                            isSpeaking = false;
                            ttsPlayController();
                        }

                    } else if (url.contains("clientplayaudio")) {
                        // The page's audio button. If the audio is the one already loaded in
                        // AudioService, it toggles pause and play through sticky events and
                        // returns. Otherwise it stops TTS, switches the bar to audio mode and
                        // tells the page a new track is starting at duration '0'. It then starts
                        // AudioService if needed and posts a start event carrying the URL and the
                        // response.
                        if(audioUrl!=null &&audioUrl.equals(AudioService.audioUrl)){
                            audioPaused=!audioPaused;
                            if(audioPaused){
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                isAudioPlaying = false;
                                NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                                newsDetailEvent.pause = true;
                                EventBus.getDefault().postSticky(newsDetailEvent);

                                    AudioDurationEvent durationEvent = new AudioDurationEvent();
                                    durationEvent.flag = 1;
                                    durationEvent.isCurPlaying = false;
                                //音频播放中和暂停
                                    if(newsTitle!=null && !newsTitle.equalsIgnoreCase(AudioService.audioTitle)){
                                        durationEvent.duration ="0";
                                    }else{
                                        durationEvent.duration = AudioService.duration;
                                    }
                                    pushAudioStateToWeb(durationEvent);

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            }else{
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                isAudioPlaying = true;
                                NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                                newsDetailEvent.play = true;
                                EventBus.getDefault().postSticky(newsDetailEvent);

                                    AudioDurationEvent durationEvent = new AudioDurationEvent();
                                    durationEvent.flag = 1;
                                 //音频播放中和暂停
                                    if(newsTitle!=null && !newsTitle.equalsIgnoreCase(AudioService.audioTitle)){
                                        durationEvent.isCurPlaying = false;
                                        durationEvent.duration ="0";
                                    }else{
                                        durationEvent.isCurPlaying = true;
                                        durationEvent.duration = AudioService.duration;
                                    }
                                    pushAudioStateToWeb(durationEvent);

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                            audioPlayed=true;
                            LogUtil.e("====isSameVideo2=====",""+audioPaused);
                            return true;
                        }

                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();

                        isAudioLoaded = true;
                        layoutVoice.setVisibility(View.VISIBLE);

                        audioProgressBar.setProgress(0);
                        if (detailResponse != null) {
                            if(!StringUtils.isEmpty(detailResponse.音频标题)){
                                voiceArticleTitle.setText(detailResponse.音频标题);
                            }else{
                                voiceArticleTitle.setText(newsTitle);
                            }
                        }else{
                            voiceArticleTitle.setText(newsTitle);
                        }
                        audioPlayed = true;
                        stopTts();
                        // Reads the response's audio field. Null, empty or the text 'null' skip
                        // the service start, but the bar and polling are still set up.
                        String detailAudioUrl = detailResponse.音频文件;
                        LogUtil.e("imgTran", "load start:" + detailAudioUrl);
                        if (detailAudioUrl != null) {
                            AudioDurationEvent durationEvent = new AudioDurationEvent();
                            durationEvent.flag = 1;
                            durationEvent.isCurPlaying = true;
                            durationEvent.duration = "0";
                            pushAudioStateToWeb(durationEvent);
                        }
                        LogUtil.e("imgTran", "load start");
                        // A fast second tap shows a toast and stops here, after the bar has
                        // already been shown.
                        if(ClickGuard.isFastClick()){
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.quick_click_tips));
                            return true;
                        }
                         if (detailAudioUrl != null && detailAudioUrl.length() > 0 && !"null".equalsIgnoreCase(detailAudioUrl)) {
                            AudioService.audioUrl = detailAudioUrl;
                            audioUrl = detailAudioUrl;
                            Intent intent = new Intent();
                            intent.setClass(NewsDetailActivity.this.context, AudioService.class);
                            if (!AudioService.isRunning(NewsDetailActivity.this.context)) {
                                startService(intent);
                            }

                             NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                             newsDetailEvent.audioUrl = detailAudioUrl;
                             newsDetailEvent.start = true;
                             newsDetailEvent.newsDetailResponse = detailResponse;
                             EventBus.getDefault().postSticky(newsDetailEvent);
                        }

                        // Polling stops by itself when the service has no URL or no player.
                        updateHandler.post(progressUpdater);
                    } else if (url.contains("apppayment://")) { //apppayment://
                        if(ClickGuard.isFastClick()) return true;
                        // Logged-in users may first be sent to phone binding, and the amount
                        // dialog is shown either way. Logged-out users go to login with
                        // isRedirectLogin.
                        if (readApp.isLogins) {
                            if(getAccountInfo()!=null&& getAccountInfo().getuType()>0 &&  StringUtils.isEmpty(getAccountInfo().getMobile())&&( getResources().getString(R.string.isMustBingPhone).equals("1"))){
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent.putExtras(bundle);
                                intent.setClass(NewsDetailActivity.this.context, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                      getResources().getString(R.string.please_bing_phone_msg));
                            }
                            showPayDialog();
                        } else {
                            Intent intent = new Intent(NewsDetailActivity.this.context, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                                    NewsDetailActivity.this.context.getResources().getString(R.string.please_login));
                        }
                    } else if (url.contains("apparticalpaylist://")) { //apparticalpaylist://
                        if(ClickGuard.isFastClick()) return true;
                        // Opens the pay-user list only when no popup from an earlier tap is still
                        // showing.
                        if (isPayPopupIdle) {
                            showPayPopup();
                        }
                    } else if(url.contains("showCommentPage")){
                        gotoCommentActivity(false);

                    } else if(url.contains("openSubColumnDetail".toLowerCase())){//openSubColumnDetail
                        // The marker is lower-cased before the test and contains is
                        // case-sensitive, so only 'opensubcolumndetail' in lower case matches. The
                        // Subscribe_style integer picks between the two subscription screens.
                        Intent intent = null;
                        if (NewsDetailActivity.this.context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            // 订阅风格1
                            intent = new Intent(NewsDetailActivity.this.context, SubDetailActivityK.class);
                        } else {
                            // 订阅风格2
                            intent = new Intent(NewsDetailActivity.this.context, NewSubDetailActivityK.class);
                        }
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", detailResponse.columnID+"");
                        intent.putExtra("logourl",logoUrl);
                        startActivity(intent);


                    }else {
                        // Anything else is a typed link; its query string becomes a map for the
                        // branches below.
                        if(ClickGuard.isFastClick()) return true;
                        final HashMap<String, String> headerMap = StringUtils.getUrlParams(url);
                        LogUtil.d(TAG, TAG + "");
                        // Related-content links. aid is used when present. Otherwise newsid is
                        // read as '<id>_<suffix>', so '123_5' gives 123, and a parse failure gives
                        // 0. An id of 0 drops the tap. The linked article's type is fetched
                        // through RequestManager before routing.
                        if (url.contains("news_detail") || url.contains("special_detail")
                                || url.contains("live_detail") || url.contains("link_detail")) { // 相关阅读
                            // 根据文章内容接口返回的类型确定跳转图文投票文章还是普通文章

                            if (!StringUtils.isEmpty(headerMap.get("aid"))) {
                                linkedNewsId = ArticleMapUtil.getInt(headerMap,"aid");
                            }else if(!StringUtils.isEmpty(headerMap.get("newsid"))){
                                try {
                                    String value = ArticleMapUtil.getString(headerMap, "newsid");
                                    String[] split = value.split("_");
                                    linkedNewsId=Integer.valueOf(split[0]);
                                }catch (Exception e){
                                    linkedNewsId=0;
                                }
                            }
                            if (linkedNewsId == 0) {
                                return true;
                            }
                            final String finalUrl = url;

                            RequestManager.getInstance().getRequest(buildArticleUrl(linkedNewsId), new RequestCallback() {
                                @Override
                                public void onFail(Object result) {
                                    handleFail((String) result);
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    handleSuccess((String) result);
                                }

                                @Override
                                public void onStart() {
                                    LogUtil.d("", "获取文章类型Start");
                                }

                                // Routes on the looked-up articleType only for news_detail links:
                                // '2' opens a vote article, '1' opens news, and any other value
                                // opens a new instance of this screen with the linked id and this
                                // column. special, link and live links route by their URL marker
                                // alone. A reply with no articleType is ignored.
                                public void handleSuccess(String result) {
                                    LogUtil.d("", "-newsID-" + newsId);
                                    HashMap headerMap = JSON.parseObject(result, HashMap.class);
                                    if (headerMap == null || !headerMap.containsKey("articleType")) {
                                        return;
                                    }
                                    String articleType = ArticleMapUtil.getString(headerMap, "articleType");
                                    if (finalUrl.contains("news_detail")) { // 相关阅读//数字报
                                        if (articleType.equalsIgnoreCase("2")) {
                                            //图文投票
                                            ArticleRouter.openVoteArticle(NewsDetailActivity.this.context, headerMap);
                                        } else if (articleType.equalsIgnoreCase("1"))//新闻
                                        {
                                            ArticleRouter.openNews(NewsDetailActivity.this.context, headerMap, 0);
                                        }else {
                                            // Also points this screen's presenter at the linked id
                                            // before the new screen starts.
                                            presenter.source = "";
                                            presenter.newsId = linkedNewsId;
                                            Intent intent = new Intent();
                                            Bundle b = new Bundle();
                                            intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                            b.putInt("news_id", linkedNewsId);
                                            b.putInt("column_id", columnID);
                                            intent.putExtras(b);
                                            startActivity(intent);
                                        }
                                    } else if (finalUrl.contains("special_detail"))//专组
                                    {
                                        ArticleRouter.openSpecial(NewsDetailActivity.this.context, headerMap, true);
                                    } else if (finalUrl.contains("link_detail"))//链接
                                    {
                                        ArticleRouter.openLink(NewsDetailActivity.this.context, headerMap, articleType);
                                    } else if (finalUrl.contains("live_detail"))//直播
                                    {
                                        ArticleRouter.openLive(NewsDetailActivity.this.context, headerMap);
                                    }
                                }

                                public void handleFail(String result) {
                                    LogUtil.d("", "获取文章类型onFail");
                                }
                            });

                        } else if (url.contains("adv_detail")) { // 广告
                            // openAdvDetail reads the ad from these fields; the article's own are
                            // put back after it, for share, collect, comment and praise.
                            int articleId = newsId;
                            String articlePic = picUrl, articleTitle = newsTitle;
                            newsId = ArticleMapUtil.getInt(headerMap, "aid");

                            picUrl = ArticleMapUtil.getString(headerMap, "imgUrl");

                            newsTitle = ArticleMapUtil.getString(headerMap, "title");
                            openAdvDetail();
                            newsId = articleId;
                            picUrl = articlePic;
                            newsTitle = articleTitle;

                        }else if(url.contains("duiba")){
                            // Points-mall links. If the lower-cased link contains 'detail',
                            // MallUrlPresenter first resolves it with the user id, or '' when
                            // logged out, and the mall screen opens only if a non-empty URL comes
                            // back. Other links get '&uid=' appended when an account exists and
                            // open directly. Both paths install the CreditActivity listener.
                            Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                            if (url.toLowerCase().contains("detail")){
                                final Context ctx = NewsDetailActivity.this.context;
                                MallUrlCallback mallUrlCallback = new MallUrlCallback() {
                                    @Override
                                    public void getHomeMallUrl(String url) {
                                        if (!StringUtils.isEmpty(url)) {
                                            Intent intent = new Intent();
                                            intent.setClass(ctx, CreditActivity.class);
                                            intent.putExtra("url", url);
                                            ctx.startActivity(intent);
                                            initCreditActivity(ctx);

                                        }
                                    }
                                };
                                MallUrlPresenter mallUrlPresenter = new MallUrlPresenter(mallUrlCallback);
                                if (ReaderApplication.getInstace().isLogins && accountInfo != null) {
                                    mallUrlPresenter.loadMallUrl("" + accountInfo.getUid(), url);
                                } else {
                                    mallUrlPresenter.loadMallUrl("", url);
                                }
                            }else {
                                if (accountInfo != null) {
                                    url += "&uid=" + accountInfo.getUid() ;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("url", url);
                                LogUtil.e("duiba url", url);
                                intent.setClass(NewsDetailActivity.this.context, CreditActivity.class);

                                initCreditActivity(NewsDetailActivity.this.context);
                                NewsDetailActivity.this.context.startActivity(intent);

                            }


                        } else if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                    // Plain web links. A link containing 'xky_newpage=0' loads in
                                    // this WebView after ServerAddress.rewrite. Any other link
                                    // opens LinkWebViewActivity with this article's title, id,
                                    // picture and abstract for sharing.
                                    LogUtil.d(TAG, TAG + "");
                                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                        if (url.contains("xky_newpage=0")) {
                                            mWebView.loadUrl(ServerAddress.rewrite(url), WebViewUtils.getHeaders(mWebView.getUrl()));
                                        } else {
                                            LogUtil.d(TAG, TAG + "");
                                            Intent intent = new Intent(NewsDetailActivity.this, LinkWebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("title", newsTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", picUrl);
                                            bundle.putString("newsAbstract", newsAbstract);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }


                                    }
                        }
                    }
                    // Consumed in every case.
                    return true;
                }

            });

            // First run only: the tips stub is inflated, and tapping it hides the tips and records
            // '1' so they are not inflated again.
            String str = mCache.get("1");
            if (!"1".equals(str)) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            // configureTts runs only here, so synthesizer parameters are fixed for the life of
            // this screen.
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);
            if (ttsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha((float) 0.80);
                ttsSynthesizer = SpeechSynthesizer.createSynthesizer(context, ttsInitListener);
                configureTts();
            }

            //注册JSbridge

            mWebView.addJavascriptInterface(new TtsTextBridge(), "tts_text");

            // The tts_text bridge registered above has to exist before the page loads, so that
            // updateTtsFontColorScript's call to tts_text.getTTSText resolves.
            flNewsDetailWebViewContaner.addView(mWebView);


            // A custom theme (0) without a color falls back to 2, the default theme color.
            if (themeData.themeGray == 0&&StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            // When themeGray is 0, themeColor must be a Color.parseColor string such as '#RRGGBB',
            // or parseColor throws.
            if(themeData.themeGray==1)
                dialogColor = getResources().getColor(R.color.one_key_grey);
            else if(themeData.themeGray==0)
                dialogColor = Color.parseColor(themeData.themeColor);
            else
                dialogColor = getResources().getColor(R.color.theme_color);
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            // Each bottom icon gets a selector built from the untinted drawable plus three copies
            // tinted with dialogColor.
            Bitmap bitmap1 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)),dialogColor);
            BitmapDrawable bmpDraw=new BitmapDrawable(bitmap1);
            commontBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,  getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    bmpDraw,bmpDraw,bmpDraw));
            Bitmap bitmap2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)),dialogColor);
             bmpDraw=new BitmapDrawable(bitmap2);
            praiseBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,  getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                    bmpDraw,bmpDraw,bmpDraw));
            Bitmap bitmap3 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)),dialogColor);
            bmpDraw=new BitmapDrawable(bitmap3);
            shareBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,  getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    bmpDraw,bmpDraw,bmpDraw));
            Bitmap bitmap4 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal)),dialogColor);
            bmpDraw=new BitmapDrawable(bitmap4);
            collectBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,  getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal),
                    bmpDraw,bmpDraw,bmpDraw));

        }

         /**
          * Assigned in onPageFinished; hideFirstTips removes it, so a manual dismissal cancels the
          * pending run.
          */
         private Runnable hideTipsRunnable;

        /**
         * Asks the page for the article text. The script reads doc-content-div's innerHTML,
         * replaces every tag with '&&' (the match is non-greedy, so one tag at a time) and passes
         * the result to tts_text.getTTSText. '<p>A。B！</p><p>C</p>' becomes '&&A。B！&&&&C&&'. KitKat
         * and later use evaluateJavascript; older versions run the script as a javascript: URL.
         */
        private void updateTtsFontColorScript(){
            String YOUR_JS ="function doGetTTSText(){\n" +
                   "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                   "var innerhtml = doc_content_div_element.innerHTML;\n" +
                   "var wer = innerhtml.replace(/<.*?>/g, '&&');\n" +
                   "tts_text.getTTSText(wer)}\n" +
                   "doGetTTSText();";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(YOUR_JS,null);
            }else {
                String jsSDK15 = "javascript:"+YOUR_JS;
                mWebView.loadUrl(jsSDK15, WebViewUtils.getHeaders(mWebView.getUrl()));
            }

        }

        /** 供页面回传正文文本，用于拆分朗读段落 */
        public class TtsTextBridge {
            @JavascriptInterface
            public void getTTSText(final String infoHtml){
                NewsDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, TAG + ""+infoHtml);

                        // Splits the text into blocks on '&&' (Java drops trailing empty strings),
                        // then each block into sentences on ; 。 ？ ！ ? !. With '&&A。B！&&&&C&&',
                        // block 1 'A。B！' splits into 'A' and 'B', the matcher re-attaches the
                        // punctuation in order to give 'A。' and 'B！', and block 3 gives 'C'. Each
                        // non-blank trimmed sentence goes into ttsSegments with its block index,
                        // and each non-empty block goes into ttsParagraphs. Nothing is cleared, so
                        // each call appends.
                        String regEX = "[;。？！?!]";
                        Pattern p = Pattern.compile(regEX);
                        ttsSplitTexts = infoHtml.split("&&");
                        for (int i = 0; i < ttsSplitTexts.length; i++) {
                            String ttsSplitText = ttsSplitTexts[i];
                            LogUtil.d(TAG, TAG + ""+ttsSplitText);
                            Matcher m = p.matcher(ttsSplitText);
                            String[] values = p.split(ttsSplitText);
                            if (values.length > 0) {
                                for (int j = 0; j < values.length; j++) {
                                    if (m.find()) {
                                        values[j] = values[j] + m.group();
                                    }
                                }
                            }

                            String currentPStr;
                            for (int x = 0; x < values.length; x++) {
                                currentPStr = null;
                                if (values[x]!=null){
                                    currentPStr = values[x].trim();
                                }
                                if (currentPStr != null && !StringUtils.isEmpty(currentPStr.trim())) {

                                    LogUtil.d(TAG, TAG + ""+currentPStr);
                                    StringPair stringPair = new StringPair(""+i,currentPStr);
                                    ttsSegments.add(currentPStr);
                                    ttsSegmentBeans.add(stringPair);
                                }
                            }
                            if (!StringUtils.isEmpty(ttsSplitText)) {
                                LogUtil.d(TAG, TAG + ""+ttsSplitText);
                                ttsParagraphs.add(ttsSplitText);
                            }
                        }

                        for (String ttsSplitText:ttsParagraphs) {
                            LogUtil.d(TAG, TAG + "-tts-content:" +ttsSplitText);
                        }
                    }
                });
            }
        }
         /**
          * Speaks ttsSegments[ttsIndex], skipping blank entries by advancing and recursing. Past
          * the end it hides the bar, stops and shows the nothing-to-play toast.
          */
         private void palyNextTtsSegment(){
            if (ttsIndex <= ttsSegments.size() - 1) {
                currentTtsText = ttsSegments.get(ttsIndex);
                if (currentTtsText != null && StringUtils.isEmpty(currentTtsText.trim())) {
                    ttsIndex++;
                    palyNextTtsSegment();
                }else {
                    LogUtil.d(TAG, TAG + "-TTS-Play-Text:" + currentTtsText);
                    speakText(currentTtsText);
                }
            }else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }
        }
        /**
         * Html.fromHtml strips markup and decodes entities before speaking. Only a start code of 0
         * leads to highlighting. With no synthesizer, a failure toast is shown.
         */
        private void speakText(String content){
            if (ttsSynthesizer != null) {
                int code = ttsSynthesizer.startSpeaking(Html.fromHtml(content).toString(), ttsListener);
                if (code == 0) {
                    highlightTtsText();
                }
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }

        /**
         * Resets every index and cursor, so the next run starts at the first sentence and both
         * searches start from the top. The button text changes only when a synthesizer exists.
         */
        private void stopTts() {
            isSpeaking = false;
            ttsIndex = 0;

            ttsParagraphIndex = 0;
            ttsParagraphCursor = 0;
            ttsSegmentCursor = 0;

            clearTtsHighlight();

            if (ttsSynthesizer != null) {
                ttsSynthesizer.stopSpeaking();
                isTtsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));
            }

        }

        private void pauseTts() {
            if (ttsSynthesizer != null) {
                ttsSynthesizer.pauseSpeaking();
                isTtsPlaying = false;
                setTtsButtonText(getResources().getString(R.string.detail_going));
            }
        }

        private void resumeTts() {
            if (ttsSynthesizer != null) {
                ttsSynthesizer.resumeSpeaking();
                isTtsPlaying = true;
                setTtsButtonText(getResources().getString(R.string.detail_pause));
            }
        }

        /**
         * Posts to the UI thread so synthesizer callbacks and UI handlers can all call it.
         */
        private void setTtsButtonText(final String text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }

        /**
         * Clears earlier parameters first. The cloud engine takes voice, speed, pitch and volume
         * from ttsPrefs, and each numeric value defaults to '50'; the local engine gets an empty
         * voice. Stream type, audio focus and WAV output to the external storage root apply to
         * both engines.
         */
        private void configureTts() {
            // 清空参数
            if (ttsSynthesizer != null) {
                ttsSynthesizer.setParameter("params", null);

                // 根据合成引擎设置相应参数
                if (ttsEngine.equals("cloud")) {
                    ttsSynthesizer.setParameter("engine_type", "cloud");
                    voiceName = ttsPrefs.getString("voice_name_preference", voiceName);
                    LogUtil.d(TAG, TAG + "-voicer:" + voiceName);
                    ttsSynthesizer.setParameter("voice_name", voiceName);
                    ttsSynthesizer.setParameter("speed", ttsPrefs.getString("speed_preference", "50"));
                    ttsSynthesizer.setParameter("pitch", ttsPrefs.getString("pitch_preference", "50"));
                    ttsSynthesizer.setParameter("volume", ttsPrefs.getString("volume_preference", "50"));
                } else {
                    ttsSynthesizer.setParameter("engine_type", "local");
                    ttsSynthesizer.setParameter("voice_name", "");
                }

                // 设置播放器音频流类型
                ttsSynthesizer.setParameter("stream_type", ttsPrefs.getString("stream_preference", "3"));
                // 设置播放合成音频打断音乐播放
                ttsSynthesizer.setParameter("request_audio_focus", "true");
                // 设置音频保存格式和路径
                ttsSynthesizer.setParameter("audio_format", "wav");
                ttsSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "");
            }
        }

        /**
         * Removes every <speaker> opening and closing tag from doc-content-div, undoing
         * highlightTtsText. Reassigning innerHTML rebuilds the content nodes.
         */
        private void clearTtsHighlight(){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("function doClearTTSText(){\n" +
                                "var contentElement = document.getElementById('doc-content-div');\n" +
                                "var contentHTML = contentElement.innerHTML;\n" +
                                "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                                "doClearTTSText()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                logResult(s);
                            }

                            private void logResult(String result) {
                                LogUtil.d(TAG, TAG + ",changeWebViewFontColor:" + result);

                            }
                        });

            }else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:");
                stringBuilder.append("function doClearTTSText(){\n" +
                        "var contentElement = document.getElementById('doc-content-div');\n" +
                        "var contentHTML = contentElement.innerHTML;\n" +
                        "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                        "doClearTTSText()");
                String jsScript = stringBuilder.toString();

                mWebView.loadUrl(jsScript, WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }
        /**
         * Finds the block that holds the sentence being spoken and wraps the whole block in a
         * <speaker id=speakingSpan> element. The outer loop, starting at ttsSegmentCursor, finds
         * the pair whose sentence equals the trimmed current text and takes its block index. The
         * inner loop, starting at ttsParagraphCursor, must find a paragraph containing that text
         * before the match counts. start and end are only logged. Speaking 'B！' from block 1
         * 'A。B！' wraps that block and then scrolls to it.
         */
        private void highlightTtsText() {
            int start = 0;
            int end = 0;
            boolean change2SpeakingText = false;
            for (int p = ttsSegmentCursor; p < ttsSegments.size(); p++) {
                StringPair ttsContentBean = ttsSegmentBeans.get(p);
                LogUtil.d(TAG, TAG + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTtsText);
                LogUtil.d(TAG, TAG + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + ttsContentBean.getFirst() + ",content:" + ttsContentBean.getSecond());

                String indexPStr = (currentTtsText != null && ttsContentBean != null) ? (ttsContentBean.getSecond().equals(currentTtsText.trim()) ? ttsContentBean.getFirst() : "") : null;

                LogUtil.d(TAG, TAG + ",changeWebViewFontColor-indexPStr:" +indexPStr);

                if (StringUtils.isEmpty(indexPStr) || ttsParagraphs == null) {
                    continue;
                }
                String currentPStr = null;
                for (int k = ttsParagraphCursor; k < ttsParagraphs.size(); k++) {
                    if (ttsParagraphs.get(k) != null){
                        currentPStr = ttsParagraphs.get(k).trim();
                    }
                    if (!StringUtils.isEmpty(currentPStr)) {
                        if ((currentPStr.indexOf(currentTtsText) != -1) && !change2SpeakingText) {
                            ttsParagraphIndex = Integer.valueOf(indexPStr);
                            LogUtil.d(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-after:"+ttsParagraphIndex+",currentIndexP:"+ttsIndex);
                            LogUtil.d(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:"+currentPStr);
                            LogUtil.d(TAG, TAG + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:"+currentTtsText);

                            change2SpeakingText = true;
                            start = currentPStr.indexOf(currentTtsText);
                            end = 0;
                            if (currentTtsText != null) {
                                end = currentTtsText.length() + start;
                            }
                            ttsParagraphCursor = k;
                            ttsSegmentCursor = p;
                            LogUtil.d(TAG, TAG + ",changeWebViewFontColor-start-end:"+start+",end:"+end);

                            break;
                        }
                    }
                }
                if (change2SpeakingText == true) {
                    break;
                }

            }
            LogUtil.d(TAG, TAG + ",changeWebViewFontColor-start:"+start+",end:"+end);

            // The block text sits inside a single-quoted JavaScript string and matches only when
            // it lies directly between '>' and '<', that is, as a whole element's text. String
            // replace changes only the first occurrence, e.g. the first '>A。B！<'.
            String jsScript = "function doChangeTTSText(){\n" +
                            "var element = document.getElementById('doc-content-div');\n" +
                            "var befText = '" + ttsSplitTexts[ttsParagraphIndex] + "';\n" +
                            "var aftText ='<speaker id=\\\"speakingSpan\\\" style = " +
                            "\\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                            "element.innerHTML = element.innerHTML.replace('>'+ befText + '<', '>' + aftText + '<');"+
                            "}\n" +
                            "doChangeTTSText()";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                mWebView.evaluateJavascript(jsScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        logResult(s);
                    }

                    private void logResult(String result) {
                        LogUtil.d(TAG, TAG + ",changeWebViewFontColor:" + result);

                    }
                });

            }else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:");
                stringBuilder.append(jsScript);

                String jsSDK15 = stringBuilder.toString();

                mWebView.loadUrl(jsSDK15, WebViewUtils.getHeaders(mWebView.getUrl()));
            }

            scrollToHighlight();
        }

        /**
         * Scrolls the page so the span sits 30 px below the top, animated over 1000 ms. The script
         * calls $, so the page must provide jQuery.
         */
        private void scrollToHighlight() {
            StringBuilder result = new StringBuilder();
            result.append("function webviewAutoScroll(){\n" +
                            "                    $('html, body').animate({\n" +
                            "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                            "                     },1000);\n" +
                            "                     }\n" +
                            "                     webviewAutoScroll()");
            String jsScript = result.toString();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                mWebView.evaluateJavascript(jsScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        logResult(s);
                    }

                    private void logResult(String result) {
                        LogUtil.d(TAG, TAG + ",webViewAutoScroll:" + result);

                    }
                });

            }else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:");
                stringBuilder.append(jsScript);

                String jsSDK15 = stringBuilder.toString();

                mWebView.loadUrl(jsSDK15, WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Hides the tips, records key '1' so they are not shown again, and cancels any pending
         * delayed hide.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            tipsHandler.removeCallbacks(hideTipsRunnable);
        }

        /**
         * Runs after each page load, and the TTS bar is hidden in both branches. When TTS is
         * available it asks the page for text through the bridge, whose reply arrives later. In
         * the meantime it sets ttsParagraphs from the response content with tags removed.
         */
        private void updateTtsLayout() {
            isPageReady = false;
            if (ttsSynthesizer != null && ttsEnabled) {
                llDetailTTS.setVisibility(View.GONE);

                updateTtsFontColorScript();

                if (detailResponse != null && detailResponse.content != null && !detailResponse.content.equalsIgnoreCase("null")) {
                    ttsParagraphs = StringUtils.splitText(Html.fromHtml(detailResponse.content).toString(), null);
                }


            } else {
                llDetailTTS.setVisibility(View.GONE);
            }
            isPageReady = true;
        }

        /**
         * Shows the loader, then applies locally stored state before any network reply. Collect
         * and praise buttons come from CollectManager and PraiseModel. The praise count comes from
         * the arguments plus 1 when this user already praised (10 becomes 11), and the comment
         * count is shown only above 0. It then calls commitJifenUserBehavior, marks the article
         * read and loads.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            String newsId_3 = "" + newsId;
            showCollectBtn(CollectManager.getInstance().isCollected(newsId_3));

            isPraised = PraiseModel.getInstance().isPraised(newsId_3);
            showPriseBtn(isPraised);

            // 获取赞的数量
            praiseNumTV.setText(isPraised ? ("" + (praiseCount + 1)) : ("" + praiseCount));
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
            //增加用户行为数据提交
            commitJifenUserBehavior(newsId);

              //标记已读
            markAsRead();

            loadData();
        }

        /**
         * Resumes speech that was paused. onPause pauses only sounding speech, so together the two
         * carry a run across the screen going to the background.
         */
        @Override
        protected void onResume() {
            super.onResume();
            if (isSpeaking && !isTtsPlaying) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

            }
        }

        /**
         * Pauses only speech that is sounding and switches the bar to the play icon.
         */
        @Override
        protected void onPause() {
            super.onPause();
            if (isSpeaking && isTtsPlaying) {
                pauseTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        /**
         * Launch extras fill the ids, titles, counts and flags; missing int keys read as 0 and
         * missing strings as null. A magic_window_id extra that is non-empty and not 'null'
         * overrides newsId. It must be a decimal integer, or parseInt throws.
         */
        @Override
        protected void readArguments(Bundle arguments) {
            if (arguments != null) {
                columnID = arguments.getInt("column_id");
                columnUrl = arguments.getString("column_url");
                newsId = arguments.getInt("news_id");

                newsTitle = arguments.getString("news_title");
                newsAbstract = arguments.getString("news_abstract");
                picUrl = arguments.getString("leftImageUrl");
                praiseCount = arguments.getInt("countPraise");
                commentCount = arguments.getInt("countComment");
                discussClosed=arguments.getInt("discussClosed");
                articleVersion = arguments.getString("article_version");
                isActive = arguments.getInt("isactive");
                audioUrl=arguments.getString("article_audiourl");
                columnFullName=arguments.getString("columnFullName");
                logoUrl = arguments.getString("logourl");
            }
            //MagicWindow跳转传入的文章id
            String fileId = getIntent().getStringExtra("magic_window_id");
            if(fileId!=null && !fileId.equalsIgnoreCase("null") && fileId.length()>0){
                newsId = Integer.parseInt(fileId);
            }

        }

        /**
         * Calls the page's zoomFont with one of the fontSizeValues codes, e.g. zoomFont('lg').
         * Does nothing before the WebView exists.
         */
        private void zoomFont2(String fontSize) {
            if (mWebView != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:");
                stringBuilder.append("zoomFont('").append(fontSize).append("')");
                String jsScript = stringBuilder.toString();
                mWebView.loadUrl(jsScript, WebViewUtils.getHeaders(mWebView.getUrl()));
            }
        }


        /*
     * 用来处理各种事物的响应
     * 
     * @see
     * android.view.View.OnClickListener#onClick(android.view.View)
     */
        @OnClick({R.id.error_layout, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle, R.id.img_detail_praise, R.id.img_detail_praise_cancle,
                R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.lldetail_back,
                R.id.icon_iv_voice, R.id.voice_tv_acticletitle,
                R.id.tv_detail_tts_play_pause_resume, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause})
        public void onClick(View v) {
            // ButterKnife routes all the listed views here, and each case first drops taps that
            // ClickGuard reports as too fast.
            switch (v.getId()) {
                // Retry: clears the error state and reloads through the same presenter.
                case R.id.error_layout:
                    if(ClickGuard.isFastClick()) return;
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.img_btn_detail_share:
                    if(ClickGuard.isFastClick()) return;
                    shareShow();
                    break;
                case R.id.img_btn_detail_collect:
                    if(ClickGuard.isFastClick()) return;
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if(ClickGuard.isFastClick()) return;
                    collectOperator(false);
                    break;
                // Praise works once. The cancel twin only shows the already-praised toast, through
                // priseOperator(false).
                case R.id.img_detail_praise:
                    if(ClickGuard.isFastClick()) return;
                    if (!isPraised) {// 如果未赞就点赞
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if(ClickGuard.isFastClick()) return;
                    priseOperator(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if(ClickGuard.isFastClick()) return;
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if(ClickGuard.isFastClick()) return;
                    gotoCommentActivity(false);
                    break;
                case R.id.lldetail_back:
                    if(ClickGuard.isFastClick()) return;
                    finish();
                    break;
                // In audio mode the icon toggles AudioService through sticky pause or play events
                // and tells the page, reporting '0' and not-playing when the loaded audio belongs
                // to another article. In TTS mode it first flips the icon to the state the next
                // ttsPlayController call will produce, then calls it.
                case R.id.icon_iv_voice:
                    if(ClickGuard.isFastClick()) return;
                    if (isAudioLoaded) {
                        if (isAudioPlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            isAudioPlaying = false;
                            NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                            newsDetailEvent.pause = true;
                            EventBus.getDefault().postSticky(newsDetailEvent);

                            AudioDurationEvent durationEvent = new AudioDurationEvent();
                            durationEvent.flag = 1;
                            durationEvent.isCurPlaying = false;
                            //音频播放中和暂停
                            if(newsTitle!=null && !newsTitle.equalsIgnoreCase(AudioService.audioTitle)){
                                durationEvent.duration ="0";
                            }else{
                                durationEvent.duration = AudioService.duration;
                            }
                            pushAudioStateToWeb(durationEvent);

                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            isAudioPlaying = true;
                            NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                            newsDetailEvent.play = true;
                            EventBus.getDefault().postSticky(newsDetailEvent);

                            AudioDurationEvent durationEvent = new AudioDurationEvent();
                            durationEvent.flag = 1;
                            //音频播放中和暂停
                            if(newsTitle!=null && !newsTitle.equalsIgnoreCase(AudioService.audioTitle)){
                                durationEvent.isCurPlaying = false;
                                durationEvent.duration ="0";
                            }else{
                                durationEvent.isCurPlaying = true;
                                durationEvent.duration = AudioService.duration;
                            }
                            pushAudioStateToWeb(durationEvent);

                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    } else {
                        if (detailResponse != null && isPageReady) {
                            if (isSpeaking) {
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
                        }
                        ttsPlayController();
                    }
                    break;
                // Opens the article whose audio is loaded, unless the title is this article's or
                // matches the last reported one. The map is built once from
                // AudioService.detailResponse, and articleType '0' is added only when related
                // articles exist.
                case R.id.voice_tv_acticletitle:
                    if(ClickGuard.isFastClick()) return;
                    if(newsTitle!=null && (newsTitle.equalsIgnoreCase(nextNewsTitle)||newsTitle.equalsIgnoreCase(AudioService.audioTitle) )){
                        return;
                    }
                    LogUtil.e("voiceArticleClick ", newsTitle + " : " + nextNewsTitle+" : "+ AudioService.audioTitle);
                    if (audioNewsMap == null) {
                        if(AudioService.detailResponse!=null){
                            audioNewsMap = new HashMap<String, String>();
                            audioNewsMap.put("countPraise", AudioService.detailResponse.countPraise + "");
                            audioNewsMap.put("fileID", AudioService.detailResponse.fileId + "");
                            audioNewsMap.put("title", AudioService.detailResponse.title + "");
                            audioNewsMap.put("abstract", AudioService.detailResponse.attAbstract + "");
                            audioNewsMap.put("version", AudioService.detailResponse.version + "");
                            audioNewsMap.put("countPraise", AudioService.detailResponse.countPraise + "");
                            audioNewsMap.put("countPraise", AudioService.detailResponse.countPraise + "");
                            audioNewsMap.put("", AudioService.detailResponse.音频文件 + "");
                            audioNewsMap.put("voiceTitle", AudioService.detailResponse.音频标题 + "");
                            if(AudioService.detailResponse.getRelated() !=null){
                            audioNewsMap.put("articleType", "0");
                            }
                        }
                    }
                    onClickArticleTitle(audioNewsMap);
                    break;
                // Drives TTS directly and animates the voice bar.
                case R.id.tv_detail_tts_play_pause_resume:
                    if(ClickGuard.isFastClick()) return;
                    ttsPlayController();
                    AnimationUtil.animate(layoutVoice);
                    break;
                // Closes whichever mode is active: audio through stopAudioPlayback, TTS by hiding
                // the bar and calling stopTts.
                case R.id.voice_layout_controller:
                    if(ClickGuard.isFastClick()) return;
                    if (isAudioLoaded) {
                        stopAudioPlayback();
                        isAudioLoaded =false;
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }
                    break;
                // Same toggles as the voice icon, but in audio mode it also sets audioPlayed, so
                // leaving the page posts the leave-page event.
                case R.id.voice_layout_controller_play_pause:
                    if(ClickGuard.isFastClick()) return;
                    if(isAudioLoaded) {
                        if (isAudioPlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            isAudioPlaying = false;
                            NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                            newsDetailEvent.pause = true;
                            EventBus.getDefault().postSticky(newsDetailEvent);
                            AudioDurationEvent durationEvent = new AudioDurationEvent();
                            durationEvent.flag = 1;
                            durationEvent.isCurPlaying = false;
                            //音频播放中和暂停
                            if(newsTitle!=null && !newsTitle.equalsIgnoreCase(AudioService.audioTitle)){
                                durationEvent.duration ="0";
                            }else{
                                durationEvent.duration = AudioService.duration;
                            }
                            pushAudioStateToWeb(durationEvent);

                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            isAudioPlaying = true;
                            NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                            newsDetailEvent.play = true;
                            EventBus.getDefault().postSticky(newsDetailEvent);
                            AudioDurationEvent durationEvent = new AudioDurationEvent();
                            durationEvent.flag = 1;
                            //音频播放中和暂停
                            if(newsTitle!=null && !newsTitle.equalsIgnoreCase(AudioService.audioTitle)){
                                durationEvent.isCurPlaying = false;
                                durationEvent.duration ="0";
                            }else{
                                durationEvent.isCurPlaying = true;
                                durationEvent.duration = AudioService.duration;
                            }
                            pushAudioStateToWeb(durationEvent);
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                        audioPlayed=true;
                    }else{
                        if (detailResponse != null && isPageReady) {
                            if (isSpeaking) {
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
                        }
                        ttsPlayController();
                    }
                    break;
                default:
                    break;
            }
        }
        /** 点击文章title */
        public void onClickArticleTitle(HashMap<String, String> map) {
            // Routes by articleType: '4' with a non-empty titleKey entry opens a question; '0' and
            // '7' open an article in this column; '2' a vote article; '1' news; '3' a special; any
            // other '4', and '8', a link; '6' live. Any other type does nothing.
            String articleType = ArticleMapUtil.getString(map, "articleType");
            if (map == null) {
                return;
            }
            int catID = columnID;
            String articleTitle = map.get(titleKey);
            if (articleType.equalsIgnoreCase("4")
                    && articleTitle != null && !"null".equalsIgnoreCase(articleTitle) && articleTitle.length() > 0) {
                ArticleRouter.openQuestion(context, map);
            }
            else if (articleType.equalsIgnoreCase("0")) //普通文章
            {
                ArticleRouter.openArticle(context, map, catID);
            } else if (articleType.equalsIgnoreCase("2")) //图文投票
            {
                ArticleRouter.openVoteArticle(context, map);
            } else if (articleType.equalsIgnoreCase("1"))//新闻
            {
                ArticleRouter.openNews(context, map, catID);
            } else if (articleType.equalsIgnoreCase("3"))//专组
            {
                ArticleRouter.openSpecial(context, map, false);
            } else if (articleType.equalsIgnoreCase("4"))//链接
            {
                ArticleRouter.openLink(context, map, articleType);
            } else if (articleType.equalsIgnoreCase("6"))//直播
            {
                ArticleRouter.openLive(context, map);
            } else if (articleType.equals("7"))//article类型是7，显示普通文章
            {
                ArticleRouter.openArticle(context, map, catID);
            } else if (articleType.equals("8")) {
                ArticleRouter.openLink(context, map, articleType);
            }
        }

        /**
         * Hides the bar. If AudioService is running, it posts a sticky close and clears
         * audioPlayed and isAudioPlaying. Progress polling stops in either case.
         */
        private void stopAudioPlayback() {
            layoutVoice.setVisibility(View.GONE);//采用跑马灯后不需要停止,直接隐藏
            if (AudioService.isRunning(context)) {
                NewsDetailEvent newsDetailEvent = new NewsDetailEvent();
                newsDetailEvent.close = true;
                EventBus.getDefault().postSticky(newsDetailEvent);
                audioPlayed=false;
                isAudioPlaying=false;
            }
            updateHandler.removeCallbacks(progressUpdater);
        }


        /**
         * tts播放控制
         */
        public void ttsPlayController() {
            // Three-state TTS switch that acts only when detailResponse is set and isPageReady is
            // true. Playing speech pauses, paused speech resumes, and when idle it starts at
            // sentence 0 if any sentences were collected. With none, it hides the bar and shows
            // the nothing-to-play toast.
            if (detailResponse != null && isPageReady) {
                if (isSpeaking) {
                    if (isTtsPlaying) {
                        LogUtil.d(TAG, TAG + "--tts - pause");
                        pauseTts();
                    } else {
                        LogUtil.d(TAG, TAG + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    LogUtil.d(TAG, TAG + "--tts - start paly");
                    ttsIndex = 0;
                    if(ttsIndex <= ttsSegments.size()&&ttsSegments.size()> 0){
                        LogUtil.d(TAG, TAG + ",currentTTSContent:" + currentTtsText);
                         palyNextTtsSegment();
                    }else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }

                }
            }

        }

        /**
         * The presenter is built on first use with the ids known at that moment and reused by the
         * retry path. Stat counts use the current newsId on each call.
         */
        public void loadData() {
            if (presenter == null) {
                presenter = new NewsDetailPresenter(columnID, newsId,columnUrl,articleVersion);
                //设置自己
                presenter.attachView(this);
            }
            // 加载数据
            presenter.loadDetail();
            //获取赞数、评论数和阅读数
            presenter.loadStatCount(String.valueOf(newsId));
        }

        /**
         * The status bar calls run on the calling thread. Only the indicator change is posted to
         * the UI thread, where it also picks up the current dialogColor.
         */
        @Override
        public void setLoading(final boolean show) {
            if(!show){
                StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
            }else{
                StatusBarUtils.setLightMode(this);
            }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        }

        /**
         * Greys the error image when themeGray is 1.
         */
        @Override
        public void showError(final boolean show, final Throwable error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
                    if(show&&themeData.themeGray==1){
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(f);
                    }
                }
            });

        }

        @Override
        public void showContentLayout(final boolean show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });

        }

        /**
         * Applies the presenter's response and loads the page template. A null response keeps the
         * previous detailResponse. Abstract and title are taken from the response only when no
         * abstract came in the arguments. An empty response abstract falls back to the share text
         * built around the app name.
         */
        @Override
        public void refreshView(final Object data) {

            if(data != null) {
                detailResponse = (NewsDetailResponse)data;
                // payAmount, praiseText and discussClosed follow the server values on every
                // non-null response.
                payAmount = detailResponse.praiseAmount;
                praiseText = detailResponse.praiseDescription;
                discussClosed=detailResponse.discussClosed;

                LogUtil.e("========refreshView====",discussClosed+"");
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    commontBtn.setVisibility(View.VISIBLE);

                    if("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    }else{
                        commentNumTV.setVisibility(View.GONE);
                    }
                }
            }
            // 设置模板
            if(StringUtils.isEmpty(newsAbstract)&&detailResponse!=null) {
                newsAbstract = detailResponse.attAbstract;
                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(
                            R.string.share_right_text);
                }

                newsTitle = detailResponse.title;
                // The comment count is shown only when it is not null, 'null' or '0'.
                if(detailResponse.countDiscuss != null && !"null".equals(detailResponse.countDiscuss) && !"0".equals(detailResponse.countDiscuss)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commentNumTV.setText(""+detailResponse.countDiscuss);
                        }
                    });
                }
                LogUtil.e("refreshView 1 newsTitle ",newsTitle);
            }

            String urlPath = "file://" + ReaderApplication.getInstace()
                    .getApplicationContext()
                    .getFilesDir() + "/FounderReader/localClientTemplate/";

            if (!StringUtils.isEmpty(articleType) && articleType.equals(FoodArticleType)) {
                templateUrl = urlPath + "food_template.html";
            } else if( !StringUtils.isEmpty(articleType) && articleType.equals(NewsDetailService.NewsDetailActivity.ScoreArticleType)){
                templateUrl=urlPath+"content_template_gift.html";
            }else {
                // The news_detail query is the sid resource followed directly by the column id,
                // then isactive, showvoice, netStatus ('WIFI' or empty), uid and uname when logged
                // in, and the push client id. After these come themeColor without its leading '#'
                // (only for themeGray 0, so '#D32F2F' gives 'D32F2F'), themeGray, placeVoice, an
                // optional fontName and thirdType.
                Account accountInfo = getAccountInfo();
                String accountParam = "";
                if (accountInfo != null) {
                    accountParam = "&uid=" + accountInfo.getUid() + "&uname=" +(StringUtils.isEmpty(accountInfo.getFullName())?"":accountInfo.getFullName());
                }
                String netStatus = NetworkUtil.isWifi(context) ? "WIFI": "";
                String themeColor = "";

                if (this.themeData!= null ) {
                    if(themeData.themeGray==0)
                        themeColor = themeData.themeColor.substring(1, themeData.themeColor.length());
                }
               // thirdType is '1,1' when the WeChat platform exists and its client is installed,
               // and '0,1' otherwise.
               String thirdParty = "1,1";

                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    if(wechat != null){
                        boolean isInstall = wechat.isClientValid();
                        if(!isInstall){
                            thirdParty ="0,1";
                        }
                    } else{
                        thirdParty ="0,1";
                    }

                templateUrl = urlPath +
                        "news_detail.html?" +
                        ReaderApplication.getInstace().getResources().getString(R.string.sid) + "" + columnID + "&isactive=" + isActive +
                        "&showvoice=" + context.getString(R.string.isShowSpeechTSS)+
                        "&netStatus=" + netStatus +
                        accountParam +
                        "&deviceID=" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())+
                        "&themeColor=" + themeColor +
                        "&themeGray="+this.themeData.themeGray+
                        "&placeVoice="+this.themeData.placeVoice+
                        (StringUtils.isEmpty(getResources().getString(R.string.font_name))?"":("&fontName="+getResources().getString(R.string.font_name))) +
                        "&thirdType="+thirdParty;
            }


            LogUtil.e("TEMPLATE_URL", "" + templateUrl);
            // The address passes through ServerAddress.rewrite before loading, with headers from
            // WebViewUtils for the current URL.
            mWebView.loadUrl(ServerAddress.rewrite(templateUrl), WebViewUtils.getHeaders(mWebView.getUrl()));
        }

        /**
         * Server counts replace the values that initData derived from the arguments.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean item) {
            if(item != null) {
                commentNumTV.setText(String.valueOf(item.getCountDiscuss()));
                praiseNumTV.setText(String.valueOf(item.getCountPraise()));
            }
        }

        @Override
        public void showToast(final String tips) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), tips);
                }
            });
        }

        /**
         * Logged-in users who need a phone binding go there with a toast. Other logged-in users
         * reach CommentActivity with isInput set to focus, the article id, title and column.
         * Logged-out users go to login. One startActivity covers all three.
         */
        public void gotoCommentActivity(boolean focus) {
            Intent intent = new Intent();
            if (readApp.isLogins) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && (getResources().getString(R.string.isMustBingPhone).equals("1"))) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    intent.setClass(context, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", focus);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 0);
                    bundle.putString("columnFullName",columnFullName);
                    intent.putExtras(bundle);
                }
            } else {
                intent.setClass(context, NewLoginActivity.class);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            }
            startActivity(intent);

        }

        /**
         * When adding, the button state and toast follow CollectManager's result, and the collect
         * is recorded either way. When removing, a true result shows the uncollected button.
         */
        public void collectOperator(boolean isCollect) {
            if (isCollect) {
                boolean success = CollectManager.getInstance().addCollect(newsTitle, picUrl, newsId + "", CommonArticleType);
                showCollectBtn(success);
                // 收藏成功与否提示
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), success ? getResources().getString(R.string.collect_success)
                        : getResources().getString(R.string.collect_fail));
            ActionRecorder.getInstance().recordCollect(columnFullName,""+newsId);
            } else {
                showCollectBtn(!CollectManager.getInstance().removeCollect(newsId + ""));
                ToastUtil.show(
                        ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
            }
        }

        /**
         * Swaps the pair and tints the pressed icon again on every call.
         */
        public void showCollectBtn(boolean isCollected) {
            // 控制是否显示选中的按钮
            collectBtn.setVisibility(isCollected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollected ? View.VISIBLE : View.GONE);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)),dialogColor);
            BitmapDrawable bmpDraw=new BitmapDrawable(bitmap);
            collectCancleBtn.setBackgroundDrawable(bmpDraw);
        }

        /**
         * false only shows the already-praised toast. true stores the praise and raises the shown
         * count (10 becomes 11). It then records the praise, posts the praise event and, when
         * use_news_analytics is on, sends it to NewsAnalyticsUtils with the article link
         * '/news_detail?newsid=<id>_<post_sid>' on the base URL.
         */
        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                // 保存点赞信息
                isPraised = PraiseModel.getInstance().addPraise(newsId + "");

                showPriseBtn(isPraised);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                // 点赞成功后将页面上点赞数字实现增加（点赞之后点赞按钮变成不可点击）
                praiseNumTV.setText("" + (++praiseCount));
                //点赞数据统计
            ActionRecorder.getInstance().recordPraise(columnFullName,""+newsId);
                 //用户行为报送
                RequestManager.getInstance().postRequestWithParams(eventUrl(), buildPostParams(newsId + ""), null);
                if (getResources().getBoolean(R.bool.use_news_analytics)) {

                    String uid = readApp.isLogins ? String.valueOf(getAccountInfo().getUid()) : "";
                    String newsIdUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                    NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(context);
                    analytics.setBaseParams(uid, "", "", "", String.valueOf(newsId),
                            StringUtils.isEmpty(newsIdUrl) ? "" : newsIdUrl,
                            getResources().getString(R.string.news_analytics_organization_id));
                    analytics.sendPraise();
                }
            } else {
                ToastUtil.show(
                        ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
            }
        }

        public void showPriseBtn(boolean isPriseed) {
            // 控制是否显示选中的按钮
            praiseBtn.setVisibility(isPriseed ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPriseed ? View.VISIBLE : View.GONE);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable bmpDraw=new BitmapDrawable(bitmap);
            praiseCancleBtn.setBackgroundDrawable(bmpDraw);
        }

        /**
         * 显示分享对话框
         */
        public void shareShow() {
            // The share link is the base URL plus '/news_detail?newsid=<id>_<post_sid>', so id 123
            // gives '...newsid=123_<post_sid>'. Without a title nothing is shared. Otherwise the
            // share is reported, ShareHelper opens sharing with the abstract, title, picture and
            // this WebView, and analytics gets a forward event when enabled.
            String fileId = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId
                    + "_" + getResources().getString(R.string.post_sid);
            LogUtil.e("NewsDetailShareShow", newsTitle + shareSuffix);
            if (newsTitle == null || newsTitle.equals("") || fileId == null || fileId.equals("")) {
                return;
            }
            /*栏目信息统计上报*/
            ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).reportShare(columnFullName, "" + newsId, "0", "3");
            /*调用分享功能*/
            ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).share(newsAbstract, newsTitle, "", picUrl, fileId,mWebView);
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String uid = readApp.isLogins ? String.valueOf(getAccountInfo().getUid()) : "";
                String newsIdUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(context);
                analytics.setBaseParams(uid, "", "", "", String.valueOf(newsId),
                        StringUtils.isEmpty(newsIdUrl) ? "" : newsIdUrl,
                        getResources().getString(R.string.news_analytics_organization_id));
                analytics.sendForward();
            }
        }

        /**
         * Marks the article read only when BehaviorCheck is enabled; the re-read result is only
         * logged.
         */
        private void markAsRead() {
            if (BehaviorCheck.isEnabled(context)) {
                BehaviorCheck.markRead(context, newsId);
                boolean isRead = BehaviorCheck.isRead(context, newsId);
                LogUtil.d(TAG, TAG + "--isRead--" + isRead);
            }
        }



        /**
         * Non-sticky subscriber. A login-success event pushes user info to the page. Any other
         * event sends logged-in users of type above 0 with no mobile to phone binding when
         * isMustBingPhone is '1'. This screen's own image-tap post also arrives here.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
        public void getData(ImageArticleInfo imageArticleInfo) {
            if(imageArticleInfo!=null&&imageArticleInfo.loginSuccess){
                pushUserInfoToWeb();
            }else{
                Account accountInfo = getAccountInfo();
                if (accountInfo != null && accountInfo.getuType() > 0) {
                    new Intent();
                        if(getResources().getString(R.string.isMustBingPhone).equals("1")&&StringUtils.isEmpty(accountInfo.getMobile())){
                                Intent intent2 = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                intent2.putExtras(bundle);
                                intent2.setClass(context, NewRegisterActivity2.class);
                                   startActivity(intent2);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
									getResources().getString(R.string.please_bing_phone_msg));
                        }
                }
            }
        }
        /**
         * Sticky, so the last duration event arrives at registration. Sets the progress maximum
         * and forwards events that carry a duration to the page. When the service names its
         * current article, it records that title and map and shows the bar. If that article is not
         * this one, it tells the page its own audio is not playing.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void getAudioDuration(AudioDurationEvent event) {
            audioProgressBar.setMax(event.durationInt);
            if (event != null && event.duration.length() > 0) {
                pushAudioStateToWeb(event);
            }
            if (event.curNewsDetailInfo != null) {
                nextNewsTitle = event.curNewsDetailInfo.get("title");
                LogUtil.e("refreshView 2 nextNewsTitle ",nextNewsTitle);
                audioNewsMap = event.curNewsDetailInfo;
                if(!StringUtils.isEmpty(detailResponse.音频标题)){
                    voiceArticleTitle.setText(detailResponse.音频标题);
                }else{
                    voiceArticleTitle.setText(nextNewsTitle);
                }
                layoutVoice.setVisibility(View.VISIBLE);
                LogUtil.e("layoutVoice visible","getAudioDuration");

                if(newsTitle!=null &&!newsTitle.equalsIgnoreCase(nextNewsTitle) ){
                    AudioDurationEvent durationEvent = new AudioDurationEvent();
                    durationEvent.flag = 1;
                    durationEvent.isCurPlaying = false;
                    //音频播放中和暂停
                    durationEvent.duration = event.duration;
                    pushAudioStateToWeb(durationEvent);
                }
            }
        }
        /**
         * A close request hides the bar and resets the page only when it concerns the audio loaded
         * in AudioService; audioPlayed is cleared either way.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void closeCurPageAudioController(AudioMessageEvent event) {
            if(event!=null && event.closeController){
                if(event.audioUrl!=null && event.audioUrl.equalsIgnoreCase(AudioService.audioUrl)){
                    AudioDurationEvent durationEvent =new AudioDurationEvent();
                    durationEvent.duration ="0";
                    durationEvent.flag = 1;
                    durationEvent.isCurPlaying = false;
                    //音频播放中和暂停
                    pushAudioStateToWeb(durationEvent);
                    layoutVoice.setVisibility(View.GONE);
                }
                audioPlayed=false;
            }
        }
        /**
         * Also receives the NewsDetailEvent objects this screen posts. close hides the bar and
         * stops playback through stopAudioPlayback; play and pause only switch the animation and
         * the button image.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void closeCurPageAudioController(NewsDetailEvent event) {
            if(event!=null&&event.resetProgress){
                audioProgressBar.setProgress(0);
            }
            if(event!=null&& event.close){
                layoutVoice.setVisibility(View.GONE);//采用跑马灯后不需要停止,直接隐藏
                stopAudioPlayback();
                isAudioLoaded=false;
            }
            if(event!=null&& event.play){
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }else if(event!=null&& event.pause){
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }

        }

        /**
         * Calls the page's subChangeTog when a subscription refresh arrives.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void subFreshH5(EventMessages.RefreshEvent2 event) {
            if(event.refresh) {
                if (mWebView != null){
                    mWebView.loadUrl("javascript: subChangeTog()", WebViewUtils.getHeaders(mWebView.getUrl()));
                }
            }
        }

         /**
          * Article id parsed from the latest related-content link; the lookup callback reads it
          * when the reply arrives.
          */
         private int linkedNewsId;

        /**
         * Replaces the title, picture, id and column with those of the simplified detail; the
         * praise text update is posted to the view.
         */
        public void setNewsSimpleDetail(final NewsSimpleDetail newsSimpleDetail) {
            simpleDetail = newsSimpleDetail;
            if(simpleDetail!=null){
                newsTitle= simpleDetail.title;
                picUrl= simpleDetail.pic1;
                newsId= simpleDetail.fileID;
                columnID= simpleDetail.columnID;
                if (praiseNumTV != null) {
                    praiseNumTV.post(new Runnable() {
                        @Override
                        public void run() {
                            praiseNumTV.setText(""+newsSimpleDetail.countPraise);
                        }
                    });
                }
            }
        }

        /**
         * Sends the come-in analytics event when use_news_analytics is on.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String uid = readApp.isLogins ? String.valueOf(getAccountInfo().getUid()) : "";
                String newsIdUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(context);
                analytics.setBaseParams(uid,"","","",String.valueOf(newsId),
                        StringUtils.isEmpty(newsIdUrl) ? "" : newsIdUrl,
                        getResources().getString(R.string.news_analytics_organization_id));
                analytics.sendComeIn();
            }
        }

        /**
         * Teardown runs in this order: leave analytics; a sticky leave-page event with playing
         * state, response and column if this screen touched audio; presenter detach; WebView
         * removed from its container, then blanked and cleared; synthesizer stopped and destroyed
         * with errors ignored; back analytics; EventBus unregister; polling stopped; service
         * stopped.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String uid = readApp.isLogins ? String.valueOf(getAccountInfo().getUid()) : "";
                String newsIdUrl = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(context);
                analytics.setBaseParams(uid,"","","",String.valueOf(newsId),
                        StringUtils.isEmpty(newsIdUrl) ? "" : newsIdUrl,
                        getResources().getString(R.string.news_analytics_organization_id));
                analytics.sendLeave();
            }

            LogUtil.e("newsDetailService", "newsDetailService:"+audioPlayed);
            if(audioPlayed){
               AudioMessageEvent audioMessageEvent =new AudioMessageEvent();
                audioMessageEvent.leavePage =true;
                audioMessageEvent.isPlaying=isAudioPlaying;
                audioMessageEvent.newsDetailResponse=detailResponse;
                audioMessageEvent.columnId=columnID;
                EventBus.getDefault().postSticky(audioMessageEvent);
                LogUtil.e("newsDetailService", "newsDetailService postSticky");
            }
            if (presenter != null) {
                presenter.detachView();
            }
            if (flNewsDetailWebViewContaner != null) {
                flNewsDetailWebViewContaner.removeView(mWebView);
            }
            if (mWebView != null) {
                mWebView.loadUrl("about:blank",WebViewUtils.getHeaders(mWebView.getUrl()));
                mWebView.removeAllViews();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.clearSslPreferences();
                mWebView.clearDisappearingChildren();
                mWebView.clearHistory();
                mWebView.clearAnimation();
                mWebView.freeMemory();
                mWebView.clearMatches();
            }
            if (ttsSynthesizer != null) {
                try {
                    ttsSynthesizer.stopSpeaking();
                    // 退出时释放连接
                    ttsSynthesizer.destroy();
                } catch (Exception e) {

                }
            }
            commitDataBackAnalysis(columnFullName,""+columnID);
            EventBus.getDefault().unregister(this);
            updateHandler.removeCallbacks(progressUpdater);

            Intent intent1 = new Intent(this, NewsDetailService.class);
            stopService(intent1);
        }

        /**
         * After the default back handling, deletes article.js under localClientTemplate/android;
         * if the file is missing, delete just returns false.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate/android";
            LogUtil.e("folderName: ", folderName + "/article.js");
            try {
                // 删除模板目录下的article.js
                File f = new File(folderName + "/article.js");
                boolean b = f.delete();
                LogUtil.e("delete", b + "");

            } catch (Exception e) {
            }
            finish();
        }

        /**
         * Opens the ad screen with article type '8' and discussion open, using the fields that the
         * adv_detail branch set temporarily.
         */
        private void openAdvDetail() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", picUrl);
            bundle.putInt("discussClosed",0);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }


        /**
         * Returns false so the WebView still receives every touch.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        /**
         * The mask consumes every touch, so the views underneath do not receive it.
         */
        @OnTouch(R.id.voice_layout_mask)
        public boolean onTouchEvent(View view) {
            return true;
        }

        /**
         * Pinch to resize the text. Spacing is sampled when the second finger lands and when one
         * of two fingers lifts; the pointer count still includes the lifting finger. A spread of
         * more than 100 px steps up and a pinch of more than 100 px steps down, within 0 to 3, so
         * a cached '1' with a 150 px spread gives index 2, 'lg', stored as '2'. At the limits only
         * a toast shows. The event always continues to the views.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        startDistance = getPointerDistance(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (ev.getPointerCount() == 2) {
                        endDistance = getPointerDistance(ev);
                        LogUtil.e("ACTION_POINTER_UP", startDistance+" : "+endDistance +" :" + (endDistance - startDistance));
                        String data = mCache.get("detailFontSize");
                        int fontSize = Integer.parseInt(!StringUtils.isNumeric(data) ? "1" : data);
                        if ((endDistance - startDistance) > 100) {
                            if (fontSize < 3) {
                                String value;
                                value = fontSizeValues[++fontSize];
                                zoomFont2(value);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize]);
                                mCache.put("detailFontSize", "" + fontSize);
                            } else if(fontSize==3){
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_big));
                            }
                        } else if ((endDistance - startDistance) < -100) {
                            if (fontSize > 0) {
                                String value;
                                value = fontSizeValues[--fontSize];
                                zoomFont2(value);
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize]);
                                mCache.put("detailFontSize", "" + fontSize);
                            } else if(fontSize==0){
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_smaill));
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        /** 两指之间的距离 */
        private double getPointerDistance(MotionEvent motionEvent) {
            // Euclidean distance in pixels between the first two pointers; offsets of 30 and 40
            // give 50.
            float x = motionEvent.getX(0) - motionEvent.getX(1);
            float y = motionEvent.getY(0) - motionEvent.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Sends the account to the page in two calls. The first is clientCallHtml with the name,
         * mobile and uid inside single quotes. The second is postUserInfo with a JSON-quoted
         * string from Account.getPostUserInfo and the stored password (default '0'). The second
         * call is skipped unless WebViewUtils.isTrustedPage accepts the URL captured before
         * posting. With no account, neither call is made.
         */
        private void pushUserInfoToWeb() {
            final Account accountInfo = getAccountInfo();
            if (accountInfo != null) {
                final String userName = (StringUtils.isEmpty(accountInfo.getFullName()))?"":accountInfo.getFullName();
                final String mobile=accountInfo.getMobile();
                final int uid = accountInfo.getUid();
                final String pageUrl = mWebView.getUrl();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("newsdetail runOnUiThread:",userName+" : "+mobile+" : "+uid);
                        mWebView.loadUrl("javascript: clientCallHtml('" + userName + "','"+mobile+"','"+uid+"')", WebViewUtils.getHeaders(
                                mWebView.getUrl()));
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!WebViewUtils.isTrustedPage(pageUrl)) return;
                        String  password = getSharedPreferences("user_info", 0).getString("password", "0");
                        mWebView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(accountInfo,password)) + ")", WebViewUtils.getHeaders(mWebView.getUrl
                                ()));
                    }
                });
            }
        }

        /**
         * Serialises the event with AudioDurationEvent.objectToString and passes it, inside single
         * quotes, to the page's audioContrl on the UI thread.
         */
        private void pushAudioStateToWeb(final AudioDurationEvent durationEvent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("loadHtmlAudioTime", "load start");
                    mWebView.loadUrl("javascript: audioContrl('" + AudioDurationEvent.objectToString(durationEvent) + "')", WebViewUtils.getHeaders(mWebView.getUrl
                            ()));
                    LogUtil.e("loadHtmlAudioTime", "load end");


                }
            });
        }
        /**
         * 当前屏幕方向
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);

            if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                int orientation = newConfig.orientation;
            }
        }

        /**
         * BaseActivity settings: no title, no custom toolbar, the activity_newdetail layout,
         * swipe-back on, not translucent.
         */
        @Override
        protected String getTitleText() {
            return null;
        }

        @Override
        protected boolean hasCustomToolbar() {
            return false;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected boolean isSwipeBackEnabled() {
            return true;
        }

        @Override
        protected boolean isTranslucent() {
            return false;
        }

        protected boolean isBottomBarHidden() {
            return false;
        }

        public void onItemClick(View view) {
        }


        /**
         * Amount dialog that cannot be cancelled. The field starts at the response's praiseAmount
         * rounded half-up to two places, so '0.5' shows '0.50'. On confirm, commas are removed and
         * amounts at or below 0 show a toast. Amounts up to 9999.99 close the dialog and pay, or
         * send logged-out users to login. Larger amounts leave the dialog open with no message.
         */
        public void showPayDialog(){
            final MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.home_pay_view2, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            payAmount = detailResponse.praiseAmount;
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            View view = dialog.getCustomView();
            if (view != null) {
                ImageView ivAmount = (ImageView)ButterKnife.findById(view, R.id.pay_view_iv);
                EditText tvAmountTitle = (EditText)ButterKnife.findById(view, R.id.pay_view_amount_tv2);
                final EditText tvAmount = (EditText)ButterKnife.findById(view, R.id.pay_view_amount_tv);
                Double orgAmount = Double.parseDouble(payAmount);
                tvAmount.setText(""+new BigDecimal(orgAmount).setScale(2,BigDecimal.ROUND_HALF_UP));
                // Under the InputFilter contract the return value replaces source: '' drops it,
                // and returning dest's replaced range keeps the old text. An empty source is a
                // deletion, and returning '' lets it happen. Rejected insertions return
                // dest.subSequence(dstart, dend), which is empty for a plain insertion. Accepted
                // input returns that range plus the new text.
                tvAmount.setFilters(new InputFilter[] {new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                               int dend) {
                        String sourceStr = source.toString();//即将输入的金额
                        String destStr = dest.toString();//之前的金额
                        if (TextUtils.isEmpty(sourceStr)) {
                            return "";
                        }
                        amountPattern = Pattern.compile("([0-9]|\\.)*");
                        Matcher matcher = amountPattern.matcher(source);

                        // 已包含小数点时：限制输入字符、金额不超过10000、小数最多两位
                        if (destStr.contains(".")) {
                            // Typing '4' at the end of '12.3' passes every check and gives
                            // '12.34'; a further '5' is dropped because the fraction already has
                            // two digits. An edit reaching more than 10 characters past the point
                            // is also rejected.
                            if (!matcher.matches()) {
                                return "";
                            }else {
                                if (".".equals(source)) {
                                    return "";
                                }
                                if ((Double.parseDouble(destStr+sourceStr)>10000)){
                                    return dest.subSequence(dstart, dend);
                                }
                            }
                            int dPointPosition = destStr.indexOf(".");
                            int editLen = dend - dPointPosition;
                            if (dest.toString() != null && dest.toString().length() > 0
                                    && dest.toString().contains(".")) {
                                String[] inputArray = dest.toString().split("\\.");
                                if (dstart > dest.toString().indexOf(".")) {
                                    if (inputArray.length>1&&inputArray[inputArray.length-1].length()>=2){
                                        return "";
                                    }
                                }else {
                                    if (dend > 0) {
                                        if (Double.parseDouble(inputArray[0].substring(0, dend - 1)
                                                + sourceStr
                                                + inputArray[0].substring(dend - 1, inputArray[0].length())) > 10000) {
                                            return "";
                                        }
                                    }
                                }
                            }
                            if (editLen > 10) {
                                return dest.subSequence(dstart, dend);
                            }
                        }else {
                            // Without a point, '.' typed into an empty field becomes '0.', and a
                            // value already over 10000 refuses more input. A '.' is refused when
                            // it would leave more than two digits after it, e.g. at position 1 in
                            // '1234'.
                            if (source.equals(".")&&dest.toString().length()==0) {
                                return "0.";
                            }
                            if ( dest.toString()!= null && dest.toString().length() > 0 &&Double.parseDouble(dest.toString()) > 10000){
                                return "";
                            }
                            String[] inputArray = dest.toString().split("\\.");
                            if (dstart <= dest.toString().indexOf(".")) {
                                if (dest.toString()!= null && dest.toString().length() > 0 &&Double.parseDouble(dest.toString()) > 10000){
                                    return dest.subSequence(dstart, dend);
                                }
                            }else {
                                if (inputArray.length>1&&inputArray[inputArray.length-1].length()>=2){
                                    return "";
                                }
                                if (source.equals(".")&&dest.toString().length()-dstart>2) {
                                    return "";
                                }
                            }
                        }
                        // Final checks for both cases: input is rejected when the text would
                        // exceed 10 characters, or when the value with the new text appended at
                        // the end would exceed 10000.
                        if ((destStr + sourceStr).length()>10){
                            return dest.subSequence(dstart, dend);
                        }
                        if (Double.parseDouble(destStr + sourceStr) > 10000) {
                            return dest.subSequence(dstart, dend);
                        } else {
                            return dest.subSequence(dstart, dend)+ sourceStr;
                        }
                    }
                }});
                ImageView ivClose = (ImageView)ButterKnife.findById(view, R.id.pay_view_close_iv);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView tvSure = (TextView)ButterKnife.findById(view, R.id.pay_view_sure_tv);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // '1,000.5' becomes '1000.5' by splitting on commas and joining the
                        // pieces.
                        payAmount = tvAmount.getText().toString().trim();
                        if (!StringUtils.isEmpty(payAmount)) {
                            if (payAmount.contains(",")) {
                                payAmount.replaceAll("\\,", "");
                                String[] split = payAmount.split("\\,");
                                String s1 = "";
                                for (String a:split) {
                                    s1 += a;
                                }
                                payAmount= s1;
                            }
                            double amount = Double.valueOf(payAmount);
                            if (amount <= 0) {
                                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.pay_no_amount_tip));
                            } else if (amount >0 && amount <=9999.99) {
                                dialog.dismiss();
                                if (getAccountInfo() != null) {
                                    startPayment();
                                } else {
                                    Intent intent = new Intent(context, NewLoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    bundle.putBoolean("isRedirectLogin", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                                }
                            }
                        } else {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.pay_no_amount_tip));
                        }

                    }
                });
                TextView tvCancel = (TextView)ButterKnife.findById(view, R.id.pay_view_cancel_tv);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The grey theme desaturates the image and greys the amount texts.
                if(themeData.themeGray==1){
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    ivAmount.setColorFilter(f);
                    tvAmount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tvAmountTitle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                }
                tvCancel.setTextColor(dialogColor);
                tvSure.setTextColor(dialogColor);

            }
            // Returns false so keys keep their normal handling; because the dialog is built with
            // cancelable(false), back does not close it.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//监听返回键
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });
        }

        /**
         * Shown after a successful payment: the view button opens MyPayCommentActivityK, and the
         * other button only closes the dialog.
         */
        public void showPaySucessDialog(){
            final MaterialDialog dialog = new MaterialDialog.Builder(context)
                    .customView(R.layout.home_pay_sucess_view, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            View view = dialog.getCustomView();
            if (view != null) {
                TextView tvShow = (TextView)ButterKnife.findById(view, R.id.pay_sucess_view_show_tv);
                tvShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(NewsDetailActivity.this,MyPayCommentActivityK.class));
                    }
                });
                TextView tvCancel = (TextView)ButterKnife.findById(view, R.id.pay_sucess_view_cancel_tv);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tvShow.setTextColor(dialogColor);
                tvCancel.setTextColor(dialogColor);

            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//监听返回键
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });
        }
        /** 音频播放进度刷新 */
        private Runnable progressUpdater = new Runnable() {
            // Polls every 100 ms while AudioService has a URL and a player and the bar is in audio
            // mode. Once any of these fails, it stops rescheduling. Errors reading the position
            // are logged and the chain continues.
            public void run() {
                if(AudioService.audioUrl!=null && AudioService.mediaPlayer!=null &&isAudioLoaded){
                    try {
                        currentPosition = AudioService.mediaPlayer.getCurrentPosition();
                        audioProgressBar.setProgress(currentPosition);//音频播进度条
                    } catch (Exception e) {
                        LogUtil.e("updateThread", "updateThread");
                    }
                    try {
                        updateHandler.postDelayed(progressUpdater, 100);
                    } catch (Exception e) {
                        LogUtil.e("seekBar1", "error");
                    }
                }
            }
        };
        /** 播放进度 */
        int currentPosition;
        /**
         * Created along with the activity, so it posts progressUpdater to the main thread.
         */
        Handler updateHandler = new Handler();

        /**
         * (付费文章)支付用户名单
         */
        private void showPayPopup() {
            // Marks the popup busy, sizes it from the display height and shows it at the bottom
            // centre of newsdetail_rl; dismissing it frees the guard.
            isPayPopupIdle=false;
            int height = getWindowManager().getDefaultDisplay().getHeight();
            PayUserListPopupWindow popupWin = new PayUserListPopupWindow(this, height, newsId +"");
            popupWin.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isPayPopupIdle=true;
                }
            });

        }

    }
}
