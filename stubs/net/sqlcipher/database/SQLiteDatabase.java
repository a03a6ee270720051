package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

/**
 * Stand-in for SQLCipher's SQLiteDatabase, whose native library cannot load on this JVM. It hands on
 * to Android's SQLite and so stores plain, unencrypted SQLite.
 */
public class SQLiteDatabase {
    public final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Loads the native libraries; Android's SQLite needs none. */
    public static void loadLibs(Context context) {
    }

    public void close() {
        database.close();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }
}
