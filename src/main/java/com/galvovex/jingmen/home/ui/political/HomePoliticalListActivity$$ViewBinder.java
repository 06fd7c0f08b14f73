/*
 * Wires the five @Bind view fields of the political list screen to views in its layout by resource
 * id, and clears them again on unbind. bind looks up each id with findRequiredView, which fails
 * with the quoted field description if the layout lacks that view. castView then converts the view
 * to the field's declared type. The ids and field names here must stay in step with the @Bind
 * annotations in HomePoliticalListActivity.
 */
package com.galvovex.jingmen.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalListActivity$$ViewBinder<T extends HomePoliticalListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
        target.lvHomePoliticalNewlist = finder.castView(view, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
        view = finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'");
        target.tvAreaPolitical = finder.castView(view, R.id.tv_area_political, "field 'tvAreaPolitical'");
        view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
        view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
        target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind set, so the activity keeps no view references after
        // unbinding; any field added to bind needs a matching line here.
        target.lvHomePoliticalNewlist = null;
        target.tvAreaPolitical = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.contentInitProgressbar = null;
    }
}
