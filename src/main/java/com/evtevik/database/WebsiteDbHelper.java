/*
 * Returns the website list from the bundled asset database as a raw cursor, ordered by Sequence.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class WebsiteDbHelper extends SQLiteAssetHelper {

    public WebsiteDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public Cursor getWebsites()
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // WebsiteID is renamed _id because Android's CursorAdapter needs a column with that name.
        String selectQuery = "select WebsiteID as _id,WebsiteTitle,WebsiteUrl from MST_Website order by Sequence";

        // The cursor stays open, so the caller must close it.
        return db.rawQuery(selectQuery, null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
