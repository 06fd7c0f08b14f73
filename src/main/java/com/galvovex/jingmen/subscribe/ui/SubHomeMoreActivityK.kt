/*
 * Shows the recommended subscription columns for one channel id (cid) in a list, and lets the user
 * follow or unfollow a column from it. The SubListPresenter loads the recommendation JSON into
 * getRecSubColumns, which rebuilds dataList, the string maps the adapter draws. A follow request
 * arrives as a sticky SubAddEvent that stores selectId and type; when this screen is resumed and
 * the user is logged in, subColFollow sends it through SubFollowPresenter. On success it posts
 * SubFolStateEvent, which flips the "state" entry of the row matching selectId. clickState blocks
 * a second request until the callback of the first has run.
 */
package com.galvovex.jingmen.subscribe.ui

import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.NewsListBaseActivity
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity
import com.galvovex.jingmen.subscribe.adapter.SubExpListAdapter
import com.galvovex.jingmen.subscribe.view.MySubView
import com.galvovex.jingmen.subscribe.view.RecSubColView
import com.galvovex.jingmen.subscribe.view.SubFollowView
import com.galvovex.jingmen.subscribe.bean.FolSubscribeBean
import com.galvovex.jingmen.subscribe.bean.RecSubscribeBean
import com.galvovex.jingmen.subscribe.presenter.SubFollowPresenter
import com.galvovex.jingmen.subscribe.presenter.SubListPresenter
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.ToastUtil
import com.igexin.sdk.PushManager

import kotlinx.android.synthetic.main.fragment_sub_recommend.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubHomeMoreActivityK: NewsListBaseActivity(), NewsListBaseActivity.OnRefreshLoadListener,MySubView,RecSubColView,SubFollowView {

    /**
     * Created in initData, or again in subFreshRecBackState if it is still null; it delivers
     * results back through the MySubView and RecSubColView callbacks of this activity.
     */
    var subListImlK: SubListPresenter? = null
    /**
     * Stays null until a SubAddEvent is handled while logged in, so subColFollow does nothing
     * before that.
     */
    var subFollowImlK: SubFollowPresenter?=null

    var mRecSubBean = RecSubscribeBean()
    var subFolBean = FolSubscribeBean()
    var mRecColData = ArrayList<RecSubscribeBean.RecSubColsBean>()
    /**
     * Each map holds the string keys id, url, name, state and context; state is the text "true" or
     * "false", and subFreshRecState toggles it.
     */
    var dataList = ArrayList<HashMap<String, String>>()//推荐
    var adapter: SubExpListAdapter? = null

    var uid = ""
    var cid = ""
    var selectId = ""
    /**
     * "1" means follow and "0" means unfollow; subHomeMoreAddEV sets it from the event before each
     * request.
     */
    var type = "1"
    var isAdd = false
    /**
     * False while a follow request is in flight; only the request callbacks set it back to true.
     */
    var clickState = true
    /**
     * Set once any follow succeeds, so that onDestroy asks other screens to reload.
     */
    var isSubFol = false
    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun readArguments(bundle: Bundle?) {
        // If the bundle or the key is missing, toString() on null gives the text "null", and that
        // text is then sent as the cid.
        cid = bundle?.getString("cid").toString()
    }
    override fun isSwipeBackEnabled(): Boolean {
        return true
    }
    override fun getTitleText(): String {
        return resources.getString(R.string.subscribe_recommend)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun hasCustomToolbar(): Boolean = false
    override fun isRefreshEnabled(): Boolean {
        return true
    }
    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun initView() {
        // Every handler below is sticky, so registering here also delivers at once the most recent
        // sticky-posted event of each subscribed type.
        EventBus.getDefault().register(this)
        setSwipeBackEnable(true)
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // A themeGray of 1 selects the fixed grey; any other value parses themeColor as a
            // colour string.
            if (themeData.themeGray == 1) {
                window.statusBarColor = mContext.resources.getColor(
                    R.color.one_key_grey
                )
            } else {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }

        // Of the shared layout, this screen shows only the title bar and the list, hiding the
        // inline recommendation block and the bottom bar.
        sub_recommend_title_lay.setVisibility(View.VISIBLE)
        sub_recommend_lay.setVisibility(View.GONE)//列表上面的推荐订阅布局
        sub_recommend_lv.setVisibility(View.VISIBLE)
        sub_recommend_bot_lay.setVisibility(View.GONE)
    }

    override fun initData() {
        // Without a logged-in account the uid is sent as an empty string.
        uid = if (accountInfo != null) (accountInfo!!.uid).toString() + "" else ""

        subListImlK = SubListPresenter(this, this)
        subListImlK?.loadRecSubColumns(cid, uid)
        adapter = SubExpListAdapter(dataList, this, this)
        sub_recommend_lv.adapter = adapter
        sub_recommend_lv.setNormalStyle()

        sub_recommend_tv.setOnClickListener {
            if (!ClickGuard.isFastClick()) {//过滤重复点击事件
                val intent = Intent()
                intent.putExtra("cid", cid)

                intent.setClass(this@SubHomeMoreActivityK,SubMoreActivity::class.java )
                startActivity(intent)
            }
        }
    }




    /**
     * 推荐订阅
     */
    override fun getRecSubColumns(json: String) {
        // An empty response is ignored, so the list keeps whatever rows it already had.
        if (json != "") {
            mRecSubBean = RecSubscribeBean.objectFromData(json)
            if (mRecSubBean != null) {
                if (mRecSubBean!!.isSuccess) {
                    mRecColData.clear()
                    // The list is replaced by the bean's own list rather than filled in place, so
                    // the earlier clear() only empties the previous list.
                    mRecColData = mRecSubBean!!.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
                    dataList.clear()
                    for (bean in mRecColData) {
                        val map = HashMap<String, String>()
                        // Every field is turned into text with a "" prefix, so a null value is
                        // stored as "null"; the isIsSubscribed boolean becomes "true" or "false".
                        map["id"] = "" + bean.columnID
                        map["url"] = "" + bean.imgUrl
                        map["name"] = "" + bean.columnName
                        map["state"] = "" + bean.isIsSubscribed
                        map["context"] = "" + bean.description
                        dataList.add(map)
                    }

                    val footerView = LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null)
                    val subFooterTv = footerView.findViewById<TextView>(R.id.sub_footer_tv)
                    if (themeData.themeGray == 1) {
                        subFooterTv.setTextColor(mContext.resources.getColor(R.color.one_key_grey))
                    } else {
                        subFooterTv.setTextColor(Color.parseColor(themeData.themeColor))
                    }
                    subFooterTv.setOnClickListener {
                        if (!ClickGuard.isFastClick()) {//过滤重复点击事件
                            val intent = Intent()
                            intent.putExtra("cid", cid)

                            intent.setClass(this@SubHomeMoreActivityK,SubMoreActivity::class.java )
                            startActivity(intent)
                        }
                    }
                    // The guard keeps a reload from adding a second footer. A new footer view is
                    // still inflated on every successful load.
                    if (sub_recommend_lv.footerViewsCount != 1) {
                        sub_recommend_lv.addFooterView(footerView)
                    }

                    adapter?.notifyDataSetChanged()
                } else {
                    if (mRecSubBean != null)
                        ToastUtil.show(applicationContext, "" + mRecSubBean!!.msg)
                }
            }
        }
    }

    /**
     * 订阅/取消订阅
     */
    fun subColFollow() {
        // The uid is read again here because the user may have logged in after initData ran.
        uid = if (accountInfo != null) (accountInfo!!.uid).toString() + "" else ""
        if (subFollowImlK != null) {
            val push = PushManager.getInstance()
            val application = ReaderApplication.getInstace()
            // The push client id goes with the follow request.
            val clientid = push.getClientid(application.applicationContext)
            subFollowImlK!!.followColumn(uid, selectId, type, clientid, object : RequestCallback<Any> {
                override fun onStart() {

                }
                override fun onFail(result: Any?) {
                    onFollowFail(result as String)
                }
                override fun onSuccess(result: Any?) {
                    onFollowSuccess(result as String?)
                }
                fun onFollowSuccess(result: String?) {
                    // A null or empty reply skips the events but still resets clickState below.
                    if (result != null &&result != ""){
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null) {
                            // Only the first entry of cids is looked at, because the loop breaks
                            // after it whether or not it succeeded.
                            for (bean in subFolBean!!.cids) {
                                if (bean.isSuccess) {
                                    isSubFol = true
                                    //发送订阅改变的通知 state, cid
                                    val event1 = EventMessages.SubscribeChangeEvent(true, bean.cid,subFolBean!!.type)
                                    EventBus.getDefault().post(event1)

                                    //发送订阅刷新状态通知
                                    val event2 = EventMessages.SubFolStateEvent(true)
                                    // This event reaches subFreshRecState in this activity, which
                                    // flips the row whose id equals selectId.
                                    EventBus.getDefault().post(event2)

                                    ToastUtil.show(applicationContext, "" + bean.msg)
                                }
                                break
                            }
                        }
                    }

                    clickState = true
                }
                fun onFollowFail(result: String) {
                    clickState = true
                    ToastUtil.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }


    override fun onMyGetBootom() {

    }

    override fun onMyRefresh() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    fun showException(msg: String?) {

    }

    override fun showError(msg: String?) {

    }

    override fun showNetError() {

    }
    override fun getMySubscribe(json: String) {

    }
    override fun onDestroy() {
        // When a follow succeeded, a RefreshEvent2 is posted before this screen unregisters.
        super.onDestroy()
        //刷新订阅界面
        if (isSubFol) {
            EventBus.getDefault().post(EventMessages.RefreshEvent2(true))
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * 订阅或取消订阅所选栏目
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subHomeMoreAddEV(subRecAddMessEvent: EventMessages.SubAddEvent) {
        isAdd = subRecAddMessEvent.subscribe
        selectId = subRecAddMessEvent.colsId
        LogUtil.log("====subRecAddEV===="+ subRecAddMessEvent.subscribe,"========"+ subRecAddMessEvent.colsId)
        // Example: an event with subscribe = true and colsId = "12" leaves selectId = "12" and
        // type = "1".
        type = if (isAdd) "1" else "0"
        // Only the screen in front sends the request; the lists below keep the id for the state
        // event that follows.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        if (readApp!!.isLogins) {
            subFollowImlK = SubFollowPresenter(this)
            // A click that arrives while a request is still pending is dropped. Its id and type
            // still overwrite selectId and type.
            if (clickState) {
                subColFollow()
                clickState = false
            }
        } else {
            // When logged out, no request is sent: the login screen opens and a prompt is shown.
            val intent = Intent()
            intent.setClass(this@SubHomeMoreActivityK, NewLoginActivity::class.java)
            startActivity(intent)

            ToastUtil.show(applicationContext, resources.getString(R.string.please_login))
        }
    }

    /**
     * 刷新推荐状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecState(event: EventMessages.SubFolStateEvent) {
        val refresh = event.state
        LogUtil.log("====subFreshRecState====", "====SubHomeMoreActivityK====" + event.state)
        if (refresh) {
            //更新推荐栏点击状态
            for (map in dataList) {
                if (map["id"] == selectId) {
                    // This toggles rather than sets the value: "true" becomes "false", and
                    // anything else, including "null", becomes "true". Every row with a matching
                    // id is flipped.
                    map["state"] = if (map["state"] == "true") "false" else "true"
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }
    /**
     * 刷新推荐列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecBackState(event: EventMessages.RefreshEvent2) {
        val refresh = event.refresh
        LogUtil.log("====subFreshRecBackState====", "====SubHomeMoreActivityK====" + event.refresh)
        if (refresh) {
            // The uid and cid are read again, then the recommendation list is fetched anew; the
            // result lands in getRecSubColumns.
            uid = if (accountInfo != null) (accountInfo!!.uid).toString() + "" else ""
            if (subListImlK == null) {
                subListImlK = SubListPresenter(this, this)
            }
            subListImlK?.loadRecSubColumns(cid, uid)
        }
    }



}
