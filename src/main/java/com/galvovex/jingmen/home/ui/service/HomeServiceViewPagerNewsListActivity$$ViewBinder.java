/*
 * Generated binding that assigns the eight annotated views of the pager activity from the layout
 * by id and nulls them all on unbind.
 */
package com.galvovex.jingmen.home.ui.service;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceViewPagerNewsListActivity$$ViewBinder<T extends HomeServiceViewPagerNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, with the quoted field name in its message, if the id is not in the
    // inflated layout, so every one of these ids must exist.
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    // The bottom line is declared as a plain View, so it is assigned without a cast; the other
    // views are cast to their declared field types by castView.
    target.viewToolbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    target.flNewsNiceTabContaner = finder.castView(view, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.vp_service_news, "field 'vpServiceNews'");
    target.vpServiceNews = finder.castView(view, R.id.vp_service_news, "field 'vpServiceNews'");
    // The tab strip bound here is later attached to the ViewPager bound just above it.
    view = finder.findRequiredView(source, R.id.main_slideLayout, "field 'mainSlideLayout'");
    target.mainSlideLayout = finder.castView(view, R.id.main_slideLayout, "field 'mainSlideLayout'");
  }

  /**
   * Clears the same eight fields that bind sets; a field added to one method must also be added to
   * the other.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
  }
}
