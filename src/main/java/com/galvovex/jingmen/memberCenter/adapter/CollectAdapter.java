/*
 * Holds the list it is given, not a copy. setData swaps that reference without notifying, so the
 * caller has to call notifyDataSetChanged afterwards. getView reuses row views through a
 * ViewHolder kept in the view's tag, reads each field by key through ArticleMapUtil, and loads
 * pictures with Glide, turned grey while the app's gray theme is on.
 */
package com.galvovex.jingmen.memberCenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of my collections: title, abstract and the saved picture (theIcon, else middlePicPath);
 * a row without a picture hides the image.
 */
public class CollectAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> list;
    /**
     * The application context cast to ThemeData; themeGray is read on every bind, so a theme
     * change shows on rows drawn after it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public CollectAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when none is recycled, and its holder is stored in the tag
        // so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_collect, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_collect_title);
            holder.tvAbstract = (TextView) convertView.findViewById(R.id.tv_collect_abstract);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_collect_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> map = list.get(position);
        holder.tvTitle.setText(ArticleMapUtil.getString(map, "theTitle"));
        holder.tvAbstract.setText(ArticleMapUtil.getString(map, "theAbstract"));
        String image = ArticleMapUtil.getString(map, "theIcon");
        // theIcon is tried first and middlePicPath only when it is empty; for example, theIcon ""
        // with middlePicPath "a.jpg" loads a.jpg.
        if (StringUtils.isEmpty(image)) {
            image = ArticleMapUtil.getString(map, "middlePicPath");
        }
        if (StringUtils.isEmpty(image)) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE every time, because a recycled view may have been
            // hidden by an earlier row without a picture.
            holder.ivImage.setVisibility(View.VISIBLE);
            // themeGray 1 loads the picture through a grayscale transformation; any other value
            // loads it in colour. DiskCacheStrategy.ALL caches both the source and the transformed
            // result.
            if (themeData.themeGray == 1) {
                Glide.with(context).load(image).bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImage);
            } else {
                Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImage);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvAbstract;
        ImageView ivImage;
    }
}
