/*
 * Looks up merit numbers for PCM marks in MST_Merit, either for the exact marks or for the nearest
 * recorded marks on either side.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.Merit;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MeritDbHelper extends SQLiteAssetHelper {

    public MeritDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Takes the highest row below pcmMarks and the lowest row above it, each through its own
     * open-query-close pass, then returns the closer one. A row whose marks equal pcmMarks is
     * never picked here.
     */
    public Merit getNearestMerit(int pcmMarks) {

        Merit merit1 = new Merit();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM MST_Merit where PCMMarks<" + pcmMarks + " order by PCMMarks desc";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            merit1.setPcmMarks(Integer.parseInt(cursor.getString(cursor.getColumnIndex("PCMMarks"))));
            merit1.setMeritNo((Integer.parseInt(cursor.getString(cursor.getColumnIndex("MeritNo")))));
        }

        cursor.close();
        db.close();

        Merit merit2 = new Merit();

        selectQuery = "SELECT * FROM MST_Merit where PCMMarks>" + pcmMarks + " order by PCMMarks";
        db = this.getReadableDatabase();
        cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            merit2.setPcmMarks(Integer.parseInt(cursor.getString(cursor.getColumnIndex("PCMMarks"))));
            merit2.setMeritNo((Integer.parseInt(cursor.getString(cursor.getColumnIndex("MeritNo")))));
        }

        cursor.close();
        db.close();


        // A side with no row keeps the Merit defaults, and a negative merit number counts as
        // missing there. For pcmMarks 150 with neighbours 148 and 153, 2 < 3 picks the 148 row;
        // with 148 and 152 the tie goes to the 152 row.
        if(merit2.getMeritNumber() < 0) {
            return merit1;
        } else if(merit1.getMeritNumber() < 0) {
            return merit2;
        } else if((pcmMarks - merit1.getPcmMarks()) < (merit2.getPcmMarks() - pcmMarks)) {
            return merit1;
        } else {
            return merit2;
        }

    }
    /**
     * Returns the first row whose PCMMarks equals pcmMarks, or a new Merit with merit number 0
     * when none matches, so 0 marks a miss.
     */
    public Merit getMeritByMarks(int pcmMarks) {


        Merit merit = new Merit();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM MST_Merit where PCMMarks=" + pcmMarks;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                merit.setPcmMarks(Integer.parseInt(cursor.getString(cursor.getColumnIndex("PCMMarks"))));
                merit.setMeritNo((Integer.parseInt(cursor.getString(cursor.getColumnIndex("MeritNo")))));
            }
        } else {
            merit = new Merit();
            merit.setMeritNo(0);
        }

        db.close();

        cursor.close();

        return merit;
    }


}
