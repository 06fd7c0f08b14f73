/*
 * Binds HomeActivity's views by resource ID in bind and clears the same fields in unbind through
 * ButterKnife's Finder. Every lookup uses findRequiredView, so a layout missing any listed ID
 * throws at bind time instead of leaving a null field. Fields typed as View are assigned directly.
 * The rest go through castView, which checks the view against the field's declared type. The error
 * layout, the message icon and the score-rank icon forward clicks to the target's single onClick
 * through DebouncingOnClickListener, which drops rapid repeated taps.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class HomeActivity$$ViewBinder<T extends com.galvovex.jingmen.home.ui.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only its latest value is ever read.
    View view;
    view = finder.findRequiredView(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    target.rl_home_bottom_navigation_bottom = finder.castView(view, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    target.llHomeBottomNavigationBottom = finder.castView(view, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // All three listeners call the same onClick, so that method can tell the views apart only by
    // v.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    target.layout_toolbar_container = finder.castView(view, R.id.layout_toolbar_container, "field 'layout_toolbar_container'");
    view = finder.findRequiredView(source, R.id.container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    // Plain View fields need no cast, so any view type at this ID is accepted.
    target.popViewSubScribe = view;
    view = finder.findRequiredView(source, R.id.my_category_v, "field 'vCateGory'");
    target.vCateGory = view;
    view = finder.findRequiredView(source, R.id.more_category_v, "field 'vCateGoryMore'");
    target.vCateGoryMore = view;
    view = finder.findRequiredView(source, R.id.tv_column_complete, "field 'tvColumnComplete'");
    target.tvColumnComplete = finder.castView(view, R.id.tv_column_complete, "field 'tvColumnComplete'");
    view = finder.findRequiredView(source, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    target.customGridviewAbove = finder.castView(view, R.id.custom_gridview_above, "field 'customGridviewAbove'");
    view = finder.findRequiredView(source, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    target.customGridviewUnder = finder.castView(view, R.id.custom_gridview_under, "field 'customGridviewUnder'");
    view = finder.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = finder.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.home_top_tb, "field 'homeToolbar'");
    target.homeToolbar = finder.castView(view, R.id.home_top_tb, "field 'homeToolbar'");
    view = finder.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.bottom_splite_line = view;
    // Looked up only to attach the click handler; no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.img_score_rank, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears all fifteen bound fields so the activity stops holding its views; the click listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.llHomeBottomNavigationBottom = null;
    target.layoutError = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.popViewSubScribe = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
    target.tvColumnComplete = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.imgWxHomeMsg = null;
    target.homeToolbar = null;
    target.bottom_splite_line = null;
  }
}
