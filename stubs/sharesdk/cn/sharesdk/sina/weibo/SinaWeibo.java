/*
 * Stand-in for cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK by Mob, not served by any registry reachable here): the
 * Sina Weibo platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
