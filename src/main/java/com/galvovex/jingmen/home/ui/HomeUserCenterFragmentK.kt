/*
 * Drives the user-center screen: a header that shows either the signed-in user's name, avatar and
 * score or a set of sign-in buttons, and below it a list of shortcut tabs read from resource
 * arrays. Each header tap and list tap is turned into an Intent for another screen, and most taps
 * first pass through ClickGuard so rapid repeats are dropped. A third-party sign-in starts in
 * onClick, goes to authorizePlatform, comes back through ShareSDK's onComplete, onError or
 * onCancel callbacks, and then goes through loginWithThirdParty to LoginPresenter, which reports
 * the result to loginComplete. Sticky EventBus subscribers keep the header in step with score,
 * login, logout and user-info events posted elsewhere. initViews must run first: it builds the tab
 * lists and the presenter, registers with EventBus and wires every view, and onDestroy undoes the
 * registration.
 */
package com.galvovex.jingmen.home.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.activity.BaoLiaoActivity
import com.galvovex.jingmen.askbarPlus.ui.MyAskBarPlusActivity
import com.galvovex.jingmen.config.AppConfig
import com.galvovex.jingmen.base.BaseFragment
import com.galvovex.jingmen.base.BaseLazyFragment
import com.galvovex.jingmen.base.PermissionActivity
import com.galvovex.jingmen.common.ArticleMapUtil
import com.galvovex.jingmen.common.BehaviorReporter
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.digital.epaper.ui.EpapaerActivity
import com.galvovex.jingmen.home.presenter.SignUtil
import com.galvovex.jingmen.home.ui.adapter.HomeTabAdapter
import com.galvovex.jingmen.memberCenter.beans.Account
import com.galvovex.jingmen.memberCenter.beans.AccountBaseInfo
import com.galvovex.jingmen.memberCenter.presenter.LoginPresenter
import com.galvovex.jingmen.memberCenter.ui.AboutActivity
import com.galvovex.jingmen.memberCenter.ui.MyMemberCenterActivity
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2
import com.galvovex.jingmen.memberCenter.ui.PersonalInfoActivity
import com.galvovex.jingmen.memberCenter.ui.SettingActivity
import com.galvovex.jingmen.memberCenter.view.LoginView
import com.galvovex.jingmen.search.ui.SearchNewsActivity
import com.galvovex.jingmen.util.LocationUtil
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.widget.WaveView
import com.google.gson.Gson
import com.igexin.sdk.PushManager

import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_user_center.*
import kotlinx.android.synthetic.main.view_user_header.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeUserCenterFragmentK : BaseFragment(), View.OnClickListener, PlatformActionListener, LoginView {

    /**
     * Assumes the application context implements ThemeData. Its themeGray value picks the header
     * colour: 1 selects grey with grayscale icons, 0 selects the parsed themeColor string, and any
     * other value selects the theme_color resource.
     */
    private val theme = ReaderApplication.applicationContext as ThemeData
    private var tabAdapter: HomeTabAdapter? = null
    private var headerView: View? = null
    private var themeColor: Int = 0
    private var loadingDialog: MaterialDialog? = null
    private var presenter: LoginPresenter? = null
    /**
     * While this is true, dismissLoadingDialog leaves the dialog on screen. loginComplete sets it
     * back to false on every path.
     */
    private var isDialogPending: Boolean = false
    /**
     * Holds the key of the platform that onComplete last matched. If a platform's toString matches
     * none of the four names, the previous value stays and is passed on.
     */
    private var platformName: String = ""

    /**
     * isAuthorizing lets onComplete act at all. Each per-platform flag below makes a second tap on
     * the same button show a waiting toast instead of starting another authorization. onError,
     * onCancel and LogoutEvent clear all five flags. A failed loginComplete clears only the four
     * per-platform flags.
     */
    private var isAuthorizing: Boolean = false
    private var isQqAuthorizing: Boolean = false
    private var isSinaAuthorizing: Boolean = false
    private var isWechatAuthorizing: Boolean = false
    private var isFacebookAuthorizing: Boolean = false

    private val logTag: String = "HomeUserCenterFragmentK"

    private var emptyText: String = ""
    /**
     * Type codes carried by EventMessages posts that report authorization progress to other
     * subscribers: logging in, cancelled, error and complete.
     */
    private val loggingInEventType = 2
    private val cancelEventType = 3
    private val errorEventType = 4
    private val completeEventType = 5
    /**
     * Readable from outside the class but set only inside it. When it is non-null, it is sent as
     * the "interaction" extra to MyInteractionActivity.
     */
    var interactionEntity: AccountBaseInfo.InteractionEntity? = null
        private set
    /**
     * Set to true once refreshUserInfo has found an account.
     */
    private var accountLoaded: Boolean = false
    /**
     * Every tab parsed from resources, in sort order. visibleTabs keeps only the fixed ones and is
     * the list that HomeTabAdapter shows, so list position p maps to visibleTabs[p - 1] because of
     * the header row.
     */
    private val allTabs: ArrayList<HomeTabBean> = ArrayList()

    val visibleTabs: ArrayList<HomeTabBean> = ArrayList()


    /**
     * Order matters here: loadTabs fills visibleTabs before the adapter wraps it, and header views
     * must exist before the synthetic accessors and the EventBus registration reach them.
     */
    override fun initViews() {
        loadTabs()

        // Whether the post_sid string resource is empty decides which of two header layouts is
        // inflated. The synthetic accessors below expect the ids from view_user_header to be
        // present.
        headerView = if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid) == "") {
            LayoutInflater.from(mContext).inflate(R.layout.view_user_header_sy, null)
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.view_user_header, null)
        }

        // Passing false makes the header row non-selectable. The header takes list position 0,
        // which is why the item click handler subtracts one.
        user_center_mlv.addHeaderView(headerView, null, false)
        tabAdapter = HomeTabAdapter(visibleTabs, mContext)
        user_center_mlv.adapter = tabAdapter
        val wv = headerView!!.findViewById<WaveView>(R.id.user_header_wv)
        // These layout params are given to HeaderWaveListener, which rewrites their bottom margin
        // as the wave animates.
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

        // Sticky subscribers are called for events that are already posted at the moment of
        // registration. With MAIN mode on the main thread they can run right here, which is why
        // the header views are inflated before this call.
        EventBus.getDefault().register(this)

        // Signed-in users go to the phone-binding flow only when all three hold: the account's
        // uType is above 0, it has no mobile number, and isMustBingPhone is "1". Other signed-in
        // users go to PersonalInfoActivity, and guests go to NewLoginActivity.
        user_header_login_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickGuard.isBlocked()) {
                    val intent = Intent()
                    if (readApp.isLogins) {
                        if (account != null && account!!.getuType() > 0 && StringUtils.isEmpty(account!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(mContext, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(mContext, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(mContext, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        })
        // Same routing as the login text above, and it also reads the account property.
        user_header_no_jifen_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickGuard.isBlocked()) {
                    val intent = Intent()
                    if (readApp.isLogins) {
                        if (account != null && account!!.getuType() > 0 && StringUtils.isEmpty(account!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(mContext, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(mContext, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(mContext, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        })
        // Same routing as the login text, except that the phone-binding check reads accountInfo
        // instead of account.
        user_header_name_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickGuard.isBlocked()) {
                    val intent = Intent()
                    if (readApp.isLogins) {
                        if (accountInfo != null && accountInfo!!.getuType() > 0 && StringUtils.isEmpty(accountInfo!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(mContext, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(mContext, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(mContext, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
            }
        })
        // The avatar uses the same routing as the name, and it also checks accountInfo.
        user_header_url_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ClickGuard.isBlocked()) {
                    val intent = Intent()
                    if (readApp.isLogins) {
                        if (accountInfo != null && accountInfo!!.getuType() > 0 && StringUtils.isEmpty(accountInfo!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(mContext, NewRegisterActivity2::class.java)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        } else {
                            intent.setClass(mContext, PersonalInfoActivity::class.java)
                        }
                    } else {
                        intent.setClass(mContext, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }

            }
        })

        // With a signed-in accountInfo, opens the score page in HomeInviteCodeWebViewActivity. For
        // example, uid 42 builds baseUrl + "/myScore?uid=42&sid=" followed by the post_sid
        // resource. Without one, it opens login with isdetail set to true.
        user_header_jifen_iv.setOnClickListener {
            if (ClickGuard.isBlocked()) {
                return@setOnClickListener
            }

            val intent = Intent()
            val bundle = Bundle()
            if (readApp.isLogins && accountInfo != null) {
                val account = accountInfo
                val uid = account!!.getUid()
                val sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                bundle.putString("url", AppConfig.getInstance().baseUrl + "/myScore?uid=" + uid + "&sid=" + sid)
                bundle.putString("isInviteCode", "1")
                bundle.putBoolean("isMall", true)
                val name = "" + resources.getString(R.string.scoreMallUnit)
                bundle.putString("columnName", name)
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent)

            } else {
                intent.setClass(mContext, NewLoginActivity::class.java)
                bundle.putBoolean("isdetail", true)
                intent.putExtras(bundle)
                startActivity(intent)

            }
        }
        // Same behaviour as the score icon, so tapping either the icon or the text opens the same
        // page.
        user_header_jifen_tv.setOnClickListener {
            if (ClickGuard.isBlocked()) {
                return@setOnClickListener
            }

            val intent = Intent()
            val bundle = Bundle()
            if (readApp.isLogins && accountInfo != null) {
                val account = accountInfo
                val uid = account!!.getUid()
                val sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                bundle.putString("url", AppConfig.getInstance().baseUrl + "/myScore?uid=" + uid + "&sid=" + sid)
                bundle.putString("isInviteCode", "1")
                bundle.putBoolean("isMall", true)
                val name = "" + resources.getString(R.string.scoreMallUnit)
                bundle.putString("columnName", name)
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent)

            } else {
                intent.setClass(mContext, NewLoginActivity::class.java)
                bundle.putBoolean("isdetail", true)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // Each sign-in button is shown only when its flag string resource equals "1". Any other
        // value hides it with GONE, so it takes no space.
        if (resources.getString(R.string.isShowFacebook) == "1") {
            user_header_facebook_iv.setVisibility(View.VISIBLE)
        } else {
            user_header_facebook_iv.setVisibility(View.GONE)
        }
        if (resources.getString(R.string.isShowQQLogin) == "1") {
            user_header_qq_iv.setVisibility(View.VISIBLE)
        } else {
            user_header_qq_iv.setVisibility(View.GONE)
        }
        if (resources.getString(R.string.isShowWeiXinLogin) == "1") {
            user_header_wechat_iv.setVisibility(View.VISIBLE)
        } else {
            user_header_wechat_iv.setVisibility(View.GONE)
        }
        if (resources.getString(R.string.isShowWeiBoLogin) == "1") {
            user_header_sina_iv.setVisibility(View.VISIBLE)
        } else {
            user_header_sina_iv.setVisibility(View.GONE)
        }

        // All five header icons share the fragment's onClick, which branches on the view id.
        user_header_facebook_iv.setOnClickListener(this)
        user_header_phone_iv.setOnClickListener(this)
        user_header_qq_iv.setOnClickListener(this)
        user_header_wechat_iv.setOnClickListener(this)
        user_header_sina_iv.setOnClickListener(this)


        // The safe call leaves the listener unset when the inflated header has no user_header_wv.
        wv?.setOnWaveAnimationListener(HeaderWaveListener(params))

        // In grey mode each icon is reloaded through Glide with a grayscale transform that uses
        // the shared bitmap pool, and the header colour becomes one_key_grey.
        if (theme.themeGray == 1) {
            Glide.with(mContext).load(R.drawable.icon_new_phone).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get((mContext)).getBitmapPool())).into(user_header_phone_iv)
            Glide.with(mContext).load(R.drawable.icon_new_qq).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get((mContext)).getBitmapPool())).into(user_header_qq_iv)
            Glide.with(mContext).load(R.drawable.icon_new_wechat).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get((mContext)).getBitmapPool())).into(user_header_wechat_iv)
            Glide.with(mContext).load(R.drawable.icon_new_sina).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get((mContext)).getBitmapPool())).into(user_header_sina_iv)
            Glide.with(mContext).load(R.drawable.icon_new_facebook).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get((mContext)).getBitmapPool())).into(user_header_facebook_iv)
            themeColor = resources.getColor(R.color.one_key_grey)
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor)
        } else {
            themeColor = resources.getColor(R.color.theme_color)
        }
        headerView!!.setBackgroundColor(themeColor)

        // Tabs are told apart by comparing the bean name with the navigation_left_* strings in
        // order, so a tab whose name matches none of them does nothing. The casts to HomeActivity
        // and PermissionActivity throw ClassCastException if the fragment sits in any other
        // activity.
        user_center_mlv?.setOnItemClickListener { adapterView, view, position, l ->
            val bean = visibleTabs[position - 1]
            val intent = Intent()
            val bundle = Bundle()
            val tag = bean.getName()
            if (tag == resources.getString(R.string.navigation_left_jifen)) {
                if (!ClickGuard.isBlocked()) {
                    (getActivity() as HomeActivity).getMalllUrlInfo()
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jifen))
                }
            } else if (tag == resources.getString(R.string.navigation_left_youzan)) {
                if (!ClickGuard.isBlocked()) {
                    intent.setClass(mContext, HomeYouZanWebViewActivity::class.java)
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_youzan))
                }
            } else if (tag == resources.getString(R.string.navigation_left_active)) {
                // Opens without a login check. The interaction entity is attached only if it has
                // been set.
                if (!ClickGuard.isBlocked()) {
                    intent.setClass(mContext, MyInteractionActivity::class.java)
                    if (interactionEntity != null) {
                        intent.putExtra("interaction", interactionEntity as Serializable)
                    }
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_active))
                }
            } else if (tag == resources.getString(R.string.navigation_left_comment)) {
                // Login-gated. mctype 1 selects which section MyMemberCenterActivity opens on.
                // Guests are sent to login with a toast.
                if (!ClickGuard.isBlocked()) {
                    if (readApp.isLogins && accountInfo != null) {
                        intent.setClass(mContext, MyMemberCenterActivity::class.java)
                        bundle.putInt("mctype", 1)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_comment))
                    } else {
                        intent.setClass(mContext, NewLoginActivity::class.java)
                        startActivity(intent)
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_login))
                    }
                }
            } else if (tag == resources.getString(R.string.navigation_left_collect)) {
                // Unlike the comment tab, this one opens mctype 4 without a login check.
                if (!ClickGuard.isBlocked()) {
                    intent.setClass(mContext, MyMemberCenterActivity::class.java)
                    bundle.putInt("mctype", 4)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_collect))
                }
            } else if (tag == resources.getString(R.string.navigation_left_askbar)) {
                // Login-gated in the same way as the comment tab.
                if (!ClickGuard.isBlocked()) {
                    if (readApp.isLogins && accountInfo != null) {
                        intent.setClass(mContext, MyAskBarPlusActivity::class.java)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_askbar))
                    } else {
                        intent.setClass(mContext, NewLoginActivity::class.java)
                        startActivity(intent)
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_login))
                    }
                }
            } else if (tag == resources.getString(R.string.navigation_left_search)) {
                if (!ClickGuard.isBlocked()) {
                    // columnId "0" is passed as a plain extra, and putExtras then merges in the
                    // empty bundle.
                    intent.putExtra("columnId", "0")
                    intent.setClass(mContext, SearchNewsActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_search))
                }
            } else if (tag == resources.getString(R.string.navigation_left_pager)) {
                if (!ClickGuard.isBlocked()) {
                    intent.setClass(mContext, EpapaerActivity::class.java)
                    bundle.putString("leftOrTab", "1")
                    bundle.putBoolean("isHomeLeft", true)
                    bundle.putBoolean("isBackVisible", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_pager))
                }
            } else if (tag == resources.getString(R.string.navigation_left_baoliao)) {
                if (!ClickGuard.isBlocked()) {
                    intent.setClass(mContext, BaoLiaoActivity::class.java)
                    intent.putExtra("isHomeLeft", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_baoliao))
                }
            } else if (tag == resources.getString(R.string.navigation_left_setting)) {
                if (!ClickGuard.isBlocked()) {
                    intent.setClass(mContext, SettingActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_setting))
                }
            } else if (tag == resources.getString(R.string.navigation_left_about)) {
                if (!ClickGuard.isBlocked()) {
                    intent.setClass(mContext, AboutActivity::class.java)
                    startActivity(intent)
                    (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_about))
                }
            } else if (tag == resources.getString(R.string.navigation_left_qrc_scan)) {
                // The camera permission request goes through the host PermissionActivity. The
                // callback captures intent and bundle, so the AR extras are added only after
                // permission is granted and only when the use_ar flag is true.
                if (!ClickGuard.isBlocked()) {
                    (getActivity() as PermissionActivity).checkPermissions(object : PermissionActivity.PermissionCallback {
                        override fun onPermissionsGranted() {
                            intent.setClass(mContext, ScanActivity::class.java)
                            if (resources.getBoolean(R.bool.use_ar)) {
                                bundle.putString("ar_key", "")
                                bundle.putInt("ar_type", 7)
                                bundle.putString("ar_path", "")
                            }
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_qrc_scan))
                        }

                        // On denial, the host is asked to send the user to system settings, and
                        // camera_can is passed as the explanation.
                        override fun onPermissionsDenied() {
                            (getActivity() as PermissionActivity).onPermissionsGoSetting(getString(R.string.camera_can))
                        }
                    }, getString(R.string.camera_can), Manifest.permission.CAMERA)
                }
            } else if (tag == resources.getString(R.string.navigation_left_yaoqing)) {
                // Without an account, the URL carries uid 0, an empty code and inviteNum 0. For
                // example, uid 42, code "AB12" and inviteNum 3 build baseUrl + "/invitecode?sid="
                // followed by post_sid, then "&uid=42&code=AB12&inviteNum=3".
                if (!ClickGuard.isBlocked()) {
                    val bundleTemp = Bundle()
                    var deviceId = ""
                    var xky_deviceid = ""
                    var uid = 0
                    var inviteCode = ""
                    var inviteNum = 0
                    val account = accountInfo
                    if (account != null) {
                        uid = account.getUid()
                        inviteCode = account.inviteCode
                        inviteNum = account.getInviteNum()

                    }
                    val sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid)

                    var url = AppConfig.getInstance().baseUrl + "/invitecode?" + "sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum

                    // Any exception while reading the push client id or calling SignUtil is
                    // swallowed, so the page still opens with the URL as built above.
                    try {
                        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                            deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())
                        }
                        val xky_deviceidValue = SignUtil.encrypt("", deviceId)
                        xky_deviceid = "&xky_deviceid=" + deviceId + xky_deviceidValue

                        LogUtil.print("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + deviceId)

                        if (!url.contains("xky_deviceid") && !url.contains("")) {
                            url = url + xky_deviceid
                        }
                    } catch (e: Exception) {
                    }


                    bundleTemp.putString("url", url)
                    bundleTemp.putString("columnName", resources.getString(R.string.share_invite_code))
                    bundleTemp.putString("isInviteCode", "1")
                    intent.putExtras(bundleTemp)
                    intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // Runs last, once every header view is wired, so the first render matches the stored
        // account.
        refreshUserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_center
    }


    override fun initListeners() {

    }

    override fun initPresenter() {
    }

    override fun initData() {

    }

    override fun readArguments(args: Bundle?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun showNetError() {
    }

    /**
     * Besides building the tabs, this creates and starts the LoginPresenter that
     * loginWithThirdParty later needs. Neither tab list is cleared first, so each call appends
     * another full set.
     */
    fun loadTabs() {

        presenter = LoginPresenter(activity, this)
        presenter?.start()

        val comparator = TabComparator()
        val ta = resources.obtainTypedArray(R.array.home_tab_icons)
        val array = resources.getStringArray(R.array.home_left_name)
        val size = array.size
        // Each home_left_name entry is "name,iconKey,fixedFlag,sort". The entry takes the first
        // icon in home_tab_icons whose resource name contains iconKey. For example,
        // "Search,search,1,3" gives a fixed tab with sort 3. An entry that matches no icon is
        // dropped. Missing fields cause an index exception, and a non-numeric sort causes a
        // NumberFormatException.
        for (i in 0 until size) {
            for (j in 0..ta.length() - 1) {
                val itemStr = array[i]
                val item = itemStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (ta.getResources().getResourceName(ta.getResourceId(j, 0)).contains(item[1])) {
                    val bean = HomeTabBean()
                    bean.setName(item[0])
                    bean.setIconResId(ta.getResourceId(j, 0))
                    bean.setIconResName(ta.getResources().getResourceName(ta.getResourceId(j, 0)))
                    // Both "1" and "2" mark a tab as fixed, and only fixed tabs reach visibleTabs.
                    bean.setFixed(item[2] == "1" || item[2] == "2")
                    bean.setSort(Integer.parseInt(item[3]))
                    bean.setSelected(false)
                    allTabs.add(bean)
                    break
                }
            }
        }

        // 排序
        Collections.sort(allTabs, comparator)
        // A TypedArray must be recycled after its last use, which is why this comes after all
        // getResourceId calls.
        ta.recycle()

        // visibleTabs keeps the sorted order, because the loop walks allTabs from start to end.
        for (index in allTabs.indices) {
            if (allTabs[index].isFixed()) {
                visibleTabs.add(allTabs[index])
            }
        }
    }

    /**
     * Reads the stored account once and uses it to redraw the header. When present, it also sets
     * the score text and gives the uid to BehaviorReporter. For example, a score of 120 shows as
     * "120" followed by the scoreMallUnit string.
     */
    fun refreshUserInfo() {
        val account = accountInfo
        updateLoginState(account)
        if (account != null) {
            accountLoaded = true
            val score = account.getScores()
            user_header_jifen_tv.setText(score.toString() + activity.resources.getString(R.string.scoreMallUnit))
            BehaviorReporter.getInstance().setUserId("" + account.getUid()!!)
        }
    }

    /**
     * Only the login layout or the new-login layout is ever shown; no_login_lay is hidden on both
     * branches. The header counts as signed in only when there is an account and readApp.isLogins
     * is true.
     */
    fun updateLoginState(account: Account?) {
        if (account != null && readApp.isLogins) {
            user_header_new_login_lay.setVisibility(View.GONE)
            user_header_no_login_lay.setVisibility(View.GONE)
            user_header_login_lay.setVisibility(View.VISIBLE)
            user_header_name_tv.setText(account.getNickName())
            user_header_jifen_tv.setText(account.getScores().toString() + activity.resources.getString(R.string.scoreMallUnit))
            if (!StringUtils.isEmpty(account.getFaceUrl())) {
                // In grey mode a second Glide request into the same view follows. Glide replaces
                // the earlier request for a view, so the grayscale avatar is what ends up shown.
                Glide.with(mContext).load(account.getFaceUrl()).asBitmap().placeholder(R.drawable.me_icon_head).into(user_header_url_iv)
                if (theme.themeGray == 1) {
                    Glide.with(mContext).load(account.getFaceUrl()).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get((mContext)).getBitmapPool())).into(user_header_url_iv)
                }
            }
        } else {
            user_header_no_login_lay.setVisibility(View.GONE)
            user_header_login_lay.setVisibility(View.GONE)
            user_header_new_login_lay.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Declared without inner, so it keeps no reference to the fragment, only the params.
     */
    private class HeaderWaveListener(private val params: FrameLayout.LayoutParams) : WaveView.WaveAnimationListener {

        override fun onWaveAnimation(y: Float) {
            // Moves the bottom margin with the wave. For example, y = 7.9 truncates to 7, giving a
            // margin of 19 px.
            params.setMargins(0, 0, 0, y.toInt() + 12)
        }
    }


    /**
     * One guard at the top covers every branch. Ids that match no branch fall through with nothing
     * started.
     */
    override fun onClick(v: View?) {
        if (ClickGuard.isBlocked()) {
            return
        }

        val intent = Intent()
        val bundle = Bundle()

        when (v?.id) {
            // Same routing as the header login text, except that guests reach login with
            // isNewLogin set to true.
            R.id.user_header_phone_iv -> {
                if (readApp.isLogins) {
                    if (account != null && account!!.getuType() > 0 && com.galvovex.jingmen.util.StringUtils.isEmpty(account!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(mContext, NewRegisterActivity2::class.java)
                        ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                    } else {
                        intent.setClass(mContext, PersonalInfoActivity::class.java)
                    }
                } else {
                    bundle.putBoolean("isNewLogin", true)
                    intent.putExtras(bundle)
                    intent.setClass(mContext, NewLoginActivity::class.java)
                }
                startActivity(intent)
            }
            // The progress dialog is shown before the busy check. A tap that is not blocked hands
            // a fresh QZone instance to authorizePlatform.
            R.id.user_header_qq_iv -> {
                val dCancelable = resources.getString(R.string.login_shouquanzhong)
                showLoadingDialog(dCancelable)
                if (isQqAuthorizing) {
                    Toast.makeText(mContext, resources.getString(R.string.login_waiting), Toast.LENGTH_SHORT).show()
                } else {
                    authorizePlatform(QZone(), "isAuthorizeQQ")
                }
            }
            // WeChat's platform object comes from ShareSDK.getPlatform instead of a new instance.
            R.id.user_header_wechat_iv -> {
                val dCancelable = resources.getString(R.string.login_shouquanzhong)
                showLoadingDialog(dCancelable)
                if (isWechatAuthorizing) {
                    Toast.makeText(mContext, resources.getString(R.string.login_waiting), Toast.LENGTH_SHORT).show()
                } else {

                    val plat = ShareSDK.getPlatform(Wechat.NAME)
                    authorizePlatform(plat, "isAuthorizeWechat")
                }
            }
            R.id.user_header_sina_iv -> {
                val dCancelable = resources.getString(R.string.login_shouquanzhong)
                showLoadingDialog(dCancelable)
                if (isSinaAuthorizing) {
                    Toast.makeText(mContext, resources.getString(R.string.login_waiting), Toast.LENGTH_SHORT).show()
                } else {
                    authorizePlatform(SinaWeibo(), "isAuthorizeSina")
                }
            }
            R.id.user_header_facebook_iv -> {
                val dCancelable = resources.getString(R.string.login_shouquanzhong)
                showLoadingDialog(dCancelable)
                if (isFacebookAuthorizing) {
                    Toast.makeText(mContext, resources.getString(R.string.login_waiting), Toast.LENGTH_SHORT).show()
                } else {
                    authorizePlatform(Facebook(), "isAuthorizeFacebook")
                }
            }
        }
    }

    /**
     * [获取积分]
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getUserJiFenScore(jiFenMessageEvent: EventMessages.ScoreEvent) {
        // Handles sticky score updates. With no account, the event is only removed. addScore is
        // applied before totalScore, so a non-negative total wins: starting from 100, addScore 5
        // with totalScore -1 gives 105, while totalScore 80 gives 80. The changed account is saved
        // as JSON, and the event is removed so the next registration does not replay it.
        var account = accountInfo
        updateLoginState(account)
        if (account == null) {
            EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
            return
        }

        if (jiFenMessageEvent.addScore > 0) {
            account!!.setScores(account!!.getScores() + jiFenMessageEvent.addScore!!)
        }

        if (jiFenMessageEvent.totalScore >= 0) {
            account!!.setScores(jiFenMessageEvent.totalScore!!)
        }

        // inviteNum replaces the stored count only when positive, so a zero in the event leaves
        // the old value.
        if (jiFenMessageEvent.inviteNum > 0) {
            account!!.setInviteNum(jiFenMessageEvent.inviteNum!!)
        }

        if (account != null) {
            user_header_jifen_tv.setText(account.getScores().toString() + activity.resources.getString(R.string.scoreMallUnit))
            user_header_name_tv.setText(account.getNickName())
            Glide.with(mContext).load(account.getFaceUrl()).asBitmap().placeholder(R.drawable.me_icon_head).into(user_header_url_iv)
            if (theme.themeGray == 1) {
                Glide.with(mContext).load(account.getFaceUrl()).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get((mContext)).getBitmapPool())).into(user_header_url_iv)
            }

        }
        saveAccountInfo(Gson().toJson(account))
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }

    //刷新登录状态
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun refreshLoginInfo(event: EventMessages.LoginEvent) {
        // This event is never removed here, so every later registration replays the last
        // LoginEvent into the header.
        updateLoginState(event.account)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun loginout(event: EventMessages.LogoutEvent) {
        // A logout cancels any sign-in in progress: all flags are cleared and the dialog is closed
        // before the header falls back to its signed-out layout.
        isAuthorizing = false
        isQqAuthorizing = false
        isSinaAuthorizing = false
        isWechatAuthorizing = false
        isFacebookAuthorizing = false
        dismissLoadingDialog()

        updateLoginState(account)
    }


    override fun onStart() {
        super.onStart()

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun updateUserInfo(event: EventMessages.UserInfoEvent) {
        // When isUpdated is true, account must be non-null, because the !! throws otherwise. The
        // event is removed on both paths.
        if (event.isUpdated) {
            LogUtil.print(fragmentTag, fragmentTag + "-update user info")
            BehaviorReporter.getInstance().setUserId("" + account!!.getUid()!!)
        }

        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The EventBus registration made in initViews is paired here, not in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
        isAuthorizing = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds a non-cancellable, indeterminate progress dialog tinted with themeColor and set in
     * the app typeface. Only the latest dialog is kept for dismissLoadingDialog. It needs an
     * attached activity.
     */
    private fun showLoadingDialog(msg: String) {
        loadingDialog = MaterialDialog.Builder(activity)
                .content(msg)
                .cancelable(false)
                .widgetColor(themeColor)
                .progress(true, 0).typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface).show()

    }

    /**
     * Dismisses only when a dialog exists, is showing, and no pending flag holds it open.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing && !isDialogPending) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Sets the overall flag and the per-platform flag matched by the from tag; the Facebook tag is
     * matched ignoring case. removeAccount(true) drops any cached authorization first.
     * showUser(null) asks for the authorized user's own profile, whose result arrives in
     * onComplete, onError or onCancel.
     */
    private fun authorizePlatform(plat: Platform, from: String?) {
        isAuthorizing = true
        LogUtil.print(logTag, "")
        LogUtil.print(logTag, "plat==" + plat.toString() + "-authorize-" + from)
        if (from != null && from == "isAuthorizeQQ") {
            isQqAuthorizing = true
        } else if (from != null && from == "isAuthorizeSina") {
            isSinaAuthorizing = true
        } else if (from != null && from == "isAuthorizeWechat") {
            isWechatAuthorizing = true
        } else if (from != null && from.equals("isAuthorizeFacebook", ignoreCase = true)) {
            isFacebookAuthorizing = true
        }
        plat.removeAccount(true)
        plat.setPlatformActionListener(this)
        plat.SSOSetting(false)
        plat.showUser(null)
    }

    /**
     * Does nothing unless a sign-in was started here. The progress events are posted only for
     * ACTION_USER_INFOR, but the server login below runs for any action that completes while
     * isAuthorizing is set.
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        if (isAuthorizing) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(EventMessages(completeEventType, resources.getString(R.string.auth_complete)))
                var tag = ""
                // The display name goes into the logging-in message. QQ, Weibo and WeChat use
                // localized strings, and any other platform uses its raw name.
                if (QZone.NAME == platform.getName()) {
                    tag = resources.getString(R.string.ssdk_qq)
                } else if (SinaWeibo.NAME == platform.getName()) {
                    tag = resources.getString(R.string.ssdk_sinaweibo)
                } else if (Wechat.NAME == platform.getName()) {
                    tag = resources.getString(R.string.weixin)
                } else {
                    tag = platform.getName()
                }
                EventBus.getDefault().post(EventMessages(loggingInEventType, resources.getString(R.string.logining, tag)))
            }
            LogUtil.print(logTag, "res===" + res)
            LogUtil.print(logTag, "User Name===" + platform.getDb().getUserName())
            LogUtil.print(logTag, "User ID===" + platform.getDb().getUserId())
            // The key is taken from toString by substring. Facebook is matched by the lowercase
            // "facebook", which is also the key that loginWithThirdParty compares against.
            if (platform.toString().contains("SinaWeibo")) {
                platformName = "SinaWeibo"
            } else if (platform.toString().contains("QZone")) {
                platformName = "QZone"
            } else if (platform.toString().contains("Wechat")) {
                platformName = "Wechat"
            } else if (platform.toString().contains("facebook")) {
                platformName = "facebook"
            }
            val platformName = this.platformName
            val userId = platform.getDb().getUserId()
            loginWithThirdParty(platformName, res, userId)
        }

    }

    /**
     * Only a failed profile request resets the flags and the dialog and posts the error event. The
     * stack trace is printed for every action.
     */
    override fun onError(platform: Platform, action: Int, t: Throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false
            isQqAuthorizing = false
            isSinaAuthorizing = false
            isWechatAuthorizing = false
            isFacebookAuthorizing = false
            dismissLoadingDialog()
            EventBus.getDefault().post(EventMessages(errorEventType, resources.getString(R.string.auth_error)))
        }
        t.printStackTrace()
    }

    /**
     * Mirrors onError, posting the cancel event instead.
     */
    override fun onCancel(platform: Platform, action: Int) {
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorizing = false
            isQqAuthorizing = false
            isSinaAuthorizing = false
            isWechatAuthorizing = false
            isFacebookAuthorizing = false
            dismissLoadingDialog()
            EventBus.getDefault().post(EventMessages(cancelEventType, resources.getString(R.string.auth_cancel)))
        }
    }

    /**
     * readApp.isLogins is set to true before the server answers; a failure in loginComplete sets
     * it back to false. With a null or empty profile map, no request is sent.
     */
    private fun loginWithThirdParty(platformName: String, map: HashMap<String, Any>?, userId: String) {
        readApp.isLogins = true
        ReaderApplication.isThirdParyLogin = true
        var nickName: String? = ""
        var userPhoto: String? = ""
        var uType = ""

        if (map != null && map.size > 0) {

            // Each platform sets a uType code and its own profile keys. For example, WeChat gives
            // uType "3", with the name from "nickname" and the photo from "headimgurl". An
            // unmatched key sends an empty uType and nickname.
            if (platformName == "QZone") {
                uType = "2"//QQ
                nickName = ArticleMapUtil.getString(map, "nickname")
                userPhoto = ArticleMapUtil.getString(map, "figureurl_qq_2")
            } else if (platformName == "SinaWeibo") {
                uType = "1"//新浪微博
                nickName = ArticleMapUtil.getString(map, "name")
                userPhoto = ArticleMapUtil.getString(map, "avatar_large")
            } else if (platformName == "Wechat") {
                uType = "3"//微信
                nickName = ArticleMapUtil.getString(map, "nickname")
                userPhoto = ArticleMapUtil.getString(map, "headimgurl")
            } else if (platformName == "facebook") {
                uType = "4"//facebook
                nickName = ArticleMapUtil.getString(map, "nickname")
                userPhoto = ArticleMapUtil.getString(map, "headimgurl")
            }
            LogUtil.print(logTag, "NICKNAME===" + nickName + ",userPhoto===" + userPhoto + ",userId===" + userId)

            // The platform user id is stored under thirdPartyUserId, and buildLoginParams also
            // stores it as thirdCode.
            prefs.put("thirdPartyUserId", userId)
            presenter?.thirdPartyLogin(buildLoginParams(uType, nickName!!, userId), userPhoto)
        }
    }

    override fun loginComplete(account: Account?, isLoginOthers: Boolean) {
        // An account that the server refused is a failed login, as no account is.
        if (account != null && account.isSuccess) {
            LogUtil.print(logTag, "-loginComplete-" + Gson().toJson(account))
            // The account is stored whether or not isLoginOthers is set. Everything from saving
            // the JSON to the toast and reports runs only when it is set.
            this.account = account
            readApp.isLoginOthers = isLoginOthers
            if (isLoginOthers) {
                if (account.isSuccess) {

                    // Replaces the saved "login" JSON. The sticky LoginEvent then reaches
                    // refreshLoginInfo here and any other subscriber, including ones that register
                    // later.
                    prefs.remove("login")
                    prefs.put("login", Gson().toJson(account))


                    readApp.isLogins = true
                    EventBus.getDefault().postSticky(EventMessages.LoginEvent(account))

                    ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.login_success))
                    dismissLoadingDialog()
                    // Reports code "1" for a first registration and "2" for an ordinary login,
                    // together with the uid.
                    if (account.isFirstRegister) {
                        BehaviorReporter.getInstance().report("1", "" + account.getUid())  //注册
                    } else {
                        BehaviorReporter.getInstance().report("2", "" + account.getUid())  //登录
                    }

                    // Runs the phone-binding check again on the stored account. A social account
                    // without a mobile number is sent straight to NewRegisterActivity2.
                    val currentAccount = accountInfo
                    if (currentAccount != null) {
                        if (currentAccount.getuType() > 0 && resources.getString(R.string.isMustBingPhone) == "1" && StringUtils.isEmpty(currentAccount.getMobile())) {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(mContext, NewRegisterActivity2::class.java)
                            startActivity(intent)
                            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        }

                        BehaviorReporter.getInstance().setUserId("" + currentAccount.getUid()!!)
                    }
                }
                EventBus.getDefault().postSticky(EventMessages.LoginStateEvent(true))
            }
        } else {
            isQqAuthorizing = false
            isSinaAuthorizing = false
            isWechatAuthorizing = false
            isFacebookAuthorizing = false
            readApp.isLogins = false
            dismissLoadingDialog()
            ToastUtil.show(ReaderApplication.applicationContext, resources.getString(R.string.login_fail))
        }
        // Cleared on both outcomes, so a later dismissLoadingDialog is not held back.
        isDialogPending = false
    }

    /**
     * Builds the form for the server-side third-party login. For example, WeChat user "u1" named
     * "Ann" gives sid set to post_sid, code "u1", uType "3", nickName "Ann", and the current city
     * from LocationUtil. As a side effect, it stores the user id under thirdCode.
     */
    fun buildLoginParams(type: String, nickName: String, userId: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("sid", resources.getString(R.string.post_sid))
        params.put("code", userId)
        prefs.put("thirdCode", userId)
        params.put("uType", type)
        params.put("nickName", nickName)
        params.put("owncity", LocationUtil.getCity())
        return params
    }

    /**
     * Orders tabs by ascending sort value. Both arguments must be non-null, because the !! throws
     * otherwise.
     */
    class TabComparator : Comparator<HomeTabBean> {
        override fun compare(homeTabBean1: HomeTabBean?, homeTabBean2: HomeTabBean?): Int {
            return compareTabs(homeTabBean1!!, homeTabBean2!!)
        }

        fun compareTabs(item1: HomeTabBean, item2: HomeTabBean): Int {
            // For example, sort 3 against sort 5 returns -2, so the first tab comes first. Equal
            // values return 0, and Collections.sort is stable, so such tabs keep their resource
            // order. Values near the Int limits can overflow the subtraction and flip the order.
            return when (item1.getSort() != item2.getSort()) {
                true -> item1.getSort() - item2.getSort()
                false -> 0
            }
        }
    }

    companion object {
        /**
         * Used as the log tag in updateUserInfo. It reads BaseLazyFragment.TAG each time it is
         * accessed.
         */
        val fragmentTag: String
            get() = BaseLazyFragment.TAG
    }
}
