/*
 * Adds nothing to HorizontalScrollView but its constructors and the shared colorMode switch.
 */
package com.galvovex.jingmen.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The news channel strip in its "nice" style (news_nice_tab_layout). colorMode picks the colour
 * set of the strips made next: 1 the second palette (colour switching on, not the first column),
 * 0 the normal one.
 */
public class NiceTabLayout extends HorizontalScrollView {
    /**
     * Static, so one value holds for every instance; nothing here redraws existing strips when it
     * changes.
     */
    public static int colorMode = 0;

    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
