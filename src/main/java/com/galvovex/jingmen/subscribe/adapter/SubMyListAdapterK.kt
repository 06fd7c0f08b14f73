/*
 * Shows subscription rows in a list, where each row is a string map read by the keys "id", "url",
 * "name", "context" and "time". getView reuses each row's views through a holder kept in the
 * view's tag, fills in the texts, picks a placeholder and loads the image with Glide. When the
 * theme is grey, the image is drawn in grayscale. A click opens one of two detail screens, chosen
 * by an integer resource, and animates the image into that screen as a shared element. The adapter
 * keeps the caller's list by reference, so the owning screen changes that list and then calls
 * notifyDataSetChanged.
 */
package com.galvovex.jingmen.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.common.AppPaths
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils

import java.io.File

/**
 * The context is used to inflate rows, read resources and start screens, while the activity is
 * needed only to build the scene-transition options.
 */
class SubMyListAdapterK(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    val activity: Activity
) : BaseAdapter() {

    private val themeData: ThemeData
    /**
     * Reassigned on every getView call and then handed to Glide, so it holds whichever placeholder
     * the latest bound row chose.
     */
    private var placeholder: Drawable? = null

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The id is just the position, so ids change whenever rows are inserted or removed ahead of an
     * item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: SubMyListHolderK
        val view: View

        // A new row is inflated with attachToRoot false, and its holder goes into the tag so that
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sub_my_list, parent, false)
            holder = SubMyListHolderK(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SubMyListHolderK
        }

        // A missing key gives a null value, and Kotlin's toString on null puts the text "null" on
        // screen.
        holder.titleView.text = list[position]["name"].toString()
        holder.contentView.text = list[position]["context"].toString()
        holder.timeView.text = list[position]["time"].toString()

        // The image file is used only if the theme names a placeholder and the file exists on
        // disk; otherwise the bundled drawable is used. The file is decoded again on every bind.
        placeholder = if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
            && File(AppPaths.imageDir + "/bitmap_md11.png").exists()
        ) {
            val bitmap = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png")
            BitmapDrawable(bitmap)
        } else {
            @Suppress("DEPRECATION")
            context.resources.getDrawable(R.drawable.ic_topic_discuss_image11)
        }

        // grey theme: the image goes through a bitmap transformation
        if (themeData.themeGray == 1) {
            // The grayscale transformation draws its bitmaps from Glide's shared bitmap pool.
            Glide.with(context).load(list[position]["url"]).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                .placeholder(placeholder).into(holder.imageView)
        } else {
            Glide.with(context).load(list[position]["url"]).placeholder(placeholder).into(holder.imageView)
        }

        holder.dividerView.visibility = View.VISIBLE

        // Each bind replaces the listener, so the listener always reads the map at this row's
        // current position. ClickGuard drops taps that come too close together.
        view.setOnClickListener { _ ->
            if (!ClickGuard.isFastClick()) {
                val intent = Intent()
                intent.putExtra("cid", list[position]["id"].toString())
                intent.putExtra("news_title", list[position]["name"].toString())
                // The column name goes under two keys, "news_title" and "columnFullName", so the
                // detail screen can read it either way.
                intent.putExtra("columnFullName", list[position]["name"].toString())
                val strLogUrl = list[position]["url"]
                list[position]["url"] != null && (list[position]["url"]!!.endsWith(".gif")
                        || list[position]["url"]!!.endsWith(".GIF"))
                intent.putExtra("logourl", strLogUrl)
                val intSubstyle = context.resources.getInteger(R.integer.Subscribe_style)

                // A resource value of 0 opens SubDetailActivityK, and any other value opens
                // NewSubDetailActivityK.
                if (intSubstyle == 0) {
                    LogUtil.debug("zzz", "SubDetailActivityK得到订阅的样式值：$intSubstyle")
                    intent.setClass(context, SubDetailActivityK::class.java)
                } else {
                    LogUtil.debug("zzz", "NewSubDetailActivityK得到订阅的样式值：$intSubstyle")
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }


                // The row's image is paired with the row id as its transition name, so the detail
                // screen must give its view the same name for the animation to match up.
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, Pair.create(
                        holder.imageView as View,
                        list[position]["id"].toString()
                    )
                )
                // The options bundle is passed only on API 16 and above; older devices open the
                // screen with no transition.
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, compat.toBundle())
                } else {
                    context.startActivity(intent)
                }
            }
        }
        return view
    }

    /**
     * Keeps the five child views of one row so they are looked up only once, when the row is
     * inflated.
     */
    class SubMyListHolderK(viewItem: View) {

        private val rootView: View = viewItem

        val titleView: TextView
        val imageView: ImageView
        val contentView: TextView
        val timeView: TextView
        val dividerView: View

        init {
            this.titleView = rootView.findViewById(R.id.item_sub_my_tv1)
            this.imageView = rootView.findViewById(R.id.item_sub_my_url)
            this.contentView = rootView.findViewById(R.id.item_sub_my_tv2)
            this.timeView = rootView.findViewById(R.id.item_sub_my_tv3)
            this.dividerView = rootView.findViewById(R.id.item_sub_my_v)
        }
    }

}
