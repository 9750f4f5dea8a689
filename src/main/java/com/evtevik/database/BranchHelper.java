/*
 * Loads the branch list from INS_Branch, ordered by Sequence and then BranchProperName, as Branch
 * records that each start out selected. Each call opens a readable connection on the shared asset
 * database, copies every row into a new list, and closes the connection and the cursor before
 * returning.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.Branch;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class BranchHelper extends SQLiteAssetHelper {

    public BranchHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public ArrayList<Branch> getBranches() {
        ArrayList<Branch> branches = new ArrayList<Branch>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "select * from INS_Branch order by Sequence,BranchProperName";
        Cursor c = db.rawQuery(selectQuery, null);
        // With no rows, moveToFirst is false, the loop never runs and an empty list is returned.
        if (c.moveToFirst()) {
            do {
                Branch record = new Branch();
                record.setName(c.getString(c.getColumnIndex("BranchProperName")));
                record.setBranchId(c.getInt(c.getColumnIndex("BranchID")));
                // every branch starts out checked
                record.setSelected(true);
                branches.add(record);
            } while (c.moveToNext());
        }
        db.close();// Closing database connection
        c.close();
        return branches;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
