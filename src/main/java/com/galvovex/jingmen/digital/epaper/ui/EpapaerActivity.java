/*
 * A thin host screen: it keeps the launch extras and hands them unchanged to a single
 * EpaperFragmentK placed in epaper_container.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import android.os.Bundle;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;

/**
 * The e-paper as a screen of its own (from the drawer, the service page and the user centre): it
 * hosts EpaperFragmentK with the screen's extras (leftOrTab, isHomeLeft, isBackVisible) as arguments.
 */
public class EpapaerActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    protected void readArguments(Bundle extras) {
        // Stored here and read only in initView, so this has to be called before initView.
        arguments = extras;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epaper;
    }

    @Override
    protected void initView() {
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.epaper_container) == null) {
            EpaperFragmentK fragment = new EpaperFragmentK();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.epaper_container, fragment).commit();
        }
    }

    @Override
    protected String getTitleText() {
        // Returns no title, and hasCustomToolbar returns false.
        return null;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }
}
