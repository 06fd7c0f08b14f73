/*
 * Fills the eight view fields of a follows-list row holder from an inflated row, and clears them
 * again. bind looks up each required id through the ButterKnife finder and casts the view to the
 * holder field's type. unbind sets every field back to null.
 */
package com.galvovex.jingmen.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.TypefaceTextView;

public class MyAskBarFollowsListAdatper$ViewHolder$$ViewBinder<T extends MyAskBarFollowsListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // field name goes into that error message. castView then checks that the found view fits the
    // declared field type.
    view = finder.findRequiredView(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
    target.tvAskbarAuthorName = (TypefaceTextView) finder.castView(view, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_askbar_job, "field 'tvAskbarJob'");
    target.tvAskbarJob = (TextView) finder.castView(view, R.id.tv_askbar_job, "field 'tvAskbarJob'");
    view = finder.findRequiredView(source, R.id.tv_askbar_time, "field 'tvAskbarTime'");
    target.tvAskbarTime = (TypefaceTextView) finder.castView(view, R.id.tv_askbar_time, "field 'tvAskbarTime'");
    view = finder.findRequiredView(source, R.id.img_askbar_image, "field 'imgAskbarImage'");
    target.imgAskbarImage = (ImageView) finder.castView(view, R.id.img_askbar_image, "field 'imgAskbarImage'");
    view = finder.findRequiredView(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
    target.tvAskbarStatus = (TypefaceTextView) finder.castView(view, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft'");
    target.loginHeadLeft = (CircleImageView) finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    target.tvAskbarTitle = (TypefaceTextView) finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
    target.tvAskbarAskFollow = (TypefaceTextView) finder.castView(view, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
  }

  @Override
  public void unbind(T target) {
    // Releases each reference that bind set. The holder's fields stay null until bind runs again
    // on a row.
    target.tvAskbarAuthorName = null;
    target.tvAskbarJob = null;
    target.tvAskbarTime = null;
    target.imgAskbarImage = null;
    target.tvAskbarStatus = null;
    target.loginHeadLeft = null;
    target.tvAskbarTitle = null;
    target.tvAskbarAskFollow = null;
  }
}
