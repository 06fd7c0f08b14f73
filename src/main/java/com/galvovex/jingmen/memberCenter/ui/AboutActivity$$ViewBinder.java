/*
 * Wires AboutActivity's toolbar, web-view container and loading indicator from the layout into its
 * fields by id, and clears them again on unbind.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist under its id; findRequiredView fails with the quoted field name in its
   * message when it is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs'");
    target.flAboutUs = finder.castView(view, R.id.fl_about_us, "field 'flAboutUs'");
    view = finder.findRequiredView(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.flAboutUs = null;
    target.avLoadingIndicatorView = null;
  }
}
