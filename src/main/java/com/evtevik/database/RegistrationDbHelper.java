/*
 * Keeps user registration records in a separate local database, acpc_registration.db, which the
 * app creates itself rather than copying from assets. onCreate builds the Registration table the
 * first time the file is opened, saveRegistration adds one row, and getRegistrations reads every
 * row back as Registration objects. Each method opens and closes the database on its own.
 */
package com.evtevik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtevik.model.Registration;

import java.util.ArrayList;

public class RegistrationDbHelper extends SQLiteOpenHelper {

    public RegistrationDbHelper(Context context) {
        // Version 1 and an empty onUpgrade mean the schema in onCreate is the only one this helper
        // ever builds.
        super(context, "acpc_registration.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so
        // changes to this statement do not reach installs that already have the table.
        String sql = "create table "+ "Registration" +"(" +
                "Serial integer primary key autoincrement, " +
                "IMEI text, " +
                "Name text, " +
                "Mobile text, " +
                "Email text, " +
                "City text, " +
                "StoreDate text, " +
                "Remarks text);";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void saveRegistration(String imei, String name, String mobile, String email, String city, String date){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Serial", "1");
        values.put("IMEI", imei);
        values.put("Name", name);
        values.put("Mobile", mobile);
        values.put("Email", email);
        values.put("City", city);
        values.put("StoreDate", date);
        // Remarks is always stored as the fixed text nothing; the caller cannot set it.
        values.put("Remarks", "nothing");

        db.insert("Registration", null, values);

        db.close();
    }

    public ArrayList<Registration> getRegistrations() {
        ArrayList<Registration> collection = new ArrayList<Registration>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "select * from " + "Registration";

        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Registration e = new Registration();
                // Serial is an integer column but is read with getString, so the Registration gets
                // its text form, for example "1".
                e.setSerial(c.getString(c.getColumnIndex("Serial")));
                e.setImei(c.getString(c.getColumnIndex("IMEI")));
                e.setName(c.getString(c.getColumnIndex("Name")));
                e.setMobile(c.getString(c.getColumnIndex("Mobile")));
                e.setEmail(c.getString(c.getColumnIndex("Email")));
                e.setCity(c.getString(c.getColumnIndex("City")));
                e.setStoreDate(c.getString(c.getColumnIndex("StoreDate")));
                e.setRemarks(c.getString(c.getColumnIndex("Remarks")));
                // adding to data collection list
                collection.add(e);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return collection;
    }

}
