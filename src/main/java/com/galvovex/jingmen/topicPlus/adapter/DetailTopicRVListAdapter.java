/*
 * Feeds a RecyclerView with a topic's discussion entries, one row per element of discussList, and
 * handles taps on each row's praise area and images. The constructor measures the usable content
 * width once and loads four image placeholders. bindItem then fills a recycled ViewHolder from an
 * entry: it picks colours from themeData.themeGray, lays out one, two or three pictures, and shows
 * the stored praise and comment state. A tap on the praise area first records the praise in
 * DiscussPraiseDao, then sends a signed request built by getPraiseUrl and buildPraiseParams, and
 * passes the reply to the LoadStateView callback. A tap on a picture opens
 * TopicDiscussImageShowActivity with all of the entry's picture URLs.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.LoadStateView;
import com.galvovex.jingmen.common.watchImages.PhotoView;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.provider.DiscussPraiseDao;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.MoreTextView;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DetailTopicRVListAdapter extends RecyclerView.Adapter {
    private Context context;
    private Activity activity;
    /**
     * Receives the unparsed reply of a successful praise request through priaseResult, and only
     * when that reply is non-empty.
     */
    private LoadStateView praiseCallback;
    /**
     * Public, so the caller shares and can change this list. getItemCount treats null as empty,
     * but bindItem indexes into it directly, so any change must be followed by the usual
     * RecyclerView notify calls.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * Called from ViewHolder.onClick with the tapped row's adapter position; while this is null,
     * taps on the whole row do nothing.
     */
    public DetailTopicRVListAdapter.OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public void setItemClickListener(DetailTopicRVListAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Recomputed at the start of every bindItem from themeData. It is read later in the same call
     * to tint the name, the more label, the praise count and the comment count.
     */
    private int themeColor;
    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData.
     * The constructor null-checks it only when choosing placeholders, while bindItem reads
     * themeGray unchecked, so it must be non-null once rows are bound.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;// 获取主题模板包
    /**
     * Records which discussions were praised on this device. bindItem queries it for every row,
     * and the praise click writes to it.
     */
    private DiscussPraiseDao praiseStore;
    /**
     * The display width in pixels minus a 42-dp margin, set once in the constructor and used only
     * by the three-picture layout.
     */
    private int contentWidth;
    /**
     * Each placeholder is decoded once and reused for every row. The 21 one is used for a single
     * picture, the 11 one for both of two pictures, the 54 one for the first of three, and the 32
     * one for the second and third.
     */
    private Drawable placeholderDrawable54;
    private Drawable placeholderDrawable32;
    private Drawable placeholderDrawable21;
    private Drawable placeholderDrawable11;

    /**
     * The context argument is cast to Activity to read the display, so a non-Activity context
     * throws ClassCastException. The display size is read only here, so a later rotation does not
     * change contentWidth for this adapter instance.
     */
    public DetailTopicRVListAdapter(Activity mActivity, Context context, LoadStateView praiseCallbacks, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList) {
        this.activity = mActivity;
        this.context = context;
        this.praiseCallback = praiseCallbacks;
        this.discussList = discussList;
        praiseStore = new DiscussPraiseDao(context);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

        Point outSize = new Point();
        display.getSize(outSize);
        // Starts from the full display width in pixels, and the next step subtracts the margin.
        // Example: a 1080-px display, with dip2px giving 126 px for 42 dp, yields 954.
        contentWidth = outSize.x;

        //设置宽度
        contentWidth = contentWidth - DensityUtil2.dip2px(context, 42f);

        LogUtil.debug("displayWithPx", "displayWithPx:" + contentWidth);
        //图片占位图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.themeImageDir + "/" + "bitmap" + "_md54" + ".png").exists()) {
            // Each placeholder uses the themed PNG only when three conditions hold: a theme is
            // loaded, it names a placeholder image, and the file with the matching suffix exists
            // in AppPaths.themeImageDir. Otherwise the bundled drawable with the same suffix is
            // used. The four checks are independent, so a theme can replace some placeholders and
            // not others.
            placeholderDrawable54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeImageDir + "/" + "bitmap" + "_md54" + ".png"));
        } else {
            placeholderDrawable54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.themeImageDir + "/" + "bitmap" + "_md21" + ".png").exists()) {
            placeholderDrawable21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeImageDir + "/" + "bitmap" + "_md21" + ".png"));
        } else {
            placeholderDrawable21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.themeImageDir + "/" + "bitmap" + "_md11" + ".png").exists()) {
            placeholderDrawable11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeImageDir + "/" + "bitmap" + "_md11" + ".png"));
        } else {
            placeholderDrawable11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.themeImageDir + "/" + "bitmap" + "_md32" + ".png").exists()) {
            placeholderDrawable32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.themeImageDir + "/" + "bitmap" + "_md32" + ".png"));
        } else {
            placeholderDrawable32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return discussList != null ? discussList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder
        // type.
        DetailTopicRVListAdapter.ViewHolder myViewHolder = (DetailTopicRVListAdapter.ViewHolder) viewHolder;
        bindItem(myViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // createHolder ignores viewType, so every row is inflated from the same layout.
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @Bind(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @Bind(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @Bind(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @Bind(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @Bind(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @Bind(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @Bind(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @Bind(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @Bind(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @Bind(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @Bind(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @Bind(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @Bind(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @Bind(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while data changes are not
                // yet laid out, so the listener may receive -1.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public DetailTopicRVListAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params are applied to the row, but the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
        DetailTopicRVListAdapter.ViewHolder viewHolder = new DetailTopicRVListAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Fills a recycled holder from the entry at position. Holders are reused, so every visible
     * state is set explicitly in both branches: the image containers, the praise icons and the
     * comment tint. If the entry is null, nothing is touched and the holder keeps what it showed
     * before. The click listeners are attached again on each bind so that they capture this entry
     * and this holder.
     */
    public void bindItem(final DetailTopicRVListAdapter.ViewHolder holder, int position) {
        final TopicDetailDiscussListResponse.ListEntity entry = discussList.get(position);
        if (entry != null) {
            // An empty array is created on each bind, so MoreTextView gets no stored collapse
            // state for this position.
            SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(entry.getNickName());

            // themeGray 1 picks the grey resource. 0 parses themeData.themeColor as a colour
            // string, and Color.parseColor throws on a value it cannot parse. Any other value
            // falls back to the theme_color resource.
            if (themeData.themeGray == 1) {
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
            holder.tvTopicDicussName.setTextColor(themeColor);
            holder.tvTopicContentMore.setTextColor(themeColor);
            // picCount stays 0 when attUrls or its picture list is null or empty.
            int picCount = 0;
            if (entry.getAttUrls() != null && entry.getAttUrls().getPics() != null && entry.getAttUrls().getPics().size() > 0) {
                picCount = entry.getAttUrls().getPics().size();
            }
            // With more than three pictures, setContent gets 1, the text collapses to 2 lines and
            // the more label is shown. Otherwise setContent gets 0, up to 4 lines are shown and
            // the label is hidden. Example: 5 pictures give 2 lines and a visible label, while
            // exactly 3 give 4 lines and no label.
            holder.tvTopicDiscussContent.setContent(entry.getContent(), mCollapsedStatus, position, picCount > 3 ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            LogUtil.debug("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);

            //设置头像（GIF 与其他格式使用同一地址）
            if (!StringUtils.isEmpty(entry.getFaceUrl())) {
                // The grey theme loads the avatar through a grayscale transformation, while the
                // other branch loads it with asBitmap, so an animated avatar shows one frame. Both
                // branches cache the source data on disk and show me_icon_head until the load
                // finishes.
                if (themeData.themeGray == 1) {
                    Glide.with(context)
                            .load(entry.getFaceUrl() + ((entry.getFaceUrl() != null && (entry.getFaceUrl().endsWith(".gif") || entry.getFaceUrl().endsWith(".GIF"))) ? "" : ""))
                            .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.me_icon_head)
                            .into(holder.imgTopicDiscussFace);
                } else {
                    Glide.with(context) //加载头像
                            .load(entry.getFaceUrl() + ((entry.getFaceUrl() != null && (entry.getFaceUrl().endsWith(".gif") || entry.getFaceUrl().endsWith(".GIF"))) ? "" : ""))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.me_icon_head)
                            .into(holder.imgTopicDiscussFace);
                }
            } else {
                // With no face URL, the default head is set directly, replacing any avatar left in
                // the view by a previous row.
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }

            //设置回复时间
            if (!StringUtils.isEmpty(entry.getCreateTime())) {
                // DateUtil.formatDate receives the raw createTime string, and is called only when
                // that string is non-empty.
                holder.tvTopicDiscussDate.setText(DateUtil.formatDate(entry.getCreateTime()));
            }
            //设置图片
            if (entry.getAttUrls() != null && entry.getAttUrls().getPics() != null && entry.getAttUrls().getPics().size() > 0) {
                int picTotal = entry.getAttUrls().getPics().size();
                // Each branch shows exactly one of the three picture layouts and hides the other
                // two, so a recycled holder never shows two layouts at once.
                if (picTotal == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(0).getUrl() + ((entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(placeholderDrawable21)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussOnePic);
                    } else {
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(0).getUrl() + ((entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .asBitmap()
                                .dontAnimate()
                                .placeholder(placeholderDrawable21)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new BitmapImageViewTarget(holder.imgTopicDiscussOnePic) {
                                    // super is called first so that the bitmap is actually set
                                    // into the view; the override only adds a log of the decoded
                                    // size.
                                    @Override
                                    public void onResourceReady(Bitmap bmp, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                        super.onResourceReady(bmp, transition);
                                        LogUtil.debug("imgTopicDiscussOnePic", "imgTopicDiscussOnePic"
                                                + "-Heigh:" + bmp.getHeight() + ",Width:" + bmp.getWidth());
                                    }
                                });
                    }
                    // The listener is replaced on every bind, so a tap opens the pictures of the
                    // entry shown now, starting at index 0.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(entry.getAttUrls(), 0, holder.imgTopicDiscussOnePic);
                        }
                    });
                } else if (picTotal == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(0).getUrl() + ((entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow1Pic);
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(1).getUrl() + ((entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow2Pic);

                    } else {
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(0).getUrl() + ((entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow1Pic);
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(1).getUrl() + ((entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow2Pic);
                    }
                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(entry.getAttUrls(), 0, holder.imgTopicDiscussTow1Pic);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(entry.getAttUrls(), 1, holder.imgTopicDiscussTow2Pic);
                        }
                    });
                } else if (picTotal >= 3) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // The container is contentWidth wide and half as tall. The pictures are sized
                    // from unit = (contentWidth - 16) / 8, with integer division: the first is 5
                    // units wide and 4 units + 16 tall, and the others are 3 by 2 units. Example:
                    // contentWidth 954 gives a 954x477 container and unit 117, so the first
                    // picture is 585x484 and the second and third are 351x234.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(((contentWidth - 16) / 8) * 5, ((contentWidth - 16) / 8) * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParams1);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(((contentWidth - 16) / 8) * 3, ((contentWidth - 16) / 8) * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(((contentWidth - 16) / 8) * 3, ((contentWidth - 16) / 8) * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParams3);

                    // Only pictures 0 to 2 are loaded, even when the list is longer. centerCrop
                    // fills each fixed-size view and crops what overflows.
                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(0).getUrl() + ((entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(placeholderDrawable54)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree1Pic);
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(1).getUrl() + ((entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree2Pic);
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(2).getUrl() + ((entry.getAttUrls().getPics().get(2).getUrl() != null && (entry.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree3Pic);
                    } else {
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(0).getUrl() + ((entry.getAttUrls().getPics().get(0).getUrl() != null && (entry.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(placeholderDrawable54)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree1Pic);
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(1).getUrl() + ((entry.getAttUrls().getPics().get(1).getUrl() != null && (entry.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree2Pic);
                        Glide.with(context)
                                .load(entry.getAttUrls().getPics().get(2).getUrl() + ((entry.getAttUrls().getPics().get(2).getUrl() != null && (entry.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || entry.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree3Pic);
                    }

                    // Each listener passes its own index, so the viewer opens on the tapped
                    // picture but still gets the full list, including pictures past the third.
                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(entry.getAttUrls(), 0, holder.imgTopicDiscussThree1Pic);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(entry.getAttUrls(), 1, holder.imgTopicDiscussThree2Pic);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(entry.getAttUrls(), 2, holder.imgTopicDiscussThree3Pic);
                        }
                    });
                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                // No pictures, so every picture container is hidden, including any a recycled row
                // had shown.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            //判断是否点过赞
            if(praiseStore.queryPraise(entry.getDiscussID())>0){
                // A positive query result means this discussion was praised on this device. The
                // outline icon is hidden, and the pressed icon, tinted with themeColor, is shown
                // in its place. The click handler reads that same visibility to refuse a second
                // praise.
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(themeColor);
                //设置背景图片颜色
                Drawable drawables = context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press);
                // The pressed icon is converted to a bitmap and tinted on each bind, so every
                // praised row gets a new BitmapDrawable in the current theme colour.
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawables);
                bitmap = BitmapUtils.tintBitmap(bitmap,themeColor);
                drawables = new BitmapDrawable(bitmap);
                holder.imgTopicDiscussCancelImage.setImageDrawable(drawables);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            }else{
                // Not praised: the outline icon is shown, and the count uses the text_color_999
                // colour.
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // Shows entry's praiseCount. The click handler increments that same object, so a
            // rebind of this row shows the raised count without reloading the list.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(entry.getPraiseCount()));
            //设置评论
            if (entry.getCommentCount() > 0) {
                // Any comment count above zero tints the comment icon and its count with
                // themeColor. Zero or a negative count uses the untinted icon and the
                // text_color_999 colour.
                holder.tvTopicDiscussCommentCount.setTextColor(themeColor);
                Drawable drawables = context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal);
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawables);
                bitmap = BitmapUtils.tintBitmap(bitmap,themeColor);
                drawables = new BitmapDrawable(bitmap);
                holder.imgTopicDiscussCommentImage.setImageDrawable(drawables);
            } else {//无评论的状态
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(entry.getCommentCount()));
            //隐藏点赞动画
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            //点赞动画初始化
            if (themeData.themeGray == 1) {
                // The floating praise label gets the same three-way colour choice as themeColor.
                // It stays hidden until a praise animation runs.
                holder.tvTopicDiscussDianzan1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                holder.tvTopicDiscussDianzan1.setTextColor(Color.parseColor(themeData.themeColor));
            } else {
                holder.tvTopicDiscussDianzan1.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
            //顶功能
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                // Allows one praise per discussion on this device. The visible pressed icon, set
                // either at bind from praiseStore or by an earlier tap, blocks any repeat with a
                // toast.
                @Override
                public void onClick(View v) {
                    //仅处理按下状态的点击
                    if (!v.isPressed())
                        return;
                    if(holder.imgTopicDiscussCancelImage.getVisibility()==View.VISIBLE){
                        Toast.makeText(context,context.getString(R.string.comment_dianzan_des),Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (holder.tvTopicDiscussGreatCount != null) {
                        // Switches to the pressed icon at once, before the server answers, so a
                        // second tap during the request is already refused.
                        holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                        holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // onAnimationStart runs when the animation's first frame is drawn.
                                // That is after this handler has incremented praiseCount below, so
                                // the text shows the new count.
                                holder.tvTopicDiscussGreatCount.setText(entry.getPraiseCount()+"");
                                holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hides the floating label again and detaches the finished
                                // animation from it.
                                holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                holder.tvTopicDiscussDianzan1.clearAnimation();
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        holder.tvTopicDiscussDianzan1.startAnimation(animation);
                    }
                    // Recolours the count. For a themeGray other than 0 or 1, this path uses
                    // jhd_theme_blue, while bindItem uses theme_color.
                    if (themeData.themeGray == 1) {
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    } else if (themeData.themeGray == 0) {
                        holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                    } else {
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                    }

                    // The count is raised and saved locally before the request is sent, whatever
                    // its result. A failed request therefore still leaves the row marked as
                    // praised, with the higher count, on later binds.
                    entry.setPraiseCount(entry.getPraiseCount() + 1);
                    //保存点赞到本地
                    praiseStore.savePraise(entry.getDiscussID(), entry.getPraiseCount());

                    //提交点赞信息
                    RequestManager.getInstance().getRequestWithParams(getPraiseUrl(), buildPraiseParams(entry.getDiscussID() + ""), new RequestCallback() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFail(Object error) {
                            // Both callback objects are cast to String, so RequestCallback has to
                            // deliver strings here. On failure, a toast is the only effect, and
                            // the local praise record is kept.
                            handleFail((String) error);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            handleSuccess((String) result);
                        }

                        // Passes any non-empty reply to priaseResult unparsed; an empty reply is
                        // only logged.
                        public void handleSuccess(String result) {
                            LogUtil.debug("AAA", "prise-onSuccess:" + result);
                            if (!StringUtils.isEmpty(result)) {
                                praiseCallback.priaseResult(result);
                            }
                        }

                        public void handleFail(String error) {
                            LogUtil.debug("AAA", "prise-onFail-0:" + error);
                            Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    /**
     * String.replace removes every "api/" segment from the base address, then
     * topicApi/discussPraise is appended. The request therefore goes to the base root, not to its
     * api path.
     */
    private String getPraiseUrl() {
        return "https://news.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    /**
     * Builds the request parameters: the post_sid string resource, the discussion id, and a
     * SignUtil signature over the sid followed directly by the id. Example: sid S and id 42 are
     * signed as the one string S42. If an exception is thrown, null is returned instead of a map,
     * and the caller passes that null on to the request unchanged.
     */
    private HashMap buildPraiseParams(String fCommentId) {

        try {
            HashMap map = new HashMap();
            String strSignature = SignUtil.sign("", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + fCommentId);
            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("discussID", fCommentId);
            map.put("sign", strSignature);
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects the URL of each picture of the entry, in list order. It starts
     * TopicDiscussImageShowActivity with that list under topic_discuss_images_list and the start
     * index under current_image_positon, so the viewer must read these exact keys. att_urls and
     * its picture list must be non-null; the image listeners that call this method are set only
     * for entries that have pictures.
     */
    private void showImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity att_urls, int position, View... sharedElements) {
        ArrayList<String> mList = new ArrayList<>();
        for(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity entry: att_urls.getPics()){
            mList.add(entry.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", mList);
        bundle.putInt("current_image_positon",position);
        intent.putExtras(bundle);
        // Started from context, which the constructor already requires to be an Activity, so the
        // intent needs no new-task flag.
        context.startActivity(intent);
    }
}
