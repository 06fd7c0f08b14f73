/*
 * Fills the seven view fields of the holder used for rows with three or more pictures, and clears
 * them again on unbind. ButterKnife.bind, called in the holder's constructor in
 * DetailLivingPicListAdapter, finds this binder by the holder's class name and passes the row view
 * as source. Each field is looked up by resource id and then cast to the field's declared type, so
 * the grid row layout must contain every id listed here with a matching view class.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class DetailLivingPicListAdapter$ViewGridHolder$$ViewBinder<T extends DetailLivingPicListAdapter.ViewGridHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the found view is not of
    // the field's type. The quoted string names the field in either error message.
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
    view = finder.findRequiredView(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
    target.livingListItemCommentGridview = finder.castView(view, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views; the holder only binds in
   * its constructor, so nothing fills them again afterwards.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
  }
}
