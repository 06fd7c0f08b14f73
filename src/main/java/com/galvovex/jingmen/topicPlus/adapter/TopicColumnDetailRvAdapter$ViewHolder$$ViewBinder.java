/*
 * Binds each view field of TopicColumnDetailRvAdapter.ViewHolder to its view in a row layout, and
 * clears those fields again. bind looks up every field by its resource id inside source through
 * the ButterKnife Finder. unbind sets each of the same fields back to null, so the two methods
 * must always cover the same set of fields.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * The bound on T accepts the ViewHolder or any subclass of it. The holder's fields are
 * package-visible, which is what lets this class, in the same package, assign them directly.
 */
public class TopicColumnDetailRvAdapter$ViewHolder$$ViewBinder<T extends TopicColumnDetailRvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the ViewHolder constructor, with the holder as
   * target and the inflated row view as source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup here is required. findRequiredView fails with an error carrying the quoted
    // field description when the id is absent from source, and castView turns the found View into
    // the field's declared type. Lookups run top to bottom, so a missing id stops binding partway,
    // with the earlier fields already set.
    target.imgTopicDiscussFace = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'"), R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
    target.tvTopicDicussName = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'"), R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
    target.tvTopicDiscussDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'"), R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
    target.tvTopicDiscussContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'"), R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
    // This field is declared as a plain View, so the found view is assigned with an ordinary cast
    // instead of castView.
    target.viewAskbarPlusLine = (View) finder.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    target.llTopicDiscussGreat = finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'"), R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
    target.tvTopicDiscussGreatCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'"), R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
    target.tvTopicDiscussDianzan1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'"), R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
    target.imgTopicDiscussGreatImage = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'"), R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
    target.imgTopicDiscussCancelImage = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'"), R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
    target.tvTopicDiscussCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'"), R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
    target.imgTopicDiscussCommentImage = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'"), R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
    target.llTopicDiscussImages = finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'"), R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
    target.imgTopicDiscussOnePic = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'"), R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
    target.llTopicDiscussTwo = finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'"), R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
    target.imgTopicDiscussTow1Pic = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'"), R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
    target.imgTopicDiscussTow2Pic = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'"), R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
    target.llTopicDiscussThree = finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'"), R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
    target.imgTopicDiscussThree1Pic = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'"), R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
    target.imgTopicDiscussThree2Pic = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'"), R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
    target.imgTopicDiscussThree3Pic = finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'"), R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
    target.tvTopicContentMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'"), R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
  }

  /**
   * Counterpart of bind: it clears exactly the fields bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    // Nulling every reference drops the holder's hold on its row views after unbinding. Any field
    // added to bind needs a matching line here.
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
