/*
 * Binds the five views of a political list row to the fields of a ViewHolderItem and releases them
 * again. bind looks up each view by its resource id in the source and casts it to the field's
 * type. The quoted field description goes with each lookup, so a failure message can name the
 * field whose view could not be found. unbind sets the same five fields back to null, so the
 * holder stops referring to the row's views.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class HomePoliticalAdapter$ViewHolderItem$$ViewBinder<T extends HomePoliticalAdapter.ViewHolderItem>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each of the five steps uses the same pair of calls: findRequiredView locates the view under
     * source, then castView converts it to the declared field type before it is assigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
        target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
        view = finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
        target.tvHomePoliName = finder.castView(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
        view = finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
        target.tvHomePoliJob = finder.castView(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
        view = finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'");
        target.imgPoliticalImage = finder.castView(view, R.id.img_political_image, "field 'imgPoliticalImage'");
        view = finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
        target.tvPoliticalShowMoreTag = finder.castView(view, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
    }

    /**
     * Only the five fields that bind sets are cleared here; the target object itself stays usable
     * and can be bound again.
     */
    @Override
    public void unbind(T target) {
        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.imgPoliticalImage = null;
        target.tvPoliticalShowMoreTag = null;
    }
}
