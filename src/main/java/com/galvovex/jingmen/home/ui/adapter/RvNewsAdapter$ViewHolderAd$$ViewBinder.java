/*
 * Wires six views of a RvNewsAdapter.ViewHolderAd row into the holder: imgNewsItemImage,
 * imgNewsItemImageRou, tvNewsItemTitle, vNeworold, vNewsItem and layoutAdRatio. unbind clears them
 * again.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for RvNewsAdapter.ViewHolderAd: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class RvNewsAdapter$ViewHolderAd$$ViewBinder<T extends RvNewsAdapter.ViewHolderAd>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Called with the inflated row as source. Each of the six ids must exist under it, or
     * findRequiredView throws with that field's description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both image fields are looked up without any condition, so the row layout has to contain
        // both img_news_item_image and img_news_item_round_image.
        view = finder.findRequiredView(source, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        target.imgNewsItemImage = finder.castView(view, R.id.img_news_item_image, "field 'imgNewsItemImage'");
        view = finder.findRequiredView(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
        target.imgNewsItemImageRou = finder.castView(view, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
        target.vNeworold = finder.castView(view, R.id.v_neworold, "field 'vNeworold'");
        view = finder.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        target.vNewsItem = finder.castView(view, R.id.news_list_ad_item_v, "field 'vNewsItem'");
        // This is the last lookup, so a failure at any earlier id throws before layoutAdRatio is
        // assigned.
        view = finder.findRequiredView(source, R.id.layoutAdRatio, "field 'layoutAdRatio'");
        target.layoutAdRatio = finder.castView(view, R.id.layoutAdRatio, "field 'layoutAdRatio'");
    }

    /**
     * Clears exactly the six fields that bind assigned, in the same order, so none keeps a view
     * from the old row.
     */
    @Override
    public void unbind(T target) {
        target.imgNewsItemImage = null;
        target.imgNewsItemImageRou = null;
        target.tvNewsItemTitle = null;
        target.vNeworold = null;
        target.vNewsItem = null;
        target.layoutAdRatio = null;
    }
}
