/*
 * ButterKnife binder for ReplyCommentView. bind finds the required reply_comment_list view and
 * casts it into replyCommentList, and unbind sets that field back to null.
 */
package com.galvovex.jingmen.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class ReplyCommentView$$ViewBinder<T extends ReplyCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply_comment_list, "field 'replyCommentList'");
    target.replyCommentList = finder.castView(view, R.id.reply_comment_list, "field 'replyCommentList'");
  }

  @Override public void unbind(T target) {
    target.replyCommentList = null;
  }
}
