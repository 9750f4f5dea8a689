/*
 * Shows the cutoff search results for the merit number, category, college type, order and college,
 * city and branch selections passed in the launching Intent. onCreate reads those extras.
 * loadColleges then pulls matching rows from CutoffSearchHelper into allColleges, filterColleges
 * copies the rows that match the search box into visibleColleges, and refreshList pushes that list
 * to the adapter and the title count. Typing re-runs the filter, the three header TextViews sort
 * visibleColleges in place, and tapping a row opens College_Detail for that row's college id.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtevik.R;
import com.evtevik.adapters.CollegeAdapter;
import com.evtevik.database.AppTitleHelper;
import com.evtevik.database.CutoffSearchHelper;
import com.evtevik.model.AppTitle;
import com.evtevik.model.Branch;
import com.evtevik.model.CityOption;
import com.evtevik.model.CollegeEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class College_List extends BaseActivity {

    Activity activity;
    TextView msgView;
    EditText searchEdit;
    ListView listView;
    CollegeAdapter adapter;
    CutoffSearchHelper collegeQuery;

    /**
     * Query inputs copied from the Intent in onCreate and passed unchanged to getCutoffs on each
     * load.
     */
    String order, collegeType;
    Long meritNo;
    String category;
    @BindView(R.id.tvCollegeName)
    TextView tvCollegeName;
    @BindView(R.id.tvBranchName)
    TextView tvBranchName;
    @BindView(R.id.tvClosing)
    TextView tvClosing;


    /**
     * Selections from the Intent; getSerializableExtra returns null for a missing key, which
     * replaces these empty defaults.
     */
    private ArrayList<Integer> collegeIds = new ArrayList<>();
    private ArrayList<CityOption> cities = new ArrayList<>();
    private ArrayList<Branch> branches = new ArrayList<>();


    /**
     * allColleges holds every row of the last query; visibleColleges is the filtered and sorted
     * subset that the list shows and that row clicks index into.
     */
    private ArrayList<CollegeEntry> allColleges = new ArrayList<>();
    private ArrayList<CollegeEntry> visibleColleges = new ArrayList<>();

    /**
     * Sort direction for each header. Each click flips its flag before sorting, so both name sorts
     * run ascending on the first click, while the closing sort, starting true, runs descending
     * first.
     */
    boolean collegeNameAscending = false;
    boolean branchNameAscending = false;
    boolean closingAscending = true;


    /**
     * Posts the title change with runOnUiThread so it can be called from any thread; for a count
     * of 12 the title reads "12 Records Found".
     */
    private void showRecordCount(final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(count + " Records Found");
            }
        });
    }

    /**
     * Rebuilds visibleColleges from allColleges with a case-insensitive substring match on city,
     * college name, branch name or college code; e.g. "comp" keeps a row whose branch is "Computer
     * Engineering". An empty search keeps every row. Rows come back in allColleges order, so any
     * header sort applied earlier is lost.
     */
    void filterColleges(String search) {
        visibleColleges.clear();
        if (search.length() > 0) {
            for (CollegeEntry c : allColleges) {
                if (c.getCity().toLowerCase().contains(search.toLowerCase()) ||
                        c.getCollegeName().toLowerCase().contains(search.toLowerCase()) ||
                        c.getBranchName().toLowerCase().contains(search.toLowerCase()) ||
                        c.getCollegeCode().toLowerCase().contains(search.toLowerCase())) {
                    visibleColleges.add(c);
                }
            }
        } else {
            visibleColleges.addAll(allColleges);
        }
        refreshList();
    }

    /**
     * Reloads from the database and then reapplies the current search text, so the list stays
     * consistent with what is in the box.
     */
    void loadColleges() {
        allColleges.clear();
        allColleges.addAll(collegeQuery.getCutoffs(
                meritNo, category, collegeType, order, "", "", collegeIds, cities, branches));
        filterColleges(searchEdit.getText().toString());
    }


    /**
     * The adapter is built once around visibleColleges; later calls only notify it, because the
     * list is refilled in place rather than replaced. On the first call an empty result shows an
     * alert instead of attaching the adapter. The count shown comes from the adapter, not from
     * allColleges.
     */
    void refreshList() {
        if (adapter == null) {
            adapter = new CollegeAdapter(College_List.this, visibleColleges);
            if (visibleColleges.size() > 0) {
                listView.setAdapter(adapter);
            } else {
                showAlertDialog(null, "Sorry college not found", "OK", null, null);
            }
        } else
            adapter.notifyDataSetChanged();
        showRecordCount(adapter.getCount());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_list);
        // Must follow setContentView so the @BindView header views exist when they are bound.
        ButterKnife.bind(this);
        loadAdBanner(R.string.aEvtevik_Banner_SelectColleges);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        msgView = findViewById(R.id.collegelist_tv_msg);
        listView = findViewById(R.id.college_list);
        searchEdit = findViewById(R.id.allbranch_tv_search);


        AppTitleHelper appTitleQuery = new AppTitleHelper(this);
        ArrayList<AppTitle> appTitles = appTitleQuery.getAppTitles();
        // Uses the subtitle of the app-title row named "Cutoff Result", ignoring case; with
        // several matches the last one wins, and with none the message keeps its layout text.
        for (int i = 0; i < appTitles.size(); i++) {
            if (appTitles.get(i).getTitle().equalsIgnoreCase("Cutoff Result")) {
                msgView.setText(appTitles.get(i).getSubTitle() + "");
            }
        }

        collegeQuery = new CutoffSearchHelper(this);
        // MeritNO defaults to 0 when the extra is missing.
        meritNo = getIntent().getLongExtra("MeritNO", 0);
        category = getIntent().getStringExtra("Category_value");
        collegeType = getIntent().getStringExtra("CollegeType");

        order = getIntent().getStringExtra("Order");
        collegeIds = (ArrayList<Integer>) getIntent().getSerializableExtra("Colleges");
        cities = (ArrayList<CityOption>) getIntent().getSerializableExtra("Cities");
        branches = (ArrayList<Branch>) getIntent().getSerializableExtra("Branches");


        // loadColleges reads searchEdit, so it must run after findViewById has assigned it.
        loadColleges();


        searchEdit.setHint(R.string.search_college_branch_city);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters the rows already loaded; the database is not queried again.
                filterColleges(s.toString());
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(College_List.this, College_Detail.class);
                // position indexes visibleColleges, which matches the filtered and sorted order on
                // screen.
                intent.putExtra("CollegeID", visibleColleges.get(position).getCollegeId());
                startActivity(intent);
            }
        });
    }


    /**
     * Returns all three headers to the unselected colours, so only the clicked one is highlighted
     * afterwards.
     */
    void resetHeaderColors() {
        tvBranchName.setBackgroundColor(ContextCompat.getColor(this, R.color.light_red));
        tvCollegeName.setBackgroundColor(ContextCompat.getColor(this, R.color.light_red));
        tvClosing.setBackgroundColor(ContextCompat.getColor(this, R.color.light_red));

        tvClosing.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvCollegeName.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvBranchName.setTextColor(ContextCompat.getColor(this, R.color.black));

    }

    /**
     * Bound to tvCollegeName; sorts visibleColleges by branch name, ignoring case, ascending when
     * branchNameAscending is true.
     */
    @OnClick(R.id.tvCollegeName)
    public void onCollegelistTvTitlebranchnameClicked() {
        branchNameAscending = !branchNameAscending;
        resetHeaderColors();
        tvCollegeName.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        tvCollegeName.setTextColor(ContextCompat.getColor(this, R.color.white));

        Collections.sort(visibleColleges, new Comparator<CollegeEntry>() {
            @Override
            public int compare(CollegeEntry o1, CollegeEntry o2) {
                if (branchNameAscending)
                    return o1.getBranchName().compareToIgnoreCase(o2.getBranchName());
                else
                    return o2.getBranchName().compareToIgnoreCase(o1.getBranchName());
            }
        });
        // The adapter is never null here, because the first refreshList in onCreate always creates
        // it.
        adapter.notifyDataSetChanged();
    }


    /**
     * Bound to tvBranchName; sorts visibleColleges by college name, ignoring case, ascending when
     * collegeNameAscending is true.
     */
    @OnClick(R.id.tvBranchName)
    public void onCollegelistTvTitlecollegenameClicked() {
        collegeNameAscending = !collegeNameAscending;
        resetHeaderColors();
        tvBranchName.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        tvBranchName.setTextColor(ContextCompat.getColor(this, R.color.white));
        Collections.sort(visibleColleges, new Comparator<CollegeEntry>() {
            @Override
            public int compare(CollegeEntry o1, CollegeEntry o2) {
                if (collegeNameAscending)
                    return o1.getCollegeName().compareToIgnoreCase(o2.getCollegeName());
                else
                    return o2.getCollegeName().compareToIgnoreCase(o1.getCollegeName());
            }
        });
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvClosing)
    public void onCollegelistTvTitleclosingClicked() {
        closingAscending = !closingAscending;
        resetHeaderColors();
        tvClosing.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        tvClosing.setTextColor(ContextCompat.getColor(this, R.color.white));
        Collections.sort(visibleColleges, new Comparator<CollegeEntry>() {
            @Override
            public int compare(CollegeEntry o1, CollegeEntry o2) {
                // Orders by closing rank numerically; ascending puts 150 before 300 because 150 -
                // 300 is negative.
                if (closingAscending)
                    return o1.getClosingRank() - o2.getClosingRank();
                else
                    return o2.getClosingRank() - o1.getClosingRank();
            }
        });
        adapter.notifyDataSetChanged();
    }
}
