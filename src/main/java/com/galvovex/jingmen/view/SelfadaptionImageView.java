/*
 * Overrides ImageView's measuring with a height derived from the given width whenever a positive
 * ratio is set and the width is known.
 */
package com.galvovex.jingmen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvovex.jingmen.R;

/**
 * An ImageView whose height adapts to its width by a ratio of width to height (app:ratio, the
 * constructor or setRatio). A 332px wide image with ratio 1.5 is 221px high. Ratio 0 leaves the
 * ImageView's own measuring.
 */
public class SelfadaptionImageView extends ImageView {
    private float ratio;

    public SelfadaptionImageView(Context context) {
        super(context);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfadaptionImageView);
        ratio = a.getFloat(R.styleable.SelfadaptionImageView_ratio, 0f);
        a.recycle();
    }

    /**
     * Takes the ratio from code; the XML ratio attribute is not read on this path.
     */
    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        this.ratio = ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width has no usable size, so ImageView measures itself instead.
        if (ratio <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is rounded, not truncated: 332 / 1.5 = 221.33 gives 221, and 333 / 1.5 gives
        // exactly 222.
        setMeasuredDimension(width, Math.round(width / ratio));
    }
}
