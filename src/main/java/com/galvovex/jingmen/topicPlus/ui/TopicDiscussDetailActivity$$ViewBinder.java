/*
 * Connects the activity's view fields to the views in its inflated layout. bind looks up each ID
 * through ButterKnife's finder and then casts the view to the field's declared type. Each lookup
 * passes a field description that appears in the error if a required view is missing. unbind sets
 * the same twelve fields back to null, so the activity no longer holds the views.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class TopicDiscussDetailActivity$$ViewBinder<T extends com.galvovex.jingmen.topicPlus.ui.TopicDiscussDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a required view by ID and
    // then assigns it to its field.
    View view;
    view = finder.findRequiredView(source, R.id.topic_toolbar, "field 'topicToolbar'");
    target.topicToolbar = finder.castView(view, R.id.topic_toolbar, "field 'topicToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    target.appbarLayoutTopic = finder.castView(view, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'");
    target.imgTopicDiscussDetailTopImg = finder.castView(view, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'");
    target.imgTopicDiscussDetailTopImgBg = finder.castView(view, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'");
    view = finder.findRequiredView(source, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'");
    target.tvTopicDicussDetailTitle = finder.castView(view, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'");
    view = finder.findRequiredView(source, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'");
    target.lvTopicDiscussContent = finder.castView(view, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'");
    target.llTopicDetailBack = finder.castView(view, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'");
    view = finder.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    target.edtTopicInputTopic = finder.castView(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    view = finder.findRequiredView(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    target.edtTopicDiscussInputComment = finder.castView(view, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    view = finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    target.llBtnDetailShare = finder.castView(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    // This field is declared as a plain View, so the found view is assigned directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound in bind, so any of these views read after unbinding is null.
    target.topicToolbar = null;
    target.appbarLayoutTopic = null;
    target.imgTopicDiscussDetailTopImg = null;
    target.imgTopicDiscussDetailTopImgBg = null;
    target.tvTopicDicussDetailTitle = null;
    target.lvTopicDiscussContent = null;
    target.avloadingprogressbar = null;
    target.llTopicDetailBack = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.llBtnDetailShare = null;
    target.imgBtnDetailShare = null;
  }
}
