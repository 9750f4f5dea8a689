/*
 * Lists the help centres stored locally for a city passed in the "city" extra, and opens
 * College_Detail when a row carries a positive college id. onCreate looks up HelpCenterDbHelper by
 * the cleaned city name and either fills the list through HelpCenterAdapter or hides the list and
 * branch-name views when nothing matches.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.adapters.HelpCenterAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.HelpCenterDbHelper;
import com.evtevik.model.BranchItem;

import java.util.ArrayList;

public class HelpCenter_Detail extends BaseActivity {
	
	Activity activity;
	ListView branchList;
	ArrayList<BranchItem> branches;
	TextView branchNameView;
	HelpCenterDbHelper branchDatabase;
	
	/**
	 * The college id comes from the row's TextView text as set by HelpCenterAdapter, and it is
	 * parsed as an int.
	 */
	private void onBranchItemClick (final AdapterView<?> parent, final View view, final int position, final long id) {
		String sCollegeID = ((TextView) view.findViewById(R.id.list_helpcenter_tv_collegeid)).getText().toString();
		int iCollegeID = Integer.parseInt(sCollegeID);
		// Rows with an id of zero or below are not linked to a college, so the tap does nothing.
		if (iCollegeID > 0) {
			Intent i = new Intent(HelpCenter_Detail.this, College_Detail.class);
			i.putExtra("CollegeID", iCollegeID);
			startActivity(i);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_helpcenter);
		loadAdBanner(R.string.aEvtevik_Banner_HelpCenter);

		activity = this;
		
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		branchList = findViewById(R.id.bankandhelpcenter_helpcenterlist);
		branchNameView = findViewById(R.id.bankandhelpcenter_tv_branchname);

		enableHomeUp();
		
		// The same city text is used for analytics, the title and the lookup.
		String branchName = getIntent().getStringExtra("city");

		new ShareHelper().share(this, "Help Center", branchName);

		setTitle("Cyber Spaces in " + branchName);

		branchDatabase = new HelpCenterDbHelper(this);

		branches = new ArrayList<BranchItem>();

		// Look up by the name before any "(...)" suffix
		String[] parts = branchName.split("\\(",0);
		// Example: "Surat (City)" splits into "Surat " and "City)", and the trimmed "Surat" is
		// looked up; a name without "(" is used whole.
		branches = branchDatabase.getHelpCenters(parts[0].trim());
		if (branches.size() > 0) {
			HelpCenterAdapter adapter = new HelpCenterAdapter(activity, branches);
			branchList.setAdapter(adapter);
		}
		else {
			// With no matches both the list and the branch-name header are hidden, leaving only
			// the title and ad.
			branchList.setVisibility(View.GONE);
			branchNameView.setVisibility(View.GONE);
		}
		
		// The listener is attached in both branches; with the list hidden it is never triggered.
		branchList.setOnItemClickListener(this::onBranchItemClick);
	}

}
