/*
 * Binds CountryCodeChoiceActivity's toolbar, country list, current-code label and side index bar
 * from the layout into its fields by id, and clears them on unbind.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class CountryCodeChoiceActivity$$ViewBinder<T extends CountryCodeChoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, naming the field in its message;
   * castView converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_country_code, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_country_code, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
    target.tvCurrentCountryCode = finder.castView(view, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'");
    view = finder.findRequiredView(source, R.id.zsidebar_country_code, "field 'mZSideBar'");
    target.mZSideBar = finder.castView(view, R.id.zsidebar_country_code, "field 'mZSideBar'");
  }

  /**
   * All four bound fields are set back to null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mRecyclerView = null;
    target.tvCurrentCountryCode = null;
    target.mZSideBar = null;
  }
}
