/*
 * Loads every MF_Branch row from the bundled database as a Branch with its name and id, returning
 * an empty list when the table has no rows.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.Branch;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class BranchDbHelper extends SQLiteAssetHelper {

    public BranchDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opens and closes the database on each call, so every call rereads the table.
     */
    public ArrayList<Branch> getBranches() {

        ArrayList<Branch> arrBranches = new ArrayList<Branch>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * from MF_Branch";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false for an empty result, which skips the loop; otherwise rows are read
        // in cursor order until moveToNext fails.
        if (cursor.moveToFirst()) {
            do {

                Branch branchItem = new Branch();
                branchItem.setName(cursor.getString(cursor.getColumnIndex("BranchName")));
                branchItem.setBranchId(cursor.getInt(cursor.getColumnIndex("BranchID")));

                arrBranches.add(branchItem);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return arrBranches;
    }
}
