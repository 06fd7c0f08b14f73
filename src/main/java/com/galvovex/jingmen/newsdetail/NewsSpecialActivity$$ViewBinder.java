/*
 * Connects the special-topic activity's fields to views in its layout, and the back and share
 * images to its click handler. Each id is looked up as a required view, cast, and stored on the
 * target. The back and share images also get debouncing listeners that forward to target.onClick.
 * unbind clears the same four fields so the activity stops holding those views.
 */
package com.galvovex.jingmen.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class NewsSpecialActivity$$ViewBinder<T extends com.galvovex.jingmen.newsdetail.NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_special, "field 'lvSpecial'");
    target.lvSpecial = finder.castView(view, R.id.lv_special, "field 'lvSpecial'");
    view = finder.findRequiredView(source, R.id.progress_avi, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.progress_avi, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
    target.imgSpecialShare = finder.castView(view, R.id.img_special_share, "field 'imgSpecialShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lvSpecial = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
  }
}
