/*
 * Prepares the app's storage directories by passing the application instance to AppPaths.init.
 */
package com.galvovex.jingmen.common;

import com.galvovex.jingmen.ReaderApplication;

/** Work done once when the splash starts: the app's storage directories are made ready. */
public class StartupHelper {

    public static void init() {
        AppPaths.init(ReaderApplication.getInstace());
    }
}
