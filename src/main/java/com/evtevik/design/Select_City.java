/*
 * onCreate reads the caller's cities from the intent and builds the adapter before loading the
 * full city list. It then copies that list into filteredCities and sets the check marks of the
 * cities already chosen. Typing refilters filteredCities. Row taps, Reset and All keep each city's
 * flag and selectedCities in step, and both OK and back return selectedCities to the caller.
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
import com.evtevik.adapters.ItemCheckAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.CityHelper;
import com.evtevik.model.CityOption;

import java.util.ArrayList;

/**
 * Lets the user tick cities from the full city list, narrowed by a search box, and returns the
 * ticked ones as the activity result. selectedCities is the result; the selected flag on each
 * CityOption only drives the check marks.
 */
public class Select_City extends BaseActivity {

    InputMethodManager inputMethodManager;
    ListView cityList;
    EditText searchText;
    CityHelper cityHelper;
    Activity activity;
    Button okButton,resetButton,allButton;
    /**
     * allCities and filteredCities share the same CityOption objects, so a flag set through either
     * list shows in both. filteredCities is only cleared and refilled, never replaced.
     */
    ArrayList<CityOption> allCities = new ArrayList<>();
    ArrayList<CityOption> filteredCities = new ArrayList<>();
    private ArrayList<CityOption> selectedCities = new ArrayList<>();
    ItemCheckAdapter cityAdapter;

    /**
     * Keeps every city whose name contains the query, ignoring case, then redraws. For example,
     * "pur" keeps both "Jaipur" and "Nagpur", and an empty query keeps every city.
     */
    void filterCities(String query) {
        this.filteredCities.clear();
        for (int i = 0; i < this.allCities.size(); i++) {
            if (this.allCities.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                this.filteredCities.add(this.allCities.get(i));
            }
        }
        if (query.length() == 0 && this.filteredCities.size() == 0) {
            this.filteredCities.addAll(this.allCities);
        }
        refreshList();
    }



    /**
     * Only unchecks the shown rows; selectedCities is emptied separately by Reset.
     */
    void deselectAll() {
        for (int i = 0; i < this.filteredCities.size(); i++) {
            this.filteredCities.get(i).setSelected(false);
        }
    }

    /**
     * Matches by city id, so a CityOption from the intent and one from the database count as the
     * same city when their ids match.
     */
    boolean isCitySelected(int cityId) {
        for (int i = 0; i < this.selectedCities.size(); i++) {
            if (cityId == this.selectedCities.get(i).getCityId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the first entry with this id and stops; an absent id leaves the list unchanged.
     */
    void removeSelected(int cityId) {
        for (int i = 0; i < this.selectedCities.size(); i++) {
            if (cityId == this.selectedCities.get(i).getCityId()) {
                this.selectedCities.remove(i);
                return;
            }
        }
    }

    /**
     * Returns selectedCities under RESULT_ACTIVITY, including cities the current search hides, and
     * closes the screen.
     */
    void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("RESULT_ACTIVITY", selectedCities);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call creates the adapter over filteredCities and registers the tap listener once.
     * Each later call only notifies the adapter, because filterCities refills filteredCities in
     * place.
     */
    void refreshList() {
        if (this.cityAdapter == null) {
            this.cityAdapter = new ItemCheckAdapter(this, this.filteredCities);
            this.cityList.setAdapter(this.cityAdapter);
            this.cityAdapter.setListener(new ItemCheckAdapter.ItemClickListener() {
                public void onItemClick(int position, CityOption city) {
                    // position indexes filteredCities. The check mark flips by position while the
                    // selection changes by city id.
                    Select_City.this.filteredCities.get(position).setSelected(!Select_City.this.filteredCities.get(position).isSelected());
                    // A city not yet chosen is added, and a chosen one is removed by id, so two
                    // taps on the same row restore both the flag and the selection.
                    if (!Select_City.this.isCitySelected(city.getCityId())) {
                        Select_City.this.selectedCities.add(city);
                    } else {
                        Select_City.this.removeSelected(city.getCityId());
                    }
                    // The adapter exists by now, so this only redraws.
                    Select_City.this.refreshList();
                }
            });
            return;
        }
        this.cityAdapter.notifyDataSetChanged();
    }

    /**
     * Flags only the shown rows, so All restores the full list before calling this.
     */
    void selectAll() {
        for (int i = 0; i < this.filteredCities.size(); i++) {
            this.filteredCities.get(i).setSelected(true);
        }
    }

    // Checks the listed cities that are already in the selection and unchecks the rest
    void markSelected() {
        // Row positions whose city id is in selectedCities, in ascending order because the outer
        // loop walks the rows from the top.
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < this.filteredCities.size(); i++) {
            for (int j = 0; j < this.selectedCities.size(); j++) {
                if (this.selectedCities.get(j).getCityId() == this.filteredCities.get(i).getCityId()) {
                    positions.add(i);
                }
            }
        }
        // A second pass moves a cursor through the positions: a row whose index equals the next
        // position is checked and moves the cursor on, and any other row is unchecked. For
        // example, with four rows and positions [0, 2], rows 0 and 2 end checked and rows 1 and 3
        // unchecked.
        int cursor = 0;
        for (int i = 0; i < this.filteredCities.size(); i++) {
            if (cursor >= positions.size() || positions.get(cursor) != i) {
                this.filteredCities.get(i).setSelected(false);
            } else {
                cursor++;
                this.filteredCities.get(i).setSelected(true);
            }
        }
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
        setContentView(R.layout.activity_city);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_SelectCity);
        this.activity = this;
        new ShareHelper().share(this,"Cutoff City","");
        setTitle("Select City");
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.cityList = findViewById(R.id.selectcity_list);
        this.searchText =  findViewById(R.id.allbranch_tv_search);
        this.cityHelper = new CityHelper(this);
        // Takes the caller's selection, expected as an ArrayList of CityOption.
        this.selectedCities = (ArrayList<CityOption>) getIntent().getSerializableExtra("favorite_cities");
        okButton = findViewById(R.id.city_btn_ok);
        resetButton = findViewById(R.id.city_btn_reset);
        allButton = findViewById(R.id.city_btn_all);
        // The adapter is built here while filteredCities is still empty. The cities are added to
        // that same list just below, and markSelected then sets their check marks.
        refreshList();
        this.allCities.addAll(new CityHelper(this).getCities());
        this.filteredCities.addAll(this.allCities);
        // Needs both the loaded rows and the caller's selection, so it runs after both are in
        // place.
        markSelected();

        this.searchText.setHint(getString(R.string.lbl_search_city));
        this.searchText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Refilters on every change to the search text, deletions included.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Select_City.this.filterCities(charSequence.toString());
            }
        });
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reset empties the selection and unchecks every city by restoring the full list
                // first. It then reapplies the search text so the rows still match the box.
                Select_City.this.selectedCities.clear();
                Select_City.this.filteredCities.clear();
                Select_City.this.filteredCities.addAll(Select_City.this.allCities);
                Select_City.this.deselectAll();
                Select_City.this.filterCities(Select_City.this.searchText.getText().toString());
            }
        });
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                returnResult();
            }
        });
        this.allButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All chooses every city, including those the search hides. It flags them all,
                // then reapplies the search so only the matching rows show, each one checked.
                Select_City.this.selectedCities.clear();
                Select_City.this.filteredCities.clear();
                Select_City.this.filteredCities.addAll(Select_City.this.allCities);
                Select_City.this.selectAll();
                Select_City.this.selectedCities.addAll(Select_City.this.filteredCities);
                Select_City.this.filterCities(Select_City.this.searchText.getText().toString());
            }
        });
    }
}
