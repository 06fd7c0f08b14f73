/*
 * Connects DealForgetPWActivity's annotated fields to the views of its inflated layout, and sends
 * clicks on the submit button to the activity's onClick. bind finds each id through the finder,
 * casts the view to the field's type and stores it on the target. unbind clears the same four
 * fields so the activity no longer holds its views.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.TypefaceButton;
import com.galvovex.jingmen.widget.TypefaceEditText;

public class DealForgetPWActivity$$ViewBinder<T extends DealForgetPWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.forgetpw_password, "field 'forgetpwPassword'");
    target.forgetpwPassword = finder.castView(view, R.id.forgetpw_password, "field 'forgetpwPassword'");
    view = finder.findRequiredView(source, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    target.forgetpwTwoPassword = finder.castView(view, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    // The description names both the field and the click method, so an error about a missing view
    // reports both uses. findRequiredView throws instead of returning null.
    view = finder.findRequiredView(source, R.id.forgetpwBtn, "field 'forgetpwBtn' and method 'onClick'");
    target.forgetpwBtn = finder.castView(view, R.id.forgetpwBtn, "field 'forgetpwBtn'");
    // Clicks go through a debouncing listener, so a rapid second tap is dropped instead of
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.forgetpwPassword = null;
    target.forgetpwTwoPassword = null;
    target.forgetpwBtn = null;
  }
}
