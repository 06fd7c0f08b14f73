/*
 * Fetches column classification data for a cid and pushes the outcome to a HomeServiceColumnView.
 * requestColumns builds the URL with buildColumnsUrl and issues a GET through RequestManager. It
 * keeps the returned call so that onDestroy can cancel it. The callback shows loading on start,
 * then parses the response into a ColumnClassifyResponse and either shows the data or shows an
 * error. onDestroy also clears the view, and every callback step checks the view for null, so
 * results that arrive after teardown are dropped.
 */
package com.galvovex.jingmen.home.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.home.view.HomeServiceColumnView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse
import com.galvovex.jingmen.welcome.presenter.Presenter

import retrofit2.Call

class HomeServiceColumnPresenter : Presenter {
    /**
     * Holds only the latest request; calling requestColumns again replaces it, so onDestroy
     * cancels just that one.
     */
    private var call: Call<*>? = null

    var view: HomeServiceColumnView? = null
        private set

    constructor(view: HomeServiceColumnView) {
        this.view = view
    }

    override fun onDestroy() {
        call?.cancel()
        call = null
        view = null
    }

    fun requestColumns(cid: Int) {
        call = RequestManager.getInstance().getRequest(buildColumnsUrl(cid), object : RequestCallback<Any> {
            override fun onSuccess(data: Any?) {
                // Both payloads are cast to String, so any other type throws ClassCastException.
                handleResponse(data as String)
            }

            override fun onFail(response: Any?) {
                handleError(response as String)
            }

            override fun onStart() {
                if (view != null)
                    view!!.showLoading()
            }

            fun handleResponse(response: String) {
                val data = ColumnClassifyResponse.objectFromData(response)
                // A null parse result counts as failure and the raw response is shown as the
                // error; loading is hidden only on the success branch.
                if (data != null) {
                    if (view != null) {
                        view!!.showColumnData(data)
                        view!!.hideLoading()
                    }
                } else {
                    if (view != null) {
                        view!!.showError(response)
                    }
                }
            }

            fun handleError(error: String) {
                if (view != null) {
                    view!!.showError(error)
                }
            }
        })
    }

    /**
     * Example: cid 5 gives the endpoint followed by ?sid=<post_sid string resource>&cid=5.
     */
    fun buildColumnsUrl(cid: Int): String {
        val url = StringBuffer()
        url.append("https://news.example/api/getSunColumnsX")
        url.append("?sid=").append(ReaderApplication.getInstace().resources.getString(R.string.post_sid))
        url.append("&cid=").append(cid)

        LogUtil.log("===getSunColumnsUrl===", "" + url.toString())
        return url.toString()
    }
}
