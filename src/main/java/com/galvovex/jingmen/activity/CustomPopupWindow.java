/*
 * Declares a PopupWindow subclass that adds no members of its own.
 */
package com.galvovex.jingmen.activity;

import android.widget.PopupWindow;

public class CustomPopupWindow extends  PopupWindow {
}
