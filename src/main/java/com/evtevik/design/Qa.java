/*
 * A menu screen for the question-and-answer section, showing five phone numbers and four buttons
 * that open the other Q&A screens. onCreate binds all views and applies an icon font, loaded from
 * the MaterialFont.ttf asset, to the five icon TextViews. It then attaches a click handler to each
 * number view and each button. A tap on a number passes the text currently shown in that view to
 * AppUtils.dial, so the numbers come from the layout rather than from this class. The buttons
 * start Ask_Que, My_Qa, Recent_QA and FAQ with plain intents that carry no extras.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.analytics.ShareHelper;

public class Qa extends BaseActivity {

	/**
	 * Each icon/value pair forms one row; the icon views only receive the typeface, while the
	 * value views hold the number to dial.
	 */
	TextView phone1IconView, phone1ValueView, phone2IconView, phone2ValueView, phone3IconView, phone3ValueView,
			phone4IconView, phone4ValueView, phone5IconView, phone5ValueView;
	Button askQuestionButton, myQuestionsButton, recentQuestionsButton, faqButton;
	/**
	 * Loaded from the app's assets in onCreate and shared by all five icon views.
	 */
	Typeface iconTypeface;
	Activity activity;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		loadAdBanner(R.string.aEvtevik_Banner_QAMain);
		setTitle("  Question & Answer");
		activity = Qa.this;
		enableHomeUp();
		new ShareHelper().share(this, "QA", "");

		askQuestionButton = findViewById(R.id.qa_btn_askq);
		myQuestionsButton = findViewById(R.id.qa_btn_myq);
		recentQuestionsButton = findViewById(R.id.qa_btn_recent);
		faqButton = findViewById(R.id.qa_btn_faq);

		phone1IconView = findViewById(R.id.qa_tv_phone1_icon);
		phone1ValueView = findViewById(R.id.qa_tv_phone1_value);
		phone2IconView = findViewById(R.id.qa_tv_phone2_icon);
		phone2ValueView = findViewById(R.id.qa_tv_phone2_value);
		phone3IconView = findViewById(R.id.qa_tv_phone3_icon);
		phone3ValueView = findViewById(R.id.qa_tv_phone3_value);
		phone4IconView = findViewById(R.id.qa_tv_phone4_icon);
		phone4ValueView = findViewById(R.id.qa_tv_phone4_value);

		phone5IconView = findViewById(R.id.qa_tv_phone5_icon);
		phone5ValueView = findViewById(R.id.qa_tv_phone5_value);

		// The icon views must be bound above before this font can be applied to them.
		iconTypeface = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");

		phone1IconView.setTypeface(iconTypeface);
		phone2IconView.setTypeface(iconTypeface);
		phone3IconView.setTypeface(iconTypeface);
		phone4IconView.setTypeface(iconTypeface);
		phone5IconView.setTypeface(iconTypeface);

		// Each number view dials its own row; the five handlers differ only in which view they
		// read.
		phone1ValueView.setOnClickListener(view -> dialPhone1(view));

		phone2ValueView.setOnClickListener(view -> dialPhone2(view));

		phone3ValueView.setOnClickListener(view -> dialPhone3(view));

		phone4ValueView.setOnClickListener(view -> dialPhone4(view));

		phone5ValueView.setOnClickListener(view -> dialPhone5(view));

		askQuestionButton.setOnClickListener(view -> openAskQuestion(view));

		myQuestionsButton.setOnClickListener(view -> openMyQuestions(view));

		recentQuestionsButton.setOnClickListener(view -> openRecentQuestions(view));

		faqButton.setOnClickListener(view -> openFaq(view));
	}

	/**
	 * The number is read at click time, so whatever text the view shows then is what gets dialed.
	 */
	private void dialPhone1(View view) {
		String phone = phone1ValueView.getText().toString();
		com.evtevik.util.AppUtils.dial(this, phone);
	}

	private void dialPhone2(View view) {
		String phone = phone2ValueView.getText().toString();
		com.evtevik.util.AppUtils.dial(this, phone);
	}

	private void dialPhone3(View view) {
		String phone = phone3ValueView.getText().toString();
		com.evtevik.util.AppUtils.dial(this, phone);
	}

	private void dialPhone4(View view) {
		String phone = phone4ValueView.getText().toString();
		com.evtevik.util.AppUtils.dial(this, phone);
	}

	private void dialPhone5(View view) {
		String phone = phone5ValueView.getText().toString();
		com.evtevik.util.AppUtils.dial(this, phone);
	}

	/**
	 * Starts the question form with no extras.
	 */
	private void openAskQuestion(View view) {
		Intent intentAskQuestion = new Intent(Qa.this, Ask_Que.class);
		startActivity(intentAskQuestion);
	}

	/**
	 * Opens the list of this device's own questions.
	 */
	private void openMyQuestions(View view) {
		Intent intentMyQuestions = new Intent(Qa.this, My_Qa.class);
		startActivity(intentMyQuestions);
	}

	/**
	 * Opens the list of the most recent questions.
	 */
	private void openRecentQuestions(View view) {
		Intent intentRecentQuestions = new Intent(Qa.this, Recent_QA.class);
		startActivity(intentRecentQuestions);
	}

	/**
	 * Opens the FAQ screen.
	 */
	private void openFaq(View view) {
		Intent intentFaq = new Intent(Qa.this, FAQ.class);
		startActivity(intentFaq);
	}

}
