/*
 * Holds the row's time, name and avatar views, looked up once by id when the row is inflated, so
 * UserListAdapter can refill them on reuse.
 */
package com.galvovex.jingmen.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvovex.jingmen.R

class UserListHolder(viewItem: View) {
    var itemView: View = viewItem
    var timeTv: TextView = itemView.findViewById(R.id.pay_user_list_time_tv)
    var nameTv: TextView = itemView.findViewById(R.id.pay_user_list_name_tv)
    var avatarView: ImageView = itemView.findViewById(R.id.pay_user_list_url_iv)
}
