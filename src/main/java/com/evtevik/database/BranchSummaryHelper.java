package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.Branch2;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class BranchSummaryHelper extends SQLiteAssetHelper {

    public BranchSummaryHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    /**
     * Returns one entry per branch that has intake rows, ordered the same way as BranchHelper's
     * list.
     */
    public ArrayList<Branch2> getBranchTotals() {
        ArrayList<Branch2> branch2s = new ArrayList<Branch2>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select INS_Intake.BranchID, " +
                "'<B>'||sum(INS_Intake.Intake)||'</B> Seats in <B>'||count(distinct INS_Intake.CollegeID)||'</B> Colleges' as Total_College, " +
                "INS_Branch.BranchName, INS_Branch.BranchShortName, INS_Branch.BranchProperName " +
                "from INS_Intake, INS_Branch where INS_Intake.BranchID=INS_Branch.BranchID group by INS_Intake.BranchID order by INS_Branch.Sequence, INS_Branch.BranchProperName";

        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                Branch2 branch2 = new Branch2();
                branch2.setBranchId(c.getInt(c.getColumnIndex("BranchID")));
                branch2.setBranchName(c.getString(c.getColumnIndex("BranchName")));
                branch2.setBranchShortName(c.getString(c.getColumnIndex("BranchShortName")));
                branch2.setBranchProperName(c.getString(c.getColumnIndex("BranchProperName")));

                // Total_College holds markup, not plain text.
                branch2.setTotalCollege(c.getString(c.getColumnIndex("Total_College")));
                branch2s.add(branch2);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return branch2s;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
