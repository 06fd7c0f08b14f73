package com.galvovex.jingmen.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * A short fade-in that marks a tapped control.
 */
public class AnimationUtil {

    public static void animate(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
