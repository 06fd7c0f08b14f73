/*
 * Holds the reporting app's id as a public static that can be reassigned.
 */
package com.galvovex.sdk;

/** The app that reports its events. */
public class AppInfo {
    public static String appId = "com.galvovex.jingmen";
}
