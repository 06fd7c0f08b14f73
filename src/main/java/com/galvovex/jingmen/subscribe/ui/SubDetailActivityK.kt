/*
 * Shows one subscription column as a collapsing header (logo, banner, name, subscriber count,
 * description, subscribe button) over either an article list or a ViewPager of child-column
 * fragments. The column presenter created in initData is given this screen as its ColumnPagerView,
 * and getServiceViewPagerColumns hands its columns to setupColumnTabs. setupColumnTabs builds the
 * tabs, the list adapter and SubDetailPresenter, then requests the first page. The detail result
 * comes back in getSubDetailViewK, which fills the header through initTitleData and the list
 * through initListData. The paging cursor (pageNum, lastFileID, rowNumber) and the isRefresh and
 * isLoadMore flags are shared by the refresh and load-more listeners, the login handler and
 * initListData, and subscribe taps go through subColFollow behind the clickState guard.
 */
package com.galvovex.jingmen.subscribe.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.bean.Column
import com.galvovex.jingmen.bean.ColumnConverter
import com.galvovex.jingmen.bean.NewColumn
import com.galvovex.jingmen.config.AppConfig
import com.galvovex.jingmen.share.ShareHelper
import com.galvovex.jingmen.common.AppPaths
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.common.ReaderHelper
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.home.presenter.ServiceColumnsPresenter
import com.galvovex.jingmen.home.view.ColumnPagerView
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragment
import com.galvovex.jingmen.home.ui.adapter.NewsFragmentPagerAdapter2
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity
import com.galvovex.jingmen.subscribe.presenter.SubDetailPresenter
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter
import com.galvovex.jingmen.subscribe.presenter.SubscribePresenter
import com.galvovex.jingmen.subscribe.adapter.SubDetailAdapter
import com.galvovex.jingmen.subscribe.view.SubDetailView
import com.galvovex.jingmen.subscribe.view.SubFollowView
import com.galvovex.jingmen.subscribe.bean.DetailSubscribeBean
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean
import com.galvovex.jingmen.subscribe.bean.TabMenuSubBean
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.DensityUtil2
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.view.SelfadaptionImageView
import com.galvovex.jingmen.widget.RippleView
import com.galvovex.jingmen.widget.RoundImageView
import com.galvovex.jingmen.widget.TypefaceTextView
import com.galvovex.jingmen.widget.XMyRecyclerView
import com.galvovex.jingmen.widget.tabSlideLayout.TabSlideLayout
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.tencent.smtt.sdk.WebView
import com.wang.avi.AVLoadingIndicatorView

import java.io.File
import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Class: [SubDetailActivityK].
 * Description: 订阅详情界面: 顶部栏 + 悬浮的 Tab 栏 + underneath 一个 ViewPager
 * 数据获取分两种情况:
 * 　1. 订阅详情及文章列表, 通过 SubDetailPresenter.loadSubDetail() 获取, 结果回调 getSubDetailViewK()
 * 　2. 栏目列表, 用 ServiceColumnsPresenter 获取.
 */
class SubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener,
        ColumnPagerView, SubDetailView, SubFollowView {

    /**
     * Article list adapter, built in setupColumnTabs over dataAllList; initListData only calls
     * notifyDataSetChanged through a safe call, so those calls are skipped while it is still null.
     */
    var adapter: SubDetailAdapter? = null
    /**
     * Last collapse band seen by onOffsetChanged; it starts null, so the first offset always sets
     * a state, and at offset 0 that also resets the header and toolbar alphas.
     */
    var state: CollapsingToolbarLayoutState? = null
    /** 默认占位图 */
    var drawable11: Drawable? = null
    /**
     * Set when initListData adds the no-data view as a list header.
     */
    var isAddNoData = false
    /**
     * Theme settings read through the application object; themeGray 1 selects the grey theme, 0
     * the parsed themeColor string, and any other value mostly falls back to the theme_color
     * resource.
     */
    var themeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Column passed in the launch bundle, stored in the app's Column form by readArguments.
     */
    var column: Column? = null
    /**
     * Parent column name from the bundle's columnName key, returned as the screen title by
     * getTitleText; null when absent.
     */
    var theParentColumnName: String? = null



    /** 主题色 */
    internal var dialogColor: Int = 0
    /**
     * Colour for toolbar icons, set only on API 21 and above: dialogColor when the toolbar_icon_bg
     * and theme_color resources are equal, otherwise toolbar_icon_bg, and white under the grey
     * theme.
     */
    var iconColor: Int = 0

    //ViewPagerFragment-专栏viewpager
    var serviceViewPagerNewListPresenterIml: ServiceColumnsPresenter? = null
    //添加页面名称
    val titles = ArrayList<String>()
    //顶部导航图标
    val iconImagesList: ArrayList<String> = ArrayList()
    //顶部导航选中图标
    val iconSelectImagesList: ArrayList<String> = ArrayList()
    /**
     * Adapter for the child-column ViewPager, created in setupColumnTabs only when the column
     * presenter reports at least one column.
     */
    var pagerAdapter: NewsFragmentPagerAdapter2? = null

    /* 该订阅专栏的 cid */
    var cid = ""
    /**
     * Account uid sent with every detail and follow request; empty when no account is logged in.
     */
    var uid = ""
    /* 用于 loadmore 分页 */
    var pageNum: Int = 0
    /**
     * Paging cursor: the fileID of the last article of the previous page, "0" for the first page.
     */
    var lastFileID: String = "0"
    /**
     * Paging cursor: the number of articles in the previous page, 0 for the first page.
     */
    var rowNumber: Int = 0

    /* 订阅状态: "0" 已订阅, "1" 未订阅 */
    var type = "0"
    /**
     * Logo URL from the bundle; shown in the header before the detail arrives and passed to the
     * article adapter and to the multi-tab news fragments.
     */
    var logoUrl = ""
    /**
     * True while a first-page reload is pending; initListData then clears dataAllList before
     * adding, ends the pull-to-refresh and clears the flag.
     */
    var isRefresh: Boolean = false
    /**
     * Doubles as the load-more gate: onLoadMore only requests a page while it is true,
     * initListData sets it after a non-empty page and clears it after an empty one.
     */
    var isLoadMore: Boolean = false
    /**
     * Keeps a second follow request from starting before the first one's callback: onClick sets it
     * false after starting subColFollow, and the callback sets it back to true.
     */
    var clickState: Boolean = true
    /** Set when the follow tap sends the user to login; only then does the login complete the follow. */
    var followAfterLogin: Boolean = false
    /**
     * Whether the column is shown as not subscribed; onOffsetChanged reapplies the add button and
     * subscribe label from it on every offset past half range.
     */
    var showAdd:Boolean = true
    /* 栏目全称 */
    var columnFullName: String = ""
    /**
     * Launch source from the bundle's click_from key; "service_h5" makes initTitleData load the
     * banner without the SOURCE disk cache strategy.
     */
    var clickFrom: String = ""

    /**
     * Subscriber count shown in the header, taken from the detail and moved by one after each
     * follow or unfollow response.
     */
    var subFolCount: Int = 0
    /**
     * Detail presenter, created in setupColumnTabs; until then refresh, load-more and login
     * reloads skip their requests.
     */
    var subDetailImlK: SubDetailPresenter? = null
    /**
     * Follow presenter, created in initData; subColFollow does nothing while it is null.
     */
    var subFollowImlK: SubFollowPresenter? = null
    var subTabMeunImlK: SubscribePresenter? = null

    /**
     * Its fields are copied in place from subDetailTitleBean by initTitleData.
     */
    var colBean = Column()    // 传给文章列表 adapter 的栏目信息
    /**
     * Last follow response; only the first entry of its cids list is read.
     */
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean() //订阅详情数据
    var tabMeunSubBean: TabMenuSubBean = TabMenuSubBean()
    /**
     * Replaced only when a successful detail carries a subcolumn; until then it is an empty bean,
     * and the share handler falls back to empty text for its missing fields.
     */
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()   //订阅栏目数据


    /* 文章列表数据 */
    var dataList = ArrayList<HashMap<String, String>>()
    /**
     * All articles loaded so far; the list adapter is given this instance, so it is cleared and
     * appended in place, never reassigned.
     */
    var dataAllList = ArrayList<HashMap<String, String>>()
    /**
     * Request map rebuilt for each parse in initListData; cleared first, so an empty articles
     * string leaves it empty.
     */
    var map = java.util.HashMap<String, Any>()


    /**
     * Wires click and offset listeners, picks the placeholder drawable and applies theme colours
     * to the ripple, the logo, the status bar and the tab bar. EventBus registration here lets the
     * sticky LoginEvent reach subDetailLogin; onDestroy unregisters.
     */
    @SuppressLint("NewApi")
    override fun initView() {
        EventBus.getDefault().register(this)
        var mAppbarlayout = findViewById<AppBarLayout>(R.id.sub_detail_abl)
        mAppbarlayout.addOnOffsetChangedListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_back_lay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_share_lay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_back_lay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_share_lay).setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).setOnClickListener(this)
        findViewById<Toolbar>(R.id.sub_detail_tb).setOnClickListener(this)

        /* 设置默认图 drawable */
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            // A placeholder bitmap under AppPaths.rootPath is used only when the theme names a
            // placeholder image and the file exists; in every other case the bundled resource is
            // used.
            var file = File(AppPaths.rootPath + "/bitmap_md11.png")
            if (file.exists()) {
                drawable11 = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootPath + "/bitmap_md11.png"))
            } else {
                drawable11 = resources.getDrawable(R.drawable.ic_topic_discuss_image11)
            }
        } else {
            drawable11 = resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }


        /* 主题灰度处理：RippleView 水波纹颜色适配 */
        if (themeData.themeGray == 1) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(resources.getColor(R.color.one_key_grey), 0)
        } else {
            // themeGray 0 uses the theme's own colour string, which Color.parseColor must be able
            // to parse; any value other than 0 and 1 uses the theme_color resource.
            if (themeData.themeGray == 0) {
                findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(Color.parseColor(themeData.themeColor), 0)
            } else {
                findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(resources.getColor(R.color.theme_color), 0)
            }
        }
        // The length check rejects short values; a logo missing from the bundle arrives as the
        // four-character text "null" from readArguments and so falls to the placeholder.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            // Under the grey theme the logo is desaturated with a grayscale Glide transformation;
            // both branches cache the source image on disk and show drawable11 while loading.
            if (themeData.themeGray == 1) {
                if (mContext != null) {
                    Glide.with(mContext).load(logoUrl)
                            .bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(drawable11)
                            .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            } else {
                if (mContext != null) {
                    Glide.with(mContext).load(logoUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(drawable11)
                            .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv).setImageDrawable(drawable11)
        }
        LogUtil.debug("initData", cid + columnFullName)
        // The logo's transition name is the column id, so a shared-element transition started with
        // the same name can match this view.
        ViewCompat.setTransitionName(findViewById<RoundImageView>(R.id.sub_detail_title_iv), cid)

        // Status-bar colour and icon colours are set only on API 21 and above; below that
        // dialogColor stays 0, and it is still used later as the tab indicator colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                dialogColor = mContext.resources.getColor(R.color.one_key_grey)
            } else {
                if (themeData.themeGray == 0) {
                    dialogColor = Color.parseColor(themeData.themeColor)
                } else {
                    dialogColor = mContext.resources.getColor(R.color.theme_color)
                }
            }
            setStatusBarColorCompat()
            if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                iconColor = dialogColor
            } else {
                iconColor = resources.getColor(R.color.toolbar_icon_bg)
            }

            // The grey theme overrides either choice above with white.
            if (themeData.themeGray == 1)
                iconColor = resources.getColor(R.color.white)
        }

        /* Tab 栏背景设为白色 */
        if (findViewById<TabSlideLayout>(R.id.main_slide_layout).background is ColorDrawable) {
            // Only a plain colour background is replaced with white; any other drawable on the tab
            // bar is left as it is.
            var cd = findViewById<TabSlideLayout>(R.id.main_slide_layout).background as ColorDrawable
            var color = cd.color
            findViewById<TabSlideLayout>(R.id.main_slide_layout)
                    .setBackgroundColor(resources.getColor(R.color.white))
        }
    }


    /**
     * Reads the uid and creates the follow presenter and the column presenter for cid, which is
     * given this screen as its ColumnPagerView.
     */
    override fun initData() {
        // The collapsed toolbar starts fully transparent; onOffsetChanged raises its alpha once
        // the header has scrolled past half its range.
        findViewById<Toolbar>(R.id.sub_detail_tb).setAlpha(0f)
        // An absent account gives an empty uid.
        uid = if (getAccountInfo() != null) getAccountInfo().uid.toString() + "" else ""
        subFollowImlK = SubFollowPresenter(this)
        serviceViewPagerNewListPresenterIml = ServiceColumnsPresenter(mContext, cid, this)
        serviceViewPagerNewListPresenterIml!!.onDestroy()
    }

    /**
     * Before the layout is inflated on API 21 and above, the status bar is made transparent and
     * the layout is laid out fullscreen with stable insets, so the header can draw behind the
     * status bar.
     */
    override fun setContentView(layoutResId: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        }
        super.setContentView(layoutResId)
    }

    /**
     * Method: [readArguments()].
     * Description: 根据传进来的参数对成员变量赋值
     * @param bundle Bundle
     */
    override fun readArguments(bundle: Bundle?) {
        // String concatenation turns a missing key into the text "null" rather than null, e.g. no
        // cid gives cid = "null"; a null bundle gives "null" for all three and then throws at
        // bundle!! below.
        cid = "" + bundle?.getString("cid")
        columnFullName = "" + bundle?.getString("columnFullName")
        logoUrl = "" + bundle?.getString("logourl")
        // click_from is optional; clickFrom stays empty without it.
        if (bundle!!.containsKey("click_from")) {
            clickFrom = bundle.getString("click_from").toString()
        }

        theParentColumnName = bundle.getString("columnName")
        // The column is optional; when present it is read as a serialized NewColumn and converted
        // with ColumnConverter.
        if (bundle.containsKey("column")){
            var mNewColumn = bundle.getSerializable("column") as NewColumn
            this.column = ColumnConverter.toColumn(mNewColumn)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail
    }

    /**
     * The base activity is told there is no custom toolbar, while toolbar support stays on and
     * swipe-back is off.
     */
    override fun hasCustomToolbar(): Boolean = false

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * Method: [getSubDetailViewK()].
     * Description: 订阅详情数据回调
     * @param result String
     */
    override fun getSubDetailViewK(result: String) {
        // An empty result, or one whose isSuccess is false, changes nothing; a detail without a
        // subcolumn still updates the list but keeps the previous header.
        if (result != "") {
            subDetailBean = DetailSubscribeBean.objectFromData(result)
            if (subDetailBean.isSuccess) {
                if (subDetailBean.subcolumn != null) {
                    subDetailTitleBean = subDetailBean.subcolumn
                    initTitleData()
                }
                // The raw JSON is passed on because initListData reads the subArticallist field
                // itself.
                initListData(result)
            }
        }
    }

    /**
     * Method: [initListData()].
     * Description: 解析文章列表数据并刷新 RecyclerView
     * @param result String
     */
    @SuppressLint("NewApi") @SuppressWarnings("all")
    fun initListData(result: String) {
        // Appends or replaces one page of articles and moves the paging cursor. A result without
        // the subArticallist key is ignored entirely, refresh-complete call included.
        LogUtil.info(TAG, "viewpage:0")
        // The error view is inflated fresh on each call, with the content view as parent for
        // layout params but not attached; it is used only when the page is empty.
        var errorViewK = LayoutInflater.from(this).inflate(R.layout.view_sub_error,
                findViewById<ViewGroup>(android.R.id.content), false)
        if (result.contains("subArticallist")) {
            var json = JSONObject(result)
            var articles = json.getString("subArticallist")
            // The map is rebuilt each time: version "0" and hasMore true are fixed, and they and
            // the articles are put in only when the articles string is non-empty.
            map.clear()
            if (!StringUtils.isEmpty(articles)) {
                map.put("version", "0")
                map.put("hasMore", true)
                map.put("articles", articles)
            }

            dataList.clear()
            // buildArticleList returns a list that replaces dataList, so the clear above empties
            // only the previous list.
            dataList = ReaderHelper.buildArticleList(map, 0)
            if (dataList.size > 0) {
                // A non-empty page moves the cursor: a first page of 20 items whose last fileID is
                // "987" leaves pageNum 1, lastFileID "987" and rowNumber 20 for the next load-more
                // request.
                pageNum += 1
                if (isRefresh)
                    // On a refresh the accumulated list is emptied before the new page is added,
                    // so the first page is not shown twice.
                    dataAllList.clear()
                dataAllList.addAll(dataList)
                LogUtil.warn("-----------" + dataList.size, "=========" + dataList[dataList.size - 1]["fileID"])
                lastFileID = dataList[dataList.size - 1]["fileID"].toString() + ""
                rowNumber = dataList.size
                // A load-more page ends the footer spinner; the first page switches isLoadMore on
                // so scrolling to the bottom fetches more, and resets the no-more state.
                if (isLoadMore) {
                    adapter?.notifyDataSetChanged()
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).loadMoreComplete()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setNoMore(false)
                }
            } else {
                // An empty page during load-more marks the end of the list.
                if (isLoadMore)
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setNoMore(true)
                val viewErrorTvK = errorViewK.findViewById<TextView>(R.id.view_sub_error_tv)
                val viewErrorIvK = errorViewK.findViewById<ImageView>(R.id.view_sub_error_iv)
                viewErrorTvK.text = (resources.getString(R.string.sub_detail_no_data2))
                if (themeData.themeGray == 1) {//灰色主题下去除图片饱和度
                    val cm = ColorMatrix()
                    cm.setSaturation(0f)
                    viewErrorIvK.colorFilter = ColorMatrixColorFilter(cm)
                }
                val mRecyclerView = findViewById<XMyRecyclerView>(R.id.sub_detail_xrv)
                val headerCount = mRecyclerView.getHeadersCount()
                // The no-data view is added as a header only when the list has no header yet and
                // no articles; isAddNoData records that it was added.
                if (headerCount == 0 && dataAllList.isEmpty()) {
                    mRecyclerView.addHeaderView(errorViewK)
                    isAddNoData = true
                } else if (isLoadMore)
                    mRecyclerView.addFooterView(errorViewK)
                // Clearing isLoadMore stops onLoadMore from requesting again until a non-empty
                // page arrives.
                isLoadMore = false
                mRecyclerView.setPullRefreshEnabled(true)
            }
            // refreshComplete is called only for refresh loads; isRefresh is then cleared so the
            // next page appends.
            if (isRefresh)
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).refreshComplete()
            isRefresh = false
        }
    }

    /**
     * Method: [initTitleData()].
     * Description: 订阅栏目头部数据
     */
    @SuppressLint("NewApi") @SuppressWarnings("all")
    fun initTitleData() {
        //标题
        var u = findViewById<TypefaceTextView>(R.id.sub_detail_title_top_tv)
        // Fills the header from subDetailTitleBean (title, banner, logo, name, count, description,
        // subscribe button) and then copies the column fields into colBean.
        u.text = subDetailTitleBean.columnName
        //背景
        if (themeData.themeGray == 1) {
            // Launches from "service_h5" load the banner without a disk cache strategy, other
            // launches cache the source image; the grey theme adds a grayscale transformation in
            // both cases.
            if (clickFrom == "service_h5") {
                if (mContext != null) {
                    Glide.with(mContext).load(subDetailTitleBean.imgBigUrl)
                            .bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                            .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            } else {
                if (mContext != null) {
                    Glide.with(mContext).load(subDetailTitleBean.imgBigUrl)
                            .bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            }
        } else {
            if (clickFrom == "service_h5") {
                if (mContext != null) {
                    // The colour path loads the banner as a bitmap through the application
                    // context, while the grey path loads through mContext.
                    Glide.with(applicationContext).load(subDetailTitleBean.imgBigUrl).asBitmap()
                            .placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            } else {
                if (mContext != null) {
                    Glide.with(applicationContext).load(subDetailTitleBean.imgBigUrl).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(resources.getDrawable(R.drawable.icon_sub_bg))
                            .into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            }
        }
        //图片
        if (!StringUtils.isEmpty(subDetailTitleBean.imgUrl) && subDetailTitleBean.imgUrl.length > 4) {
            // The column logo from the detail replaces the one from the bundle, with the same
            // length check and grey handling as in initView.
            if (themeData.themeGray == 1) {
                if (mContext != null) {
                    Glide.with(mContext).load(subDetailTitleBean.imgUrl)
                            .bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(drawable11)
                            .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            } else {
                if (mContext != null) {
                    Glide.with(mContext).load(subDetailTitleBean.imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(drawable11)
                            .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv).setImageDrawable(drawable11)
        }
        //订阅名称
        findViewById<TypefaceTextView>(R.id.sub_detail_title_name_tv).text = subDetailTitleBean.columnName
        //订阅量
        subFolCount = subDetailTitleBean.getColSubCount()
        // Counts of 10000 and above are shown in units of 万 with one decimal, rounded half up:
        // 12345 gives 1.2345, shown as "1.2万" followed by the sub_dy text.
        if (subFolCount >= 10000) {
            var subcount = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).text = subcount.toString() + "万" + resources.getString(R.string.sub_dy)
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
        }
        // Count text colour is grey under the grey theme; every other themeGray value parses
        // themeColor, with no resource fallback here.
        if (themeData.themeGray == 1) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).setTextColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).setTextColor(Color.parseColor(themeData.themeColor))
        }
        findViewById<TypefaceTextView>(R.id.sub_detail_title_con_tv).text = subDetailTitleBean.description
        // 订阅按钮
        type = if (subDetailTitleBean.isIsSubscribed) "0" else "1"
        // type was just set from isIsSubscribed, "0" when subscribed: that hides the collapsed add
        // button and shows the subscribed label and background, while "1" shows the add button on
        // a filled rounded rectangle in the theme colour.
        if (type == "0") {
            showAdd = false
            findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.GONE
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = (resources.getString(R.string.sub_ydy))
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
        } else {
            showAdd = true
            findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.VISIBLE
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = (resources.getString(R.string.sub_dy))
            // Stroke and fill use the same colour with a 4-pixel corner radius; the same drawable
            // is rebuilt in onOffsetChanged and subColFollow.
            var drawable = GradientDrawable()
            if (themeData.themeGray == 1) {
                drawable.setStroke(1, resources.getColor(R.color.one_key_grey))
                drawable.setColor(resources.getColor(R.color.one_key_grey))
            } else {
                drawable.setStroke(1, Color.parseColor(themeData.themeColor))
                drawable.setColor(Color.parseColor(themeData.themeColor))
            }
            drawable.cornerRadius = 4f
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(drawable)
        }

        // 初始化 colBean 的所有成员
        colBean.columnName = subDetailTitleBean.getColumnName()
        // colBean is the object passed to the article adapter in setupColumnTabs, and it is
        // updated in place here, not replaced.
        colBean.setColumnImgUrl(subDetailTitleBean.getImgUrl())
        colBean.columnStyle = subDetailTitleBean.getColumnStyle()
        colBean.showColRead = subDetailTitleBean.showColRead
        colBean.showColPubTime = subDetailTitleBean.showColPubTime
        colBean.setColumnType(subDetailTitleBean.getChannelType())
        colBean.setDescription(subDetailTitleBean.getDescription())
        colBean.setFullNodeName(subDetailTitleBean.getFullColumn())
        colBean.setLinkUrl(subDetailTitleBean.getLinkUrl())
        colBean.setColumnId(subDetailTitleBean.getColumnID())
        colBean.setKeyword(subDetailTitleBean.getKeyword())
        colBean.setTopCount(subDetailTitleBean.getTopCount())
    }

    /**
     * Fades the expanded header out and the collapsed toolbar in over the second half of the
     * scroll range: with a total range of 400px, top2 is 200, and an offset of -300 gives alpha
     * (300 - 200) / 200 = 0.5; at -400 the toolbar is fully shown.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        val top2 = appBarLayout.totalScrollRange / 2
        val abs = Math.abs(verticalOffset)
        if (abs >= top2) {
            var alpha: Float = ((abs - top2).toFloat()) / top2.toFloat()
            findViewById<LinearLayout>(R.id.sub_detail_home_lay).setAlpha(1 - alpha)
            findViewById<Toolbar>(R.id.sub_detail_tb).visibility = View.VISIBLE
            findViewById<Toolbar>(R.id.sub_detail_tb).setAlpha(alpha)
            // While past half range, the add button and the subscribe label follow showAdd on
            // every offset change, so a follow done while collapsed shows up on the next scroll.
            if (!showAdd) {
                findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.GONE
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = (resources.getString(R.string.sub_ydy))
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
            } else {
                findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.VISIBLE
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = (resources.getString(R.string.sub_dy))
                var drawable = GradientDrawable()
                if (themeData.themeGray == 1) {
                    drawable.setStroke(1, resources.getColor(R.color.one_key_grey))
                    drawable.setColor(resources.getColor(R.color.one_key_grey))
                } else {
                    drawable.setStroke(1, Color.parseColor(themeData.themeColor))
                    drawable.setColor(Color.parseColor(themeData.themeColor))
                }
                drawable.cornerRadius = 4f
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(drawable)
            }
        }


            // Offset 0 is EXPANDED and restores header alpha 1 and toolbar alpha 0; past half
            // range minus 20dp is COLLAPSED; anything else is INTERNEDIATE, and entering it from
            // COLLAPSED restores the header alpha. Each band's work runs only on entering it.
            if (verticalOffset == 0) {
                if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED
                    findViewById<LinearLayout>(R.id.sub_detail_home_lay).setAlpha(1f)
                    findViewById<Toolbar>(R.id.sub_detail_tb).setAlpha(0f)
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - DensityUtil2.dp2px(mContext, 20f)) {
                if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                    state = CollapsingToolbarLayoutState.COLLAPSED
                }
            } else {
                if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                        findViewById<LinearLayout>(R.id.sub_detail_home_lay).setAlpha(1f)
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE
                }
            }

    }

    /**
     * Method: [rightMoveEvent()].
     * Description: 暂不用
     */
    override fun rightMoveEvent() {
    }
    /**
     * Method: [leftMoveEvent()].
     * Description: 暂不用
     */
    override fun leftMoveEvent() {
    }
    /**
     * Method: [subColFollow()].
     * Description: 订阅点击操作, 根据返回结果切换订阅按钮状态与订阅数
     */
    fun subColFollow() {
        // Sends the current type with uid, cid and the push client id to the follow presenter; the
        // response's own type, not the one sent, decides the new state. uid is re-read here so a
        // login that just finished is used.
        uid = if (getAccountInfo() != null) getAccountInfo().uid.toString() + "" else ""
        if (subFollowImlK != null) {
            val instance = PushManager.getInstance()
            val instace = ReaderApplication.getInstace()
            val clientid = instance.getClientid(instace.applicationContext)
            subFollowImlK?.followColumn(uid, cid, type, clientid, object : RequestCallback<String> {
                override fun onSuccess(result: String?) {
                    // A null or empty response changes nothing in the header.
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null) {
                            // 只处理返回的第一个栏目结果
                            val iterator = subFolBean.cids.iterator()
                            if (iterator.hasNext()) {
                                val cidslistBean = iterator.next()
                                if (cidslistBean.isSuccess) {
                                    // Response type "1" means the column is now subscribed: type
                                    // becomes "0", the count goes up by one and SubAddEvent(true)
                                    // is posted; any other type reverses each of these.
                                    if (subFolBean.type == "1") {   //订阅
                                        type = "0"

                                        showAdd = false
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = (resources.getString(R.string.sub_ydy))
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
                                        // The count is redrawn with the same 万 formatting as
                                        // initTitleData; for example 9999 becomes 10000 and is
                                        // shown as "1.0万".
                                        subFolCount = subFolCount + 1
                                        if (subFolCount >= 10000) {
                                            var subcount = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).text = subcount.toString() + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                        }
                                        EventBus.getDefault().post(EventMessages.SubAddEvent(true, cidslistBean.cid.toString() + ""))
                                    } else {
                                        type = "1"
                                        showAdd = true
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = (resources.getString(R.string.sub_dy))
                                        var drawable = GradientDrawable()
                                        if (themeData.themeGray == 1) {
                                            drawable.setStroke(1, resources.getColor(R.color.one_key_grey))
                                            drawable.setColor(resources.getColor(R.color.one_key_grey))
                                        } else {
                                            drawable.setStroke(1, Color.parseColor(themeData.themeColor))
                                            drawable.setColor(Color.parseColor(themeData.themeColor))
                                        }
                                        drawable.cornerRadius = 4f
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(drawable)
                                        subFolCount = subFolCount - 1
                                        if (subFolCount >= 10000) {
                                            var subcount = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP)
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).text = subcount.toString() + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                        }
                                        EventBus.getDefault().post(EventMessages.SubAddEvent(false, cidslistBean.cid.toString() + ""))
                                    }
                                    // Only when the first entry reports success is the server
                                    // message toasted and a SubscribeChangeEvent with that entry's
                                    // cid and the response type posted on EventBus.
                                    ToastUtil.show(applicationContext, "" + cidslistBean.msg)
                                    EventBus.getDefault().post(EventMessages.SubscribeChangeEvent(true, cidslistBean.cid, subFolBean.type))
                                }
                            }
                        }
                        // RefreshEvent2 is posted and the button re-enabled for every non-empty
                        // response, even when the first entry reports failure or there is no
                        // entry.
                        EventBus.getDefault().post(EventMessages.RefreshEvent2(true))
                        clickState = true
                    }
                }

                override fun onStart() {}

                // A failed request re-enables the button and shows sub_dy_fail; the button look
                // and count are unchanged.
                override fun onFail(result: String) {
                    clickState = true
                    ToastUtil.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }
    /**
     * Method: [onClick()].
     * Description: 点击事件
     * @param v View
     */
    override fun onClick(v: View?) {
        // Back and share taps are ignored when ClickGuard reports a fast repeat click.
        when (v?.getId()) {
            R.id.sub_detail_back_lay, R.id.sub_detail_title_top_back_lay -> if (!ClickGuard.isFastClick()){
                onBackPressed()
            }

            // Tapping the collapsed toolbar scrolls the list to the top and expands the header
            // with animation.
            R.id.sub_detail_tb -> {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).scrollToPosition(0)
                findViewById<AppBarLayout>(R.id.sub_detail_abl).setExpanded(true, true)
            }
            R.id.sub_detail_share_lay, R.id.sub_detail_title_top_share_lay -> if (!ClickGuard.isFastClick()){
                var appConfig = AppConfig.getInstance()
                // The share link is the configured base URL plus /subDetail?subID= followed by
                // cid, an underscore and the post_sid string resource.
                var url = appConfig.getBaseUrl() + "" + "/subDetail?subID=" + cid + "_" + resources.getString(R.string.post_sid)
                var imgUrl = ""
                if (subDetailTitleBean != null && subDetailTitleBean.imgUrl != null && subDetailTitleBean.imgUrl != "") {
                    imgUrl = subDetailTitleBean.imgUrl
                }
                var desc = ""
                if (subDetailTitleBean != null && subDetailTitleBean.description != null) {
                    desc = subDetailTitleBean.description
                }
                // The title wraps the column name in the sub_rec_left and sub_rec_right strings;
                // with no name it is empty, and then nothing is recorded or shared.
                var title = if (subDetailTitleBean != null && subDetailTitleBean.columnName != null) resources.getString(R.string.sub_rec_left) + subDetailTitleBean.columnName + resources.getString(R.string.sub_rec_right) else ""
                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(url)) {
                    ShareHelper.getInstance(mContext).recordClick(columnFullName, "" + cid, "0", "3")
                    ShareHelper.getInstance(mContext).share(desc, title, imgUrl, imgUrl, url, null as WebView?)
                }
            }
            // Logged-in subscribe taps pass the fast-click check and then the clickState guard;
            // when logged out, followAfterLogin is set and login opens with this activity's own
            // intent retargeted, so its extras go along.
            R.id.sub_detail_title_dy_tv, R.id.sub_detail_title_top_add_lay -> if ((readApp).isLogins) {
                if (ClickGuard.isFastClick())
                    return
                if (clickState) {
                    subColFollow()
                    clickState = false
                }
            } else {
                followAfterLogin = true
                intent.setClass(this, NewLoginActivity::class.java)
                startActivity(intent)
                ToastUtil.show(applicationContext, resources.getString(R.string.please_login))
            }
        }
    }
    /**
     * EventBus is unregistered after the base class teardown; Glide requests for mContext are
     * paused only when the activity is finishing, and on API 17 and above only if it is not yet
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (Build.VERSION.SDK_INT >= 17) {
            if (this.isFinishing && !this.isDestroyed)
                Glide.with(mContext).pauseRequests()
        } else {
            if (this.isFinishing)
                Glide.with(mContext).pauseRequests()
        }
    }
    /**
     * Method: [subDetailLogin()].
     * Description: 登录成功后执行订阅操作并重新加载订阅详情 (the follow only after a follow tap sent the user to login)
     * @param subLoginEvent LoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subDetailLogin(subLoginEvent: EventMessages.LoginEvent) {
        // uid is re-read first (by subColFollow when it runs), so the reload below uses the
        // logged-in uid. The cursor is reset so the list restarts from the first page.
        if (followAfterLogin) subColFollow() else uid = getAccountInfo()?.uid?.toString() ?: ""
        // The flag is cleared so a later LoginEvent only reloads the detail without following
        // again.
        followAfterLogin = false
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        // isRefresh makes the reloaded first page replace the current list in initListData.
        isRefresh = true
        // Before setupColumnTabs has run the presenter is null and no reload is made.
        if(subDetailImlK!=null){
            subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        }
    }
    /**
     * While loading, the tab and pager container is hidden and the spinner shown in the theme
     * colour; hideLoading restores both visibilities.
     */
    override fun showLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner).visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility = View.VISIBLE
        if (themeData.themeGray == 1)
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(resources.getColor(R.color.one_key_grey))
        else
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(Color.parseColor(themeData.themeColor))
    }
    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner).visibility = View.VISIBLE
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility = View.GONE
    }
    override fun showNetError() {

    }
    override fun showError(msg: String?) {

    }

    fun showException(msg: String?) {

    }

    /** Method: [onPageScrolled()]. Description: ViewPager.OnPageChangeListener 接口方法 */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
    /** Method: [onPageSelected()]. Description: ViewPager.OnPageChangeListener 接口方法 */
    override fun onPageSelected(position: Int) { }
    /** Method: [onPageScrollStateChanged()]. Description: ViewPager.OnPageChangeListener 接口方法 */
    override fun onPageScrollStateChanged(state: Int) { }
    /**
     * Column presenter callback; only the child list is used and the parent column is not read.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        setupColumnTabs(columns)
    }
    override fun getTitleText(): String? {
        return theParentColumnName
    }

    /**
     * Method: [setupColumnTabs()].
     * Description: 设置 ViewPager 和 Toolbar 并给 ViewPager 塞 Fragment
     * @param newColumns ArrayList<NewColumn>
     */
    private fun setupColumnTabs(newColumns: ArrayList<NewColumn>) {
        // Keeps, in order, only columns whose style is one of the five handled ones and whose
        // isHide is 0.
        var newColumnsLocal = ArrayList<NewColumn>()
        if (newColumns.size > 0) {
            for (i in newColumns.indices) {
                var column = newColumns[i]
                when (column.columnStyle) {
                    "推荐", "新闻", "生活", "直播", "话题详情" -> if (column.isHide == 0) {
                        newColumnsLocal.add(column)
                    }
                }
            }
        }
        var newsFragmentList = ArrayList<Fragment>()
        LogUtil.info(TAG, "viewpage:1")
        // Layout by count: no kept column shows only the article list; one shows the pager without
        // the tab bar; two or more show the pager and the tab bar.
        if (newColumnsLocal!!.size == 0) {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.vp_service_news).visibility = View.GONE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab).visibility = View.GONE
        } else if (newColumnsLocal!!.size == 1) {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).visibility = View.GONE
            findViewById<ViewPager>(R.id.vp_service_news).visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab).visibility = View.GONE

            if (newColumnsLocal!!.size > 0) {
                var size = newColumnsLocal!!.size
                // At most five tabs are built: 7 columns set size to 4 and use indices 0 to 4,
                // while 3 columns set size to 2 and use indices 0 to 2.
                if (size > 5) size = 4 else size -= 1
                for (i in 0..size) {
                    var column = newColumnsLocal!![i]
                    // Every column here already passed the isHide == 0 filter, so its style alone
                    // picks the fragment: 新闻, 直播, 推荐 and 生活 get a NewsColumnRvListFragment with
                    // TopCount 0, 话题详情 a TopicPlusColumnDetailRvFragment.
                    if ("新闻".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconImagesList.add(column.imgUrl)
                        // Tab titles are cut to their first four characters; each built tab adds
                        // one icon URL and one title, keeping the two lists in step.
                        if (column.columnName.length > 4) {
                            val substring = column.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(column.columnName)
                        }
                        var fragment = NewsColumnRvListFragment()
                        var bundle = Bundle()
                        var column2 = ColumnConverter.toColumn(column)
                        bundle.putSerializable("column", column2)
                        bundle.putInt("TopCount", 0)
                        fragment.setArguments(bundle)
                        newsFragmentList.add(fragment)
                    } else if ("直播".equals(column.columnStyle, ignoreCase = true) || "推荐".equals(column.columnStyle, ignoreCase = true) || "生活".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val substring = column.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(column.columnName)
                        }
                        var fragment = NewsColumnRvListFragment()
                        var bundle = Bundle()
                        val convert = ColumnConverter.toColumn(column)
                        bundle.putSerializable("column", convert)
                        bundle.putInt("TopCount", 0)
                        fragment.setArguments(bundle)
                        newsFragmentList.add(fragment)
                    } else if ("话题详情".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val substring = column.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(column.columnName)
                        }
                        var fragment = TopicPlusColumnDetailRvFragment()
                        var bundle = Bundle()
                        val convert = ColumnConverter.toColumn(column)
                        bundle.putSerializable("column", convert)
                        fragment.arguments = bundle
                        newsFragmentList.add(fragment)
                    }

                }
            }
        } else {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).visibility = View.GONE
            findViewById<ViewPager>(R.id.vp_service_news).visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab).visibility = View.VISIBLE

            if (newColumnsLocal!!.size > 0) {
                var size = newColumnsLocal!!.size
                if (size > 5) size = 4 else size -= 1
                for (i in 0..size) {
                    var column = newColumnsLocal!![i]
                    if ("新闻".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val substring = column.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(column.columnName)
                        }
                        var fragment = NewsColumnRvListFragment()
                        var bundle = Bundle()
                        val convert = ColumnConverter.toColumn(column)
                        bundle.putSerializable("column", convert)
                        bundle.putInt("TopCount", 0)
                        // Only news tabs in the multi-tab case also receive the logo URL.
                        bundle.putString("logoUrl", logoUrl)
                        fragment.setArguments(bundle)
                        newsFragmentList.add(fragment)
                    } else if ("直播".equals(column.columnStyle, ignoreCase = true) || "推荐".equals(column.columnStyle, ignoreCase = true) || "生活".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val substring = column.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(column.columnName)
                        }
                        var fragment = NewsColumnRvListFragment()
                        var bundle = Bundle()
                        val convert = ColumnConverter.toColumn(column)
                        bundle.putSerializable("column", convert)
                        bundle.putInt("TopCount", 0)
                        fragment.setArguments(bundle)
                        newsFragmentList.add(fragment)
                    } else if ("话题详情".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val substring = column.columnName.substring(0, 4)
                            titles.add(substring)
                        } else {
                            titles.add(column.columnName)
                        }
                        var fragment = TopicPlusColumnDetailRvFragment()
                        var bundle = Bundle()
                        val convert = ColumnConverter.toColumn(column)
                        bundle.putSerializable("column", convert)
                        fragment.arguments = bundle
                        newsFragmentList.add(fragment)
                    }

                }
            }
        }




        // The first detail request starts only after the tabs are set up, using the current cursor
        // values.
        subDetailImlK = SubDetailPresenter(this)
        if (subDetailImlK != null) {
            subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        }
        // The adapter is given dataAllList itself, so the in-place changes made by initListData
        // show after notifyDataSetChanged.
        adapter =SubDetailAdapter(mContext,dataAllList, 0, this.colBean, logoUrl)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setCurrentColumnID(this.colBean.getColumnId().toString())
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setAdapter(adapter)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLayoutManager(LinearLayoutManager(mContext))
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).isNestedScrollingEnabled = true
        // Pull-to-refresh resets the cursor and sets isRefresh so the first page replaces the
        // list; load-more requests only while isLoadMore is true and sends the cursor left by the
        // previous page.
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                if(subDetailImlK!=null){
                    subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                }
            }
            override fun onLoadMore() {
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    if(subDetailImlK!=null){
                        subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                    }
                }
            }
        })
        adapter?.notifyDataSetChanged()

        // Checked against the presenter's unfiltered list; the fragments, titles and icons built
        // above feed the pager adapter.
        if (newColumns.size>0){
            // 初始化 ViewPager.Adapter
            pagerAdapter = NewsFragmentPagerAdapter2(supportFragmentManager, newsFragmentList,
                    titles,iconImagesList,iconSelectImagesList)
            findViewById<ViewPager>(R.id.vp_service_news).adapter = pagerAdapter
            findViewById<ViewPager>(R.id.vp_service_news).addOnPageChangeListener(this)
            // Two pages on each side of the current one are kept alive.
            findViewById<ViewPager>(R.id.vp_service_news).setOffscreenPageLimit(2)

            // Icon colour mode comes from a string resource; under the grey theme mode "0" is
            // switched to "2".
            var iconColct = resources.getString(R.string.isSubColumnIconColor)
            if (themeData.themeGray == 1 && iconColct == "0") {
                iconColct = "2"
            }
            findViewById<TabSlideLayout>(R.id.main_slide_layout).indicatorStyle = 0;
            findViewById<TabSlideLayout>(R.id.main_slide_layout).indicatorWidth = 20F
            findViewById<TabSlideLayout>(R.id.main_slide_layout).indicatorHeight = 2F
            // The indicator uses dialogColor, which initView sets only on API 21 and above.
            findViewById<TabSlideLayout>(R.id.main_slide_layout).indicatorColor = dialogColor

            // Tab padding spreads the free width evenly: on a 1080px screen with 480px of measured
            // title text and 3 titles, the gap is (1080 - 480) / 6 = 100px on each side of each
            // tab, passed on in dp.
            var sumLength = 0f
            for (i in 0..titles!!.size-1){
                var paint = Paint()
                paint.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                sumLength += paint.measureText(titles!![i])
            }
            var viewWidth = resources.getDisplayMetrics().widthPixels
            var gap = (viewWidth - sumLength) / (titles!!.size * 2)
            LogUtil.debug("zzz","每个tab平均值："+DensityUtil2.px2dp(mContext,gap)+"字符串的总宽度:"+sumLength)
            findViewById<TabSlideLayout>(R.id.main_slide_layout)
                    .setTabPadding(DensityUtil2.px2dp(mContext, gap))

            // Tabs are bound to the pager starting at page 0, with the icon lists and colour mode
            // prepared above.
            findViewById<TabSlideLayout>(R.id.main_slide_layout)
                    .setViewPager(findViewById<ViewPager>(R.id.vp_service_news),0,iconImagesList,iconSelectImagesList,iconColct)
        }
    }
    /**
     * Class: [CollapsingToolbarLayoutState].
     * Description: AppBarLayout 的折叠状态
     */
    enum class CollapsingToolbarLayoutState {
        /**
         * Set by onOffsetChanged: EXPANDED at offset 0, COLLAPSED past half the scroll range minus
         * 20dp, INTERNEDIATE in between.
         */
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

}
