/*
 * ButterKnife binder for CommentActivity. bind looks up four views in source, stores them in the
 * activity's fields, and routes clicks on the back and comment buttons to target.onClick. unbind
 * clears those fields again.
 */
package com.galvovex.jingmen.comment.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent. The quoted description names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener filters repeat clicks that arrive in quick succession before
    // delegating to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    target.imgBtnComment = finder.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    // Kept as a plain View, so no cast is needed.
    target.vCommentContent = view;
  }

  /**
   * Nulling the fields stops the activity from holding view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgBtnComment = null;
    target.vCommentContent = null;
  }
}
