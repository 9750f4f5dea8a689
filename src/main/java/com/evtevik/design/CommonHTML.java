/*
 * Displays one HTML page in a WebView, chosen by the "From" extra, which also becomes the screen
 * title. "Key Dates" and "Admission Steps" load stored HTML by key from ContentDbHelper,
 * "Scholarship" loads getScholarshipName, and any other value falls back to
 * Disclaimer.dashboardMessage.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.evtevik.R;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.ContentDbHelper;

public class CommonHTML extends BaseActivity {

    Activity activity;
    ContentDbHelper htmlLoader;
    WebView webView;
    String pageName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonhtml);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_Scholarship);
        pageName = getIntent().getStringExtra("From");

        setTitle(pageName);
        enableHomeUp();

        new ShareHelper().share(this, pageName, "");

        activity = this;
        webView = findViewById(R.id.admission_web);

        htmlLoader = new ContentDbHelper(this);

        String htmlString = "";
        if (pageName.equalsIgnoreCase("Key Dates")) {
            htmlString = htmlLoader.getHtmlValue("keydates");
        } else if (pageName.equalsIgnoreCase("Admission Steps")) {
            htmlString = htmlLoader.getHtmlValue("admissionsteps");
        } else if (pageName.equalsIgnoreCase("Scholarship")) {
            htmlString = htmlLoader.getScholarshipName();
        } else {
            // dashboardMessage is static and is only filled when Disclaimer's version check
            // succeeds, so it stays empty until then.
            htmlString = Disclaimer.dashboardMessage;
        }
        loadHtml(webView, htmlString);
    }
}
