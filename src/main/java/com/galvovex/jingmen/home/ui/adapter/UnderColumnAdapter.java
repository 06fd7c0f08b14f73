/*
 * Draws the columns the user has not selected for a channel. Each tile shows a name, an optional
 * description in parentheses and a tinted add icon, framed by a white rounded border. The default
 * frame has a neutral stroke, and the other drawable states use the theme colour.
 * AboveColumnAdapter calls setColumns with its own list after a delete, then refreshes this
 * adapter. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.StringUtils;

import java.util.ArrayList;

public class UnderColumnAdapter extends BaseAdapter {
    private String tagName = "CustomUnderColumnAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setColumns runs, and getCount does not check for null, so setColumns must
     * be called before the adapter is attached to a view.
     */
    private ArrayList<NewColumn> columns;
    private int iconColor;
    public int themeTextColor;
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public UnderColumnAdapter() {
    }

    public UnderColumnAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference; the caller has to call notifyDataSetChanged afterwards.
     */
    public void setColumns(ArrayList<NewColumn> columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getColumn(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public NewColumn getColumn(int index) {
        return columns.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        NewColumn myColumn;
        // Only a newly inflated row has its child views looked up; a recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.channel_item, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.text_item);
            viewHolder.subtitle = (TextView) convertView.findViewById(R.id.text_item_sub);
            viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.img_item_add);
            viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.lay_channel_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        myColumn = getColumn(position);
        viewHolder.title.setText(myColumn.columnName);
        // An empty description makes the subtitle INVISIBLE rather than GONE, so its space in the
        // layout is still reserved.
        if (!StringUtils.isEmpty(myColumn.description)) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText("(" + myColumn.description + ")");
        } else {
            viewHolder.subtitle.setVisibility(View.INVISIBLE);
        }
        // Same theme rule as the upper grid: grey when themeGray is 1, the parsed themeColor when
        // it is 0, otherwise theme_color.
        if (themeData.themeGray == 1) {
            themeTextColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeTextColor = Color.parseColor(themeData.themeColor);
        } else {
            themeTextColor = context.getResources().getColor(R.color.theme_color);
        }
        // When the toolbar_icon_bg resource has the same value as theme_color, the icon follows
        // the runtime theme colour; otherwise it uses toolbar_icon_bg as it is.
        if (context.getResources().getColor(R.color.toolbar_icon_bg) == context.getResources().getColor(R.color.theme_color)) {
            iconColor = themeTextColor;
        } else {
            iconColor = context.getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode overrides both cases above and makes the icon white.
        if (themeData.themeGray == 1) {
            iconColor = context.getResources().getColor(R.color.white);
        }

        // Tints the custom_column drawable with the single colour picked above.
        viewHolder.addIcon.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconColor)));

        GradientDrawable defaultShape = new GradientDrawable();
        defaultShape.setColor(context.getResources().getColor(R.color.white));
        defaultShape.setCornerRadius(8);
        defaultShape.setStroke(2, context.getResources().getColor(R.color.subscribe_item_disabled_stroke));

        GradientDrawable pressedShape = new GradientDrawable();
        pressedShape.setColor(context.getResources().getColor(R.color.white));
        pressedShape.setCornerRadius(8);
        pressedShape.setStroke(2, themeTextColor);

        // The neutral-stroke shape goes in the first slot and the theme-stroked shape fills the
        // other three.
        Drawable drawable = BitmapUtils.createStateDrawable(context
                , defaultShape
                , pressedShape
                , pressedShape
                , pressedShape);
        viewHolder.container.setBackgroundDrawable(drawable);
        return convertView;
    }

    /**
     * Holds the four child views of one row so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView title, subtitle;
        private ImageView addIcon;
        private RelativeLayout container;
    }
}
