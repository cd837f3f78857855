/*
 * Opens the SQLite file of saved notes and creates it on first use. Each row has an autoincrement
 * id and text that may not be null.
 */
package com.pribelor.geotagphotolocation.camera.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one "notes" table of the notes the user saved for the stamp.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "geotag_notes.db";
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (_nid INTEGER PRIMARY KEY AUTOINCREMENT, n_note TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every saved note is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS notes");
        onCreate(db);
    }
}
