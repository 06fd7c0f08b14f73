/*
 * One analytics record whose JSON data and timestamp are fixed at creation, while the uploaded and
 * sent flags start false and are set later.
 */
package com.youzan.mobile.growinganalytics;

import org.json.JSONObject;

/** One analytics record: its JSON data, when it happened, and whether it was uploaded / sent. */
class Event {

    final JSONObject data;
    final long time;
    boolean uploaded;
    boolean sent;

    Event(JSONObject data, long time) {
        this.data = data;
        this.time = time;
    }
}
