/*
 * Implements ButterKnife's ViewBinder for the no-picture row holder. bind looks up seven views by
 * id inside the source view and assigns each one, cast to the field's type, to the holder. unbind
 * nulls them again. ButterKnife.bind in the holder's constructor is what reaches this binder.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.galvovex.jingmen.widget.autoLinkTextView.AutoLinkTextView;

public class DetailLivingListAdapter$ViewNoPicHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewNoPicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup id and the cast id must match. A missing view or a view of the wrong type raises an
   * error naming the quoted field, so the no-picture layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.living_list_item_head, "field 'livingListItemHead'");
    target.livingListItemHead = finder.castView(view, R.id.living_list_item_head, "field 'livingListItemHead'");
    view = finder.findRequiredView(source, R.id.living_list_item_name, "field 'livingListItemName'");
    target.livingListItemName = finder.castView(view, R.id.living_list_item_name, "field 'livingListItemName'");
    view = finder.findRequiredView(source, R.id.living_list_item_time, "field 'livingListItemTime'");
    target.livingListItemTime = finder.castView(view, R.id.living_list_item_time, "field 'livingListItemTime'");
    view = finder.findRequiredView(source, R.id.living_list_item_content, "field 'livingListItemContent'");
    target.livingListItemContent = finder.castView(view, R.id.living_list_item_content, "field 'livingListItemContent'");
    view = finder.findRequiredView(source, R.id.living_list_item_video, "field 'livingListItemVideo'");
    target.livingListItemVideo = finder.castView(view, R.id.living_list_item_video, "field 'livingListItemVideo'");
    view = finder.findRequiredView(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    target.flLivingListItemVideo = finder.castView(view, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'");
    // noPicIv is the badge view that getView fills with a rounded drawable in the theme colour.
    view = finder.findRequiredView(source, R.id.living_list_item_no_pic_iv, "field 'noPicIv'");
    target.noPicIv = finder.castView(view, R.id.living_list_item_no_pic_iv, "field 'noPicIv'");
  }

  /**
   * Nulls the same seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.noPicIv = null;
  }
}
