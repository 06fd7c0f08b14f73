/*
 * Keeps one pending BehaviorEntry per event name in a process-wide, thread-safe map. addBehavior
 * stores an entry when it starts, endEvent stamps its end time in place, and getBehLeftList and
 * delBehLeftEvent let a flusher walk a copy and drop what it sent.
 */
package com.belratix.android.handle;

import android.content.Context;

import com.belratix.android.model.BehaviorEntry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The events that have started and not yet been sent, by event name: an event is added when it
 * starts, ended with its end time, and left over ones are flushed when the app ends.
 */
public class BehaviorHandle {

    private static BehaviorHandle instance;

    /**
     * Insertion order is kept; adding a name that is already present replaces its entry but keeps
     * the old position.
     */
    private final Map<String, BehaviorEntry> leftEvents = Collections.synchronizedMap(new LinkedHashMap<String, BehaviorEntry>());

    private BehaviorHandle() {
    }

    public static synchronized BehaviorHandle getInstance(Context context) {
        if (instance == null) {
            instance = new BehaviorHandle();
        }
        return instance;
    }

    public void addBehavior(BehaviorEntry be) {
        leftEvents.put(be.getEventName(), be);
    }

    /** Gives the started event of that name its end time. */
    public void endEvent(Context context, String eventName) {
        BehaviorEntry be = leftEvents.get(eventName);
        if (be != null) {
            be.setEndTime(System.currentTimeMillis());
        }
    }

    public Map<String, BehaviorEntry> getBehLeftList() {
        // The copy is taken under the map's own lock because iterating a synchronized map is not
        // otherwise guarded; callers then work on a snapshot that later changes cannot disturb.
        synchronized (leftEvents) {
            return new LinkedHashMap<>(leftEvents);
        }
    }

    public void delBehLeftEvent(String eventName) {
        leftEvents.remove(eventName);
    }
}
