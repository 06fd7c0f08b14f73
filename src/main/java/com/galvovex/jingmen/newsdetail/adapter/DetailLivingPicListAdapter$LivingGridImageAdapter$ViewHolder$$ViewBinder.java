/*
 * ButterKnife binder for the cell holder of the inner picture-grid adapter. bind finds both image
 * views by id in the inflated cell and stores them on the holder, and unbind sets those two fields
 * back to null.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder<T extends DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the cell layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
    target.rowGridviewImageview = finder.castView(view, R.id.row_gridview_imageview, "field 'rowGridviewImageview'");
    view = finder.findRequiredView(source, R.id.row_video, "field 'rowVideo'");
    target.rowVideo = finder.castView(view, R.id.row_video, "field 'rowVideo'");
  }

  @Override public void unbind(T target) {
    target.rowGridviewImageview = null;
    target.rowVideo = null;
  }
}
