/*
 * Shows a grid of child columns for one column id. initData requests the list from a web endpoint;
 * on success the columns are appended to the shared columns list the adapter reads, the grid is
 * refreshed and the title becomes the parent column's name, and either way the loading indicator
 * is hidden half a second later. Tapping a cell opens LocalPoliticalDetailActivity with that
 * column's id and name.
 */
package com.galvovex.jingmen.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPoliticalActivity extends BaseActivity {

    @Bind(R.id.gv_home_local_political)
    GridView gvHomeLocalPolitical;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * The application object must be a ThemeData for this cast to succeed; gray mode, color string
     * and placeholder setting are read from it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int politicalId;
    /**
     * One list shared with the adapter, whose constructor reassigns this same field; loaded
     * columns are appended here.
     */
    public ArrayList<NewColumn> columns =  new ArrayList<>();
    private LocalPoliticalAdapter adapter;
    private int themeColor;
    private Drawable placeholderDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.local_political_activity_title);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // getInt yields 0 when the key is absent.
        politicalId = bundle.getInt("localPoliticalID");
    }

    @Override
    protected void initView() {

        // Status bar coloring runs only from API 21; translucent status is added and then cleared,
        // leaving it off while the window draws its own bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Mode 0 needs a color string; if it is empty, 2 is written back to the shared
            // ThemeData.
            if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }
            // Mode 1 uses the grey resource, mode 0 parses theme.themeColor (for example
            // "#FF0000"), and any other mode uses the default theme color.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            // Here this runs only on API 21 and above, unlike in LocalPoliticalDetailActivity.
            setStatusBarColorCompat();
        }

        adapter = new LocalPoliticalAdapter(columns);
        gvHomeLocalPolitical.setAdapter(adapter);
        gvHomeLocalPolitical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes columns directly, as getItem does, and the keys match those
                // LocalPoliticalDetailActivity reads.
                Intent _intent = new Intent(context, LocalPoliticalDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localColumnId", columns.get(position).columnID);
                bundle.putString("localColumnName", columns.get(position).columnName);
                _intent.putExtras(bundle);
                startActivity(_intent);
            }
        });

        // The placeholder file is used only when the theme names a placeholder image and that file
        // exists under the app root; otherwise the bundled drawable is used.
        if(null!=theme&&!StringUtils.isEmpty(theme.placeholderImg)&& new File(AppPaths.rootDir+"/bitmap_md169.png").exists())
        {
            placeholderDrawable =new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.rootDir+"/bitmap_md169.png"));
        }else{
            placeholderDrawable =context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

    }

    @Override
    protected void initData() {
        loadColumns();
    }

    /**
     * Both callbacks cast the response to String, so RequestManager must deliver strings here.
     */
    private void loadColumns() {
        RequestManager.getInstance().getRequest(this.buildColumnsUrl(politicalId), new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFail(Object response) {
                handleFailure((String) response);
            }

            public void handleSuccess(String response) {
                // An empty body, a failed parse or an empty list leaves the grid unchanged; a
                // non-empty list is appended, not substituted.
                if (!StringUtils.isEmpty(response)) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0)  {
                        columns.addAll(columnsResponse.columns);
                        adapter.notifyDataSetChanged();
                        // The response's column field supplies the screen title.
                        setTitle(columnsResponse.column.columnName);
                    }
                }

                // hide the loading indicator shortly after the result arrives
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread, so the visibility change is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            public void handleFailure(String response) {
                // Failures are only logged; the indicator is still hidden after 500 ms.
                LogUtil.log(TAG, TAG+"-getLocalPoliticalColumnsInfo-onFail:" + response);

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avloadingprogressbar.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onStart() {

            }
        });
    }

    private String buildColumnsUrl(int columnID){
        // For id 12 the query becomes "?&sid=" plus the post_sid string plus "&cid=12".
        return "https://h5.columns.example/api/getColumns?" + "&sid=" + this.getResources().getString(R.string.post_sid) + "&cid=" + columnID;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public class LocalPoliticalAdapter extends BaseAdapter {

        private AdapterListener listener = null;
        /**
         * The passed list replaces the activity's columns field, so the adapter and the loader
         * share one list.
         */
        public LocalPoliticalAdapter(ArrayList<NewColumn> column) {
            columns = column;
        }
        @Override
        public int getCount() {
            return columns == null ? 0 : columns.size();
        }
        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A new cell is inflated and its holder kept as the tag only when nothing is recycled;
            // a recycled view reuses the holder from its tag.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.home_local_political_grid_item, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (MyViewHolder) convertView.getTag();
            }

            NewColumn column = columns.get(position);
            // A null entry is skipped, so the cell keeps its current title and image.
            if(column!=null){
                holder.homePoliticalGriditemTitle.setText(column.columnName);
                // With a URL, Glide loads the image center-cropped and shows placeholderDrawable
                // until it arrives; without one, the placeholder is shown directly.
                if(!StringUtils.isEmpty(column.imgUrl)){
                    Glide.with(LocalPoliticalActivity.this.context).load("" + column.imgUrl).placeholder(placeholderDrawable).centerCrop().dontAnimate().into(holder.homePoliticalGriditemImage);
                }else {
                    holder.homePoliticalGriditemImage.setImageDrawable(placeholderDrawable);
                }
            }
            return convertView;
        }

        class MyViewHolder {

            @Bind(R.id.home_political_griditem_image)
            ImageView homePoliticalGriditemImage;
            @Bind(R.id.home_political_griditem_title)
            TypefaceTextViewInCircle homePoliticalGriditemTitle;

            public MyViewHolder(View view) {
                ButterKnife.bind(this,view);
            }
        }
    }

    public interface AdapterListener {
    }
}
