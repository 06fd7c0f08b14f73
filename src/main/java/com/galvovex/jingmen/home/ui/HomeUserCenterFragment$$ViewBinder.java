/*
 * Looks up the view with id lvLeft in the source, casts it and stores it in the fragment's
 * myListView field; findRequiredView fails when that view is missing, and unbind clears the field
 * again.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

@SuppressWarnings("unchecked")
public class HomeUserCenterFragment$$ViewBinder<T extends HomeUserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvLeft, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.lvLeft, "field 'myListView'");
  }

  @Override
  public void unbind(T target) {
    target.myListView = null;
  }
}
