/*
 * Shows a grid of service columns for one parent column ID and opens a different screen for each
 * tapped column. readArguments takes the ID from the arguments, initPresenter builds a
 * ColumnsPresenter and requests the columns, and the HomeServiceView callbacks here take the
 * response or the error. showColumns picks the grid width from the parent column's keyword JSON,
 * keeps only visible columns in the shared columns list and installs MyRecylerViewAdapter, whose
 * holders report taps to a listener that routes by keyword or columnStyle. Tapping the error
 * layout hides it, shows the spinner and asks the presenter again.
 */
package com.galvovex.jingmen.home.ui.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.digital.epaper.ui.EpapaerActivity;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.ColumnsPresenter;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.jingmen.home.ui.political.HomePoliticalActivity;
import com.galvovex.jingmen.home.view.HomeServiceView;
import com.galvovex.jingmen.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubDetailActivityK;
import com.galvovex.jingmen.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.jingmen.subscribe.ui.SubListActivityK;
import com.galvovex.jingmen.subscribe.ui.SubMoreActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.wechat.MiniProgramHelper;
import com.galvovex.jingmen.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceFragment extends BaseFragment implements HomeServiceView {
    @Bind(R.id.ww_home_service)
    RecyclerView wwHomeService;

    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    ;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    /**
     * Rebuilt each time showColumns gets a non-empty list; null until then.
     */
    private MyRecylerViewAdapter adapter;
    private String parentColumnName;
    /**
     * Visible columns in display order; the adapter and the item click listener both index this
     * list by position, so they must keep reading the same list object.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    /**
     * Parent column ID sent to the presenter; 0 when the argument is absent.
     */
    private int attId = 0;

    /**
     * Shared scratch field, replaced on every bind with the placeholder chosen for that item.
     */
    private Drawable placeholderDrawable;
    private ColumnsPresenter presenter;
    /**
     * Application object cast to ThemeData; its themeGray, themeColor and placeholderImg values
     * control tinting, spinner color and placeholders.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Span count from the last parsed showCols value, 0 until one is parsed; only the value 2
     * changes the item layout and placeholder.
     */
    private int gridColumns = 0;

    @Override
    protected void readArguments(Bundle args) {
        // A missing key yields 0 and an empty name; a key present with a null string skips the
        // trim below.
        attId = args.containsKey("thisAttID") ? args.getInt("thisAttID") : 0;
        parentColumnName = args.containsKey("theParentColumnName") ? args.getString("theParentColumnName") : "";
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Reuses the presenter from initPresenter, so it only works after that has run.
     */
    protected void reloadData() {
        presenter.loadColumns(attId);
    }

    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        // When ClickGuard reports a block the tap is dropped without any state change.
        if (ClickGuard.isBlocked()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_error:
                // Switches to the loading state before requesting again, so the spinner shows
                // while the reload runs.
                showErrorState(false);
                reloadData();
                break;
        }
    }

    /**
     * true hides the spinner and the grid and shows the error layout; false shows the spinner and
     * the grid and hides the error layout.
     */
    public void showErrorState(boolean error) {

        if (error) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {//置灰
                // A zero-saturation color matrix renders the error image in grayscale; nothing
                // here removes the filter, so it stays once set.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(filter);
            }
            wwHomeService.setVisibility(View.GONE);
        } else { //刷新
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Guarded because the field is null before binding and after unbind.
        if (contentInitProgressbar != null) {
            // themeGray 1 uses the grey resource, 0 parses themeColor as a color string, and any
            // other value falls back to the theme_color resource; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (theme.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (theme.themeGray == 0) {
                contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            } else {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        //网络连接出错
        showErrorState(true);
        // Network and backend errors both show the error layout; only the network case also shows
        // this toast.
        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String error) {
        //后台接口报错
        showErrorState(true);
    }

    @Override
    protected void initPresenter() {
        // The first load starts as soon as the presenter exists, using the attId read from the
        // arguments.
        presenter = new ColumnsPresenter(this);
        presenter.loadColumns(attId);
    }

    @Override
    public void showColumns(ColumnsResponse columnsResponse) {
        // Span count used whenever the parent column, its keyword or the showCols value is
        // missing.
        int showCols = 4;
        if (columnsResponse.column != null) {
            String keyword = columnsResponse.column.keyword;
            if (!StringUtils.isEmpty(keyword)) {
                try {
                    // Example: keyword {showCols: 3} sets gridColumns to 3, adds the spacing
                    // decoration and builds a 3-span grid; {showCols: 2} skips the decoration and
                    // uses 2 spans. A keyword without showCols, or one that is not valid JSON,
                    // throws, and the catch uses 4 spans with decoration while gridColumns keeps
                    // its previous value.
                    JSONObject json = new JSONObject(keyword);
                    showCols = json.getInt("showCols");
                    gridColumns = showCols;
                    if (showCols > 2) {
                        // The spacing decoration is added only for grids wider than two spans.
                        wwHomeService.addItemDecoration(new GridSpacingItemDecoration(context));
                    }
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, showCols));
                } catch (Exception e) {
                    wwHomeService.addItemDecoration(new GridSpacingItemDecoration(context));
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
                }
            } else {
                wwHomeService.addItemDecoration(new GridSpacingItemDecoration(context));
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            }
        } else {
            wwHomeService.addItemDecoration(new GridSpacingItemDecoration(context));
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }
        // A null or empty list leaves the adapter, the listener and columns as they were.
        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
            ArrayList<NewColumn> mCateList = new ArrayList<>();
            // Cleared and refilled in place, so the list object handed to the adapter is the
            // fragment's own field.
            columns.clear();
            for (int i = 0; i < columnsResponse.columns.size(); i++) {
                NewColumn newColumn = columnsResponse.columns.get(i);
                // Only isHide 0 is kept; for example three columns with isHide 0, 1, 0 give two
                // grid items, and the third column moves to position 1.
                if (newColumn.isHide == 0) { //是否隐藏   0:不隐藏   1:隐藏
                    mCateList.add(newColumn);
                }
            }
            columns.addAll(mCateList);
            // A new adapter and listener are installed for each response; the adapter constructor
            // reassigns columns to this same list.
            adapter = new MyRecylerViewAdapter(columns);
            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            adapter.setOnItemClickListener(new OnItemClickListener() {


                @Override
                public void onItemClick(View view, int position) {
                    // position comes from getAdapterPosition in MyViewHolder and indexes the
                    // filtered list, not the response's full list.
                    final NewColumn newColumn = columns.get(position);
                    String keyword = newColumn.keyword;
                    // A keyword JSON with both wxUserName and wxPath launches a mini program and
                    // skips all style routing; this runs before the ClickGuard check, so those
                    // taps are not throttled by it. Invalid JSON is only printed and routing
                    // continues.
                    if (!StringUtils.isEmpty(keyword)) {
                        try {
                            JSONObject json = new JSONObject(keyword);
                            if (json.has("wxUserName") && json.has("wxPath")) {
                                String columnName = newColumn.columnName;
                                String wxUserName = json.getString("wxUserName");
                                String wxPath = json.getString("wxPath");
                                MiniProgramHelper.getInstance(context).launch(columnName, wxUserName, wxPath);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Intent intent = new Intent();
                    Bundle data = new Bundle();

                    // From here on a blocked click opens nothing.
                    if (ClickGuard.isBlocked()) {
                        return;
                    }

                    // Branches are tested in order and each ends with return, so the first
                    // matching style decides the screen.
                    if ("\u5916\u94fe".equals(newColumn.columnStyle)) {//外联类型的
                        //跳转到 webview

                        data.putString("url", newColumn.linkUrl);
                        data.putString("columnName", newColumn.columnName);
                        intent.putExtras(data);
                        // HomeServiceWebViewActivity receives the column's url and columnName.
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    if ("\u751f\u6d3b".equals(newColumn.columnStyle)) {//生活类型的
                        //跳转到 二级栏目


                        data.putSerializable("column", ColumnConverter.convert(newColumn));
                        // This branch converts the item with ColumnConverter before putting it in
                        // the bundle, whereas the sub-column and news branches put the NewColumn
                        // itself.
                        intent.putExtras(data);
                        intent.setClass(context, NewsColumnListActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    // Tested before the news, video and later styles, so any of those with
                    // hasSubColumn above 1 opens the pager list instead; e.g. a news column with
                    // hasSubColumn 2 opens HomeServiceViewPagerNewsListActivity, while 1 falls
                    // through to the plain news list.
                    if (newColumn.hasSubColumn > 1) {
                        // thisAttID is put as a String here, while the political and service
                        // branches put it as an int, so each receiver must read the matching type.
                        data.putString("thisAttID", "" + newColumn.columnID);
                        data.putString("columnName", "" + newColumn.columnName);
                        data.putSerializable("column", newColumn);
                        intent.putExtras(data);
                        intent.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                        activity.startActivity(intent);
                        return;
                    }//新闻项点击后跳转
                    if ("\u65b0\u95fb".equals(newColumn.columnStyle)) {
                        data.putString("thisAttID", "" + newColumn.columnID);
                        data.putString("columnName", "" + newColumn.columnName);
                        data.putSerializable("column", newColumn);
                        intent.putExtras(data);
                        intent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                        activity.startActivity(intent);
                        return;
                    } else if ("\u89c6\u9891".equals(newColumn.columnStyle)
                            ) {
                        data.putString("columnName", "" + newColumn.columnName);
                        // Copies the NewColumn fields into a Column by hand; this copy also
                        // carries showColRead, which the live-style copy below does not.
                        Column column = new Column();
                        column.setColumnStyle(newColumn.columnStyle);
                        column.setColumnType(newColumn.channelType);
                        column.setColumnId(newColumn.columnID);
                        column.setColumnName(newColumn.columnName);
                        column.setDescription(newColumn.description);
                        column.setLinkUrl(newColumn.linkUrl);
                        column.setColumnImgUrl(newColumn.imgUrl);
                        column.setTopCount(newColumn.topCount);
                        column.hasSubColumn = newColumn.hasSubColumn;
                        column.setKeyword(newColumn.keyword);
                        column.setFullNodeName(newColumn.fullColumn);
                        column.showColRead = newColumn.showColRead;
                        intent.setClass(context, ServiceComonActivityK.class);
                        data.putSerializable("column", column);
                        data.putString("style", newColumn.columnStyle);
                        data.putString("thisAttID", "" + newColumn.columnID);
                        data.putString("columnName", newColumn.columnName);
                        intent.putExtras(data);
                        // This setClass replaces the ServiceComonActivityK target set above, so
                        // VideoListFragmentActivity is the screen started.
                        intent.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                        activity.startActivity(intent);
                        return;
                    } else if ("\u62a5\u6599".equals(newColumn.columnStyle)) {
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        startActivity(intent);
                        return;
                    } else if ("\u79ef\u5206\u5546\u57ce".equals(newColumn.columnStyle)) {
                        ((HomeActivity) getActivity()).getMalllUrlInfo();
                        return;
                    } else if ("\u8bfb\u62a5".equals(newColumn.columnStyle)) {
                        intent.setClass(context, EpapaerActivity.class);
                        data.putString("leftOrTab", "1");
                        data.putBoolean("isHomeLeft", true);
                        data.putBoolean("isBackVisible", true);
                        intent.putExtras(data);
                        startActivity(intent);
                        return;
                    } else if ("\u76f4\u64ad".equals(newColumn.columnStyle)) {
                        // Same hand copy as the video branch without showColRead, and here
                        // ServiceComonActivityK stays the target.
                        Column column = new Column();
                        column.setColumnStyle(newColumn.columnStyle);
                        column.setColumnType(newColumn.channelType);
                        column.setColumnId(newColumn.columnID);
                        column.setColumnName(newColumn.columnName);
                        column.setDescription(newColumn.description);
                        column.setLinkUrl(newColumn.linkUrl);
                        column.setColumnImgUrl(newColumn.imgUrl);
                        column.setTopCount(newColumn.topCount);
                        column.hasSubColumn = newColumn.hasSubColumn;
                        column.setKeyword(newColumn.keyword);
                        column.setFullNodeName(newColumn.fullColumn);
                        intent.setClass(context, ServiceComonActivityK.class);
                        data.putSerializable("column", column);
                        data.putString("style", newColumn.columnStyle);
                        data.putString("thisAttID", "" + newColumn.columnID);
                        data.putString("columnName", newColumn.columnName);
                        intent.putExtras(data);
                        startActivity(intent);
                        return;
                    } else if ("\u653f\u60c5".equals(newColumn.columnStyle)) {
                        intent.setClass(context, HomePoliticalActivity.class);
                        // Puts thisAttID as an int plus theParentColumnName, the same keys and
                        // types that readArguments in this fragment reads.
                        data.putInt("thisAttID", newColumn.columnID);
                        data.putString("theParentColumnName", newColumn.columnName);
                        intent.putExtras(data);
                        startActivity(intent);
                        return;
                    } else if ("\u670d\u52a1".equals(newColumn.columnStyle) ||
                            "\u670d\u52a1\u5206\u7c7b".equals(newColumn.columnStyle) ||
                            "\u95ee\u7b54+".equals(newColumn.columnStyle) ||
                            "\u8bdd\u9898+".equals(newColumn.columnStyle)
                            ) {
                        // Only ID, name, style, image URL and channel type are copied for these
                        // styles.
                        Column column = new Column();
                        column.setColumnId(newColumn.columnID);
                        column.setColumnName(newColumn.columnName);
                        column.setColumnStyle(newColumn.columnStyle);
                        column.setColumnImgUrl(newColumn.imgUrl);
                        column.setColumnType(newColumn.channelType);
                        intent.setClass(context, ServiceComonActivityK.class);
                        data.putSerializable("column", column);
                        data.putString("style", newColumn.columnStyle);
                        data.putInt("thisAttID", newColumn.columnID);
                        data.putString("columnName", newColumn.columnName);
                        intent.putExtras(data);
                        startActivity(intent);
                        return;
                    } else if ("\u5173\u8054\u8ba2\u9605".equals(newColumn.columnStyle)) {
                        // colSubType picks the target: 1 opens a subscription list whose column ID
                        // is replaced by colSubRelID, 2 and 3 open the two more-screens with cid,
                        // 4 opens a detail screen; other values set no class.
                        if (newColumn.colSubType == 1) {
                            intent.setClass(getActivity(), SubListActivityK.class);
                            Column c = ColumnConverter.convert(newColumn);
                            c.columnId = newColumn.colSubRelID;
                            data.putSerializable("column", c);
                            intent.putExtras(data);
                        }
                        if (newColumn.colSubType == 2) {
                            intent.setClass(getActivity(), SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", newColumn.colSubRelID + "");
                        }
                        if (newColumn.colSubType == 3) {
                            intent.setClass(getActivity(), SubMoreActivity.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", newColumn.colSubRelID + "");
                        }
                        if (newColumn.colSubType == 4) {
                            // The Subscribe_style integer resource selects SubDetailActivityK at 0
                            // and NewSubDetailActivityK for any other value.
                            if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                intent.setClass(getActivity(), SubDetailActivityK.class);
                            } else {
                                intent.setClass(getActivity(), NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", newColumn.colSubRelID + "");
                            String logoUrl = newColumn.imgUrl;
                            if (newColumn.imgUrl != null && !newColumn.imgUrl.toString().endsWith(".gif")) {
                                newColumn.imgUrl.toString().endsWith(".GIF");
                            }
                            // Appending an empty string turns a null imgUrl into the text null.
                            intent.putExtra("logourl", logoUrl + "");
                        }
                        // Started through getActivity(), while most other branches call
                        // startActivity on the fragment or the activity field.
                        getActivity().startActivity(intent);
                        return;
                    }
                }
            });
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the fragment is destroyed, after the base class teardown.
        presenter.release();
    }

    /**
     * Callback for a tapped grid item; postion is the tapped holder's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Inner class so it can read the fragment's columns, gridColumns, theme and
     * placeholderDrawable directly.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener listener = null;

        public MyRecylerViewAdapter(ArrayList<NewColumn> targets) {
            // Writes the fragment's columns field; showColumns passes that same list, so adapter
            // and click listener keep sharing one list.
            columns = targets;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // gridColumns 2 picks the two-column item layout; any other value, including 0 before
            // showCols is parsed, uses the default grid item.
            if (gridColumns == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item_tow, parent, false);
                LogUtil.debug(TAG, TAG + "-onCreateViewHolder-0");
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item, parent, false);
                LogUtil.debug(TAG, TAG + "-onCreateViewHolder-1");
            }
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Null entries are skipped, so a recycled holder keeps whatever it last displayed.
            NewColumn newColumn = columns.get(position);
            if (newColumn != null) {
                String imgUrl = newColumn.imgUrl;
                LogUtil.debug(TAG, TAG + "-columns-" + new Gson().toJson(newColumn));
                if (gridColumns == 2) {
                    // The custom placeholder is used only when the theme names one and the
                    // matching file exists under AppPaths.basePath, and it is decoded from disk on
                    // every bind; two-column grids use bitmap_md169.png, others bitmap_md11.png,
                    // each with its own drawable fallback.
                    if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md169.png").exists()) {
                        Bitmap placeholder = BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md169.png");
                        placeholderDrawable = new BitmapDrawable(placeholder);
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {
                    if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md11.png").exists()) {
                        Bitmap placeholder = BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md11.png");
                        placeholderDrawable = new BitmapDrawable(placeholder);
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
                    }
                }
                // With an image URL Glide loads it center-cropped without animation, adding a
                // grayscale transformation when themeGray is 1; without a URL the placeholder is
                // shown directly.
                if (!StringUtils.isEmpty(imgUrl)) {
                    if (theme.themeGray == 1) {//置灰
                        Glide.with(context)
                                .load(imgUrl)
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(placeholderDrawable)
                                .into(holder.homeServiceGriditemImage);
                    } else {
                        Glide.with(context)
                                .load(imgUrl)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(placeholderDrawable)
                                .into(holder.homeServiceGriditemImage);
                    }

                } else {
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                // The title is set on every bind, with or without an image.
                holder.homeServiceGriditemTitle.setText(newColumn.columnName);
            }
        }

        /**
         * showColumns calls this right after setAdapter; until then listener is null and taps do
         * nothing.
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @Bind(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Binds the image and title fields from the item view before the click handler is
                // attached.
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // listener belongs to the enclosing adapter, so every holder reports through the
                // one set last.
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }
}
