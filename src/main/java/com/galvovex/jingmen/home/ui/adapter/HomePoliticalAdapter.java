/*
 * Adapts a list of column maps for a ListView. Rows whose "type" is "title" become one carousel
 * header, a NewHeaderView fed from headerList; every other row inflates an item layout showing a
 * name, a description and one of two image slots. The constructors and updateData work out
 * read-count visibility and image placeholders from the config JSON, string resources, ThemeData
 * and the Column. getView picks the row kind and reuses holders kept as view tags. The row's
 * keyword JSON ("showSubPolicy") picks both the image layout and, on click, whether the list
 * activity or the detail activity opens. startAutoScroll and stopAutoScroll act on whichever
 * header holder getView set last.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.jingmen.home.ui.political.HomePoliticalListActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.NewHeaderView;
import com.galvovex.jingmen.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 政务栏目列表适配器：标题项显示轮播头部，其余为栏目条目
 */
public class HomePoliticalAdapter extends BaseAdapter {

    private Context context;
    private Column column;
    /**
     * Row maps shown by the list; each non-title map is read by key (columnName, description,
     * keyword, imgUrl and more), so those keys must be present.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<>();
    ArrayList<HashMap<String, String>> headerList = new ArrayList<>();
    /**
     * Set by getView each time a header row is created or reused, so it points at the last header
     * handled; start/stopAutoScroll depend on it.
     */
    private HeaderViewHolder headerHolder;
    /**
     * 0 and 1 are the values getItemViewType returns; both must stay below getViewTypeCount (2)
     * for ListView recycling.
     */
    private final int headerType = 0;
    private final int itemType = 1;
    private String jsonConfig;// 配置信息，可含 hideReadCount
    private int listStyle = 0;
    private boolean showReadCount = true;
    /**
     * Filled from the jsonConfig key "hideReadCount"; it is also passed on to NewHeaderView when
     * the header row is built.
     */
    private boolean hideReadCount = false;// 阅读数 是否显示，是'1'：不显示；否：null 或 其他
    private String articleDefaultImage = "1";// 是否显示文章默认图片

    private ThemeData themeData;
    private int livingShowVideo;

    /**
     * Recomputed at the top of every getView call, so a network change takes effect on the next
     * row drawn.
     */
    private boolean isWifi = true; // 是否加载网络图片

    /**
     * Placeholder for the large item image; loaded from the theme bitmap file when available,
     * otherwise the bundled drawable.
     */
    private Drawable itemPlaceholder;
    /**
     * Placeholder for the small head image, chosen the same way from a second bitmap file.
     */
    private Drawable headPlaceholder;

    /**
     * Sets up the adapter without a Column, so the showColRead rule used by the other constructor
     * does not apply here.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items,
                           ArrayList<HashMap<String, String>> headerList, String jsonConfig, int listStyle) {
        super();
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.items = items;
        this.headerList = headerList;
        this.jsonConfig = jsonConfig;
        this.listStyle = listStyle;
        if (!StringUtils.isBlank(this.jsonConfig)) {
            try {
                JSONObject jo = new JSONObject(this.jsonConfig);
                // getInt throws when the key is missing or not numeric; the empty catch then
                // leaves hideReadCount false, so a config without the key shows read counts.
                if (1 == jo.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        this.articleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShow = context.getString(R.string.isShowReadCount);

        // A non-null themeData always decides alone, through isHideAllReadCount. The resource
        // check and hideReadCount are reached only when themeData is null. Example: themeData
        // null, isShowReadCount "1", config {"hideReadCount":1} gives showReadCount false.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            showReadCount = true;
        } else if (!StringUtils.isBlank(isShow) && isShow.equals("0")) {  // '0' 不显示
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

        // The theme placeholder is used only when placeholderImg is non-blank and the bitmap file
        // already exists on disk; otherwise the bundled drawable is used, so a missing file never
        // leaves the placeholder unset.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(AppPaths.bitmapDir + "/bitmap_md31.png").exists()) {
            itemPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir
                    + "/bitmap_md31.png"));
        } else {
            itemPlaceholder = this.context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(AppPaths.bitmapDir + "/bitmap_md34.png").exists()) {
            headPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir
                    + "/bitmap_md34.png"));
        } else {
            headPlaceholder = this.context.getResources().getDrawable(
                    R.drawable.new_home_political_head);
        }
    }

    /**
     * Same setup as the first constructor, but it also keeps the Column. When themeData is
     * non-null, column.showColRead is consulted, so column must not be null on that path.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> items,
                                ArrayList<HashMap<String, String>> headerList, String jsonConfig, int listStyle, Column column) {
        super();
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.items = items;
        this.headerList = headerList;
        this.jsonConfig = jsonConfig;
        this.listStyle = listStyle;
        this.column = column;
        if (!StringUtils.isBlank(this.jsonConfig)) {
            try {
                JSONObject jo = new JSONObject(this.jsonConfig);
                if (1 == jo.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        this.articleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShow = context.getString(R.string.isShowReadCount);

        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            // With themeData present and read counts not globally hidden, the column wins first:
            // showColRead "1" gives false even if the resource is not "0"; otherwise the resource
            // "0" still hides; anything else shows.
            if (column.showColRead != null && column.showColRead.equals("1")) { // 是否展示,1不展示,0展示
                showReadCount = false;
            } else if (!StringUtils.isBlank(isShow) && isShow.equals("0")) {  // '0' 不显示
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else if (!StringUtils.isBlank(isShow) && isShow.equals("0")) {  // '0' 不显示
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(AppPaths.bitmapDir + "/bitmap_md31.png").exists()) {
            itemPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir
                    + "/bitmap_md31.png"));
        } else {
            itemPlaceholder = this.context.getResources().getDrawable(
                    R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(AppPaths.bitmapDir + "/bitmap_md34.png").exists()) {
            headPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir
                    + "/bitmap_md34.png"));
        } else {
            headPlaceholder = this.context.getResources().getDrawable(
                    R.drawable.new_home_political_head);
        }
    }

    /**
     * Replaces the data and config, then recomputes the read-count flags exactly as the Column
     * constructor does, and refreshes the list. The placeholders and themeData fixed at
     * construction are kept.
     */
    public void updateData(ArrayList<HashMap<String, String>> items,
                           ArrayList<HashMap<String, String>> headerList, String jsonConfig, int listStyle, Column column) {

        this.items = items;
        this.headerList = headerList;
        this.jsonConfig = jsonConfig;
        this.listStyle = listStyle;
        this.column = column;
        // Reset before parsing so that a 1 from an earlier config does not persist when the new
        // config is blank or lacks the key.
        hideReadCount = false;
        if (!StringUtils.isBlank(this.jsonConfig)) {
            try {
                JSONObject jo = new JSONObject(this.jsonConfig);
                if (1 == jo.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        // 默认是否显示 article 图像
        articleDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShow = context.getString(R.string.isShowReadCount);

        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            // column is dereferenced here, so callers must pass a non-null Column whenever
            // themeData is present.
            if (column.showColRead != null && column.showColRead.equals("1")) { // 是否展示,1不展示,0展示
                showReadCount = false;
            } else if (!StringUtils.isBlank(isShow) && isShow.equals("0")) {  // '0' 不显示
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else if (!StringUtils.isBlank(isShow) && isShow.equals("0")) {  // '0' 不显示
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

        // Tells the ListView to call getCount/getView again with the new lists.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only items is counted; headerList appears solely through a "title" row inside items.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A map without a "type" key, or with any value other than "title", is drawn as an
        // ordinary item row.
        if (items.get(position).containsKey("type") && items.get(position).get("type").equals("title")) {
            return headerType;
        } else {
            return itemType;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type;
        ViewHolderItem holder = null;
        // The network is checked only when the theme enables its WiFi option; otherwise isWifi is
        // true and network images always load.
        if (themeData != null && themeData.isWiFi) {
            // 判断是否是 wifi
            isWifi = NetworkUtil.isWifiConnected(context);
        } else {
            isWifi = true;
        }
        // A view with no tag is treated as fresh. On creation the type is stored under
        // WHAT_TYPE_TAG next to the holder, so the else branch can cast the tag back without
        // recomputing the type.
        if (convertView == null || convertView.getTag() == null) {
            type = getItemViewType(position);
            switch (type) {
                case headerType: // 滚动视图
                    // The header count, the listStyle, the aspect ratio parsed from the
                    // headrViewRatio string resource, hideReadCount and column are fixed when the
                    // header view is built.
                    convertView = new NewHeaderView(context, headerList.size(), listStyle,
                            Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideReadCount, column);
                    headerHolder = new HeaderViewHolder();
                    headerHolder.headerView = (NewHeaderView) convertView;
                    convertView.setTag(headerHolder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case itemType: // 列表视图
                    convertView = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                    // 使用 Butter Knife
                    holder = new ViewHolderItem(convertView);
                    convertView.setTag(holder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                default:
                    break;
            }
        } else {
            // This relies on WHAT_TYPE_TAG having been set when the view was created; ListView
            // hands back only views of the same view type, so the cast matches the position.
            type = (int) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case headerType:
                    headerHolder = (HeaderViewHolder) convertView.getTag();
                    break;
                case itemType:
                    holder = (ViewHolderItem) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case headerType:
                // An empty or null headerList leaves the header view with whatever data it already
                // held.
                if (headerList != null && headerList.size() > 0) {
                    headerHolder.headerView.setHeaderData(headerList);
                    headerHolder.headerView.setHeaderCount(headerList.size());
                }
                break;
            case itemType:
                // Every branch below sets the visibility of all three image/tag views it touches,
                // because a recycled row still carries the visibility left by the position it last
                // showed.
                HashMap<String, String> map = items.get(position);
                // map.get(...).toString() needs the key to be present; a missing key throws
                // NullPointerException here.
                if (!StringUtils.isBlank(map.get("columnName").toString())) {
                    holder.tvHomePoliName.setText(map.get("columnName").toString());
                } else {
                    holder.tvHomePoliName.setText("");
                }

                if (!StringUtils.isBlank(map.get("description").toString())) {
                    holder.tvHomePoliJob.setText(map.get("description").toString());
                } else {
                    holder.tvHomePoliJob.setText("");
                }

                // The keyword field holds JSON; its showSubPolicy value selects the layout: 1
                // shows the large image, anything else shows the head image plus the "more" tag.
                String keyword = map.get("keyword").toString();
                if (!StringUtils.isBlank(keyword)) {
                    try {
                        JSONObject jo = new JSONObject(keyword);
                        int showSubPolicy = jo.getInt("showSubPolicy");

                        // showSubPolicy 1: head image and "more" tag hidden, large image shown.
                        if (showSubPolicy == 1) {
                            holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                            holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            holder.imgPoliticalImage.setVisibility(View.VISIBLE);

                            //如果不是WiFi的话，那就加载默认的图片哦
                            if (!StringUtils.isBlank(map.get("imgUrl").toString())) {
                                // Off WiFi, the bundled drawable is loaded into the slot instead
                                // of the network image.
                                if (!isWifi) {
                                    Glide.with(context).load(R.drawable.new_list_nomal_item_image_ad)
                                            .placeholder(itemPlaceholder).dontAnimate().centerCrop()
                                            .into(holder.imgPoliticalImage);
                                } else {
                                    // themeGray 1 renders the image in grayscale and caches the
                                    // source on disk; themeData is dereferenced here, so this path
                                    // needs it non-null.
                                    if (themeData.themeGray == 1) {
                                        Glide.with(context).load(map.get("imgUrl").toString()).centerCrop().bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(itemPlaceholder)
                                                .into(holder.imgPoliticalImage);
                                    } else {
                                        Glide.with(context).load(map.get("imgUrl").toString()).placeholder(itemPlaceholder)
                                                .dontAnimate().centerCrop()
                                                .into(holder.imgPoliticalImage);
                                    }
                                }
                            } else { // 没有图像则隐藏
                                // No imgUrl with showSubPolicy 1 hides all three views, leaving
                                // only the name and description.
                                holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                holder.imgPoliticalImage.setVisibility(View.GONE);
                            }

                        } else {
                            // Any other showSubPolicy value: the large image stays hidden, the
                            // head image appears only when imgUrl is non-blank, and the "more" tag
                            // is always shown.
                            holder.imgPoliticalImage.setVisibility(View.GONE);

                            //如果不是WiFi的话，那就加载默认的图片哦
                            if (!StringUtils.isBlank(map.get("imgUrl").toString())) {
                                holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                if (!isWifi) {
                                    Glide.with(context).load(R.drawable.new_home_political_head)
                                            .placeholder(headPlaceholder).dontAnimate().centerCrop()
                                            .into(holder.imgHomePoliticalItemHead);
                                } else {
                                    if (themeData.themeGray == 1) {
                                        // The grayscale branch passes itemPlaceholder rather than
                                        // headPlaceholder as its placeholder.
                                        Glide.with(context).load(map.get("imgUrl").toString()).centerCrop().bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(itemPlaceholder)
                                                .into(holder.imgHomePoliticalItemHead);
                                    } else {
                                        Glide.with(context).load(map.get("imgUrl").toString()).placeholder(headPlaceholder)
                                                .dontAnimate().centerCrop()
                                                .into(holder.imgHomePoliticalItemHead);
                                    }
                                }
                            } else {  // 没有图像则隐藏头像
                                holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                            }
                            holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                            holder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        holder.imgPoliticalImage.setVisibility(View.GONE);
                        //如果不是WiFi的话，那就加载默认的图片哦
                        if (!StringUtils.isBlank(map.get("imgUrl").toString())) {

                            holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            if (!isWifi) {
                                Glide.with(context).load(R.drawable.new_home_political_head)
                                        .placeholder(headPlaceholder).dontAnimate().centerCrop()
                                        .into(holder.imgHomePoliticalItemHead);
                            } else {
                                if (themeData.themeGray == 1) {
                                    Glide.with(context).load(map.get("imgUrl").toString()).centerCrop().bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(itemPlaceholder)
                                            .into(holder.imgHomePoliticalItemHead);
                                } else {
                                    Glide.with(context).load(map.get("imgUrl").toString()).placeholder(headPlaceholder)
                                            .dontAnimate().centerCrop()
                                            .into(holder.imgHomePoliticalItemHead);
                                }
                            }
                        } else {  // 没有图像则隐藏头像
                            holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        }
                        holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        holder.imgPoliticalImage.setVisibility(View.GONE);

                    }
                } else {
                    // A blank keyword also gets the head-image layout, matching the non-1 and
                    // parse-failure cases.
                    holder.imgPoliticalImage.setVisibility(View.GONE);
                    //如果不是WiFi的话，那就加载默认的图片哦
                    if (!StringUtils.isBlank(map.get("imgUrl").toString())) {

                        holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        if (!isWifi) {
                            Glide.with(context).load(R.drawable.new_home_political_head)
                                    .placeholder(headPlaceholder).dontAnimate().centerCrop()
                                    .into(holder.imgHomePoliticalItemHead);
                        } else {
                            if (themeData.themeGray == 1) {
                                Glide.with(context).load(map.get("imgUrl").toString()).centerCrop().bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(itemPlaceholder)
                                        .into(holder.imgHomePoliticalItemHead);
                            } else {
                                Glide.with(context).load(map.get("imgUrl").toString()).placeholder(headPlaceholder)
                                        .dontAnimate().centerCrop()
                                        .into(holder.imgHomePoliticalItemHead);
                            }
                        }
                    } else {  // 没有图像则隐藏头像
                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                    }
                }
                break;
        }

        // The listener is set again on every call because a recycled view may have shown another
        // position; the final position is captured for the click.
        if (convertView != null && items.size() > position) {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 防重复点击
                    if (ClickGuard.isFastDoubleClick()) {
                        return;
                    }

                    //在这里要区分两种情况，可以显示下级或者不可以显示
                    HashMap<String, String> map = items.get(position);
                    // The map is converted at click time, so the column passed on reflects the
                    // current contents of items.
                    NewColumn column = toNewColumn(map);

                    // Comes from toNewColumn, so a blank keyword is already "" here and leads to
                    // the detail screen.
                    String keyword = column.keyword; // showSubPolicy==1 为可以显示下级
                    if (!StringUtils.isBlank(keyword)) {
                        try {
                            JSONObject jo = new JSONObject(keyword);
                            int showSubPolicy = jo.getInt("showSubPolicy");
                            // showSubPolicy 1 opens the list activity with the columnID under
                            // "thisAttID" and the whole column under "political_column_list".
                            if (showSubPolicy == 1) { // 可以显示下级
                                Intent intent = new Intent(context, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", column.columnID);
                                bundle.putSerializable("political_column_list", column);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else { // 不可继续显示下级
                                // Any other value opens the detail activity with the column under
                                // "political_column".
                                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", column);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", column);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", column);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Copies a row map into a NewColumn. Every key read below must exist in the map, or toString
     * throws. Blank strings become "", 0 or "0" by field, and the numeric fields go through
     * Integer.parseInt, so non-numeric text there throws NumberFormatException to the caller.
     * Example: columnID "12" with topCount "" gives columnID 12 and topCount 0.
     */
    public NewColumn toNewColumn(HashMap<String, String> map) {
        NewColumn ncl = new NewColumn();

        if (!StringUtils.isBlank(map.get("columnName").toString())) {
            ncl.columnName = map.get("columnName").toString();
        } else {
            ncl.columnName = "";
        }
        if (!StringUtils.isBlank(map.get("description").toString())) {
            ncl.description = map.get("description").toString();
        } else {
            ncl.description = "";
        }
        if (!StringUtils.isBlank(map.get("columnStyle").toString())) {
            ncl.columnStyle = map.get("columnStyle").toString();
        } else {
            ncl.columnStyle = "";
        }

        if (!StringUtils.isBlank(map.get("linkUrl").toString())) {
            ncl.linkUrl = map.get("linkUrl").toString();
        } else {
            ncl.linkUrl = "";
        }

        if (!StringUtils.isBlank(map.get("channelType").toString())) {
            ncl.channelType = map.get("channelType").toString();
        } else {
            ncl.channelType = "";
        }

        if (!StringUtils.isBlank(map.get("imgUrl").toString())) {
            ncl.imgUrl = map.get("imgUrl").toString();
        } else {
            ncl.imgUrl = "";
        }

        if (!StringUtils.isBlank(map.get("keyword").toString())) {
            ncl.keyword = map.get("keyword").toString();
        } else {
            ncl.keyword = "";
        }

        if (!StringUtils.isBlank(map.get("fullColumn").toString())) {
            ncl.fullColumn = map.get("fullColumn").toString();
        } else {
            ncl.fullColumn = "";
        }

        if (!StringUtils.isBlank(map.get("version").toString())) {
            ncl.version = map.get("version").toString();
        } else {
            ncl.version = "";
        }
        // int 型数据
        if (!StringUtils.isBlank(map.get("columnID").toString())) {
            ncl.columnID = Integer.parseInt(map.get("columnID"));
        } else {
            ncl.columnID = 0;
        }
        if (!StringUtils.isBlank(map.get("topCount").toString())) {
            ncl.topCount = Integer.parseInt(map.get("topCount"));
        } else {
            ncl.topCount = 0;
        }
        if (!StringUtils.isBlank(map.get("isHide").toString())) {
            ncl.isHide = Integer.parseInt(map.get("isHide"));
        } else {
            ncl.isHide = 0;
        }
        // hasSubColumn是否有下级栏目
        if (!StringUtils.isBlank(map.get("hasSubColumn").toString())) {
            ncl.hasSubColumn = Integer.parseInt(map.get("hasSubColumn"));
        } else {
            ncl.hasSubColumn = 0;
        }
        // Both flags default to "0" when blank; for showColRead, "1" means not shown.
        if (!StringUtils.isBlank(map.get("showColRead").toString())) {
            ncl.showColRead = map.get("showColRead");   // 是否展示,1不展示,0展示
        } else {
            ncl.showColRead = "0";
        }
        if (!StringUtils.isBlank(map.get("showColPubTime").toString())) {
            ncl.showColPubTime = map.get("showColPubTime");
        } else {
            ncl.showColPubTime = "0";
        }
        return ncl;
    }

    /**
     * 开始自动播放轮播图
     */
    public void startAutoScroll() {
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.rollPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    /**
     * 暂停自动播放轮播图
     */
    public void stopAutoScroll() {
        // Pauses the carousel of the last header holder; like startAutoScroll, it does nothing
        // before a header row exists.
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.rollPager.pauseAutoPlay();
        }
    }

    /**
     * The header row's view is the NewHeaderView itself, so the holder only keeps that reference
     * for reuse and for the auto-scroll calls.
     */
    class HeaderViewHolder {

        NewHeaderView headerView;
    }

    class ViewHolderItem {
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

        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
