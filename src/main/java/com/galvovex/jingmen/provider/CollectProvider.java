/*
 * Serves the favourites table to content resolvers. The UriMatcher sorts a URI into the whole
 * table or a single row by id, where() turns a row URI into an extra "_id = ?" condition, and
 * query, update and delete run that condition against SQLite. insert accepts only the table URI,
 * stamps COLLECT_TIME when the caller left it out, and answers with the new row's URI. Every write
 * notifies the resolver, and query registers its cursor for the same URI so lists watching it
 * reload.
 */
package com.galvovex.jingmen.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * The user's favourites (articles, pictures, videos...) in SQLite, served at {@link #CONTENT_URI};
 * a row is addressed by appending its id.
 */
public class CollectProvider extends ContentProvider {

    public static final String AUTHORITY = "com.galvovex.jingmen.provider.collectprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + CollectColumns.TABLE_NAME);

    private static final int COLLECTS = 1;
    private static final int COLLECT_ID = 2;
    /**
     * NO_MATCH comes back for any URI not added below, and getType, insert and where turn that
     * into IllegalArgumentException.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, CollectColumns.TABLE_NAME, COLLECTS);
        // # matches only a numeric segment, so ".../collectlib/7" is a row URI and
        // ".../collectlib/abc" matches nothing.
        MATCHER.addURI(AUTHORITY, CollectColumns.TABLE_NAME + "/#", COLLECT_ID);
    }

    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        // The database is opened by the helper on the first read or write, not here.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Throws for an unknown URI before the database is touched.
        String[] where = where(uri, selection, selectionArgs);
        Cursor c = helper.getReadableDatabase().query(CollectColumns.TABLE_NAME, projection,
                where[0], argsOf(where), null, null, sortOrder);
        // The cursor is told of notifyChange calls on this URI and its descendants, so a cursor
        // over the table URI also hears the row URIs that insert notifies.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case COLLECTS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY;
            case COLLECT_ID:
                return "vnd.android.cursor.item/vnd." + AUTHORITY;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        if (MATCHER.match(uri) != COLLECTS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Works on a copy, so the added time never changes the caller's object; a null argument
        // inserts a row with only the time set.
        ContentValues values = initialValues != null ? new ContentValues(initialValues) : new ContentValues();
        if (!values.containsKey(CollectColumns.COLLECT_TIME)) {
            // Milliseconds since the epoch, stored in the INTEGER column.
            values.put(CollectColumns.COLLECT_TIME, System.currentTimeMillis());
        }
        long rowId = helper.getWritableDatabase().insert(CollectColumns.TABLE_NAME, null, values);
        if (rowId < 0) {
            // Insert failed with -1; nothing is notified then.
            return null;
        }
        Uri rowUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] where = where(uri, selection, selectionArgs);
        int count = helper.getWritableDatabase().delete(CollectColumns.TABLE_NAME, where[0], argsOf(where));
        // Notifies even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] where = where(uri, selection, selectionArgs);
        int count = helper.getWritableDatabase().update(CollectColumns.TABLE_NAME, values, where[0], argsOf(where));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** The selection, with "_id = ?" added for a row URI, followed by its arguments. */
    private static String[] where(Uri uri, String selection, String[] selectionArgs) {
        // A null argument list is treated as empty, so the copies below need no null checks.
        String[] args = selectionArgs != null ? selectionArgs : new String[0];
        switch (MATCHER.match(uri)) {
            case COLLECTS:
                break;
            case COLLECT_ID:
                String idWhere = CollectColumns._ID + " = ?";
                // The caller's selection goes in parentheses so an OR inside it cannot get around
                // the id condition: "_id = ? AND (a OR b)".
                selection = TextUtils.isEmpty(selection) ? idWhere : idWhere + " AND (" + selection + ")";
                String[] withId = new String[args.length + 1];
                // The id is the row URI's last segment, digits only by the matcher, and it binds
                // the first ? because the id condition comes first.
                withId[0] = uri.getLastPathSegment();
                System.arraycopy(args, 0, withId, 1, args.length);
                args = withId;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Selection and arguments are packed into one array so a single return carries both: for
        // ".../collectlib/5" with selection "COLLECT_NEWSID = ?" and args {"9"} this gives {"_id =
        // ? AND (COLLECT_NEWSID = ?)", "5", "9"}. For the table URI with no selection where[0] is
        // null, which selects every row.
        String[] where = new String[args.length + 1];
        where[0] = selection;
        System.arraycopy(args, 0, where, 1, args.length);
        return where;
    }

    private static String[] argsOf(String[] where) {
        // Splits the arguments back out of where(); with none it gives null, so the statement runs
        // without bind values.
        return where.length > 1 ? Arrays.copyOfRange(where, 1, where.length) : null;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Version 1 with an onUpgrade that does nothing, so the table only ever comes from
            // onCreate on a new database file.
            super(context, "collect.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + CollectColumns.TABLE_NAME + " ("
                    + CollectColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + CollectColumns.COLLECT_TITLE + " TEXT, "
                    + CollectColumns.COLLECT_ABSTRACT + " TEXT, "
                    + CollectColumns.COLLECT_ICON + " TEXT, "
                    + CollectColumns.COLLECT_MIDDLEPIC + " TEXT, "
                    + CollectColumns.COLLECT_URL + " TEXT, "
                    + CollectColumns.COLLECT_TIME + " INTEGER, "
                    + CollectColumns.COLLECT_NEWSID + " INTEGER, "
                    + CollectColumns.COLLECT_SHAREURL + " TEXT, "
                    + CollectColumns.COLLECT_PARENTCOLUMNID + " INTEGER, "
                    + CollectColumns.COLUMN_ID + " TEXT, "
                    + CollectColumns.COLLECT_ACTIVETIME + " TEXT, "
                    + CollectColumns.COLLECT_DATATYPE + " TEXT, "
                    + CollectColumns.COLLECT_EXTPROPERTY + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
