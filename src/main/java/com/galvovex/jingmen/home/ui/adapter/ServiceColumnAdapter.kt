/*
 * Renders a service column grid in a RecyclerView from string maps, mixing title rows with two
 * kinds of icon item. getItemViewType chooses the row kind from the "type" and "showclo" keys.
 * onCreateViewHolder inflates the matching layout and also refreshes a shared placeholder
 * drawable. onBindViewHolder fills in names, loads "url" icons with Glide (grayscale when the
 * theme's gray flag is 1) and wires clicks. Clicks report the position and a type code: titles
 * report titleViewType and both item kinds report itemViewType.
 */
package com.galvovex.jingmen.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.common.AppPaths
import com.galvovex.jingmen.util.BitmapUtils
import com.galvovex.jingmen.util.StringUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class ServiceColumnAdapter(private val columns: ArrayList<HashMap<String, String>>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; titleViewType
     * is public because it is the code passed for title clicks.
     */
    val titleViewType = 0
    private val itemViewType = 1
    private val item2ViewType = 2

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Placeholder shared by every alt item row, reassigned each time a holder is created.
     */
    private var placeholderDrawable: Drawable? = null

    /**
     * Whatever applicationContext returns must implement ThemeData, or construction throws
     * ClassCastException.
     */
    private var theme:ThemeData = ReaderApplication.applicationContext as ThemeData

    var listener: OnColumnClickListener? = null
        private set

    fun setOnColumnClickListener(listener: OnColumnClickListener) {
        this.listener = listener
    }

    interface OnColumnClickListener {
        fun onColumnClick(view: View, position: Int, type: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (titleViewType == viewType) {
            val view = inflater.inflate(R.layout.service_column_title, parent, false)
            holder = TitleViewHolder(view)
        } else if (itemViewType == viewType ){
            val view = inflater.inflate(R.layout.service_column_item, parent, false)
            holder = ItemViewHolder(view)
        } else if (item2ViewType == viewType) {
            val view = inflater.inflate(R.layout.service_column_item2, parent, false)
            holder = ItemAltViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.service_column_title, parent, false)
            holder = TitleViewHolder(view)
        }
        // With a non-empty placeholderImg, the bitmap cached as bitmap_md169.png in the data dir
        // is used when that file exists; otherwise the bundled drawable is used, but only on API
        // 21 and above, so older devices keep the previous value (null at first).
        if (theme !=null && !StringUtils.isEmpty(theme.placeholderImg)) {
            val file = File(AppPaths.dataDir + "/bitmap_md169.png")
            if (file != null && file.exists()) {
                val tempbitmap = BitmapUtils.loadBitmap(AppPaths.dataDir + "/bitmap_md169.png")
                // BitmapDrawable built from a bare Bitmap without resources uses the default
                // density rather than the screen's.
                placeholderDrawable = android.graphics.drawable.BitmapDrawable(tempbitmap)
            } else {
                if (Build.VERSION.SDK_INT>=21) {
                    placeholderDrawable = context.resources.getDrawable(R.drawable.new_list_nomal_item_image_big)
                }
            }
        }else {
            if (Build.VERSION.SDK_INT>=21) {
                placeholderDrawable = context.resources.getDrawable(R.drawable.new_list_nomal_item_image_big)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == titleViewType) {
            holder as TitleViewHolder
            // The first row hides its top divider so the list does not open with a separator;
            // every other title shows it.
            if (position == 0) {
                holder.divider.visibility = View.GONE
            } else {
                holder.divider.visibility = View.VISIBLE
            }

            val textView = holder.titleText
            textView.text = columns[position]["column"]

            // Any themeGray other than 1 parses themeColor, so a missing or malformed color string
            // makes Color.parseColor throw.
            if (theme.themeGray == 1) {
                holder.colorBar.setBackgroundColor(context.resources.getColor(R.color.one_key_grey))
            } else {
                holder.colorBar.setBackgroundColor(Color.parseColor(theme.themeColor))
            }

            // The click handler captures the position at bind time.
            if (listener != null)
                holder.titleLayout.setOnClickListener {
                    listener!!.onColumnClick(holder.itemView, position, titleViewType)
                }
        } else if (type == itemViewType){
            holder as ItemViewHolder
            val textView = holder.nameText
            textView.text = columns[position]["column"]

            if (theme.themeGray == 1) {
                // Gray themes load the icon through a grayscale transformation using Glide's
                // bitmap pool; this path skips centerCrop and dontAnimate.
                Glide.with(context).load(columns[position]["url"]).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).into(holder.iconImage)
            }else {
                Glide.with(context).load(columns[position]["url"]).centerCrop().dontAnimate().into(holder.iconImage)
            }

            if (listener != null)
                holder.itemLayout.setOnClickListener {
                    // Reports itemViewType through getItemType, so the listener sees 1 for both
                    // item layouts.
                    listener!!.onColumnClick(holder.itemView, position, getItemType())
                }
        } else if (type == item2ViewType) {
            holder as ItemAltViewHolder
            val textView = holder.nameText
            textView.text = columns[position]["column"]

            if (theme.themeGray == 1) {
                // Same loading as the plain item branch, plus the shared placeholder shown while
                // the icon loads.
                Glide.with(context).load(columns[position]["url"]).bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(placeholderDrawable).into(holder.iconImage)
            } else {
                Glide.with(context).load(columns[position]["url"]).centerCrop().placeholder(placeholderDrawable).dontAnimate().into(holder.iconImage)
            }

            if (listener != null) {
                holder.itemLayout.setOnClickListener {
                    listener!!.onColumnClick(holder.itemView, position, getItemType())
                }
            }
            // Position parity picks the divider: position 4 shows the even one and position 5 the
            // odd one; title rows count too, since this is the adapter position.
            if (position % 2 == 0) {
                holder.evenDivider.visibility = View.VISIBLE
                holder.oddDivider.visibility = View.GONE
            } else {
                holder.oddDivider.visibility = View.VISIBLE
                holder.evenDivider.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return columns.size
    }

    /**
     * Type "0", a missing type or any other value gives a title. Type "1" with showclo other than
     * "2" gives an item, and type "1" with showclo "2" gives the alt item. showclo is read with
     * !!, so a type "1" map without it throws NullPointerException. Examples: {type=1, showclo=2}
     * gives 2, {type=1, showclo=0} gives 1, {type=3} gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        var type = titleViewType
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"] == "0") {
                type = titleViewType
            }
        }
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"] == "1" && columns[position]["showclo"]!! != "2") {
                type = itemViewType
            }
        }
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"] == "1" && columns[position]["showclo"]!! == "2") {
                type = item2ViewType
            }
        }
        return type
    }

    /**
     * Returns itemViewType (1), used as the click type for both item layouts.
     */
    fun getItemType(): Int {
        return itemViewType
    }

    /**
     * Views are resolved once with !!, so a layout missing one of these ids throws when the holder
     * is created.
     */
    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val divider: View = view.findViewById<View>(R.id.service_column_divider)!!
        val titleText: TextView = view.findViewById<TextView>(R.id.service_column_title_text)!!
        val colorBar: View = view.findViewById<View>(R.id.service_column_color_bar)!!
        val titleLayout: View = view.findViewById<View>(R.id.service_column_title_layout)!!
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById<TextView>(R.id.service_column_item_name)!!
        val iconImage: ImageView = view.findViewById<ImageView>(R.id.service_column_item_icon)!!
        val itemLayout: View = view.findViewById<View>(R.id.service_column_item_layout)!!
    }

    /**
     * Shares ItemViewHolder's ids for name, icon and layout, and adds the two dividers that
     * position parity toggles.
     */
    class ItemAltViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById<TextView>(R.id.service_column_item_name)!!
        val iconImage: ImageView = view.findViewById<ImageView>(R.id.service_column_item_icon)!!
        val itemLayout: View = view.findViewById<View>(R.id.service_column_item_layout)!!
        val evenDivider: View = view.findViewById<View>(R.id.service_column_even_divider)!!
        val oddDivider: View = view.findViewById<View>(R.id.service_column_odd_divider)!!
    }
}
