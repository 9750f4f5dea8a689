/*
 * Collects the user's name, clinic code, mobile number, email and city, checks them, and registers
 * the device with the server. onCreate reads the device IMEI through AppUtils and the SOAP
 * settings for the user-insert method, then binds the form. The Register button validates the
 * fields in order. Only when all of them pass and the device is online does it prefix the code to
 * the mobile number and start RegistrationSubmitTask. The task sends seven string parameters; when
 * the call completes, onPostExecute stores the registration locally, creates a marker file and
 * closes the screen, while Skip closes it without sending or saving.
 */
package com.evtevik.design;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtevik.R;
import com.evtevik.database.RegistrationDbHelper;
import com.evtevik.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Registration extends BaseActivity {

    Activity activity;
    Button registerButton, skipButton;
    EditText nameField, codeField, mobileField, emailField, cityField;
    /**
     * These are filled from the form on each Register click and read by the task on its background
     * thread and again in onPostExecute.
     */
    String imei, clinicCode, userName, mobileNumber, email, city;
    String serviceUrl = "";
    String namespace = "";
    String soapAction = "";
    String methodName = "";
    /**
     * Stays at its initial value in this class; doInBackground returns it to signal a completed
     * call, as opposed to null for a failed one.
     */
    private String responseText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Read once when the screen is created and sent as the IMEI parameter.
        imei = AppUtils.getImei(this);
        serviceUrl = this.getResources().getString(R.string.URL);
        namespace = this.getResources().getString(R.string.NAMESPACE);
        soapAction = this.getResources().getString(R.string.NAMESPACE)
                + this.getResources().getString(R.string.METHOD_NAME_SEC_USER_Insert);
        methodName = this.getResources().getString(R.string.METHOD_NAME_SEC_USER_Insert);
        setTitle("Registration");
        setContentView(R.layout.activity_registration);

        registerButton = findViewById(R.id.registration_btn_register);
        skipButton = findViewById(R.id.registration_btn_skip);
        nameField = findViewById(R.id.registration_ed_name);
        codeField = findViewById(R.id.registration_ed_code);
        mobileField = findViewById(R.id.registration_ed_mob);
        emailField = findViewById(R.id.registration_ed_email);
        cityField = findViewById(R.id.registration_ed_city);

        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                userName = nameField.getText().toString();
                mobileNumber = mobileField.getText().toString();
                email = emailField.getText().toString();
                city = cityField.getText().toString();
                clinicCode = codeField.getText().toString();

                Pattern pattern;
                Matcher matcher;
                final String EMAIL_PATTERN = "^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_.-])+\\.([a-zA-Z])+([a-zA-Z])+";
                pattern = Pattern.compile(EMAIL_PATTERN);
                matcher = pattern.matcher(email);

                // The checks run in this order and stop at the first failure, so each click marks
                // only one field; a two-letter name, for example, is reported even when the email
                // is also invalid.
                if (userName.length() < 3) {
                    nameField.setError("Enter Proper Name");
                } else if (clinicCode.length() < 2) {
                    codeField.setError("Enter Proper Code");
                } else if (mobileNumber.length() != 10) {
                    mobileField.setError("Enter 10 digit Mobile Number");
                } else if (!matcher.matches()) {
                    emailField.setError("Enter Proper Email");
                } else if (city.length() < 3) {
                    cityField.setError("Enter Proper City Name");
                } else if (com.evtevik.util.AppUtils.isOnline(activity)) {
                    // The code is joined in front of the number: code "91" and mobile "9876543210"
                    // are sent and saved as "919876543210".
                    mobileNumber = clinicCode + mobileNumber;
                    new RegistrationSubmitTask().execute();
                } else {
                    showConnectionError(true);
                }
            }
        });

        // Closes the screen without sending or saving anything.
        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    private class RegistrationSubmitTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Sending...");
        }

        @Override
        protected String doInBackground(String... params) {
            // Seven string properties follow: the form values, the IMEI, the fixed AppName label
            // and an empty Remarks.
            SoapObject request = new SoapObject(namespace, methodName);
            PropertyInfo param = new PropertyInfo();
            param.setName("IMEI");
            param.setValue(imei);
            param.setType(String.class);
            request.addProperty(param);
            param = new PropertyInfo();
            param.setName("Name");
            param.setValue(userName);
            param.setType(String.class);
            request.addProperty(param);
            param = new PropertyInfo();
            param.setName("MobileNo");
            param.setValue(mobileNumber);
            param.setType(String.class);
            request.addProperty(param);
            param = new PropertyInfo();
            param.setName("Email");
            param.setValue(email);
            param.setType(String.class);
            request.addProperty(param);
            param = new PropertyInfo();
            param.setName("City");
            param.setValue(city);
            param.setType(String.class);
            request.addProperty(param);
            param = new PropertyInfo();
            param.setName("AppName");
            param.setValue("EVTEVIK-2015");
            param.setType(String.class);
            request.addProperty(param);
            param = new PropertyInfo();
            param.setName("Remarks");
            param.setValue("");
            param.setType(String.class);
            request.addProperty(param);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            // Makes ksoap2 encode the request the way .NET SOAP services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidWebService = new HttpTransportSE(serviceUrl);
            try {
                // A failed call returns null, and onPostExecute then saves nothing.
                androidWebService.call(soapAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }
            // The envelope's reply is not read.
            return responseText;
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            // The form stays filled in, so Register can be pressed again.
            if (result == null) {
                showConnectionError(false);
                return;
            }
            // Reached only when the call finished without an exception; the server's reply is not
            // checked before saving.
            RegistrationDbHelper helper = new RegistrationDbHelper(activity);
            Date currentDate = new Date();
            // The time is stored as the text of Date.toString, not as a number.
            String currentDateTime = currentDate.toString();
            // The mobile number saved here already carries the clinic code prefix.
            helper.saveRegistration(imei, userName, mobileNumber, email, city, currentDateTime);
            showToast("Thank You..");

            // Leave a marker file in external storage
            String root = Environment.getExternalStorageDirectory().getPath();
            // Creates an empty file with this fixed name in the Android folder of external
            // storage; createNewFile does nothing if the file exists, and a failure is only
            // printed.
            File myDir = new File(root + "/Android/", "GNACPC");
            try {
                myDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            // Closes the screen after saving, whether or not the marker file was created.
            finish();
        }

    }
}
