/*
 * Builds the spinner and text in code with 12dp of padding. Setters change the text, the spinner
 * colour and the spinner's visibility; the text itself is never hidden.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading more" row that list screens add under their lists: a small spinner and a text.
 */
public class FooterView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // At density 3 the padding is 36px and the gap before the text is 18px.
        textParams.leftMargin = padding / 2;
        addView(textView, textParams);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    /** Colours the spinner (the theme colour, or grey in the grey theme). */
    public void setGrayColor(int color) {
        if (progressBar.getIndeterminateDrawable() != null) {
            // SRC_IN keeps the spinner's shape and replaces its colours with the given one. The
            // null check skips spinners that have no indeterminate drawable.
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setProgressVisibility(int visibility) {
        // GONE leaves the text centred alone, while INVISIBLE keeps the spinner's space and the
        // gap.
        progressBar.setVisibility(visibility);
    }
}
