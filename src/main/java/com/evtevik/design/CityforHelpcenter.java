/*
 * Lists the cities that have help centers, lets the user narrow them by typing, and opens
 * HelpCenter_Detail for the chosen city. It shares its layout, adapter and query helper with the
 * bank city screen. It differs in the HelpCenter table, the titles and the target screen. The list
 * is loaded once in onCreate; each keystroke filters that stored list and replaces the adapter.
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

public class CityforHelpcenter extends BaseActivity {

    EditText searchField;
    ListView cityList;
    CityQueryHelper helpCenterDao;
    Activity activity;
    InputMethodManager inputMethod;
    /**
     * Holds the full list loaded once; filtering never changes it, so it is the source for every
     * search.
     */
    ArrayList<City> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cityforbank_helpcenter);
        loadAdBanner(R.string.aEvtevik_Banner_HelpCenter);
        setTitle("Cyber Spaces");
        activity = this;
        enableHomeUp();
        inputMethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        cityList = findViewById(R.id.cityforbank_list1);
        searchField = findViewById(R.id.allbranch_tv_search);
        searchField.setHint(R.string.search_city);
        helpCenterDao = new CityQueryHelper(this);
        // Devices above API level 19 get labels with a count, like "Rajkot (3)"; older ones get
        // bare distinct names.
        if (Build.VERSION.SDK_INT > 19) {
            cities = helpCenterDao.getCities("select City||' ('||COUNT(City)||')' as city from HelpCenter GROUP BY City ORDER BY City");
        } else {
            cities = helpCenterDao.getCities("select distinct City as city from HelpCenter ORDER BY City");
        }

        // With an empty table only the alert appears, and the list keeps no adapter until the user
        // types.
        if (cities.size() < 1) {
            showAlertDialog(null, "Sorry Help Center detail is not available", "OK", null, null);
        } else {
            CityBankAdapter cityAdapter = new CityBankAdapter(activity, cities);
            cityList.setAdapter(cityAdapter);
            setTitle("Cyber Spaces" + " (" + cities.size() + ")");
        }

        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Case-insensitive substring match against each stored label; an empty search text
                // matches every city and restores the full list and count.
                ArrayList<City> temp = new ArrayList<>();
                for (City custom : cities) {
                    String text = custom.getName().toLowerCase();
                    if (text.contains(s.toString().toLowerCase())) {
                        temp.add(custom);
                    }
                }
                cityList.setAdapter(new CityBankAdapter(activity, temp));
                setTitle("Cyber Spaces" + " (" + temp.size() + ")");
            }
        });

        cityList.setOnItemClickListener((parent, view, position, id) -> {
            onCityClicked(parent, view, position, id);
        });
    }

    /**
     * Reads the tapped row's label, with its count if present, and passes it as the "city" extra
     * to HelpCenter_Detail.
     */
    private void onCityClicked(AdapterView parent, View view, int position, long id) {
        TextView cityNameView = view.findViewById(R.id.list_cityforbank_tv_cityname);
        String city = cityNameView.getText().toString();

        Intent intent = new Intent(CityforHelpcenter.this, HelpCenter_Detail.class);
        intent.putExtra("city", city);
        startActivity(intent);
    }
}
