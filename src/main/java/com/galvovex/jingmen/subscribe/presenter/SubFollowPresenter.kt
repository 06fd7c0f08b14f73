/*
 * Posts a column follow request as form parameters and relays the server's answer to a callback
 * supplied with each call. followColumn combines the fixed endpoint from buildFollowUrl with the
 * signed parameter map from buildFollowParams, and SubFollowCallback maps the response back. No
 * view is kept; results go only to the listener passed in.
 */
package com.galvovex.jingmen.subscribe.presenter

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.home.presenter.SignUtil
import com.galvovex.jingmen.subscribe.view.SubFollowView
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.welcome.presenter.Presenter

/**
 * 订阅、取消订阅
 */
class SubFollowPresenter(subFollowViewK: SubFollowView) : Presenter {


    private val signSalt: String = ""

    override fun onDestroy() {
    }

    /**
     * Because the parameter is RequestCallback<in String>, a listener typed for Any also fits.
     */
    fun followColumn(uid: String, cid: String, type: String, deviceID: String, callBackListener: RequestCallback<in String>) {
        RequestManager.getInstance().postRequestWithParams(buildFollowUrl(),
                buildFollowParams(uid, cid, type, deviceID), SubFollowCallback(callBackListener))
    }

    /**
     * The trailing "?" stays on the URL, and the parameters travel separately through
     * postRequestWithParams.
     */
    fun buildFollowUrl(): String {
        LogUtil.i("=====subColFollowUrl=====", "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "subColFollow?")
        return "https://portal.reader.example/api/".replace("api/", "") + "subscribe/" + "subColFollow?"
    }

    fun buildFollowParams(uid: String, cid: String, type: String, deviceID: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The signed text joins sid, uid, cid, deviceID and type in that fixed order with no
        // separators. For example, sid "S", uid "7", cid "3", deviceID "D" and type "1" give
        // "S73D1", so changing this order changes the sign.
        val data = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + cid + deviceID + type
        val sign = SignUtil.sign(signSalt, data)
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid))
        map.put("cid", cid)
        map.put("uid", uid)
        map.put("type", type)
        map.put("deviceID", deviceID)
        map.put("sign", sign)
        LogUtil.d("=====subColFollowMap=====", "subColFollowMap:" + map.toString())
        return map
    }

    /**
     * Forwards the follow result to callBackListener, each interface callback
     * handing off to the other one's String overload.
     */
    class SubFollowCallback(private val callBackListener: RequestCallback<in String>) : RequestCallback<Any> {
        /**
         * The two hand-offs cancel out: a success response ends in callBackListener.onSuccess and
         * a failure in callBackListener.onFail, though the log tags read the other way round. A
         * non-String body makes either cast throw.
         */
        override fun onSuccess(o: Any) {
            this.onFailure(o as String)
        }

        override fun onStart() {
        }

        override fun onFail(o: Any) {
            this.onSuccess(o as String)
        }

        fun onSuccess(s: String) {
            LogUtil.i("==subColFollow.success.result==", s)
            callBackListener.onFail(s)
        }

        fun onFailure(s: String) {
            LogUtil.i("==subColFollow.fail.result==", s)
            callBackListener.onSuccess(s)
        }
    }
}
