/*
 * Builds the map posted for one event by copying the given fields and adding the event time and,
 * when there is one, the bid.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One posted event record: its fields with the time it happened (etime) and its bid. */
public class EventBuilder {

    /**
     * Copies info, so the caller's map is left unchanged. An etime key in info is always replaced,
     * and a bid key only when bid is non-empty. A null info throws.
     */
    public Map<String, Object> build(Context context, String event, String etime, String bid, Map<String, Object> info) {
        Map<String, Object> record = new HashMap<>(info);
        record.put("etime", etime);
        if (bid != null && !"".equals(bid)) {
            record.put("bid", bid);
        }
        return record;
    }
}
