/*
 * Fills the three view fields of a SubAdapter.ViewHolderSingleSub from its row: each id is looked
 * up in the source, cast to the field's declared type and stored, and unbind later nulls all
 * three. The holder has to be bound before it reads singleSubTv, itemSingleSubTitleCiv or
 * singleSubMore.
 */
package com.galvovex.jingmen.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/** The ButterKnife 7 binder of SubAdapter.ViewHolderSingleSub (the form the annotation processor writes). */
public class SubAdapter$ViewHolderSingleSub$$ViewBinder<T extends SubAdapter.ViewHolderSingleSub> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops bind here with an IllegalStateException that quotes this field name.
    view = finder.findRequiredView(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    target.singleSubTv = finder.castView(view, R.id.item_single_sub_title_tv, "field 'singleSubTv'");
    view = finder.findRequiredView(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
    target.itemSingleSubTitleCiv = finder.castView(view, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'");
    view = finder.findRequiredView(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
    target.singleSubMore = finder.castView(view, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'");
  }

  @Override
  public void unbind(T target) {
    target.singleSubTv = null;
    target.itemSingleSubTitleCiv = null;
    target.singleSubMore = null;
  }
}
