/*
 * Shows a screen of political columns under one parent column: a header banner image, an optional
 * link to a local area page, and a list of the visible child columns. initData builds the header
 * and adapter and starts loadTopList for the banner. On both success and failure, that request
 * then starts loadAreaColumn and loadColumnList, so the area link and the list load only after the
 * banner request has finished. The activity's columns list is shared with HomePoliticalAdapter,
 * which builds each row and routes a tap either to another instance of this activity or to
 * HomePoliticalDetailActivity, depending on the row's keyword JSON. Pull-to-refresh re-runs the
 * same chain, and the theme's gray flag and color decide the status bar, loading indicator and
 * image styling.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.NewsListBaseActivity;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.GsonUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.OnRefreshLoadListener {
    /**
     * Set to the pic1 value of the first entry in the banner response; if it is blank, the header
     * banner is hidden.
     */
    private String topImageUrl;
    /**
     * The column this screen shows, read from the extras under political_column_list; its
     * columnName becomes the title when it is not blank.
     */
    private NewColumn column;
    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    private RatioFrameLayout topImageLayout;
    /**
     * Holds only the visible child columns (isHide == 0). The same list instance is passed to the
     * adapter, so clearing or filling it changes what the list shows once the adapter is notified.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private HomePoliticalAdapter adapter;
    private ThemeData themeData;
    /**
     * Computed in initView only on API 21 and above; otherwise it stays 0.
     */
    private int themeColor;
    private View headerView;
    private ImageView topImage;
    /**
     * Id of the parent column; it is the first argument of the banner request and the cid of both
     * column requests.
     */
    private int attId;
    private Drawable topPlaceholder;
    private Drawable itemImagePlaceholder;
    private Drawable headPlaceholder;
    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Parsed from the areaColumnID key of the parent column's keyword JSON and passed to
     * LocalPoliticalActivity; it stays 0 until loadAreaColumn parses it.
     */
    private int areaColumnId;

    public HomePoliticalListActivity() {
        // The application object is cast to ThemeData, and the cast fails if the application is
        // not one; theme fields are read from it each time a view is styled.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
    }


    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // These keys match the extras the adapter's row click puts for a column that opens another
        // list. getInt returns 0 when thisAttID is absent.
        this.attId = savedInstanceState.getInt("thisAttID");
        this.column = (NewColumn) savedInstanceState.getSerializable("political_column_list");
    }

    @Override
    protected String getTitleText() {
        // No fixed title is given here; initView sets the column name as the title instead.
        return null;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected void initView() {//设置和状态栏一样的颜色
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Lets the window draw the system bar backgrounds itself, which a status bar color
            // needs in order to show on API 21 and later.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 0 with a blank color string is turned into 2 before use, so
            // Color.parseColor below is never given a blank string. The new value is written to
            // the shared ThemeData, so later checks see 2 as well. Afterwards, 1 picks the gray
            // color, 0 the configured color and anything else the default theme color; for
            // example, 0 with a blank themeColor becomes 2 and gives R.color.theme_color.
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else {
                if (themeData.themeGray == 0) {
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = getResources().getColor(R.color.theme_color);
                }
            }
        }
        setStatusBarColorCompat();

        if (!StringUtils.isBlank(column.columnName)) {
            setTitle(column.columnName);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();

        // The header is inflated without a parent and added before setAdapter is called, which
        // older ListView versions require.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top, null);
        topImageLayout = ButterKnife.findById(headerView, R.id.rfl_home_political_top);
        topImage = ButterKnife.findById(headerView, R.id.img_home_political_top);
        lvHomePoliticalNewlist.addHeaderView(headerView);
        // Makes the same gray, configured or default choice as initView, but tests for a non-blank
        // themeColor instead of themeGray 0.
        if (themeData.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isBlank(themeData.themeColor)) {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        tvAreaPolitical.setAlpha(0.8f);//设置区域的透明度
        adapter = new HomePoliticalAdapter(columns);
        lvHomePoliticalNewlist.setAdapter(adapter);
        // The list stays hidden until loadColumnList receives at least one column.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Hands the list to the base class with this activity as its OnRefreshLoadListener; the
        // listener callbacks are the methods below.
        setListView(lvHomePoliticalNewlist, this);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {//跳转地市号
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                // Sends areaColumnId under both keys; it is still 0 if loadAreaColumn has not
                // parsed it yet.
                bundle.putInt("localPoliticalID", areaColumnId);
                bundle.putInt("localPoliticalName", areaColumnId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        loadTopList();//拿到顶部banner的图片

    }

    /**
     * The swipe and load-more callbacks do nothing; this screen loads the whole column list in one
     * request.
     */
    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void onMyRefresh() {
        // A refresh re-runs the whole chain: the banner first, then the area link and the column
        // list.
        loadTopList();
    }

    private void loadTopList() {
        // Sends attId as a string along with two zeros. The response is read as JSON with a list
        // array, and the pic1 of its first item is the banner URL.
        RequestManager.getInstance().signedGetRequest(String.valueOf(attId), 0, 0, new RequestCallback() {
            @Override
            public void onStart() {
                // The full-screen indicator is shown only on the first load, not during a
                // pull-to-refresh.
                if (!HomePoliticalListActivity.this.isRefresh) {
                    if (themeData.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (!StringUtils.isBlank(themeData.themeColor)) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    } else {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Object result) {
                handleFail((String) result);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String result) {
                try {
                    // Example: a body of {"list":[{"pic1":"a.jpg"}]} shows the banner. A body
                    // without the text list, or a blank pic1, hides it. An empty list array or a
                    // missing pic1 also hides it through the catch, because get(0) and getString
                    // throw. A blank body leaves the banner visibility unchanged.
                    if (!StringUtils.isBlank(result)) {
                        if (!StringUtils.isBlank(result) && result.contains("list")) {
                            JSONObject jsObj = new JSONObject(result);
                            JSONArray listArray = jsObj.getJSONArray("list");
                            JSONObject object = (JSONObject) listArray.get(0);
                            topImageUrl = object.getString("pic1");
                            if (!StringUtils.isBlank(topImageUrl)) {
                                topImageLayout.setVisibility(View.VISIBLE);
                                // A downloaded placeholder file in the image directory replaces
                                // the bundled drawable when the theme names a placeholder image
                                // and the file exists.
                                if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                                    topPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md43.png"));
                                } else {
                                    topPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_political_top);
                                }
                                // Gray mode passes the image through a grayscale transformation
                                // and caches the source on disk; otherwise the image loads with no
                                // animation. Both paths center-crop the image into the header.
                                if (themeData.themeGray == 1) {
                                    com.bumptech.glide.RequestManager imageLoader = Glide.with(mContext);
                                    StringBuilder urlBuilder = new StringBuilder().append(topImageUrl);
                                    if (topImageUrl == null || topImageUrl.endsWith(".gif") || topImageUrl.endsWith(".GIF")) {
                                    }
                                    imageLoader.load(urlBuilder.append("").toString()).centerCrop().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())}).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(R.drawable.new_list_nomal_item_image_political_top).into(topImage);
                                } else {
                                    com.bumptech.glide.RequestManager imageLoader = Glide.with(mContext);
                                    StringBuilder urlBuilder = new StringBuilder().append(topImageUrl);
                                    if (topImageUrl == null || topImageUrl.endsWith(".gif") || topImageUrl.endsWith(".GIF")) {
                                    }
                                    imageLoader.load(urlBuilder.append("").toString()).placeholder(R.drawable.new_list_nomal_item_image_political_top).dontAnimate().centerCrop().into(topImage);
                                }

                            } else {
                                topImageLayout.setVisibility(View.GONE);
                            }
                        } else {
                            topImageLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A parse error hides the banner, the spinner and the error layout, and then
                    // still falls through to the two follow-up requests.
                    topImageLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }
                // Runs after the banner response whatever it held, so the area and list requests
                // never start before the banner request has finished.
                loadAreaColumn();
                loadColumnList();
            }

            public void handleFail(String result) {
                // A failure shows the error layout but still requests the area link and the list,
                // so both can appear once their own responses arrive.
                topImageLayout.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                loadAreaColumn();
                loadColumnList();
            }
        });
    }

    private void loadAreaColumn() {
        // Fetches the parent column itself, whose keyword is a JSON string. Example: a keyword of
        // {"areaColumnID":12} sets areaColumnId to 12 and shows the link. A keyword without that
        // key throws and hides the link. A null parse result leaves the link visibility as it was.
        com.galvovex.jingmen.core.network.api.RequestManager.getInstance().getRequest(buildColumnUrl(attId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object result) {
                handleFail((String) result);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String result) {
                try {
                    if (!StringUtils.isBlank(result)) {
                        NewColumn column = NewColumn.objectFromData(result);
                        if (column != null) {
                            String keyword = column.keyword;
                            JSONObject obj = new JSONObject(keyword);
                            areaColumnId = obj.getInt("areaColumnID");
                            tvAreaPolitical.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    tvAreaPolitical.setVisibility(View.GONE);
                }
            }

            public void handleFail(String result) {
                tvAreaPolitical.setVisibility(View.GONE);
            }
        });
    }

    private void loadColumnList() {//获取栏目列表
        // Fetches the child columns of attId and keeps those with isHide 0; for example, three
        // columns with isHide 0, 1, 0 leave two rows. If every column is hidden, the list is still
        // shown but empty, because the adapter shares the cleared list and was notified after the
        // clear.
        RequestManager.getInstance().getRequest(buildColumnsUrl(attId), new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object result) {
                handleFail((String) result);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            public void handleSuccess(String result) {
                if (result != null && result.length() > 0) {
                    ColumnsResponse response = GsonUtils.fromJson(result, ColumnsResponse.class);
                    if (response.columns != null && response.columns.size() > 0) {
                        ArrayList<NewColumn> cols = response.columns;
                        // Clearing and notifying at once keeps the adapter, which reads this same
                        // list, from drawing rows that are about to be replaced.
                        columns.clear();
                        adapter.notifyDataSetChanged();
                        int size = cols.size();
                        if (size > 0) {
                            for (int i = 0; i < cols.size(); i++) {
                                NewColumn col = cols.get(i);
                                if (col.isHide == 0) {
                                    columns.add(col);
                                }
                            }
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            if (columns.size() > 0) {
                                adapter.setColumns(columns);
                            }
                        }
                    }
                }
                // isRefresh comes from the base class. The refresh is completed and the first-load
                // spinner hidden on both success and failure.
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }


            public void handleFail(String result) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.onRefreshComplete();
                }
            }
        });
    }

    /**
     * The query carries sid from the post_sid string resource and cid set to the given column id.
     */
    private String buildColumnUrl(int columnId) {
        String url = "https://h5.portal.example/api/getColumn?"
                + "&sid=" + getResources().getString(R.string.post_sid) + "&cid=" + columnId;
        return url;
    }

    private String buildColumnsUrl(int columnId) {
        // Builds the same query as buildColumnUrl, but for the endpoint that returns the column's
        // child list.
        String url = "https://h5.portal.example/api/getColumns?"
                + "&sid=" + getResources().getString(R.string.post_sid) + "&cid=" + columnId;
        return url;
    }

    /**
     * Renders one row per visible child column. Its list is the activity's columns instance,
     * passed in the constructor and again through setColumns.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        ArrayList<NewColumn> columns = new ArrayList<>();

        public HomePoliticalAdapter(ArrayList<NewColumn> columns) {
            this.columns = columns;
        }

        public void setColumns(ArrayList<NewColumn> columnsList) {
            this.columns = columnsList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            return columns.size();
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
            ViewHolder holder = null;
            // A row view is inflated and bound only once, and its holder is kept in the view's
            // tag; recycled views reuse that holder instead of looking the views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final NewColumn column = columns.get(position);
            // A null name or description is shown as empty text, so a recycled row's old text is
            // always replaced.
            holder.tvHomePoliName.setText(column.columnName != null ? column.columnName : "");
            holder.tvHomePoliJob.setText(column.description != null ? column.description : "");
            // The placeholders are rebuilt for every row. A file in the image directory is decoded
            // when the theme names a placeholder image and the file exists; otherwise the bundled
            // drawable is used. itemImagePlaceholder serves the large image and headPlaceholder
            // the head image.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md31.png").exists()) {
                itemImagePlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md31.png"));
            } else {
                itemImagePlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md34.png").exists()) {
                headPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.imageDir + "/bitmap_md34.png"));
            } else {
                headPlaceholder = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            // Example: a keyword of {"showSubPolicy":1} with an imgUrl shows only the large image,
            // and with a blank imgUrl only the head image. Any other showSubPolicy value shows the
            // head image and the show-more tag. A missing key or bad JSON goes to the catch and
            // gets that same layout.
            String keyword = column.keyword;
            if (!StringUtils.isBlank(keyword)) {
                try {
                    JSONObject obj = new JSONObject(keyword);
                    int showSubPolicy = obj.getInt("showSubPolicy");
                    if (showSubPolicy == 1) {
                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        holder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        // A blank image URL overrides the three settings just made and falls back
                        // to the head image without loading anything into it.
                        if (StringUtils.isBlank(column.imgUrl)) {
                            holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            holder.imgPoliticalImage.setVisibility(View.GONE);
                        } else {
                            if (themeData.themeGray == 1) {
                                Glide.with(mContext).load(column.imgUrl).centerCrop().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())}).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(itemImagePlaceholder).into(holder.imgPoliticalImage);
                            } else {
                                Glide.with(mContext).load(column.imgUrl).placeholder(itemImagePlaceholder).dontAnimate().centerCrop().into(holder.imgPoliticalImage);
                            }
                        }
                    } else {
                        holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        holder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                    LogUtil.log(TAG, TAG + "-showSubPolicy-" + e);

                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    holder.imgPoliticalImage.setVisibility(View.GONE);
                }
            } else {
                // Without a keyword, the head image is shown only when imgUrl is present, and the
                // show-more tag's visibility is not touched.
                holder.imgPoliticalImage.setVisibility(View.GONE);
                if (StringUtils.isBlank(column.imgUrl)) {
                    holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                } else {
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        Glide.with(mContext).load(column.imgUrl).centerCrop().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())}).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).placeholder(headPlaceholder).into(holder.imgHomePoliticalItemHead);
                    } else {
                        Glide.with(mContext).load(column.imgUrl).placeholder(headPlaceholder).dontAnimate().centerCrop().into(holder.imgHomePoliticalItemHead);
                    }
                }
            }
            // A new listener capturing this row's column is set on every getView call, so a
            // recycled view opens the column it shows now. keyword is parsed again here.
            // showSubPolicy 1 opens a new list screen with the extras readArguments reads. Any
            // other value, a parse error or a blank keyword opens the detail screen with
            // political_column.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyword = column.keyword;
                    if (!StringUtils.isBlank(keyword)) {
                        try {
                            JSONObject obj = new JSONObject(keyword);
                            int showSubPolicy = obj.getInt("showSubPolicy");
                            if (showSubPolicy == 1) {
                                Intent intent = new Intent(mContext, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", column.columnID);
                                bundle.putSerializable("political_column_list", column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {

                            LogUtil.log(TAG, TAG + "-showSubPolicy-" + e);

                            Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", column);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", column);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @Bind(R.id.tv_home_poli_name)
            TypefaceTextView tvHomePoliName;
            @Bind(R.id.tv_home_poli_job)
            TypefaceTextView tvHomePoliJob;
            @Bind(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @Bind(R.id.tv_political_show_more_tag)
            TypefaceTextView tvPoliticalShowMoreTag;

            /**
             * Binds through the generated ViewHolder binder, so each of the five views must exist
             * in the row layout.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Swipe-back is turned off here, and hasCustomToolbar tells the base class that the layout
     * provides its own toolbar.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }
}
