/*
 * Binds tvSpecialTitle, tvSpecialNum and tvSpecialMore of a ViewHolderSpecial to views found by id
 * in its row, and drops them again on unbind.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for NewsAdapter.ViewHolderSpecial: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class NewsAdapter$ViewHolderSpecial$$ViewBinder<T extends NewsAdapter.ViewHolderSpecial>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the row view, and all three ids must be present in its layout, because
     * findRequiredView allows none of them to be absent.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused. Each lookup result is cast and stored right away, before the
        // next id overwrites it.
        view = finder.findRequiredView(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
        target.tvSpecialTitle = finder.castView(view, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'");
        view = finder.findRequiredView(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
        target.tvSpecialNum = finder.castView(view, R.id.news_special_item_num_tv, "field 'tvSpecialNum'");
        view = finder.findRequiredView(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
        target.tvSpecialMore = finder.castView(view, R.id.news_special_item_more_tv, "field 'tvSpecialMore'");
    }

    /**
     * Mirrors bind field for field, so no view stays held by the holder after unbind.
     */
    @Override
    public void unbind(T target) {
        target.tvSpecialTitle = null;
        target.tvSpecialNum = null;
        target.tvSpecialMore = null;
    }
}
