/*
 * Looks up the bank branches of one city in the bundled EVTEVIK67.s3db database, which
 * SQLiteAssetHelper copies from the app's assets, and turns each row into a BankBranch that holds
 * only its name and address.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.BankBranch;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class BankBranchDbHelper extends SQLiteAssetHelper {

    public BankBranchDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<BankBranch> getBankBranches(String city) {
        ArrayList<BankBranch> collection = new ArrayList<BankBranch>();
        SQLiteDatabase db = this.getReadableDatabase();

        // The city is wrapped in double quotes and pasted straight into the SQL text, not bound as
        // a query argument.
        city = "\"" +city+ "\"";

        String selectQuery = "select * from " + "BankBranch" + " where city= " + city + " order by BankBranchName";

        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                BankBranch e = new BankBranch();
                e.setName(c.getString(c.getColumnIndex("BankBranchName")));
                e.setAddress(c.getString(c.getColumnIndex("Address")));
                collection.add(e);
            } while (c.moveToNext());
        }

        // If no branch matches, moveToFirst returns false, the loop is skipped and an empty list
        // is returned. The database is closed before returning either way.
        c.close();
        db.close();
        return collection;
    }

}
