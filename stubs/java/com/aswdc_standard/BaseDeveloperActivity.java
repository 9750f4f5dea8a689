// Stand-in for the app maker's com.aswdc_standard BaseDeveloperActivity: a small working
// replacement, written for this app. A "Developer" screen built in code: the description text and
// the two names, in a scrolling column.
package com.aswdc_standard;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BaseDeveloperActivity extends AppCompatActivity {

    private static final String KEY_DESCRIPTION = "aswdc.developer.description";
    private static final String KEY_NAME_1 = "aswdc.developer.name1";
    private static final String KEY_NAME_2 = "aswdc.developer.name2";

    /** The values the screen shows, in a Bundle for onCreate. */
    protected Bundle buildDeveloperBundle(String packageName, String description,
                                          String name1, String name2) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DESCRIPTION, description);
        bundle.putString(KEY_NAME_1, name1);
        bundle.putString(KEY_NAME_2, name2);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Developer");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);

        Bundle details = savedInstanceState == null ? new Bundle() : savedInstanceState;
        addText(column, details.getString(KEY_DESCRIPTION), 16, 0);
        addText(column, details.getString(KEY_NAME_1), 18, padding);
        addText(column, details.getString(KEY_NAME_2), 18, padding / 2);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(column, new ScrollView.LayoutParams(
                ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }

    private void addText(LinearLayout column, String text, float sizeSp, int topMargin) {
        if (text == null || text.isEmpty()) {
            return;
        }
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        column.addView(view, params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
