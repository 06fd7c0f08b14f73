/*
 * Holds the news SDK's process-wide registries: detail page classes by tag and, for each owner
 * screen, a pair of recommendation spot and detail tag. feedFragment turns an owner's pair into a
 * NewsAFragment, which later resolves the tag back to a page through detailPage when a row is
 * tapped.
 */
package com.belratix.newssdk;

import android.app.Activity;
import android.content.Context;

import com.belratix.android.MAgent;
import com.belratix.android.tools.LogUtil;
import com.belratix.newssdk.fragment.NewsAFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The news SDK's entry: init, the debug switch, the app's detail pages by tag, and the
 * recommendation feeds that a screen configures and shows as a NewsAFragment.
 */
public class NewsSdk {

    private static final Map<String, Class<?>> detailPages = new HashMap<>();
    private static final Map<String, String[]> feeds = new HashMap<>();

    /** Init: starts the behaviour agent. */
    public static void init(Context context) {
        MAgent.init(context);
    }

    /** The SDK's debug log on or off. */
    public static void setDebug(boolean debug) {
        LogUtil.setDebug(debug);
    }

    /** The app's page that opens a recommended article, under its tag. */
    public static void registerDetailPage(Activity detailPage, String detailTag) {
        // Only the class is stored, so the registering activity instance is not held; a later
        // registration under the same tag replaces the earlier one.
        detailPages.put(detailTag, detailPage.getClass());
    }

    /** Configures the feed of a screen: its recommendation spot and the tag of its detail page. */
    public static void configureFeed(String owner, String dspot, String detailTag) {
        feeds.put(owner, new String[]{dspot, detailTag});
    }

    /** The feed of the screen as a fragment. */
    public static NewsAFragment feedFragment(String owner) {
        String[] feed = feeds.get(owner);
        // An owner that was never configured gets empty strings for both the spot and the detail
        // tag.
        return NewsAFragment.newInstance(feed == null ? "" : feed[0], feed == null ? "" : feed[1]);
    }

    /** The detail page registered under the tag, or null. */
    public static Class<?> detailPage(String detailTag) {
        return detailPages.get(detailTag);
    }
}
