/*
 * Lists the colleges of the given type ids with their city, type name, address, hostel value,
 * formatted fees and seat totals summed across all their intake rows. getCollegesByType builds one
 * grouped query, maps each row into a CollegeInfo in CollegeShortName order, and closes the cursor
 * and the connection before returning.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.CollegeInfo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

import com.evtevik.util.AppUtils;

public class CollegeListHelper extends SQLiteAssetHelper {

    public CollegeListHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    /**
     * collegeTypeId is pasted into an IN list, so it must be a single id or a comma-separated list
     * such as "1,3".
     */
    public ArrayList<CollegeInfo> getCollegesByType(String collegeTypeId) {
        SQLiteDatabase db = getReadableDatabase();

        ArrayList<CollegeInfo> collegeInfos = new ArrayList<CollegeInfo>();

        // The inner joins with INS_Intake and MST_CollegeType drop colleges that have no intake rows
        // or no type row. Grouping by CollegeID sums Intake and Filled over all of a college's rows.
        String selectQuery = "select CO.CollegeShortName, CO.CollegeUrlName, CO.CollegeID, CO.CollegeName, " +
                "CI.CityName, CO.Address, CO.Fees, CO.Hostel, CT.CollegeTypeName,  sum(II.Intake) as Intake,  sum(II.Filled) as Filled from " +
                "INS_College as CO, LOC_City as CI,  INS_Intake as II, MST_CollegeType as CT where CO.CityID=CI.CityID  AND II.CollegeID=CO.CollegeID AND CT.CollegeTypeID=CO.CollegeTypeID " +
                " AND CO.CollegeTypeID in (" + collegeTypeId + ")  " +
                "GROUP BY II.CollegeID  order by CollegeShortName";

        // The LOC_City join is also inner, so a college whose CityID has no matching city row is
        // left out.
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                CollegeInfo collegeInfo = new CollegeInfo();
                collegeInfo.setShortName(c.getString(c.getColumnIndex("CollegeShortName")));
                collegeInfo.setUrlName(c.getString(c.getColumnIndex("CollegeUrlName")));
                collegeInfo.setCollegeId(Integer.parseInt(c.getString(c.getColumnIndex("CollegeID"))));
                collegeInfo.setName(c.getString(c.getColumnIndex("CollegeName")));
                collegeInfo.setCityName(c.getString(c.getColumnIndex("CityName")));
                collegeInfo.setCollegeType(c.getString(c.getColumnIndex("CollegeTypeName")));
                collegeInfo.setAddress(c.getString(c.getColumnIndex("Address")));
                // Intake is stored as text and Filled as an int; both are totals over every intake
                // row of the college, so rows of 60 and 30 seats give Intake "90".
                collegeInfo.setIntake(c.getString(c.getColumnIndex("Intake")));
                collegeInfo.setFilled(c.getInt(c.getColumnIndex("Filled")));

                String fees = c.getString(c.getColumnIndex("Fees"));
                // Fees that parse as a number go through AppUtils.format. Text that does not
                // parse, or a NULL (parseDouble throws on null), is kept as read and its stack
                // trace is printed.
                try {
                    collegeInfo.setFees(AppUtils.format(Double.parseDouble(fees)));
                }catch (Exception e) {
                    collegeInfo.setFees(fees);
                    e.printStackTrace();
                }

                collegeInfo.setHostel(c.getString(c.getColumnIndex("Hostel")));

                collegeInfos.add(collegeInfo);

            } while (c.moveToNext());
        }

        c.close();
        // closing connection
        db.close();
        return collegeInfos;
    }

}
