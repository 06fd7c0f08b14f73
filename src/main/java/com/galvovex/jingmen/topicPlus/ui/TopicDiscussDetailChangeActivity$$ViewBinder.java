/*
 * Binds the edit-discussion activity's views. bind looks up each required view in source by id,
 * casts it to the field's type and stores it on the target. Four of them (detailSureTv,
 * detailUrlIv, detailNameRb, detailBackIv) get click listeners that all forward to the single
 * target.onClick, which then branches on the view id. unbind clears the same nine fields, so the
 * target's view fields are only usable between the two calls.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class TopicDiscussDetailChangeActivity$$ViewBinder<T extends com.galvovex.jingmen.topicPlus.ui.TopicDiscussDetailChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, 2131296595, "field 'detailTitleTv'");
    target.detailTitleTv = finder.castView(view, 2131296595, "field 'detailTitleTv'");
    view = finder.findRequiredView(source, 2131296592, "field 'detailContentTv'");
    target.detailContentTv = finder.castView(view, 2131296592, "field 'detailContentTv'");
    view = finder.findRequiredView(source, 2131297955, "field 'detailHomeTitleTv'");
    target.detailHomeTitleTv = finder.castView(view, 2131297955, "field 'detailHomeTitleTv'");
    view = finder.findRequiredView(source, 2131296887, "field 'detailSureTv' and method 'onClick'");
    target.detailSureTv = finder.castView(view, 2131296887, "field 'detailSureTv'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs or start two submissions through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296596, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = finder.castView(view, 2131296596, "field 'detailUrlIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296597, "field 'detailUrlRv'");
    target.detailUrlRv = finder.castView(view, 2131296597, "field 'detailUrlRv'");
    view = finder.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
    target.detailNameRb = finder.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, 2131296593, "field 'detailLineV'");
    // Stored without castView because the field is declared as a plain View.
    target.detailLineV = view;
    view = finder.findRequiredView(source, 2131296860, "field 'detailBackIv' and method 'onClick'");
    target.detailBackIv = finder.castView(view, 2131296860, "field 'detailBackIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind stay on the
    // views.
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailHomeTitleTv = null;
    target.detailSureTv = null;
    target.detailUrlIv = null;
    target.detailUrlRv = null;
    target.detailNameRb = null;
    target.detailLineV = null;
    target.detailBackIv = null;
  }
}
