/*
 * Shows a list of replies, one line per Comment built from its userName and content. setData swaps
 * in the caller's list by reference and redraws the rows. getCount treats a null list as having no
 * rows.
 */
package com.galvovex.jingmen.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.comment.bean.Comment;

import java.util.ArrayList;

/**
 * The replies under a comment, one line each: "name: text".
 */
public class ReplyCommentAdapter extends BaseAdapter {
    private ArrayList<Comment> data = new ArrayList<Comment>();

    public void setData(ArrayList<Comment> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the parent's context, since the adapter keeps no context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_comment_item, parent, false);
        }
        Comment reply = data.get(position);
        ((TextView) convertView.findViewById(R.id.reply_comment_text)).setText(reply.userName + ": " + reply.content);
        return convertView;
    }
}
