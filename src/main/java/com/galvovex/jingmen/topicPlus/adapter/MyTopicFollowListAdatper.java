/*
 * Feeds a ListView with followed-topic rows taken from a parameter map, choosing a normal or a big
 * layout for each row from its big-picture flag. The constructor takes the topic list and display
 * config from the map only when both keys are present. getView reuses or inflates a row, then
 * fills the counts, follow-button state, title and image, and attaches a click listener. Labels
 * come from the config when it has non-empty text and from string resources otherwise. A tap opens
 * the topic detail activity with the row's data and animates its image as a shared element.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.load.Transformation;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.topicPlus.ui.TopicDetailActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.widget.RippleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专栏的adapter
 *
 */
public class MyTopicFollowListAdatper extends BaseAdapter {

    private Context context;
    private Activity activity;
    /**
     * Starts empty, so getCount is 0 when the map lacks either key.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Kept so getView can read the "topicconfig" entry again on each call.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private TopicListBean.ConfigBean topicConfig;

    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    /**
     * These values are what getItemViewType returns and must stay within 0 to getViewTypeCount() -
     * 1.
     */
    private final int viewTypeNormal = 0;
    private final int viewTypeBig = 1;

    private ThemeData themeData;
    private Drawable placeholderDrawable;
    private String columnName;

    /**
     * The list and config are taken from the map only when both "topiclist" and "topicconfig" are
     * present. The list is the map's own object, not a copy, so changes to it show up in getCount
     * and getView.
     */
    public MyTopicFollowListAdatper(Activity activity, Context context,
                                    HashMap<String, Object> param, String columnNamem) {
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = context;

        params = param;
        if (param != null && param.containsKey("topiclist") && param.containsKey("topicconfig")) {
            topicList = (ArrayList<TopicListBean.ListBean>) param.get("topiclist");
            topicConfig = (TopicListBean.ConfigBean) param.get("topicconfig");
        }

        columnName = columnNamem;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return topicList.size();
    }

    @Override
    public Object getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int i, View currentView, ViewGroup viewGroup) {
        final TopicListBean.ListBean topic = topicList.get(i);
        // Read again on each call so a config later stored in the map is used on the next bind.
        // params is non-null here, because rows exist only when the constructor got a non-null
        // map.
        topicConfig = (TopicListBean.ConfigBean) params.get("topicconfig");
        int type = getItemViewType(i);
        ViewHolder viewHolder;
        View convertView = currentView;
        // A row without a tag is inflated fresh, like a missing row. Otherwise the holder stored
        // in the tag is reused, with ListView matching recycled rows to the type from
        // getItemViewType.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case viewTypeNormal:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_nomal_list_item, viewGroup, false);
                    break;
                case viewTypeBig:
                    convertView = LayoutInflater.from(context).inflate(R.layout.topic_big_list_item, viewGroup, false);
                    break;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setTag(R.id.WHAT_TYPE_TAG, type);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The bottom view shows only under the last row. It is hidden otherwise, so a recycled
        // last row does not keep it.
        if (i == topicList.size() - 1) {//最后一条listView
            viewHolder.topicView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topicView.setVisibility(View.GONE);
        }

        // Counts above 9999 are capped. For example, 12000 shows "9999+" plus the label and 500
        // shows "500" plus the label. The label is the config's attention text if non-empty, or
        // the topic_follow string.
        if (topic.getInterestCount() > 9999) {//关注数
            viewHolder.topicGZtv.setText("9999+" + (topicConfig != null && topicConfig.getAttention() != null && !topicConfig.getAttention().equals("") ? topicConfig.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        } else {
            viewHolder.topicGZtv.setText(topic.getInterestCount() + (topicConfig != null && topicConfig.getAttention() != null && !topicConfig.getAttention().equals("") ? topicConfig.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        }

        if (topic.getTopicCount() > 9999) {//参与数
            viewHolder.topicCYtv.setText("9999+" + (topicConfig != null && topicConfig.getParticipate() != null && !topicConfig.getParticipate().equals("") ? topicConfig.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        } else {
            viewHolder.topicCYtv.setText(topic.getTopicCount() + (topicConfig != null && topicConfig.getParticipate() != null && !topicConfig.getParticipate().equals("") ? topicConfig.getParticipate() : context.getResources().getString(R.string.topic_join)) + "");
        }


//设置关注按钮
        if (topic.getIsFollow() == 0) {//关注
            // An isFollow of 0 shows the plain follow label. Any other value shows the followed
            // label, which is "已" plus the config text or the topic_followed string.
            viewHolder.topicGZbtn.setText((topicConfig != null && topicConfig.getAttention() != null && !topicConfig.getAttention().equals("") ? topicConfig.getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_gz);

        } else { // 已关注
            viewHolder.topicGZbtn.setText((topicConfig != null && topicConfig.getAttention() != null && !topicConfig.getAttention().equals("") ? "已" + topicConfig.getAttention() : context.getResources().getString(R.string.topic_followed)) + "");

            // Followed buttons differ by layout: gray text on the normal row, white text on the
            // big row.
            switch (type) {
                case viewTypeNormal:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.text_color_666));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz_s);
                    break;
                case viewTypeBig:
                    viewHolder.topicGZbtn.setTextColor(context.getResources().getColor(R.color.white));
                    viewHolder.topicGZbtn.setBackgroundResource(R.drawable.topic_column_ygz);
                    break;
            }
        }
        viewHolder.topictitle.setText(topic.getTitle());

        //列表169换主题图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.dirPath + "/bitmap_md169.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.dirPath + "/bitmap_md169.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.list_image_default);
        }

        // Rows with an empty image URL show the placeholder directly without a Glide request.
        if (!StringUtils.isEmpty(topic.getImgUrl())) {
            //是否开启黑白模式
            if (themeData.themeGray == 1) {
                Glide.with(context)
                        .load(topic.getImgUrl() + "")//图片的url
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool())})
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderDrawable)
                        .into(viewHolder.topicUrl);
            } else {
                Glide.with(context)
                        .load(topic.getImgUrl() + "")// 图片的url
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholderDrawable)
                        .into(viewHolder.topicUrl);
            }

        } else {
            viewHolder.topicUrl.setImageDrawable(placeholderDrawable);
        }
        // The follow button is hidden on every row here, after its text and style have been set.
        viewHolder.topicGZbtn.setVisibility(View.GONE);
        //获取bundle数据
        Bundle bundle = new Bundle();//传递的数据
        bundle.putString("news_title", topic.getTitle());//title
        bundle.putInt("news_id", topic.getTopicID());//topicID
        bundle.putString("columnFullName", columnName);
        bundle.putString("imageTopPathUrl", topic.getImgUrl());
        // A new listener is set on each bind, replacing the one a recycled row carried for its
        // earlier topic.
        convertView.setOnClickListener(new TopicClickListener(viewHolder.topicUrl, bundle));
        return convertView;
    }

    //在这个方法决定现实哪种type
    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to the normal layout. Any non-zero isBigPic picks the big
        // layout.
        TopicListBean.ListBean entry = topicList.get(position);
        if (entry != null) {
            int isBigPic = entry.getIsBigPic();
            if (isBigPic == 0) {
                return viewTypeNormal;
            } else {
                return viewTypeBig;
            }
        } else {
            return viewTypeNormal;
        }
    }

    /**
     * ButterKnife fills these by id, so both row layouts must contain every id listed here.
     */
    static class ViewHolder {
        @Bind(R.id.topic_item_view)
        View topicView;
        @Bind(R.id.topic_item_tv_gz)
        TextView topicGZtv;
        @Bind(R.id.topic_item_tv_cy)
        TextView topicCYtv;
        @Bind(R.id.topic_item_btn_gz)
        TextView topicGZbtn;
        @Bind(R.id.topic_item_rv_gz)
        RippleView topicGZrv;
        @Bind(R.id.topic_item_tv_title)
        TextView topictitle;
        @Bind(R.id.topic_item_iv)
        ImageView topicUrl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the row's image for the shared-element transition and the extras for the detail
     * screen.
     */
    public class TopicClickListener implements View.OnClickListener {

        ImageView imageView;
        Bundle extras;

        public TopicClickListener(ImageView header, Bundle bundle) {
            imageView = header;
            extras = bundle;
        }

        @Override
        public void onClick(View v) {
            // Pairs the row image with the transition name from resources, so the detail screen
            // can animate it into place.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) imageView, context.getResources().getString(R.string.transitions_name1)));
            Intent intent = new Intent(context, TopicDetailActivity.class);
            intent.putExtras(extras);
            // startActivity with an options bundle exists only from API 16. Older versions start
            // the activity without the transition.
            if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, options.toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }
}
