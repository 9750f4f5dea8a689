/*
 * Shows a portrait-only screen with a banner and a WebView that loads the admission steps page
 * bundled in the app's assets.
 */
package com.evtevik.design;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.evtevik.R;

public class AdmissionProcess extends BaseActivity {
    WebView admissionWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_process);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_NewsDetail);
        enableHomeUp();
        admissionWebView =  findViewById(R.id.admissionprocess_web);
        admissionWebView.loadUrl("file:///android_asset/AdmissionStepsNew.htm");
    }

}
