/*
 * Reads closing-rank cutoffs from the bundled database into ClosingItem lists for a college:
 * either one item per branch, or, for one branch, one item per round from MST_Round. Both queries
 * turn each category's raw closing value into display text inside SQL, so callers get strings that
 * are already 'Vac.', '-' or the rank itself. Each method opens the database, walks the cursor
 * from the first row, and closes cursor and database before returning. An empty result yields an
 * empty list.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.ClosingItem;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CutoffDbHelper extends SQLiteAssetHelper {

    public CutoffDbHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns one ClosingItem per INS_Cutoff row of the college, filled with branch id, full and
     * short branch name and the six category ranks.
     */
    public ArrayList<ClosingItem> getCutoffs(int collegeId) {

        ArrayList<ClosingItem> arrCutoffs = new ArrayList<ClosingItem>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Each CASE checks 99999 first, then NULL, then empty text: OPENClosing 99999 gives
        // 'Vac.', NULL gives '-', 1450 gives '1450'. Only the EBC and TFWS columns also map 0 to
        // '-', so an OPENClosing of 0 stays '0'. The IS NULL test is needed because LENGTH of NULL
        // is NULL and would match no branch. The inner join on BranchID drops cutoffs whose branch
        // is missing from INS_Branch, and CutoffID is aliased _id, the column name Android cursor
        // adapters look for.
        String selectQuery = "select INS_Cutoff.CutoffID as _id, INS_Branch.BranchShortName as Branch, INS_Branch.BranchName, INS_Cutoff.BranchID, " +
                "CASE WHEN INS_Cutoff.OPENClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.OPENClosing IS NULL then '-' WHEN LENGTH(INS_Cutoff.OPENClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.OPENClosing END as OpenRank, " +

                "CASE WHEN INS_Cutoff.SEBCClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.SEBCClosing IS NULL then '-' WHEN LENGTH(INS_Cutoff.SEBCClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.SEBCClosing END as SebcRank, " +

                "CASE WHEN INS_Cutoff.SCClosing = 99999 then 'Vac.'  " +
                "WHEN INS_Cutoff.SCClosing IS NULL then '-' WHEN LENGTH(INS_Cutoff.SCClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.SCClosing END as SCRank, " +

                "CASE WHEN INS_Cutoff.EBCClosing = 99999 then 'Vac.'  " +
                "WHEN INS_Cutoff.EBCClosing IS NULL then '-' WHEN LENGTH(INS_Cutoff.EBCClosing) = 0 then '-' " +
                "WHEN INS_Cutoff.EBCClosing = 0 then '-' " +
                "ELSE INS_Cutoff.EBCClosing END as EBCRank, " +

                "CASE WHEN INS_Cutoff.TFWSClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.TFWSClosing IS NULL then '-' WHEN LENGTH(INS_Cutoff.TFWSClosing) = 0 then '-' " +
                "WHEN INS_Cutoff.TFWSClosing = 0 then '-' " +
                "ELSE INS_Cutoff.TFWSClosing END as TFWSRank, " +

                "CASE WHEN INS_Cutoff.STClosing = 99999 then 'Vac.' " +
                "WHEN INS_Cutoff.STClosing IS NULL then '-' WHEN LENGTH(INS_Cutoff.STClosing) = 0 then '-' " +
                "ELSE INS_Cutoff.STClosing END as STRank " +

                "from INS_Cutoff, INS_Branch where INS_Cutoff.BranchID=INS_Branch.BranchID  and INS_Cutoff.CollegeID=" + collegeId;

        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false when nothing matched, so the do-while runs only when at least one
        // row exists; otherwise the list stays empty.
        if (cursor.moveToFirst()) {
            do {

                ClosingItem closingItem = new ClosingItem();

                closingItem.setBranchId(cursor.getInt(cursor.getColumnIndex("BranchID")));
                closingItem.setBranchName(cursor.getString(cursor.getColumnIndex("BranchName")));
                // The short name comes from the Branch alias of BranchShortName, not from the
                // BranchName column.
                closingItem.setBranchShortName(cursor.getString(cursor.getColumnIndex("Branch")));
                closingItem.setOpenRank(cursor.getString(cursor.getColumnIndex("OpenRank")));
                closingItem.setSebcRank(cursor.getString(cursor.getColumnIndex("SebcRank")));
                closingItem.setScRank(cursor.getString(cursor.getColumnIndex("SCRank")));
                closingItem.setStRank(cursor.getString(cursor.getColumnIndex("STRank")));
                closingItem.setEbcRank(cursor.getString(cursor.getColumnIndex("EBCRank")));
                closingItem.setTfwsRank(cursor.getString(cursor.getColumnIndex("TFWSRank")));

                arrCutoffs.add(closingItem);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return arrCutoffs;
    }

    /**
     * Returns one ClosingItem per round recorded for the given college and branch, with MST_Round
     * joined in for the round name.
     */
    public ArrayList<ClosingItem> getRoundwiseCutoffs(int collegeId, int branchId) {

        ArrayList<ClosingItem> arrCutoffs = new ArrayList<ClosingItem>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Same rank-to-text rules as getCutoffs, applied to INS_RoundwiseCutoff; a row whose
        // RoundID has no MST_Round entry is dropped by the join.
        String selectQuery = "select INS_RoundwiseCutoff.RoundwiseCutoffID as _id, INS_RoundwiseCutoff.BranchID, MST_Round.RoundName, " +
                "CASE WHEN INS_RoundwiseCutoff.OPENClosing = 99999 then 'Vac.' " +
                "WHEN INS_RoundwiseCutoff.OPENClosing IS NULL then '-' WHEN LENGTH(INS_RoundwiseCutoff.OPENClosing) = 0 then '-' " +
                "ELSE INS_RoundwiseCutoff.OPENClosing END as OpenRank, " +

                "CASE WHEN INS_RoundwiseCutoff.SEBCClosing = 99999 then 'Vac.' " +
                "WHEN INS_RoundwiseCutoff.SEBCClosing IS NULL then '-' WHEN LENGTH(INS_RoundwiseCutoff.SEBCClosing) = 0 then '-' " +
                "ELSE INS_RoundwiseCutoff.SEBCClosing END as SebcRank, " +

                "CASE WHEN INS_RoundwiseCutoff.SCClosing = 99999 then 'Vac.'  " +
                "WHEN INS_RoundwiseCutoff.SCClosing IS NULL then '-' WHEN LENGTH(INS_RoundwiseCutoff.SCClosing) = 0 then '-' " +
                "ELSE INS_RoundwiseCutoff.SCClosing END as SCRank, " +

                "CASE WHEN INS_RoundwiseCutoff.EBCClosing = 99999 then 'Vac.'  " +
                "WHEN INS_RoundwiseCutoff.EBCClosing IS NULL then '-' WHEN LENGTH(INS_RoundwiseCutoff.EBCClosing) = 0 then '-' " +
                "WHEN INS_RoundwiseCutoff.EBCClosing = 0 then '-' " +
                "ELSE INS_RoundwiseCutoff.EBCClosing END as EBCRank, " +

                "CASE WHEN INS_RoundwiseCutoff.TFWSClosing = 99999 then 'Vac.' " +
                "WHEN INS_RoundwiseCutoff.TFWSClosing IS NULL then '-' WHEN LENGTH(INS_RoundwiseCutoff.TFWSClosing) = 0 then '-' " +
                "WHEN INS_RoundwiseCutoff.TFWSClosing = 0 then '-' " +
                "ELSE INS_RoundwiseCutoff.TFWSClosing END as TFWSRank, " +

                "CASE WHEN INS_RoundwiseCutoff.STClosing = 99999 then 'Vac.' " +
                "WHEN INS_RoundwiseCutoff.STClosing IS NULL then '-' WHEN LENGTH(INS_RoundwiseCutoff.STClosing) = 0 then '-' " +
                "ELSE INS_RoundwiseCutoff.STClosing END as STRank " +

                "from INS_RoundwiseCutoff, MST_Round where INS_RoundwiseCutoff.RoundID=MST_Round.RoundID and " +
                "INS_RoundwiseCutoff.CollegeID=" + collegeId + " and " +
                "INS_RoundwiseCutoff.BranchID=" + branchId;

        // The query has no ORDER BY, so rounds come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                ClosingItem closingItem = new ClosingItem();

                // Round-wise items hold the round name (kept as the branch name) and the ranks; their
                // branch id and short name are not set here.
                closingItem.setRoundName(cursor.getString(cursor.getColumnIndex("RoundName")));
                closingItem.setOpenRank(cursor.getString(cursor.getColumnIndex("OpenRank")));
                closingItem.setSebcRank(cursor.getString(cursor.getColumnIndex("SebcRank")));
                closingItem.setScRank(cursor.getString(cursor.getColumnIndex("SCRank")));
                closingItem.setStRank(cursor.getString(cursor.getColumnIndex("STRank")));
                closingItem.setTfwsRank(cursor.getString(cursor.getColumnIndex("TFWSRank")));
                closingItem.setEbcRank(cursor.getString(cursor.getColumnIndex("EBCRank")));

                arrCutoffs.add(closingItem);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return arrCutoffs;
    }
}
