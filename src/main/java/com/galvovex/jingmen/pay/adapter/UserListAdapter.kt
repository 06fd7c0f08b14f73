/*
 * Binds paying users to rows that show a nickname, a payment date and an avatar. getView reuses
 * the recycled row or inflates item_pay_user_list, caches its views in a UserListHolder kept in
 * the row tag, and fills them from the record at that position. Avatars load through Glide from
 * faceUrl. They are grey-scaled when ThemeData.themeGray is 1, and me_icon_head is shown until the
 * image arrives. A null list gives a count of zero.
 */
package com.galvovex.jingmen.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.jingmen.R
import com.galvovex.jingmen.ReaderApplication
import com.galvovex.jingmen.ThemeData
import com.galvovex.jingmen.pay.PayCommentBean

/**
 * 支付管理列表的用户列表
 */
class UserListAdapter(private val list: ArrayList<PayCommentBean.ListBean>?, private val context: Context) : BaseAdapter() {
    /**
     * Read from the application context cast to ThemeData; only themeGray is consulted here.
     */
    private var themeData: ThemeData

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: UserListHolder
        var mConvertView: View? = convertView
        if (mConvertView == null) {
            mConvertView = View.inflate(context, R.layout.item_pay_user_list, null)
            holder = UserListHolder(mConvertView!!)
            mConvertView.tag = holder
        } else {
            holder = mConvertView.tag as UserListHolder
        }
        list?.let {
            holder.nameTv.text = "" + list[position].nickName
            // Keeps only the first 10 characters of payTime. A null payTime shows as empty and a
            // shorter one is shown whole.
            holder.timeTv.text = "" + (list[position].payTime?.take(10) ?: "")
            // Grey mode applies GrayscaleTransformation, which draws its bitmaps from Glide's
            // shared bitmap pool. Both branches cache every form of the image on disk.
            if (themeData.themeGray == 1) {
                Glide.with(context)
                        .load(list[position].faceUrl)
                        .dontAnimate()
                        .bitmapTransform(jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .placeholder(R.drawable.me_icon_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.avatarView)
            } else {
                // Other themes decode the avatar as a plain bitmap with no transformation.
                Glide.with(context)
                        .load(list[position].faceUrl)
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(R.drawable.me_icon_head)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.avatarView)
            }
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
