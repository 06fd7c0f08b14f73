/*
 * Fetches one page of the user's own payment records. loadMyPayList builds a GET address from the
 * user id, the page number and the post_sid string resource, then sends it through RequestManager.
 * A successful reply is parsed into payCommentBean and passed to the view, while a failure passes
 * null.
 */
package com.galvovex.jingmen.pay.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.pay.PayCommentBean
import com.galvovex.jingmen.pay.view.MyPayListView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.welcome.presenter.Presenter

/**
 * 支付列表
 */
class MyPayListPresenter(val myPayListViewK: MyPayListView) : Presenter {
    /**
     * Holds the last parsed reply; a failed request does not clear it.
     */
    var payCommentBean: PayCommentBean? = null

    override fun onDestroy() {

    }

    fun loadMyPayList(uid: String, pageNum: String) {

        // showSuccess parses the reply and hands the bean to the view; a failure hands it null.
        RequestManager.getInstance().getRequest(buildMyPayListUrl(uid, pageNum), object : RequestCallback<Any> {

            override fun onSuccess(result: Any) {
                // The request layer must deliver a String here; any other type throws
                // ClassCastException.
                showSuccess(result as String)
            }

            override fun onFail(result: Any) {
                showFail(result as String)
            }

            override fun onStart() {

            }

            fun showSuccess(result: String) {
                LogUtil.log("==getMyPayList.success.result==", result)
                payCommentBean = PayCommentBean.objectFromData(result)
                myPayListViewK.getMyPayListView(payCommentBean)
            }

            fun showFail(result: String) {
                LogUtil.log("==getMyPayList.fail.result==", result)
                myPayListViewK.getMyPayListView(null)
            }
        })
    }

    /**
     * Uses the same address layout as the article list, but with uid in place of aid: uid 7 and
     * page 2 end the query with &uid=7&pageNum=2. The string is built twice, once for the log and
     * once to return.
     */
    fun buildMyPayListUrl(uid: String, pageNum: String): String {
        LogUtil.log("=====getMyPayListUrl=====", "https://h5.paysite.example/api/".replace("api/", "") + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&uid=" + uid + "&pageNum=" + pageNum)
        return "https://h5.paysite.example/api/".replace("api/", "") + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&uid=" + uid + "&pageNum=" + pageNum
    }
}
