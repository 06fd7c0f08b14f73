/*
 * Keeps AppCompatSeekBar's behaviour and adds two things. One is a listener adapter that reports
 * this class instead of a plain SeekBar. The other is a set of colour setters that use tint lists
 * from API 21 on and colour filters on older releases.
 */
package com.galvovex.jingmen.widget.discreteSeekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over whole steps (0..android:max) for the reading settings, coloured by the theme:
 * the filled track (scrubber), the thumb and the touch ripple each take a colour.
 */
public class DiscreteSeekBar extends AppCompatSeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // A null listener clears the SeekBar listener; otherwise each callback is forwarded with
        // this bar and the same progress and fromUser values.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public void setRippleColor(int color) {
        Drawable background = getBackground();
        // Changes nothing below API 21 or when the background is not a RippleDrawable.
        if (Build.VERSION.SDK_INT >= 21 && background instanceof RippleDrawable) {
            ((RippleDrawable) background).setColor(ColorStateList.valueOf(color));
        }
    }

    public void setScrubberColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            setProgressTintList(ColorStateList.valueOf(color));
        } else if (getProgressDrawable() != null) {
            // SRC_IN paints the whole progress drawable in one colour, keeping only its shape.
            getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** The thumb's colour at rest and while it is pressed. */
    public void setThumbColor(int thumbColor, int pressedColor) {
        // Order matters: a ColorStateList takes the first spec that matches, and the empty spec
        // matches every state, so the pressed spec must come first.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{pressedColor, thumbColor});
        if (Build.VERSION.SDK_INT >= 21) {
            setThumbTintList(colors);
        } else if (getThumb() != null) {
            // Before API 21 only the resting colour is applied; the pressed colour has no effect.
            getThumb().setColorFilter(thumbColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
