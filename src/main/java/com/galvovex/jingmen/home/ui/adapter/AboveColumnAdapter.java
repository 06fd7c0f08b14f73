/*
 * Backs the grid of columns the user has chosen for one channel, drawing each as a text tile and,
 * in edit mode, a delete icon on every tile but the first. Tapping delete moves that column into
 * the companion UnderColumnAdapter's list and removes it here. It then saves both lists to the
 * cache under keys ending in channelType and tells the listener that something changed.
 * setColumns, setUnderAdapter and setGridView must all be called before any delete is tapped,
 * because the click handler uses otherColumns, underAdapter and gridView without null checks.
 * editMode and selectedPosition are static, so every instance shares them.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.view.DragGridView;
import com.galvovex.jingmen.welcome.model.AppDataManager;

import java.util.ArrayList;

public class AboveColumnAdapter extends BaseAdapter {
    /**
     * Appended to both cache keys, so each channel keeps its own selected and unselected lists.
     */
    private int channelType;

    public interface OnColumnChangeListener {
        public void onColumnChange(boolean changed);
    }


    private ArrayList<NewColumn> columns = new ArrayList<>();
    public ArrayList<NewColumn> otherColumns;
    public UnderColumnAdapter underAdapter;
    private GridView gridView;
    private int dragPosition = -1;
    protected String tagName = "CustomAboveColumnAdapter";
    private Context context;
    private LayoutInflater inflater;
    /**
     * Static and shared by every instance; getView reads it to decide whether tiles show the
     * delete icon and whether DragGridView.isEditing is set.
     */
    public static boolean editMode = false;
    /**
     * Index of the highlighted tile; as a static int it starts at 0, so the first tile is
     * highlighted until another value is set.
     */
    public static int selectedPosition;
    public int textColor;
    private String selectedText;
    private OnColumnChangeListener listener;

    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public AboveColumnAdapter() {
    }

    public AboveColumnAdapter(Context context, int channelType, OnColumnChangeListener listener) {
        this.context = context;
        this.channelType = channelType;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Keeps the caller's list objects rather than copies, so a delete changes the caller's lists
     * too; nothing is redrawn here, so the caller must call notifyDataSetChanged.
     */
    public void setColumns(ArrayList<NewColumn> columns, ArrayList<NewColumn> otherColumn) {
        this.columns = columns;
        this.otherColumns = otherColumn;
    }


    public void setUnderAdapter(UnderColumnAdapter underAdapter) {
        this.underAdapter = underAdapter;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int arg0) {
        return columns.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView, so a border or colour from an
        // earlier selected tile never carries over to another position.
        convertView = inflater.inflate(R.layout.custom_gridview_item, parent, false);
        final TextView tv = (TextView) convertView.findViewById(R.id.custom_item_text);
        ImageView delete = (ImageView) convertView.findViewById(R.id.custom_item_image);

        if (selectedPosition == position) {
            selectedText = tv.getText().toString();
            tv.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            // Theme colour rule: themeGray 1 gives the grey resource, 0 parses
            // themeData.themeColor (which must then hold a parseable colour string), and any other
            // value gives theme_color.
            if (themeData.themeGray == 1) {
                textColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                textColor = Color.parseColor(themeData.themeColor);
            } else {
                textColor = context.getResources().getColor(R.color.theme_color);
            }

            // White rounded shape with a 2-pixel stroke in the theme colour; it replaces the
            // background resource set just above.
            GradientDrawable selectDrawable = new GradientDrawable();
            selectDrawable.setColor(context.getResources().getColor(R.color.white));
            selectDrawable.setCornerRadius(8);
            selectDrawable.setStroke(2, textColor);

            tv.setBackgroundDrawable(selectDrawable);
            tv.setTextColor(textColor);
        }

        // Moves selectedPosition back by one when it points past the last tile, e.g. 5 becomes 4
        // when there are 5 columns; each getView call steps back at most once.
        if (selectedPosition > -1 && selectedPosition > getCount() - 1) {
            selectedPosition--;
        }
        tv.setText(columns.get(position).columnName);

        // Position 0 never gets a delete icon, so the first column cannot be removed from this
        // grid.
        if (editMode && position > 0) {
            delete.setVisibility(View.VISIBLE);
            // Each tile overwrites the static flag, so the tile drawn last decides its value.
            DragGridView.isEditing = true;
            delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NewColumn column = columns.get(position);

                    // Scans otherColumns for a column with the same name so that the deleted
                    // column is not added twice; the same loop also drops any entry whose name
                    // equals a fixed literal.
                    boolean isContaincolumn = false;
                    for (int i = 0; i < otherColumns.size(); i++) {
                        NewColumn cl = otherColumns.get(i);
                        if (cl.columnName.equals(column.columnName)) {
                            isContaincolumn = true;
                        }
                        if(cl.columnName.equals("测试")){
                            otherColumns.remove(cl);
                        }
                    }
                    if (!isContaincolumn) {
                        otherColumns.add(column);
                    }

                    // Hands over the same list object, so the lower grid now shows the column just
                    // appended.
                    underAdapter.setColumns(otherColumns);
                    underAdapter.notifyDataSetChanged();

                    // position was captured when this tile was built, so it indexes the list as it
                    // was drawn.
                    columns.remove(position);

                    // Scrolls the grid to the last index of the lower adapter, where a newly
                    // appended column ends up.
                    gridView.setSelection(underAdapter.getCount()-1);

                    notifyDataSetChanged();

                    // Copies both lists into new ColumnsResponse objects, so later edits to the
                    // live adapter lists do not reach the cached ones.
                    com.galvovex.jingmen.welcome.beans.ColumnsResponse selectedCols = new com.galvovex.jingmen.welcome.beans.ColumnsResponse();
                    selectedCols.columns = new ArrayList<>();
                    selectedCols.columns.addAll(columns);
                    com.galvovex.jingmen.welcome.beans.ColumnsResponse unselectCols = new com.galvovex.jingmen.welcome.beans.ColumnsResponse();
                    unselectCols.columns = new ArrayList<>();
                    unselectCols.columns.addAll(otherColumns);
                    AppDataManager.getInstance().cacheManager.put("cache_selected_columns_" + channelType, selectedCols);
                    AppDataManager.getInstance().cacheManager.put("cache_unselected_columns_" + channelType, unselectCols);

                    // The listener must not be null; it is always told true after a delete.
                    listener.onColumnChange(true);
                }
            });
        } else {
            delete.setVisibility(View.GONE);
            DragGridView.isEditing = false;
        }
        return convertView;
    }

    /**
     * Stores the index and redraws; getView does not read dragPosition.
     */
    public void setDragPosition(int dragPosition) {
        this.dragPosition = dragPosition;
        notifyDataSetChanged();
    }
}
