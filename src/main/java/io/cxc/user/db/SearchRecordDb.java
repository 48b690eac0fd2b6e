/*
 * Stores search keywords in a one-table SQLite database through SQLiteOpenHelper, which creates
 * the table on first open and recreates it when the version rises. Reads count, list or look up
 * keywords, and writes add one or remove one or all of them. Each row gets an auto-increasing _id,
 * which the newest-first order of queryRecords depends on. Inserts do not check for duplicates, so
 * a caller wanting a unique history calls hasRecord first.
 */
package io.cxc.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: the search keywords in the SQLite database "records.db", table "records", column
 * "name". Values always go in as query parameters.
 */
public class SearchRecordDb extends SQLiteOpenHelper {
    private static final String DB_NAME = "records.db";
    /**
     * Raising this makes onUpgrade run, which drops the table and every stored keyword.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE = "records";
    private static final String COLUMN_NAME = "name";

    public SearchRecordDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table instead of migrating it, so any version change empties the history.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Whether the history holds no keyword. dbName is the database file ("records.db") and column
     * the keyword column ("name"); any other database name counts as empty.
     */
    public boolean isEmpty(String dbName, String column) {
        // Both arguments must equal the constants exactly. A mismatch of either returns true
        // without opening the database.
        if (!DB_NAME.equals(dbName) || !COLUMN_NAME.equals(column)) {
            return true;
        }
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            // COUNT(*) yields a single row. A count of 0, or a failed move to that row, means
            // empty.
            return !cursor.moveToFirst() || cursor.getLong(0) == 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Keywords containing the given text, newest first; "" gives the whole history.
     */
    public List<String> queryRecords(String keyword) {
        List<String> records = new ArrayList<>();
        // The pattern is bound as a parameter, but % or _ inside the keyword still act as LIKE
        // wildcards. A null keyword becomes the text "%null%" through string concatenation.
        // Ordering by _id DESC puts the latest insert first.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_NAME},
                COLUMN_NAME + " LIKE ?", new String[]{"%" + keyword + "%"}, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * Exact match on the whole keyword; true when at least one row holds it.
     */
    public boolean hasRecord(String record) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id"},
                COLUMN_NAME + " = ?", new String[]{record}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds a row even if the keyword is already stored. A null record breaks the NOT NULL
     * constraint, and insert reports that by returning -1 without throwing.
     */
    public void insertRecord(String record) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, record);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Removes every row with that exact keyword, so duplicates all go at once.
     */
    public void deleteRecord(String record) {
        getWritableDatabase().delete(TABLE, COLUMN_NAME + " = ?", new String[]{record});
    }

    /**
     * Deletes all rows but keeps the table, so the AUTOINCREMENT counter is not reset and new ids
     * keep rising.
     */
    public void deleteAllRecords() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
