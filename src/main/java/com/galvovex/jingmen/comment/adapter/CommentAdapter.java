/*
 * Feeds a ListView from one list of comment entries in which the hot ones come first, with
 * hotCount as the boundary between the two groups. getView reuses recycled rows, so it sets every
 * view it touches on each call, including the label and the quoted parent. The list is held by
 * reference, so changes to the caller's list appear once the adapter is notified. A null
 * replyListener makes taps on reply do nothing.
 */
package com.galvovex.jingmen.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.UrlUtil;

import java.util.ArrayList;

/**
 * The rows of a comment list: the first hotCount rows are the hot comments (the first of them under the
 * label "hot comments"), the rest the newest (the first under "latest comments"). Each row shows the
 * writer, time, text and the comment it answers; a tap on "reply" hands the row to the ReplyListener.
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Gets the tapped row's NewsComment.ListEntity, typed as Object.
     */
    public interface ReplyListener {
        void onReply(Object item);
    }

    private final Context context;
    private final ArrayList<NewsComment.ListEntity> comments;
    /**
     * This is the number of leading rows that are hot comments; 0 means every row is a newest
     * comment.
     */
    private final int hotCount;
    private final ReplyListener replyListener;

    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCount, ReplyListener replyListener) {
        this.context = context;
        this.comments = comments;
        this.hotCount = hotCount;
        this.replyListener = replyListener;
    }

    /** The list under a video: the same rows. */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> comments, int hotCount, ReplyListener replyListener, boolean videoMode) {
        this(context, comments, hotCount, replyListener);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
        }
        final NewsComment.ListEntity item = comments.get(position);
        TextView label = (TextView) convertView.findViewById(R.id.comment_item_label);
        // Worked example with hotCount 3: row 0 gets the hot label, rows 1 and 2 get none, and row
        // 3 gets the latest label. With hotCount 0 the first test fails and row 0 matches the
        // second, so it shows the latest label. When hotCount is at least the row count, no row
        // gets the latest label.
        if (position == 0 && hotCount > 0) {
            label.setText(R.string.comment_hot_label);
            label.setVisibility(View.VISIBLE);
        } else if (position == hotCount) {
            label.setText(R.string.comment_new_label);
            label.setVisibility(View.VISIBLE);
        } else {
            // Hiding the label is needed because a recycled row may still show one from its
            // earlier position.
            label.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(UrlUtil.decode(item.getUserName()));
        ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(item.getCreateTime());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(item.getContent());
        TextView parentView = (TextView) convertView.findViewById(R.id.comment_item_parent);
        // A quoted parent needs both a positive parentID and non-empty parent text; otherwise the
        // line is hidden, clearing what a recycled row showed.
        if (item.getParentID() > 0 && !StringUtils.isEmpty(item.getParentContent())) {
            parentView.setText(UrlUtil.decode(item.getParentUserName()) + ": " + item.getParentContent());
            parentView.setVisibility(View.VISIBLE);
        } else {
            parentView.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind so that it captures this row's item; otherwise a
        // recycled view would reply to the comment it showed before.
        convertView.findViewById(R.id.comment_item_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyListener != null) {
                    replyListener.onReply(item);
                }
            }
        });
        return convertView;
    }
}
