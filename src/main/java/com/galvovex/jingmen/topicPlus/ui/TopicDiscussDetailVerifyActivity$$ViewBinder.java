/*
 * Wires the discussion detail screen's views to its fields. For each required view id it looks the
 * view up in the source, casts it to the field's type and stores it on the target activity. The
 * change button and the single image view also get a debouncing click listener that forwards to
 * the target's onClick. bind must run before the activity touches any bound field, and unbind
 * clears the same nine fields afterwards.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.MyGridView;

public class TopicDiscussDetailVerifyActivity$$ViewBinder<T extends TopicDiscussDetailVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error text if the id is missing from the layout.
    // Because this id also backs onClick, the listener below is attached to this same view object.
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
    target.detailChangeTv = finder.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'");
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, so a quick double tap on the change button opens only one edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
    target.detailStateIv = finder.castView(view, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
    target.detailStateTv = finder.castView(view, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
    target.detailTitleTv = finder.castView(view, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
    target.detailContentTv = finder.castView(view, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = finder.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'");
    // The image view shares the activity's single onClick, which tells the two sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
    target.detailUrlGv = finder.castView(view, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
    target.detailTimeTv = finder.castView(view, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
    view = finder.findRequiredView(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
    target.detailReasonTv = finder.castView(view, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so the target keeps no view references after
    // teardown; listeners stay on the views themselves.
    target.detailChangeTv = null;
    target.detailStateIv = null;
    target.detailStateTv = null;
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailUrlIv = null;
    target.detailUrlGv = null;
    target.detailTimeTv = null;
    target.detailReasonTv = null;
  }
}
