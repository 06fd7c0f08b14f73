/*
 * Holds one recorded behaviour. The constructor stamps the start time and the page, setEndTime
 * closes the entry, and the recommendation constructor adds a type and JSON data on top of a plain
 * entry. endTime stays 0 until it is set, and text fields start as empty strings rather than null,
 * except type, which stays null on a plain event.
 */
package com.belratix.android.model;

import android.content.Context;

/**
 * One behaviour: an event with its start and end time and the page it happened on. A plain event
 * has no type; the recommendation events (type "Recomm_cli", ...) carry their fields as JSON
 * data.
 */
public class BehaviorEntry {

    private String type;
    private String data = "";
    private final String eventName;
    private final long startTime;
    private long endTime;
    private String extra = "";
    private final String page;
    private String uri = "";
    private String itemId = "";
    private String title = "";

    public BehaviorEntry(Context context, String eventName) {
        this.eventName = eventName;
        this.startTime = System.currentTimeMillis();
        // The page is the context's class name: an activity context names the activity, and the
        // application context names the application class. A null context gives an empty page.
        this.page = context == null ? "" : context.getClass().getName();
    }

    /** A recommendation event of the type, its fields as JSON data. */
    public BehaviorEntry(Context context, String eventName, String type, String data) {
        this(context, eventName);
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getEventName() {
        return eventName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    public String getPage() {
        return page;
    }

    public String getUri() {
        return uri;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    /** The article the event is about. */
    public void setItem(String itemId, String title, String uri) {
        // Null arguments are stored as they are, unlike in setExtra.
        this.itemId = itemId;
        this.title = title;
        this.uri = uri;
    }
}
