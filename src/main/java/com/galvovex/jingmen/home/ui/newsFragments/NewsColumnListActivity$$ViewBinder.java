/*
 * Wires the back-arrow ImageView of NewsColumnListActivity: it finds the view by id, stores it in
 * the target's field and sends its clicks through a debouncing listener to target.onClick. unbind
 * clears that field again.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewsColumnListActivity$$ViewBinder<T extends NewsColumnListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = finder.findRequiredView(source, 2131296860, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131296860, "field 'imgLeftNavagationBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
  }
}
