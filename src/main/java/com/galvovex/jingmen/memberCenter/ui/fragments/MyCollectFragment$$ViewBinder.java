/*
 * Binds the fragment's list, empty-state text and empty-state image to its fields by view id, and
 * clears them on unbind. Every lookup uses findRequiredView, so a layout missing any of these ids
 * fails during bind, and the quoted field name labels that failure.
 */
package com.galvovex.jingmen.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class MyCollectFragment$$ViewBinder<T extends com.galvovex.jingmen.memberCenter.ui.fragments.MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
    target.lvMyCollect = finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.lvMyCollect = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
