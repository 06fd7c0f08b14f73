/*
 * Replaces ImageView's measuring with width times a ratio whenever a ratio is set and the parent
 * gives a width.
 */
package com.galvovex.jingmen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height is its width times a height ratio (setHeightRatio). Ratio 0.75 on a
 * 360px wide view gives 270px. Ratio 0 leaves the ImageView's own measuring.
 */
public class DynamicHeightImageView extends ImageView {
    private double heightRatio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double heightRatio) {
        // A relayout is requested only when the ratio actually changes.
        if (this.heightRatio != heightRatio) {
            this.heightRatio = heightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width carries no usable size, so ImageView measures itself instead.
        if (heightRatio <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates: 0.75 on a 359px width gives 269, not 269.25.
        setMeasuredDimension(width, (int) (width * heightRatio));
    }
}
