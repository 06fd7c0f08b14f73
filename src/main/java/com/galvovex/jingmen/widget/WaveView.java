/*
 * Runs an endless ValueAnimator that sweeps a phase from 0 to 2π. Each update stores the phase,
 * reports the front wave's height at the horizontal centre and redraws. onDraw fills two
 * sine-shaped paths built from that same height function, the back one a quarter period ahead. The
 * animator runs only while the view is attached to a window.
 */
package com.galvovex.jingmen.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The moving wave at the bottom of the user-centre header: two translucent white sine waves
 * drifting sideways. On every frame the listener gets the wave's height (px above the bottom) at
 * the middle, so the avatar riding on it can follow.
 */
public class WaveView extends View {
    /**
     * One full sideways drift takes this long, since the phase covers 2π per cycle.
     */
    private static final int PERIOD_MS = 2000;
    private static final int AMPLITUDE_DP = 6;
    /**
     * Mean height above the bottom edge; with AMPLITUDE_DP the crest sits at 20dp and the trough
     * at 8dp.
     */
    private static final int WAVE_HEIGHT_DP = 14;

    public interface WaveAnimationListener {
        void onWaveAnimation(float y);
    }

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator animator;
    private float phase;
    private WaveAnimationListener listener;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.argb(90, 255, 255, 255));
        frontPaint.setColor(Color.WHITE);
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(PERIOD_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                if (listener != null) {
                    // The value is in pixels. At the centre x the sine term is sin(π + phase), so
                    // at phase 0 the reported height is exactly WAVE_HEIGHT_DP, for example 28px
                    // at density 2.
                    listener.onWaveAnimation(waveHeightAt(getWidth() / 2f, phase));
                }
                invalidate();
            }
        });
    }

    public void setOnWaveAnimationListener(WaveAnimationListener listener) {
        this.listener = listener;
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Height of the front wave above the bottom edge at x. */
    private float waveHeightAt(float x, float phase) {
        // Flooring the width at 1 keeps updates that arrive before layout, when getWidth is 0,
        // from dividing by zero.
        float width = Math.max(1, getWidth());
        return dp(WAVE_HEIGHT_DP) + dp(AMPLITUDE_DP) * (float) Math.sin(2 * Math.PI * x / width + phase);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The back wave is drawn first so that the opaque front wave covers it where they overlap.
        drawWave(canvas, backPaint, phase + (float) Math.PI / 2);
        drawWave(canvas, frontPaint, phase);
    }

    private void drawWave(Canvas canvas, Paint paint, float wavePhase) {
        int width = getWidth();
        int height = getHeight();
        // The shared path is rebuilt for each wave: from the bottom-left corner along the curve
        // sampled every 4px, down to the bottom-right corner, then closed, so the area under the
        // curve is filled.
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, height - waveHeightAt(x, wavePhase));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
