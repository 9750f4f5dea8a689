/*
 * Opens the bundled asset database through SQLiteAssetHelper and turns the rows of a
 * caller-supplied query into City objects that hold only a name. Each call opens the database and
 * closes it before returning.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.City;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CityQueryHelper extends SQLiteAssetHelper {

    public CityQueryHelper(Context context) {
        // Uses the same file name and version as the other helpers here, so they all open one
        // shared database.
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs the caller's SQL unchanged, and the result must have a column named city. The "" prefix
     * turns a NULL city into the text "null", so names are never null.
     */
    public ArrayList<City> getCities(String sql) {
        ArrayList<City> collection = new ArrayList<City>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                City e = new City();
                e.setName("" + c.getString(c.getColumnIndex("city")));
                // adding to data collection list
                collection.add(e);
            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return collection;
    }

}
