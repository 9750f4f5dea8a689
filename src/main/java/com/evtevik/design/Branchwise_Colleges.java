/*
 * Lists the colleges offering one branch, with a search box that narrows the list by text. The
 * branch ID and name come from the launching intent. IntakeSearchHelper returns a cursor for a
 * branch and a search string, and the adapter re-runs that query through its filter on each
 * keystroke. The title carries the current row count, and tapping a row opens College_Detail with
 * that row's college ID.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.adapters.CollegeListCursorAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.CollegeDetailHelper;
import com.evtevik.database.IntakeSearchHelper;
import com.evtevik.model.CollegeInfo;

public class Branchwise_Colleges extends BaseActivity {

    IntakeSearchHelper collegeDatabase;
    CollegeDetailHelper collegeDao;
    int branchId;
    CollegeInfo collegeFilter;
    CollegeListCursorAdapter collegeAdapter;
    String branchName = "";
    EditText searchField;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branchwise_colleges);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        enableHomeUp();
        loadAdBanner(R.string.aEvtevik_Banner_BranchWise);
        activity = this;
        branchName = getIntent().getStringExtra("BranchName");
        setTitle("  " + branchName + " Branch");
        new ShareHelper().share(this, "Branch wise", getTitle().toString().trim());
        collegeFilter = new CollegeInfo();
        collegeDatabase = new IntakeSearchHelper(this);
        collegeDao = new CollegeDetailHelper(this);
        // Defaults to 1 when the launching intent has no "Branchid" extra.
        branchId = activity.getIntent().getIntExtra("Branchid", 1);
        searchField = findViewById(R.id.allbranch_tv_search);
        searchField.setHint(R.string.search_college_name);
        // The initial query passes an empty search string, and its row count goes into the title,
        // for example "  Civil Branch (42)".
        Cursor collegeCursor = collegeDatabase.searchIntakes(branchId, "");
        setTitle("  " + branchName + " Branch" + " (" + collegeCursor.getCount() + ")");
        // The projected columns are matched by position to the row view IDs in the array below.
        String[] columns = {"INS_College.CollegeID", "Intake", "Fees", "INS_College.CollegeShortName", "Filled"};
        int[] to = {R.id.list_branchwisecollege_collegeid, R.id.list_branchwisecollege_tv_intake, R.id.list_branchwisecollege_tv_lastyearcutoff_value, R.id.list_branchwisecollege_tv_collegename};
        collegeAdapter = new CollegeListCursorAdapter(this, R.layout.list_branchwise_colleges, collegeCursor, columns, to);
        ListView collegeList = findViewById(R.id.branchwisecolleges_list1);
        collegeList.setAdapter(collegeAdapter);

        collegeList.setOnItemClickListener((parent, view, position, id) -> {

            // The college ID is read back from a view in the tapped row and parsed as an int, so
            // that view must hold only digits.
            TextView collegeIdView = view.findViewById(R.id.list_branchwisecollege_collegeid);
            String collegeIdText = collegeIdView.getText().toString();
            int collegeId = Integer.parseInt(collegeIdText);

            Intent intent = new Intent(Branchwise_Colleges.this, College_Detail.class);
            intent.putExtra("CollegeID", collegeId);
            startActivity(intent);

        });

        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the full current text to the adapter's filter, which calls
                // the provider set below to get a fresh cursor.
                collegeAdapter.getFilter().filter(s.toString());
            }
        });
        // Runs the branch query again with the typed text. The returned cursor replaces the
        // adapter's current one, and its count updates the title.
        collegeAdapter.setFilterQueryProvider(constraint -> {
            Cursor cursor = collegeDatabase.searchIntakes(branchId, constraint.toString());
            int collegeCount = cursor.getCount();
            // The filter runs off the main thread, so the title is updated on the UI thread
            runOnUiThread(() -> setTitle("  " + branchName + " Branch" + " (" + collegeCount + ")"));
            return cursor;
        });
    }

    // The adapter closes each cursor it replaces; the last one, and the database under it, are
    // closed here.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        collegeAdapter.getCursor().close();
        collegeDatabase.close();
    }
}
