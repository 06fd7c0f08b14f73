/*
 * Requests the sub-column list for a cid by POST and hands the raw response string to a
 * LocationView. requestSunColumns builds the URL with buildSunColumnsUrl. Success and failure both
 * end in the same view method, getSunColumnsX, so the view gets either the payload or the failure
 * text and must tell them apart itself. The call handle is not stored and onDestroy has no
 * cleanup.
 */
package com.galvovex.jingmen.home.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.home.view.LocationView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.welcome.presenter.Presenter

class LocationPresenter : Presenter{

    var locationView: LocationView
        private set

    constructor(locationView: LocationView){

        this.locationView = locationView

    }

    override fun onDestroy() {

    }

    fun requestSunColumns(cid: String){
        RequestManager.getInstance().postRequest(buildSunColumnsUrl(cid), object : RequestCallback<Any> {
            override fun onSuccess(`object`: Any?) {
                handleResult(`object` as String)
            }

            override fun onFail(`object`: Any?) {
                handleFailure(`object` as String)
            }

            override fun onStart() {

            }

            /**根据cid获取列表信息 true */
            fun handleResult(result: String) {
                // Empty success text is not passed to the view.
                if (locationView != null && !StringUtils.isEmpty(result)) {
                    LogUtil.log("======LocationPresenterImlK.getSunColumnsXData==", result+"")
                    locationView.getSunColumnsX(result)
                }
            }

            /*** 根据cid获取列表信息 false */
            fun handleFailure(result: String) {
                // Unlike the success path, failure text is forwarded even when empty.
                if (locationView != null) {
                    LogUtil.log("======LocationPresenterImlK.getSunColumnsXData.false==", result+"")
                    locationView.getSunColumnsX(result)
                }
            }

        })
    }

    fun buildSunColumnsUrl(cid: String): String {
        // Logs the same URL that is returned below, built from an identical expression.
        LogUtil.log("=====getSunColumnsXUrl=====", "https://news.example/api/".replace("api/", "") + "api/getSunColumnsX?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid)
        return "https://news.example/api/".replace("api/", "") + "api/getSunColumnsX?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid
    }
}
