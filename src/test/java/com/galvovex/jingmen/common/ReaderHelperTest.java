/*
 * Feeds ReaderHelper.buildArticleList a column answer as a map of JSON strings and checks the
 * merged list it returns. Hidden articles and expired ads are dropped. Top ads go into the leading
 * articles at their adOrder, and the notice and special follow the top block. Bottom ads are
 * placed at adOrder modulo 20 among the rest. The static articleCount is read afterwards, so it
 * holds the count left by this call.
 */
package com.galvovex.jingmen.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/** The article list that NewsListPresenter builds from a column answer: articles, ads, notice and special merged. */
@RunWith(RobolectricTestRunner.class)
public class ReaderHelperTest {

    /**
     * An end time far enough ahead that these ads count as live.
     */
    private static final String FUTURE = "2099-01-01 00:00:00";

    @Test
    public void mergesArticlesAdsNoticeAndSpecial() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Article 2 has isHide 1 and is left out, which leaves articles 1, 3 and 4.
        map.put("articles", "[{\"fileID\":1,\"isHide\":0},{\"fileID\":2,\"isHide\":1},"
                + "{\"fileID\":3,\"isHide\":0},{\"fileID\":4,\"isHide\":0}]");
        map.put("rownum", 0);
        // Ad 11 has already ended and is dropped; ads 10 and 11 are type 1 top ads and ad 12 is a
        // type 2 bottom ad.
        map.put("adv", "[{\"advID\":10,\"type\":1,\"adOrder\":2,\"endTime\":\"" + FUTURE + "\"},"
                + "{\"advID\":11,\"type\":1,\"adOrder\":1,\"endTime\":\"2000-01-01 00:00:00\"},"
                + "{\"advID\":12,\"type\":2,\"adOrder\":21,\"endTime\":\"" + FUTURE + "\"}]");
        map.put("notice", "{\"column\":{\"columnName\":\"Notices\",\"isHide\":0,\"articleSize\":2},\"list\":[]}");
        map.put("lastID", 0);
        map.put("special", "{\"id\":5}");

        ArrayList<HashMap<String, String>> list = ReaderHelper.buildArticleList(map, 2);

        // top: article 1, the live top ad at position 2, article 3 (the hidden one and the expired ad dropped);
        // then the notice and the special; bottom: the ad at 21 % 20 = 1, then article 4
        assertEquals(7, list.size());
        assertEquals("1", list.get(0).get("fileID"));
        assertEquals("10", list.get(1).get("advID"));
        // An inserted ad row gets articleType "8", a notice row "110" and a special row "111".
        assertEquals("8", list.get(1).get("articleType"));
        assertEquals("3", list.get(2).get("fileID"));
        assertEquals("110", list.get(3).get("articleType"));
        assertEquals("Notices", list.get(3).get("noticeName"));
        assertEquals("111", list.get(4).get("articleType"));
        assertEquals("12", list.get(5).get("advID"));
        assertEquals("4", list.get(6).get("fileID"));
        // Three articles are counted, 1, 3 and 4: ads, the notice, the special and the hidden
        // article don't count.
        assertEquals(3, ReaderHelper.articleCount);
    }
}
