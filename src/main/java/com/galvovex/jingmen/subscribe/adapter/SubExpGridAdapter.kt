/*
 * Binds a list of string maps to grid cells that show a column's name, cover image and subscribe
 * marker. Taps go either to a detail screen or to the caller. getView inflates
 * item_sub_recommend_grid once for each new cell and keeps its child views in a SubExpGridHolder
 * stored as the view tag, so recycled cells skip the lookups. Each map is read through the keys
 * "name", "url", "id" and "state", and the app-wide ThemeData chooses between grayscale and
 * coloured styling. Subscribing is left to the ItemClickListener, which receives only the
 * position.
 */
package com.galvovex.jingmen.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.common.AppPaths
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.LogUtil
import com.galvovex.jingmen.util.StringUtils
import com.galvovex.jingmen.digital.utils.ClickGuard

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * list is read by position on every bind and on every click, so changes to it show only after the
 * adapter is notified. listener is called for taps on the marker area.
 */
class SubExpGridAdapter(val list: ArrayList<HashMap<String, String>>, val context: Context,
                        val activity: Activity,
                        var listener: ItemClickListener) : BaseAdapter() {

    /**
     * Receives only the tapped index; the implementer reads the matching map from the same list.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
    private var theme:ThemeData? = null
    private var defaultDrawable: Drawable? = null

    /**
     * The application object is cast to ThemeData here, so construction throws ClassCastException
     * if it does not implement that type.
     */
    init {
        theme = ReaderApplication.applicationContext as ThemeData
    }
    /**
     * Looks up the four child views once per inflated cell; the ids must exist in
     * item_sub_recommend_grid or the casts fail.
     */
    class SubExpGridHolder(viewItem: View) {
        private var itemView: View = viewItem
        val nameView: TextView
        val coverView: ImageView
        var layoutView:LinearLayout
        val iconView:ImageView

        init {
            nameView = viewItem.findViewById(R.id.item_sub_rec_tv1) as TextView
            coverView = viewItem.findViewById(R.id.item_sub_rec_url) as ImageView
            layoutView = viewItem.findViewById(R.id.item_sub_rec_lay) as LinearLayout
            iconView = viewItem.findViewById(R.id.item_sub_rec_iv) as ImageView

        }
    }

    /**
     * Listeners are replaced on every call and capture the current position, so a recycled cell
     * never reports the row it showed before.
     */
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {

        var holder: SubExpGridHolder? = null
        var convertView = view

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sub_recommend_grid, null)

            holder = SubExpGridHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as SubExpGridHolder
        }

        // A missing "name" key shows the text "null", because toString on a null value returns
        // that string.
        holder!!.nameView!!.setText(list[position]["name"].toString())

        // The placeholder is chosen again for every cell. The file at
        // AppPaths.rootDir/bitmap_md11.png is decoded only when the theme names a placeholder
        // image and that file exists; otherwise the bundled drawable is used.
        if (theme != null && !StringUtils.isEmpty(theme!!.placeholderImg) && File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
            defaultDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"))
        } else {

            defaultDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11)
        }

        // themeGray 1 loads the cover through a grayscale transformation; any other value loads it
        // as a plain bitmap.
        if (theme!!.themeGray == 1) {
            Glide.with(context).load(list[position]["url"].toString()).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(defaultDrawable).into(holder.coverView!!)
        } else {
            Glide.with(context).load(list[position]["url"].toString()).asBitmap().placeholder(defaultDrawable).into(holder.coverView!!)
        }

        holder!!.coverView!!.setOnClickListener(View.OnClickListener {
            // Nothing is launched when ClickGuard reports a fast repeat click.
            if (!ClickGuard.isFastClick()) {
                val mIntentToNewsChannelListK = Intent()
                mIntentToNewsChannelListK.putExtra("cid", list[position]["id"].toString())
                mIntentToNewsChannelListK.putExtra("news_title", list[position]["name"].toString())
                mIntentToNewsChannelListK.putExtra("columnFullName", list[position]["name"].toString())
                val filterName = list[position]["url"]
                if (filterName != null) {
                    // evaluated only, the result is not used
                    !filterName.endsWith(".gif") && !filterName.endsWith(".GIF")
                }
                mIntentToNewsChannelListK.putExtra("logourl", filterName)

                // The Subscribe_style resource picks the screen: 0 opens SubDetailActivityK, and
                // any other value opens NewSubDetailActivityK.
                val subStyle = context.resources
                        .getInteger(R.integer.Subscribe_style)

                if (subStyle == 0) {
                    LogUtil.i("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle)
                    mIntentToNewsChannelListK
                            .setClass(context, SubDetailActivityK::class.java)
                } else {
                    LogUtil.i("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle)
                    mIntentToNewsChannelListK
                            .setClass(context, NewSubDetailActivityK::class.java)
                }

                // The cover is the shared element and the item id is its transition name, so the
                // detail screen must use the same id for the animation to match.
                val options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(activity,
                                Pair.create<View, String>(holder!!.coverView, list[position]["id"].toString()))
                // Below API 16 the intent is started without the transition bundle.
                if (Build.VERSION.SDK_INT >= 16)
                    context.startActivity(mIntentToNewsChannelListK, options.toBundle())
                else
                    context.startActivity(mIntentToNewsChannelListK)
            }
        })
        for (i in 0..list.size-1)
        {
            LogUtil.d("========position=" + position, list[position]["state"].toString())
        }

        // Only the exact string "true" counts as subscribed; a missing or any other value shows
        // the add icon and the add background.
        if (list[position]["state"] == "true") {
            Glide.with(context).load(R.drawable.icon_sub_yes).asBitmap().placeholder(R.drawable.icon_sub_yes).into(holder.iconView!!)


            var bg = GradientDrawable()
            // The filled background follows the theme: the grey colour for themeGray 1, the parsed
            // themeColor for 0, and the theme_color resource otherwise. parseColor throws if
            // themeColor is not a valid colour string.
            if (theme!!.themeGray == 1) {
                bg.setStroke(1, context.resources.getColor(R.color.one_key_grey))
                bg.setColor(context.resources.getColor(R.color.one_key_grey))
            }else if (theme!!.themeGray == 0){
                bg.setStroke(1, Color.parseColor(theme!!.themeColor))
                bg.setColor(Color.parseColor(theme!!.themeColor))
            }else{
                bg.setStroke(1, context.resources.getColor(R.color.theme_color))
                bg.setColor(context.resources.getColor(R.color.theme_color))
            }

            bg.cornerRadius = 4f
            holder.layoutView!!.setBackgroundDrawable(bg)
        } else {
            Glide.with(context).load(R.drawable.icon_sub_add).asBitmap().placeholder(R.drawable.icon_sub_add).into(holder.iconView!!)
            holder.layoutView!!.setBackgroundDrawable(context.resources.getDrawable(R.drawable.sub_rec_add_bg))
        }

        // Each tap on the marker area forwards the bound position. The adapter does not change
        // "state" itself, so the caller must update the map and refresh the grid.
        holder.layoutView!!.setOnClickListener(View.OnClickListener {
            if(listener!=null) {
                listener?.onItemClick(position)
            }

        })

        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
