/*
 * Shows the stored disclaimer HTML with a Continue button that opens Home. When the network is
 * available, it also asks a SOAP service in the background for the latest app and database
 * versions. VersionCheckTask shows a progress dialog, calls the service with a fixed AppName
 * value, and in onPostExecute parses the first object of the returned JSON array. That object sets
 * the static databaseVersion and dashboardMessage for other screens. Its version numbers decide
 * between two kinds of update dialog, or launching Update when the local database version is
 * behind.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.evtevik.R;
import com.evtevik.UpdateGetData.Update;
import com.evtevik.database.AppVersionDbHelper;
import com.evtevik.database.DisclaimerHelper;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class Disclaimer extends BaseActivity {
    Activity activity;
    /**
     * Static, so values set by VersionCheckTask outlive this activity; CommonHTML reads
     * dashboardMessage, which stays empty until the task succeeds.
     */
    public static int databaseVersion;
    public static String dashboardMessage = "";
    Button continueButton;
    WebView webView;
    /**
     * SOAP endpoint settings are read from string resources in onCreate; soapResponse starts empty
     * and is what the task returns if the call fails.
     */
    String namespace = "", url = "", soapAction = "", methodName = "", soapResponse = "";

    private void openHome(View v) {
        // finish() removes the disclaimer from the back stack, so Back from Home does not return
        // here.
        startActivity(new Intent(Disclaimer.this, Home.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        setTitle("Disclaimer");
        activity = this;

        namespace = getResources().getString(R.string.NAMESPACE);
        url = getResources().getString(R.string.URL);
        // The SOAP action is the namespace followed by the method name.
        soapAction = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_NAME_App);
        methodName = getResources().getString(R.string.METHOD_NAME_App);


        // With no network no check runs, and leaving this screen depends only on the Continue
        // button.
        if (isNetworkAvailable())
            new VersionCheckTask().execute();


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        continueButton = findViewById(R.id.notice_btn_continue);
        webView = findViewById(R.id.webView1);
        DisclaimerHelper disclaimerRepo = new DisclaimerHelper(Disclaimer.this);
        String html = disclaimerRepo.getDisclaimer();
        loadHtml(webView, html);
        continueButton.setOnClickListener(v -> openHome(v));
    }


    public class VersionCheckTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo param = new PropertyInfo();
            param.setName("AppName");
            param.setValue("EVTEVIK-2015");
            param.setType(String.class);
            request.addProperty(param);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // dotNet = true makes ksoap2 format the envelope for a .NET web service.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
            // A failure in the call or in reading the response is only logged and leaves
            // soapResponse unchanged, so a failed call returns the empty string.
            try {
                androidHttpTransport.call(soapAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                SoapPrimitive soapObjectResponse = (SoapPrimitive) envelope.getResponse();
                soapResponse = soapObjectResponse.toString();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return soapResponse;
        }

        JSONObject appInfo = null;

        @Override
        protected void onPostExecute(String result) {
            // Progress is dismissed before parsing, so even an empty or malformed response clears
            // it; parsing "" throws JSONException, which is logged, and nothing else happens.
            dismissProgress();
            try {
                JSONArray jsonArray = new JSONArray(result);
                appInfo = jsonArray.getJSONObject(0);
                Log.d("","");
                databaseVersion = appInfo.getInt("AndroidDatabaseVersion");
                AppVersionDbHelper appVersionRepo = new AppVersionDbHelper(activity);
                int appVersion = appVersionRepo.getAppVersion();
                int newAppVersion = appInfo.getInt("AndroidAppVersion");
                int newAppVersionSoft = appInfo.getInt("AndroidAppVersionSoft");
                dashboardMessage = appInfo.getString("DashBoardMessage");
                // Both reported versions are compared with the fixed value 71: an
                // AndroidAppVersion of 72 takes the first branch with no skip handling, while an
                // AndroidAppVersion of 71 with an AndroidAppVersionSoft of 72 takes the second
                // branch and passes a skip listener.
                if (newAppVersion > 71) {
                    showUpdateDialog(true, null);
                } else if (newAppVersionSoft > 71) {
                    showUpdateDialog(false, new SkipListener() {
                        @Override
                        public void onSkip() {
                            // On skip, Update is opened only if the local version from
                            // AppVersionDbHelper is below databaseVersion, e.g. 5 against 6.
                            if (appVersion < databaseVersion) {
                                Intent intent = new Intent(activity, Update.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                } else if (appVersion < databaseVersion) {
                    // With no app update pending, a database version ahead of the local one goes
                    // straight to Update and closes this screen.
                    Intent intent = new Intent(Disclaimer.this, Update.class);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground and is paired with dismissProgress in
            // onPostExecute.
            showProgress("Loading...");
        }
    }
}
