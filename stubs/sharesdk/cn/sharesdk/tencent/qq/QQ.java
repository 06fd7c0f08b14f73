/*
 * Stand-in for cn.sharesdk.tencent.qq.QQ (ShareSDK by Mob, not served by any registry reachable here): the
 * QQ platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
