/*
 * Binds a list of string maps to rows that show a cover, a name, a description line and a
 * subscribe button, reading the keys "name", "url", "context", "state" and "id". getView inflates
 * item_sub_recommend_list once for each new row and keeps its views in a SubExpListHolder on the
 * view tag for reuse. Tapping the button posts a sticky EventBus SubAddEvent carrying the
 * requested state and the item id, so subscribers to that event, not the adapter, change the data.
 * Tapping anywhere else on the row opens a detail screen, with a shared-element transition on the
 * cover. Styling follows the app-wide ThemeData's themeGray and themeColor.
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
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.common.AppPaths
import com.galvovex.jingmen.common.EventMessages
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
 * activity is needed for the scene transition; context inflates views, resolves resources and
 * starts the detail screen.
 */
class SubExpListAdapter(val list: ArrayList<HashMap<String, String>>, val context: Context, val activity: Activity) : BaseAdapter() {
    private var theme:ThemeData? = null
    private var defaultDrawable: Drawable? = null
    init {
        // Throws ClassCastException at construction if the application object is not a ThemeData.
        theme = ReaderApplication.applicationContext as ThemeData

    }

    /**
     * The four ids must exist in item_sub_recommend_list, or the casts throw when a row is first
     * inflated.
     */
    class SubExpListHolder(viewItem: View) {
        private var itemView: View = viewItem
        val nameView: TextView
        val contextView: TextView
        val coverView: ImageView
        val stateView: TextView

        init {
            nameView = viewItem.findViewById(R.id.item_sub_rec_tv1) as TextView
            coverView = viewItem.findViewById(R.id.item_sub_rec_url) as ImageView
            contextView = viewItem.findViewById(R.id.item_sub_rec_tv2) as TextView
            stateView = viewItem.findViewById(R.id.item_sub_rec_tv3) as TextView

        }
    }

    /**
     * Both state branches set the button's text and colour every time, because a recycled row may
     * still carry the other state's look.
     */
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {

        var holder: SubExpListHolder? = null
        var convertView = view

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sub_recommend_list, null)

            holder = SubExpListHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as SubExpListHolder
        }

        // Recomputed for each row. The file at AppPaths.rootDir/bitmap_md11.png is decoded only
        // when the theme names a placeholder image and that file exists; otherwise the bundled
        // drawable is used.
        if (theme != null && !StringUtils.isEmpty(theme!!.placeholderImg) && File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
            defaultDrawable = BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir + "/bitmap_md11.png"))
        } else {

            defaultDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11)
        }

        // themeGray 1 shows covers in grayscale; any other value loads them unchanged.
        if (theme!!.themeGray == 1) {
            Glide.with(context).load(list[position]["url"].toString()).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(defaultDrawable).into(holder!!.coverView!!)
        } else {
            Glide.with(context).load(list[position]["url"].toString()).placeholder(defaultDrawable).into(holder!!.coverView!!)
        }

        holder!!.nameView!!.setText(list[position]["name"].toString())
        holder.contextView!!.setText(list[position]["context"].toString())

        // Only the exact string "false" shows the subscribe button. A missing key becomes "null"
        // through toString and falls into the subscribed branch.
        if (list[position]["state"].toString() == "false") {
            holder.stateView!!.setText(context.getResources().getString(R.string.sub_dy))
            // A recycled row may carry the subscribed size and padding.
            holder.stateView!!.textSize=14f
            holder.stateView!!.setPadding(6,6,6,6)

            if (theme!!.themeGray == 1) {
                holder.stateView!!.setTextColor(context.getResources().getColor(R.color.one_key_grey))
                // The background is the layout's or the subscribed branch's sub_rec_add_bg, a
                // GradientDrawable; it is mutated first so that the stroke stays on this row.
                val sd = holder.stateView!!.getBackground().mutate() as GradientDrawable
                sd.setStroke(1, context.getResources().getColor(R.color.one_key_grey))
            } else if (theme!!.themeGray == 0) {
                // Color.parseColor throws if themeColor is not a valid colour string.
                holder.stateView!!.setTextColor(Color.parseColor(theme!!.themeColor))
                val sd = holder.stateView!!.getBackground().mutate() as GradientDrawable
                sd.setStroke(1, Color.parseColor(theme!!.themeColor))
            } else {
                // Any themeGray other than 0 or 1 replaces the background with
                // shape_askbar_follow_btn_normal_detail instead of restroking the current one.
                holder.stateView!!.setTextColor(context.getResources().getColor(R.color.colorPrimary))
                holder.stateView!!.textSize=14f
                holder.stateView!!.setPadding(6,6,6,6)
                holder.stateView!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_askbar_follow_btn_normal_detail))
            }

        } else {
            // Subscribed rows use smaller grey text, wider padding and the sub_rec_add_bg
            // background, which the unsubscribed branch may later restroke.
            holder.stateView!!.setText(context.getResources().getString(R.string.sub_ydy))
            holder.stateView!!.setTextColor(context.getResources().getColor(R.color.text_color_999))
            holder.stateView!!.textSize=13f
            holder.stateView!!.setPadding(8,10,8,10)
            holder.stateView!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sub_rec_add_bg))
        }

        holder.stateView!!.setOnClickListener(View.OnClickListener {
            // state is true only for the exact value "true", and a missing value compares as
            // false, so the event then asks to subscribe. For example, state "true" posts
            // SubAddEvent(false, id).
            val state = list[position]["state"].equals("true",false)
             // A sticky post keeps the last event for subscribers that register later.
             org.greenrobot.eventbus.EventBus.getDefault().postSticky(EventMessages.SubAddEvent(!state,list[position]["id"].toString()))
        })

        // The whole row opens the detail screen unless ClickGuard reports a fast repeat click; the
        // position is captured at bind time.
        convertView!!.setOnClickListener(View.OnClickListener {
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

                // Subscribe_style 0 selects SubDetailActivityK; any other value selects
                // NewSubDetailActivityK.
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

                // The item id is the transition name of the shared cover. Below API 16 the intent
                // starts without this bundle.
                val options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(activity,
                                Pair.create<View, String>(holder!!.coverView, list[position]["id"].toString()))
                if (Build.VERSION.SDK_INT >= 16)
                    context.startActivity(mIntentToNewsChannelListK, options.toBundle())
                else
                    context.startActivity(mIntentToNewsChannelListK)
            }
        })

        return convertView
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
