/*
 * Subclasses the photoview library's view so that a single tap on the picture becomes an ordinary
 * view click.
 */
package com.galvovex.jingmen.common.watchImages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A zoomable picture (photoview's PhotoView) in a list row. The zoom handler takes the touches,
 * so a tap is handed on as a click: the rows open the picture viewer from their click listener.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Without this, the attacher consumes the touch and the row's click listener never
                // fires; performClick runs the OnClickListener set on this view, and the tap's x
                // and y are dropped.
                performClick();
            }
        });
    }
}
