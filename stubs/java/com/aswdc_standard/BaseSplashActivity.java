// Stand-in for the app maker's com.aswdc_standard BaseSplashActivity: a small working replacement,
// written for this app. A splash screen built in code: the app's logo centred on the screen, with
// the app's name and version under it when asked for.
package com.aswdc_standard;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class BaseSplashActivity extends AppCompatActivity {

    private static final String KEY_PACKAGE_NAME = "aswdc.splash.packageName";
    private static final String KEY_SHOW_APP_NAME = "aswdc.splash.showAppName";
    private static final String KEY_SHOW_APP_VERSION = "aswdc.splash.showAppVersion";
    private static final String KEY_LOGO = "aswdc.splash.logo";

    /** The values the splash shows, in a Bundle for onCreate. logoResId 0 means no logo. */
    protected Bundle createSplashBundle(String packageName, boolean showAppName,
                                        boolean showAppVersion, int logoResId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PACKAGE_NAME, packageName);
        bundle.putBoolean(KEY_SHOW_APP_NAME, showAppName);
        bundle.putBoolean(KEY_SHOW_APP_VERSION, showAppVersion);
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

        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = Math.round(24 * density);
        root.setPadding(padding, padding, padding, padding);

        Bundle details = savedInstanceState == null ? new Bundle() : savedInstanceState;
        int logo = details.getInt(KEY_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            logoView.setAdjustViewBounds(true);
            logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(logoView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (details.getBoolean(KEY_SHOW_APP_NAME, false)) {
            root.addView(centredText(String.valueOf(getApplicationInfo().loadLabel(getPackageManager())), 22));
        }
        if (details.getBoolean(KEY_SHOW_APP_VERSION, false)) {
            String version = versionName(details.getString(KEY_PACKAGE_NAME, getPackageName()));
            if (version != null) {
                root.addView(centredText("v" + version, 14));
            }
        }
        setContentView(root);
    }

    private TextView centredText(String text, float sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private String versionName(String packageName) {
        try {
            return getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
