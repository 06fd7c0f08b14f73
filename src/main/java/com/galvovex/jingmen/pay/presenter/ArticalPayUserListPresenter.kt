/*
 * Fetches one page of users who paid for an article. loadArticalPayUserList builds a GET address
 * from the article id, the page number and the post_sid string resource, then sends it through
 * RequestManager. On success the reply is parsed into a PayCommentBean, stored in payCommentBean
 * and passed to the view. On failure the view receives null instead. Both callback results are
 * cast to String, so any other type throws ClassCastException.
 */
package com.galvovex.jingmen.pay.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.pay.PayCommentBean
import com.galvovex.jingmen.pay.view.ArticalPayUserListView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.welcome.presenter.Presenter

/**
 * 打赏用户列表
 */
class ArticalPayUserListPresenter(val articalPayUserListViewK: ArticalPayUserListView) : Presenter {
    /**
     * Holds the last parsed reply; a failed request leaves it as it was.
     */
    var payCommentBean: PayCommentBean? = null

    override fun onDestroy() {

    }

    fun loadArticalPayUserList(articalId: String?, pageNum: String) {

        LogUtil.log("==getArticalPayUserList===", "=============")
        // showSuccess parses the reply and hands the bean to the view; a failure hands it null.
        RequestManager.getInstance().getRequest(buildArticalPayUserListUrl(articalId, pageNum), object : RequestCallback<Any> {

            override fun onSuccess(result: Any) {
                showSuccess(result as String)
            }

            override fun onFail(result: Any) {
                showFail(result as String)
            }

            override fun onStart() {

            }

            fun showSuccess(result: String) {
                LogUtil.log("==getArticalPayUserList.success.result==", result)
                payCommentBean = PayCommentBean.objectFromData(result)
                articalPayUserListViewK.getArticalPayUserListView(payCommentBean)
            }

            fun showFail(result: String) {
                LogUtil.log("==getArticalPayUserList.fail.result==", result)
                articalPayUserListViewK.getArticalPayUserListView(null)
            }
        })
    }

    /**
     * The base address loses its trailing api/ segment before payApi/ is appended. With articalId
     * 42 and pageNum 1, the query ends sid=<post_sid>&aid=42&pageNum=1. Values are joined without
     * URL encoding, and a null articalId becomes aid=null.
     */
    fun buildArticalPayUserListUrl(articalId: String?, pageNum: String): String {
        LogUtil.log("=====getArticalPayUserListUrl=====", "https://h5.paysite.example/api/".replace("api/", "") + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&aid=" + articalId + "&pageNum=" + pageNum)
        return "https://h5.paysite.example/api/".replace("api/", "") + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&aid=" + articalId + "&pageNum=" + pageNum
    }
}
