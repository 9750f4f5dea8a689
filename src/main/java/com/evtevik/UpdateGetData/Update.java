/*
 * Work runs in ReloadTask: onPreExecute shows progress on the UI thread, and doInBackground makes
 * one SOAP call whose reply is a JSON array of rows, each with a Query string. It passes those
 * strings, in order, to DataReloadDbHelper, then writes Disclaimer.databaseVersion through
 * AppVersionDbHelper. onPostExecute dismisses progress, shows a toast only on failure and moves to
 * Home either way. The version comes from the static Disclaimer field at that moment, so that
 * field must hold the server's version before this screen starts.
 */
package com.evtevik.UpdateGetData;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.evtevik.R;
import com.evtevik.database.AppVersionDbHelper;
import com.evtevik.database.DataReloadDbHelper;
import com.evtevik.design.BaseActivity;
import com.evtevik.design.Disclaimer;
import com.evtevik.design.Home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Opened by Disclaimer when the server's database version is ahead of the local one. Fetches the
 * server's statements for the master tables, reloads them, saves the new version and opens Home.
 * A failed fetch leaves the tables and the version as they were.
 */
public class Update extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Updating Data");
        new ReloadTask().execute();
    }

    public class ReloadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            showProgress("Updating data...");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String namespace = getString(R.string.NAMESPACE);
            String methodName = getString(R.string.METHOD_NAME_DATA);
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo appNameProperty = new PropertyInfo();
            appNameProperty.setName("AppName");
            appNameProperty.setValue("EVTEVIK-2015");
            appNameProperty.setType(String.class);
            // The request carries a single AppName parameter whose value is fixed here.
            request.addProperty(appNameProperty);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // dotNet makes ksoap2 shape the envelope the way a .NET web service expects it.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            try {
                // The SOAP action is the namespace and the method name joined directly, with
                // nothing inserted between them.
                new HttpTransportSE(getString(R.string.URL)).call(namespace + methodName, envelope);
                // The reply is read as one primitive holding JSON text. A non-primitive reply
                // fails the cast and, like any network or parse error, lands in the catch.
                JSONArray rows = new JSONArray(((SoapPrimitive) envelope.getResponse()).toString());
                ArrayList<String> queries = new ArrayList<String>();
                for (int i = 0; i < rows.length(); i++) {
                    // getString throws when a row has no Query key, so one bad row stops the whole
                    // reload before reloadData is called.
                    queries.add(rows.getJSONObject(i).getString("Query"));
                }
                new DataReloadDbHelper(Update.this).reloadData(queries);
                // Written only after reloadData returns normally, so an exception from the reload
                // also leaves the stored version unchanged.
                new AppVersionDbHelper(Update.this).saveAppVersion(Disclaimer.databaseVersion);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean reloaded) {
            dismissProgress();
            if (!reloaded) {
                showToast("Data could not be updated");
            }
            // Home opens on success and on failure alike. finish removes this screen so Back does
            // not return to it.
            startActivity(new Intent(Update.this, Home.class));
            finish();
        }
    }
}
