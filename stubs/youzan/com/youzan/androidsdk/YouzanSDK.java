/*
 * Stand-in for com.youzan.androidsdk.YouzanSDK (the Youzan mall SDK, not served by any registry
 * reachable here). A plain stand-in: no Youzan session is kept here, so logging the user out of it
 * has nothing to clear.
 */
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {

    private YouzanSDK() {
    }

    public static void userLogout(Context context) {
    }
}
