/*
 * Supplies a list view with the signed-in user's own discussion posts, drawing one row per entry
 * with its review status, title, text and up to three pictures. The constructor measures the
 * screen width once and chooses four placeholder images. Each placeholder comes from a
 * theme-supplied file when one is present, or from a bundled drawable otherwise. getView reuses
 * these values for every row. A row's click action depends on the post's status: pending and
 * rejected posts open a review screen carrying the whole entry, and approved posts open the
 * discussion detail screen by ID. The approved-row click reads whatever config setConfig last
 * supplied, or an empty default.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.jingmen.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.galvovex.jingmen.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class MyTopicDiscussListAdatper extends BaseAdapter {
    /**
     * Starts as an empty ConfigBean, so an approved-row click can read it even if setConfig was
     * never called.
     */
    private TopicDetailDiscussListResponse.ConfigBean config = new TopicDetailDiscussListResponse.ConfigBean();
    private Context context;
    /**
     * The constructor stores the caller's list reference directly. Items the caller adds or
     * removes therefore appear after the list view is told the data changed.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities = new ArrayList<>();
    private Account account;/*用户信息*/
    /**
     * When true, row titles are hidden, and the flag is forwarded to the discussion detail screen.
     */
    private boolean isFromTopicDetail;
    public CacheManager cacheManager;//缓存管理
    private ThemeData theme;
    /**
     * Placeholders chosen per layout slot. 54 goes to the large first picture of three, 32 to the
     * two smaller ones, 21 to a single picture, and 11 to each of two pictures.
     */
    private Drawable placeholder54;
    private Drawable placeholder21;
    private Drawable placeholder32;
    private Drawable placeholder11;
    /**
     * Row width in pixels, read once in the constructor. Every picture-area size in getView is
     * derived from it.
     */
    private int screenWidth;

    /**
     * The context must be an Activity, because it is cast to read the display size; any other
     * Context throws ClassCastException here. The application context must implement ThemeData for
     * the cast below.
     */
    public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities, Account account, boolean isFromTopicDetail) {
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.listEntities = listEntities;
        this.account = account;
        this.isFromTopicDetail = isFromTopicDetail;

        // The width is taken once, when the adapter is built. Rows drawn later keep using this
        // value.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.screenWidth = point.x;
        screenWidth -= DensityUtil2.dip2px(context, 0);
        LogUtil.log("displayWithPx", "displayWithPx:" + screenWidth);
        // A themed placeholder is used only when the theme names a placeholder image and the
        // matching file already exists in the bitmap directory. The same test repeats for the 21,
        // 32 and 11 variants, so each size falls back to its bundled drawable on its own.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.bitmapDir + "/bitmap_md54.png").exists()) {
            this.placeholder54 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir + "/bitmap_md54.png"));
        } else {
            this.placeholder54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.bitmapDir + "/bitmap_md21.png").exists()) {
            this.placeholder21 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir + "/bitmap_md21.png"));
        } else {
            this.placeholder21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.bitmapDir + "/bitmap_md32.png").exists()) {
            this.placeholder32 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir + "/bitmap_md32.png"));
        } else {
            this.placeholder32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.bitmapDir + "/bitmap_md11.png").exists()) {
            this.placeholder11 = new BitmapDrawable(BitmapUtils.loadBitmap(AppPaths.bitmapDir + "/bitmap_md11.png"));
        } else {
            this.placeholder11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
    }

    /**
     * Replaces the config that approved-row click listeners read. Those listeners read the field
     * when tapped, not when created, so a new value also applies to rows already on screen.
     */
    public void setConfig(TopicDetailDiscussListResponse.ConfigBean config) {
        this.config = config;
    }

    @Override
    public int getCount() {
        return listEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return listEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so an item's ID shifts whenever entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntities.get(position);
        int picSize = 0;
        // A recycled view without a tag is treated like a missing one and replaced by a fresh
        // inflation.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // The top view is visible on the first row only.
        if (position == 0) {
            viewHolder.discussView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discussView.setVisibility(View.GONE);
        }
        // A null attachment object, a null picture list and an empty list all give picSize 0. The
        // picture branches below can therefore index getPics() without further null checks.
        if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() != 0) {
            picSize = listEntity.getAttUrls().getPics().size();
        } else {
            picSize = 0;
        }
        viewHolder.discussTimeTv.setText(listEntity.getCreateTime());
        // Status 0 shows the pending icon and label and hides reason, praise and comment views.
        // Tapping the row opens the review screen with the whole entry passed as a serializable
        // extra.
        if (listEntity.getDiscussStatus() == 0) {
            // A themeGray of 1 draws this icon through a grayscale transformation; any other value
            // loads it unchanged. The same switch applies to every picture in the row.
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.icon_dsh))
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .into(viewHolder.discussStateIv);
            } else {
                Glide.with(context).load(Integer.valueOf(R.drawable.icon_dsh)).into(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("待审查");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            // The row listener is set anew on each call, replacing the one left from the entry
            // this view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", listEntity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (listEntity.getDiscussStatus() == 1) {
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.icon_ytg))
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .into(viewHolder.discussStateIv);
            } else {
                Glide.with(context).load(Integer.valueOf(R.drawable.icon_ytg)).into(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("已通过");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentIv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentTv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setText(String.valueOf(listEntity.getPraiseCount()));
            viewHolder.discussCommentTv.setText(String.valueOf(listEntity.getCommentCount()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a ConfigEntity field by field from config, reading the field at click
                    // time, so a config set after the row was drawn is used.
                    TopicDetailMainInfoResponse.ConfigEntity configEntity = new TopicDetailMainInfoResponse.ConfigEntity();
                    configEntity.setTopic(config.getTopic());
                    configEntity.setAttention(config.getAttention());
                    configEntity.setHasAttention(config.getHasAttention());
                    configEntity.setParticipate(config.getParticipate());
                    configEntity.setTalkAbout(config.getTalkAbout());
                    configEntity.setMyTopic(config.getMyTopic());
                    configEntity.setMyAttention(config.getMyAttention());
                    configEntity.setMyParticipate(config.getMyParticipate());
                    configEntity.setGovImage(config.getGovImage());
                    configEntity.setGovName(config.getGovName());
                    // Writes the signed-in account's uid, nickname and face URL into the list
                    // entry itself. Later reads of this entry see these values.
                    listEntity.setUid(account.getUid());
                    listEntity.setNickName(account.getNickName());
                    listEntity.setFaceUrl(account.getFaceUrl());
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", "我的话题");
                    bundle.putInt("discussID", listEntity.getDiscussID());
                    // The topic ID is turned into a String by concatenation, while discussID is
                    // passed as an int. The detail screen must read each with the matching type.
                    bundle.putString("topicID", "" + listEntity.getTopicID());
                    bundle.putBoolean("isFromTopicDetail", isFromTopicDetail);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (listEntity.getDiscussStatus() == 2) {
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load(Integer.valueOf(R.drawable.icon_wtg))
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .into(viewHolder.discussStateIv);
            } else {
                Glide.with(context).load(Integer.valueOf(R.drawable.icon_wtg)).into(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("未通过");
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            // The reason line appears only when the server sent a non-blank reason. It is hidden
            // otherwise, so a recycled row never keeps an older reason.
            if (!StringUtils.isBlank(listEntity.getReason())) {
                viewHolder.discussReasonTv.setVisibility(View.VISIBLE);
                viewHolder.discussReasonTv.setText(listEntity.getReason());
            } else {
                viewHolder.discussReasonTv.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", listEntity);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        // Titles are hidden when the list is shown inside a topic's own detail screen.
        viewHolder.discussTitleTv.setVisibility(isFromTopicDetail ? View.GONE : View.VISIBLE);
        viewHolder.discussTitleTv.setText(listEntity.getTitle());
        viewHolder.discussContentTv.setText(listEntity.getContent());
        // With no pictures the text may use four lines and the whole picture area is hidden. Every
        // picture branch below limits the text to two lines.
        if (picSize == 0) {
            viewHolder.discussContentTv.setMaxLines(4);
            viewHolder.discussOneLay.setVisibility(View.GONE);
        } else if (picSize == 1) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.VISIBLE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            LinearLayout.LayoutParams oneLayParams;
            // One picture takes the full width at 16:9, with the division done first. For
            // screenWidth 1080: 1080/16 = 67, and 67*9 = 603 px, just under the exact 607.5.
            oneLayParams = new LinearLayout.LayoutParams(
                    screenWidth, screenWidth / 16 * 9);
            viewHolder.discussOneLay.setLayoutParams(oneLayParams);
            // The grayscale path applies the transformation to the loaded image, while the normal
            // path forces a bitmap load. Both skip the fade-in and cache the source data on disk.
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(0).getUrl())
                        .dontAnimate()
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(placeholder21)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussOneUrlIv);
            } else {
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(0).getUrl())
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(placeholder21)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussOneUrlIv);
            }
            // Opens the image viewer on the first picture.
            viewHolder.discussOneUrlIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(listEntity.getAttUrls(), 0);
                }
            });
        } else if (picSize == 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.VISIBLE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(0).getUrl())
                        .dontAnimate()
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(placeholder11)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussTwoUrlIv1);
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(1).getUrl())
                        .dontAnimate()
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(placeholder11)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussTwoUrlIv2);
            } else {
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(0).getUrl())
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(placeholder11)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussTwoUrlIv1);
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(1).getUrl())
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(placeholder11)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussTwoUrlIv2);
            }
            // Each of the two images opens the viewer at its own index, 0 or 1.
            viewHolder.discussTwoUrlIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(listEntity.getAttUrls(), 0);
                }
            });
            viewHolder.discussTwoUrlIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(listEntity.getAttUrls(), 1);
                }
            });
        } else if (picSize > 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams threeLayParams;
            // The 16 px is taken off before the width is split into eighths. For screenWidth 1080
            // the container is 1080x540, and (1080-16)/8 = 133, so the first image is 665x548 (5/8
            // wide) and the other two are 399x266 each (3/8 wide).
            threeLayParams = new LinearLayout.LayoutParams(
                    screenWidth, screenWidth / 2);
            LinearLayout.LayoutParams threeUrlParams1;
            threeUrlParams1 = new LinearLayout.LayoutParams(
                    (screenWidth - 16)
                            / 8 * 5, (screenWidth - 16)
                            / 8 * 4 + 16);
            LinearLayout.LayoutParams threeUrlParams2;
            threeUrlParams2 = new LinearLayout.LayoutParams(
                    (screenWidth - 16)
                            / 8 * 3, (screenWidth - 16)
                            / 8 * 2);
            LinearLayout.LayoutParams threeUrlParams3;
            threeUrlParams3 = new LinearLayout.LayoutParams(
                    (screenWidth - 16)
                            / 8 * 3, (screenWidth - 16)
                            / 8 * 2);
            viewHolder.discussThreeLay.setLayoutParams(threeLayParams);
            viewHolder.discussThreeUrlIv1.setLayoutParams(threeUrlParams1);
            viewHolder.discussThreeUrlIv2.setLayoutParams(threeUrlParams2);
            viewHolder.discussThreeUrlIv3.setLayoutParams(threeUrlParams3);
            // centerCrop fills the sizes just set. The large first image uses placeholder54 and
            // the two smaller ones use placeholder32.
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(0).getUrl())
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(placeholder54)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussThreeUrlIv1);
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(1).getUrl())
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussThreeUrlIv2);
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(2).getUrl())
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new Transformation[]{new GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussThreeUrlIv3);
            } else {
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(0).getUrl())
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeholder54)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussThreeUrlIv1);
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(1).getUrl())
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussThreeUrlIv2);
                Glide.with(context)
                        .load("" + listEntity.getAttUrls().getPics().get(2).getUrl())
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeholder32)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.discussThreeUrlIv3);
            }
            // Each image starts the viewer at its own index, so the viewer opens on the picture
            // that was tapped.
            viewHolder.discussThreeUrlIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(listEntity.getAttUrls(), 0);
                }
            });
            viewHolder.discussThreeUrlIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(listEntity.getAttUrls(), 1);
                }
            });
            viewHolder.discussThreeUrlIv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(listEntity.getAttUrls(), 2);
                }
            });
        }
        // The reason color is set for every row, whatever the status. Color.parseColor throws
        // IllegalArgumentException if themeColor is not a color string it accepts.
        if (theme.themeGray == 1) {
            viewHolder.discussReasonTv.setTextColor(
                    context.getResources().getColor(R.color.one_key_grey));
        } else {
            viewHolder.discussReasonTv.setTextColor(Color.parseColor(theme.themeColor));
        }
        return convertView;
    }

    /**
     * 打开图片查看器
     */
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity urls, int position, View... imageViews) {
        ArrayList<String> list = new ArrayList<String>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : urls.getPics()) {
            list.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", list);
        bundle.putInt("current_image_positon", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Holds a row's views so getView can fetch them from the row's tag instead of looking each one
     * up again.
     */
    static class ViewHolder {
        /**
         * Shown only on the first row; hidden on all others.
         */
        @Bind(R.id.topic_discuss_view)
        View discussView;
        @Bind(R.id.topic_discuss_state_iv)
        ImageView discussStateIv;/*发布状态图片*/
        @Bind(R.id.topic_discuss_state_tv)
        TextView discussStateTv;/* 发布状态*/
        @Bind(R.id.topic_discuss_title_tv)
        TextView discussTitleTv;/*话题讨论列表回复标题*/
        @Bind(R.id.topic_discuss_content_tv)
        TextView discussContentTv;/*话题讨论列表回复内容*/
        @Bind(R.id.topic_discuss_time_tv)
        TextView discussTimeTv;/*话题讨论列表回复发布时间*/
        @Bind(R.id.topic_discuss_one_lay)
        LinearLayout discussOneLay;/*话题讨论列表一张图片布局*/
        @Bind(R.id.topic_discuss_one_pic_iv)
        ImageView discussOneUrlIv;/*话题讨论列表一张图片*/
        @Bind(R.id.topic_discuss_two_lay)
        LinearLayout discussTwoLay;/*话题讨论列表二张图片布局*/
        @Bind(R.id.topic_discuss_tow_pic_iv1)
        ImageView discussTwoUrlIv1;/*话题讨论列表二张图片*/
        @Bind(R.id.topic_discuss_tow_pic_iv2)
        ImageView discussTwoUrlIv2;/*话题讨论列表二张图片*/

        /**
         * Shown for three or more pictures. getView sizes it and its three image views from the
         * screen width.
         */
        @Bind(R.id.topic_discuss_three_lay)
        LinearLayout discussThreeLay;/*话题讨论列表三张图片布局*/
        @Bind(R.id.topic_discuss_three_pic_iv1)
        ImageView discussThreeUrlIv1;/*话题讨论列表三张图片*/
        @Bind(R.id.topic_discuss_three_pic_iv2)
        ImageView discussThreeUrlIv2;/*话题讨论列表三张图片*/
        @Bind(R.id.topic_discuss_three_pic_iv3)
        ImageView discussThreeUrlIv3;/*话题讨论列表三张图片*/

        @Bind(R.id.topic_discuss_great_iv)
        ImageView discussGreatIv;/*话题讨论列表赞图片*/
        @Bind(R.id.topic_discuss_great_tv)
        TextView discussGreatTv;/*话题讨论列表赞*/
        @Bind(R.id.topic_discuss_comment_iv)
        ImageView discussCommentIv;/*话题讨论列表评论图片*/
        @Bind(R.id.topic_discuss_comment_tv)
        TextView discussCommentTv;/*话题讨论列表评论*/
        @Bind(R.id.topic_discuss_reason_tv)
        TextView discussReasonTv;/*话题讨论列表填写拒绝原因*/

        /**
         * Bound as a required view, so the row layout must contain this ID.
         */
        @Bind(R.id.topic_discuss_more_tv)
        TextView discussMoreTv;/*点击查看该话题更多对视与评论*/


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
