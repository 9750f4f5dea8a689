/*
 * Builds one SQL query over INS_College, INS_Branch and INS_Cutoff from the search choices and
 * maps each result row to a CollegeEntry. The base query joins the three tables and keeps rows
 * whose chosen category column is at least meritno. Each non-empty filter then appends an AND
 * clause, and the order by is added last, so any new filter must be appended before that point.
 * Only the search text travels as bound arguments, and args stays null when the search text is
 * empty.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.Branch;
import com.evtevik.model.CityOption;
import com.evtevik.model.CollegeEntry;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class CutoffSearchHelper extends SQLiteAssetHelper {

    public CutoffSearchHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }



    /**
     * Lists cutoff rows whose closing rank in the category column is at least meritno. category,
     * sortby and collegetype are pasted into the SQL as text. Only searchStr is bound.
     */
    public ArrayList<CollegeEntry> getCutoffs(long meritno, String category, String collegetype,
                                              String sortby, String searchcolumns, String searchStr, ArrayList<Integer> varCollegeList, ArrayList<CityOption> cityList, ArrayList<Branch> branchList) {
        ArrayList<CollegeEntry> collection = new ArrayList<CollegeEntry>();
        SQLiteDatabase db = this.getReadableDatabase();

        // category is both selected as ClosingRank and compared with meritno, so it must be a
        // column expression valid in this join. For example, meritno 1500 keeps rows whose value
        // there is 1500 or more.
        String selectQuery = "SELECT " + "INS_Cutoff" + ".CutoffID as _id, " + "INS_College" + ".CollegeID as collegeID, " +
                "INS_College" + ".CollegeShortName as collegeShortName, " +
                "INS_College" + ".CollegeUrlName, " +
                "INS_Branch" + ".BranchShortName as branchShortName, " +
                "INS_Branch" + ".BranchProperName, " + category + " as ClosingRank " +
                "FROM  " + "INS_College" + ", " + "INS_Branch" + ", " +
                "INS_Cutoff" + " where  " + "INS_College" + ".CollegeID = " + "INS_Cutoff" + ".CollegeID" +
                " and " + "INS_Cutoff" + ".BranchID = " + "INS_Branch" + ".BranchID" +
                "\tAND " + category + " >= " + meritno;

        // search text is bound as query arguments
        String[] args = null;

        // Branch names become a double-quoted list for an IN clause, e.g. "CE","IT". An empty
        // branchList adds no branch filter.
        int branchfilterSize = branchList.size();
        String branchfilter = "";
        if(branchfilterSize > 0)
        {
            for (int i = 0; i < branchList.size(); i++)
            {
                if(branchfilter.length() == 0) {
                    // The names are double-quoted. SQLite reads a double-quoted token that matches
                    // no column as a string literal, which is what lets this list work inside IN.
                    branchfilter = branchfilter + "\"" + branchList.get(i).getName() + "\"";
                }
                else
                {
                    branchfilter = branchfilter + ",\"" + branchList.get(i).getName() + "\"";
                }
            }
        }





        // "All" skips the college-type filter. Any other value is pasted in as a CollegeTypeID.
        if (!collegetype.equalsIgnoreCase("All"))
            selectQuery = selectQuery + " and " + "INS_College" + ".CollegeTypeID=" + collegetype;

        // Built the same way as the branch list, so two cities A and B become "A","B"; an empty
        // cityList adds no city filter.
        int cityfilterSize = cityList.size();
        String cityfilter = "";

        if(cityfilterSize > 0)
        {
            for (int i = 0; i < cityList.size(); i++)
            {
                if(cityfilter.length() == 0) {
                    cityfilter = cityfilter + "\"" + cityList.get(i).getName() + "\"";
                }
                else
                {
                    cityfilter = cityfilter + ",\"" + cityList.get(i).getName() + "\"";
                }
            }
        }

        // An empty college list adds no filter, so every college stays in the result.
        if(varCollegeList.size() > 0) {
            // List.toString gives "[3, 7]". Stripping the brackets leaves "3, 7" for the IN
            // clause.
            String IN_collegeIDs = String.valueOf(varCollegeList).replaceAll("\\[", "").replaceAll("]", "");
            selectQuery = selectQuery + " and " + "INS_College" + ".CollegeID in (" + IN_collegeIDs + ")";
        }
        // Empty text adds no clause and leaves args null, which rawQuery accepts because the SQL
        // then has no placeholders.
        if(searchStr.length() > 0)
        {
            // The three placeholders match the three copies of searchStr in args. College names
            // match anywhere, and branch names only as a prefix.
            selectQuery = selectQuery + " and (" +
                    "INS_College" + ".CollegeShortName like '%' || ? || '%' or " +
                    "INS_College" + ".CollegeUrlName like '%' || ? || '%' or " +
                    "INS_Branch" + ".BranchProperName" + " like ? || '%' ) ";
            args = new String[]{searchStr, searchStr, searchStr};
        }

        // Cities are matched through LOC_City by CityName, so a selected name with no row there
        // matches no college.
        if(cityfilter.length() > 0)
        {
            selectQuery = selectQuery + " and " + "INS_College" + ".CityID in " +
                    "(select CityID from " + "LOC_City" +
                    " where CityName in (" + cityfilter + "))";
        }


        // The subquery compares against BranchProperName, so the names in branchList must be
        // proper names; short names would match nothing.
        if(branchfilter.length() > 0)
        {
            selectQuery = selectQuery + " and " + "INS_Branch" + ".BranchID in " +
                    "(select BranchID from " + "INS_Branch" + " where BranchProperName in (" +
                    branchfilter + "))";
        }

        // Sorting by INS_Cutoff.ClosingRank becomes sorting by the category column, which holds
        // the rank actually shown. CollegeShortName breaks ties.
        if(sortby.equalsIgnoreCase("INS_Cutoff" + ".ClosingRank")) {
            sortby = category;
        }

        // sortby is pasted in as given. For example, sortby INS_Cutoff.ClosingRank with category X
        // becomes "order by X,INS_College.CollegeShortName".
        selectQuery = selectQuery + " order by " + sortby + "," + "INS_College" + ".CollegeShortName";


        Cursor cursor = getReadableDatabase().rawQuery(selectQuery, args);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        // The loop runs getCount times, so an empty result gives an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            CollegeEntry e = new CollegeEntry();
            // Columns are looked up by the aliases in the select list. CollegeUrlName and
            // BranchProperName have no alias, so they are found by their bare column names, and
            // renaming any of them in the SQL means changing them here too.
            e.setClosingRank(cursor.getInt(cursor.getColumnIndex("ClosingRank")));
            e.setCollegeId(cursor.getInt(cursor.getColumnIndex("collegeID")));
            e.setCollegeShortName(cursor.getString(cursor.getColumnIndex("collegeShortName")));
            e.setBranchShortName(cursor.getString(cursor.getColumnIndex("branchShortName")));
            e.setCollegeUrlName(cursor.getString(cursor.getColumnIndex("CollegeUrlName")));
            e.setBranchProperName(cursor.getString(cursor.getColumnIndex("BranchProperName")));

            // adding to data collection list
            collection.add(e);

            cursor.moveToNext();
        }

        db.close();
        cursor.close(); // must be close
        return collection;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
