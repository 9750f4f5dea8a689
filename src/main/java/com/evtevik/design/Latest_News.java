/*
 * Fetches news items through a SOAP web service and lists them; tapping an item opens its link or
 * a detail screen. onCreate reads the endpoint, namespace and method names from string resources,
 * then loadNews clears the list and, when online, runs NewsLoadTask. That task shows progress and
 * makes the call off the main thread. Its onPostExecute then parses the JSON array into NewsItem
 * objects on the main thread and hands them to showNews, which switches between the list and a
 * no-data view. The response field carries the result from the background call to the parser.
 */
package com.evtevik.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.adapters.NewsAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.model.NewsItem;
import com.evtevik.util.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParserException;

public class Latest_News extends BaseActivity {

    ListView newsList;
    TextView titleView;
    TextView noDataView;
    ArrayList<NewsItem> newsItems;
    Activity activity;
    JSONObject currentItem = null;

    String url = "";
    String NAMESPACE = "";
    String METHOD_NAME = "";
    String SOAP_ACTION = "";
    String METHOD_NAME_ALL = "";
    String SOAP_ACTION_ALL = "";
    /**
     * Written by the background task and passed to onPostExecute; it stays unchanged when the call
     * or the response cast fails.
     */
    String response = "";

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latestnews);
        setTitle("Latest News");
        loadAdBanner(R.string.aEvtevik_Banner_Scholarship);
        enableHomeUp();
        //initialize wsdl variables
        NAMESPACE = getResources().getString(R.string.NAMESPACE);
        url = getResources().getString(R.string.URL);
        METHOD_NAME = getResources().getString(R.string.METHOD_NAME_NEWS);
        // Each SOAP action is the namespace followed by the method name.
        SOAP_ACTION = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_NAME_NEWS);
        METHOD_NAME_ALL = getResources().getString(R.string.METHOD_NAME_NEWS_ALL);
        SOAP_ACTION_ALL = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_NAME_NEWS_ALL);
        activity = Latest_News.this;
        new ShareHelper().share(activity, "News", "");
        newsItems = new ArrayList<NewsItem>();
        // Becomes the default handler for uncaught exceptions on any thread of the process,
        // replacing any earlier default.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Disclaimer.class));

        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        newsList = findViewById(R.id.latestnews_list1);
        titleView = findViewById(R.id.latestnews_tv_title);
        noDataView = findViewById(R.id.tvNoDataAvailable);
        // Runs after the views are found, because the task's result callback needs newsList and
        // noDataView.
        loadNews();


        // A URL longer than two characters that is not the text "null" opens through ACTION_VIEW;
        // if no app can handle it, the error is only logged. Any other item opens News_Detail with
        // its id.
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String newsUrl = "";
                for (int i = 0; i < newsItems.size(); i++) {
                    if (newsItems.get(position).getId() == newsItems.get(i).getId()) {
                        newsUrl = newsItems.get(i).getUrl();
                        break;
                    }
                }


                if (newsUrl.length() > 2 && !newsUrl.equalsIgnoreCase("null")) {
                    Intent myWebLink = new Intent(Intent.ACTION_VIEW, Uri.parse(newsUrl));
                    try {
                        startActivity(myWebLink);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent i = new Intent(Latest_News.this, News_Detail.class);
                    i.putExtra("id", newsItems.get(position).getId());
                    startActivity(i);
                }
            }
        });
    }

    /**
     * The list is cleared first, so a reload does not append duplicates to earlier items.
     */
    void loadNews() {
        newsItems.clear();
        if (AppUtils.isOnline(activity)) {
            new NewsLoadTask().execute();
        } else {
            showConnectionError(true);
        }
    }

    void showNews() {
        // An empty item list shows the no-data view and hides the list.
        NewsAdapter na = new NewsAdapter(activity, newsItems);
        if (na.getCount() > 0) {
            newsList.setAdapter(na);
            noDataView.setVisibility(View.GONE);
            newsList.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            newsList.setVisibility(View.GONE);
        }
    }

    private class NewsLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // The request uses the "all news" method with one string property, ApplicationName.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_ALL);

            PropertyInfo proSource = new PropertyInfo();
            proSource.setName("ApplicationName");
            proSource.setValue("EVTEVIK");
            proSource.setType(String.class);
            request.addProperty(proSource);
            // SOAP 1.1 envelope
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // Turns on ksoap2's .NET compatibility mode for the serialized request.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
            try {
                // Network and XML errors are only logged; getResponse below then fails and falls
                // into its own catch.
                androidHttpTransport.call(SOAP_ACTION_ALL, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            try {
                // Expects the result as a plain SOAP primitive string; a fault or any other type
                // is caught and logged.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                response = result.toString();

            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            dismissProgress();
            // Progress is dismissed first so that it closes on every path. A response that is not
            // a JSON array, as when the request failed, goes to the outer catch, which shows the
            // connection error.
            try {
                JSONArray jArray = new JSONArray(response);
                for (int i = 0; i < jArray.length(); i++) {
                    try {
                        currentItem = jArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // An item that cannot be read, such as one with an UpdatedOn with no
                    // parentheses, is skipped.
                    try {
                        NewsItem aItem = new NewsItem();
                        // UpdatedOn holds the epoch milliseconds inside parentheses
                        String dateStr = currentItem.getString("UpdatedOn");
                        String dateParts[] = dateStr.split("\\(", 0);
                        String millisParts[] = dateParts[1].split("\\)", 0);
                        long millis = Long.parseLong(millisParts[0]);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                        Date date = new Date(millis);
                        String tempdt[] = dateFormat.format(date).split("-");
                        aItem.setMonth(tempdt[1]);
                        aItem.setDay(tempdt[0]);
                        aItem.setYear(tempdt[2]);

                        // A NewsID that is not numeric throws here, and the whole item is skipped.
                        aItem.setId(Integer.parseInt(currentItem.getString("NewsID").toString()));
                        aItem.setUrl(currentItem.getString("NewsURL").toString());
                        aItem.setTitle(currentItem.getString("NewsTitle").toString());
                        newsItems.add(aItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showNews();
            } catch (Exception e) {
                e.printStackTrace();
                showConnectionError(true);
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background call, so the progress dialog appears
            // before any network work starts.
            showProgress("Loading...");
        }
    }
}
