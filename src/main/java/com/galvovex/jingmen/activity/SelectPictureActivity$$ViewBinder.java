/*
 * Binds SelectPictureActivity's three view fields from a view source and routes both buttons'
 * clicks to the activity's OnClick handler. bind must run before the activity reads those fields,
 * and unbind sets them back to null.
 */
package com.galvovex.jingmen.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class SelectPictureActivity$$ViewBinder<T extends com.galvovex.jingmen.activity.SelectPictureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so every bound
        // view must exist in the layout.
        view = finder.findRequiredView(source, R.id.selected_img_cancel, "field 'selectedImgCancel' and method 'OnClick'");
        target.selectedImgCancel = finder.castView(view, R.id.selected_img_cancel, "field 'selectedImgCancel'");
        // The debouncing listener filters rapid repeat clicks before forwarding to OnClick, which
        // tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.selected_img_ok, "field 'selectedImgOk' and method 'OnClick'");
        target.selectedImgOk = finder.castView(view, R.id.selected_img_ok, "field 'selectedImgOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_selected_image, "field 'imgSelectedImage'");
        target.imgSelectedImage = finder.castView(view, R.id.img_selected_image, "field 'imgSelectedImage'");
    }

    @Override
    public void unbind(T target) {
        target.selectedImgCancel = null;
        target.selectedImgOk = null;
        target.imgSelectedImage = null;
    }
}
