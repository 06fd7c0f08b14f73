/*
 * Runs the app's home screen. readArguments turns launch extras and the cached config into
 * themeColor and the shared ThemeData, initHeaderUI builds the toolbar from those colours, and
 * loadAllColumns fills the shared AppStatus column list and selects tab 0. Each bottom tab goes
 * through performColumnClick and switchColumnFragment, which hide every cached fragment and then
 * show or create the one for the column's style. Fragments live in per-style maps keyed by the
 * column id as a string, and the selected tab position lives in currentIndex. Back presses,
 * network changes, login, score and video events arrive through key handlers, a receiver and
 * EventBus subscribers.
 */
package com.galvovex.jingmen.home.ui;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.HelpActivity;
import com.galvovex.jingmen.analytics.NewsAnalyticsUtils;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.AppStatus;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.epaper.ui.EpaperFragmentK;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.downTemplate.DownTemplateService;
import com.galvovex.jingmen.home.model.HomeWxResponse;
import com.galvovex.jingmen.home.presenter.WxSubscribePresenter;
import com.galvovex.jingmen.home.ui.adapter.AboveColumnAdapter;
import com.galvovex.jingmen.home.ui.adapter.UnderColumnAdapter;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.home.ui.political.HomePoliticalFragment;
import com.galvovex.jingmen.home.ui.service.HomeServiceClassifyFragmentK;
import com.galvovex.jingmen.home.ui.service.HomeServiceFragment;
import com.galvovex.jingmen.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.jingmen.home.view.HomeWxListener;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.jifenMall.MallUrlCallback;
import com.galvovex.jingmen.jifenMall.MallUrlPresenter;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.network.NetBroadcastReceiver;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.LinkWebViewActivity;
import com.galvovex.jingmen.newsdetail.LivingListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.jingmen.newsdetail.NewsAgentDetailActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.search.ui.SearchNewsActivity;
import com.galvovex.jingmen.subscribe.ui.SubListFragmentK;
import com.galvovex.jingmen.topicPlus.ui.TopicDetailActivity;
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.ColorUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.jingmen.widget.MyGridView;
import com.galvovex.jingmen.view.DragGridView;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.jingmen.welcome.ui.SplashActivity;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.jingmen.widget.tabSlideLayout.TabSlideLayout;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.belratix.android.MAgent;
import com.belratix.newssdk.fragment.NewsAFragment;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.galvovex.jingmen.core.network.service.ServerAddress;

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeWxListener, NavigationDrawerFragment.NavigationDrawerCallbacks, MallUrlCallback, NetBroadcastReceiver.NetChangeListener, DragGridView.DragItemClickListener{
	/**
	 * Static, so every instance shares it. readArguments sets it from the "magic_window_flag"
	 * extra and onResume resets it to false.
	 */
	public static boolean isMagicWindowCome;

    @Bind(R.id.container)
    FrameLayout layoutContainer;
    /**
     * Shown instead of the container when the column request fails or returns nothing. A click on
     * it reaches onClick, which calls loadAllColumns again.
     */
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    /**
     * The column request's onStart shows it, tinted with themeColor. It is hidden again on success
     * and on failure.
     */
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

	/**
	 * Found inside whichever toolbar initHeaderUI inflated. It is hidden for the custom header and
	 * shown for the standard one.
	 */
	FrameLayout rightColumnManagerLayout;

	@Bind(R.id.bottom_splite_line)
	View bottom_splite_line;
	LinearLayout toolbarLayout;
	View innerLineView;
	View bottomLineView;
	/**
	 * Sized to statusBarHeight, and hidden in the same cases that choose setTransparentStatusBar.
	 */
	View toolbarTopView;
	/**
	 * Holds at most one tab strip at a time, because the init and set methods for tab layouts
	 * clear it before adding.
	 */
	FrameLayout tabContainer;
	TextView titleView2;  //标题
    RelativeLayout leftNavLayout;
	LinearLayout leftSearchLayout;
	TypefaceTextView leftSearchTextView;  //搜索底下的文字
	ImageView leftSearchImageView;

    /**
     * initBottomTabs adds one inflated item per bottom tab, so child index i matches the tab
     * position that updateBottomTabs uses.
     */
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @Bind(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;
    /**
     * setDefaultToolbarBackground and setToolbarBitmapBackground replace this view's background
     * and height.
     */
    @Bind(R.id.home_top_tb)
    Toolbar homeToolbar;

	/**
	 * Only the custom-header branch of initHeaderUI assigns these. They stay null until a custom
	 * header has been built, and the standard branch leaves the old references in place, so code
	 * that may run without one checks customizeHeadView for null first.
	 */
	View customizeHeadView;
	LinearLayout logoLeftLayout;
	ImageView middleIconImageView;
	ImageView leftIconImageView; //将图标移动到左上角的图标image
	FrameLayout logoCenterLayout;

	/**
	 * All of these are looked up from the freshly inflated toolbar in both branches of
	 * initHeaderUI.
	 */
	ImageView menuImageView, homeSearchImageView, youzanBackImageView, menuGoneImageView, scoreMallImageView, scoreRankImageView;  //界面最左上角的按钮
	/**
	 * In the custom header this is the search button beside the tab strip; in the standard toolbar
	 * it is the left search view. Both ids reach the same search case in onClick.
	 */
	ImageView niceSearchImageView;  //NiceTab的搜索按钮
	public ImageView imgNewsSubcribe;
	/**
	 * Found only in the custom header. refreshTabButtonColors uses it without a null check, but
	 * only while toolsBarHeaderFlag is "1".
	 */
	ImageView subscribeTabImageView;  //添加栏目

    /**
     * onKeyDown and the menu and subscribe clicks test the visibility of this column-customisation
     * panel. setCustomColumnLayoutHideShow changes it only when its 300 ms slide animation ends.
     */
    @Bind(R.id.ll_column_custmer)
    public View popViewSubScribe;
	/**
	 * Looked up by id in initView. The back handling, the menu click and the account subscribers
	 * all dereference it.
	 */
	public NavigationDrawerFragment mNavigationDrawerFragment;
    @Bind(R.id.custom_gridview_under)
    public MyGridView customGridviewUnder;
    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;

    @Bind(R.id.tv_column_complete)
    public TextView tvColumnComplete;

	/**
	 * Assigned when the user-centre fragment is first created in switchColumnFragment;
	 * userCenterFragments holds the same instance under its column id.
	 */
	public HomeUserCenterFragmentK userCenterFragmentK; //用户中心
	private FragmentManager fragmentManager; //fragment管理器
	private Bundle initBundle; //Bundle
	/**
	 * Column of the selected bottom tab. It is set before each performColumnClick because
	 * setToolBarShowContent, the "本地" branch and the analytics call read this field rather than
	 * their parameter.
	 */
	private NewColumn currentColumn; //当前Column栏目
	/**
	 * JSON from the "getuiData" extra, read only when the push flag is set; buildPushIntent parses
	 * it.
	 */
	private String pushData; //推送时候传进来的数据
	/**
	 * Filled only when the "isHasAdArticalContent" extra is true. buildAdIntent reads it without a
	 * null check, so that extra and the serializable must arrive together.
	 */
	private ConfigResponse.AdvEntity adContent; //广告
	/**
	 * Both flags are cleared once initData has built the matching intent and started it, so each
	 * is acted on once per activity instance.
	 */
	private boolean fromPush = false; //是否是点击推送消息的结果
	private boolean hasAdContent = false; //是否有广告文章
	/**
	 * Private and never reassigned in this class, so loadAllColumns always requests columns with
	 * "0".
	 */
	private long parentColumnId = 0L; //列表栏目id
	private long secondaryColumnId = 0L; //二级类目id

	@Bind(R.id.my_category_v)
	public View vCateGory; //我的栏目最上方的view
	@Bind(R.id.more_category_v)
	public View vCateGoryMore; //底部的view
	@Bind(R.id.img_wx_home_msg)
	ImageView imgWxHomeMsg;

	public AboveColumnAdapter aboveAdapter; //上方的栏目的adapter，也就是拖拽栏目
	public UnderColumnAdapter underColumnAdapter; //下方的适配器


	/**
	 * Parallel to the children of llHomeBottomNavigationBottom: entry i is the icon or title of
	 * tab i, and updateBottomTabs recolours them by that index.
	 */
	private ArrayList<ImageView> bottomIcons = new ArrayList<>(); //底部的icons
	private ArrayList<TextView> bottomTitles = new ArrayList<>(); //底部的标题
	/**
	 * Filled by loadLoginInfo and getMalllUrlInfo from getAccountInfo; null when no account is
	 * stored.
	 */
	public Account account = null; //账号
	private MallUrlPresenter mallUrlLoader; //获取积分商城链接

	/**
	 * The credits listener keeps this view when the user is not logged in, so the sticky
	 * MallUrlEvent handler can reload it after login.
	 */
	private WebView creditWebView; //积分

	private ActionBar actionBar;

	/**
	 * -1 until columns load, then the index of the selected bottom tab. Checks such as
	 * currentIndex<1 and currentIndex<=0 treat the not-yet-loaded state like tab 0.
	 */
	public int currentIndex = -1; //最底层栏目下方的点击
	private int selectedColumnId = -1; //选中栏目id
	/**
	 * The first back press sets it and a timer clears it after 2000 ms. A second press while it is
	 * true exits.
	 */
	private boolean exitPending = false; //是否按下返回退出

	private WxSubscribePresenter wxPresenter; //微信订阅

	private HomeWxResponse.WxListEntity wxMessage; //微信消息

	/**
	 * True only while the toolbar's web back button drives onBackPressed. It stops the exit prompt
	 * when a web page reports it cannot go back. onKeyDown sets it to false before its own
	 * onBackPressed call.
	 */
	private boolean isKeyBackPressed = false; //是否点击了返回退出
    private String magicWindowType = ""; //消息点击类型
    private String magicWindowId = ""; //消息点击id
    /**
     * "1" puts a user-centre tab into the bottom bar and hides the left navigation button.
     * initView turns an empty config value into "0" but keeps null, so every check also guards
     * against null.
     */
    private String ucTabShow = "0"; //先隐藏我的栏目的模块
    /**
     * Tab index at which initBottomUserTab inserts the user-centre column. initView sets it to
     * null unless ucTabShow is "1", and initBottomUserTab parses it only in that case.
     */
    private String ucTabPosition = "1"; //我的栏目的位置
    private String ucTabString  = "我的"; //我的栏目的string，也就是底部的名字
    /**
     * When true and the user tab is shown, that tab uses the raised item layout and hides its
     * title.
     */
    private boolean ucTabOut = false; //个人中心栏目是否凸出显示
    private String ucTabIcon = null; //我的选中icon
    private String ucTabUncheckIcon = null; //我的未选中的icon
    /**
     * Replaced by the cached config in readArguments. ConfigResponse.objectFromData can leave it
     * null, which is why initView checks it before reading the tab settings.
     */
    private ConfigResponse config = new ConfigResponse(); //配置图标等
    /**
     * Resource flag. With the user tab shown, it limits the tab-strip search button to tab 0.
     */
    private boolean tabSearchLeft = false; //设置搜索
    /**
     * showWxMessage sets it only when the message has an image URL. performColumnClick shows
     * imgWxHomeMsg on tab 0 only while it is true.
     */
    private boolean hasWxMessage = false; //Wx订阅消息--公众号活动
    private NetBroadcastReceiver netReceiver; //广播用于监听网络状态

	/**
	 * Holds the isShowToolsBarHeader resource, where "1" selects the custom header. initHeaderUI
	 * takes its own argument, so after updateBottomTabs builds the standard toolbar for a later
	 * tab, this field can still read "1".
	 */
	String toolsBarHeaderFlag;

	/**
	 * themeColor is the runtime theme colour from readArguments. Every initHeaderUI call
	 * recomputes iconColor and headerIconColor, and they tint the toolbar icons.
	 */
	int themeColor;
	int iconColor;
	int headerIconColor;

    /**
     * initHeaderUI recolours these same two instances on each call rather than making new ones.
     * toolbarBgDrawable is set as the background of several header views at once.
     */
    GradientDrawable toolbarBgDrawable=new GradientDrawable(); 
    GradientDrawable pressDrawable=new GradientDrawable(); 

	/**
	 * Pixel height of the status bar, read in setContentView. It stays 0 if the platform dimension
	 * is not found, and then the toolbar spacer and the 46 dp toolbar height ignore the status
	 * bar.
	 */
	int statusBarHeight=0;
	/**
	 * True when the cache key "theme_top_bg" already equalled the configured top image URL before
	 * this launch stored it. The key is written before the download finishes, so
	 * performColumnClick also checks that the file exists.
	 */
	private boolean hasTopBgImage = false; // 顶部背景图是否已下载过
	/**
	 * Cast of the application context; readArguments reassigns it from getApplication() when a
	 * themed config is cached.
	 */
	ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * Makes onWindowFocusChanged close the splash and help screens only on the first focus gain.
	 */
	private boolean isFirstFocus = true;

    //全局网络状态变化广播
    @SuppressLint("HandlerLeak")
	private Handler networkHandler = new Handler() {

        // The Handler was created without a looper argument, so handleMessage runs on the looper
        // of the thread that built the activity. Each accepted code is reposted unchanged as a
        // NetStateEvent.
        @Override
        public void handleMessage(Message msg) {
            // Only codes 10, 20 and 30 are forwarded. dispatchNetState produces exactly these, and
            // any other what value is dropped.
            switch (msg.what) {

                case 10:
                    LogUtil.d("network", "网络可用-wifi");
                    // 发送网络状态的消息
                    EventBus.getDefault().post(new EventMessages.NetStateEvent(10));
                    break;

                case 20:
                    LogUtil.d("network", "网络可用-流量");
                    EventBus.getDefault().post(new EventMessages.NetStateEvent(20));
                    break;

                case 30:
                    LogUtil.d("network", "网络不可用");
                    EventBus.getDefault().post(new EventMessages.NetStateEvent(30));
                    break;

            }

        }
    };

	/**
	 * Set and cleared by type 618 sticky events carrying "全屏" or "退出全屏". While it is true, the
	 * next back press only posts the exit event.
	 */
	private boolean isFullScreen=false;
	/**
	 * One cache per fragment style, all keyed by the column id as a string. hideFragments and the
	 * resume and visibility scans look up every map with that same key.
	 */
	private HashMap<String, NiceTabLayout> niceTabLayouts = new HashMap<>();
	private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();
	/**
	 * The inflated root of each cached tab strip is kept next to the strip, so
	 * setNewsNiceTabLayout and setNewsTabSlideLayout can put that root back into tabContainer.
	 */
	private HashMap<String, View> niceTabViews = new HashMap<>();
	private HashMap<String, View> tabSlideViews = new HashMap<>();
	private HashMap<String, NewsViewPagerFragment> newsViewPagerFragments = new HashMap<>();
	private HashMap<String, EpaperFragmentK> epaperFragments = new HashMap<>();
	private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
	private HashMap<String, HomeServiceClassifyFragmentK> serviceClassifyFragments = new HashMap<>();
	private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
	private HashMap<String, YouZanTabBasicFragment> youZanFragments = new HashMap<>();
	private HashMap<String, HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();
	private HashMap<String, NewsColumnListFragment> newsColumnListFragments = new HashMap<>();
	private HashMap<String, HomePoliticalFragment> politicalFragments = new HashMap<>();
	private HashMap<String, HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
	private HashMap<String, AskBarPlusColumnListFragment> askBarFragments = new HashMap<>();
	private HashMap<String, TopicPlusColumnListFragment> topicPlusFragments = new HashMap<>();
	private HashMap<String, HomeUserCenterFragmentK> userCenterFragments = new HashMap<>();
	private HashMap<String, SubListFragmentK> subListFragments = new HashMap<>();
	private HashMap<String, NewsColumnListFragment> localColumnFragments = new HashMap<>();
	private HashMap<String, TopicPlusColumnDetailFragment> topicDetailFragments = new HashMap<>();
	private HashMap<String, NewsAFragment> recommendFragments = new HashMap<>();
	private HashMap<String, NewsColumnRvListFragment> videoFragments = new HashMap<>();
	/**
	 * Tab index from the previous updateBottomTabs call. Selecting the same tab again posts "播放"
	 * instead of "暂停".
	 */
	int lastTabIndex = -1;

    @Override
    protected String getTitleText() {
        return getString(R.string.home_activity_title);
    }

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// 获得状态栏高度
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no "status_bar_height" dimension, and
		// statusBarHeight then stays 0. The log converts the value to dp; for example, 72 px at
		// density 3 logs as 24.
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}

		LogUtil.d("WangJ", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtil2.px2dp(context,statusBarHeight));
	}


    /**
     * A colour resource equal to theme_color means "use the runtime theme colour", so it is
     * replaced by themeColor. The same check recurs throughout this class.
     */
    @Override
	protected void setStatusBarColorCompat() {
        int statusBarColor = getResources().getColor(R.color.toolbar_status_color) ;
        if(statusBarColor==getResources().getColor(R.color.theme_color)){
            statusBarColor=themeColor;
        }
		// LIGHT_STATUS_BAR exists from API 23, so dark icons are requested only there and only for
		// a white bar. In grey mode the call below sets the flags again, and that call replaces
		// this flag rather than adding to it.
		if(statusBarColor==getResources().getColor(R.color.white)&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}

		// Grey mode always colours the bar with themeColor, which readArguments set to
		// one_key_grey.
		if(themeData.themeGray==1){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			statusBarColor=themeColor;
		}

		// StatusBarUtils applies the chosen colour through the drawer layout found in the activity
		// layout.
		StatusBarUtils.setColorForDrawerLayout(this, (DrawerLayout) findViewById(R.id.drawer_layout), statusBarColor, 0);
	}

	/**
	 * Used instead of setStatusBarColorCompat when ucTabShow is "1", or is "0" with the custom
	 * header. Content is laid out under the status bar, and only the bar colour is set.
	 */
	private void setTransparentStatusBar() {

		// Window.setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist from Lollipop, so
		// older versions keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

			int statusBarColor = getResources().getColor(R.color.toolbar_status_color) ;

			if(statusBarColor==getResources().getColor(R.color.theme_color)){
				statusBarColor=themeColor;
			}

			if(themeData.themeGray==1){
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				statusBarColor=themeColor;
			}

			// With a top background image, configured or already cached, the bar becomes
			// transparent and the image drawn behind the toolbar shows through it.
			if(hasTopBgImage || !StringUtils.isBlank(themeData.themTopBg)){
				statusBarColor = getResources().getColor(R.color.transparent);
			}
			// This check runs after the transparent replacement, so the light-icon flag is set
			// only when the resolved colour is exactly white.
			if(statusBarColor==getResources().getColor(R.color.white)&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}

			window.setStatusBarColor(statusBarColor);
		}
	}

	/**
	 * Reads the launch extras and the cached config, and derives themeColor and the shared
	 * ThemeData before any view is styled. A missing, empty or "null" cached config leaves
	 * themeColor at the theme_color resource.
	 */
	@Override
	protected void readArguments(Bundle bundle) {
		initBundle = bundle;
		// Bundle.getBoolean yields false for an absent key, so a normal launch leaves the push and
		// ad paths off.
		fromPush = initBundle.getBoolean("isFromGeTui");

		if (fromPush) {
			pushData = initBundle.getString("getuiData");
		}

		// 判断是否有广告文章
		hasAdContent = initBundle.getBoolean("isHasAdArticalContent");

		// 获取广告文章
		if (hasAdContent) {
			adContent = (ConfigResponse.AdvEntity) initBundle.getSerializable("AdArticalContent");
		}
		String configTemp = mCache.getAsString("cache_config");
		if (configTemp != null && !"null".equalsIgnoreCase(configTemp) && configTemp.length() > 0) {
			// objectFromData can return null; that case takes the else branch and the default
			// colour.
			config = ConfigResponse.objectFromData(configTemp);

			if (config!=null && config.theme!=null) {
				themeData= (ThemeData) getApplication();
				// Color.parseColor throws IllegalArgumentException for text it cannot parse, and
				// nothing here catches it. With no configured colour, the resource colour is used
				// and also stored in themeData as hex, so themeData.themeColor is never blank in
				// this branch.
				if(!StringUtils.isBlank(config.theme.themeColor)) {//主题色
					themeData.themeColor = config.theme.themeColor;
					themeColor = Color.parseColor(config.theme.themeColor);
				}else{
					themeColor = getResources().getColor(R.color.theme_color);
					themeData.themeColor=ColorUtils.toHexColor(getResources().getColor(R.color.theme_color));
				}

				// Grey mode wins over a configured colour: themeColor becomes one_key_grey even
				// when a theme colour was given.
				if (config.theme.themeGray == 1) {
					themeColor = getResources().getColor(R.color.one_key_grey);
				}
				// themeData.themeGray becomes 2 when the config has neither grey mode nor its own
				// colour. Every check in this class compares with 1, so 0 and 2 style the same
				// here.
				themeData.themeGray = config.theme.themeGray;
				if (config.theme.themeGray == 0 && StringUtils.isBlank(config.theme.themeColor)) {
					themeData.themeGray = 2;
				}

				if(!StringUtils.isBlank(config.theme.themTopBg)) {//顶部背景图
					themeData.themTopBg = config.theme.themTopBg;
				}else{
					themeData.themTopBg = config.theme.themTopBg;
				}

				// These flags and placeholder URLs are copied into the shared ThemeData. This
				// class reads back only placeholderImg, in downloadPlaceholderImages.
				themeData.isHideAllReadCount = config.theme.isHideAllReadCount;//是否隐藏全部模块列表"阅读数/评论数"等字样
				themeData.isHideAllPublishDate = config.theme.isHideAllPublishDate;//是否隐藏全部模块列表"发布时间"字样


				themeData.placeholderImg = config.theme.placeholderImg;//占位图
				themeData.placeVoice = config.theme.placeVoice;
				themeData.placeVideo = config.theme.placeVideo;

				// Starts nine background downloads of the same placeholder URL under different
				// file names.
				if(!StringUtils.isBlank(config.theme.placeholderImg)) {
					// 保存不同比例的占位图
					downloadPlaceholderImages(config.theme.placeholderImg);
				}

				// Example: the first launch with URL A finds no key, so hasTopBgImage is false and
				// A is stored. The next launch with A sets it true, and a config change to B makes
				// it false and stores B.
				if(mCache != null && !StringUtils.isBlank(themeData.themTopBg))
				{
					if(!StringUtils.isBlank(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(themeData.themTopBg))
					{
						hasTopBgImage = true;
					}else
					{
						hasTopBgImage = false;
						mCache.put("theme_top_bg",themeData.themTopBg);
					}
				}

				LogUtil.d("========getThemTopBgState==", "" + hasTopBgImage);
				LogUtil.d("========getThemeColor==", "" + config.theme.themeColor);
				LogUtil.d("========getThemeGray==", "" + config.theme.themeGray);
				LogUtil.d("========getThemTopBg==", "" + config.theme.themTopBg);
				LogUtil.d("========getPlaceVoice==", "" + config.theme.placeVoice);
				LogUtil.d("========getPlaceholderImg==", "" + config.theme.placeholderImg);
				LogUtil.d("========getisHideAllReadCount==", "" + config.theme.isHideAllReadCount);
				LogUtil.d("========getisHideAllPublishDate==", "" + config.theme.isHideAllPublishDate);
			}else{
				themeColor = getResources().getColor(R.color.theme_color);
			}
		}else{
			themeColor=getResources().getColor(R.color.theme_color);
		}
		// The magic-window type and id are read only when the flag extra is true; otherwise both
		// stay "".
		isMagicWindowCome=initBundle.getBoolean("magic_window_flag");
		if (isMagicWindowCome) {
			magicWindowType=initBundle.getString("magic_window_type");
			magicWindowId=initBundle.getString("magic_window_id");
		}
	}

	@Override
	protected void initView() {
        // Registered before the header is built, and unregistered in onDestroy.
        registerNetReceiver();
        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
		if(config!=null){
			ucTabShow=config.getUcTabisShow();
			// Only an empty value becomes "0"; a null value stays null.
			if(ucTabShow!=null&&"".equals(ucTabShow)){
				ucTabShow="0";
			}
			// The position is kept only when the user tab is shown, because initBottomUserTab
			// parses it with Integer.parseInt only in that case.
			if("1".equals(ucTabShow)) {
				ucTabPosition = config.getUcTabPosition();
			}else{
				ucTabPosition=null;
			}
			ucTabString=config.getUcTabString();
			ucTabIcon=config.getUcTabIcon();
			ucTabUncheckIcon=config.ucTabUncheckIcon;
			// Only the exact text "1" enables the raised user tab; null and any other value give
			// false.
			ucTabOut=config.ucTabOut!=null&&config.ucTabOut.equals("1")?true:false;
		}
		toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
		tabSearchLeft = getResources().getBoolean(R.bool.tab_search_left);

		// The same condition appears again in initHeaderUI. The transparent bar is used when
		// ucTabShow is "1", or when it is "0" and the custom header is on. A null ucTabShow always
		// takes setStatusBarColorCompat.
		if((ucTabShow!=null&&ucTabShow.equals("1"))||(ucTabShow!=null&&ucTabShow.equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
			setTransparentStatusBar();
		}else {
			setStatusBarColorCompat();
		}

		// Must come before the lines below, because titleView2, the header buttons and mToolbar
		// are created by it. The drawer is then set up with the toolbar that call inflated.
		initHeaderUI(toolsBarHeaderFlag);
        customGridviewAbove.setDragGridViewItemClickListener(this);
        titleView2.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		// Set up the drawer.
		mNavigationDrawerFragment.setUp(this, mToolbar, R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout),ucTabShow);

		// In grey mode the drawer's header background is loaded through a grayscale
		// transformation; otherwise it keeps its layout image.
		if(themeData.themeGray==1) {
			Glide.with(context)
					.load(Integer.valueOf(R.drawable.user_header_bg))
					.bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
					.placeholder(R.drawable.user_header_bg)
					.into(mNavigationDrawerFragment.loginHeadLeftBg);
		}

	}

	/**
	 * 注册广播接收器来监听网络状态的改变
	 */
	private void registerNetReceiver() {
		// The null check stops a second call from registering a second receiver. Without a handler
		// argument, onReceive runs on the main thread, which is where this method runs, so the
		// listener set below is in place before any delivery.
		if (netReceiver == null) {
			netReceiver = new NetBroadcastReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(netReceiver, filter);

			// 设置广播接收器的网络监听
			netReceiver.setNetChangeListener(this);
		}
	}


	/**
	 * Rebuilds the whole toolbar and recolours it. A flag of "1" inflates the custom header;
	 * anything else inflates the standard toolbar. initView passes the resource value, and
	 * updateBottomTabs passes "1" only for tab 0 when the resource is "1", so later tabs always
	 * get the standard toolbar. Each call removes the previous toolbar, reassigns mToolbar, finds
	 * every header view again and resets the status bar.
	 */
	public void initHeaderUI(String toolsBarHeaderFlag) {

		//界面背景色、toolbar
		if(getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)){
			// A toolbar_bg resource equal to theme_color means the runtime themeColor. Grey mode
			// also forces themeColor, which is then the grey value.
			toolbarBgDrawable.setColor(themeColor);
		}else {
			toolbarBgDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
			if(themeData.themeGray==1){
				toolbarBgDrawable.setColor(themeColor);
			}
		}
		
		pressDrawable.setColor(getResources().getColor(R.color.selector_press));

		//toolbar的icon颜色
		if(getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
			iconColor=themeColor;
		}else {
			iconColor=getResources().getColor(R.color.toolbar_icon_bg);
		}
		
		// Icon colours follow the same theme_color rule, and grey mode then forces white icons,
		// here and for the header icon colour below.
		if(themeData.themeGray==1){
			iconColor=getResources().getColor(R.color.white);
		}
		
		if(getResources().getColor(R.color.header_toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
		    headerIconColor=themeColor;
		}else {
			headerIconColor=getResources().getColor(R.color.header_toolbar_icon_bg);
		}
		
		if(themeData.themeGray==1){
			headerIconColor=getResources().getColor(R.color.white);
		}
		
		// On tab 0, and before columns load while currentIndex is -1, toolbar icons use the header
		// icon colour. For example, currentIndex 2 keeps toolbar_icon_bg, while currentIndex 0
		// switches to header_toolbar_icon_bg.
		if(currentIndex<1){
		    iconColor=headerIconColor;
		}
        if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {//自定义头
			// Clearing the container first keeps exactly one toolbar in it. Inflating with
			// attachToRoot false takes layout params from the container, and the view is added
			// once its children are found.
			layout_toolbar_container.removeAllViews();
			mToolbar = (Toolbar)LayoutInflater.from(this).inflate(R.layout.toorbar_header,layout_toolbar_container, false);
			rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
			rightColumnManagerLayout.setVisibility(View.GONE);
			
			toolbarLayout = (LinearLayout) mToolbar.findViewById(R.id.toolbar_lay);
			toolbarTopView = mToolbar.findViewById(R.id.toolbar_top_v);
			// The strip at the top of the toolbar is hidden in the same cases that use
			// setTransparentStatusBar; otherwise it is sized to statusBarHeight.
			toolbarTopView.setVisibility(((ucTabShow!=null&&ucTabShow.equals("1"))||(ucTabShow!=null&&ucTabShow.equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1")))?View.GONE:View.VISIBLE);

			DensityUtil2.setViewHeight(toolbarTopView, statusBarHeight);

			innerLineView = mToolbar.findViewById(R.id.view_toolbar_inner_line);
			bottomLineView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
			logoCenterLayout=(FrameLayout)mToolbar.findViewById(R.id.logo_center_lay);
			logoCenterLayout.setVisibility(View.VISIBLE);
			layout_toolbar_container.addView(mToolbar);

			niceSearchImageView = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
			niceSearchImageView.setOnClickListener(this);
			homeSearchImageView = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
			homeSearchImageView.setOnClickListener(this);
			subscribeTabImageView = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
			subscribeTabImageView.setOnClickListener(this);
			
            customizeHeadView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);
            logoLeftLayout=(LinearLayout)mToolbar.findViewById(R.id.logo_left_lay);
            logoLeftLayout.setVisibility(View.GONE);
            middleIconImageView=(ImageView)mToolbar.findViewById(R.id.iv_toolbar_middle);
			// news_head_icon_style 1 selects the "_new" variant of the header icon here, and of
			// the menu and user tab icons elsewhere.
			middleIconImageView.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle));

			if(themeData.themeGray==1){ //将LOGO变色
				// Saturation 0 turns the logo grayscale in grey mode; the left-hand logo below
				// gets the same filter.
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				middleIconImageView.setColorFilter(filter);
			}
		
            //logo移到左侧
            if("2".equalsIgnoreCase(context.getResources().getString(R.string.home_nomal_toolbar_search))){
            	// Value "2" of home_nomal_toolbar_search moves the logo to the left and shows a
            	// search box. Its three views all reach the search case in onClick.
            	logoLeftLayout.setVisibility(View.VISIBLE);
            	logoCenterLayout.setVisibility(View.GONE);
            	leftSearchLayout=(LinearLayout)mToolbar.findViewById(R.id.logo_left_search_lay);
            	leftSearchLayout.setOnClickListener(this);
            	leftSearchImageView=(ImageView)mToolbar.findViewById(R.id.logo_left_search_ser_iv);
            	leftSearchImageView.setOnClickListener(this);
            	leftSearchTextView=(TypefaceTextView)mToolbar.findViewById(R.id.logo_left_search_tv);
            	leftSearchTextView.setOnClickListener(this);
                
            	leftIconImageView=(ImageView)mToolbar.findViewById(R.id.logo_left_iv);
            	leftIconImageView.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_header_middle_new:R.drawable.icon_header_middle));

            	if(themeData.themeGray==1){ //将LOGO变色
    				ColorMatrix matrix = new ColorMatrix();
    				matrix.setSaturation(0);
    				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
    				leftIconImageView.setColorFilter(filter);
    			}
            }
            
            // Both divider lines follow the theme_color rule, and grey mode forces themeColor on
            // them.
            if(getResources().getColor(R.color.toolbar_home_news_bottom_line_color)==getResources().getColor(R.color.theme_color)){
    			innerLineView.setBackgroundColor(themeColor);
    			bottomLineView.setBackgroundColor(themeColor);
    		}else {
    			innerLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            	bottomLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
    		}
            if(themeData.themeGray==1){
            	innerLineView.setBackgroundColor(themeColor);
            	bottomLineView.setBackgroundColor(themeColor);
            }
            
            // The custom header's own layouts are transparent, so the background that
            // setDefaultToolbarBackground or setToolbarBitmapBackground puts on homeToolbar shows
            // through.
            toolbarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            toolbarTopView.setBackgroundColor(getResources().getColor(R.color.transparent));
            logoLeftLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

			// The status bar is resolved again here because this method also runs on every tab
			// change, not only from initView.
			if((ucTabShow!=null&&ucTabShow.equals("1"))||(ucTabShow!=null&&ucTabShow.equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
				setTransparentStatusBar();
			}else {
				setStatusBarColorCompat();
			}
        }else{
        	// Standard toolbar: the column manager button is shown, and backgrounds use
        	// toolbarBgDrawable instead of being transparent.
        	layout_toolbar_container.removeAllViews();
			mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar,layout_toolbar_container, false);
			LinearLayout colorToolbar = (LinearLayout) mToolbar.findViewById(R.id.color_toolbar_bg);

			rightColumnManagerLayout = (FrameLayout) mToolbar.findViewById(R.id.layout_right_column_manager);
			rightColumnManagerLayout.setVisibility(View.VISIBLE);
			layout_toolbar_container.addView(mToolbar);
			
			niceSearchImageView = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
			niceSearchImageView.setOnClickListener(this);
			homeSearchImageView = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
			homeSearchImageView.setOnClickListener(this);
			toolbarTopView = mToolbar.findViewById(R.id.toolbar_top_v);
			toolbarTopView.setVisibility(((ucTabShow!=null&&ucTabShow.equals("1"))||(ucTabShow!=null&&ucTabShow.equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1")))?View.GONE:View.VISIBLE);

            DensityUtil2.setViewHeight(toolbarTopView, statusBarHeight);
			bottomLineView = mToolbar.findViewById(R.id.view_toolbar_bottom_line);

			// The same toolbarBgDrawable instance backs both the toolbar and its inner colour
			// layout.
			mToolbar.setBackgroundDrawable(toolbarBgDrawable);
			colorToolbar.setBackgroundDrawable(toolbarBgDrawable);
           if(getResources().getColor(R.color.toolbar_status_color)==getResources().getColor(R.color.theme_color)){
        	   toolbarTopView.setBackgroundColor(themeColor);
  		    }else {
             	toolbarTopView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
  		    }
			// When the selected tab is the user-tab position, the status bar takes themeColor
			// directly; for example, ucTabPosition "2" with currentIndex 2 on Lollipop or later.
			// isNumeric is checked first, so non-numeric text never reaches Integer.parseInt.
			if(StringUtils.isNumeric(ucTabPosition)&&currentIndex==Integer.parseInt(ucTabPosition)){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					getWindow().setStatusBarColor(themeColor);
				}
			}else if((ucTabShow!=null&&ucTabShow.equals("1"))||(ucTabShow!=null&&ucTabShow.equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
				setTransparentStatusBar();
			}else {
				setStatusBarColorCompat();
			}
			
			// The bottom line follows the theme_color rule, and grey mode forces themeColor on it.
			if(getResources().getColor(R.color.toolbar_bottom_line_color)==getResources().getColor(R.color.theme_color)){
				bottomLineView.setBackgroundColor(themeColor);
			}else {
				bottomLineView.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
			}
			if(themeData.themeGray==1){
				bottomLineView.setBackgroundColor(themeColor);
			}
        }   

        // Both toolbar layouts contain container2 and title2, so these lookups run after either
        // branch.
        tabContainer = (FrameLayout) mToolbar.findViewById(R.id.container2); //可滑动的布局
		titleView2 = (TextView) mToolbar.findViewById(R.id.title2);
		if(getResources().getColor(R.color.toolbar_font_bg)==getResources().getColor(R.color.theme_color)){
			titleView2.setTextColor(themeColor);
		}else {
			titleView2.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
		}
		
		if(themeData.themeGray==1){
			titleView2.setTextColor(getResources().getColor(R.color.white));
		}
		
		menuImageView = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
		// Menu icons are tinted with iconColor, computed at the top of this method for the current
		// tab.
		menuImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),ColorStateList.valueOf(iconColor)));

		youzanBackImageView = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
		menuGoneImageView = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
		menuGoneImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),ColorStateList.valueOf(iconColor)));
		menuImageView.setOnClickListener(this);
		youzanBackImageView.setOnClickListener(this);
		imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
		imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(iconColor)));
		imgNewsSubcribe.setOnClickListener(this);
			
		menuImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),ColorStateList.valueOf(iconColor)));
		youzanBackImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(iconColor)));
		// search_to_scan_state 0 shows a search icon and any other value a scan icon. onClick
		// checks the same integer to open search or ScanActivity.
		homeSearchImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.search_to_scan_state)==0?R.drawable.ic_news_home_search:R.drawable.icon_left_qrc_scan),ColorStateList.valueOf(iconColor)));
		imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(iconColor)));
		
		// Pressed-state selectors are used only on the standard toolbar. In the custom header
		// these buttons keep the backgrounds set above or by refreshTabButtonColors.
		if(!"1".equalsIgnoreCase(toolsBarHeaderFlag)){
			imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.newSelector(this, toolbarBgDrawable, pressDrawable,pressDrawable, pressDrawable));
			homeSearchImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, toolbarBgDrawable, pressDrawable,pressDrawable, pressDrawable));
			niceSearchImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, toolbarBgDrawable, pressDrawable,pressDrawable, pressDrawable));
			
			menuImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, toolbarBgDrawable, pressDrawable,pressDrawable, pressDrawable));
			menuGoneImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, toolbarBgDrawable, pressDrawable,pressDrawable, pressDrawable));
		}
		
		// The panel's top and lower strips and tvColumnComplete take themeColor. setCornerRadius
		// takes pixels, so 16 means 16 px at any density.
		vCateGory.setBackgroundColor(themeColor);//我的栏目最上方的view
		vCateGoryMore.setBackgroundColor(themeColor);//底部的view
		GradientDrawable gradientDrawable=new GradientDrawable(); //完成按钮背景
		gradientDrawable.setColor(themeColor);
		gradientDrawable.setCornerRadius(16);
		tvColumnComplete.setBackgroundDrawable(gradientDrawable);
		
		// isShowSearchIcon "1" shows home search only on tab 0 and hides the toolbar subscribe
		// button. "2" hides the subscribe button. Any other value hides home search and the
		// tab-strip subscribe button, which exists only in the custom header and is therefore
		// null-checked.
		String isShowSearchIcon=getResources().getString(R.string.isShowSearchIcon);
		if("1".equalsIgnoreCase(isShowSearchIcon)){
			if(homeSearchImageView!=null) {
				homeSearchImageView.setVisibility((currentIndex==0)?View.VISIBLE:View.GONE);
			}
			imgNewsSubcribe.setVisibility(View.GONE);
		}else if("2".equals(isShowSearchIcon)){
			imgNewsSubcribe.setVisibility(View.GONE);
		}else{
			if(homeSearchImageView!=null) {
				homeSearchImageView.setVisibility(View.GONE);
			}
			if(subscribeTabImageView!=null) {
				subscribeTabImageView.setVisibility(View.GONE);
			}
		}
		// Both layouts contain the score help and score rank buttons. setToolBarShowContent hides
		// them, and the score mall branch of switchColumnFragment shows them again.
		scoreMallImageView = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
		scoreMallImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help),ColorStateList.valueOf(iconColor)));
		scoreMallImageView.setOnClickListener(this);
		scoreRankImageView = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
		scoreRankImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number),ColorStateList.valueOf(iconColor)));
		scoreRankImageView.setOnClickListener(this);
		// Transparent in the custom header and toolbarBgDrawable otherwise; hidden when the user
		// tab is in the bottom bar.
		leftNavLayout = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_navagation_rly);  //最左侧的布局
		if("1".equals(toolsBarHeaderFlag)){
			leftNavLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
		}else{
			leftNavLayout.setBackgroundDrawable(toolbarBgDrawable);
		}
		if(ucTabShow!=null&&ucTabShow.equals("1")){
			leftNavLayout.setVisibility(View.GONE);
		}else{
			leftNavLayout.setVisibility(View.VISIBLE);
		}
		setSwipeBackEnable(false);
	}


	@Override
	protected void initData() {
		mallUrlLoader=new MallUrlPresenter(this);
		mallUrlLoader.onDestroy();
		// Runs before the behaviour report below, which needs account and readApp.isLogins.
		loadLoginInfo(); //是否登录

		// Asynchronous: its callback later fills the AppStatus columns, selects tab 0 and builds
		// the bottom bar, and nothing below waits for it.
		loadAllColumns(); //加载column

		// The push target is started on top of the home screen; fromPush is cleared only when an
		// intent was built.
		if (fromPush) {
			LogUtil.i(TAG, TAG + "-isFromGeTui-" + fromPush);
			Intent mintent = buildPushIntent();
			if (mintent != null) {
				fromPush = false;
				startActivity(mintent);
			}
		}

		// Same pattern for an ad article passed in the launch extras.
		if (hasAdContent) {
			LogUtil.i(TAG, TAG + "-isHasAdArticalContent-" + hasAdContent);
			Intent mintent = buildAdIntent();
			if (mintent != null) {
				hasAdContent = false;
				startActivity(mintent);
			}
		}

		// Reports behaviour code "2" with the user id when a logged-in account exists.
		if(ReaderApplication.getInstace().isLogins&&account!=null){
			LogUtil.i(TAG, TAG+"-JifenBehaviorService-login");
			BehaviorReporter.getInstance().submitBehavior("2", "" + account.getUid()); //阅读行为提交积分
		}
		
		//加载模板
		startService(new Intent(this,DownTemplateService.class));

		//应用更新
		try {
			// Any exception from the update check is logged and ignored, so startup continues.
			checkUpdate(false);
		} catch (Exception e) {
			LogUtil.i(TAG, TAG + "-checkUpdate-" + e.getMessage());
		}
		
		LogUtil.i(TAG, TAG + "-Push is Turned On ->" + PushManager.getInstance().isPushTurnedOn(context));
		// The auto-play default is written only when no value is cached yet, so an existing value
		// is kept.
		if(StringUtils.isEmpty(SharedPreferencesUtils.getString(context, "isautoplay_cache_"))){ //是否自动播放
		    themeData.isAutoPlay=getResources().getBoolean(R.bool.isOpenAutoPlay);    
		    SharedPreferencesUtils.putString(context,"isautoplay_cache_","" + getResources().getBoolean(R.bool.isOpenAutoPlay));
		}
		// SDK初始化
		com.belratix.newssdk.NewsSdk.init(this);
		MAgent.setDebugMode(false);
		com.belratix.newssdk.NewsSdk.setDebug(false);
		// The detail-page key, class name plus "_home_detail", is the same key passed to
		// configureFeed in switchColumnFragment.
		com.belratix.newssdk.NewsSdk.registerDetailPage(new NewsAgentDetailActivity(),getClass().getName()+"_home_detail");

		//加载微信模块
		loadWxActivity();
	}

	/**
	 * Returns the cached strip for the key. Only a key that is not cached inflates a new strip,
	 * and only that path puts it into tabContainer; showing a cached strip again needs
	 * setNewsNiceTabLayout.
	 */
	public NiceTabLayout getNiceTabLayout(String key, int isFirst){
        if(niceTabLayouts.get(key)!=null){
        	return niceTabLayouts.get(key);
        }
        return initNewsNiceTabLayout(key, isFirst);
    }

	/**
	 * Same caching for slide tab strips, which are shown again through setNewsTabSlideLayout.
	 */
	public TabSlideLayout getTabSlideLayout(String key, int isFirst){
		if(tabSlideLayouts.get(key) != null){
			return tabSlideLayouts.get(key);
		}
		return initNewsTabSlideLayout(key, isFirst);
	}


	//设置是否显示订阅
	public void setIsShowSubScribe(boolean isShow) {
		// Only tab 0 combines the resource flags; on other tabs the toolbar subscribe button
		// follows isShow and the tab-strip button is hidden. For example, the custom header with
		// isShowSearchIcon "1" on tab 0 shows the tab-strip button for isShow and always shows
		// home search.
		LogUtil.i(TAG,TAG+"-setIsShowSubScribe-0-"+isShow);
		String isShowToolsBarHeader=getResources().getString(R.string.isShowToolsBarHeader);//自定义头部
		String isShowSearchIcon=getResources().getString(R.string.isShowSearchIcon);
		String home_nomal_toolbar_search=getResources().getString(R.string.home_nomal_toolbar_search);//默认首页搜索
		if(currentIndex==0){
				if("1".equalsIgnoreCase(isShowSearchIcon)&&"1".equalsIgnoreCase(isShowToolsBarHeader)){
					if (subscribeTabImageView != null) {
						subscribeTabImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
						imgNewsSubcribe.setVisibility(View.GONE);
					}
					homeSearchImageView.setVisibility(View.VISIBLE);
				}else if("1".equalsIgnoreCase(isShowToolsBarHeader)&&home_nomal_toolbar_search.equals("1")){
					homeSearchImageView.setVisibility(View.GONE);
					imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
				}
				else if("1".equalsIgnoreCase(isShowToolsBarHeader)&&home_nomal_toolbar_search.equals("2")){
	 				// The logo layouts exist only in the custom header, and this branch requires
	 				// it through isShowToolsBarHeader.
	 				logoCenterLayout.setVisibility(View.GONE);
	 				logoLeftLayout.setVisibility(View.VISIBLE);
	 				imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
	 				
	 			}else if("2".equals(isShowSearchIcon)&&"0".equals(home_nomal_toolbar_search)) {
					imgNewsSubcribe.setVisibility(View.GONE);
				}
			}else{
				imgNewsSubcribe.setVisibility(isShow ? View.VISIBLE : View.GONE);
				if (subscribeTabImageView != null) {
						subscribeTabImageView.setVisibility(View.GONE);
				}
		}
		// Showing the buttons also recolours them for the current tab.
		if (isShow) {
			refreshTabButtonColors();
		}

	}


	//设置栏目
    public void setIsShowNiceTab(boolean isShowTitle,boolean isShowTabBar,String title) {
        // Tab bar and title are exclusive: the title shows only when the tab bar is hidden, and
        // with both off the whole custom head is hidden. A blank title leaves the previous text.
        tabContainer.setVisibility(isShowTabBar ? View.VISIBLE : View.GONE);
        if (!isShowTabBar && !isShowTitle) {
            if(customizeHeadView!=null)customizeHeadView.setVisibility(View.GONE); 
        } else {
            if(customizeHeadView!=null)customizeHeadView.setVisibility(View.VISIBLE);
            titleView2.setVisibility(isShowTabBar ? View.GONE : View.VISIBLE);
        }
        if(titleView2.getVisibility() == View.VISIBLE && !StringUtils.isBlank(title)){
	        titleView2.setText(title);
      }

    }

    //网络状态发生改变
    @Override
    public void onNetChange(int netMobile) {
        dispatchNetState(netMobile);
    }

    //网络状态判定：1 WiFi，2 移动网络，3 不可用
    private void dispatchNetState(int netState) {

        // Maps the receiver's states onto handler codes: 1 becomes 10, 2 becomes 20 and 3 becomes
        // 30, while any other value sends nothing.
        Message msg = new Message();

        switch (netState) {

            case 1: {    //WiFi
                msg.what = 10;
                networkHandler.sendMessage(msg);
            }
            break;

            case 2: { //移动网络
                msg.what = 20;
                networkHandler.sendMessage(msg);
            }
            break;

            case 3: {  //网络不可用
                msg.what = 30;
                networkHandler.sendMessage(msg);
            }
            break;

            default:

                break;
        }
    }
    
    /**
     * Always inflates a new strip, replaces whatever tabContainer held, and caches the strip and
     * its root under keyString, overwriting any earlier entry. colorMode is a static field of
     * NiceTabLayout, so it applies to the class as a whole. Integer.parseInt throws if
     * isChangeSubColumnColor is not a number.
     */
    public NiceTabLayout initNewsNiceTabLayout(String keyString, int isFirst){
		tabContainer.removeAllViews();
	 	toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
	 	int isColor=Integer.parseInt(getResources().getString(R.string.isChangeSubColumnColor));
	 	NiceTabLayout mainTabLayout;
        View view = null;
	 	if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {
	 		// With colour change on, a non-first strip (isFirst not 0) gets colorMode 1 and the
	 		// toolbar_news_bg2 background. Both header types apply the same rule and differ only
	 		// in layout.
	 		if (isColor == 1 && isFirst!= 0) {
	 			NiceTabLayout.colorMode = 1;
	 		}else {
	 			NiceTabLayout.colorMode = 0;
	 		}
	 		view = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout_head, null, false);
	        mainTabLayout= (NiceTabLayout) view.findViewById(R.id.mainview_column);
	        if(isColor==1&&isFirst!=0){
				mainTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
			}
	 	}else{
	 		if (isColor == 1 && isFirst!= 0) {
	 			NiceTabLayout.colorMode = 1;
	 		}else {
	 			NiceTabLayout.colorMode = 0;
	 		}
	        view = LayoutInflater.from(context).inflate(R.layout.news_nice_tab_layout, null, false);
	        mainTabLayout= (NiceTabLayout) view.findViewById(R.id.mainview_column);
	        if(isColor==1&&isFirst!=0){
				mainTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
			}
     	}
        
        tabContainer.addView(view);
        niceTabLayouts.put(keyString, mainTabLayout);
        niceTabViews.put(keyString, view);
        return mainTabLayout;
    }

    /**
     * Inflates a new slide strip into the emptied tabContainer and caches it under keyString.
     * Colours follow the theme_color rule, then grey mode, then the second colour set for the
     * first strip of a custom header. li tracks the final background so the indicator can be kept
     * distinct from it.
     */
    public TabSlideLayout initNewsTabSlideLayout(String keyString, int isFirst){
        tabContainer.removeAllViews();
        toolsBarHeaderFlag = getResources().getString(R.string.isShowToolsBarHeader);
        TabSlideLayout mainTabLayout;
        View view = LayoutInflater.from(context).inflate(R.layout.news_slide_tab_layout, null, false);
        mainTabLayout= (TabSlideLayout) view.findViewById(R.id.main_tab_layout);
		mainTabLayout.setIndicatorColor(getResources().getColor(R.color.toolbar_news_indicator_bg));//设置指示器的颜色

		int li;
        if(getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
			mainTabLayout.setBackgroundColor(themeColor);
			li=themeColor;
		}else{
			mainTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
			li=getResources().getColor(R.color.toolbar_news_bg);
		}
		if(getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
			mainTabLayout.setTextUnselectColor(themeColor);//文字颜色
		}else{
			mainTabLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));//文字颜色
		}
		if(getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
			mainTabLayout.setTextSelectColor(themeColor);//文字颜色
		}else{
			mainTabLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));//文字颜色
		}
		if(themeData.themeGray==1){
			mainTabLayout.setBackgroundColor(themeColor);
			li=themeColor;
			mainTabLayout.setTextUnselectColor(getResources().getColor(R.color.white));//文字颜色
			mainTabLayout.setTextSelectColor(getResources().getColor(R.color.white));//文字颜色
		}
		// The second colour set applies with the custom header, isChangeSubColumnColor "1" and
		// isFirst 0. In grey mode this case uses a white strip with black text instead of the grey
		// one.
		if ("1".equalsIgnoreCase(toolsBarHeaderFlag) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && isFirst == 0) {
			if(getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {
				mainTabLayout.setBackgroundColor(themeColor);
				li=themeColor;
			}else{
				mainTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
				li=getResources().getColor(R.color.toolbar_news_bg2);
			}
			if(getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
				mainTabLayout.setTextUnselectColor(themeColor);//文字颜色
			}else {
				mainTabLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));//文字颜色
			}
			if(getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
				mainTabLayout.setTextSelectColor(themeColor);//文字颜色
			}else {
				mainTabLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));//文字颜色
			}
			if(themeData.themeGray==1){
				mainTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
				li=getResources().getColor(R.color.white);
				mainTabLayout.setTextUnselectColor(getResources().getColor(R.color.black));//文字颜色
				mainTabLayout.setTextSelectColor(getResources().getColor(R.color.black));//文字颜色
			}
		}
		// An indicator the same colour as the strip would not show. It switches to white, or to
		// the fixed colour below when the strip itself is white; for example, a strip painted
		// toolbar_news_indicator_bg gets a white indicator.
		if(li==getResources().getColor(R.color.toolbar_news_indicator_bg)){
			if(li!=getResources().getColor(R.color.white)){
				mainTabLayout.setIndicatorColor(getResources().getColor(R.color.white));//设置指示器的颜色
			}else{
				mainTabLayout.setIndicatorColor(Color.parseColor("#ebe7e3"));
			}

		}
		// The tab-strip buttons are recoloured together with the strip.
		refreshTabButtonColors();
		// Only indicator style 0 gets the fixed width of 20.
		if(mainTabLayout.getIndicatorStyle()==0){
			mainTabLayout.setIndicatorWidth(20);//设置指示器的宽度
		}

        tabContainer.addView(view);
        tabSlideLayouts.put(keyString, mainTabLayout);
        tabSlideViews.put(keyString, view);
        return mainTabLayout;
    }

	//自定义头部时，刷新栏目订阅按钮和搜索按钮的颜色
	private void refreshTabButtonColors() {
		// Does nothing outside the custom header. The subscribe and search buttons beside the
		// strip take the strip's background colour resources. On tab 0 with isChangeSubColumnColor
		// "1" they take the second colour set instead, matching initNewsTabSlideLayout with
		// isFirst 0.
		if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {
			if(getResources().getColor(R.color.toolbar_news_bg)==getResources().getColor(R.color.theme_color)){
				subscribeTabImageView.setBackgroundColor(themeColor);
				niceSearchImageView.setBackgroundColor(themeColor);
			}else {
				subscribeTabImageView.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
				niceSearchImageView.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
			}

			subscribeTabImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(iconColor)));
			niceSearchImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),ColorStateList.valueOf(iconColor)));
			if(themeData.themeGray==1){
				subscribeTabImageView.setBackgroundColor(themeColor);
				niceSearchImageView.setBackgroundColor(themeColor);
				subscribeTabImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(iconColor)));
				niceSearchImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),ColorStateList.valueOf(iconColor)));
			}
			if ("1".equalsIgnoreCase(toolsBarHeaderFlag) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && currentIndex == 0) {
				if(getResources().getColor(R.color.toolbar_news_bg2)==getResources().getColor(R.color.theme_color)){
					subscribeTabImageView.setBackgroundColor(themeColor);
					niceSearchImageView.setBackgroundColor(themeColor);
				}else {
					subscribeTabImageView.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
					niceSearchImageView.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
				}
				if(getResources().getColor(R.color.toolbar_news_nomal_font_bg2)==getResources().getColor(R.color.theme_color)){
					subscribeTabImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(themeColor)));
					niceSearchImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),ColorStateList.valueOf(themeColor)));
				}else {
					subscribeTabImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
					niceSearchImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
				}

				// Grey mode in the second colour set gives white buttons with themeColor icons,
				// the reverse of the grey treatment above.
				if(themeData.themeGray==1){
					subscribeTabImageView.setBackgroundColor(getResources().getColor(R.color.white));
					niceSearchImageView.setBackgroundColor(getResources().getColor(R.color.white));
					subscribeTabImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),ColorStateList.valueOf(themeColor)));
					niceSearchImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),ColorStateList.valueOf(themeColor)));
				}
			}
		}
	}


	/**
	 * Re-attaches the cached root for the key. A view can have only one parent, so it is removed
	 * from its old parent before addView, which would otherwise throw IllegalStateException. An
	 * unknown key leaves tabContainer untouched.
	 */
	public void setNewsNiceTabLayout(String key){
    	if(niceTabLayouts.get(key)!=null) {
    		tabContainer.removeAllViews();
            View view = niceTabViews.get(key);
            if (view != null) {
                FrameLayout parent = (FrameLayout) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                tabContainer.addView(view);
            }
        }
    }

    /**
     * Same for slide strips; setToolBarShowContent calls it for every news column.
     */
    public void setNewsTabSlideLayout(String key){
        if(tabSlideLayouts.get(key) != null){
            tabContainer.removeAllViews();
            View view = tabSlideViews.get(key);
            if(view != null){
                FrameLayout parent = (FrameLayout) view.getParent();
                if(parent != null){
                    parent.removeView(view);
                }
                tabContainer.addView(view);
            }
        }
    }
    
    /**
     * The web back button and the menu button share one spot, and exactly one of them is visible.
     */
    public void setYouZanWebViewBack(boolean isYouZanBack){
    	if(isYouZanBack){
    		menuImageView.setVisibility(View.GONE);
    		youzanBackImageView.setVisibility(View.VISIBLE);
    	}else {
			menuImageView.setVisibility(View.VISIBLE);
			youzanBackImageView.setVisibility(View.GONE);
		}
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is handled here; auto-repeats and other keys go to super.
		// super is not called on the drawer and panel paths.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			LogUtil.i(TAG, TAG + "-onKeyDown-" + forceUpdate);
			// Back first closes the drawer, then the column panel, and reaches onBackPressed only
			// when neither is open.
			if (mNavigationDrawerFragment.isDrawerOpen()) {
				mNavigationDrawerFragment.closeDrawer();
				return false;
			} else if (popViewSubScribe.getVisibility() == View.VISIBLE) {
				setCustomColumnLayoutHideShow(false);

                // Closing the panel also brings back the custom head and closes the news
                // fragment's own subscribe panel.
                if(getCurrentNewsViewPagerFragment()!=null){
                	if(customizeHeadView!=null) customizeHeadView.setVisibility(View.VISIBLE);
                	getCurrentNewsViewPagerFragment().hideSubscribePanel();
                }
				return false;
			} else {
				// Cleared so that a hardware back press can always show the exit prompt.
				isKeyBackPressed = false;
				onBackPressed();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Back handling. A fullscreen video is closed first. Once any HomeWebViewFragment has been
	 * created, the web-view block always returns, so the YouZan block below is not reached. The loop walks
	 * the AppStatus columns in order, and ii counts them, so ii == size marks the last column.
	 */
	@Override
	public void onBackPressed() {

		// 关闭视频的全屏
		if(isFullScreen){
			// Posted sticky, so a subscriber that registers later still receives the exit event;
			// the back press ends here.
			EventBus.getDefault().postSticky(new EventMessages(619, "退出全屏"));
			isFullScreen=false;
			return;
		}

		// Example with columns [A, B] where B's web fragment is visible. A matches nothing and ii
		// is 1, so nothing happens. B is visible, and if its browser's pageGoBack() returns false
		// the exit prompt follows.
		if(webViewFragments != null && webViewFragments.size() > 0)
		{
			ArrayList<NewColumn> newColumns=AppStatus.getInstance().columns;
			int ii=0;
			for(NewColumn newColumn:newColumns)
			{
				HomeWebViewFragment fragment=webViewFragments.get(""+newColumn.columnID);
				ii++;
				if(fragment != null && fragment.isAdded() && fragment.isVisible()){
					// When pageGoBack() returns false, the exit prompt starts unless the toolbar
					// back button made this call; either way the back press ends.
					if(fragment.getYouzanBrowser()!=null&&!fragment.getYouzanBrowser().pageGoBack()){
						LogUtil.i(TAG, TAG+"-webView-youzan-onBackPressed-0-");
						if(!isKeyBackPressed){
							callBackOnKeyDown();
							LogUtil.i(TAG, TAG+"-webView-youzan-onBackPressed-1-");
						}
						return;
					}
					// When the page did go back and this is the last column, the exit prompt is
					// still started.
					if(ii==newColumns.size()){
						LogUtil.i(TAG, TAG+"-webView-youzan-onBackPressed-2-");
						callBackOnKeyDown();
						return;
					}
					// Otherwise a visible fragment with a browser ends the back press here.
					if(fragment.getYouzanBrowser()!=null){
						LogUtil.i(TAG, TAG+"-webView-youzan-onBackPressed-6-");
						return;
					}
					// A visible fragment without a browser lets the loop continue to later
					// columns.
					LogUtil.i(TAG, TAG+"-webView-youzan-onBackPressed-7-");
				}else{
					// If no visible web fragment is found by the last column, the back press
					// becomes an exit prompt.
					if(ii==newColumns.size()){
						LogUtil.i(TAG, TAG+"-webView-youzan-onBackPressed-3-");
						callBackOnKeyDown();
					}
				}
		   }
		   return;
		}

		// Same walk for the YouZan fragments. It is reached only while no web-view fragment has
		// been created.
		if(youZanFragments != null && youZanFragments.size() > 0)
		{
			ArrayList<NewColumn> newColumns=AppStatus.getInstance().columns;
			int ii=0;
			for(NewColumn newColumn:newColumns)
			{
				YouZanTabBasicFragment youZanTabBasicFragment=youZanFragments.get(""+newColumn.columnID);
				ii++;
				if(youZanTabBasicFragment != null && youZanTabBasicFragment.isAdded() && youZanTabBasicFragment.isVisible()){
				    if(youZanTabBasicFragment.youzanBrowser!=null&&!youZanTabBasicFragment.youzanBrowser.pageGoBack()){
				    	LogUtil.i(TAG, TAG+"-youzan-onBackPressed-0-");
				    	if(!isKeyBackPressed){
					    	callBackOnKeyDown();
					    	LogUtil.i(TAG, TAG+"-youzan-onBackPressed-1-");
				    	}
					    return;
				    }
				    if(ii==newColumns.size())
				    {
				    	LogUtil.i(TAG, TAG+"-youzan-onBackPressed-2-");
				    	callBackOnKeyDown();
				    	return;
				    }
				    if(youZanTabBasicFragment.youzanBrowser!=null){
				    	LogUtil.i(TAG, TAG+"-youzan-onBackPressed-6-");
				    	return;
				    }
				    LogUtil.i(TAG, TAG+"-youzan-onBackPressed-7-");
				}else{
					if(ii==newColumns.size()){
						LogUtil.i(TAG, TAG+"-youzan-onBackPressed-3-");
					    callBackOnKeyDown();
					}
				}
		   }
		   return;
		}
		
		
		// 关闭视频的全屏
		if(isFullScreen){
			EventBus.getDefault().postSticky(new EventMessages(619, "退出全屏"));
			isFullScreen=false;
		}else{

			// With neither kind of web fragment, a back press goes straight to the exit prompt.
			LogUtil.i(TAG, TAG+"-youzan-onBackPressed-5-");
			callBackOnKeyDown();
		}
		
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // Sticky type 620 "暂停" is posted on every pause, so subscribers that register later also
        // receive it.
        EventBus.getDefault().postSticky(new EventMessages(620, "暂停"));
    }
	
	/**
	 * 	是否是全屏
	 * @param eventMessages
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void getVideoIsFull(EventMessages eventMessages) {

		// Only type 618 is read here. A sticky event stays stored, so re-registering delivers the
		// last state again.
		if(eventMessages.type == 618) {
			String eventMessage = eventMessages.content;
			switch (eventMessage) {
				case "全屏" :

					isFullScreen = true;

					break;
				case "退出全屏" :

					isFullScreen = false;

					break;
				default:
					break;
			}

		}
	}
	
    /**
     * Two presses to exit. A press at 0 ms shows the toast, and a second press before 2000 ms
     * finishes the activity and exits the app. After 2000 ms the timer task clears exitPending,
     * and the next press starts over.
     */
    public void callBackOnKeyDown() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, getString(R.string.home_exit_app),
					Toast.LENGTH_SHORT).show();
			Timer timer = new Timer();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					exitPending = false;
				}
			};

			timer.schedule(task, 2000L);
		} else {
		    // The action recorder is released before the activity finishes and exitApp runs on the
		    // base application.
		    ActionRecorder.getInstance().release();
		   this.finish();
		    getBaseApplication().exitApp();
		}
	}
    
	@Override
	@OnClick({ R.id.layout_error, 2131296889, 2131296920 })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_error:
				// Retry from the error layout.
				loadAllColumns();
				break;
			case R.id.img_scoremall:
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Opens the rules page in HomeServiceWebViewActivity; the URL is the base URL plus
				// the rule path, with the post_sid string as the sc parameter.
				bundle.putString("url",AppConfig.getInstance().getBaseUrl()+"/uc/ruleDefine?sc="+ ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
				bundle.putString("columnName",getString(R.string.home_jifen_rule_tips));
				intent.putExtras(bundle);
				intent.setClass(context, HomeServiceWebViewActivity.class);
				startActivity(intent);
				break;
			case R.id.img_score_rank:
				// A click that isFastClick() reports as too quick is dropped.
				if (ClickGuard.isFastClick()){	// 快速点击不做响应
					return;
				}
				Intent intentMy = new Intent();
				// A logged-in account opens the score page with uid and sid parameters and the
				// invite-code flags. Otherwise the login screen opens with "isdetail" set and a
				// please-login toast.
				if(readApp.isLogins&&getAccountInfo()!=null){
					Bundle bundleMy = new Bundle();
					int uid = getAccountInfo().getUid();
					String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
					bundleMy.putString("url",AppConfig.getInstance().getBaseUrl()+"/myScore?uid="+uid+"&sid="+sid);
					bundleMy.putString("isInviteCode","1");
					bundleMy.putBoolean("isMall",true);
					bundleMy.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
					intentMy.putExtras(bundleMy);
					intentMy.setClass(this, HomeInviteCodeWebViewActivity.class);
					startActivity(intentMy);
				} else {
					intentMy.setClass(this, NewLoginActivity.class);
					Bundle bundleMyLogin = new Bundle();
					bundleMyLogin.putBoolean("isdetail",true);
					intentMy.putExtras(bundleMyLogin);
					startActivity(intentMy);
					ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
				}
				break;
			case R.id.img_wx_home_msg:
				Intent intent1 = new Intent(this, HomeWxHuodongActivity.class);
				Bundle bundle1 = new Bundle();
				// wxMessage is the entry saved by showWxMessage.
				bundle1.putSerializable("wx_activity_key", wxMessage);
				intent1.putExtras(bundle1);
				startActivity(intent1);
				break ;
            // Every search entry point opens SearchNewsActivity with columnId "0".
            case R.id.logo_left_search_lay:
            case R.id.logo_left_search_ser_iv:
            case R.id.logo_left_search_tv:
            case R.id.img_news_subcribe_nice_search:
            case R.id.rl_left_navagation_search:
            	 Intent intentSearch=new Intent();
            	 intentSearch.putExtra("columnId", "0");
            	 intentSearch.setClass(context, SearchNewsActivity.class);
                 startActivity(intentSearch);
                 break;            		
			// Checks the same integer as the icon choice in initHeaderUI: 0 opens search and any
			// other value opens ScanActivity.
			case R.id.img_news_home_search:
				if(getResources().getInteger(R.integer.search_to_scan_state)==0){
					startActivity(new Intent(context, SearchNewsActivity.class).putExtra("columnId", "0"));
				}else{				
					startActivity(new Intent(context, ScanActivity.class));
				}
			 break;
            case R.id.img_news_subcribe_nice_tab:
            case R.id.img_news_subcribe:
                // Works only when the current column is a news view pager. The panel toggles, and
                // the custom head is hidden while the panel is open.
                if(getCurrentNewsViewPagerFragment()!=null) {

                    getCurrentNewsViewPagerFragment().prepareSubscribe();
                    getCurrentNewsViewPagerFragment().hideSubscribePanel();
                    if(popViewSubScribe.getVisibility() == View.VISIBLE){
                    	if(customizeHeadView!=null) customizeHeadView.setVisibility(View.VISIBLE);
                    	setCustomColumnLayoutHideShow(false);
                    }else{
                    	if(customizeHeadView!=null) customizeHeadView.setVisibility(View.GONE);
                        setCustomColumnLayoutHideShow(true);
                    }
                }
                break;
			case R.id.rl_left_navagation_menu:
				 // The menu button also serves as the panel's back arrow. With the panel open it
				 // closes the panel; otherwise it opens the drawer and records the click.
				 if (popViewSubScribe.getVisibility() == View.VISIBLE) {
	                    setCustomColumnLayoutHideShow(false);
	                    if(getCurrentNewsViewPagerFragment()!=null){
	                    	getCurrentNewsViewPagerFragment().hideSubscribePanel();
	                    }
	                    if(customizeHeadView!=null) customizeHeadView.setVisibility(View.VISIBLE);
	                } else {
						if (!mNavigationDrawerFragment.isDrawerOpen()) {
							mNavigationDrawerFragment.openDrawer();
							AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
						}
	                }
				break;
			case  R.id.rl_left_youzan_back_menu:

				// Marks the call as coming from the toolbar's web back button, so onBackPressed
				// does not show the exit prompt when the page cannot go back.
				isKeyBackPressed=true;
				onBackPressed();

				break;
			default:
				break;
		}
	}

	/**
	 * 点击底部栏目后根据不同的类型启动相应的fragment
	 * @param column
	 * @param i
	 */
	private void performColumnClick(NewColumn column, int i)
	{

		// The fragment switch is skipped for an empty or "null" style, but the toolbar background
		// and button visibility below are still updated. A null style passes this check, matches
		// no branch in switchColumnFragment and leaves the container empty.
		LogUtil.i(TAG, TAG+"-performClickForScrollModel-"+new Gson().toJson(column));
		if ("".equalsIgnoreCase(column.columnStyle) || "null".equalsIgnoreCase(column.columnStyle))
		{
			Toast.makeText(context, context.getResources().getString(R.string.loading_error), Toast.LENGTH_SHORT).show();
		}
		else
		{
		    switchColumnFragment(column, i);
		}

		// A "新闻icon" first tab with the custom header gives the custom head a fixed height of 46
		// dp.
		if((getResources().getString(R.string.isShowToolsBarHeader).equals("1")&&i==0&&"新闻icon".equalsIgnoreCase(AppStatus.getInstance().columns.get(i).columnStyle))){
			DensityUtil2.setViewHeight(customizeHeadView, DensityUtil2.dp2px(this, 46));
		}

        String  isShowToolsBarHeader =getResources().getString(R.string.isShowToolsBarHeader);
        String  isShowSearchIcon=getResources().getString(R.string.isShowSearchIcon);
        String  home_nomal_toolbar_search=getResources().getString(R.string.home_nomal_toolbar_search);

		// With the user tab shown and tabSearchLeft set, the tab-strip search button shows only on
		// tab 0.
		if(ucTabShow!=null&&ucTabShow.equals("1")&&tabSearchLeft&&niceSearchImageView!=null){
			niceSearchImageView.setVisibility(i==0?View.VISIBLE:View.GONE);
		}
		imgWxHomeMsg.setVisibility(i==0&&hasWxMessage?View.VISIBLE:View.GONE);

		if (i == 0) {  //第一个

			// Tab 0 with the custom header and a top image uses the cached file when hasTopBgImage
			// is true and the file exists. Otherwise the image is downloaded and applied when the
			// download finishes, if tab 0 is still selected.
			if(!StringUtils.isBlank(themeData.themTopBg) && "1".equalsIgnoreCase(isShowToolsBarHeader)) {
				if (hasTopBgImage && new File(AppPaths.cacheDir + "/toolbar_image.jpg").exists()) {
					Bitmap mBitmap = BitmapUtils.decodeFile(AppPaths.cacheDir + "/toolbar_image.jpg");
					if (themeData.themeGray == 1) {
						mBitmap = BitmapUtils.tintBitmap(mBitmap, getResources().getColor(R.color.one_key_grey));
					}

					setToolbarBitmapBackground(mBitmap);
				} else {
					downloadBitmap(themeData.themTopBg, "toolbar_image.jpg");
				}
			}else {
				setDefaultToolbarBackground();
			}

		}else{
			// Every other tab gets the solid background.
			setDefaultToolbarBackground();
    	}
	}

	/**
	 * Picks the fragment for the column's style. All cached fragments are hidden first; then the
	 * one for this column is shown, or created, added to R.id.container with the column id as tag
	 * and stored under the same key. A style that matches no branch adds nothing, so the container
	 * ends up empty. The transaction runs at once, so resumeVisibleFragments afterwards sees the
	 * new state.
	 */
	private void switchColumnFragment(NewColumn column, int index) {
		selectedColumnId = column.columnID;  //栏目ID
		// columnID and columnIDNew hold the same text: one is the fragment tag and the other the
		// map key.
		String columnID = "" + selectedColumnId;
		String columnName = column.columnName;
		String columnStyle = column.columnStyle;
		String columnIDNew = "" + column.columnID;
		// setToolBarShowContent reads currentColumn for the title, so callers set currentColumn
		// before this.
		setToolBarShowContent(column);

		FragmentTransaction ft = fragmentManager.beginTransaction();
		hideFragments(ft);

        String showIconValue="0";
		if ("新闻".equalsIgnoreCase(columnStyle) ||"新闻icon".equalsIgnoreCase(columnStyle)) {

			if("新闻icon".equalsIgnoreCase(columnStyle)){
				// "新闻icon" passes "2" on tab 0 with the custom header and "1" elsewhere; plain
				// "新闻" passes "0".
				showIconValue=((toolsBarHeaderFlag.equals("1"))&&(index == 0))?"2":"1";
			}
            NewsViewPagerFragment newsViewPagerFragment = newsViewPagerFragments.get(columnIDNew);
            if (newsViewPagerFragment != null) {
				ft.show(newsViewPagerFragment);
			} else {
                NewsViewPagerFragment newsFragment = new NewsViewPagerFragment();
				Bundle b = new Bundle();
				b.putInt("thisAttID", selectedColumnId);
				b.putString("theParentColumnName", columnName);
				b.putString("isShowIcon", showIconValue);
				b.putInt("currentIndex", index);  //该fragment位于导航栏上的位置索引
				newsFragment.setArguments(b);
				ft.add(R.id.container, newsFragment, columnID);
                newsViewPagerFragments.put(columnIDNew, newsFragment);
			}
            // The transaction is not committed yet, so isHidden() reports the last committed
            // state. A new fragment, or a second tap on the tab already shown, gives false and
            // sends the event. Returning from another tab gives true and sends nothing.
            if(newsViewPagerFragments.get(columnIDNew).isHidden()==false) {
				LogUtil.i(TAG, TAG+"-ListViewToTopMessageEvent-"+columnIDNew);
				sendVisibleColumnEvent();//新列表回顶部
            }
		}else if ("读报".equalsIgnoreCase(columnStyle)) {

			EpaperFragmentK readPaperFragment = epaperFragments.get(columnIDNew);
			if (readPaperFragment != null) {
				ft.show(readPaperFragment);
			} else {
				readPaperFragment = new EpaperFragmentK();
				Bundle bundle = new Bundle();
				bundle.putString("leftOrTab",ucTabShow);
				bundle.putInt("staBarHeight",statusBarHeight);
				readPaperFragment.setArguments(bundle);
				epaperFragments.put(columnIDNew, readPaperFragment);
				ft.add(R.id.container, readPaperFragment, columnID);
			}
		} else if ("服务".equalsIgnoreCase(columnStyle)) {
			HomeServiceFragment serviceFragment = serviceFragments.get(columnIDNew);
			if (serviceFragment != null) {
				ft.show(serviceFragment);
			}else {
				serviceFragment = new HomeServiceFragment();
				Bundle b = new Bundle();
				b.putInt("thisAttID",selectedColumnId);
				serviceFragment.setArguments(b);
				ft.add(R.id.container, serviceFragment, columnID);
				serviceFragments.put(columnIDNew,serviceFragment);
			}
		} else if ("服务分类".equalsIgnoreCase(columnStyle)) {
			HomeServiceClassifyFragmentK serviceClassifyFragment = serviceClassifyFragments.get(columnIDNew);
			if (serviceClassifyFragment != null) {
				ft.show(serviceClassifyFragment);
			}else {
				serviceClassifyFragment = new HomeServiceClassifyFragmentK();
				Bundle b = new Bundle();
				b.putInt("thisAttID",selectedColumnId);
				serviceClassifyFragment.setArguments(b);
				ft.add(R.id.container, serviceClassifyFragment, columnID);
				serviceClassifyFragments.put(columnIDNew,serviceClassifyFragment);
			}
		} else if("外链".equalsIgnoreCase(columnStyle)) {
			String keyword=column.keyword;
			boolean isYouZan=false;
			try {
				// The keyword must be JSON with isYouZan equal to 1 to get the YouZan fragment.
				// Invalid JSON or no isYouZan key falls back to the plain web-view fragment.
				JSONObject chilColumnJson=new JSONObject(keyword);
				isYouZan=chilColumnJson.getInt("isYouZan")==1?true:false;
			}catch (Exception e) {
				isYouZan=false;
			}
			if(isYouZan){
		    YouZanTabBasicFragment youZanTabBasicFragment = youZanFragments.get(columnIDNew);
			if (youZanTabBasicFragment != null) {
				ft.show(youZanTabBasicFragment);
			}else {
				youZanTabBasicFragment = new YouZanTabBasicFragment();
				Bundle b = new Bundle();
				b.putInt("thisAttID",selectedColumnId);
				b.putString("theParentColumnName", columnName);
				b.putString("url", column.linkUrl);
				b.putString("isYouZan",column.keyword);
				youZanTabBasicFragment.setArguments(b);
				ft.add(R.id.container, youZanTabBasicFragment, columnID);
				youZanFragments.put(columnIDNew, youZanTabBasicFragment);
			}
			}else{
				HomeWebViewFragment webViewFragment = webViewFragments.get(columnIDNew);
				if (webViewFragment != null) {
					ft.show(webViewFragment);
				}else {
					webViewFragment = new HomeWebViewFragment();
					Bundle b = new Bundle();
					b.putInt("thisAttID",selectedColumnId);
					b.putString("theParentColumnName", columnName);
					b.putString("url", column.linkUrl);
					b.putString("isYouZan",column.keyword);
					webViewFragment.setArguments(b);
					ft.add(R.id.container, webViewFragment, columnID);
					webViewFragments.put(columnIDNew, webViewFragment);
				}
			}
			// Resets the toolbar to the menu button for both kinds.
			setYouZanWebViewBack(false);
		} else if ("报料".equalsIgnoreCase(columnStyle)) {
			HomeBaoliaoFragment baoliaoFragment = baoliaoFragments.get(columnIDNew);
			if (baoliaoFragment != null) {
				ft.show(baoliaoFragment);
			} else {
				baoliaoFragment = new HomeBaoliaoFragment();
				Bundle b = new Bundle();
				b.putInt("thisAttID",selectedColumnId);
				b.putString("theParentColumnName", columnName);
				baoliaoFragment.setArguments(b);
				ft.add(R.id.container, baoliaoFragment, columnID);
				baoliaoFragments.put(columnIDNew, baoliaoFragment);
			}

		} else if ("直播".equalsIgnoreCase(columnStyle)||"推荐".equalsIgnoreCase(columnStyle)||
							"生活".equalsIgnoreCase(columnStyle)) {
			NewsColumnListFragment columnFragment = newsColumnListFragments.get(columnIDNew);
			if (columnFragment != null)
			{
				ft.show(columnFragment);
			}
			else
			{
				columnFragment = new NewsColumnListFragment();
				Bundle b = new Bundle();
				// The column is converted with ColumnConverter before it goes into the arguments.
				b.putSerializable("column", ColumnConverter.convert(column));
				columnFragment.setArguments(b);
				ft.add(R.id.container, columnFragment, columnID);
				newsColumnListFragments.put(columnIDNew, columnFragment);
			}
            if(newsColumnListFragments.get(columnIDNew).isHidden()==false) {
				sendVisibleColumnEvent(); //新列表回顶部
            }
		} else if ("政情".equalsIgnoreCase(columnStyle)) {
				HomePoliticalFragment homePoliticalFragment = politicalFragments.get(columnIDNew);
				if (homePoliticalFragment != null) {
					ft.show(homePoliticalFragment);
				} else {
					homePoliticalFragment = new HomePoliticalFragment();
					Bundle b = new Bundle();
					b.putInt("thisAttID",selectedColumnId);
					b.putSerializable("column",ColumnConverter.convert(column));
					homePoliticalFragment.setArguments(b);
					ft.add(R.id.container, homePoliticalFragment, columnID);
					politicalFragments.put(columnIDNew, homePoliticalFragment);
				}
			} else if ("积分商城".equalsIgnoreCase(columnStyle)) {  //积分商城
			HomeScoreMallFragment scoreMallFragment = scoreMallFragments.get(columnIDNew);
			if (scoreMallFragment != null) {
				ft.show(scoreMallFragment);
				// Showing the score mall again posts a login-state event only when the one-shot
				// refresh flag is set.
				if(isRefreshScoreMall()){
					EventBus.getDefault().post(new EventMessages.LoginStateEvent(true));    
				}
			} else {
				scoreMallFragment = new HomeScoreMallFragment();
				Bundle b = new Bundle();
				b.putInt("thisAttID",selectedColumnId);
				scoreMallFragment.setArguments(b);
				ft.add(R.id.container, scoreMallFragment, columnID);
				scoreMallFragments.put(columnIDNew, scoreMallFragment);
			}
			// setToolBarShowContent hid these buttons at the start of this method, and the score
			// mall shows them again. The menu placeholder is INVISIBLE, keeping its space, unless
			// the user tab is shown, in which case it is GONE.
			scoreMallImageView.setVisibility(View.VISIBLE);
			scoreRankImageView.setVisibility(View.VISIBLE);
			if((ucTabShow==null)||(ucTabShow!=null&&!ucTabShow.equals("1"))) {
				menuGoneImageView.setVisibility(View.INVISIBLE);
			}else{
				menuGoneImageView.setVisibility(View.GONE);
			}
			LogUtil.d("img_score_rank","VISIBLE");
		} else if ("问答+".equalsIgnoreCase(columnStyle)) { //问答+
			AskBarPlusColumnListFragment askBarPlusColumnListFragment = askBarFragments.get(columnIDNew);
			if (askBarPlusColumnListFragment != null) {
				ft.show(askBarPlusColumnListFragment);
			} else {
				askBarPlusColumnListFragment = new AskBarPlusColumnListFragment();
				Bundle b = new Bundle();
				b.putSerializable("column", ColumnConverter.convert(column));
				askBarPlusColumnListFragment.setArguments(b);
				ft.add(R.id.container, askBarPlusColumnListFragment, columnID);
				askBarFragments.put(columnIDNew, askBarPlusColumnListFragment);
			}
			if(askBarFragments.get(columnIDNew).isHidden()==false) {
				sendVisibleColumnEvent();//新列表回顶部
			}
		} else if ("话题+".equalsIgnoreCase(columnStyle)) {//话题+
			TopicPlusColumnListFragment topicPlusColumnListFragment = topicPlusFragments.get(columnIDNew);
			if (topicPlusColumnListFragment != null) {
				ft.show(topicPlusColumnListFragment);
			} else {
				topicPlusColumnListFragment = new TopicPlusColumnListFragment();
				Bundle b = new Bundle();
				b.putSerializable("column", ColumnConverter.convert(column));
				topicPlusColumnListFragment.setArguments(b);
				ft.add(R.id.container, topicPlusColumnListFragment, columnID);
				topicPlusFragments.put(columnIDNew, topicPlusColumnListFragment);
			}
			if(topicPlusFragments.get(columnIDNew).isHidden()==false) {
				sendVisibleColumnEvent();//新列表回顶部
			}
		} else if ("话题详情".equals(columnStyle)) {//话题详情
				TopicPlusColumnDetailFragment topicPlusColumnDetailFragment = topicDetailFragments.get(columnIDNew);
				if (topicPlusColumnDetailFragment != null) {
					ft.show(topicPlusColumnDetailFragment);
				} else {
					topicPlusColumnDetailFragment = new TopicPlusColumnDetailFragment();
					Bundle b = new Bundle();
					b.putSerializable("column", ColumnConverter.convert(column));
					topicPlusColumnDetailFragment.setArguments(b);
					ft.add(R.id.container, topicPlusColumnDetailFragment, columnID);
					topicDetailFragments.put(columnIDNew, topicPlusColumnDetailFragment);
				}
				if(topicDetailFragments.get(columnIDNew).isHidden()==false) {
					sendVisibleColumnEvent();//新列表回顶部
				}
		} else if ("个人中心".equalsIgnoreCase(columnStyle)) {  //个人中心
			HomeUserCenterFragmentK userCenterFragment = userCenterFragments.get(columnIDNew);
			if (userCenterFragment != null) {
				// Showing the user centre again posts a UserInfoEvent first.
				EventBus.getDefault().post(new EventMessages.UserInfoEvent(true));
				ft.show(userCenterFragment);
			} else {
				userCenterFragmentK = new HomeUserCenterFragmentK();
				Bundle b = new Bundle();
				b.putSerializable("column", ColumnConverter.convert(column));
				userCenterFragmentK.setArguments(b);
				ft.add(R.id.container, userCenterFragmentK, columnID);
				userCenterFragments.put(columnIDNew, userCenterFragmentK);
			}
		}else if("订阅".equalsIgnoreCase(columnStyle)){
			SubListFragmentK subListFragment = subListFragments.get(columnIDNew);
			if (subListFragment != null) {
				ft.show(subListFragment);
			} else {
				subListFragment = new SubListFragmentK();
				Bundle b = new Bundle();
				b.putSerializable("column", ColumnConverter.convert(column));
				subListFragment.setArguments(b);
				ft.add(R.id.container, subListFragment, columnID);
				subListFragments.put(columnIDNew, subListFragment);
			}
			if(subListFragments.get(columnIDNew).isHidden()==false) {
				sendVisibleColumnEvent();//新列表回顶部
			}
		} else if ("本地".equalsIgnoreCase(columnStyle)) {
			NewsColumnListFragment columnFragment = localColumnFragments.get(columnIDNew);
			if (columnFragment != null)
			{
				ft.show(columnFragment);
			}
			else
			{
				// The "本地" fragment is built from this.currentColumn rather than column, with
				// searchbar false and clickFrom "bottom_tab", and the title text is cleared on
				// first creation.
				titleView2.setText("");
				columnFragment = new NewsColumnListFragment();
				Bundle b = new Bundle();
				b.putBoolean("searchbar", false); //为了区分是否是子栏目的搜索
				b.putSerializable("column", ColumnConverter.convert(this.currentColumn));
				b.putString("clickFrom","bottom_tab");
				columnFragment.setArguments(b);
				ft.add(R.id.container, columnFragment, columnID);
				localColumnFragments.put(columnIDNew, columnFragment);
			}
			if(localColumnFragments.get(columnIDNew).isHidden()==false) {
				sendVisibleColumnEvent();//新列表回顶部
            }
		}else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
			NewsAFragment columnFragment1 = recommendFragments.get(columnIDNew);
			if (columnFragment1 != null) {
				ft.show(columnFragment1);
			} else {
				// The feed is configured under this class name with the mana_dspot_tag resource
				// and the detail key registered in initData, then created by the SDK.
				com.belratix.newssdk.NewsSdk.configureFeed(this.getClass().getName(), getResources().getString(R.string.mana_dspot_tag),
						this.getClass().getName() + "_home_detail");

				columnFragment1 = com.belratix.newssdk.NewsSdk.feedFragment(this.getClass().getName());
				ft.add(R.id.container, columnFragment1, columnID);
				recommendFragments.put(columnIDNew, columnFragment1);
			}
		}else if ("视频".equalsIgnoreCase(columnStyle)) {
			NewsColumnRvListFragment columnFragment = videoFragments.get(columnIDNew);
			if (columnFragment != null) {
				ft.show(columnFragment);
			} else {
				columnFragment = new NewsColumnRvListFragment();
				Bundle b = new Bundle();
				b.putSerializable("column", ColumnConverter.convert(column));
				// Video list arguments: videoPlayer is true and TopCount is 0.
				b.putBoolean("videoPlayer",true);
				b.putInt("TopCount",0);
				columnFragment.setArguments(b);
				ft.add(R.id.container, columnFragment, columnID);
				videoFragments.put(columnIDNew, columnFragment);
			}
		}
		// commitAllowingStateLoss does not throw if state was already saved.
		// executePendingTransactions then runs the transaction at once and returns true when
		// something ran, which triggers the refresh of visible lists.
		ft.commitAllowingStateLoss();
		boolean iscommit=fragmentManager.executePendingTransactions();
		LogUtil.d(TAG, TAG+"-isCommit:"+iscommit);
		if(iscommit==true){
			resumeVisibleFragments();
		}

		// Analytics use the full column path when present and fall back to the name.
		if(!StringUtils.isBlank(currentColumn.fullColumn)) {
			AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.fullColumn);
		}else{
            AnalysisColumnClickCount("function_nav", "home_column_click", currentColumn.columnName);
        }
	 	actionBar = getSupportActionBar();
        if (actionBar != null) {
        	// The action bar is hidden for "读报" and "个人中心" and shown for any other style.
        	if ("读报".equalsIgnoreCase(columnStyle) || "个人中心".equalsIgnoreCase(columnStyle)) {
        		actionBar.hide(); 
            } else {
                actionBar.show();
            }
        }
	}
	
	/**
	 * Walks the current AppStatus columns and queues a hide for every cached fragment under each
	 * id. A fragment cached under an id that is no longer in the list is not hidden.
	 */
	public void hideFragments(FragmentTransaction transaction){
		
		ArrayList<NewColumn> newColumns=AppStatus.getInstance().columns;
		
		for(int ii=0;ii<newColumns.size();ii++){
			NewColumn column=newColumns.get(ii);
			String key=""+column.columnID;
			if (newsViewPagerFragments.get(key) != null) {
				transaction.hide(newsViewPagerFragments.get(key));
			}
			
			if (epaperFragments.get(key) != null) {
				transaction.hide(epaperFragments.get(key));
			}
			
			if (serviceFragments.get(key) != null) {
				transaction.hide(serviceFragments.get(key));
			}
			
			if (webViewFragments.get(key) != null) {
				transaction.hide(webViewFragments.get(key));
			}
			
			if (youZanFragments.get(key) != null) {
				transaction.hide(youZanFragments.get(key));
			}
			
			if (baoliaoFragments.get(key) != null) {
				transaction.hide(baoliaoFragments.get(key));
			}
			
			if (newsColumnListFragments.get(key) != null) {
				transaction.hide(newsColumnListFragments.get(key));
			}
			
			if (politicalFragments.get(key) != null) {
				transaction.hide(politicalFragments.get(key));
			}
			
			if (scoreMallFragments.get(key) != null) {
				transaction.hide(scoreMallFragments.get(key));
			}
			
			if (askBarFragments.get(key) != null) {
				transaction.hide(askBarFragments.get(key));
			}
			
			if (topicPlusFragments.get(key) != null) {
				transaction.hide(topicPlusFragments.get(key));
			}
			
			if (userCenterFragments.get(key) != null) {
				transaction.hide(userCenterFragments.get(key));
			}
			
			if (serviceClassifyFragments.get(key) != null) {
				transaction.hide(serviceClassifyFragments.get(key));
			}
			
			if(topicDetailFragments.get(key) != null) {
				transaction.hide(topicDetailFragments.get(key));
			}
			
			if(subListFragments.get(key) != null) {
				transaction.hide(subListFragments.get(key));
			}
			
			if(localColumnFragments.get(key) != null) {
				transaction.hide(localColumnFragments.get(key));
			}
			
			if(recommendFragments.get(key) != null) {
				transaction.hide(recommendFragments.get(key));
			}
			
			if(videoFragments.get(key) != null) {
				transaction.hide(videoFragments.get(key));
			}
			
		}
	}

    /**
     * Null when there is no current column or it is not a news view pager column.
     */
    public  NewsViewPagerFragment getCurrentNewsViewPagerFragment(){
    	if(currentColumn!=null){
    		return newsViewPagerFragments.get(""+currentColumn.columnID);
    	}
    	return null;
    }   
    
	private boolean isRefreshScoreMall()
	{
		// One-shot flag: every read removes it, so a stored "1" gives true once and the next call
		// gives false.
		String isRefresh = mCache.getAsString("score_mall_url_refresh");
		LogUtil.i(TAG,TAG+"-ifRefreshWebView-isRefresh-"+isRefresh);
		mCache.remove("score_mall_url_refresh");
		if(!StringUtils.isBlank(isRefresh)&&isRefresh.equals("1"))
		{
			return true;
		}
		return false;
	}   

	//设置toolbar上的ICON
	public void setToolBarShowContent(NewColumn column) {
		// News styles show the slide tab strip and hide the title. All other styles hide the strip
		// and show currentColumn's name as the title. The score buttons and the menu placeholder
		// are reset at the end.
		String isShowSearchIcon=getResources().getString(R.string.isShowSearchIcon);

		if ("新闻".equalsIgnoreCase(column.columnStyle)||"新闻icon".equalsIgnoreCase(column.columnStyle) ) {  //新闻栏目只显示tabnav，不显示栏目标题
			imgNewsSubcribe.setVisibility(View.VISIBLE);

			if("1".equalsIgnoreCase(isShowSearchIcon)|| "2".equalsIgnoreCase(isShowSearchIcon)){
                imgNewsSubcribe.setVisibility(View.GONE);
                leftNavLayout.setVisibility((ucTabShow!=null&&ucTabShow.equals("1"))?View.GONE:View.VISIBLE);
			}

			// This assignment replaces both earlier visibility settings of imgNewsSubcribe, so for
			// news columns home_nomal_toolbar_search alone decides it. "1" shows home search and
			// hides subscribe, and any other value does the reverse.
			imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE:View.VISIBLE);
			homeSearchImageView.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.VISIBLE:View.GONE);
			tabContainer.setVisibility(View.VISIBLE);
			titleView2.setVisibility(View.GONE);
			// Puts back the strip cached under this column id; with none cached, tabContainer
			// keeps its current content.
			setNewsTabSlideLayout(""+column.columnID);
			if(getCurrentNewsViewPagerFragment()!=null){
				getCurrentNewsViewPagerFragment().refreshToolbar();
			}
		} else {
			if((ucTabShow!=null&&ucTabShow.equals("1"))||"2".equalsIgnoreCase(isShowSearchIcon)){
				imgNewsSubcribe.setVisibility(View.GONE);
				// Example: with the user tab shown and isShowSearchIcon "2", the left navigation
				// is GONE. With the custom header as well, the check below makes it INVISIBLE,
				// keeping its space.
				leftNavLayout.setVisibility((("1".equalsIgnoreCase(isShowSearchIcon))||("0".equalsIgnoreCase(isShowSearchIcon))||("2".equalsIgnoreCase(isShowSearchIcon)&&(ucTabShow!=null&&ucTabShow.equals("1"))))?View.GONE:View.INVISIBLE);
				if("2".equalsIgnoreCase(isShowSearchIcon)&&(ucTabShow!=null&&ucTabShow.equals("1"))&&"1".equals(toolsBarHeaderFlag)) {
					leftNavLayout.setVisibility(View.INVISIBLE);
				}
			}else{
			    // Otherwise the subscribe button becomes INVISIBLE and keeps its space in the row.
			    imgNewsSubcribe.setVisibility(View.INVISIBLE);
			}
			tabContainer.setVisibility(View.GONE);
			titleView2.setVisibility(View.VISIBLE);
			titleView2.setText(currentColumn.columnName);
		}
		
		// Reset: the score help button is GONE when the user tab is shown and INVISIBLE otherwise;
		// the rank button and the menu placeholder are GONE.
		if((ucTabShow!=null&&ucTabShow.equals("1"))){
			scoreMallImageView.setVisibility(View.GONE);
		}else{
			scoreMallImageView.setVisibility(View.INVISIBLE);
		}
		scoreRankImageView.setVisibility(View.GONE);
		menuGoneImageView.setVisibility(View.GONE);
	}


    @Override
    public void OnDragGridViewItemClick(int position) {
        // A tap in the drag grid closes the panel, scrolls the news pager to the tapped position
        // and slides the custom head back in.
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().hideSubscribePanel();
            getCurrentNewsViewPagerFragment().scrollToColumn(position);
            if(customizeHeadView!=null) setTopHomeToorbarCustomizeHeadHideShow(true);
        }
    }
    
    /**
     * Slides the custom head in from below to show it, or out downwards to hide it, over 300 ms.
     * setAnimation only schedules the animation for the next draw, and the visibility changes when
     * it ends.
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow){
    	customizeHeadView.clearAnimation();
	    TranslateAnimation hideAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			    1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	    hideAnimation1.setDuration(300);
		
		TranslateAnimation hideAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		hideAnimation2.setDuration(300);
		
	    hideAnimation1.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			    customizeHeadView.setVisibility(View.VISIBLE);	
			}
		});
		
    	hideAnimation2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			    customizeHeadView.setVisibility(View.GONE);
			}
		});
	    if(isShow){
			customizeHeadView.setAnimation(hideAnimation1);
		}else{
			customizeHeadView.setAnimation(hideAnimation2);
		}
    	
    }

	/**
	 * Showing only asks the news fragment to refresh the toolbar. Hiding sets the title to
	 * app_name, hides the title and tab strip, and starts their slide animations.
	 */
	public void setTopToolBarHideShow(boolean isShow) {
		tabContainer.clearAnimation();
		titleView2.clearAnimation();
		
		TranslateAnimation hideAnimation2_1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		hideAnimation2_1.setDuration(300);

		
		TranslateAnimation hideAnimation2_2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		hideAnimation2_2.setDuration(300);
		
		TranslateAnimation showAnimation2_1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation2_1.setDuration(300);
		
		TranslateAnimation showAnimation2_2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		showAnimation2_2.setDuration(300);

		if (isShow) {
			if(getCurrentNewsViewPagerFragment()!=null){
				getCurrentNewsViewPagerFragment().refreshToolbar();
			}
		} else {
			titleView2.setText(context.getResources().getString(R.string.app_name));
			tabContainer.setVisibility(View.GONE);
			titleView2.setVisibility(View.GONE);
			tabContainer.startAnimation(showAnimation2_2);

			titleView2.startAnimation(hideAnimation2_1);
		}
	}

	/**
	 * 顶部下拉栏
	 * @param isShow
	 */
	public void setCustomColumnLayoutHideShow(boolean isShow) {
		// Showing slides the panel down from above and sets VISIBLE when the 300 ms animation
		// ends; hiding slides it up and sets GONE at the end. Until then its visibility still
		// reports the old state.
		popViewSubScribe.clearAnimation();
		TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(300);
		showAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				popViewSubScribe.setVisibility(View.VISIBLE);
				popViewSubScribe.clearAnimation();
			}
		});
		TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		hideAnimation.setDuration(300);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				popViewSubScribe.setVisibility(View.GONE);
				popViewSubScribe.clearAnimation();
			}
		});

		if (isShow) {
			// 显示

			popViewSubScribe.setAnimation(showAnimation);
			// In the custom header the back arrow is white when isShowLogoThemeColor is set, and
			// iconColor otherwise.
			if ("1".equalsIgnoreCase(toolsBarHeaderFlag)) {
				menuImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)?getResources().getColor(R.color.white):iconColor)));
			}else {
				menuImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(iconColor)));
			}

			// On tab 0 of the custom header the arrow gets a transparent selector; elsewhere it
			// gets toolbarBgDrawable, matching the header behind it.
			if (getResources().getString(R.string.isShowSearchIcon).equals("1")||
					(currentIndex!=0&&getResources().getString(R.string.isShowSearchIcon).equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||
						(currentIndex!=0&&getResources().getString(R.string.isShowSearchIcon).equals("2")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||
							getResources().getString(R.string.isShowToolsBarHeader).equals("0")) {
				if("1".equals(getResources().getString(R.string.isShowToolsBarHeader))&&currentIndex==0) {
					menuImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, pressDrawable));
				}else{
					menuImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, toolbarBgDrawable, pressDrawable, pressDrawable, pressDrawable));
				}
			}

			// While the panel is open, only the left navigation, with its back arrow, stays
			// visible; subscribe, search and title are hidden.
			leftNavLayout.setVisibility(View.VISIBLE);
			imgNewsSubcribe.setVisibility(View.GONE);
			homeSearchImageView.setVisibility(View.GONE);
			titleView2.setVisibility(View.GONE);
			AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");
		} else {
			// 隐藏
			if((ucTabShow!=null&&ucTabShow.equals("1"))){
				leftNavLayout.setVisibility(View.GONE);
			}else{
				leftNavLayout.setVisibility(View.VISIBLE);
			}
			// Closing restores the menu icon and the toolbar buttons by the same resource rules as
			// initHeaderUI.
			popViewSubScribe.setAnimation(hideAnimation);
			if("1".equalsIgnoreCase(toolsBarHeaderFlag)){ //设置iconColor
				menuImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)?getResources().getColor(R.color.white):iconColor)));
			}else {
				menuImageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu),ColorStateList.valueOf(iconColor)));
			}
			
			if (getResources().getString(R.string.isShowSearchIcon).equals("1")&&
						getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)) {
				if("1".equals(getResources().getString(R.string.isShowToolsBarHeader))&&currentIndex==0){
					menuImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, pressDrawable));
				}else{
					menuImageView.setBackgroundDrawable(BitmapUtils.newSelector(this, toolbarBgDrawable, pressDrawable, pressDrawable, pressDrawable));
				}
			}
			
			String  isShowToolsBarHeader =getResources().getString(R.string.isShowToolsBarHeader);
			if("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"1".equals(isShowToolsBarHeader)){
				imgNewsSubcribe.setVisibility(View.GONE);
			}else{
			    imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE:View.VISIBLE);
				homeSearchImageView.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.VISIBLE:View.GONE);
			}

		}
		// The top strip and the bottom bar are hidden while the panel is open. With one column or
		// fewer, the bottom bar stays hidden either way.
		setTopToolBarHideShow(!isShow);
		if(AppStatus.getInstance().columns!=null&&AppStatus.getInstance().columns.size()>1){
			setBottomHideShow(!isShow);
		}else{
			llHomeBottomNavigationBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Visibility changes at once and the slide plays over it for 300 ms; the hide animation's
	 * listener only clears the animation.
	 */
	public void setBottomHideShow(boolean isShow) {
		llHomeBottomNavigationBottom.clearAnimation();
		TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(300);
		TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
            public void onAnimationStart(Animation animation) {
            }

			@Override
            public void onAnimationRepeat(Animation animation) {
            }

			@Override
            public void onAnimationEnd(Animation animation) {
				llHomeBottomNavigationBottom.clearAnimation();
            }
        });
		hideAnimation.setDuration(300);

		if (isShow) {
			llHomeBottomNavigationBottom.setAnimation(showAnimation);
			llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
		} else {
			llHomeBottomNavigationBottom.setAnimation(hideAnimation);
			llHomeBottomNavigationBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns the push JSON into an activity intent by its "ty" code. optInt gives 0 when the type
	 * key is absent, which falls to the news detail default, as does type 2 when
	 * isUseNewOriginalVideDetails is false. getInt and getString throw for an absent key after
	 * mintent is already set, so the intent is still returned with the extras put so far. Blank
	 * pushData returns null.
	 */
	private Intent buildPushIntent() {
		Bundle b = new Bundle();
		b.putBoolean("isFromGeTui", fromPush);
		Intent mintent = null;
		if (pushData != null && !pushData.equals("")) {
			JSONObject pushJson;
			try {
				pushJson = new JSONObject(pushData);
				int type = pushJson.optInt("ty");
				if (type == 4 ) {
					mintent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
					b.putInt("news_id", pushJson.getInt("id"));
					b.putString("news_title", pushJson.getString("ti"));
					b.putString("article_type", String.valueOf(4));
				}else if(type == 1) {
					mintent = new Intent(this, ImageViewActivity.class);
					b.putInt("news_id", pushJson.getInt("id"));
					b.putInt("column_id", 0);
					b.putInt("countPraise", 0);
				}else if(type == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails) ) {
					mintent = new Intent(this, VideoDetailsActivity.class);
					b.putInt("countPraise", 0);
					b.putInt("news_id", pushJson.getInt("id"));
					b.putInt("column_id", 0);
					b.putString("article_type", String.valueOf(2));
				}else if(type == 3) {
					mintent = new Intent(this, NewsSpecialActivity.class);
					b.putString("specialTitle", pushJson.getString("ti"));
					b.putString("linkID", "" + pushJson.getInt("id"));
					b.putString("fileID", "" + pushJson.getInt("aid"));
				}else if(type==6){//直播
					// "0" in isLivingShowVideo picks the picture-list live screen, and any other
					// value the video one.
					if("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))){
						mintent = new Intent(this, LivingPicListItemDetailActivity.class);          //图文直播
					}else{
						mintent=new Intent(this, LivingListItemDetailActivity.class);
					}
					SeeLiving seeLiving = new SeeLiving();
					seeLiving.fileId = pushJson.getString("aid");
					seeLiving.linkID = pushJson.getString("id");
					seeLiving.title = pushJson.getString("ti");
					b.putSerializable("seeLiving", seeLiving);
				}else if(type == 101) {
					mintent = new Intent(this, HomeInviteCodeWebViewActivity.class);
					b.putString("news_title", pushJson.getString("ti"));
					b.putInt("isAskPlus", 1);
					b.putInt("news_id", pushJson.optInt("aid"));
					b.putString("article_type", String.valueOf(101));
				}else if(type == 9) {
					mintent = new Intent(this, AskBarPlusDetailActivity.class);
					b.putString("news_title", pushJson.getString("ti"));
					b.putInt("isAskPlus", 1);
					b.putInt("news_id", pushJson.optInt("aid"));
				}else if(type==103){
					mintent = new Intent(this, TopicDetailActivity.class);
					b.putString("news_title", pushJson.getString("ti"));
					b.putInt("isAskPlus", 1);
					b.putInt("news_id", pushJson.optInt("aid"));
				}
				else {
					mintent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
					b.putInt("countPraise", 0);
					b.putInt("news_id", pushJson.getInt("id"));
					b.putInt("column_id", 0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (mintent != null) {
				mintent.putExtras(b);
			}
		}
		return mintent;
	}

	/**
	 * Builds the intent for the launch ad from adContent. Types 0 and 4 differ in their extras and
	 * default target. A content URL whose lower-cased form contains the marker string checked
	 * below opens CreditActivity. Any other type returns an Intent with no target class.
	 */
	private Intent buildAdIntent() {
		Intent mintent = new Intent();// 传递广告文章内容给文章页面
		Bundle b = new Bundle();
		int contentType = adContent.getType();

		// 当广告文章为图文
		if (contentType == 0) { //图文
			b.putString("news_title", adContent.getTitle()); //广告标题
			b.putString("article_type", String.valueOf(8));
			b.putInt("news_id", adContent.getAdvID()); //广告id
			b.putString("leftImageUrl", adContent.getImgUrl());
			b.putInt("discussClosed", 0);
			mintent.putExtras(b);

			if(adContent.getContentUrl() != null && adContent.getContentUrl().toLowerCase() != null && adContent.getContentUrl().toLowerCase().contains("duiba")){ //判断是否是积分商城链接
				Account account = getAccountInfo();
				String url = adContent.getContentUrl();
				if (account != null) {
					// The user id is appended as "&uid="; for example, uid 42 gives "...&uid=42".
					// With no account the URL is used unchanged.
					url += "&uid=" + account.getUid();
				}
				mintent.putExtra("url", url);
				LogUtil.d("duiba url",url);
				// The credits listener is stored in a static field of CreditActivity and replaced
				// on each call.
				setCreditsListener();
				mintent.setClass(this, CreditActivity.class);
			}else {
				mintent.setClass(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
			}

		} else if (contentType == 4) {
			LogUtil.i(TAG, TAG + "-isHasAdArticalContent-1");
			b.putBoolean("isHasAdArticalContent", hasAdContent);
			b.putInt("fileId", adContent.getAdvID());
			b.putString("title", adContent.getTitle());
			b.putString("url", adContent.getContentUrl());
			b.putString("shareUrl", adContent.getContentUrl());
			mintent.putExtras(b);
			if(adContent.getContentUrl() != null && adContent.getContentUrl().toLowerCase() != null && adContent.getContentUrl().toLowerCase().contains("duiba")){
				Account account = getAccountInfo();
				String url = adContent.getContentUrl();
				if (account != null) {
					url += "&uid=" + account.getUid();
				}
				mintent.putExtra("url", url);
				LogUtil.d("duiba url",url);
				mintent.setClass(this, CreditActivity.class);
				setCreditsListener();
			}else {
				mintent.setClass(this, LinkWebViewActivity.class);
			}
		}
		return mintent;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
	 	// Portrait is requested before super.onCreate. Registering with EventBus delivers any
	 	// stored sticky event to the subscribers below straight away.
	 	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //home界面竖屏
		super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
	    if(getResources().getBoolean(R.bool.use_news_analytics)){
            NewsAnalyticsUtils.getInstance(context).fetchIp();
        }
    }

	@Override
	protected void onDestroy() {
		// Queued handler messages are dropped and the field is nulled; then the receiver and the
		// EventBus registration are removed.
		super.onDestroy();
        if (networkHandler != null) {
            networkHandler.removeCallbacksAndMessages(null);
            networkHandler = null;
        }
        // 注销广播
		if (netReceiver != null) {
			this.unregisterReceiver(netReceiver);
		}
        EventBus.getDefault().unregister(this);
	}
	
    private void loadLoginInfo() {
    	account = getAccountInfo(); //获取账号信息
    	// The user counts as logged in only when the stored account reports success and has a
    	// non-blank nickname. Otherwise the "login" cache entry is removed.
    	if (account != null&&account.isSuccess()&&!StringUtils.isBlank(account.getNickName())) {
    		readApp.isLogins = true;
    		if (account.isIsThirdPartyLogin())//三方登陆
    		{
    			readApp.isLoginOthers = true;
    		}
    		// The login event reaches refreshLoginInfo here as well as any other subscriber.
    		EventBus.getDefault().post(new EventMessages.LoginEvent(account));
    	} else {
    		readApp.isLogins = false;
    		mCache.remove("login");
    	}
    	
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(EventMessages.LoginEvent loginEvent) {
    	// Sticky, so a login posted before this activity registered is still applied to the
    	// drawer.
    	LogUtil.i(TAG, TAG + "-refreshLoginInfo-" + loginEvent.account.getNickName());
    	mNavigationDrawerFragment.updateAccountInfo(loginEvent.account);
    }    

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void loginout(EventMessages.LogoutEvent message) {
		// Sticky logout resets the drawer's account views.
		mNavigationDrawerFragment.resetAccountInfo();
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void getUserJiFenScore(EventMessages.ScoreEvent scoreEvent) {
		// Without a stored account the event is discarded. addScore raises the score, and then a
		// totalScore of 0 or more replaces it. For example, a score of 100 with addScore 5 and
		// totalScore -1 gives 105; with totalScore 120 it gives 120.
		Account mAccount = getAccountInfo();
		if (mAccount == null) {
			EventBus.getDefault().removeStickyEvent(scoreEvent);
			return;
		}
		if (scoreEvent.addScore > 0) {
			mAccount.setScores(mAccount.getScores() + scoreEvent.addScore);
		}
		if (scoreEvent.totalScore >= 0) {
			mAccount.setScores(scoreEvent.totalScore);
		}
		if (scoreEvent.inviteNum > 0) {
			mAccount.setInviteNum(scoreEvent.inviteNum);
		}
		
		if(scoreEvent!=null){
			mAccount.setFaceUrl(scoreEvent.faceUrl);
			mAccount.setAddress(scoreEvent.address);
			mAccount.setFaceUrl(scoreEvent.faceUrl);
		}

		// The updated account is passed on as JSON, then the drawer's score, nickname and avatar
		// are refreshed directly.
		updateAccountInfo(new Gson().toJson(mAccount));

		mNavigationDrawerFragment.accountLoaded = false;
		int scores = mAccount.getScores();
		mNavigationDrawerFragment.tvUserScore.setText(scores + context.getResources().getString(R.string.scoreMallUnit));
		mNavigationDrawerFragment.titleNicknameLeft.setText("" + mAccount.getNickName());
		Glide.with(context)
				.load(mAccount.getFaceUrl())
				.asBitmap()
				.placeholder(R.drawable.me_icon_head)
				.into(mNavigationDrawerFragment.loginHeadLeft);
		if(scoreEvent.scoreInfo != null){
			LogUtil.i(TAG, TAG+"-getUserJiFenScore-"+new Gson().toJson(scoreEvent.scoreInfo));
			mNavigationDrawerFragment.updateAccountInfo(scoreEvent.scoreInfo);
		}
		
		// Removing the sticky event stops it from being applied again when the activity
		// re-registers.
		EventBus.getDefault().removeStickyEvent(scoreEvent);

	}
	
	/**
	 * The mall URL is requested with the uid when logged in and with empty values otherwise; the
	 * answer arrives in getHomeMallUrl.
	 */
	public void getMalllUrlInfo(){
		
		account = getAccountInfo();
		if (readApp.isLogins && account != null){
			mallUrlLoader.loadMallUrl("" + account.getUid(), "");
		}else{
			mallUrlLoader.loadMallUrl("", "");
		}
		
	}

	@Override
	public void getHomeMallUrl(String userCenterUrl) {
		// A blank URL does nothing. The listener is set right after startActivity, and the new
		// activity is created only after this method returns, so the listener is already in place
		// then.
		if(!StringUtils.isBlank(userCenterUrl)){
			Intent intent = new Intent();
			intent.setClass(this, CreditActivity.class);
			intent.putExtra("url", userCenterUrl);
			startActivity(intent);
			setCreditsListener();
		}
	}

    public void logoutThirdAccount() {
		// Only the positive button changes state: both login flags are cleared, the cached login
		// is removed, and login-state and logout events are posted.
		new MaterialDialog.Builder(this)
				.content(getString(R.string.home_exit_third_login))
				.positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
				.negativeText(getString(R.string.base_cancle)).negativeColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {

					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						readApp.isLoginOthers = false;
						mCache.remove("login");
						EventBus.getDefault().post(new EventMessages.LoginStateEvent(true));
						readApp.isLogins = false;
						EventBus.getDefault().post(new EventMessages.LogoutEvent("LoginOut"));
					}
				}).typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface()).show();
	}

    /**
     * Requests the column list for parentColumnId. onStart shows the spinner. Success keeps only
     * columns with isHide 0 in the shared AppStatus list, selects tab 0 and builds the bottom bar;
     * failure or an empty answer shows layoutError instead.
     */
    public void loadAllColumns() {
        LogUtil.i(TAG, TAG+"-loadAllColumns-parentColumnId-"+parentColumnId);
        AppDataManager.getInstance().loadColumns("" + parentColumnId, new RequestCallback() {
            @Override
            public void onFail(Object msg) {
                showLoadError((String) msg);
            }

            @Override
            public void onSuccess(Object result) {
                handleColumnsResult((String) result);
            }

            @Override
            public void onStart() {
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
				contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(themeColor));
				contentInitProgressbar.setVisibility(View.VISIBLE);

            }

            public void handleColumnsResult(String result) {
                if (result == null || result.length() <= 0) {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }else{
					LogUtil.d("===loadAllColumns.result===", result);

					ColumnsResponse response = ColumnsResponse.objectFromData(result);
                    if (response != null && response.columns != null &&response.columns.size() > 0) {
                        // The shared list is cleared and refilled in place; hideFragments and the
                        // scans over columns all read it.
                        AppStatus.getInstance().columns.clear();
                        for (int i = 0; i < response.columns.size(); i++) {
                            NewColumn column = response.columns.get(i);
                            if (column.isHide == 0) {
                                AppStatus.getInstance().columns.add(column);
                            }
                        }
                        
						// If every column is hidden, nothing is selected and the error layout is
						// not shown.
						if(AppStatus.getInstance().columns!=null&&AppStatus.getInstance().columns.size()>0){
							currentIndex = 0;
							currentColumn = AppStatus.getInstance().columns.get(0);
							// Tab 0 is shown before initBottomTabs may insert the user column.
							// That insertion needs a position above 0, so the column shown here
							// keeps index 0.
							performColumnClick(currentColumn, currentIndex);
                            initBottomTabs(AppStatus.getInstance().columns,currentIndex);
                        }
                    }else{
        				layoutContainer.setVisibility(View.GONE);
        				layoutError.setVisibility(View.VISIBLE); 
        			}
        		}
                contentInitProgressbar.setVisibility(View.GONE);
            }

            public void showLoadError(String msg) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
        
    }


	/**
	 * Rebuilds the bottom bar from the column list after initBottomUserTab has inserted the user
	 * tab. At most 5 tabs are built, so 7 columns give 5 tabs and 3 give 3. Icons and titles are
	 * recorded in tab order, position marks the selected item, and a single column hides the bar.
	 */
	private void initBottomTabs(ArrayList<NewColumn> columnsList,int position){
		ArrayList<NewColumn> tempAdapterInfos=initBottomUserTab(columnsList,ucTabShow,ucTabPosition);
        if(llHomeBottomNavigationBottom!=null&&llHomeBottomNavigationBottom.getChildCount()>0){
        	llHomeBottomNavigationBottom.removeAllViews();
        }
        if(bottomIcons!=null&&bottomIcons.size()>0){
        	bottomIcons.clear();
        }
        if(bottomTitles!=null&&bottomTitles.size()>0){
        	bottomTitles.clear();
        }
        int tabSize=5;
        if(tempAdapterInfos!=null&&tempAdapterInfos.size()<=5){
        	tabSize=tempAdapterInfos.size();
        }
			for (int i = 0; i < tabSize; i++) {
				RelativeLayout bottomTabItemView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
				NewColumn column = tempAdapterInfos.get(i);
				RelativeLayout ll_navigation_bottom_item_news = ButterKnife.findById(bottomTabItemView, R.id.ll_navigation_bottom_item_news);
				ImageView img_navigation_bottom_item_icon = ButterKnife.findById(bottomTabItemView, R.id.img_navigation_bottom_item_icon);
				TextView tv_navigation_bottom_item_title = ButterKnife.findById(bottomTabItemView, R.id.tv_navigation_bottom_item_title);

				setBottomItemIcon(column, img_navigation_bottom_item_icon, tv_navigation_bottom_item_title, position == i);

				bindBottomItemClick(ll_navigation_bottom_item_news, i, column);
				bottomIcons.add(img_navigation_bottom_item_icon);
				bottomTitles.add(tv_navigation_bottom_item_title);

				// The user tab uses the raised layout when ucTabOut is on; other columns use it
				// when colNaviType is "2".
				if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
					setBottomItemLayout(52, ll_navigation_bottom_item_news, img_navigation_bottom_item_icon, tabSize, ucTabShow != null && ucTabShow.equals("1") && ucTabOut);
				} else {
					setBottomItemLayout(52, ll_navigation_bottom_item_news, img_navigation_bottom_item_icon, tabSize, column != null && column.colNaviType != null && "2".equals(column.colNaviType));
				}
				llHomeBottomNavigationBottom.addView(bottomTabItemView);
				llHomeBottomNavigationBottom.getChildAt(i).setSelected(position == i);
				llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
			}

			// 只有一个栏目时不显示底部导航栏
			if (tempAdapterInfos.size() == 1) {
				llHomeBottomNavigationBottom.setVisibility(View.GONE);
			}
	}
    
    /**
     * Normal items get an equal share of the screen width. Raised items get weight 1, the given
     * height in dp, and equal side margins of half the gap between that share and the height.
     * Example: 1080 px over 5 tabs gives 216 px; 52 dp at density 3 is 156 px, so each margin is
     * 30 px.
     */
    private void setBottomItemLayout(float height,RelativeLayout itemLy,ImageView imageSel,int size,boolean isCenterImg){
		int  itemW;
		int  centerPix;
	    int screenWPix=getResources().getDisplayMetrics().widthPixels; 
	    // Guards the division when size is 0.
	    if(size!=0){
		    itemW=screenWPix/size;
		    centerPix=(int)((itemW - DensityUtil2.dp2px(this, height))*0.5);
	    }else{
	    	itemW=0;
	    	centerPix=0;
	    }

	    if(isCenterImg){
	    	LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DensityUtil2.dp2px(this, 0),DensityUtil2.dp2px(this, height),1);
	    	layoutParams.setMargins(centerPix, 0, centerPix, 0);
	    	// setClipChildren(false) lets the enlarged icon draw outside the item's bounds.
	    	itemLy.setClipChildren(false);
	    	itemLy.setLayoutParams(layoutParams);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				itemLy.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg));
			}
	    	
	    	// The raised icon is 60 by 44 dp, centred horizontally, 10 dp from the top.
	    	RelativeLayout.LayoutParams layoutParamsIcon=new RelativeLayout.LayoutParams(DensityUtil2.dp2px(this, 60),DensityUtil2.dp2px(this, 44));
	    	layoutParamsIcon.setMargins(0, DensityUtil2.dp2px(this, 10),0  ,0);
			layoutParamsIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    	imageSel.setLayoutParams(layoutParamsIcon);
	    	
	    }else{
		   	itemLy.setLayoutParams(new LinearLayout.LayoutParams(itemW, ViewGroup.LayoutParams.MATCH_PARENT));
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				itemLy.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_bg));  
			}
	    }
	}

    /**
     * With news_tab_style 1, a non-user column loads imgUrl when selected and imgUrlUncheck
     * otherwise. In all other cases the user column uses ucTabIcon and ucTabUncheckIcon, and other
     * columns use imgUrl for both states. Blank URLs fall back to the default bottom icon, or to
     * the user drawables for the user column. In grey mode loaded bitmaps are converted to gray.
     */
    private void setBottomItemIcon(NewColumn column, final ImageView img, TextView tv, boolean isSelect) {
    	if(getResources().getInteger(R.integer.news_tab_style)==1&&!"个人中心".equalsIgnoreCase(column.columnStyle)) {

			String url = "";
			String urlUnCheck = "";
			if (isSelect) {
				url = column.imgUrl;
			} else {
				urlUnCheck = (getResources().getInteger(R.integer.news_tab_style) == 1) ? column.imgUrlUncheck : column.imgUrl;
			}

			Object dataSource1 = R.drawable.bottom_new_normal;
			com.bumptech.glide.RequestManager requestManager = Glide.with(context);
			if (isSelect) {
				if (StringUtils.isBlank(url)) {
					dataSource1 = R.drawable.bottom_new_normal;
				} else {
					dataSource1 = url;
				}
			} else {
				if (StringUtils.isBlank(urlUnCheck)) {
					dataSource1 = R.drawable.bottom_new_normal;
				} else {
					dataSource1 = urlUnCheck;
				}
			}
			requestManager.load(dataSource1).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(img) {
				@Override
				public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
					super.onResourceReady(bitmap, glideAnimation);
					BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
					Bitmap bitmap1 = bd.getBitmap();
					if (themeData.themeGray == 1) {
						bitmap1 = BitmapUtils.toGrayBitmap(bitmap1);
					}
					img.setImageBitmap(bitmap1);
				}
			});

		}else{

			String url = "";
			String urlUnCheck = "";
			if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
				url = ucTabIcon;
				urlUnCheck = ucTabUncheckIcon;
			} else {
				url = column.imgUrl;
				urlUnCheck = column.imgUrl;
			}

			Object dataSource1 = R.drawable.bottom_new_normal;
			com.bumptech.glide.RequestManager requestManager = Glide.with(context);
			if (isSelect) {
				if (StringUtils.isBlank(url)) {
					if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
						dataSource1 = (getResources().getInteger(R.integer.news_head_icon_style) == 1) ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected;
					} else {
						dataSource1 = R.drawable.bottom_new_normal;
					}
				} else {
					dataSource1 = url;
				}
			} else {
				if (StringUtils.isBlank(urlUnCheck)) {
					dataSource1 = "个人中心".equalsIgnoreCase(column.columnStyle) ?
							getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
									R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal : R.drawable.bottom_new_normal;
				} else {
					dataSource1 = urlUnCheck;
				}
			}
			requestManager.load(dataSource1).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(img) {
				@Override
				public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
					super.onResourceReady(bitmap, glideAnimation);
					BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
					Bitmap bitmap1 = bd.getBitmap();
					if (themeData.themeGray == 1) {
						bitmap1 = BitmapUtils.toGrayBitmap(bitmap1);
					}
					img.setImageBitmap(bitmap1);
				}
			});

		}
		// The user tab hides its title when raised; other tabs hide theirs when colNaviType is
		// "2".
		if("个人中心".equalsIgnoreCase(column.columnStyle)){
			tv.setVisibility(ucTabShow!=null&&ucTabShow.equals("1")&&ucTabOut?View.GONE:View.VISIBLE);
		}else{
    		tv.setVisibility(column!=null&&column.colNaviType!=null&&"2".equals(column.colNaviType)?View.GONE:View.VISIBLE);
    	}
		tv.setText(column.columnName);
		// The first build colours unselected titles with R.color.gray; updateBottomTabs later uses
		// R.color.bottom_bar_text.
		tv.setTextColor(isSelect ? themeColor : getResources().getColor(R.color.gray));
    }

    private void bindBottomItemClick(RelativeLayout ll, final int position, final NewColumn column) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex is set before updateBottomTabs, whose initHeaderUI call reads it
                // for icon colours, and currentColumn is set before performColumnClick.
                currentIndex = position;
                updateBottomTabs(currentIndex);
                currentColumn=column;
                performColumnClick(column, currentIndex);
            }

        });
    }

    private void updateBottomTabs(int index) {
	    // The custom header is rebuilt only for tab 0. For example, with the custom header on,
	    // index 2 passes "0" and builds the standard toolbar.
	    initHeaderUI((index==0&&"1".equalsIgnoreCase(toolsBarHeaderFlag))?"1":"0");
	    if (actionBar != null) {
	        if ("读报".equalsIgnoreCase(AppStatus.getInstance().columns.get(index).columnStyle) || "个人中心".equalsIgnoreCase(AppStatus.getInstance().columns.get(index).columnStyle)) {
				    actionBar.hide();
				    } else {
				    actionBar.show();
				  }
	     }
	    
	    // The whole toolbar container is hidden for "读报" and "个人中心" columns.
	    if ("读报".equalsIgnoreCase(AppStatus.getInstance().columns.get(index).columnStyle) || "个人中心".equalsIgnoreCase(AppStatus.getInstance().columns.get(index).columnStyle)) {
			layout_toolbar_container.setVisibility(View.GONE);
	    } else {
			layout_toolbar_container.setVisibility(View.VISIBLE);
	    }
        // Selecting the same tab again posts sticky 620 "播放"; a different tab posts "暂停".
        if(index == lastTabIndex){
            EventBus.getDefault().postSticky(new EventMessages(620, "播放"));
        }else{
            EventBus.getDefault().postSticky(new EventMessages(620, "暂停"));
        }
        lastTabIndex = index;

        ArrayList<NewColumn> tempAdapterInfos=AppStatus.getInstance().columns;
        int tabSize=5;
        // Same 5-tab cap as initBottomTabs, so index i matches bottomIcons and the bar's children.
        if(tempAdapterInfos!=null&&AppStatus.getInstance().columns.size()<=5){
        	tabSize=AppStatus.getInstance().columns.size();
        }

        if(llHomeBottomNavigationBottom!=null){
				for (int i = 0; i < tabSize; i++) {

					if (getResources().getInteger(R.integer.news_tab_style) == 1 && !"个人中心".equalsIgnoreCase(AppStatus.getInstance().columns.get(i).columnStyle)) {

						String url = "";
						String urlUnCheck = "";
						if (index == i) {
							url = AppStatus.getInstance().columns.get(i).imgUrl;
						} else {
							urlUnCheck = (getResources().getInteger(R.integer.news_tab_style) == 1) ? AppStatus.getInstance().columns.get(i).imgUrlUncheck : AppStatus.getInstance().columns.get(i).imgUrl;
						}
						Object dataSource1 = R.drawable.bottom_new_normal;
						com.bumptech.glide.RequestManager requestManager = Glide.with(context);
						if (index == i) {
							if (StringUtils.isBlank(url)) {
								dataSource1 = R.drawable.bottom_new_normal;
							} else {
								dataSource1 = url;
							}
						} else {
							if (StringUtils.isBlank(urlUnCheck)) {
								dataSource1 = R.drawable.bottom_new_normal;
							} else {
								dataSource1 = urlUnCheck;
							}
						}
						final int finalI = i;
						// The icon's current drawable is the placeholder, so the old image stays
						// until the new one loads.
						requestManager.load(dataSource1).asBitmap().placeholder(bottomIcons.get(i).getDrawable()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(bottomIcons.get(i)) {

							@Override
							public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
								super.onResourceReady(bitmap, glideAnimation);
								BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
								Bitmap bitmap1 = bd.getBitmap();
								if (themeData.themeGray == 1) {
									bitmap1 = BitmapUtils.toGrayBitmap(bitmap1);
								}
								bottomIcons.get(finalI).setImageBitmap(bitmap1);
							}
						});
					} else {

						String   url = "";
						String  urlUnCheck = "";
						if("个人中心".equalsIgnoreCase(AppStatus.getInstance().columns.get(i).columnStyle)){
							url = ucTabIcon;
							urlUnCheck = ucTabUncheckIcon;
						}else{
							url = AppStatus.getInstance().columns.get(i).imgUrl;
							urlUnCheck = AppStatus.getInstance().columns.get(i).imgUrl;
						}
						Object dataSource1 = R.drawable.bottom_new_normal;
						com.bumptech.glide.RequestManager requestManager = Glide.with(context);
						if (index == i) {
							if (StringUtils.isBlank(url)) {
								if("个人中心".equalsIgnoreCase(AppStatus.getInstance().columns.get(i).columnStyle)){
									dataSource1 = (getResources().getInteger(R.integer.news_head_icon_style) == 1) ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected;
								}else{
									dataSource1 = R.drawable.bottom_new_normal;
								}
							} else {
								dataSource1 = url;
							}
						} else {
							if (StringUtils.isBlank(urlUnCheck)) {
								dataSource1 = "个人中心".equalsIgnoreCase(AppStatus.getInstance().columns.get(i).columnStyle)?
										getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
												R.drawable.icon_tab_user_nomal_new:R.drawable.icon_tab_user_nomal:R.drawable.bottom_new_normal;
							} else {
								dataSource1 = urlUnCheck;
							}
						}
						final int finalI = i;
						requestManager.load(dataSource1).asBitmap().placeholder(bottomIcons.get(i).getDrawable()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(bottomIcons.get(i)) {

							@Override
							public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
								super.onResourceReady(bitmap, glideAnimation);
								BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
								Bitmap bitmap1 = bd.getBitmap();
								if (themeData.themeGray == 1) {
									bitmap1 = BitmapUtils.toGrayBitmap(bitmap1);
								}
								bottomIcons.get(finalI).setImageBitmap(bitmap1);
							}
						});
					}

					// The selected title is drawn in themeColor and the others in bottom_bar_text.
					bottomTitles.get(i).setTextColor(index == i ? themeColor : getResources().getColor(R.color.bottom_bar_text));

					llHomeBottomNavigationBottom.getChildAt(i).setSelected(index == i);
				}
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(EventMessages.MallUrlEvent redirectEvent) {
    	// Does nothing until creditWebView exists. The URL goes through ServerAddress.rewrite,
    	// headers are built for the view's current URL, and the sticky event is removed only after
    	// it has been used.
    	if (!StringUtils.isBlank(redirectEvent.url) && creditWebView != null) {
    		creditWebView.loadUrl(ServerAddress.rewrite(redirectEvent.url), WebViewUtils.getHeaders(creditWebView.getUrl()));
    		EventBus.getDefault().removeStickyEvent(redirectEvent);
    	}
    }

    private void setCreditsListener() {
    	// Stored in a static field, so it stays until the next call replaces it.
    	CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
    		@Override
    		public void onShare(WebView view, String url, String imageUrl, String title, String description) {
    			String shareDesc = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc),
    					ReaderApplication.getInstace().getResources().getString(R.string.app_name));
    			ShareHelper.getInstance(context).share(shareDesc, title, "", imageUrl, url, (WebView) null);
    		}

    		@Override
    		public void onCreditsRequest(WebView view, String currentUrl) {
    			LogUtil.i("initCreditsListener", "-initCreditsListener-" + currentUrl);
    			// With a login this callback does nothing. Without one, the view is stored, its
    			// user agent is set and the login screen opens with the redirect URL.
    			if (!readApp.isLogins) {
    				// The WebView is kept so the sticky MallUrlEvent can reload it after
    				// login.
    				creditWebView = view;
    				creditWebView.getSettings().setUserAgentString(WebViewUtils.getUserAgent());
    				Intent intent = new Intent(context, NewLoginActivity.class);
    				Bundle bundle = new Bundle();
    				bundle.putBoolean("isMallCredit", true);
    				bundle.putString("redirect", currentUrl);
    				intent.putExtras(bundle);
    				startActivity(intent);
    				ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
    				return;
    			}
    		}

    		@Override
    		public void onCopyCode(WebView view, String code) {
    			// The code is trimmed and copied to the clipboard, then a dialog shows it.
    			copy(code, context);
    			new MaterialDialog.Builder(context)
    					.title(getString(R.string.home_quan_title))
    					.content(getString(R.string.home_quan_already_title) + code)
    					.positiveText(getString(R.string.base_yes)).positiveColor(themeColor)
    					.negativeText(getString(R.string.base_no)).negativeColor(themeColor)
    					.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
    					.show();
    		}

    		@Override
    		public void onLocalRefresh(WebView view, String credits) {
    			Toast.makeText(context, getString(R.string.home_jifen_total_title) + credits, Toast.LENGTH_SHORT).show();
    			Account accountInfo = getAccountInfo();
    			if (accountInfo != null) {
    				// After a credit change, the score is refreshed for the stored account.
    				BehaviorReporter.getInstance().refreshScore("" + accountInfo.getUid());
    			}
    		}
    	};
    }

    public void copy(String content, Context context) {
    	((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(content.trim());
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// Unless the shared skip flag is set, visible lists are refreshed and the Wx data is
    	// loaded again.
    	if (!AppStatus.getInstance().skipHomeRefresh) {
    		resumeVisibleFragments();
    		loadWxActivity();
    	}
    	// The flag is cleared on the first resume.
    	if (isMagicWindowCome) {
    		isMagicWindowCome = false;
    	}
    	// 检查打包使用的接口地址
    	if (!"https://h5.newsapp.example/api/".startsWith("https")) {
    		new MaterialDialog.Builder(this)
    				.content("你编译使用的http链接,请修改成https再次重新打包上线")
    				.positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
    				.negativeText(getString(R.string.base_cancle)).negativeColor(themeColor)
    				.onPositive(new MaterialDialog.SingleButtonCallback() {
    					@Override
    					public void onClick(MaterialDialog dialog, DialogAction which) {
    						dialog.dismiss();
    					}
    				}).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    	} else if ("https://h5.newsapp.example/api/".startsWith("https://apitest")
    			|| "https://h5.newsapp.example/api/".contains("https://h5test")) {
    		new MaterialDialog.Builder(this)
    				.content("你编译使用的是测试环境地址，请修改成正式环境再次重新打包上线")
    				.positiveText(getString(R.string.base_sure))
    				.negativeText(getString(R.string.base_cancle)).onPositive(new MaterialDialog.SingleButtonCallback() {
    					@Override
    					public void onClick(MaterialDialog dialog, DialogAction which) {
    						dialog.dismiss();
    					}
    				}).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    	}
    }

    // 刷新当前可见的列表栏目
    private void resumeVisibleFragments() {
    	// Walks every column and refreshes each visible list, unlike sendVisibleColumnEvent, which
    	// stops at the first. For a visible news pager, only its current child is refreshed and
    	// the other checks for that column are skipped.
    	for (NewColumn column : AppStatus.getInstance().columns) {
    		NewsViewPagerFragment newsViewPagerFragment = newsViewPagerFragments.get("" + column.columnID);
    		NewsColumnListFragment columnListFragment = newsColumnListFragments.get("" + column.columnID);
    		EpaperFragmentK epaperFragment = epaperFragments.get("" + column.columnID);
    		if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
    			Fragment currentFragment = newsViewPagerFragment.getCurrentFragment();
    			if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
    				LogUtil.i(TAG, TAG + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
    				((NewsColumnListFragment) currentFragment).refreshOnResume();
    				continue;
    			}
    			if (currentFragment instanceof EpaperFragmentK && currentFragment.isAdded() && currentFragment.isVisible()) {
    				((EpaperFragmentK) currentFragment).refreshPaper(true);
    			}
    			continue;
    		}
    		if (columnListFragment != null && columnListFragment.isVisible()) {
    			LogUtil.i(TAG, TAG + "-onResume-1-" + column.columnName + ",isVisible:" + columnListFragment.isVisible());
    			columnListFragment.refreshOnResume();
    			continue;
    		}
    		if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible()) {
    			LogUtil.i(TAG, TAG + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
    			epaperFragment.refreshPaper(true);
    		}
    	}
    }

    // 通知当前可见的列表栏目，只处理第一个可见栏目
    private void sendVisibleColumnEvent() {
    	// The first visible match in column order posts a ColumnVisibleEvent and ends the loop,
    	// while a column with no match continues it. Example: pager A is hidden and list B is
    	// visible, so A matches nothing and continues, and B posts its id and breaks.
    	for (NewColumn column : AppStatus.getInstance().columns) {
    		NewsViewPagerFragment newsViewPagerFragment = newsViewPagerFragments.get("" + column.columnID);
    		NewsColumnListFragment columnListFragment = newsColumnListFragments.get("" + column.columnID);
    		AskBarPlusColumnListFragment askBarFragment = askBarFragments.get("" + column.columnID);
    		TopicPlusColumnListFragment topicPlusFragment = topicPlusFragments.get("" + column.columnID);
    		TopicPlusColumnDetailFragment topicDetailFragment = topicDetailFragments.get("" + column.columnID);
    		SubListFragmentK subListFragment = subListFragments.get("" + column.columnID);
    		NewsColumnListFragment localColumnFragment = localColumnFragments.get("" + column.columnID);
    		if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
    			Fragment currentFragment = newsViewPagerFragment.getCurrentFragment();
    			if (currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
    				LogUtil.i(TAG, TAG + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
    				NewsColumnListFragment listFragment = (NewsColumnListFragment) currentFragment;
    				// "本地" list fragments also send their sub-column id.
    				if ("本地".equalsIgnoreCase(listFragment.column.columnStyle)) {
    					EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + listFragment.column.columnId, "" + listFragment.subColumn.columnId));
    				} else {
    					EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + listFragment.column.columnId));
    				}
    			} else if (currentFragment instanceof AskBarPlusColumnListFragment && currentFragment.isAdded()
    					&& currentFragment.isVisible()) {
    				LogUtil.i(TAG, TAG + "-onResume-1-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
    				EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + ((AskBarPlusColumnListFragment) currentFragment).currentColumn.columnId));
    			} else if (currentFragment instanceof TopicPlusColumnListFragment && currentFragment.isAdded()
    					&& currentFragment.isVisible()) {
    				LogUtil.i(TAG, TAG + "-onResume-2-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
    				EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + ((TopicPlusColumnListFragment) currentFragment).currentColumn.columnId));
    			} else if (currentFragment instanceof TopicPlusColumnDetailFragment && currentFragment.isAdded()
    					&& currentFragment.isVisible()) {
    				EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + ((TopicPlusColumnDetailFragment) currentFragment).column.columnId));
    			} else if (currentFragment instanceof TopicPlusColumnDetailRvFragment && currentFragment.isAdded()
    					&& currentFragment.isVisible()) {
    				EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + ((TopicPlusColumnDetailRvFragment) currentFragment).column.columnId));
    			} else {
    				// No known child of the pager is visible, so the loop tries the next column.
    				if (!(currentFragment instanceof SubListFragmentK) || !currentFragment.isAdded() || !currentFragment.isVisible()) {
    					continue;
    				}
    				EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + ((SubListFragmentK) currentFragment).getColumn().columnId));
    			}
    		} else if (columnListFragment != null && columnListFragment.isVisible()) {
    			LogUtil.i(TAG, TAG + "-onResume-1-" + column.columnName + ",isVisible:" + columnListFragment.isVisible());
    			EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + columnListFragment.column.columnId));
    		} else if (askBarFragment != null && askBarFragment.isVisible()) {
    			LogUtil.i(TAG, TAG + "-onResume-2-" + column.columnName + ",isVisible:" + askBarFragment.isVisible());
    			EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + askBarFragment.currentColumn.columnId));
    		} else if (topicPlusFragment != null && topicPlusFragment.isVisible()) {
    			LogUtil.i(TAG, TAG + "-onResume-3-" + column.columnName + ",isVisible:" + topicPlusFragment.isVisible());
    			EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + topicPlusFragment.currentColumn.columnId));
    		} else if (topicDetailFragment != null && topicDetailFragment.isVisible()) {
    			EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + topicDetailFragment.column.columnId));
    		} else if (subListFragment != null && subListFragment.isVisible()) {
    			EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + subListFragment.getColumn().columnId));
    		} else {
    			// A local fragment needs a sub-column; without one the loop moves on.
    			if (localColumnFragment == null || !localColumnFragment.isVisible() || localColumnFragment.subColumn == null) {
    				continue;
    			}
    			EventBus.getDefault().post(new EventMessages.ColumnVisibleEvent(true, "" + localColumnFragment.column.columnId, "" + localColumnFragment.subColumn.columnId));
    		}
    		break;
    	}
    }

    // 按配置在底部栏目中插入"个人中心"栏目
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columns, String showFlag, String positionValue) {
    	// With showFlag "1", a user-centre column with columnID 10000 is inserted. With [A, B, C],
    	// position 1 gives [A, U, B, C]; -1 or 5 appends U to the passed list itself; 0 or below
    	// -1 inserts nothing. Integer.parseInt throws for a null or non-numeric position. The
    	// result also replaces the AppStatus columns, so tab indexes and that list agree.
    	ArrayList<NewColumn> list = new ArrayList<>();
    	if (showFlag != null && showFlag.equals("1")) {
    		NewColumn column = new NewColumn();
    		column.columnID = 10000;
    		column.columnName = ucTabString;
    		column.description = "";
    		column.hasSubColumn = 0;
    		column.linkUrl = "";
    		column.columnStyle = "个人中心";
    		column.channelType = "";
    		column.topCount = 0;
    		column.imgUrl = "";
    		column.keyword = "";
    		column.isHide = 0;
    		column.fullColumn = ucTabString;
    		int position = Integer.parseInt(positionValue);
    		if (position > 0 && position <= columns.size()) {
    			for (int i = 0; i < position; i++) {
    				list.add(columns.get(i));
    			}
    			list.add(column);
    			for (int i = position; i < columns.size(); i++) {
    				list.add(columns.get(i));
    			}
    			columns = list;
    		} else if (position == -1 || position > columns.size()) {
    			columns.add(column);
    		}
    	}
    	AppStatus.getInstance().columns = columns;
    	return AppStatus.getInstance().columns;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshHomeTitle(EventMessages.HomeTitleEvent titleEvent) {
    	// Every column with the event's id is renamed, and the title shows the new text whatever
    	// tab is selected.
    	if (titleEvent != null) {
    		if (AppStatus.getInstance().columns != null && AppStatus.getInstance().columns.size() > 0) {
    			for (int i = 0; i < AppStatus.getInstance().columns.size(); i++) {
    				if (titleEvent.columnId == AppStatus.getInstance().columns.get(i).columnID) {
    					AppStatus.getInstance().columns.get(i).columnName = titleEvent.title;
    				}
    			}
    		}
    		titleView2.setText(titleEvent.title);
    	}
    }

    private void loadWxActivity() {
    	// A new presenter is created on each call, and its answer comes back in getWxActivityData.
    	wxPresenter = new WxSubscribePresenter(this, this);
    	wxPresenter.loadWxData();
    }

    @Override
    public void getWxActivityData(HomeWxResponse wxActivityReponse) {
    	if (wxActivityReponse!=null) {
    		// The first entry with position 0 is shown. A success with no such entry leaves the
    		// icon as it is, and a failure hides it.
    		if (wxActivityReponse.isSuccess()) {
    			ArrayList<HomeWxResponse.WxListEntity> activityList=wxActivityReponse.getWxList();
    			if (activityList.size()>0) {
					for (int i = 0; i < activityList.size(); i++) {
						HomeWxResponse.WxListEntity wxActivi = activityList.get(i);
						/**	*  0:首页，1:栏目，2：文章，3:我的  wx_msg_pos*/
						if (wxActivi.getWxMsgPos()==0) {
							showWxMessage(wxActivi);
							return;
						}
					}
                }
            }else{
            	hasWxMessage = false;
            	imgWxHomeMsg.setVisibility(View.GONE);
            }
        }
    }

    private void showWxMessage(HomeWxResponse.WxListEntity wxLinshi) {
    	wxMessage = wxLinshi;
    	// Shown only for a positive id while tab 0 is selected, or before any tab is (the answer may
    	// come before the columns). hasWxMessage is true only when an image URL exists, and
    	// performColumnClick uses it to show the icon again on tab 0.
    	if (wxMessage.getWxMsgID()>0 && currentIndex<=0) {
    			imgWxHomeMsg.setVisibility(View.VISIBLE);
    			if (!StringUtils.isBlank(wxMessage.getWxMsgImg())) {
    				hasWxMessage = true;
    				if(themeData.themeGray==1){
    					// Grey mode loads the image through a grayscale transformation.
    					Glide.with(context)
                        .load(wxMessage.getWxMsgImg())
                        .centerCrop()
                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imgWxHomeMsg);
    				}else{
    					Glide.with(context)
       	                .load(wxMessage.getWxMsgImg())
       	                .centerCrop()
       	                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
       	                .into(imgWxHomeMsg);
    				}
	                
				}else{
					hasWxMessage = false;
				}
		}
    }

	/**
	 * 根据资源路径下载指定文件
	 */
	private void downloadBitmap(final String imageUrl, final String filename) {
		// A blank URL is ignored.
		if(!StringUtils.isBlank(imageUrl)) {
		com.galvovex.jingmen.core.network.api.RequestManager.getInstance().downloadFile(imageUrl, filename, 
				new RequestCallback<Object>() {

					@Override
					public void onSuccess(final Object result) {
						LogUtil.i(TAG, TAG+"-downLoadBitmap-onSuccess:" + result);
                        // The result is handled through runOnUiThread because it touches views.
                        // Only "toolbar_image.jpg" is decoded here; the placeholder files are just
                        // saved.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(filename.equals("toolbar_image.jpg") && result != null) {
                                    LogUtil.i(TAG, TAG+"-downLoadBitmap-onSuccess-toolbar_img.png-:" + result);
                                    Bitmap mBitmap = BitmapUtils.decodeFile(AppPaths.cacheDir + "/toolbar_image.jpg");
                                    if (themeData.themeGray == 1) {
                                        mBitmap = BitmapUtils.tintBitmap(mBitmap, getResources().getColor(R.color.one_key_grey));
                                    }

                                    // Applied only if tab 0 is still selected.
                                    if (currentIndex == 0) {
                                        setToolbarBitmapBackground(mBitmap);
                                    }
                                    // Example: on a first launch readArguments already stored the
                                    // URL under "theme_top_bg", so after this download
                                    // hasTopBgImage becomes true.
                                    if(mCache != null && !StringUtils.isBlank(themeData.themTopBg)) {
                                        if (!StringUtils.isBlank(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(themeData.themTopBg)) {
                                            hasTopBgImage = true;
                                        } else {
                                            hasTopBgImage = false;
                                            mCache.put("theme_top_bg", themeData.themTopBg);
                                        }
                                    }
                                }
                            }
                        });
					}

					@Override
					public void onFail(Object error) {
						LogUtil.i(TAG, TAG+"-downLoadBitmap-onFail:" + error);
					}

					@Override
					public void onStart() {
					}
					
				});
		}
	}

	/**
	 * 下载各种比例的占位图
	 */
	private void downloadPlaceholderImages(String imageUrl) {
		// readArguments calls this right after setting themeData.placeholderImg to the same URL,
		// so the first branch is taken there, and each of the nine files is deleted and downloaded
		// again. Only the sm43 request adds a trailing "?" to the URL.
		LogUtil.d("=====111====", imageUrl);
		LogUtil.d("=====222====", themeData.placeholderImg);
		if (imageUrl.equals(themeData.placeholderImg)) {

			if (new File(AppPaths.cacheDir + "/bitmap_md43.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md43.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md43.png");

			if (new File(AppPaths.cacheDir + "/bitmap_md31.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md31.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md31.png");

			if (new File(AppPaths.cacheDir + "/bitmap_md169.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md169.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md169.png");

			if (new File(AppPaths.cacheDir + "/bitmap_md11.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md11.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md11.png");

			if (new File(AppPaths.cacheDir + "/bitmap_sm43.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_sm43.png").delete();
			}
			downloadBitmap(imageUrl + "?", "bitmap_sm43.png");

			if (new File(AppPaths.cacheDir + "/bitmap_md54.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md54.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md54.png");

			if (new File(AppPaths.cacheDir + "/bitmap_md21.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md21.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md21.png");

			if (new File(AppPaths.cacheDir + "/bitmap_md32.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md32.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md32.png");

			if (new File(AppPaths.cacheDir + "/bitmap_md34.png").exists()) {
				new File(AppPaths.cacheDir + "/bitmap_md34.png").delete();
			}
			downloadBitmap("" + imageUrl, "bitmap_md34.png");

		} else if (!StringUtils.isBlank(imageUrl)) {
			downloadBitmap("" + imageUrl, "bitmap_md43.png");
			downloadBitmap("" + imageUrl, "bitmap_md31.png");
			downloadBitmap("" + imageUrl, "bitmap_md169.png");
			downloadBitmap("" + imageUrl, "bitmap_md11.png");
			downloadBitmap(imageUrl + "?", "bitmap_sm43.png");
			downloadBitmap("" + imageUrl, "bitmap_md54.png");
			downloadBitmap("" + imageUrl, "bitmap_md21.png");
			downloadBitmap("" + imageUrl, "bitmap_md32.png");
			downloadBitmap("" + imageUrl, "bitmap_md34.png");
		}
	}

	/**
	 * 首次获得焦点时关闭启动页和引导页
	 * @param isgetFocus
	 */
    @Override
    public void onWindowFocusChanged(boolean isgetFocus) {
		// The first focus gain closes the splash and help screens; later changes only reach super.
		super.onWindowFocusChanged(isgetFocus);
		if (isgetFocus && isFirstFocus) {
			isFirstFocus = false;
			SplashActivity.finishSplashActivity();
			HelpActivity.finishHelpActivity();
		}
    }
    
    /**
     * Solid toolbar background. Tab 0 with the custom header uses the theme colour or
     * toolsbar_header_theme_color, and grey mode always uses themeColor. The height is 46 dp plus
     * the status bar, for example 138 + 72 = 210 px at density 3.
     */
    private void setDefaultToolbarBackground(){

		ShapeDrawable shape2_2 = new ShapeDrawable();
	    shape2_2.getPaint().setStyle(Paint.Style.FILL);
	    if(getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)){
    	  shape2_2.getPaint().setColor(themeColor);  
	    }else {
	      shape2_2.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));  
	    }
	    if(currentIndex==0&&getResources().getString(R.string.isShowToolsBarHeader).equals("1")){ //设置默认颜色
	    	if(getResources().getBoolean(R.bool.isShowLogoThemeColor)){
	    		shape2_2.getPaint().setColor(themeColor);
	    	}else{
	    		shape2_2.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
			}
	    }
	    
	    if(themeData.themeGray==1){
	    	shape2_2.getPaint().setColor(themeColor);  
	    }

	    // For later tabs of a custom header with a top image, the window draws under the status
	    // bar and the toolbar is filled with the status-bar colour.
	    if((hasTopBgImage || !StringUtils.isBlank(themeData.themTopBg)) && currentIndex > 0 && "1".equalsIgnoreCase(toolsBarHeaderFlag)
	    		&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    Window window = getWindow();

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    int statusBarColor = getResources().getColor(R.color.toolbar_status_color);

                    if (statusBarColor == getResources().getColor(R.color.theme_color)) {
                        statusBarColor = themeColor;
                    }

                    if (themeData.themeGray == 1) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        statusBarColor = themeColor;
                    }

                    if (statusBarColor == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    shape2_2.getPaint().setColor(statusBarColor);
	    }

		// The single fill is wrapped in a one-layer LayerDrawable before it becomes the toolbar
		// background.
		Drawable[] tampLayer = new Drawable[1];
		tampLayer[0] = shape2_2;
		LayerDrawable layer = new LayerDrawable(tampLayer);
		homeToolbar.setBackgroundDrawable(layer);
		DensityUtil2.setViewHeight(homeToolbar, DensityUtil2.dp2px(this,46) + statusBarHeight);
	}

    /**
     * The bitmap is layered over a themeColor fill, so transparent parts of the image show the
     * theme colour. The toolbar height is 46 dp plus the status bar.
     */
    private void setToolbarBitmapBackground(Bitmap mBitmap){

		ShapeDrawable shape2_2 = new ShapeDrawable();
	    shape2_2.getPaint().setStyle(Paint.Style.FILL);
	    shape2_2.getPaint().setColor(themeColor);
	    
		Drawable[] tampLayer = new Drawable[2];
		tampLayer[0] = shape2_2;
		tampLayer[1] = new BitmapDrawable(mBitmap);
		LayerDrawable layer = new LayerDrawable(tampLayer);
		homeToolbar.setBackgroundDrawable(layer);
		DensityUtil2.setViewHeight(homeToolbar, DensityUtil2.dp2px(this,46) + statusBarHeight);
	}

    /**
     * Hides or shows the bottom bar, toolbar, divider and Wx icon together, and toggles
     * FLAG_FULLSCREEN to match.
     */
    public void setTabViewVisible(boolean isVisible) {
        rl_home_bottom_navigation_bottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        layout_toolbar_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        imgWxHomeMsg.setVisibility(isVisible? View.VISIBLE : View.GONE);
        if (isVisible) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

	@Override
	protected boolean hasCustomToolbar() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}

	protected boolean hasBackButton() {
		return false;
	}

	protected boolean hasShareButton() {
		return false;
	}

	protected boolean hasMenuButton() {
		return false;
	}

    /**
     * Callbacks the implemented interfaces require; they do nothing here.
     */
    @Override
    public void leftMoveEvent() {
    }

	public void onNavigationDrawerItemSelected(int position) {
	}

    @Override
    public void rightMoveEvent() {
    }
  
}
