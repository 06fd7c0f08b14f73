/*
 * Implements ButterKnife's ViewBinder for the two-picture row holder. bind finds nine views by id
 * inside the source view, namely the shared header, text and video views, the two picture views
 * and the badge image. It assigns each one, cast to its field's type, to the holder. unbind nulls
 * the same nine fields.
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

public class DetailLivingListAdapter$ViewTwoPicsHolder$$ViewBinder<T extends DetailLivingListAdapter.ViewTwoPicsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id appears twice per field, once to find the view and once to cast it. A layout missing
   * any id, or holding a view of an incompatible type, fails here with the quoted field name.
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
    // livingListItemPic1 and livingListItemPic2 receive the first and second attachment pictures.
    // getView also gives them gallery clicks starting at index 0 and 1.
    view = finder.findRequiredView(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    target.livingListItemPic1 = finder.castView(view, R.id.living_list_item_pic1, "field 'livingListItemPic1'");
    view = finder.findRequiredView(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'");
    target.livingListItemPic2 = finder.castView(view, R.id.living_list_item_pic2, "field 'livingListItemPic2'");
    view = finder.findRequiredView(source, R.id.living_list_item_2pic_iv, "field 'twoPicIv'");
    target.twoPicIv = finder.castView(view, R.id.living_list_item_2pic_iv, "field 'twoPicIv'");
  }

  /**
   * Clears the nine fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
    target.livingListItemPic2 = null;
    target.twoPicIv = null;
  }
}
