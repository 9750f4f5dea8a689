/*
 * Lists CollegeInfo entries as university rows, each showing the university id and the entry's
 * name. A holder stored in the row tag lets recycled rows skip their view lookups. Backgrounds
 * alternate between white and the alternate colour by position. The list is held by reference and
 * read on every call.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.CollegeInfo;

import java.util.ArrayList;

public class UniversityAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<CollegeInfo> universities;

    public UniversityAdapter(Activity activity, ArrayList<CollegeInfo> arrayList) {
        this.activity = activity;
        this.universities = arrayList;
    }

    public int getCount() {
        return this.universities.size();
    }

    public Object getItem(int i) {
        return this.universities.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    private class ViewHolder {
        TextView shortName;
        TextView universityId;
        LinearLayout mainLayout;

        private ViewHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_university, null);
            viewHolder = new ViewHolder();
            viewHolder.mainLayout = view.findViewById(R.id.list_university_llmain);
            viewHolder.shortName = view.findViewById(R.id.list_alluniversity_tv_universityshortname);
            viewHolder.universityId = view.findViewById(R.id.list_alluniversity_universityid);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Concatenating with "" turns the university id into a String, so setText shows it as text
        // rather than, for an int, using it as a resource id.
        viewHolder.universityId.setText("" + this.universities.get(i).getUniversityId());
        // The short-name view is filled from getName, not getShortName.
        viewHolder.shortName.setText(this.universities.get(i).getName());
        // Even positions get white and odd ones the alternate colour, e.g. position 0 is white and
        // position 1 alternate.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.alternate);
        }
        return view;
    }
}
