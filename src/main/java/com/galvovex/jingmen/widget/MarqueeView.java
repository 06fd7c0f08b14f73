package com.galvovex.jingmen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * The notice strip of the news lists: one-line titles that flip upward one after another every
 * few seconds. A tap on the strip reports the index of the title showing (OnItemClickListener);
 * the lists register the strip as its own click listener.
 */
public class MarqueeView extends ViewFlipper implements View.OnClickListener {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Replaces the titles and starts flipping when there is more than one. */
    public void startWithList(List<String> titles) {
        stop();
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (String title : titles) {
            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        start();
    }

    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && getChildCount() > 0) {
            onItemClickListener.onItemClick(getDisplayedChild());
        }
    }
}
