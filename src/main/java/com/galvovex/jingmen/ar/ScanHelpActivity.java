/*
 * Supplies the hooks its base activity asks for: the title, a custom toolbar, the help layout, and
 * an empty argument reader, since this page takes no arguments.
 */
package com.galvovex.jingmen.ar;

import android.os.Bundle;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;

/**
 * The scanner's help page (ScanActivity's help button): how to scan a QR code or an AR picture.
 */
public class ScanHelpActivity extends BaseActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_help_title);
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_help;
    }

    @Override
    protected void readArguments(Bundle bundle) {
    }
}
