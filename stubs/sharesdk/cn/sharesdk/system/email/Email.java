/*
 * Stand-in for cn.sharesdk.system.email.Email (ShareSDK by Mob, not served by any registry reachable here): the
 * e-mail platform, a plain Platform (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {

    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }
}
