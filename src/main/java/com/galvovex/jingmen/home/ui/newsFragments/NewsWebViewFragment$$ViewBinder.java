/*
 * Binds the two views NewsWebViewFragment needs, the frame that holds the web view and the
 * progress bar, by looking each one up by id and storing it in the target's field. unbind sets
 * both fields back to null.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment$$ViewBinder<T extends NewsWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_news_webview, "field 'flNewsWebview'");
    target.flNewsWebview = finder.castView(view, R.id.fl_news_webview, "field 'flNewsWebview'");
    // The progress bar is looked up with a numeric id literal rather than through R.id.
    view = finder.findRequiredView(source, 2131297414, "field 'proNewslist'");
    target.proNewslist = finder.castView(view, 2131297414, "field 'proNewslist'");
  }

  @Override public void unbind(T target) {
    target.flNewsWebview = null;
    target.proNewslist = null;
  }
}
