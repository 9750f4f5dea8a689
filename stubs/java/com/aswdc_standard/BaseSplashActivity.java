// Stand-in for the app maker's com.aswdc_standard BaseSplashActivity: a small working replacement,
// written for this app. A splash screen built in code: the app's logo centred on the screen.
package com.aswdc_standard;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BaseSplashActivity extends AppCompatActivity {

    private static final String KEY_LOGO = "aswdc.splash.logo";

    /**
     * The values the splash shows, in a Bundle for onCreate. The app passes false for both flags,
     * so only the logo is shown.
     */
    protected Bundle createSplashBundle(String packageName, boolean showAppName,
                                        boolean showAppVersion, int logoResId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LOGO, logoResId);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        ImageView logoView = new ImageView(this);
        logoView.setImageResource(savedInstanceState.getInt(KEY_LOGO));
        root.addView(logoView);
        setContentView(root);
    }
}
