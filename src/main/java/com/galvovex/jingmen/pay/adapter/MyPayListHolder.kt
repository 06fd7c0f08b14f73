/*
 * Caches the child views of one payment row, found once by id when the row is inflated, so
 * MyPayListAdapter can refill them from the row's tag without searching the layout again.
 */
package com.galvovex.jingmen.pay.adapter

import android.view.View
import android.widget.TextView
import com.galvovex.jingmen.R

class MyPayListHolder(viewItem: View) {
    var itemView: View = viewItem
    var amountTv: TextView = itemView.findViewById(R.id.pay_comment_amount_tv)
    var cancelTv: TextView = itemView.findViewById(R.id.pay_comment_cannel_tv)
    var topView: View = itemView.findViewById(R.id.pay_comment_top_v)
    var centerView: View = itemView.findViewById(R.id.pay_comment_center_v)
    var bottomView: View = itemView.findViewById(R.id.pay_comment_bottom_v)
    var timeTv: TextView = itemView.findViewById(R.id.pay_comment_time_tv)
    var titleTv: TextView = itemView.findViewById(R.id.pay_comment_title_tv)
}
