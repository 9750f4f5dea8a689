/*
 * Shows one university's details and its colleges. onCreate reads the universityid extra, loads
 * that university, finds the views and fills the contact rows through bindDetails. It then
 * attaches their tap actions through setClickListeners and lists the university's colleges. Rows
 * whose value is null or empty are hidden. Tapping a shown row opens a browser, the dialer, an
 * email app or another copy of this screen, and tapping a college opens its detail screen.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtevik.R;
import com.evtevik.adapters.UniversityCollegeAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.CollegeDetailHelper;
import com.evtevik.database.UniversityCollegeHelper;
import com.evtevik.database.UniversityHelper;
import com.evtevik.model.College;
import com.evtevik.model.University;
import com.evtevik.util.AppUtils;

import java.util.ArrayList;

public class University_Detail extends BaseActivity {

    TextView phoneText;
    TextView emailText;
    TextView websiteText;
    TextView universityTypeText;
    TextView collegeCountText;
    ListView collegeList;
    TextView addressIcon;
    TextView phoneIcon;
    TextView websiteIcon;
    TextView emailIcon;
    TextView universityTypeIcon;
    Activity activity;
    UniversityCollegeHelper universityCollegeHelper;
    ArrayList<College> colleges;
    /**
     * These row containers are bound by ButterKnife in onCreate, while the TextViews above are
     * looked up with findViewById.
     */
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llWebSite)
    LinearLayout llWebSite;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.llUniType)
    LinearLayout llUniType;
    UniversityHelper universityHelper;
    CollegeDetailHelper collegeDetailHelper;
    Typeface materialFont;
    Typeface materialIcons;
    /**
     * Loaded once in onCreate; bindDetails and the click handlers both read it, so it must be set
     * before either runs.
     */
    University university;
    TextView universityNameText;
    TextView addressText;

    // Shows each detail that is present and hides the rows of missing ones
    void bindDetails(){
        if(university.getAddress()!=null && university.getAddress().length()!=0) {
            addressText.setText(university.getAddress());
        }else{
            llAddress.setVisibility(View.GONE);
        }

        if(university.getPhone()!=null && university.getPhone().length()!=0)
            phoneText.setText(""+university.getPhone());
        else{
            llPhone.setVisibility(View.GONE);
        }
        if(university.getEmail()!=null && university.getEmail().length()!=0)
            emailText.setText(university.getEmail());
        else{
            llEmail.setVisibility(View.GONE);
        }
        if(university.getWebsite()!=null && university.getWebsite().length()!=0)
            websiteText.setText(university.getWebsite());
        else{
            llWebSite.setVisibility(View.GONE);
        }
        if(university.getUniversityType()!=null && university.getUniversityType().length()!=0)
            universityTypeText.setText(university.getUniversityType());
        else{
            llUniType.setVisibility(View.GONE);
        }
    }

    void setClickListeners(){
        websiteText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               String websiteUrl="http://"+university.getWebsite();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl));
                University_Detail.this.startActivity(intent);
            }
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtils.dial(University_Detail.this, University_Detail.this.phoneText.getText().toString());
            }
        });
        universityTypeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens a new copy of this screen for the same university. The id is put as a long
                // because onCreate reads it with getLongExtra.
                Intent intent = new Intent(University_Detail.this, University_Detail.class);
                intent.putExtra("universityid", (long) university.getUniversityId());
                University_Detail.this.startActivity(intent);

            }
        });
        emailText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                // The mailto: URI addresses the message to the shown email. If no app handles
                // ACTION_SENDTO, startActivity throws ActivityNotFoundException, which is turned
                // into a toast.
                intent.setData(Uri.parse("mailto:" + emailText.getText().toString()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    University_Detail.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    University_Detail.this.showToast("There are no email clients installed.");
                }
            }
        });

    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_university_detail);
        // Must follow setContentView, since ButterKnife looks for the bound row views in the
        // layout just set.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        loadAdBanner(R.string.aEvtevik_Banner_UniversityDetail);
        this.materialFont = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");
        this.materialIcons = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        this.activity = this;
        enableHomeUp();
        this.collegeDetailHelper = new CollegeDetailHelper(this);
        this.universityCollegeHelper = new UniversityCollegeHelper(this);
        this.colleges = new ArrayList<>();
        // A missing universityid extra falls back to 1. The long extra is narrowed to int.
        int universityId = (int) getIntent().getLongExtra("universityid", 1);
        this.universityHelper = new UniversityHelper(this);

        this.university = this.universityHelper.getUniversity(universityId, 1);
        this.universityNameText = findViewById(R.id.universitydetail_tv_universityname);
        this.addressText = findViewById(R.id.universitydetail_tv_address);
        this.phoneText = findViewById(R.id.universitydetail_tv_phone_value);
        this.emailText = findViewById(R.id.universitydetail_tv_email_value);
        this.websiteText = findViewById(R.id.universitydetail_tv_website_value);
        this.universityTypeText = findViewById(R.id.universitydetail_tv_universitytype_value);
        this.collegeCountText = findViewById(R.id.universitydetail_tv_branch);
        this.collegeList = findViewById(R.id.universitydetail_list1);
        this.addressIcon = findViewById(R.id.universitydetail_tv_address_icon);
        this.phoneIcon = findViewById(R.id.universitydetail_tv_phone_icon);
        this.websiteIcon = findViewById(R.id.universitydetail_tv_website_icon);
        this.emailIcon = findViewById(R.id.universitydetail_tv_email_icon);
        this.universityTypeIcon = findViewById(R.id.universitydetail_tv_universitytypeicon);
        // The icon TextViews draw their glyphs from the asset fonts loaded above; only the
        // university type icon uses the second font.
        this.addressIcon.setTypeface(this.materialFont);
        this.phoneIcon.setTypeface(this.materialFont);
        this.websiteIcon.setTypeface(this.materialFont);
        this.emailIcon.setTypeface(this.materialFont);
        this.universityTypeIcon.setTypeface(this.materialIcons);
        // The title gets two leading spaces, and ShareHelper receives it trimmed.
        setTitle("  " + this.university.getShortName());
        new ShareHelper().share(this,"University Detail",getTitle().toString().trim());
        universityNameText.setText("" + university.getUniversityName());
        bindDetails();
        setClickListeners();


        this.colleges = this.universityCollegeHelper.getCollegesByUniversity(this.university.getUniversityId());
        UniversityCollegeAdapter universityCollegeAdapter = new UniversityCollegeAdapter(this, this.colleges);
        // The label shows the adapter's row count; for example, 12 colleges give "College (12)".
        this.collegeCountText.setText("College (" + universityCollegeAdapter.getCount() + ")");
        this.collegeList.setAdapter(universityCollegeAdapter);
        this.collegeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The college id is read from a TextView inside the tapped row and parsed as an
                // int, rather than taken from the position or id arguments.
                int collegeId = Integer.parseInt(((TextView) view.findViewById(R.id.list_university_colleges_collegeid)).getText().toString());
                Intent intent = new Intent(University_Detail.this, College_Detail.class);
                intent.putExtra("CollegeID", collegeId);
                University_Detail.this.startActivity(intent);
            }
        });
    }
}
