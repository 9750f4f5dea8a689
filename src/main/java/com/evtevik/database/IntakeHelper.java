/*
 * Serves a college's seat data from INS_Intake: a per-branch cursor for list display and a
 * comma-joined string of totals. getIntakeBranches leaves its connection open for the returned
 * cursor, while getIntakeSummary reads one grouped row and closes the cursor and the connection
 * itself.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class IntakeHelper extends SQLiteAssetHelper {

    public IntakeHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }


    public Cursor getIntakeBranches(long collegeID) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Second-shift rows get the shift number appended, so a branch named Civil with Shift 2
        // shows as Civil-2. An empty or NULL SQ, Vacant or Filled, and a NULL Intake, display as
        // '-'. The Intake > 0 filter drops rows whose intake is zero or NULL, and IntakeID becomes
        // _id for cursor adapters.
        String selectQuery =
                "select INS_Intake.IntakeID as _id, " +
                        "CASE WHEN INS_Intake.Shift=2 THEN " +
                        "INS_Branch.BranchProperName||'-'||INS_Intake.Shift " +
                        "ELSE INS_Branch.BranchProperName END as BranchProperName, " +
                        "CASE WHEN INS_Intake.Intake IS NULL THEN '-' ELSE INS_Intake.Intake END as Intake, " +
                        "CASE WHEN LENGTH(INS_Intake.SQ)>0 THEN INS_Intake.SQ ELSE '-' END as SQ, " +
                        "CASE WHEN LENGTH(INS_Intake.Vacant)>0 THEN INS_Intake.Vacant ELSE '-' END as Vacant, " +
                        " CASE WHEN LENGTH(INS_Intake.Filled)>0 THEN INS_Intake.Filled ELSE '-' END as Filled " +
                        "from INS_Intake Inner join INS_Branch on INS_Intake.BranchID=INS_Branch.BranchID " +
                        "Where INS_Intake.CollegeID=" + collegeID + " and INS_Intake.Intake > 0 " +
                        "order by INS_Branch.BranchProperName";
        return db.rawQuery(selectQuery, null);
    }

    public String getIntakeSummary(long collegeID) {
        SQLiteDatabase db = this.getReadableDatabase();
        String totalIntake = "";
        // The result has the form Intake,Vacant,SQ,Filled, for example "120,10,5,105", and a zero
        // sum is written as the literal '0'. A college with no intake rows yields no group and
        // returns the empty string. A column whose values are all NULL sums to NULL and appears as
        // "null".
        String selectQuery =
                "select CASE WHEN SUM(INS_Intake.Intake) = 0 THEN '0' ELSE SUM(INS_Intake.Intake) END as Intake, " +
                        "CASE WHEN SUM(INS_Intake.Vacant) = 0 THEN '0' ELSE SUM(INS_Intake.Vacant) END as Vacant, " +
                        "CASE WHEN SUM(INS_Intake.SQ) = 0 THEN '0' ELSE SUM(INS_Intake.SQ) END as SQ, " +
                        "CASE WHEN SUM(INS_Intake.Filled) = 0 THEN '0' ELSE SUM(INS_Intake.Filled) END as Filled " +
                        " from INS_Intake Where INS_Intake.CollegeID=" + collegeID + " group by INS_Intake.CollegeID";
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            totalIntake = c.getString(c.getColumnIndex("Intake")) + "," +
                    c.getString(c.getColumnIndex("Vacant"));
            totalIntake = totalIntake + "," + c.getString(c.getColumnIndex("SQ"));
            totalIntake = totalIntake + "," + c.getString(c.getColumnIndex("Filled"));
        }
        c.close();
        db.close();
        return totalIntake;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
