/*
 * Generated view binding for the single-list service screen: it looks up three views by resource
 * id, casts each to its field's type and stores it on the activity, and clears those fields again
 * on unbind.
 */
package com.galvovex.jingmen.home.ui.service;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceNewsListActivity$$ViewBinder<T extends HomeServiceNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is not in the inflated
    // layout; the quoted field name is used in that failure message.
    view = finder.findRequiredView(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'");
    target.lvHomeServiceNewlist = finder.castView(view, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
  }

  @Override public void unbind(T target) {
    target.lvHomeServiceNewlist = null;
    target.contentInitProgressbar = null;
    target.tvHomeTitle = null;
  }
}
