/*
 * Binds the fragment's layout views into its package-visible fields and wires its click handling,
 * matching the @Bind and @OnClick annotations in HomeWebViewFragment. bind looks up each id in the
 * given source through the Finder, casts the view to the field's type and stores it on the target.
 * The back button and the error layout also get a listener that forwards to target.onClick. unbind
 * clears the same six fields.
 */
package com.galvovex.jingmen.home.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewFragment$$ViewBinder<T extends  HomeWebViewFragment>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source,
        // so every field here is non-null once bind returns. castView reports the same description
        // if the view has another type.
        view = (View) finder.findRequiredView(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
        target.swipeRefreshWebview = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'");
        view = (View) finder.findRequiredView(source, R.id.fl_home_webview, "field 'flHomeWebview'");
        target.flHomeWebview = (FrameLayout) finder.castView(view, R.id.fl_home_webview, "field 'flHomeWebview'");
        view = (View) finder.findRequiredView(source, R.id.pro_newslist, "field 'proNewslist'");
        target.proNewslist = (AVLoadingIndicatorView) finder.castView(view, R.id.pro_newslist, "field 'proNewslist'");
        view = (View) finder.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
        target.imgbtnWebviewBack = (ImageButton) finder.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'");
        // The debouncing wrapper drops quickly repeated clicks before calling doClick. Both
        // clickable views reach the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = (LinearLayout) finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = (ImageView) finder.castView(view, R.id.error_iv, "field 'errorIv'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay attached to the views.
        target.swipeRefreshWebview = null;
        target.flHomeWebview = null;
        target.proNewslist = null;
        target.imgbtnWebviewBack = null;
        target.layoutError = null;
        target.errorIv = null;
    }
}
