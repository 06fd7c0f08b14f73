/*
 * Runs a subscription-column search for one view. searchSubColumns builds the request URL with
 * getSearSubColumnsUrl, posts it through RequestManager and passes the returned string to the
 * SubSearchView's searchSubColumnsView. Results from both success and failure reach the view,
 * except that an empty failure result is dropped.
 */
package com.galvovex.jingmen.subscribe.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.subscribe.view.SubSearchView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.welcome.presenter.Presenter
import java.net.URLEncoder

class SubSearchPresenter : Presenter {
    /**
     * Set only by the constructor; each result handler checks it before calling the view.
     */
    var searchSubView: SubSearchView? = null
        private set

    constructor(searchSubViewK: SubSearchView) {
        this.searchSubView = searchSubViewK
    }

    override fun onDestroy() {
    }

    fun searchSubColumns(cid: String, uid: String, searchColName: String) {
        val url = getSearSubColumnsUrl(cid, uid, searchColName)
        // Each result is cast to String, so a result of any other type throws ClassCastException.
        RequestManager.getInstance().postRequest(url, object : RequestCallback<Any> {

            // Success results are forwarded unchanged, even when empty.
            override fun onSuccess(result: Any) {
                loadSearchSubColumnsDataFalse(result as String)
            }

            // Failure results go through the empty check in loadSearchSubColumnsDataSucess.
            override fun onFail(result: Any) {
                loadSearchSubColumnsDataSucess(result as String)
            }

            override fun onStart() {

            }
        })
    }

    private fun loadSearchSubColumnsDataFalse(result: String) {
        if (searchSubView != null) {
            LogUtil.d("======SubSearchPresenterImlK.getSearSubColumnsData.false==", result + "")
            searchSubView?.searchSubColumnsView(result)
        }
    }

    private fun loadSearchSubColumnsDataSucess(result: String) {
        if (searchSubView != null) {
            // An empty result returns without calling the view.
            if (StringUtils.isEmpty(result)) {
                return
            }
            LogUtil.d("======SubSearchPresenterImlK.getSearSubColumnsData==", result + "")
            searchSubView?.searchSubColumnsView(result)
        }
    }

    /**
     * The column name is URL-encoded; other values are appended as given. An empty uid leaves the uid parameter out
     * entirely rather than sending "uid=". For example, cid "5", uid "" and searchColName "news"
     * give "subscribe/searchSubColumns?sid=<post_sid>&cid=5&searchColName=news".
     */
    fun getSearSubColumnsUrl(cid: String, uid: String, searchColName: String): String {
        // The log line always includes the uid parameter and the search name before encoding, so
        // it can differ from the returned URL.
        LogUtil.d("=====getSearSubColumnsUrl=====", "https://portal.newsapp.example/api/".replace
        ("api/", "", false) +
                "subscribe/searchSubColumns?sid=" + ReaderApplication.getInstace().resources
                .getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid + "&searchColName=" + searchColName)
        // Only an exactly empty uid omits the parameter; a blank uid such as " " is still sent.
        if (uid == "") {
            return "https://portal.newsapp.example/api/".replace("api/", "", false) +
                    "subscribe/searchSubColumns?sid=" + ReaderApplication.getInstace().resources
                    .getString(R.string.post_sid) + "&cid=" + cid + "&searchColName=" + URLEncoder.encode(searchColName, "UTF-8")
        } else {
            return "https://portal.newsapp.example/api/".replace("api/", "", false) +
                    "subscribe/searchSubColumns?sid=" + ReaderApplication.getInstace().resources
                    .getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid + "&searchColName=" + URLEncoder.encode(searchColName, "UTF-8")
        }
    }
}
