/*
 * Lists colleges, with three toggle buttons that pick which college types are loaded and a search
 * box that filters the loaded set. loadColleges refills allColleges from CollegeListHelper.
 * filterColleges then copies matching entries into shownColleges, the list the single adapter
 * displays, and refreshes the adapter and the title count. Because the adapter holds shownColleges
 * itself, both lists are changed in place and never replaced. ButterKnife.bind fills the three
 * toggle fields, so it must run before any toggle click.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtevik.R;
import com.evtevik.adapters.CollegeDetailAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.CollegeListHelper;
import com.evtevik.database.CollegeDetailHelper;
import com.evtevik.model.CollegeInfo;

import java.util.ArrayList;

public class All_College extends BaseActivity {
    @BindView(R.id.allcolleges_tv_all)
    TextView allcollegesTvAll;
    @BindView(R.id.allcolleges_tv_gov)
    TextView allcollegesTvGov;
    @BindView(R.id.allcolleges_tv_sfi)
    TextView allcollegesTvSfi;

    EditText searchEdit;
    /**
     * Every college of the currently selected types; filtering reads it but never changes it.
     */
    ArrayList<CollegeInfo> allColleges = new ArrayList<>();
    /**
     * Backing list of collegeAdapter; it is changed in place so that notifyDataSetChanged picks up
     * the changes.
     */
    ArrayList<CollegeInfo> shownColleges = new ArrayList<>();
    CollegeDetailAdapter collegeAdapter;
    CollegeDetailHelper collegeStore;
    Activity activity;
    ListView collegeList;
    CollegeListHelper collegeRepo;

    @OnClick(R.id.allcolleges_tv_all)
    public void onAllcollegesTvAllClicked() {
        setToggleStyle(R.drawable.toggle, R.drawable.toggle_white, R.drawable.toggle_white,
                Color.BLACK, Color.GRAY, Color.GRAY);
        // The all toggle passes the codes of the other two toggles combined.
        loadColleges("1,2,3,4");
    }

    @OnClick(R.id.allcolleges_tv_gov)
    public void onAllcollegesTvGovClicked() {
        setToggleStyle(R.drawable.toggle_white, R.drawable.toggle, R.drawable.toggle_white,
                Color.GRAY, Color.BLACK, Color.GRAY);
        loadColleges("1,3");
    }

    @OnClick(R.id.allcolleges_tv_sfi)
    public void onAllcollegesTvSfiClicked() {
        setToggleStyle(R.drawable.toggle_white, R.drawable.toggle_white, R.drawable.toggle,
                Color.GRAY, Color.GRAY, Color.BLACK);
        loadColleges("2,4");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_college);
        ButterKnife.bind(this);
        loadAdBanner(R.string.aEvtevik_Banner_AllColleges);
        enableHomeUp();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.activity = this;
        new ShareHelper().share(this, "Colleges All", "");
        searchEdit = findViewById(R.id.allbranch_tv_search);
        searchEdit.setHint(R.string.search_all_college);
        this.collegeStore = new CollegeDetailHelper(this);
        this.collegeList = findViewById(R.id.allcollegedetail_list1);
        this.collegeRepo = new CollegeListHelper(activity);
        setupListeners();
    }

    /**
     * The id is parsed from the row's id text view, which must hold an integer, and is sent as the
     * int extra CollegeID.
     */
    private void openCollegeDetail(AdapterView<?> adapterView, View view, int position, long id) {
        int collegeid = Integer.parseInt(((TextView)
                view.findViewById(R.id.list_allcollegedetail_collegeid)).getText().toString());
        Intent intent = new Intent(All_College.this, College_Detail.class);
        intent.putExtra("CollegeID", collegeid);
        All_College.this.startActivity(intent);
    }

    void filterColleges(String query) {
        shownColleges.clear();
        for (CollegeInfo c : allColleges) {
            // A college is kept when the query occurs, ignoring case, in its name, city, type or
            // URL name; an empty query matches every college.
            if (c.getName().toLowerCase().contains(query.toLowerCase())
                    || c.getCityName().toLowerCase().contains(query.toLowerCase())
                    || c.getCollegeType().toLowerCase().contains(query.toLowerCase())
                    || c.getUrlName().toLowerCase().contains(query.toLowerCase())) {
                shownColleges.add(c);
            }
        }
        if (query.length() == 0 && shownColleges.size() == 0) {
            shownColleges.addAll(allColleges);
        }
        collegeAdapter.notifyDataSetChanged();
        setTitle(" Colleges (" + shownColleges.size() + ")");
    }

    /**
     * Creates the adapter on the first call only, before filterColleges, which calls
     * notifyDataSetChanged on it. The current search text is applied again, so switching type
     * keeps the filter.
     */
    void loadColleges(String type) {
        allColleges.clear();
        allColleges.addAll(collegeRepo.getCollegesByType(type));
        if (collegeAdapter == null) {
            collegeAdapter = new CollegeDetailAdapter(this, shownColleges);
            collegeList.setAdapter(collegeAdapter);
        }
        filterColleges(searchEdit.getText().toString());
        // Scrolls back to the first row after each reload or type switch.
        collegeList.smoothScrollToPosition(0);
    }

    void setupListeners() {
        // Loads all types first, before the listeners are attached, so the adapter exists when
        // text changes arrive.
        loadColleges("1,2,3,4");
        collegeList.setOnItemClickListener((adapterView, view, position, id) -> {
            openCollegeDetail(adapterView, view, position, id);
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterColleges(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The selected toggle gets the toggle drawable and black text; the other two get toggle_white
     * and gray, as each click handler passes.
     */
    void setToggleStyle(int all, int gov, int sfi, int allcolor, int govcolor, int sficolor) {
        allcollegesTvAll.setBackgroundResource(all);
        allcollegesTvGov.setBackgroundResource(gov);
        allcollegesTvSfi.setBackgroundResource(sfi);
        allcollegesTvAll.setTextColor(allcolor);
        allcollegesTvGov.setTextColor(govcolor);
        allcollegesTvSfi.setTextColor(sficolor);
    }
}
