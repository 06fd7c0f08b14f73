/*
 * Lists the signed-in user's subscriptions and loads them one page at a time through
 * MySubPresenter. The presenter calls back getMySubscribe with a raw string, which is parsed into
 * MySubscribeBean. Each column in it becomes a string map added to dataList, the list the adapter
 * shares, and the adapter is then notified. Pull-to-refresh sets pageNum back to 0 and marks the
 * next response to replace the list, while load-more asks for the current pageNum, which goes up
 * after each non-empty page. A sticky RefreshEvent2 on EventBus also starts a refresh; the screen
 * registers in initStatusBar and unregisters in onDestroy.
 */
package com.galvovex.jingmen.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.NewsListBaseActivity
import com.galvovex.jingmen.common.EventMessages
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.subscribe.adapter.SubMyListAdapterK
import com.galvovex.jingmen.subscribe.view.MySubView
import com.galvovex.jingmen.subscribe.bean.MySubscribeBean
import com.galvovex.jingmen.subscribe.presenter.MySubPresenter
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.widget.ListViewOfNews
import com.galvovex.jingmen.widget.TypefaceTextView
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader

import java.text.SimpleDateFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySubActivityK : NewsListBaseActivity(), NewsListBaseActivity.OnRefreshLoadListener, MySubView {

    var subMyPreImlK: MySubPresenter? = null
    var adapter: SubMyListAdapterK? = null
    /**
     * Set by onMyRefresh and cleared after a non-empty page, this flag tells getMySubscribe to
     * clear the old rows before adding new ones.
     */
    var isMyRefresh: Boolean = false
    var isGetMore: Boolean = false
    /**
     * The next page to request. After page 0 comes back with rows it becomes 1, so the next
     * load-more asks for "1".
     */
    var pageNum: Int = 0
    /**
     * This is set only in initStatusBar and only on Lollipop or later; otherwise it stays 0.
     * initData uses it for the button text, the button border and the list's loading color.
     */
    var dialogColor: Int = 0
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    var subMyBean: MySubscribeBean = MySubscribeBean()
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * Left empty when there is no account, and the empty value is still sent with each request.
     */
    var uid: String = ""
    var cid: String = ""

    override fun initStatusBar() {
        setSwipeBackEnable(true)
        // Because the subscription is sticky, a RefreshEvent2 that was posted earlier is delivered
        // as soon as this registration runs.
        EventBus.getDefault().register(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // Adding and then clearing the flag leaves the status bar opaque.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // A themeGray of 1 uses grey and 0 uses the theme's color string; any other value
            // falls back to the default theme color. Color.parseColor throws if the string is not
            // a valid color.
            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
    }

    override fun initData() {
        val strUid = if(accountInfo != null) accountInfo!!.uid.toString() + "" else ""
        uid = strUid
        val listView: ListViewOfNews = findViewById(R.id.sub_my_lv)
        this.setListView(listView, this)
        subMyPreImlK = MySubPresenter(this)
        // Only the request is sent here; the rows arrive later through getMySubscribe.
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), "0")
        // The adapter gets the same dataList object, so later changes to dataList show up after
        // notifyDataSetChanged.
        adapter = SubMyListAdapterK(dataList, this, this@MySubActivityK)

        val news: ListViewOfNews = findViewById(R.id.sub_my_lv)
        news.adapter = adapter
        val listView2: ListViewOfNews = findViewById(R.id.sub_my_lv)
        listView2.onRefreshComplete()

        val btn: TypefaceTextView = findViewById(R.id.sub_my_tv)
        btn.setTextColor(dialogColor)

        var background: Drawable = btn.background
        // The cast throws unless the button's background is a GradientDrawable. The border is
        // drawn 1 pixel wide in the theme color.
        var gradientDrawable = background as GradientDrawable
        gradientDrawable.setStroke(1, dialogColor)

        val listView3: ListViewOfNews = findViewById(R.id.sub_my_lv)
        listView3.setLoadingColor(dialogColor)

        // Opens SubMoreActivity, passing on the cid this screen received.
        btn.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                val itMySub = Intent()
                itMySub.putExtra("cid",cid)
                itMySub.setClass(this@MySubActivityK, SubMoreActivity::class.java)
                startActivity(itMySub)
            }
        }

    }

    override fun readArguments(bundle: Bundle?) {
        // If the bundle or the key is missing, toString on null stores the text "null" in cid.
        cid = bundle?.getString("cid").toString()
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_my)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(info: String?) {
    }

    fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    /**
     * An empty string only updates the footer. Otherwise the bean is parsed, and on success its
     * rows are added, or the list is cleared first when this response answers a refresh; on
     * failure the server's message is shown as a toast.
     */
    override fun getMySubscribe(str: String) {
        if (!"".equals(str)) {
            subMyBean = MySubscribeBean.objectFromData(str)
            if (subMyBean != null) {
                if (subMyBean.isSuccess) {
                    // Clearing here instead of in onMyRefresh keeps the old rows on screen until
                    // the new data arrives.
                    if (isMyRefresh) {
                        dataList.clear()
                    }
                    if (subMyBean.getSublist() != null && subMyBean.getSublist().size > 0) {
                        // pageNum goes up only when a page has rows, so after an empty page the
                        // next load-more asks for the same page again.
                        pageNum++
                        for (con :MySubscribeBean.SublistBean in subMyBean.sublist){
                            val map =HashMap<String, String>()
                            map.put("id", con.columnID.toString() + "")
                            map.put("url", con.imgUrl.toString() + "")
                            map.put("name", con.columnName.toString() + "")
                            map.put("context",  con.lastetArTitle.toString() + "")
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            if (con.updateTime != null &&  con.updateTime != "") {
                                // The parse throws ParseException if updateTime is not in the
                                // "yyyy-MM-dd HH:mm:ss" format. friendlyTime turns the parsed date
                                // into the text shown in the row.
                                map.put("time",  ArrowRefreshHeader.friendlyTime( formatter.parse(con.updateTime)).toString()+"")
                            }else{
                                map.put("time", "")
                            }

                            dataList.add(map)
                        }
                        addFootViewForListView(dataList.size > 0)

                        findViewById<ListViewOfNews>(R.id.sub_my_lv).onRefreshComplete()
                        isMyRefresh = false
                        isGetMore = false
                    } else {
                        if (isMyRefresh) {
                            dataList.clear()
                        }
                        addFootViewForListView(false)
                    }
                } else {
                    if (isMyRefresh && dataList != null) {
                        dataList.clear()
                    }
                    ToastUtil.showToast(applicationContext, subMyBean?.getMsg())
                }
            }

        } else {
            addFootViewForListView(false)
        }
        // This call runs after the earlier footer calls and has the final say: the footer shows
        // only when there are more than 20 rows. For example, 21 rows shows it and 20 rows hides
        // it.
        if (dataList != null && dataList!!.size > 20) {
            addFootViewForListView(true, resources.getColor(R.color.white))
        } else {
            addFootViewForListView(false, resources.getColor(R.color.white))
        }
        adapter?.notifyDataSetChanged()
        // Runs on every path, so the refresh indicator stops whether the response held rows, an
        // error or nothing.
        findViewById<ListViewOfNews>(R.id.sub_my_lv).onRefreshComplete()
    }

    override fun onMyRefresh() {
        this.pageNum = 0
        isMyRefresh = true
        isGetMore = false

        LogUtil.verbose("=====onMyRefresh====", "=====pageNum====$pageNum")
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), "0")
    }

    override fun onMyGetBootom() {
        LogUtil.verbose("=====onMyGetBootom====", "=====pageNum====$pageNum")
        isMyRefresh = false
        isGetMore = true
        // The request uses the current pageNum, which the last non-empty response already moved
        // forward.
        subMyPreImlK?.loadMySubscribe(uid, pageNum.toString(), "0")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_my_list
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subMyRecState(event: EventMessages.RefreshEvent2) {
        LogUtil.verbose("====subMyRecState====", "====MySubActivityK====" + event.refresh)
        if (event.refresh) {
            onMyRefresh()
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun hasCustomToolbar(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

}
