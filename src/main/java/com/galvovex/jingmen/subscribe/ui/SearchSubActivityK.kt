/*
 * Searches the subscribable columns of the category id passed in the arguments, and lets the user
 * follow or unfollow the results. A query comes from the keyboard search action, the search icon
 * or a sticky refresh event. It goes to SubSearchPresenter, and the reply arrives in
 * searchSubColumnsView, which turns it into the string maps in dataList that back the list
 * adapter. Follow toggles arrive as sticky SubAddEvent messages: the handler records selectId and
 * type and checks login and phone binding, then subColFollow sends the request, and a success
 * posts SubFolStateEvent, which flips that row's state. EventBus registration in initStatusBar is
 * paired with unregistration in onDestroy.
 */
package com.galvovex.jingmen.subscribe.ui

import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2
import com.galvovex.jingmen.subscribe.adapter.SubExpListAdapter
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean
import com.galvovex.jingmen.subscribe.bean.SearchSubscribeBean
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter
import com.galvovex.jingmen.subscribe.presenter.SubSearchPresenter
import com.galvovex.jingmen.subscribe.view.SubFollowView
import com.galvovex.jingmen.subscribe.view.SubSearchView
import com.galvovex.jingmen.util.KeyboardHelper
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.util.ToastUtil
import com.igexin.sdk.PushManager
import kotlinx.android.synthetic.main.fragment_sub_more.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSubActivityK : BaseActivity(), TextView.OnEditorActionListener, SubSearchView, SubFollowView {

    var uid = ""
    /**
     * Set to true after a successful follow response; onDestroy reads it to decide whether to post
     * a sticky RefreshEvent2.
     */
    var isSubFol = false
    var isAdd: Boolean = false
    /**
     * Category id from the arguments; a search is sent only when it is non-null and non-empty.
     */
    var cid: String? = ""
    /**
     * selectId and type are written by subRecAddEV and read by subColFollow and subFreshRecState;
     * type is "1" to subscribe and "0" to unsubscribe.
     */
    var selectId = ""
    var type = "1"
    /**
     * subRecAddEV sends a follow request only while this is true and then sets it to false;
     * onFail, or onSuccess with a non-empty body, sets it back to true, so further toggles are
     * ignored while a request is pending.
     */
    var clickState = true

    var softInputManager: KeyboardHelper? = null

    /**
     * Each row holds the keys id, url, name, context and state, with state stored as the text
     * "true" or "false"; the adapter holds this same list, so any change needs
     * notifyDataSetChanged.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var subSearchImlK: SubSearchPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    var adapter: SubExpListAdapter? = null // 搜索结果适配器
    var subSearchBean: SearchSubscribeBean = SearchSubscribeBean()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()

    /**
     * When themeGray is 1, this screen uses a grey status bar and a desaturated error image.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initStatusBar() {
        // Every handler below is sticky, so EventBus hands each of them the last matching sticky
        // event as soon as this call registers the activity.
        EventBus.getDefault().register(this)
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Adding and then clearing the translucent flag leaves it off;
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets statusBarColor take effect.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (themeData.themeGray == 1) {
                    window.statusBarColor = mContext.resources.getColor(R.color.one_key_grey)
                } else {
                    // Color.parseColor throws IllegalArgumentException if themeColor is not a
                    // colour string it can parse.
                    window.statusBarColor = (Color.parseColor(themeData.themeColor))
                }
            }
        }

    }

    override fun initData() {
        // With no account, uid is the empty string and searches are sent with it.
        uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""

        softInputManager = KeyboardHelper.create(sub_more_search_tv)
        sub_more_search_tv.setOnEditorActionListener(this)
        sub_more_search_tv.performClick()

        sub_more_search_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the field hides the error layout left by an earlier empty or failed
                // search.
                layout_error.visibility = View.GONE
            }
        })

        subSearchImlK = SubSearchPresenter(this)
        // The adapter gets the same dataList instance, so filling or clearing it here and then
        // notifying updates the rows.
        adapter = SubExpListAdapter(dataList, this, this)
        sub_more_lv.adapter = adapter

        // 点击搜索按钮，发起搜索网络请求
        sub_more_search_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (softInputManager != null && softInputManager != null) {
                    softInputManager!!.hideSoftInput()
                }
                // This search path matches the keyboard one, but it does not clear the old rows
                // before the request.
                if (sub_more_search_tv.text.toString() != "" && cid != null
                    && !cid.equals("")
                ) {
                    subSearchImlK?.searchSubColumns(
                        cid!!,
                        uid, sub_more_search_tv.text.toString()
                    )
                }
            }
        })
    }

    override fun readArguments(bundle: Bundle?) {
        // If the bundle or the key is missing, cid is null and every search is skipped.
        cid = bundle?.getString("cid")
    }

    override fun hasCustomToolbar(): Boolean {
        if (softInputManager != null && softInputManager != null) {
            softInputManager!!.hideSoftInput()
        }
        return true
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_search_title)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isSubFol) {
            EventBus.getDefault().postSticky(EventMessages.RefreshEvent2(true))
        }
        EventBus.getDefault().unregister(this)
    }

    /** 订阅操作或退订操作 */
    fun subColFollow() {
        uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""
        // The request carries uid, selectId, type and the push client id of the application
        // context.
        subFollowImlK?.followColumn(uid, selectId, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
            object : RequestCallback<String> {
                override fun onSuccess(t: String?) {
                    if (!t.isNullOrEmpty() && t != "") {
                        subFolBean = FolSubscribeBean.objectFromData(t)
                        if (subFolBean != null) {
                            if (subFolBean != null) {
                                // Only the first entry of cids is examined, because the break runs
                                // whether or not that entry succeeded.
                                for (bean in subFolBean.cids) {
                                    if (bean.isSuccess()) {
                                        isSubFol = true
                                        // The event is posted sticky; subFreshRecState in this
                                        // class receives it and flips the matching row.
                                        EventBus.getDefault().postSticky(EventMessages.SubFolStateEvent(true))
                                    }
                                    break
                                }
                            }
                        }
                        clickState = true
                    }
                }

                override fun onFail(t: String) {
                    clickState = true
                    ToastUtil.show(
                        applicationContext,
                        resources.getString(R.string.sub_dy_fail)
                    )
                }

                override fun onStart() {
                }

            })
    }

    /**
     * Only IME_ACTION_SEARCH is consumed (returns true); any other action returns false and is
     * left to default handling.
     */
    override fun onEditorAction(v: TextView?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            if (dataList != null) {
                // The list is emptied here and the adapter is refreshed at once; new rows arrive
                // in searchSubColumnsView.
                dataList.clear()
                if (adapter != null) adapter!!.notifyDataSetChanged()
            }
            if (softInputManager != null && softInputManager != null) {
                softInputManager!!.hideSoftInput()
            }
            if (sub_more_search_tv.text.toString() != "" && cid != null
                && !cid.equals("")
            ) {
                subSearchImlK?.searchSubColumns(
                    cid!!,
                    uid, sub_more_search_tv.text.toString()
                )
            }
            return true
        }
        return false
    }

    /** 订阅或退订某个栏目 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecAddEV(subRecAddMessEvent: EventMessages.SubAddEvent) {
        // Example: subscribe=true and colsId="12" give selectId "12" and type "1"; subscribe=false
        // gives type "0".
        isAdd = subRecAddMessEvent.subscribe
        selectId = subRecAddMessEvent.colsId

        LogUtil.log(
            "====subRecAddEV====" + subRecAddMessEvent.subscribe,
            "========" + subRecAddMessEvent.colsId
        )
        type = if (isAdd) "1" else "0"
        // Only the screen in front sends the request; the lists below keep the id for the state
        // event that follows.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        // A user who is not logged in is sent to the login screen. A logged-in user with uType
        // above 0 and an empty mobile is sent to phone binding when the isMustBingPhone string
        // resource is "1". All other logged-in users go on to the request.
        if (readApp.isLogins) {
            // 用户登录后有手机号-----可以订阅
            if (getAccountInfo() != null && getAccountInfo()!!.getuType() > 0
                && StringUtils.isEmpty(getAccountInfo()!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1"
            ) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("isBingPhone", true)
                bundle.putBoolean("isChangePhone", false)
                intent.putExtras(bundle)
                intent.setClass(mContext, NewRegisterActivity2::class.java)
                startActivity(intent)
                ToastUtil.show(
                    applicationContext,
                    resources.getString(R.string.please_bing_phone_msg)
                )
            } else {
                // A new follow presenter is built for each accepted toggle before the request is
                // sent.
                subFollowImlK = SubFollowPresenter(this)
                if (clickState) {
                    subColFollow()
                    clickState = false
                }
            }
        } else {
            // 用户未登陆
            val intent = Intent()
            intent.setClass(this, NewLoginActivity::class.java)
            startActivity(intent)
            ToastUtil.show(
                applicationContext,
                resources.getString(R.string.please_login)
            )

        }
    }

    /** 搜索订阅----订阅或退订成功 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecState(event: EventMessages.SubFolStateEvent) {
        LogUtil.log("====subFreshRecState====", "====SearchSubActivityK====" + event.state)
        // Events whose state is false are ignored, so the rows are left unchanged.
        if (event.state) {
            // 搜索中订阅-----变更数据状态
            for (map in dataList) {
                if (map.get("id") == selectId) {
                    val state = map.get("state")
                    // Each row whose id matches selectId flips: "true" becomes "false", and any
                    // other value, including a missing one, becomes "true". Example: a row with
                    // state "false" ends as "true".
                    map.put("state", if (state == "true") "false" else "true")
                }
            }
            // 刷新数据
            if (adapter != null) adapter!!.notifyDataSetChanged()
        }
    }

    /** 搜索返回订阅刷新 */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecBackState(event: EventMessages.RefreshEvent2) {
        LogUtil.log("====subFreshRecBackState====", "====SearchSubActivityK====" + event.refresh)
        if (event.refresh) {
            // uid is read again, so the search uses whichever account is logged in at the time of
            // the event.
            uid = if (getAccountInfo() != null) getAccountInfo()!!.uid.toString() + "" else ""

            // The presenter is created here if it is missing, so this handler works whether or not
            // initData has run yet.
            if (subSearchImlK == null) {
                subSearchImlK = SubSearchPresenter(this)
            }
            if (sub_more_search_tv.text.toString() != "" && cid != null
                && !cid.equals("")
            ) {
                subSearchImlK?.searchSubColumns(
                    cid!!,
                    uid, sub_more_search_tv.text.toString()
                )
            }
        }
    }

    /**
     * The loading and error callbacks below do nothing; all search feedback is shown by
     * searchSubColumnsView.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    override fun showError(msg: String?) {
    }

    fun showException(msg: String?) {
    }

    /** 搜索订阅 */
    override fun searchSubColumnsView(str: String) {
        // Four outcomes: an empty reply shows sub_no_data; a parsed reply that is not a success
        // shows sub_search_no_data and the server msg; a success with no columns shows the error
        // layout with a fixed toast; a success with columns shows the list.
        if (str != "") {
            subSearchBean = SearchSubscribeBean.objectFromData(str)
            if (subSearchBean != null) {
                if (subSearchBean.isSuccess()) {
                    // 接口数据请求成功
                    if (dataList != null) dataList.clear()
                    if (subSearchBean.subCols != null && subSearchBean.subCols.size > 0) {
                        for (bean in subSearchBean.subCols) {
                            val map = HashMap<String, String>()
                            // A null field becomes the text "null" through toString or the string
                            // concatenation; for example, a null description is stored as "null".
                            map.put("id", bean.columnID.toString() + "")
                            map.put("url", bean.imgUrl.toString() + "")
                            map.put("name", bean.columnName.toString() + "")
                            map.put("context", bean.description + "")
                            map.put("state", bean.isIsSubscribed.toString() + "")
                            dataList.add(map)
                        }
                        // 刷新数据
                        if (adapter != null) adapter!!.notifyDataSetChanged()

                        layout_error.visibility = View.GONE
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.VISIBLE
                    } else {
                        layout_error.visibility = View.VISIBLE
                        val matrix = ColorMatrix()
                        // Saturation 0 renders the error image in grayscale; the filter is applied
                        // only in the gray theme.
                        matrix.setSaturation(0f) // 设置饱和度
                        if (themeData.themeGray == 1) {
                            view_error_iv.colorFilter = ColorMatrixColorFilter(matrix)
                        }
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.GONE
                        ToastUtil.show(
                            applicationContext,
                            "暂无相关订阅号信息!"
                        )
                    }
                } else {
                    layout_error.visibility = View.VISIBLE
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f) // 设置饱和度
                    if (themeData.themeGray == 1) {
                        view_error_iv.colorFilter = ColorMatrixColorFilter(matrix)
                    }
                    view_error_tv.setText(resources.getString(R.string.sub_search_no_data))

                    sub_more_sort_lay.visibility = View.GONE
                    sub_more_lv.visibility = View.GONE
                    ToastUtil.show(
                        applicationContext,
                        subSearchBean.msg
                    )
                }
            }
        } else {
            layout_error.visibility = View.VISIBLE
            val matrix = ColorMatrix()
            matrix.setSaturation(0f) // 设置饱和度
            if (themeData.themeGray == 1) {
                view_error_iv.colorFilter = ColorMatrixColorFilter(matrix)
            }
            view_error_tv.setText(resources.getString(R.string.sub_no_data))

            sub_more_sort_lay.visibility = View.GONE
            sub_more_lv.visibility = View.GONE
            ToastUtil.show(
                applicationContext,
                "暂无相关订阅号信息!"
            )
        }
    }
}
