/*
 * Connects the list fragment's view fields to the views found by resource id. It also puts a
 * debounced click handler on the error layout that forwards to the fragment's onClick. unbind
 * clears the same fields again, so the fragment keeps no references to views after its view is
 * gone.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class  TopicPlusColumnListFragment$$ViewBinder<T extends com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_list_fragment, "field 'topicListFragment'");
    target.topicListFragment = finder.castView(view, R.id.topic_list_fragment, "field 'topicListFragment'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    // The error layout is both a field and a click source, so its lookup message names both; any
    // of these lookups fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick reaches the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_error, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.img_error, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
  }

  /**
   * Nulls each field set in bind, so the fragment does not hold detached views between view
   * lifecycles.
   */
  @Override public void unbind(T target) {
    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
