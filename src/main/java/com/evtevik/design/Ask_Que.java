/*
 * Lets a registered user type a question and send it to a SOAP web service after three gates: a
 * connectivity check, a minimum length and a confirmation dialog. onCreate reads the service
 * namespace, URL and method name from string resources and loads the stored registrations. If none
 * exist, a dialog offers to open Registration and close this screen. The Ask button copies the
 * field text into questionText. SubmitQuestionTask then builds the request on a background thread
 * from that text and the first stored registration. Success shows a toast, clears the field and
 * finishes the activity; a transport failure keeps the screen open.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.evtevik.R;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.callback.ClickCallback;
import com.evtevik.database.RegistrationDbHelper;
import com.evtevik.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Ask_Que extends BaseActivity {

    Activity activity;
    InputMethodManager inputMethod;
    EditText questionField;
    Button askButton;
    /**
     * Registrations loaded from the local database; only the first entry supplies the sender
     * details sent with a question.
     */
    ArrayList<com.evtevik.model.Registration> users;
    RegistrationDbHelper userStore;
    String namespace;
    String url;
    String soapAction;
    String methodName;
    /**
     * Written by the click handler on the main thread before the task starts and read later by
     * doInBackground, so the text sent is the one the user confirmed in the dialog.
     */
    String questionText = "";
    /**
     * Stays the empty string; doInBackground returns it as the non-null value that onPostExecute
     * treats as success.
     */
    private String answer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askq);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_AskQA);
        enableHomeUp();
        namespace = getResources().getString(R.string.NAMESPACE);
        url = getResources().getString(R.string.URL);
        // SOAPAction value, formed by appending the method name to the namespace, so namespace
        // "N/" and method "M" give "N/M".
        soapAction = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_Question_Insert);
        methodName = getResources().getString(R.string.METHOD_Question_Insert);
        setTitle("  Ask Question");
        activity = this;
        userStore = new RegistrationDbHelper(this);
        users = new ArrayList<>();
        users = userStore.getRegistrations();
        new ShareHelper().share(this, "Ask Question", "");
        // Without a registration the dialog offers to open Registration, but the rest of onCreate
        // still runs, so the button is wired either way.
        if (users.size() == 0) {
            showAlertDialog("Message", "For Q&A Registration is compulsory", "OK", null, new ClickCallback() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(Ask_Que.this, Registration.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onNegative() {

                }
            });
        }
        questionField = findViewById(R.id.askq_ed_que);
        askButton = findViewById(R.id.askq_btn_ask);
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (AppUtils.isOnline(activity)) {
                    // Length is tested on the trimmed text: "  ab " trims to "ab" (length 2) and
                    // is rejected, while "abc" passes. The untrimmed text is what gets stored and
                    // sent.
                    if (questionField.getText().toString().trim().length() > 2) {
                        questionText = questionField.getText().toString();
                        showAlertDialog("Message", "Are you sure to ask this question?", "Yes", "No", new ClickCallback() {
                            @Override
                            public void onPositive() {
                                // A new task is created on each confirmation, so pressing Ask
                                // again sends whatever text the field then holds.
                                new SubmitQuestionTask().execute();
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                    } else {
                        showAlertDialog("Message", "Ask Proper Question.", "OK", null, null);
                    }
                } else {
                    showConnectionError(true);
                }
            }
        });
    }

    /**
     * Sends the question in one SOAP call; the String result is null on a network or XML parse
     * failure and non-null otherwise.
     */
    private class SubmitQuestionTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Loading...");
        }

        @Override
        protected String doInBackground(String... params) {
            // Seven string properties are added in a fixed order: the question, then the first
            // registration's name, mobile number, email and IMEI, then a fixed app name and the
            // platform.
            SoapObject request = new SoapObject(namespace, methodName);

            PropertyInfo Property = new PropertyInfo();
            Property.setName("QuestionOriginal");
            Property.setValue(questionText);
            Property.setType(String.class);
            request.addProperty(Property);

            Property = new PropertyInfo();
            Property.setName("AskedByName");
            Property.setValue(users.get(0).getName().toString());
            Property.setType(String.class);
            request.addProperty(Property);

            Property = new PropertyInfo();
            Property.setName("AskedByMobileNo");
            Property.setValue(users.get(0).getMobileNo().toString());
            Property.setType(String.class);
            request.addProperty(Property);

            Property = new PropertyInfo();
            Property.setName("AskedByEmail");
            Property.setValue(users.get(0).getEmail().toString());
            Property.setType(String.class);
            request.addProperty(Property);

            Property = new PropertyInfo();
            Property.setName("AskedByIMEI");
            Property.setValue(users.get(0).getImei().toString());
            Property.setType(String.class);
            request.addProperty(Property);

            Property = new PropertyInfo();
            Property.setName("AppName");
            Property.setValue("EVTEVIK-2015");
            Property.setType(String.class);
            request.addProperty(Property);

            Property = new PropertyInfo();
            Property.setName("Platform");
            Property.setValue("Android");
            Property.setType(String.class);
            request.addProperty(Property);

            // Builds a SOAP 1.1 envelope; dotNet = true makes ksoap2 encode the request in the
            // style that .NET-based services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
            // A network or XML error returns null: the question was not sent.
            try {
                // Blocks until the response arrives. The response in the envelope is not read, so
                // any call that completes without an exception counts as success.
                androidHttpTransport.call(soapAction, envelope);
            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            } catch (XmlPullParserException e1) {
                e1.printStackTrace();
                return null;
            }
            return answer;
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress dialog is dismissed before either branch, so it does not stay on screen
            // after the task ends.
            dismissProgress();
            // The question stays in the field, so Ask can be pressed again.
            if (result == null) {
                showConnectionError(false);
                return;
            }
            // On success the field is cleared and the activity closes, returning to the previous
            // screen.
            showToast("Thank You..");
            questionField.setText("");
            finish();
        }
    }
}
