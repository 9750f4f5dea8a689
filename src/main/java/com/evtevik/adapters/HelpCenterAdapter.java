/*
 * Binds help-centre entries to list rows showing a college name, its address, its college id and
 * an arrow glyph. The arrow uses the icon font loaded from assets once in the constructor. A
 * holder stored in each row's tag lets recycled rows skip their view lookups. Row backgrounds
 * alternate between white and the alternate colour by position, and every field is rewritten on
 * each bind so a reused row shows no stale data.
 */
package com.evtevik.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.BranchItem;

import java.util.ArrayList;

@SuppressLint({"SimpleDateFormat"})
public class HelpCenterAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<BranchItem> items;
    Typeface typeface;

    public HelpCenterAdapter(Activity activity, ArrayList<BranchItem> arrayList) {
        this.activity = activity;
        this.items = arrayList;
        // Loaded once per adapter; the named font file must be present in the app's assets.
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

    private class HelpCenterHolder {
        TextView arrow;
        TextView collegeAddress;
        TextView collegeId;
        TextView collegeName;

        private HelpCenterHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        HelpCenterHolder helpCenterHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_helpcenter, null);
            helpCenterHolder = new HelpCenterHolder();
            helpCenterHolder.collegeName = view.findViewById(R.id.list_helpcenter_tv_collegename);
            helpCenterHolder.collegeAddress = view.findViewById(R.id.list_helpcenter_tv_collegeaddress);
            helpCenterHolder.collegeId = view.findViewById(R.id.list_helpcenter_tv_collegeid);
            helpCenterHolder.arrow = view.findViewById(R.id.list_helpcenter_tv_arrow);
            // The cast in the else branch relies on this tag being set on every row inflated here.
            view.setTag(helpCenterHolder);
        } else {
            helpCenterHolder = (HelpCenterHolder) view.getTag();
        }
        helpCenterHolder.collegeName.setText(this.items.get(i).getCollegeName());
        // The "" prefix turns the id into a String, so setText shows it as text and not, for an
        // int, as a resource id.
        helpCenterHolder.collegeId.setText("" + this.items.get(i).getCollegeId());
        helpCenterHolder.collegeAddress.setText(this.items.get(i).getAddress());
        // The icon font makes the arrow's text render as a glyph; it is applied on each bind.
        helpCenterHolder.arrow.setTypeface(this.typeface);
        // Even positions get white and odd ones the alternate colour, e.g. position 7 gets the
        // alternate colour.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.alternate);
        }
        return view;
    }
}
