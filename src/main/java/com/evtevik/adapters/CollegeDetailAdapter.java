/*
 * Shows one row per college with its short name, id, a line of intake, filled seats and fees,
 * hostel info, the college's branch names and an arrow glyph in the icon font. Most values come
 * from the CollegeInfo item. The branch names are fetched on each bind by creating a
 * CollegeBranchDbHelper for the activity and querying it with the college id. Rows are recycled
 * through a holder kept in the tag, and backgrounds alternate between white and the alternate
 * colour.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.database.CollegeBranchDbHelper;
import com.evtevik.model.CollegeInfo;

import java.util.ArrayList;

public class CollegeDetailAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<CollegeInfo> items;
    Typeface typeface;

    public CollegeDetailAdapter(Activity activity, ArrayList<CollegeInfo> arrayList) {
        this.activity = activity;
        this.items = arrayList;
        // The icon font is loaded once here and shared by every row's arrow.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    private class CollegeDetailHolder {
        TextView arrowIcon;
        TextView branch;
        TextView collegeId;
        TextView fees;
        TextView hostel;
        LinearLayout mainLayout;
        TextView shortName;

        private CollegeDetailHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CollegeDetailHolder collegeDetailHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_allcollegedetail, null);
            collegeDetailHolder = new CollegeDetailHolder();
            collegeDetailHolder.mainLayout = view.findViewById(R.id.list_all_college_llmain);
            collegeDetailHolder.shortName = view.findViewById(R.id.list_allcollegedetail_tv_collegeshortname);
            collegeDetailHolder.collegeId = view.findViewById(R.id.list_allcollegedetail_collegeid);
            collegeDetailHolder.fees = view.findViewById(R.id.list_allcollegedetail_tv_fees_value);
            collegeDetailHolder.hostel = view.findViewById(R.id.list_allcollegedetail_tv_hostel_value);
            collegeDetailHolder.branch = view.findViewById(R.id.list_allcollegedetail_tv_branch_value);
            collegeDetailHolder.arrowIcon = view.findViewById(R.id.list_allcollegedetail_tv_arrow_icon);
            view.setTag(collegeDetailHolder);
        } else {
            collegeDetailHolder = (CollegeDetailHolder) view.getTag();
        }
        // Concatenating with "" makes the id text, so setText does not treat it as a resource id.
        collegeDetailHolder.collegeId.setText("" + this.items.get(i).getId());
        collegeDetailHolder.shortName.setText(this.items.get(i).getShortName());
        // The short-name view's id becomes the college id, cast to int.
        collegeDetailHolder.shortName.setId((int) this.items.get(i).getId());
        // Builds one summary line; e.g. intake 60, filled 45 and fees 85000 give "Intake : 60 |
        // Filled : 45 | ₹85000/ Year".
        collegeDetailHolder.fees.setText("Intake : " + this.items.get(i).getIntake() + " | Filled : " + this.items.get(i).getFilled() + " | ₹" + this.items.get(i).getFees() + "/ Year");
        // The "" prefix makes the hostel value a String whatever its type; a null value shows as
        // the text "null".
        collegeDetailHolder.hostel.setText("" + this.items.get(i).getHostel());
        collegeDetailHolder.arrowIcon.setTypeface(this.typeface);
        // A new helper is created on each bind, so this query runs every time a row is shown,
        // recycled or not; the row shows whatever getBranchNames returns for this id.
        String branchNames = new CollegeBranchDbHelper(this.activity).getBranchNames(this.items.get(i).getId());
        collegeDetailHolder.branch.setText(branchNames);
        // Even positions get white and odd ones the alternate colour, e.g. position 2 is white.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.alternate);
        }
        return view;
    }
}
