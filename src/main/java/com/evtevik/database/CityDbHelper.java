/*
 * Loads every MF_City row as a CityOption carrying name and id, with each one marked selected, and
 * returns them as a list that is empty if the table has no rows.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.CityOption;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CityDbHelper extends SQLiteAssetHelper {

    public CityDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<CityOption> getCities() {

        ArrayList<CityOption> arrCities = new ArrayList<CityOption>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * from MF_City";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table skips the loop and yields an empty list.
        if (cursor.moveToFirst()) {
            do {

                CityOption cityItem = new CityOption();
                cityItem.setName(cursor.getString(cursor.getColumnIndex("CityName")));
                cityItem.setCityId(cursor.getInt(cursor.getColumnIndex("CityID")));
                // Every city starts out selected; nothing here reads a stored choice.
                cityItem.setSelected(true);

                arrCities.add(cityItem);
            } while (cursor.moveToNext());
        }

        db.close();

        cursor.close();

        return arrCities;
    }
}
