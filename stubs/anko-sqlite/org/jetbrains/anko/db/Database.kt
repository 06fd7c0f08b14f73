/*
 * Stand-in for Anko SQLite (org.jetbrains.anko.db, not served by any registry reachable here). A small
 * working replacement of the parts the Kotlin callers use: ManagedSQLiteOpenHelper.use { } (the
 * database as receiver, opened on first use and closed when the outermost use ends), and the
 * SQLiteDatabase extensions insert(table, column to value, ...), select(table).whereSimple(sql, args).exec { }
 * (the cursor as receiver) and dropTable(table, ifExists). Values always go to SQLite as parameters
 * (ContentValues or bound "?" arguments).
 */
package org.jetbrains.anko.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class ManagedSQLiteOpenHelper(
        ctx: Context,
        name: String?,
        factory: SQLiteDatabase.CursorFactory? = null,
        version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version) {

    private var openCount = 0
    private var database: SQLiteDatabase? = null

    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            return openDatabase().f()
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    private fun openDatabase(): SQLiteDatabase {
        openCount++
        val current = database
        if (current == null || !current.isOpen) {
            database = writableDatabase
        }
        return database!!
    }

    @Synchronized
    private fun closeDatabase() {
        openCount--
        if (openCount == 0) {
            val current = database
            if (current != null && current.isOpen) {
                current.close()
            }
            database = null
        }
    }
}

fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long {
    return insert(tableName, null, values.toContentValues())
}

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    // a table name cannot be a bound parameter: it is quoted as an identifier instead
    val quoted = "`" + tableName.replace("`", "``") + "`"
    execSQL("DROP TABLE " + (if (ifExists) "IF EXISTS " else "") + quoted)
}

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String) {

    private var selection: String? = null
    private var selectionArgs: Array<out String>? = null

    /** The condition as written, with "?" for each of args. */
    fun whereSimple(select: String, vararg args: String): SelectQueryBuilder {
        // Calling whereSimple again in this stub replaces the earlier condition, where Anko throws
        // because a selection was already applied.
        selection = select
        selectionArgs = args
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T {
        val cursor = db.query(tableName, null, selection, selectionArgs, null, null, null)
        try {
            return cursor.f()
        } finally {
            cursor.close()
        }
    }
}

private fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val values = ContentValues()
    for ((key, value) in this) {
        // An unsupported value type throws IllegalArgumentException in this stub, where Anko
        // throws its own AnkoException.
        when (value) {
            null -> values.putNull(key)
            is Boolean -> values.put(key, value)
            is Byte -> values.put(key, value)
            is ByteArray -> values.put(key, value)
            is Double -> values.put(key, value)
            is Float -> values.put(key, value)
            is Int -> values.put(key, value)
            is Long -> values.put(key, value)
            is Short -> values.put(key, value)
            is String -> values.put(key, value)
            else -> throw IllegalArgumentException("Non-supported value type: ${value.javaClass.name}")
        }
    }
    return values
}
