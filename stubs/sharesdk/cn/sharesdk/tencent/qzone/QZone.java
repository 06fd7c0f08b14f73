/*
 * Stand-in for cn.sharesdk.tencent.qzone.QZone (ShareSDK by Mob, not served by any registry reachable here): the
 * QQ zone platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
