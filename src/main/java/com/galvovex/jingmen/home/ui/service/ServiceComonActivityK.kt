/*
 * Hosts one of six list or service fragments in a single container, picked by a style string from
 * the launch arguments. readArguments stores the style, the column name and the whole bundle.
 * initData then builds the fragment for that style, gives it the same bundle and replaces the
 * service_comon_fl container in one committed transaction. The column name becomes the toolbar
 * title, and the status bar is tinted from the application's theme data.
 */
package com.galvovex.jingmen.home.ui.service

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.WindowManager

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusColumnListFragment
import com.galvovex.jingmen.base.BaseActivity
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListFragment
import com.galvovex.jingmen.home.ui.political.HomePoliticalFragment
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnListFragment

class ServiceComonActivityK : BaseActivity() {
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var style: String? = null
    var thisColumnName: String? = null
    var bundle: Bundle? = null
    /**
     * Theme settings read through the application context; themeGray decides how the status bar
     * colour is chosen below.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    var dialogColor: Int = 0

    override fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Clear translucent status bar again
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // themeGray 1 uses the one_key_grey resource. themeGray 0 parses themeColor, so
            // "#FF0000" gives opaque red, and Color.parseColor throws IllegalArgumentException on
            // an unparseable value. Any other value falls back to the theme_color resource.
            if (themeData.themeGray == 1) {
                dialogColor = mContext.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = mContext.resources.getColor(R.color.theme_color)
            }
            window.setStatusBarColor(dialogColor)
        }
    }

    override fun initData() {
        manager = supportFragmentManager
        transaction = manager!!.beginTransaction()

        // Every candidate fragment is created up front, but at most one is attached; the others
        // are never added.
        val classFragmentk = HomeServiceClassifyFragmentK()
        val comment = HomeServiceFragment()
        val newsColumnList= NewsColumnListFragment()
        val homePoliticalFragment = HomePoliticalFragment()
        val askBarPlusColumnFragment = AskBarPlusColumnListFragment()
        val topicFragment = TopicPlusColumnListFragment()

        // A style that matches no branch leaves the transaction empty, so the commit below changes
        // nothing and the container stays blank. Each chosen fragment receives the whole launch
        // bundle, including style and columnName.
        when (style) {
            "服务分类" -> {
                classFragmentk.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl,classFragmentk)
            }
            "服务" -> {
                comment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl,comment)
            }
            "直播" -> {
                newsColumnList.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl,newsColumnList)
            }
            "问答+" -> {
                askBarPlusColumnFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl,askBarPlusColumnFragment)
            }
            "话题+" -> {
                topicFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl,topicFragment)
            }
            "政情" -> {
                homePoliticalFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl,homePoliticalFragment)
            }
        }

        transaction!!.commit()
    }

    override fun readArguments(bundle: Bundle?) {
        // The bundle must be non-null, since !! throws NullPointerException otherwise; a missing
        // key simply leaves style or thisColumnName at null.
        if (bundle!!.containsKey("style")) {
            style = bundle.getString("style")
        }
        if (bundle.containsKey("columnName")) {
            thisColumnName = bundle.getString("columnName")
        }

        this.bundle = bundle
    }

    /**
     * Throws NullPointerException if the launch bundle had no columnName.
     */
    override fun getTitleText(): String = thisColumnName!!

    override fun hasCustomToolbar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_service_comon
}
