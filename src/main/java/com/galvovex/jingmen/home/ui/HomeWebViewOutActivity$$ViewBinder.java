/*
 * Binds the web view activity's views by resource id into its fields, and sends clicks on the
 * close icon and the error layout to the activity's onClick. bind must run before the fields are
 * used, and unbind reverses it. findRequiredView fails when a view is absent, using the given
 * description in its message.
 */
package com.galvovex.jingmen.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewOutActivity$$ViewBinder<T extends com.galvovex.jingmen.home.ui.HomeWebViewOutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both clickable views get a DebouncingOnClickListener, which drops rapid repeat clicks
        // before they reach the target's single onClick switch.
        view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.flHomeWebviewActivity = finder.castView(finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'"), R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
        target.contentInitProgressbar = finder.castView(finder.findRequiredView(source, R.id.content_initProgressbar, "field 'contentInitProgressbar'"), R.id.content_initProgressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.errorIv = finder.castView(finder.findRequiredView(source, R.id.error_IV, "field 'errorIv'"), R.id.error_IV, "field 'errorIv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the activity no longer holds its views after unbind.
        target.imgRightSubmit = null;
        target.flHomeWebviewActivity = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
