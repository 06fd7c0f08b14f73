package com.galvovex.jingmen.welcome.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash reads the server's config through ConfigResponse.objectFromData: theme, ads, update fields. */
@RunWith(RobolectricTestRunner.class)
public class ConfigResponseTest {

    private static final String CONFIG = "{\"androidVer\":\"2.0\",\"forceUpdate\":1,\"ucUrl\":\"http://uc/\","
            + "\"theme\":{\"themeColor\":\"#1E88E5\",\"themeGray\":0,\"isHideAllReadCount\":true},"
            + "\"adv\":[{\"advID\":7,\"imgUrl\":\"http://img/a.jpg\",\"pageTime\":3,"
            + "\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\"}]}";

    @Test
    public void parsesConfigWithThemeAndAds() {
        ConfigResponse config = ConfigResponse.objectFromData(CONFIG);
        assertEquals("2.0", config.getAndroidVer());
        assertEquals(1, config.getForceUpdate());
        assertEquals("http://uc/", config.getUcUrl());
        assertEquals("#1E88E5", config.getTheme().themeColor);
        assertTrue(config.getTheme().isHideAllReadCount);
        assertEquals(1, config.getAdv().size());
        assertEquals(7, config.getAdv().get(0).getAdvID());
    }

    @Test
    public void badJsonGivesNullAndKeyedParsingReadsTheNamedObject() {
        assertNull(ConfigResponse.objectFromData("{not json"));
        ConfigResponse keyed = ConfigResponse.objectFromData("{\"config\":" + CONFIG + "}", "config");
        assertEquals("2.0", keyed.getAndroidVer());
        assertNull(ConfigResponse.objectFromData("{}", "config"));
    }
}
