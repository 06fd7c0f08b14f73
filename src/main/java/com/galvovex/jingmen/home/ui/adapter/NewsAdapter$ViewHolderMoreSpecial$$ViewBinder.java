/*
 * Connects the single field layoutGallery of NewsAdapter.ViewHolderMoreSpecial to the ll_gallery
 * view of its row in bind and clears it in unbind; bind throws if the row lacks ll_gallery or that
 * view does not match the field's type.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for NewsAdapter.ViewHolderMoreSpecial: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class NewsAdapter$ViewHolderMoreSpecial$$ViewBinder<T extends NewsAdapter.ViewHolderMoreSpecial>
        implements butterknife.ButterKnife.ViewBinder<T> {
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
