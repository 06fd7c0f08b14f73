/*
 * Binds the two image fields of a TopicDiscussCommitImagesAdapter.ViewHolder to their ids in the
 * source view, and nulls them on unbind. findRequiredView fails if either id is missing from the
 * row, and castView checks that each view is an ImageView.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class TopicDiscussCommitImagesAdapter$ViewHolder$$ViewBinder<T extends TopicDiscussCommitImagesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'");
    target.imgTopicDicussImage = finder.<ImageView>castView(view, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'");
    target.imgTopicDicussImageClose = finder.<ImageView>castView(view, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'");
  }

  @Override public void unbind(T target) {
    target.imgTopicDicussImage = null;
    target.imgTopicDicussImageClose = null;
  }
}
