/*
 * Lists universities from the bundled EVTEVIK67.s3db asset database as CollegeInfo objects, each
 * carrying a display name and a numeric id.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.CollegeInfo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class UniversityDbHelper extends SQLiteAssetHelper {

    public UniversityDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public ArrayList<CollegeInfo> getUniversities() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<CollegeInfo> collection = new ArrayList<>();

        // The join with LOC_City keeps only universities whose CityID matches a city row. No city
        // column is selected, and rows are ordered by UniversityShortName even though that column
        // is not returned.
        String selectQuery = "select " +
                "UniversityID, " +
                "UniversityProperName " +
                "from MST_University as uni, LOC_City as CI " +
                "where uni.CityID=CI.CityID " +
                "order by UniversityShortName";

        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                CollegeInfo collegeInfo = new CollegeInfo();
                collegeInfo.setName(c.getString(c.getColumnIndex("UniversityProperName")));
                // UniversityID is fetched as text and parsed back to an int, so a non-numeric id
                // makes parseInt throw.
                collegeInfo.setUniversityId(Integer.parseInt(c.getString(c.getColumnIndex("UniversityID"))));
                collection.add(collegeInfo);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return collection;

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
