/*
 * Binds RvNewsAdapter.ViewHolderSingleSub's three views from the row in bind and clears them in
 * unbind: the title text, the item_single_sub_title_civ view and the "more" area. The holder can
 * reach those views only between the two calls.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for RvNewsAdapter.ViewHolderSingleSub: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class RvNewsAdapter$ViewHolderSingleSub$$ViewBinder<T extends RvNewsAdapter.ViewHolderSingleSub>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each id is required; if one is missing or of the wrong class, the finder fails with an error
     * naming that field, and the fields bound before it stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
