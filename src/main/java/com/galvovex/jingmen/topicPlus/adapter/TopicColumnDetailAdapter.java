/*
 * Shows a topic's discussion entries as list rows and handles the two row actions, liking and
 * opening. getView recycles rows through ViewHolder and fills in the name, avatar, date,
 * collapsible text, a one-, two- or three-picture layout, and the praise and comment counters.
 * Colors come from the application's ThemeData, where themeGray 1 selects grey colors and
 * grayscale images. Praise state lives in a local DiscussPraiseDao table keyed by discussID: a
 * like raises the item's count, records it, and posts a signed request whose reply goes to the
 * LoadStateView callback. Picture taps open an image viewer, and row taps open the discussion
 * detail screen.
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
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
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
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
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

/**
 * BaseAdapter over discussList in its current order. Every visible part of a row is set again in
 * getView on each bind, so the data shown follows the entry at that position.
 */
public class TopicColumnDetailAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    /**
     * Receives the raw server reply of a praise request through priaseResult, but only when that
     * reply is not blank.
     */
    private LoadStateView praiseCallback;
    private TopicDetailMainInfoResponse topicInfo;
    /**
     * Held by reference, not copied, so whatever the caller puts in this list is what getCount,
     * getItem and getView read. It must not be null.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * Local record of liked discussions. A row counts as praised when queryPraiseCount for its
     * discussID is above zero, and each new like is stored with insertPraise.
     */
    private DiscussPraiseDao discussPraiseDao;
    /**
     * Usable width in pixels for the three-picture grid. It is set once in the constructor from
     * the display width minus 42dp and is not recomputed afterwards.
     */
    private int imageWidth;
    private String columnName;
    /**
     * Placeholders by slot: 21 for the single picture, 11 for both pictures of the pair, 54 for
     * the large grid picture and 32 for the two small ones.
     */
    private Drawable placeholderDrawable54;
    private Drawable placeholderDrawable21;
    private Drawable placeholderDrawable11;
    private Drawable placeholderDrawable32;
    /**
     * Scratch color for a praised row. It is recomputed each time such a row is bound and used for
     * both the count text and the tinted icon.
     */
    private int textColor;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application object doubles as theme holder. placeholderImg, themeGray and themeColor are
     * read from it here and in getView.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * context is cast to Activity below to read the display size, so it must be an Activity or
     * construction throws ClassCastException. The DAO and the four placeholders are created once
     * here and shared by every row.
     */
    public TopicColumnDetailAdapter(Activity activity, Context context, LoadStateView detailActivity, TopicDetailMainInfoResponse topicInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnName) {
        super();
        this.activity = activity;
        this.context = context;
        this.praiseCallback = detailActivity;
        this.topicInfo = topicInfo;
        this.columnName = columnName;
        this.discussList = discussList;

        this.discussPraiseDao = new DiscussPraiseDao(this.context);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Example: if 42dp converts to 126px, a display 1080px wide leaves 954 for imageWidth.
        imageWidth = outSize.x;
        imageWidth = imageWidth - DensityUtil2.dip2px(context, 42);
        LogUtil.d("displayWithPx", "displayWithPx:" + imageWidth);
        // A theme placeholder file is used only when ThemeData exists, placeholderImg is not blank
        // and the file is on disk. Otherwise the bundled drawable is used. The same rule repeats
        // for each size below, and each file is decoded once here, not for every row.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.IMAGE_DIR + "/bitmap_md54.png").exists()) {
            this.placeholderDrawable54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.IMAGE_DIR + "/bitmap_md54.png"));
        } else {
            this.placeholderDrawable54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.IMAGE_DIR + "/bitmap_md21.png").exists()) {
            this.placeholderDrawable21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.IMAGE_DIR + "/bitmap_md21.png"));
        } else {
            this.placeholderDrawable21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.IMAGE_DIR + "/bitmap_md11.png").exists()) {
            this.placeholderDrawable11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.IMAGE_DIR + "/bitmap_md11.png"));
        } else {
            this.placeholderDrawable11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.IMAGE_DIR + "/bitmap_md32.png").exists()) {
            this.placeholderDrawable32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.IMAGE_DIR + "/bitmap_md32.png"));
        } else {
            this.placeholderDrawable32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    /**
     * Replaces the topic used when a row is tapped. The row click reads topicInfo at tap time, so
     * rows already on screen use the new value without being bound again.
     */
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        this.topicInfo = topicInfo;
    }

    /**
     * Counts every entry, including null ones. getView skips binding for a null entry but still
     * returns a row for it.
     */
    @Override
    public int getCount() {
        return discussList.size();
    }

    /**
     * Returns the entry itself, which may be null; an index outside the list throws.
     */
    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    /**
     * Uses the position as the id, so ids shift whenever entries are inserted or removed ahead of
     * a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one row. It reuses or inflates the view, binds text, avatar, pictures, praise state
     * and comment state, and then attaches the praise and row click listeners. Listeners are set
     * again on every bind, so a recycled row acts on the item it currently shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = null;
        final ViewHolder holder;
        // A convertView without a tag did not come through this adapter's inflate path. It is not
        // reused; a fresh row is inflated and tagged with its holder instead.
        if (convertView != null && convertView.getTag() != null) {
            itemView = convertView;
            holder = (ViewHolder) convertView.getTag();
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        }
        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
        // A null entry skips all binding, so the row comes back as inflated or as it was last
        // bound, with its old listeners.
        if (item != null) {
            SparseBooleanArray collapsedStatus = new SparseBooleanArray();
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(item.getNickName());
            // Name color is the grey resource when themeGray is 1, otherwise themeColor parsed as
            // a color string. Color.parseColor throws on a value it cannot read.
            if (themeData.themeGray == 1) {
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                holder.tvTopicDicussName.setTextColor(Color.parseColor(themeData.themeColor));
            }
            // picCount stays 0 when the attachments or their picture list are absent or empty,
            // which keeps the text in its long form below.
            int picCount = 0;
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
                picCount = item.getAttUrls().getPics().size();
            }
            // More than three pictures switch the text to its short form: flag 1, two collapsed
            // lines and the more label shown. Example: 5 pictures give 1, 2 lines and a visible
            // label; 3 pictures give 0, 4 lines and a hidden label.
            holder.tvTopicDiscussContent.setContent(item.getContent(), collapsedStatus, position, picCount > 3 ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            LogUtil.d("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);

            // With the gray theme the avatar loads through a grayscale transformation; otherwise
            // it loads as a plain bitmap. Both keep the source in the disk cache and show
            // me_icon_head while loading. A blank URL sets that image directly, which also
            // replaces any avatar left on a recycled row.
            if (!StringUtils.isBlank(item.getFaceUrl())) {
                if (themeData.themeGray == 1) {
                    Glide.with(context).load(item.getFaceUrl() + ((item.getFaceUrl() != null && !item.getFaceUrl().endsWith(".gif") && !item.getFaceUrl().endsWith(".GIF")) ? "" : "")).diskCacheStrategy(DiskCacheStrategy.SOURCE).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).placeholder(R.drawable.me_icon_head).into(holder.imgTopicDiscussFace);
                } else {
                    Glide.with(context).load(item.getFaceUrl() + ((item.getFaceUrl() != null && !item.getFaceUrl().endsWith(".gif") && !item.getFaceUrl().endsWith(".GIF")) ? "" : "")).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.me_icon_head).into(holder.imgTopicDiscussFace);
                }
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }

            // A blank createTime leaves the date text unchanged.
            if (!StringUtils.isBlank(item.getCreateTime())) {
                holder.tvTopicDiscussDate.setText(DateUtil.formatTime(item.getCreateTime()));
            }

            // The picture layout is chosen by count. One and two pictures have their own
            // containers; three or more use the fixed grid and show only the first three. Each
            // branch sets the visibility of all four containers, so a recycled row never keeps the
            // layout of its previous item.
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null && item.getAttUrls().getPics().size() > 0) {
                int picTotal = item.getAttUrls().getPics().size();
                if (picTotal == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "" : "")).dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).placeholder(placeholderDrawable21).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussOnePic);
                    } else {
                        // The plain single picture loads into a BitmapImageViewTarget whose
                        // override still lets the base class set the bitmap; it only adds a size
                        // log.
                        Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "" : "")).asBitmap().dontAnimate().placeholder(placeholderDrawable21).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(holder.imgTopicDiscussOnePic) {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                                LogUtil.d("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" + resource.getHeight() + ",Width:" + resource.getWidth());
                            }
                        });
                    }

                    // The viewer opens at index 0 of the full picture list.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 0);
                        }
                    });
                } else if (picTotal == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    // Both slots of the pair use placeholder11 and the same gray-or-plain choice.
                    // Index 0 goes into Tow1Pic and index 1 into Tow2Pic.
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "" : "")).dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).placeholder(placeholderDrawable11).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussTow1Pic);
                    } else {
                        Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "" : "")).asBitmap().dontAnimate().placeholder(placeholderDrawable11).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussTow1Pic);
                    }

                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "" : "")).dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).placeholder(placeholderDrawable11).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussTow2Pic);
                    } else {
                        Glide.with(context).load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "" : "")).asBitmap().dontAnimate().placeholder(placeholderDrawable11).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussTow2Pic);
                    }

                    // The two taps open the viewer at 0 and 1, matching the pictures loaded above.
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
                } else if (picTotal >= 3) {
                    // Grid sizes are set in code on every bind and override the layout file. The
                    // row is imageWidth wide and half as tall, and the three slots are sized from
                    // eighths of imageWidth minus a 16px gap.
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // 一大两小：大图占 5/8 宽，两张小图各占 3/8 宽
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imageWidth, imageWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(linearParams);
                    // Integer division runs first, so sizes move in whole eighths. With imageWidth
                    // 954: (954−16)/8 = 117, so the large slot is 117×5 = 585 wide and 117×4+16 =
                    // 484 tall. Each small slot is 351 by 234, and the row itself is 954 by 477.
                    LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams((imageWidth - 16) / 8 * 5, (imageWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsThree1);
                    LinearLayout.LayoutParams layoutParamsThree2 = new LinearLayout.LayoutParams((imageWidth - 16) / 8 * 3, (imageWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParamsThree2);
                    LinearLayout.LayoutParams layoutParamsThree3 = new LinearLayout.LayoutParams((imageWidth - 16) / 8 * 3, (imageWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParamsThree3);
                    // centerCrop fills each fixed slot and trims the overflow, so a picture of any
                    // shape fits its box. Pictures past index 2 are not loaded here, but they
                    // still reach the viewer through openImagePreview.
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "" : "")).centerCrop().dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).placeholder(placeholderDrawable54).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussThree1Pic);
                    } else {
                        Glide.with(context).load(item.getAttUrls().getPics().get(0).getUrl() + ((item.getAttUrls().getPics().get(0).getUrl() != null && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "" : "")).centerCrop().dontAnimate().placeholder(placeholderDrawable54).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussThree1Pic);
                    }
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "" : "")).centerCrop().dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).placeholder(placeholderDrawable32).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussThree2Pic);
                    } else {
                        Glide.with(context).load(item.getAttUrls().getPics().get(1).getUrl() + ((item.getAttUrls().getPics().get(1).getUrl() != null && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "" : "")).centerCrop().dontAnimate().placeholder(placeholderDrawable32).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussThree2Pic);
                    }

                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(item.getAttUrls().getPics().get(2).getUrl() + ((item.getAttUrls().getPics().get(2).getUrl() != null && !item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "" : "")).centerCrop().dontAnimate().bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())}).placeholder(placeholderDrawable32).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussThree3Pic);
                    } else {
                        Glide.with(context).load(item.getAttUrls().getPics().get(2).getUrl() + ((item.getAttUrls().getPics().get(2).getUrl() != null && !item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") && !item.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "" : "")).centerCrop().dontAnimate().placeholder(placeholderDrawable32).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imgTopicDiscussThree3Pic);
                    }

                    // Each grid slot opens the viewer at its own index in the full list.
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

            //判断discussID已存在点赞sqlite
            if (discussPraiseDao.queryPraiseCount(item.getDiscussID()) > 0) {
                // Praised row: the plain icon is hidden and the cancel icon is shown, tinted in
                // textColor. textColor is grey for themeGray 1, the parsed themeColor for 0, and
                // the theme_color resource for any other value. The count text and the icon
                // therefore always match.
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                if (themeData.themeGray==1) {
                    textColor = context.getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray==0) {
                    textColor = Color.parseColor(themeData.themeColor);
                } else {
                    textColor = context.getResources().getColor(R.color.theme_color);
                }
                holder.tvTopicDiscussGreatCount.setTextColor(textColor);
                // The pressed icon is converted and tinted into a new bitmap on every bind of a
                // praised row.
                Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
                Bitmap bitmapColor = BitmapUtils.tintBitmap(bitmap, textColor);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapColor);
                holder.imgTopicDiscussCancelImage.setImageDrawable(bitmapDrawable);

                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                // Unpraised row: the plain icon is shown and the count uses the neutral color. The
                // click handler later reads the cancel icon's visibility as the praised state, so
                // this branch must hide it.
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }

            // The count comes from the item, which the click handler raises in place. A later bind
            // after a like therefore shows the higher number.
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));
            // When there are comments, the comment icon becomes the pressed one, tinted grey or in
            // themeColor, with text in the same color. With zero comments the normal icon and the
            // neutral color are used.
            if (item.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                if (themeData.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    Bitmap bitmapColor = BitmapUtils.tintBitmap(bitmap, context.getResources().getColor(R.color.one_key_grey));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapColor);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(bitmapDrawable);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    Bitmap bitmapColor = BitmapUtils.tintBitmap(bitmap, Color.parseColor(themeData.themeColor));
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapColor);
                    holder.imgTopicDiscussCommentImage.setImageDrawable(bitmapDrawable);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));

            // The floating view used by the like animation is hidden on every bind, so it appears
            // only while that animation runs.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only while the view reports itself pressed, so a click delivered
                    // without a press state does nothing.
                    if (v.isPressed()) {
                        // A visible cancel icon marks the discussion as already liked, whether set
                        // from the database at bind time or by an earlier tap. In that case a
                        // toast is shown and nothing is stored or sent.
                        if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, context.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Switches the icons at once and plays the dianzan animation on the
                        // floating view, which is shown when the animation starts and hidden when
                        // it ends.
                        if (holder.tvTopicDiscussGreatCount != null) {
                            holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationStart(Animation animation) {
                                    // Animation start arrives on a later frame, after this click
                                    // handler has raised the count below. A count of 7 is
                                    // therefore shown as 8.
                                    holder.tvTopicDiscussGreatCount.setText("" + item.getPraiseCount());
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    holder.tvTopicDiscussDianzan1.clearAnimation();
                                }
                            });
                            holder.tvTopicDiscussDianzan1.startAnimation(anim);
                        }
                        // The count text takes the grey or theme color. Unlike the bind path, any
                        // themeGray other than 1 uses themeColor here.
                        holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        if (themeData.themeGray == 1) {
                            holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            holder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                        }
                        // The local count and the database record are written before the request
                        // is sent and stay in place whatever the server answers. A later bind of
                        // this row shows it as praised.
                        item.setPraiseCount(item.getPraiseCount() + 1);

                        discussPraiseDao.insertPraise(item.getDiscussID(), item.getPraiseCount());
                        // Posts the praise to the address from getPraiseUrl with the signed
                        // parameters. buildPraiseParams yields null if signing throws, and that
                        // null is passed on as the parameter map.
                        RequestManager.getInstance().postRequestWithParams(getPraiseUrl(), buildPraiseParams(item.getDiscussID() + ""),
                                new RequestCallback() {
                                    @Override
                                    public void onSuccess(Object object) {
                                        // Both callbacks cast the payload to String, so the
                                        // request manager must deliver text.
                                        handleSuccess((String) object);
                                    }

                                    @Override
                                    public void onFail(Object object) {
                                        handleFail((String) object);
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    public void handleSuccess(String result) {
                                        LogUtil.d("AAA", "prise-onSuccess:" + result);
                                        if (!StringUtils.isBlank(result)) {
                                            // Only a non-blank reply reaches the screen callback;
                                            // a blank one is logged and dropped.
                                            praiseCallback.priaseResult(result);
                                        }
                                    }

                                    public void handleFail(String result) {
                                        LogUtil.d("AAA", "prise-onFail-0:" + result);
                                        // A failed request only shows a toast; the icons, count
                                        // and stored record are left as they are.
                                        Toast.makeText(context, context.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            });

            //点击item，跳转详情
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read at tap time by the position captured at bind, so if the
                    // list has changed since then, the tap opens whatever now sits at that
                    // position. topicInfo must be non-null here, and its title fills both
                    // topicTitle and newsTitle.
                    final TopicDetailDiscussListResponse.ListEntity discuss = discussList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", topicInfo.getTitle());
                    bundle.putString("topicID", "" + topicInfo.getTopicID());
                    bundle.putInt("discussID", discuss.getDiscussID());
                    bundle.putString("newsTitle", topicInfo.getTitle());
                    bundle.putString("columnFullName", columnName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        // The returned row is either the recycled view or the one just inflated.
        return itemView;
    }

    /**
     * Copies every picture URL, not only the three shown in the grid, and starts the viewer at
     * currentPostion. getPics is iterated without a null check; the shown callers only pass items
     * with at least one picture.
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity item, int currentPostion) {
        ArrayList<String> urlStrings = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : item.getPics()
                ) {
            urlStrings.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", urlStrings);
        bundle.putInt("current_image_positon", currentPostion);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 点赞
     */
    private String getPraiseUrl() {
        // The address is built from a base by removing its trailing api/ segment and appending the
        // praise path.
        String url = "https://h5.topic-platform.example/api/";
        url = url.replace("api/", "");
        url += "topicApi/discussPraise";
        return url;
    }

    /**
     * 点赞请求参数
     */
    private HashMap buildPraiseParams(String discussID) {
        // Signs post_sid followed by the discussID with SignUtil and returns a raw map of sid,
        // discussID and sign. Any exception from signing or from the resource lookup gives null
        // instead.
        try {
            String sID = "";
            HashMap map = new HashMap();
            String sign = SignUtil.sign(sID, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussID);
            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("discussID", discussID);
            map.put("sign", sign);
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Non-static inner holder. Its fields are package-visible so that the binder class in the same
     * package can assign and clear them.
     */
    public class ViewHolder {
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
        /**
         * PhotoView slots of the three-picture grid, sized in getView on every bind.
         */
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        /**
         * Fills every annotated field from the row view. A missing or mistyped view fails here,
         * when the row is inflated.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
