/*
 * Predicts a merit number from the merit marks entered, using MeritDbHelper lookups, and links to
 * the cutoff search with the number shown. onMeritButtonClick accepts marks from 70 to 300. Marks
 * of 296 to 300 give merit 1; for other marks it tries an exact lookup first and then the nearest
 * record. The prediction is kept in the static predictedMerit, which LastYearCutoff's reset also
 * writes. Each click also reports the marks and the shown merit through ShareHelper, including
 * clicks with invalid input.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.MeritDbHelper;
import com.evtevik.model.Merit;
import com.google.android.material.textfield.TextInputEditText;

public class MeritPredictor extends BaseActivity {

    TextInputEditText marksInput;
    TextView messageView;
    TextView meritLabel;
    TextView meritValue;
    TextView detailsView;
    TextView cutoffLink;
    InputMethodManager  inputMethodManager;

    LinearLayout mainLayout;
    LinearLayout resultLayout;
    LinearLayout disclaimerLayout;
    Button meritButton;
    /**
     * Static, so its value is shared with other screens; LastYearCutoff sets it back to 1 on
     * reset.
     */
    public static long predictedMerit = 1;
    /**
     * Kept between clicks: on empty input it still holds the previous marks, which then appear in
     * the share text.
     */
    int marks=0;
    MeritDbHelper meritDb;
    String result;
    Activity activity;

    /**
     * Touching the main layout hides the keyboard. Returning false leaves the touch event
     * unconsumed.
     */
    private boolean onMainTouch(View view, MotionEvent event) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    /**
     * The keyboard's Done key runs the same path as the merit button.
     */
    private boolean onMarksEditorAction(TextView view, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            meritButton.performClick();
        }
        return false;
    }


    /**
     * For example, 298 marks shows "1". 150 marks shows getMeritByMarks(150) when that record has
     * a merit number above 0, and otherwise the merit of getNearestMerit(150).
     */
    private void onMeritButtonClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if(marksInput.getText().length() > 0){
            marks = Integer.parseInt(""+marksInput.getText());
            if(marks>69 && marks <301) {

                if (marks > 295 && marks < 301) {
                    resultLayout.setVisibility(View.VISIBLE);
                    disclaimerLayout.setVisibility(View.VISIBLE);
                    Log.d("" + marks, "Morgan");
                    meritLabel.setText("Your Merit number may be");
                    meritValue.setText("1");
                    result = " for <b>" + marks + "</b> Merit Marks ";
                    detailsView.setText(Html.fromHtml(result));
                    predictedMerit = 1;
                } else {
                    Merit mtemp = meritDb.getMeritByMarks(marks);
                    if (mtemp.getMeritNumber() > 0) {
                        resultLayout.setVisibility(View.VISIBLE);
                        disclaimerLayout.setVisibility(View.VISIBLE);
                        meritLabel.setText("Your Merit number would be");
                        meritValue.setText("" + mtemp.getMeritNumber());
                        // Shows the marks from the database record in bold through Html.fromHtml.
                        result = " for <b>" + mtemp.getPcmMarks() + "</b> Merit Marks ";
                        detailsView.setText(Html.fromHtml(result));
                        predictedMerit = mtemp.getMeritNumber();
                    } else {
                        Merit nTemp = meritDb.getNearestMerit(marks);
                        resultLayout.setVisibility(View.VISIBLE);
                        disclaimerLayout.setVisibility(View.VISIBLE);
                        meritLabel.setText("Merit number for " + marks + " Marks is not available but, your merit number may be");
                        meritValue.setText("" + nTemp.getMeritNumber());
                        // The nearest-record text is set as plain text, not HTML.
                        result = " for " + nTemp.getPcmMarks() + " Merit Marks";
                        detailsView.setText(result);
                        predictedMerit = nTemp.getMeritNumber();
                    }
                }
            }else {
                resultLayout.setVisibility(View.GONE);
                disclaimerLayout.setVisibility(View.GONE);
                marksInput.setError("Merit marks must be between 70 to 300");
            }
        }
        else{
            resultLayout.setVisibility(View.GONE);
            disclaimerLayout.setVisibility(View.GONE);
            marksInput.setError("Enter Merit Marks");
        }
        // Built on every path, for example "$BM=150$MN=2500". After an invalid input, MN is
        // whatever meritValue last showed.
        String shareText = "$BM="+marks+"$MN="+meritValue.getText().toString().trim();
        new ShareHelper().share(activity,"Predictor",shareText);
    }

    private void onCutoffLinkClick(View view) {
        // Sends the shown merit text as the "Merit" extra; LastYearCutoff puts it straight into
        // its merit box.
        Intent n=new Intent(this, LastYearCutoff.class).putExtra("Merit", meritValue.getText().toString());
        startActivity(n);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meritpredictor);
        loadAdBanner(R.string.aEvtevik_Banner_MeritPredictor);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Merit Number Predictor");
        getSupportActionBar().setSubtitle("Diploma Engineering");
        enableHomeUp();


        activity = MeritPredictor.this;
        meritDb = new MeritDbHelper(activity);
        messageView = findViewById(R.id.meritpredictor_tv_msg1);
        marksInput = findViewById(R.id.meritpredictor_ed_boardmarks);
        meritButton = findViewById(R.id.meritpredictor_btn_merit);
        meritLabel = findViewById(R.id.meritpredictor_tv_result1);
        meritValue = findViewById(R.id.meritpredictor_tv_result2);
        detailsView = findViewById(R.id.meritpredictor_tv_result3);
        cutoffLink = findViewById(R.id.meritpredictor_tv_click2);
        mainLayout = findViewById(R.id.meritpredictor_ll_main);
        resultLayout = findViewById(R.id.jacpc_ll_result);
        disclaimerLayout = findViewById(R.id.disclaimer_ll_clickbutton);
        cutoffLink.setText("Click to know College & Branch Cutoff");
        mainLayout.setOnTouchListener((v, e) ->
                onMainTouch(v, e));

        marksInput.setOnEditorActionListener((v, id, event) ->
                onMarksEditorAction(v, id, event));

        // Must be set before any touch, key or click event arrives, because all three handlers use
        // it.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        meritButton.setOnClickListener(v -> onMeritButtonClick(v));
        cutoffLink.setOnClickListener(v -> onCutoffLinkClick(v));
    }
}
