/*
 * Copies view references out of an inflated layout into the matching fields of a
 * HomeBaoliaoFragment, and clears them again. bind looks up each id with findRequiredView and
 * casts the view to the type of its field. unbind sets the same fields back to null, so the
 * fragment stops holding those views once it is unbound.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * The binder is generic over T, so it also serves subclasses of the fragment. It assigns the
 * fields directly, which requires them to be non-private and visible from this package.
 */
public class HomeBaoliaoFragment$$ViewBinder<T extends HomeBaoliaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each cast happens before the next
    // lookup overwrites it.
    View view;
    // castView converts to the declared field type, so a layout widget of a different class fails
    // here at bind time rather than later at first use.
    view = finder.findRequiredView(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    target.radioBtn01Bl = finder.castView(view, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    target.radioBtn02Bl = finder.castView(view, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    view = finder.findRequiredView(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    target.radioBtn03Bl = finder.castView(view, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    view = finder.findRequiredView(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    target.rgTopTypeBl = finder.castView(view, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    view = finder.findRequiredView(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    target.etBaoliaoContent = finder.castView(view, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    view = finder.findRequiredView(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    target.grideviewImagesBl = finder.castView(view, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    view = finder.findRequiredView(source, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    target.etBaoliaoName = finder.castView(view, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    view = finder.findRequiredView(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    target.etBaoliaoPhone = finder.castView(view, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_commit_bl, "field 'btnCommitBl'");
    target.btnCommitBl = finder.castView(view, R.id.btn_commit_bl, "field 'btnCommitBl'");
    // The id progress binds to the field progressBar, so field names here do not always mirror
    // their ids.
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, R.id.errorIv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.errorIv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    target.llBaoLiaoMarquee = finder.castView(view, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    view = finder.findRequiredView(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    target.tvBaoLiaoMarquee = finder.castView(view, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    view = finder.findRequiredView(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");
    target.ivBaoLiaoMarquee = finder.castView(view, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");
    view = finder.findRequiredView(source, R.id.tv_baoliao1, "field 'tvBaoliao1'");
    target.tvBaoliao1 = finder.castView(view, R.id.tv_baoliao1, "field 'tvBaoliao1'");
    view = finder.findRequiredView(source, R.id.tv_baoliao2, "field 'tvBaoliao2'");
    target.tvBaoliao2 = finder.castView(view, R.id.tv_baoliao2, "field 'tvBaoliao2'");
    view = finder.findRequiredView(source, R.id.tv_baoliao3, "field 'tvBaoliao3'");
    target.tvBaoliao3 = finder.castView(view, R.id.tv_baoliao3, "field 'tvBaoliao3'");
    view = finder.findRequiredView(source, R.id.tv_baoliao4, "field 'tvBaoliao4'");
    target.tvBaoliao4 = finder.castView(view, R.id.tv_baoliao4, "field 'tvBaoliao4'");
    view = finder.findRequiredView(source, R.id.tv_baoliao5, "field 'tvBaoliao5'");
    target.tvBaoliao5 = finder.castView(view, R.id.tv_baoliao5, "field 'tvBaoliao5'");
  }

  /**
   * unbind must mirror bind: each of the twenty-two fields assigned above is cleared here. A field
   * added to bind also needs a matching line in this method.
   */
  @Override
  public void unbind(T target) {
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
  }
}
