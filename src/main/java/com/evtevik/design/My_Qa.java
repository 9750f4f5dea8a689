/*
 * Lists the questions the server holds for this device and opens the answer screen for a tapped
 * one. onCreate reads the SOAP namespace, endpoint and method name from string resources and wires
 * the list click. It then starts QuestionListLoader, but only when AppUtils reports a connection.
 * The loader shows a progress indicator and calls the SelectByIMEI method on a background thread
 * with the app name and Home.imei. onPostExecute parses the reply text as a JSON array of
 * questions into FaqItem rows for a QaAdapter. doInBackground reads the fields that onCreate sets,
 * so they must be assigned before execute() is called.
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

public class My_Qa extends BaseActivity {
	/**
	 * Holds the array element being converted in onPostExecute and is reassigned for each index of
	 * the loop.
	 */
	JSONObject currentItem = null;
	ListView questionList;
	Activity activity;
	/**
	 * Filled from resources in onCreate; soapAction is the namespace followed by the method name
	 * and is passed as the SOAP action of the call.
	 */
	String namespace = "", serviceUrl = "", soapAction = "", methodName = "";
	/**
	 * Starts empty and is overwritten only when a reply arrives, so a call that yields nothing
	 * returns the empty string.
	 */
	private String responseText = "";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqa);
		namespace = this.getResources().getString(R.string.NAMESPACE);
		serviceUrl = this.getResources().getString(R.string.URL);
		soapAction = this.getResources().getString(R.string.NAMESPACE)
				+ this.getResources().getString(R.string.METHOD_SelectByIMEI);
		methodName = this.getResources().getString(R.string.METHOD_SelectByIMEI);
		enableHomeUp();
		setTitle("  My Questions");
		activity = My_Qa.this;
		new ShareHelper().share(this, "My Q&A", "");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		questionList = findViewById(R.id.myqa_list);
		// The question id is read back from the clicked row's myqa_row_qid TextView, so the row
		// layout used by QaAdapter must keep that view filled with the id.
		questionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> listView, View item, int index, long id) {
				TextView qidView = item.findViewById(R.id.myqa_row_qid);
				String qid = qidView.getText().toString();
				Intent intent = new Intent(activity, Answer.class);
				intent.putExtra("QID", qid);
				startActivity(intent);
			}
		});
		// With no connection the loader never starts and only the error is shown.
		if (AppUtils.isOnline(activity)) {
			new QuestionListLoader().execute();
		} else {
			this.showConnectionError(true);
		}
	}

	private class QuestionListLoader extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress("Loading...");
		}

		@Override
		protected String doInBackground(String... params) {
			// The request carries two string parameters, AppName and IMEI, and Home.imei is read
			// as it stands when the task runs.
			SoapObject request = new SoapObject(namespace, methodName);
			PropertyInfo param = new PropertyInfo();
			param.setName("AppName");
			param.setValue("EVTEVIK-2015");
			param.setType(String.class);
			request.addProperty(param);
			param = new PropertyInfo();
			param.setName("IMEI");
			param.setValue(Home.imei);
			param.setType(String.class);
			request.addProperty(param);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
			// Makes ksoap2 encode the request the way .NET SOAP services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidWebService = new HttpTransportSE(serviceUrl);
			// Transport and XML errors are only printed, and execution goes on to read whatever
			// the envelope holds.
			try {
				androidWebService.call(soapAction, envelope);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			SoapPrimitive response = null;
			try {
				// The reply is expected as a single primitive value holding the JSON text; a SOAP
				// fault leaves response null.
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
				// An empty or non-JSON reply makes the constructor throw and leaves questionArray
				// null; the initial empty responseText, for example, ends in the connection error
				// below.
				questionArray = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The request failed or its answer could not be read
			if (questionArray == null) {
				showConnectionError(true);
				return;
			}

			for (int i = 0; i < questionArray.length(); i++) {
				try {
					currentItem = questionArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					FaqItem data = new FaqItem();
					data.setQuestionId(currentItem.getString("QuestionID").toString());
					String question = currentItem.getString("QuestionOriginal").toString();
					// For a JSON null, org.json's getString returns the text "null", so such a
					// question is shown as the placeholder "Q." instead.
					if (question.equalsIgnoreCase("null")) {
						data.setQuestion("Q.");
					} else {
						data.setQuestion("" + question);
					}
					responseData.add(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// An empty array still reaches here and installs an adapter with no rows.
			QaAdapter adapter = new QaAdapter(activity, responseData);
			questionList.setAdapter(adapter);
		}
	}

}
