/*
 * Shows a list of frequently asked questions loaded from a SOAP web service, and opens the Answer
 * screen for the tapped question. onCreate reads the endpoint strings from resources, wires the
 * row click and starts LoadFaqTask only when the device is online. The task shows a progress
 * dialog, makes the SOAP call off the UI thread, then parses the reply as a JSON array into
 * FaqItem rows for QaAdapter. The endpoint fields and responseText are activity fields that the
 * background thread reads.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.adapters.QaAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.model.FaqItem;
import com.evtevik.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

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

public class FAQ extends BaseActivity {

	Activity activity;
	JSONObject currentItem = null;
	ListView list;
	
	/**
	 * Endpoint settings, filled in onCreate before LoadFaqTask is started and read by its
	 * doInBackground.
	 */
	String namespace = "";
	String url = "";
	String soapActionUrl = "";
	String methodName = "";
	/**
	 * Holds the raw reply text; it starts empty, so if the first call fails, onPostExecute gets ""
	 * and JSON parsing fails.
	 */
	private String responseText = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_myqa);
		loadAdBanner(R.string.aEvtevik_Banner_FAQ);

		namespace = getResources().getString(R.string.NAMESPACE);
		url = getResources().getString(R.string.URL);
		// The SOAP action is the namespace followed directly by the method name, sent by the
		// transport with the call.
		soapActionUrl = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectByFAQ);
		methodName = getResources().getString(R.string.METHOD_SelectByFAQ);

		enableHomeUp();
		setTitle("  FAQ");

		activity = this;
		new ShareHelper().share(this, "FAQ", "");

		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		list = findViewById(R.id.myqa_list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The question id is read from the row's TextView text, not from position, so it
				// matches whatever QaAdapter bound into that row.
				String questionID = ((TextView) view.findViewById(R.id.myqa_row_qid)).getText().toString();
				Intent myIntent = new Intent(FAQ.this, Answer.class);
				myIntent.putExtra("QID", questionID);
				startActivity(myIntent);
			}
		});
		
    	// When offline no task runs, the list keeps no adapter and only the connection error is
    	// shown.
    	if (AppUtils.isOnline(activity)) {
			new LoadFaqTask().execute();
    	} 
    	else {
    		showConnectionError(true);
        }
    }
	
	private class LoadFaqTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Builds a one-parameter request, AppName set to a fixed string, in a SOAP 1.1
			// envelope.
			SoapObject request = new SoapObject(namespace, methodName);
	        PropertyInfo appNameProperty = new PropertyInfo();
			appNameProperty.setName("AppName");
			appNameProperty.setValue("EVTEVIK-2015");
			appNameProperty.setType(String.class);
			request.addProperty(appNameProperty);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			// ksoap2's dotNet flag makes the envelope encode parameters the way .NET SOAP services
			// expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = new HttpTransportSE(url);
			try {
				transport.call(soapActionUrl, envelope);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			try {
				// The reply must be a primitive string holding JSON; any other response type fails
				// the cast and is caught below.
				SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
				responseText = response.toString();
			}
			catch (SoapFault e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseText;
		}
		
		@Override
		protected void onPostExecute(String result) {
			dismissProgress();
			ArrayList<FaqItem> faqItems = new ArrayList<FaqItem>();
			JSONArray jsonarray = null;
			try{
				jsonarray  = new JSONArray(result);
			}catch(Exception e){
				e.printStackTrace();
			}
			// The request failed or its answer could not be read
			if (jsonarray == null) {
				showConnectionError(true);
				return;
			}
			// Example: [{"QuestionID":"7","QuestionModified":"How to apply?"}] yields one row with
			// id "7" and text "Q. How to apply?"; an empty array gives an empty list.
			for (int j = 0; j < jsonarray.length(); j++) {
				 try {
			     currentItem = jsonarray.getJSONObject(j);
			     
				 } catch (JSONException e1) {
			     e1.printStackTrace();
				 }
				 try{
				 	// An element missing QuestionID or QuestionModified throws before add, so that
				 	// element is left out.
				 	FaqItem faqitem = new FaqItem();
					faqitem.setQuestionId(currentItem.getString("QuestionID").toString());
					faqitem.setQuestion("Q. "+currentItem.getString("QuestionModified").toString());
					faqItems.add(faqitem);
				 }catch (JSONException e) {
				 	e.printStackTrace();
				}
			} 
		  		QaAdapter adapter = new QaAdapter(activity, faqItems);
			list.setAdapter(adapter);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("Loading...");
		}

    }
	    
}
