package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.City2;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CityHelper extends SQLiteAssetHelper {

    public CityHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    /**
     * Lists all cities ordered by Sequence. An empty table gives an empty list, not null.
     */
    public ArrayList<City2> getCities() {
        ArrayList<City2> cities = new ArrayList<City2>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "select * from LOC_City order by Sequence";
        // Columns are read by name, so the order of columns in select * does not matter here.
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                City2 record = new City2();
                record.setName(c.getString(c.getColumnIndex("CityName")));
                record.setId(c.getInt(c.getColumnIndex("CityID")));
                // every city starts out checked
                record.setChecked(true);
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
