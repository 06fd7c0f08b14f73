/*
 * Stand-in for cn.sharesdk.framework.Platform (ShareSDK by Mob, not served by any registry reachable
 * here). A plain stand-in: there is no platform client or authorisation service here, so no client is
 * valid and a request for the user's profile (showUser) ends in PlatformActionListener.onError with
 * ACTION_USER_INFOR, on the main thread, as a failed authorisation would. The local account record
 * (getDb) stays empty.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * showUser reads the listener when it is called and posts its error to the main looper, so a later
 * setPlatformActionListener does not redirect that error; removeAccount ignores removeCookie.
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public boolean isClientValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to stay out of the platform's own client; the stand-in has none either way. */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR,
                        new IllegalStateException(getName() + " authorisation is not available"));
            }
        });
    }
}
