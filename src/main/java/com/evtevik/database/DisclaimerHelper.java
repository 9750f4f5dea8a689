/*
 * Reads the disclaimer text from MST_Disclaimer and returns it as one string. Each row overwrites
 * the previous value, so with several rows only the last one read is returned; with none, the
 * result is an empty string.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DisclaimerHelper extends SQLiteAssetHelper {

    public DisclaimerHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public String getDisclaimer() {
        SQLiteDatabase db = this.getReadableDatabase();
        String disclaimers = "";
        // Select All Query
        String selectQuery = "select * from MST_Disclaimer";
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // A NULL DisclaimerText becomes the text "null" through the "" prefix.
                disclaimers = "" + c.getString(c.getColumnIndex("DisclaimerText"));
            } while (c.moveToNext());
        }
        c.close();
        db.close();// Closing database connection
        return disclaimers;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
