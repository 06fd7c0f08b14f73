/*
 * Lists the kinds of record, each mapped to the table name that EventDBHelper creates and drops
 * for it.
 */
package com.youzan.mobile.growinganalytics;

/** The kinds of record, each kept in its own table. */
enum EventType {
    EVENTS("events"),
    CRASH("crashes"),
    PROF("profs");

    private final String tableName;

    EventType(String tableName) {
        this.tableName = tableName;
    }

    String getTableName() {
        return tableName;
    }
}
