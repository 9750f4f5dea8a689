/*
 * Lists city options as checkboxes whose checked state comes from each CityOption's isSelected
 * flag. A click is forwarded, with the row position and the option, to the registered
 * ItemClickListener. The adapter never writes the flag itself, so the next bind shows whatever
 * isSelected returns by then. The caller's list is held by reference.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.evtevik.R;
import com.evtevik.model.CityOption;

import java.util.ArrayList;

public class ItemCheckAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<CityOption> items;
    ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position, CityOption cityOption);
    }

    public ItemCheckAdapter(Activity activity, ArrayList<CityOption> arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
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

    private class ItemCheckHolder {
        CheckBox checkBox;

        public ItemCheckHolder(View view) {
            this.checkBox = view.findViewById(R.id.list_city_cityname);
        }
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ItemCheckHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_city, null);
            holder = new ItemCheckHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemCheckHolder) view.getTag();
        }
        holder.checkBox.setText(this.items.get(i).getName());
        // Set on every bind so a recycled checkbox does not keep the previous row's check state.
        holder.checkBox.setChecked(this.items.get(i).isSelected());
        // A new listener is attached on each bind, capturing the final position i, so a click
        // always refers to the row the checkbox currently shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Until setListener is called the listener is null and clicks do nothing.
                if (ItemCheckAdapter.this.listener != null) {
                    ItemCheckAdapter.this.listener.onItemClick(i, ItemCheckAdapter.this.items.get(i));
                }
            }
        });
        // Even positions take even_list_click and odd ones odd_list_click.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.drawable.even_list_click);
        } else {
            view.setBackgroundResource(R.drawable.odd_list_click);
        }
        return view;
    }
}
