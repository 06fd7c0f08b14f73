/*
 * Binds five view fields of a CommentListFragment to views looked up by id in the given source,
 * and unbind clears the same five fields again.
 */
package com.galvovex.jingmen.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: findRequiredView looks the id up in source, then castView
        // converts the view to the field's type. The quoted text names the field so that any
        // failure points to it.
        view = (View) finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
        target.lvCommentList = (ListViewOfNews) finder.castView(view, R.id.comment_list, "field 'lvCommentList'");
        view = (View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = (TextView) finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
        view = (View) finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
        target.ivNoData = (ImageView) finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
        view = (View) finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'");
        target.listview_top = (TextView) finder.castView(view, R.id.listview_top, "field 'listview_top'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to its views, so bind must run again
        // before any of these fields is used.
        target.lvCommentList = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.listview_top = null;
    }
}
