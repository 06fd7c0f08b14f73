/*
 * Binds a list of ask-bar entries to rows, each with author, title, tag, counts, images, a
 * time-based status badge and a follow button. getView reuses rows through ViewHolder, loads the
 * author face and cover image with Glide, with a grayscale transform when the theme is gray, and
 * compares the current time with each entry's begin and end times to pick the badge. Follow clicks
 * check login and phone binding before calling FollowListener. Row clicks open a detail screen
 * with shared-element transitions for type 0 entries, or go through ArticleRouter for other types.
 * The placeholderDrawable and themeColor fields are recomputed on every getView call and shared by
 * all rows.
 */
package com.galvovex.jingmen.askbarPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.common.ArticleRouter;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.home.model.AskBarListResponse;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.RippleView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The constructor stores the caller's list itself, not a copy, so changes the caller makes to that
 * list are seen by getCount and getView.
 */
public class AskBarPlusAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private FollowListener followListener;
    private ArrayList<AskBarListResponse.ListEntity> items = new ArrayList<>();
    /**
     * Read by loadAccount, which fetches the cached login JSON under the "login" key.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Overwritten on every getView call, so it holds whichever placeholder the most recent row
     * chose.
     */
    private Drawable placeholderDrawable;
    /**
     * Casts the application context to ThemeData when the adapter is created, so creation throws
     * ClassCastException if the application object is not a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String columnName;
    /**
     * Reassigned in every getView call from theme.themeGray before it is used to color the tag and
     * the follow button.
     */
    private int themeColor;

    /**
     * The follow click handler passes 1 in isFollow to ask for a follow and 0 to ask for an
     * unfollow.
     */
    public interface FollowListener {
        void onFollowRequested(int article_Id, int author_Id, int isFollow);
    }

    public AskBarPlusAdapter(Activity activity, Context context, FollowListener followListener, ArrayList<AskBarListResponse.ListEntity> items, String columnName) {
        this.activity = activity;
        this.context = context;
        this.followListener = followListener;
        this.items = items;
        this.columnName = columnName;
    }

    /**
     * Returns null when nothing is cached or the cached text is blank after trimming; otherwise
     * parses the JSON into an Account on each call, with nothing kept between calls.
     */
    public Account loadAccount() {
        String json = cache.get("login");
        if (json == null || json.trim().equals("")) {
            return null;
        } else {
            Account userInfo = Account.objectFromData(json);
            return userInfo;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay with an entry when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates and binds a new holder only when no recycled row is supplied; a recycled row
        // brings its holder back through the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_column_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AskBarListResponse.ListEntity item = items.get(position);

        viewHolder.tvAskbarAuthorName.setText(item.getAuthorName());
        viewHolder.tvAskbarJob.setText(item.getAuthorTitle());
        viewHolder.tvAskbarTitle.setText(item.getTitle());

        //handle tag
        if (!StringUtils.isEmpty(item.getTag())) {
            viewHolder.tvAskbarTag.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarTag.setText(item.getTag());
        } else {
            viewHolder.tvAskbarTag.setVisibility(View.GONE);
        }

        //handle askbar type
        if (item.getAskbarType() == 0) {
            viewHolder.tvAskbarFollowCount.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarAskCount.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarFollowCount.setText(String.format(context.getResources().getString(R.string.askbar_follow_count), item.getInterestCount() + ""));
            viewHolder.tvAskbarAskCount.setText(String.format(context.getResources().getString(R.string.askbar_ask_count), item.getAskCount() + ""));
        } else {
            viewHolder.tvAskbarFollowCount.setVisibility(View.GONE);
            viewHolder.tvAskbarAskCount.setVisibility(View.GONE);
        }

        //handle author  image
        if (!StringUtils.isEmpty(item.getAuthorFace())) {
            // themeGray equal to 1 selects the grayscale transform; either way the default head
            // image shows while loading.
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load(item.getAuthorFace() + "")
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.me_icon_head)
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .into(viewHolder.loginHeadLeft);
            } else {
                Glide.with(context).load(item.getAuthorFace() + "")
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.me_icon_head)
                        .into(viewHolder.loginHeadLeft);
            }
        } else {
            // With no face URL the default head is set directly, which also replaces any image
            // left from a recycled row.
            viewHolder.loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }

        //handle list item image
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)) {
            File tagHeadFile = new File(AppPaths.basePath + "/bitmap_md31.png");
            if (tagHeadFile.exists()) {
                this.placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md31.png"));
            } else {
                this.placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
            }
        } else {
            this.placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        // The cover image is center-cropped with animation turned off; the gray theme adds the
        // grayscale transform.
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            if (theme.themeGray == 1) {
                Glide.with(context)
                        .load(item.getImgUrl() + "")
                        .placeholder(placeholderDrawable)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                        .into(viewHolder.imgAskbarImage);
            } else {
                Glide.with(context)
                        .load(item.getImgUrl() + "")
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderDrawable)
                        .into(viewHolder.imgAskbarImage);
            }
        } else {
            // With no image URL the placeholder is shown directly in place of a Glide load.
            viewHolder.imgAskbarImage.setImageDrawable(placeholderDrawable);
        }

        //handle askbar status
        String nowTime = DateUtil.now();
        Date nowDate = DateUtil.parse(nowTime, "yyyy-MM-dd HH:mm:ss");
        Date beginDate = DateUtil.parse(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endDate = DateUtil.parse(item.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // If either the begin or the end time fails to parse to a Date, the badge is hidden.
        if (beginDate != null && endDate != null) {
            viewHolder.tvAskbarStatus.setVisibility(View.VISIBLE);
            // The badge text and background are set only when the end lies after the beginning.
            if (endDate.after(beginDate)) {
                // Example: begin 10:00, end 12:00. At 09:30 the badge reads pre-start, at 11:00 it
                // reads starting, and at 12:30 it reads ended. Because before and after are
                // strict, a current time exactly equal to begin or end matches no branch and
                // leaves the badge as it was.
                if (nowDate.before(beginDate)) {  //未開始
                    String timeInterval = DateUtil.formatInterval(nowDate, beginDate);
                    viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), timeInterval));
                    // The time text is filled in but hidden; the row click still sends this text
                    // to the detail screen as askbar_time.
                    viewHolder.tvAskbarTime.setVisibility(View.GONE);
                    viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                    viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
                } else if (nowDate.after(beginDate) && nowDate.before(endDate)) {  //進行中
                    String timeInterval = DateUtil.formatInterval(nowDate, endDate);
                    viewHolder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), timeInterval));
                    viewHolder.tvAskbarTime.setVisibility(View.GONE);
                    viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                    viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
                } else if (nowDate.after(endDate)) {
                    String timeInterval = DateUtil.formatInterval(nowDate, endDate);
                    viewHolder.tvAskbarTime.setVisibility(View.GONE);
                    viewHolder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                    viewHolder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
                }

                // For the gray theme the badge background is recolored grey; this cast needs the
                // background set above to be a GradientDrawable.
                if (theme.themeGray == 1) {
                    GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.tvAskbarStatus.getBackground();
                    gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                }
            }
        } else {
            viewHolder.tvAskbarStatus.setVisibility(View.GONE);
        }

        //handle follow
        LogUtil.log("AskBarPlusAdapter", "AskBarPlusAdapter-getIsFollow-" + item.getIsFollow());
        // The follow button appears only for type 0, reading followed when isFollow is 1 and
        // follow for any other value.
        if (item.getAskbarType() == 0) {
            viewHolder.tvAskbarAskFollow.setVisibility(View.VISIBLE);
            viewHolder.tvAskbarAskFollow.setText(item.getIsFollow() == 1 ? context.getResources().getString(R.string.askbar_followed) : context.getResources().getString(R.string.askbar_follow));
        } else {
            viewHolder.tvAskbarAskFollow.setVisibility(View.GONE);
        }
        // themeGray 1 gives the grey resource, 0 parses the theme's color string with
        // Color.parseColor, which throws IllegalArgumentException on a malformed value, and any
        // other value falls back to the theme_color resource.
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
        }
        viewHolder.tvAskbarTag.setTextColor(themeColor);
        viewHolder.tvAskbarAskFollow.setTextColor(themeColor);
        // Normal state is a white fill with a theme-colored border; rectDisable, filled with the
        // theme color, is passed for the other three state slots of the button background.
        GradientDrawable rectNormal = new GradientDrawable();
        rectNormal.setColor(context.getResources().getColor(R.color.white));
        rectNormal.setCornerRadius(4);
        rectNormal.setStroke(1, themeColor);
        GradientDrawable rectDisable = new GradientDrawable();
        rectDisable.setColor(themeColor);
        rectDisable.setCornerRadius(4);
        rectDisable.setStroke(1, themeColor);
        viewHolder.tvAskbarAskFollow.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, rectNormal, rectDisable, rectDisable, rectDisable));
        // The text colors mirror the backgrounds: theme color on the white normal state and white
        // on the filled states. This state list replaces the plain color set just above.
        viewHolder.tvAskbarAskFollow.setTextColor(BitmapUtils.createStateColorList(themeColor, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white)));
        viewHolder.rvAskbarAskFollow.setRippleColor(themeColor, 0);

        // Users who are not logged in are sent to the login screen with isAskBarLogin set. A
        // logged-in account with uType above 0 and no mobile number goes to phone binding, but
        // only when the isMustBingPhone resource is "1". Otherwise the listener is asked to flip
        // the follow state.
        viewHolder.tvAskbarAskFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReaderApplication.getInstace().isLogins) {
                    // Each loadAccount call here reads and parses the cache again.
                    if (loadAccount() != null && loadAccount().getuType() > 0
                            && StringUtils.isEmpty(loadAccount().getMobile())
                            && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent loginIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        loginIntent.putExtras(bundle);
                        loginIntent.setClass(context, NewRegisterActivity2.class);
                        context.startActivity(loginIntent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The item's isFollow value is not changed here, so the button text
                        // changes only when the row is bound again with updated data.
                        if (item.getIsFollow() == 0) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.askbar_follow));
                            followListener.onFollowRequested(item.getAid(), item.getAuthorID(), 1);
                        } else {
                            followListener.onFollowRequested(item.getAid(), item.getAuthorID(), 0);
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.askbar_un_follow));
                        }
                    }
                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));

                }
            }
        });

        // viewHolder is assigned in two branches, so it is copied into a final local that the
        // anonymous click listener can capture.
        final ViewHolder finalViewHolder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 entries open the detail screen, pairing the cover image, author head,
                // follow button and title with transition names from string resources for a
                // shared-element animation.
                if (item.getAskbarType() == 0) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(activity,
                                    Pair.create(finalViewHolder.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)),
                                    Pair.create(finalViewHolder.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)),
                                    Pair.create(finalViewHolder.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)),
                                    Pair.create(finalViewHolder.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4)));
                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", item.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", item.getAid());
                    // The detail screen receives the article type as the string "101" and the
                    // isAskPlus flag as 1.
                    bundle.putString("article_type", String.valueOf(101));
                    bundle.putString("columnFullName", columnName);
                    bundle.putString("askbar_time", finalViewHolder.tvAskbarTime.getText().toString());
                    bundle.putString("imageTopPathUrl", item.getImgUrl() + "");
                    bundle.putString("imageAuthorPathUrl", item.getAuthorFace() + "");
                    intent.putExtras(bundle);
                    // The transition options bundle is passed only on API 16 and above; older
                    // devices start the same intent with no animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // Other types go through ArticleRouter with a map of string values.
                    // String.valueOf turns any null field into the text "null".
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("fileID", String.valueOf(item.getAid()));
                    hashMap.put("title", String.valueOf(item.getTitle()));
                    hashMap.put("abstract", String.valueOf(item.getAbstractStr()));
                    hashMap.put("countDiscuss", String.valueOf(item.getCountDiscuss()));
                    hashMap.put("discussClosed", String.valueOf(item.getDiscussClosed()));
                    hashMap.put("countPraise", String.valueOf(item.getCountPraise()));
                    LogUtil.log("getAskBarColumnListDataBefore", "-getAskBarColumnListDataBefore-" + hashMap);

                    ArticleRouter.openArticleDetail(context, hashMap);
                }
            }
        });

        return convertView;
    }

    /**
     * ButterKnife fills each annotated field from the row view when the holder is constructed, so
     * every id must be present in askbar_column_list_item.
     */
    static class ViewHolder {
        @Bind(R.id.tv_askbar_author_name)
        TextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_time)
        TextView tvAskbarTime;
        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @Bind(R.id.tv_askbar_status)
        TextView tvAskbarStatus;
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @Bind(R.id.tv_askbar_tag)
        TextView tvAskbarTag;
        @Bind(R.id.tv_askbar_follow_count)
        TextView tvAskbarFollowCount;
        @Bind(R.id.tv_askbar_ask_count)
        TextView tvAskbarAskCount;
        @Bind(R.id.tv_askbar_ask_follow)
        TextView tvAskbarAskFollow;
        @Bind(R.id.rv_askbar_ask_follow)
        RippleView rvAskbarAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
