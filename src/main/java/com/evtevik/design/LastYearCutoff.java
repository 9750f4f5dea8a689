/*
 * Collects a merit number, category, college type, sort order and optional city, branch and
 * college selections, then opens a results list of colleges by last-year closing rank. onCreate
 * fills the merit box from the incoming "Merit" extra or the last saved search, restores the saved
 * spinner positions, and loads the full city, branch and college-id lists into allCities,
 * allBranch and allIds. Each selection list that is empty at that point is then filled with a copy
 * of its full list. The three picker screens are started with startActivityForResult, and the sets
 * they return replace the selection lists in onActivityResult. onShowClick turns spinner labels
 * into the column names and codes the results screen receives, starts that screen, and saves the
 * filters through saveSearchFilters.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.analytics.ShareHelper;
import com.evtevik.database.BranchDbHelper;
import com.evtevik.database.BranchHelper;
import com.evtevik.database.CityDbHelper;
import com.evtevik.database.CityHelper;
import com.evtevik.database.CollegeDbHelper;
import com.evtevik.database.CollegeQueryHelper;
import com.evtevik.database.CutoffSearchHelper;
import com.evtevik.database.MeritNoDbHelper;
import com.evtevik.model.Branch;
import com.evtevik.model.CityOption;
import com.evtevik.model.ClosingItem;
import com.evtevik.model.MeritNo;

import java.util.ArrayList;
import java.util.List;

public class LastYearCutoff extends BaseActivity {

    CutoffSearchHelper db;
    MeritNoDbHelper meritNoDb;
    CityDbHelper cityDb;
    CollegeDbHelper collegeDb;
    BranchDbHelper branchDb;
    public TextView collegeText;
    public TextView branchText;
    public TextView cityText;
    public List<String> orderOptions;
    Typeface iconFont;
    int meritNumber;
    TextView meritLabel, categoryLabel, collegeTypeLabel;
    public List<ClosingItem> klist = new ArrayList<ClosingItem>();
    TextView cityArrow, branchArrow, collegeArrow;
    EditText meritInput;
    Button showButton;
    Button resetButton, favouriteButton;
    Spinner categorySpinner;
    Spinner collegeTypeSpinner;
    Spinner orderSpinner;
    Activity activity;
    int reset = 0;
    /**
     * Parsed from the merit box in onShowClick and sent to the results screen as the long extra
     * "MeritNO".
     */
    long meritNo = 0;
    /**
     * mcat, ctype and order hold the query-ready values built in onShowClick; saveSearchFilters
     * also reuses ctype to hold the raw type label.
     */
    String mcat = "";
    String ctype = "";
    String order = "";
    /**
     * The three request codes must differ from each other, because onActivityResult uses them to
     * tell which picker returned.
     */
    int selectCollegeCode = 1992;
    int selectCityCode = 1993;
    int selectBranchCode = 1994;

    /**
     * Selected college ids. After onCreate, onActivityResult or onResetClick it is refilled with
     * allIds whenever it would otherwise be empty, so an empty pick means every college.
     */
    private ArrayList<Integer> favoriteIds = new ArrayList<>();
    private ArrayList<Integer> allIds = new ArrayList<>();

    /**
     * allCities and allBranch hold the full lists loaded in onCreate; selectCities and
     * selectBranch hold the current picks and follow the same refill-when-empty rule as
     * favoriteIds.
     */
    public ArrayList<CityOption> allCities = new ArrayList<>();
    public ArrayList<CityOption> selectCities = new ArrayList<>();

    public ArrayList<Branch> allBranch = new ArrayList<>();
    public ArrayList<Branch> selectBranch = new ArrayList<>();
    String categoryOrg;
    String cinstituteType;

    /**
     * Saves the current filters without running a search, so the next visit restores them.
     */
    private void onFavouriteClick(View view) {
        saveSearchFilters();
    }

    /**
     * Passes the current college ids, the selected college-type label and the selected cities to
     * the college picker; its answer arrives in onActivityResult under selectCollegeCode.
     */
    private void onCollegeSelectClick(View view) {

        Intent collegeselect = new Intent(this, Select_College.class);
        collegeselect.putExtra("favorite_colleges", favoriteIds);
        collegeselect.putExtra("college_type", collegeTypeSpinner.getSelectedItem().toString());
        collegeselect.putExtra("favorite_cities", selectCities);
        startActivityForResult(collegeselect, selectCollegeCode);
    }

    private void onBranchSelectClick(View view) {

        Intent branchselect = new Intent(this, Select_Branch.class);
        branchselect.putExtra("favorite_branches", selectBranch);
        startActivityForResult(branchselect, selectBranchCode);
    }

    private void onCitySelectClick(View view) {

        Intent cityselect = new Intent(this, Select_City.class);
        cityselect.putExtra("favorite_cities", selectCities);
        startActivityForResult(cityselect, selectCityCode);
    }

    /**
     * Restores the defaults: merit 1, which is also written to MeritPredictor.predictedMerit,
     * category position 1, and type and order position 0. Each selection list is cleared before it
     * is refilled from its full list, so the refill does not add duplicates.
     */
    private void onResetClick(View view) {
        reset = 5;
        favoriteIds.clear();
        selectBranch.clear();
        selectCities.clear();
        MeritPredictor.predictedMerit = 1;
        meritInput.setText("1");
        // Puts the cursor after the single character "1".
        meritInput.setSelection(1);
        categorySpinner.setSelection(1);
        collegeTypeSpinner.setSelection(0);
        orderSpinner.setSelection(0);
        selectCities.addAll(allCities);
        favoriteIds.addAll(allIds);
        selectBranch.addAll(allBranch);
        cityText.setText("All Cities");
        branchText.setText("All Branches");
        collegeText.setText("All Colleges");

    }

    /**
     * The keyboard's Done key runs the same path as the Show button. Returning false leaves the
     * key event to the default handling.
     */
    private boolean onMeritEditorAction(TextView v, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            showButton.performClick();
        }
        return false;
    }

    /**
     * Empty input and merit outside 1 to 99999 each show an alert and start nothing. For example,
     * 2500 with OPEN, SFI and City gives mcat "INS_Cutoff.OPENClosing", ctype "2" and order
     * "INS_College.CityID".
     */
    private void onShowClick(View view) {
        if (meritInput.getText().toString().length() > 0) {
            meritNo = Long.parseLong(meritInput.getText().toString());
            if (meritNo < 100000 && meritNo > 0) {
                // map the selected category to its closing-rank column
                mcat = categorySpinner.getSelectedItem().toString();
                if (mcat.equalsIgnoreCase("OPEN")) {
                    mcat = "INS_Cutoff.OPENClosing";
                } else if (mcat.equalsIgnoreCase("SEBC")) {
                    mcat = "INS_Cutoff.SEBCClosing";
                } else if (mcat.equalsIgnoreCase("SC")) {
                    mcat = "INS_Cutoff.SCClosing";
                } else if (mcat.equalsIgnoreCase("ST")) {
                    mcat = "INS_Cutoff.STClosing";
                } else if (mcat.equalsIgnoreCase("EWS")) {
                    mcat = "INS_Cutoff.EBCClosing";
                } else {
                    // Any category label not matched above, including TFWS, selects the TFWS
                    // closing column.
                    mcat = "INS_Cutoff.TFWSClosing";
                }

                // "All" is kept as it is, "SFI" becomes "2", and any other label becomes "1".
                ctype = collegeTypeSpinner.getSelectedItem().toString();
                if (ctype.equalsIgnoreCase("All")) {
                    ctype = "All";
                } else if (ctype.equalsIgnoreCase("SFI")) {
                    ctype = "2";
                } else {
                    ctype = "1";
                }
                order = orderSpinner.getSelectedItem().toString();
                if (order.equalsIgnoreCase("Branch")) {
                    order = "INS_Cutoff.BranchID";
                } else if (order.equalsIgnoreCase("City")) {
                    order = "INS_College.CityID";
                } else {
                    // Any order label other than Branch or City sorts by ClosingRank.
                    order = "ClosingRank";
                }
                String category = categorySpinner.getSelectedItem().toString();
                String type = collegeTypeSpinner.getSelectedItem().toString();
                // Joins the merit number with the raw category and type labels, for example
                // "$2500$OPEN$SFI".
                String shareText = "$" + meritNo + "$" + category + "$" + type;
                new ShareHelper().share(activity, "Cutoff Show", shareText);
                // Besides the query strings, the results screen receives all three selection
                // lists, which are never empty after the refills described above.
                Intent i = new Intent(this, College_List.class);
                i.putExtra("MeritNO", meritNo);
                i.putExtra("Category_value", mcat);
                i.putExtra("CollegeType", ctype);
                i.putExtra("Colleges", favoriteIds);
                i.putExtra("Cities", selectCities);
                i.putExtra("Branches", selectBranch);
                i.putExtra("Order", order);
                startActivity(i);
                // Runs after the results screen has been started, so its alerts can appear only on
                // the branch and city/college checks below.
                saveSearchFilters();
            } else {
                showAlertDialog(null, "Merit must be between 1 to 99999", "OK", null, null);

            }
        } else {
            showAlertDialog(null, "Enter Merit No.", "OK", null, null);
        }
    }

    /**
     * Stores the merit number, a readable type name ("SFI" becomes "Self Finance", any other label
     * that is not "All" becomes "Government"), the raw category label and the order label. The
     * save happens only when the loaded branch list is non-empty and either the full city list or
     * the college selection is non-empty; otherwise an alert names what to select.
     */
    void saveSearchFilters() {
        if (meritInput.getText().toString().length() > 0) {
            // The merit number is stored as an int here, while onShowClick parses it as a long.
            meritNumber = Integer.valueOf(meritInput.getText().toString());
            ctype = collegeTypeSpinner.getSelectedItem().toString();
            if (ctype.equalsIgnoreCase("All")) {
                cinstituteType = "All";
            } else if (ctype.equalsIgnoreCase("SFI")) {
                cinstituteType = "Self Finance";
            } else {
                cinstituteType = "Government";
            }
            categoryOrg = categorySpinner.getSelectedItem().toString();
            if (allBranch.size() > 0)
                if (allCities.size() > 0 || favoriteIds.size() > 0) {
                    String sortOrder = orderSpinner.getSelectedItem().toString();
                    meritNoDb.saveMeritNo(meritNumber, cinstituteType, categoryOrg, sortOrder);
                } else {
                    showAlertDialog(null, "Select City or College", "OK", null, null);
                }
            else {
                showAlertDialog(null, "Select Branch", "OK", null, null);
            }
        } else {
            showAlertDialog(null, "Enter Merit Number", "OK", null, null);
        }
    }


    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the selection unchanged. Each branch
     * replaces its list with the "RESULT_ACTIVITY" extra. A full-size pick is labelled "All …", an
     * empty pick is refilled with the full list and also labelled "All …", and any other pick
     * shows its count; for example, 3 of 40 cities gives "Cities (3)".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == selectCollegeCode) {
                favoriteIds.clear();
                favoriteIds.addAll((ArrayList<Integer>) data.getSerializableExtra("RESULT_ACTIVITY"));
                if (favoriteIds.size() == allIds.size())
                    collegeText.setText("All Colleges");
                else if (favoriteIds.size() == 0) {
                    favoriteIds.addAll(allIds);
                    collegeText.setText("All Colleges");
                } else
                    collegeText.setText("College (" + favoriteIds.size() + ")");

            } else if (requestCode == selectCityCode) {
                selectCities.clear();
                selectCities.addAll((ArrayList<CityOption>) data.getSerializableExtra("RESULT_ACTIVITY"));
                if (selectCities.size() == allCities.size())
                    cityText.setText("All Cities");
                else if (selectCities.size() == 0) {
                    selectCities.addAll(allCities);
                    cityText.setText("All Cities");
                } else
                    cityText.setText("Cities (" + selectCities.size() + ")");
            } else if (requestCode == selectBranchCode) {
                selectBranch.clear();
                selectBranch.addAll((ArrayList<Branch>) data.getSerializableExtra("RESULT_ACTIVITY"));
                if (selectBranch.size() == allBranch.size())
                    branchText.setText("All Branches");
                else if (selectBranch.size() == 0) {
                    selectBranch.addAll(allBranch);
                    branchText.setText("All Branches");

                } else
                    branchText.setText("Branches (" + selectBranch.size() + ")");
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Back closes this screen without saving the filters.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_cutoff);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadAdBanner(R.string.aEvtevik_Banner_Cutoff);
        setTitle("Search Cutoff");

        db = new CutoffSearchHelper(this);
        activity = LastYearCutoff.this;

        enableHomeUp();


        // Helpers are created before the saved search is read from meritNoDb further down.
        meritNoDb = new MeritNoDbHelper(activity);
        cityDb = new CityDbHelper(activity);
        collegeDb = new CollegeDbHelper(activity);
        branchDb = new BranchDbHelper(activity);

        orderOptions = new ArrayList<String>();

        orderOptions.add("Branch");
        orderOptions.add("City");

        iconFont = Typeface.createFromAsset(getAssets(), "MaterialIcons-Regular.ttf");

        meritInput = findViewById(R.id.cbselection_ed_meritno);
        categorySpinner = findViewById(R.id.cbselection_sp_category1);
        collegeTypeSpinner = findViewById(R.id.cbselection_sp_collegetype1);
        orderSpinner = findViewById(R.id.cbselection_sporder);
        showButton = findViewById(R.id.cbselection_btn_show);
        resetButton = findViewById(R.id.cbselection_btn_reset);
        favouriteButton = findViewById(R.id.cbselection_btn_addfavourite);
        collegeText = findViewById(R.id.cbselection_tv_selectcollege);
        branchText = findViewById(R.id.cbselection_tv_selectbranch);
        cityText = findViewById(R.id.cbselection_tv_selectcity);
        meritLabel = findViewById(R.id.cbselection_tv_meritno);
        categoryLabel = findViewById(R.id.cbselection_tv_category1);
        collegeTypeLabel = findViewById(R.id.cbselection_tv_collegetype);
        cityArrow = findViewById(R.id.cbselection_tv_cityarrow);
        branchArrow = findViewById(R.id.cbselection_tv_brancharrow);
        collegeArrow = findViewById(R.id.cbselection_tv_collegearrow);

        cityArrow.setTypeface(iconFont);
        branchArrow.setTypeface(iconFont);
        collegeArrow.setTypeface(iconFont);
        // Position 1 is the default category; it is overwritten below when a saved search exists.
        categorySpinner.setSelection(1);

        favouriteButton.setOnClickListener(v -> onFavouriteClick(v));

        collegeText.setOnClickListener(v -> onCollegeSelectClick(v));

        branchText.setOnClickListener(v -> onBranchSelectClick(v));

        cityText.setOnClickListener(v -> onCitySelectClick(v));
        // The "Merit" extra "not" means the last saved merit is used when it is above 0, and "1"
        // when it is not. Any other value, such as the number MeritPredictor passes, goes into the
        // box as given.
        MeritNo mn = meritNoDb.getMeritNo();
        String merit = getIntent().getStringExtra("Merit");
        if (merit.equalsIgnoreCase("not")) {
            if (mn.getMeritNumber() > 0) {
                meritInput.setText("" + mn.getMeritNumber());
            } else {
                meritInput.setText("1");
            }
        } else {
            meritInput.setText("" + merit);
        }

        // Puts the cursor at the end of whatever text was just placed in the box.
        meritInput.setSelection(meritInput.getText().length());
        // Spinner restore happens only when a saved search exists. Category: OPEN→1, EWS→2,
        // SEBC→3, SC→4, ST→5, anything else→0. Type uses the names saveSearchFilters writes:
        // "All"→0, "Government"→1, anything else→2. Order: "Branch"→2, "City"→1, anything else→0.
        if (mn.getMeritNumber() > 0) {
            int cat = 0;
            String mCat = mn.getCategory();
            if (mCat.equalsIgnoreCase("OPEN"))
                cat = 1;
            else if (mCat.equalsIgnoreCase("SEBC"))
                cat = 3;
            else if (mCat.equalsIgnoreCase("SC"))
                cat = 4;
            else if (mCat.equalsIgnoreCase("ST"))
                cat = 5;
            else if (mCat.equalsIgnoreCase("EWS"))
                cat = 2;
            categorySpinner.setSelection(cat);
            int ctype = 0;
            String savedType = mn.getCollegeType();
            if (savedType.equalsIgnoreCase("All"))
                ctype = 0;
            else if (savedType.equalsIgnoreCase("Government"))
                ctype = 1;
            else
                ctype = 2;
            if (mn.getOrder().equalsIgnoreCase("Branch")) {
                orderSpinner.setSelection(2);
            } else if (mn.getOrder().equalsIgnoreCase("City")) {
                orderSpinner.setSelection(1);

            } else {
                orderSpinner.setSelection(0);

            }
            collegeTypeSpinner.setSelection(ctype);
            branchDb.getBranches();
            cityDb.getCities();
            collegeDb.getCollegeIds();
        }

        // On a new activity the selection lists are still empty here, so each one becomes a full
        // copy of its list.
        allCities.addAll(new CityHelper(this).getCities());
        allBranch.addAll(new BranchHelper(this).getBranches());
        if (selectCities.size() == 0) {
            selectCities.addAll(allCities);
        }
        if (selectBranch.size() == 0) {
            selectBranch.addAll(allBranch);
        }

        allIds.addAll(new CollegeQueryHelper(this).getCollegeIds());
        if (favoriteIds.size() == 0) {
            favoriteIds.addAll(allIds);
        }

        // The "All" label is also shown when nothing was loaded. Otherwise the count is shown with
        // the word "Selected".
        if (selectCities.size() == allCities.size() || allCities.size() == 0)
            cityText.setText("All Cities");
        else
            cityText.setText("Cities (" + selectCities.size() + " Selected)");

        if (favoriteIds.size() == allIds.size() || favoriteIds.size() == 0)
            collegeText.setText("All Colleges");
        else
            collegeText.setText("College (" + favoriteIds.size() + " Selected)");

        if (selectBranch.size() == allBranch.size() || allBranch.size() == 0)

            branchText.setText("All Branches");
        else
            branchText.setText("Branches (" + selectBranch.size() + " Selected)");

        resetButton.setOnClickListener(v -> onResetClick(v));

        // Listeners for reset, the keyboard and Show are attached last, after every list and label
        // is ready.
        meritInput.setOnEditorActionListener((v, id, keyEvent) -> onMeritEditorAction(v, id, keyEvent));
        meritInput.requestFocus(0);
        showButton.setOnClickListener(v -> onShowClick(v));
    }
}
