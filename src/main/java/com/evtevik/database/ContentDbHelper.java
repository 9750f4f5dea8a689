/*
 * Reads single text values from the bundled database: an HTML snippet by name from MST_HTML, or
 * the first scholarship name. Both return an empty string when no row matches.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class ContentDbHelper extends SQLiteAssetHelper {

    public ContentDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public String getHtmlValue(String name) {

        String value = "";

        String selectQuery = "select HTMLValue from MST_HTML where HTMLName=?";

        SQLiteDatabase db = this.getReadableDatabase();
        // The name is bound as a ? argument; String.valueOf turns a null name into the text
        // 'null', which is then searched for.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});

        // Only the first matching row is used when several share a name.
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("HTMLValue"));
        }

        cursor.close();
        db.close();
        return value;
    }

    public String getScholarshipName() {

        String value = "";


        String selectQuery = "select ScholarshipName from Scholarship";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("ScholarshipName"));
        }

        cursor.close();
        db.close();
        return value;
    }


}
