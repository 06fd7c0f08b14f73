/*
 * Wires the discuss fragment's three annotated view fields to views found in its layout by id, and
 * clears them again on unbind.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;

public class MyTopicDiscussFragment$$ViewBinder<T extends MyTopicDiscussFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails with the quoted field description if the id is absent, and
        // castView converts the found View to the field's declared type.
        target.lvMyTopicDiscuss = finder.castView((View) finder.findRequiredView(source,
                R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'"), R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
        // This field is a plain View, so no cast is needed.
        target.llMyTopicDiscussNoData = (View) finder.findRequiredView(source,
                R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
        target.errorIv = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_my_topic_discuss_no_data, "field 'errorIv'"), R.id.iv_my_topic_discuss_no_data, "field 'errorIv'");
    }

    @Override
    public void unbind(T target) {
        target.lvMyTopicDiscuss = null;
        target.llMyTopicDiscussNoData = null;
        target.errorIv = null;
    }

}
