/*
 * Lets the user pick colleges from the cities chosen earlier and returns the ids of the picked
 * colleges. onCreate reads the college type and city list from the intent and queries the matching
 * colleges into allColleges. It shows them through filteredColleges and seeds selectedCollegeIds
 * with the caller's ids. The choice is kept only as a list of ids, which the adapter receives
 * again on every refresh, so search, Reset and All work on that list and on the shown rows only.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evtevik.R;
import com.evtevik.adapters.CollegeCheckAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.CollegeQueryHelper;
import com.evtevik.model.CityOption;
import com.evtevik.model.CollegeInfo;

import java.util.ArrayList;

public class Select_College extends BaseActivity {

    InputMethodManager inputMethodManager;
    ListView collegeList;
    EditText searchText;
    CollegeQueryHelper collegeHelper;
    ArrayList<CollegeInfo> allColleges = new ArrayList<>();
    ArrayList<CollegeInfo> filteredColleges = new ArrayList<>();
    /**
     * Filled from the favorite_cities extra; it decides which colleges the query loads.
     */
    ArrayList<CityOption> selectedCities = new ArrayList<>();
    Activity activity;
    Button okButton,resetButton,allButton;
    CollegeCheckAdapter collegeAdapter;
    /**
     * Ids of the chosen colleges. The adapter draws its check marks from this list, and
     * returnResult sends it back.
     */
    private ArrayList<Integer> selectedCollegeIds = new ArrayList<>();
    /**
     * Set from the college_type extra in onCreate before the query runs.
     */
    String collegeType = "";

    /**
     * Appends every loaded college id without clearing the list first, which is why All clears
     * selectedCollegeIds before calling this.
     */
    void selectAll() {
        for (int i = 0; i < this.allColleges.size(); i++) {
            this.selectedCollegeIds.add((int) this.allColleges.get(i).getId());
        }
        refreshList();
    }

    // Maps the college type extra to the value used by the college query
    String getCollegeTypeCode() {
        // Ignores case: "all" gives "All", "sfi" gives "2", and any other type gives "1".
        return this.collegeType.equalsIgnoreCase("All") ? "All" : this.collegeType.equalsIgnoreCase("SFI") ? "2" : "1";
    }

    // Builds a comma separated list of quoted city ids
    String getCityIdList() {
        // For cities with ids 4 and 9 this returns "4","9", each id in double quotes and separated
        // by a comma; with no cities it returns an empty string.
        String cityIds = "";
        for (int i = 0; i < this.selectedCities.size(); i++) {
            if (cityIds.length() == 0) {
                cityIds = cityIds + "\"" + this.selectedCities.get(i).getCityId() + "\"";
            } else {
                cityIds = cityIds + ",\"" + this.selectedCities.get(i).getCityId() + "\"";
            }
        }
        return cityIds;
    }

    /**
     * i is an int, so remove(i) drops the element at that index. Only the first matching id is
     * removed.
     */
    void removeSelected(int collegeId) {
        for (int i = 0; i < this.selectedCollegeIds.size(); i++) {
            if (collegeId == this.selectedCollegeIds.get(i)) {
                this.selectedCollegeIds.remove(i);
                return;
            }
        }
    }

    void returnResult() {
        Intent intent = new Intent();
        // Sends back the whole id list, including colleges the current search hides.
        intent.putExtra("RESULT_ACTIVITY", this.selectedCollegeIds);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call builds the adapter, gives it the id list and registers the tap listener
     * before attaching the adapter to the list view. Later calls pass the id list again and then
     * notify the adapter, because the shown rows and the chosen ids may both have changed.
     */
    void refreshList() {
        if (this.collegeAdapter == null) {
            this.collegeAdapter = new CollegeCheckAdapter(this, this.filteredColleges);
            this.collegeAdapter.setSelectedIds(this.selectedCollegeIds);
            this.collegeAdapter.setListener(new CollegeCheckAdapter.SelectListener() {
                public void onItemClick(int collegeId) {
                    // contains boxes collegeId to Integer, so this looks the id up by
                    // value, not by position.
                    if (!Select_College.this.selectedCollegeIds.contains(collegeId)) {
                        Select_College.this.selectedCollegeIds.add(collegeId);
                    } else {
                        Select_College.this.removeSelected(collegeId);
                    }
                    Select_College.this.refreshList();
                }
            });
            this.collegeList.setAdapter(this.collegeAdapter);
            return;
        }
        this.collegeAdapter.setSelectedIds(this.selectedCollegeIds);
        this.collegeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // OK sets the result before back finishes the screen
        okButton.performClick();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_college);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_SelectColleges);
        this.activity = this;
        enableHomeUp();
        new ShareHelper().share(this,"Cutoff College","");
        setTitle("Select Colleges");
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // college_type and favorite_cities must be read before the query below, since
        // getCollegeTypeCode and getCityIdList build its arguments from them.
        this.collegeType = getIntent().getStringExtra("college_type");
        this.collegeList = findViewById(R.id.favourite_list);
        this.searchText =findViewById(R.id.allbranch_tv_search);
        this.collegeHelper = new CollegeQueryHelper(this);
        this.selectedCities = (ArrayList<CityOption>) getIntent().getSerializableExtra("favorite_cities");
        // Loads only colleges of the chosen type in the chosen cities; searching narrows this set
        // and never widens it.
        this.allColleges.addAll(this.collegeHelper.getCollegesByCity(getCityIdList(), getCollegeTypeCode()));
        this.filteredColleges.addAll(this.allColleges);
        // The caller's ids are added to the existing list object, which is the same list the
        // adapter is given in refreshList.
        this.selectedCollegeIds.addAll((ArrayList<Integer>) getIntent().getSerializableExtra("favorite_colleges"));
        refreshList();
        this.okButton = findViewById(R.id.favourite_btn_ok);
        this.resetButton = findViewById(R.id.favourite_btn_reset);
        this.allButton = findViewById(R.id.favourite_btn_all);
        this.searchText.setHint(getString(R.string.lbl_search_college));
        this.searchText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Keeps a college when the query appears in its short name or its city name, ignoring
            // case, so typing a city name lists every loaded college in that city.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Select_College.this.filteredColleges.clear();
                for (int i = 0; i < Select_College.this.allColleges.size(); i++) {
                    if (!Select_College.this.allColleges.get(i).getShortName().toLowerCase().contains(charSequence.toString().toLowerCase()) && !Select_College.this.allColleges.get(i).getCityName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        continue;
                    } else {
                        Select_College.this.filteredColleges.add(Select_College.this.allColleges.get(i));
                    }
                }
                if (charSequence.toString().length() == 0 && Select_College.this.filteredColleges.size() == 0) {
                    Select_College.this.filteredColleges.addAll(Select_College.this.allColleges);
                }
                Select_College.this.refreshList();
            }
        });
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reset clears every chosen id and shows all loaded colleges, and leaves the
                // search text as it is.
                Select_College.this.selectedCollegeIds.clear();
                Select_College.this.filteredColleges.clear();
                Select_College.this.filteredColleges.addAll(Select_College.this.allColleges);
                Select_College.this.refreshList();
            }
        });
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                returnResult();
            }
        });
        this.allButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All chooses every loaded college and restores the full list, then clears the
                // search box. Clearing the text fires onTextChanged with an empty query, which
                // refilters to the full list again.
                Select_College.this.selectedCollegeIds.clear();
                Select_College.this.selectAll();
                Select_College.this.filteredColleges.clear();
                Select_College.this.filteredColleges.addAll(Select_College.this.allColleges);
                Select_College.this.refreshList();
                Select_College.this.searchText.setText("");
            }
        });
    }
}
