/*
 * Keeps the record tables' column names in one place for EventDBHelper's CREATE TABLE, plus the
 * cap of 50 records per upload batch.
 */
package com.youzan.mobile.growinganalytics;

/** The columns of the record tables, and how many records one upload batch holds at most. */
final class EventColumns {

    private EventColumns() {
    }

    static String id() {
        return "_id";
    }

    static String data() {
        return "data";
    }

    static String time() {
        return "time";
    }

    static String dataLength() {
        return "data_length";
    }

    static String uploaded() {
        return "uploaded";
    }

    static String sent() {
        return "sent";
    }

    static int maxCount() {
        return 50;
    }
}
