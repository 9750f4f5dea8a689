/*
 * Fetches one university's contact and type details from MST_University into a University object.
 * getUniversity runs a query keyed by the id, fills every field from the first matching row, and
 * closes the connection and the cursor before returning. When no row matches, the object is
 * returned with its default values.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.University;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class UniversityHelper extends SQLiteAssetHelper {

    public UniversityHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    public University getUniversity(int university_id, int set_short_name) {

        University university = new University();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select " +
                "UniversityID, " +
                "UniversityName, " +
                "UniversityShortName, " +
                "Address, " +
                "Website, " +
                "Email, " +
                "Phone, " +
                "UniversityType " +

                "from " +
                "MST_University where UniversityID=" + university_id;

        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            // Each text field is prefixed with an empty string, so a NULL column is stored as the
            // text "null" rather than as a null reference. The id is parsed from the same kind of
            // string, so a NULL id would throw NumberFormatException.
            university.setName("" + c.getString(c.getColumnIndex("UniversityName")));
            university.setShortName("" + c.getString(c.getColumnIndex("UniversityShortName")));
            university.setId(Integer.parseInt(
                    "" + c.getString(c.getColumnIndex("UniversityID"))));
            university.setAddress("" + c.getString(c.getColumnIndex("Address")));
            university.setPhone("" + c.getString(c.getColumnIndex("Phone")));
            university.setWebsite("" + c.getString(c.getColumnIndex("Website")));
            university.setEmail("" + c.getString(c.getColumnIndex("Email")));

            university.setType("" + c.getString(c.getColumnIndex("UniversityType")));

        }
        db.close();
        c.close();

        return university;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
