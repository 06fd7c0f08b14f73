/*
 * Connects BaoLiaoActivity's fields and click handler to its inflated views for ButterKnife. bind
 * finds the toolbar and the back image by id in source and casts each into the target's field. It
 * also routes clicks on the back image to the activity's onClick. unbind nulls both fields so the
 * activity stops referencing those views.
 */
package com.galvovex.jingmen.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class BaoLiaoActivity$$ViewBinder<T extends BaoLiaoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        View view = (View) finder.findRequiredView(source, R.id.img_leftNavagation_Back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = (ImageView) finder.castView(view, R.id.img_leftNavagation_Back, "field 'imgLeftNavagationBack'");
        // The debouncing listener drops clicks that arrive in quick succession and passes one
        // click on to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.imgLeftNavagationBack = null;
    }
}
