/*
 * Lists the most recent questions from the server and opens the answer screen for a tapped one,
 * reusing the activity_myqa layout with its list and row ids. onCreate reads the SOAP settings for
 * the SelectRecent method and starts RecentQuestionsLoader only when online. The loader sends just
 * the AppName parameter on a background thread. onPostExecute turns the returned JSON array into
 * FaqItem rows, prefixing each QuestionModified text with "Q. ". It then sets a QaAdapter on the
 * list.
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

public class Recent_QA extends BaseActivity {
	JSONObject currentItem = null;
	ListView questionList;
	Activity activity;
	/**
	 * These fields stay null until onCreate reads them from resources, so the loader must only
	 * start after that.
	 */
	private String namespace, serviceUrl, soapAction, methodName;
	private String responseText = "";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same layout as My_Qa, which is where R.id.myqa_list and R.id.myqa_row_qid
		// below come from.
		setContentView(R.layout.activity_myqa);
		
		loadAdBanner(R.string.aEvtevik_Banner_RecentQA);
		namespace = this.getResources().getString(R.string.NAMESPACE);
		serviceUrl = this.getResources().getString(R.string.URL);
		soapAction = this.getResources().getString(R.string.NAMESPACE)
				+ this.getResources().getString(R.string.METHOD_SelectRecent);
		methodName = this.getResources().getString(R.string.METHOD_SelectRecent);
		enableHomeUp();
		setTitle("  Recent Questions");
		activity = Recent_QA.this;
		new ShareHelper().share(this, "Recent Question", "");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		questionList = findViewById(R.id.myqa_list);
		// A tap reads the id from the row's myqa_row_qid view and passes it to Answer as the QID
		// extra.
		questionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> listView, View item, int index, long id) {
				TextView qidView = item.findViewById(R.id.myqa_row_qid);
				String qid = qidView.getText().toString();
				Intent intent = new Intent(activity, Answer.class);
				intent.putExtra("QID", qid);
				startActivity(intent);
			}
		});
		// When offline the loader never starts and only the error is shown.
		if (AppUtils.isOnline(activity)) {
			new RecentQuestionsLoader().execute();
		} else {
			this.showConnectionError(true);
		}
	}

	private class RecentQuestionsLoader extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("Loading...");
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(namespace, methodName);
			PropertyInfo param = new PropertyInfo();
			// Unlike the My_Qa request, this one sends no IMEI, so the list does not depend on the
			// device.
			param.setName("AppName");
			param.setValue("EVTEVIK-2015");
			param.setType(String.class);
			request.addProperty(param);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			// Makes ksoap2 encode the request the way .NET SOAP services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidWebService = new HttpTransportSE(serviceUrl);
			// Transport and XML errors are only printed, and the envelope is still read
			// afterwards.
			try {
				androidWebService.call(soapAction, envelope);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			SoapPrimitive response = null;
			try {
				// A SOAP fault leaves response null, so responseText keeps its previous value.
				response = (SoapPrimitive) envelope.getResponse();
			} catch (SoapFault e) {
				e.printStackTrace();
			}

			if (response != null) {
				responseText = response.toString();
			}

			return responseText;
		}

		@Override
		protected void onPostExecute(String result) {
			dismissProgress();
			ArrayList<FaqItem> responseData = new ArrayList<FaqItem>();
			JSONArray questionArray = null;
			try {
				// An empty or non-JSON reply throws here and leaves questionArray null, which
				// shows the connection error.
				questionArray = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The request failed or its answer could not be read
			if (questionArray == null) {
				showConnectionError(true);
				return;
			}

			// Each element needs both QuestionID and QuestionModified; a missing key throws before
			// the add, so that element is left out of the list.
			for (int i = 0; i < questionArray.length(); i++) {
				try {
					currentItem = questionArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					FaqItem data = new FaqItem();
					data.setQuestionId(currentItem.getString("QuestionID").toString());
					// For example, a QuestionModified of "How long?" is shown as "Q. How long?".
					data.setQuestion("Q. " + currentItem.getString("QuestionModified").toString());
					responseData.add(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// An empty array installs an adapter with no rows.
			QaAdapter adapter = new QaAdapter(activity, responseData);
			questionList.setAdapter(adapter);
		}
	}

}
