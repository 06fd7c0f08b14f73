/*
 * Wires each field of a TopicColumnListAdapter.ViewHolder to the view with the matching id inside
 * the row passed as source, and clears those fields again on unbind. bind looks each id up with
 * findRequiredView, which fails when the view is absent, and then casts it to the field's declared
 * type. unbind nulls the same seven fields so the holder stops referencing the row's views.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.view.RatioFrameLayout;

public class TopicColumnListAdapter$ViewHolder$$ViewBinder<T extends TopicColumnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    target.topicGZtv = finder.<TextView>castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    target.topicCYtv = finder.<TextView>castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    view = finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    target.topicGZbtn = finder.<TextView>castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'");
    target.topictitle = finder.<TextView>castView(view, R.id.topic_item_tv_title, "field 'topictitle'");
    view = finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'");
    target.topicUrl = finder.<ImageView>castView(view, R.id.topic_item_iv, "field 'topicUrl'");
    view = finder.findRequiredView(source, R.id.topic_item_rfl, "field 'topicFramLayout'");
    target.topicFramLayout = finder.<RatioFrameLayout>castView(view, R.id.topic_item_rfl, "field 'topicFramLayout'");
    // topicView is declared as a plain View, so the found view is stored without a castView check.
    view = finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
    target.topicView = view;
  }

  @Override public void unbind(T target) {
    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicFramLayout = null;
    target.topicView = null;
  }
}
