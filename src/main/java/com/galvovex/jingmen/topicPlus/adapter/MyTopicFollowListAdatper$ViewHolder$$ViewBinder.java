/*
 * Fills the seven views of the followed-topic row holder and clears them again. bind looks up each
 * required view by id in the given source and casts it into the matching holder field, so every
 * row layout using this holder must contain all seven ids. unbind sets each of those fields back
 * to null.
 */
package com.galvovex.jingmen.topicPlus.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

public class MyTopicFollowListAdatper$ViewHolder$$ViewBinder<T extends MyTopicFollowListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'");
        target.topicGZtv = finder.castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");

        view = (View) finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'");
        target.topicCYtv = finder.castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");

        view = (View) finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
        target.topicGZbtn = finder.castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");

        view = (View) finder.findRequiredView(source, R.id.topic_item_rv_gz, "field 'topicGZrv'");
        target.topicGZrv = finder.castView(view, R.id.topic_item_rv_gz, "field 'topicGZrv'");

        view = (View) finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'");
        target.topictitle = finder.castView(view, R.id.topic_item_tv_title, "field 'topictitle'");

        view = (View) finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'");
        target.topicUrl = finder.castView(view, R.id.topic_item_iv, "field 'topicUrl'");

        // topicView is stored as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
        target.topicView = view;
    }

    /**
     * Clears the same seven fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.topicGZtv = null;
        target.topicCYtv = null;
        target.topicGZbtn = null;
        target.topicGZrv = null;
        target.topictitle = null;
        target.topicUrl = null;
        target.topicView = null;
    }
}
