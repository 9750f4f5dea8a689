/*
 * Lists cities as rows, each showing the city name and an arrow glyph in an icon font that is
 * loaded from assets when the adapter is built. Rows are inflated with the activity's own
 * inflater, and the holder is cached in the row tag for recycled views. Rows alternate between two
 * drawables, even_list_click and odd_list_click, rather than between two colours.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.City;

import java.util.ArrayList;

public class CityBankAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<City> items;
    Typeface typeface;

    public CityBankAdapter(Activity activity, ArrayList<City> arrayList) {
        this.activity = activity;
        this.items = arrayList;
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

    private class CityBankHolder {
        TextView arrow;
        TextView cityName;

        private CityBankHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CityBankHolder cityBankHolder;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_cityforbank, null);
            cityBankHolder = new CityBankHolder();
            cityBankHolder.cityName = view.findViewById(R.id.list_cityforbank_tv_cityname);
            // The arrow is looked up under list_helpcenter_tv_arrow, so list_cityforbank must
            // contain a view with that id; otherwise the field is null and the setTypeface call
            // below fails.
            cityBankHolder.arrow = view.findViewById(R.id.list_helpcenter_tv_arrow);
            view.setTag(cityBankHolder);
        } else {
            cityBankHolder = (CityBankHolder) view.getTag();
        }
        cityBankHolder.cityName.setText(this.items.get(i).getName());
        // The icon font makes the arrow view's text render as a glyph; it is applied on every
        // bind, recycled rows included.
        cityBankHolder.arrow.setTypeface(this.typeface);
        // Even positions take even_list_click and odd ones odd_list_click, e.g. position 4 gives 4
        // % 2 == 0 and the even drawable.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.drawable.even_list_click);
        } else {
            view.setBackgroundResource(R.drawable.odd_list_click);
        }
        return view;
    }
}
