package com.evtevik.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DataReloadDbHelper extends SQLiteAssetHelper {

    public DataReloadDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    /**
     * Clears the listed tables, then runs the given statements in list order. Tables not listed
     * keep their rows, so statements aimed at them add to what is already there. An empty list
     * leaves the cleared tables empty. All of it is one transaction: when a statement throws,
     * every table is left as it was and the exception goes on to the caller.
     */
    public void reloadData(ArrayList<String> queries) {

        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            db.delete("BankBranch", null, null);
            db.delete("HelpCenter", null, null);
            db.delete("INS_Branch", null, null);
            db.delete("INS_College", null, null);
            db.delete("INS_Cutoff", null, null);
            db.delete("INS_Intake", null, null);
            db.delete("LOC_City", null, null);
            db.delete("LOC_District", null, null);
            db.delete("LOC_State", null, null);
            db.delete("MST_AppTitle", null, null);
            db.delete("MST_CollegeType", null, null);
            db.delete("MST_Degree", null, null);
            db.delete("MST_Disclaimer", null, null);
            db.delete("MST_Round", null, null);
            db.delete("MST_University", null, null);
            db.delete("MST_Website", null, null);
            db.delete("MST_Zone", null, null);
            db.delete("Scholarship", null, null);
            db.delete("MST_Exam", null, null);
            db.delete("MST_GTUResult", null, null);

            for (int i=0; i< queries.size(); i++) {
                db.execSQL(queries.get(i));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
