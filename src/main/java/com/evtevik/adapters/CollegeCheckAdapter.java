/*
 * Lists colleges as checkboxes labelled with their short names, each checked when its college id
 * is in a selected-id list supplied by the caller. The adapter never changes that list itself;
 * each click only passes the college id to the registered SelectListener. setSelectedIds has to be
 * called before the first bind, because getView reads selectedIds without a null check.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.evtevik.R;
import com.evtevik.model.CollegeInfo;

import java.util.ArrayList;

public class CollegeCheckAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<CollegeInfo> items;
    SelectListener listener;
    /**
     * Held by reference, so changes the caller makes to this list show at the next bind.
     */
    ArrayList<Integer> selectedIds;

    public interface SelectListener {
        void onItemClick(int collegeId);
    }

    public CollegeCheckAdapter(Activity activity, ArrayList<CollegeInfo> arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    public void setListener(SelectListener selectListener) {
        this.listener = selectListener;
    }

    public void setSelectedIds(ArrayList<Integer> arrayList) {
        this.selectedIds = arrayList;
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

    private class CollegeCheckHolder {
        CheckBox checkBox;

        private CollegeCheckHolder() {
        }
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        CollegeCheckHolder collegeCheckHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_college, null);
            collegeCheckHolder = new CollegeCheckHolder();
            collegeCheckHolder.checkBox = view.findViewById(R.id.list_college_collegename);
            view.setTag(collegeCheckHolder);
        } else {
            collegeCheckHolder = (CollegeCheckHolder) view.getTag();
        }
        collegeCheckHolder.checkBox.setText(this.items.get(i).getShortName());
        // The checkbox's view id is replaced by the college id, cast from long to int.
        collegeCheckHolder.checkBox.setId((int) this.items.get(i).getId());
        // The cast matters: the int is boxed to an Integer, which can match the Integer values in
        // selectedIds, whereas a boxed Long would never be equal to them.
        collegeCheckHolder.checkBox.setChecked(this.selectedIds.contains((int) this.items.get(i).getId()));
        // A fresh click listener is attached on every bind, so a recycled checkbox reports the
        // college of the row it now shows; i is final so the anonymous class can capture it.
        collegeCheckHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Until setListener is called the listener is null and clicks are ignored.
                if (CollegeCheckAdapter.this.listener != null) {
                    CollegeCheckAdapter.this.listener.onItemClick((int) CollegeCheckAdapter.this.items.get(i).getId());
                }
            }
        });
        // Even positions take even_list_click and odd ones odd_list_click, e.g. position 1 takes
        // odd_list_click.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.drawable.even_list_click);
        } else {
            view.setBackgroundResource(R.drawable.odd_list_click);
        }
        return view;
    }
}
