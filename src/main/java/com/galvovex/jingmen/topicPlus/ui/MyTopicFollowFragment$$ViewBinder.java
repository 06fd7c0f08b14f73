/*
 * Binds the follow fragment's list field to the layout view with id lv_my_topic_follow, failing
 * with the quoted field name if that view is absent, and nulls the field on unbind.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;

public class MyTopicFollowFragment$$ViewBinder<T extends MyTopicFollowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        target.lvMyTopicFollow = finder.castView((View) finder.findRequiredView(source,
                R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'"), R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
    }

    @Override
    public void unbind(T target) {
        target.lvMyTopicFollow = null;
    }

}
