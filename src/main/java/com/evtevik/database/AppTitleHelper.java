/*
 * Reads every row of the MST_AppTitle table from the prepackaged SQLite asset database and maps
 * each one into an AppTitle model. The constructor passes the asset file name and schema version
 * 71, the same values every helper here uses. getAppTitles opens a readable connection, walks the
 * cursor row by row, then closes the cursor and the connection before returning the list.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.AppTitle;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class AppTitleHelper extends SQLiteAssetHelper {

    public AppTitleHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    // Getting all app titles
    public ArrayList<AppTitle> getAppTitles() {
        ArrayList<AppTitle> appTitles = new ArrayList<AppTitle>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Select All Query
        String selectQuery = "select * from MST_AppTitle";
        Cursor c = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, so the loop is skipped and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                AppTitle appTitle = new AppTitle();
                appTitle.setId(c.getInt(c.getColumnIndex("AppTitleID")));
                // AppName, ScreenName, Title and SubTitle are dereferenced with toString, so a
                // NULL in any of them throws. Remarks is prefixed with an empty string instead,
                // which turns a NULL into the text "null".
                appTitle.setAppName(c.getString(c.getColumnIndex("AppName")).toString());
                appTitle.setScreenName(c.getString(c.getColumnIndex("ScreenName")).toString());
                appTitle.setTitle(c.getString(c.getColumnIndex("Title")).toString());
                appTitle.setSubTitle(c.getString(c.getColumnIndex("SubTitle")).toString());
                appTitle.setRemarks("" + c.getString(c.getColumnIndex("Remarks")));
                appTitles.add(appTitle);
            } while (c.moveToNext());
        }
        c.close();
        db.close();// Closing database connection
        return appTitles;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
