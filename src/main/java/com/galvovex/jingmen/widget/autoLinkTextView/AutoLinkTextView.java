/*
 * Overrides setText so that every text it is given is scanned with Android's Patterns.WEB_URL.
 * Each match gets its own ClickableSpan, which carries the matched string and calls the listener
 * on tap.
 */
package com.galvovex.jingmen.widget.autoLinkTextView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * A TextView that finds the web addresses in its text, shows them as links (in the link colour,
 * no underline) and hands a tapped one to the AutoLinkClickListener.
 */
public class AutoLinkTextView extends TextView {
    private AutoLinkClickListener autoLinkClickListener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoLinkOnClickListener(AutoLinkClickListener listener) {
        this.autoLinkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed on untouched, with no scan.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        boolean found = false;
        while (matcher.find()) {
            // The match is captured per span, and the listener is read only at tap time, so it may
            // be set before or after the text.
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (autoLinkClickListener != null) {
                        autoLinkClickListener.onAutoLinkTextClick(AutoLinkMode.MODE_URL, url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Takes the TextView's link colour in place of the default span styling and
                    // turns the underline off.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        if (found) {
            // Clickable spans receive taps only through a LinkMovementMethod, which is set only
            // when at least one link was found.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Text without any match is handed on as given, not as the spannable copy.
        super.setText(found ? spannable : text, type);
    }
}
