/*
 * Keeps a view and hides the soft keyboard through the input method manager, using that view's
 * window token.
 */
package com.galvovex.jingmen.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.View;

/**
 * Hides the soft keyboard of an input field. from/create/attach/with make one;
 * hideSoftInput/hideKeyboard/hide hide it.
 */
public class KeyboardHelper {

    /**
     * Any view attached to the target window works, because it supplies both the context and the
     * window token.
     */
    private final View editText;

    private KeyboardHelper(View editText) {
        this.editText = editText;
    }

    public static KeyboardHelper from(View editText) {
        return new KeyboardHelper(editText);
    }

    public static KeyboardHelper create(View editText) {
        return from(editText);
    }

    public static KeyboardHelper attach(View editText) {
        return from(editText);
    }

    public static KeyboardHelper with(View editText) {
        return from(editText);
    }

    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 hides the keyboard whether it was shown implicitly or explicitly.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void hideKeyboard() {
        hideSoftInput();
    }

    public void hide() {
        hideSoftInput();
    }
}
