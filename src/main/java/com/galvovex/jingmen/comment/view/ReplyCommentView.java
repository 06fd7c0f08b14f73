/*
 * Layout that shows replies to a comment in a NonScrollListView through a ReplyCommentAdapter.
 * setReplyData keeps the given list and passes it to the adapter.
 */
package com.galvovex.jingmen.comment.view;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.comment.adapter.ReplyCommentAdapter;
import com.galvovex.jingmen.comment.bean.Comment;
import com.galvovex.jingmen.view.NonScrollListView;

import java.util.ArrayList;

public class ReplyCommentView extends LinearLayout {
    @Bind(R.id.reply_comment_list)
    NonScrollListView replyCommentList;
    private ReplyCommentAdapter adapter;
    private ArrayList<Comment> replyData;

    /**
     * The same list reference is stored here and handed to the adapter's setData.
     */
    public void setReplyData(ArrayList<Comment> replyData) {
        this.replyData = replyData;
        adapter.setData(replyData);
    }

    protected ReplyCommentView() {
        super(null);
    }
}
