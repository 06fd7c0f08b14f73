/*
 * Binds one drawer list row's four child views into a ViewHolder and clears them again. The
 * holder's constructor triggers bind through ButterKnife.bind when the adapter inflates a new row.
 * Any required id missing from the row layout makes bind fail.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class NavigationDrawerFragment$ViewHolder$$ViewBinder<T extends NavigationDrawerFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.leftItem = finder.castView(finder.findRequiredView(source, R.id.left_item, "field 'leftItem'"), R.id.left_item, "field 'leftItem'");
        target.leftMyCommentIcon = finder.castView(finder.findRequiredView(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'"), R.id.left_my_comment_icon, "field 'leftMyCommentIcon'");
        // These two targets are plain View fields, so they are assigned without a cast step.
        target.leftShowData = finder.findRequiredView(source, R.id.left_show_data, "field 'leftShowData'");
        target.leftItemV = finder.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same four fields bind filled.
        target.leftItem = null;
        target.leftMyCommentIcon = null;
        target.leftShowData = null;
        target.leftItemV = null;
    }
}
