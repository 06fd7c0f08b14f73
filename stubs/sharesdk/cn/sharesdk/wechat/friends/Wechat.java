/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat (ShareSDK by Mob, not served by any registry reachable here): the
 * WeChat friends platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
