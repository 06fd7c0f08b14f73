/*
 * Fills the view fields of a TopicColumnDetailAdapter.ViewHolder from an inflated discussion row,
 * and clears them again. bind looks up each of the twenty-two views by its R.id inside the source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null. ButterKnife.bind in the holder's constructor leads into bind, so the fields are
 * filled before the adapter reads any of them. Both methods must name the same fields: a field
 * listed in only one is either never filled or never cleared.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class TopicColumnDetailAdapter$ViewHolder$$ViewBinder<T extends TopicColumnDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to ButterKnife.bind, and finder resolves ids within it. Every
   * lookup here is required. If the layout lacks one of these ids, findRequiredView throws at bind
   * time, and the third argument (the quoted field name) appears in the error. A bad layout
   * therefore fails when the row is inflated, not later as a null field inside getView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, find and then cast. castView checks the found view against the
    // field's declared type, CircleImageView in this case, and fails with the same field
    // description if the layout uses an incompatible class.
    view = finder.findRequiredView(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
    target.imgTopicDiscussFace = finder.castView(view, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
    target.tvTopicDicussName = finder.castView(view, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
    target.tvTopicDiscussDate = finder.castView(view, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
    target.tvTopicDiscussContent = finder.castView(view, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
    view = finder.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    // viewAskbarPlusLine is declared as a plain View, so the found view is stored directly with no
    // cast step.
    target.viewAskbarPlusLine = view;
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
    target.llTopicDiscussGreat = finder.castView(view, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
    target.tvTopicDiscussGreatCount = finder.castView(view, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
    target.tvTopicDiscussDianzan1 = finder.castView(view, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
    target.imgTopicDiscussGreatImage = finder.castView(view, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
    target.imgTopicDiscussCancelImage = finder.castView(view, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
    view = finder.findRequiredView(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
    target.tvTopicDiscussCommentCount = finder.castView(view, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
    target.imgTopicDiscussCommentImage = finder.castView(view, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
    target.llTopicDiscussImages = finder.castView(view, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
    target.imgTopicDiscussOnePic = finder.castView(view, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
    target.llTopicDiscussTwo = finder.castView(view, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
    target.imgTopicDiscussTow1Pic = finder.castView(view, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
    target.imgTopicDiscussTow2Pic = finder.castView(view, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
    view = finder.findRequiredView(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
    target.llTopicDiscussThree = finder.castView(view, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
    // The three grid slots are declared as PhotoView in the holder, so the layout must use that
    // class or a subclass for these ids, or the cast fails.
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    target.imgTopicDiscussThree1Pic = finder.castView(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
    target.imgTopicDiscussThree2Pic = finder.castView(view, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
    view = finder.findRequiredView(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
    target.imgTopicDiscussThree3Pic = finder.castView(view, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
    view = finder.findRequiredView(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
    target.tvTopicContentMore = finder.castView(view, R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
  }

  /**
   * Clears exactly the fields that bind filled, so the holder stops referencing the row's views.
   * Any code that reads the holder after this sees null in every field.
   */
  @Override public void unbind(T target) {
    target.imgTopicDiscussFace = null;
    target.tvTopicDicussName = null;
    target.tvTopicDiscussDate = null;
    target.tvTopicDiscussContent = null;
    target.viewAskbarPlusLine = null;
    target.llTopicDiscussGreat = null;
    target.tvTopicDiscussGreatCount = null;
    target.tvTopicDiscussDianzan1 = null;
    target.imgTopicDiscussGreatImage = null;
    target.imgTopicDiscussCancelImage = null;
    target.tvTopicDiscussCommentCount = null;
    target.imgTopicDiscussCommentImage = null;
    target.llTopicDiscussImages = null;
    target.imgTopicDiscussOnePic = null;
    target.llTopicDiscussTwo = null;
    target.imgTopicDiscussTow1Pic = null;
    target.imgTopicDiscussTow2Pic = null;
    target.llTopicDiscussThree = null;
    target.imgTopicDiscussThree1Pic = null;
    target.imgTopicDiscussThree2Pic = null;
    target.imgTopicDiscussThree3Pic = null;
    target.tvTopicContentMore = null;
  }
}
