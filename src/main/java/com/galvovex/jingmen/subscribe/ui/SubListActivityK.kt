/*
 * Hosts a single SubListFragmentK for the column passed in, with its isHomeLeft flag set to true.
 * On API 21 and above it sets the window flags and picks dialogColor from the theme before calling
 * setStatusBarColorCompat. The back arrow in the layout goes through onBackPressed.
 */
package com.galvovex.jingmen.subscribe.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.bean.Column

import kotlinx.android.synthetic.main.activity_sub_list_k.*

class SubListActivityK : BaseActivity(),View.OnClickListener {

    // An empty Column is used when the bundle carries no "column" entry.
    var column = Column()

    var  themeData  = ReaderApplication.applicationContext as ThemeData
    // The value depends on themeGray: 1 gives the fixed grey, 0 parses themeColor, and any other
    // value uses the default theme colour. It stays 0 below API 21.
    var dialogColor:Int = 0


    override fun readArguments(bundle: Bundle?) {
        // The bundle is dereferenced with !!, so starting this screen with no extras throws here.
        if (bundle!!.containsKey("column")) {
            column = bundle["column"] as Column
        }
    }

    override fun getTitleText(): String {
        return "订阅主页"
    }
    override fun isSwipeBackEnabled(): Boolean {
        return  true
    }
    override fun canBackFinish(): Boolean {
        return false
    }
    override fun isToolbarEnabled(): Boolean {
        return false
    }
    override fun initData() {
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_sub_list_k
    }

    override fun hasCustomToolbar(): Boolean = false

    override fun initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)

            }
            setStatusBarColorCompat()
        }

        img_left_navagation_back.setOnClickListener(this)


        // Added with add() each time initView runs; the fragment reads the isHomeLeft and column
        // arguments.
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = SubListFragmentK()
        val bundle = Bundle()
        bundle.putBoolean("isHomeLeft", true)
        bundle.putSerializable("column", column)
        fragment.arguments = bundle
        transaction.add(R.id.fl_sub_list_container,fragment)
        transaction.commit()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.img_left_navagation_back ->{
                onBackPressed()
            }
        }
    }


}
