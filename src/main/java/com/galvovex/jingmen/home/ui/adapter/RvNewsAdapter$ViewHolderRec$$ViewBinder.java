/*
 * Connects an RvNewsAdapter.ViewHolderRec to its row: bind looks up eighteen views by resource id
 * in source and stores each one, cast to the field's type, in the holder, and unbind sets the same
 * fields back to null. bind has to run on an inflated row before the holder's fields are read, and
 * after unbind they stay null until the next bind. The fields come in three groups: a title block
 * (title text, title layout, and two views named for login and logout), four numbered item slots
 * of image, text and layout each, and a closing grid and text.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for RvNewsAdapter.ViewHolderRec: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class RvNewsAdapter$ViewHolderRec$$ViewBinder<T extends RvNewsAdapter.ViewHolderRec>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: ButterKnife's finder fails with an error naming the field when the
     * id is missing from source, and castView fails the same way when the view's class does not
     * fit the field, so a row layout lacking any of these ids cannot be bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; only the cast result is kept in the holder.
        View view;
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        target.tvRecTitle = finder.castView(view, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        target.layRecTitle = finder.castView(view, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        target.itemSubHomeRecLogins = finder.castView(view, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
        target.itemSubHomeRecLogouts = finder.castView(view, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
        // Slots 1 to 4 follow one pattern, image then text then layout, with ids ending in the
        // slot number; another slot would need three more lookup pairs here and three more lines
        // in unbind.
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        target.ivRecItem1 = finder.castView(view, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        target.tvRecItem1 = finder.castView(view, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        target.layRecItem1 = finder.castView(view, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        target.ivRecItem2 = finder.castView(view, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        target.tvRecItem2 = finder.castView(view, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        target.layRecItem2 = finder.castView(view, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        target.ivRecItem3 = finder.castView(view, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        target.tvRecItem3 = finder.castView(view, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        target.layRecItem3 = finder.castView(view, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        target.ivRecItem4 = finder.castView(view, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
        target.tvRecItem4 = finder.castView(view, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
        view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        target.layRecItem4 = finder.castView(view, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
        // These last two ids do not share the item_sub_home_rec prefix of the rest.
        view = finder.findRequiredView(source, R.id.sub_recommend_gv, "field 'subRecommendGv'");
        target.subRecommendGv = finder.castView(view, R.id.sub_recommend_gv, "field 'subRecommendGv'");
        view = finder.findRequiredView(source, R.id.sub_recommend_tv, "field 'subRecommendTv'");
        target.subRecommendTv = finder.castView(view, R.id.sub_recommend_tv, "field 'subRecommendTv'");
    }

    /**
     * Drops the holder's references to the row's views; the holder must not be used to reach them
     * afterwards.
     */
    @Override
    public void unbind(T target) {
        target.tvRecTitle = null;
        target.layRecTitle = null;
        target.itemSubHomeRecLogins = null;
        target.itemSubHomeRecLogouts = null;
        target.ivRecItem1 = null;
        target.tvRecItem1 = null;
        target.layRecItem1 = null;
        target.ivRecItem2 = null;
        target.tvRecItem2 = null;
        target.layRecItem2 = null;
        target.ivRecItem3 = null;
        target.tvRecItem3 = null;
        target.layRecItem3 = null;
        target.ivRecItem4 = null;
        target.tvRecItem4 = null;
        target.layRecItem4 = null;
        target.subRecommendGv = null;
        target.subRecommendTv = null;
    }
}
