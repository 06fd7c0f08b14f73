/*
 * Scales between density-independent pixels and screen pixels using the display density from the
 * context's resources. Results returned as an int are rounded to the nearest whole pixel or dp. It
 * also resizes a view's layout height.
 */
package com.galvovex.jingmen.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Converts between dp and pixels with the screen's density, and sets a view's height.
 * dip2px/dp2px/dpToPx/dipToPx are one function, as are px2dp/pxToDp.
 */
public class DensityUtil2 {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive sizes: 10 dp at
        // density 2.75 is 27.5 + 0.5, which casts to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** Pixels to whole dp. */
    public static int px2dip(Context context, float px) {
        // Rounds px2dp's result the same way, e.g. 28 px at density 2.75 is 10.18 dp, giving 10.
        return (int) (px2dp(context, px) + 0.5f);
    }

    /** Pixels to dp. */
    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    /** Sets the view's layout height in pixels. */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no params; it then also gets full width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        setViewHeight(view, height);
    }
}
