/*
 * Lists branch summaries from BranchSummaryHelper in a ListView, with a search box that narrows
 * the list as the user types and a title that shows the visible count. The full list is read once
 * in onCreate and kept in branches. Each keystroke builds a fresh filtered list and a new adapter
 * from it, so the full list is never changed. Tapping a row reads the branch id and name back from
 * the row's text views and opens Branchwise_Colleges with them.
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

import com.evtevik.R;
import com.evtevik.adapters.BranchAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.BranchSummaryHelper;
import com.evtevik.model.BranchSummary;

import java.util.ArrayList;

public class All_Branches extends BaseActivity {
    /**
     * Full, unfiltered result of getBranchTotals; the search filter starts from this list on every
     * keystroke.
     */
    ArrayList<BranchSummary> branches;
    Activity activity;
    BranchSummaryHelper branchRepo;
    EditText searchEdit;
    ListView branchList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_branch);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_AllBranches);
        activity = this;
        enableHomeUp();
        new ShareHelper().share(this, "Branches All", "");
        branchList = findViewById(R.id.allbranch_list1);
        searchEdit = findViewById(R.id.allbranch_tv_search);
        searchEdit.setHint(R.string.search_branch_name);
        branchRepo = new BranchSummaryHelper(activity);
        branches = branchRepo.getBranchTotals();
        setTitle("Branches (" + branches.size() + ")");
        branchList = findViewById(R.id.allbranch_list1);
        branchList.setAdapter(new BranchAdapter(this, branches));
        branchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The id and name come from the tapped row's own views rather than from a list, so
                // they match whichever adapter is showing. The id text must parse as an int.
                String branchID = ((TextView)
                        view.findViewById(R.id.list_allbranches_tv_branchid)).getText().toString();
                String branchName = ((TextView)
                        view.findViewById(R.id.list_allbranches_tv_branchname)).getText()
                        .toString();
                // Keeps the text before the first '(', so "Civil (45)" becomes "Civil" after trim;
                // a name without '(' passes through whole.
                String[] words = branchName.split("\\(", 0);
                int branchid = Integer.parseInt(branchID);
                Intent intent = new Intent(All_Branches.this, Branchwise_Colleges.class);
                intent.putExtra("NN", "2");
                intent.putExtra("BranchName", words[0].trim());
                intent.putExtra("Branchid", branchid);
                All_Branches.this.startActivity(intent);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<BranchSummary> filtered = new ArrayList<>();
                for (BranchSummary b : All_Branches.this.branches) {
                    // Case-insensitive substring match on the full name, then on the short name;
                    // the else-if adds each branch at most once.
                    if (b.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                        filtered.add(b);
                    }else if(b.getShortName().toLowerCase().contains(s.toString().toLowerCase())){
                        filtered.add(b);
                    }
                }
                branchList.setAdapter(new BranchAdapter(All_Branches.this, filtered));
                setTitle("Branches (" + filtered.size() + ")");
            }
        });
    }
}
