/*
 * Gives screens that set their own layout two public fields, the application and a context, which
 * stay null until a subclass sets them.
 */
package com.galvovex.jingmen;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Plain base of the screens that set their own layout (the guide pager): the application and a
 * context for the subclass to fill in.
 */
public class BaseActivity extends AppCompatActivity {

    public ReaderApplication readerApplication;
    public Context context;
}
