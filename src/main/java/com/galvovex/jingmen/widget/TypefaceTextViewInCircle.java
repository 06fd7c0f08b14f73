/*
 * Text view that sets the application-wide typeface from ReaderApplication in each of its
 * constructors; the call is skipped while isInEditMode() is true, so the layout editor preview
 * does not reach ReaderApplication.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galvovex.jingmen.ReaderApplication;

public class TypefaceTextViewInCircle extends AppCompatTextView {
	public TypefaceTextViewInCircle(Context context) {
		super(context);
		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
	}

	public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			setTypeface(ReaderApplication.getInstace().getTypeface());
	}

}
