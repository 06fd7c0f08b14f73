/*
 * Copies the four views of TopicDiscussImageShowFragment's layout into that fragment's fields by
 * id. bind looks each view up in the given source and casts it to the field's type, and unbind
 * clears the same four fields. The fragment's display code relies on these fields being set before
 * it runs.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.jingmen.R;
import com.wang.avi.AVLoadingIndicatorView;

import uk.co.senab.photoview.PhotoView;

@SuppressWarnings("unchecked")
public class TopicDiscussImageShowFragment$$ViewBinder<T extends com.galvovex.jingmen.topicPlus.ui.TopicDiscussImageShowFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout without one of these ids fails here, with the quoted
     * field name in the error, instead of leaving a null field. castView likewise fails when the
     * view's class does not match the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'");
        target.flTopicDiscussImageShow = finder.castView(view, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'");
        view = finder.findRequiredView(source, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'");
        target.imgTopicDiscussImageShow = finder.castView(view, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'");
        view = finder.findRequiredView(source, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'");
        target.imgTopicDiscussImageShowBig = finder.castView(view, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'");
        view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.avloadingprogressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    }

    @Override public void unbind(T target) {
        target.flTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShowBig = null;
        target.avloadingprogressbar = null;
    }
}
