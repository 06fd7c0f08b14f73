/*
 * Text view that applies the application typeface, a 1.5 line-spacing multiplier and, below API
 * 21, a bottom padding of minus one third of the line height.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvovex.jingmen.ReaderApplication;

public class TypefaceTextView extends TextView {
	public TypefaceTextView(Context context) {
		super(context);

		// The edit-mode check guards only the typeface call; spacing and padding apply in the
		// editor too.
		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
		setLineSpacing(0.0f, 1.5f);
		if (getSDKVersionNumber() < 21) {
			// This constructor sets left, top and right padding to 0; the other two keep the
			// existing values.
			setPadding(0, 0, 0, -getLineHeight() / 3);
		}
	}

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
		setLineSpacing(0.0f, 1.5f);
		if (getSDKVersionNumber() < 21) {
			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), -getLineHeight() / 3);
		}
	}

	public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
		setLineSpacing(0.0f, 1.5f);
		if (getSDKVersionNumber() < 21) {
			setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), -getLineHeight() / 3);
		}
	}

	/**
	 * Parses Build.VERSION.SDK as an int and returns 0 when it cannot, which also counts as below
	 * 21.
	 */
	public int getSDKVersionNumber() {
		int sdkVersion;
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}

}
