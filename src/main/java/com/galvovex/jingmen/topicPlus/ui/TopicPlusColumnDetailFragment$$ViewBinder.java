/*
 * Wires the fragment's view fields to views in its layout. bind finds each id in the source
 * through the finder, casts the view to the field's type and stores it on the target. unbind
 * clears the same seven fields, so the fragment keeps no views once its view is gone.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.jingmen.widget.TypefaceButton;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The generic bound lets one binder serve the fragment and any subclass, because every field it
 * touches is declared on the fragment.
 */
public class TopicPlusColumnDetailFragment$$ViewBinder<T extends TopicPlusColumnDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: the id and field name are passed so that a missing view or a
        // wrong type is reported against the field when bind runs.
        target.topicDetailFragment = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'"), R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        target.btnRefresh = (TypefaceButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'");
        target.layoutError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'"), R.id.layout_error, "field 'layoutError'");
        target.errorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'");
        target.errorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'"), R.id.error_tv, "field 'errorTv'");
        target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'"), R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.tvTopicDetailITake = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'"), R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
    }

    @Override
    public void unbind(T target) {
        // Nulls fields in the same set as bind; a field added to bind must also be cleared here.
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
