/*
 * Binds a list of payment records to rows. Each getView call reuses the recycled row or inflates
 * item_my_pay_comment, and keeps its child views in a MyPayListHolder stored in the row's tag. It
 * then fills the amount, status, time and title from the record at that position. On every bind,
 * the amount text and a rounded background on centerView take one colour chosen from the app-wide
 * ThemeData. A null list gives a count of zero.
 */
package com.galvovex.jingmen.pay.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.pay.PayCommentBean
import java.text.DecimalFormat

/**
 * 支付管理列表
 */
class MyPayListAdapter(private val list: ArrayList<PayCommentBean.ListBean>?, private val context: Context) : BaseAdapter() {
    private var themeData: ThemeData
    /**
     * A scratch value recomputed on every bind; it carries nothing from one row to the next.
     */
    private var textColor: Int = 0

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: MyPayListHolder
        var mConvertView: View? = convertView
        if (mConvertView == null) {
            mConvertView = View.inflate(context, R.layout.item_my_pay_comment, null)
            holder = MyPayListHolder(mConvertView!!)
            mConvertView.tag = holder
        } else {
            holder = mConvertView.tag as MyPayListHolder
        }
        list?.let {
            // The font size follows the character count of the raw amount: 12345 has five
            // characters and gets 16f, while 9999 has four and gets 18f.
            if (("" + list[position].payAmount).length > 4) {
                holder.amountTv.textSize = 16f
            } else {
                holder.amountTv.textSize = 18f
            }
            // The raw amount is divided by 100 and shown with two decimals, so 12345 becomes
            // ￥123.45 and 5 becomes ￥0.05.
            holder.amountTv.text = "￥" + DecimalFormat("0.00").format(list[position].payAmount.toDouble() / 100)
            // A status other than 0 or 1 sets no text, so the row keeps whatever label it last
            // held.
            when (list[position].payStatus) {
                0 -> {
                    // 未支付
                    holder.cancelTv.text = "未支付"
                }
                1 -> {
                    // 已支付
                    holder.cancelTv.text = "已支付"
                }
            }

            // The null check avoids string concatenation, which would otherwise turn a null time
            // into the text "null".
            if (list[position].payTime == null)
                holder.timeTv.text = ""
            else
                holder.timeTv.text = "" + list[position].payTime

            if (list[position].articalTitle == null)
                holder.titleTv.text = ""
            else
                holder.titleTv.text = "" + list[position].articalTitle

            val drawable = GradientDrawable()
            // A themeGray of 1 picks the grey resource, 0 parses the themeColor string, and any
            // other value falls back to theme_color.
            if (this.themeData.themeGray == 1) {
                textColor = context.resources.getColor(R.color.one_key_grey)
            } else if (this.themeData.themeGray == 0) {
                textColor = Color.parseColor(this.themeData.themeColor)
            } else {
                textColor = context.resources.getColor(R.color.theme_color)
            }
            holder.amountTv.setTextColor(textColor)
            drawable.setColor(textColor)
            drawable.cornerRadius = 30f
            drawable.setStroke(1, textColor)
            holder.centerView.setBackgroundDrawable(drawable)
        }
        return mConvertView

    }

    override fun getItem(position: Int): Any? {
        // Returns 0 rather than null when the list is null.
        return list?.get(position) ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list?.size ?: 0

    }
}
