/*
 * Reads the branches offered at one college from the bundled asset database and returns them as
 * one display string. It joins INS_Branch with INS_Intake and keeps only rows with intake above
 * zero. The group by collapses a branch that appears in several intake rows into a single name.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class CollegeBranchDbHelper extends SQLiteAssetHelper {

    public CollegeBranchDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    /**
     * Returns the distinct short names of branches with intake above zero at this college, sorted
     * and comma-separated, e.g. "CE, IT". Returns an empty string when there are none.
     */
    public String getBranchNames(long collegeId)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // collegeId is a long pasted into the SQL, so for example 12 gives "I.CollegeID=12" and
        // only a number can reach this clause.
        String selectQuery = "select BranchShortName  from  " + "INS_Branch" + " as B, "
        + "INS_Intake" + " as I " + " where  I.BranchID=B.BranchID  and I.Intake > 0 " +
                " and I.CollegeID=" + collegeId + " group by  B.BranchShortName order by  B.BranchShortName";

        Cursor c = db.rawQuery(selectQuery, null);
        // The separator check looks at the text built so far, not the row index. A skipped NULL
        // row therefore adds no leading comma: rows CE, NULL and IT give "CE, IT".
        String branches = "";

        if (c.moveToFirst()) {
            do {
                // Rows whose name is NULL or the text "NULL" are left out of the list.
                if(("" + c.getString(c.getColumnIndex("BranchShortName"))).equalsIgnoreCase("NULL"))
                {

                }
                else
                if(branches.length() == 0)
                    branches = branches + c.getString(c.getColumnIndex("BranchShortName")) ;
                else
                    branches = branches + ", " + c.getString(c.getColumnIndex("BranchShortName"));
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
