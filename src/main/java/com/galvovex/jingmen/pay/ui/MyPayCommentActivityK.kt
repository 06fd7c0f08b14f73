/*
 * Shows the signed-in account's paid-comment list page by page in a list view tinted by the app
 * theme. initData builds the adapter over payDataList, creates the presenter and asks for page 0.
 * The presenter answers through getMyPayListView, which merges the page into payDataList and
 * toggles the load-more footer. Pull-to-refresh and reach-bottom arrive in onMyRefresh and
 * onMyGetBootom. They set the inherited isRefresh and isGetBootom flags and pageNum before
 * requesting again, so the reply handler knows whether to replace or append rows.
 */
package com.galvovex.jingmen.pay.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.NewsListBaseActivity
import com.galvovex.jingmen.pay.PayCommentBean
import com.galvovex.jingmen.pay.adapter.MyPayListAdapter
import com.galvovex.jingmen.pay.view.MyPayListView
import com.galvovex.jingmen.pay.presenter.MyPayListPresenter
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.NetworkUtil
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.widget.ListViewOfNews

class MyPayCommentActivityK: NewsListBaseActivity(), MyPayListView, NewsListBaseActivity.OnRefreshLoadListener {

    var myPayListPresenterImlK: MyPayListPresenter? = null

    /**
     * Zero-based page index sent to the presenter as text. Refresh resets it to 0 and each bottom
     * load adds 1, so two bottom loads after a refresh request "2".
     */
    var pageNum = 0
    var payBean: PayCommentBean? = null

    var myPayListAdapterK: MyPayListAdapter? = null

    /**
     * The adapter is built on this list in initData. Reply handling clears and appends it in
     * place, then notifies the adapter.
     */
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()

    var uid = ""

    /**
     * Theme settings come from casting the application context. themeGray 1 selects the grey
     * palette; otherwise themeColor is parsed as a colour string, and Color.parseColor throws on
     * text it cannot read.
     */
    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun isToolbarEnabled(): Boolean {
        return true
    }

     fun isFooterEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_my_pay_comment

    override fun hasCustomToolbar(): Boolean = false

    override fun initView() {}


    override fun initData() {
        // The uid is read once here and kept in string form for every later request.
        var account = accountInfo
        uid = "" + account.uid
        payBean = PayCommentBean()

        if (themeData.themeGray == 1){
            findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).setLoadingColor(Color.parseColor(themeData.themeColor))
        }

        myPayListAdapterK = MyPayListAdapter(payDataList, this)
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).adapter = myPayListAdapterK
        myPayListPresenterImlK = MyPayListPresenter(this)
        // Requests page 0 right away; the reply lands in getMyPayListView.
        myPayListPresenterImlK?.loadMyPayList(uid, pageNum.toString() + "")
        // Registers the list view with the base class, passing this activity, which implements its
        // OnRefreshLoadListener.
        super.setListView(findViewById<ListViewOfNews>(R.id.my_pay_comment_lv),this)
        LogUtil.log("=====uid======", accountInfo.uid.toString() + "")

    }


    /**
     * A non-empty successful page replaces the rows when isRefresh is set and appends them
     * otherwise, then shows the list. A failed or empty page only hides the footer, so rows
     * already shown stay put. Neither flag is changed here.
     */
    override fun getMyPayListView(payCommentBean: PayCommentBean?) {

        if (payCommentBean != null) {
            if (payCommentBean.isSuccess && payCommentBean.list != null && payCommentBean.list.size > 0) {
                // Clearing only on a refresh reply keeps earlier pages when a bottom load appends.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList?.clear()
                    }
                }

                if (isGetBootom && payDataList == null) {
                    payDataList = ArrayList()
                }
                payDataList?.addAll(payCommentBean.list)
                myPayListAdapterK?.notifyDataSetChanged()
                findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).setVisibility(View.VISIBLE)

                // A full page of 10 items means more may follow
                if (payCommentBean.list.size < 10) {
                    // A page of 7 hides the footer. A page of exactly 10 keeps it, even if the
                    // next page turns out empty.
                    addFootViewForListView(false)
                } else {
                    addFootViewForListView(true)
                }

            } else {
                addFootViewForListView(false)
            }
        } else {
            // A null reply with nothing yet shown hides the list so the no-data image shows through. Under the grey
            // theme, saturation 0 turns that image greyscale.
            if (payDataList.isNullOrEmpty()) findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).setVisibility(View.GONE)
            if (themeData.themeGray == 1){
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val m = ColorMatrixColorFilter(cm)
                findViewById<ImageView>(R.id.my_pay_comment_no_data_iv).setColorFilter(m)
            }

        }
    }



    override fun getTitleText(): String {
        return resources.getString(R.string.interaction_my_pay)
    }

    /**
     * On API 21 and above, the translucent-status flag is added and cleared again, leaving it off.
     * The window then draws its own status bar background in the grey or theme colour.
     */
    override fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeData.themeGray == 1){
                window.statusBarColor = mContext.getResources().getColor(R.color.one_key_grey)
            } else {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }
        setSwipeBackEnable(true)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showNetError() {}

    fun showException(msg: String?) {}

    override fun showError(msg: String?) {}

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    /**
     * The footer is hidden and the refresh indicator stopped at once, before any reply;
     * getMyPayListView adds the footer back if the new first page is full. Offline, only a toast
     * is shown and the flags and page stay unchanged.
     */
    override fun onMyRefresh() {
        if (NetworkUtil.checkNet(mContext)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            myPayListPresenterImlK?.loadMyPayList(uid, pageNum.toString() + "")
        } else
            ToastUtil.showToast(applicationContext, resources.getString(R.string.network_error))

        addFootViewForListView(false)
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv).onRefreshComplete()
    }

    override fun onMyGetBootom() {
        if (NetworkUtil.checkNet(mContext)) {
            isRefresh = false
            isGetBootom = true
            // The page advances before the request, so the reply appends page pageNum to the rows.
            pageNum++
            myPayListPresenterImlK?.loadMyPayList(uid, pageNum.toString() + "")
        } else {
            // Offline, the footer is hidden and pageNum stays where it was.
            ToastUtil.showToast(applicationContext, resources.getString(R.string.network_error))
            addFootViewForListView(false)
        }
    }




}
