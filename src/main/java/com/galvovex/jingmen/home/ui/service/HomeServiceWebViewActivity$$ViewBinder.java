/*
 * Binds the activity's close button, web frame, loading indicator, error layout and error image to
 * its fields by view id, and routes taps on the close button and the error layout to the
 * activity's onClick. The activity calls bind after its layout is inflated, and unbind clears the
 * same fields when it is done with them.
 */
package com.galvovex.jingmen.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceWebViewActivity$$ViewBinder<T extends HomeServiceWebViewActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the description string is used in that
    // error. castView then stores the view in the field, and the same view gets a debouncing
    // listener that forwards to target.onClick.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flHomeWebviewActivity = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'"), R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
    target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.pb_load_data_detail, "field 'contentInitProgressbar'"), R.id.pb_load_data_detail, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_no_content_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_no_content_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = finder.castView(finder.findRequiredView(source, R.id.iv_base_nocontent_all, "field 'errorIv'"), R.id.iv_base_nocontent_all, "field 'errorIv'");
  }

  /**
   * Clears every field bind set, so the target keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
  }
}
