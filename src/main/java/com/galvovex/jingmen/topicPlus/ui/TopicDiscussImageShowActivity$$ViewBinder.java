/*
 * Binds the image viewer's container, pager and position label by looking up each required id in
 * the source, casting it and storing it on the target activity. No listeners are attached here,
 * because the activity registers itself for page changes. unbind nulls the same three fields so
 * the activity drops its view references.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class TopicDiscussImageShowActivity$$ViewBinder<T extends TopicDiscussImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
    target.flTopicDiscussImageshowContainer = finder.castView(view, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'");
    view = finder.findRequiredView(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
    target.vpTopicDiscussImageshow = finder.castView(view, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
    target.tvTopicDiscussImageShowCurrent = finder.castView(view, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'");
  }

  @Override
  public void unbind(T target) {
    target.flTopicDiscussImageshowContainer = null;
    target.vpTopicDiscussImageshow = null;
    target.tvTopicDiscussImageShowCurrent = null;
  }
}
