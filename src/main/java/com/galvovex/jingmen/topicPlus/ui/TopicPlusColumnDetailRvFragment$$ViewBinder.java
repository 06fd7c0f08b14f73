/*
 * Binds the fragment's seven view fields from the inflated layout and clears them again. bind
 * looks up each id through the finder's findRequiredView, casts the view with castView to the
 * field's type, and stores it on the target. The quoted field name goes to the finder for its
 * error message when a view is absent or of the wrong type. unbind sets the same seven fields to
 * null, so the fragment must not touch them after unbinding until bind runs again.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.TypefaceButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailRvFragment$$ViewBinder<T extends TopicPlusColumnDetailRvFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: ButterKnife's finder throws for a missing id instead of
        // leaving the field null, so the layout must contain all seven views.
        target.topicDetailFragment = (XRecyclerView) finder.castView((
                View) finder.findRequiredView(
                source, R.id.topic_detail_fragment, "field 'topicDetailFragment'"), R.id.topic_detail_fragment,
                "field 'topicDetailFragment'"
        );
        target.btnRefresh = (TypefaceButton) finder.castView((
                View) finder.findRequiredView(
                source, R.id.btn_refresh, "field 'btnRefresh'"), R.id.btn_refresh, "field 'btnRefresh'"
        );
        target.layoutError = (LinearLayout) finder.castView((
                View) finder.findRequiredView(
                source, 2131297040, "field 'layoutError'"), 2131297040, "field 'layoutError'"
        );
        target.errorIv = (ImageView) finder.castView((
                View) finder.findRequiredView(
                source, 2131298132, "field 'errorIv'"), 2131298132, "field 'errorIv'"
        );
        target.errorTv = (TextView) finder.castView((
                View) finder.findRequiredView(
                source, 2131298133, "field 'errorTv'"), 2131298133,
                "field 'errorTv'"
        );
        target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView((
                View) finder.findRequiredView(
                source, 2131296347, "field 'avloadingprogressbar'"), 2131296347,
                "field 'avloadingprogressbar'"
        );
        target.tvTopicDetailITake = (TextView) finder.castView((
                View) finder.findRequiredView(
                source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'"), R.id.tv_topic_detail_i_take,
                "field 'tvTopicDetailITake'"
        );
    }

    /**
     * Nulls exactly the fields bind assigned, dropping the fragment's references to the view
     * hierarchy; the fragment reaches this through ButterKnife.unbind in onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
