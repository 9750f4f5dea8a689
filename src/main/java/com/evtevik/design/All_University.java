/*
 * Shows universities from UniversityDbHelper in a searchable list and opens University_Detail for
 * a tapped row. allUniversities holds the full set. shownUniversities, the adapter's own list, is
 * cleared and refilled from it on each keystroke. updateList then creates the adapter once or
 * notifies it, and writes the row count into the title.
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

import com.evtevik.R;
import com.evtevik.adapters.UniversityAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.UniversityDbHelper;
import com.evtevik.model.CollegeInfo;

import java.util.ArrayList;

public class All_University extends BaseActivity {
    ListView universityList;
    UniversityAdapter universityAdapter;
    /**
     * The full set, read once; the filter reads it but never changes it.
     */
    ArrayList<CollegeInfo> allUniversities = new ArrayList<>();
    ArrayList<CollegeInfo> shownUniversities = new ArrayList<>();
    EditText searchEdit;
    Activity activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_university);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_UniversityList);
        setTitle(" Universities");
        enableHomeUp();
        this.activity = this;
        new ShareHelper().share(this, "Universities", "");
        this.universityList = findViewById(R.id.alluniversity_list1);
        searchEdit = findViewById(R.id.allbranch_tv_search);
        searchEdit.setHint(R.string.search_university);
        UniversityDbHelper dbrepo = new UniversityDbHelper(activity);
        // addAll gives each list its own copy of the elements, so clearing shownUniversities
        // leaves allUniversities intact.
        allUniversities.addAll(dbrepo.getUniversities());
        shownUniversities.addAll(dbrepo.getUniversities());
        updateList();
        this.universityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent uni = new Intent(All_University.this, University_Detail.class);
                // position indexes shownUniversities, the adapter's list, so the id matches the
                // tapped row even while filtered.
                uni.putExtra("universityid", (long) shownUniversities.get(position).getUniversityId());
                startActivity(uni);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shownUniversities.clear();
                for (CollegeInfo university : allUniversities) {
                    // Matches on the name only, ignoring case; an empty query matches every
                    // university.
                    if (university.getName().toLowerCase().contains(
                            s.toString().toLowerCase())) {
                        shownUniversities.add(university);
                    }
                }
                // Restores the full list when the query is empty and nothing matched.
                if (s.length() == 0 && shownUniversities.size() == 0) {
                    shownUniversities.addAll(allUniversities);
                }
                updateList();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {}
        });

    }

    /**
     * Must run after shownUniversities is filled. The title uses the adapter's count, so 3 matches
     * gives " Universities (3)".
     */
    void updateList(){
        if(universityAdapter==null){
            universityAdapter = new UniversityAdapter(this, shownUniversities);
            universityList.setAdapter(universityAdapter);
        }else{
            universityAdapter.notifyDataSetChanged();
        }
        setTitle(" Universities (" + universityAdapter.getCount() + ")");
    }
}
