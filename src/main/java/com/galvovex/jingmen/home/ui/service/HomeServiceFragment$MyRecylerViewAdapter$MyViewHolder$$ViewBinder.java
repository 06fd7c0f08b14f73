/*
 * Fills a grid item holder's image and title fields from views found by ID in source, and clears
 * both fields in unbind. MyViewHolder's constructor reaches this through ButterKnife.bind, so each
 * inflated item view must contain both IDs or binding fails.
 */
package com.galvovex.jingmen.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder$$ViewBinder<T extends com.galvovex.jingmen.home.ui.service.HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view reference is reused for each lookup; only the cast fields keep the results.
    view = finder.findRequiredView(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    target.homeServiceGriditemImage = finder.castView(view, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'");
    view = finder.findRequiredView(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
    target.homeServiceGriditemTitle = finder.castView(view, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'");
  }

  @Override public void unbind(T target) {
    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
  }
}
