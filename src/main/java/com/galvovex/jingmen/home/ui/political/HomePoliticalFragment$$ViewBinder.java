/*
 * Connects the six views of HomePoliticalFragment's layout to its fields, then drops them again.
 * bind finds each id in source through the finder and casts the view to the field's declared type,
 * so a missing id or a view of the wrong type fails here rather than at first use. unbind sets the
 * same six fields back to null, so the fragment no longer holds the views.
 */
package com.galvovex.jingmen.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class HomePoliticalFragment$$ViewBinder<T extends com.galvovex.jingmen.home.ui.political.HomePoliticalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is only used in the error message raised when the lookup or cast
    // fails.
    target.lvHomePoliticalNewlist = finder.castView((View) finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'"), R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    target.tvAreaPolitical = finder.castView((View) finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'"), R.id.tv_area_political, "field 'tvAreaPolitical'");
    target.btnRefresh = finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
    target.layoutError = finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'"), R.id.layout_error, "field 'layoutError'");
    target.errorIv = finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
    target.contentInitProgressbar = finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
  }

  @Override
  public void unbind(T target) {
    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.contentInitProgressbar = null;
  }
}
