/*
 * Lets the user tick branches from the full branch list, narrowed by a search box, and returns the
 * ticked ones as the activity result. onCreate loads every branch into allBranches and copies it
 * into filteredBranches, which holds the rows shown. It takes the caller's selection into
 * selectedBranches and sets the check marks with markSelected before the adapter is built. Typing
 * refilters filteredBranches. Row taps, Reset and All each change two things: the per-branch
 * selected flag, which draws the check marks, and selectedBranches, which is what OK returns.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evtevik.R;
import com.evtevik.adapters.BranchCheckAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.BranchHelper;
import com.evtevik.model.Branch;

import java.util.ArrayList;

public class Select_Branch extends BaseActivity {

    InputMethodManager inputMethodManager;
    ListView branchList;
    EditText searchText;
    BranchHelper branchHelper;
    Activity activity;
    Button okButton,resetButton,allButton;
    /**
     * allBranches and filteredBranches hold the same Branch objects, so a selected flag set
     * through one list shows in the other. filteredBranches is only cleared and refilled in place;
     * it is never replaced.
     */
    ArrayList<Branch> allBranches = new ArrayList<>();
    ArrayList<Branch> filteredBranches = new ArrayList<>();
    /**
     * Starts empty, but onCreate replaces it with the list passed in the intent. Entries are
     * matched by branch id, not by object identity.
     */
    private ArrayList<Branch> selectedBranches = new ArrayList<>();
    BranchCheckAdapter branchAdapter;

    /**
     * Rebuilds filteredBranches from every branch whose name contains the query, ignoring case,
     * then redraws. For example, "mech" keeps "Mechanical Engineering" and drops "Civil
     * Engineering", and an empty query keeps every branch.
     */
    void filterBranches(String query) {
        this.filteredBranches.clear();
        for (int i = 0; i < this.allBranches.size(); i++) {
            if (this.allBranches.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                this.filteredBranches.add(this.allBranches.get(i));
            }
        }
        if (query.length() == 0 && this.filteredBranches.size() == 0) {
            this.filteredBranches.addAll(this.allBranches);
        }
        refreshList();
    }



    /**
     * Clears only the check flag of the shown rows and leaves selectedBranches as it is, so a
     * caller that wants an empty selection must clear that list itself, as Reset does.
     */
    void deselectAll() {
        for (int i = 0; i < this.filteredBranches.size(); i++) {
            this.filteredBranches.get(i).setSelected(false);
        }
    }

    /**
     * Compares ids, so a Branch loaded from the database and one passed in the intent count as the
     * same branch when their ids match.
     */
    boolean isBranchSelected(int branchId) {
        for (int i = 0; i < this.selectedBranches.size(); i++) {
            if (branchId == this.selectedBranches.get(i).getBranchId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with this id and then stops; if the id is absent, nothing
     * changes.
     */
    void removeSelected(int branchId) {
        for (int i = 0; i < this.selectedBranches.size(); i++) {
            if (branchId == this.selectedBranches.get(i).getBranchId()) {
                this.selectedBranches.remove(i);
                return;
            }
        }
    }

    /**
     * Returns the id-matched selection under the key RESULT_ACTIVITY, including branches the
     * current search hides, then closes the screen.
     */
    void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("RESULT_ACTIVITY", selectedBranches);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first call builds the adapter over filteredBranches and registers the row listener once.
     * Later calls only notify the adapter, since filterBranches refills filteredBranches in place
     * rather than replacing it.
     */
    void refreshList() {
        if (this.branchAdapter == null) {
            this.branchAdapter = new BranchCheckAdapter(this, this.filteredBranches);
            this.branchList.setAdapter(this.branchAdapter);
            this.branchAdapter.setListener(new BranchCheckAdapter.BranchClickListener() {
                public void onItemClick(int position, Branch branch) {
                    // position is the row in filteredBranches. The check mark flips by position,
                    // but the selection is updated by branch id.
                    Select_Branch.this.filteredBranches.get(position).setSelected(!Select_Branch.this.filteredBranches.get(position).isSelected());
                    // A branch missing from the selection is added, and one already present is
                    // removed by id, so tapping the same row twice leaves both the flag and the
                    // selection as they were.
                    if (!Select_Branch.this.isBranchSelected(branch.getBranchId())) {
                        Select_Branch.this.selectedBranches.add(branch);
                    } else {
                        Select_Branch.this.removeSelected(branch.getBranchId());
                    }
                    // The adapter exists by now, so this call only redraws the rows.
                    Select_Branch.this.refreshList();
                }
            });
            return;
        }
        this.branchAdapter.notifyDataSetChanged();
    }

    /**
     * Flags only the shown rows, which is why All first resets filteredBranches to every branch.
     */
    void selectAll() {
        for (int i = 0; i < this.filteredBranches.size(); i++) {
            this.filteredBranches.get(i).setSelected(true);
        }
    }

    // Checks the listed branches that are already in the selection and unchecks the rest
    void markSelected() {
        // Collects the row positions whose id appears in selectedBranches; because the outer loop
        // walks the rows in order, the positions come out ascending.
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < this.filteredBranches.size(); i++) {
            for (int j = 0; j < this.selectedBranches.size(); j++) {
                if (this.selectedBranches.get(j).getBranchId() == this.filteredBranches.get(i).getBranchId()) {
                    positions.add(i);
                }
            }
        }
        // The cursor walks the positions in step with a second pass over the rows: a row whose
        // index equals the next position is checked and moves the cursor on, and every other row
        // is unchecked. For example, with rows 0 to 3 and positions [1, 3], rows 1 and 3 are
        // checked and rows 0 and 2 unchecked.
        int cursor = 0;
        for (int i = 0; i < this.filteredBranches.size(); i++) {
            if (cursor >= positions.size() || positions.get(cursor) != i) {
                this.filteredBranches.get(i).setSelected(false);
            } else {
                cursor++;
                this.filteredBranches.get(i).setSelected(true);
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
        setContentView(R.layout.activity_branch);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_SelectBranch);
        this.activity = this;
        new ShareHelper().share(this,"Cutoff Branch","");
        setTitle("Select Branch");
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.branchList = findViewById(R.id.branch_list);
        this.searchText = findViewById(R.id.allbranch_tv_search);
        searchText.setHint(R.string.search_branch_name);
        this.branchHelper = new BranchHelper(this);
        // The caller passes its current choice under favorite_branches, and it replaces the empty
        // list created at the field.
        this.selectedBranches = (ArrayList<Branch>) getIntent().getSerializableExtra("favorite_branches");
        Log.d("selectedBranches:::",""+selectedBranches);
        // filteredBranches starts as the full list, so the screen opens unfiltered.
        this.allBranches.addAll(new BranchHelper(this).getBranches());
        this.filteredBranches.addAll(this.allBranches);
        // Must run after the rows are loaded and the selection is read, so the first drawn rows
        // already show the caller's choices.
        markSelected();
        okButton = findViewById(R.id.branch_btn_ok);
        resetButton = findViewById(R.id.branch_btn_reset);
        allButton = findViewById(R.id.branch_btn_all);
        // Builds the adapter and its tap listener now that the rows and check flags are ready.
        refreshList();
        this.searchText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Refilters on every change to the search text, deletions included.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Select_Branch.this.filterBranches(charSequence.toString());
            }
        });
        this.resetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reset empties the selection and unchecks every branch by restoring the full list
                // first. It then reapplies the current search text so the shown rows still match
                // the box.
                Select_Branch.this.selectedBranches.clear();
                Select_Branch.this.filteredBranches.clear();
                Select_Branch.this.filteredBranches.addAll(Select_Branch.this.allBranches);
                Select_Branch.this.deselectAll();
                Select_Branch.this.filterBranches(Select_Branch.this.searchText.getText().toString());
            }
        });
        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                returnResult();
            }
        });
        this.allButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All puts every branch in the selection, including those the search hides. It
                // then reapplies the search, so only the matching rows show, all of them checked.
                Select_Branch.this.selectedBranches.clear();
                Select_Branch.this.filteredBranches.clear();
                Select_Branch.this.filteredBranches.addAll(Select_Branch.this.allBranches);
                Select_Branch.this.selectAll();
                Select_Branch.this.selectedBranches.addAll(Select_Branch.this.filteredBranches);
                Select_Branch.this.filterBranches(Select_Branch.this.searchText.getText().toString());
            }
        });
    }
}
