/*
 * Connects PrivacyActivity's annotated fields and click handler to the inflated layout. bind looks
 * up each of the ten views by id, casts it to the field's type and stores it on the target. The
 * five button views also get a debouncing listener that forwards to target.onClick. unbind clears
 * the same ten fields, so the activity holds no view references afterwards.
 */
package com.galvovex.jingmen.welcome.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs a click listener as well as a field assignment.
        View view;
        // findRequiredView fails with an error that includes this description if the id is absent,
        // so every listed view must exist in the layout.
        view = finder.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
        // castView casts to the field's declared type, so changing a widget's class in the layout
        // breaks binding when the screen opens.
        target.btn_privacy_cancel = finder.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'");
        // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after
        // the previous one, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one step and get no listener.
        target.logoIv = finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'logoIv'"), R.id.imageView1, "field 'logoIv'");
        view = finder.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
        target.btn_privacy_ok = finder.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
        target.btn_privacy_privacy = finder.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
        target.btn_privacy_use = finder.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layout_des = finder.castView(finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'"), R.id.layout_des, "field 'layout_des'");
        target.layout_privacy_container = finder.castView(finder.findRequiredView(source, R.id.layout_privacy_container, "field 'layout_privacy_container'"), R.id.layout_privacy_container, "field 'layout_privacy_container'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
        target.btn_close = finder.castView(view, R.id.btn_close, "field 'btn_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_content = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        // cb_agreement is bound as a field only; its check listener is installed by the activity's
        // initView.
        target.cb_agreement = finder.castView(finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement'"), R.id.cb_agreement, "field 'cb_agreement'");
    }

    /**
     * Clears exactly the fields that bind sets; the listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.btn_privacy_cancel = null;
        target.logoIv = null;
        target.btn_privacy_ok = null;
        target.btn_privacy_privacy = null;
        target.btn_privacy_use = null;
        target.layout_des = null;
        target.layout_privacy_container = null;
        target.btn_close = null;
        target.tv_content = null;
        target.cb_agreement = null;
    }
}
