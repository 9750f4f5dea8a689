/*
 * Binds cursor rows to list rows through SimpleCursorAdapter's column-to-view mapping, then
 * adjusts each row according to which screen created the adapter. On the college list, branch-wise
 * college and all-branches screens it sets the MaterialIcons font on that screen's arrow view. On
 * the branch-wise screen it also writes an intake, filled and fees summary from the current cursor
 * row, and every row then gets a white or alternate background by position.
 */
package com.evtevik.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.design.All_Branches;
import com.evtevik.design.Branchwise_Colleges;
import com.evtevik.design.College_List;
import com.evtevik.util.AppUtils;

public class CollegeListCursorAdapter extends SimpleCursorAdapter {

    /**
     * Used to tell which screen hosts the list and to reach its assets.
     */
    private Context context;

    public CollegeListCursorAdapter(Context context,int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // After super.getView the adapter's cursor sits on row position, so the getCursor() reads
        // below belong to this row.
        View v = super.getView(position, convertView, parent);
        Typeface tf;

        if(context instanceof College_List) {
            TextView rightArrow = v.findViewById(R.id.list_college_list_tv_arrow);
            tf = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");
            rightArrow.setTypeface(tf);
        }

        if(context instanceof Branchwise_Colleges) {
            TextView rightArrow = v.findViewById(R.id.list_branchwisecollege_tv_arrow_icon);
            TextView tvIntake = v.findViewById(R.id.list_branchwisecollege_tv_intake);
            tf = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");
            rightArrow.setTypeface(tf);
            String fees;
            try {
                // A Fees value of '85000' is parsed to 85000.0 and passed to AppUtils.format; a
                // null value also throws and takes the catch path.
                fees = AppUtils.format(  Double.parseDouble( getCursor().getString(getCursor().getColumnIndex("Fees")) ) ) + " /- Year";
            }catch (Exception ex) {
                // Fall back to the raw value when the fees are not numeric
                fees =  getCursor().getString(getCursor().getColumnIndex("Fees")) + " /- Year";
                ex.printStackTrace();
            }
            tvIntake.setText("Intake : " + getCursor().getString(getCursor().getColumnIndex("Intake")) + " | Filled : " + getCursor().getString(getCursor().getColumnIndex("Filled")) + " | ₹" + fees);
        }

        if(context instanceof All_Branches) {
            TextView rightArrow = v.findViewById(R.id.list_allbranches_tv_arrow_icon);
            tf = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");
            rightArrow.setTypeface(tf);
        }

        // Even positions get white and odd ones alternate; position 3, for example, gets
        // R.color.alternate.
        if(position % 2 == 0)
            v.setBackgroundResource(R.color.white);
        else
            v.setBackgroundResource(R.color.alternate);


        return v;

    }

}
