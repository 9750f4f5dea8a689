/*
 * Shows the cities that have bank branches, with a search box that filters them, and opens
 * Bank_Detail for the tapped city. The city list comes from one SQL query on the BankBranch table,
 * and the shape of each label depends on the Android version. Filtering is done in memory over
 * that list, rebuilding the adapter and the title count on every text change.
 */
package com.evtevik.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.adapters.CityBankAdapter;
import com.evtevik.database.CityQueryHelper;
import com.evtevik.model.City;

import java.util.ArrayList;

public class CityforBank extends BaseActivity {

    ListView cityList;
    CityQueryHelper bankDao;
    ArrayList<City> cities;
    Activity activity;
    EditText searchField;
    InputMethodManager inputMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityforbank_helpcenter);
        loadAdBanner(R.string.aEvtevik_Banner_CityforBank);
        setTitle("ICICI Bank Branches");
        activity = this;
        enableHomeUp();
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard starts hidden even though the screen opens with a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cityList = findViewById(R.id.cityforbank_list1);
        searchField = findViewById(R.id.allbranch_tv_search);
        searchField.setHint(R.string.search_city);
        bankDao = new CityQueryHelper(this);
        cities = new ArrayList<>();
        // Above API level 19 each label carries its branch count, for example "Rajkot (12)"; at 19
        // and below only distinct names are loaded. Bank_Detail strips the count either way.
        if (Build.VERSION.SDK_INT > 19) {
            cities = bankDao.getCities("select city||' ('||count(city)||')' as city from BankBranch group by city order by city");
        } else {
            cities = bankDao.getCities("select distinct City as city from BankBranch ORDER BY City");
        }

        // With no cities, an alert is shown and no adapter is set. The search box still works and
        // would show an empty list with "(0)" in the title.
        if (cities.size() < 1) {
            showAlertDialog(null, "Sorry Bank detail is not available", "OK", null, null);
        } else {
            CityBankAdapter cityAdapter = new CityBankAdapter(activity, cities);
            cityList.setAdapter(cityAdapter);
            // The count in the title is the number of cities, not the number of branches.
            setTitle("ICICI Bank Branches" + " (" + cities.size() + ")");
        }
        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filtering always starts from the full cities list, so deleting characters widens
                // the result again. The match is a case-insensitive substring test on the whole
                // label, so with counted labels, typing digits also matches the count.
                ArrayList<City> temp = new ArrayList<>();
                for (City custom : cities) {
                    String text = custom.getName().toLowerCase();
                    if (text.contains(s.toString().toLowerCase())) {
                        temp.add(custom);
                    }
                }
                cityList.setAdapter(new CityBankAdapter(activity, temp));
                setTitle("ICICI Bank Branches" + " (" + temp.size() + ")");
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reading the tapped row's own text avoids mapping the position back into the
                // unfiltered cities list while a filtered adapter is shown.
                TextView cityNameView = view.findViewById(R.id.list_cityforbank_tv_cityname);
                String city = cityNameView.getText().toString();

                Intent intent = new Intent(CityforBank.this, Bank_Detail.class);
                intent.putExtra("city", city);
                startActivity(intent);
            }
        });
    }
}
