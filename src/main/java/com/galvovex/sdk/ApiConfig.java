/*
 * The address EventReporter posts events to, held as a public static that any code may reassign.
 */
package com.galvovex.sdk;

/** Where EventReporter posts the events. */
public class ApiConfig {
    public static String url = "https://analytics.galvovex.example/sdk/reportEvents";
}
