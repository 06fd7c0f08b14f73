/*
 * Fetches the column list for a column id and passes the raw response string to a MoreSubView.
 * loadSubColumns builds a query URL with buildSubColumnsUrl and posts it through the shared
 * RequestManager. Both callback outcomes end in the same view method, getSubColumnsView, so the
 * view has to tell success from failure from the string itself.
 */
package com.galvovex.jingmen.subscribe.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.subscribe.view.MoreSubView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.welcome.presenter.Presenter

/**
 * 更多订阅界面
 */
class MoreSubPresenter(moreSubViewK: MoreSubView): Presenter {

    /**
     * Assigned once in init from the constructor argument, and read through getMoreSubView before
     * each delivery.
     */
    private var moreSubView: MoreSubView? = null
    override fun onDestroy() {
    }

    init {
        moreSubView = moreSubViewK
    }

    fun getMoreSubView(): MoreSubView? {
        return moreSubView
    }

    fun loadSubColumns(cid: String, uid: String) {
        // each interface callback hands off to the other one's String overload
        RequestManager.getInstance().postRequest(buildSubColumnsUrl(cid, uid), object : RequestCallback<Any> {
            override fun onSuccess(o: Any) {
                // The cast throws for a non-String body. A successful body reaches the view even
                // when it is empty, since the String onFailure has no emptiness check.
                this.onFailure(o as String)
            }

            override fun onStart() {
            }

            override fun onFail(o: Any) {
                // A failure body is forwarded only when StringUtils.isEmpty reports it non-empty.
                this.onSuccess(o as String)
            }
            fun onSuccess(result: String) {
                if (getMoreSubView() != null && !StringUtils.isEmpty(result)) {
                    LogUtil.i("======SubMorePresenterImlK.getSubColumnsData==", "" + result)
                    getMoreSubView()?.getSubColumnsView(result)

                }
            }

            fun onFailure(result: String) {
                if (getMoreSubView() != null) {
                    LogUtil.i("======SubMorePresenterImlK.getSubColumnsData.false==", "" + result)
                    getMoreSubView()?.getSubColumnsView(result)

                }
            }
        })

    }



    fun buildSubColumnsUrl(cid: String, uid: String): String {
        // Stripping "api/" from the base leaves the host root, and this value feeds only the log
        // line, which always shows "&uid=" even when uid is empty.
        val moreSubColumnsUrl = "https://portal.reader.example/api/".replace("api/", "")
        LogUtil.i("=====getSubColumnsUrl=====", moreSubColumnsUrl + "subscribe/" + "getSubColumns?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid+"&uid=" + uid )
        // Only an exactly empty uid drops the parameter: cid "12" with uid "" gives
        // subscribe/getSubColumns?sid=<sid>&cid=12, while a uid of spaces is still appended.
        if (uid.equals("")){
            return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getSubColumns?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid
        }
        return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getSubColumns?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid+"&uid=" + uid
    }

}
