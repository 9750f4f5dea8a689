/*
 * Loads all cities from LOC_City in Sequence order as CityOption entries, each preselected.
 * getCities opens a readable connection on the shared asset database, copies CityName and CityID
 * from each row, and closes the cursor and then the connection before returning.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.CityOption;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CityHelper extends SQLiteAssetHelper {

    public CityHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    /**
     * Rows follow the Sequence column; the query sets no order for cities that share a Sequence
     * value.
     */
    public ArrayList<CityOption> getCities() {
        ArrayList<CityOption> cities = new ArrayList<CityOption>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "select * from LOC_City order by Sequence";
        Cursor c = db.rawQuery(selectQuery, null);
        // With no rows, moveToFirst returns false, the loop never runs and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                CityOption record = new CityOption();
                record.setName(c.getString(c.getColumnIndex("CityName")));
                record.setCityId(c.getInt(c.getColumnIndex("CityID")));
                // every city starts out checked
                record.setSelected(true);
                cities.add(record);
            } while (c.moveToNext());
        }
        c.close();
        db.close();// Closing database connection
        // returning Cities list
        return cities;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
