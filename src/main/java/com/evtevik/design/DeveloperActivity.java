/*
 * Shows the shared developer screen from BaseDeveloperActivity for this app.
 */
package com.evtevik.design;

import android.os.Bundle;

import com.aswdc_standard.BaseDeveloperActivity;

public class DeveloperActivity extends BaseDeveloperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Bundle built from the package name, a Gujarati description of the app's contents and
        // two credit strings is passed to super.onCreate in place of savedInstanceState.
        super.onCreate(buildDeveloperBundle(getPackageName(), "ગુજરાત ડિપ્લોમા એન્જીનીયરીંગ એડમીશન 2021 ની સંપૂર્ણ માહિતી જેવીકે \n\n »  કોલેજની ફી,\n" +
                " »  એડ્રેસ,\n" +
                " »  ફોન નંબર,\n" +
                " »  GTU રિઝલ્ટ રેન્ક,\n" +
                " »  બ્રાંચવાઇઝ પ્લેસમેન્ટ અને સીટની સંખ્યા,\n" +
                " »  2020 કલોઝિંગ રેન્ક, વગેરે.\n\n" +
                "એડમિશન-2021 ને લગતા કોઈપણ પ્રશ્ન પૂછવા માટે ફ્રી મોબાઈલ એપ ડાઉનલોડ કરો.\n\nAndroid: http://apps.example/a_aDiploma", "Prof. Alex Carter", "Prof. Sam Rivera"));


    }

}
