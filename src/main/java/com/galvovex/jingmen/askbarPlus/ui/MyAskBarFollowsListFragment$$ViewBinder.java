/*
 * Binds the followed-ask-bars list view from the layout into MyAskBarFollowsListFragment.
 * findRequiredView throws if the id is missing, and unbind clears the field again.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;

public class MyAskBarFollowsListFragment$$ViewBinder<T extends MyAskBarFollowsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lvMyAskbarFollows = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'"), R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'");
  }

  @Override public void unbind(T target) {
    target.lvMyAskbarFollows = null;
  }
}
