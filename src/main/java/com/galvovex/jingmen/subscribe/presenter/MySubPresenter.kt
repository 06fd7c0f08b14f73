/*
 * Requests one page from the getMySubscribe endpoint for a uid and passes the raw response string
 * to a MySubView. loadMySubscribe builds the query with buildMySubscribeUrl and posts it through
 * RequestManager. Both outcomes land in getMySubscribe on the view, so the view has to read
 * success or failure from the string itself. The view is fixed at construction.
 */
package com.galvovex.jingmen.subscribe.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.subscribe.view.MySubView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.welcome.presenter.Presenter

/**
 * 我的订阅更详
 */
class MySubPresenter(mySubViewK: MySubView): Presenter {

    /**
     * Set in init and checked for null before every view call.
     */
    private var mySubView: MySubView? = null
    override fun onDestroy() {
    }


    init {
        mySubView = mySubViewK
    }
    fun getMySubView(): MySubView? {
        return mySubView
    }
    fun loadMySubscribe(uid: String, pageNum: String, isShowAr: String) {
        // each interface callback hands off to the other one's String overload
        RequestManager.getInstance().postRequest(buildMySubscribeUrl(uid, pageNum, isShowAr), object : RequestCallback<Any> {
            override fun onSuccess(o: Any) {
                // A successful body is cast to String, which throws otherwise, and is delivered
                // even when empty.
                this.onFailure(o as String)
            }

            override fun onStart() {
            }

            override fun onFail(o: Any) {
                // A failure body is dropped when StringUtils.isEmpty reports it empty.
                this.onSuccess(o as String)
            }
            fun onSuccess(result: String) {
                if (getMySubView() != null && !StringUtils.isEmpty(result)) {
                    LogUtil.i("======SubMyPresenterImlK.getMySubscribeData==", "" + result)
                    getMySubView()?.getMySubscribe(result)

                }
            }

            fun onFailure(result: String) {
                if (getMySubView() != null) {
                    LogUtil.i("======SubMyPresenterImlK.getMySubscribe.false==", "" + result)
                    getMySubView()?.getMySubscribe(result)

                }
            }
        })

    }

    fun buildMySubscribeUrl(uid: String, pageNum: String, isShowAr: String): String {
        // Stripping "api/" leaves the host root. This value is used only by the log line, which
        // always includes uid.
        val mySubListUrl = "https://portal.reader.example/api/".replace("api/", "")
        LogUtil.i("=====getMySubscribeUrl=====", mySubListUrl + "subscribe/" + "getMySubscribe?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr )
        // pageNum and isShowAr are appended as given, and an exactly empty uid is left out: uid
        // "", pageNum "1", isShowAr "0" gives
        // subscribe/getMySubscribe?sid=<sid>&pageNum=1&isShowAr=0.
        if (uid.equals("")){
            return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getMySubscribe?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&pageNum=" + pageNum + "&isShowAr=" + isShowAr
        }
        return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getMySubscribe?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr
    }

}
