/*
 * Fills the five view fields of a question-list row holder from an inflated row, and clears them
 * again. bind finds each required id through the ButterKnife finder and casts it to the field's
 * declared type. unbind nulls every field.
 */
package com.galvovex.jingmen.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.TypefaceTextViewInCircle;

public class MyAskBarQuestionListAdatper$ViewHolder$$ViewBinder<T extends MyAskBarQuestionListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, naming the quoted field. castView checks the
    // view's type before assignment.
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
    target.tvMyAskbarQuestionTag = (TextView) finder.castView(view, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
    target.tvMyAskbarQuestionTime = (TextView) finder.castView(view, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
    target.tvMyAskbarQuestionContent = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
    target.tvMyAskbarQuestionStatus = (TextView) finder.castView(view, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
    view = finder.findRequiredView(source, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
    target.imgMyAskbarQuestionRepled = (ImageView) finder.castView(view, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
  }

  @Override
  public void unbind(T target) {
    // Clears each reference set in bind, so the holder stops pointing at the row's views.
    target.tvMyAskbarQuestionTag = null;
    target.tvMyAskbarQuestionTime = null;
    target.tvMyAskbarQuestionContent = null;
    target.tvMyAskbarQuestionStatus = null;
    target.imgMyAskbarQuestionRepled = null;
  }
}
