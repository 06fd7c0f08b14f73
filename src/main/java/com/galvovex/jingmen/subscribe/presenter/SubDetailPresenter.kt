/*
 * Requests one page of a column's getSubDetail feed and hands the raw response string to a
 * SubDetailView, then tells the view to hide its loading state. loadSubDetail builds the query
 * with buildSubDetailUrl and posts it through RequestManager. Both outcomes call getSubDetailViewK
 * and then hideLoading, so the view has to read success or failure from the string itself. Paging
 * is left to the caller, whose pageNum, lastFileID and rowNumber are passed through unchanged.
 */
package com.galvovex.jingmen.subscribe.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.subscribe.view.SubDetailView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.welcome.presenter.Presenter

/**
 * 订阅详情
 */

class SubDetailPresenter(subDetailViewK: SubDetailView): Presenter {

    /**
     * Set in init, and re-read through getSubDetailView on every delivery.
     */
    private var subDetailView: SubDetailView? = null

    override fun onDestroy() {
    }


    init {
        subDetailView = subDetailViewK
    }
    fun getSubDetailView(): SubDetailView? {
        return subDetailView
    }

    fun loadSubDetail(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String) {
        // each interface callback hands off to the other one's String overload
        RequestManager.getInstance().postRequest(buildSubDetailUrl(cid, uid, pageNum, lastFileID, rowNumber, isShowAr), object : RequestCallback<Any> {
            override fun onSuccess(o: Any) {
                // The cast throws for a non-String body. A successful body is shown and loading is
                // hidden even when the body is empty.
                this.onFailure(o as String)
            }

            override fun onStart() {
            }

            override fun onFail(o: Any) {
                // When the failure body is empty per StringUtils.isEmpty, neither the view update
                // nor hideLoading runs, so the loading state stays as it was.
                this.onSuccess(o as String)
            }
            fun onSuccess(result: String) {
                if (getSubDetailView() != null && !StringUtils.isEmpty(result)) {
                    LogUtil.i("======SubDetailPresenterImlK.getSubDetailData==", "" + result)
                    getSubDetailView()?.getSubDetailViewK(result)
                    getSubDetailView()?.hideLoading()
                }
            }

            fun onFailure(result: String) {
                if (getSubDetailView() != null) {
                    LogUtil.i("======SubDetailPresenterImlK.getSubDetailData.false==", "" + result)
                    getSubDetailView()?.getSubDetailViewK(result)
                    getSubDetailView()?.hideLoading()
                }
            }
        })

    }



    fun buildSubDetailUrl(cid: String, uid: String, pageNum: String, lastFileID: String,rowNumber:String,  isShowAr: String): String {
        // Used only by the log line, which always includes uid even when it is empty.
        val subSubColumnsUrl = "https://portal.reader.example/api/".replace("api/", "")
        LogUtil.i("=====getSubColumnsUrl=====", subSubColumnsUrl + "subscribe/" + "getSubDetail?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid+"&uid=" + uid + "&pageNum="+pageNum +"&lastFileID="+lastFileID+"&rowNumber="+rowNumber+"&isShowAr="+isShowAr)
        // Only an exactly empty uid is omitted: cid "5", uid "", pageNum "2", lastFileID "90",
        // rowNumber "20", isShowAr "0" gives
        // subscribe/getSubDetail?sid=<sid>&cid=5&pageNum=2&lastFileID=90&rowNumber=20&isShowAr=0
        // on the host root.
        if (uid.equals("")){
            return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getSubDetail?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid+ "&pageNum="+pageNum +"&lastFileID="+lastFileID+"&rowNumber="+rowNumber+"&isShowAr="+isShowAr
        }
        return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "getSubDetail?sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&cid="+cid+"&uid=" + uid + "&pageNum="+pageNum +"&lastFileID="+lastFileID+"&rowNumber="+rowNumber+"&isShowAr="+isShowAr
    }

}
