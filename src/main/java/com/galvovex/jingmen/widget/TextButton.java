/*
 * Text view whose text color follows its enabled state: setEnabled sets 0xFFFFFFFF when enabled
 * and 0xFFFFF6DE when disabled.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that switches its text color when enabled or disabled
 */
public class TextButton extends TextView {
  private int disabledColor;
  private int enabledColor;

  public TextButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    disabledColor = 0xFFFFF6DE;
    enabledColor = 0xFFFFFFFF;
  }

  public TextButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    // The colors apply only once setEnabled is called; until then the text keeps the color from
    // XML or style.
    if (enabled) {
      applyEnabledColor();
    } else {
      applyDisabledColor();
    }
  }

  private void applyEnabledColor() {
    setTextColor(enabledColor);
  }

  private void applyDisabledColor() {
    setTextColor(disabledColor);
  }
}
