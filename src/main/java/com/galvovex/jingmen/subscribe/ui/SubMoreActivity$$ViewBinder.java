/*
 * Fills the view fields of a SubMoreActivity from a view source and later clears them. bind looks
 * up each required id, casts the view into the matching field, and hooks the three search views to
 * the activity's onClick. unbind nulls the same twelve fields so the activity no longer holds its
 * views. bind must run before any of these fields are read.
 */
package com.galvovex.jingmen.subscribe.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class SubMoreActivity$$ViewBinder<T extends SubMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so a missing id can be
    // reported against them. findRequiredView fails rather than returning null when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = finder.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'");
    // The debouncing listener suppresses rapid repeat clicks before they reach onClick. onClick
    // also runs its own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three search views forward to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = finder.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = finder.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound as fields only, with no click handling attached.
    view = finder.findRequiredView(source, R.id.sub_more_lv, "field 'subMoreLv'");
    target.subMoreLv = finder.castView(view, R.id.sub_more_lv, "field 'subMoreLv'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'");
    target.subMoreSortLay = finder.castView(view, R.id.sub_more_sort_lay, "field 'subMoreSortLay'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'");
    target.subSortLeftLay = finder.castView(view, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'");
    target.subSortLeftSv = finder.castView(view, R.id.sub_more_sort_sv, "field 'subSortLeftSv'");
    view = finder.findRequiredView(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'");
    target.subSortRightVp = finder.castView(view, R.id.sub_more_sort_vp, "field 'subSortRightVp'");
    view = finder.findRequiredView(source, R.id.sub_error_lay, "field 'subErrorLay'");
    target.subErrorLay = finder.castView(view, R.id.sub_error_lay, "field 'subErrorLay'");
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.sub_error_tv, "field 'subErrorTv'");
    target.subErrorTv = finder.castView(view, R.id.sub_error_tv, "field 'subErrorTv'");
    view = finder.findRequiredView(source, R.id.loading_bar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loading_bar, "field 'loadingBar'");
  }

  /**
   * Clears every field set in bind. Any use of these views after unbind finds null.
   */
  @Override public void unbind(T target) {
    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;
  }
}
