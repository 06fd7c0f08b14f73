/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments (ShareSDK by Mob, not served by any registry reachable here): the
 * WeChat moments platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
