/*
 * Binds the detail activity's fragment container to the view with that id in the given source and
 * clears the reference again on unbind.
 */
package com.galvovex.jingmen.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class LocalPoliticalDetailActivity$$ViewBinder<T extends LocalPoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView makes a layout missing the container id fail at bind time.
    target.flLocalPoliticalDetailContaner = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'"),
        R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
  }

  @Override
  public void unbind(T target) {
    target.flLocalPoliticalDetailContaner = null;
  }
}
