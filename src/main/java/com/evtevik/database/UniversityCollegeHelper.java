/*
 * Lists the colleges belonging to one university as College objects holding the id and short name,
 * sorted by CollegeShortName. The single method opens a readable connection, copies each row, and
 * closes the cursor and the connection before returning.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class UniversityCollegeHelper extends SQLiteAssetHelper {

    public UniversityCollegeHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public ArrayList<College> getCollegesByUniversity(int university_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<College> colleges = new ArrayList<College>();

        String selectQuery = "select CollegeID, CollegeShortName from INS_College where UniversityID=" + university_id + " order by CollegeShortName";

        Cursor c = db.rawQuery(selectQuery, null);
        // An unknown university id produces no rows and an empty list. CollegeID is read as text
        // and parsed back to an int.
        if (c.moveToFirst()) {
            do {
                College college = new College();
                college.setShortName(c.getString(c.getColumnIndex("CollegeShortName")));
                college.setId(Integer.parseInt(c.getString(c.getColumnIndex("CollegeID"))));
                colleges.add(college);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return colleges;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
