/*
 * Looks up the single text view in a sub-column grid item layout, stores it on the ViewHolder, and
 * clears that reference again on unbind.
 */
package com.galvovex.jingmen.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder$$ViewBinder<T extends com.galvovex.jingmen.newsdetail.NewsSpecialActivity.SpecialSubColumnAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
    target.spSubColumnGvItem = finder.castView(view, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'");
  }

  @Override public void unbind(T target) {
    target.spSubColumnGvItem = null;
  }
}
