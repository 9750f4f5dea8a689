/*
 * Stores and reads one app version number in the MST_AppVersion table of the bundled asset
 * database, which every helper in this package opens by the same file name and version 71.
 * saveAppVersion replaces the stored row and getAppVersion reads it back.
 */
package com.evtevik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class AppVersionDbHelper extends SQLiteAssetHelper {

    public AppVersionDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void saveAppVersion(int appVersion) {

        SQLiteDatabase db = this.getWritableDatabase();

        // Clearing the table before the insert leaves at most one row, with id 1.
        db.delete("MST_AppVersion", null, null);

        ContentValues values = new ContentValues();
        values.put("AppVersionID", 1);
        values.put("AppVersion", appVersion);

        db.insert("MST_AppVersion", null, values);

        db.close();

    }

    public int getAppVersion() {

        int appVersion = 0;

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * from MST_AppVersion";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table gives 0; when rows exist, the first row's AppVersion is returned.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            appVersion = cursor.getInt(cursor.getColumnIndex("AppVersion"));
        }

        cursor.close();
        db.close();

        return appVersion;
    }
}
