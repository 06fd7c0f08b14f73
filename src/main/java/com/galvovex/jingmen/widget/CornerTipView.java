/*
 * Styles a TextView in its constructor and keeps its own GradientDrawable as the background, so
 * later colour changes touch only that drawable.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The small tag in the corner of a headline picture: short white text on a rounded coloured
 * patch (the theme colour, setTipBackgroundColor).
 */
public class CornerTipView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public CornerTipView(Context context) {
        this(context, null);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(3 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // 5dp of padding sideways and 2dp up and down; at density 2 that is 10px and 4px.
        int h = Math.round(5 * density);
        int v = Math.round(2 * density);
        setPadding(h, v, h, v);
    }

    public void setTipBackgroundColor(int color) {
        // Recolours the kept background object in place; invalidate makes the new colour show on
        // the next draw.
        background.setColor(color);
        invalidate();
    }
}
