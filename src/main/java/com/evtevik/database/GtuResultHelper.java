/*
 * Queries one college's GTU exam results, joining MST_GTUResult with MST_Exam to get the exam
 * name, with the highest ExamID first.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class GtuResultHelper extends SQLiteAssetHelper {

    public GtuResultHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }


    public Cursor getGtuResults(int college_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // GTUResultID is aliased to _id, the column name Android's CursorAdapter requires. The
        // connection stays open, and the caller owns closing the returned cursor.
        String query = "Select gr.GTUResultID as _id, ex.ExamName as ExamName, " +
                "gr.Students as TotalStudents, gr.Pass as Pass, gr.PassPCT as PassPCT, " +
                "gr.RankInGTU as RankInGTU " +
                " from MST_GTUResult gr inner join MST_Exam ex on gr.ExamID=ex.ExamID where " +
                "gr.CollegeID=" + college_id + " order by gr.ExamID DESC";
        // The full SQL text is written to the debug log on every call.
        Log.d("query::::", query);

        return db.rawQuery(query, null);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
