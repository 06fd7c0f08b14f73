/*
 * Checks the app cache in two ways. An entry put with a lifetime in seconds is gone once that
 * lifetime has passed, while an entry put without one stays. The login entry, stored as a JSON
 * string, is turned by ReaderApplication.getAccountInfo into an account whose uid can be read, and
 * that account is null once the entry is removed.
 */
package com.galvovex.jingmen.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvovex.jingmen.ReaderApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's key-value cache: entries with a lifetime expire; the login entry gives the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CacheManagerTest {

    @Test
    public void valueWithLifetimeIsGoneAfterIt() throws Exception {
        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        cache.put("app_token", "t1", 1);
        cache.put("detailFontSize", "2");
        assertEquals("t1", cache.getAsString("app_token"));

        // Sleeping 1200 ms outlasts the 1-second lifetime given to app_token, with 200 ms to
        // spare, so its expiry is certain when it is read again.
        Thread.sleep(1200);

        assertNull(cache.getAsString("app_token"));
        assertEquals("2", CacheManager.get(ReaderApplication.applicationContext).get("detailFontSize"));
    }

    @Test
    public void loginEntryGivesTheAccount() {
        ReaderApplication app = ReaderApplication.getInstace();
        app.mCache.put("login", "{\"success\":true,\"uid\":42,\"nickName\":\"reader\",\"uType\":0}");
        assertEquals(42, app.getAccountInfo().getUid());

        app.mCache.remove("login");
        assertNull(app.getAccountInfo());
    }
}
