/*
 * Shows one discussion's comments through a single ListView adapter. The caller passes the
 * comments with the hot ones first and hotCount saying how many, and getView puts a section label
 * on the first hot row and on the first new row. setData replaces the list, appendData adds pages
 * and setConfig supplies the topic word; each ends with notifyDataSetChanged so the list redraws.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.jingmen.util.DateUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments under a discussion: the first hotCount rows are the hot comments, the rest the
 * newest; each row shows the writer, time, text and the comment it answers. A tap on a row's
 * "reply" hands the comment to the OnItemClickListener (to answer it).
 */
public class DetailTopicDiscussCommentListAdapter extends BaseAdapter {

    /**
     * Receives the tapped row's NewsComment.ListEntity, typed as Object.
     */
    public interface OnItemClickListener {
        void onItemClick(Object bean);
    }

    private final Context context;
    private ArrayList<NewsComment.ListEntity> comments;
    /**
     * Number of leading rows that are hot comments; the row at this index starts the newest
     * comments.
     */
    private int hotCount;
    private final OnItemClickListener listener;
    private TopicDetailMainInfoResponse.ConfigEntity config;

    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCount,
                                                OnItemClickListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.comments = comments != null ? comments : new ArrayList<NewsComment.ListEntity>();
        this.hotCount = hotCount;
        this.listener = listener;
    }

    /** The topic's words (the hot comments are headed by its topic word when it has one). */
    public void setConfig(TopicDetailMainInfoResponse.ConfigEntity config) {
        this.config = config;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<NewsComment.ListEntity> comments, int hotCount) {
        this.comments = comments;
        this.hotCount = hotCount;
        notifyDataSetChanged();
    }

    /** Adds a further page (rows the shown list already holds are not added twice). */
    public void appendData(List<NewsComment.ListEntity> more) {
        if (more != null) {
            for (NewsComment.ListEntity comment : more) {
                // New comments always go after the existing ones, past the hot/new boundary, so
                // hotCount stays valid.
                if (!comments.contains(comment)) {
                    comments.add(comment);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not comment ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old visibility, so each branch below sets it both ways.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
        }
        final NewsComment.ListEntity item = comments.get(position);
        TextView label = (TextView) convertView.findViewById(R.id.comment_item_label);
        // With hotCount 3, row 0 gets the hot label and row 3 the new label; with hotCount 0 the
        // first test fails and row 0 matches position == hotCount, so it gets the new label.
        if (position == 0 && hotCount > 0) {
            String hot = context.getString(R.string.comment_hot_label);
            // With a topic word, the label is that word followed by the hot string; with no config
            // or an empty word, only the hot string is shown.
            label.setText(config != null && !StringUtils.isEmpty(config.getTopic()) ? config.getTopic() + hot : hot);
            label.setVisibility(View.VISIBLE);
        } else if (position == hotCount) {
            label.setText(R.string.comment_new_label);
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(UrlUtil.decode(item.getUserName()));
        ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(
                StringUtils.isEmpty(item.getCreateTime()) ? "" : DateUtil.formatDate(item.getCreateTime()));
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(item.getContent());
        TextView parentView = (TextView) convertView.findViewById(R.id.comment_item_parent);
        // The answered comment is shown only when the comment has a positive parent id and
        // non-empty parent content.
        if (item.getParentID() > 0 && !StringUtils.isEmpty(item.getParentContent())) {
            parentView.setText(UrlUtil.decode(item.getParentUserName()) + ": " + item.getParentContent());
            parentView.setVisibility(View.VISIBLE);
        } else {
            parentView.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, because a recycled row must reply to its current
        // comment, not to the one it showed before.
        convertView.findViewById(R.id.comment_item_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        return convertView;
    }
}
