/*
 * Backs a ListView of e-paper entries, each held as a string-keyed map, and draws two kinds of
 * row: section title rows and article rows. Call setData before the list is shown, because getView
 * inflates rows with the stored context and dereferences it. For each position, getItemViewType
 * reads the map's "type" to pick the row kind. getView then inflates or reuses a row, keeps its
 * holder in the view tag and in a shared field, and fills it from the map, tinting or graying
 * images to match the theme. Tapping an article row turns its title dark gray and opens the detail
 * activity.
 */
package com.galvovex.jingmen.digital.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.common.AppPaths
import com.galvovex.jingmen.common.BehaviorCheck
import com.galvovex.jingmen.digital.utils.ClickGuard
import com.galvovex.jingmen.digital.epaper.ui.EpaperNewsDetailService
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.StringUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class PaperListAdapter : BaseAdapter() {

    /**
     * setData replaces this with the caller's list itself rather than a copy, so positions index
     * straight into whatever list was last passed in.
     */
    private var dataList = ArrayList<HashMap<String, Any>>()
    /**
     * Holds the holder of the title row bound most recently; getView sets it and then reads it
     * back within the same call.
     */
    private var titleHolder: EpaperTitleHolder? = null
    /**
     * Holds the holder of the article row bound most recently, and getItemHolder exposes it; after
     * a bind it points at the last row getView filled, not at any particular position.
     */
    private var itemHolder: EpaperItemHolder? = null
    private var context: Context? = null
    /**
     * View type ids returned by getItemViewType; they must stay below getViewTypeCount, which is
     * 2.
     */
    private val titleViewType = 0
    private val itemType = 1
    /**
     * Supplies placeholderImg, themeGray and themeColor, which are read again on every bind.
     */
    private var themeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Recomputed on each getView call; it stays null when no custom placeholder file applies and
     * the API level is below 21.
     */
    private var placeholderDrawable : Drawable?=null

    fun getItemHolder(): EpaperItemHolder? {
        return itemHolder
    }


    fun getDataList(): ArrayList<HashMap<String, Any>> {
        return dataList
    }

    fun getContext(): Context? {
        return context
    }

    /**
     * Only stores the list and context and does not refresh the list itself.
     */
    fun setData(dataList: ArrayList<HashMap<String, Any>>, context: Context) {
        this.dataList = dataList
        this.context = context
    }

    /**
     * Looks up the icon and title views of a title row once, when the row is inflated, so reused
     * rows skip findViewById.
     */
    class EpaperTitleHolder(viewItem: View) {
        private var itemView: View
        private var imageView: ImageView
        private var titleView: TextView

        fun getImageView(): ImageView? {
            return imageView
        }


        fun getTitleView(): TextView? {
            return titleView
        }

        init {
            this.itemView = viewItem
            this.imageView = itemView.findViewById<View>(R.id.fragment2_columnitem_IV) as ImageView
            this.titleView = itemView.findViewById<View>(R.id.fragment2_columnitem_title) as TextView
        }
    }

    /**
     * Looks up the title, image and divider views of an article row once per inflated row;
     * getItemView returns the row root, which carries the click listener.
     */
    class EpaperItemHolder(viewItem: View) {
        private var itemView: View
        private var titleView: TextView
        private var imageView: ImageView
        private var dividerView: View

        fun getItemView(): View? {
            return itemView
        }


        fun getTitleView(): TextView? {
            return titleView
        }

        fun getImageView(): ImageView? {
            return imageView
        }

        fun getDividerView(): View? {
            return dividerView
        }

        init {
            this.itemView = viewItem
            this.titleView = itemView.findViewById<View>(R.id.fragment2_column_list_TV) as TextView
            this.imageView = itemView.findViewById<View>(R.id.sa_img_news_image) as ImageView
            this.dividerView = itemView.findViewById<View>(R.id.fragment2_column_list_v) as View
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        // A new row is inflated for its type and its holder is stored in the tag. A recycled row
        // gets its holder back from the tag, which works because ListView only reuses a view of
        // the same type reported by getItemViewType.
        if (convertView == null) {
              var  viewType = getItemViewType(position)
            if (viewType == titleViewType) {
                convertView = View.inflate(context, R.layout.digital_fragment2_columnitem, null)
                this.titleHolder = EpaperTitleHolder(convertView!!)
                convertView.tag=titleHolder
            } else if (viewType == itemType) {
                convertView =
                    View.inflate(context, R.layout.digital_fragment2_columnt_listitem, null)
                this.itemHolder = EpaperItemHolder(convertView!!)
                convertView.tag = itemHolder
            }
        }else{
            var  viewType = getItemViewType(position)
            if (viewType == titleViewType) {
                titleHolder = convertView.tag as EpaperTitleHolder
            } else if (viewType == itemType) {
                itemHolder = convertView.tag as EpaperItemHolder
            }
        }

        // A custom placeholder bitmap from the app bitmap directory is used only when the theme
        // names a placeholder image and the file exists. Otherwise the bundled drawable is used on
        // API 21 and above.
        val ext_bitmapPath1 = AppPaths.bitmapDir + "/" + "bitmap_md43.png"

        val ext_bitmapFile = File(ext_bitmapPath1)
        if (!StringUtils.isBlank(themeData.placeholderImg) && ext_bitmapFile.exists()) {
            val ext_bitmap = BitmapUtils.decodeBitmap(AppPaths.bitmapDir + "/" + "bitmap_md43.png")
            placeholderDrawable = BitmapDrawable(ext_bitmap)
                      } else {
            if (Build.VERSION.SDK_INT >= 21) {
                placeholderDrawable = context!!.getDrawable(R.drawable.new_list_nomal_item_image_left)
            }
        }
        var viewType1 = getItemViewType(position)
        if (viewType1 == titleViewType) {
            val holder = titleHolder
            // When themeGray is 1, the reading icon is tinted with the grey color resource.
            // Otherwise it is tinted with themeColor via Color.parseColor, which accepts forms
            // such as "#RRGGBB" and throws IllegalArgumentException for text it cannot parse.
            if (themeData.themeGray == 1) {
                holder?.getImageView()?.setImageDrawable(
                    BitmapUtils.tintDrawable(
                        context!!.getResources().getDrawable(
                            R.drawable.icon_vertical_read
                        ), ColorStateList.valueOf(context!!.getResources().getColor(R.color.one_key_grey))
                    )
                )

            } else {
                holder?.getImageView()?.setImageDrawable(
                    BitmapUtils.tintDrawable(
                        context!!.getResources().getDrawable(
                            R.drawable.icon_vertical_read
                        ), ColorStateList.valueOf(Color.parseColor(themeData.themeColor))
                    )
                )
            }
            // If the "name" key is missing, the null value's toString gives the text "null".
            holder?.getTitleView()?.text = dataList.get(position).get("name").toString()

        } else if (viewType1 == itemType) {
            val holder = itemHolder
            holder?.getTitleView()?.text = dataList.get(position).get("title").toString()
            val res = context!!.resources
            //是否显示图片
            val mode = res.getString(R.string.isShowArticleDefaultImage)
            // Mode "1" shows the image when pic1 is not blank and hides it otherwise. Mode "2"
            // shows the image when there is one and the placeholder when there is not. Any other
            // value hides the image.
            when (mode) {
                "1" -> {
                    if (!StringUtils.isBlank(dataList.get(position).get("pic1").toString())) {
                        holder?.getImageView()?.setVisibility(View.VISIBLE)
                        if (themeData.themeGray == 1) {
                            val picUrl = dataList.get(position).get("pic1").toString()
                            val url: String
                            // URLs ending in ".gif" or ".GIF" pass through unchanged, while others
                            // get "?" appended: "x/a.jpg" becomes "x/a.jpg?", and "x/a.gif" stays
                            // as it is.
                            if (dataList.get(position).get("pic1") != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) {
                                url = String.format("%s", picUrl)
                            } else {
                                url = String.format("%s?", picUrl)
                            }
                            // The image is center-cropped to 360x270, its source is cached on
                            // disk, it is converted to grayscale for the gray theme, and the
                            // placeholder shows while it loads.
                            Glide.with(context).load(url).centerCrop().override(360, 270).diskCacheStrategy(
                                DiskCacheStrategy.SOURCE
                            ).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(placeholderDrawable)
                                .into(holder?.getImageView())
                        } else {
                            val picUrl = dataList.get(position).get("pic1").toString()
                            val url: String
                            if (dataList.get(position).get("pic1") != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) {
                                url = String.format("%s", picUrl)
                            } else {
                                url = String.format("%s?", picUrl)
                            }
                            Glide.with(context).load(url).centerCrop().override(360, 270).diskCacheStrategy(
                                DiskCacheStrategy.SOURCE
                            ).placeholder(placeholderDrawable).into(holder?.getImageView())
                        }
                    } else {
                        // Hiding the view leaves no image space, so the title takes the row.
                        holder?.getImageView()?.setVisibility(View.GONE)
                    }
                }
                "2" -> // 正常模式 有图就显示
                    if (!StringUtils.isBlank(dataList.get(position).get("pic1").toString())) {
                        holder?.getImageView()?.setVisibility(View.VISIBLE)
                        if (themeData.themeGray == 1) {
                            val picUrl = dataList.get(position).get("pic1").toString()
                            val url: String
                            if (dataList.get(position).get("pic1") != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) {
                                url = String.format("%s", picUrl)
                            } else {
                                url = String.format("%s?", picUrl)
                            }
                            Glide.with(context).load(url).centerCrop().override(360, 270).diskCacheStrategy(
                                DiskCacheStrategy.SOURCE
                            ).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(placeholderDrawable)
                                .into(holder?.getImageView())
                        } else {
                            val picUrl = dataList.get(position).get("pic1").toString()
                            val url: String
                            if (dataList.get(position).get("pic1") != null && (picUrl.endsWith(".gif") || picUrl.endsWith(".GIF"))) {
                                url = String.format("%s", picUrl)
                            } else {
                                url = String.format("%s?", picUrl)
                            }
                            Glide.with(context).load(url).centerCrop().override(360, 270).diskCacheStrategy(
                                DiskCacheStrategy.SOURCE
                            ).placeholder(placeholderDrawable).into(holder?.getImageView())
                        }

                    } else {
                        // 占位图
                        holder?.getImageView()?.let { Glide.clear(it) }
                        // Clearing first cancels any load still pending from the row's earlier
                        // use, so a late image cannot replace this placeholder.
                        holder?.getImageView()?.setImageDrawable(placeholderDrawable)
                    }
                else -> // 不显示
                    holder?.getImageView()?.setVisibility(View.GONE)
            }


            // Article rows always show their divider.
            holder?.getDividerView()?.setVisibility(View.VISIBLE)
            // The read state is keyed by "id" parsed as an Int, and a non-numeric id makes
            // parseInt throw NumberFormatException. Read articles get dark gray text and unread
            // ones the normal list color.
            if (BehaviorCheck.isRead(
                    context,
                    Integer.parseInt(dataList.get(position).get("id").toString())
                )
            ) {
                itemHolder?.getTitleView()?.setTextColor(context?.resources!!.getColor(R.color.dark_gray))
            } else {
                itemHolder?.getTitleView()?.setTextColor(context?.resources!!.getColor(R.color.new_list_text_color_nomal))
            }
            // The listener is replaced on every bind and captures this call's position and holder,
            // so a tap on a recycled row acts on the entry it currently shows. Taps that
            // ClickGuard reports as fast clicks are ignored.
            itemHolder?.getItemView()?.setOnClickListener {
                if (!ClickGuard.isFastClick()) {
                    val itemHolder=holder
                    itemHolder?.getTitleView()?.setTextColor(getContext()?.resources!!.getColor(R.color.dark_gray))
                    val `in` = Intent()
                    val bundle = Bundle()
                    // The detail screen receives the article's id, title, "curl" and "version"
                    // values, a fixed column_id constant and an empty abstract.
                    bundle.putInt("news_id", Integer.parseInt(getDataList().get(position).get("id").toString()))
                    bundle.putInt("column_id", 999999999)
                    bundle.putString("news_title", getDataList().get(position).get("title").toString())
                    bundle.putString("column_url", getDataList().get(position).get("curl").toString())
                    bundle.putString("article_version", getDataList().get(position).get("version").toString())
                    bundle.putString("news_abstract", "")
                    `in`.putExtras(bundle)
                    `in`.setClass(getContext()!!, EpaperNewsDetailService.EpapaerNewsDetailActivity::class.java)
                    // NEW_TASK lets startActivity succeed when the stored context is not an
                    // Activity.
                    `in`.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    getContext()!!.startActivity(`in`)
                }
            }
        }
        // getItemViewType only returns 0 or 1, so one of the branches above has always set
        // convertView.
        return convertView!!
    }

    /**
     * Returns the row's map itself, not a copy.
     */
    override fun getItem(p0: Int): Any {
        return dataList.get(p0)
    }

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * The default is the title type when "type" is absent or is neither 0 nor 1. The comparison
     * uses equals against an Int, so an Integer 1 selects an article row, while a String "1" or a
     * Long 1L falls back to a title row.
     */
    override fun getItemViewType(position: Int): Int {
        var itemType = 0
        if (dataList[position].containsKey("type")) {
            val type = dataList[position].get("type")
            if (type == 0) {
                itemType = titleViewType
            } else if (type == 1) {
                itemType = this.itemType
            }

        }
        return itemType
    }

    /**
     * The position doubles as the id, so ids are not stable when the list changes.
     */
    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    /**
     * Matches the two ids, 0 and 1, that getItemViewType can return.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

}
