/*
 * ButterKnife binder for AskBarPlusColumnListFragment. bind looks up each required view in source
 * by id and casts it into the matching fragment field. findRequiredView throws when an id is
 * absent from the layout. It also attaches a debounced click listener to the error layout that
 * forwards to the fragment's onClick. unbind nulls the same five fields, so the fragment must not
 * touch them after unbinding.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class AskBarPlusColumnListFragment$$ViewBinder<T extends AskBarPlusColumnListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.askbarListFragment = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.askbar_list_fragment, "field 'askbarListFragment'"), R.id.askbar_list_fragment, "field 'askbarListFragment'");
    target.btnRefresh = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both the field and the method.
    view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener ignores rapid repeated clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    target.proNewslist = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'"), R.id.pro_newslist, "field 'proNewslist'");
  }

  /**
   * Clears each bound reference so the fragment keeps no views once they are torn down.
   */
  @Override public void unbind(T target) {
    target.askbarListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
  }
}
