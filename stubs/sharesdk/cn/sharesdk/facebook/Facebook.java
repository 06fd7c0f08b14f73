/*
 * Stand-in for cn.sharesdk.facebook.Facebook (ShareSDK by Mob, not served by any registry reachable here): the
 * Facebook platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

/**
 * getName returns the fixed NAME, so the errors Platform reports for this platform carry that
 * name.
 */
public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}
