/*
 * Connects the detail screen's annotated view fields to the views in its inflated layout. bind
 * looks up each id through the ButterKnife Finder and assigns the view to the matching field,
 * casting it to the field's declared type. unbind later clears all sixteen fields. The two methods
 * must list the same fields, so any field added to the activity with a binding annotation has to
 * be added to both.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class AskBarPlusDetailActivity$$ViewBinder<T extends AskBarPlusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, since each view is assigned to its field
    // before the next lookup starts.
    View view;
    // findRequiredView treats a missing id as an error rather than returning null. The quoted
    // field description is the text that names the field when that error is reported, so it should
    // match the field name.
    view = finder.findRequiredView(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
    // castView converts the found view to the type of the target field, such as Toolbar here or
    // XRecyclerView for the question list.
    target.askbarPlusToolbar = finder.castView(view, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
    target.appbarLayoutAskbarPlus = finder.castView(view, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
    view = finder.findRequiredView(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
    target.collapsingAskbarPlus = finder.castView(view, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
    view = finder.findRequiredView(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
    target.rlAskBarPlusTopInfo = finder.castView(view, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    target.imgAskbarPlusDetailTopImg = finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
    target.tvAskBarPlusTitle = finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
    target.tvAskbarPlusToolbarTitle = finder.castView(view, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
    view = finder.findRequiredView(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
    target.roungImgAskbarPlusPhoto = finder.castView(view, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
    target.imgAskbarPlusDetailToobarTopImg = finder.castView(view, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
    view = finder.findRequiredView(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
    target.lvAskbarPlus1uestionList = finder.castView(view, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
    target.tvAskbarPlusFollowNum = finder.castView(view, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
    target.tvAskbarPlusIsFollow = finder.castView(view, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
    view = finder.findRequiredView(source, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'");
    target.rvAskbarPlusIsFollow = finder.castView(view, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'");
    view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    target.edtAskbarPlusInputAsk = finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    // The back and share fields are declared as plain View, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
    target.llDetailBack = view;
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = view;
  }

  @Override
  public void unbind(T target) {
    target.askbarPlusToolbar = null;
    target.appbarLayoutAskbarPlus = null;
    target.collapsingAskbarPlus = null;
    target.rlAskBarPlusTopInfo = null;
    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskBarPlusTitle = null;
    target.tvAskbarPlusToolbarTitle = null;
    target.roungImgAskbarPlusPhoto = null;
    target.imgAskbarPlusDetailToobarTopImg = null;
    target.lvAskbarPlus1uestionList = null;
    target.tvAskbarPlusFollowNum = null;
    target.tvAskbarPlusIsFollow = null;
    target.rvAskbarPlusIsFollow = null;
    target.edtAskbarPlusInputAsk = null;
    target.llDetailBack = null;
    target.imgBtnDetailShare = null;
  }
}
