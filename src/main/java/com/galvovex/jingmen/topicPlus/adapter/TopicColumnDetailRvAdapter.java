/*
 * Feeds a RecyclerView with the discussion entries of a topic, one inflated row per entry in
 * discussList, and handles taps on those rows. Each bind fills in the author, date and collapsible
 * text, then picks one of three picture layouts by picture count. Pictures load through Glide, in
 * greyscale when the theme's grey flag is 1, and the praise and comment counters are coloured from
 * the locally stored praise record. Tapping a picture opens a viewer over all of the entry's
 * pictures. Tapping the praise area raises the count, stores it in DiscussPraiseDao and sends a
 * signed request, whose non-blank reply goes to the LoadStateView listener. Tapping the row opens
 * the discussion detail screen built from the current topicInfo, which setTopicInfo can replace.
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
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.LoadStateView;
import com.galvovex.jingmen.common.watchImages.PhotoView;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.provider.DiscussPraiseDao;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.topicPlus.ui.TopicDiscussDetailActivity;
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

public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private Context context;
    private CacheManager cacheManager;
    private ThemeData themeData;

    /**
     * Receives the raw reply of a successful praise request through priaseResult; it is not called
     * on failure or on a blank reply.
     */
    private LoadStateView praiseListener;

    /**
     * Read only when a row is tapped, to fill the detail screen's title and topic id. It must be
     * non-null by then.
     */
    private TopicDetailMainInfoResponse topicInfo;
    private String columnFullName;
    /**
     * Public and used as is, so the caller and this adapter share the same list. It must be
     * non-null, because getItemCount and every bind read it directly.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;

    /**
     * Usable content width in pixels, fixed once in the constructor. The three-picture layout
     * sizes its frame and images from it.
     */
    private int contentWidth;

    /**
     * Shared by all rows and overwritten on each bind of a praised entry. It only carries the
     * colour between the two statements that use it.
     */
    private int greatCountColor;

    /**
     * Placeholders for the picture slots: 54 for the large slot of the three-picture layout, 32
     * for its two small slots, 21 for the single picture and 11 for both pictures of the
     * two-picture layout.
     */
    private Drawable placeholderDrawable54;
    private Drawable placeholderDrawable21;
    private Drawable placeholderDrawable11;
    private Drawable placeholderDrawable32;

    private DiscussPraiseDao praiseStore;
    /**
     * The context argument must be an Activity, because it is cast to read the display size.
     * Building the adapter also decodes up to four placeholder bitmaps from disk, so it does file
     * I/O on the calling thread.
     */
    public TopicColumnDetailRvAdapter(Activity activity, Context context, LoadStateView praiseListener, TopicDetailMainInfoResponse topicInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnFullName) {
        cacheManager = CacheManager.get(ReaderApplication.applicationContext);
        // The application object itself is the theme holder. Its themeGray and themeColor fields
        // decide every colour and the greyscale loading in bindViewHolder.
        themeData = ((ThemeData) ReaderApplication.applicationContext);

        this.activity = activity;
        this.context = context;
        this.praiseListener = praiseListener;
        this.topicInfo = topicInfo;
        this.columnFullName = columnFullName;

        this.discussList = discussList;

        praiseStore = new DiscussPraiseDao(context);

        // Reads the full display width in pixels, which is then narrowed by a fixed horizontal
        // margin.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        contentWidth = point.x;
        // Example: on a 1080 px wide display where 42 dp converts to 126 px, contentWidth becomes
        // 954.
        contentWidth -= DensityUtil2.dip2px(context, 42f);

        LogUtil.debug("displayWithPx","displayWithPx:"+contentWidth);

        // A themed placeholder replaces the bundled one only when theme data exists, its
        // placeholderImg is non-blank and the matching file is present in the image directory.
        // Otherwise the bundled drawable is used. The same three-part test repeats for each of the
        // four sizes.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md54.png").exists()) {
            placeholderDrawable54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md54.png"));
        } else {
            placeholderDrawable54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md21.png").exists()) {
            placeholderDrawable21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md21.png"));
        } else {
            placeholderDrawable21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
            placeholderDrawable11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
        } else {
            placeholderDrawable11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md32.png").exists()) {
            placeholderDrawable32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md32.png"));
        } else {
            placeholderDrawable32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    /**
     * Replaces the topic that row taps read from. Rows already bound need no refresh, because the
     * value is read at tap time.
     */
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        this.topicInfo = topicInfo;
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no header or footer rows added by this adapter.
        return discussList.size();
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an id follows the slot rather than the entry in
        // it.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored: every row inflates the same discussion item layout.
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        bindViewHolder((ViewHolder) viewholder, i);
    }

    public ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, viewGroup, false));
    }

    /**
     * Every visibility, colour, image and listener is set again on each call, because holders are
     * recycled between entries. A null entry leaves the holder exactly as its previous bind left
     * it.
     */
    public void bindViewHolder(final ViewHolder holder, int position) {
        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);


        if (item != null) {
            // A fresh, empty array on every bind, so nothing the content view records in it
            // outlives this bind.
            SparseBooleanArray booleans = new SparseBooleanArray();
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(item.getNickName());
            // Colour rule used throughout this method: grey flag 1 gives the fixed grey, 0 parses
            // the theme's colour string, and any other value falls back to the app theme colour.
            // Color.parseColor throws if themeColor is not a valid colour string.
            if (themeData.themeGray == 1) {
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                holder.tvTopicDicussName.setTextColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
            }

            //评论内容显示
            int picCount = item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0 ? item.getAttUrls().getPics().size() : 0;

            // picCount is the number of attached pictures, or 0 when the attachment or its list is
            // missing. More than three pictures switches the content to the second mode with two
            // collapsed lines and shows the "more" label; otherwise four lines are allowed. For
            // example, 5 pictures give 2 lines, while 3 pictures give 4.
            holder.tvTopicDiscussContent.setContent(item.getContent(), booleans, position, picCount > 3 ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            LogUtil.debug("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);

            holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);

            //gif与普通图片地址处理相同，均不追加后缀
            if (!StringUtils.isBlank(item.getFaceUrl())) {
                // In grey mode the avatar goes through a greyscale bitmap transform; otherwise it
                // is loaded as a plain bitmap. Both keep the source image in the disk cache and
                // show the default head icon until it arrives.
                if (themeData.themeGray == 1) {
                    Glide.with(context)
                            .load(item.getFaceUrl() + ((item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF"))) ? "" : ""))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                            .placeholder(R.drawable.me_icon_head)
                            .into(holder.imgTopicDiscussFace);
                } else {
                    Glide.with(context)
                            .load(item.getFaceUrl() + ((item.getFaceUrl() != null && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF"))) ? "" : ""))
                            .asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.me_icon_head)
                            .into(holder.imgTopicDiscussFace);
                }
            } else {
                // A blank avatar URL skips Glide and shows the default head icon directly.
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            if (!StringUtils.isBlank(item.getCreateTime())) {
                // The date is only written when createTime is non-blank.
                holder.tvTopicDiscussDate.setText(DateUtil.formatDate(item.getCreateTime()));
            }


            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
                // Only the first three pictures are ever shown in the row. Any count of three or
                // more uses the three-picture layout, while the preview still receives every
                // picture.
                int discussImageCount = item.getAttUrls().getPics().size();
                if (discussImageCount == 1) {
                    // All four containers are set in every branch so a recycled holder never keeps
                    // the previous entry's layout.
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(placeholderDrawable21)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussOnePic);
                    } else {
                        // The custom target keeps the default image-view behaviour through super
                        // and only logs the decoded bitmap's size.
                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .asBitmap()
                                .dontAnimate()
                                .placeholder(placeholderDrawable21)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(new BitmapImageViewTarget(holder.imgTopicDiscussOnePic) {
                                    @Override
                                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                                        super.onResourceReady(resource, animation);
                                        LogUtil.debug("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" + resource.getHeight() + ",Width:" + resource.getWidth());
                                    }
                                });
                    }

                    // The tap index matches the picture's place in the list, so the viewer opens
                    // on the picture that was touched.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 0);
                        }
                    });
                } else if (discussImageCount == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);

                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow1Pic);

                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow2Pic);
                    } else {
                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .asBitmap()
                                .dontAnimate()
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow1Pic);

                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .asBitmap()
                                .dontAnimate()
                                .placeholder(placeholderDrawable11)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussTow2Pic);
                    }

                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 1);
                        }
                    });
                } else if (discussImageCount >= 3) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // Frame is as wide as contentWidth and half as tall. The 16 px gap is taken
                    // out before dividing the width into eighths. With contentWidth 954: (954 -
                    // 16) / 8 = 117 by integer division. The big image becomes 585 x 484 (5/8
                    // wide, 4/8 tall plus the gap) and each small image 351 x 234, inside a 954 x
                    // 477 frame.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 5, (contentWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParams2);

                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParams3);

                    // centerCrop fills the fixed-size slots above, cropping the picture instead of
                    // letterboxing it.
                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(placeholderDrawable54)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree1Pic);

                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree2Pic);

                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(2).getUrl() + ((item.getAttUrls().getPics().get(2).getUrl() != null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree3Pic);
                    } else {
                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(placeholderDrawable54)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree1Pic);

                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree2Pic);

                        Glide.with(context)
                                .load(item.getAttUrls().getPics().get(2).getUrl() + ((item.getAttUrls().getPics().get(2).getUrl() != null && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))) ? "" : ""))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(placeholderDrawable32)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(holder.imgTopicDiscussThree3Pic);
                    }

                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 1);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 2);
                        }
                    });
                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }


            //点赞
            if (praiseStore.queryPraise(item.getDiscussID()) > 0) {
                // A positive stored value for this discussion id means the entry was praised on
                // this device. The plain praise icon is hidden and the pressed icon, tinted with
                // the theme colour, is shown instead. That visible pressed icon is also what the
                // praise click handler checks.
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

                if (themeData.themeGray == 1) {
                    greatCountColor = context.getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    greatCountColor = Color.parseColor(themeData.themeColor);
                } else {
                    greatCountColor = context.getResources().getColor(R.color.theme_color);
                }

                // This overrides the blue set just above, so the theme-derived colour is what the
                // counter finally shows.
                holder.tvTopicDiscussGreatCount.setTextColor(greatCountColor);
                // The pressed icon is recoloured on every bind by converting the drawable to a
                // bitmap and tinting it, so each praised row creates a new bitmap.
                Bitmap bitmap = BitmapUtils.tintBitmap(
                        BitmapUtils.drawableToBitmap(context.getResources().getDrawable(
                                R.drawable.ic_topic_discuss_great_press)), greatCountColor);
                BitmapDrawable drawable =new BitmapDrawable(bitmap);

                holder.imgTopicDiscussCancelImage.setImageDrawable(drawable);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The count shown comes from the entry itself, not from the locally stored praise
            // value.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));

            //评论
            if (item.getCommentCount() > 0) {

                // Entries with comments get the pressed comment icon and a highlighted count. The
                // grey and theme branches below replace both the colour and the icon with tinted
                // versions.
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.ic_topic_discuss_comment_press));

                if (themeData.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    Bitmap bitmap = BitmapUtils.tintBitmap(
                            BitmapUtils.drawableToBitmap(context.getResources().getDrawable(
                                    R.drawable.ic_topic_discuss_comment_press)), context.getResources().getColor(R.color.one_key_grey));
                    BitmapDrawable drawable =new BitmapDrawable(bitmap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(drawable);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
                    Bitmap bitmap = BitmapUtils.tintBitmap(
                            BitmapUtils.drawableToBitmap(context.getResources().getDrawable(
                                    R.drawable.ic_topic_discuss_comment_press)), themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
                    BitmapDrawable drawable =new BitmapDrawable(bitmap);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(drawable);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));

            // The floating praise label stays hidden except while its animation runs.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            // The listener captures this holder and this entry, and it is set again on every bind,
            // so a recycled holder always acts on its current entry.
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when the view reports the pressed state at the moment of the
                    // click.
                    if (v.isPressed()) {
                        // A visible pressed icon means the entry is already praised, either from
                        // storage at bind time or from an earlier tap, so the tap only shows a
                        // notice.
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        /**点赞*/
                        if (holder.tvTopicDiscussGreatCount != null) {
                            // The icons are swapped before the request is made, so a second tap is
                            // refused at once, even while the request is still pending.
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            // The animation runs on the floating label: it shows the label with
                            // the current count when the animation starts and hides it again when
                            // the animation ends.
                            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            hyperspaceJumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    holder.tvTopicDiscussGreatCount.setText(item.getPraiseCount() + "");
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {
                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(hyperspaceJumpAnimation);

                        }
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        if (themeData.themeGray == 1) {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            holder.tvTopicDiscussGreatCount.setTextColor(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
                        }

                        // The count is raised and stored locally before the server answers. The
                        // failure path only shows a notice and leaves the raised count and the
                        // stored value in place.
                        item.setPraiseCount(item.getPraiseCount() + 1);
                        praiseStore.savePraise(item.getDiscussID(), item.getPraiseCount());

                        // The discussion id is sent as a string and is also part of the signed
                        // input built in buildPraiseParams.
                        RequestManager.getInstance().getRequestWithParams(getPraiseUrl(), buildPraiseParams(item.getDiscussID() + ""), new RequestCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFail(Object error) {
                                // The cast makes overload resolution pick the private String
                                // version below instead of recursing into this method. A
                                // non-String error would throw ClassCastException here.
                                onFail((String) error);
                            }

                            @Override
                            public void onSuccess(Object result) {
                                onSuccess((String) result);
                            }

                            private void onSuccess(String result) {
                                LogUtil.debug("AAA", "prise-onSuccess:" + result);
                                if (!StringUtils.isBlank(result)) {
                                    // The raw reply is handed on unparsed; blank replies are
                                    // dropped without notice.
                                    praiseListener.priaseResult(result);
                                }
                            }

                            private void onFail(String error) {
                                LogUtil.debug("AAA", "prise-onFail-0:" + error);
                                Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Holds the row's views, bound by field through ButterKnife, and treats a tap anywhere on the
     * row as a request to open that discussion.
     */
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is clickable; the inner praise area and picture views set their own
            // listeners in bindViewHolder.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the row is being laid out or
            // removed, and the range test below rejects that.
            int position = getAdapterPosition();
            //列表位置比数据下标多一，需减一取数据
            if (position > 0 && position <= discussList.size()) {
                // Only positions 1 through discussList.size() open a screen, and they read the
                // entry one index lower. For example, a tap reported at position 3 opens the entry
                // at index 2, while position 0 does nothing.
                TopicDetailDiscussListResponse.ListEntity item = discussList.get(position - 1);

                Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                Bundle bundle = new Bundle();
                // The topic title is passed under both topicTitle and newsTitle. The topic id is
                // sent as a string and the discussion id as an int.
                bundle.putString("topicTitle", topicInfo.getTitle());
                bundle.putString("topicID", topicInfo.getTopicID() + "");
                bundle.putInt("discussID", item.getDiscussID());
                bundle.putString("newsTitle", topicInfo.getTitle());
                bundle.putString("columnFullName", columnFullName);
                bundle.putBoolean("isFromTopicDetail", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Collects every picture URL of the entry in list order and opens the viewer at the given
     * index. attUrlsEntity and its picture list must be non-null; the callers only invoke this
     * inside the branch that checked both.
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int position) {
        ArrayList<String> strings = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : attUrlsEntity.getPics()) {
            strings.add(pic.getUrl());
        }

        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // The viewer reads the list and the start index under these two keys, so they must stay in
        // step with that screen.
        bundle.putStringArrayList("topic_discuss_images_list", strings);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 点赞接口地址
     */
    private String getPraiseUrl() {
        // Removing "api/" from the base leaves the site root. The discussion praise path is then
        // appended to it. replace removes every occurrence, so a base containing "api/" elsewhere
        // would lose that too.
        String siteUrl = "https://h5.portal.example/api/".replace("api/", "");
        String url = siteUrl + "topicApi/discussPraise";
        return url;
    }

    /**
     * Builds the request parameters sid, discussID and sign. The text handed to SignUtil.sign is
     * the sid resource followed directly by the discussion id. Any exception while building yields
     * null instead of a map, and that null is passed straight to the request call.
     */
    private HashMap buildPraiseParams(String discussID) {
        try {
            HashMap map = new HashMap();
            String sign = ""
                    + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + discussID;
            String singStr = SignUtil.sign("", sign);
            // sid is read through the adapter's context here, but through the application instance
            // when building the signed text. Both read the same resource.
            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("discussID", discussID);
            map.put("sign", singStr);
            return map;
        } catch (Exception Ignore) {
            return null;
        }
    }

}
