/*
 * Dashboard screen that routes to the app's other screens and handles contact actions. onCreate
 * finds the menu buttons and points each at a handler that shows an alert or starts a screen,
 * several of them CommonHTML with a "From" extra naming the page. ButterKnife.bind links the phone
 * and WhatsApp views to the @OnClick methods through Home_ViewBinding. The WhatsApp action runs
 * LoadGroupTask, which fetches a group URL over SOAP using endpoint fields set in onCreate and
 * opens it in a viewer. A static timestamp makes Back need two presses to exit.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtevik.R;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.util.AppUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Home extends BaseActivity {

	Activity activity;

	Button meritButton, collegeButton, branchButton, universityButton, cutoffButton,
		newsButton, qaButton, helpCenterButton, bankBranchButton, websiteButton,
		scholarshipButton, stepsButton, scheduleButton;
	
	String namespace = "";
	String url = "";
	String methodUrl = "";
	String methodName = "";
	/**
	 * Shared with LoadGroupTask; a failed call returns whatever text this field still holds.
	 */
	String responseText = "";
	/**
	 * Set from the first element of the reply; it lives on the activity, so it outlasts each task.
	 */
	JSONObject groupInfo = null;
	/**
	 * Public and static so other classes can read the value obtained in onCreate without an
	 * instance.
	 */
	public static String imei;
	WebView dashboardWeb;

	/**
	 * Static, so the last press time survives activity recreation within the process; it starts at
	 * 0, so the first press always shows the toast.
	 */
	private static long lastBackPressTime;

	public void onBackPressed() {
		// Exits only if the previous press was under 2000 ms ago; example: presses at 10000 and
		// 11500 ms give 12000 > 11500, so the second press exits.
		if (lastBackPressTime + 2 * 1000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
			Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }
		// Updated on every press, so a press after the window counts as the new first press.
		lastBackPressTime = System.currentTimeMillis();
	}

	/**
	 * Opens the announcement page on each touch-down and returns false so the WebView still
	 * receives the touch.
	 */
	private boolean onTopBannerTouch (final View v, final MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN) {
			Intent announcement = new Intent(this, CommonHTML.class);
			announcement.putExtra("From", "Latest Announcement");
			startActivity(announcement);
		}
		return false;
	}
	
	private void onMeritClicked (final View v) {
		String message = "EVTEVIK has declared Merit List, Kindly Login into the www.gujdiploma.nic.in to see your merit rank.";
		showAlertDialog("Alert", message, "Ok", null, null);
	}
	
	private void onBankBranchClicked (final View v) {
		showAlertDialog(null, "Due to Covid-19 there will not be pin distribution from bank. You need to register online and pay the fees (₹ 200) online only", "Ok", null, null);
	}
	
	private void onScholarshipClicked (final View v) {
		// CommonHTML chooses its page by the "From" extra; these three handlers differ only in
		// that value.
		startActivity(new Intent(this, CommonHTML.class).putExtra("From", "Scholarship"));
	}
	
	private void onStepsClicked (final View v) {
		startActivity(new Intent(this, CommonHTML.class).putExtra("From", "Admission Steps"));
	}
	
	private void onScheduleClicked (final View v) {
		startActivity(new Intent(this, CommonHTML.class).putExtra("From", "Key Dates"));
	}
	
	private void onWebsiteClicked (final View v) {
		startActivity(new Intent(this, Important_Website.class));
	}
	
	private void onNewsClicked (final View v) {
		startActivity(new Intent(this, Latest_News.class));
	}
	
	private void onCollegeClicked (final View v) {
		startActivity(new Intent(this, All_College.class));
	}
	
	private void onBranchClicked (final View v) {
		startActivity(new Intent(this, All_Branches.class));
	}
	
	private void onUniversityClicked (final View v) {
		startActivity(new Intent(this, All_University.class));
	}
	
	private void onCutoffClicked (final View v) {
		// The "Merit" extra set to "not" tells LastYearCutoff how it was opened.
		startActivity(new Intent(this, LastYearCutoff.class).putExtra("Merit", "not"));
	}
	
	private void onQaClicked (final View v) {
		startActivity(new Intent(this, Qa.class));
	}
	
	private void onHelpCenterClicked (final View v) {
		startActivity(new Intent(this, CityforHelpcenter.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Must follow setContentView so the bound views exist; it wires the @OnClick methods
		// below.
		ButterKnife.bind(this);

		activity = this;

		loadAdBanner(R.string.aEvtevik_Banner_Home);

		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setTitle("Diploma Engineering Admission");

		namespace = getResources().getString(R.string.NAMESPACE);
		url = getResources().getString(R.string.URL);
		// SOAP action for the group lookup is the namespace followed directly by the method name.
		methodUrl = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectGroupURL);
		methodName = getResources().getString(R.string.METHOD_SelectGroupURL);

		imei = AppUtils.getImei(activity);
		meritButton = findViewById(R.id.merit);
		cutoffButton = findViewById(R.id.cutoff);
		collegeButton = findViewById(R.id.college);
		branchButton = findViewById(R.id.branch);
		universityButton = findViewById(R.id.university);
		newsButton = findViewById(R.id.news);
		websiteButton = findViewById(R.id.website);
		qaButton = findViewById(R.id.qa);
		helpCenterButton = findViewById(R.id.helpcenter);
		bankBranchButton = findViewById(R.id.bankbranch);
		scholarshipButton = findViewById(R.id.scholarship);
		scheduleButton = findViewById(R.id.schedule);
		stepsButton = findViewById(R.id.steps);

		dashboardWeb = findViewById(R.id.dashboard_web);
		dashboardWeb.getSettings().setJavaScriptEnabled(true);
		// The dashboard WebView is made visible and loaded only when the message is longer than
		// ten characters.
		if (Disclaimer.dashboardMessage.length() > 10) {
			dashboardWeb.setVisibility(View.VISIBLE);
			loadHtml(dashboardWeb, Disclaimer.dashboardMessage);
		}
		// The touch listener is attached even when the WebView is not shown.
		dashboardWeb.setOnTouchListener(this::onTopBannerTouch);


        meritButton.setOnClickListener(this::onMeritClicked);
        websiteButton.setOnClickListener(this::onWebsiteClicked);
		newsButton.setOnClickListener(this::onNewsClicked);
		collegeButton.setOnClickListener(this::onCollegeClicked);
        branchButton.setOnClickListener(this::onBranchClicked);
		universityButton.setOnClickListener(this::onUniversityClicked);
        cutoffButton.setOnClickListener(this::onCutoffClicked);
        qaButton.setOnClickListener(this::onQaClicked);
        helpCenterButton.setOnClickListener(this::onHelpCenterClicked);
		bankBranchButton.setOnClickListener(this::onBankBranchClicked);
		scholarshipButton.setOnClickListener(this::onScholarshipClicked);
		stepsButton.setOnClickListener(this::onStepsClicked);
		scheduleButton.setOnClickListener(this::onScheduleClicked);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.dashboard_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Take appropriate action for each action item click
		switch (item.getItemId()) {
		case R.id.developer:
			startActivity(new Intent(this, DeveloperActivity.class));
			return true;
		// Logs the share event, then offers a fixed plain-text message through the system chooser.
		case R.id.share:
			new ShareHelper().share(activity, "Suggest", "");
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4 \u0aa1\u0abf\u0aaa\u0acd\u0ab2\u0acb\u0aae\u0abe \u0a8f\u0aa8\u0acd\u0a9c\u0ac0\u0aa8\u0ac0\u0aaf\u0ab0\u0ac0\u0a82\u0a97 \u0a8f\u0aa1\u0aae\u0ac0\u0ab6\u0aa8 2021 \u0aa8\u0ac0 \u0ab8\u0a82\u0aaa\u0ac2\u0ab0\u0acd\u0aa3 \u0aae\u0abe\u0ab9\u0abf\u0aa4\u0ac0 \u0a9c\u0ac7\u0ab5\u0ac0\u0a95\u0ac7 \n\n \u00bb  \u0a95\u0acb\u0ab2\u0ac7\u0a9c\u0aa8\u0ac0 \u0aab\u0ac0,\n \u00bb  \u0a8f\u0aa1\u0acd\u0ab0\u0ac7\u0ab8,\n \u00bb  \u0aab\u0acb\u0aa8 \u0aa8\u0a82\u0aac\u0ab0,\n \u00bb  GTU \u0ab0\u0abf\u0a9d\u0ab2\u0acd\u0a9f \u0ab0\u0ac7\u0aa8\u0acd\u0a95,\n \u00bb  \u0aac\u0acd\u0ab0\u0abe\u0a82\u0a9a\u0ab5\u0abe\u0a87\u0a9d \u0aaa\u0acd\u0ab2\u0ac7\u0ab8\u0aae\u0ac7\u0aa8\u0acd\u0a9f \u0a85\u0aa8\u0ac7 \u0ab8\u0ac0\u0a9f\u0aa8\u0ac0 \u0ab8\u0a82\u0a96\u0acd\u0aaf\u0abe,\n \u00bb  2020 \u0a95\u0ab2\u0acb\u0a9d\u0abf\u0a82\u0a97 \u0ab0\u0ac7\u0aa8\u0acd\u0a95, \u0ab5\u0a97\u0ac7\u0ab0\u0ac7.\n\n\u0a8f\u0aa1\u0aae\u0abf\u0ab6\u0aa8-2021 \u0aa8\u0ac7 \u0ab2\u0a97\u0aa4\u0abe \u0a95\u0acb\u0a88\u0aaa\u0aa3 \u0aaa\u0acd\u0ab0\u0ab6\u0acd\u0aa8 \u0aaa\u0ac2\u0a9b\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7 \u0aab\u0acd\u0ab0\u0ac0 \u0aae\u0acb\u0aac\u0abe\u0a88\u0ab2 \u0a8f\u0aaa \u0aa1\u0abe\u0a89\u0aa8\u0ab2\u0acb\u0aa1 \u0a95\u0ab0\u0acb.\n\nAndroid: http://app-link.example/android");
			sendIntent.setType("text/plain");
			(activity).startActivity(Intent.createChooser(sendIntent, "Suggest to Friends"));
			return true;
		case R.id.otherapp:
			// The store page is opened only when online; otherwise the error is shown without
			// closing the screen.
			if (AppUtils.isOnline(activity)) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en")));
			}
			else {
				showConnectionError(false);
			}
			return true;
		default:
			// Ids not matched here go to the superclass, which keeps its own menu handling.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Each phone view dials its own fixed number through AppUtils.dial; Home_ViewBinding calls
	 * these methods.
	 */
	@OnClick(R.id.qa_tv_phone1_value)
	public void onQaTvPhone1ValueClicked() {
		AppUtils.dial(this, "9000000001");
	}
	
	@OnClick(R.id.qa_tv_phone2_value)
	public void onQaTvPhone2ValueClicked() {
		AppUtils.dial(this, "9000000002");
	}
	
	@OnClick(R.id.qa_tv_phone3_value)
	public void onQaTvPhone3ValueClicked() {
		AppUtils.dial(this, "9000000003");
	}
	
	@OnClick(R.id.qa_tv_phone4_value)
	public void onQaTvPhone4ValueClicked() {
		AppUtils.dial(this, "9000000004");
	}


	@OnClick(R.id.llWhatsapp)
	public void onWhatsappViewClicked() {
		// Offline, no request is made and only the error is shown.
		if (isNetworkAvailable()) {
			new LoadGroupTask().execute();
		} else {
			showConnectionError(false);
		}
	}

	public class LoadGroupTask extends AsyncTask<String, Void, String> {
		JSONObject groupObject = null;

		@Override
		protected String doInBackground(String... params) {
			// Same SOAP 1.1 request shape as the FAQ list, with AppName fixed, but calling the
			// group method.
			SoapObject request = new SoapObject(namespace, methodName);
			PropertyInfo appNameProperty = new PropertyInfo();
			appNameProperty.setName("AppName");
			appNameProperty.setValue("EVTEVIK-2015");
			appNameProperty.setType(String.class);
			request.addProperty(appNameProperty);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(url);
			try {
				transport.call(methodUrl, envelope);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			try {
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				responseText = response.toString();
			} catch (SoapFault e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseText;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissProgress();
			JSONArray jsonarray = null;
			try{
				// A non-JSON reply leaves jsonarray null, and the next step then fails inside its
				// catch-all.
				jsonarray  = new JSONArray(result);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Only the first array element is used. Every failure from here on is caught and
			// logged; with no group read, the connection error is shown.
			try {
				groupInfo = jsonarray.getJSONObject(0);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			catch (Exception e){
				e.printStackTrace();
			}

			try {
				// A reply object without GroupURL opens nothing and shows no error.
				if (groupInfo.has("GroupURL")) {
					String groupUrl = groupInfo.getString("GroupURL");
					// The URL is handed to an ACTION_VIEW intent, so whichever app handles that
					// link opens it.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupUrl));
					startActivity(intent);
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
			catch (Exception e){
				e.printStackTrace();
				showConnectionError(false);
			}
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("Loading...");
		}


	}

}
