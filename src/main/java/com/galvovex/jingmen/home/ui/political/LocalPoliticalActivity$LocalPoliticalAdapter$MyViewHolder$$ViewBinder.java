/*
 * Fills a grid cell holder's image and title fields from the cell view passed as source, and nulls
 * them on unbind; LocalPoliticalActivity's adapter reaches this through ButterKnife.bind in
 * MyViewHolder's constructor.
 */
package com.galvovex.jingmen.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder$$ViewBinder<T extends LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Both ids must exist in the inflated cell layout, because findRequiredView fails on a missing
    // view rather than returning null.
    target.homePoliticalGriditemImage = (ImageView) finder.castView((View) finder.findRequiredView(source,
        R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'"),
        R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'");
    target.homePoliticalGriditemTitle = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source,
        R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'"),
        R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears the cell views so the holder no longer references them.
    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
