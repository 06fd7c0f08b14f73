/*
 * Receives the kind of link tapped and the exact matched text.
 */
package com.galvovex.jingmen.widget.autoLinkTextView;

public interface AutoLinkClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
