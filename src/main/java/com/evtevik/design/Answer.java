/*
 * Shows one question and its answer, fetched from a SOAP web service, and lets the user mark the
 * answer useful. onCreate reads the endpoint names from string resources and the question id from
 * the QID extra, then starts LoadAnswerTask. That task calls the select method in the background;
 * on the UI thread it parses the JSON array reply and renders the question and answer as HTML in
 * two WebViews. The Useful button starts UsefulCountTask, which calls the update method with the
 * same id and closes the screen after a successful call. Both tasks start only after a
 * connectivity check.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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

public class Answer extends BaseActivity
{
    /**
     * Raw text of the select call's reply. It starts empty and is only replaced by a non-null
     * response, so it is never null.
     */
    private String responseText = "";

    TextView questionView;
    TextView answerView;
    int questionId;
    WebView answerWeb;
    WebView questionWeb;
    Button usefulButton;
    Activity activity;

    /**
     * Filled in onCreate; each action is the namespace text followed by the method name, as the
     * SOAP call expects.
     */
    String namespace = "";
    String url = "";
    String selectAction = "";
    String selectMethod = "";
    String updateAction = "";
    String updateMethod = "";
    /**
     * The last answer object read from the reply.
     */
    JSONObject currentAnswer = null;

    /**
     * Back only finishes the activity and skips the superclass handler.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_Answer);
        enableHomeUp();
        this.namespace = getResources().getString(R.string.NAMESPACE).toString();
        this.url = getResources().getString(R.string.URL);
        this.selectAction =
                getResources().getString(R.string.NAMESPACE).toString() + getResources()
                        .getString(R.string.METHOD_Question_SelectPK).toString();
        this.selectMethod =
                getResources().getString(R.string.METHOD_Question_SelectPK).toString();
        this.updateAction =
                getResources().getString(R.string.NAMESPACE).toString() + getResources()
                        .getString(R.string.METHOD_Question_Update_UsefulCount).toString();
        this.updateMethod =
                getResources().getString(R.string.METHOD_Question_Update_UsefulCount).toString();
        setTitle("  Answer");
        this.activity = this;
        String qid = getIntent().getStringExtra("QID");
        // The caller must pass QID as a numeric string; parseInt throws otherwise, including when
        // the extra is absent.
        this.questionId = Integer.parseInt(qid);
        new ShareHelper().share(this, "Answer", qid);
        this.questionView = findViewById(R.id.ans_tv_que);
        this.answerView = findViewById(R.id.ans_tv_ans);
        this.answerWeb =  findViewById(R.id.ans_web_ans);
        this.questionWeb =  findViewById(R.id.ans_web_que);
        this.usefulButton =  findViewById(R.id.answer_btn_userfulcount);
        this.usefulButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The update is sent only when isNetworkAvailable reports a connection.
                if (Answer.this.isNetworkAvailable()) {
                    new UsefulCountTask().execute(new String[0]);
                } else {
                    Answer.this.showConnectionError(true);
                }
            }
        });
        if (AppUtils.isOnline(this.activity)) {
            new LoadAnswerTask().execute(new String[0]);
        } else {
            showConnectionError(true);
        }
    }

    private class LoadAnswerTask extends AsyncTask<String, Void, String> {
        private LoadAnswerTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Answer.this.showProgress("Loading...");
        }

        protected String doInBackground(String... strings) {
            // Sends QuestionID as an Integer property in a SOAP 1.1 envelope with dotNet set, the
            // ksoap2 mode for .NET services.
            SoapObject request = new SoapObject(Answer.this.namespace, Answer.this.selectMethod);
            PropertyInfo pi = new PropertyInfo();
            pi.setName("QuestionID");
            pi.setValue(Answer.this.questionId);
            pi.setType(Integer.class);
            request.addProperty(pi);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transportSE = new HttpTransportSE(Answer.this.url);
            // Transport errors are only logged, so control still reaches getResponse.
            try {
                transportSE.call(Answer.this.selectAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            try {
                // Reads the reply as one primitive string holding JSON. If that fails,
                // responseText keeps its earlier value.
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                if (response != null) {
                    Answer.this.responseText = response.toString();
                }
            } catch (SoapFault e) {
                e.printStackTrace();
            }
            return Answer.this.responseText;
        }

        @Override
        protected void onPostExecute(String result) {
            JSONArray jsonarray = null;
            Answer.this.dismissProgress();
            // An unparsable result, such as the empty initial text, leaves jsonarray null.
            try {
                jsonarray = new JSONArray(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The request failed or its answer could not be read
            if (jsonarray == null) {
                Answer.this.showConnectionError(true);
                return;
            }
            // Each element replaces currentAnswer and reloads both WebViews, so with several
            // elements the last one stays on screen.
            for (int j = 0; j < jsonarray.length(); j++) {
                try {
                    Answer.this.currentAnswer = jsonarray.getJSONObject(j);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    String question =  Answer.this.currentAnswer.getString("QuestionModified");
                    String ans = Answer.this.currentAnswer.getString("Answer").toString();
                    // The text "null", which getString gives for a JSON null, shows only the bare
                    // prefix.
                    if (question.equalsIgnoreCase("null")) {
                        Answer.this.questionWeb.loadData("Q.", "text/html", "utf-8");
                        Answer.this.loadHtml(Answer.this.questionWeb, "Q.");
                    } else {
                        // Wraps the text in a justified paragraph with a bold prefix, so "Why?"
                        // becomes <p align="justify"><strong>Q. </strong>Why?</p>.
                        question = "<p align=\"justify\"><strong>Q. </strong>" + question + "</p>";
                        Answer.this.loadHtml(Answer.this.questionWeb, question);
                    }
                    if (ans.equalsIgnoreCase("null")) {
                        Answer.this.loadHtml(Answer.this.answerWeb, "A.");
                    } else {
                        ans = "<p align=\"justify\"><strong>A. </strong>" + ans + "</p>";
                        Answer.this.loadHtml(Answer.this.answerWeb, ans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the useful-count update for questionId; the reply is not read.
     */
    private class UsefulCountTask extends AsyncTask<String, Void, String> {
        private UsefulCountTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... strings) {
            SoapObject request = new SoapObject(Answer.this.namespace, Answer.this.updateMethod);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("QuestionID");
            propertyInfo.setValue(Answer.this.questionId);
            propertyInfo.setType(Integer.class);
            request.addProperty(propertyInfo);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transportSE = new HttpTransportSE(Answer.this.url);
            try {
                transportSE.call(Answer.this.updateAction, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                // Null marks a failed call.
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }
            // responseText is never null, so any call that did not throw counts as success.
            return Answer.this.responseText;
        }

        /**
         * A null result means the update was not sent: the screen stays, so Useful can be tapped
         * again.
         */
        protected void onPostExecute(String result) {
            if (result == null) {
                Answer.this.showConnectionError(false);
                return;
            }
            // On success the user is thanked and the screen closes.
            Answer.this.showToast("Thank You..");
            Answer.this.finish();
        }
    }
}
