/*
 * Shows the detail screen for one subscription column. A collapsing header holds the logo, name,
 * subscriber count, description and a follow button, and below it is either an article list or a
 * ViewPager of child-column tabs. readArguments fills cid and the names from the launching Bundle,
 * initView wires clicks and theme colors, and initData creates the presenters.
 * getServiceViewPagerColumns drops "外链" columns and passes the rest to setupColumnTabs, which
 * picks the visible container and issues the first detail load. That reply reaches
 * getSubDetailViewK, where the header goes to initTitleData and the articles go to initListData.
 * The follow state (type, showAdd, clickState) and the paging state (pageNum, lastFileID,
 * rowNumber, isRefresh, isLoadMore) are shared by the click handler, the list listener, the login
 * event and those parsers.
 */
package com.galvovex.jingmen.subscribe.ui

import android.graphics.Bitmap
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
import android.support.v4.app.Fragment
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.bean.Column
import com.galvovex.jingmen.bean.NewColumn
import com.galvovex.jingmen.bean.ColumnConverter
import com.galvovex.jingmen.common.AppPaths
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.common.ReaderHelper
import com.galvovex.jingmen.home.view.ColumnPagerView
import com.galvovex.jingmen.home.presenter.ServiceColumnsPresenter
import com.galvovex.jingmen.home.ui.adapter.NewsFragmentPagerAdapter2
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragment
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter
import com.galvovex.jingmen.subscribe.presenter.SubDetailPresenter
import com.galvovex.jingmen.subscribe.adapter.SubDetailAdapter
import com.galvovex.jingmen.subscribe.view.SubDetailView
import com.galvovex.jingmen.subscribe.view.SubFollowView
import com.galvovex.jingmen.subscribe.bean.DetailSubscribeBean
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.DensityUtil2
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.config.AppConfig
import com.galvovex.jingmen.share.ShareHelper
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.ProgressStyle
import com.jcodecraeer.xrecyclerview.XRecyclerView

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_sub_detail_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 功能描述: 订阅详情页
 */
class NewSubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener,
    View.OnClickListener, ColumnPagerView, SubDetailView, SubFollowView {
    /**
     * Created in setupColumnTabs over dataAllList and colBean. initListData only notifies it, so
     * it stays null (and notifications are skipped) until the tabs are set up.
     */
    var adapter: SubDetailAdapter? = null
    /**
     * Last collapse state recorded by onOffsetChanged. It starts null, so the first offset
     * callback always records a state.
     */
    var state: CollapsingToolbarLayoutState? = null
    /**
     * Placeholder for the logo. It comes from bitmap_md11.png under AppPaths.basePath when the
     * theme defines a placeholder image and that file exists; otherwise it is the bundled
     * ic_topic_discuss_image11.
     */
    var drawable11: Drawable? = null
    /**
     * Set once the empty-tips view has been added as a list header.
     */
    var isAddNoData: Boolean = false
    /**
     * Built from the NewColumn passed as the "column" extra, converted with ColumnConverter; stays
     * null when the extra is absent.
     */
    var column: Column? = null
    /**
     * Taken from the "columnName" extra and returned by getTitleText as the toolbar title.
     */
    var theParentColumnName: String?=null
    /**
     * Theme color resolved in initView on Lollipop and later: grey when themeGray is 1, the parsed
     * themeColor when it is 0, otherwise the theme_color resource. It feeds the status bar and the
     * tab indicator, and stays 0 on older releases.
     */
    internal var dialogColor  = 0
    /**
     * Toolbar icon color worked out in initView: dialogColor when toolbar_icon_bg equals
     * theme_color, otherwise toolbar_icon_bg, and white in the grey theme.
     */
    var iconColor = 0
    var serviceViewPagerNewListPresenterIml: ServiceColumnsPresenter? = null
    var pagerAdapter: NewsFragmentPagerAdapter2? = null
    /**
     * Stays null until setupColumnTabs runs, so every load issued through it before then is
     * skipped by the safe call.
     */
    var subDetailImlK: SubDetailPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    /**
     * Column id from the "cid" extra. Because of toString() on a nullable value, a missing extra
     * becomes the text "null" rather than an empty string; the same holds for columnFullName and
     * logoUrl.
     */
    var cid: String = ""
    /**
     * Account uid as text, empty when no account is stored; re-read before each follow and on
     * login.
     */
    var uid: String = ""
    /**
     * Count of non-empty article pages received since the last reset. It is sent as the page
     * number of the next load and reset to 0 by pull-to-refresh and by login.
     */
    var pageNum: Int = 0
    /**
     * fileID of the last article in the most recent non-empty page; "0" requests the first page.
     */
    var lastFileID: String = "0"
    /**
     * Size of the most recent non-empty page; sent with lastFileID so the server can continue
     * after it.
     */
    var rowNumber: Int = 0
    /**
     * Follow state as sent to followColumn: "0" when already subscribed, "1" when not. It is set
     * from the detail reply and flipped by each successful follow reply.
     */
    var type: String = "0"
    /**
     * Used for the logo only when it is non-empty and longer than 4 characters; otherwise the
     * placeholder is shown.
     */
    var logoUrl: String = ""
    /**
     * True while a pull-to-refresh (or post-login reload) is pending. initListData then replaces
     * dataAllList instead of appending, and completes the refresh.
     */
    var isRefresh: Boolean = false
    /**
     * True once a non-empty page has been shown. onLoadMore only requests more while it is set,
     * and an empty page clears it.
     */
    var isLoadMore: Boolean = false
    /**
     * Blocks a second follow request while one is in flight. It is cleared by the follow tap and
     * set again by the reply or the failure callback.
     */
    var clickState: Boolean = true
    /** Set when the follow tap sends the user to login; only then does the login complete the follow. */
    var followAfterLogin: Boolean = false
    /**
     * True when not subscribed. onOffsetChanged reads it to repaint the follow button on every
     * scroll step.
     */
    var showAdd: Boolean = true
    var columnFullName: String = ""
    /**
     * "click_from" extra. The value "service_h5" makes initTitleData reload the logo from the
     * server's imgUrl.
     */
    var clickFrom: String = ""
    /**
     * Subscriber count from the detail reply, adjusted by one after each successful follow or
     * unfollow.
     */
    var subFolCount: Int = 0
    /**
     * Header data converted into a Column in initTitleData; the same instance is handed to
     * SubDetailAdapter and its id to the list.
     */
    var colBean = Column()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean()
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * Articles parsed from the latest reply only; replaced on every initListData call.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    /**
     * All articles shown so far. This exact instance backs SubDetailAdapter, so it is only cleared
     * and appended in place, never reassigned.
     */
    var dataAllList = ArrayList<HashMap<String, String>>()

    /**
     * Request-shaped map fed to ReaderHelper.buildArticleList, with version "0", hasMore true and
     * the raw article JSON under "articles".
     */
    var map = HashMap<String, Any>()
    /**
     * Application context read as ThemeData. Throughout the class, themeGray 1 selects grey, 0
     * selects themeColor, and any other value falls back to color resources.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Tab titles, each cut to at most 4 characters, in the same order as the fragments built in
     * setupColumnTabs.
     */
    val titles: ArrayList<String> = ArrayList()

    //选中前
    val iconImagesList: ArrayList<String> = ArrayList()

    //选中后
    val iconSelectImagesList: ArrayList<String> =ArrayList()

    /**
     * Wires listeners and applies theme colors to the header, the logo and the system bars. It
     * registers for EventBus, which onDestroy undoes.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        sub_detail_abl_new.addOnOffsetChangedListener(this)
        //返回
        sub_detail_back_lay_new.setOnClickListener(this)
        //分享
        sub_detail_share_lay_new.setOnClickListener(this)
        //返回 -- 滑动居顶
        sub_detail_title_top_back_lay_new.setOnClickListener(this)
        //分享 -- 滑动居顶
        sub_detail_title_top_share_lay_new.setOnClickListener(this)
        //订阅
        sub_detail_title_dy_tv_new.setOnClickListener(this)
        //订阅 -- 滑动居顶
        sub_detail_title_top_add_lay_new.setOnClickListener(this)

        sub_detail_tb_new.setOnClickListener(this) // 没啥意义，为了图片置顶

        // The themed placeholder is used only when the theme names one and the file has been saved
        // locally; either missing falls back to the bundled drawable.
        val src: String = AppPaths.basePath + "/bitmap_md11.png"
        if ((themeData != null) && (!StringUtils.isEmpty(themeData.placeholderImg)) && File(src).exists()) {
            val placeholderBmp: Bitmap = BitmapUtils.decodeFile(src)
            drawable11 = BitmapDrawable(placeholderBmp)
        } else {
            drawable11 = resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }
        // The follow button's ripple follows the same three-way themeGray rule as dialogColor.
        if (themeData.themeGray == 1) {
            sub_detail_title_dy_rv_new.setRippleColor(resources.getColor(R.color.one_key_grey),0)
        } else if (themeData.themeGray == 0) {
            sub_detail_title_dy_rv_new.setRippleColor(Color.parseColor(themeData.themeColor),0)
        } else {
            sub_detail_title_dy_rv_new.setRippleColor(resources.getColor(R.color.theme_color),0)
        }
        // A logoUrl of 4 characters or fewer is treated as absent, and only the placeholder is
        // set.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            if ((themeData.themeGray == 1)) {
                // In the grey theme the logo is desaturated by a grayscale bitmap transformation
                // before display.
                Glide.with(mContext).load(logoUrl)
                    .bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(drawable11)
                    .into(sub_detail_title_iv_new)
            } else {
                Glide.with(mContext).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(drawable11).into(sub_detail_title_iv_new)
            }
        } else {
            sub_detail_title_iv_new.setImageDrawable(drawable11)
        }

        LogUtil.debug("initData", cid + columnFullName)

        // Names the logo view after the column id so a shared-element transition using that name
        // can animate into it.
        ViewCompat.setTransitionName(sub_detail_title_iv_new, cid)//添加头像过渡

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status bar
            val w = window
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the statusBarColor written by
            // setStatusBarColorCompat take effect.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1) {
                dialogColor = mContext.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = mContext.resources.getColor(R.color.theme_color)
            }
            // Must run after dialogColor is assigned above, because setStatusBarColorCompat may
            // copy dialogColor into the status bar.
            setStatusBarColorCompat()
            // 判断Toolbar图标颜色
            if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                iconColor = dialogColor
            } else {
                iconColor = resources.getColor(R.color.toolbar_icon_bg)
            }
            //  设置VIP字样颜色
            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }
        // Only a plain-color background is replaced with white; any other drawable is left as it
        // is.
        if (main_slide_layout.getBackground() is ColorDrawable) {
            val cd = main_slide_layout.getBackground()
            (cd as ColorDrawable).color
            // 设置滑动的颜色
            main_slide_layout.setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Hides the top toolbar, which onOffsetChanged fades in as the header collapses. It also reads
     * the current uid and creates the follow and column presenters.
     */
    override fun initData() {

        sub_detail_tb_new.setAlpha(0f)
        val account = getAccountInfo()
        // The `+ ""` leaves the text unchanged; uid is empty when no account is stored.
        uid = if (account != null) account.uid.toString() + "" else ""

        subFollowImlK = SubFollowPresenter(this)

        // The columns presenter gets this activity as its ColumnPagerView; the column list is
        // handled in getServiceViewPagerColumns.
        serviceViewPagerNewListPresenterIml = ServiceColumnsPresenter(mContext, cid,  this);
        serviceViewPagerNewListPresenterIml!!.onDestroy()

    }

    /**
     * Window flags are set before super.setContentView so they apply before the layout is
     * inflated. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the header draw under the transparent
     * status bar.
     */
    override fun setContentView(resID: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 背景透明
            val w = window
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = Color.TRANSPARENT
            val decor = w.decorView
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        super.setContentView(resID)
    }

    /**
     * Reads the launch extras. "click_from" is read only when present, so clickFrom otherwise
     * stays empty.
     */
    override fun readArguments(bundle: Bundle?) {
        cid = bundle?.getString("cid").toString()
        columnFullName = bundle?.getString("columnFullName").toString()
        logoUrl = bundle?.getString("logourl").toString()
        if (bundle!!.containsKey("click_from")) {
            clickFrom = bundle.getString("click_from").toString()
        }
        this.theParentColumnName = bundle.getString("columnName")
        if (bundle.getSerializable("column") != null) {
            var column_n = bundle.getSerializable("column") as NewColumn
            column =ColumnConverter.toColumn(column_n);
        }
    }

    /**
     * Empty replies and replies without isSuccess are ignored. On success the header is refreshed
     * only when subcolumn is present, but the article list is parsed either way.
     */
    override fun getSubDetailViewK(result: String) {
        if (result != "") {
            subDetailBean = DetailSubscribeBean.objectFromData(result)
            if (subDetailBean.isSuccess) {
                if (subDetailBean.subcolumn != null) {
                    subDetailTitleBean = subDetailBean.subcolumn
                    initTitleData()
                }

               initListData(result)
            }
        }
    }

    /**
     * Parses the article array from the raw detail JSON, merges it into dataAllList and drives the
     * XRecyclerView's refresh, load-more and no-more states.
     */
    fun initListData(string: String){
        val mInflater = LayoutInflater.from(this)
        // The tips view is inflated fresh on each call; the content view is passed only for layout
        // params, since attachToRoot is false.
        val mTipsView = mInflater.inflate(R.layout.view_sub_error, findViewById(android.R.id.content) as ViewGroup, false)

        LogUtil.debug("-----------", "String:$string")
        // The key is looked for as plain text in the whole reply. Without it nothing below runs,
        // including the refresh completion.
        if (string.contains("subArticallist")) {
            val listStr = JSONObject(string).getString("subArticallist")
            if (!StringUtils.isEmpty(listStr)) {
                // map is reused across calls. If listStr is empty, the previous articles stay in
                // it but are not parsed again.
                map["version"] = "0"
                map["hasMore"] = true
                map["articles"] = listStr
            }
            dataList.clear()
            // An empty article string yields an empty list, which takes the no-data branch below.
            dataList = if (!StringUtils.isEmpty(listStr)) ReaderHelper.buildArticleList(map, 0) else ArrayList()
            if (dataList.size > 0) {
                // Example: after the first page of 20 articles whose last fileID is "900", pageNum
                // is 1, lastFileID "900" and rowNumber 20, and those three values make up the next
                // load-more request.
                pageNum++
                if (isRefresh)
                    dataAllList.clear()
                if (dataList.size > 0) {
                    dataAllList.addAll(dataList)
                    LogUtil.info("-----------" + dataAllList.size, "=========" + dataList[dataList.size - 1]["fileID"])
                    // A missing fileID would become the text "null" here through toString().
                    lastFileID = dataList[dataList.size - 1]["fileID"].toString() + ""
                    rowNumber = dataList.size
                }

                // The first non-empty page sets isLoadMore, which lets onLoadMore fire and resets
                // the no-more footer; later pages only finish the load-more spinner.
                if (isLoadMore) {
                    adapter?.notifyDataSetChanged()
                    sub_detail_xrv_new.loadMoreComplete()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    sub_detail_xrv_new.setNoMore(false)
                }
            } else {
                // An empty page after earlier pages marks the list as exhausted.
                if (isLoadMore) {
                    sub_detail_xrv_new.setNoMore(true)
                }

                val tvError = mTipsView.findViewById(R.id.view_sub_error_tv) as TextView
                val ivError = mTipsView.findViewById(R.id.view_sub_error_iv) as ImageView
                tvError.text = resources.getString(R.string.sub_detail_no_data2)
                // In the grey theme the tips image is desaturated with a saturation-0 color
                // matrix.
                if (themeData.themeGray == 1) {
                    val mColorMatrix = ColorMatrix()
                    mColorMatrix.setSaturation(0f)
                    ivError.colorFilter = ColorMatrixColorFilter(mColorMatrix)
                }

                // The empty-tips view is added as a header only once, when the list has no header
                // yet and no articles.
                if (sub_detail_xrv_new.getHeadersCount() == 0 && dataAllList.isEmpty()) {
                    sub_detail_xrv_new.addHeaderView(mTipsView)
                    isAddNoData = true
                }

                // On an empty load-more page the tips view is also appended as a footer.
                if (isLoadMore) {
                    sub_detail_xrv_new.addFooterView(mTipsView)
                }

                // Clearing isLoadMore stops further onLoadMore requests until a refresh brings
                // data again.
                isLoadMore = false
                sub_detail_xrv_new.setPullRefreshEnabled(true)
            }
            // Only a refresh is completed here; isRefresh is cleared on every call that found the
            // key.
            if (isRefresh) {
                sub_detail_xrv_new.refreshComplete()
            }
            isRefresh = false
        }
    }

    /**
     * Fills the header from subDetailTitleBean, sets the follow button from isIsSubscribed, and
     * copies the header into colBean for the list adapter.
     */
    fun initTitleData() {
        sub_detail_title_top_tv_new.text = subDetailTitleBean.columnName
        if (themeData.themeGray == 1) {
            // Only when opened from "service_h5" is the logo reloaded from the reply's imgUrl;
            // otherwise the logo set in initView from logoUrl stays.
            if (clickFrom == "service_h5" && mContext != null) {
                Glide.with(mContext).load(subDetailTitleBean.imgUrl)
                    .bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool()))
                    .placeholder(resources.getDrawable(R.drawable.ic_topic_discuss_image11))
                    .into(sub_detail_title_iv_new)
            }
        } else {
            if (clickFrom == "service_h5" && mContext != null) {
                Glide.with(applicationContext).load(subDetailTitleBean.imgUrl).dontAnimate()
                    .placeholder(resources.getDrawable(R.drawable.ic_topic_discuss_image11))
                    .into(sub_detail_title_iv_new)
            }
        }

        sub_detail_title_name_tv_new.text = subDetailTitleBean.columnName

        subFolCount = subDetailTitleBean.colSubCount
        // Counts of 10000 and above are shown in units of 万 with one decimal, rounded half up. For
        // example, 12345 × 0.0001 = 1.2345, which gives "1.2万" followed by the sub_dy text; 9999
        // is shown as "9999".
        if (subFolCount >= 10000) {
            sub_detail_title_per_tv_new.text = "" + java.math.BigDecimal((subFolCount * 0.0001)).setScale(1, java.math.BigDecimal.ROUND_HALF_UP) + "万" + resources.getString(R.string.sub_dy)
        } else {
            sub_detail_title_per_tv_new.text = "" + subFolCount + resources.getString(R.string.sub_dy)
        }
        if(themeData.themeGray == 1){
            sub_detail_title_per_tv_new.setTextColor(resources.getColor(R.color.one_key_grey))
        }else{
            sub_detail_title_per_tv_new.setTextColor(Color.parseColor(themeData.themeColor))
        }

        sub_detail_title_con_tv_new.text = subDetailTitleBean.description
        // A subscribed column gets type "0", hides the top add button and shows the grey
        // "subscribed" style; otherwise it gets type "1" and a filled button in the theme color.
        type = if (subDetailTitleBean.isIsSubscribed) "0" else "1"
        if (type == "0") {
            showAdd = false
            sub_detail_title_top_add_lay_new.visibility = View.GONE
            sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.text_color_999))
            sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_ydy)
            sub_detail_title_dy_tv_new.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
        } else {
            showAdd = true
            sub_detail_title_top_add_lay_new.visibility = View.VISIBLE
            sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.white))
            sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_dy)
            val bgNormal = GradientDrawable()
            if (themeData.themeGray == 1) {
                bgNormal.setStroke(1, resources.getColor(R.color.one_key_grey))
                bgNormal.setColor(resources.getColor(R.color.one_key_grey))
            } else {
                bgNormal.setStroke(1, Color.parseColor(themeData.themeColor))
                bgNormal.setColor(Color.parseColor(themeData.themeColor))
            }
            // Filled rounded background whose stroke and fill are both the theme color, or grey in
            // the grey theme.
            bgNormal.cornerRadius = 4f
            sub_detail_title_dy_tv_new.setBackgroundDrawable(bgNormal)
        }
        /*---------------------------订阅详情转换为订阅页面bean列表-----------------------*/
        colBean.columnName = subDetailTitleBean.columnName
        colBean.setColumnImgUrl(subDetailTitleBean.imgUrl)
        colBean.columnStyle = subDetailTitleBean.columnStyle
        colBean.showColRead = subDetailTitleBean.showColRead
        colBean.showColPubTime = subDetailTitleBean.showColPubTime
        colBean.setColumnType(subDetailTitleBean.channelType)
        colBean.setDescription(subDetailTitleBean.description)
        colBean.setFullNodeName(subDetailTitleBean.fullColumn)
        colBean.setLinkUrl(subDetailTitleBean.linkUrl)
        colBean.setColumnId(subDetailTitleBean.columnID)
        colBean.setKeyword(subDetailTitleBean.keyword)
        colBean.setTopCount(subDetailTitleBean.topCount)
    }

    /**
     * Fades the expanded header out and the top toolbar in over the second half of the scroll
     * range, and tracks the collapse state.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        /*---------------------头部渐变处理-------------------*/
        val topHeight = appBarLayout.totalScrollRange / 2
        val topAbs = Math.abs(verticalOffset)
        if (topAbs >= topHeight) {
            val alp = (topAbs.toFloat() - topHeight) / topHeight
            sub_detail_home_lay_new.alpha = 1 - alp
            sub_detail_tb_new.visibility = View.VISIBLE
            sub_detail_tb_new.alpha = alp
            // The follow button is repainted from showAdd on every offset step past the midpoint,
            // using the same two styles as initTitleData.
            if (!showAdd) {
                sub_detail_title_top_add_lay_new.visibility = View.GONE
                sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.text_color_999))
                sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_ydy)
                sub_detail_title_dy_tv_new.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
            } else {
                sub_detail_title_top_add_lay_new.visibility = View.VISIBLE
                sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.white))
                sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_dy)
                val  bgNormal2= GradientDrawable()
                if (themeData.themeGray == 1) {
                    bgNormal2.setStroke(1, resources.getColor(R.color.one_key_grey))
                    bgNormal2.setColor(resources.getColor(R.color.one_key_grey))
                } else {
                    bgNormal2.setStroke(1, Color.parseColor(themeData.themeColor))
                    bgNormal2.setColor(Color.parseColor(themeData.themeColor))
                }
                bgNormal2.cornerRadius = 4f
                sub_detail_title_dy_tv_new.setBackgroundDrawable(bgNormal2)
            }
        }
        /*---------------------整体离顶部距离-------------------*/
        if (verticalOffset == 0) {
            // Expanded
            if (state != NewSubDetailActivityK.CollapsingToolbarLayoutState.EXPANDED) {
                state = NewSubDetailActivityK.CollapsingToolbarLayoutState.EXPANDED

                sub_detail_home_lay_new.alpha = 1f
                sub_detail_tb_new.alpha = 0f
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtil2.dpToPx(mContext, 20f)) {
            // Collapsed
            if (state != NewSubDetailActivityK.CollapsingToolbarLayoutState.COLLAPSED) {
                state = NewSubDetailActivityK.CollapsingToolbarLayoutState.COLLAPSED

            }
        } else if (state != NewSubDetailActivityK.CollapsingToolbarLayoutState.INTERNEDIATE) {
            // Leaving COLLAPSED for the intermediate band restores the header to full opacity.
            if (state == NewSubDetailActivityK.CollapsingToolbarLayoutState.COLLAPSED) {

                sub_detail_home_lay_new.alpha = 1f
            }
            state = NewSubDetailActivityK.CollapsingToolbarLayoutState.INTERNEDIATE
        }
    }

    /*---------------------关注-------------------*/
    fun subColFollow() {
        val account = getAccountInfo()
        uid = if (account != null) account.uid.toString() + "" else ""
        if (subFollowImlK != null) {
            subFollowImlK!!.followColumn(uid, cid, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), object : RequestCallback<Any> {
                // The failure payload is cast to String, so the presenter must deliver text here.
                override fun onFail(result: Any) {
                    handleFailure(result as String)
                }

                override fun onSuccess(result: Any?) {
                    handleSuccess(result as String?)
                }

                override fun onStart() {

                }

                // Parses the reply and checks only the first cid entry. A reply type of "1" means
                // the column is now subscribed, so type becomes "0".
                private fun handleSuccess(result: String?) {
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null) {
                            val cidsIterator = subFolBean.getCids().iterator()
                            if (cidsIterator.hasNext()) {
                                val cidsBean = cidsIterator.next()
                                if (cidsBean.isSuccess) {
                                    if (subFolBean.type == "1") {
                                        type = "0"
                                        showAdd = false
                                        sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.text_color_999))
                                        sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_ydy)
                                        sub_detail_title_dy_tv_new.setBackgroundDrawable(resources.getDrawable(R.drawable.sub_rec_ygz_bg))
                                        // The shown count moves by one locally, with the same 万
                                        // formatting as initTitleData, instead of reloading the
                                        // header.
                                        subFolCount++
                                        if (subFolCount >= 10000) {
                                            val count = java.math.BigDecimal((subFolCount * 0.0001)).setScale(1, java.math.BigDecimal.ROUND_HALF_UP)
                                            sub_detail_title_per_tv_new.text = "" + count + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            sub_detail_title_per_tv_new.text = "" + subFolCount + resources.getString(R.string.sub_dy)
                                        }
                                        // Tells other screens the column with this cid was added
                                        // (true) or removed (false).
                                        EventBus.getDefault().post(EventMessages.SubAddEvent(true, cidsBean.cid.toString()))
                                    } else {
                                        type = "1"
                                        showAdd = true
                                        sub_detail_title_dy_tv_new.setTextColor(resources.getColor(R.color.white))
                                        sub_detail_title_dy_tv_new.text = resources.getString(R.string.sub_dy)
                                        val bgNormal = GradientDrawable()
                                        if (themeData.themeGray == 1) {
                                            bgNormal.setStroke(1, resources.getColor(R.color.one_key_grey))
                                            bgNormal.setColor(resources.getColor(R.color.one_key_grey))
                                        } else {
                                            bgNormal.setStroke(1, Color.parseColor(themeData.themeColor))
                                            bgNormal.setColor(Color.parseColor(themeData.themeColor))
                                        }
                                        bgNormal.cornerRadius = 4f
                                        sub_detail_title_dy_tv_new.setBackgroundDrawable(bgNormal)
                                        subFolCount--
                                        if (subFolCount >= 10000) {
                                            val count = java.math.BigDecimal((subFolCount * 0.0001)).setScale(1, java.math.BigDecimal.ROUND_HALF_UP)
                                            sub_detail_title_per_tv_new.text = "" + count + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            sub_detail_title_per_tv_new.text = "" + subFolCount + resources.getString(R.string.sub_dy)
                                        }
                                        EventBus.getDefault().post(EventMessages.SubAddEvent(false, cidsBean.cid.toString()))
                                    }
                                    // The toast text comes from the server message of the first
                                    // cid entry.
                                    ToastUtil.show(applicationContext, cidsBean.getMsg().toString() + "")
                                    EventBus.getDefault().post(EventMessages.SubscribeChangeEvent(true, cidsBean.getCid(), subFolBean.type))
                                }
                            }
                        }
                        //订阅变化发送通知
                        EventBus.getDefault().post(EventMessages.RefreshEvent2(true))
                        clickState = true
                    }
                }

                private fun handleFailure(result: String?) {
                    // A failed request re-enables the follow button and shows a generic failure
                    // toast.
                    clickState = true
                    ToastUtil.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }

    /**
     * 处理点击事件
     * @param v View
     */
    override fun onClick(v: View?) {
        // Back, share and follow taps are filtered by ClickGuard.isFastClick, so a rapid repeat
        // does nothing. Taps on the top toolbar scroll back to the top.
        when (v?.id) {
            //返回
            R.id.sub_detail_back_lay_new,
            R.id.sub_detail_title_top_back_lay_new -> if (!ClickGuard.isFastClick()) onBackPressed()
            //分享
            R.id.sub_detail_share_lay_new,
            R.id.sub_detail_title_top_share_lay_new -> {
                if (!ClickGuard.isFastClick()) {
                    val config = AppConfig.getInstance()
                    // Share link: the configured base URL plus "/subDetail?subID=", then cid, "_"
                    // and the post_sid string; cid "123" gives ".../subDetail?subID=123_" followed
                    // by that string.
                    val url = config.getBaseUrl() + "/subDetail?subID=" + cid + "_" + resources.getString(R.string.post_sid)
                    val imgUrl: String
                    // Null image and description fall back to empty strings so the share call gets
                    // text.
                    if (subDetailTitleBean.imgUrl == null || subDetailTitleBean.imgUrl == "")
                        imgUrl = ""
                    else imgUrl = subDetailTitleBean.imgUrl
                    val description: String
                    if (subDetailTitleBean.description == null)
                        description = ""
                    else
                        description = subDetailTitleBean.description
                    val title: String
                    // The title wraps the column name between the sub_rec_left and sub_rec_right
                    // strings; with no name, the title is empty and nothing is shared.
                    if (subDetailTitleBean.columnName != null) {
                        title = resources.getString(R.string.sub_rec_left) + subDetailTitleBean.columnName + resources.getString(R.string.sub_rec_right)
                    } else
                        title = ""

                    if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(url)) {
                        // The share is recorded before the share UI opens.
                        ShareHelper.getInstance(mContext).recordShare(columnFullName, cid.toString() + "", "0", "3")
                        ShareHelper.getInstance(mContext).showShare(description, title, imgUrl, imgUrl, url, null)
                    }
                }
            }
            //订阅
            R.id.sub_detail_title_dy_tv_new,
            R.id.sub_detail_title_top_add_lay_new -> {
                if (readApp.isLogins) {
                    if (ClickGuard.isFastClick()) {
                        return
                    }
                    // clickState lets only one follow request run at a time; it is cleared right
                    // after sending and restored by the reply or failure callback.
                    if (clickState) {
                        subColFollow()
                        clickState = false
                    }
                } else {
                    // When logged out, the follow is deferred. The flag makes the sticky
                    // LoginEvent perform it, and the activity's own intent is redirected to the
                    // login screen, keeping this screen's extras.
                    followAfterLogin = true
                    intent.setClass(this, NewLoginActivity::class.java)
                    startActivity(intent)
                    ToastUtil.show(applicationContext, resources.getString(R.string.please_login))
                }
            }
            //回顶部
            R.id.sub_detail_tb_new -> {
                // Scrolls the list and expands the app bar together so the whole header shows
                // again.
                sub_detail_xrv_new.scrollToPosition(0)
                sub_detail_abl_new.setExpanded(true, true)
            }
        }
    }

    /**
     * Unregisters from EventBus, pairing the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, a login event posted before this activity registered is still delivered as
     * soon as register() runs in initViews. Only after a follow tap sent the user to login does
     * it toggle the follow state using the current type; it then reloads the detail list from
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subDetailLogin(event: EventMessages.LoginEvent) {
        if (followAfterLogin) subColFollow() else uid = getAccountInfo()?.uid?.toString() ?: ""
        followAfterLogin = false
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        // uid has just been refreshed, so this reload already carries the logged-in account.
        // subDetailImlK stays null until setupColumnTabs has run, so before that point no reload
        // is issued.
        subDetailImlK?.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "");

    }

    /*--------------------------------- MVP-V -----------------------------------*/
    override fun showLoading() {
        // While loading, the tab container is hidden and the spinner is tinted grey or with
        // themeColor.
        fl_news_nice_tab_contaner_new.visibility =View.GONE
        avloadingprogressbar.visibility = View.VISIBLE
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(resources.getColor(R.color.one_key_grey))
        }else{
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor))
        }
    }

    override fun hideLoading() {
        fl_news_nice_tab_contaner_new.visibility =View.VISIBLE
        avloadingprogressbar.visibility = View.GONE
    }

    /**
     * Title for the base activity's toolbar, taken from the "columnName" extra; null when absent.
     */
    override fun getTitleText(): String? {
        return this.theParentColumnName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail_new;
    }

    override fun hasCustomToolbar(): Boolean = false

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun showError(errorMsg: String) {
    }

    /**
     * The status bar starts white. It takes dialogColor only when the theme_color resource equals
     * white or in the grey theme. A white bar on Android 6.0 or later gets dark status-bar icons.
     */
    override fun setStatusBarColorCompat() {

        var color = resources.getColor(R.color.white)

        if (color == resources.getColor(R.color.theme_color)) {
            color = dialogColor
        }
        //如果状态栏为白色---6.0以上
        if (color == resources.getColor(R.color.white)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //设置状态栏字体颜色为深色
                val decorView = window.decorView
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        if (themeData.themeGray == 1) {
            // In the grey theme this replaces the whole flag set with LAYOUT_STABLE, so the
            // light-status-bar flag set just above no longer applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                val decorView = window.decorView
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            color = dialogColor
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val w = window
            w.statusBarColor = color
        }
    }

    /**
     * Builds tab fragments from the visible columns, chooses between the plain list and the pager,
     * creates the detail presenter, issues the first load and wires the list and tab strip.
     */
    private fun setupColumnTabs(list: ArrayList<NewColumn>) {
        val filterlist = ArrayList<NewColumn>()
         if(list.size>0) {
            for (j in list) {
                // Only the five listed columnStyle values with isHide 0 are kept; every other
                // style is dropped before counting.
                when (j.columnStyle) {
                    "推荐", "新闻", "生活", "直播", "话题详情" ->{
                            if (j.isHide == 0) {
                                filterlist.add(j)
                            }
                        }

                }
            }
          }

        val fragments = ArrayList<Fragment>()
        LogUtil.debug("zzz","集合的长度："+filterlist.size)
        // With 0 columns only the article list shows, with 1 column the pager shows without a tab
        // strip, and with 2 or more the pager shows with tabs.
        if (filterlist!!.size == 0) {
            sub_detail_xrv_new.visibility = View.VISIBLE
            vp_service_news_new.visibility = View.GONE
            sub_detail_ctl_tab_new.visibility = View.GONE
        } else if (filterlist.size == 1) {
            sub_detail_xrv_new.visibility = View.GONE
            vp_service_news_new.visibility = View.VISIBLE
            sub_detail_ctl_tab_new.visibility = View.GONE
            if (filterlist!!.size > 0) {
                val distance: Int
                // At most five tabs are built: 7 columns give distance 4 and indices 0–4, while 3
                // columns give 0–2.
                if (filterlist.size > 5) distance = 4
                else distance = filterlist.size - 1
                for (i in 0..distance) {
                    val j = filterlist[i]
                    when (j.columnStyle) {
                        //新闻
                        "新闻" -> {
                            if (j.isHide == 0) {
                                iconImagesList.add(j.imgUrl)
                                // Titles longer than 4 characters are cut to their first 4, so
                                // "ABCDEF" becomes "ABCD".
                                if (j.columnName.length > 4) {
                                    val title = j.columnName.substring(0, 4)
                                    LogUtil.debug("zzz", "集合的长度：$title")
                                    titles.add(title)
                                } else {
                                    titles.add(j.columnName)
                                }

                                val radio1 = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                // Each fragment receives its column converted to Column under
                                // "column"; the list fragments also get TopCount 0.
                                bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                                radio1.setArguments(bundle)
                                bundle.putInt("TopCount", 0)
                                fragments.add(radio1)

                            }
                        }
                        //推荐、直播
                        "推荐", "直播"-> {
                            iconImagesList.add(j.imgUrl)
                            if (j.columnName.length > 4) {
                                val title = j.columnName.substring(0, 4)
                                LogUtil.debug("zzz", "集合的长度：$title")
                                titles.add(title)
                            } else {
                                titles.add(j.columnName)
                            }

                            val radio = NewsColumnRvListFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                            bundle.putInt("TopCount", 0)
                            radio.setArguments(bundle)
                            fragments.add(radio)
                        }
                        //生活
                        "生活" -> {
                            if (j.isHide == 0) {
                                iconImagesList.add(j.imgUrl)
                                if (j.columnName.length > 4) {
                                    val title = j.columnName.substring(0, 4)
                                    LogUtil.debug("zzz", "集合的长度：$title")
                                    titles.add(title)
                                } else {
                                    titles.add(j.columnName)
                                }

                                val radio = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                                bundle.putInt("TopCount", 0)
                                radio.setArguments(bundle)
                                fragments.add(radio)
                            }
                        }
                        //话题详情
                        "话题详情" ->if (j.isHide == 0){
                            iconImagesList.add(j.imgUrl)
                            if (j.columnName.length > 4) {
                                val title = j.columnName.substring(0, 4)
                                LogUtil.debug("zzz", "集合的长度：$title")
                                titles.add(title)
                            } else {
                                titles.add(j.columnName)
                            }
                            // Topic-detail columns use the topic fragment, which receives no
                            // TopCount.
                            val radio1 = TopicPlusColumnDetailRvFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                            radio1.setArguments(bundle)

                            fragments.add(radio1)
                        }
                    }
                    if (i == distance)
                        break
                }
            }
        } else {
            sub_detail_xrv_new.visibility = View.GONE
            vp_service_news_new.visibility = View.VISIBLE
            sub_detail_ctl_tab_new.visibility = View.VISIBLE
            if (filterlist!!.size > 0) {
                val distance: Int
                if (filterlist.size > 5) distance = 4
                else distance = filterlist.size - 1
                for (i in 0..distance) {
                    val j = filterlist[i]
                    when (j.columnStyle) {
                        //新闻
                        "新闻" -> {
                            if (j.isHide == 0) {
                                iconImagesList.add(j.imgUrl)
                                if (j.columnName.length > 4) {
                                    val title = j.columnName.substring(0, 4)
                                    titles.add(title)
                                } else {
                                    titles.add(j.columnName)
                                }

                                val radio1 = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                                bundle.putInt("TopCount", 0)
                                radio1.setArguments(bundle)
                                fragments.add(radio1)
                            }
                        }
                        //推荐、直播
                        "推荐", "直播"-> {
                            iconImagesList.add(j.imgUrl)
                            if (j.columnName.length > 4) {
                                val title = j.columnName.substring(0, 4)
                                titles.add(title)
                            } else {
                                titles.add(j.columnName)
                            }

                            val radio = NewsColumnRvListFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                            bundle.putInt("TopCount", 0)
                            radio.setArguments(bundle)
                            fragments.add(radio)
                        }
                        //生活
                        "生活"-> {
                            if (j.isHide == 0) {
                                iconImagesList.add(j.imgUrl)
                                if (j.columnName.length > 4) {
                                    val title = j.columnName.substring(0, 4)
                                    titles.add(title)
                                } else {
                                    titles.add(j.columnName)
                                }

                                val radio = NewsColumnRvListFragment()
                                val bundle = Bundle()
                                bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                                bundle.putInt("TopCount", 0)
                                radio.setArguments(bundle)
                                fragments.add(radio)
                            }
                        }
                        //话题详情
                        "话题详情" -> if (j.isHide == 0){
                            iconImagesList.add(j.imgUrl)
                            if (j.columnName.length > 4) {
                                val title = j.columnName.substring(0, 4)
                                titles.add(title)
                            } else {
                                titles.add(j.columnName)
                            }

                            val radio1 = TopicPlusColumnDetailRvFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ColumnConverter.toColumn(j) as Serializable)
                            radio1.setArguments(bundle)
                            fragments.add(radio1)
                        }
                    }
                    if (i == distance)
                        break
                }
            }
        }

        // The header and article load happens in every branch, so the header fills even when only
        // the pager is visible.
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK?.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "");
        // The adapter is bound to dataAllList itself, so initListData's in-place updates plus
        // notifyDataSetChanged refresh it.
        adapter = SubDetailAdapter(mContext, dataAllList, 0, colBean, logoUrl)
        sub_detail_xrv_new.setCurrentColumnID(colBean.columnId.toString() + "")
        sub_detail_xrv_new.adapter = adapter
        sub_detail_xrv_new.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader)
        sub_detail_xrv_new.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader)
        sub_detail_xrv_new.layoutManager = LinearLayoutManager(mContext)
        sub_detail_xrv_new.isNestedScrollingEnabled = true
        sub_detail_xrv_new.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Pull-to-refresh restarts paging from the first page, and initListData then replaces
            // the list.
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                subDetailImlK?.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")
            }

            // Load-more requests the next page only after a non-empty page has been shown,
            // continuing from pageNum, lastFileID and rowNumber.
            override fun onLoadMore() {
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    subDetailImlK?.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")
                }
            }
        })
        adapter?.notifyDataSetChanged()
        if (filterlist.size > 0) {

            pagerAdapter = NewsFragmentPagerAdapter2(supportFragmentManager, fragments, titles, iconImagesList, iconSelectImagesList)
            vp_service_news_new.adapter = pagerAdapter
            vp_service_news_new.addOnPageChangeListener(this)
            // Keeps two pages on each side of the current tab alive.
            vp_service_news_new.offscreenPageLimit = 2
            // In the grey theme an isSubColumnIconColor of "0" is sent to the slide layout as "2";
            // other values pass through unchanged.
            var isSubColumnIconColor = resources.getString(R.string.isSubColumnIconColor)
            if (themeData.themeGray == 1 && isSubColumnIconColor == "0") {
                isSubColumnIconColor = "2"
            }

            main_slide_layout.setIndicatorStyle(0)
            main_slide_layout.setIndicatorWidth(20f)
            main_slide_layout.setIndicatorHeight(2f)
            main_slide_layout.setIndicatorColor(dialogColor)

            //计算所有tab的宽度
            var textTotalWidth = 0f
            // Tab padding spreads the leftover screen width evenly. Example: on a 1080 px screen
            // with three titles measuring 300 px in total, each tab gets (1080 − 300) / (3 × 2) =
            // 130 px per side, converted to dp before use.
            for (i in 0..titles!!.size - 1) {
                val paint = Paint()
                paint.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                val texWidth = paint.measureText(titles!!.get(i))
                textTotalWidth += texWidth

            }
            //每一个tab的平均值
            val tabPadding2 = (resources.displayMetrics.widthPixels - textTotalWidth) / (titles!!.size * 2)
            LogUtil.debug("zzz", "每个tab平均值：${DensityUtil2.pxToDp(mContext, tabPadding2)}字符串的总宽度:$textTotalWidth")
            main_slide_layout.setTabPadding(DensityUtil2.pxToDp(mContext, tabPadding2))
            // Binds the tab strip to the pager with the first tab selected and the icon lists
            // built above.
            main_slide_layout.setViewPager(vp_service_news_new, 0, iconImagesList, iconSelectImagesList, isSubColumnIconColor)

        }
    }

    /**
     * Registered on the pager in setupColumnTabs, but no page event changes anything in this
     * class.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }



    override fun rightMoveEvent() {

    }

    override fun leftMoveEvent() {

    }

    override fun showNetError() {
    }

    fun showException(errorMsg: String) {
    }

    /**
     * Removes "外链" columns, keeps the rest in their order and passes them to setupColumnTabs.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        val localLists = ArrayList<NewColumn>()
        for (i in 0 until columns.size) {
            if (columns[i].columnStyle!!.equals("外链")) {//  排除外链栏目
            } else {
                localLists.add(columns[i])
            }
        }
        setupColumnTabs(localLists)
    }

    /**
     * 折叠状态枚举
     */
    enum class CollapsingToolbarLayoutState {
        /**
         * Set only by onOffsetChanged; the header alphas are reset only on a change of state, not
         * on every scroll step.
         */
        EXPANDED, COLLAPSED, INTERNEDIATE
    }
}
