/*
 * Turns the parent's width into an exact width and height from the ratio, then measures the
 * children inside that box, so match_parent children fill it. The two- and three-argument
 * constructors take the ratio from XML, and either setter can replace it. widthDp matters only
 * when the parent leaves the width open.
 */
package com.galvovex.jingmen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvovex.jingmen.R;

/**
 * A FrameLayout whose height follows its width by a ratio of width to height (app:ratio in XML,
 * setRatioCusCode / setRatio in code). A ratio of 1.778 makes a 16:9 box: 360dp wide gives about
 * 202dp high. With no ratio (0) it measures as a plain FrameLayout.
 */
public class RatioFrameLayout extends FrameLayout {
    private float ratio;
    /** Width in dp used only when the parent leaves the width unspecified. */
    private int widthDp;

    /**
     * Leaves the ratio at 0, so this layout measures as a plain FrameLayout until a setter runs.
     */
    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
        ratio = a.getFloat(R.styleable.RatioFrameLayout_ratio, 0f);
        a.recycle();
    }

    /**
     * Sets the width-to-height ratio, e.g. the value RatioConfig gives for an article's size scale.
     */
    public void setRatioCusCode(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * Sets the width-to-height ratio for a box that is widthDp wide (the screen width when a
     * player goes full screen or back).
     */
    public void setRatio(float ratio, int widthDp) {
        this.ratio = ratio;
        this.widthDp = widthDp;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && widthDp > 0) {
            // At density 3 a widthDp of 360 gives 1080px. Without widthDp, an unspecified width
            // keeps the spec's size.
            width = Math.round(widthDp * getResources().getDisplayMetrics().density);
        }
        // Rounded: 1080 / 1.778 gives 607.
        int height = Math.round(width / ratio);
        // Both sizes are forced to EXACTLY, so the parent's height spec is ignored.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
