/*
 * Lists College objects from an in-memory list, showing each one's id and name in a recycled row
 * layout and striping rows white and alternate by position.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.College;

import java.util.ArrayList;

public class UniversityCollegeAdapter extends BaseAdapter {

    Activity activity;
    public ArrayList<College> colleges;

    public UniversityCollegeAdapter(Activity activity,ArrayList<College> colleges) {
        this.activity=activity;
        this.colleges = colleges;
    }

    @Override
    public int getCount() {
        return colleges.size();
    }

    @Override
    public Object getItem(int position) {
        return colleges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; its two text views are cached
        // in a ViewHolder tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_university_colleges, null);
            holder = new ViewHolder();
            holder.collegeName= convertView.findViewById(R.id.list_university_colleges_collegename);
            holder.collegeId= convertView.findViewById(R.id.list_university_colleges_collegeid);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Prefixing an empty string turns the id into text; setText with a bare int would be read
        // as a string resource id.
        holder.collegeId.setText("" + colleges.get(position).getCollegeId());
        holder.collegeName.setText(colleges.get(position).getCollegeName().toString());

        // Even positions are white and odd ones alternate, so position 3 gets R.color.alternate.
        if(position % 2 == 0)
            convertView.setBackgroundResource(R.color.white);
        else
            convertView.setBackgroundResource(R.color.alternate);

        return convertView;
    }

    private class ViewHolder {
        TextView collegeId;
        TextView collegeName;
    }

}
