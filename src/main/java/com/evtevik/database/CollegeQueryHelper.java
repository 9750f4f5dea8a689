/*
 * Returns college ids and short names from INS_College, collapsed to one row per CollegeName and
 * sorted by CollegeShortName without regard to case. getCollegeIds takes every college.
 * getCollegesByCity narrows the result by a list of city ids and, only when that city filter is
 * present, by a single college type. Both methods open a readable connection per call and close it
 * before returning.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.CollegeInfo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CollegeQueryHelper extends SQLiteAssetHelper {

    public CollegeQueryHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }


    public ArrayList<Integer> getCollegeIds() {
        ArrayList<Integer> collegeIds = new ArrayList<Integer>();
        SQLiteDatabase db = getReadableDatabase();
        // Grouping by CollegeName keeps one CollegeID for each distinct name. When two rows share
        // a name, the query does not fix which of their ids SQLite returns.
        String query = "select  CollegeID  from INS_College  group by CollegeName  order by CollegeShortName  COLLATE NOCASE";

        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                collegeIds.add(Integer.parseInt(c.getString(c.getColumnIndex("CollegeID"))));
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return collegeIds;
    }

    public ArrayList<CollegeInfo> getCollegesByCity(String city, String college_type) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<CollegeInfo> collegeInfos = new ArrayList<CollegeInfo>();

        String selectQuery =
                "select  CollegeID, CollegeShortName, CollegeUrlName  from INS_College ";
        // city is a comma-separated list of ids placed in an IN clause; an empty string keeps the
        // unfiltered query.
        if(city.length()>0){
            selectQuery="select  CollegeID, CollegeShortName, CollegeUrlName  from INS_College  where INS_College.CityID in (" + city + ")";
        }

        // The type filter is appended only when a where clause already exists, so with no city
        // filter the type is ignored. "All" in any case, or an empty type, also skips it.
        if (!college_type.equalsIgnoreCase("All") && selectQuery.contains("where") && college_type.length() > 0)
            selectQuery = selectQuery + " and INS_College.CollegeTypeID=" + college_type;

        selectQuery = selectQuery + " group by CollegeName  order by CollegeShortName COLLATE NOCASE";


        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                CollegeInfo collegeInfo = new CollegeInfo();
                collegeInfo.setShortName(c.getString(c.getColumnIndex("CollegeShortName")));
                collegeInfo.setUrlName(c.getString(c.getColumnIndex("CollegeUrlName")));
                collegeInfo.setCollegeId(Integer.parseInt(c.getString(c.getColumnIndex("CollegeID"))));
                collegeInfos.add(collegeInfo);
            } while (c.moveToNext());
        }

        db.close();
        c.close();

        return collegeInfos;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
