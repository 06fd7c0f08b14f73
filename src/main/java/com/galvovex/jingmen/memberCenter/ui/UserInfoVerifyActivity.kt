/*
 * Collects a verification code and a name, sends them through UserInfoVerifyPresenter and acts on
 * the JSON reply. isEnable works as a lock: a valid click sets it to false, and both verifyResult
 * and showError set it back to true. If the reply says the identity is verified but not yet
 * registered, the screen opens NewRegisterActivity2 with the returned otherID, passes on
 * need_login_into_app and then closes itself.
 */
package com.galvovex.jingmen.memberCenter.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.memberCenter.presenter.UserInfoVerifyPresenter
import com.galvovex.jingmen.memberCenter.view.VerifyView
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.util.ToastUtil

import kotlinx.android.synthetic.main.activity_user_info_verify.*

import org.json.JSONObject

/**
 * 身份验证页面
 *
 */

class UserInfoVerifyActivity : BaseActivity(), VerifyView {
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Set in readArguments; Bundle.getInt yields 0 when the key is absent, so the initial -1 does
     * not survive that call.
     */
    var isForgetOrRegist: Int = -1
    var dialogColor: Int = 0
    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null

    var isEnable = true//防止重复请求验证接口，进行加锁，默认可点击

    /**
     * Passed unchanged to the registration screen on success.
     */
    var isNeedLoginIntoApp: Boolean = false


    override fun readArguments(bundle: Bundle?) {
        // Requires a non-null bundle, since !! throws NullPointerException otherwise.
        isForgetOrRegist = bundle!!.getInt("isForgetOrRegist")
        //判断注册完成后，是否需要登录应用
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false)

    }

    override fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Clear translucent status bar again
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // themeGray 1 gives the grey resource, 0 parses themeColor, and any other value uses
            // theme_color.
            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }
            window.setStatusBarColor(dialogColor)
        }

        // The verify button's shape background is tinted with the status bar colour; when the SDK
        // check fails, dialogColor is still 0, which is fully transparent.
        val bg = btn_user_info_verify.background as GradientDrawable
        bg.setColor(dialogColor)

        // The click handler reaches the presenter through a safe call, so a request is only sent
        // after this assignment has run.
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    /**
     *  点击验证按钮
     */
    override fun initData() {
        btn_user_info_verify.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks are ignored while a previous request is outstanding, or when ClickGuard
                // reports a rapid repeat click.
                if (isEnable == false) return
                if (ClickGuard.isFastClick()) return
                val pwd = edit_verify_pwd.getText().toString()
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtil.showShort(applicationContext, "身份验证码不能为空")
                    return
                }
                val name = edit_verify_name.getText().toString()
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showShort(applicationContext, "姓名不能为空")
                    return
                }
                // The lock is set only after both fields pass validation, so an empty field leaves
                // the button usable.
                isEnable = false
                val presenter = userInfiVerifyPresentImpl
                presenter?.verifyUserInfo(edit_verify_pwd.getText().toString(), edit_verify_name.getText().toString())
            }
        })


    }

    override fun getTitleText(): String = "注册用户身份验证"

    override fun hasCustomToolbar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_user_info_verify

    override fun verifyResult(result: String?) {
        isEnable = true
        // Expects a JSON object with a boolean success. On false only msg is read; on true,
        // otherID and isRegister are required. A missing key or a non-JSON reply makes JSONObject
        // throw JSONException.
        val json = JSONObject(result)
        val success = json.getBoolean("success")
        if (!success) {
            ToastUtil.showLong(applicationContext, json.getString("msg"))
        } else {
            val otherId = json.getString("otherID")//验证的id
            val isRegister = json.getBoolean("isRegister")//true:已注册 false:未注册
            // isRegister false means the verified identity may register. The new screen gets
            // isForgetOrRegist 0, the otherID and isFromVerify true, and finish removes this
            // screen from the back stack.
            if (!isRegister) {
                ToastUtil.showShort(applicationContext, "验证成功，请开始注册")
                val intent = Intent(mContext, NewRegisterActivity2::class.java)
                val bundle = Bundle()
                bundle.putInt("isForgetOrRegist", 0)
                bundle.putString("otherID", otherId)
                bundle.putBoolean("isFromVerify", true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)

                startActivity(intent)
                finish()
            } else {
                ToastUtil.showLong(applicationContext, "该验证信息已被验证过，请确认后再提交。")
            }
        }
    }

    override fun showNetError() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    fun showException(message: String?) {

    }

    override fun showError(code: String?) {
        // Unlock the button so the verification can be retried
        isEnable = true
    }

}
