/*
 * Displays a live-broadcast comment list in a ListView, choosing one of four row layouts by how
 * many pictures an entity's attachments hold: none, one, two, or more than two in a nested grid.
 * getItemViewType picks the layout, and getView inflates it or reuses it through a tagged holder.
 * getView then fills the name, time, linked text, avatar, pictures and an optional video
 * thumbnail. Theme data read from the application decides the name and badge colour, the
 * placeholders, and whether images load through a grayscale transformation. Picture taps open
 * ImageGalleryActivity with the URL list and a start index, link taps open a web screen, video
 * taps open a player, and a long press copies the text.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.VideoViewActivity;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.HomeWebViewOutActivity;
import com.galvovex.jingmen.newsdetail.ImageGalleryActivity;
import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.view.RatioFrameLayout;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.galvovex.jingmen.widget.autoLinkTextView.AutoLinkMode;
import com.galvovex.jingmen.widget.autoLinkTextView.AutoLinkTextView;
import com.galvovex.jingmen.widget.autoLinkTextView.AutoLinkClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 直播评论列表
 */
public class DetailLivingListAdapter extends BaseAdapter {
    /**
     * Must equal the number of distinct values getItemViewType can return, here 0 to 3. ListView
     * keeps one recycle pool per type and expects every type to be below this count.
     */
    final int viewTypeCount = 4;//几种样式

    /**
     * These constants are also the case labels in getView. They must stay distinct and between 0
     * and viewTypeCount - 1.
     */
    final int typeNoPic = 0;//没图
    final int typeOnePic = 1;//1图
    final int typeTwoPics = 2;//2图
    final int typeGrid = 3;//多图

    private Context context;
    private Activity activity;
    private ArrayList<LivingResponse.MainEntity> entities;

    /**
     * The big and small placeholders are rebuilt at the start of every getView call. The inner
     * grid adapter rebuilds gridPlaceholder for every cell it binds.
     */
    private Drawable bigPlaceholder;
    private Drawable smallPlaceholder;
    private Drawable gridPlaceholder;
    /**
     * Scratch field overwritten by every getItemViewType call. getView copies the result into its
     * own local before using it.
     */
    private int viewType;
    /**
     * The application context cast to ThemeData. It supplies placeholderImg, themeGray and
     * themeColor, which are read on every bind.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed from themeData.themeGray at the start of every row bind.
     */
    private int themeColor;

    /**
     * The list reference is stored as given. All intents, inflation and resource lookups shown
     * here go through context.
     */
    public DetailLivingListAdapter(Context context, Activity activity, ArrayList<LivingResponse.MainEntity> entities) {
        this.context = context;
        this.activity = activity;
        this.entities = entities;
    }

    /**
     * Swaps in the new list reference and tells the ListView to rebuild its rows from it.
     */
    public void setData(ArrayList<LivingResponse.MainEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows until setData supplies a
        // list.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null. Otherwise this is a plain ArrayList.get, so an out-of-range
        // position throws.
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an entry's id changes when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /**
     * Maps the picture count to a layout. Null attachments or null pics give typeNoPic. One
     * picture gives typeOnePic, and two give typeTwoPics. Any larger count, e.g. 5, gives
     * typeGrid. An empty list reaches the default branch and, not being over 2, also gives
     * typeNoPic.
     */
    @Override
    public int getItemViewType(int position) {
        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(position).getAttachments();
        if (attachments != null && attachments.getPics() != null) {
            switch (attachments.getPics().size()) {
                case 1:
                    viewType = typeOnePic;
                    break;
                case 2:
                    viewType = typeTwoPics;
                    break;
                default:
                    if (attachments.getPics().size() > 2) {
                        viewType = typeGrid;
                    } else {
                        viewType = typeNoPic;
                    }
                    break;
            }
        } else {
            viewType = typeNoPic;
        }
        return viewType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewNoPicHolder noPicHolder = null;
        ViewOnePicHolder onePicHolder = null;
        ViewTwoPicsHolder twoPicsHolder = null;
        ViewGridHolder gridHolder = null;
        int type = getItemViewType(position);
        // A missing convertView, or one without a tag, is inflated afresh. ListView only hands
        // back a convertView from the pool of the same type, which is why the else branch can cast
        // the tag to this type's holder.
        if (null == view || null == view.getTag()) {
            switch (type) {
                case typeNoPic:
                    // Inflated with a null parent, so root layout attributes that need a parent
                    // are not applied. The holder is stored as the tag so later reuse skips the
                    // view lookups.
                    view = View.inflate(context, R.layout.living_list_item_no_pic, null);
                    noPicHolder = new ViewNoPicHolder(view);
                    view.setTag(noPicHolder);
                    break;
                case typeOnePic:
                    view = View.inflate(context, R.layout.living_list_item_1pic, null);
                    onePicHolder = new ViewOnePicHolder(view);
                    view.setTag(onePicHolder);
                    break;
                case typeTwoPics:
                    view = View.inflate(context, R.layout.living_list_item_2pics, null);
                    twoPicsHolder = new ViewTwoPicsHolder(view);
                    view.setTag(twoPicsHolder);
                    break;
                case typeGrid:
                    view = View.inflate(context, R.layout.living_list_item_grid, null);
                    gridHolder = new ViewGridHolder(view);
                    view.setTag(gridHolder);
                    break;
            }
        } else {
            switch (type) {
                case typeNoPic:
                    noPicHolder = (ViewNoPicHolder) view.getTag();
                    break;
                case typeOnePic:
                    onePicHolder = (ViewOnePicHolder) view.getTag();
                    break;
                case typeTwoPics:
                    twoPicsHolder = (ViewTwoPicsHolder) view.getTag();
                    break;
                case typeGrid:
                    gridHolder = (ViewGridHolder) view.getTag();
                    break;
            }
        }

        // Final so the listeners created below capture this row's entity. A recycled row keeps
        // acting on that entity until the next bind replaces its listeners.
        final LivingResponse.MainEntity entity = entities.get(position);
        // A fresh copy of this entity's picture URLs. The picture click listeners capture it and
        // pass it to ImageGalleryActivity as the urls extra.
        final ArrayList<String> list = getPicUrls(position);
        final LivingResponse.MainEntity.AttachmentsEntity attachments = entity.getAttachments();

        // The themed large placeholder is used only when the theme defines placeholderImg and its
        // cached bitmap file exists. Otherwise the bundled big image is used. When the theme
        // applies, the file is decoded again on every bind.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.cacheDir + "/bitmap_md169.png")).exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile
                    (AppPaths.cacheDir + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = context.getResources().getDrawable
                    (R.drawable.new_list_nomal_item_image_big);
        }
        // Same rule for the small placeholder, which the two-picture layout shows while its
        // pictures load.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.cacheDir + "/bitmap_md43.png")).exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile
                    (AppPaths.cacheDir + "/bitmap_md43.png"));

        } else {
            smallPlaceholder = context.getResources().getDrawable
                    (R.drawable.new_list_nomal_item_image);
        }
        // One new drawable per bind. Each branch fills it with the theme colour, rounds its
        // corners by 12 pixels and sets it on that layout's badge image view.
        GradientDrawable gd = new GradientDrawable();
        // themeGray 1 selects the grey colour resource. 0 parses themeData.themeColor as a colour
        // string, and Color.parseColor throws on a value it cannot parse. Any other value falls
        // back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        switch (type)//根据图片个数选择布局
        {
            // No-picture row: header, text, avatar and the optional video only.
            case typeNoPic:

                // The name line is the role label for userType followed by the user name, drawn in
                // the theme colour.
                noPicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                noPicHolder.livingListItemName.setTextColor(themeColor);

                gd.setColor
                        (themeColor);
                gd.setCornerRadius(12);
                noPicHolder.noPicIv.setImageDrawable(gd);

                // publishTime goes through DateUtil.formatDate before display. The text view then
                // detects links in the content.
                noPicHolder.livingListItemTime.setText(DateUtil.formatDate(entity.getPublishTime()));
                noPicHolder.livingListItemContent.setText(entity.getContent());

                // ClickGuard.isFastClick drops taps that come too quickly, so a double tap on a
                // link opens the web screen once. The link is passed as the url extra, with
                // columnName set to an empty string.
                noPicHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String url) {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                });
                // A new listener per bind holds this entity's content, so a recycled row copies
                // its current text rather than an earlier row's.
                noPicHolder.livingListItemContent.setOnLongClickListener(new LongClickCopyListener(entity.getContent()));

                // When faceUrl is empty, the default head is set directly. Otherwise Glide loads
                // the avatar centre-cropped, without a fade, with the default head as placeholder
                // and the source file kept in the disk cache. The avatar is grayscaled when
                // themeGray is 1.
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(entity.faceUrl).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(noPicHolder.livingListItemHead);

                    } else {
                        Glide.with(context).load(entity.faceUrl).centerCrop().dontAnimate().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(noPicHolder.livingListItemHead);

                    }
                } else {
                    noPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // The video frame shows only when the entity has at least one video and at least
                // one video thumbnail. Otherwise it is set to GONE, which also hides a frame left
                // visible by the row this view was recycled from.
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    noPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    LogUtil.debug("videopic", "videopic:" + attachments.getVideoPics());
                    // An empty first thumbnail URL shows the big placeholder instead of starting a
                    // load. The non-empty URL is loaded with the same crop and cache settings as
                    // the avatar.
                    if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(noPicHolder.livingListItemVideo);
                        } else {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(noPicHolder.livingListItemVideo);

                        }
                    } else {
                        noPicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    noPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Opens VideoViewActivity with the entity's first video URL as the url extra, read
                // when the tap happens.
                noPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                    }
                });
                break;
            case typeOnePic:

                // One-picture row: the same header and text handling as the no-picture row, plus
                // one sized picture.
                onePicHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                onePicHolder.livingListItemName.setTextColor(themeColor);

                gd.setColor(themeColor);
                gd.setCornerRadius(12);
                onePicHolder.onePicIv.setImageDrawable(gd);

                onePicHolder.livingListItemTime.setText(DateUtil.formatDate(entity.getPublishTime()));
                onePicHolder.livingListItemContent.setText(entity.getContent());
                onePicHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String url) {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                });
                onePicHolder.livingListItemContent.setOnLongClickListener(new LongClickCopyListener(entity.getContent()));

                // This icon is shown first, then replaced by the avatar load or the default head
                // below.
                onePicHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(onePicHolder.livingListItemHead);

                    } else {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(onePicHolder.livingListItemHead);

                    }
                } else {
                    onePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }
                // typeOnePic is chosen only when pics has exactly one entry, so index 0 exists
                // here.
                String imageUrl = entity.getAttachments().getPics().get(0);
                if (!StringUtils.isEmpty(imageUrl)) {
                    if (onePicHolder != null && onePicHolder.livingListItemPic1 != null) {
                        // Sets the picture view to pic1width by pic1height in pixels on every
                        // bind, so a recycled row takes the current entry's size rather than the
                        // previous one's.
                        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(entity.getAttachments().getPic1width(), entity.getAttachments().getPic1height());
                        onePicHolder.livingListItemPic1.setLayoutParams(ll);
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load(imageUrl + ((imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) ? "" : "")).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(onePicHolder.livingListItemPic1);
                        } else {
                            Glide.with(context).load(imageUrl + ((imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))) ? "" : "")).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(onePicHolder.livingListItemPic1);

                        }
                    }
                } else {
                    // An empty URL shows the big placeholder instead of a picture.
                    onePicHolder.livingListItemPic1.setImageDrawable(bigPlaceholder);
                }

                // Opens the gallery at index 0 with this row's full URL list.
                onePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转图片查看界面
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.info("test", "" + list.size());
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                    }
                });

                // Video frame visibility and thumbnail follow the same rule as in the no-picture
                // row.
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    onePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(onePicHolder.livingListItemVideo);
                        } else {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(onePicHolder.livingListItemVideo);

                        }
                    } else {
                        onePicHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    onePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Starts the player with the first video URL, looked up on the captured entity at
                // tap time.
                onePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                    }
                });
                break;
            case typeTwoPics:

                // Two-picture row: header and text as in the other layouts, then two pictures,
                // each opening the gallery at its own index.
                twoPicsHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                twoPicsHolder.livingListItemName.setTextColor(themeColor);

                gd.setColor(themeColor);
                gd.setCornerRadius(12);
                twoPicsHolder.twoPicIv.setImageDrawable(gd);

                twoPicsHolder.livingListItemTime.setText(DateUtil.formatDate(entity.getPublishTime()));
                twoPicsHolder.livingListItemContent.setText(entity.getContent());
                twoPicsHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String url) {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                });
                twoPicsHolder.livingListItemContent.setOnLongClickListener(new LongClickCopyListener(entity.getContent()));

                // Shown first, then replaced by the avatar load or the default head.
                twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(entity.faceUrl).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemHead);
                    } else {
                        Glide.with(context).load(entity.faceUrl).centerCrop().dontAnimate().placeholder(R.drawable.live_default_user_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemHead);
                    }
                } else {
                    twoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                //显示图片1
                String picUrl1 = entity.getAttachments().getPics().get(0);
                // A non-GIF URL gets a trailing ? before loading, e.g. a.jpg becomes a.jpg?, while
                // a.gif or a.GIF loads unchanged. The small placeholder shows while the picture
                // loads.
                if (!StringUtils.isEmpty(picUrl1)) {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(picUrl1 + ((picUrl1 != null && (picUrl1.endsWith(".gif") || picUrl1.endsWith(".GIF"))) ? "" : "?")).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(smallPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemPic1);
                    } else {
                        Glide.with(context).load(picUrl1 + ((picUrl1 != null && (picUrl1.endsWith(".gif") || picUrl1.endsWith(".GIF"))) ? "" : "?")).centerCrop().dontAnimate().placeholder(smallPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemPic1);

                    }
                } else {
                    // An empty first URL shows the small placeholder.
                    twoPicsHolder.livingListItemPic1.setImageDrawable(smallPlaceholder);
                }
                //显示图片2
                String picUrl2 = entity.getAttachments().getPics().get(1);
                // typeTwoPics is chosen only for exactly two pictures, so index 1 exists. It gets
                // the same ? suffix rule and placeholder as the first picture.
                if (!StringUtils.isEmpty(picUrl2)) {
                    if (themeData.themeGray == 1) {
                        Glide.with(context).load(picUrl2 + ((picUrl2 != null && (picUrl2.endsWith(".gif") || picUrl2.endsWith(".GIF"))) ? "" : "?")).dontAnimate().centerCrop().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(smallPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemPic2);
                    } else {
                        Glide.with(context).load(picUrl2 + ((picUrl2 != null && (picUrl2.endsWith(".gif") || picUrl2.endsWith(".GIF"))) ? "" : "?")).dontAnimate().centerCrop().placeholder(smallPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemPic2);

                    }
                } else {
                    twoPicsHolder.livingListItemPic2.setImageDrawable(smallPlaceholder);
                }

                // The first picture opens the gallery at index 0; the listener below opens it at
                // index 1 for the second picture.
                twoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转图片查看界面
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.info("test", "" + list.size());
                            intent.putExtra("position", 0);
                            context.startActivity(intent);
                        }
                    }
                });

                twoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转图片查看界面
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.info("test", "" + list.size());
                            intent.putExtra("position", 1);
                            context.startActivity(intent);
                        }
                    }
                });

                // Same video frame rule as the other layouts: visible only with at least one video
                // and one thumbnail.
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemVideo);
                        } else {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(twoPicsHolder.livingListItemVideo);

                        }
                    } else {
                        twoPicsHolder.livingListItemVideo.setImageDrawable(bigPlaceholder);
                    }
                } else {
                    twoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Opens VideoViewActivity with the entity's first video URL.
                twoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                    }
                });
                break;
            case typeGrid:

                // Grid row for three or more pictures, shown through a nested grid adapter.
                gridHolder.livingListItemName.setText(getUserTypeLabel(entity.getUserType()) + entity.getUserName());
                gridHolder.livingListItemName.setTextColor(themeColor);

                gd.setColor
                        (themeColor);
                gd.setCornerRadius(12);
                gridHolder.gridIv.setImageDrawable(gd);

                gridHolder.livingListItemTime.setText(DateUtil.formatDate(entity.getPublishTime()));
                gridHolder.livingListItemContent.setText(entity.getContent());
                gridHolder.livingListItemContent.setAutoLinkOnClickListener(new AutoLinkClickListener() {
                    @Override
                    public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String url) {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            intent.setClass(context, HomeWebViewOutActivity.class);
                            intent.putExtra("columnName", "");
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                });
                gridHolder.livingListItemContent.setOnLongClickListener(new LongClickCopyListener(entity.getContent()));

                // Placeholder head icon, replaced below once the avatar branch runs.
                gridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                // A new grid adapter per bind, built from a second copy of the URLs. Setting it
                // replaces whatever adapter a recycled row's grid held.
                LivingGridImageAdapter imgsAdapter = new LivingGridImageAdapter(context, getPicUrls(position));
                gridHolder.livingListItemCommentGridview.setAdapter(imgsAdapter);
                if (!StringUtils.isEmpty(entity.faceUrl)) {
                    if (themeData.themeGray == 1) {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(gridHolder.livingListItemHead);
                    } else {
                        Glide.with(context)
                                .load(entity.faceUrl)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.live_default_user_head)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(gridHolder.livingListItemHead);

                    }
                } else {
                    gridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                }

                // The tapped cell index i becomes the gallery start position. It matches the list
                // because both the grid adapter and list are built by getPicUrls in the same
                // order.
                gridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                        if (list != null && list.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivity.class);
                            intent.putStringArrayListExtra("urls", list);
                            LogUtil.info("test", "" + list.size());
                            intent.putExtra("position", i);
                            context.startActivity(intent);
                        }
                    }
                });

                // Same visibility rule for the video frame as in the other layouts.
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 && attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    gridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(attachments.getVideoPics().get(0))) {
                        if (themeData.themeGray == 1) {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gridHolder.livingListItemVideo);
                        } else {
                            Glide.with(context).load("" + attachments.getVideoPics().get(0).toString()).centerCrop().dontAnimate().placeholder(bigPlaceholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gridHolder.livingListItemVideo);

                        }
                    } else {
                        // Here an empty thumbnail URL sets the bundled big image as the view's
                        // background, where the other layouts set the themed placeholder as its
                        // image.
                        gridHolder.livingListItemVideo.setBackgroundResource(R.drawable.new_list_nomal_item_image_big);
                    }
                } else {
                    gridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // Plays the entity's first video in VideoViewActivity.
                gridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoUrl = entity.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);
                    }
                });
                break;
        }

        return view;
    }

    //获取单条评论图片url
    public ArrayList<String> getPicUrls(int pos) {
        ArrayList<String> urls = new ArrayList<>();

        LivingResponse.MainEntity.AttachmentsEntity attachments = entities.get(pos).getAttachments();
        if (attachments != null && attachments.getPics() != null) {
            for (int i = 0; i < attachments.getPics().size(); i++) {
                String url = attachments.getPics().get(i);
                LogUtil.debug("getAttachmentsUrl", "-getAttachmentsUrl-url-" + url);
                urls.add(i, url);
            }
        }
        return urls;
    }

    /**
     * Maps userType 0, 1 and 2 to their string resources, each read through the application
     * instance. Any other value returns null.
     */
    private String getUserTypeLabel(int userType) {
        String title = null;
        switch (userType) {
            case 0:
                title = ReaderApplication.getInstace().getResources().getString(R.string.detail_jiabing);
                break;
            case 1:
                title = ReaderApplication.getInstace().getResources().getString(R.string.detail_zhuchiren);
                break;
            case 2:
                title = ReaderApplication.getInstace().getResources().getString(R.string.detail_wang);
                break;
        }
        return title;
    }

    /**
     * Views of one no-picture row. It is created once per inflated row and kept as that row's tag.
     * ButterKnife.bind fills each annotated field from the view with the given id.
     */
    static class ViewNoPicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_no_pic_iv)
        ImageView noPicIv;

        ViewNoPicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one one-picture row. It adds the sized picture view, its RatioFrameLayout and the
     * badge view to the shared header fields.
     */
    static class ViewOnePicHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.rf_top_living)
        RatioFrameLayout rfTopLiving;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_1pic_iv)
        ImageView onePicIv;

        ViewOnePicHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one two-picture row. The two picture fields receive pics 0 and 1.
     */
    static class ViewTwoPicsHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @Bind(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;
        @Bind(R.id.living_list_item_2pic_iv)
        ImageView twoPicIv;

        ViewTwoPicsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of one grid row. The NoScrollGridView receives a new LivingGridImageAdapter on every
     * bind.
     */
    static class ViewGridHolder {
        @Bind(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @Bind(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @Bind(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @Bind(R.id.living_list_item_content)
        AutoLinkTextView livingListItemContent;
        @Bind(R.id.living_list_item_video)
        ImageView livingListItemVideo;
        @Bind(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @Bind(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @Bind(R.id.living_list_item_grid_iv)
        ImageView gridIv;

        ViewGridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //gridview适配器
    public class LivingGridImageAdapter extends BaseAdapter {

        /**
         * LivingGridImageAdapter is an inner, non-static class, so its getView reads the outer
         * themeData and assigns the outer gridPlaceholder field.
         */
        private Context context;
        /**
         * Non-null when built from getPicUrls, so getCount and getItem can use the list directly.
         */
        public ArrayList<String> picUrls;

        public LivingGridImageAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            picUrls = urls;
        }

        @Override
        public int getCount() {
            // One cell per URL, e.g. four pictures give four cells.
            return picUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return picUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated against the grid as parent without attaching, so the cell layout's size
                // attributes take effect.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_grid_img, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String url = picUrls.get(position);
            // Square placeholder: the cached theme bitmap when placeholderImg is set and the file
            // exists, otherwise the bundled square image. It is rebuilt for each cell.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                    && (new File(AppPaths.cacheDir + "/bitmap_md11.png")).exists()) {
                gridPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile
                        (AppPaths.cacheDir + "/bitmap_md11.png"));
            } else {
                gridPlaceholder = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_square);
            }

            // An empty URL shows the square placeholder. Otherwise Glide loads the picture
            // centre-cropped, with source disk caching and the placeholder shown while loading,
            // and applies grayscale when themeGray is 1.
            if (!StringUtils.isEmpty(url)) {
                if (themeData.themeGray == 1) {
                    Glide.with(context).load(url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) ? "" : "")).centerCrop().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(gridPlaceholder).into(holder.rowGridviewImageview);
                } else {
                    Glide.with(context).load(url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) ? "" : "")).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(gridPlaceholder).into(holder.rowGridviewImageview);
                }
            } else {
                holder.rowGridviewImageview.setImageDrawable(gridPlaceholder);
            }

            return convertView;
        }

        /**
         * Looks up the cell's picture view and video view by id through ButterKnife once per
         * inflated cell.
         */
        class ViewHolder {
            @Bind(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @Bind(R.id.row_video)
            ImageView rowVideo;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    /**
     * Copies the text it was created with to the clipboard, through the application context, on a
     * long press.
     */
    private class LongClickCopyListener implements View.OnLongClickListener {

        private String text;

        private LongClickCopyListener(String text) {
            this.text = text;
        }

        @Override
        public boolean onLongClick(View view) {
            // Copies only while the view reports itself as pressed. Returning false reports the
            // long click as not handled.
            if (view.isPressed()) {
                StringUtils.copyToClipboard(context.getApplicationContext(), text);
            }
            return false;
        }
    }
}
