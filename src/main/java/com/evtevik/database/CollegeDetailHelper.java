/*
 * Looks up one college in INS_College, either as a single named column returned as text or as a
 * full record joined with its college type and university. getCollegeField splices the column name
 * and the id into the SQL. getCollegeDetails fills a CollegeInfo and substitutes placeholders for
 * a missing phone, website or email. Each method opens its own readable connection and closes it
 * before returning.
 */
package com.evtevik.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtevik.model.CollegeInfo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class CollegeDetailHelper extends SQLiteAssetHelper {

    public CollegeDetailHelper(Context context) {
        super(context, "EVTEVIK67.s3db", null, 71);
    }

    /**
     * field_name goes into the SQL as written and is aliased to msg, so it can be any column or
     * expression over INS_College.
     */
    public String getCollegeField(int college_id, String field_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        String field = "";
        String selectQuery = "select " + field_name + " as msg from INS_College where INS_College.CollegeID=" + college_id;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            // Appending to the empty string turns a NULL value into the text "null"; when no
            // college matches, the result stays empty.
            field += c.getString(c.getColumnIndex("msg"));
        }
        c.close();
        db.close();
        return field;
    }

    /**
     * Because the joins are inner, a college without a matching MST_CollegeType or MST_University
     * row returns nothing, and the new CollegeInfo comes back unfilled.
     */
    public CollegeInfo getCollegeDetails(int college_id, int branch_id) {

        CollegeInfo collegeInfo = new CollegeInfo();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "select " +
                "INS_College.CollegeID, " +
                "INS_College.UniversityID, " +
                "INS_College.CollegeName, " +
                "INS_College.CollegeShortName, " +
                "INS_College.Address, " +
                "INS_College.Phone, " +
                "INS_College.Website, " +
                "INS_College.Email, " +
                "INS_College.Fees, INS_College.FeesRemark, " +
                "MST_CollegeType.CollegeTypeName, " +
                "INS_College.Hostel, " +
                "MST_University.UniversityShortName " +

                "from " +
                "INS_College, " +
                "MST_CollegeType, " +
                "MST_University " +

                "where " +
                " INS_College.CollegeTypeID=MST_CollegeType.CollegeTypeID " +

                "and " +
                " INS_College.UniversityID=MST_University.UniversityID " +
                "and " +
                " INS_College.CollegeID=" + college_id;

        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            // Android's cursor column lookup drops the table prefix before matching, so
            // INS_College.CollegeShortName finds the result column CollegeShortName.
            collegeInfo.setShortName("" + c.getString(c.getColumnIndex("INS_College.CollegeShortName")));
            collegeInfo.setName(c.getString(c.getColumnIndex("INS_College.CollegeName")));
            collegeInfo.setCollegeId(Integer.parseInt(c.getString(c.getColumnIndex("INS_College.CollegeID"))));
            collegeInfo.setUniversityId(Integer.parseInt(c.getString(c.getColumnIndex("INS_College.UniversityID"))));

            collegeInfo.setAddress(c.getString(c.getColumnIndex("INS_College.Address")));
            String phone = "" + c.getString(c.getColumnIndex("INS_College.Phone"));
            // Phone needs more than two characters and must not be the text "null" that a NULL
            // becomes after the "" prefix; a value such as "91", or a NULL, is stored as an empty
            // string.
            if (phone.length() > 2 && !phone.equalsIgnoreCase("null")) {
                collegeInfo.setPhone(phone);
            } else {
                collegeInfo.setPhone("");
            }

            String website = "" + c.getString(c.getColumnIndex("INS_College.Website"));
            // Website and email need only one character and fall back to "--" instead of an empty
            // string.
            if (website.length() > 0 && !website.equalsIgnoreCase("null")) {
                collegeInfo.setWebsite(website);
            } else {
                collegeInfo.setWebsite("--");
            }

            String email = "" + c.getString(c.getColumnIndex("INS_College.Email"));
            if (email.length() > 0 && !email.equalsIgnoreCase("null")) {
                collegeInfo.setEmail(email);
            } else {
                collegeInfo.setEmail("--");
            }

            collegeInfo.setFees(c.getString(c.getColumnIndex("INS_College.Fees")));
            collegeInfo.setFeesRemark(c.getString(c.getColumnIndex("INS_College.FeesRemark")));
            collegeInfo.setCollegeType(c.getString(c.getColumnIndex("MST_CollegeType.CollegeTypeName")));
            collegeInfo.setHostel(c.getString(c.getColumnIndex("INS_College.Hostel")));
            collegeInfo.setUniversityName(c.getString(c.getColumnIndex("MST_University.UniversityShortName")));
        }

        c.close();
        db.close();
        return collegeInfo;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
