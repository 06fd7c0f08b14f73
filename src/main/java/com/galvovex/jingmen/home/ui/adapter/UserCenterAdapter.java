/*
 * Feeds a list view from a list of NavigationItem: getCount and getItem read the list passed in,
 * and getView fills one row layout per entry with its icon, its name and a badge that is visible
 * only while isShowBadge is true.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.home.ui.NavigationItem;

import java.util.ArrayList;

/**
 * The user centre's menu (HomeUserCenterFragment): one row per visible entry, its icon and name,
 * and a dot while the entry has something new (showBadge).
 */
public class UserCenterAdapter extends BaseAdapter {

    private final Activity activity;
    private final Context context;
    /**
     * The caller's list is kept as is, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    private final ArrayList<NavigationItem> items;

    public UserCenterAdapter(Activity activity, Context context, ArrayList<NavigationItem> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; a recycled row is refilled in
        // full below, badge included, so nothing from its earlier entry remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_list_item, parent, false);
        }
        NavigationItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.user_center_item_icon)).setImageResource(item.getIconResId());
        ((TextView) convertView.findViewById(R.id.user_center_item_name)).setText(item.getName());
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
        convertView.findViewById(R.id.user_center_item_badge)
                .setVisibility(item.isShowBadge() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
