/*
 * Stand-in for com.baidu.ar.bean.DuMixARConfig (the Baidu DuMix AR SDK, not served by any registry
 * reachable here). A plain stand-in: the app sets its AR app id and keys here before opening AR, and
 * there is no AR engine here to hand them to.
 */
package com.baidu.ar.bean;

/**
 * Empty in this stub; Baidu's SDK keeps it for AR.
 */
public class DuMixARConfig {

    private DuMixARConfig() {
    }

    public static void setAppId(String appId) {
    }

    public static void setAPIKey(String apiKey) {
    }

    public static void setSecretKey(String secretKey) {
    }
}
