/*
 * Binds a list of Branch objects to rows of the list_city layout, reusing each row view through a
 * holder kept in its tag. Each row's text is the branch name and its check state comes from
 * isSelected. Clicks are passed to the BranchClickListener with the row position and the branch.
 * Whoever handles the click has to update isSelected and refresh the list for a check to survive a
 * redraw.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.evtevik.R;
import com.evtevik.model.Branch;

import java.util.ArrayList;

/**
 * Shows each Branch as a checkbox, checked from its isSelected flag, and forwards clicks to an
 * optional listener.
 */
public class BranchCheckAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Assigned without copying, so the caller's list is the one shown, and changes to it appear
     * after notifyDataSetChanged.
     */
    public ArrayList<Branch> items;
    /**
     * Null until setListener is called. Clicks before then are ignored.
     */
    BranchClickListener listener;

    public interface BranchClickListener {
        void onItemClick(int position, Branch branch);
    }

    public BranchCheckAdapter(Activity activity, ArrayList<Branch> arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    public void setListener(BranchClickListener branchClickListener) {
        this.listener = branchClickListener;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    /**
     * Caches the checkbox lookup so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    private class BranchCheckHolder {
        CheckBox checkBox;

        public BranchCheckHolder(View view) {
            this.checkBox = view.findViewById(R.id.list_city_cityname);
        }
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        BranchCheckHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_city, null);
            holder = new BranchCheckHolder(view);
            view.setTag(holder);
        } else {
            holder = (BranchCheckHolder) view.getTag();
        }
        holder.checkBox.setText(this.items.get(i).getName());
        // Re-applied on every bind. A click toggles the box on screen, but only isSelected decides
        // the state when the row is redrawn, and this adapter never changes that flag.
        holder.checkBox.setChecked(this.items.get(i).isSelected());
        // Replaced on every bind so a reused row reports its current position, not the one it was
        // first built for.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is read at click time, so a setListener call made after rows are
                // shown still takes effect.
                if (BranchCheckAdapter.this.listener != null) {
                    BranchCheckAdapter.this.listener.onItemClick(i, BranchCheckAdapter.this.items.get(i));
                }
            }
        });
        // Backgrounds alternate by position: rows 0, 2, 4 get even_list_click and rows 1, 3, 5 get
        // odd_list_click. The background is set on every bind because a reused view may come from
        // a row of the other parity.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.drawable.even_list_click);
        } else {
            view.setBackgroundResource(R.drawable.odd_list_click);
        }
        return view;
    }
}
