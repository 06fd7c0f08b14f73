/*
 * Builds the rows of a list of ask-bar sessions the user follows, one row per entry in the list
 * given to the constructor. getView reuses the ViewHolder tagged on a recycled row. It fills
 * author, title, avatar and cover image, the cover through Glide. It then sets a status label and
 * countdown by comparing the current time with the entry's begin and end times. When the
 * application's themeGray flag is 1, images are loaded in grayscale and the status and follow
 * views are painted grey. Tapping a row opens AskBarPlusDetailActivity with the entry's data,
 * using a shared-element transition on API 16 and later.
 */
package com.galvovex.jingmen.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.TypefaceTextView;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MyAskBarFollowsListAdatper extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so getCount and getView always read its current
     * contents.
     */
    private List<MyAskBarFollowsBean.ListEntity> follows;
    public CacheManager imageCache;
    private Context context;
    /**
     * Reassigned on every getView call before use, so it only ever holds the placeholder for the
     * row being bound.
     */
    private Drawable placeholderDrawable;
    private ThemeData themeData;
    private Activity activity;

    public MyAskBarFollowsListAdatper(Context context, List<MyAskBarFollowsBean.ListEntity> follows) {
        this.imageCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        // The application context is cast to ThemeData. Its themeGray and placeholderImg fields
        // steer how each row is styled.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        // Throws ClassCastException unless the context passed in is an Activity. The activity is
        // needed later to build the scene transition in the click handler.
        this.activity = (Activity) context;
        this.context = context;
        this.follows = follows;
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the slot rather than the entry when
        // the list changes.
        return position;
    }


    /**
     * Keeps a row's views after one lookup so recycled rows skip findViewById. The package-visible
     * fields are filled by the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_askbar_author_name)
        TypefaceTextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_time)
        TypefaceTextView tvAskbarTime;
        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @Bind(R.id.tv_askbar_status)
        TypefaceTextView tvAskbarStatus;
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_title)
        TypefaceTextView tvAskbarTitle;
        @Bind(R.id.tv_askbar_ask_follow)
        TypefaceTextView tvAskbarAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when nothing is recycled.
        // Otherwise the tag set here earlier is read back.
        if (convertView == null) {
            // ButterKnife初始化
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_my_askbar_followslist_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyAskBarFollowsBean.ListEntity item = follows.get(position);
        holder.tvAskbarAuthorName.setText(item.getAuthorName());
        holder.tvAskbarJob.setText(item.getAuthorDesc());
        holder.tvAskbarTitle.setText(item.getTitle());
        // Avatar loading is skipped when the author face URL is empty. Both branches fall back to
        // the me_icon_head placeholder while loading.
        if (!StringUtils.isEmpty(item.getAuthorFace())) {
            if (themeData.themeGray == 1) {
                // Gray mode: the GrayscaleTransformation draws its bitmaps from Glide's shared
                // pool and desaturates the avatar.
                Glide.with(context)                             //Context
                        .load(item.getAuthorFace())                              //图片地址
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .placeholder(R.drawable.me_icon_head)
                        .into(holder.loginHeadLeft);//设置图片为灰色
            } else {
                Glide.with(context)                             //Context
                        .load(item.getAuthorFace())                              //图片地址
                        .asBitmap()
                        .placeholder(R.drawable.me_icon_head)
                        .into(holder.loginHeadLeft);
            }

        }

        // The custom placeholder is used only when the theme names one and the cached file exists
        // in bitmapDir. Otherwise the bundled drawable is used. The file is decoded again on each
        // getView call.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.bitmapDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.bitmapDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (!StringUtils.isEmpty(item.getImgUrl())) {

            if (themeData.themeGray == 1) {
                Glide.with(context)                             //Context
                        .load(item.getImgUrl())                              //图片地址
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .placeholder(placeholderDrawable)              //占位图
                        .into(holder.imgAskbarImage);//设置图片为灰色

            } else {
                Glide.with(context)                             //Context
                        .load(item.getImgUrl())                              //图片地址
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(placeholderDrawable)              //占位图
                        .into(holder.imgAskbarImage);

            }

        } else {
            // With no cover URL the placeholder is set directly, so a recycled row does not keep
            // an earlier row's cover.
            holder.imgAskbarImage.setImageDrawable(placeholderDrawable);
        }

        // The current time comes as a formatted string and is parsed back with the same pattern as
        // the entry's begin and end times.
        Date date = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        Date startTime = DateUtil.parseDate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtil.parseDate(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // Status is set only when both times parse and end is after start. Example: with begin
        // 10:00 and end 12:00, 09:00 gives pre-start with the gap to 10:00, and 11:00 gives
        // running with the gap to 12:00. 13:00 gives ended with the time hidden. A current time
        // exactly equal to begin or end matches no branch, because before and after are strict.
        if (startTime != null && endTime != null && endTime.after(startTime)) {
            if (date.before(startTime)) {
                String result = DateUtil.getTimeGap(date, startTime);
                holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), result));
                holder.tvAskbarTime.setVisibility(View.VISIBLE);

                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
            } else if (date.after(startTime) && date.before(endTime)) {
                String result = DateUtil.getTimeGap(date, endTime);
                holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), result));
                holder.tvAskbarTime.setVisibility(View.VISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
            } else if (date.after(endTime)) {
                String result = DateUtil.getTimeGap(date, endTime);
                // INVISIBLE keeps the time view's layout space, so the row does not shift for
                // ended sessions.
                holder.tvAskbarTime.setVisibility(View.INVISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
            }
        }
        LogUtil.debug("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + item.getIsFollow());
        // An isFollow of 1 shows the followed label. Any other value shows the follow label.
        holder.tvAskbarAskFollow.setText(item.getIsFollow() == 1 ? context.getResources().getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
        holder.tvAskbarAskFollow.setBackgroundResource(R.drawable.shape_askbar_follow_btn_normal);
        // In gray mode the status background chosen in the time branch above is replaced by a grey
        // rounded rectangle. That only works because this step runs after that block.
        if (themeData.themeGray == 1) {
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setColor(context.getResources().getColor(R.color.one_key_grey));
            gd.setCornerRadius(4);
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            holder.tvAskbarStatus.setBackgroundDrawable(gd);
            holder.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }else{
            holder.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        // A final copy lets the anonymous listener reach this row's holder.
        final ViewHolder finalHolder = holder;
        // A fresh listener is attached on every bind, capturing the current item and holder. A
        // recycled row therefore opens the entry it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Four row views are paired with transition names taken from string resources for
                // the shared-element animation.
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        Pair.create(finalHolder.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)),
                        Pair.create(finalHolder.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)),
                        Pair.create(finalHolder.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)),
                        Pair.create(finalHolder.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4)));
                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("news_title", item.getTitle());
                mBundle.putInt("isAskPlus", 1);
                // The detail screen receives the entry's aid as news_id, with fixed isAskPlus 1
                // and article_type "101".
                mBundle.putInt("news_id", item.getAid());
                mBundle.putString("article_type", String.valueOf(101));
                // Passes the countdown text exactly as displayed, including text left over when no
                // time branch matched.
                mBundle.putString("askbar_time", finalHolder.tvAskbarTime.getText().toString());
                // String concatenation turns a null URL into the text "null" rather than a null
                // extra.
                String imageURL = "" + item.getImgUrl();
                if (item != null && !StringUtils.isEmpty(item.getImgUrl()) && !item.getImgUrl().endsWith(".gif") && !item.getImgUrl().endsWith(".GIF")) {
                }
                mBundle.putString("imageTopPathUrl", imageURL + "");
                String imageAuthorURL = "" + item.getAuthorFace();
                if (item != null && !StringUtils.isEmpty(item.getAuthorFace()) && !item.getAuthorFace().endsWith(".gif") && !item.getAuthorFace().endsWith(".GIF")) {
                }
                mBundle.putString("imageAuthorPathUrl", imageAuthorURL + "");
                intent.putExtras(mBundle);
                // The startActivity overload that takes an options Bundle exists from API 16, so
                // older versions start without the transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, activityOptionsCompat.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        });
        return convertView;

    }
}
