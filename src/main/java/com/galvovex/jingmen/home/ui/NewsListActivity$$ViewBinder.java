/*
 * Butter Knife binder for NewsListActivity: bind finds the required layout_newslist_content view
 * in the source, casts it and stores it in the activity's field, and unbind nulls that field so
 * the view is no longer held.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.layout_newslist_content = finder.castView(finder.<View>findRequiredView(source, R.id.layout_newslist_content, "field 'layout_newslist_content'"), R.id.layout_newslist_content, "field 'layout_newslist_content'");
    }

    @Override
    public void unbind(T target) {
        target.layout_newslist_content = null;
    }
}
