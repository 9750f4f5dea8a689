/*
 * Binds news items to list rows showing a date, a title and an arrow glyph. The date is assembled
 * from the item's day, month and year, and the arrow uses the icon font loaded once in the
 * constructor. Rows are inflated with the activity's inflater only when no recycled view is
 * offered; recycled views reuse the holder kept in their tag. Every row gets the same background
 * drawable, whatever its position.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.NewsItem;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<NewsItem> items;
    Typeface typeface;

    public NewsAdapter(Activity activity, ArrayList<NewsItem> arrayList) {
        this.activity = activity;
        this.items = arrayList;
        // The named font file must be present in the app's assets.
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

    private class NewsHolder {
        TextView arrow;
        TextView date;
        LinearLayout mainLayout;
        TextView title;

        private NewsHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsHolder newsHolder;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_news, null);
            newsHolder = new NewsHolder();
            newsHolder.mainLayout = view.findViewById(R.id.list_news_llmain);
            newsHolder.date = view.findViewById(R.id.listnews_tv_date);
            newsHolder.title = view.findViewById(R.id.listnews_tv_title);
            newsHolder.arrow = view.findViewById(R.id.listnews_tv_arrow_icon);
            view.setTag(newsHolder);
        } else {
            newsHolder = (NewsHolder) view.getTag();
        }
        // The three parts are joined with hyphens in day-month-year order, each exactly as its
        // getter returns it, with no padding added here.
        newsHolder.date.setText(this.items.get(i).getDay() + "-" + this.items.get(i).getMonth() + "-" + this.items.get(i).getYear());
        newsHolder.title.setText(this.items.get(i).getTitle());
        // The icon font makes the arrow's text render as a glyph.
        newsHolder.arrow.setTypeface(this.typeface);
        // The same drawable is used for every position, so unlike the other adapters these rows do
        // not alternate.
        view.setBackgroundResource(R.drawable.list_background_color);
        return view;
    }
}
