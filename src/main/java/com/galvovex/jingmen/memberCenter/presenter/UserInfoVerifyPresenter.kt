/*
 * Sends the identity-verification request for a name and a verification code, and reports its
 * progress to a VerifyView. Loading is shown on start. On failure loading is hidden and the error
 * text is passed on; on success loading is hidden and the raw response string is handed over.
 */
package com.galvovex.jingmen.memberCenter.presenter

import com.galvovex.jingmen.core.network.api.RequestManager
import com.galvovex.jingmen.digital.callback.RequestCallback
import com.galvovex.jingmen.memberCenter.view.VerifyView
import com.galvovex.jingmen.welcome.presenter.Presenter
import java.net.URLEncoder

/**
 *
 * 身份验证管理类
 * 一系列的异步接口请求
 */

class UserInfoVerifyPresenter(userInfoVerifyView: VerifyView) : Presenter {
    private var view: VerifyView? = userInfoVerifyView

    override fun onDestroy() {}

    fun verifyUserInfo(verifyPwd: String, verifyName: String) {
        val url = buildVerifyUrl(verifyPwd, verifyName)
        RequestManager.getInstance().getRequest(url, object : RequestCallback<String> {
            override fun onFail(error: String?) {
                view?.hideLoading()
                view?.showError(error)
            }

            override fun onSuccess(result: String?) {
                view?.hideLoading()
                view?.verifyResult(result)
            }

            override fun onStart() {
                view?.showLoading()
            }
        })
    }

    /**
     * Removes the trailing "api/" from the base address and adds it back with the path. Name and
     * pwd are then URL-encoded as UTF-8, so a name "A B" is sent as name=A+B.
     */
    fun buildVerifyUrl(verifyPwd: String, verifyName: String): String {
        val url = "https://h5.reader.example/api/".replace("api/", "")
        return url + "api/verifyBaseUserInfo?name=" + URLEncoder.encode(verifyName, "UTF-8") +
                "&pwd=" + URLEncoder.encode(verifyPwd, "UTF-8")
    }
}
