/*
 * Renders column maps in a RecyclerView with two layouts: a large heading row and a small
 * selectable chip. getItemViewType reads each map's "type" key to pick the layout, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder fills in the column name and,
 * for small rows, styles the chip by its "state" value using the app's theme data. Clicks on small
 * rows go to an OnLocationItemClickListener with the column's id and name. The listener must be
 * set before binding, because the click handler is attached only when one is present.
 */
package com.galvovex.jingmen.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData

import java.util.ArrayList
import java.util.HashMap

class LocationAdapter(val columns: ArrayList<HashMap<String, String>>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private var largeViewType = 0
    private var smallViewType = 1
    /**
     * Scratch value recomputed on each selected bind; it carries nothing between rows.
     */
    private var selectedColor: Int = 0
    /**
     * Whatever applicationContext returns must implement ThemeData, or construction throws
     * ClassCastException.
     */
    private var theme: ThemeData = ReaderApplication.applicationContext as ThemeData

    var listener: OnLocationItemClickListener? = null
        private set

    fun setOnLocationItemClickListener(listener: OnLocationItemClickListener) {
        this.listener = listener
    }

    interface OnLocationItemClickListener {
        fun OnLocationItemClick(view: View, position: Int, getColumnId: String?, getColumnName: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall back to the large layout, matching the default in
        // getItemViewType.
        return if (largeViewType == viewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)

            LargeViewHolder(view)
        } else if (smallViewType == viewType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_small, parent, false)
            SmallViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_location_large, parent, false)
            LargeViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val type = getItemViewType(position)
        // Large rows only show the name; a missing columnName appears as the text "null" because
        // toString is called on the nullable lookup.
        if (type == largeViewType) {
            (holder as LargeViewHolder).textView.text = columns[position]["columnName"].toString()
        } else if (type == smallViewType) {
            val smallHolder = holder as SmallViewHolder
            smallHolder.textView.text = columns[position]["columnName"].toString()
            // State "1" marks the selected chip (white text on a filled rounded background in the
            // theme color); any other value, or a missing key, gets the unselected look.
            if (columns[position]["state"]=="1") {
                smallHolder.textView.setTextColor(context.resources.getColor(R.color.white))
                // themeGray 1 picks grey, 0 parses themeColor as a color string (Color.parseColor
                // throws on a malformed value), and any other value falls back to theme_color.
                if (theme.themeGray == 1) {
                    selectedColor = context.resources.getColor(R.color.one_key_grey)
                }else if (theme.themeGray == 0) {
                    selectedColor = Color.parseColor(theme.themeColor)
                }else {
                    selectedColor = context.resources.getColor(R.color.theme_color)
                }

                // Fill and 1-pixel stroke share the same color, so the border blends into the
                // chip; corner radius is 4 pixels.
                val drawable = GradientDrawable()
                drawable.setColor(selectedColor)
                drawable.cornerRadius = 4.0f
                drawable.setStroke(1, selectedColor)
                smallHolder.textView.setBackgroundDrawable(drawable)
            } else {
                smallHolder.textView.setTextColor(context.resources.getColor(R.color.text_color_666))
                smallHolder.textView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.location_unselect_bg))
            }
            // The handler is attached only if a listener exists at bind time; it captures the
            // bound position and reads that map's columnID and columnName at click time.
            if (listener != null) {
                smallHolder.textView.setOnClickListener {
                    if (listener != null) {
                        listener!!.OnLocationItemClick(smallHolder.textView, position,columns[position]["columnID"],columns[position]["columnName"])
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return columns.size
    }

    /**
     * Defaults to large: "type" "1" selects small, while "0", any other value or a missing key
     * keeps large; e.g. {type=1} gives 1 and {type=2} gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        var type = largeViewType
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"] == "0"){
                type = largeViewType
            }
        }
        if (columns[position].containsKey("type")) {
            if (columns[position]["type"] == "1"){
                type = smallViewType
            }
        }
        return type
    }

    /**
     * findViewById with !! throws if the inflated layout lacks location_large_tv.
     */
    class LargeViewHolder : RecyclerView.ViewHolder {
        val textView:TextView

        constructor(view: View) : super(view) {
            textView = view.findViewById<TextView>(R.id.location_large_tv)!!
        }
    }

    /**
     * findViewById with !! throws if the inflated layout lacks location_small_tv.
     */
    class SmallViewHolder : RecyclerView.ViewHolder {
        val textView:TextView

        constructor(view: View) : super(view) {
            textView = view.findViewById<TextView>(R.id.location_small_tv)!!
        }
    }

}
