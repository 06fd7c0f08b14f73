/*
 * Binds HomeYouZanWebViewActivity's container and loading spinner to its fields and routes the
 * back image's taps to onClick. The back image gets only a listener and no field, so unbind nulls
 * just the two bound fields.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class HomeYouZanWebViewActivity$$ViewBinder<T extends com.galvovex.jingmen.home.ui.HomeYouZanWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    target.flLeftYouzan = finder.castView(view, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    // The description names only the method, since the view is looked up for its listener alone; a
    // missing id still fails bind.
    view = finder.findRequiredView(source, R.id.imgLeftNavagationBack, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.flLeftYouzan = null;
    target.avloadingprogressbar = null;
  }
}
