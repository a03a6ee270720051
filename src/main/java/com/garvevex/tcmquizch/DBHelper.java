/*
 * Opens the SQLCipher-encrypted database QuizCh.db at schema version 12 when constructed, using a
 * passphrase from native code, and exposes the handle and file path in public fields;
 * databaseFailed marks any open that threw, created the file or moved it to a newer version.
 */
package com.garvevex.tcmquizch;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    public static DBHelper instance;
    public SQLiteDatabase database;
    public boolean databaseFailed;
    public String databasePath = "";

    public native String getDatabasePass();

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        Log.d("com.garvevex.tcmquizch.DBHelper", "onCreate db");
        databaseFailed = true;
    }

    public DBHelper(Context context) {
        super(context, "QuizCh.db", null, 12);
        this.databasePath = context.getApplicationInfo().dataDir + "/databases/" + "QuizCh.db";
        this.databaseFailed = false;
        // SQLCipher's native libraries must be loaded before the database can be opened below.
        SQLiteDatabase.loadLibs(context);
        try {
            this.database = getWritableDatabase(getDatabasePass());
        } catch (Exception unused) {
            this.database = null;
            this.databaseFailed = true;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        if (i2 > i) {
            this.databaseFailed = true;
        }
    }
}
