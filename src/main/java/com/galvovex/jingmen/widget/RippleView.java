/*
 * Catches the down event both when a child is pressed (onInterceptTouchEvent) and when the layout
 * itself is (onTouchEvent). It then starts a ValueAnimator that grows a radius from 0 to the
 * distance to the farthest corner. Each frame invalidates the view, and dispatchDraw paints the
 * circle over the children. Both touch overrides return the superclass result, so the ripple does
 * not change how touches are handled.
 */
package com.galvovex.jingmen.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A container (the follow / subscribe buttons) that draws a spreading circle from the touch point
 * when it is pressed. setRippleColor sets the circle's colour (the theme colour) and the colour
 * behind the content (0 = transparent).
 */
public class RippleView extends RelativeLayout {
    private static final int DURATION_MS = 300;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleRadius;
    private ValueAnimator animator;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup default of not drawing itself.
        setWillNotDraw(false);
        ripplePaint.setColor(Color.GRAY);
        ripplePaint.setAlpha(90);
    }

    public void setRippleColor(int rippleColor, int backgroundColor) {
        ripplePaint.setColor(rippleColor);
        // setColor also replaces the alpha with the colour's own, so the fixed translucency is
        // applied again after it.
        ripplePaint.setAlpha(90);
        setBackgroundColor(backgroundColor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is used only to see a down that lands on a child; returning the superclass
        // result leaves the child's touch handling as it was.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startRipple(ev.getX(), ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        rippleX = x;
        rippleY = y;
        // A new press cancels the running ripple so only one circle is drawn.
        if (animator != null) {
            animator.cancel();
        }
        // The radius reaches the farthest corner so the circle covers the whole view, e.g. a press
        // at (30, 20) in a 200 x 100 view gives hypot(170, 80) ≈ 187.9.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(0, maxRadius);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleRadius = (Float) animation.getAnimatedValue();
                // On the last frame the radius drops to 0, so dispatchDraw stops painting and the
                // circle vanishes instead of staying at full size.
                if (animation.getAnimatedFraction() >= 1f) {
                    rippleRadius = 0;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Painted after the children so the circle lies over them.
        if (rippleRadius > 0) {
            canvas.drawCircle(rippleX, rippleY, rippleRadius, ripplePaint);
        }
    }
}
