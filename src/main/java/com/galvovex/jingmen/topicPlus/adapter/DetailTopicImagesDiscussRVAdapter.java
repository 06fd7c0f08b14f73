/*
 * Supplies a RecyclerView with square image cells, one per URL in the list, sized so three fit
 * across the screen after a fixed margin. The constructor measures the screen once, fixes the cell
 * size and picks a placeholder. onCreateViewHolder and onBindViewHolder hand off to createHolder
 * and bindViewHolder, which apply that size and load each URL with Glide, in grayscale when the
 * theme's gray flag is 1. A tap on a cell reports its adapter position to the listener given to
 * setOnItemClickListener.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.view.SelfadaptionImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 话题的图片话题讨论的适配器
 */
public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private int screenWidth;
    private int itemWidth;
    private int itemHeight;
    private ArrayList<String> imageUrls;

    private Drawable placeholderDrawable;
    private ThemeData themeData;

    public OnItemClickListener itemClickListener = null;
    /**
     * Total horizontal margin in dp that is taken off the screen width before the width is split
     * into three cells.
     */
    private int spacingDp = 76;
    /**
     * The context must be an Activity: the cast below fails otherwise, and its window manager is
     * needed to measure the screen.
     */
    public DetailTopicImagesDiscussRVAdapter(Context context, ArrayList<String> imageUrls) {
        super();
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = (Activity) context;
        this.context = context;
        this.imageUrls = imageUrls;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        LogUtil.log("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);

        // For example, if the 76 dp margin comes to 228 px on a 1080 px screen, each cell is (1080
        // - 228) / 3 = 284 px square. The integer division drops any remainder.
        itemWidth = (screenWidth - DensityUtil2.dip2px(context, spacingDp))/3;
        itemHeight = itemWidth;
        LogUtil.log("NewsAdapter", "NewsAdapter-listThreeImageHeightPx-" + itemHeight);

        // The themed placeholder file is used only when the theme names a placeholder image and
        // the file exists. It is decoded once here and shared by every cell.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.dirPath + "/bitmap_md11.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.dirPath + "/bitmap_md11.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Every cell gets the width and height fixed in the constructor, so the grid stays square
        // whatever the image sizes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(params);
        return viewHolder;
    }


    public void bindViewHolder(ViewHolder viewHolder, final int position) {
        //--1/3图
        if (themeData.themeGray == 1) {
            // In gray mode CenterCrop runs before the grayscale transform. Appending an empty
            // string turns a null entry into the text "null" instead of passing null.
            Glide.with(context)
                    .load(imageUrls.get(position) + "" )//图片的url
                    .dontAnimate()
                    .centerCrop()
                    .bitmapTransform(new Transformation[]{new CenterCrop(Glide.get(context).getBitmapPool()), new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderDrawable)
                    .into(viewHolder.imgTopicDiscussThree1Pic);
        } else {
            Glide.with(context)
                    .load(imageUrls.get(position) + "" )//图片的url
                    .dontAnimate()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderDrawable)
                    .into(viewHolder.imgTopicDiscussThree1Pic);
        }
    }


    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder is the only place that makes holders for this
        // adapter.
        bindViewHolder((ViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_topic_discuss_three_1_pic)
        SelfadaptionImageView imgTopicDiscussThree1Pic;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is no longer
            // bound, and that value is passed on as is.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
