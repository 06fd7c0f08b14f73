/*
 * Wraps a bottom sheet around a content view supplied by the caller and keeps a separate layout to
 * focus once the sheet is shown. The window is set so the keyboard comes up with the sheet and the
 * sheet resizes to stay above it. Callers open and close it with showDialog and dismissDialog.
 */
package com.galvovex.jingmen.comment.ui.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * The comment input that slides up from the bottom: the inflated input layout as its content, the soft
 * keyboard shown with it.
 */
public class CommentBottomSheetDialog extends BottomSheetDialog {
    private final LinearLayout sheetLayout;

    public CommentBottomSheetDialog(Context context, View contentView, LinearLayout sheetLayout) {
        super(context);
        this.sheetLayout = sheetLayout;
        setContentView(contentView);
        // With SOFT_INPUT_ADJUST_RESIZE the window shrinks for the keyboard, so the input is not
        // hidden under it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showDialog() {
        show();
        // Focus is asked for only after show(), so that the sheet's layout is already in a visible
        // window when it takes focus.
        sheetLayout.requestFocus();
    }

    public void dismissDialog() {
        dismiss();
    }
}
