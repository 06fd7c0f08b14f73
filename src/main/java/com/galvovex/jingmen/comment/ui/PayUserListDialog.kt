/*
 * Shows a bottom-anchored dialog with a paged list of users, filled by ArticalPayUserListPresenter
 * for one article id. The Builder inflates the layout and constructs the dialog, whose init
 * configures the window and list, wires the close handlers and requests page 0. Pull-to-refresh
 * and reach-bottom callbacks go to refresh and loadMore, which set the refreshing/loadingMore
 * flags and the page counter before each request. getArticalPayUserListView reads those flags to
 * decide whether to replace or append rows, then clears them. Closing plays a 300 ms slide-down on
 * the container before the dialog is really dismissed.
 */
package com.galvovex.jingmen.comment.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.pay.PayCommentBean
import com.galvovex.jingmen.pay.adapter.UserListAdapter
import com.galvovex.jingmen.pay.view.ArticalPayUserListView
import com.galvovex.jingmen.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.jingmen.util.DensityUtil2
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.NetworkUtil
import com.galvovex.jingmen.util.ToastUtil
import com.galvovex.jingmen.widget.FooterView
import com.galvovex.jingmen.widget.ListViewOfNews

/**
 * view is the inflated content root, dialogLayout the container inside it that the exit animation
 * moves, aid the article id sent with every request, and height the pixel height the list is sized
 * from.
 */
class PayUserListDialog(context: Context, view: LinearLayout, dialogLayout: LinearLayout, aid: String, height: Int) :
    Dialog(context, R.style.MyDialogStyle), ArticalPayUserListView {

    private var dialogContainer: LinearLayout? = null
    private var closeImage: ImageView? = null
    private var deleteLayout: LinearLayout? = null
    private var listView: ListViewOfNews? = null
    /**
     * Zero-based page index sent as a string; refresh resets it to 0 and loadMore increments it
     * before requesting.
     */
    private var page = 0
    private var articleId: String? = null
    private lateinit var themeData: ThemeData

    private var payCommentBean: PayCommentBean? = null
    private var presenter: ArticalPayUserListPresenter? = null
    private var adapter: UserListAdapter? = null
    /**
     * The adapter is constructed with this list instance, so rows change through clear and addAll
     * on it, followed by notifyDataSetChanged.
     */
    private var userList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    /**
     * Set by refresh or loadMore before a request and read by the response handler; both stay
     * false for the first load in setDialog.
     */
    private var refreshing = false
    private var loadingMore = false
    private var footerView: FooterView? = null

    init {
        // The application context must implement ThemeData, otherwise this cast throws
        // ClassCastException while the dialog is being built.
        themeData = ReaderApplication.applicationContext as ThemeData
        setDialog(context, view, dialogLayout, aid, height)
    }

    private fun setDialog(context: Context, view: View, dialogLayout: LinearLayout, aid: String, height: Int) {
        val window = this.window!!
        // requestFeature has to run before setContentView; Android throws if a feature is
        // requested after content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(view)
        dialogContainer = dialogLayout

        // Zero padding, a transparent background and MATCH_PARENT width with bottom gravity make
        // the content span the full screen width along the bottom edge.
        window.decorView.setPadding(0, 0, 0, 0)
        window.decorView.setBackgroundColor(context.getResources().getColor(R.color.transparent))
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp

        deleteLayout = view.findViewById(R.id.pay_user_list_del_lay)
        closeImage = view.findViewById(R.id.pay_user_list_iv)
        listView = view.findViewById(R.id.pay_user_list_lv)
        articleId = aid

        // themeGray of 1 selects a fixed grey; any other value parses themeColor, and
        // Color.parseColor throws IllegalArgumentException if that string is not a valid colour.
        if (themeData.themeGray == 1)
            listView?.setLoadingColor(context.resources.getColor(R.color.one_key_grey))
        else
            listView?.setLoadingColor(Color.parseColor(themeData.themeColor))

        // The list is the given height less DensityUtil2.dp2px(context, 45f); if that returns 135
        // for a height of 1200, the list is 1065 pixels tall.
        listView?.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height - DensityUtil2.dp2px(context, 45f)
        )

        // Both close targets call the overridden dismiss, so the slide-out plays before the window
        // closes.
        closeImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        deleteLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        payCommentBean = PayCommentBean()
        adapter = UserListAdapter(userList, context)
        listView?.adapter = adapter

        presenter = ArticalPayUserListPresenter(this)
        // With both flags false, the first response is appended to the empty list and
        // onRefreshComplete is not called.
        presenter?.loadArticalPayUserList(aid, "" + page)

        listView?.setOnRefreshListener(object : ListViewOfNews.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }
        })
        listView?.setOnGetBottomListener(object : ListViewOfNews.OnGetBottomListener {
            override fun onGetBottom() {
                loadMore()
            }
        })
    }

    class Builder(context: Context, aid: String, height: Int) {
        private var dialog: PayUserListDialog? = null

        init {
            // The inflated root must be a LinearLayout or this cast throws ClassCastException.
            val layout = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null) as LinearLayout
            val dialogLayout: LinearLayout = layout.findViewById(R.id.pay_user_list_lay)!!
            dialog = PayUserListDialog(context, layout, dialogLayout, aid, height)
        }

        fun showDialog(): PayUserListDialog {
            // Guards against calling show again while the dialog is already visible.
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
            return dialog!!
        }

        fun setCancelableOnTouchOutside(canceledOnTouchOutside: Boolean) {
            dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    /**
     * For example, a refresh that gets 10 rows clears the list, adds them and keeps the loading
     * footer; a later page with 4 rows is appended and the footer is removed. A null, unsuccessful
     * or empty response leaves the rows unchanged and only clears the flags.
     */
    override fun getArticalPayUserListView(bean: PayCommentBean?) {
        if (bean != null) {
            if (bean.isSuccess && bean.list != null && bean.list.size > 0) {
                if (refreshing) {
                    if (userList == null) {
                        userList = ArrayList()
                    } else {
                        userList?.clear()
                    }
                }
                if (loadingMore && userList == null) {
                    userList = ArrayList()
                }
                userList?.addAll(bean.list)
                adapter?.notifyDataSetChanged()
                // A page with 10 or more rows is taken to mean more may follow.
                if (bean.list.size >= 10)
                    updateFooter(true)
                else
                    updateFooter(false)

                if (refreshing)
                    listView?.onRefreshComplete()

                // Both flags are reset once the response has been handled.
                refreshing = false
                loadingMore = false
            } else {
                updateFooter(false)
                endLoading()
            }
        } else {
            updateFooter(false)
            endLoading()
        }
    }

    /**
     * Stops the pull-to-refresh indicator only if a refresh was pending, then clears both flags.
     */
    private fun endLoading() {
        if (refreshing)
            listView?.onRefreshComplete()
        refreshing = false
        loadingMore = false
    }

    override fun hideLoading() {
    }

    override fun showError(errorMsg: String?) {
    }

    override fun showLoading() {
    }

    override fun showNetError() {
    }

    /**
     * One FooterView is created lazily and reused, and the footerViewsCount check keeps the list
     * from getting a second footer.
     */
    fun updateFooter(hasMore: Boolean) {
        if (null != listView) {
            if (hasMore) {
                if (footerView == null)
                    footerView = FooterView(context)
                footerView!!.setTextView(context.getResources().getString(R.string.newslist_more_loading_text))
                footerView!!.gravity = Gravity.CENTER
                footerView!!.setTextView(context.getResources().getString(R.string.newslist_more_loading_text))
                if (listView != null && listView!!.footerViewsCount == 1) {

                } else {
                    listView?.addFooterView(footerView)
                }
            } else {
                // Removes the footer instance created by this method.
                listView?.removeFooterView(footerView)
            }
        }
    }

    /**
     * The slide-out runs on the container first and the dialog is hidden when it ends; the animation's
     * end calls Dialog.dismiss directly so this override is not re-entered and the animation does
     * not restart.
     */
    override fun dismiss() {
        startExitAnimation()
    }

    private fun startExitAnimation() {
        // Moves the container from its own position down by 100% of its own height, sliding it
        // fully out of view.
        val anim =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
            )
        anim.setDuration(300)

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                super@PayUserListDialog.dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        dialogContainer?.startAnimation(anim)
    }

    fun refresh() {
        LogUtil.log("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        // No request is sent offline: a toast is shown and the refresh indicator is stopped at
        // once, so it does not spin forever.
        if (NetworkUtil.isNetworkAvailable(context)) {
            refreshing = true
            loadingMore = false
            // Refresh always restarts from page 0, and with refreshing set the response replaces
            // the current rows.
            page = 0
            presenter?.loadArticalPayUserList(articleId!!, "" + page)
        } else {
            ToastUtil.showToast(
                ReaderApplication.applicationContext,
                context.getResources().getString(R.string.network_error)
            )
            listView?.onRefreshComplete()
        }
    }

    fun loadMore() {
        LogUtil.log("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtil.isNetworkAvailable(context)) {
            refreshing = false
            loadingMore = true
            // The page advances only after the network check passes; offline, the footer is
            // removed and the page stays the same.
            page += 1
            presenter?.loadArticalPayUserList(articleId!!, "" + page)
        } else {
            ToastUtil.showToast(
                ReaderApplication.applicationContext,
                context.getResources().getString(R.string.network_error)
            )
            updateFooter(false)
        }
    }

}
