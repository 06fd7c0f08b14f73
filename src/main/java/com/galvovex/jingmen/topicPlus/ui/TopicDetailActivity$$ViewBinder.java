/*
 * Connects TopicDetailActivity's view fields to the views in its layout. bind looks up each view
 * by resource id in source and stores it in the matching field, cast to that field's declared
 * type. unbind sets the same fields back to null, so the activity stops holding the views. Both
 * methods cover the same twenty-one fields, so a field added to one needs a matching line in the
 * other. bind must run once the layout exists, because every lookup is required.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * The binder is typed on T so it also serves subclasses of TopicDetailActivity. It writes the
 * activity's fields directly, which works only because those fields have package access and this
 * class is in the same package.
 */
public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'");
    target.imgTopicDetailTopImg = finder.castView(view, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'");
    target.llTopicDiscussTopInfo = finder.castView(view, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'");
    view = finder.findRequiredView(source, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'");
    target.tvTopicDetailTitle = finder.castView(view, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'");
    target.tvTopicDetailTitleDes = finder.castView(view, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'");
    view = finder.findRequiredView(source, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'");
    target.tvTopicIsFollow = finder.castView(view, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'");
    // The id and field names differ here: collapsing_topic_rly fills rlyTopicBottom. Further down,
    // swipe_target likewise fills lvTopicDiscussList.
    view = finder.findRequiredView(source, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'");
    target.rlyTopicBottom = finder.castView(view, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'");
    view = finder.findRequiredView(source, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'");
    target.tvTopicFollowCount = finder.castView(view, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'");
    view = finder.findRequiredView(source, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'");
    target.tvTopicStartEndTime = finder.castView(view, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'");
    view = finder.findRequiredView(source, R.id.tv_topic_follow_count2, "field 'tvTopicFollowCount2'");
    target.tvTopicFollowCount2 = finder.castView(view, R.id.tv_topic_follow_count2, "field 'tvTopicFollowCount2'");
    view = finder.findRequiredView(source, R.id.tv_topic_start_end_time2, "field 'tvTopicStartEndTime2'");
    target.tvTopicStartEndTime2 = finder.castView(view, R.id.tv_topic_start_end_time2, "field 'tvTopicStartEndTime2'");
    view = finder.findRequiredView(source, R.id.img_topic_detail_toobar_top_img, "field 'imgTopicDetailToobarTopImg'");
    target.imgTopicDetailToobarTopImg = finder.castView(view, R.id.img_topic_detail_toobar_top_img, "field 'imgTopicDetailToobarTopImg'");
    view = finder.findRequiredView(source, R.id.tv_topic_toolbar_title, "field 'tvTopicToolbarTitle'");
    target.tvTopicToolbarTitle = finder.castView(view, R.id.tv_topic_toolbar_title, "field 'tvTopicToolbarTitle'");
    view = finder.findRequiredView(source, R.id.topic_toolbar, "field 'topicToolbar'");
    target.topicToolbar = finder.castView(view, R.id.topic_toolbar, "field 'topicToolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_topic, "field 'collapsingTopic'");
    target.collapsingTopic = finder.castView(view, R.id.collapsing_topic, "field 'collapsingTopic'");
    view = finder.findRequiredView(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    target.appbarLayoutTopic = finder.castView(view, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'lvTopicDiscussList'");
    target.lvTopicDiscussList = finder.castView(view, R.id.swipe_target, "field 'lvTopicDiscussList'");
    view = finder.findRequiredView(source, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'");
    target.ll_topic_detail_back = finder.castView(view, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'");
    view = finder.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    target.edtTopicInputTopic = finder.castView(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'");
    view = finder.findRequiredView(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    target.edtTopicDiscussInputComment = finder.castView(view, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'");
    // imgBtnDetailShare is declared as a plain View, so the found view is stored as it is, without
    // a cast.
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = view;
  }

  @Override
  public void unbind(T target) {
    target.imgTopicDetailTopImg = null;
    target.llTopicDiscussTopInfo = null;
    target.tvTopicDetailTitle = null;
    target.tvTopicDetailTitleDes = null;
    target.tvTopicIsFollow = null;
    target.rlyTopicBottom = null;
    target.tvTopicFollowCount = null;
    target.tvTopicStartEndTime = null;
    target.tvTopicFollowCount2 = null;
    target.tvTopicStartEndTime2 = null;
    target.imgTopicDetailToobarTopImg = null;
    target.tvTopicToolbarTitle = null;
    target.topicToolbar = null;
    target.collapsingTopic = null;
    target.appbarLayoutTopic = null;
    target.swipeToLoadLayout = null;
    target.lvTopicDiscussList = null;
    target.ll_topic_detail_back = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.imgBtnDetailShare = null;
  }
}
