/*
 * Binds the splash layout's views into SplashActivity's fields and sends clicks on three of them
 * to the activity's onClick. bind looks up each id through the ButterKnife Finder as a required
 * view, casts it to the field's type and assigns it. unbind clears the same eight fields so the
 * activity stops holding its views.
 */
package com.galvovex.jingmen.welcome.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif'");
    target.ivSpashGif = finder.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'");
    view = finder.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = finder.castView(view, R.id.ivSpash, "field 'ivSpash'");
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // double tap on the splash image calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vdoViSpash, "field 'vdoViSpash'");
    target.vdoViSpash = finder.castView(view, R.id.vdoViSpash, "field 'vdoViSpash'");
    view = finder.findRequiredView(source, R.id.flSplashWebview, "field 'flSplashWebview'");
    target.flSplashWebview = finder.castView(view, R.id.flSplashWebview, "field 'flSplashWebview'");
    view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = finder.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The error layout, the skip button and the splash image all share one onClick, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.ivSpashGif = null;
    target.ivSpash = null;
    target.vdoViSpash = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutContent = null;
  }
}
