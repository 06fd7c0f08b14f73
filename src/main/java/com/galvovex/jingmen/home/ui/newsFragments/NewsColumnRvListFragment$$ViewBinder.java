/*
 * Implements the ButterKnife ViewBinder for NewsColumnRvListFragment, filling its package-visible
 * view fields from the inflated layout and clearing them again. In bind, each field gets the same
 * two steps: the finder looks up a required view by id in source, then casts it to the field's
 * type before it is stored on the target. The fragment reads these fields in initGesture, the
 * gesture callbacks and the full-screen progress code, so bind has to run before any of them.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class NewsColumnRvListFragment$$ViewBinder<T extends NewsColumnRvListFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");
        target.rvlist_linearlayout = finder
                .castView(view, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'");

        view = finder.findRequiredView(source, R.id.gesture_view, "field 'gesture_view'");
        target.gesture_view = finder
                .castView(view, R.id.gesture_view, "field 'gesture_view'");

        view = finder.findRequiredView(source, R.id.gesture_layout, "field 'gesture_layout'");
        target.gesture_layout = finder
                .castView(view, R.id.gesture_layout, "field 'gesture_layout'");

        view = finder.findRequiredView(source, R.id.controller_current_time, "field 'controller_current_time'");
        target.controller_current_time = finder
                .castView(view, R.id.controller_current_time ,"field 'controller_current_time'");

        view = finder.findRequiredView(source, R.id.controller_end_time, "field 'controller_end_time'");
        target.controller_end_time = finder
                .castView(view, R.id.controller_end_time ,"field 'controller_end_time'");

        view = finder.findRequiredView(source, R.id.controller_progress_bar, "field 'controller_progress_bar'");
        target.controller_progress_bar = finder
                .castView(view, R.id.controller_progress_bar ,"field 'controller_progress_bar'");

        view = finder.findRequiredView(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'");
        target.bottom_progress_bar = finder
                .castView(view, R.id.bottom_progress_bar ,"field 'bottom_progress_bar'");


    }

    @Override
    public void unbind(T target) {
        target.rvlist_linearlayout = null;
        target.gesture_view = null;
        target.gesture_layout = null;
        target.controller_current_time = null;
        target.controller_end_time = null;
        target.controller_progress_bar = null;
        target.bottom_progress_bar = null;

    }
}
