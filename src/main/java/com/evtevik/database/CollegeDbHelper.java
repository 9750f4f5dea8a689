/*
 * Reads the CollegeID of every MF_College row and returns the ids as Integers, empty when the
 * table has no rows.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CollegeDbHelper extends SQLiteAssetHelper {

    public CollegeDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<Integer> getCollegeIds() {

        ArrayList<Integer> colleges = new ArrayList<Integer>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * from MF_College";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                // The id is read as text and parsed, so a value that is not a whole number, such
                // as '12a', or a null, throws NumberFormatException and ends the call.
                colleges.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CollegeID"))));
            } while (cursor.moveToNext());
        }

        db.close();

        cursor.close();

        return colleges;
    }
}
