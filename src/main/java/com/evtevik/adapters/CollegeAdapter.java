/*
 * Shows each college entry's name, branch and closing merit rank in a list row. getView reuses
 * rows through a holder that its constructor fills and the row's tag stores, then formats the
 * rank: 0 shows "-", 99999 shows "Vac." in grey, and any other value prints as its number in
 * black. The adapter keeps the Context it was given for inflation and reads the entry list on
 * every call.
 */
package com.evtevik.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.CollegeEntry;

import java.util.ArrayList;

public class CollegeAdapter extends BaseAdapter {
    Context context;
    ArrayList<CollegeEntry> colleges;

    public CollegeAdapter(Context context, ArrayList<CollegeEntry> arrayList) {
        this.context = context;
        this.colleges = arrayList;
    }

    public int getCount() {
        return this.colleges.size();
    }

    public Object getItem(int i) {
        return this.colleges.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CollegeHolder collegeHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.list_college_list, null);
            collegeHolder = new CollegeHolder(view);
            view.setTag(collegeHolder);
        } else {
            collegeHolder = (CollegeHolder) view.getTag();
        }
        // The entry is fetched once and reused for all the fields below.
        CollegeEntry collegeEntry = this.colleges.get(i);
        collegeHolder.collegeName.setText(collegeEntry.getCollegeName());
        collegeHolder.branchName.setText(collegeEntry.getBranchName());
        // The two special values are tested before the numeric case: 0 gives "-", 99999 gives
        // "Vac.", and e.g. 1523 gives "1523".
        if (collegeEntry.getClosingRank() == 0) {
            collegeHolder.meritNo.setText("-");
        } else if (collegeEntry.getClosingRank() == 99999) {
            collegeHolder.meritNo.setText("Vac.");
        } else {
            // String.valueOf makes the rank text, so setText does not take the int as a resource
            // id.
            collegeHolder.meritNo.setText(String.valueOf(collegeEntry.getClosingRank()));
        }
        // Merit 99999 is shown in grey and every other value in black. The colour is
        // set on every bind so a reused row does not keep the grey.
        int color = Color.BLACK;
        if (collegeEntry.getClosingRank() == 99999) {
            color = Color.GRAY;
        }
        collegeHolder.meritNo.setTextColor(color);
        return view;
    }

    class CollegeHolder {
        TextView branchName;
        TextView collegeName;
        TextView meritNo;

        /**
         * The lookups run once per inflated row; recycled rows reuse these references through the
         * tag.
         */
        public CollegeHolder(View view) {
            this.collegeName = view.findViewById(R.id.list_college_collegename);
            this.meritNo = view.findViewById(R.id.list_college_meritno);
            this.branchName = view.findViewById(R.id.list_college_branchname);
        }
    }
}
