/*
 * Connects each view field of a discussion-list row's ViewHolder to the matching view in that
 * row's layout, and clears those fields again. bind looks up every field's view by resource ID in
 * the given source and casts it to the field's declared type. unbind sets the same twenty-one
 * fields back to null. The ViewHolder constructor calls ButterKnife.bind, which reaches this
 * class, so each holder is filled once, right after its row layout is inflated.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * The type parameter lets this binder fill a ViewHolder or any subclass of it. Only the fields
 * declared on ViewHolder are touched.
 */
public class MyTopicDiscussListAdatper$ViewHolder$$ViewBinder<T extends MyTopicDiscussListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // discussView is declared as a plain View, so it needs only the lookup and no cast. Every
    // findRequiredView call fails with an error naming the field if the ID is absent from the
    // layout.
    target.discussView = (View) finder.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
    // castView also receives the ID and the field description. A view of the wrong type is then
    // reported against the field it was meant for, not as a bare cast failure.
    target.discussStateIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_state_iv, "field 'discussStateIv'"), R.id.topic_discuss_state_iv, "field 'discussStateIv'");
    target.discussStateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_state_tv, "field 'discussStateTv'"), R.id.topic_discuss_state_tv, "field 'discussStateTv'");
    target.discussTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_title_tv, "field 'discussTitleTv'"), R.id.topic_discuss_title_tv, "field 'discussTitleTv'");
    target.discussContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_content_tv, "field 'discussContentTv'"), R.id.topic_discuss_content_tv, "field 'discussContentTv'");
    target.discussTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_time_tv, "field 'discussTimeTv'"), R.id.topic_discuss_time_tv, "field 'discussTimeTv'");
    // The containers for one, two and three pictures are bound alongside their image views,
    // because the adapter switches between them only by changing their visibility.
    target.discussOneLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_one_lay, "field 'discussOneLay'"), R.id.topic_discuss_one_lay, "field 'discussOneLay'");
    target.discussOneUrlIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'"), R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'");
    target.discussTwoLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_two_lay, "field 'discussTwoLay'"), R.id.topic_discuss_two_lay, "field 'discussTwoLay'");
    // The "tow" spelling in these two IDs must match the layout resource names exactly, or the
    // required lookup fails.
    target.discussTwoUrlIv1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'"), R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'");
    target.discussTwoUrlIv2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'"), R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'");
    target.discussThreeLay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_three_lay, "field 'discussThreeLay'"), R.id.topic_discuss_three_lay, "field 'discussThreeLay'");
    target.discussThreeUrlIv1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'"), R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'");
    target.discussThreeUrlIv2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'"), R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'");
    target.discussThreeUrlIv3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'"), R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'");
    target.discussGreatIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_great_iv, "field 'discussGreatIv'"), R.id.topic_discuss_great_iv, "field 'discussGreatIv'");
    target.discussGreatTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_great_tv, "field 'discussGreatTv'"), R.id.topic_discuss_great_tv, "field 'discussGreatTv'");
    target.discussCommentIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'"), R.id.topic_discuss_comment_iv, "field 'discussCommentIv'");
    target.discussCommentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'"), R.id.topic_discuss_comment_tv, "field 'discussCommentTv'");
    target.discussReasonTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'"), R.id.topic_discuss_reason_tv, "field 'discussReasonTv'");
    // This lookup is required like all the others, so the row layout must contain this ID for bind
    // to succeed.
    target.discussMoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_discuss_more_tv, "field 'discussMoreTv'"), R.id.topic_discuss_more_tv, "field 'discussMoreTv'");
  }

  /**
   * Drops every view reference the holder keeps, so the row's views are no longer reachable
   * through it. The fields must not be read again until bind runs.
   */
  @Override
  public void unbind(T target) {
    target.discussView = null;
    target.discussStateIv = null;
    target.discussStateTv = null;
    target.discussTitleTv = null;
    target.discussContentTv = null;
    target.discussTimeTv = null;
    target.discussOneLay = null;
    target.discussOneUrlIv = null;
    target.discussTwoLay = null;
    target.discussTwoUrlIv1 = null;
    target.discussTwoUrlIv2 = null;
    target.discussThreeLay = null;
    target.discussThreeUrlIv1 = null;
    target.discussThreeUrlIv2 = null;
    target.discussThreeUrlIv3 = null;
    target.discussGreatIv = null;
    target.discussGreatTv = null;
    target.discussCommentIv = null;
    target.discussCommentTv = null;
    target.discussReasonTv = null;
    target.discussMoreTv = null;
  }
}
