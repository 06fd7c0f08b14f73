/*
 * Drives two independent requests: the getRecSubColumns list for a RecSubColView and a
 * getMySubscribe page for a MySubView. Each load method builds its query URL with its own builder
 * and posts it through RequestManager. On either outcome it passes the raw response string to the
 * matching view method, so each view has to read success or failure from the string itself. The
 * requests share only the views captured at construction, and neither depends on the other having
 * run.
 */
package com.galvovex.jingmen.subscribe.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.subscribe.view.MySubView
import com.galvovex.jingmen.subscribe.view.RecSubColView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.welcome.presenter.Presenter

/**
 * 我的订阅界面
 */
class SubListPresenter (recSubColViewK: RecSubColView,mySubViewK: MySubView): Presenter {

    /**
     * Both views are set once in init and null-checked before each delivery.
     */
    private var recSubColView: RecSubColView? = null
    private var mySubView: MySubView? = null
    override fun onDestroy() {
    }

    init {
        recSubColView = recSubColViewK
        mySubView = mySubViewK
    }

    fun getMySubView(): MySubView? {
        return mySubView
    }
    fun getRecSubColView(): RecSubColView? {
        return recSubColView
    }

    /**
     * Results reach only recSubColView, and mySubView is untouched.
     */
    fun loadRecSubColumns(cid: String,uid: String) {
        // each interface callback hands off to the other one's String overload
        RequestManager.getInstance().postRequest(buildRecSubColumnsUrl(cid,uid), object : RequestCallback<Any> {
            override fun onSuccess(o: Any) {
                // The cast throws for a non-String body. A successful body reaches
                // getRecSubColumns even when it is empty.
                this.onFailure(o as String)
            }

            override fun onStart() {
            }

            override fun onFail(o: Any) {
                // A failure body that StringUtils.isEmpty reports empty is dropped.
                this.onSuccess(o as String)
            }
            fun onSuccess(result: String) {
                if (getRecSubColView() != null && !StringUtils.isEmpty(result)) {
                    LogUtil.i("======SubListPresenterImlK.getRecSubColumnsData==", "" + result)
                    getRecSubColView()?.getRecSubColumns(result)

                }
            }

            fun onFailure(result: String) {
                if (getRecSubColView() != null ) {
                    LogUtil.i("======SubListPresenterImlK.getRecSubColumn.false==", "" + result)
                    getRecSubColView()?.getRecSubColumns(result)

                }
            }
        })

    }

    /**
     * Results reach only mySubView. cid is the last argument here and is also appended last in the
     * URL.
     */
    fun loadMySubscribe(uid: String, pageNum: String,  isShowAr: String,cid: String) {
        // each interface callback hands off to the other one's String overload
        RequestManager.getInstance().postRequest(buildMySubscribeUrl(uid, pageNum,  isShowAr,cid), object : RequestCallback<Any> {
            override fun onSuccess(o: Any) {
                // A successful body is delivered even when empty, and a non-String body makes the
                // cast throw.
                this.onFailure(o as String)
            }

            override fun onStart() {
            }

            override fun onFail(o: Any) {
                // A failure body is dropped when it is empty per StringUtils.isEmpty.
                this.onSuccess(o as String)
            }
            fun onSuccess(result: String) {
                if (getMySubView() != null && !StringUtils.isEmpty(result)) {
                    LogUtil.i("======SubListPresenterImlK.getMySubscribeData==", "" + result)
                    getMySubView()?.getMySubscribe(result)

                }
            }

            fun onFailure(result: String) {
                if (getMySubView() != null) {
                    LogUtil.i("======SubListPresenterImlK.getMySubscribe.false==", "" + result)
                    getMySubView()?.getMySubscribe(result)

                }
            }
        })

    }

    /**
     * Unlike MySubPresenter's builder, this one adds cid as the final parameter: uid "", pageNum
     * "1", isShowAr "0", cid "4" gives
     * subscribe/getMySubscribe?sid=<sid>&pageNum=1&isShowAr=0&cid=4.
     */
    fun buildMySubscribeUrl(uid: String, pageNum: String, isShowAr: String,cid: String): String {
        // Stripping "api/" leaves the host root. This prefix serves only the log line, which
        // always shows the uid.
        val subListUrl = "https://portal.reader.example/api/".replace("api/", "")
        LogUtil.i("=====getMySubscribeUrl=====", subListUrl + "subscribe/" + "getMySubscribe?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr+"&cid="+cid)
        if (uid.equals("")){
            return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getMySubscribe?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&pageNum=" + pageNum + "&isShowAr=" + isShowAr+"&cid="+cid
        }
        return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getMySubscribe?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr+"&cid="+cid
    }

    fun buildRecSubColumnsUrl(cid: String,uid: String): String {
        // Like the prefix above, this is used only for logging.
        val recSubColumnUrl = "https://portal.reader.example/api/".replace("api/", "")
        LogUtil.i("=====getRecSubColumnsUrl=====", recSubColumnUrl + "subscribe/" + "getRecSubColumns?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid+"&uid=" + uid )
        // An exactly empty uid is left out: cid "4" with uid "" gives
        // subscribe/getRecSubColumns?sid=<sid>&cid=4, while a uid of spaces is still appended.
        if (uid.equals("")){
            return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getRecSubColumns?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid
        }
        return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getRecSubColumns?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid+"&uid=" + uid
    }

}
