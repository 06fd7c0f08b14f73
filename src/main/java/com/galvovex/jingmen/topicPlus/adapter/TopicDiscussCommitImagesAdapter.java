/*
 * Shows the images chosen for a discussion post in a RecyclerView, where the entry
 * "show_add_new_image_btn" draws an add-picture tile instead of an image. The caller owns
 * imageUrls and receives taps through OnItemClickListener for the whole item and OnDeleteListener
 * for the close icon. Every image loads through Glide with a placeholder, plus a grayscale
 * transform under the gray theme.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {
    private Context context;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * getItemCount reads this list's size, so its entries and order define the rows.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    private Drawable imageDrawable;
    public OnDeleteListener deleteListener;
    public OnItemClickListener itemClickListener = null;

    public TopicDiscussCommitImagesAdapter(Context context, ArrayList<String> imageUrls, OnItemClickListener itemClickListener, OnDeleteListener deleteListener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.deleteListener = deleteListener;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must call a notify method for
     * the RecyclerView to redraw.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topic_discuss_commit_images_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String imgUrl = imageUrls.get(position);
        LogUtil.log("imgUrl", "imgUrl----" + imgUrl);
        // Placeholder choice repeated per bind: the cached bitmap_md11.png when the theme has a
        // non-blank placeholderImg and the file exists, otherwise the bundled drawable.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
            imageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
        } else {
            imageDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        // Entries must be non-null because equals is called on them; the marker string selects the
        // add tile.
        if (imgUrl.equals("show_add_new_image_btn")) {
            // Hiding the close icon keeps the add tile from being deleted, even though the
            // listener below is still attached.
            holder.imgTopicDicussImageClose.setVisibility(View.GONE);
            if (theme.themeGray == 1) {  //灰色主题
                Glide.with(context)
                        .load(R.drawable.ic_topic_discuss_cotent_add_pics).dontAnimate().centerCrop()
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .placeholder(imageDrawable)
                        .into(holder.imgTopicDicussImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_topic_discuss_cotent_add_pics).dontAnimate().centerCrop()
                        .placeholder(imageDrawable)
                        .into(holder.imgTopicDicussImage);
            }
        } else {
            holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {  //灰色主题
                Glide.with(context)
                        .load(imgUrl).dontAnimate().centerCrop()
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .placeholder(imageDrawable)
                        .into(holder.imgTopicDicussImage);
            } else {
                Glide.with(context)
                        .load(imgUrl).dontAnimate().centerCrop()
                        .placeholder(imageDrawable)
                        .into(holder.imgTopicDicussImage);
            }
        }
        // Reports the position given to this bind, which the caller uses as the index to remove.
        holder.imgTopicDicussImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onDiscussDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_topic_dicuss_image)
        ImageView imgTopicDicussImage;
        @Bind(R.id.img_topic_discuss_image_close)
        ImageView imgTopicDicussImageClose;

        /**
         * The holder handles clicks on the whole item. getAdapterPosition can be NO_POSITION (-1)
         * while layout changes are pending, and taps are ignored when no item listener is set.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public interface OnDeleteListener {
        void onDiscussDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
