/*
 * Points request URLs at a host chosen at run time through a system property. rewrite(HttpUrl)
 * does the work. rewrite(String) parses the string, delegates, and returns a new string only when
 * something changed, so callers holding strings keep their exact text when no override is set.
 */
package com.galvovex.jingmen.core.network.service;

import okhttp3.HttpUrl;

/**
 * The one place that reads the server setting: the Java system property {@code jingmen.server}
 * (e.g. "http://127.0.0.1:8123"). When it is set, every request the app makes goes to that
 * address instead of the host its URL names, keeping the URL's path and query; when it is unset,
 * URLs are used as they are.
 */
public final class ServerAddress {

    public static final String PROPERTY = "jingmen.server";

    private ServerAddress() {
    }

    /** The setting as a URL, or null when unset. Read on every call so a test can set it late. */
    private static HttpUrl server() {
        String value = System.getProperty(PROPERTY);
        // A blank or whitespace-only value counts as unset. A value HttpUrl cannot parse also
        // yields null, so a malformed setting leaves every URL untouched.
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        return HttpUrl.parse(value.trim());
    }

    /**
     * The URL with scheme, host and port taken from the setting (a doubled slash in the path made
     * one, as the named hosts take it; the server's HTTP stack refuses a path that starts "//");
     * unchanged when unset.
     */
    public static HttpUrl rewrite(HttpUrl url) {
        HttpUrl server = server();
        if (server == null || url == null) {
            return url;
        }
        // Only the scheme, host and port are replaced, and repeated slashes collapse. For example,
        // a URL with path //api/x and query q=1 keeps path /api/x and query q=1 but gets the
        // setting's scheme, host and port.
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port())
                .encodedPath(url.encodedPath().replaceAll("/{2,}", "/")).build();
    }

    /** The same for a URL string; a string that is not an http(s) URL is returned as it is. */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        HttpUrl rewritten = rewrite(parsed);
        // The identity check works because rewrite hands back the same object when nothing is set,
        // so the caller gets its original string back rather than HttpUrl's normalised form.
        return rewritten == parsed ? url : rewritten.toString();
    }
}
