/*
 * Shows, in a full-screen popup over a dark backdrop, the paged list of users tied to one article
 * id, aid. The init block inflates the layout and wires the close controls and the tap-above-panel
 * dismiss. It also sets up the adapter over dataList and the presenter, and asks for page 0 at
 * once. Refresh and reach-bottom events from the list view go to onRefresh2 and onGetBottom2,
 * which set isRefresh, isGetBootom and pageNum before the next request. getArticalPayUserListView
 * reads those flags to replace or append rows, toggles the footer, then resets both flags.
 */
package com.galvovex.jingmen.pay.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.pay.PayCommentBean
import com.galvovex.jingmen.pay.adapter.UserListAdapter
import com.galvovex.jingmen.pay.view.ArticalPayUserListView
import com.galvovex.jingmen.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.NetworkUtil
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.widget.FooterView
import com.galvovex.jingmen.widget.ListViewOfNews

/**
 * Building the popup already sends the first request for aid.
 */
class PayUserListPopupWindow(context: Context?, pageIndex: Int, aid: String): PopupWindow(), ArticalPayUserListView {
    private var context: Context? = null
    private var aid = ""

    /**
     * Zero-based page sent as text. It is reset to 0 on refresh and raised by 1 before each bottom
     * load.
     */
    private var pageNum = 0
    /**
     * Set by onRefresh2 and onGetBottom2 and cleared after each reply, so they describe only the
     * latest request.
     */
    private var isRefresh = false
    private var isGetBootom = false

    private var delLayout: LinearLayout? = null
    private var closeIcon: ImageView? = null
    private var listView: ListViewOfNews? = null
    private var footerView: FooterView? = null

    private var payBean: PayCommentBean? = null
    val view: View

    private var adapter: UserListAdapter? = null

    /**
     * The adapter's backing list, cleared and appended in place so the adapter keeps seeing it.
     */
    private var dataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()

    private var presenter: ArticalPayUserListPresenter? = null

    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData


    init {
        // A null context throws here, since the layout cannot be inflated without one.
        this.context = context!!
        view = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null)
        delLayout = view.findViewById(R.id.pay_user_list_del_lay) as LinearLayout
        closeIcon = view.findViewById(R.id.pay_user_list_iv) as ImageView
        listView = view.findViewById(R.id.pay_user_list_lv) as ListViewOfNews
        this.aid = aid

        if (themeData.themeGray == 1){
            listView?.setLoadingColor(context.resources.getColor(R.color.one_key_grey))
        } else {
            listView?.setLoadingColor(Color.parseColor(themeData.themeColor))
        }

        closeIcon?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }
        })
        delLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }
        })


        // The popup is neither outside-touchable nor focusable. Dismissal is left to the close
        // icon, the delete layout and the touch listener below.
        setOutsideTouchable(false)
        // Dismiss when the touch is released above the list panel
        view.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // event.y is measured from the root view's top and compared with the panel's top.
                // With the panel at 600 px, a release at y 400 dismisses the popup and one at 700
                // does not. Returning false leaves the event unconsumed.
                val height = this@PayUserListPopupWindow.view.findViewById(R.id.pay_user_list_lay) as LinearLayout
                val top = height.top
                val y = event.y
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss()
                    }
                }
                return false
            }
        })

        this.payBean = PayCommentBean()
        adapter = UserListAdapter(dataList, context)
        listView?.adapter = adapter
        presenter = ArticalPayUserListPresenter(this)
        presenter?.loadArticalPayUserList(aid, pageNum.toString() + "")

        listView?.setOnRefreshListener(object : ListViewOfNews.OnRefreshListener{
            override fun onRefresh() {
                onRefresh2()
            }
        })

        listView?.setOnGetBottomListener(object : ListViewOfNews.OnGetBottomListener{
            override fun onGetBottom() {
                onGetBottom2()
            }
        })

        contentView = view
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.MATCH_PARENT
        isFocusable = false
        // Semi-transparent black backdrop
        setBackgroundDrawable(ColorDrawable(0xB0000000.toInt()))
        animationStyle = R.style.my_pop_anim

    }

    /**
     * Rows are replaced on a refresh reply and appended otherwise. A successful but empty refresh
     * empties the list, while an empty bottom page keeps the rows. A null or failed reply just
     * hides the footer.
     */
    override fun getArticalPayUserListView(payCommentBean: PayCommentBean?) {
        if (payCommentBean != null) {
            if (payCommentBean.isSuccess && payCommentBean.list != null && payCommentBean.list.size > 0) {
                if (isRefresh) {
                    if (dataList == null) {
                        dataList = ArrayList()
                    } else {
                        dataList?.clear()
                    }
                }

                if (isGetBootom && dataList == null) {
                    dataList = ArrayList()
                }
                dataList?.addAll(payCommentBean.list)
                adapter?.notifyDataSetChanged()

                // A full page of 10 items means more may follow
                if (payCommentBean.list.size < 10) {
                    // Four rows hide the footer; ten rows show it so another bottom load can
                    // follow.
                    setFooterVisible(false)
                } else {
                    setFooterVisible(true)
                }

            } else {
                if (payCommentBean.isSuccess && isRefresh) {
                    dataList?.clear()
                    adapter?.notifyDataSetChanged()
                }
                setFooterVisible(false)
            }
        } else {
            setFooterVisible(false)
        }
        // The refresh spinner is stopped only for a refresh reply. Both flags are then
        // reset after every reply.
        if (isRefresh) {
            listView?.onRefreshComplete()
        }
        isRefresh = false
        isGetBootom = false
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showNetError() {}

    override fun showError(msg: String?) {}

    /**
     * The footer view is built once and reused. It is added only while the list's footer count is
     * not 1, which keeps it from being added twice. Hiding it removes it from the list.
     */
    fun setFooterVisible(visible: Boolean) {
        if (listView != null) {
            if (visible) {
                if (footerView == null) {
                    footerView = FooterView(context)
                }
                footerView?.setTextView(context?.resources!!.getString(R.string.newslist_more_loading_text))
                footerView?.gravity = Gravity.CENTER
                footerView?.setTextView(context?.resources!!.getString(R.string.newslist_more_loading_text))
                if (listView?.footerViewsCount != 1) {
                    listView?.addFooterView(footerView)
                }
            } else {
                listView?.removeFooterView(footerView)
            }
        }
    }

    fun onRefresh2() {
        LogUtil.log("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        // Offline no reply will arrive, so the spinner is stopped here and the flags are left as
        // they were.
        if (NetworkUtil.checkNet(context)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            presenter?.loadArticalPayUserList(aid, pageNum.toString() + "")
        } else {
            ToastUtil.showToast(ReaderApplication.applicationContext, context?.resources!!.getString(R.string.network_error))
            listView?.onRefreshComplete()
        }
    }

    fun onGetBottom2() {
        LogUtil.log("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")

        if (NetworkUtil.checkNet(context)) {
            isRefresh = false
            isGetBootom = true
            // Advanced before the request so the reply appends the next page. Offline it stays
            // put.
            pageNum++
            presenter?.loadArticalPayUserList(aid, pageNum.toString() + "")
        } else {
            ToastUtil.showToast(ReaderApplication.applicationContext, context?.resources!!.getString(R.string.network_error))
            // Offline, the footer is hidden so the list stops offering more rows.
            setFooterVisible(false)
        }
    }


}
