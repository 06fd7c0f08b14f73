/*
 * Binds the grid and the loading indicator of LocalPoliticalActivity to views found by id in the
 * given source, and clears both fields again on unbind.
 */
package com.galvovex.jingmen.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalPoliticalActivity$$ViewBinder<T extends LocalPoliticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView makes a layout without this id fail at bind time instead of leaving a null
    // field; castView then casts the view to the field's type.
    target.gvHomeLocalPolitical = (GridView) finder.castView((View) finder.findRequiredView(source,
        R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'"), R.id.gv_home_local_political,
        "field 'gvHomeLocalPolitical'");
    target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source,
        R.id.avloadingprogressbar, "field 'avloadingprogressbar'"), R.id.avloadingprogressbar,
        "field 'avloadingprogressbar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping both references means the activity no longer holds its views after unbinding.
    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
