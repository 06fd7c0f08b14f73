/*
 * Implements ButterKnife's ViewBinder for the multi-picture row holder. ButterKnife.bind in the
 * holder's constructor finds this binder by class name and calls bind, which looks up each of
 * eight views by id inside the source view. It casts each view to the holder field's declared type
 * and assigns it. unbind nulls the same eight fields. Binding therefore happens once per inflated
 * row, and the holder keeps those references while the list recycles the row.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;
import com.galvovex.jingmen.widget.autoLinkTextView.AutoLinkTextView;

public class DetailLivingListAdapter$ViewGridHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewGridHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and its cast must name the same id. The quoted string only labels the field in the
   * error thrown when a view is missing or has the wrong type, so a layout that lacks any of these
   * ids fails here at bind time.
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
    // This grid view receives a fresh per-row image adapter each time the list adapter binds the
    // row.
    view = finder.findRequiredView(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
    target.livingListItemCommentGridview = finder.castView(view, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
    view = finder.findRequiredView(source, R.id.living_list_item_grid_iv, "field 'gridIv'");
    target.gridIv = finder.castView(view, R.id.living_list_item_grid_iv, "field 'gridIv'");
  }

  /**
   * Clears every field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
    target.gridIv = null;
  }
}
