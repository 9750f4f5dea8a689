/*
 * Reads the help centers of one city from the bundled EVTEVIK67.s3db asset database, sorted by
 * name, and maps each row to a BranchItem with a name, an address and a college id.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.BranchItem;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class HelpCenterDbHelper extends SQLiteAssetHelper {

    public HelpCenterDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<BranchItem> getHelpCenters(String city) {
        ArrayList<BranchItem> collection = new ArrayList<BranchItem>();
        SQLiteDatabase db = this.getReadableDatabase();

        city = "\"" +city+ "\"";

        String selectQuery = "select * from " + "HelpCenter" + " where city= " + city + " order by HelpCenterName";

        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                BranchItem e = new BranchItem();
                // Prefixing "" turns a null column into the text "null" instead of passing null to
                // the setter. A name of ABC stays ABC.
                e.setName("" + c.getString(c.getColumnIndex("HelpCenterName")));
                e.setAddress("" + c.getString(c.getColumnIndex("Address")));
                // CollegeID is read as an int, unlike the text columns above, which are read as
                // strings.
                e.setCollegeId(c.getInt(c.getColumnIndex("CollegeID")));
                collection.add(e);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return collection;
    }


}
