/*
 * Shows one college's details: contact rows, fees, university and a tabbed pager. onCreate binds
 * views through both ButterKnife and findViewById, then loads the college named by the "CollegeID"
 * extra. It then builds the pager and fills the rows. The pager must come after the load, because
 * the number of tabs depends on the college's university ID. Rows whose value is null or empty are
 * hidden, and the phone, email, website and university values act as links once filled.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtevik.R;
import com.evtevik.adapters.TabPagerAdapter;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.CollegeDetailHelper;
import com.evtevik.model.CollegeInfo;
import com.evtevik.tabs.CutoffFragment;
import com.evtevik.tabs.GturesultFragment;
import com.evtevik.tabs.IntakeFragment;
import com.evtevik.util.AppUtils;
import com.evtevik.util.CustomPager;
import com.google.android.material.tabs.TabLayout;

public class College_Detail extends BaseActivity {
    Activity activity;
    /**
     * Static, so it stays set after this activity is gone, and any later College_Detail replaces
     * it. It holds the college ID from the latest launch, defaulting to 1.
     */
    public static int currentCollegeId;
    /**
     * Static two-entry title array set in onCreate; the pager tabs take their labels from the
     * addFragment calls instead.
     */
    public static String[] tabTitles;
    TextView fullNameView;
    TextView addressView;
    TextView phoneView;
    TextView websiteView;
    TextView emailView;
    TextView feesView;
    TextView universityView;
    TextView universityIdView;
    TextView addressIcon;
    TextView phoneIcon;
    TextView websiteIcon;
    TextView emailIcon;
    TextView universityIcon;
    /**
     * Icon font loaded from assets and used by the address, phone, website and email icons; the
     * university icon uses materialIconsFont.
     */
    Typeface materialFont;
    Typeface materialIconsFont;
    /**
     * These row containers are assigned by ButterKnife.bind through College_Detail_ViewBinding.
     * Hiding a container hides everything inside it together.
     */
    @BindView(R.id.collegedetail_ll_collegeaddress)
    LinearLayout collegedetailLlCollegeaddress;
    @BindView(R.id.collegedetail_ll_phone)
    LinearLayout collegedetailLlPhone;
    @BindView(R.id.collegedetail_ll_website)
    LinearLayout collegedetailLlWebsite;
    @BindView(R.id.collegedetail_ll_email)
    LinearLayout collegedetailLlEmail;
    @BindView(R.id.collegedetail_ll_fees)
    LinearLayout collegedetailLlFees;
    @BindView(R.id.collegedetail_ll_university)
    LinearLayout collegedetailLlUniversity;

    CollegeInfo college;
    CustomPager viewPager;
    TabLayout tabLayout;

    CollegeDetailHelper collegeDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_college_detail);
        // Must run after setContentView, since the binding looks the rows up in the inflated
        // layout. It must also run before bindCollegeData, which hides them.
        ButterKnife.bind(this);
        enableHomeUp();
        loadAdBanner(R.string.aEvtevik_Banner_CollegeDetail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Plain findViewById lookups for the values, icons, pager and tabs; they must run before
        // the typefaces are set below.
        findViews();
        materialFont = Typeface.createFromAsset(getAssets(), "MaterialFont.ttf");
        materialIconsFont = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");
        tabTitles = new String[]{"Intake", "Cutoff"};
        collegeDao = new CollegeDetailHelper(this);
        addressIcon.setTypeface(materialFont);
        phoneIcon.setTypeface(materialFont);
        websiteIcon.setTypeface(materialFont);
        emailIcon.setTypeface(materialFont);
        universityIcon.setTypeface(materialIconsFont);
        currentCollegeId = getIntent().getIntExtra("CollegeID", 1);
        // The college is loaded before setupViewPager and bindCollegeData, both of which read it.
        college = collegeDao.getCollegeDetails(currentCollegeId, 1);
        setTitle("  " + college.getShortName());
        fullNameView.setText(college.getName());
        new ShareHelper().share(this, "College Detail", getTitle().toString().trim());
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        bindCollegeData();
        setClickListeners();
    }

    /**
     * Dials the number the phone row shows, as set by bindCollegeData.
     */
    private void onPhoneClick(View view) {
        AppUtils.dial(this, phoneView.getText().toString());
    }

    /**
     * The university ID is kept as text in a view, so it is parsed back to an int and widened to a
     * long for the "universityid" extra; the text "1" gives 1L.
     */
    private void onUniversityClick(View view) {
        int universityId = Integer.parseInt(universityIdView.getText().toString());
        Intent intent = new Intent(College_Detail.this, University_Detail.class);
        intent.putExtra("universityid", (long) universityId);
        startActivity(intent);
    }

    private void onEmailClick(View view) {
        AppUtils.sendEmail(this, emailView.getText().toString());
    }

    /**
     * Builds the tabs from fragment and label pairs, in the order they are added.
     */
    private void setupViewPager(CustomPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // Colleges of university 1 also get a result tab
        if (college.getUniversityId() == 1) {
            adapter.addFragment(new IntakeFragment(), "INTAKE");
            adapter.addFragment(new CutoffFragment(), "CUTOFF");
            adapter.addFragment(new GturesultFragment(), "Result");
        } else {
            adapter.addFragment(new IntakeFragment(), "INTAKE");
            adapter.addFragment(new CutoffFragment(), "CUTOFF");
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Each optional field hides its whole row when it is null or empty, and otherwise sets the
     * text. The university ID view is filled in every case, since onUniversityClick parses it.
     */
    void bindCollegeData() {

        if (college.getAddress() == null || college.getAddress().length() == 0) {
            collegedetailLlCollegeaddress.setVisibility(View.GONE);
        } else {
            addressView.setText(college.getAddress());
        }

        if (college.getPhone() == null || college.getPhone().length() == 0) {
            collegedetailLlPhone.setVisibility(View.GONE);
        } else {
            phoneView.setText("" + college.getPhone());
        }

        if (college.getEmail() == null || college.getEmail().length() == 0) {
            collegedetailLlEmail.setVisibility(View.GONE);
        } else {
            emailView.setText(college.getEmail());
        }

        if (college.getWebsite() == null || college.getWebsite().length() == 0) {
            collegedetailLlWebsite.setVisibility(View.GONE);
        } else {
            websiteView.setText(college.getWebsite());
        }

        if (college.getUniversityName() == null || college.getUniversityName().length() == 0) {
            collegedetailLlUniversity.setVisibility(View.GONE);
        } else {
            universityView.setText(college.getUniversityName());
        }

        if (college.getFees() == null || college.getFees().length() == 0) {
            collegedetailLlFees.setVisibility(View.GONE);
        } else {
            // Fees "45000" with remark "X" shows as "45000/ Year (X)", with no remark as "45000/ Year".
            feesView.setText(college.getFees() + "/ Year" + (college.getFeesRemark() == null
                    || college.getFeesRemark().length() == 0 ? "" : " (" + college.getFeesRemark() + ")"));
        }

        universityIdView.setText("" + college.getUniversityId());
    }

    /**
     * Wires taps on the four value views. They run after bindCollegeData, so the views already
     * hold the college's values.
     */
    void setClickListeners() {
        websiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "http://" + college.getWebsite();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });

        phoneView.setOnClickListener((view) -> {
            onPhoneClick(view);
        });

        universityView.setOnClickListener((view) -> {
            onUniversityClick(view);
        });

        emailView.setOnClickListener((view) -> {
            onEmailClick(view);
        });
    }

    /**
     * Looks up the views that ButterKnife does not bind. It is called after setContentView,
     * without which each lookup would return null.
     */
    void findViews() {
        fullNameView = findViewById(R.id.collegedetail_tv_collegefullname);
        addressView = findViewById(R.id.collegedetail_tv_collegeaddress);
        phoneView = findViewById(R.id.collegedetail_tv_phone_value);
        websiteView = findViewById(R.id.collegedetail_tv_website_value);
        emailView = findViewById(R.id.collegedetail_tv_email_value);
        feesView = findViewById(R.id.collegedetail_tv_fees_value);
        universityView = findViewById(R.id.collegedetail_tv_university_value);
        universityIdView = findViewById(R.id.collegedetail_tv_universityid_value);
        addressIcon = findViewById(R.id.collegedetail_tv_collegeaddress_icon);
        phoneIcon = findViewById(R.id.collegedetail_tv_phone_icon);
        websiteIcon = findViewById(R.id.collegedetail_tv_website_icon);
        emailIcon = findViewById(R.id.collegedetail_tv_email_icon);
        universityIcon = findViewById(R.id.collegedetail_tv_university_icon);
        viewPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.tabs);
    }
}
