/*
 * Connects the layout of DetailLivingFragment to its five view fields: bind looks up each id as a
 * required view in source, casts it to the field's type and stores it on the target, and unbind
 * sets the same fields back to null. The Finder calls carry each field's name for their messages,
 * so a missing id or a view of the wrong type fails while bind runs rather than later when the
 * fragment uses the field.
 */
package com.galvovex.jingmen.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingFragment$$ViewBinder<T extends DetailLivingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
        target.seeDetailLivingList = (ListViewOfNews) finder.castView(view, R.id.see_detail_living_list, "field 'seeDetailLivingList'");
        view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
        view = (View) finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'");
        target.listview_top = (TextView) finder.castView(view, R.id.listview_top, "field 'listview_top'");
        view = (View) finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
        target.mdProLivingProgressbar = (AVLoadingIndicatorView) finder.castView(view, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.layout_living_list, "field 'layoutContent'");
        target.layoutContent = (FrameLayout) finder.castView(view, R.id.layout_living_list, "field 'layoutContent'");

    }

    @Override
    public void unbind(T target) {
        target.seeDetailLivingList = null;
        target.empty = null;
        target.listview_top = null;
        target.mdProLivingProgressbar = null;
        target.layoutContent = null;

    }
}
