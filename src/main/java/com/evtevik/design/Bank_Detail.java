/*
 * Lists the bank branches of one city. The city label arrives as the "city" extra, and any
 * trailing count in parentheses is stripped. The remaining name is looked up in the local branch
 * table and shown through BankBranchAdapter.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtevik.R;
import com.evtevik.adapters.BankBranchAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.BankBranchDbHelper;
import com.evtevik.model.BankBranch;

import java.util.ArrayList;

public class Bank_Detail extends BaseActivity {
    LinearLayout container;
    ListView branchList;
    Activity activity;
    BankBranchDbHelper bankStore;
    ArrayList<BankBranch> branches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        loadAdBanner(R.string.aEvtevik_Banner_BankBranch);
        setTitle("Bank Detail");
        activity = this;
        enableHomeUp();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        branchList = findViewById(R.id.bankandhelpcenter_banklist);
        container = findViewById(R.id.bankandhelpcenter_llbank);
        String cityname = getIntent().getStringExtra("city");
        bankStore = new BankBranchDbHelper(this);
        new ShareHelper().share(this, "Bank Branch", cityname);
        // The title keeps the label as received, with any count included.
        setTitle("ICICI Bank Branches in" + " " + cityname);
        // The city label may carry a branch count such as "City (12)"
        String[] splitKey = cityname.split("\\(");
        // Only the part before the first "(" is used, trimmed, so "Rajkot (12)" gives "Rajkot". A
        // label with no parenthesis is used whole.
        branches = bankStore.getBankBranches(splitKey[0].trim());
        branchList.setAdapter(new BankBranchAdapter(activity, branches));
    }

}
