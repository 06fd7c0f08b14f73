/*
 * Only MODE_URL exists; AutoLinkTextView reports every tapped link with it.
 */
package com.galvovex.jingmen.widget.autoLinkTextView;

/**
 * Kinds of links an AutoLinkTextView picks out of its text.
 */
public enum AutoLinkMode {
    MODE_URL
}
