/*
 * Searches the intake totals of one branch across the colleges whose short name contains the given
 * text, and returns a cursor already positioned on its first row.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class IntakeSearchHelper extends SQLiteAssetHelper {

    public IntakeSearchHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public Cursor searchIntakes(int branchId, String collegeName) {
        SQLiteDatabase db = this.getReadableDatabase();
        // collegeName is bound to the ? parameter wrapped in %, so "tech" matches any short name
        // containing it, and SQLite's LIKE ignores case for ASCII letters. Each college yields one
        // row whose Filled and Intake are summed for that branch.
        String selectQuery =
                "select INS_Intake.IntakeID as _id, INS_Intake.CollegeID, sum(INS_Intake.Filled) as Filled, sum(INS_Intake.Intake) as Intake, " +
                        "INS_College.Fees as Fees, INS_College.CollegeShortName from INS_Intake, INS_College where INS_Intake.CollegeID=INS_College.CollegeID " +
                        " and INS_College.CollegeShortName like ? and INS_Intake.BranchID=" + branchId + " group by INS_Intake.CollegeID order by INS_College.CollegeShortName";
        Cursor c = db.rawQuery(selectQuery, new String[]{"%" + collegeName + "%"});
        if (c != null) {
            c.moveToFirst();
        }
        // The database stays open: the caller's adapter reads the cursor after this returns.

        return c;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
