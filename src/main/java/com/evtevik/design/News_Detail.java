/*
 * Shows one news item chosen by the screen that launched it. onCreate reads the numeric id from
 * the launching Intent's "id" extra, looks up the text views and starts NewsDetailLoader only when
 * online. The loader calls the news-by-key SOAP method with that id as NewsID on a background
 * thread. onPostExecute parses the reply as a JSON array and fills the title and text views from
 * its first element. doInBackground reads the SOAP settings and newsId set in onCreate, so they
 * must be assigned before execute().
 */
package com.evtevik.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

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

@SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
public class News_Detail extends BaseActivity {
    // titleView and detailView receive the item's NewsTitle and NewsText once the loader finishes.
    TextView screenTitleView, titleView, detailView;
    // Being static, this field is shared by every instance and holds the last one created.
    static Activity activity;
    JSONObject newsItem = null;
    String namespace = "", serviceUrl = "", soapAction = "", methodName = "";
    String responseText = "";
    // Stays 0 until onCreate reads the extra.
    int newsId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        loadAdBanner(R.string.aEvtevik_Banner_NewsDetail);
        setTitle("News Detail");
        enableHomeUp();
        namespace = this.getResources().getString(R.string.NAMESPACE);
        serviceUrl = this.getResources().getString(R.string.URL);
        // soapAction joins the namespace and method name and is passed as the SOAP action of the
        // call.
        soapAction = this.getResources().getString(R.string.NAMESPACE)
                + this.getResources().getString(R.string.METHOD_NAME_NEWS_BYPK);
        methodName = this.getResources().getString(R.string.METHOD_NAME_NEWS_BYPK);
        activity = News_Detail.this;
        new ShareHelper().share(this, "News Detail", "");
        // Installs a default uncaught-exception handler for every thread in the process, built
        // from this activity and the Disclaimer class.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Disclaimer.class));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = activity.getIntent();
        // A missing extra yields 0, and that value is still sent to the server.
        newsId = intent.getIntExtra("id", 0);

        screenTitleView = findViewById(R.id.newsdetail_tv_screentitle);
        titleView = findViewById(R.id.newsdetail_tv_title);
        detailView = findViewById(R.id.newsdetail_tv_detail);

        if (AppUtils.isOnline(activity)) {
            new NewsDetailLoader().execute();
        } else {
            this.showConnectionError(true);
        }
    }

    private class NewsDetailLoader extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Loading...");
        }

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo param = new PropertyInfo();
            param.setName("NewsID");
            // The int id is sent under the name NewsID, with its type declared as String.
            param.setValue(newsId);
            param.setType(String.class);
            request.addProperty(param);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // Makes ksoap2 encode the request the way .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidWebService = new HttpTransportSE(serviceUrl);
            // Transport and XML errors are only printed, and the code still goes on to read the
            // envelope.
            try {
                androidWebService.call(soapAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive response = null;
            try {
                // A SOAP fault leaves response null, so the returned text stays as it was.
                response = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            }

            if (response != null) {
                responseText = response.toString();
            }

            // When no reply was read this is the empty string, which onPostExecute treats as a
            // failure because it does not parse as a JSON array.
            return responseText;
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            JSONArray newsArray = null;
            try {
                // Any parse failure, including an empty string, leaves newsArray null.
                newsArray = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request failed or its answer could not be read
            if (newsArray == null) {
                showConnectionError(true);
                return;
            }
            // No news item has this id
            if (newsArray.length() == 0) {
                return;
            }

            try {
                // Only the first element is shown; any further elements are ignored.
                newsItem = newsArray.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // A missing key throws JSONException, which is only printed; if only NewsText is
                // missing, the title has already been set while the detail keeps its earlier text.
                titleView.setText(newsItem.getString("NewsTitle").toString());
                detailView.setText(newsItem.getString("NewsText").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
