/*
 * Connects each field of an ask-bar row holder to its view. bind finds every view by id under the
 * row, casts it to the field's type and assigns it, and unbind sets every field back to null. The
 * quoted field names appear only in the error raised when a view is missing or has the wrong type.
 */
package com.galvovex.jingmen.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.view.CircleImageView;
import com.galvovex.jingmen.widget.RippleView;

/**
 * Binds each ask-bar row ViewHolder field to its view in askbar_column_list_item by id.
 */
public class AskBarPlusAdapter$ViewHolder$$ViewBinder<T extends AskBarPlusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for each lookup; each pair of lines finds a view and then
    // casts it.
    view = finder.findRequiredView(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
    target.tvAskbarAuthorName = (TextView) finder.castView(view, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_askbar_job, "field 'tvAskbarJob'");
    target.tvAskbarJob = (TextView) finder.castView(view, R.id.tv_askbar_job, "field 'tvAskbarJob'");
    view = finder.findRequiredView(source, R.id.tv_askbar_time, "field 'tvAskbarTime'");
    target.tvAskbarTime = (TextView) finder.castView(view, R.id.tv_askbar_time, "field 'tvAskbarTime'");
    view = finder.findRequiredView(source, R.id.img_askbar_image, "field 'imgAskbarImage'");
    target.imgAskbarImage = (ImageView) finder.castView(view, R.id.img_askbar_image, "field 'imgAskbarImage'");
    view = finder.findRequiredView(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
    target.tvAskbarStatus = (TextView) finder.castView(view, R.id.tv_askbar_status, "field 'tvAskbarStatus'");
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft'");
    // The head image is cast to CircleImageView, so the layout must declare that widget under
    // login_head_left, not a plain ImageView.
    target.loginHeadLeft = (CircleImageView) finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    view = finder.findRequiredView(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    target.tvAskbarTitle = (TextView) finder.castView(view, R.id.tv_askbar_title, "field 'tvAskbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_askbar_tag, "field 'tvAskbarTag'");
    target.tvAskbarTag = (TextView) finder.castView(view, R.id.tv_askbar_tag, "field 'tvAskbarTag'");
    view = finder.findRequiredView(source, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
    target.tvAskbarFollowCount = (TextView) finder.castView(view, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'");
    view = finder.findRequiredView(source, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
    target.tvAskbarAskCount = (TextView) finder.castView(view, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'");
    view = finder.findRequiredView(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
    target.tvAskbarAskFollow = (TextView) finder.castView(view, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'");
    view = finder.findRequiredView(source, R.id.rv_askbar_ask_follow, "field 'rvAskbarAskFollow'");
    // The follow button's wrapper must be a RippleView for this cast to succeed.
    target.rvAskbarAskFollow = (RippleView) finder.castView(view, R.id.rv_askbar_ask_follow, "field 'rvAskbarAskFollow'");
  }

  @Override
  public void unbind(T target) {
    target.tvAskbarAuthorName = null;
    target.tvAskbarJob = null;
    target.tvAskbarTime = null;
    target.imgAskbarImage = null;
    target.tvAskbarStatus = null;
    target.loginHeadLeft = null;
    target.tvAskbarTitle = null;
    target.tvAskbarTag = null;
    target.tvAskbarFollowCount = null;
    target.tvAskbarAskCount = null;
    target.tvAskbarAskFollow = null;
    target.rvAskbarAskFollow = null;
  }
}
