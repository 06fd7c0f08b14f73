/*
 * Before each test, onSetupApplicationState writes fixed values into named static fields by
 * reflection. It clears EventBus's default instance, re-enables ButterKnife's tap debounce, zeroes
 * ClickGuard's last tap time, drops the agent's sending thread, and nulls each listed singleton's
 * instance so its next use builds it afresh. Every named class must exist, or setup fails with an
 * IllegalStateException.
 */
package com.galvovex.jingmen;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Gives each test the state a new app process starts with. Robolectric creates a new Application for each
 * test but keeps the classes, so the process-wide state that the app keeps in static fields would carry
 * from one test to the next: EventBus's sticky events and subscribers, ButterKnife's and ClickGuard's tap
 * guards, the behaviour agent's sending thread, and the singletons that hold an earlier test's Context or data. Each is reset before each test.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /**
     * Classes reset through a static field named instance. A class added here must have such a
     * field, or the reflective set fails.
     */
    private static final String[] SINGLETONS = {
            "com.galvovex.jingmen.welcome.model.AppDataManager",
            "com.galvovex.jingmen.core.network.api.RequestManager",
            "com.galvovex.jingmen.core.network.api.RetrofitClient",
            "com.galvovex.jingmen.core.storage.DiskCleaner",
            "com.galvovex.jingmen.share.ShareHelper",
            "com.galvovex.jingmen.analytics.NewsAnalyticsUtils",
            "com.galvovex.jingmen.widget.ImageLoader",
            "com.galvovex.sdk.DeviceInfo",
            "com.belratix.android.handle.DataSendHandle",
            "com.belratix.android.handle.ConfigHandle",
            "com.belratix.android.handle.BehaviorHandle",
            "com.igexin.sdk.PushManager",
    };

    @Override
    public void onSetupApplicationState() {
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // true, so the first tap in each test is handled even when an earlier test left the
        // debounce disabled.
        reset("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // 0, so a tap early in a test isn't judged too soon after a tap made in an earlier test.
        reset("com.galvovex.jingmen.digital.utils.ClickGuard", "lastClickTime", 0L);
        // The behaviour agent's sending thread, started once a process with that process's Context.
        reset("com.belratix.android.MAgent", "sendThread", null);
        for (String singleton : SINGLETONS) {
            reset(singleton, "instance", null);
        }
    }

    private static void reset(String className, String field, Object value) {
        try {
            // A missing class becomes a setup error rather than being skipped, so a renamed class
            // shows up at once.
            ReflectionHelpers.setStaticField(Class.forName(className, false, FreshProcess.class.getClassLoader()), field, value);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
