/*
 * Feeds a list widget from a shared list of HomeTabBean entries, one row per entry, showing each
 * entry's icon and name with the badge always hidden. Rows are recycled: getView inflates the row
 * layout only when the list offers no old view and otherwise rewrites the old one, so every view a
 * row shows must be set again on each call.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.home.ui.HomeTabBean;

import java.util.ArrayList;

/**
 * The user centre's menu (HomeUserCenterFragmentK): one row per shown entry, its icon and name.
 */
public class HomeTabAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied, so changes made through the caller's list appear here once
     * the list widget is told of them with notifyDataSetChanged.
     */
    private final ArrayList<HomeTabBean> tabs;
    private final Context context;

    public HomeTabAdapter(ArrayList<HomeTabBean> tabs, Context context) {
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, e.g. the third row has id 2, so after the list is
        // reordered the same id names a different tab.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_list_item, parent, false);
        }
        // Throws IndexOutOfBoundsException if the list shrank without the widget being notified,
        // since position is then past the end.
        HomeTabBean tab = tabs.get(position);
        ((ImageView) convertView.findViewById(R.id.user_center_item_icon)).setImageResource(tab.getIconResId());
        ((TextView) convertView.findViewById(R.id.user_center_item_name)).setText(tab.getName());
        // Set on every call, including reused rows, so a recycled row never keeps a visible badge.
        convertView.findViewById(R.id.user_center_item_badge).setVisibility(View.GONE);
        return convertView;
    }
}
