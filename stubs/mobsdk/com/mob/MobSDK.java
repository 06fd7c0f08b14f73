/*
 * Stand-in for com.mob.MobSDK (Mob's SDK core, not served by any registry reachable here). A plain
 * stand-in: nothing here reaches Mob's servers, so init, which would register the app key and secret
 * with them, has nothing to set up.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
