/*
 * Builds one summary row per branch that has intake records, joining INS_Intake to INS_Branch and
 * totalling its seats and distinct colleges. getBranchTotals runs the grouped query and copies
 * each row's id, three name columns and a prebuilt HTML-marked label into BranchSummary objects.
 * The rows are ordered like the branch list, by Sequence and then BranchProperName.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.BranchSummary;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class BranchSummaryHelper extends SQLiteAssetHelper {

    public BranchSummaryHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public ArrayList<BranchSummary> getBranchTotals() {
        ArrayList<BranchSummary> branches = new ArrayList<BranchSummary>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Total_College is built in SQL with bold tags around the numbers: a branch with intakes
        // of 60 and 120 at two colleges yields <B>180</B> Seats in <B>2</B> Colleges. Because the
        // join is inner, a branch with no INS_Intake rows does not appear at all.
        String query = "select INS_Intake.BranchID, " +
                "'<B>'||sum(INS_Intake.Intake)||'</B> Seats in <B>'||count(distinct INS_Intake.CollegeID)||'</B> Colleges' as Total_College, " +
                "INS_Branch.BranchName, INS_Branch.BranchShortName, INS_Branch.BranchProperName " +
                "from INS_Intake, INS_Branch where INS_Intake.BranchID=INS_Branch.BranchID group by INS_Intake.BranchID order by INS_Branch.Sequence, INS_Branch.BranchProperName";

        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                BranchSummary branch = new BranchSummary();
                branch.setBranchId(c.getInt(c.getColumnIndex("BranchID")));
                branch.setBranchName(c.getString(c.getColumnIndex("BranchName")));
                branch.setBranchShortName(c.getString(c.getColumnIndex("BranchShortName")));
                branch.setBranchProperName(c.getString(c.getColumnIndex("BranchProperName")));

                branch.setTotalCollege(c.getString(c.getColumnIndex("Total_College")));
                branches.add(branch);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return branches;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
