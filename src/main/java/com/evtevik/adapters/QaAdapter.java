/*
 * Lists FAQ items as rows showing each question's id and text. A holder stored in the row tag lets
 * recycled rows skip their view lookups, and both fields are rewritten on every bind. There is no
 * icon font and no background change.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.FaqItem;

import java.util.ArrayList;

public class QaAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<FaqItem> items;

    public QaAdapter(Activity activity, ArrayList<FaqItem> arrayList) {
        this.activity = activity;
        this.items = arrayList;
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

    private class QaHolder {
        TextView qid;
        TextView qname;

        private QaHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        QaHolder qaHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.myqa_list_row, null);
            qaHolder = new QaHolder();
            qaHolder.qid = view.findViewById(R.id.myqa_row_qid);
            qaHolder.qname = view.findViewById(R.id.myqa_row_qname);
            view.setTag(qaHolder);
        } else {
            qaHolder = (QaHolder) view.getTag();
        }
        // Concatenating with "" turns the value into a String whatever its type, so setText shows
        // it as text rather than, for an int, using it as a resource id.
        qaHolder.qid.setText("" + this.items.get(i).getQuestionId());
        // The same conversion applies to the question, so a null question shows as the text
        // "null".
        qaHolder.qname.setText("" + this.items.get(i).getQuestion());
        return view;
    }
}
