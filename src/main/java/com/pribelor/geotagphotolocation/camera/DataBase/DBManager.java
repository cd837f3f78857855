/*
 * Stores plain-text notes in a SQLite "notes" table, with an integer _nid key and an n_note text
 * column, and turns rows into NoteModel objects. Each data method builds its own DatabaseHelper
 * connection and ends with close(), so the dbHelper and database fields hold only the most
 * recently opened connection. Insert and delete get a writable handle through open(), while the
 * list read and the duplicate check open a readable handle directly.
 */
package com.pribelor.geotagphotolocation.camera.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.pribelor.geotagphotolocation.Model.NoteModel;

import java.util.ArrayList;

/**
 * Wraps the "notes" table through DatabaseHelper. Each call opens and closes its own connection,
 * so callers need not call open() first.
 */
public class DBManager {

    private Context context;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    Gson gson=new Gson();

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces both fields with a new helper and writable handle, and returns this so
     * calls can be chained.
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes through whichever helper was set last; dbHelper is null until open() or one of the
     * read methods has run.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * Only n_note is supplied, and the row id (or -1) that insert returns is discarded.
     */
    public void insert_Tag(String tag_data) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("n_note", tag_data);
        open();
        database.insert("notes", null, contentValue);
        close();
    }

    /**
     * The query has no ordering clause, so rows come back in whatever order SQLite yields them.
     */
    public ArrayList<NoteModel> getuserdata_Tag() {

        ArrayList<NoteModel> datalist = new ArrayList<>();
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query("notes", new String[]{"_nid", "n_note"},
                null, null, null, null, null);

        int _nid = cursor.getColumnIndex("_nid");
        int n_note = cursor.getColumnIndex("n_note");

        // On an empty table the cursor is already past the end after moveToFirst, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            int id1 = cursor.getInt(_nid);
            String tag_data=cursor.getString(n_note);
            datalist.add(new NoteModel(id1,tag_data));
            cursor.moveToNext();
        }
        cursor.close();
        close();

        return datalist;
    }

    /**
     * Only the existence of a row matters, so the result is just whether moveToFirst found one.
     * String.valueOf turns a null uiName into the text "null", which then matches a note stored as
     * "null".
     */
    public boolean check_same_note(String uiName) {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.query("notes", new String[]{"_nid", "n_note"},
                "n_note=?", new String[]{String.valueOf(uiName)}, null, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        close();
        return found;
    }

    /**
     * Deletes by the note's id only and returns the number of rows removed, which is 0 when no row
     * has that id.
     */
    public Integer delete_Note(NoteModel noteModel) {
        open();
        Integer removed = database.delete("notes",
                "_nid= ?",
                new String[]{String.valueOf(noteModel.getN_id())});
        close();
        return removed;
    }

}
