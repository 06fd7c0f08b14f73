/*
 * Binds a grid cell holder's two image views to the views with matching ids inside the cell
 * layout, and nulls both fields on unbind. findRequiredView fails when an id is absent, so the
 * cell layout must contain both ids.
 */
package com.galvovex.jingmen.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder$$ViewBinder<T extends DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
