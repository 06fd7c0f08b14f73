/*
 * Feeds a list of topic rows taken from the extras map and turns taps into a follow or unfollow
 * callback or an opened detail screen. getItemViewType picks a normal or big row layout from each
 * item's isBigPic flag. getView then inflates or reuses that row's ViewHolder, fills counts and
 * button text from the topic config, colours the button from the app theme and loads the image
 * through Glide. The follow button checks login state and the cached account before calling
 * FollowListener, and the row itself starts TopicDetailActivity with a shared-element transition
 * on its image.
 */
package com.galvovex.jingmen.topicPlus.adapter;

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
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.topicPlus.ui.TopicDetailActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.RatioFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnListAdapter extends BaseAdapter {
    /**
     * Both type values must stay in the range 0 to getViewTypeCount() - 1 so ListView can recycle
     * rows by type.
     */
    private final int viewTypeNormal = 0;
    private final int viewTypeBig = 1;
    private Context context;
    private Activity activity;
    private TopicListBean.ConfigBean config;
    private ArrayList<TopicListBean.ListBean> listItems = new ArrayList<>();
    private FollowListener followListener;
    /**
     * Holds "topiclist" and "topicconfig"; getView reads "topicconfig" from this map again on
     * every call.
     */
    private HashMap<String, Object> extras = new HashMap<>();
    /**
     * Application-wide theme values used here: themeGray, themeColor and placeholderImg.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private Drawable imageDrawable;
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private String columnId;
    private String columnFullName;


    /**
     * Reads the "login" string from the cache and parses it with Account.objectFromData; a null or
     * blank string gives null. Each call re-reads and re-parses, so the click handler below parses
     * it several times per tap.
     */
    public Account getLoginAccount() {
        String loginStr = cacheManager.getString("login");
        if (loginStr != null && !loginStr.trim().equals("")) {
            return Account.objectFromData(loginStr);
        } else
            return null;
    }

    /**
     * The list and config are taken only when extras holds both keys; otherwise listItems stays
     * the empty list and getCount returns 0.
     */
    public TopicColumnListAdapter(Activity activity, Context context, FollowListener followListener, HashMap<String, Object> extras, String columnId, String columnFullName) {
        this.activity = activity;
        this.context = context;
        this.followListener = followListener;
        this.extras = extras;
        if (extras != null && extras.containsKey("topiclist") && extras.containsKey("topicconfig")) {
            this.listItems = (ArrayList<TopicListBean.ListBean>) extras.get("topiclist");
            this.config = (TopicListBean.ConfigBean) extras.get("topicconfig");
        }
        this.columnId = columnId;
        this.columnFullName = columnFullName;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * id is the topic ID; isFollow is the requested new state, 1 to follow and 0 to unfollow.
     */
    public interface FollowListener {
        void onFollowChanged(int id, int isFollow);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final TopicListBean.ListBean listBean = listItems.get(position);
        // Refreshing config here means a replaced "topicconfig" entry takes effect on the next
        // bind without a new adapter.
        config = (TopicListBean.ConfigBean) extras.get("topicconfig");
        int type = getItemViewType(position);
        ViewHolder holder;
        // A view without a tag is treated as new. Because getViewTypeCount and getItemViewType are
        // overridden, a recycled view already has the layout for this type.
        if (view == null || view.getTag() == null) {
            switch (type) {
                case viewTypeNormal:
                    view = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, parent, false);
                    break;
                case viewTypeBig:
                    view = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, parent, false);
                    break;
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The plain tag holds the holder, while WHAT_TYPE_TAG holds the type under its own
            // key.
            view.setTag(R.id.WHAT_TYPE_TAG, type);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.topicView.setVisibility(View.GONE);
        // Counts above 9999 are capped. For example, 12000 shows "9999+" followed by the label and
        // 500 shows "500" followed by the label. The label is the config's attention text when it
        // is non-empty, otherwise R.string.topic_follow.
        if (listBean.getInterestCount() > 9999) {
            holder.topicGZtv.setText("9999+" + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        } else {
            holder.topicGZtv.setText(listBean.getInterestCount() + (config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        }
        // Same capping for the topic count, using the participate text or R.string.topic_join.
        if (listBean.getTopicCount() > 9999) {
            holder.topicCYtv.setText("9999+" + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        } else {
            holder.topicCYtv.setText(listBean.getTopicCount() + (config != null && config.getParticipate() != null && !config.getParticipate().equals("") ? config.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        }
        // isFollow 0 gives the unfollowed look. The topic_column_gz background must be a
        // GradientDrawable for the cast; it is filled grey under the gray theme, otherwise with
        // themeColor.
        if (listBean.getIsFollow() == 0) {
            holder.topicGZbtn.setText((config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);
            if (theme.themeGray == 1) {
                GradientDrawable gradientDrawable = (GradientDrawable) holder.topicGZbtn.getBackground();
                gradientDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                GradientDrawable gradientDrawable = (GradientDrawable) holder.topicGZbtn.getBackground();
                // Color.parseColor throws IllegalArgumentException when themeColor is not a colour
                // string such as "#RRGGBB".
                gradientDrawable.setStroke(1, Color.parseColor(theme.themeColor));
                gradientDrawable.setColor(Color.parseColor(theme.themeColor));
            }
        } else {
            // Followed state: the text and colours depend on the row type, small rows using grey
            // text and big rows white text.
            holder.topicGZbtn.setText((config != null && config.getAttention() != null && !config.getAttention().equals("") ? config.getHasAttention() : context.getResources().getString(R.string.topic_followed)) + "");
            switch (type) {
                case viewTypeNormal:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case viewTypeBig:
                    holder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    holder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
            }

        }

        holder.topictitle.setText(listBean.getTitle());

        // The cached bitmap_md169.png is used as placeholder only when the theme has a non-blank
        // placeholderImg and the file exists; otherwise the bundled drawable is used. This is
        // re-evaluated on every bind.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
            imageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
        } else {
            imageDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        // A blank URL skips Glide and shows the placeholder directly.
        if (!StringUtils.isBlank(listBean.getImgUrl())) {
            // The gray theme adds a grayscale transform; both branches centre-crop, skip the
            // animation and cache the source data on disk.
            if (theme.themeGray == 1) {
                Glide.with(context).load(listBean.getImgUrl() + (listBean.getImgUrl() != null && !listBean.getImgUrl().endsWith(".gif") && listBean.getImgUrl().endsWith(".GIF") ? "" : "")).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(imageDrawable).into(holder.topicUrl);

            } else {
                //load the item image and show
                Glide.with(context).load(listBean.getImgUrl() + (listBean.getImgUrl() != null && !listBean.getImgUrl().endsWith(".gif") && listBean.getImgUrl().endsWith(".GIF") ? "" : "")).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(imageDrawable).into(holder.topicUrl);
            }
        } else {
            holder.topicUrl.setImageDrawable(imageDrawable);
        }

        // A new listener per bind captures this position's listBean, so a recycled row always acts
        // on its current item.
        holder.topicGZbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReaderApplication.getInstace().isLogins) {
                    // A logged-in account with uType above 0 and no mobile number is sent to
                    // NewRegisterActivity2 in phone-binding mode instead of following, but only
                    // when isMustBingPhone is "1".
                    if (getLoginAccount() != null && getLoginAccount().getuType() > 0 && StringUtils.isBlank(getLoginAccount().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {//没绑定手机号
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        context.startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // Sends the opposite of the current isFollow. The adapter does not change
                        // listBean itself, so the button changes only after the list data is
                        // updated and rebound.
                        if (listBean.getIsFollow() == 0) {
                            followListener.onFollowChanged(listBean.getTopicID(), 1);
                        } else {
                            followListener.onFollowChanged(listBean.getTopicID(), 0);
                        }
                    }
                } else {
                    // Not logged in: opens the login screen with isTopicLogin set and shows a
                    // toast.
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTopicLogin", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });

        // Payload for TopicDetailActivity. This local Bundle shadows the extras field, which is
        // why the column name is read through this.
        Bundle extras = new Bundle();
        extras.putString("news_title", listBean.getTitle());
        extras.putInt("news_id", listBean.getTopicID());
        extras.putString("columnFullName", this.columnFullName);
        extras.putString("imageTopPathUrl", listBean.getImgUrl());
        view.setOnClickListener(new ItemClickListener(holder.topicUrl, extras));
        return view;
    }

    /**
     * Keeps the row image for the shared-element transition and the Bundle handed to the detail
     * screen.
     */
    public class ItemClickListener implements View.OnClickListener {
        ImageView image;
        Bundle extras;

        public ItemClickListener(ImageView image, Bundle extras) {
            this.image = image;
            this.extras = extras;
        }

        @Override
        public void onClick(View v) {
            // The image is paired with the R.string.transitions_name1 transition name. On API 16
            // and above the options bundle is passed; below that only the intent is sent.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(image, context.getResources().getString(R.string.transitions_name1)));
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtras(extras);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }

        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        TopicListBean.ListBean itemType = listItems.get(position);
        // A null item or an isBigPic of 0 gives the normal layout; any other value gives the big
        // layout.
        if (itemType != null && itemType.getIsBigPic() != 0) {
            return viewTypeBig;
        } else {
            return viewTypeNormal;
        }
    }

    static class ViewHolder {
        @Bind(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @Bind(R.id.topic_item_tv_title)
        TextView topictitle;
        @Bind(R.id.topic_item_iv)
        ImageView topicUrl;
        @Bind(R.id.topic_item_rfl)
        RatioFrameLayout topicFramLayout;
        @Bind(R.id.topic_item_view)
        View topicView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
