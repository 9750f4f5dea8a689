/*
 * Sets up a portrait screen that shows the college name passed in the "collegename" extra. It
 * takes the warning text and the title from the app title row for the "All Closing" screen, then
 * reports the view through ShareHelper.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.CutoffDbHelper;
import com.evtevik.database.AppTitleHelper;
import com.evtevik.model.AppTitle;

import java.util.ArrayList;

public class All_Closing extends BaseActivity {
    ListView closingList;
    TextView collegeNameView;
    CutoffDbHelper closingRepo;
    TextView warningView;
    Activity activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_closing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_AllClosing);
        enableHomeUp();
        this.activity = this;
        this.warningView = findViewById(R.id.allclosing_tv_warning_msg);
        AppTitleHelper appTitleQuery = new AppTitleHelper(this);
        ArrayList<AppTitle> appTitles = appTitleQuery.getAppTitles();
        // Scans every title row and matches the screen name ignoring case. If several rows match,
        // the last one sets the text; with no match, the title and warning are left unchanged.
        for (int i = 0; i < appTitles.size(); i++) {
            if (appTitles.get(i).getScreenName().equalsIgnoreCase("All Closing")) {
                this.warningView.setText("" + appTitles.get(i).getSubTitle());
                setTitle("  " + appTitles.get(i).getTitle());
            }
        }
        this.collegeNameView = findViewById(R.id.allclosing_tv_collegename);
        this.closingList = findViewById(R.id.closing_list);
        String collegeName = getIntent().getStringExtra("collegename");
        this.closingRepo = new CutoffDbHelper(this);
        this.collegeNameView.setText(collegeName);
        // Shares the view's trimmed text, which is the extra as it is displayed.
        new ShareHelper().share(this, "College Closing", collegeNameView.getText().toString().trim());
    }
}
