/*
 * Finds the toolbar and home title views in the given source by resource id, casts each to its
 * field's type and assigns it to the activity; unbind sets both fields back to null so the
 * activity stops holding those views.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class MyMemberCenterActivity$$ViewBinder<T extends MyMemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvHomeTitle = null;
  }
}
