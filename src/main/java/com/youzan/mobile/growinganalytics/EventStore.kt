/*
 * Keeps analytics records in a local SQLite database, one table per EventType (EVENTS, CRASH,
 * PROF), with one store per application context. Inserts save each record's JSON text with its
 * length, time and uploaded/sent flags. queryBatch reads rows still marked unsent and passes them
 * to a caller-supplied operator in bounded batches, and the delete methods then remove rows up to
 * a bound. All paths share one lazily built database helper.
 */
package com.youzan.mobile.growinganalytics

import android.content.Context
import android.database.sqlite.SQLiteException
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import org.jetbrains.anko.db.dropTable
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select

internal class EventStore(private val context: Context) {

    /**
     * Built on first access, so creating the store opens nothing.
     */
    private val mDbHelper: EventDBHelper by lazy {
        EventDBHelper(context, "zan_analytics")
    }

    /**
     * The insert variants differ only in table; each returns the insert's row id, or -2 when the
     * helper is not ready.
     */
    fun insertEvent(event: Event): Long = insertRow(EventType.EVENTS, event.data.toString(), event.time, event.uploaded, event.sent)
    fun insertCrash(event: Event): Long = insertRow(EventType.CRASH, event.data.toString(), event.time, event.uploaded, event.sent)
    fun insertProf(event: Event): Long = insertRow(EventType.PROF, event.data.toString(), event.time, event.uploaded, event.sent)


    private fun insertRow(type: EventType, data: String, time: Long, uploaded: Boolean, sent: Boolean): Long {
        if (!this.isReady()) {
            return -2
        }

        return mDbHelper.use {
            // The stored length lets queryBatch size batches without parsing rows, and flags
            // become 1 or 0 for the sent = 0 filter.
            insert(type.getTableName(),
                    EventColumns.id() to null,
                    EventColumns.data() to data,
                    EventColumns.time() to time,
                    EventColumns.dataLength() to data.length,
                    EventColumns.uploaded() to (if (uploaded) 1 else 0),
                    EventColumns.sent() to (if (sent) 1 else 0)
            )
        }
    }

    fun getDbFile() : File = mDbHelper.dbFile()

    fun queryEvents(operator : (Long, List<JSONObject>, Int) -> Unit, time: Long) {
        queryBatch(EventType.EVENTS, operator, time)
    }

    fun queryProf(operator : (Long, List<JSONObject>, Int) -> Unit, time: Long) {
        queryBatch(EventType.PROF, operator, time)
    }

    fun queryCrash(operator : (Long, List<JSONObject>, Int) -> Unit, time: Long) {
        queryBatch(EventType.CRASH, operator, time)
    }

    // Hands unsent rows to the operator in batches bounded by total data length and row count.
    private fun queryBatch(type: EventType, operator: (Long, List<JSONObject>, Int) -> Unit, time: Long) {
        mDbHelper.use {
            select(type.getTableName()).whereSimple("${EventColumns.sent()} = 0")
                    .exec {
                        // An empty result leaves the cursor after last, so the loop never runs and
                        // operator is never called.
                        moveToFirst()
                        val idIdx = getColumnIndex(EventColumns.id())
                        val dataIdx = getColumnIndex(EventColumns.data())
                        val dataLenIdx = getColumnIndex(EventColumns.dataLength())
                        val events: MutableList<JSONObject> = mutableListOf()
                        var idx = 0
                        var totalLen = 0
                        var cnt = 0
                        while (!isAfterLast) {
                            // A row always joins an empty batch; otherwise it joins only while the
                            // running length stays strictly below time and the count below
                            // maxCount. With time = 100 and lengths
                            // 40, 50, 30, the first two make 90 and 30 would give 120, so a batch
                            // of two is flushed and the third row starts the next batch.
                            if ((cnt == 0 || totalLen + getInt(dataLenIdx) < time) && (cnt < EventColumns.maxCount())) {
                                // Invalid JSON is skipped without counting toward the batch length
                                // or size.
                                val event = try {
                                    JSONObject(getString(dataIdx))
                                } catch (ex: JSONException) {
                                    null
                                }
                                if (event != null) {
                                    events.add(event)
                                    totalLen += getInt(dataLenIdx)
                                    idx += 1
                                    cnt += 1
                                }
                                // The final row flushes the gathered batch even if that row was
                                // itself skipped, passing its id.
                                if (isLast) {
                                    operator(getLong(idIdx), events, idx)
                                }
                            } else {
                                // Stepping back makes the id below that of the batch's last row,
                                // and lets moveToNext revisit the rejected row, which then opens a
                                // new batch since cnt is reset.
                                if (!isBeforeFirst) {
                                    moveToPrevious()
                                }
                                // The same events list is cleared right after the call, so an
                                // operator that keeps it must copy it.
                                operator(getLong(idIdx), events, idx)
                                idx = 0
                                totalLen = 0
                                cnt = 0
                                events.clear()
                            }
                            moveToNext()
                        }
                    }
        }
    }

    fun deleteEvents(time: Long, uploaded: Boolean = true) {
        deleteByType(EventType.EVENTS, time, uploaded)
    }

    fun deleteCrash(time: Long, uploaded: Boolean = true) {
        deleteByType(EventType.CRASH, time, uploaded)
    }

    fun deleteProf(time: Long, uploaded: Boolean = true) {
        deleteByType(EventType.PROF, time, uploaded)
    }

    private fun deleteByType(type: EventType, time: Long, uploaded: Boolean) {
        mDbHelper.use {
            try {
                // Here time bounds the id column, so the id queryBatch hands to operator can be
                // passed to remove that batch and every earlier row; uploaded = false narrows it
                // to rows with uploaded = 0.
                val sb = StringBuilder("${EventColumns.id()} <= $time")
                if (!uploaded) {
                    sb.append(" AND ${EventColumns.uploaded()} = 0")
                }
                delete(type.getTableName(), sb.toString(), null)
            } catch (ex: SQLiteException) {
                // On a SQLite error the whole table for this type is dropped, and either way the
                // database is closed afterward.
                dropTable(type.getTableName(), true)
            } finally {
                close()
            }
        }
    }

    fun deleteEventsSync(time: Long, uploaded: Boolean = true) {
        deleteRows(EventType.EVENTS, time, uploaded)
    }

    private fun deleteRows(type: EventType, time: Long, uploaded: Boolean) {
        val db = mDbHelper.writableDatabase
        try {
            // Unlike deleteByType this bounds the time column, so time is a timestamp here, and it
            // works on the writable database directly rather than through use.
            val sb = StringBuilder("${EventColumns.time()} <= $time")
            if (!uploaded) {
                sb.append(" AND ${EventColumns.uploaded()} = 0")
            }
            db.delete(type.getTableName(), sb.toString(), null)
        } catch (ex: SQLiteException) {
            db.dropTable(type.getTableName(), true)
        } finally {
            db.close()
        }
    }

    fun clearAll() {
        mDbHelper.clear()
    }

    private fun isReady(): Boolean = mDbHelper.isReady()

    companion object {
        // Keyed by application context; the map doubles as the lock so concurrent first calls
        // build one store.
        private val instances = mutableMapOf<Context, EventStore>()

        fun getInstance(ctx: Context): EventStore {
            synchronized(instances) {
                // Keying by the application context stops a passed activity from being held by the
                // map or getting its own store.
                val appContext = ctx.applicationContext
                if (!instances.containsKey(appContext)) {
                    instances[appContext] = EventStore(appContext)
                }
                return instances[appContext]!!
            }
        }
    }
}
