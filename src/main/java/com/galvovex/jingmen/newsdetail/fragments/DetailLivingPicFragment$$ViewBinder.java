/*
 * Binds the three views DetailLivingPicFragment uses, taking them from its inflated layout into
 * its package-visible fields, and clears them again in unbind. bind runs one step per field: it
 * looks the view up by id as required, then casts it to the field's type. The quoted field name is
 * the text used in the error if a lookup or cast fails.
 */
package com.galvovex.jingmen.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingPicFragment$$ViewBinder<T extends com.galvovex.jingmen.newsdetail.fragments.DetailLivingPicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing, so the fragment never runs with a
    // null list, empty text or indicator.
    view = finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    target.seeDetailLivingList = (ListViewOfNews) finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
    target.mdProLivingProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.seeDetailLivingList = null;
    target.empty = null;
    target.mdProLivingProgressbar = null;
  }
}
