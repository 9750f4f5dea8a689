/*
 * Binds branch summaries to list rows that show the name with its short name, a college count
 * rendered from HTML, the branch id and an arrow glyph drawn in an icon font. The font is loaded
 * from assets once, in the constructor, and applied to the arrow on every bind. Recycled views
 * carry their holder in the tag, and backgrounds alternate between white and the alternate colour
 * by position.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.BranchSummary;

import java.util.ArrayList;

public class BranchAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<BranchSummary> items;
    Typeface typeface;

    public BranchAdapter(Activity activity, ArrayList<BranchSummary> arrayList) {
        this.activity = activity;
        this.items = arrayList;
        // Loaded once per adapter rather than once per row; the named file must be present in the
        // app's assets.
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

    private class BranchHolder {
        TextView arrowIcon;
        TextView branchId;
        TextView branchName;
        TextView collegeCount;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        BranchHolder branchHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_allbranches, null);
            branchHolder = new BranchHolder();
            branchHolder.branchName = view.findViewById(R.id.list_allbranches_tv_branchname);
            branchHolder.collegeCount = view.findViewById(R.id.list_allbranches_tv_noofcollege_value);
            branchHolder.branchId = view.findViewById(R.id.list_allbranches_tv_branchid);
            branchHolder.arrowIcon = view.findViewById(R.id.list_allbranches_tv_arrow_icon);
            view.setTag(branchHolder);
        } else {
            branchHolder = (BranchHolder) view.getTag();
        }
        // Name and short name are joined as "Name (Short)", e.g. name "Mechanical" with short name
        // "ME" shows "Mechanical (ME)".
        branchHolder.branchName.setText(this.items.get(i).getName() + " (" + this.items.get(i).getShortName() + ")");
        // The count text is parsed as HTML, so any markup in it is rendered as styling instead of
        // shown literally.
        branchHolder.collegeCount.setText(Html.fromHtml(this.items.get(i).getCollegeCountHtml()));
        // Concatenating with "" turns the id into a String, so setText shows it as text rather
        // than, for an int, looking it up as a resource id.
        branchHolder.branchId.setText("" + this.items.get(i).getId());
        branchHolder.arrowIcon.setTypeface(this.typeface);
        if (i % 2 == 0) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.alternate);
        }
        return view;
    }
}
