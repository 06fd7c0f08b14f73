/*
 * Stand-in for cn.sharesdk.system.text.ShortMessage (ShareSDK by Mob, not served by any registry reachable here): the
 * text message platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }
}
