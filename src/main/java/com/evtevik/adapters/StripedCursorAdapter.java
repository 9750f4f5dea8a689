/*
 * SimpleCursorAdapter that binds rows in the usual way and then gives every row the same
 * list_background_color drawable as background, whatever its position.
 */
package com.evtevik.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.evtevik.R;

public class StripedCursorAdapter extends SimpleCursorAdapter {

    public StripedCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        // Set after binding, so it replaces any background left on a recycled row.
        v.setBackgroundResource(R.drawable.list_background_color);

        return v;
    }

}
