/*
 * Shows a list of useful websites read from a local database and opens the tapped one in a
 * browser. onCreate binds WebsiteDbHelper's cursor to StripedCursorAdapter by mapping three
 * columns to three row TextViews, and onDestroy closes that cursor and then the database.
 */
package com.evtevik.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.adapters.StripedCursorAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.WebsiteDbHelper;

public class Important_Website extends BaseActivity {

	Activity activity;
	ListView websiteList;
	WebsiteDbHelper websiteDatabase;
	StripedCursorAdapter adapter;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_impwebsite);
		loadAdBanner(R.string.aEvtevik_Banner_Websites);

		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		activity = this;
		setTitle("  Useful Websites");
		enableHomeUp();

		new ShareHelper().share(this, "Website", "");

		websiteList = findViewById(R.id.website_list);

		websiteDatabase = new WebsiteDbHelper(this);
		Cursor cursor = websiteDatabase.getWebsites();
		// CursorAdapter needs the "_id" column; each entry in from fills the view at the same
		// index in to.
		String[] from = new String[] {"_id", "WebsiteTitle", "WebsiteUrl"};
		int[] to = new int[] { R.id.listwebsite_tv_id, R.id.listwebsite_tv_title, R.id.listwebsite_tv_date};

		adapter = new StripedCursorAdapter(this, R.layout.list_website, cursor, from, to);
		websiteList.setAdapter(adapter);
		websiteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// The URL column is stored without a scheme
				String websiteUrl = "http://"+((TextView) v.findViewById(R.id.listwebsite_tv_date)).getText().toString();
				Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
				startActivity(openUrl);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the helper that produced it.
		adapter.getCursor().close();
		websiteDatabase.close();
	}
}
