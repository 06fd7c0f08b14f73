/*
 * Renders the groups of a special, one list row per group. The sub-column name goes in one text
 * view, and the group's articles go in a second one, one line each. Each article is a JSON object.
 * Its line holds its title and, while read counts are shown, its countClick formatted through a
 * string resource. updateReadCountVisibility flips the counts for every row at once by redrawing
 * the list.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The groups of a special, one row a group: the sub-column's name, then its articles' titles, each with
 * its read count unless read counts are hidden.
 */
public class SpecialDataAdapter extends BaseAdapter {
    private final Activity activity;
    private final Context context;
    private final ArrayList<NewsSpecialDataResponse> groups;
    /**
     * False by default, so read counts show until updateReadCountVisibility(true) is called.
     */
    private boolean hideReadCount;

    public SpecialDataAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> groups) {
        this.activity = activity;
        this.context = context;
        this.groups = groups;
    }

    public void updateReadCountVisibility(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks getItem or getView for a row of
        // it.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: a reused convertView gets both texts overwritten below, so no old
            // group's text survives.
            convertView = LayoutInflater.from(context).inflate(R.layout.special_data_item, parent, false);
        }
        NewsSpecialDataResponse group = groups.get(position);
        ((TextView) convertView.findViewById(R.id.special_data_column_name))
                .setText(group.getColumn() != null ? group.getColumn().getColumnName() : "");
        StringBuilder titles = new StringBuilder();
        if (group.getList() != null) {
            // Example: for {title:A, countClick:5} then {title:B} with counts shown, the text is
            // A, two spaces, special_read_count formatted with 5, a newline, then B. A newline
            // precedes every article but the first, even after an empty title.
            for (JsonElement e : group.getList()) {
                // Throws IllegalStateException if a list element is not a JSON object.
                JsonObject article = e.getAsJsonObject();
                if (titles.length() > 0) {
                    titles.append('\n');
                }
                titles.append(article.has("title") ? article.get("title").getAsString() : "");
                if (!hideReadCount && article.has("countClick")) {
                    titles.append("  ").append(activity.getString(R.string.special_read_count, article.get("countClick").getAsString()));
                }
            }
        }
        ((TextView) convertView.findViewById(R.id.special_data_articles)).setText(titles);
        return convertView;
    }
}
