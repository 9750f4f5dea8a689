/*
 * Keeps a single saved merit-number record (number, college type, category and sort order) in the
 * mf_meritno table of the bundled asset database. saveMeritNo replaces whatever was stored, and
 * getMeritNo reads the first row back into a MeritNo.
 */
package com.evtevik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.MeritNo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MeritNoDbHelper extends SQLiteAssetHelper {

    private static final String TABLE = "mf_meritno";

    public MeritNoDbHelper(Context context) {
        // Every helper on EVTEVIK67.s3db passes the same file name and version 71, so they must
        // change together.
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveMeritNo(int meritno, String collegeType, String category, String sortBy) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deleting every row before the insert leaves only the row written below, which is why
        // getMeritNo can read just the first row.
        db.delete(TABLE, null, null);

        ContentValues values = new ContentValues();
        values.put("meritno", meritno);
        values.put("collegetype", collegeType);
        values.put("category", category);
        values.put("SortBy", sortBy);

        db.insert(TABLE, null, values);

        db.close();
    }

    public MeritNo getMeritNo() {
        SQLiteDatabase db = this.getReadableDatabase();

        MeritNo meritNo = new MeritNo();

        // SQLite matches table names without regard to case, so MF_MeritNo is the same mf_meritno
        // table that saveMeritNo writes.
        String selectQuery = "select * from MF_MeritNo";

        Cursor c = db.rawQuery(selectQuery, null);
        // With no saved row, the MeritNo is returned with its default field values.
        if (c.getCount() > 0) {
            c.moveToFirst();
            // The merit number comes back as text and is parsed, so a stored value that is not a
            // decimal integer makes parseInt throw.
            meritNo.setMeritNo(Integer.parseInt(c.getString(c.getColumnIndex("MeritNo"))));
            meritNo.setCollegeType(c.getString(c.getColumnIndex("CollegeType")));
            meritNo.setCategory(c.getString(c.getColumnIndex("Category")));
            meritNo.setSortBy(c.getString(c.getColumnIndex("SortBy")));
        }

        c.close();
        db.close();
        return meritNo;
    }
}
