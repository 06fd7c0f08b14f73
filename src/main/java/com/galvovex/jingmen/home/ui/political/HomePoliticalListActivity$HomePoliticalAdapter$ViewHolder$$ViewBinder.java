/*
 * Binds the five views of one political list row to the adapter's ViewHolder fields. Each id is
 * found with findRequiredView, which raises an error naming the field if the row layout lacks it,
 * and is cast to the field's type with castView. ViewHolder's constructor reaches this through
 * ButterKnife.bind once per inflated row, so a recycled row keeps its bound views. unbind sets all
 * five fields back to null.
 */
package com.galvovex.jingmen.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.TypefaceTextView;

public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder$$ViewBinder<T extends HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
        target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
        view = finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
        target.tvHomePoliName = finder.castView(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
        view = finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
        target.tvHomePoliJob = finder.castView(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
        // Both the large image and the head image are required here, even though getView usually
        // shows only one of them for a given row.
        view = finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'");
        target.imgPoliticalImage = finder.castView(view, R.id.img_political_image, "field 'imgPoliticalImage'");
        view = finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
        target.tvPoliticalShowMoreTag = finder.castView(view, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
    }

    @Override
    public void unbind(T target) {
        target.imgHomePoliticalItemHead = null;
        target.tvHomePoliName = null;
        target.tvHomePoliJob = null;
        target.imgPoliticalImage = null;
        target.tvPoliticalShowMoreTag = null;
    }
}
