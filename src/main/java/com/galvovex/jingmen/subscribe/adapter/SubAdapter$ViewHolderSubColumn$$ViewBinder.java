/*
 * Binds layoutGallery of SubAdapter.ViewHolderSubColumn to the R.id.ll_gallery view in its row.
 * The lookup throws when the row has no such id, and unbind resets the field to null so the holder
 * keeps no view reference.
 */
package com.galvovex.jingmen.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/** The ButterKnife 7 binder of SubAdapter.ViewHolderSubColumn (the form the annotation processor writes). */
public class SubAdapter$ViewHolderSubColumn$$ViewBinder<T extends SubAdapter.ViewHolderSubColumn> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_gallery, "field 'layoutGallery'");
    target.layoutGallery = finder.castView(view, R.id.ll_gallery, "field 'layoutGallery'");
  }

  @Override
  public void unbind(T target) {
    target.layoutGallery = null;
  }
}
