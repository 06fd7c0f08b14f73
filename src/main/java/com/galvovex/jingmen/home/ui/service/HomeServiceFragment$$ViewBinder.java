/*
 * Wires HomeServiceFragment's four view fields to the views with matching IDs in source, and sends
 * clicks on the error layout to the fragment's onClick through a debouncing listener. bind needs
 * the fragment's layout to exist; unbind clears the same four fields so the fragment no longer
 * holds the views.
 */
package com.galvovex.jingmen.home.ui.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment$$ViewBinder<T extends com.galvovex.jingmen.home.ui.service.HomeServiceFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if the ID is absent, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ww_home_service, "field 'wwHomeService'");
    target.wwHomeService = finder.castView(view, R.id.ww_home_service, "field 'wwHomeService'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // The click listener goes on the same view that was just bound to layoutError.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
  }

  @Override public void unbind(T target) {
    target.wwHomeService = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
  }
}
